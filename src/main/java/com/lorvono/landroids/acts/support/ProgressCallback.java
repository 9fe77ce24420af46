/*
 * Two-argument callback bound to a ColorChooserView: it shows the integer in the view's value text
 * and passes the boolean to dispatchColor.
 */
package com.lorvono.landroids.acts.support;

public final class ProgressCallback extends LambdaBase implements Progress2Callback<Integer, Boolean, NoResult> {
    public final ColorChooserView owner;

    @Override // com.lorvono.landroids.acts.support.Progress2Callback
    public NoResult invoke(Integer value, Boolean flag) {
        int intValue = ((Number) value).intValue();
        boolean booleanValue = ((Boolean) flag).booleanValue();
        ColorChooserView colorChooserView = this.owner;
        colorChooserView.binding.valueText.setText(String.valueOf(intValue));
        ColorChooserView.dispatchColor(colorChooserView, booleanValue);
        return NoResult.INSTANCE;
    }

    public ProgressCallback(ColorChooserView colorChooserView) {
        super(2);
        this.owner = colorChooserView;
    }
}
