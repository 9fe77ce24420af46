package com.lorvono.landroids.acts.support;

/**
 * A callback that stands for a method of an object: it keeps the object (receiver), the class the
 * method belongs to and its name and signature; the subclass's invoke() calls the method on receiver.
 */
public abstract class FunctionReference extends LambdaBase {
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity);
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
