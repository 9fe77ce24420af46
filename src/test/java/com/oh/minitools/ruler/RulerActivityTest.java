package com.oh.minitools.ruler;

import static org.junit.Assert.assertEquals;

import com.lorvono.landroids.acts.support.AppContext;
import com.lorvono.landroids.acts.support.RulerTickIterator;
import com.oh.minitools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class RulerActivityTest {

    @Test
    public void unitToggleChangesTheScale() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView ruler = activity.findViewById(R.id.ruler_view);
        assertEquals(1, ruler.getUnitType());
        activity.changeText.performClick();
        assertEquals(0, ruler.getUnitType());
        activity.findViewById(R.id.tv_change_label).performClick();
        assertEquals(1, ruler.getUnitType());
    }

    @Test
    public void ticksMarkWholeAndHalfUnits() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView.Scale scale = ((RulerView) activity.findViewById(R.id.ruler_view)).scale;
        // centimetres: a tick every millimetre, long at each centimetre, middle at each half
        float[] cm = lengths(scale, 11);
        assertEquals(1f, cm[0], 0f);
        assertEquals(0.5f, cm[1], 0f);
        assertEquals(0.75f, cm[5], 0f);
        assertEquals(1f, cm[10], 0f);
        // inches: a tick every quarter inch
        scale.unitType = 0;
        float[] inch = lengths(scale, 5);
        assertEquals(0.5f, inch[1], 0f);
        assertEquals(0.75f, inch[2], 0f);
        assertEquals(1f, inch[4], 0f);
        assertEquals(scale.dpi, scale.getPixelsPerUnit(), 0f);
    }

    static float[] lengths(RulerView.Scale scale, int count) {
        RulerTickIterator ticks = new RulerTickIterator(scale, Integer.MAX_VALUE);
        float[] lengths = new float[count];
        for (int i = 0; i < count; i++) {
            lengths[i] = ((RulerView.Scale.Tick) ticks.next()).lengthRatio;
        }
        return lengths;
    }
}
