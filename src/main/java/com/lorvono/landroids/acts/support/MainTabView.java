/*
 * A tab item view that inflates a layout with two stacked text labels and an icon container.
 * Callers can cross-fade between the labels or switch the tab between a selected and an unselected
 * look. The title is written to both labels, so either one shows it. The icon follows fill and
 * selection changes only after setTabIconView has run.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oh.app.R;

public final class MainTabView
    extends RelativeLayout
{
  public final ViewGroup iconContainer;
  public final TextView titleLabel;
  public final TextView titleLabelBackground;
  /**
   * Stays null until setTabIconView is called, and both state setters skip the icon while it is
   * null.
   */
  public BaseShapeView tabIcon;

  public final void setFillAlpha(float alpha)
  {
    this.titleLabel.setTextColor(ContextColors.getColor(getContext(), R.color.primary_green));
    this.titleLabel.setAlpha(alpha);
    // The two label alphas always add up to 1. For example, alpha 0.25 gives the label 0.25, the
    // background 0.75 and an icon fill of (int)63.75 = 63.
    this.titleLabelBackground.setAlpha(1 - alpha);

    if (this.tabIcon != null) {
      this.tabIcon.setFillAlpha((int)(alpha * 255.0F));
    }
  }

  public final void setTabIconView(BaseShapeView view) {
    Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
    this.tabIcon = view;
    // Clearing first leaves the container holding exactly this one icon, so a repeated call
    // replaces the old icon instead of stacking another.
    this.iconContainer.removeAllViews();
    this.iconContainer.addView((View)view);
  }

  public final void setTitle(String title) {
    Intrinsics.checkNotNullParameter(title, StringDecoder.decode(""));
    this.titleLabel.setText((CharSequence)title);
    this.titleLabelBackground.setText((CharSequence)title);
  }

  public final void setUserSelected(boolean isSelected) {
    this.titleLabel.setTextColor(isSelected ? ContextColors.getColor(getContext(), R.color.primary_green) :
        Color.parseColor(StringDecoder.decode("")));
    // Undoes any partial cross-fade left by setFillAlpha, so only the front label is visible.
    this.titleLabel.setAlpha(1.0F);
    this.titleLabelBackground.setAlpha(0.0f);
    if (this.tabIcon != null)
      this.tabIcon.setPositive(isSelected);
  }

  // attrs is not passed on; bit 4 of defaultsMask selects the default style 0
  public MainTabView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask) {
    super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    LayoutInflater inflater = LayoutInflater.from(context);
    // Attaching to this before the lookups lets findViewById reach the inflated children, and a
    // missing id fails the null check that follows.
    inflater.inflate(R.layout.main_tab_layout, (ViewGroup)this, true);
    View view = findViewById(R.id.title_label);
    Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
    this.titleLabel = (TextView)view;
    view = findViewById(R.id.title_label_background);
    Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
    this.titleLabelBackground = (TextView)view;
    view = findViewById(R.id.icon_container_view);
    Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
    this.iconContainer = (ViewGroup)view;
  }
}
