/*
 * Finds the RemoteMethod-annotated methods of each class by reflection, maps each to the
 * Lifecycle.Event it handles, and caches the result. findSubscriptions first merges the mappings
 * of the superclass and of every interface. It then adds the class's own annotated methods after
 * checking their parameters, and stores both the Subscriptions and whether the class itself
 * declared any. Subscriptions turns the map into lists per event, and invokeSubscriberMethods
 * calls one such list from its end with zero, one or two arguments. Methods are matched by name
 * and parameter count, so an override takes its parent's entry and may not change its event.
 */
package com.lorvono.landroids.acts.support;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SubscriberRegistry {
    /**
     * Cache filled by findSubscriptions; getSubscriptions reads it first, so each class is scanned
     * once.
     */
    public final Map<Class<?>, SubscriberRegistry.Subscriptions> subscriptionsByClass = new HashMap<>();
    /**
     * True only when the class declares an annotated method of its own; inherited ones do not
     * count.
     */
    public final Map<Class<?>, Boolean> subscriberFlags = new HashMap<>();
    public static SubscriberRegistry INSTANCE = new SubscriberRegistry();

    public final Subscriptions findSubscriptions(Class<?> subscriberClass, Method[] methods) {
        Class<?> superclass = subscriberClass.getSuperclass();
        HashMap<SubscriberMethod, Lifecycle.Event> methodEvents = new HashMap<>();
        if (superclass != null) {
            Subscriptions superSubs = getSubscriptions(superclass);
            if (superSubs != null) {
                // Superclass entries are copied without checks, so later interface or own entries
                // that clash with them fail in checkAndPut.
                methodEvents.putAll(superSubs.methodEvents);
            }
        }

        Class<?>[] interfaces = subscriberClass.getInterfaces();
        int interfaceCount = interfaces.length;
        for (int i = 0; i < interfaceCount; i++) {
            // Interface entries go through checkAndPut, so an interface that gives a method a
            // different event from the superclass makes this throw.
            for (Map.Entry<SubscriberMethod, Lifecycle.Event> entry : getSubscriptions(interfaces[i]).methodEvents.entrySet()) {
                checkAndPut(methodEvents, entry.getKey(), entry.getValue(), subscriberClass);
            }
        }

        if (methods == null) {
            try {
                // getDeclaredMethods returns only this class's own methods, since inherited ones
                // came from the merge above; a NoClassDefFoundError from a signature that names an
                // unloadable class is rethrown as IllegalArgumentException.
                methods = subscriberClass.getDeclaredMethods();
            } catch (NoClassDefFoundError e) {
                throw new IllegalArgumentException(StringDecoder.decode(""), e);
            }
        }

        int methodCount = methods.length;
        boolean hasSubscribers = false;
        for (int i = 0; i < methodCount; i++) {
            Method method = methods[i];
            RemoteMethod annotation = method.getAnnotation(RemoteMethod.class);
            if (annotation != null) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                int parameterCount;
                if (parameterTypes.length > 0) {
                    // The first parameter must accept a LifecycleOwner; because the check uses
                    // isAssignableFrom, a parameter declared as Object also passes.
                    if (!parameterTypes[0].isAssignableFrom(LifecycleOwner.class)) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }

                    parameterCount = 1;
                } else {
                    parameterCount = 0;
                }

                Lifecycle.Event evt = annotation.value();
                if (parameterTypes.length > 1) {
                    // A second parameter must accept a Lifecycle.Event and is allowed only for
                    // ON_ANY, where it tells the method which event fired.
                    if (!parameterTypes[1].isAssignableFrom(Lifecycle.Event.class)) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }

                    if (evt != Lifecycle.Event.ON_ANY) {
                        throw new IllegalArgumentException(StringDecoder.decode(""));
                    }

                    parameterCount = 2;
                }

                if (parameterTypes.length > 2) {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }

                // For example, onStop(LifecycleOwner) annotated with ON_STOP is stored as (1,
                // onStop) mapped to ON_STOP.
                checkAndPut(methodEvents, new SubscriberMethod(parameterCount, method), evt, subscriberClass);
                hasSubscribers = true;
            }
        }

        Subscriptions subs = new Subscriptions(methodEvents);
        this.subscriptionsByClass.put(subscriberClass, subs);
        this.subscriberFlags.put(subscriberClass, hasSubscribers);
        return subs;
    }

    public Subscriptions getSubscriptions(Class<?> subscriberClass) {
        Subscriptions subscriptions = this.subscriptionsByClass.get(subscriberClass);
        if (subscriptions != null) {
            return subscriptions;
        }

        return findSubscriptions(subscriberClass, null);
    }

    /**
     * Rejects a method already mapped to a different event, while the same event again keeps the
     * first entry; the last argument is the class being scanned and appears only in the message.
     */
    public final void checkAndPut(Map<SubscriberMethod, Lifecycle.Event> map, SubscriberMethod methodCompat, Lifecycle.Event clientEvent, Class<?> eventType) {
        Lifecycle.Event existing = map.get(methodCompat);
        if (existing != null && clientEvent != existing) {
            Method method = methodCompat.method;
            throw new IllegalArgumentException(StringDecoder.decode("") + method.getName() + StringDecoder.decode("")
                    + eventType.getName()
                    + StringDecoder.decode("")
                    + existing + StringDecoder.decode("") + clientEvent);
        }

        if (existing == null) {
            map.put(methodCompat, clientEvent);
        }
    }

    public static class Subscriptions {
        public final Map<SubscriberMethod, Lifecycle.Event> methodEvents;
        public final Map<Lifecycle.Event, List<SubscriberMethod>> eventMethods;

        /**
         * Builds the reverse index; for example, two methods on ON_START and one on ON_ANY give
         * lists of size 2 and 1.
         */
        public Subscriptions(Map<SubscriberMethod, Lifecycle.Event> methodEvents) {
            this.methodEvents = methodEvents;
            this.eventMethods = new HashMap<>();
            for (Map.Entry<SubscriberMethod, Lifecycle.Event> entry : methodEvents.entrySet()) {
                Lifecycle.Event event = entry.getValue();
                List<SubscriberMethod> methods = this.eventMethods.get(event);
                if (methods == null) {
                    methods = new ArrayList<>();
                    this.eventMethods.put(event, methods);
                }

                methods.add(entry.getKey());
            }
        }

        public static void invokeSubscriberMethods(List<SubscriberMethod> subscribers, LifecycleOwner owner, Lifecycle.Event event, Object realObj) {
            if (subscribers != null) {
                // Walks the list from its end, so methods run in the reverse of their list order.
                for (int i = subscribers.size() - 1; i >= 0; i--) {
                    SubscriberMethod subscriber = subscribers.get(i);
                    if (subscriber == null) {
                        throw null;
                    }

                    try {
                        int parameterCount = subscriber.parameterCount;
                        // The count picks the arguments: 0 passes none, 1 passes the owner, and 2
                        // passes the owner and the event; any other count invokes nothing.
                        if (parameterCount != 0) {
                            if (parameterCount != 1) {
                                if (parameterCount == 2) {
                                    subscriber.method.invoke(realObj, owner, event);
                                }
                            } else {
                                subscriber.method.invoke(realObj, owner);
                            }
                        } else {
                            subscriber.method.invoke(realObj);
                        }
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside a subscriber is unwrapped and rethrown as the
                        // cause of a RuntimeException.
                        throw new RuntimeException(StringDecoder.decode(""), e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    public static final class SubscriberMethod {
        public final int parameterCount;
        public final Method method;

        public SubscriberMethod(int parameterCount, Method method) {
            this.parameterCount = parameterCount;
            this.method = method;
            // setAccessible lets private subscriber methods be invoked.
            method.setAccessible(true);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }

            if (!(other instanceof SubscriberMethod)) {
                return false;
            }

            SubscriberMethod other1 = (SubscriberMethod) other;
            // Equality ignores the declaring class and parameter types, so a superclass method and
            // its override share one map key.
            return this.parameterCount == other1.parameterCount
                    && this.method.getName().equals(other1.method.getName());
        }

        @Override
        public int hashCode() {
            return this.parameterCount * 31 + this.method.getName().hashCode();
        }
    }
}
