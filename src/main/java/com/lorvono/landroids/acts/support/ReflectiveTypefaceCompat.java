/*
 * Builds Typeface objects through font-family methods found by reflection, and uses other paths
 * when those methods are missing. The constructor resolves a family class by name, its no-arg
 * constructor, add-from-assets, add-from-buffer, freeze and abort methods, and a static Typeface
 * factory. Each reflective create path runs in the same order: make a family, add fonts, abort on
 * the first failed add, freeze, then wrap the single family in an array and pass it to the
 * factory.
 */
package com.lorvono.landroids.acts.support;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import com.lorvono.landroids.acts.support.FontLoader.FontInfo;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;

public class ReflectiveTypefaceCompat extends TypefaceCompatBase {
    public static final String ABORT_METHOD = Strings.decode("");
    public static final String ADD_FONT_FROM_ASSETS_METHOD = Strings.decode("");
    public static final String ADD_FONT_FROM_BUFFER_METHOD = Strings.decode("");
    public static final String CREATE_FROM_FAMILIES_METHOD = Strings.decode("");
    public static final String FREEZE_METHOD = Strings.decode("");
    public static final String KEY_UNUSED = Strings.decode("");
    public static final String TYPEFACE_CLASS_NAME = Strings.decode("");
    /**
     * The seven reflective handles are set together from one try block, so they are either all
     * non-null or all null.
     */
    public final Method abortMethod;
    public final Method addFontFromAssetsMethod;
    public final Method addFontFromBufferMethod;
    public final Method createFromFamiliesMethod;
    public final Class<?> familyClass;
    public final Method freezeMethod;
    public final Constructor<?> constructor;

    public ReflectiveTypefaceCompat() {
        Class resolvedClass;
        Constructor<?> resolvedConstructor;
        Method resolvedAssetsMethod;
        Method resolvedBufferMethod;
        Method resolvedFreezeMethod;
        Method resolvedAbortMethod;
        Method resolvedCreateMethod;
        try {
            // A ClassNotFoundException or NoSuchMethodException from any lookup lands in the
            // catch, so a partial set of handles is never stored.
            Class loadedClass = Class.forName(TYPEFACE_CLASS_NAME);
            Constructor<?> loadedConstructor = loadedClass.getConstructor();
            Method loadedAssetsMethod = findAddFontFromAssets(loadedClass);
            Method loadedBufferMethod = findAddFontFromBuffer(loadedClass);
            Method loadedFreezeMethod = loadedClass.getMethod(FREEZE_METHOD);
            Method loadedAbortMethod = loadedClass.getMethod(ABORT_METHOD);
            resolvedCreateMethod = findCreateFromFamilies(loadedClass);
            resolvedAssetsMethod = loadedAssetsMethod;
            resolvedConstructor = loadedConstructor;
            resolvedBufferMethod = loadedBufferMethod;
            resolvedClass = loadedClass;
            resolvedFreezeMethod = loadedFreezeMethod;
            resolvedAbortMethod = loadedAbortMethod;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Strings.decode("");
            Strings.decode("");
            e.getClass().getName();
            resolvedClass = null;
            resolvedConstructor = null;
            resolvedAssetsMethod = null;
            resolvedBufferMethod = null;
            resolvedFreezeMethod = null;
            resolvedAbortMethod = null;
            resolvedCreateMethod = null;
        }
        this.familyClass = resolvedClass;
        this.constructor = resolvedConstructor;
        this.addFontFromAssetsMethod = resolvedAssetsMethod;
        this.addFontFromBufferMethod = resolvedBufferMethod;
        this.freezeMethod = resolvedFreezeMethod;
        this.abortMethod = resolvedAbortMethod;
        this.createFromFamiliesMethod = resolvedCreateMethod;
    }

    /**
     * Support is judged by the assets method alone; because the handles are assigned together, a
     * non-null value here means every handle is non-null.
     */
    public final boolean isSupported() {
        if (addFontFromAssetsMethod == null) {
            Strings.decode("");
        }
        return addFontFromAssetsMethod != null;
    }

    @Override
    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style) {
        // An empty font array returns null before any lookup.
        if (fonts.length < 1) {
            return null;
        }
        if (!isSupported()) {
            // On this path only the single entry chosen by findBestInfo is loaded.
            FontInfo font = findBestInfo(fonts, style);
            ContentResolver resolver = context.getContentResolver();
            try {
                // An IOException from opening or closing the descriptor is caught by the outer
                // catch and yields null.
                ParcelFileDescriptor file = resolver.openFileDescriptor(font.uri, Strings.decode(""), cancellationSignal);
                if (file == null) {
                    if (file != null) {
                        file.close();
                    }
                    return null;
                }
                try {
                    // Weight and italic come from the chosen FontInfo; the style argument is not
                    // applied on this path.
                    Typeface build = new Typeface.Builder(file.getFileDescriptor()).setWeight(font.weight).setItalic(font.italic).build();
                    file.close();
                    return build;
                } catch (Throwable th) {
                    if (file != null) {
                        try {
                            file.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
            } catch (IOException e) {
                return null;
            }
        } else {
            // Reads each font's bytes keyed by URI; a font missing from the map is skipped below
            // and does not fail the family.
            Map<Uri, ByteBuffer> buffers = TypefaceBuffers.readBuffers(context, fonts, cancellationSignal);
            Object familyInstance = newFamilyInstance();
            if (familyInstance == null) {
                return null;
            }
            // Becomes true once any buffer is added; if none is added, the family is aborted and
            // null is returned.
            boolean hasFallbackFonts = false;
            for (FontInfo font2 : fonts) {
                ByteBuffer buffer = buffers.get(font2.uri);
                if (buffer != null) {
                    boolean result = false;
                    try {
                        // Arguments follow the signature in findAddFontFromBuffer: buffer, ttc
                        // index, null axes, weight, and italic as 1 or 0. A reflective failure
                        // leaves result false.
                        result = ((Boolean) addFontFromBufferMethod.invoke(familyInstance, new Object[]{buffer, Integer.valueOf(font2.ttcIndex), null, Integer.valueOf(font2.weight), Integer.valueOf(font2.italic ? 1 : 0)})).booleanValue();
                    } catch (IllegalAccessException | InvocationTargetException e) {
                    }
                    // One failed font aborts the whole family, so a partial family is never
                    // frozen.
                    if (!result) {
                        abortFamily(familyInstance);
                        return null;
                    }
                    hasFallbackFonts = true;
                }
            }
            if (!hasFallbackFonts) {
                abortFamily(familyInstance);
                return null;
            } else if (!freezeFamily(familyInstance)) {
                return null;
            } else {
                Typeface typeface = createTypeface(familyInstance);
                if (typeface == null) {
                    return null;
                }
                // The family typeface is derived again for the requested style.
                return Typeface.create(typeface, style);
            }
        }
    }

    @Override
    public Typeface createFromFontFamily(Context context, FontFamilyInfo family, Resources resources, int style) {
        // Without the reflective family methods, the base class builds the family typeface.
        if (!isSupported()) {
            return super.createFromFontFamily(context, family, resources, style);
        }
        Object familyInstance = newFamilyInstance();
        if (familyInstance == null) {
            return null;
        }
        for (FontFileInfo font : family.fonts) {
            // Each font's variation-settings string is parsed into axes before the add, and italic
            // is passed as 1 or 0.
            if (!addFontFromAssets(context, familyInstance, font.path, font.ttcIndex, font.weight, font.italic ? 1 : 0, FontVariationAxis.fromFontVariationSettings(font.variationSettings))) {
                abortFamily(familyInstance);
                return null;
            }
        }
        if (!freezeFamily(familyInstance)) {
            return null;
        }
        return createTypeface(familyInstance);
    }

    /**
     * Passes the context's AssetManager and the path, then a fixed 0 and false, then ttc index,
     * weight, italic and axes. This order matches the lookup in findAddFontFromAssets. A
     * reflective failure returns false.
     */
    public final boolean addFontFromAssets(Context context, Object family, String path, int ttcIndex, int weight, int isItalic, FontVariationAxis[] axes) {
        try {
            return ((Boolean) addFontFromAssetsMethod.invoke(family, new Object[]{context.getAssets(), path, 0, false, Integer.valueOf(ttcIndex), Integer.valueOf(weight), Integer.valueOf(isItalic), axes})).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    @Override
    public Typeface createFromResourcesFontFile(Context context, Resources resources, int id, String path, int style) {
        if (!isSupported()) {
            return super.createFromResourcesFontFile(context, resources, id, path, style);
        }
        Object family = newFamilyInstance();
        if (family == null) {
            return null;
        }
        // A single resource file is added with ttc index 0, -1 for both weight and italic, and no
        // axes.
        if (!addFontFromAssets(context, family, path, 0, -1, -1, null)) {
            abortFamily(family);
            return null;
        } else if (!freezeFamily(family)) {
            return null;
        } else {
            return createTypeface(family);
        }
    }

    /**
     * Returns null instead of throwing when construction fails; callers treat null as an
     * unbuildable typeface.
     */
    private Object newFamilyInstance() {
        try {
            return constructor.newInstance(new Object[0]);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * True only when the freeze call itself returns true; reflective errors count as false.
     */
    public final boolean freezeFamily(Object family) {
        try {
            return ((Boolean) freezeMethod.invoke(family, new Object[0])).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException e) {
            return false;
        }
    }

    /**
     * Failures are swallowed, because abort only runs on paths that already return null.
     */
    public final void abortFamily(Object family) {
        try {
            abortMethod.invoke(family, new Object[0]);
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
    }

    /**
     * The factory takes an array, so the family is wrapped in a one-element array of the resolved
     * family class (family F becomes [F]). It is passed with -1 for both ints and a null receiver,
     * because the factory is static.
     */
    public Typeface createTypeface(Object family) {
        try {
            Object familyArray = Array.newInstance(this.familyClass, 1);
            Array.set(familyArray, 0, family);
            return (Typeface) createFromFamiliesMethod.invoke(null, new Object[]{familyArray, -1, -1});
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Parameter types must match exactly; otherwise NoSuchMethodException makes the constructor
     * clear every handle.
     */
    public Method findAddFontFromAssets(Class<?> cls) throws NoSuchMethodException {
        return cls.getMethod(ADD_FONT_FROM_ASSETS_METHOD, new Class[]{AssetManager.class, String.class, Integer.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, FontVariationAxis[].class});
    }

    public Method findAddFontFromBuffer(Class<?> cls) throws NoSuchMethodException {
        return cls.getMethod(ADD_FONT_FROM_BUFFER_METHOD, new Class[]{ByteBuffer.class, Integer.TYPE, FontVariationAxis[].class, Integer.TYPE, Integer.TYPE});
    }

    // Looks up the hidden Typeface factory that takes an array of font families.
    public Method findCreateFromFamilies(Class<?> cls) throws NoSuchMethodException {
        // The array class comes from a throwaway one-element instance, because the element type is
        // known only at run time. getDeclaredMethod also finds non-public methods, and
        // setAccessible lets invoke call this one without an IllegalAccessException.
        Method familiesMethod = Typeface.class.getDeclaredMethod(CREATE_FROM_FAMILIES_METHOD, new Class[]{Array.newInstance(cls, 1).getClass(), Integer.TYPE, Integer.TYPE});
        familiesMethod.setAccessible(true);
        return familiesMethod;
    }
}
