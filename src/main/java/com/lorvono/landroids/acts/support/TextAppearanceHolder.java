/*
 * Keeps the text drawing state for one SlotData: copies of its paint spec and of its shadow spec
 * when present, plus a typeface loaded through fontResolver's loader. Changing the typeface resets
 * the cached state version.
 */
package com.lorvono.landroids.acts.support;

public class TextAppearanceHolder {

    public final Color2 paintState = new Color2();

    /**
     * Only created when the params carry a shadow spec.
     */
    public final Color2 shadowState;

    public final SlotData params;
    public final Bone fontResolver;
    public FontHandle typeface;
    public StateCache stateCache = new StateCache();

    public TextAppearanceHolder(SlotData params,
                                Bone fontResolver) {
        if (fontResolver == null) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(""));
        }
        this.params = params;
        this.fontResolver = fontResolver;
        // shadowState is null exactly when params has no shadowSpec, so readers must check it
        // before use.
        this.shadowState = this.params.shadowSpec == null ? null : new Color2();
        this.paintState.copyFrom(this.params.paintSpec);
        if (this.shadowState != null) {
            this.shadowState.copyFrom(this.params.shadowSpec);
        }
        if (this.params.fontFamily == null) {
            setTypeface(null);
        } else {
            this.typeface = null;
            // The typeface field is cleared before setTypeface, so its identity check cannot skip
            // the loaded handle.
            setTypeface(fontResolver.loader.getAttachment(this.params.index, this.params.fontFamily));
        }
    }

    public void setTypeface(FontHandle typeface) {
        // Compares by identity: passing the current handle again leaves stateVersion unchanged.
        if (this.typeface == typeface) {
            return;
        }

        this.typeface = typeface;
        float textSize = fontResolver.loader.time;
        // Reset the cached state version.
        stateCache.stateVersion = 0;

    }

    @Override
    public String toString() {
        return params.name;
    }
}
