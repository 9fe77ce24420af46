/*
 * Shows the clipboard history kept by ResultTracker as a checkable list and deletes the checked
 * entries. onCreate binds the views, onStart either rebuilds the list through populateItems or,
 * when tracking is off, shows an explanation with an agree button, and onWindowFocusChanged
 * appends the current clipboard text as a new entry before rebuilding. Every ClipboardItem shares
 * selectionStateUpdater, which keeps the select-all header and the bottom button in step with the
 * checks, and itemClickAction, which opens ClipboardContentActivity. The bottom button either
 * turns tracking on or slides the checked rows away, removes them from the tracker and later shows
 * the done page. populateItems must have run before any selection callback or clean-up click,
 * since those end in an exception while clipboardItems is null.
 */
package com.oh.app.mccmodules.clipboard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AbstractSectionItem;
import com.lorvono.landroids.acts.support.AnalyticsEventSender;
import com.lorvono.landroids.acts.support.AnalyticsHub;
import com.lorvono.landroids.acts.support.AppListAdapter;
import com.lorvono.landroids.acts.support.BaseDialogActivity;
import com.lorvono.landroids.acts.support.ClipboardItem;
import com.lorvono.landroids.acts.support.CollectionsKt;
import com.lorvono.landroids.acts.support.CubicBezierInterpolator;
import com.lorvono.landroids.acts.support.Function1;
import com.lorvono.landroids.acts.support.LambdaBase;
import com.lorvono.landroids.acts.support.ListWrapper;
import com.lorvono.landroids.acts.support.NoResult;
import com.lorvono.landroids.acts.support.Preconditions;
import com.lorvono.landroids.acts.support.ResultProvider;
import com.lorvono.landroids.acts.support.ResultTracker;
import com.lorvono.landroids.acts.support.SelectAllItem;
import com.lorvono.landroids.acts.support.SpacingItemDecoration;
import com.lorvono.landroids.acts.support.StatusBarHelper;
import com.lorvono.landroids.acts.support.StringBuilders;
import com.lorvono.landroids.acts.support.StringDecoder;
import com.lorvono.landroids.acts.support.ViewAnimationHelper;
import com.lorvono.landroids.acts.support.ViewPropertyAnimator2;
import com.oh.app.R;
import com.oh.app.mccmodules.clipboard.data.ClipboardItemInfo;
import com.oh.app.mccmodules.donepage.DonePageUtils;
import com.oh.app.view.BottomButtonLayout;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 剪切板管理详情页，只负责展示最近剪切板内容的列表，以及清理内容。
 */
public final class ClipboardManagerActivity extends BaseDialogActivity {

    // 剪切板列表上方的信息展示
    public TextView descLabel;
    /**
     * Container of descLabel; shown for the empty and the tracking-off messages and hidden
     * whenever populateItems has rows to show.
     */
    public ViewGroup descLayout;
    // 剪切板内容列表
    public RecyclerView recyclerView;
    /**
     * Built anew by each populateItems call that finds rows, so it stays null until then; the
     * callbacks check it before notifying.
     */
    public AppListAdapter<AbstractSectionItem<?>> adapter;
    /**
     * Backing list handed to the adapter: the selectAllItem header first, then every entry of
     * clipboardItems in stored order. It is cleared and refilled rather than replaced, so the same
     * instance serves every rebuild.
     */
    public final List<AbstractSectionItem<?>> adapterItems = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so the delayed done page also runs on the UI
     * thread.
     */
    public final Handler handler = new Handler();
    // 底部按钮
    public BottomButtonLayout bottomButtonLayout;
    // 全选/全未选按钮
    public SelectAllItem selectAllItem = new SelectAllItem(new SelectAllToggle());

    /**
     * Row models for the current list, replaced by populateItems from the tracker's stored items;
     * null until the first call, and every reader throws in that case.
     */
    public List<ClipboardItem> clipboardItems;

    /**
     * One instance shared by every ClipboardItem; recomputes selectAllItem.state and the bottom
     * button from the checked flags.
     */
    public final ResultProvider<NoResult> selectionStateUpdater = new SelectionStateUpdater();
    /**
     * One instance shared by every ClipboardItem; opens the detail page for the tapped entry.
     */
    public final Function1<ClipboardItem, NoResult> itemClickAction = new OpenItemAction();

    /**
     * Select-all header callback. An argument of 0 checks every item and sets the bottom button
     * positive; any other value unchecks every item and clears it. The adapter then redraws all
     * rows so the new check marks show.
     */
    private final class SelectAllToggle extends LambdaBase implements Function1<Integer, NoResult> {

        SelectAllToggle() {
            super(1);
        }

        @Override
        public NoResult invoke(Integer o) {
            // 0 here matches the all-checked value that SelectionStateUpdater writes into
            // selectAllItem.state.
            boolean state = o.intValue() == 0;
            BottomButtonLayout bottomButtonLayout;
            if (state) {
                // 全选
                Iterable<ClipboardItem> items = ClipboardManagerActivity.this.clipboardItems;
                // These guards end the call with an exception when populateItems or onCreate has
                // not yet set the field; the same pattern repeats throughout the class.
                if (ClipboardManagerActivity.this.clipboardItems == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                for (ClipboardItem it : items) {
                    it.checked = true;
                }
                if (ClipboardManagerActivity.this.bottomButtonLayout == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else {
                    bottomButtonLayout = ClipboardManagerActivity.this.bottomButtonLayout;
                }
            } else {
                // 全未选
                Iterable<ClipboardItem> items = ClipboardManagerActivity.this.clipboardItems;
                if (ClipboardManagerActivity.this.clipboardItems == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                for (ClipboardItem it : items) {
                    it.checked = false;
                }
                if (ClipboardManagerActivity.this.bottomButtonLayout == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                } else {
                    bottomButtonLayout = ClipboardManagerActivity.this.bottomButtonLayout;
                }
            }
            bottomButtonLayout.setPositive(state);
            // adapter is still null if no list was ever built; the redraw is skipped then.
            if (ClipboardManagerActivity.this.adapter != null) {
                ClipboardManagerActivity.this.adapter.notifyDataSetChanged();
            }
            return NoResult.INSTANCE;
        }
    }

    /**
     * Row tap callback: starts ClipboardContentActivity with the tapped entry's ClipboardItemInfo
     * passed as an intent extra.
     */
    private final class OpenItemAction extends LambdaBase implements Function1<ClipboardItem, NoResult> {

        OpenItemAction() {
            super(1);
        }

        @Override
        public NoResult invoke(ClipboardItem it) {
            Preconditions.checkNotNull(it, StringDecoder.decode(""));
            Intent intent = new Intent(ClipboardManagerActivity.this, ClipboardContentActivity.class);
            intent.putExtra(StringDecoder.decode(""), it.info);
            ClipboardManagerActivity.this.startActivity(intent);
            return NoResult.INSTANCE;
        }
    }

    /**
     * Per-row check-change callback. It counts checked items and maps the count to the header
     * state and the button: 0 checked gives state 1 and a non-positive button, 1 up to size-1
     * gives state 2 and a positive button, all checked gives state 0 and a positive button.
     * Example with 5 rows: 0 checked gives 1, 3 gives 2, 5 gives 0.
     */
    private final class SelectionStateUpdater extends LambdaBase implements ResultProvider<NoResult> {

        SelectionStateUpdater() {
            super(0);
        }

        @Override
        public NoResult invoke() {
            NoResult noResult = null;
            Iterable<ClipboardItem> items = ClipboardManagerActivity.this.clipboardItems;
            if (ClipboardManagerActivity.this.clipboardItems == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            Collection<ClipboardItem> selected = new ArrayList<>();
            for (ClipboardItem it : items) {
                if (it.checked) {
                    selected.add(it);
                }
            }
            int selectedSize = ((ArrayList<ClipboardItem>) selected).size();
            if (0 == selectedSize) {
                // 全未选
                ClipboardManagerActivity.this.selectAllItem.state = 1;
                if (ClipboardManagerActivity.this.bottomButtonLayout == null) {
                    Preconditions.throwError(StringDecoder.decode(""));
                    throw null;
                }
                ClipboardManagerActivity.this.bottomButtonLayout.setPositive(false);
            } else {
                boolean z = false;
                if (1 <= selectedSize) {
                    if (ClipboardManagerActivity.this.clipboardItems == null) {
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    // Some but not all rows are checked.
                    if (selectedSize < ClipboardManagerActivity.this.clipboardItems.size()) {
                        z = true;
                    }
                }
                if (z) {
                    ClipboardManagerActivity.this.selectAllItem.state = 2;
                    if (ClipboardManagerActivity.this.bottomButtonLayout == null) {
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    ClipboardManagerActivity.this.bottomButtonLayout.setPositive(true);
                } else {
                    if (ClipboardManagerActivity.this.clipboardItems == null) {
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    // The checked items are a subset of clipboardItems, so reaching here means
                    // every row is checked.
                    if (selectedSize == ClipboardManagerActivity.this.clipboardItems.size()) {
                        // 全选
                        ClipboardManagerActivity.this.selectAllItem.state = 0;
                        if (ClipboardManagerActivity.this.bottomButtonLayout == null) {
                            Preconditions.throwError(StringDecoder.decode(""));
                            throw null;
                        }
                        ClipboardManagerActivity.this.bottomButtonLayout.setPositive(true);
                    }
                }
            }
            // All rows are redrawn so the header shows the new state.
            if (ClipboardManagerActivity.this.adapter != null) {
                ClipboardManagerActivity.this.adapter.notifyDataSetChanged();
                noResult = NoResult.INSTANCE;
            }
            return noResult;
        }
    }

    /**
     * Static entry used by ClipboardManagerActivity$RefreshCallback to rebuild the list of a given
     * activity.
     */
    public static final void refreshItems(ClipboardManagerActivity activity) {
        activity.populateItems();
    }

    /**
     * Rebuilds the screen from the tracker's stored items. Each stored ClipboardItemInfo becomes a
     * fresh ClipboardItem wired to the shared callbacks, so all check marks start cleared; with at
     * least one row the list, header and button are shown, otherwise the empty message. A null
     * stored list counts as empty.
     */
    public final void populateItems() {
        List<ClipboardItem> filteredClipboardItems;
        Iterable<ClipboardItemInfo> storedItems;
        storedItems = ResultTracker.INSTANCE.getData().items;

        if (storedItems == null) {
            storedItems = new ArrayList<>();
        }
        // The size argument only sets the initial capacity; one item is added per stored entry.
        Collection<ClipboardItem> created = new ArrayList<>(AnalyticsHub.utils.collectionSizeOrDefault(storedItems, 10));

        for (ClipboardItemInfo info : storedItems) {
            ClipboardItem clipboardItem = new ClipboardItem(info, selectionStateUpdater, itemClickAction);
            created.add(clipboardItem);
        }
        filteredClipboardItems = ((ArrayList<ClipboardItem>) created);
        Preconditions.checkNotNull(filteredClipboardItems, StringDecoder.decode(""));
        // clipboardItems is replaced, not cleared, so rows from the previous build are dropped
        // along with their check marks.
        clipboardItems = CollectionsKt.toMutableList(new ListWrapper<>(filteredClipboardItems));
        boolean noItems = clipboardItems.isEmpty();
        if (!noItems) {
            // 剪切板内容列表区域不为空
            if (descLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            descLayout.setVisibility(View.GONE);
            if (recyclerView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            recyclerView.setVisibility(View.VISIBLE);
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // Replaces the agree label; onFlashButtonClick uses this text to tell the clean-up
            // mode from the enable mode.
            bottomButtonLayout.getFlashButton().setText(getString(R.string.clean_up_immediately));
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // Nothing is checked yet, matching header state 1 set below.
            bottomButtonLayout.setPositive(false);
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            bottomButtonLayout.setVisibility(View.VISIBLE);

            adapterItems.clear();
            // 1 is the none-checked state, matching the fresh unchecked rows.
            selectAllItem.state = 1;
            adapterItems.add(selectAllItem);
            adapterItems.addAll(clipboardItems);
            // A new adapter is made on every rebuild and swapped into the RecyclerView.
            adapter = new AppListAdapter<>(adapterItems, null);

            if (recyclerView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            recyclerView.setAdapter(adapter);
        } else {
            // 剪切板内容为空
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // Empty case: only the message area stays visible.
            bottomButtonLayout.setVisibility(View.GONE);
            if (recyclerView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            recyclerView.setVisibility(View.GONE);
            if (descLabel == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            descLabel.setText(getString(R.string.clipboard_empty));
            if (descLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            descLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_detail);
        StatusBarHelper statusBarHelper = StatusBarHelper.from(this);
        statusBarHelper.setTranslucent();
        statusBarHelper.apply();
        ViewGroup rootLayout = findViewById(R.id.root_view);
        // Top padding equal to the status bar height keeps the content below the translucent
        // status bar.
        rootLayout.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        View findViewById = findViewById(R.id.desc_label);
        Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
        descLabel = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.desc_layout);
        Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
        descLayout = (ViewGroup) findViewById2;
        View findViewById3 = findViewById(R.id.recycler_view);
        Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
        recyclerView = (RecyclerView) findViewById3;
        if (recyclerView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // Layout manager and spacing are set once here; populateItems later only swaps adapters.
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        if (recyclerView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        View findViewById4 = findViewById(R.id.bottom_button_layout);
        Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
        bottomButtonLayout = (BottomButtonLayout) findViewById4;
        if (bottomButtonLayout == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // The button starts non-positive until onStart or a selection changes it.
        bottomButtonLayout.setPositive(false);
        if (bottomButtonLayout == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // One click handler serves both button modes; onFlashButtonClick picks the mode from the
        // button's current text.
        bottomButtonLayout.getFlashButton().setOnClickListener(view -> onFlashButtonClick(this, view));
        // An analytics event is sent each time the page is created.
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    /**
     * Bottom button handler with two modes chosen by the button label. If it reads the agree
     * string, which onStart sets while tracking is off, tracking is turned on in the tracker's
     * preferences and the list is built. Otherwise every checked row slides out, is removed from
     * the tracker, and the done page is posted after the last row's delay.
     */
    public static final void onFlashButtonClick(ClipboardManagerActivity activity, View view) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        if (activity.bottomButtonLayout == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        } else if (Preconditions.equal(activity.bottomButtonLayout.getFlashButton().getText(), activity.getString(R.string.agree))) {
            ResultTracker.prefs.putBoolean(ResultTracker.enabledKey, true);
            activity.populateItems();
        } else {
            Iterable items = activity.clipboardItems;
            if (activity.clipboardItems == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            Collection selected = new ArrayList();
            for (Object element : items) {
                if (((ClipboardItem) element).checked) {
                    selected.add(element);
                }
            }
            Iterable<ClipboardItem> selectedItems = (Iterable) selected;
            // duration and startDelay end up holding the last checked row's values and together
            // set when the done page appears; with nothing checked both stay 0 and it is posted at
            // once.
            long duration = 0;
            long startDelay = 0;
            Iterator iterator = selectedItems.iterator();
            int position = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object next = iterator.next();
                ClipboardItem it = (ClipboardItem) next;
                ViewPropertyAnimator2 animate;
                int index = position;
                // 依次错开滑出，越靠后的条目动画越短
                duration = 600 - ((long) index) * 140;
                if (duration <= 100) {
                    duration = 100;
                }
                startDelay += (long) (index < 3 ? 180 : 80);
                // A row without a stored view holder skips the animation but is still removed from
                // the tracker.
                RecyclerView.ViewHolder viewHolder = it.viewHolder;
                if (viewHolder != null) {
                    animate = ViewAnimationHelper.animate(viewHolder.itemView);
                    // Moves the row left by its full width so it leaves the screen.
                    animate.translationX((float) (-((float) viewHolder.itemView.getWidth())));
                    animate.setDuration(duration);
                    animate.setStartDelay(startDelay);
                    // (0.4, 0, 0.2, 1) is the standard Material fast-out-slow-in easing curve.
                    animate.setInterpolator(new CubicBezierInterpolator(0.4f, 0.0f, 0.2f, 1.0f));
                    animate.start();
                }
                ResultTracker.INSTANCE.remove(it.info);
                // When the deleted entry's text equals the tracker's current clipboard text, the
                // tracker is also cleared.
                boolean equal = Preconditions.equal(it.info.text,
                        ResultTracker.INSTANCE.getClipboardText());
                if (equal) {
                    ResultTracker.INSTANCE.clear();
                }
                position++;
            }
            // Waiting for the computed delay lets the slide-out play before the done page opens.
            activity.handler.postDelayed((Runnable) () ->
                    showDonePage(activity), duration + startDelay);
        }
        // An analytics event is sent after either mode.
        AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            ResultTracker tracker = ResultTracker.INSTANCE;
            ResultProvider<NoResult> refreshCallback = new ClipboardManagerActivity$RefreshCallback(this);
            if (tracker.isEnabled()) {
                String text = tracker.getClipboardText();
                if (text.length() > 0) {
                    ArrayList<ClipboardItemInfo> items = tracker.getData().items;
                    if (items == null) {
                        items = new ArrayList<>();
                    }
                    ClipboardItemInfo info;
                    if (!items.isEmpty()) {
                        // 与最近一条记录相同则不重复保存
                        if (Preconditions.equal(text, items.get(items.size() - 1).text)) {
                            return;
                        }
                        // The timestamp records when the text was captured here, not when it was
                        // copied.
                        info = new ClipboardItemInfo(System.currentTimeMillis(), text);
                    } else {
                        info = new ClipboardItemInfo(System.currentTimeMillis(), text);
                    }
                    tracker.addItem(info);
                    refreshCallback.invoke();
                }
            }
        }
    }

    /**
     * Opens the done page titled with the clipboard manager name and the deleted message. The
     * isFinishing check keeps the delayed post from acting on an activity that is already closing.
     * Afterwards the activity closes only if clipboardItems is empty at that moment.
     */
    public static final void showDonePage(ClipboardManagerActivity activity) {
        Preconditions.checkNotNull(activity, StringDecoder.decode(""));
        if (!activity.isFinishing()) {
            DonePageUtils.DoneParam param = new DonePageUtils.DoneParam();
            String string = activity.getString(R.string.clipboard_manager);
            Preconditions.checkParameterNotNull(string, StringDecoder.decode(""));
            param.setPageTitle(string);
            String deleted = activity.getString(R.string.deleted);
            param.setDescription(deleted);
            DonePageUtils.INSTANCE.showPrePage(activity, param,
                    StringDecoder.decode(""));

            List<ClipboardItem> clipboardItems = activity.clipboardItems;
            if (activity.clipboardItems == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            if (clipboardItems.isEmpty()) {
                activity.finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_clipboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the page and the settings entry opens ClipboardSettingActivity; any other id
        // falls through, and super runs for every item.
        switch (StringBuilders.getItemId("CAYOLQ==", item)) {
            case android.R.id.home:
                finish();
                break;
            case R.id.setting_clipboard_manager:
                startActivity(new Intent(this, ClipboardSettingActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (ResultTracker.INSTANCE.isEnabled()) {
            populateItems();
        } else {
            // 已判断为关闭剪切板管理
            if (recyclerView == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            recyclerView.setVisibility(View.GONE);
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // The agree label puts onFlashButtonClick into its enable mode.
            bottomButtonLayout.getFlashButton().setText(getString(R.string.agree));
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            // Set positive so agree can be tapped straight away, unlike the list mode where it
            // waits for a selection.
            bottomButtonLayout.setPositive(true);
            if (bottomButtonLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (descLabel == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            descLabel.setText(getString(R.string.clipboard_manager_is_not_open));
            if (descLayout == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            descLayout.setVisibility(View.VISIBLE);
        }
    }
}
