/*
 * Runs an update check through ApkUpdater when the modules view has an activity and it is a
 * BaseDialogActivity; otherwise it does nothing. In both cases it returns NoResult.INSTANCE.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;

import com.oh.app.eemain.home.board.ModulesView;

public final class ModulesViewAction  extends Lambda implements ResultProvider<NoResult> {
  public final ModulesView view;

  @Override
  public NoResult invoke() {
    if ((view.getActivity()!=null)) {
      Activity activity=view.getActivity();
      if ((activity instanceof BaseDialogActivity)) {
        ApkUpdater.INSTANCE.checkForUpdate((BaseDialogActivity)activity);
      }

    }
    return NoResult.INSTANCE;
  }

  public ModulesViewAction(ModulesView view) {
    super(0);
    this.view=view;
  }
}
