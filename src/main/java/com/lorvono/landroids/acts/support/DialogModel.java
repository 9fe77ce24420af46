/*
 * Holds the data for one dialog as an immutable value: a key, a title, a message, an action, a tag
 * and a listener. The constructor checks all six fields for null. equals, hashCode and toString
 * all cover all six fields, so two models built from equal parts compare equal and hash alike.
 */
package com.lorvono.landroids.acts.support;

public final class DialogModel {

    public final String key;
    public final CharSequence title;
    public final CharSequence message;
    public final String action;
    public final String tag;
    public final ResultProvider<NoResult> listener;

    public DialogModel(
            String key, CharSequence title, CharSequence message, String action, String tag,
            ResultProvider<NoResult> listener
    ) {
        // Every field is checked before any is assigned. hashCode relies on these checks, because
        // it dereferences key, title, message and listener directly.
        Preconditions.checkNotNull(key, StringDecoder.decode(""));
        Preconditions.checkNotNull(title, StringDecoder.decode(""));
        Preconditions.checkNotNull(message, StringDecoder.decode(""));
        Preconditions.checkNotNull(action, StringDecoder.decode(""));
        Preconditions.checkNotNull(tag, StringDecoder.decode(""));
        Preconditions.checkNotNull(listener, StringDecoder.decode(""));
        this.key = key;
        this.title = title;
        this.message = message;
        this.action = action;
        this.tag = tag;
        this.listener = listener;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so the instanceof test accepts only other DialogModel instances.
        if (!(other instanceof DialogModel)) {
            return false;
        } else {
            DialogModel that = (DialogModel) other;
            // Compares field by field in declaration order and stops at the first mismatch. The
            // listener is compared with its own equals, so two different listener objects usually
            // make the models unequal.
            return Preconditions.equal(this.key, that.key) &&
                    Preconditions.equal(this.title, that.title) &&
                    Preconditions.equal(this.message, that.message) &&
                    Preconditions.equal(this.action, that.action) &&
                    Preconditions.equal(this.tag, that.tag) &&
                    Preconditions.equal(this.listener, that.listener);
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields together in the same order as equals. Each step adds the field's hash
        // to the running value and then multiplies by 31, starting from key.hashCode() * 31.
        int hash = key.hashCode() * 31;
        hash = (title.hashCode() + hash) * 31;
        hash = (message.hashCode() + hash) * 31;
        // action and tag are folded in through StringBuilders.hashStep, which is given the running
        // hash and the multiplier 31.
        hash = StringBuilders.hashStep(action, hash, 31);
        hash = StringBuilders.hashStep(tag, hash, 31);
        // The listener's hash is added last with no multiplication after it.
        hash = listener.hashCode() + hash;
        return hash;
    }

    @Override
    public String toString() {
        // Decoded labels are interleaved with the field values, and a closing ')' ends the text.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(""));
        StringBuilders.appendValue(stringBuilder, key, "");
        stringBuilder.append(title);
        stringBuilder.append(StringDecoder.decode(""));
        stringBuilder.append(message);
        stringBuilder.append(StringDecoder.decode(""));
        StringBuilders.appendValue(stringBuilder, action, "");
        StringBuilders.appendValue(stringBuilder, tag, "");
        stringBuilder.append(listener);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
