package com.lorvono.landroids.acts.support;

import androidx.core.util.DebugUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** Collection helpers, and the config-reading and screen helpers reached through {@link #configReader}. */
public final class CollectionHelpers {

    public static final Reader configReader = new Reader();
    public static final Reader reader = configReader;

    private CollectionHelpers() {
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int count) {
        return CollectionsKt.take(items, count);
    }

    /** Static steps on arrays, values and config maps. */
    public static final class ConfigReader {

        private ConfigReader() {
        }

        public static boolean contains(Object[] elements, Object element) {
            for (Object e : elements) {
                if (e == null ? element == null : e.equals(element)) {
                    return true;
                }
            }
            return false;
        }

        public static <T> Iterator<T> iterator(final T[] elements) {
            return new Iterator<T>() {
                private int index;

                @Override
                public boolean hasNext() {
                    return index < elements.length;
                }

                @Override
                public T next() {
                    if (index >= elements.length) {
                        throw new NoSuchElementException(String.valueOf(index));
                    }
                    return elements[index++];
                }
            };
        }

        /** The object's short class name and identity hash ("Name{1a2b3c}"), or "null". */
        public static void describe(Object object, StringBuilder sb) {
            DebugUtils.buildShortClassTag(object, sb);
        }

        public static boolean getBoolean(Map<String, ?> map, boolean defValue, String... keys) {
            return CollectionUtils.getBoolean(map, defValue, keys);
        }

        public static String getString(Map<String, ?> map, String defValue, String... keys) {
            return CollectionUtils.getString(map, defValue, keys);
        }

        public static int getInt(Map<String, ?> map, int defValue, String... keys) {
            return CollectionUtils.getInt(map, defValue, keys);
        }

        public static float dpToPx(float dp) {
            return ScreenUtils.dpToPx(dp);
        }

        /** Throws NullPointerException when the value is missing. */
        public static <T> T validate(T value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return value;
        }
    }

    /** Resource and screen helpers used through {@link #configReader}. */
    public static final class Reader {

        private Reader() {
        }

        public int getInt(Map<String, ?> map, int defValue, String... keys) {
            return CollectionUtils.getInt(map, defValue, keys);
        }

        public List<Object> getList(Map<String, ?> map, List<?> defValue, String... keys) {
            return CollectionUtils.getList(map, defValue, keys);
        }

        public void showDialog(BaseDialogActivity activity, Checkable shown, DialogModel model) {
            CollectionUtils.showModel(activity, shown, model);
        }

        public void removeListener(BaseDialogActivity activity, Checkable shown) {
            CollectionUtils.unregister(activity, shown);
        }

        public int dpToPx(int dp) {
            return Math.round(ScreenUtils.dpToPx(dp));
        }

        public String getString(int resId) {
            return AppContext.context.getString(resId);
        }

        /** The count as analytics text. */
        public String formatCount(int count) {
            return String.valueOf(count);
        }
    }
}
