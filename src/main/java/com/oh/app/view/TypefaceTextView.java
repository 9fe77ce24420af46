/*
 * A text view that switches to a custom typeface named in its layout. The constructor reads the
 * name, prefixes it with a fixed decoded string and passes the result to TypefaceLoader.load. A
 * non-null result becomes the typeface; otherwise the default stays.
 */
package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.TypefaceLoader;
import com.oh.app.common.R;

import java.util.LinkedHashMap;

public final class TypefaceTextView extends AppCompatTextView {
  public TypefaceTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
    Preconditions.checkParameterNotNull(context, StringDecoder.decode(""));
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    // Skipped in the layout editor and when the view is built with no attributes, so no attributes
    // are read in those cases.
    if (!isInEditMode() && attributeSet != null) {
      TypedArray obtainStyledAttributes =
        context.obtainStyledAttributes(attributeSet, R.styleable.TypefaceTextView);
      String string = obtainStyledAttributes.getString(R.styleable.TypefaceTextView_typeface_name);
      // Recycled before loading, since only the name string is needed after this point.
      obtainStyledAttributes.recycle();
      if (string != null) {
        TypefaceLoader typefaceLoader2 = TypefaceLoader.INSTANCE;
        Typeface typeface = TypefaceLoader.load(Preconditions.concat(StringDecoder.decode(""), string));
        // A null typeface leaves the view's current typeface unchanged.
        if (typeface != null) {
          setTypeface(typeface);
        }
      }
    }
  }
}
