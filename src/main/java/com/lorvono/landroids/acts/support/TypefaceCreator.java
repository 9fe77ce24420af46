/*
 * Uses reflection to find a static method declared on Typeface, then calls it to build a Typeface
 * from a single font family object.
 */
package com.lorvono.landroids.acts.support;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceCreator extends ReflectiveTypefaceCompat {
    public static final String methodName = StringDecoder.decode("");
    public static final String fontKey = StringDecoder.decode("");

    @Override
    public Method findCreateFromFamilies(Class<?> familyType) throws NoSuchMethodException {
        Class<Typeface> typefaceClass = Typeface.class;
        // A one-element array is created only to get the array class for the lookup. The method
        // takes that array, a String and two ints, and setAccessible allows the call even if the
        // method is not public.
        Object familyArray = Array.newInstance(familyType, 1);
        String name = methodName;
        Class arrayClass = familyArray.getClass();
        Method method = typefaceClass.getDeclaredMethod(name, arrayClass, String.class, Integer.TYPE, Integer.TYPE);
        method.setAccessible(true);
        return method;
    }

    @Override
    public Typeface createTypeface(Object fontFamily) {
        try {
            // The family is wrapped in a one-element array of the base class's familyClass and
            // passed with fontKey and -1, -1. The null receiver works only for a static method,
            // and reflection failures are rethrown as unchecked exceptions.
            Object family = Array.newInstance(familyClass, 1);
            Array.set(family, 0, fontFamily);
            return (Typeface) createFromFamiliesMethod.invoke((Object) null, family, fontKey, -1, -1);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
