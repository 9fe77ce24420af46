/*
 * Wraps a Java Class as a KClass whose equality and hash both go through its Java object type, and
 * builds a set of static lookup tables when the class is loaded. The static block numbers 23
 * callback types by their position in a list. It then fills three string-to-string maps.
 * QUALIFIED_NAMES is layered from its own entries, then the two name maps, then derived entries
 * for each primary name, then one entry per indexed class. Instances hold only the wrapped class,
 * which getTargetClass returns unchanged.
 */
package com.lorvono.landroids.acts.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClassReference implements KClass<Object>, TargetClassProvider {

    /** Maps each callback type to its position in the list below. */
    public static final Map<Class<? extends Object>, Integer> CLASS_INDICES;

    public static final HashMap<String, String> PRIMARY_NAMES;

    public static final HashMap<String, String> SECONDARY_NAMES;

    public static final HashMap<String, String> QUALIFIED_NAMES;

    /**
     * Set once in the constructor and read directly by getTargetClass and toString.
     */
    public final Class<?> jClass;

    static {
        // List order sets each type's index: ResultProvider gets 0 and Tagged, the 23rd entry,
        // gets 22.
        Iterable iterable = CollectionUtils.listOf(new Class[]{ResultProvider.class, Action1.class, Progress2Callback.class, Function3.class, ProfileMarker.class, FiveArgCallback.class, Marker7.class, Marker6.class, Marker9.class, AnimationMarker2.class, Marker8.class, Marker.class, ListMarker.class, Marker2.class, AnimationMarker.class, EmptyCallback.class, Marker4.class, Marker10.class, Marker11.class, Marker5.class, Marker12.class, Marker13.class, Tagged.class});
        // Presized with the count the helper derives from the list, with 10 passed as its
        // fallback.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        int i = 0;
        for (Object obj : iterable) {
            int i2 = i + 1;
            // A negative counter means the int index wrapped past Integer.MAX_VALUE, so the helper
            // is called instead of recording a bad index.
            if (i < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            // Each pair records a class and its zero-based position in the list.
            arrayList.add(new Pair((Class) obj, Integer.valueOf(i)));
            i = i2;
        }
        Preconditions.checkNotNull(arrayList, StringDecoder.decode(""));
        int size = arrayList.size();
        Map map;
        // The map kind depends on the size: zero pairs give EmptyMap.INSTANCE, one gives an
        // immutable singleton map, and more give a LinkedHashMap. With the 23 pairs above, the
        // last branch runs, so iteration follows list order.
        if (size != 0) {
            if (size != 1) {
                map = new LinkedHashMap(CollectionUtils.mapCapacity(arrayList.size()));
                CollectionUtils.toMap(arrayList, map);
            } else {
                Pair pair = (Pair) arrayList.get(0);
                Preconditions.checkNotNull(pair, StringDecoder.decode(""));
                map = Collections.singletonMap(pair.first, pair.second);
                Preconditions.checkNotNullExpressionValue(map, StringDecoder.decode(""));
            }
        } else {
            map = EmptyMap.INSTANCE;
        }
        CLASS_INDICES = map;
        HashMap<String, String> hashMap = new HashMap<>();
        // The calls nest, so the innermost putEntry runs first and each result is passed as an
        // argument to the call around it. The outermost result becomes the key of the final put.
        hashMap.put(MapHelper.putEntry("", hashMap,
                MapHelper.putEntry("", hashMap,
                MapHelper.putEntry("", hashMap,
                MapHelper.putEntry("", hashMap,
                MapHelper.putEntry("", hashMap,
                MapHelper.putEntry("", hashMap,
                MapHelper.putEntry("", hashMap, StringDecoder.decode(""), ""), ""), ""),
                ""), ""), ""), ""), StringDecoder.decode(""));
        PRIMARY_NAMES = hashMap;
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put(MapHelper.putEntry("", hashMap2,
                MapHelper.putEntry("", hashMap2,
                MapHelper.putEntry("", hashMap2,
                MapHelper.putEntry("", hashMap2,
                MapHelper.putEntry("", hashMap2,
                MapHelper.putEntry("", hashMap2,
                MapHelper.putEntry("", hashMap2, StringDecoder.decode(""), ""), ""), ""),
                ""), ""), ""), ""), StringDecoder.decode(""));
        SECONDARY_NAMES = hashMap2;
        HashMap<String, String> hashMap3 = new HashMap<>();
        hashMap3.put(MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3,
                MapHelper.putEntry("", hashMap3, StringDecoder.decode(""), ""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""), ""), ""),
                ""), ""), ""), ""),
                ""), StringDecoder.decode(""));
        // putAll overwrites existing keys, so a key found here and in either name map keeps the
        // later map's value, with SECONDARY_NAMES winning over both.
        hashMap3.putAll(PRIMARY_NAMES);
        hashMap3.putAll(SECONDARY_NAMES);
        Iterable<String> values = PRIMARY_NAMES.values();
        Preconditions.checkNotNullExpressionValue(values, StringDecoder.decode(""));
        for (String str : values) {
            String prefix = StringDecoder.decode("");
            Preconditions.checkNotNullExpressionValue(str, StringDecoder.decode(""));
            // The key is a decoded prefix, then the part of the name after its last dot, then a
            // decoded suffix. For a.b.Foo the middle part is Foo, and a name with no dot is used
            // whole. The value is the full name followed by a decoded suffix.
            hashMap3.put(prefix + StringUtils.substringAfterLast(str, '.', str) + StringDecoder.decode(""), Preconditions.concat(str, StringDecoder.decode("")));
        }
        for (Map.Entry<Class<? extends Object>, Integer> entry : CLASS_INDICES.entrySet()) {
            Class<? extends Object> key = entry.getKey();
            int intValue = entry.getValue().intValue();
            // Each indexed class's binary name maps to a decoded prefix joined with its index, so
            // Action1 gets the prefix joined with 1.
            hashMap3.put(key.getName(), Preconditions.concat(StringDecoder.decode(""), intValue));
        }
        QUALIFIED_NAMES = hashMap3;
        Map shortNames = new LinkedHashMap(CollectionUtils.mapCapacity(QUALIFIED_NAMES.size()));
        for (Map.Entry<String, String> entry : QUALIFIED_NAMES.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            shortNames.put(key, StringUtils.substringAfterLast(value, '.', value));
        }
    }

    public ClassReference(Class<?> jClass2) {
        Preconditions.checkNotNull(jClass2, StringDecoder.decode(""));
        this.jClass = jClass2;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another ClassReference with a matching javaObjectType. hashCode uses the
        // same value, so equal references hash alike.
        return (obj instanceof ClassReference) && Preconditions.equal(CollectionUtils.javaObjectType(this), CollectionUtils.javaObjectType((KClass) obj));
    }

    @Override
    public int hashCode() {
        return CollectionUtils.javaObjectType(this).hashCode();
    }

    @Override
    public String toString() {
        // Appends a decoded suffix to the wrapped class's own toString text.
        return Preconditions.concat(jClass.toString(), StringDecoder.decode(""));
    }

    @Override
    public Class<?> getTargetClass() {
        return jClass;
    }

}
