package com.lorvono.landroids.acts.support;

/** The address whose rules a RuleSource keeps (RuleSource only names the type). */
public class LayerContext {
}
