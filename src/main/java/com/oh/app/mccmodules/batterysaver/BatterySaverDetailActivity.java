/*
 * Builds a battery-saving screen that lists the running apps that have an installed icon, split
 * into a pre-checked high-power group and an unchecked other group. onCreate fills both groups and
 * wires the list, the save button and the entry animation. Item toggles call back into
 * RefreshStatus, which enables or disables the save button. Saving goes through tryOptimize: if a
 * secure setting lists this package and overlays are allowed, the selection is handed to
 * BatterySaverOptimizeActivity. Otherwise the rows slide out, the background fades, and a delayed
 * post opens the done page. One shared ValueAnimator drives both the entry and the exit color
 * animations, and the view fields set in onCreate must exist before any other method runs.
 */
package com.oh.app.mccmodules.batterysaver;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AdGate;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.AppPrefs;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.BatteryAdviceItem;
import com.lorvono.landroids.acts.support.BatterySaverHeaderItem;
import com.lorvono.landroids.acts.support.Checkable;
import com.lorvono.landroids.acts.support.CollectionHelpers;
import com.lorvono.landroids.acts.support.ContextColors;
import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.DialogModel;
import com.lorvono.landroids.acts.support.InstalledPackages;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.PageRecord;
import com.lorvono.landroids.acts.support.Permissions;
import com.lorvono.landroids.acts.support.PermissionUtils;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ProcessManager;
import com.lorvono.landroids.acts.support.RandomGenerator;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.SpacingItemDecoration;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.view.FlashButton;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Its Checkable state is only the checked field, read and written by isChecked and setChecked.
 */
public final class BatterySaverDetailActivity extends BaseDialogActivity implements Checkable {

   /**
    * Both header groups receive the same refreshStatus callback, so a change in either group
    * re-runs the save-button logic. The Handler takes the Looper of the constructing thread, which
    * is where the delayed posts later run.
    */
   public BatterySaverDetailActivity() {
      ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      Preconditions.checkParameterNotNull(valueAnimator, StringDecoder.decode(""));
      this.animator = valueAnimator;
      this.colorEvaluator = new ArgbEvaluator();
      this.handler = new Handler();
      this.refreshStatus = new RefreshStatus();
      this.highPowerGroup = new BatterySaverHeaderItem(this, StringDecoder.decode(""), this.refreshStatus);
      this.otherGroup = new BatterySaverHeaderItem(this, StringDecoder.decode(""), this.refreshStatus);
      this.highPowerPackages = new ArrayList<>();
      new RelaunchAction();
   }

   /**
    * Starts this screen again from an existing instance, adding fixed intent flags to the launch
    * intent.
    */
   public static final void launch(BatterySaverDetailActivity activity) {
      if (activity == null) {
         throw null;
      }
      activity.startActivity(new Intent(activity, BatterySaverDetailActivity.class).addFlags(603979776));
   }

   /**
    * Flattens the items of every visible group and counts the checked ones. This cast assumes each
    * group item is a BatteryAdviceItem. With nothing checked the click is ignored; otherwise the
    * count is sent as an analytics event before optimizing.
    */
   public static final void onSaveButtonClick(BatterySaverDetailActivity activity, View view) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      ArrayList<Object> allItems = new ArrayList<>();
      for (BatterySaverHeaderItem group : activity.groups) {
         allItems.addAll(group.items);
      }

      ArrayList<Object> checkedItems = new ArrayList<>();
      for (Object item : allItems) {
         if (((BatteryAdviceItem) item).checked) {
            checkedItems.add(item);
         }
      }

      int checkedCount = checkedItems.size();
      if (checkedCount == 0) {
         return;
      }

      AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), CollectionHelpers.configReader.formatCount(checkedCount));
      activity.tryOptimize();
   }

   /**
    * Runs from a delayed handler post, so it first checks isFinishing to avoid opening the done
    * page over an activity that is already closing. The time field is in milliseconds, so a
    * countdown of 8 minutes gives 8 * 60 * 1000 = 480000. The activity finishes right after the
    * done page is requested.
    */
   public static final void showDonePage(BatterySaverDetailActivity activity) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      if (!activity.isFinishing()) {
         AppPrefs.recordTime(System.currentTimeMillis());
         DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
         String title = activity.getString(R.string.battery_saver_title);
         Preconditions.checkParameterNotNull(title, StringDecoder.decode(""));
         param.setPageTitle(title);
         String description = activity.getString(R.string.battery_saver_done_desc_title);
         StringBuilders.fillParam("", description, param, description);
         // countdownMinutes converted to milliseconds
         param.time = activity.countdownMinutes * 60 * 1000L;
         DonePageUtils.INSTANCE.showPrePage(activity, param, StringDecoder.decode(""));
         activity.finish();
      }
   }

   /**
    * Order matters here: views are looked up and the groups are filled before the adapter is
    * built, and the entry animation is posted last so it runs after the first layout pass.
    */
   @Override
   @SuppressLint("InflateParams")
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.activity_battery_saver_detail);
      View rootViewView = this.findViewById(R.id.root_view);
      Preconditions.checkParameterNotNull(rootViewView, StringDecoder.decode(""));
      this.rootView = (ViewGroup) rootViewView;
      StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
      statusBarHelper.apply();
      statusBarHelper.setTranslucent();
      ViewGroup root = this.rootView;
      if (root == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      // The status bar is made translucent just above, so the root is padded by its height to keep
      // content from drawing under it.
      root.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
      View toolbarView = this.findViewById(R.id.toolbar);
      Preconditions.checkParameterNotNull(toolbarView, StringDecoder.decode(""));
      this.toolbar = (Toolbar) toolbarView;
      this.setSupportActionBar(this.toolbar);
      // Keeps only running processes whose name is a key of the installed icon map, so each row
      // can show an icon.
      List<PageRecord> runningProcesses = ProcessManager.getRunningProcesses();
      Preconditions.checkParameterNotNull(runningProcesses, StringDecoder.decode(""));
      ArrayList<PageRecord> installedProcesses = new ArrayList<>();
      for (PageRecord record : runningProcesses) {
         if (InstalledPackages.INSTANCE.getIcons().keySet().contains(record.name)) {
            installedProcesses.add(record);
         }
      }

      // Packages in this collection are listed unchecked in the second group
      Collection<String> excludedPackages = AdGate.collectPackages(new ArrayList<>(), StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), StringDecoder.decode(""));

      // Each remaining record becomes one row, and this app's own package is skipped. Packages in
      // the collected set go to the other group unchecked with type 1. All others go to the
      // high-power group checked with type 0 and are also recorded in highPowerPackages.
      for (PageRecord record : installedProcesses) {
         if (Preconditions.equal(AppContext.INSTANCE.getPackageName(), record.name)) {
            continue;
         }
         Preconditions.checkParameterNotNull(excludedPackages, StringDecoder.decode(""));
         String packageName = record.name;
         Preconditions.checkNotNull(excludedPackages, StringDecoder.decode(""));
         BatterySaverHeaderItem group;
         BatteryAdviceItem item;
         if (excludedPackages.contains(packageName)) {
            group = this.otherGroup;
            String name = record.name;
            Preconditions.checkParameterNotNull(name, StringDecoder.decode(""));
            ResultProvider<NoResult> callback = this.refreshStatus;
            item = new BatteryAdviceItem(1, this, name, false, callback);
            if (group == null) {
               throw null;
            }
         } else {
            this.highPowerPackages.add(record.name);
            group = this.highPowerGroup;
            String name = record.name;
            Preconditions.checkParameterNotNull(name, StringDecoder.decode(""));
            ResultProvider<NoResult> callback = this.refreshStatus;
            item = new BatteryAdviceItem(0, this, name, true, callback);
            if (group == null) {
               throw null;
            }
         }
         Preconditions.checkNotNull(item, StringDecoder.decode(""));
         group.items.add(item);
      }

      int highPowerCount = this.highPowerPackages.size();
      // The countdown scales with the number of high-power apps. For example, a random draw of 1
      // with 4 such apps gives (1 + 3) * 4 = 16 minutes, and zero high-power apps always gives 0.
      this.countdownMinutes = (RandomGenerator.DEFAULT.nextIntBelow(3) + 3) * highPowerCount;
      TextView descLabel = (TextView) this.findViewById(R.id.desc_label);
      // The Arrays.copyOf call only wraps the single count argument as the varargs array for the
      // format string.
      String description = String.format(CollectionHelpers.configReader.getString(R.string.battery_saver_have_d_fast_power_consumption_app),
              Arrays.copyOf(new Object[]{Integer.valueOf(this.highPowerPackages.size())}, 1));
      Preconditions.checkParameterNotNull(description, StringDecoder.decode(""));
      descLabel.setText(description);
      // Both groups start expanded, and a group is added to the list only if it has items, so no
      // empty header is shown. If both are empty the list is empty.
      this.highPowerGroup.expanded2 = true;
      this.otherGroup.expanded2 = true;
      if (!this.highPowerGroup.items.isEmpty()) {
         this.groups.add(this.highPowerGroup);
      }

      if (!this.otherGroup.items.isEmpty()) {
         this.groups.add(this.otherGroup);
      }

      (this.adapter = new AppListAdapter<>(this.groups, null)).notifyDataSetChanged();
      View recyclerViewView = this.findViewById(R.id.recycler_view);
      Preconditions.checkParameterNotNull(recyclerViewView, StringDecoder.decode(""));
      // The adapter is created and notified before it is attached, so the list shows the groups in
      // order, high-power first.
      RecyclerView list = this.recyclerView = (RecyclerView) recyclerViewView;
      AppListAdapter<BatterySaverHeaderItem> listAdapter = this.adapter;
      if (listAdapter == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      list.setAdapter(listAdapter);
      list = this.recyclerView;
      if (list == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      list.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
      list = this.recyclerView;
      if (list == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      list.addItemDecoration(new SpacingItemDecoration());
      View saveButtonView = this.findViewById(R.id.save_battery_button);
      Preconditions.checkParameterNotNull(saveButtonView, StringDecoder.decode(""));
      this.saveButton = (FlashButton) saveButtonView;
      // Clicks go through onSaveButtonClick, which does nothing while no item is checked.
      this.saveButton.setOnClickListener(clicked -> onSaveButtonClick(this, clicked));
      View shadowView = this.findViewById(R.id.save_battery_button_shadow);
      Preconditions.checkParameterNotNull(shadowView, StringDecoder.decode(""));
      this.saveButtonShadow = shadowView;
      View appBarView = this.findViewById(R.id.appbar_layout);
      Preconditions.checkParameterNotNull(appBarView, StringDecoder.decode(""));
      this.appBarLayout = (AppBarLayout) appBarView;
      root = this.rootView;
      if (root == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      // Posting defers the flash and color animation until the root has been laid out.
      root.post(() -> startFlashAndAnimate(this));
      // Reports how many high-power apps were found when the screen opens.
      AnalyticsEventSender.sendEvent(StringDecoder.decode(""), StringDecoder.decode(""), CollectionHelpers.configReader.formatCount(this.highPowerPackages.size()));
   }

   /**
    * Detaches this activity from configReader when it stops, passing it in both roles, matching
    * the showDialog call in showExitDialog.
    */
   @Override
   public void onStop() {
      super.onStop();
      CollectionHelpers.configReader.removeListener(this, this);
   }

   /**
    * Starts the button flash and moves the list back to translationY 0 over 160 ms. It then runs
    * the shared animator for 160 ms linearly, with animateBackgroundColor going from the green
    * color to the red color.
    */
   public static final void startFlashAndAnimate(BatterySaverDetailActivity activity) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      FlashButton button = activity.saveButton;
      if (button == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      button.startFlash();
      ViewGroup list = activity.recyclerView;
      if (list == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      ViewPropertyAnimator translation = list.animate().translationY(0.0F);
      translation.setDuration(160L);
      translation.start();
      int redColor = ContextColors.getColor(activity, R.color.primary_red_top);
      int greenColor = ContextColors.getColor(activity, R.color.primary_green_top);
      activity.animator.setDuration(160L);
      activity.animator.setInterpolator(new LinearInterpolator());
      activity.animator.addUpdateListener(updated -> animateBackgroundColor(activity, greenColor, redColor, updated));
      activity.animator.start();
   }

   /**
    * Reads the animator's current float, which runs from 0 to 1 for this animator, and blends the
    * two colors channel by channel. A value of 0.5 gives the midpoint of each ARGB channel. The
    * result is applied to the app bar, root and toolbar.
    */
   public static final void animateBackgroundColor(BatterySaverDetailActivity activity, int fromColor, int toColor, ValueAnimator valueAnimator) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      Object animatedValue = valueAnimator.getAnimatedValue();
      if (animatedValue == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      }

      float fraction = (Float) animatedValue;
      Object color = activity.colorEvaluator.evaluate(fraction, fromColor, toColor);
      LinearLayout appBar = activity.appBarLayout;
      if (appBar == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      if (color == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      }

      appBar.setBackgroundColor((Integer) color);
      ViewGroup root = activity.rootView;
      if (root == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      Number colorValue = (Number) color;
      root.setBackgroundColor(colorValue.intValue());
      ViewGroup bar = activity.toolbar;
      if (bar == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      bar.setBackgroundColor(colorValue.intValue());
   }

   /**
    * Uses getAnimatedFraction instead of the animated value; for this 0-to-1 animator the two are
    * equal. It applies the blended color to the root, toolbar and app bar in that order.
    */
   public static final void fadeBackgroundColor(BatterySaverDetailActivity activity, int fromColor, int toColor, ValueAnimator valueAnimator) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      Object color = activity.colorEvaluator.evaluate(valueAnimator.getAnimatedFraction(), fromColor, toColor);
      if (color == null) {
         throw new NullPointerException(StringDecoder.decode(""));
      }

      int colorValue = (Integer) color;
      ViewGroup root = activity.rootView;
      if (root == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      root.setBackgroundColor(colorValue);
      ViewGroup bar = activity.toolbar;
      if (bar == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      bar.setBackgroundColor(colorValue);
      LinearLayout appBar = activity.appBarLayout;
      if (appBar == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      appBar.setBackgroundColor(colorValue);
   }

   /**
    * Reuses the shared animator, whose linear interpolator is still set from the entry animation.
    * Update listeners accumulate, so each frame first runs the earlier green-to-red listener and
    * then this red-to-green fade, and the fade's colors are the ones left on screen. When the
    * animation ends, the list and the button container are set to plain green.
    */
   public static final void animateItemsOut(BatterySaverDetailActivity activity, ViewGroup container) {
      Preconditions.checkNotNull(activity, StringDecoder.decode(""));
      int redColor = ContextColors.getColor(activity, R.color.primary_red_top);
      int greenColor = ContextColors.getColor(activity, R.color.primary_green_top);
      activity.animator.setDuration(1000L);
      activity.animator.addUpdateListener(updated -> fadeBackgroundColor(activity, redColor, greenColor, updated));
      activity.animator.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animation) {
            ViewGroup list = activity.recyclerView;
            if (list == null) {
               Preconditions.throwError(StringDecoder.decode(""));
               throw null;
            }
            list.setBackgroundColor(greenColor);
            container.setBackgroundColor(greenColor);
         }
      });
      activity.animator.start();
      RecyclerView list = activity.recyclerView;
      if (list == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
      if (layoutManager != null) {
         int index = 0;
         while (true) {
            // Walks the layout manager's attached children by index and stops at the first null,
            // so only rows currently laid out are animated.
            View child = layoutManager.getChildAt(index);
            if (child == null) {
               break;
            }
            long position = index;
            // Later children slide out faster, but never under 100 ms
            long duration = 600 - 140L * position;
            ViewPropertyAnimator2 childAnimator = ViewAnimationHelper.animate(child);
            childAnimator.translationX(-(float) child.getWidth());
            // Worked example of the stagger: child 0 runs 600 ms with no delay, child 1 runs 460
            // ms after 220 ms, and child 3 runs 180 ms after 660 ms. Child 4 would compute 40 ms,
            // which this clamp raises to 100 ms.
            if (duration <= 100L) {
               duration = 100L;
            }
            childAnimator.setDuration(duration);
            // Each row slides left by its own width, and each start is delayed 220 ms more than
            // the row before.
            childAnimator.setStartDelay(position * 220L);
            childAnimator.setInterpolator(new CubicBezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
            childAnimator.start();
            index++;
         }
      }

      // The done page is requested 760 ms after the animations start, through the activity's
      // handler.
      activity.handler.postDelayed(() -> showDonePage(activity), 760L);
   }

   /**
    * Back does not close the screen directly; it goes through the exit dialog.
    */
   @Override
   public void onBackPressed() {
      this.showExitDialog();
   }

   /**
    * The toolbar home button goes through the same exit dialog as Back, and the event is consumed.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (StringBuilders.getItemId("CAYOLQ==", item) == android.R.id.home) {
         this.showExitDialog();
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Refreshes the shared permission state each time the screen becomes visible, before
    * tryOptimize can read the overlay permission.
    */
   @Override
   public void onStart() {
      super.onStart();
      Permissions.INSTANCE.refresh();
   }

   /**
    * The dialog's action is ExitAction, which optimizes only when the save button is enabled.
    */
   public final void showExitDialog() {
      CollectionHelpers.configReader.showDialog(this, this,
              new DialogModel(StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), StringDecoder.decode(""),
              StringDecoder.decode(""), new ExitAction()));
   }

   /**
    * Picks between two paths. If the secure setting is on and lists this package, and overlays are
    * allowed, the selection goes to BatterySaverOptimizeActivity. Otherwise it runs the in-place
    * animation that ends on the done page.
    */
   public final void tryOptimize() {
      int serviceSetting;
      try {
         // getInt throws SettingNotFoundException when the setting is absent; that case is logged
         // and treated as 0, which means off.
         serviceSetting = Settings.Secure.getInt(AppContext.INSTANCE.getContentResolver(), StringDecoder.decode(""));
      } catch (Settings.SettingNotFoundException e) {
         e.printStackTrace();
         serviceSetting = 0;
      }

      String enabledServices;
      boolean serviceEnabled;
      // The second setting is read only when the first equals 1. A null value counts as not
      // enabled, and the package match ignores case.
      if (serviceSetting == 1 && (enabledServices = Settings.Secure.getString(AppContext.INSTANCE.getContentResolver(),
              StringDecoder.decode(""))) != null) {
         serviceEnabled = enabledServices.toLowerCase().contains(AppContext.INSTANCE.getPackageName().toLowerCase());
      } else {
         serviceEnabled = false;
      }

      boolean overlayDenied = !PermissionUtils.canDrawOverlays();
      // Both conditions are required; failing either one leads to the animated path instead.
      if (serviceEnabled && !overlayDenied) {
         Intent intent = new Intent(this, BatterySaverOptimizeActivity.class);
         String extraKey = StringDecoder.decode("");
         // Selected items are collected from the high-power group first, then the other group. The
         // ArrayList is passed as a Serializable extra, so each element must be serializable when
         // the intent is delivered.
         ArrayList<Object> selectedItems = new ArrayList<>();
         selectedItems.addAll(this.highPowerGroup.getSelectedItems());
         selectedItems.addAll(this.otherGroup.getSelectedItems());
         intent.putExtra(extraKey, selectedItems);
         this.startActivity(intent);
         this.finish();
      } else {
         // Before the exit animation: closes any dialog, scrolls to the top, expands the app bar
         // without animation, collapses both groups and pushes that state to the adapter. The save
         // button and its shadow are then removed from layout.
         this.dismissDialog();
         RecyclerView list = this.recyclerView;
         if (list == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
         }

         RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
         if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
         }

         AppBarLayout appBar = this.appBarLayout;
         if (appBar == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
         }

         appBar.setExpanded(true, false);
         this.highPowerGroup.expanded2 = false;
         this.otherGroup.expanded2 = false;
         AppListAdapter<BatterySaverHeaderItem> listAdapter = this.adapter;
         if (listAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
         }

         // Resubmits the same group list so the adapter redraws the groups in their collapsed
         // state.
         listAdapter.updateDataSet(this.groups, false);
         View shadow = this.saveButtonShadow;
         if (shadow == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
         }

         shadow.setVisibility(8);
         Button button = this.saveButton;
         if (button == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
         }

         button.setVisibility(8);
         ViewGroup container = (ViewGroup) this.findViewById(R.id.save_battery_button_container);
         // Flattens the container and sets its background color before the row slide-out begins.
         container.setElevation(0.0F);
         container.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
         // The slide-out and color fade start 500 ms later on the shared handler, giving the
         // collapsed list time to redraw.
         this.handler.postDelayed(() -> animateItemsOut(this, container), 500L);
      }
   }

/**
 * Dialog callback. It runs tryOptimize only when the save button is enabled, which RefreshStatus
 * ties to at least one item being checked.
 */
private final class ExitAction extends LambdaBase implements ResultProvider<NoResult> {

   ExitAction() {
      super(0);
   }

   @Override
   public NoResult invoke() {
      Button button = BatterySaverDetailActivity.this.saveButton;
      if (button == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      if (button.isEnabled()) {
         BatterySaverDetailActivity.this.tryOptimize();
      }
      return NoResult.INSTANCE;
   }
}

/**
 * Shared callback given to both header groups and every item. Each call redraws the list and then
 * recomputes the button state from the current check marks.
 */
private final class RefreshStatus extends LambdaBase implements ResultProvider<NoResult> {

   RefreshStatus() {
      super(0);
   }

   @Override
   public NoResult invoke() {
      AppListAdapter<BatterySaverHeaderItem> listAdapter = BatterySaverDetailActivity.this.adapter;
      if (listAdapter == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      listAdapter.notifyDataSetChanged();
      ArrayList<Object> allItems = new ArrayList<>();
      for (BatterySaverHeaderItem group : BatterySaverDetailActivity.this.groups) {
         allItems.addAll(group.items);
      }

      boolean anyChecked = false;
      // With no items at all, anyChecked stays false, so the button is disabled and its shadow
      // hidden.
      if (!allItems.isEmpty()) {
         for (Object item : allItems) {
            if (((BatteryAdviceItem) item).checked) {
               anyChecked = true;
               break;
            }
         }
      }

      BatterySaverDetailActivity activity = BatterySaverDetailActivity.this;
      // With a selection the button flashes; without one, flashing is stopped only by clearing the
      // button's flashing flag.
      if (anyChecked) {
         FlashButton flashButton = activity.saveButton;
         if (flashButton == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
         }
         flashButton.startFlash();
      } else {
         FlashButton flashButton = activity.saveButton;
         if (flashButton == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
         }
         flashButton.flashing = false;
      }

      Button button = activity.saveButton;
      if (button == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      button.setEnabled(anyChecked);
      button = activity.saveButton;
      if (button == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      // The accent color marks the enabled state; a fixed ARGB value is used when nothing is
      // checked.
      button.setBackgroundColor(anyChecked ? ContextColors.getColor(activity, R.color.accent_color) : -7829368);
      View shadow = activity.saveButtonShadow;
      if (shadow == null) {
         Preconditions.throwError(StringDecoder.decode(""));
         throw null;
      }

      // The shadow is VISIBLE only while something is checked, and GONE otherwise.
      shadow.setVisibility(!anyChecked ? 8 : 0);
      return NoResult.INSTANCE;
   }
}

/**
 * Callback that starts this screen again through launch.
 */
private final class RelaunchAction extends LambdaBase implements ResultProvider<NoResult> {

   RelaunchAction() {
      super(0);
   }

   @Override
   public NoResult invoke() {
      BatterySaverDetailActivity.launch(BatterySaverDetailActivity.this);
      return NoResult.INSTANCE;
   }
}

   @Override
   public boolean isChecked() {
      return this.checked;
   }

   @Override
   public void setChecked(boolean checked) {
      this.checked = checked;
   }

   /**
    * Set once in onCreate from the high-power count, then turned into milliseconds for the done
    * page.
    */
   public int countdownMinutes;
   public ViewGroup rootView;
   public View saveButtonShadow;
   public FlashButton saveButton;
   public Toolbar toolbar;
   public AppListAdapter<BatterySaverHeaderItem> adapter;
   public AppBarLayout appBarLayout;
   public boolean checked;
   public RecyclerView recyclerView;
   /**
    * Holds only the non-empty groups, high-power first. The save click handler and RefreshStatus
    * read items through this list.
    */
   public final List<BatterySaverHeaderItem> groups = new ArrayList<>();
   /**
    * Single 0-to-1 animator shared by the entry color animation and the exit fade; its listeners
    * and settings carry over between the two.
    */
   public final ValueAnimator animator;
   public final ArgbEvaluator colorEvaluator;
   public final Handler handler;
   public final ResultProvider<NoResult> refreshStatus;
   public final BatterySaverHeaderItem highPowerGroup;
   public final BatterySaverHeaderItem otherGroup;
   /**
    * Names of the apps placed in the high-power group; its size drives the countdown, the
    * description text and the analytics count.
    */
   public final ArrayList<String> highPowerPackages;
}
