package com.lorvono.landroids.acts.support;

import java.io.Serializable;

/** Base of the function classes: knows how many arguments the function takes. */
public abstract class Lambda implements Serializable {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
