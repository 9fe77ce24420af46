/*
 * Runs the game-boost screen: a carousel of chosen games, network-delay and memory-usage readings
 * with colored levels, a button that opens the boost screen for the centered game, and a flow that
 * pins a home-screen shortcut. onCreate builds the views, measures delay on a background executor
 * and computes memory use. It then calls refreshGameList, which runs again whenever the add-game
 * screen returns a result. The shortcut flow goes from the dialog to onAddShortcutClick. That
 * either creates the shortcut at once or opens a settings screen and leaves pendingAction for
 * onStart to run. A receiver registered only between onStart and onStop handles the shortcut
 * result broadcast.
 */
package com.oh.app.mccmodules.gameboost;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AlertDialogCompat;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.BackgroundExecutor;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BitmapUtil;
import com.lorvono.landroids.acts.support.BoostTimerTask;
import com.lorvono.landroids.acts.support.CollectionsKt;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.GameListAdapter;
import com.lorvono.landroids.acts.support.InstalledPackages;
import com.lorvono.landroids.acts.support.ItemTransformer;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.MemoryUsage;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.OemIntentFactory;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ProcessScanner;
import com.lorvono.landroids.acts.support.ScreenUtils;
import com.lorvono.landroids.acts.support.ShortcutHelper;
import com.lorvono.landroids.acts.support.ShortcutInfoHolder;
import com.lorvono.landroids.acts.support.ShortcutResultReceiver;
import com.lorvono.landroids.acts.support.ShortcutStatusChecker;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.StringUtils;
import com.oh.app.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public final class GameBoostActivity extends BaseDialogActivity {

    public final String placeholderText;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the activity;
     * only the shortcut flow's delayed tasks use it.
     */
    public final Handler mainHandler;
    /**
     * Gets the shortcut result broadcast while the activity is started. On a matching action it
     * closes the dialog, marks the prompt as handled and shows one of two toasts.
     */
    public final class ShortcutAddedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Preconditions.equal(intent.getAction(), StringDecoder.decode(""))) {
                GameBoostActivity.this.dismissDialog();
                // With this preference true, handleExit finishes the activity instead of showing
                // the shortcut dialog again.
                ProcessScanner.preferences.putBoolean(ProcessScanner.shortcutPromptKey, true);
                // A launcher-name match or a checker status of 2 gives the "try to add" message
                // instead of the success message.
                if (StringUtils.contains(ShortcutStatusChecker.launcher, StringDecoder.decode(""), false, 2) || ShortcutStatusChecker.instance.getStatus(context) == 2) {
                    Toast.makeText(AppContext.context, AnalyticsHub.CollectionUtils.getString((int) R.string.game_boost_try_to_add_shortcut), 1).show();
                } else {
                    Toast.makeText(AppContext.context, AnalyticsHub.CollectionUtils.getString((int) R.string.game_boost_add_shortcut_success), 1).show();
                }
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
            }
        }
    }

    /**
     * Position in gameList of the game centered in the carousel. onCurrentGameChanged writes it
     * and onStartBoostClick reads it, so it must stay below gameList.size().
     */
    public int selectedIndex;
    /**
     * refreshGameList replaces it as a whole with ProcessScanner entries sorted whitelist-first;
     * it is never changed in place.
     */
    public List<String> gameList;
    public TextView addGameLabel;
    /**
     * Null whenever no receiver is registered; onStop sets it back to null so the next onStart
     * builds and registers a fresh one.
     */
    public ShortcutAddedReceiver shortcutReceiver;
    /**
     * Set only on the settings path of onAddShortcutClick. onStart runs it on every start until
     * createShortcutAfterPermission clears it, so it fires when the user comes back from settings.
     */
    public Runnable pendingAction;
    /**
     * handleExit shows the prompt only while this is null, so after one dialog has been built a
     * later exit finishes instead.
     */
    public Dialog shortcutDialog;
    /**
     * One-second repeating timer started before the user is sent to settings. It is cancelled
     * after 120 s, by createShortcutAfterPermission or in onDestroy, whichever comes first.
     */
    public Timer boostTimer;

    public GameBoostActivity() {
        placeholderText = StringDecoder.decode("");
        mainHandler = new Handler();
        gameList = new ArrayList<>();
    }

    /**
     * Called by the dialog's add button. It first checks pin-shortcut support, then reads a status
     * from ShortcutStatusChecker and either creates the shortcut or sends the user to a
     * brand-specific settings screen.
     */
    public static final void onAddShortcutClick(GameBoostActivity activity, View view) {
        StringDecoder.decode("");
        boolean supported = ShortcutHelper.isPinShortcutSupported(activity);
        if (supported) {
            int status = ShortcutStatusChecker.instance.getStatus(activity);
            // Status -1 takes the settings path; 0, 1 and 2 create the shortcut at once; any other
            // value only sends the analytics event at the end.
            if (status != -1) {
                if (status == 0 || status == 1 || status == 2) {
                    activity.createShortcut();
                }
            } else {
                // Runs once the user comes back from the permission screen
                activity.pendingAction = () -> createShortcutAfterPermission(activity);
                OemIntentFactory factory = OemIntentFactory.instance;
                Intent intent;
                // The brand branches are tried in order and the first match picks the intent. A
                // brand that matches none falls through to the factory's default settings intent.
                if (StringUtils.contains(OemIntentFactory.brand, StringDecoder.decode(""), false, 2)) {
                    intent = new Intent();
                    intent.setComponent(new ComponentName(StringDecoder.decode(""),
                            StringDecoder.decode("")));
                } else if (StringUtils.contains(OemIntentFactory.brand, StringDecoder.decode(""), false, 2)) {
                    // The first line of a system command's output holds a version; its number picks the settings screen
                    String version;
                    BufferedReader reader = null;
                    try {
                        // Only the first line of the command's output is read. On IOException the
                        // version becomes empty, and the default intent is used further down.
                        Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
                        reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                        version = reader.readLine();
                    } catch (IOException e) {
                        version = "";
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    intent = null;
                    // readLine returns null when there is no output, and isEmpty treats null as
                    // empty, so that case also goes to the default intent.
                    if (!TextUtils.isEmpty(version)) {
                        try {
                            // The first character is dropped before parsing. For example, a line
                            // "x12" gives 12 and the first branch, "x8" gives 8 and the
                            // action-only branch, and "x6" leaves intent null. A non-numeric tail
                            // throws NumberFormatException, and the null intent then picks the
                            // default.
                            int versionCode = Integer.parseInt(version.substring(1));
                            if (versionCode >= 9) {
                                intent = new Intent(StringDecoder.decode(""));
                                intent.setComponent(new ComponentName(StringDecoder.decode(""),
                                        StringDecoder.decode("")));
                                intent.putExtra(StringDecoder.decode(""), activity.getPackageName());
                            } else if (versionCode >= 7) {
                                intent = new Intent(StringDecoder.decode(""));
                                intent.putExtra(StringDecoder.decode(""), activity.getPackageName());
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    if (intent == null) {
                        intent = factory.defaultSettingsIntent(activity);
                    }
                } else if (StringUtils.contains(OemIntentFactory.brand, StringDecoder.decode(""), false, 2)) {
                    intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), activity.getPackageName());
                    intent.setClassName(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    // If nothing resolves the first class, a second component is tried, without a
                    // further check.
                    if (!factory.isIntentResolvable(activity, intent)) {
                        intent.setComponent(new ComponentName(StringDecoder.decode(""),
                                StringDecoder.decode("")));
                    }
                } else if (StringUtils.contains(OemIntentFactory.brand, StringDecoder.decode(""), false, 2)) {
                    intent = new Intent();
                    intent.setComponent(ComponentName.unflattenFromString(StringDecoder.decode("")));
                    // Up to three components are tried in turn. The package-name extra is added
                    // only from the second one on, and the last one is used even if it does not
                    // resolve.
                    if (!factory.isIntentResolvable(activity, intent)) {
                        intent.putExtra(StringDecoder.decode(""), activity.getPackageName());
                        intent.setComponent(new ComponentName(StringDecoder.decode(""),
                                StringDecoder.decode("")));
                        if (!factory.isIntentResolvable(activity, intent)) {
                            intent.setComponent(new ComponentName(StringDecoder.decode(""),
                                    StringDecoder.decode("")));
                        }
                    }
                } else {
                    intent = factory.defaultSettingsIntent(activity);
                }
                // If the chosen screen fails to start, for example because it is not exported or
                // not installed, the default settings intent is started instead.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.startActivity(factory.defaultSettingsIntent(activity));
                }
                (activity.boostTimer = new Timer()).schedule(new BoostTimerTask(activity), 1000L, 1000L);
                activity.mainHandler.postDelayed(GameBoostActivity::doNothing, 1000L);
                // After 120000 ms (two minutes) the timer stops, even if the user never returns to
                // this screen.
                activity.mainHandler.postDelayed(() -> cancelBoostTimer(activity), 120000L);
            }
        } else {
            StringDecoder.decode("");
            Toast.makeText(activity.getApplication(),
                    activity.getString(R.string.game_boost_not_support_add_shortcut), 1).show();
        }
        // Sent on every path of the click, including unsupported devices and unknown status
        // values.
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * An empty list shows a toast. Otherwise the package name at selectedIndex is passed to
     * GameBoostLunchActivity as an intent extra.
     */
    public static final void onStartBoostClick(GameBoostActivity activity, View view) {
        if (activity.gameList.isEmpty()) {
            Toast.makeText(activity.getApplication(), StringDecoder.decode(""), 1).show();
        } else {
            Intent intent = new Intent(activity, GameBoostLunchActivity.class);
            intent.putExtra(StringDecoder.decode(""), activity.gameList.get(activity.selectedIndex));
            activity.startActivity(intent);
            AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
        }
    }

    /**
     * Opened from the screen's shortcut icon; shows the same dialog that handleExit uses.
     */
    public static final void onCreateShortcutClick(GameBoostActivity activity, View view) {
        activity.showAddShortcutDialog();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_game_boost);
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        StatusBarHelper helper = StatusBarHelper.from(this);
        // Once the status bar is translucent, content would sit under it, so the root view is
        // padded by the status bar height below.
        helper.setTranslucent();
        helper.apply();
        StatusBarHelper statusBarHelper2 = StatusBarHelper.INSTANCE;
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.root_view);
        StatusBarHelper statusBarHelper3 = StatusBarHelper.INSTANCE;
        viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((AppCompatImageView) findViewById(R.id.large_rect_image_view)).setOnClickListener(v -> onLargeRectClick(this, v));
        View findViewById = findViewById(R.id.add_game_desc_label);
        TextView textView = (TextView) findViewById;
        this.addGameLabel = textView;
        textView.setOnClickListener(v -> onAddGameLabelClick(this, v));
        final TextView textView2 = (TextView) findViewById(R.id.network_delay_label);
        final TextView textView3 = (TextView) findViewById(R.id.network_level_label);
        Context context = AppContext.context;
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager = null;
        try {
            // A SecurityException leaves the manager null, and that is treated the same as no
            // connected network.
            Object systemService = context.getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            connectivityManager = (ConnectivityManager) systemService;
        } catch (SecurityException unused) {
        }
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // With no active or no connected network, no delay is measured and both labels get default
        // text.
        if (networkInfo == null || !networkInfo.isConnected()) {
            textView2.setText(StringDecoder.decode(""));
            textView3.setText(getString(R.string.game_boost_network_delay_level_default));
        } else {
            // Receives the measured network delay and shows it with a colored level
            final class NetworkDelayCallback extends LambdaBase implements Function1<Integer, NoResult> {
                @Override
                public NoResult invoke(Integer value) {
                    int delay = value.intValue();
                    GameBoostActivity activity = GameBoostActivity.this;
                    // The callback is handed to work on BackgroundExecutor, so the label update is
                    // moved to the UI thread before touching views.
                    activity.runOnUiThread(() -> showNetworkDelay(textView2, delay, textView3, activity));
                    return NoResult.INSTANCE;
                }

                public NetworkDelayCallback() {
                    super(1);
                }

                /**
                 * Picks a band for the delay: 0–50 and 51–80 green, 81–100 and 101–200 yellow,
                 * 201–1000 and everything else, including negatives, red. Each band colors
                 * characters 6 to 8 of the formatted text. For example, 120 falls in 101–200 and
                 * gets yellow.
                 */
                public final void showNetworkDelay(TextView delayLabel, int delay, TextView levelLabel, GameBoostActivity activity) {
                    delayLabel.setText(String.valueOf(delay));
                    int color = R.color.game_boost_level_green;
                    SpannableString string;
                    if (delay >= 0 && delay < 51) {
                        string = new SpannableString(activity.getString(R.string.game_boost_network_delay_level,
                                StringDecoder.decode("")));
                        AnalyticsHub.CollectionUtils.setColorSpan(string, color, 6, 8);
                    } else if (51 <= delay && delay < 81) {
                        string = new SpannableString(activity.getString(R.string.game_boost_network_delay_level,
                                StringDecoder.decode("")));
                        AnalyticsHub.CollectionUtils.setColorSpan(string, color, 6, 8);
                    } else {
                        color = R.color.game_boost_level_yellow;
                        if (81 <= delay && delay < 101) {
                            string = new SpannableString(activity.getString(R.string.game_boost_network_delay_level,
                                    StringDecoder.decode("")));
                            AnalyticsHub.CollectionUtils.setColorSpan(string, color, 6, 8);
                        } else if (101 <= delay && delay < 201) {
                            string = new SpannableString(activity.getString(R.string.game_boost_network_delay_level,
                                    StringDecoder.decode("")));
                            AnalyticsHub.CollectionUtils.setColorSpan(string, color, 6, 8);
                        } else {
                            if (201 <= delay && delay < 1001) {
                                string = new SpannableString(activity.getString(R.string.game_boost_network_delay_level,
                                        StringDecoder.decode("")));
                            } else {
                                string = new SpannableString(activity.getString(R.string.game_boost_network_delay_level,
                                        StringDecoder.decode("")));
                            }
                            // Both of the last two bands share the red span; only their format
                            // argument differs.
                            AnalyticsHub.CollectionUtils.setColorSpan(string, R.color.game_boost_level_red, 6, 8);
                        }
                    }
                    levelLabel.setText(string);
                }
            }
            Function1<Integer, NoResult> callback = new NetworkDelayCallback();
            // collectPids gets the callback and runs on the executor, off the main thread.
            BackgroundExecutor.executor.execute(() -> ProcessScanner.collectPids(callback));
        }
        long[] memoryInfo = MemoryUsage.getMemoryValues();
        long j = memoryInfo[0];
        // Percentage of memoryInfo[0] not covered by memoryInfo[1]. For example, 4000 and 1000
        // give 3000 × 100 / 4000 = 75. A zero first value gives 0 and avoids division by zero.
        int i2 = j != 0 ? (int) ((((float) (memoryInfo[0] - memoryInfo[1])) * 100.0f) / ((float) j)) : 0;
        // Clamped to 0–100, so 75 lands in the 51–100 red band; any clamped value falls into one
        // of the three bands.
        int i3 = i2 >= 0 ? i2 > 100 ? 100 : i2 : 0;
        TextView textView4 = (TextView) findViewById(R.id.memory_usage_label);
        TextView textView5 = (TextView) findViewById(R.id.memory_level_label);
        textView4.setText(String.valueOf(i3));
        SpannableString spannableString;
        if ((i3 >= 0 && i3 <= 30)) {
            spannableString = new SpannableString(getString(R.string.game_boost_memory_usage_level, new Object[]{StringDecoder.decode("")}));
            AnalyticsHub.CollectionUtils.setColorSpan(spannableString, (int) R.color.game_boost_level_green, 6, 8);
        } else if ((31 <= i3 && 50 >= i3)) {
            spannableString = new SpannableString(getString(R.string.game_boost_memory_usage_level, new Object[]{StringDecoder.decode("")}));
            AnalyticsHub.CollectionUtils.setColorSpan(spannableString, (int) R.color.game_boost_level_yellow, 6, 8);
        } else if ((51 <= i3 && 100 >= i3)) {
            spannableString = new SpannableString(getString(R.string.game_boost_memory_usage_level, new Object[]{StringDecoder.decode("")}));
            AnalyticsHub.CollectionUtils.setColorSpan(spannableString, (int) R.color.game_boost_level_red, 6, 8);
        } else {
            spannableString = new SpannableString(getString(R.string.game_boost_memory_usage_level));
        }
        textView5.setText(spannableString);
        findViewById(R.id.create_short_cut_image_view).setOnClickListener(v -> onCreateShortcutClick(this, v));
        findViewById(R.id.start_boost_button).setOnClickListener(v -> onStartBoostClick(this, v));
        // Fills the carousel or the empty-state prompt before the first frame.
        refreshGameList();
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (shortcutReceiver == null) {
            shortcutReceiver = new ShortcutAddedReceiver();
        }
        // Registered on every start and paired with the unregister in onStop, so broadcasts arrive
        // only while the screen is started.
        registerReceiver(shortcutReceiver, new IntentFilter(StringDecoder.decode("")));
        Runnable runnable = pendingAction;
        // Running here means that returning from the settings screen opened by onAddShortcutClick
        // creates the shortcut without another tap.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ShortcutAddedReceiver shortcutAddedReceiver = shortcutReceiver;
        if (shortcutAddedReceiver != null) {
            unregisterReceiver(shortcutAddedReceiver);
            shortcutReceiver = null;
        }
    }

    /**
     * Any request and result code reloads the list. Only openAddGameActivity starts a screen for a
     * result here, with code 0.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        refreshGameList();
    }

    @Override
    public void onBackPressed() {
        // Back goes through handleExit, which may show the shortcut prompt instead of closing.
        handleExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timer timer = boostTimer;
        if (timer != null) {
            // Stops the settings-path timer if the screen is destroyed before its two-minute
            // cancel or the permission callback runs.
            timer.cancel();
        }
        boostTimer = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up item exits the same way as Back; the superclass still gets the item
        // afterwards.
        if (StringBuilders.getItemId("CAYOLQ==", menuItem) == android.R.id.home) {
            handleExit();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds a shortcut that reopens this activity and asks for it to be pinned. On API 26 and
     * later it uses ShortcutManager.requestPinShortcut with a broadcast callback. On older systems
     * it sends the install-shortcut broadcast.
     */
    public final void createShortcut() {
        Intent addFlags = new Intent(this, GameBoostActivity.class).addFlags(872415232);
        addFlags.setAction(StringDecoder.decode(""));
        String shortcutId = StringDecoder.decode("");
        ShortcutInfoHolder shortcutInfoHolder = new ShortcutInfoHolder();
        shortcutInfoHolder.context = this;
        shortcutInfoHolder.id = shortcutId;
        shortcutInfoHolder.icon = IconCompat.createWithBitmap(BitmapUtil.loadBitmap(this, R.drawable.svg_game_boost_shortcut));
        shortcutInfoHolder.shortLabel = getString(R.string.game_boost_title);
        shortcutInfoHolder.longLabel = getString(R.string.game_boost_title);
        shortcutInfoHolder.intents = new Intent[]{addFlags};
        // An empty label or empty intent array throws IllegalArgumentException before any system
        // call. The label comes from resources and the array is set just above.
        if (TextUtils.isEmpty(shortcutInfoHolder.shortLabel)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        Intent[] intents = shortcutInfoHolder.intents;
        if (intents == null || intents.length == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        Intent resultIntent = ShortcutHelper.createShortcutIntent(this, shortcutInfoHolder);
        resultIntent.setAction(StringDecoder.decode(""));
        // Request code 0 with the given flags; the sender delivers resultIntent as a broadcast
        // once the launcher reports the result.
        IntentSender instantiateSender = PendingIntent.getBroadcast(this, 0, resultIntent, 134217728).getIntentSender();
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(ShortcutManager.class).requestPinShortcut(shortcutInfoHolder.toShortcutInfo(), instantiateSender);
        } else if (ShortcutHelper.isPinShortcutSupported(this)) {
            Intent intent = new Intent(ShortcutHelper.ACTION_INSTALL_SHORTCUT);
            shortcutInfoHolder.applyTo(intent);
            // Without a sender a plain broadcast is sent. Otherwise an ordered broadcast lets
            // ShortcutResultReceiver run at the end with the sender.
            if (instantiateSender == null) {
                sendBroadcast(intent);
            } else {
                sendOrderedBroadcast(intent, null, new ShortcutResultReceiver(instantiateSender), null, -1, null, null);
            }
        }
    }

    /**
     * Reloads the entries and switches between two states. An empty list shows the add-game image
     * and prompt text. A non-empty list shows the carousel with a new adapter and a listener that
     * tracks the centered game.
     */
    public final void refreshGameList() {
        gameList = CollectionsKt.sortedWith(ProcessScanner.instance.getEntries(), new PriorityComparator<>());
        View findViewById = findViewById(R.id.add_game_image_view);
        View findViewById2 = findViewById(R.id.small_rect_image_view);
        View findViewById3 = findViewById(R.id.add_game_linear);
        DiscreteScrollView discreteScrollView = (DiscreteScrollView) findViewById(R.id.discrete_scroll_view);
        if (gameList.isEmpty()) {
            findViewById.setVisibility(0);
            findViewById2.setVisibility(0);
            findViewById3.setVisibility(8);
            discreteScrollView.setVisibility(8);
            TextView textView = this.addGameLabel;
            textView.setText(StringDecoder.decode(""));
            TextView textView2 = this.addGameLabel;
            // In the empty state the label opens the add-game screen; onCurrentGameChanged removes
            // this handler once a game is centered.
            textView2.setOnClickListener(v -> onEmptyAddGameLabelClick(this, v));
        } else {
            findViewById.setVisibility(8);
            findViewById2.setVisibility(8);
            findViewById3.setVisibility(0);
            discreteScrollView.setVisibility(0);
            findViewById3.setOnClickListener(v -> onAddGameLinearClick(this, v));
            // Items take 150 ms to move, and a fling moves through items rather than stopping at a
            // single step.
            discreteScrollView.setItemTransitionTimeMillis(150);
            discreteScrollView.setSlideOnFling(true);
            discreteScrollView.setItemTransformer(new ItemTransformer());
            discreteScrollView.setAdapter(new GameListAdapter(gameList));
            // Each change stores the new position and puts the app label of the centered package
            // into addGameLabel.
            DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> listener = (viewHolder, position) -> onCurrentGameChanged(this, viewHolder, position);
            discreteScrollView.addOnItemChangedListener(listener);
        }
    }

    /**
     * Inflates the prompt layout, wires close and add buttons and shows a cancelable dialog. The
     * window is then pinned to the bottom and stretched to screen width. These window changes come
     * after showDialog, once the dialog exists.
     */
    public final void showAddShortcutDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_game_boost_add_shortcut, null);
        inflate.findViewById(R.id.close_image_view).setOnClickListener(v -> onCloseDialogClick(this, v));
        inflate.findViewById(R.id.add_shortcut_button).setOnClickListener(v -> onAddShortcutClick(this, v));
        AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(this, R.style.custom_dialog);
        builder.setView(inflate);
        builder.setCancelable(true);
        showDialog(shortcutDialog = builder.create());
        Dialog dialog = shortcutDialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(80);
            }
        }
        Dialog dialog2 = shortcutDialog;
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setLayout(ScreenUtils.getScreenWidth(), -2);
            }
        }
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * The first exit shows the shortcut prompt unless it was marked handled or a dialog was
     * already built. For example, the first Back shows the dialog, and a second Back finishes
     * because shortcutDialog is no longer null.
     */
    public final void handleExit() {
        if (!ProcessScanner.preferences.getBoolean(ProcessScanner.shortcutPromptKey, false) && shortcutDialog == null) {
            showAddShortcutDialog();
        } else {
            finish();
        }
    }

    /**
     * Runs two minutes after the settings screen is opened, so the timer does not keep running if
     * the user never returns.
     */
    public static final void cancelBoostTimer(GameBoostActivity activity) {
        Timer timer = activity.boostTimer;
        if (timer != null) {
            timer.cancel();
        }
        activity.boostTimer = null;
    }

    public static final void onEmptyAddGameLabelClick(GameBoostActivity activity, View view) {
        activity.openAddGameActivity();
    }

    public static final void onAddGameLabelClick(GameBoostActivity activity, View view) {
        activity.openAddGameActivity();
    }

    /**
     * Run by onStart after the settings visit. Clearing pendingAction stops later starts from
     * creating the shortcut again, and the timer is no longer needed.
     */
    public static final void createShortcutAfterPermission(GameBoostActivity activity) {
        activity.createShortcut();
        activity.pendingAction = null;
        Timer timer = activity.boostTimer;
        if (timer != null) {
            timer.cancel();
        }
        activity.boostTimer = null;
    }

    /**
     * Stores the centered position and shows that package's app label. The label's click handler
     * is removed so it no longer opens the add-game screen while a game is shown.
     */
    public static final void onCurrentGameChanged(GameBoostActivity activity, RecyclerView.ViewHolder viewHolder, int position) {
        activity.selectedIndex = position;
        TextView textView = activity.addGameLabel;
        textView.setText(InstalledPackages.INSTANCE.getAppLabel(activity.gameList.get(position)));
        TextView textView2 = activity.addGameLabel;
        textView2.setOnClickListener(null);
    }

    public static final void onAddGameLinearClick(GameBoostActivity activity, View view) {
        activity.openAddGameActivity();
    }

    public static final void onLargeRectClick(GameBoostActivity activity, View view) {
        activity.openAddGameActivity();
    }

    public static final void onCloseDialogClick(GameBoostActivity activity, View view) {
        activity.dismissDialog();
    }

    public static final void doNothing() {
    }

    /**
     * Request code 0; the result, whatever it is, makes onActivityResult reload the list.
     */
    public final void openAddGameActivity() {
        startActivityForResult(new Intent(this, GameBoostAddGameActivity.class), 0);
    }
}
