/*
 * Builds one tool entry. The constructor inflates a fixed layout into this ConstraintLayout and
 * reads the background, title and icon from the view's XML attributes. It then pushes those values
 * into the inflated children, giving the same icon drawable to both the small and the large icon
 * view. Clicks go through setClickListener, which wraps the provider in a ClickForwarder.
 */
package com.oh.minitools.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.oh.minitools.R;

public final class ToolsItemView extends ConstraintLayout {

    public TextView titleView;
    public ImageView iconView;
    public ImageView largeIconView;

    public String title;
    public Drawable iconDrawable;
    public Drawable backgroundDrawable;

    public ToolsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNull(context, StringDecoder.decrypt(""));
        // Passing true attaches the inflated children directly to this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.item_tool_entry, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MiniToolsView);
        backgroundDrawable = typedArray.getDrawable(R.styleable.MiniToolsView_tool_bg);
        title = typedArray.getString(R.styleable.MiniToolsView_tool_title);
        iconDrawable = typedArray.getDrawable(R.styleable.MiniToolsView_tool_icon);
        // The array is recycled only after all three values are read, because a recycled
        // TypedArray must not be read again.
        typedArray.recycle();
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
        largeIconView = findViewById(R.id.iv_icon_large);
        // A missing tool_bg attribute yields null here, which leaves the view without a
        // background.
        setBackgroundDrawable(backgroundDrawable);
        // The null checks let the constructor work with a layout that lacks any of these ids. A
        // missing attribute just passes null and leaves that child empty.
        if (titleView != null) {
            titleView.setText(title);
        }
        if (iconView != null) {
            iconView.setImageDrawable(iconDrawable);
        }
        if (largeIconView != null) {
            largeIconView.setImageDrawable(iconDrawable);
        }
    }

    public final void setClickListener(ResultProvider<NoResult> clickListener) {
        Preconditions.checkNotNull(clickListener, StringDecoder.decrypt(""));
        // A View holds a single OnClickListener, so calling this again replaces the earlier
        // listener.
        setOnClickListener(new ClickForwarder(clickListener));
    }
}
