/*
 * Tracks an animation's progress over a list of keyframes and turns it into a value of type A. The
 * constructor picks one of three KeyframeSet strategies by list size; setProgress clamps the new
 * progress to the keyframes' span, lets the set move its current keyframe, and notifies listeners;
 * getCurrentValue then converts progress within the current keyframe into a value through the
 * subclass's getValueAt, caching the result. setProgress must run for a new progress before values
 * are read, because a multi-keyframe set only changes its current keyframe inside
 * shouldInterpolate.
 */
package com.lorvono.landroids.acts.support;
import com.airbnb.lottie.L;
import com.airbnb.lottie.value.LottieValueCallback;

import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class Keyframes<K, A> {
    /**
     * Notified in index order whenever a progress change needs re-interpolation.
     */
    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public boolean isStopped = false;
    public LottieValueCallback<A> valueCallback;
    public float progress = 0.0f;
    public A cachedValue = null;
    /**
     * -1 marks startProgress and endProgress as not yet read from the keyframe set; each is
     * fetched on first use and then kept.
     */
    public float startProgress = -1.0f;
    public float endProgress = -1.0f;
    public final KeyframeSet<K> keyframes;

    public Keyframes(List<? extends Keyframe<K>> list) {
        // Empty, single and multi lists each get their own set, so the single case skips searching
        // and the empty case never touches a keyframe.
        keyframes = list.isEmpty() ? new EmptyKeyframes<>() : list.size() == 1 ? new SingleKeyframe<>(list) : new MultiKeyframes<>(list);
    }

    public void setValueCallback(LottieValueCallback<A> valueCallback2) {
        if (this.valueCallback != null && this.valueCallback == null) {
            throw null;
        }
        // A non-null callback bypasses the value cache in getCurrentValue, so every read
        // recomputes.
        this.valueCallback = valueCallback2;
    }

    public void setProgress(float newProgress) {
        // With no keyframes, progress is left unchanged and no listener fires.
        if (keyframes.isEmpty()) {
            return;
        }
        if (startProgress == -1.0f) {
            startProgress = keyframes.getStartProgress();
        }
        // Clamps into the keyframe span: for keyframes covering 0.2 to 0.8, setProgress(0.9)
        // stores 0.8 and setProgress(0.1) stores 0.2.
        if (newProgress < startProgress) {
            if (startProgress == -1.0f) {
                startProgress = keyframes.getStartProgress();
            }
            newProgress = startProgress;
        } else if (newProgress > getEndProgress()) {
            newProgress = getEndProgress();
        }
        // Unchanged progress returns before shouldInterpolate, so listeners are not told twice
        // about the same value.
        if (newProgress == progress) {
            return;
        }
        progress = newProgress;
        // shouldInterpolate may switch the current keyframe as a side effect, so it must run on
        // every real change even when no listener is notified.
        if (keyframes.shouldInterpolate(newProgress)) {
            notifyListeners();
        }
    }

    public float getEndProgress() {
        if (endProgress == -1.0f) {
            endProgress = keyframes.getEndProgress();
        }
        return endProgress;
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public Keyframe<K> getCurrentKeyframe() {
        // Wrapped in a Lottie trace section; an empty set throws IllegalStateException here.
        L.beginSection(Strings.decode(""));
        Keyframe<K> currentKeyframe = keyframes.getCurrentKeyframe();
        L.endSection(Strings.decode(""));
        return currentKeyframe;
    }

    /**
     * Fraction of the way through the current keyframe: for a keyframe from 0.2 to 0.6 and
     * progress 0.3, the result is 0.1 / 0.4 = 0.25. A stopped animation or a static keyframe gives
     * 0.
     */
    public float getLinearProgress() {
        if (isStopped) {
            return 0.0f;
        }
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0.0f;
        }
        return (progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    /**
     * Subclasses map a keyframe and an eased fraction within it to a concrete value.
     */
    public abstract A getValueAt(Keyframe<K> keyframe, float keyframeProgress);

    /**
     * In this class it is called only when the keyframe has both x and y interpolators, so
     * subclasses whose keyframes carry both must override it.
     */
    public A getValueWithInterpolators(Keyframe<K> keyframe, float linearProgress, float xProgress, float yProgress) {
        throw new UnsupportedOperationException(Strings.decode(""));
    }

    public A getCurrentValue() {
        float linearProgress = getLinearProgress();
        // Without a callback, the set reports whether progress and current keyframe match the last
        // check; isCacheValid records the new state as it answers, so it is asked once per read,
        // and not at all when a callback is set.
        if (valueCallback == null && keyframes.isCacheValid(linearProgress)) {
            return cachedValue;
        }
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        Interpolator interpolator = currentKeyframe.xInterpolator;
        // Separate x and y interpolators take the dedicated path with each eased fraction;
        // otherwise the keyframe's single interpolator is applied through getInterpolatedProgress.
        A valueWithInterpolators = (interpolator == null || currentKeyframe.yInterpolator == null) ? getValueAt(currentKeyframe, getInterpolatedProgress()) : getValueWithInterpolators(currentKeyframe, linearProgress, interpolator.getInterpolation(linearProgress), currentKeyframe.yInterpolator.getInterpolation(linearProgress));
        // Stored even when a callback is set, so the cache always holds the latest computed value.
        cachedValue = valueWithInterpolators;
        return valueWithInterpolators;
    }

    /**
     * Applies the keyframe's interpolator to the linear fraction; static keyframes return 0
     * without using it.
     */
    public float getInterpolatedProgress() {
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0.0f;
        }
        return currentKeyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public interface AnimationListener {
        void onValueChanged();
    }

    /**
     * Set for exactly one keyframe: it is always current, and a progress change needs
     * interpolation only when it is not static.
     */
    public static final class SingleKeyframe<T> implements KeyframeSet<T> {
        public final Keyframe<T> keyframe;
        public float cachedProgress = -1.0f;

        public SingleKeyframe(List<? extends Keyframe<T>> list) {
            this.keyframe = list.get(0);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        /**
         * The first call with a given progress records it and returns false; an immediate repeat
         * returns true.
         */
        @Override
        public boolean isCacheValid(float progress) {
            if (this.cachedProgress == progress) {
                return true;
            }
            this.cachedProgress = progress;
            return false;
        }

        @Override
        public float getEndProgress() {
            return this.keyframe.getEndProgress();
        }


        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.keyframe;
        }

        @Override
        public boolean shouldInterpolate(float progress) {
            return !this.keyframe.isStatic();
        }


        @Override
        public float getStartProgress() {
            return this.keyframe.getStartProgress();
        }
    }

    /**
     * Strategy the outer class uses to find the current keyframe, the progress span and whether
     * the cached value still holds.
     */
    public interface KeyframeSet<T> {
        boolean isEmpty();

        boolean isCacheValid(float progress);

        float getEndProgress();

        Keyframe<T> getCurrentKeyframe();

        boolean shouldInterpolate(float progress);

        float getStartProgress();
    }

    /**
     * Set for an empty list: it reports a span of 0 to 1 and never asks for interpolation, while
     * reading a keyframe or the cache state throws IllegalStateException, so values must not be
     * read from an empty Keyframes.
     */
    public static final class EmptyKeyframes<T> implements KeyframeSet<T> {
        public EmptyKeyframes() {
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public boolean isCacheValid(float progress) {
            throw new IllegalStateException(Strings.decode(""));
        }

        @Override
        public float getEndProgress() {
            return 1.0f;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException(Strings.decode(""));
        }

        @Override
        public boolean shouldInterpolate(float progress) {
            return false;
        }

        @Override
        public float getStartProgress() {
            return 0.0f;
        }
    }

    /**
     * Set for two or more keyframes, tracking which one holds the current progress.
     */
    public static final class MultiKeyframes<T> implements KeyframeSet<T> {
        public final List<? extends Keyframe<T>> keyframes;
        public Keyframe<T> currentKeyframe;
        public Keyframe<T> cachedCurrentKeyframe = null;
        public float cachedProgress = -1.0f;

        public MultiKeyframes(List<? extends Keyframe<T>> list) {
            this.keyframes = list;
            // currentKeyframe is still null during this first search, so no middle keyframe is
            // skipped.
            this.currentKeyframe = findKeyframe(0.0f);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        /**
         * Valid only when both the current keyframe and the progress match the previous call;
         * otherwise both are recorded.
         */
        @Override
        public boolean isCacheValid(float progress) {
            if (this.cachedCurrentKeyframe == this.currentKeyframe && this.cachedProgress == progress) {
                return true;
            }
            this.cachedCurrentKeyframe = this.currentKeyframe;
            this.cachedProgress = progress;
            return false;
        }

        @Override
        public float getEndProgress() {
            return this.keyframes.get(this.keyframes.size() - 1).getEndProgress();
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.currentKeyframe;
        }

        /**
         * Checks the last keyframe first, then scans the middle ones from the end toward index 1,
         * skipping the current keyframe, and falls back to the first without a range check. With
         * keyframes spanning 0-0.3, 0.3-0.6 and 0.6-1, progress 0.7 gives the last, 0.4 the middle
         * and 0.1 the first.
         */
        public final Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> lastKeyframe = this.keyframes.get(this.keyframes.size() - 1);
            if (progress >= lastKeyframe.getStartProgress()) {
                return lastKeyframe;
            }
            for (int index = this.keyframes.size() - 2; index >= 1; index--) {
                Keyframe<T> candidate = this.keyframes.get(index);
                if (this.currentKeyframe != candidate && candidate.containsProgress(progress)) {
                    return candidate;
                }
            }
            return this.keyframes.get(0);
        }

        @Override
        public boolean shouldInterpolate(float progress) {
            // Staying inside the current keyframe needs interpolation only if it is not static;
            // leaving it switches to the keyframe found for the new progress and always reports
            // true.
            if (this.currentKeyframe.containsProgress(progress)) {
                return !this.currentKeyframe.isStatic();
            }
            this.currentKeyframe = findKeyframe(progress);
            return true;
        }

        @Override
        public float getStartProgress() {
            return this.keyframes.get(0).getStartProgress();
        }
    }
}
