package com.lorvono.landroids.acts.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {

    static class Row extends AbstractSectionItem {
        @Override
        public int getViewType() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
            return new BaseClickHolder(view, adapter) {
            };
        }

        @Override
        public void onBindViewHolder(AppListAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        }
    }

    static class Group extends Row implements ExpandableGroup {
        final List<Row> children = new ArrayList<>(Arrays.asList(new Row(), new Row()));
        boolean open;

        @Override
        public boolean isExpanded() {
            return open;
        }

        @Override
        public void setExpanded(boolean expanded) {
            open = expanded;
        }

        @Override
        public int getChildCount() {
            return children.size();
        }

        @Override
        public List getChildItems() {
            return children;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(View view, AppListAdapter adapter) {
            return new SelectableClickListener(view, adapter) {
            };
        }
    }

    // Group lists (apk manager, photo previews): a tap on a group row shows its items, removing one takes it out of the group.
    @Test
    public void tapOnGroupShowsItsItemsAndRemovingAnItemTakesItFromTheGroup() {
        Group group = new Group();
        Row single = new Row();
        AppListAdapter<AbstractSectionItem<?>> adapter = new AppListAdapter<>(Arrays.asList(group, single), null);
        assertEquals(2, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        parent.addView(list, 480, 800);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(4, adapter.getItemCount());
        assertSame(group.children.get(1), adapter.getItem(2));
        assertSame(single, adapter.getItem(3));

        Row second = group.children.get(1);
        adapter.removeAt(adapter.positionOf(second));
        assertEquals(1, group.children.size());
        assertEquals(3, adapter.getItemCount());
        assertSame(single, adapter.getItem(2));
    }
}
