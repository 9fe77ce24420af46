/*
 * Abstract description of an item by name, length and last-modified time.
 */
package com.lorvono.landroids.acts.support;

public abstract class ItemInfo {
    
    public abstract long    getLength();
    public abstract long    getLastModified();

    public abstract String getName();
    
}
