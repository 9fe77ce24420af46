package com.lorvono.landroids.acts.support;

import androidx.core.util.DebugUtils;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Collection helpers, and the config-reading and screen helpers reached through {@link #configReader}. */
public final class CollectionHelpers {

    public static final Reader configReader = new Reader();

    private CollectionHelpers() {
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int count) {
        return CollectionsKt.take(items, count);
    }

    /** Static steps on arrays and objects. */
    public static final class ConfigReader {

        private ConfigReader() {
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
    }

    /** Resource and screen helpers used through {@link #configReader}. */
    public static final class Reader {

        private Reader() {
        }

        public void showDialog(BaseDialogActivity activity, Checkable shown, DialogModel model) {
            CollectionUtils.showModel(activity, shown, model);
        }

        public void removeListener(BaseDialogActivity activity, Checkable shown) {
            CollectionUtils.unregister(activity, shown);
        }

        public int dpToPx(int dp) {
            return Math.round(ScreenUtils.dp(dp));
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
