package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.os.Build;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.oh.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * App-wide grab-bag: collection steps, dp and resource helpers for views, spans, config-map reads and small
 * checks. {@link #Companion}, {@link Ext}, {@link Lists} and {@link ArrayOps} hold the same kind of steps under the
 * names some callers use.
 */
public class CollectionUtils {

    public static final Companion Companion = new Companion();

    protected CollectionUtils() {
    }

    // ---- dp and resources ----

    public static int dpToPx(int dp) {
        return Math.round(ScreenUtils.dp(dp));
    }

    public static float dpToPx(float dp) {
        return ScreenUtils.dp(dp);
    }

    public static CharSequence getText(int resId) {
        return AppContext.context.getText(resId);
    }

    public static String getString(int resId) {
        return AppContext.context.getString(resId);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.context, colorRes);
    }

    /** Colours text[start, end) with the colour resource. */
    public static void setColorSpan(Spannable text, int colorRes, int start, int end) {
        text.setSpan(new ForegroundColorSpan(getColor(colorRes)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Sets text[start, end) in bold. */
    public static void applyStyle(Spannable text, int start, int end) {
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The exit guard of a screen: the first time, asks with the model's dialog (title, message, the action button
     * runs the model's listener, the cancel button - labelled with the model's tag - leaves the screen, the close
     * icon just closes the dialog); once it has been shown, or when the screen is going away, leaves straight away.
     */
    public static void showModel(final BaseDialogActivity activity, Checkable shown, final DialogModel model) {
        if (isActivityAlive(activity) || shown.isChecked()) {
            activity.finish();
            return;
        }
        shown.setChecked(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_prevent_back, null);
        ((TextView) view.findViewById(R.id.titleLabel)).setText(model.title);
        ((TextView) view.findViewById(R.id.contentLabel)).setText(model.message);
        Button okButton = view.findViewById(R.id.okButton);
        okButton.setText(model.action);
        okButton.setOnClickListener(v -> {
            activity.dismissDialog();
            model.listener.invoke();
        });
        Button cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setText(model.tag);
        cancelButton.setOnClickListener(v -> {
            activity.dismissDialog();
            activity.finish();
        });
        view.findViewById(R.id.closeImageView).setOnClickListener(v -> activity.dismissDialog());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        activity.showDialog(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ScreenUtils.getScreenWidth() - dpToPx(24), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The close icon of a screen's exit dialog ({@link ExitDialogInfo}): only closes the dialog. */
    public static void onCloseClick(BaseDialogActivity activity, ExitDialogInfo info, View view) {
        activity.dismissDialog();
    }

    /** The ok button of a screen's exit dialog: closes the dialog and stays on the screen. */
    public static void onConfirmClick(BaseDialogActivity activity, ExitDialogInfo info, View view) {
        activity.dismissDialog();
    }

    /** The cancel button of a screen's exit dialog: closes the dialog and leaves the screen. */
    public static void onCancelClick(BaseDialogActivity activity, ExitDialogInfo info, View view) {
        activity.dismissDialog();
        activity.finish();
    }

    /** The close icon of a screen's exit dialog ({@link DialogModel}): only closes the dialog. */
    public static void onCloseClick(BaseDialogActivity activity, DialogModel model, View view) {
        activity.dismissDialog();
    }

    /** The action button of a screen's exit dialog: closes the dialog and runs the model's listener. */
    public static void onConfirmClick(BaseDialogActivity activity, DialogModel model, View view) {
        activity.dismissDialog();
        model.listener.invoke();
    }

    /** The cancel button of a screen's exit dialog: closes the dialog and leaves the screen. */
    public static void onCancelClick(BaseDialogActivity activity, DialogModel model, View view) {
        activity.dismissDialog();
        activity.finish();
    }

    /** Lets a screen that reports an event (a call, charging) show over the lock screen and turn the screen on. */
    public static void register(Activity activity) {
        if (Build.VERSION.SDK_INT >= 27) {
            activity.setShowWhenLocked(true);
            activity.setTurnScreenOn(true);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    /** On stop: closes the screen's dialog unless the screen is going away. */
    public static void unregister(BaseDialogActivity activity, Checkable shown) {
        if (!isActivityAlive(activity)) {
            activity.dismissDialog();
        }
    }

    /** A random number in the range (both ends included); IllegalArgumentException when it is empty. */
    public static int random(RandomGenerator random, IntRange range) {
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        }
        if (range.last < Integer.MAX_VALUE) {
            return random.nextInt(range.first, range.last + 1);
        }
        if (range.first > Integer.MIN_VALUE) {
            return random.nextInt(range.first - 1, range.last) + 1;
        }
        return random.nextRawInt();
    }

    /** Adds the SVG path data ("M0,0L10,0...") to path. */
    public static void register(String pathData, Path path) {
        UiUtils.Companion.parsePath(pathData, path);
    }

    /**
     * The drawable as a bitmap of width x height (its intrinsic size where the mask marks them as defaults: bit 1
     * width, bit 2 height, bit 4 config, which then is ARGB_8888).
     */
    public static Bitmap toBitmap(Drawable drawable, int width, int height, Bitmap.Config config, int mask) {
        Bitmap.Config useConfig = (mask & 4) != 0 || config == null ? Bitmap.Config.ARGB_8888 : config;
        Bitmap bitmap = BitmapUtil.toBitmap(drawable, useConfig);
        int w = (mask & 1) != 0 ? bitmap.getWidth() : width;
        int h = (mask & 2) != 0 ? bitmap.getHeight() : height;
        return w == bitmap.getWidth() && h == bitmap.getHeight() ? bitmap : Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * True once the activity is finishing or destroyed: callers put up their exit dialogs only while it is not, and
     * finish straight away otherwise.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** The nearest view around the given one that takes its colour changes, or null. */
    public static IntListener read(View view) {
        for (android.view.ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof IntListener) {
                return (IntListener) parent;
            }
        }
        return null;
    }

    /** The given handler, or one on the main thread when there is none. */
    public static Handler wrapHandler(Handler handler) {
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    // ---- collections ----

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    /** Puts each pair's first to its second in destination. */
    public static <K, V> Map<K, V> toMap(Iterable<Pair<K, V>> pairs, Map<K, V> destination) {
        for (Pair<K, V> pair : pairs) {
            destination.put(pair.first, pair.second);
        }
        return destination;
    }

    /** The class a class reference stands for, boxed when it is a primitive type. */
    public static Class<?> javaObjectType(KClass<?> type) {
        Class<?> jClass = ((TargetClassProvider) type).getTargetClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        if (jClass == void.class) {
            return Void.class;
        }
        // an element of a new primitive array, read back, is its boxed zero
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(jClass, 1), 0).getClass();
    }

    /** A fixed-size list view of the array. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return items.length > 0 ? Arrays.asList(items) : Collections.<T>emptyList();
    }

    /** A new mutable list holding the array's items. */
    @SafeVarargs
    public static <T> ArrayList<T> asList(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    @SafeVarargs
    public static <T> Set<T> toSet(T... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    public static <T> void sort(List<T> list, java.util.Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    /** Index of the item in the array, -1 when absent. */
    public static <T> int indexOf(T[] items, T item) {
        for (int i = 0; i < items.length; i++) {
            if (item == null ? items[i] == null : item.equals(items[i])) {
                return i;
            }
        }
        return -1;
    }

    /** Initial capacity of a hash map that holds expectedSize entries without rehashing. */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) ((float) expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // ---- values ----

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The value, after checking it is there. */
    public static <T> T verify(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(StringDecoder.decode(name));
        }
        return value;
    }

    /** Compares two values, null first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static int floorMod(int a, int b) {
        return Math.floorMod(a, b);
    }

    public static long floorMod(long a, long b) {
        return Math.floorMod(a, b);
    }

    public static int interpolateInt(float fraction, int start, int end) {
        return (int) (start + fraction * (end - start));
    }

    // ---- config maps: the value at a path of keys through nested maps ----

    public static int getInt(Map<String, ?> map, int defValue, String... keys) {
        Object value = map == null ? null : Ext.getNested(map, keys);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public static boolean getBoolean(Map<String, ?> map, boolean defValue, String... keys) {
        Object value = map == null ? null : Ext.getNested(map, keys);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public static String getString(Map<String, ?> map, String defValue, String... keys) {
        Object value = map == null ? null : Ext.getNested(map, keys);
        return value instanceof String ? (String) value : defValue;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMap(Map<String, ?> map, Map<String, ?> defValue, String... keys) {
        Object value = map == null ? null : Ext.getNested(map, keys);
        return (Map<String, Object>) (value instanceof Map ? value : defValue);
    }

    @SuppressWarnings("unchecked")
    public static List<Object> getList(Map<String, ?> map, List<?> defValue, String... keys) {
        Object value = map == null ? null : Ext.getNested(map, keys);
        return (List<Object>) (value instanceof List ? value : defValue);
    }

    // ---- streams and threads ----

    /** The whole text of the reader. */
    public static String readAll(Reader reader) throws IOException {
        StringWriter out = new StringWriter();
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        return out.toString();
    }

    /** Closes the resource; a failure while closing is added to the failure that ended the work. */
    public static void closeQuietly(Object resource, Throwable cause) throws Exception {
        if (!(resource instanceof AutoCloseable)) {
            return;
        }
        if (cause == null) {
            ((AutoCloseable) resource).close();
            return;
        }
        try {
            ((AutoCloseable) resource).close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }

    public static ImageHeaderParser.ImageType getImageType(List<ImageHeaderParser> parsers, InputStream stream,
            ArrayPool arrayPool) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, stream, arrayPool);
    }

    public static ThreadPoolExecutor createExecutor(int corePoolSize, int maxPoolSize, long keepAliveSeconds) {
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /** Steps on config maps and streams. */
    public static final class Ext {

        private Ext() {
        }

        /** The value under the last key, walking through the maps under the keys before it; null when absent. */
        @SuppressWarnings("unchecked")
        public static Object getNested(Map<String, ?> map, String... keys) {
            if (keys.length == 0) {
                return null;
            }
            Map<String, ?> current = map;
            for (int i = 0; i < keys.length - 1; i++) {
                Object next = current.get(keys[i]);
                if (!(next instanceof Map)) {
                    return null;
                }
                current = (Map<String, ?>) next;
            }
            return current.get(keys[keys.length - 1]);
        }

        /** The gzip-compressed stream, uncompressed. */
        public static InputStream decompress(InputStream in) throws IOException {
            return new GZIPInputStream(in);
        }
    }

    /** The empty list under the name some callers use. */
    public static final class Lists {

        /** The empty list. */
        @SuppressWarnings("rawtypes")
        public static final List EMPTY = java.util.Collections.EMPTY_LIST;

        private Lists() {
        }
    }

    /** Array steps. */
    public static final class ArrayOps {

        private ArrayOps() {
        }

        public static <T> boolean contains(T[] items, T item) {
            return CollectionUtils.indexOf(items, item) >= 0;
        }
    }

    /** Instance form of small helpers. */
    public static final class Companion {

        private Companion() {
        }

        /** The given amount as a float. */
        public float getDuration(int value) {
            return value;
        }
    }

    public static IntKeyframeAnimation parseIntAnimation(JsonReader reader, Composition composition) throws IOException {
        return new IntKeyframeAnimation(KeyframeParser.parse(reader, composition, 1f, ValueParsers.INT, false));
    }

    public static FloatKeyframeAnimation parseFloatAnimation(JsonReader reader, Composition composition) throws IOException {
        return parseFloatAnimation(reader, composition, true);
    }

    public static FloatKeyframeAnimation parseFloatAnimation(JsonReader reader, Composition composition, boolean isDp) throws IOException {
        return new FloatKeyframeAnimation(KeyframeParser.parse(reader, composition, isDp ? PathOps.getDensity() : 1f, ValueParsers.FLOAT, false));
    }

    public static PointAnimation parsePointAnimation(JsonReader reader, Composition composition) throws IOException {
        return new PointAnimation(KeyframeParser.parse(reader, composition, PathOps.getDensity(), ValueParsers.POINT, true));
    }

    public static PathKeyframeList parseShape(JsonReader reader, Composition composition) throws IOException {
        return new PathKeyframeList(KeyframeParser.parse(reader, composition, PathOps.getDensity(), ValueParsers.DEFAULT, false));
    }

    public static <T> List<Keyframe<T>> parseList(JsonReader reader, Composition composition, ValueReader valueReader) throws IOException {
        return KeyframeParser.parse(reader, composition, 1f, valueReader, false);
    }
}
