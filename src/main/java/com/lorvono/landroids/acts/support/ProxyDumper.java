/*
 * Abstract dump target; wrap builds a LoaderHost from an object that is both a LifecycleOwner and
 * a ModelProvider, passing along the object's model.
 */
package com.lorvono.landroids.acts.support;

import java.io.FileDescriptor;
import java.io.PrintWriter;

@SuppressWarnings("deprecation")
public abstract class ProxyDumper {

    public static <E extends LifecycleOwner & ModelProvider> ProxyDumper wrap(E h) {
        return new LoaderHost(h, h.getModel());
    }

    @Deprecated
    public abstract void dump(
            String prefix,
            FileDescriptor fd,
            PrintWriter writer,
            String[] args
    );

}
