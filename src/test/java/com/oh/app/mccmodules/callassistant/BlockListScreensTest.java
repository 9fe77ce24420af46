package com.oh.app.mccmodules.callassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.BlockedCallStore;
import com.lorvono.landroids.acts.support.KeyValueStore;
import com.oh.app.R;
import com.oh.app.mccmodules.callassistant.blacklist.InputNumbersActivity;
import com.oh.app.mccmodules.callassistant.home.CallAssistantActivity;
import com.oh.app.mccmodules.callassistant.blocked.BlockHistoryActivity;
import com.oh.app.mccmodules.callassistant.data.BlockedData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BlockListScreensTest {

    @Before
    public void useAppStore() {
        KeyValueStore.context = RuntimeEnvironment.getApplication();
    }

    /** A number typed on the add screen goes onto the app's block list. */
    @Test
    public void typedNumberIsAddedToTheBlockList() {
        InputNumbersActivity activity = Robolectric.setupActivity(InputNumbersActivity.class);
        ((EditText) activity.findViewById(R.id.edit_text)).setText("5550100");
        activity.findViewById(R.id.ok_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals("5550100", BlockedCallStore.INSTANCE.getBlackList().get(0).phoneNumber);
    }

    /** The history screen lists the blocked calls the app recorded, under a date header. */
    @Test
    public void historyShowsRecordedBlockedCalls() {
        BlockedData data = new BlockedData();
        data.items.add(new BlockedData.Item("5550100", "Ann", System.currentTimeMillis()));
        data.items.add(new BlockedData.Item("5550199", "", System.currentTimeMillis()));
        KeyValueStore.Companion.open(BlockedCallStore.PREFS_NAME).putParcelable(BlockedCallStore.KEY_BLOCKED_DATA, data);

        BlockHistoryActivity activity = Robolectric.setupActivity(BlockHistoryActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The call assistant's home lists the numbers on the block list. */
    @Test
    public void homeListsBlockedNumbers() {
        BlockedCallStore.INSTANCE.addBlackListItems(java.util.Collections.singletonList(
                new com.oh.app.mccmodules.callassistant.data.BlackListData.Item("5550123", "Bob")));
        CallAssistantActivity activity = Robolectric.setupActivity(CallAssistantActivity.class);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    /** The add button shows on the block list tab and stays hidden once a swipe settles on the strategy tab. */
    @Test
    public void addButtonOnlyOnTheBlockListTab() {
        CallAssistantActivity activity = Robolectric.setupActivity(CallAssistantActivity.class);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager);
        View add = activity.findViewById(R.id.add_container);
        assertEquals(View.VISIBLE, add.getVisibility());
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        pager.computeScroll();
        pager.computeScroll();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, add.getVisibility());
    }
}
