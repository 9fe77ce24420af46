package com.oh.minitools.levelmeter;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorvono.landroids.acts.support.BaseActivity;
import com.oh.minitools.R;

/** Spirit level: tilt angles from the accelerometer, shown as a bubble on the plate. */
public class LevelActivity extends BaseActivity implements SensorEventListener {

    public static final float MAX_ANGLE = 90f;

    public SensorManager sensorManager;
    public View plateView;
    public View bubbleView;
    public TextView xAngleText;
    public TextView yAngleText;
    public float xAngle;
    public float yAngle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        plateView = findViewById(R.id.level_plate);
        bubbleView = findViewById(R.id.iv_bubble);
        xAngleText = findViewById(R.id.tv_x_angle);
        yAngleText = findViewById(R.id.tv_y_angle);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) {
            xAngleText.setText(R.string.level_no_sensor);
            return;
        }
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // angle of each axis against the horizontal plane
        xAngle = (float) Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
        yAngle = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        xAngleText.setText(getString(R.string.level_x_angle, xAngle));
        yAngleText.setText(getString(R.string.level_y_angle, yAngle));
        // the bubble floats to the high side
        float range = (plateView.getWidth() - bubbleView.getWidth()) / 2f;
        bubbleView.setTranslationX(-xAngle / MAX_ANGLE * range);
        bubbleView.setTranslationY(yAngle / MAX_ANGLE * range);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
