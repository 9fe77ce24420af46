/*
 * Layout inflater factory that turns fragment tags in inflated XML into views owned by the given
 * FragmentManager. A tag naming FragmentContainerView becomes a new container view. Only the
 * decoded fragment tag name goes further; any other name returns null so the inflater's default
 * handling applies. For a fragment tag it reads the class name, id and tag, then reuses a fragment
 * found by id, tag or parent container id, or creates one through the manager's factory. It then
 * drives the fragment's state manager until the view exists and returns it, and an attach listener
 * moves the state again once the view is attached.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.R;
import androidx.fragment.app.FragmentManager;

public class FragmentInflaterFactory implements LayoutInflater.Factory2 {

    public static final String ATTR_NAME =
            StringDecoder.decode("");

    public final FragmentManager fragmentManager;

    public FragmentInflaterFactory(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // This form has no parent, so containerId becomes 0 in the full overload.
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (FragmentContainerView.class.getName().equals(name)) {
            return new FragmentContainerView(context, attrs, fragmentManager);
        }
        if (!StringDecoder.decode("").equals(name)) {
            return null;
        }

        // The attribute without a namespace is read first and takes precedence; the styled
        // android:name is only a fallback.
        String fname = attrs.getAttributeValue(null, StringDecoder.decode(""));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Fragment);
        if (fname == null) {
            fname = a.getString(R.styleable.Fragment_android_name);
        }
        int id = a.getResourceId(R.styleable.Fragment_android_id, View.NO_ID);
        String tag = a.getString(R.styleable.Fragment_android_tag);
        a.recycle();

        // Returns null, leaving the view to the default inflater, when no class name is found or
        // ClassLoaderCache reports it incompatible with the context's class loader.
        if (fname == null || !ClassLoaderCache.isCompatible(context.getClassLoader(), fname)) {
            return null;
        }

        // With no parent the container id is 0, not View.NO_ID (-1). The check below therefore
        // throws only for a parent whose own id is NO_ID, when the layout also gives no id and no
        // tag.
        int containerId = parent != null ? parent.getId() : 0;
        if (containerId == View.NO_ID && id == View.NO_ID && tag == null) {
            throw new IllegalArgumentException(attrs.getPositionDescription()
                    + StringDecoder.decode("")
                    + fname);
        }

        // Lookup order is explicit id, then tag, then the parent container's id; the first hit
        // wins.
        FragmentState fragment =
                id != View.NO_ID ? fragmentManager.findFragmentById(id) : null;
        if (fragment == null && tag != null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null && containerId != View.NO_ID) {
            fragment = fragmentManager.findFragmentById(containerId);
        }

        FragmentStateManager fragmentStateManager;
        // A new fragment is marked as coming from and living in the layout. It takes the layout
        // id, or the container id when that id is 0, and is then added to the manager.
        if (fragment == null) {
            FragmentLoaderCache fragmentLoaderCache =
                    fragmentManager.getFragmentFactory();
            fragment = fragmentLoaderCache.create(context.getClassLoader(), fname);
            fragment.fromLayout = true;
            fragment.fragmentId = id != 0 ? id : containerId;
            fragment.containerId = containerId;
            fragment.tag = tag;
            fragment.inLayout = true;
            fragment.fragmentManager = fragmentManager;
            fragment.host = fragmentManager.mHost;
            Context hostContext = fragment.host.context;
            fragment.onInflate(attrs, fragment.context);
            fragmentStateManager = fragmentManager.addFragment(fragment);
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                String message = StringDecoder.decode("")
                        + fragment + StringDecoder.decode("")
                        + Integer.toHexString(id);
            }
        } else if (!fragment.inLayout) {
            // A fragment that exists but is not yet in a layout is bound to this inflation. Its
            // state manager is fetched or created instead of the fragment being added again.
            fragment.inLayout = true;
            fragment.fragmentManager = fragmentManager;
            fragment.host = fragmentManager.mHost;
            Context hostContext = fragment.host.context;
            fragment.onInflate(attrs, fragment.context);
            fragmentStateManager = fragmentManager.createOrGetFragmentStateManager(fragment);
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                String message = StringDecoder.decode("")
                        + fragment + StringDecoder.decode("")
                        + Integer.toHexString(id);
            }
        } else {
            // A fragment already in a layout under the same id, tag or container means the layout
            // declares it twice, and inflation fails.
            throw new IllegalArgumentException(attrs.getPositionDescription()
                    + StringDecoder.decode("")
                    + Integer.toHexString(id) + StringDecoder.decode("")
                    + tag + StringDecoder.decode("")
                    + Integer.toHexString(containerId) + StringDecoder.decode("")
                    + fname);
        }
        final FragmentState fr = fragment;
        // The parent is recorded as the container before moveToExpectedState and activateFragment,
        // which must leave fr.view set; a null view afterwards throws IllegalStateException.
        fr.container = (ViewGroup) parent;
        fragmentStateManager.moveToExpectedState();
        fragmentStateManager.activateFragment();
        if (fr.view == null) {
            throw new IllegalStateException(StringBuilders.appendAll(
                    "", new StringBuilder(), fname, ""));
        }
        // The layout id is applied unless it is 0; the tag is applied only when the view has none.
        if (id != 0) {
            fr.view.setId(id);
        }
        if (fr.view.getTag() == null) {
            fr.view.setTag(tag);
        }
        // When the view attaches to a window, the fragment is moved to its expected state again
        // and the transition manager for its parent is committed; detaching does nothing.
        fr.view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                FragmentStateManager manager = fragmentStateManager;
                FragmentState f = manager.fragment;
                manager.moveToExpectedState();
                TransitionSupport.getTransitionManager(
                        (ViewGroup) f.view.getParent(),
                        fragmentManager).commit();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return fr.view;
    }
}
