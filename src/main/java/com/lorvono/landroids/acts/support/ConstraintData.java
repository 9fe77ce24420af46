package com.lorvono.landroids.acts.support;

/** What all constraints of a skeleton have: a name, their place in the update order, and whether a skin needs them. */
public class ConstraintData {
    public final String name;
    public int order;
    public boolean skinRequired;

    public ConstraintData(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
