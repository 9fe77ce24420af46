package com.lorvono.landroids.acts.support;

import androidx.appcompat.app.AppCompatActivity;

/** An activity that hosts fragments (AndroidX FragmentActivity through AppCompatActivity). */
public class HostActivity extends AppCompatActivity {
}
