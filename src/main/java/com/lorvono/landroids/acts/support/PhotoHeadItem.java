/*
 * Header row of a photo list that shows a title and holds the PhotoItem rows grouped beneath it.
 * The adapter gets a TitleViewHolder from onCreateViewHolder, which looks up the title label in
 * the given view, and onBindViewHolder then writes the title into it. Children are added with
 * addItem and read through getChildCount and getChildItems. The group always reports itself as
 * expanded and ignores setExpanded.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class PhotoHeadItem extends AbstractSectionItem implements ExpandableGroup {

  public final String title;
  public final ArrayList<PhotoItem> items = new ArrayList();

  @Override
  public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
    // The cast expects the holder made by onCreateViewHolder; payloads are checked but not used,
    // so every bind rewrites the whole title.
    TitleViewHolder vh = (PhotoHeadItem.TitleViewHolder)holder;
    Preconditions.checkNotNull(adapter, StringDecoder.of(""));
    Preconditions.checkNotNull(vh, StringDecoder.of(""));
    Preconditions.checkNotNull(payloads, StringDecoder.of(""));
    vh.titleView.setText(this.title);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
    Preconditions.checkNotNull(view, StringDecoder.of(""));
    Preconditions.checkNotNull(adapter, StringDecoder.of(""));
    return new PhotoHeadItem.TitleViewHolder(view, adapter);
  }

  @Override
  public boolean equals(Object other) {
    return this == other;
  }

  /**
   * Every instance shares one hash while equals compares identity, so two headers with the same
   * title still count as different items.
   */
  @Override
  public int hashCode() {
    return PhotoHeadItem.class.hashCode();
  }

  @Override
  public boolean isExpanded() {
    return true;
  }

  @Override
  public void setExpanded(boolean expanded) {
  }

  public final void addItem(PhotoItem item) {
    Preconditions.checkNotNull(item, StringDecoder.of(""));
    this.items.add(item);
  }

  @Override
  public int getChildCount() {
    return this.items.size();
  }

  /**
   * Returns the live list, so later addItem calls show up in lists callers already hold.
   */
  @Override
  public List<PhotoItem> getChildItems() {
    return this.items;
  }


  /**
   * 获取 ViewType 的布局 ID
   *
   * @return 布局 ID
   */
  @Override
  public int getViewType() {
    return R.layout.photo_manager_head_item;
  }

  public final static class TitleViewHolder extends SelectableClickListener {
    public final TextView titleView;

    public TitleViewHolder(View view, AppListAdapter<?> adapter) {
      super(view, adapter);
      Preconditions.checkNotNull(view, StringDecoder.of(""));
      Preconditions.checkNotNull(adapter, StringDecoder.of(""));
      View found = view.findViewById(R.id.title_label);
      Preconditions.checkParameterNotNull(found, StringDecoder.of(""));
      this.titleView = (TextView)found;
    }
  }

  /**
   * The context is checked but not kept.
   */
  public PhotoHeadItem(Context context, String title) {
    Preconditions.checkNotNull(context, StringDecoder.of(""));
    Preconditions.checkNotNull(title, StringDecoder.of(""));
    this.title = title;
  }
}
