package com.oh.minitools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.landroids.acts.support.AppContext;
import com.oh.minitools.calculator.CalculatorActivity;
import com.oh.minitools.compass.CompassActivity;
import com.oh.minitools.levelmeter.LevelActivity;
import com.oh.minitools.marquee.MarqueeActivity;
import com.oh.minitools.ruler.RulerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolsViewTest {

    @Test
    public void eachTileOpensItsTool() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsView toolsView = new ToolsView(activity, null);
        activity.setContentView(toolsView);
        int[] tiles = {R.id.tool_compass, R.id.tool_calculator, R.id.tool_level, R.id.tool_marquee, R.id.tool_ruler};
        Class<?>[] tools = {CompassActivity.class, CalculatorActivity.class, LevelActivity.class,
                MarqueeActivity.class, RulerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            toolsView.findViewById(tiles[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(tools[i].getName(), started.getComponent().getClassName());
        }
    }
}
