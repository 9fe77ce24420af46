/*
 * Static launchers for the cleanup tools. Each one either starts a tool's activity or, when a
 * per-tool check passes, shows a completion page through DonePageUtils.showPrePage. Most launchers
 * send an event through EventLogger on the completion-page path when source and
 * SourceProvider.getSource() match decoded constants. Every launcher except showDonePage ends with
 * DonePageUtils.INSTANCE.preloadAds(), whichever branch ran. Started intents carry source,
 * AppConfig.CHANNEL and the current SourceProvider source as extras, except in openCpuCooler.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.oh.app.R;
import com.oh.app.mccmodules.batterysaver.BatterySaverScanActivity;
import com.oh.app.mccmodules.cpucooler.CpuDetailActivity;
import com.oh.app.mccmodules.cpucooler.CpuScanActivity;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.mccmodules.phoneboost.PhoneBoostScanActivity;

public final class ToolLauncher
{
  // 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
  public static void startPhoneBoost(Activity activity, String source)
  {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
    // When VersionChecker returns true, the user goes to the completion page instead of the scan
    // activity.
    if (VersionChecker.INSTANCE.isUpToDate()) {
      // An event is logged only when source matches one constant and the SourceProvider source
      // matches one of two others. Any other combination logs nothing, and the page is shown
      // either way.
      if (Intrinsics.areEqual(source, StringDecoder.decode(""))) {
        String code = SourceProvider.getSource();
        if (Intrinsics.areEqual(code, StringDecoder.decode(""))) {
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        } else if (Intrinsics.areEqual(code, StringDecoder.decode("")) ) {
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        }

      }
      // The tool title and a result-description resource id go through DoneParamHelper.buildTitle.
      // Its returned text then goes to fillParam with the same param before showPrePage receives
      // it.
      DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
      String title = activity.getString(R.string.phone_boost_title);
      String text = DoneParamHelper.buildTitle("", title, param, title, activity, R.string.phone_boost_result_content_desc);
      DoneParamHelper.fillParam("", text, param, text);
      DonePageUtils.INSTANCE.showPrePage(activity, param, StringDecoder.decode(""));
    } else {
      // Extras carry source, AppConfig.CHANNEL and SourceProvider.getSource(), read at launch
      // time, under decoded keys. With these flags, if this activity is already in the task, the
      // activities above it are closed and the existing instance receives the intent through
      // onNewIntent.
      Intent intent = new Intent(activity, PhoneBoostScanActivity.class)
          .putExtra(StringDecoder.decode(""), source)
          .putExtra(StringDecoder.decode(""), AppConfig.CHANNEL)
          .putExtra(StringDecoder.decode(""), SourceProvider.getSource())
          .addFlags(603979776);
      Intrinsics.checkNotNullExpressionValue(intent, StringDecoder.decode(""));

      activity.startActivity(intent);
      // Zero enter and exit animations make the switch happen without a transition.
      activity.overridePendingTransition(0, 0);
    }
    // Runs after either branch, so preloadAds is called whether the scan or the completion page
    // was opened.
    DonePageUtils.INSTANCE.preloadAds();
  }
  /**
   * Battery saver opens its scan only once a cooldown since AppPrefs.getLastTime() has passed.
   * Inside the cooldown it shows the completion page instead.
   */
  public static void startBatterySaver(Activity activity, String source) {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
    // The cooldown is 2*60*1000 = 120000 ms. A last time 100 s ago gives 100000 < 120000 and the
    // completion page, while 150 s ago gives the scan.
    boolean outOfCoolDown = System.currentTimeMillis() - AppPrefs.getLastTime() >= 2 * 60 * 1000;
    if (outOfCoolDown) {
      Intent intent = new Intent(activity, BatterySaverScanActivity.class)
          .putExtra(StringDecoder.decode(""), source)
          .putExtra(StringDecoder.decode(""), AppConfig.CHANNEL)
          .putExtra(StringDecoder.decode(""), SourceProvider.getSource())
          .addFlags(603979776);
      activity.startActivity(intent);
    } else {
      if (Intrinsics.areEqual(source, StringDecoder.decode(""))) {
        String code = SourceProvider.getSource();
        if (Intrinsics.areEqual(code, StringDecoder.decode(""))) {
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        } else if (Intrinsics.areEqual(code, StringDecoder.decode(""))) {
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        }

      }
      DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
      String title = activity.getString(R.string.battery_saver_title);
      String text = DoneParamHelper.buildTitle("", title, param, title, activity, R.string.battery_saver_done_desc_title);
      DoneParamHelper.fillParam("", text, param, text);
      DonePageUtils.INSTANCE.showPrePage(activity, param, StringDecoder.decode(""));
    }
    DonePageUtils.INSTANCE.preloadAds();
  }
  /**
   * Same routing as startCpuCooler, but without event logging or intent extras; only the flags are
   * added.
   */
  public static void openCpuCooler(Activity activity) {
    Intent intent;
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    CpuState cpuState = CpuState.INSTANCE;
    // When RatingPrefs.shouldPrompt() is false a CPU activity starts, and when it is true the
    // completion page is shown.
    if (!RatingPrefs.shouldPrompt()) {
      CpuState cpuState2 = CpuState.INSTANCE;
      intent = null;
      // The detail screen is chosen only when CpuState is not empty and cpuList holds at least one
      // entry. Otherwise intent stays null and falls back to the scan screen.
      if (!CpuState.isEmpty()) {
        CpuState cpuState3 = CpuState.INSTANCE;
        if (CpuState.cpuList.size() > 0) {
          intent = new Intent(activity, CpuDetailActivity.class);
        }
      }
      if (intent == null) {
        intent = new Intent(activity, CpuScanActivity.class);
      }
      activity.startActivity(intent.addFlags(603979776));
    } else {
      DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
      String title = activity.getString(R.string.cpu_cooler_toolbar_title);
      String text = DoneParamHelper.buildTitle("", title, param, title, activity, R.string.cpu_result_desc_content);
      DoneParamHelper.fillParam("", text, param, text);
      DonePageUtils.INSTANCE.showPrePage(activity, param, StringDecoder.decode(""));
    }
    DonePageUtils.INSTANCE.preloadAds();
  }
  /**
   * Junk clean shows the completion page when JunkCleanState reports cleaned. Otherwise it starts
   * the auto-clean activity with no transition animation.
   */
  public static void startJunkClean(Activity activity, String source) {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
    if (JunkCleanState.INSTANCE.isCleaned()) {
      if (Intrinsics.areEqual(source, StringDecoder.decode(""))) {
        String code = SourceProvider.getSource();
        if (Intrinsics.areEqual(code, StringDecoder.decode(""))) {
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        } else if (Intrinsics.areEqual(code, StringDecoder.decode("")) ) {
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        }

      }
      DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
      String title = activity.getString(R.string.junk_clean_main_toolbar_title);
      String text = DoneParamHelper.buildTitle("", title, param, title, activity, R.string.junk_clean_result_has_clean_junk);
      DoneParamHelper.fillParam("", text, param, text);
      DonePageUtils.INSTANCE.showPrePage(activity, param, StringDecoder.decode(""));
    } else {
      Intent intent = new Intent(activity, JunkCleanAutoCleanActivity.class);
      intent.putExtra(StringDecoder.decode(""), source).putExtra(StringDecoder.decode(""), AppConfig.CHANNEL)
          .putExtra(StringDecoder.decode(""), SourceProvider.getSource())
          .addFlags(603979776);
      activity.startActivity(intent); activity.overridePendingTransition(0, 0);
    }
    DonePageUtils.INSTANCE.preloadAds();
  }
  /**
   * Follows openCpuCooler's branches, but logs an event on the completion path and attaches the
   * source extras to whichever CPU activity is chosen.
   */
  public static void startCpuCooler(Activity activity, String source) {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
    CpuState cpuState = CpuState.INSTANCE;
    if (RatingPrefs.shouldPrompt()) {
      if (Intrinsics.areEqual(source, StringDecoder.decode(""))) {
        String code = SourceProvider.getSource();
        if (Intrinsics.areEqual(code, StringDecoder.decode(""))) {
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        } else if (Intrinsics.areEqual(code, StringDecoder.decode("")) ){
          EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
        }

      }
      DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
      String title = activity.getString(R.string.cpu_cooler_toolbar_title);
      String text = DoneParamHelper.buildTitle("", title, param, title, activity, R.string.cpu_result_desc_content);
      DoneParamHelper.fillParam("", text, param, text);
      DonePageUtils.INSTANCE.showPrePage(activity, param, StringDecoder.decode(""));
    } else {
      CpuState cpuState2 = CpuState.INSTANCE;
      Intent intent = null;
      if (!CpuState.isEmpty()) {
        CpuState cpuState3 = CpuState.INSTANCE;
        if (CpuState.cpuList.size() > 0) {
          intent = new Intent(activity, CpuDetailActivity.class);
        }
      }
      if (intent == null) {
        intent = new Intent(activity, CpuScanActivity.class);
      }
      // Extras and flags are added after the activity class is picked, so the detail and scan
      // screens receive identical extras.
      activity.startActivity(intent.putExtra(StringDecoder.decode(""), source)
          .putExtra(StringDecoder.decode(""), AppConfig.CHANNEL)
          .putExtra(StringDecoder.decode(""), SourceProvider.getSource())
          .addFlags(603979776));
    }
    DonePageUtils.INSTANCE.preloadAds();
  }
  /**
   * Shows a completion page directly, with no tool check. It logs an event under the same source
   * rules as the launchers and does not call preloadAds.
   */
  public static void showDonePage(Activity activity, String source) {
    Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
    if (Intrinsics.areEqual(source, StringDecoder.decode(""))) {
      String code = SourceProvider.getSource();
      if (Intrinsics.areEqual(code, StringDecoder.decode(""))) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
      } else if (Intrinsics.areEqual(code, StringDecoder.decode(""))) {
        EventLogger.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.CHANNEL);
      }

    }
    // Tracker state is cleared before the page opens, and this is the only launcher here that
    // touches ResultTracker.
    ResultTracker.INSTANCE.clear();
    DonePageUtils utils = DonePageUtils.INSTANCE;
    DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
    // Only the page title is set on param; DoneParamHelper is not used, unlike in the tool
    // launchers.
    param.setPageTitle(StringDecoder.decode(""));
    utils.showPrePage(activity, param, StringDecoder.decode(""));
  }
}
