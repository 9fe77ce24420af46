package com.lorvono.landroids.acts.support;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import com.lorvono.landroids.acts.support.Utils.CollectionUtils;

/**
 * 持有宿主 Activity、其 Context 以及一个 Handler 的基类。
 */
public abstract class ActivityHost<E> extends ViewLookup {

    /**
     * 宿主 Activity 的引用
     */
    public final Activity activity;

    /**
     * {@link #activity} 的 Context 类型引用，子类可直接使用
     */
    public final Context context;

    /**
     * 构造时创建的 Handler
     */
    public final Handler handler;

    /**
     * 用于管理子项 Fragment 的 FragmentManager 实例
     */
    public final FragmentManager fragmentManager = new AppFragmentManager();

    public ActivityHost(HostActivity activity) {
        super();
        Handler handler = new Handler();
        this.activity = activity;
        CollectionUtils.requireNonNull(activity, StringDecoder.decode(""));
        this.context = activity;
        CollectionUtils.requireNonNull(handler, StringDecoder.decode(""));
        this.handler = handler;
    }
}
