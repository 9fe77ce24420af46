package com.oh.minitools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvono.landroids.acts.support.ToolClickListener;

/** The mini tools list: each tile opens its tool (indices as ToolClickListener reads them). */
public class ToolsView extends FrameLayout {

    public static final int[] TOOL_IDS = {
            R.id.tool_compass, R.id.tool_calculator, R.id.tool_level, R.id.tool_marquee, R.id.tool_ruler};

    public ToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_mini_tools, this, true);
        for (int i = 0; i < TOOL_IDS.length; i++) {
            findViewById(TOOL_IDS[i]).setOnClickListener(new ToolClickListener(i, this));
        }
    }
}
