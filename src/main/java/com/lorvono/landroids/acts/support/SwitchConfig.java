package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.List;

/** A switch's device rules: one entry per rule set; RuleChecker.checkRule picks one by index. */
public class SwitchConfig {
    public final List<ConfigEntry2> entries = new ArrayList<>();
}
