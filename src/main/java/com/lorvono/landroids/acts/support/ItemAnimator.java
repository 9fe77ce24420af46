package com.lorvono.landroids.acts.support;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animator of the app's lists: RecyclerView's default add/remove/move/change animations. */
public class ItemAnimator extends DefaultItemAnimator {
}
