package com.oh.minitools.compass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.lorvono.landroids.acts.support.AppContext;
import com.oh.minitools.R;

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
public class CompassActivityTest {

    static void send(ShadowSensorManager sensors, Sensor sensor, float... values) {
        SensorEvent event = SensorEventBuilder.newBuilder(sensor, values).setTimestamp(1).build();
        sensors.sendSensorEventToListeners(event);
    }

    @Test
    public void headingFollowsTheMagneticField() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetic);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();

        // lying flat, the top of the phone pointing east: north is to its left
        send(sensors, accelerometer, 0f, 0f, 9.81f);
        send(sensors, magnetic, -22f, 0f, -40f);
        assertEquals("90°", activity.degreeText.getText().toString());
        assertEquals("East", activity.directionText.getText().toString());
        assertEquals(-90f, activity.compassView.getRotation(), 0.5f);
    }

    @Test
    public void withoutSensorsSaysSo() {
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        assertEquals(activity.getString(R.string.compass_no_sensor), activity.directionText.getText().toString());
    }

    @Test
    public void directionRoundsToTheNearestOfEight() {
        assertEquals(0, CompassActivity.directionIndex(359f));
        assertEquals(1, CompassActivity.directionIndex(30f));
        assertEquals(7, CompassActivity.directionIndex(300f));
    }
}
