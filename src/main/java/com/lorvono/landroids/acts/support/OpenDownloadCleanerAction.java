/*
 * An action that, when invoked, starts DownloadCleanerActivity from the activity of the given
 * ModulesView. It does nothing if the view has no activity, and it returns NoResult.INSTANCE in
 * both cases.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.eemain.home.board.ModulesView;
import com.oh.app.mccmodules.downloadcleaner.DownloadCleanerActivity;

public final class OpenDownloadCleanerAction extends LambdaBase implements ResultProvider<NoResult> {
   public final ModulesView view;

   public OpenDownloadCleanerAction(ModulesView view) {
      super(0);
      this.view = view;
   }

   public NoResult invoke() {
      if (this.view.getActivity() != null) {
         Activity activity = this.view.getActivity();
         Preconditions.checkNotNull(activity);
         activity.startActivity(new Intent(this.view.getActivity(), DownloadCleanerActivity.class));
      }

      return NoResult.INSTANCE;
   }
}
