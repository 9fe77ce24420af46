/*
 * Routes an activity's launch intent to one of the app's tool screens by reading a string extra
 * that names the source and matching it in a switch. Many branches then read two boolean extras.
 * With the first flag set, a branch sends an analytics event that includes Build.BRAND, increments
 * a per-tool counter in AppConfig.prefs, cancels that tool's notification, and in most such
 * branches goes on to open the tool. With the second flag clear, a branch handles the request
 * itself, usually by opening a scan or done page and preloading ads. After the switch, two extras
 * are removed from the intent.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.oh.app.R;
import com.oh.app.mccmodules.batterysaver.BatterySaverScanActivity;
import com.oh.app.mccmodules.callassistant.blocked.BlockHistoryActivity;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoCleanActivity;
import com.oh.app.mccmodules.junkclean.JunkCleanAutoRemoveActivity;
import com.oh.app.mccmodules.phoneboost.PhoneBoostScanActivity;
import com.oh.app.mccmodules.spaceclean.SpaceCleanActivity;
import com.oh.app.mccmodules.wifisecurity.WifiSecurityScanActivity;

public final class ActionRouter {
    public static final ActionRouter INSTANCE = null;

    static {
        StringDecoder.decode("");
    }

    /**
     * Both arguments are checked as non-null on entry. The intent is also changed in place,
     * because two of its extras are removed after routing.
     */
    public static final void handleIntent(Activity activity, Intent intent) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        Preconditions.checkNotNull(intent, StringDecoder.decode(""));
        // A missing extra gives null, which skips the whole switch, but the extras are still
        // removed at the end.
        String source = intent.getStringExtra(StringDecoder.decode(""));
        if (source != null) {
            // The hash code only narrows the choice. Each case still calls equals, because
            // distinct strings can share a hash. A hash hit whose string does not match falls to
            // that case's break and does nothing.
            switch (source.hashCode()) {
                case -1537940312:
                    if (source.equals(StringDecoder.decode(""))) {
                        // With the first flag set, this block records the event, counts it and
                        // clears the notification, then leaves the if chain and reaches the
                        // ToolLauncher call below. With both flags clear, the in-app path runs and
                        // breaks.
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            // This is a read-modify-write of the tool's counter: a stored 3
                            // becomes 4, and a missing key reads as 0, so the first use stores 1.
                            AppConfig.prefs.putInt(AppConfig.KEY_BATTERY_SAVER, AppConfig.prefs.getInt(AppConfig.KEY_BATTERY_SAVER, 0) + 1);
                            // Each tool branch cancels its own distinct notification id, so only
                            // that tool's notification is cleared.
                            new NotificationController(activity).cancel(860507);
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            // a new scan is only offered two minutes after the last one
                            if (System.currentTimeMillis() - AppPrefs.getLastTime() >= 120000) {
                                activity.startActivity(new Intent(activity, BatterySaverScanActivity.class).addFlags(603979776));
                            } else {
                                // Inside the two-minute window, a done page is shown instead of a
                                // new scan. For example, a last scan 90 seconds ago gives 90000 <
                                // 120000, so this page appears; after 150 seconds the scan starts
                                // instead. DoneParamHelper fills the DoneParam from the title and
                                // description strings before showPrePage shows it.
                                DonePageUtils.DoneParam doneParam = new DonePageUtils.DoneParam();
                                String string = activity.getString(R.string.battery_saver_title);
                                String string2 = DoneParamHelper.buildTitle("", string, doneParam, string, activity, R.string.battery_saver_done_desc_title);
                                DoneParamHelper.fillParam("", string2, doneParam, string2);
                                DonePageUtils.INSTANCE.showPrePage(activity, doneParam, StringDecoder.decode(""));
                            }
                            // Ads are preloaded on both outcomes. The following break stops this
                            // path from reaching ToolLauncher.
                            DonePageUtils.INSTANCE.preloadAds();
                            break;
                        }
                        // This line runs when either boolean extra is set: after the analytics
                        // step for the first flag, or directly when only the second flag is set.
                        ToolLauncher.startBatterySaver(activity, StringDecoder.decode(""));
                    }
                    break;
                case -1822989053:
                    if (source.equals(StringDecoder.decode(""))) {
                        // In this case every matching path opens SpaceCleanActivity directly
                        // rather than going through ToolLauncher.
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            // This uses the same counter increment as the other tools, but under
                            // the space-clean key.
                            AppConfig.prefs.putInt(AppConfig.KEY_SPACE_CLEAN, AppConfig.prefs.getInt(AppConfig.KEY_SPACE_CLEAN, 0) + 1);
                            new NotificationController(activity).cancel(860504);
                            String decode = StringDecoder.decode("");
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            Preconditions.checkNotNull(decode, StringDecoder.decode(""));
                            // The screen receives a string, AppConfig.SOURCE_VALUE and the current
                            // SourceProvider source as extras.
                            Intent addFlags = new Intent(activity, SpaceCleanActivity.class).putExtra(StringDecoder.decode(""), decode).putExtra(StringDecoder.decode(""), AppConfig.SOURCE_VALUE).putExtra(StringDecoder.decode(""), SourceProvider.getSource()).addFlags(603979776);
                            Preconditions.checkParameterNotNull(addFlags, StringDecoder.decode(""));
                            activity.startActivity(addFlags);
                            DonePageUtils.INSTANCE.preloadAds();
                            break;
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            // With both flags clear, the same screen opens without any extras.
                            Intent addFlags2 = new Intent(activity, SpaceCleanActivity.class).addFlags(603979776);
                            Preconditions.checkParameterNotNull(addFlags2, StringDecoder.decode(""));
                            activity.startActivity(addFlags2);
                            DonePageUtils.INSTANCE.preloadAds();
                            break;
                        } else {
                            // When only the second flag is set, this launch matches the first
                            // branch's launch with extras, but without the event, counter or
                            // notification cancel.
                            String decode2 = StringDecoder.decode("");
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            Preconditions.checkNotNull(decode2, StringDecoder.decode(""));
                            Intent addFlags3 = new Intent(activity, SpaceCleanActivity.class).putExtra(StringDecoder.decode(""), decode2).putExtra(StringDecoder.decode(""), AppConfig.SOURCE_VALUE).putExtra(StringDecoder.decode(""), SourceProvider.getSource()).addFlags(603979776);
                            Preconditions.checkParameterNotNull(addFlags3, StringDecoder.decode(""));
                            activity.startActivity(addFlags3);
                            DonePageUtils.INSTANCE.preloadAds();
                            break;
                        }
                    }
                    break;
                case -890866744:
                    if (source.equals(StringDecoder.decode(""))) {
                        // With both flags clear, this case only preloads ads.
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            AppConfig.prefs.putInt(AppConfig.KEY_CALL_ASSIST, AppConfig.prefs.getInt(AppConfig.KEY_CALL_ASSIST, 0) + 1);
                            new NotificationController(activity).cancel(860502);
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            DonePageUtils.INSTANCE.preloadAds();
                            break;
                        }
                        // This step is reached when either flag is set. It prepares and checks a
                        // string, but starts no screen.
                        String decode3 = StringDecoder.decode("");
                        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                        Preconditions.checkNotNull(decode3, StringDecoder.decode(""));
                    }
                    break;
                case -887595327:
                    if (source.equals(StringDecoder.decode(""))) {
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            AppConfig.prefs.putInt(AppConfig.KEY_JUNK_CLEAN, AppConfig.prefs.getInt(AppConfig.KEY_JUNK_CLEAN, 0) + 1);
                            new NotificationController(activity).cancel(860501);
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            // If junk is already marked cleaned, the done page appears with the
                            // cleaned-result text and no new clean starts.
                            if (JunkCleanState.INSTANCE.isCleaned()) {
                                DonePageUtils.DoneParam doneParam2 = new DonePageUtils.DoneParam();
                                String string3 = activity.getString(R.string.junk_clean_main_toolbar_title);
                                String string4 = DoneParamHelper.buildTitle("", string3, doneParam2, string3, activity, R.string.junk_clean_result_has_clean_junk);
                                DoneParamHelper.fillParam("", string4, doneParam2, string4);
                                DonePageUtils.INSTANCE.showPrePage(activity, doneParam2, StringDecoder.decode(""));
                            } else {
                                // Otherwise the scanner's state picks the screen: a scan in
                                // progress opens the auto-remove screen, and an idle scanner opens
                                // the auto-clean screen.
                                Intent cleanIntent = JunkScanner.INSTANCE.isScanning() ? new Intent(activity, JunkCleanAutoRemoveActivity.class) : new Intent(activity, JunkCleanAutoCleanActivity.class);
                                cleanIntent.addFlags(603979776);
                                activity.startActivity(cleanIntent);
                                // Passing zero for both animations turns off the transition for
                                // this launch.
                                activity.overridePendingTransition(0, 0);
                            }
                            DonePageUtils.INSTANCE.preloadAds();
                            break;
                        }
                        // This line runs when either flag is set, in the same way as the
                        // battery-saver branch.
                        ToolLauncher.startJunkClean(activity, StringDecoder.decode(""));
                    }
                    break;
                case -839486876:
                    if (source.equals(StringDecoder.decode(""))) {
                        // The organizer source reads no flags. It opens the organizer and sends an
                        // event that has only a name and a null second argument.
                        OrganizerLauncher.openOrganizer(activity);
                        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                        break;
                    }
                    break;
                case -431309474:
                    if (source.equals(StringDecoder.decode(""))) {
                        // Every matching path here opens WifiSecurityScanActivity. Only the first
                        // flag adds the event, counter and notification cancel before it.
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            AppConfig.prefs.putInt(AppConfig.KEY_WIFI_SECURITY, AppConfig.prefs.getInt(AppConfig.KEY_WIFI_SECURITY, 0) + 1);
                            new NotificationController(activity).cancel(860506);
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            activity.startActivity(new Intent(activity, WifiSecurityScanActivity.class).addFlags(603979776));
                            break;
                        }
                        activity.startActivity(new Intent(activity, WifiSecurityScanActivity.class).addFlags(603979776));
                    }
                    break;
                case -95324997:
                    if (source.equals(StringDecoder.decode(""))) {
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            AppConfig.prefs.putInt(AppConfig.KEY_CPU_COOLER, AppConfig.prefs.getInt(AppConfig.KEY_CPU_COOLER, 0) + 1);
                            new NotificationController(activity).cancel(860505);
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            ToolLauncher.openCpuCooler(activity);
                            break;
                        }
                        String decode4 = StringDecoder.decode("");
                        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                        Preconditions.checkNotNull(decode4, StringDecoder.decode(""));
                        ToolLauncher.startCpuCooler(activity, decode4);
                    }
                    break;
                case 47764308:
                    if (source.equals(StringDecoder.decode(""))) {
                        // The block history opens whatever the flags say. Only the notification
                        // cancel depends on the first flag.
                        activity.startActivity(new Intent(activity, BlockHistoryActivity.class));
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            new NotificationController(activity).cancel(860101);
                            break;
                        }
                    }
                    break;
                case 142608117:
                    if (source.equals(StringDecoder.decode(""))) {
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            AppConfig.prefs.putInt(AppConfig.KEY_PHONE_BOOST, AppConfig.prefs.getInt(AppConfig.KEY_PHONE_BOOST, 0) + 1);
                            new NotificationController(activity).cancel(860503);
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            // When VersionChecker reports up to date, the done page with the boost
                            // result text replaces the scan. Otherwise the scan screen opens with
                            // its transition disabled.
                            if (VersionChecker.INSTANCE.isUpToDate()) {
                                DonePageUtils.DoneParam doneParam3 = new DonePageUtils.DoneParam();
                                String string5 = activity.getString(R.string.phone_boost_title);
                                String string6 = DoneParamHelper.buildTitle("", string5, doneParam3, string5, activity, R.string.phone_boost_result_content_desc);
                                DoneParamHelper.fillParam("", string6, doneParam3, string6);
                                DonePageUtils.INSTANCE.showPrePage(activity, doneParam3, StringDecoder.decode(""));
                            } else {
                                Intent addFlags4 = new Intent(activity, PhoneBoostScanActivity.class).addFlags(603979776);
                                Preconditions.checkParameterNotNull(addFlags4, StringDecoder.decode(""));
                                activity.startActivity(addFlags4);
                                activity.overridePendingTransition(0, 0);
                            }
                            DonePageUtils.INSTANCE.preloadAds();
                            break;
                        }
                        // This line runs when either flag is set, after the analytics step if the
                        // first flag caused it.
                        ToolLauncher.startPhoneBoost(activity, StringDecoder.decode(""));
                    }
                    break;
                case 284031381:
                    // This second source string leads to the Wi-Fi scan too, but it reads no flags
                    // and also preloads ads.
                    if (source.equals(StringDecoder.decode(""))) {
                        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                        Intent addFlags5 = new Intent(activity, WifiSecurityScanActivity.class).addFlags(603979776);
                        Preconditions.checkParameterNotNull(addFlags5, StringDecoder.decode(""));
                        activity.startActivity(addFlags5);
                        DonePageUtils.INSTANCE.preloadAds();
                        break;
                    }
                    break;
                case 403570038:
                    if (source.equals(StringDecoder.decode(""))) {
                        if (intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), Build.BRAND, StringDecoder.decode(""), AppConfig.SOURCE_VALUE);
                            AppConfig.prefs.putInt(AppConfig.KEY_DONE_PAGE, AppConfig.prefs.getInt(AppConfig.KEY_DONE_PAGE, 0) + 1);
                            new NotificationController(activity).cancel(860509);
                        } else if (!intent.getBooleanExtra(StringDecoder.decode(""), false)) {
                            Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                            // ResultTracker is cleared before the page is built. This DoneParam
                            // carries only a page title, whereas the tool branches also build a
                            // description text.
                            ResultTracker.INSTANCE.clear();
                            DonePageUtils donePageUtils = DonePageUtils.INSTANCE;
                            DonePageUtils.DoneParam doneParam4 = new DonePageUtils.DoneParam();
                            doneParam4.setPageTitle(StringDecoder.decode(""));
                            donePageUtils.showPrePage(activity, doneParam4, StringDecoder.decode(""));
                            break;
                        }
                        // This line runs when either flag is set, so the done page opens through
                        // ToolLauncher with a source string.
                        ToolLauncher.showDonePage(activity, StringDecoder.decode(""));
                    }
                    break;
                case 870470348:
                    source.equals(StringDecoder.decode(""));
                    break;
                case 1218376714:
                    // This source and the next one start no screen. They only check the activity
                    // and preload ads.
                    if (source.equals(StringDecoder.decode(""))) {
                        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                        DonePageUtils.INSTANCE.preloadAds();
                        break;
                    }
                    break;
                case 1257508873:
                    if (source.equals(StringDecoder.decode(""))) {
                        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
                        DonePageUtils.INSTANCE.preloadAds();
                        break;
                    }
                    break;
            }
        }
        // The removal runs after every branch, including a null source and an unmatched hash, so
        // the intent always leaves without these two extras.
        intent.removeExtra(StringDecoder.decode(""));
        intent.removeExtra(StringDecoder.decode(""));
    }
}
