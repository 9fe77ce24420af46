/*
 * Holds process-wide app state in static fields and maps ad configuration keys to ad types and key
 * groups. A class initializer starts a background HandlerThread and stores its looper, while
 * mainHandler posts to the main thread. getApplication and getContext return the stored
 * Application and Context and throw if they were never set, so callers, initModules included, need
 * those fields assigned first. initModules loads classes by name and invokes a static method on
 * each through reflection. getKeyType and mapKeyToValue give each of the thirty keys CONFIG_KEY_07
 * to CONFIG_KEY_36 one of five ad types and one of the six group keys that getKeys returns.
 */
package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.oh.ad.core.config.OhAdConfig;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class AppHolder {
    /**
     * Last assigned activity, held in a static field so it outlives any single screen; null until
     * assigned.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static Activity currentActivity = null;
    /**
     * Handler on the main looper, for posting work that has to run on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared instance for calling the instance methods; they read only static state, so any
     * instance behaves the same.
     */
    public static final AppHolder INSTANCE = new AppHolder();
    /**
     * Application context read by getContext, which throws while this is still null.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext = null;
    public static boolean initialized = false;
    public static boolean coldStartDone = false;
    /**
     * CONFIG_KEY_01 to CONFIG_KEY_06 are the group keys returned by getKeys and mapKeyToValue;
     * CONFIG_KEY_07 to CONFIG_KEY_36 are the keys that getKeyType and mapKeyToValue recognise,
     * arranged in six blocks of five.
     */
    public static final String CONFIG_KEY_01 = Strings.get("");
    public static final String CONFIG_KEY_02 = Strings.get("");
    public static final String CONFIG_KEY_03 = Strings.get("");
    public static final String CONFIG_KEY_04 = Strings.get("");
    public static final String CONFIG_KEY_05 = Strings.get("");
    public static final String CONFIG_KEY_06 = Strings.get("");
    public static final String CONFIG_KEY_07 = Strings.get("");
    public static final String CONFIG_KEY_08 = Strings.get("");
    public static final String CONFIG_KEY_09 = Strings.get("");
    public static final String CONFIG_KEY_10 = Strings.get("");
    public static final String CONFIG_KEY_11 = Strings.get("");
    public static final String CONFIG_KEY_12 = Strings.get("");
    public static final String CONFIG_KEY_13 = Strings.get("");
    public static final String CONFIG_KEY_14 = Strings.get("");
    public static final String CONFIG_KEY_15 = Strings.get("");
    public static final String CONFIG_KEY_16 = Strings.get("");
    public static final String CONFIG_KEY_17 = Strings.get("");
    public static final String CONFIG_KEY_18 = Strings.get("");
    public static final String CONFIG_KEY_19 = Strings.get("");
    public static final String CONFIG_KEY_20 = Strings.get("");
    public static final String CONFIG_KEY_21 = Strings.get("");
    public static final String CONFIG_KEY_22 = Strings.get("");
    public static final String CONFIG_KEY_23 = Strings.get("");
    public static final String CONFIG_KEY_24 = Strings.get("");
    public static final String CONFIG_KEY_25 = Strings.get("");
    public static final String CONFIG_KEY_26 = Strings.get("");
    public static final String CONFIG_KEY_27 = Strings.get("");
    public static final String CONFIG_KEY_28 = Strings.get("");
    public static final String CONFIG_KEY_29 = Strings.get("");
    public static final String CONFIG_KEY_30 = Strings.get("");
    public static final String CONFIG_KEY_31 = Strings.get("");
    public static final String CONFIG_KEY_32 = Strings.get("");
    public static final String CONFIG_KEY_33 = Strings.get("");
    public static final String CONFIG_KEY_34 = Strings.get("");
    public static final String CONFIG_KEY_35 = Strings.get("");
    public static final String CONFIG_KEY_36 = Strings.get("");
    public static final HashMap<String, Boolean> flagCache = new HashMap<>();
    /**
     * Application handed to each module by initModules and returned by getApplication; it has to
     * be set before either is used.
     */
    public static Application application = null;
    public static Looper backgroundLooper;
    /**
     * When true and DebugChecker reports the app as debuggable, initModules rethrows a module
     * failure instead of moving on.
     */
    public static boolean debugMode;
    public static boolean splashShown;

    static {
        // Runs once at class load so backgroundLooper exists before anything asks for it;
        // HandlerThread.getLooper waits until the started thread has prepared its looper, and this
        // class never quits the thread, so the looper stays alive for the process.
        HandlerThread thread = new HandlerThread(Strings.get(""));
        thread.start();
        Looper looper = thread.getLooper();
        Preconditions.checkNotNullExpressionValue(looper, Strings.get(""));
        backgroundLooper = looper;
    }

    // Calls the static init(Application) method of every named module class.
    public final void initModules(String[] modulesClasses) {
        // The outer try only turns whatever the inner catch rethrows into an undeclared throw via
        // sneakyThrow, so callers need not declare checked exceptions.
        try {
            for (String moduleName : modulesClasses) {
                // Each module gets its own try, so a bad class name, a missing method or a failing
                // init is caught and the loop carries on with the next name. Because
                // getApplication is called inside this block, an unset application makes each
                // module fail this way instead of ending the loop.
                try {
                    Application application = getApplication();
                    Preconditions.checkArgumentNotNull(moduleName, Strings.get(""));
                    Preconditions.checkArgumentNotNull(application, Strings.get(""));
                    // Class.forName loads and initialises the class by its fully qualified name;
                    // the method is looked up as a public method taking one Application and
                    // invoked with a null receiver, so it has to be static.
                    Class<?> clsModuleClass = Class.forName(moduleName);
                    Preconditions.checkNotNullExpressionValue(clsModuleClass, Strings.get(""));
                    Method init = clsModuleClass.getMethod(Strings.get(""), Application.class);
                    Preconditions.checkNotNullExpressionValue(init, Strings.get(""));
                    // An exception thrown by the invoked method itself arrives in the catch
                    // wrapped in InvocationTargetException.
                    init.invoke(null, application);
                } catch (Throwable th) {
                    Strings.get("");
                    Preconditions.concat(Strings.get(""), th);
                    // Both conditions have to hold for the failure to propagate; otherwise it is
                    // dropped and the loop continues.
                    if (debugMode && DebugChecker.INSTANCE.isDebuggable()) {
                        throw th;
                    }
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reads two integers from the remote ad configuration, each with 0 passed as the default, and
     * formats them in that order with a two-argument pattern.
     */
    public final String getConfigVersion() {
        Object[] objArr = new Object[2];
        OhAdConfig instance = OhAdConfig.INSTANCE;
        int remoteInt = instance.optInt(0, Strings.get(""), Strings.get(""));
        objArr[0] = remoteInt;
        OhAdConfig instance2 = OhAdConfig.INSTANCE;
        int remoteInt2 = instance2.optInt(0, Strings.get(""), Strings.get(""));
        objArr[1] = remoteInt2;
        // Arrays.copyOf hands a fresh two-element copy to format as its varargs array; the result
        // is null-checked before being returned.
        String strFormat = String.format(Strings.get(""), Arrays.copyOf(objArr, 2));
        Preconditions.checkNotNullExpressionValue(strFormat, Strings.get(""));
        return strFormat;
    }

    /**
     * Returns the stored Application or throws through throwUninitializedProperty; the following
     * throw null makes sure the branch ends in an exception even if that call returned.
     */
    public final Application getApplication() {
        Application applicationV = application;
        if (applicationV == null) {
            Preconditions.throwUninitializedProperty(Strings.get(""));
            throw null;
        }
        return applicationV;
    }

    /**
     * Builds a new array on each call with the six group keys CONFIG_KEY_01 to CONFIG_KEY_06 in
     * order, the same values mapKeyToValue returns, so a caller may modify it without affecting
     * others.
     */
    public final String[] getKeys() {
        String str = CONFIG_KEY_01;
        String str2 = CONFIG_KEY_02;
        String str3 = CONFIG_KEY_03;
        String str4 = CONFIG_KEY_04;
        String str5 = CONFIG_KEY_05;
        String str6 = CONFIG_KEY_06;
        return new String[]{str, str2, str3, str4, str5, str6};
    }

    // Keys are matched by hash code first, then by equality.
    public final AdType getKeyType(String key) {
        // A null key is rejected before hashCode is taken. Each case label has to equal the
        // hashCode of the constant it tests; a string whose hash matches a label but is not that
        // constant returns null, as does any unmatched key.
        Preconditions.checkArgumentNotNull(key, Strings.get(""));
        // Within each block of five keys starting at CONFIG_KEY_07 the result goes by position:
        // first NATIVE, second EXPRESS, third INTERSTITIAL, fourth SPLASH, fifth REWARD. Example:
        // CONFIG_KEY_18 is the second key of the block 17 to 21, so it returns EXPRESS.
        switch (key.hashCode()) {
            case -1797602105:
                if (!key.equals(CONFIG_KEY_19)) {
                    return null;
                }
                break;
            case -1722491933:
                if (!key.equals(CONFIG_KEY_14)) {
                    return null;
                }
                break;
            case -1332045676:
                if (!key.equals(CONFIG_KEY_24)) {
                    return null;
                }
                break;
            case -848958201:
                if (!key.equals(CONFIG_KEY_18)) {
                    return null;
                }
                return AdType.EXPRESS;
            case -615522668:
                if (!key.equals(CONFIG_KEY_23)) {
                    return null;
                }
                return AdType.EXPRESS;
            case -527005405:
                if (!key.equals(CONFIG_KEY_13)) {
                    return null;
                }
                return AdType.EXPRESS;
            case -505233934:
                if (!key.equals(CONFIG_KEY_17)) {
                    return null;
                }
                return AdType.NATIVE;
            case -386941686:
                if (!key.equals(CONFIG_KEY_21)) {
                    return null;
                }
                return AdType.REWARD;
            case -348481470:
                if (!key.equals(CONFIG_KEY_20)) {
                    return null;
                }
                return AdType.SPLASH;
            case -271798401:
                if (!key.equals(CONFIG_KEY_22)) {
                    return null;
                }
                return AdType.NATIVE;
            case -265333975:
                if (!key.equals(CONFIG_KEY_08)) {
                    return null;
                }
                return AdType.EXPRESS;
            case -183281138:
                if (!key.equals(CONFIG_KEY_12)) {
                    return null;
                }
                return AdType.NATIVE;
            case -153506153:
                if (!key.equals(CONFIG_KEY_26)) {
                    return null;
                }
                return AdType.REWARD;
            case -115045937:
                if (!key.equals(CONFIG_KEY_25)) {
                    return null;
                }
                return AdType.SPLASH;
            case -64988890:
                if (!key.equals(CONFIG_KEY_16)) {
                    return null;
                }
                return AdType.REWARD;
            case -26528674:
                if (!key.equals(CONFIG_KEY_15)) {
                    return null;
                }
                return AdType.SPLASH;
            case 78390292:
                if (!key.equals(CONFIG_KEY_07)) {
                    return null;
                }
                return AdType.NATIVE;
            case 196682540:
                if (!key.equals(CONFIG_KEY_11)) {
                    return null;
                }
                return AdType.REWARD;
            case 231664293:
                if (!key.equals(CONFIG_KEY_28)) {
                    return null;
                }
                return AdType.EXPRESS;
            case 235142756:
                if (!key.equals(CONFIG_KEY_10)) {
                    return null;
                }
                return AdType.SPLASH;
            case 367694821:
                if (!key.equals(CONFIG_KEY_29)) {
                    return null;
                }
                break;
            case 575388560:
                if (!key.equals(CONFIG_KEY_27)) {
                    return null;
                }
                return AdType.NATIVE;
            case 693680808:
                if (!key.equals(CONFIG_KEY_31)) {
                    return null;
                }
                return AdType.REWARD;
            case 732141024:
                if (!key.equals(CONFIG_KEY_30)) {
                    return null;
                }
                return AdType.SPLASH;
            case 732736562:
                if (!key.equals(CONFIG_KEY_33)) {
                    return null;
                }
                return AdType.EXPRESS;
            case 1076460829:
                if (!key.equals(CONFIG_KEY_32)) {
                    return null;
                }
                return AdType.NATIVE;
            case 1194753077:
                if (!key.equals(CONFIG_KEY_36)) {
                    return null;
                }
                return AdType.REWARD;
            case 1233213293:
                if (!key.equals(CONFIG_KEY_35)) {
                    return null;
                }
                return AdType.SPLASH;
            case 1333934002:
                if (!key.equals(CONFIG_KEY_34)) {
                    return null;
                }
                break;
            case 2131986793:
                if (!key.equals(CONFIG_KEY_09)) {
                    return null;
                }
                break;
            default:
                return null;
        }
        // Reached only by the cases that break: CONFIG_KEY_09, 14, 19, 24, 29 and 34.
        return AdType.INTERSTITIAL;
    }

    // Keys are matched by hash code first, then by equality.
    public final String mapKeyToValue(String key) {
        // Same null check and hash-then-equals matching as getKeyType, with null for any unmatched
        // key.
        Preconditions.checkArgumentNotNull(key, Strings.get(""));
        // Each block of five keys maps to one group key: 07 to 11 give CONFIG_KEY_01, 12 to 16
        // give 02, 17 to 21 give 03, 22 to 26 give 04, 27 to 31 give 05, 32 to 36 give 06. Paired
        // with getKeyType each recognised key gets a group and a type; for example CONFIG_KEY_18
        // yields CONFIG_KEY_03 here and EXPRESS there.
        switch (key.hashCode()) {
            case -1797602105:
                if (!key.equals(CONFIG_KEY_19)) {
                    return null;
                }
                break;
            case -1722491933:
                if (!key.equals(CONFIG_KEY_14)) {
                    return null;
                }
                return CONFIG_KEY_02;
            case -1332045676:
                if (!key.equals(CONFIG_KEY_24)) {
                    return null;
                }
                return CONFIG_KEY_04;
            case -848958201:
                if (!key.equals(CONFIG_KEY_18)) {
                    return null;
                }
                break;
            case -615522668:
                if (!key.equals(CONFIG_KEY_23)) {
                    return null;
                }
                return CONFIG_KEY_04;
            case -527005405:
                if (!key.equals(CONFIG_KEY_13)) {
                    return null;
                }
                return CONFIG_KEY_02;
            case -505233934:
                if (!key.equals(CONFIG_KEY_17)) {
                    return null;
                }
                break;
            case -386941686:
                if (!key.equals(CONFIG_KEY_21)) {
                    return null;
                }
                break;
            case -348481470:
                if (!key.equals(CONFIG_KEY_20)) {
                    return null;
                }
                break;
            case -271798401:
                if (!key.equals(CONFIG_KEY_22)) {
                    return null;
                }
                return CONFIG_KEY_04;
            case -265333975:
                if (!key.equals(CONFIG_KEY_08)) {
                    return null;
                }
                return CONFIG_KEY_01;
            case -183281138:
                if (!key.equals(CONFIG_KEY_12)) {
                    return null;
                }
                return CONFIG_KEY_02;
            case -153506153:
                if (!key.equals(CONFIG_KEY_26)) {
                    return null;
                }
                return CONFIG_KEY_04;
            case -115045937:
                if (!key.equals(CONFIG_KEY_25)) {
                    return null;
                }
                return CONFIG_KEY_04;
            case -64988890:
                if (!key.equals(CONFIG_KEY_16)) {
                    return null;
                }
                return CONFIG_KEY_02;
            case -26528674:
                if (!key.equals(CONFIG_KEY_15)) {
                    return null;
                }
                return CONFIG_KEY_02;
            case 78390292:
                if (!key.equals(CONFIG_KEY_07)) {
                    return null;
                }
                return CONFIG_KEY_01;
            case 196682540:
                if (!key.equals(CONFIG_KEY_11)) {
                    return null;
                }
                return CONFIG_KEY_01;
            case 231664293:
                if (!key.equals(CONFIG_KEY_28)) {
                    return null;
                }
                return CONFIG_KEY_05;
            case 235142756:
                if (!key.equals(CONFIG_KEY_10)) {
                    return null;
                }
                return CONFIG_KEY_01;
            case 367694821:
                if (!key.equals(CONFIG_KEY_29)) {
                    return null;
                }
                return CONFIG_KEY_05;
            case 575388560:
                if (!key.equals(CONFIG_KEY_27)) {
                    return null;
                }
                return CONFIG_KEY_05;
            case 693680808:
                if (!key.equals(CONFIG_KEY_31)) {
                    return null;
                }
                return CONFIG_KEY_05;
            case 732141024:
                if (!key.equals(CONFIG_KEY_30)) {
                    return null;
                }
                return CONFIG_KEY_05;
            case 732736562:
                if (!key.equals(CONFIG_KEY_33)) {
                    return null;
                }
                return CONFIG_KEY_06;
            case 1076460829:
                if (!key.equals(CONFIG_KEY_32)) {
                    return null;
                }
                return CONFIG_KEY_06;
            case 1194753077:
                if (!key.equals(CONFIG_KEY_36)) {
                    return null;
                }
                return CONFIG_KEY_06;
            case 1233213293:
                if (!key.equals(CONFIG_KEY_35)) {
                    return null;
                }
                return CONFIG_KEY_06;
            case 1333934002:
                if (!key.equals(CONFIG_KEY_34)) {
                    return null;
                }
                return CONFIG_KEY_06;
            case 2131986793:
                if (!key.equals(CONFIG_KEY_09)) {
                    return null;
                }
                return CONFIG_KEY_01;
            default:
                return null;
        }
        // Reached only by the block 17 to 21, whose cases break instead of returning.
        return CONFIG_KEY_03;
    }

    /**
     * Formats a fixed integer with a one-argument pattern, so each call returns the same string.
     */
    public final String getSdkCode() {
        Object[] objArr = new Object[1];
        objArr[0] = 8923;
        String strFormat = String.format(Strings.get(""), Arrays.copyOf(objArr, 1));
        Preconditions.checkNotNullExpressionValue(strFormat, Strings.get(""));
        return strFormat;
    }

    /**
     * Same rule as getApplication: returns appContext or throws if it was never assigned.
     */
    public final Context getContext() {
        Context contextV = appContext;
        if (contextV == null) {
            Preconditions.throwUninitializedProperty(Strings.get(""));
            throw null;
        }
        return contextV;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
