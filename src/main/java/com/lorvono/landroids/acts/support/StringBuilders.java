package com.lorvono.landroids.acts.support;

import com.oh.app.mccmodules.donepage.DonePageUtils;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;

import java.io.PrintWriter;
import java.util.Map;

/** Shared string-building, parameter-check and small helper steps used across the app. */
public final class StringBuilders {

    private StringBuilders() {
    }

    private static String text(String hidden) {
        return StringDecoder.decode(hidden);
    }

    private static <T> T checkParam(T value, String name) {
        if (value == null) {
            throw new NullPointerException(StringBuilders.text(name));
        }
        return value;
    }

    // ---- builders ----

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static StringBuilder buildMessage(String start) {
        return newBuilder(text(start));
    }

    public static String format(String text) {
        return text(text);
    }

    public static String wrap(String value) {
        return String.valueOf(value);
    }

    public static String trim(String value) {
        return value.trim();
    }

    /** Puts value under key and hands back the next key of the chain. */
    public static String build(String value, Map<String, String> map, String key, String nextKey) {
        map.put(key, text(value));
        return nextKey;
    }

    // ---- joining ----

    /** value followed by the given (hidden) suffix. */
    public static String concat(String suffix, String value) {
        return value + text(suffix);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third, String fourth) {
        return text(first) + second + text(third) + fourth;
    }

    // ---- append a value then a separator ----

    public static StringBuilder appendValue(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(text(suffix));
    }

    public static StringBuilder appendInt(StringBuilder sb, int value, String suffix) {
        return sb.append(value).append(text(suffix));
    }

    public static StringBuilder appendLong(StringBuilder sb, long value, String suffix) {
        return sb.append(value).append(text(suffix));
    }

    public static StringBuilder appendFloat(StringBuilder sb, float value, String suffix) {
        return sb.append(value).append(text(suffix));
    }

    public static String appendValueAndToString(StringBuilder sb, Object value, String suffix) {
        return appendValue(sb, value, suffix).toString();
    }

    public static String appendIntTextAndBuild(StringBuilder sb, int value, String suffix) {
        return appendInt(sb, value, suffix).toString();
    }

    public static String appendAll(String prefix, StringBuilder sb, String value, String suffix) {
        return sb.append(text(prefix)).append(value).append(text(suffix)).toString();
    }

    public static String appendAndBuild(String suffix, StringBuilder sb) {
        return sb.append(text(suffix)).toString();
    }

    public static String buildString(String prefix, StringBuilder sb, String value) {
        return sb.append(text(prefix)).append(value).toString();
    }

    public static String describe(String prefix, StringBuilder sb, int value) {
        return sb.append(text(prefix)).append(value).toString();
    }

    public static String appendException(String prefix, StringBuilder sb, Throwable error) {
        return sb.append(text(prefix)).append(error).toString();
    }

    public static void printPrefixed(PrintWriter writer, String prefix, String text) {
        writer.print(prefix);
        writer.print(text(text));
    }

    // ---- logging ----

    public static void log(String tag, String message, String detail) {
        Log.d(text(tag), message + detail);
    }

    public static void log(String tag, String message, Throwable error) {
        Log.d(text(tag), message, error);
    }

    public static String logBuilder(String prefix, StringBuilder sb, Throwable error) {
        String message = appendException(prefix, sb, error);
        Log.d(text(prefix), message);
        return message;
    }

    public static String logError(String prefix, StringBuilder sb, Throwable error) {
        String message = sb.append(text(prefix)).toString();
        Log.e(text(prefix), message, error);
        return message;
    }

    // ---- parameter checks ----

    public static void checkNotNullParams(String firstName, Object first, String secondName, Object second) {
        checkParam(first, firstName);
        checkParam(second, secondName);
    }

    // ---- menu items: the id of a selected item, after the null check ----

    public static int getItemId(String name, MenuItem item) {
        return checkParam(item, name).getItemId();
    }

    // ---- numbers, views, animators ----

    public static int hashStep(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** (end - start) * fraction + base. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static ValueAnimator createAnimator(float[] values, TimeInterpolator interpolator, long startDelay,
            long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setInterpolator(interpolator);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }
    /** Sets the done page's title (name: the title's name in messages) and hands back the text of res. */
    public static String buildMessage(String name, String title, DonePageUtils.DoneParam p, String same, Context c, int res) {
        p.setPageTitle(checkParam(title, name));
        return c.getString(res);
    }

    /** Sets the done page's description (name: the description's name in messages). */
    public static void fillParam(String name, String desc, DonePageUtils.DoneParam p, String same) {
        p.setDescription(checkParam(desc, name));
    }
}
