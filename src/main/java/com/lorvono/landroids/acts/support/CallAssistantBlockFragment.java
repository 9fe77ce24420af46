/*
 * Shows the call-blocking options as a four-row checkable list. onAttach stores the hosting
 * activity, and onCreateView needs it for the layout manager. onCreateView builds the rows from
 * string resources, seeds each checked flag from the BlockedCallStore preferences, and installs an
 * adapter whose clicks go to BlockItemClickListener, which writes changes back to the same keys.
 * Row order ties the two together: positions 0 to 3 are block mode, unknown numbers, non-contacts
 * and all numbers.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;

import java.util.ArrayList;

public final class CallAssistantBlockFragment extends AnimationHost {

    /**
     * Set in onAttach. The cast there means attaching the fragment to any activity that is not a
     * BaseDialogActivity throws ClassCastException.
     */
    public BaseDialogActivity host;

    /**
     * Created in onCreateView and read by the click listener to refresh a row, so it is null until
     * the view has been built.
     */
    public AppListAdapter<BlockItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Preconditions.checkNotNull(inflater, StringDecoder.decode(""));
        View v = inflater.inflate(R.layout.call_assistant_fragment_block_mode, container, false);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        Preconditions.checkParameterNotNull(recyclerView, StringDecoder.decode(""));
        // host is filled in by onAttach, which the fragment lifecycle runs before onCreateView.
        BaseDialogActivity activity = host;
        if (activity == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }

        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager((Context) activity));
        // Rows are added in a fixed order: the block-mode switch, unknown numbers, non-contacts,
        // then all numbers.
        ArrayList<BlockItem> items = new ArrayList<>();
        String title = getString(R.string.call_assistant_strategy_block_tip_title);
        Preconditions.checkParameterNotNull(title, StringDecoder.decode(""));
        String subtitle = getString(R.string.call_assistant_strategy_block_tip_subtitle);
        Preconditions.checkParameterNotNull(subtitle, StringDecoder.decode(""));
        items.add(new BlockItem(title, subtitle));
        title = getString(R.string.call_assistant_strategy_block_unknown_title);
        Preconditions.checkParameterNotNull(title, StringDecoder.decode(""));
        subtitle = getString(R.string.call_assistant_strategy_unknown_number_subtitle);
        Preconditions.checkParameterNotNull(subtitle, StringDecoder.decode(""));
        items.add(new BlockItem(title, subtitle));
        title = getString(R.string.call_assistant_strategy_not_contact_title);
        Preconditions.checkParameterNotNull(title, StringDecoder.decode(""));
        subtitle = getString(R.string.call_assistant_strategy_non_contact_subtitle);
        Preconditions.checkParameterNotNull(subtitle, StringDecoder.decode(""));
        items.add(new BlockItem(title, subtitle));
        title = getString(R.string.call_assistant_strategy_all_number_title);
        Preconditions.checkParameterNotNull(title, StringDecoder.decode(""));
        subtitle = getString(R.string.call_assistant_strategy_all_number_subtitle);
        Preconditions.checkParameterNotNull(subtitle, StringDecoder.decode(""));
        items.add(new BlockItem(title, subtitle));
        // Loads each row's saved state by position. Block mode defaults to on when no value has
        // been saved, and the three filters default to off.
        int i = 0;

        for (int size = items.size(); i < size; ++i) {
            switch (i) {
                case 0:
                    items.get(i).checked = KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                            .getBoolean(BlockedCallStore.KEY_BLOCK_MODE_ENABLED, true);
                    break;
                case 1:
                    items.get(i).checked = KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                            .getBoolean(BlockedCallStore.KEY_BLOCK_UNKNOWN, false);
                    break;
                case 2:
                    items.get(i).checked = KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                            .getBoolean(BlockedCallStore.KEY_BLOCK_NON_CONTACT, false);
                    break;
                case 3:
                    items.get(i).checked = KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME)
                            .getBoolean(BlockedCallStore.KEY_BLOCK_ALL, false);
            }
        }

        adapter = new AppListAdapter<>(items, null);
        recyclerView.setAdapter(adapter);
        AppListAdapter<BlockItem> itemAdapter = adapter;
        if (itemAdapter == null) {
            Preconditions.throwError(StringDecoder.decode(""));
        }

        // The listener holds the same list instance the adapter displays, so a flag it toggles is
        // exactly what the refreshed row shows.
        itemAdapter.setOnItemClickListener(new BlockItemClickListener(items, this));
        return v;
    }

    @Override
    public void onAttach(Context context) {
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        super.onAttach(context);
        // Any context that is not a BaseDialogActivity makes this cast throw ClassCastException.
        host = (BaseDialogActivity) context;
    }
}
