package com.lorvono.landroids.acts.support;

/** The blue slider of a ColorChooserView: shows its value and hands the colour on. */
public final class BlueSliderCallback extends LambdaBase implements Progress2Callback<Integer, Boolean, NoResult> {
    public final ColorChooserView owner;

    @Override
    public NoResult invoke(Integer value, Boolean flag) {
        this.owner.binding.blueText.setText(String.valueOf(value.intValue()));
        ColorChooserView.dispatchColor(this.owner, flag.booleanValue());
        return NoResult.INSTANCE;
    }

    public BlueSliderCallback(ColorChooserView owner) {
        super(2);
        this.owner = owner;
    }
}
