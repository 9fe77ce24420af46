/*
 * Feeds activity lifecycle events into CrashStateManager. Each callback records its activity in
 * the shared activity-state map with state 1 (started or resumed) or 2 (created, paused or
 * stopped), and destroy removes the entry. After each change, syncState decides the app is
 * foreground when any activity is in state 1 and checks whether the map is empty. It reports only
 * transitions of these two facts. The map update and the scan both run under the map's monitor.
 */
package com.uc.crashsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.uc.crashsdk.util.Logger;

import java.util.Iterator;
import java.util.Map;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
	/**
	 * These hold the last reported values, and syncState compares against them to detect changes.
	 */
	public boolean foreground = false;
	public boolean noActivities = false;

	private void trackActivity(Activity activity, int state) {
		// Only state 1 publishes the activity's short component name; any other state replaces it
		// with an empty string before pushCustomInfoToNative sends it on.
		CrashStateManager.setCustomInfo(1 == state ? activity.getComponentName().flattenToShortString() : "");
		CrashStateManager.pushCustomInfoToNative();
		if (CrashConfig.isAutoDetectLifeCycle()) {
			CrashStateManager.markInitialized();
			// Holding the map's monitor across the put and syncState keeps the scan consistent
			// with the update just made.
			synchronized (CrashStateManager.getActivityStates()) {
				CrashStateManager.getActivityStates().put(activity, state);
				syncState(state);
			}
		}
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		trackActivity(activity, 1);
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		trackActivity(activity, 1);
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		trackActivity(activity, 2);
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		trackActivity(activity, 2);
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Creation counts as state 2, so a new activity is tracked but does not by itself make the
		// app foreground.
		trackActivity(activity, 2);
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		// Destroy removes the entry instead of marking it, then syncs as state 2 so that the
		// remaining entries decide foreground.
		if (CrashConfig.isAutoDetectLifeCycle()) {
			CrashStateManager.markInitialized();
			synchronized (CrashStateManager.getActivityStates()) {
				CrashStateManager.getActivityStates().remove(activity);
				syncState(2);
			}
		}
	}

	private void syncState(int state) {
		if (CrashCore.isDisabled()) {
			Logger.logDebug(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
			return;
		}
		// The app counts as foreground while any tracked activity is in state 1.
		boolean launching = 1 == state;
		// For state 2 the whole map is scanned. For example, pausing A while B is still resumed
		// finds B at 1, so the app stays foreground.
		if (!launching) {
			Iterator iterator = CrashStateManager.getActivityStates().entrySet().iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				Object value = ((Map.Entry) iterator.next()).getValue();
				if (value != null && ((Integer) value).intValue() == 1) {
					launching = true;
					break;
				}
			} while (true);
		}
		// Only changes are reported, so repeated resumes do not call onForegroundChanged again.
		if (this.foreground != launching) {
			CrashStateManager.onForegroundChanged(launching);
			this.foreground = launching;
		}
		boolean empty = CrashStateManager.getActivityStates().isEmpty();
		// markInterrupted fires only when the map turns empty, not when it gains entries again.
		if (this.noActivities != empty) {
			if (empty) {
				CrashStateManager.markInterrupted();
			}
			this.noActivities = empty;
		}
	}
}
