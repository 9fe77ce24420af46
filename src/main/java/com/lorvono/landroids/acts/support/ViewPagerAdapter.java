/*
 * Pager adapter whose pages are the views in homeMainView.views. The subclass must be a
 * HomeMainHolder, because instantiateItem and getCount cast this to that type. Each page object is
 * the view itself, which lets isViewFromObject compare by identity.
 */
package com.lorvono.landroids.acts.support;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class ViewPagerAdapter extends PagerAdapter {
    public static final String KEY_TAG = StringDecoder.decode("");

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        View v = ((HomeMainHolder) this).homeMainView.views.get(position);
        Intrinsics.checkParameterNotNull(v, StringDecoder.decode(""));
        // A view that already has a parent is returned without being added again, since adding a
        // child that has a parent throws.
        if (v.getParent() == null) {
            container.addView(v);
        }
        return v;
    }

    @Override
    public int getCount() {
        return ((HomeMainHolder) this).homeMainView.views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object any) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        Intrinsics.checkNotNull(any, StringDecoder.decode(""));
        Intrinsics.concat(StringDecoder.decode(""), any);
        // Only View objects are removed; anything else is ignored.
        if (any instanceof View) {
            container.removeView((View) any);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkNotNull(view, StringDecoder.decode(""));
        Intrinsics.checkNotNull(any, StringDecoder.decode(""));
        return view == any;
    }
}
