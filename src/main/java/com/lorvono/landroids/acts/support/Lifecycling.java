/*
 * Turns an arbitrary object into an ObserverHolder by one of four routes: a full-listener adapter,
 * the object itself, generated adapter classes, or a reflective fallback. getAdapterVersion
 * decides for each class whether generated adapters apply (2) or reflection is needed (1), caching
 * that answer in adapterVersions and the adapter constructors in constructorCache.
 * createLifecycleObserver reads both maps, so getAdapterVersion must run for a class before its
 * constructorCache entry is used. Answers for superclasses and interfaces are computed recursively
 * and reused by subclasses. Both static maps are plain HashMaps with no locking.
 */
package com.lorvono.landroids.acts.support;

import androidx.lifecycle.CompositeGeneratedAdaptersObserver;
import androidx.lifecycle.FullLifecycleObserverAdapter;
import androidx.lifecycle.ReflectiveGenericLifecycleObserver;
import androidx.lifecycle.SingleGeneratedAdapterObserver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lifecycling {
    /**
     * The cached result for each class: 1 means fall back to reflection, and 2 means the adapter
     * constructors are stored in constructorCache.
     */
    public static Map<Class<?>, Integer> adapterVersions = new HashMap<>();
    public static Map<Class<?>, List<Constructor<? extends ResultCallback>>> constructorCache = new HashMap<>();

    /**
     * Tries three sources in turn. First it looks for a companion adapter class named after the
     * class itself. Failing that, it checks for RemoteMethod-annotated methods. Failing that, it
     * merges the adapters of the class's LifecycleObserver superclass and interfaces. Any ancestor
     * that answers 1 makes the whole class 1.
     */
    public static int getAdapterVersion(Class<?> clazz) {
        Integer adapterVersion = adapterVersions.get(clazz);
        if (adapterVersion != null) {
            return adapterVersion;
        }
        int version = 1;
        String canonicalName = clazz.getCanonicalName();
        // Classes with no canonical name, such as anonymous or local classes, skip every lookup
        // and are recorded as version 1.
        if (canonicalName != null) {
            List<Constructor<? extends ResultCallback>> constructorList = null;
            Constructor<? extends ResultCallback> constructor = null;
            try {
                Package pack = clazz.getPackage();
                String canonicalName2 = clazz.getCanonicalName();
                String packageName = pack != null ? pack.getName() : "";
                if (!packageName.isEmpty()) {
                    // Strips the package prefix and its separating dot so the nested-class part
                    // can be normalized on its own; for example, a.b.Outer.Inner becomes
                    // Outer.Inner.
                    canonicalName2 = canonicalName2.substring(packageName.length() + 1);
                }
                String resultName = normalizeName(canonicalName2);
                // The normalized name is rejoined with the package name; a class with no package
                // uses the normalized name alone.
                String resultName2 = packageName.isEmpty() ? resultName : packageName + Strings.decode("") + resultName;
                Class<?> aClass = Class.forName(resultName2);
                // The adapter must have a constructor that takes exactly the observed class; if
                // the adapter class exists but lacks one, the NoSuchMethodException is rethrown
                // unchecked instead of falling back.
                Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(clazz);
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
                constructor = (Constructor<? extends ResultCallback>) declaredConstructor;
            } catch (ClassNotFoundException e) {
                // no generated adapter exists for this class
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                constructorList = Collections.singletonList(constructor);
                version = 2;
            } else {
                // No generated adapter was found, so the registry's per-class flag is used to
                // record whether the class declares RemoteMethod-annotated methods; it is computed
                // once and then reused.
                SubscriberRegistry subscriberRegistry = SubscriberRegistry.INSTANCE;
                Boolean booleanValue = subscriberRegistry.subscriberFlags.get(clazz);
                boolean hasAnnotatedMethods = false;
                if (booleanValue == null) {
                    Method[] declaredMethods;
                    try {
                        declaredMethods = clazz.getDeclaredMethods();
                    } catch (NoClassDefFoundError e) {
                        throw new IllegalArgumentException(Strings.decode(""), e);
                    }
                    for (Method method : declaredMethods) {
                        if (method.getAnnotation(RemoteMethod.class) != null) {
                            // On the first annotated method, the registry is given the whole
                            // method array that was already fetched, and the loop stops.
                            subscriberRegistry.findSubscriptions(clazz, declaredMethods);
                            hasAnnotatedMethods = true;
                            break;
                        }
                    }
                    // Only the negative answer is stored here.
                    if (!hasAnnotatedMethods) {
                        subscriberRegistry.subscriberFlags.put(clazz, false);
                    }
                } else {
                    hasAnnotatedMethods = booleanValue.booleanValue();
                }
                // An annotated class keeps version 1, so the reflective observer handles it; any
                // other class goes on to have its ancestors examined.
                if (!hasAnnotatedMethods) {
                    Class<?> superclass = clazz.getSuperclass();
                    List<Constructor<? extends ResultCallback>> mAdapterConstructors = null;
                    boolean hasAdapters = true;
                    if ((superclass != null && LifecycleObserver.class.isAssignableFrom(superclass))) {
                        // If any observer ancestor needs reflection, this class is forced to 1 as
                        // well, and that answer is cached before returning.
                        if (getAdapterVersion(superclass) == 1) {
                            adapterVersions.put(clazz, 1);
                            return 1;
                        }
                        // Copies the superclass's list so that appending interface adapters does
                        // not change the superclass's cached entry. A version of 2 for the
                        // superclass means its list was stored.
                        mAdapterConstructors = new ArrayList<>(constructorCache.get(superclass));
                    }
                    for (Class<?> intrface : clazz.getInterfaces()) {
                        if ((intrface != null && LifecycleObserver.class.isAssignableFrom(intrface))) {
                            if (getAdapterVersion(intrface) == 1) {
                                adapterVersions.put(clazz, 1);
                                return 1;
                            }
                            if (mAdapterConstructors == null) {
                                mAdapterConstructors = new ArrayList<>();
                            }
                            mAdapterConstructors.addAll(constructorCache.get(intrface));

                        }
                    }
                    // A class with no observer superclass and no observer interfaces gets no list
                    // and stays at version 1. A class implementing two observer interfaces that
                    // both answer 2 gets both interfaces' constructors in one list.
                    if (mAdapterConstructors == null) {
                        hasAdapters = false;
                    }
                    if (hasAdapters) {
                        constructorList = mAdapterConstructors;
                        version = 2;
                    }
                }
            }
            if (constructorList != null) {
                constructorCache.put(clazz, constructorList);
            }
        }
        adapterVersions.put(clazz, version);
        return version;
    }

    /**
     * Replaces one substring with another throughout the name and appends a suffix, all three
     * taken from Strings.decode, to form the adapter's simple name.
     */
    public static String normalizeName(String CanonicalName) {
        return CanonicalName.replace(Strings.decode(""), Strings.decode("")) + Strings.decode("");
    }

    /**
     * Every reflection failure, including an exception thrown inside the adapter's constructor, is
     * rethrown wrapped in a RuntimeException.
     */
    public static ResultCallback createAdapter(Constructor<? extends ResultCallback> constructor,
                                               Object object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The checks run in order, so an object that is both an ObserverHolder and a LifecycleListener
     * gets the two-argument adapter rather than being returned as itself.
     */
    public static ObserverHolder createLifecycleObserver(Object object) {
        if (object instanceof ObserverHolder && object instanceof LifecycleListener) {
            return new FullLifecycleObserverAdapter((LifecycleListener) object,
                    (ObserverHolder) object);
        }
        if (object instanceof LifecycleListener) {
            return new FullLifecycleObserverAdapter((LifecycleListener) object, null);
        }
        if (object instanceof ObserverHolder) {
            return (ObserverHolder) object;
        }

        Class<?> klass = object.getClass();
        // A version of 2 means constructorCache holds a list for this class.
        if (getAdapterVersion(klass) == 2) {
            List<Constructor<? extends ResultCallback>> constructors = constructorCache.get(klass);
            // One constructor yields a single-adapter observer. Several constructors are combined
            // into a composite in list order: superclass adapters first, then interface adapters.
            if (constructors.size() == 1) {
                ResultCallback resultCallback = createAdapter(constructors.get(0), object);
                return new SingleGeneratedAdapterObserver(resultCallback);
            }
            ResultCallback[] adapters = new ResultCallback[constructors.size()];
            for (int i = 0; i < constructors.size(); i++) {
                adapters[i] = createAdapter(constructors.get(i), object);
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        // Version 1 means the object is handled by reflection.
        return new ReflectiveGenericLifecycleObserver(object);
    }
}
