/*
 * Six shared presets each hold three ratios, three offsets and three weights; the constructor
 * fills default values, and the static initializer then alters each preset once. The apply helpers
 * overwrite fixed slots of a preset's arrays, so a later call wins over an earlier one. Each
 * preset in the static block gets an offset pattern and then either the low or the high ratio
 * pair. Weights are not touched by this file and stay 0.24, 0.52, 0.24, which sum to 1.
 */
package com.lorvono.landroids.acts.support;

public final class ColorPreset {
    public static final ColorPreset DEFAULT = new ColorPreset();

    public static final ColorPreset LIGHT = new ColorPreset();

    public static final ColorPreset DARK = new ColorPreset();

    public static final ColorPreset HIGHLIGHT = new ColorPreset();

    public static final ColorPreset SOFT = new ColorPreset();

    public static final ColorPreset MUTED = new ColorPreset();

    static {
        // DEFAULT ends with offsets {0.55, 0.74, 1.0} and ratios {0.35, 1.0, 1.0}, since only
        // slots 0 and 1 are overwritten.
        DEFAULT.offsets[0] = 0.55f;
        DEFAULT.offsets[1] = 0.74f;
        applyLowRatios(DEFAULT);

        applyOffsets(LIGHT);
        applyLowRatios(LIGHT);

        DARK.offsets[1] = 0.26f;
        DARK.offsets[2] = 0.45f;
        applyLowRatios(DARK);

        HIGHLIGHT.offsets[0] = 0.55f;
        HIGHLIGHT.offsets[1] = 0.74f;
        applyHighRatios(HIGHLIGHT);

        // SOFT ends with offsets {0.3, 0.5, 0.7} and ratios {0.0, 0.3, 0.4}.
        applyOffsets(SOFT);
        applyHighRatios(SOFT);

        MUTED.offsets[1] = 0.26f;
        MUTED.offsets[2] = 0.45f;
        applyHighRatios(MUTED);
    }

    /**
     * Overwrites only slots 0 and 1; slot 2 keeps its current value, which is 1.0 for a freshly
     * constructed preset.
     */
    public static void applyLowRatios(ColorPreset preset) {
        preset.ratios[0] = 0.35f;
        preset.ratios[1] = 1.0f;
    }

    /**
     * Touches only slots 1 and 2, so slot 0 keeps the constructor's 0.0; for example, HIGHLIGHT
     * ends with ratios {0.0, 0.3, 0.4}.
     */
    public static void applyHighRatios(ColorPreset preset) {
        preset.ratios[1] = 0.3f;
        preset.ratios[2] = 0.4f;
    }

    public static void applyOffsets(ColorPreset preset) {
        preset.offsets[0] = 0.3f;
        preset.offsets[1] = 0.5f;
        preset.offsets[2] = 0.7f;
    }

    public final float[] ratios = new float[3];

    public final float[] offsets = new float[3];

    public final float[] weights = new float[3];

    public boolean visible = true;

    /**
     * Ratios and offsets start evenly spaced at 0, 0.5 and 1, and visible starts true from its
     * field initializer.
     */
    public ColorPreset() {
        ratios[0] = 0.0f;
        ratios[1] = 0.5f;
        ratios[2] = 1.0f;

        offsets[0] = 0.0f;
        offsets[1] = 0.5f;
        offsets[2] = 1.0f;

        weights[0] = 0.24f;
        weights[1] = 0.52f;
        weights[2] = 0.24f;
    }
}
