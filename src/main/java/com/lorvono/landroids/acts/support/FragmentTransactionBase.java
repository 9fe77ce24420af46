package com.lorvono.landroids.acts.support;

import android.view.View;

import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class FragmentTransactionBase {
    public ArrayList<Op> ops = new ArrayList<>();
    public boolean addToBackStack = false;
    public String name;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public int transition;
    public int transitionStyle;
    public int titleRes;
    public CharSequence titleText;
    public CharSequence shortTitleText;
    public ArrayList<String> sharedElementSourceNames;
    public ArrayList<String> sharedElementTargetNames;
    public boolean reorderingAllowed;
    public ArrayList<Runnable> runnables;

    public FragmentTransactionBase(ClassLoaderCache classLoaderCache, ClassLoader classLoader) {
    }

    public void addOp(Op op) {
        ops.add(op);
        op.popExitAnim = enterAnim;
        op.enterAnim = transition;
        op.popEnterAnim = exitAnim;
        op.exitAnim = transitionStyle;
    }

    public void doAddOp(int containerViewId, AnimationHost host, String tag, int opcmd) {
        Class<? extends AnimationHost> fragmentClass = host.getClass();
        final int modifiers = fragmentClass.getModifiers();
        if (fragmentClass.isAnonymousClass() || !Modifier.isPublic(modifiers)
                || (fragmentClass.isMemberClass() && !Modifier.isStatic(modifiers))) {
            throw new IllegalStateException(StringDecoder.decode("") + fragmentClass.getCanonicalName()
                    + StringDecoder.decode(""));
        }

        if (tag != null) {
            String tag2 = host.tag;
            if (tag2 != null && !tag.equals(tag2)) {
                throw new IllegalStateException(StringDecoder.decode("")
                        + host + StringDecoder.decode("") + host.tag
                        + StringDecoder.decode("") + tag);
            }
            host.tag = tag;
        }

        if (containerViewId != 0) {
            if (containerViewId == View.NO_ID) {
                throw new IllegalArgumentException(StringDecoder.decode("")
                        + host + StringDecoder.decode("") + tag + StringDecoder.decode(""));
            }
            int tag3 = host.containerId;
            if (tag3 != 0 && tag3 != containerViewId) {
                throw new IllegalStateException(StringDecoder.decode("")
                        + host + StringDecoder.decode("") + host.containerId
                        + StringDecoder.decode("") + containerViewId);
            }
            host.containerId = host.fragmentId = containerViewId;
        }

        addOp(new Op(opcmd, host));
    }

    public FragmentTransactionBase setMaxLifecycle(AnimationHost fragment,
                                                   Lifecycle.State maxState) {
        addOp(new Op(10, fragment, maxState));
        return this;
    }

    public abstract void commit();

    public static final class Op {
        public int command;
        public AnimationHost fragment;
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;
        public Lifecycle.State oldMaxState;
        public Lifecycle.State curMaxState;

        public Op() {
        }

        public Op(int cmd, AnimationHost fragment) {
            this.command = cmd;
            this.fragment = fragment;
            this.curMaxState = this.oldMaxState = Lifecycle.State.RESUMED;
        }

        public Op(int cmd, AnimationHost fragment, Lifecycle.State state) {
            this.command = cmd;
            this.fragment = fragment;
            this.oldMaxState = fragment.maxState;
            this.curMaxState = state;
        }
    }
}
