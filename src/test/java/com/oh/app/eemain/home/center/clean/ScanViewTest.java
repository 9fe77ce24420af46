package com.oh.app.eemain.home.center.clean;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanViewTest {

    /** The home screen's scan fan keeps its shape when the view is laid out again. */
    @Test
    public void fanStaysInPlaceWhenTheSizeChangesAgain() {
        ScanView view = new ScanView(RuntimeEnvironment.getApplication(), null);
        view.onSizeChanged(400, 400, 0, 0);
        float[] first = view.fanPath.approximate(0.5f);
        view.onSizeChanged(400, 400, 400, 400);

        assertArrayEquals(first, view.fanPath.approximate(0.5f), 0.01f);
    }
}
