package com.lorvono.landroids.acts.support;

/**
 * A callback that stands for a property: it keeps the object it was taken from (receiver), the class the property
 * belongs to and its name and signature; the subclass's get() reads the property.
 */
public abstract class PropertyReference {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public Object getReceiver() {
        return receiver;
    }

    public abstract Object get(Object obj);
}
