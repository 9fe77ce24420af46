package com.lorvono.landroids.acts.support;

import android.graphics.RectF;

public interface RectMeasure {
   float measure(RectF rect);
}
