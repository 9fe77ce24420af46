/*
 * Loads classes by name through a given class loader and remembers them per loader in a two-level
 * static map. It then checks or casts the loaded classes against AnimationHost. A lookup goes
 * first to the loader's map, then to the name map, and only then to Class.forName. The maps are
 * SimpleArrayMaps with no locking, so concurrent callers need outside synchronisation.
 */
package com.lorvono.landroids.acts.support;

import androidx.collection.SimpleArrayMap;

public abstract class ClassLoaderCache {
    public static final SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> loaderCache = new SimpleArrayMap<>();

    public static Class<?> loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException{
        SimpleArrayMap<String, Class<?>> labelMap = loaderCache.getOrDefault(classLoader, null);
        if(labelMap == null){
            labelMap = new SimpleArrayMap<>();
            loaderCache.put(classLoader, labelMap);
        }
        Class<?> clazz = labelMap.getOrDefault(className, null);
        if(clazz == null){
            // Passing false means static initialisers do not run here. A failed lookup throws
            // before anything is cached, so the next call tries again.
            clazz = Class.forName(className, false, classLoader);
            labelMap.put(className, clazz);
        }
        return clazz;
    }

    public static boolean isCompatible(ClassLoader classLoader, String className){
        try {
            Class<?> clazz = loadClass(classLoader, className);
            // Goes through the cache, so a compatibility check also fills it. A missing class
            // yields false instead of throwing.
            return AnimationHost.class.isAssignableFrom(clazz);

        } catch(ClassNotFoundException e){
            return false;
        }
    }

    public static Class<? extends AnimationHost> loadCompatibleClass(ClassLoader classLoader, String className){
        try {
            return (Class<? extends AnimationHost>) loadClass(classLoader, className);
        } catch(ClassNotFoundException e){
            // Lookup failures are wrapped in InvalidHostException, which carries the class name
            // and the original cause.
            throw new AnimationHost.InvalidHostException(StringBuilders.appendAll("", new StringBuilder(), className, ""), e);
        } catch(ClassCastException e){
            throw new AnimationHost.InvalidHostException(StringBuilders.appendAll("", new StringBuilder(), className, ""), e);
        }
    }

    public abstract AnimationHost create(ClassLoader classLoader, String className);
}
