package com.lorvono.landroids.acts.support;

/** One rule set of a SwitchConfig: every rule in it must match the device. */
public class ConfigEntry2 {
    public ItemList rules;
}
