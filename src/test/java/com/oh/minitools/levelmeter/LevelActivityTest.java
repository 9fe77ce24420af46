package com.oh.minitools.levelmeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.lorvono.landroids.acts.support.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Test
    public void tiltShowsAnglesAndMovesTheBubble() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().get();
        activity.plateView.layout(0, 0, 400, 400);
        activity.bubbleView.layout(0, 0, 100, 100);

        // raised 30 degrees on the left side: gravity leans on +x
        float[] gravity = {9.81f * 0.5f, 0f, 9.81f * (float) Math.cos(Math.toRadians(30))};
        SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, gravity).setTimestamp(1).build();
        sensors.sendSensorEventToListeners(event);

        assertEquals(30f, activity.xAngle, 0.01f);
        assertEquals("X: 30.0°", activity.xAngleText.getText().toString());
        assertEquals("Y: 0.0°", activity.yAngleText.getText().toString());
        assertEquals(-50f, activity.bubbleView.getTranslationX(), 0.1f);
    }
}
