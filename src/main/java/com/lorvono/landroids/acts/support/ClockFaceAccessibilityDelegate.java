package com.lorvono.landroids.acts.support;

import android.os.Build;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.timepicker.ClockFaceView;

public class ClockFaceAccessibilityDelegate extends AccessibilityDelegateBase {

  public final ClockFaceView clockFaceView;

  public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
    this.clockFaceView = clockFaceView;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityHost info) {
    originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    int position = (Integer) host.getTag(R.id.material_value_index);
    if (position > 0) {
      View previousVirtualView = clockFaceView.㬲.get(position - 1);
      if (Build.VERSION.SDK_INT >= 22) {
        info.nodeInfo.setTraversalAfter(previousVirtualView);
      }
    }
    info.setCollectionItemInfo(
        AccessibilityHost.ItemInfo.create(
            0, 1, position, 1,
            false, host.isSelected()));
  }
}
