package com.lorvono.landroids.acts.support;

/** One font file of a resource font family. */
public class FontFileInfo {
    public final String path;
    public final int weight;
    public final boolean italic;
    public final String variationSettings;
    public final int ttcIndex;
    public final int resourceId;

    public FontFileInfo(String path, int weight, boolean italic, String variationSettings, int ttcIndex, int resourceId) {
        this.path = path;
        this.weight = weight;
        this.italic = italic;
        this.variationSettings = variationSettings;
        this.ttcIndex = ttcIndex;
        this.resourceId = resourceId;
    }
}
