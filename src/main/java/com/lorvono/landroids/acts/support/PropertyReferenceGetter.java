/*
 * Property reference whose get casts the receiver to ValueMapper and applies that mapper's config
 * function to the given object.
 */
package com.lorvono.landroids.acts.support;

public class PropertyReferenceGetter extends PropertyReference {

    @Override
    public Object get(Object obj) {
        return ((ValueMapper) getReceiver()).getConfig().invoke(obj);
    }

    public PropertyReferenceGetter(TypeSource owner, String name, String signature) {
        super(CallableKind.PROPERTY, ((TargetClassProvider) owner).getTargetClass(), name, signature, 0);
    }

}
