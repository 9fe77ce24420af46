package com.lorvono.landroids.acts.support;

/** One rule a RuleSource keeps for a LayerContext (RuleSource only names the type). */
public class Rule {
}
