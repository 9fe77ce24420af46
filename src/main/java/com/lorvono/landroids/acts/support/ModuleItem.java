package com.lorvono.landroids.acts.support;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** A tile of the home board: its title, icon and what a tap opens. */
public final class ModuleItem {
    public final String title;
    public final int iconRes;
    public final ResultProvider<NoResult> action;

    public ModuleItem(String title, int iconRes, ResultProvider<NoResult> action) {
        this.title = title;
        this.iconRes = iconRes;
        this.action = action;
    }

    public static void handleClick(ModuleItem item, View view) {
        Preconditions.checkNotNull(item, StringDecoder.decode(""));
        item.action.invoke();
    }

    /** The views of one tile slot. */
    public static final class ViewHolder {
        public View container;
        public TextView title;
        public AppCompatImageView icon;
        public TextView badge;

        public void setContainer(View container) {
            this.container = container;
        }

        public void setTitle(TextView title) {
            this.title = title;
        }

        public void setIcon(AppCompatImageView icon) {
            this.icon = icon;
        }

        public void setBadge(TextView badge) {
            this.badge = badge;
        }

        public TextView getBadge() {
            return badge;
        }
    }
}
