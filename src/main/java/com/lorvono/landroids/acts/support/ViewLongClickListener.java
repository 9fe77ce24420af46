package com.lorvono.landroids.acts.support;

import android.view.View;

public final class ViewLongClickListener implements AppListAdapter.OnItemLongClickListener {
  public final ApkManagerFragment host;

  public ViewLongClickListener(ApkManagerFragment host) {
    this.host = host;
  }

  @Override
  public final boolean onItemLongClick(View view, int position) {
    ApkManagerFragment.showApkInfoDialog(host, view, position);
    return false;
  }
}
