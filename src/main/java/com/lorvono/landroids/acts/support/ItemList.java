package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.List;

/** The rules (name, value, comparison) of one ConfigEntry2. */
public class ItemList {
    public final List<ConfigEntry> items = new ArrayList<>();
}
