package com.lorvono.landroids.acts.support;

import android.view.View;

import java.util.Objects;

/** View helpers. */
public final class ViewSupport {

    private ViewSupport() {
    }

    public static void setElevation(View view, float elevation) {
        androidx.core.view.ViewCompat.setElevation(view, elevation);
    }

    /**
     * A view property kept under a tag key: read and written through the framework from
     * {@code fwMinSdkInclusive} on, through the view's tags from {@code compatMinSdkInclusive} on.
     */
    public abstract static class ViewTag {
        public final int key;
        public final Class type;
        public final int fwMinSdkInclusive;
        public final int compatMinSdkInclusive;

        public ViewTag(int key, Class type, int fwMinSdkInclusive, int compatMinSdkInclusive) {
            this.key = key;
            this.type = type;
            this.fwMinSdkInclusive = fwMinSdkInclusive;
            this.compatMinSdkInclusive = compatMinSdkInclusive;
        }

        public abstract Object getValue(View view);

        public abstract void setValue(View view, Object value);

        public boolean areContentsDifferent(Object originalValue, Object currentValue) {
            return !Objects.equals(originalValue, currentValue);
        }
    }
}
