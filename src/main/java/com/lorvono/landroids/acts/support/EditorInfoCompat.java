/*
 * Fills an EditorInfo with the text around the selection and the accepted content MIME types
 * across Android versions. On newer APIs the platform setter or field is used; on older ones the
 * values go into the extras Bundle under the KEY_ constants, creating the Bundle when missing.
 * setInitialSurroundingText cuts long text to a 2048-character window around the selection, keeps
 * surrogate pairs whole, and stores null text with zero offsets for password fields or selections
 * outside the text. getContentMimeTypes reads back from the same keys and never returns null.
 */
package com.lorvono.landroids.acts.support;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

public final class EditorInfoCompat {

    /**
     * Bundle keys used below API 25 for MIME types and below API 30 for surrounding text; MIME
     * types are written under both type keys, and the legacy key is read only when the current one
     * is absent.
     */
    public static final String KEY_CONTENT_MIME_TYPES = Strings.decode("");
    public static final String KEY_CONTENT_MIME_TYPES_LEGACY = Strings.decode("");
    public static final String KEY_SURROUNDING_TEXT = Strings.decode("");
    public static final String KEY_SURROUNDING_START = Strings.decode("");
    public static final String KEY_SURROUNDING_END = Strings.decode("");

    /**
     * Text up to this many characters is stored whole; longer text is cut to this many characters
     * at most.
     */
    private static final int MEMORY_EFFICIENT_TEXT_LENGTH = 2048;
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static void setInitialSurroundingText(EditorInfo editorInfo,
                                                 CharSequence initialSurroundingText) {
        // Delegates to the platform setter, passing 0 as the position of this text within the
        // editor's content.
        if (Build.VERSION.SDK_INT >= 30) {
            editorInfo.setInitialSurroundingSubText(initialSurroundingText, 0);

            return;
        }

        // Below API 30, null text is rejected here, before any offset is read.
        if (initialSurroundingText == null) {
            throw new NullPointerException();
        }

        if (Build.VERSION.SDK_INT >= 30) {
            editorInfo.setInitialSurroundingSubText(initialSurroundingText, 0);
            return;
        }

        // The selection may be reversed, so order its ends first.
        final int initialSelStart = Math.min(editorInfo.initialSelStart, editorInfo.initialSelEnd);
        final int initialSelEnd = Math.max(editorInfo.initialSelStart, editorInfo.initialSelEnd);
        final int textLength = initialSurroundingText.length();

        // A selection starting before 0 or ending past the text can't be placed in it;
        // EditorInfo's default offsets of -1 also land here.
        if (initialSelStart < 0 || initialSelEnd > textLength) {
            EditorInfoCompat.putSurroundingText(editorInfo, null, 0, 0);

            return;
        }

        final int inputType = editorInfo.inputType;
        // Masking keeps only the class and variation bits, so password types match regardless of
        // flags such as TYPE_TEXT_FLAG_MULTI_LINE.
        final int variation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);

        if (variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || variation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || variation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
            EditorInfoCompat.putSurroundingText(editorInfo, null, 0, 0);

            return;
        }

        if (textLength <= MEMORY_EFFICIENT_TEXT_LENGTH) {
            // Here we know the whole text fits into the memory budget
            EditorInfoCompat.putSurroundingText(editorInfo, initialSurroundingText,
                    initialSelStart,
                    initialSelEnd);
            return;
        }

        final int selectionLength = initialSelEnd - initialSelStart;
        // A selection longer than half the budget is left out of the cached text.
        final int keptSelectionLength = selectionLength > 1024 ? 0 : selectionLength;
        final int budget = MEMORY_EFFICIENT_TEXT_LENGTH - keptSelectionLength;
        // Text before the selection may take up to 80% of the budget, text after it gets the rest.
        int rightMargin = Math.min(initialSurroundingText.length() - initialSelEnd,
                budget - Math.min(initialSelStart, (int) (budget * 0.8)));
        // Example: text of 5000 chars, selection 3000..3010 gives budget 2038, left cap 1630,
        // rightMargin min(1990, 408) = 408, leftMargin min(3000, 1630) = 1630, so chars 1370..3418
        // are kept, 2048 in all.
        int leftMargin = Math.min(initialSelStart, budget - rightMargin);

        // Index in the original text where the cached range starts.
        int leftMarginAdjusted = initialSelStart - leftMargin;

        // Don't cut a surrogate pair in half at either border.
        if (isSurrogateAt(initialSurroundingText, leftMarginAdjusted, SUR_LOW))
        {
           // The first kept char is the low half of a pair whose high half lies outside, so the
           // range starts one char later and the left part shrinks by one.
           leftMarginAdjusted += 1;
           leftMargin -= 1;
        }
        if (isSurrogateAt(initialSurroundingText, initialSelEnd + rightMargin - 1, SUR_HIGH))
        {
            // The last kept char is a high half whose low half lies beyond the range, so it is
            // dropped.
            rightMargin -= 1;
        }

        final int cacheLength = leftMargin + keptSelectionLength + rightMargin;
        CharSequence cachedText = keptSelectionLength != selectionLength ?
                // The selection was dropped: join the text before and after it.
                TextUtils.concat(initialSurroundingText.subSequence(leftMarginAdjusted, leftMarginAdjusted + leftMargin), initialSurroundingText.subSequence(initialSelEnd, rightMargin + initialSelEnd)) :
                // The selection is kept: take one contiguous range around it.
                initialSurroundingText.subSequence(leftMarginAdjusted, cacheLength + leftMarginAdjusted);

        // Offsets are relative to cachedText: the selection starts after leftMargin chars, and a
        // dropped selection becomes an empty range at leftMargin.
        EditorInfoCompat.putSurroundingText(editorInfo, cachedText,
                leftMargin,
                keptSelectionLength + leftMargin);
    }

    /**
     * Mode values telling isSurrogateAt which surrogate half to test.
     */
    private static final int SUR_HIGH = 1;
    private static final int SUR_LOW = 0;

    /**
     * Tests the char at index for a low (SUR_LOW) or high (SUR_HIGH) surrogate; any other mode
     * gives false. The index must be inside the text, or charAt throws.
     */
    public static boolean isSurrogateAt(CharSequence text, int index, int mode) {
        switch (mode) {
            case SUR_LOW:
                return Character.isLowSurrogate(text.charAt(index));
            case SUR_HIGH:
                return Character.isHighSurrogate(text.charAt(index));
            default:
                return false;
        }
    }

    /**
     * API 25 and up reads the platform field; older versions read extras, current key first, and
     * any missing source gives EMPTY_STRING_ARRAY.
     */
    public static String[] getContentMimeTypes(EditorInfo editorInfo) {
        if (Build.VERSION.SDK_INT >= 25) {
            return editorInfo.contentMimeTypes != null ? editorInfo.contentMimeTypes : EMPTY_STRING_ARRAY;
        }

        if (editorInfo.extras == null) {
            return EMPTY_STRING_ARRAY;
        }

        String[] result = editorInfo.extras.getStringArray(KEY_CONTENT_MIME_TYPES);

        if (result == null) {
            result = editorInfo.extras.getStringArray(KEY_CONTENT_MIME_TYPES_LEGACY);
        }

        return result != null ? result : EMPTY_STRING_ARRAY;
    }

    /**
     * Writes the text and both offsets into extras; null text is stored as null, overwriting any
     * value already under that key.
     */
    public static void putSurroundingText(EditorInfo editorInfo,
                                          CharSequence surroundingText, int selectionStart, int selectionEnd) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        final CharSequence cacheSurroundingText;

        if (surroundingText != null) {
            // Copy the text so the cached value doesn't depend on the caller's object.
            cacheSurroundingText = new SpannableStringBuilder(surroundingText);
        } else {
            cacheSurroundingText = null;
        }
        editorInfo.extras.putCharSequence(KEY_SURROUNDING_TEXT, cacheSurroundingText);
        editorInfo.extras.putInt(KEY_SURROUNDING_START, selectionStart);
        editorInfo.extras.putInt(KEY_SURROUNDING_END, selectionEnd);
    }

    /**
     * API 25 and up sets the platform field directly; older versions store the same array under
     * both keys so readers of either find it.
     */
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        if (Build.VERSION.SDK_INT >= 25) {
            editorInfo.contentMimeTypes = contentMimeTypes;
            return;
        }

        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }

        editorInfo.extras.putStringArray(KEY_CONTENT_MIME_TYPES, contentMimeTypes);
        editorInfo.extras.putStringArray(KEY_CONTENT_MIME_TYPES_LEGACY, contentMimeTypes);
    }
}
