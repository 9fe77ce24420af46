package com.lorvono.landroids.acts.support;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

public interface WindowInsetsListener {
   WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsets);
}
