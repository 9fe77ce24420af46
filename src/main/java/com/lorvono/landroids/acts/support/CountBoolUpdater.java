/*
 * Two-argument callback that writes the count into the owner's value text view, then passes the
 * flag to ColorChooserView.dispatchColor and returns NoResult.INSTANCE.
 */
package com.lorvono.landroids.acts.support;

public final class CountBoolUpdater extends LambdaBase implements Progress2Callback<Integer, Boolean, NoResult> {
    public final ColorChooserView owner;

    @Override
    public NoResult invoke(Integer count, Boolean flag) {
        int intValue = ((Number) count).intValue();
        boolean booleanValue = (Boolean) flag;
        this.owner.binding.valueView.setText(String.valueOf(intValue));
        ColorChooserView.dispatchColor(this.owner, booleanValue);
        return NoResult.INSTANCE;
    }

    public CountBoolUpdater(ColorChooserView owner) {
        // The arity 2 given to LambdaBase matches the two parameters of invoke.
        super(2);
        this.owner = owner;
    }
}
