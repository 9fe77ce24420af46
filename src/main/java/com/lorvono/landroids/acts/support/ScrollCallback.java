package com.lorvono.landroids.acts.support;

import android.os.Handler;
import android.os.Message;

public class ScrollCallback implements Handler.Callback {
    public final Adapter owner;
    public final int startPosition;
    public final int delta;

    public ScrollCallback(Adapter owner, int startPosition, int delta) {
        this.owner = owner;
        this.startPosition = startPosition;
        this.delta = delta;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (this.owner.attachedView == null) {
            return false;
        } else {
            int firstVisibleItemPosition = this.owner.getLayoutInfo().findFirstVisibleItemPosition();
            int lastVisibleItemPosition = this.owner.getLayoutInfo().findLastVisibleItemPosition();
            int targetPosition = this.startPosition + this.delta;
            // Scroll just far enough to bring the range past the last visible item into view.
            if (targetPosition - lastVisibleItemPosition > 0) {
                int step = Math.min(this.startPosition - firstVisibleItemPosition, Math.max(0, targetPosition - lastVisibleItemPosition));
                int span = this.owner.getLayoutInfo().getSpanCount();
                if (span > 1) {
                    step = step % span + span;
                }

                Adapter.scrollTo(this.owner, firstVisibleItemPosition + step);
            } else if (this.startPosition < firstVisibleItemPosition) {
                Adapter.scrollTo(this.owner, this.startPosition);
            }

            return true;
        }
    }

}
