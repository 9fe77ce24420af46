/*
 * Shows the stored list of blocked phone numbers in a RecyclerView and keeps it in step with the
 * store. onAttach captures the host activity and adds a hidden dimming overlay to its content
 * view. onCreateView builds the list, fills it through updateItems, and registers a
 * ContentObserver on a ValueNotifyProvider URI, so later store changes rebuild the items and
 * refresh the adapter. A bottom popup, created on first use by showChooseMethodPopup, offers two
 * ways to add numbers; each launches an activity and dismisses the popup half a second later, and
 * every dismissal fades the overlay out and then hides it. Rows report removals back through
 * BlockItem.Listener, which deletes the number from the store.
 */
package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.mccmodules.callassistant.blacklist.ContractsImportActivity;
import com.oh.app.mccmodules.callassistant.blacklist.InputNumbersActivity;
import com.oh.app.mccmodules.callassistant.data.BlackListData;
import com.oh.bb.mmkv.ValueNotifyProvider;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BlockItem.Listener so that each BlockItem built in updateItems can call back into
 * this fragment for removal and taps.
 */
public final class BlockListFragment extends AnimationHost implements BlockItem.Listener {
    /**
     * Set in onAttach by casting the attaching context. Each method here that inflates views or
     * starts activities needs it set first.
     */
    public BaseDialogActivity activity;

    /**
     * Created in onCreateView over the items list. The observer and onRemoveItem push changes into
     * it through updateDataSet.
     */
    public AppListAdapter<AbstractSectionItem<?>> adapter;

    /**
     * Null until the first showChooseMethodPopup call builds it; later calls reuse the same
     * window.
     */
    public PopupWindow popupWindow;

    /**
     * Dimming view added to the activity content in onAttach. It starts GONE at alpha 0, fades in
     * when the popup opens and fades out when it closes.
     */
    public View dimView;

    public RecyclerView recyclerView;

    /**
     * Toggled by updateItems so that it is visible only while items is empty.
     */
    public View emptyView;

    /**
     * Backing list shared with the adapter. updateItems rebuilds it and onRemoveItem removes from
     * it.
     */
    public final ArrayList<BlockItem> items = new ArrayList<BlockItem>();

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment. It
     * delays popup dismissal after an activity is launched.
     */
    public final Handler handler = new Handler();
    /**
     * Registered at the end of onCreateView and unregistered in onDestroy.
     */
    public final ContentObserver observer;

    public BlockListFragment() {
        Handler observerHandler = new Handler();
        // Callbacks arrive on the constructor's Handler. The adapter is refreshed only when
        // updateItems reports a real change, so repeated notifications for the same data do not
        // rebuild the view.
        observer = new ContentObserver(observerHandler) {
            @Override
            public void onChange(boolean selfChange) {
                if (isListChanged(BlockListFragment.this)) {
                    AppListAdapter adapter = BlockListFragment.this.adapter;
                    if (adapter == null) {
                        // A notification that arrives before onCreateView has created the adapter
                        // ends in an exception here.
                        Preconditions.throwError(StringDecoder.decode(""));
                        throw null;
                    }
                    adapter.updateDataSet(items, false);
                }
            }
        };
    }

    /**
     * Handler for the first popup entry. It opens InputNumbersActivity and dismisses the popup 500
     * ms later rather than at once.
     */
    public static final void onInputNumbersClick(BlockListFragment thiz, View view) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        Activity activity = thiz.activity;
        if (activity == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        BaseDialogActivity act = thiz.activity;
        if (act == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Intent intent = new Intent(act, InputNumbersActivity.class);
        activity.startActivity(intent);
        // The dismissal fires the popup's dismiss listener, which also fades the overlay out.
        thiz.handler.postDelayed(() -> dismissPopup(thiz), 500L);
    }

    /**
     * Same flow as onInputNumbersClick, but it opens ContractsImportActivity.
     */
    public static final void onImportContractsClick(BlockListFragment thiz, View view) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        Activity activity = thiz.activity;
        if (activity == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        BaseDialogActivity act = thiz.activity;
        if (act == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        Intent intent = new Intent(act, ContractsImportActivity.class);
        activity.startActivity(intent);
        thiz.handler.postDelayed(() -> dismissPopupAfterDelay(thiz), 500L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, StringDecoder.decode(""));
        View view =
                inflater.inflate(R.layout.call_assistant_fragment_block_list, container, false);
        // Must be assigned before updateItems runs below, because updateItems requires emptyView
        // to be non-null.
        this.emptyView = view.findViewById(R.id.empty_container);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView = list;
        if (list == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        BaseDialogActivity host = this.activity;
        if (host == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // Depends on onAttach having already set activity.
        list.setLayoutManager(new SmoothScrollLinearLayoutManager(host));
        AppListAdapter newAdapter = new AppListAdapter(items, null);
        this.adapter = newAdapter;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        if (newAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        recyclerView.setAdapter(newAdapter);
        AppListAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        currentAdapter.selection.put(StringDecoder.decode(""), Boolean.TRUE);
        currentAdapter.keepSelection = true;
        recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        recyclerView.setHasFixedSize(true);
        // Initial fill. If both the store and items are empty, the sizes match at 0 and
        // updateItems returns false. The empty view then keeps the visibility it had in the
        // inflated layout.
        if (this.updateItems()) {
            AppListAdapter adapter = this.adapter;
            if (adapter == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            adapter.updateDataSet(items, false);
        }

        KeyValueStore.Companion store = KeyValueStore.Companion;
        String prefix = StringDecoder.decode("");
        String key = StringDecoder.decode("");
        ContentObserver contentObserver = this.observer;
        if (store == null) {
            throw null;
        }
        Preconditions.checkNotNull(prefix, StringDecoder.decode(""));
        Preconditions.checkNotNull(key, StringDecoder.decode(""));
        Preconditions.checkNotNull(contentObserver, StringDecoder.decode(""));

        // Any failure to register is swallowed, so the list still shows but no longer updates
        // live. Passing true also delivers changes for URIs beneath the built one.
        try {
            Context context = KeyValueStore.context;
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                ValueNotifyProvider.Companion provider = ValueNotifyProvider.Companion;
                Context providerContext = KeyValueStore.context;
                resolver.registerContentObserver(provider.buildUri(providerContext, prefix + "/" + key), true, contentObserver);
            }
        } catch (Throwable ignored) {
        }

        return view;
    }

    /**
     * Unregisters the observer added in onCreateView; errors are ignored, as they are during
     * registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyValueStore.Companion store = KeyValueStore.Companion;
        ContentObserver contentObserver = this.observer;
        if (store == null) {
            throw null;
        }
        Preconditions.checkNotNull(contentObserver, StringDecoder.decode(""));

        try {
            Context context = KeyValueStore.context;
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.unregisterContentObserver(contentObserver);
            }
        } catch (Throwable ignored) {
        }

    }

    /**
     * Dismissing here also triggers the overlay fade through the dismiss listener.
     */
    public static final void onCancelClick(BlockListFragment thiz, View view) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        thiz.popupWindow.dismiss();
    }

    // Rebuilds the items from the stored block list; returns false when nothing changed.
    public final boolean updateItems() {
        List<BlackListData.Item> list = BlockedCallStore.INSTANCE.getBlackList();
        boolean unchanged = false;
        // Compares entries position by position on name and phoneNumber; TextUtils.equals treats
        // two nulls as equal. For example, shown [A, B] against stored [A, C] differs at index 1,
        // so the list is rebuilt. The same entries in a different order also count as a change.
        if (list.size() == items.size()) {
            unchanged = true;
            int count = items.size();
            for (int index = 0; index < count; index++) {
                if (!TextUtils.equals(items.get(index).name, list.get(index).name)
                        || !TextUtils.equals(items.get(index).phoneNumber, list.get(index).phoneNumber)) {
                    unchanged = false;
                    break;
                }
            }
        }

        if (unchanged) {
            return false;
        }
        // Each rebuilt item gets this fragment as its listener, so removals and taps reach
        // onRemoveItem and onItemClick.
        this.items.clear();
        for (BlackListData.Item entry : list) {
            BlockItem blockItem = new BlockItem(entry.name, entry.phoneNumber);
            blockItem.listener = this;
            this.items.add(blockItem);
        }

        View empty = this.emptyView;
        if (empty == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so the empty view shows only when there are no
        // items.
        empty.setVisibility(!this.items.isEmpty() ? 8 : 0);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseDialogActivity.
        this.activity = (BaseDialogActivity) context;
        BaseDialogActivity host = this.activity;
        if (host == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        View overlay = new View(host);
        this.dimView = overlay;
        overlay.setAlpha(0.0F);
        // Starting GONE at alpha 0 lets showChooseMethodPopup fade it from 0 to 1. If no content
        // view is found, the overlay is never attached.
        overlay.setVisibility(8);
        overlay.setBackgroundColor(androidx.core.content.ContextCompat.getColor(host, R.color.black_60_transparent));
        ViewGroup content = (ViewGroup) host.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(overlay);
        }
    }

    public static final void dismissPopup(BlockListFragment thiz) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        thiz.popupWindow.dismiss();
    }

    public static final void dismissPopupAfterDelay(BlockListFragment thiz) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        thiz.popupWindow.dismiss();
    }

    /**
     * Runs on every popup dismissal. Alpha goes to 0 over 200 ms, and only when the animation ends
     * does hideOverlay set the view to GONE.
     */
    public static final void fadeOutOverlay(BlockListFragment thiz) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        View overlay = thiz.dimView;
        if (overlay == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        ViewAnimation animation = ViewAnimationHelper.animate(overlay);
        animation.alpha(0.0F);
        animation.setDuration(200L);
        animation.withEndAction(() -> hideOverlay(thiz));
        animation.start();
    }

    public static final void hideOverlay(BlockListFragment thiz) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        View overlay = thiz.dimView;
        if (overlay == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        overlay.setVisibility(8);
    }

    /**
     * Not a pure check: it calls updateItems, which rebuilds items when they differ from the
     * store.
     */
    public static final boolean isListChanged(BlockListFragment thiz) {
        return thiz.updateItems();
    }

    public static final void showChooseMethodPopup(BlockListFragment thiz,
                                                   View anchorView) {
        Preconditions.checkNotNull(thiz, StringDecoder.decode(""));
        Preconditions.checkNotNull(anchorView, StringDecoder.decode(""));
        if (thiz.popupWindow == null) {
            BaseDialogActivity host = thiz.activity;
            if (host == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            View contentView = LayoutInflater.from(host).inflate(R.layout.call_assistant_chose_method_popup_window, null);
            thiz.popupWindow = new PopupWindow(contentView);
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            thiz.popupWindow.setWidth(-1);
            thiz.popupWindow.setHeight(-2);
            thiz.popupWindow.setFocusable(true);
            // Together with focusable, the non-null background (a fully transparent ColorDrawable)
            // lets a touch outside the window dismiss it.
            thiz.popupWindow.setOutsideTouchable(true);
            thiz.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            thiz.popupWindow.setAnimationStyle(R.style.CommonPopupWindowStyle);
            thiz.popupWindow.update();
            // Every dismissal, whatever its source, goes through fadeOutOverlay.
            thiz.popupWindow.setOnDismissListener(() -> fadeOutOverlay(thiz));
            contentView.findViewById(R.id.item_container_1).setOnClickListener(v -> onInputNumbersClick(thiz, v));
            contentView.findViewById(R.id.item_container_2).setOnClickListener(v -> onImportContractsClick(thiz, v));
            contentView.findViewById(R.id.cancel_button).setOnClickListener(v -> onCancelClick(thiz, v));
        }

        // While the popup is already showing, repeat calls do nothing, so the overlay is not faded
        // in twice.
        if (!thiz.popupWindow.isShowing()) {
            View overlay = thiz.dimView;
            if (overlay == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            overlay.setVisibility(0);
            View fadingOverlay = thiz.dimView;
            if (fadingOverlay == null) {
                Preconditions.throwError(StringDecoder.decode(""));
                throw null;
            }
            ViewAnimation animation = ViewAnimationHelper.animate(fadingOverlay);
            animation.alpha(1.0F);
            animation.setDuration(300L);
            animation.start();
            // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1), which pins
            // the popup to the bottom centre of the window.
            thiz.popupWindow.showAtLocation(anchorView, 81, 0, 0);
        }
    }

    @Override
    public void onRemoveItem(BlockItem item) {
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        // Removes the first element equal to item. The list and adapter are updated before the
        // store, so the row disappears right away. If the store change comes back through the
        // observer, updateItems finds the lists equal and does nothing.
        this.items.remove(item);
        AppListAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        currentAdapter.updateDataSet(items, true);
        BlockedCallStore.INSTANCE.removeNumbers(AnalyticsHub.CollectionUtils.listOf(new String[]{item.phoneNumber}));
    }

    @Override
    public void onItemClick(BlockItem item) {
        // Taps on a row arrive here from BlockItem. Only non-null checks on the host and the
        // item's number are made.
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        CallAssistantNotifier notifier = CallAssistantNotifier.INSTANCE;
        BaseDialogActivity host = this.activity;
        if (host == null) {
            Preconditions.throwError(StringDecoder.decode(""));
            throw null;
        }
        String phoneNumber = item.phoneNumber;
        if (notifier == null) {
            throw null;
        }
        Preconditions.checkNotNull(host, StringDecoder.decode(""));
        Preconditions.checkNotNull(phoneNumber, StringDecoder.decode(""));
    }
}
