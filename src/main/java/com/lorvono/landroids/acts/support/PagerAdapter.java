/*
 * Base class for pager adapters: subclasses create, destroy and match page objects, while the
 * other hooks default to doing nothing. notifyDataSetChanged informs both the single directly set
 * observer and every observer registered on the observable.
 */
package com.lorvono.landroids.acts.support;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable();

    public abstract void destroyItem(ViewGroup viewGroup, int i, Object obj);

    public abstract int getCount();

    public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
    }

    public abstract Object instantiateItem(ViewGroup viewGroup, int i);

    public abstract boolean isViewFromObject(View view, Object obj);

    public Parcelable saveState() {
        return null;
    }

    public void finishUpdate(ViewGroup viewGroup) {
    }

    /**
     * Subclasses override this to report where an item moved; the base returns -1 for every
     * object.
     */
    public int getItemPosition(Object obj) {
        return -1;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    public void startUpdate(ViewGroup viewGroup) {
    }

    public void notifyDataSetChanged() {
        // Only the read and call of the single observer field is synchronized; the observable
        // notifies its own registered observers afterwards.
        synchronized (this) {
            DataSetObserver dataSetObserver = this.observer;
            if (dataSetObserver != null) {
                dataSetObserver.onChanged();
            }
        }
        this.observable.notifyChanged();
    }
}
