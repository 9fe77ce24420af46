package com.lorvono.landroids.acts.support;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.mccmodules.callassistant.data.BlockedData;
import com.oh.app.view.ThreeStateView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class BlockedHistoryItem extends AbstractSectionItem {

  public final BlockedData.Item item;
  @SuppressLint("SimpleDateFormat")
  public final String dateText;
  public boolean checked;

  public BlockedHistoryItem(final BlockedData.Item item) {
    super();
    Preconditions.checkNotNull(item, StringDecoder.decode(""));
    this.item = item;
    this.dateText = new SimpleDateFormat(StringDecoder.decode("")).format(new Date(this.item.blockTime));
  }

  @Override
  public int getViewType() {
    return R.layout.call_assistant_blocked_history_item;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final View view, final AppListAdapter adapter) {
    Preconditions.checkNotNull(view, StringDecoder.decode(""));
    return new ViewHolder(view, adapter);
  }

  @Override
  public void onBindViewHolder(final AppListAdapter adapter, final RecyclerView.ViewHolder holder, final int position, final List payloads) {
    ViewHolder viewHolder = (ViewHolder) holder;
    Preconditions.checkNotNull(viewHolder, StringDecoder.decode(""));
    viewHolder.titleView.setText(TextUtils.isEmpty(item.name) ? item.phoneNumber : item.name);
    viewHolder.subtitleView.setText(item.phoneNumber);
    viewHolder.dateView.setText(dateText);
    viewHolder.stateView.setState(checked ? 0 : 1);
  }

  @Override
  public boolean equals(Object obj) {
    return this == obj;
  }

  @Override
  public int hashCode() {
    return BlockedHistoryItem.class.hashCode();
  }

  public static final class ViewHolder extends BaseClickHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final ThreeStateView stateView;

    public ViewHolder(final View view, final AppListAdapter<?> adapter) {
      super(view, adapter, false);
      Preconditions.checkNotNull(view, StringDecoder.decode(""));
      final View view2 = view.findViewById(R.id.title_label);
      Preconditions.checkParameterNotNull(view2, StringDecoder.decode(""));
      this.titleView = (TextView) view2;
      final View view3 = view.findViewById(R.id.subtitle_label);
      Preconditions.checkParameterNotNull(view3, StringDecoder.decode(""));
      this.subtitleView = (TextView) view3;
      final View view4 = view.findViewById(R.id.date_label);
      Preconditions.checkParameterNotNull(view4, StringDecoder.decode(""));
      this.dateView = (TextView) view4;
      final View view5 = view.findViewById(R.id.three_state_view);
      Preconditions.checkParameterNotNull(view5, StringDecoder.decode(""));
      this.stateView = (ThreeStateView) view5;
    }
  }
}
