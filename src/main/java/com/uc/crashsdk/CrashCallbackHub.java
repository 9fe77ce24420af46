/*
 * Passes crash events to one optional ICrashClient and to listener lists for stats, generated
 * logs, logs from other processes, and restarts. Each notify method first calls the client, then
 * walks the matching list under that list's own monitor, building a fresh Bundle for each
 * listener. Exceptions thrown by listeners are logged and swallowed, so later listeners still run.
 * The add methods create each list lazily with double-checked locking on the shared lock, and the
 * volatile fields make a newly created list visible to other threads.
 */
package com.uc.crashsdk;

import android.os.Bundle;
import android.webkit.ValueCallback;

import com.lorvono.landroids.acts.support.StringDecoder;
import com.uc.crashsdk.export.ICrashClient;
import com.uc.crashsdk.util.CrashUtils;
import com.uc.crashsdk.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CrashCallbackHub {
	public static final Object lock = new Object();
	public static ICrashClient client;

	public static volatile List<ValueCallback<Bundle>> logCallbacks;
	public static volatile List<ValueCallback<Bundle>> clientLogCallbacks;
	public static volatile List<ValueCallback<Bundle>> restartCallbacks;
	public static volatile List<ValueCallback<Bundle>> statsCallbacks;

	public static int maxCallbacks = 3;

	public static String getCallbackInfo(String key, boolean fromRuntime) {
		// With no client set, the answer is an empty string rather than null.
		return null != client ? client.onGetCallbackInfo(key, fromRuntime) : "";
	}

	public static void setClient(ICrashClient crashClient) {
		client = crashClient;
	}

	public static void addCrashStats(String key, int value, int other) {
		if (null != client) {
			client.onAddCrashStats(key, value, other);
		}

		// The list stays null until addStatsCallback first runs, so with no listeners no Bundle is
		// built.
		if (statsCallbacks != null) {
			synchronized (statsCallbacks) {
				Iterator iterator = statsCallbacks.iterator();

				while (iterator.hasNext()) {
					ValueCallback<Bundle> valueCallback = (ValueCallback) iterator.next();

					try {
						Bundle result = new Bundle();
						result.putString(StringDecoder.decrypt(""), key);
						result.putInt(StringDecoder.decrypt(""), value);
						result.putInt(StringDecoder.decrypt(""), other);
						valueCallback.onReceiveValue(result);
					} catch (Throwable exception) {
						CrashUtils.logException(exception);
					}
				}
			}
		}
	}

	public static File filterUploadLog(File file) {
		// Returns whatever the client gives back, null included, or the input file when there is
		// no client or the client throws.
		File result = file;
		if (client != null) {
			try {
				result = client.onBeforeUploadLog(file);
			} catch (Throwable exception) {
				CrashUtils.logException(exception);
			}
		}
		return result;
	}

	public static void notifyLogGenerated(String path, String process, String network) {
		File file;
		boolean isMainProcess;

		// An empty path is logged and stops here, so neither the client nor any listener hears
		// about it.
		if (CrashUtils.isEmpty(path)) {
			Logger.logSilentError(StringDecoder.decrypt(""), StringDecoder.decrypt(""), null);
			return;
		}

		// Any process name other than CrashCore's routes the log to onClientProcessLogGenerated
		// and clientLogCallbacks.
		isMainProcess = CrashCore.getProcessName().equals(process);

		if (null != client) {
			file = new File(path);
			try {
				if (isMainProcess) {
					client.onLogGenerated(file, network);
				} else {
					client.onClientProcessLogGenerated(process, file, network);
				}
			} catch (Throwable exception) {
				CrashUtils.logException(exception);
			}
		}
		// The list is read once into a local, so the null check, the lock and the iteration all
		// use the same list.
		List<ValueCallback<Bundle>> callbacks = logCallbacks;
		if (!isMainProcess) {
			callbacks = clientLogCallbacks;
		}

		if (callbacks != null) {
			synchronized (callbacks) {
				Iterator iterator = callbacks.iterator();

				while (iterator.hasNext()) {
					ValueCallback<Bundle> callback = (ValueCallback) iterator.next();

					try {
						Bundle bundle = new Bundle();
						bundle.putString(StringDecoder.decrypt(""), path);
						// Only logs from other processes carry the process name in the Bundle.
						if (!isMainProcess) {
							bundle.putString(StringDecoder.decrypt(""), process);
						}
						bundle.putString(StringDecoder.decrypt(""), network);
						callback.onReceiveValue(bundle);
					} catch (Throwable exception) {
						CrashUtils.logException(exception);
					}
				}
			}
		}

	}

	public static void notifyCrashRestarting(boolean isRestart) {
		if (null != client) {
			try {
				client.onCrashRestarting(isRestart);
			} catch (Throwable exception) {
				CrashUtils.logException(exception);
			}
		}

		// Each restart listener gets its own Bundle holding the restart flag.
		List<ValueCallback<Bundle>> callbacks = restartCallbacks;
		if (callbacks != null) {
			synchronized (callbacks) {
				Iterator iterator = callbacks.iterator();

				while (iterator.hasNext()) {
					ValueCallback<Bundle> callback = (ValueCallback) iterator.next();

					try {
						Bundle bundle = new Bundle();
						bundle.putBoolean(StringDecoder.decrypt(""), isRestart);
						callback.onReceiveValue(bundle);
					} catch (Throwable exception) {
						CrashUtils.logException(exception);
					}
				}

			}
		}
	}

	public static boolean addLogCallback(ValueCallback<Bundle> callback) {
		// The unlocked check skips the lock once the list exists. The second check under the lock
		// stops two threads from each creating a list and losing registrations.
		if (logCallbacks == null) {
			synchronized (lock) {
				if (logCallbacks == null) {
					logCallbacks = new ArrayList<>();
				}
			}
		}

		synchronized (logCallbacks) {
			// The size check and the add share one lock, so concurrent adds cannot pass the cap.
			// With maxCallbacks at 3, the fourth call returns false, and duplicate callbacks are
			// not filtered.
			if (logCallbacks.size() >= maxCallbacks) {
				return false;
			} else {
				logCallbacks.add(callback);
				return true;
			}
		}
	}

	/**
	 * Uses the same lazy creation and cap as addLogCallback, for logs from other processes.
	 */
	public static boolean addClientLogCallback(ValueCallback<Bundle> callback) {
		if (clientLogCallbacks == null) {
			synchronized (lock) {
				if (clientLogCallbacks == null) {
					clientLogCallbacks = new ArrayList<>();
				}
			}
		}

		synchronized (clientLogCallbacks) {
			if (clientLogCallbacks.size() >= maxCallbacks) {
				return false;
			} else {
				clientLogCallbacks.add(callback);
				return true;
			}
		}
	}

	/**
	 * Uses the same lazy creation and cap, for restart listeners.
	 */
	public static boolean addRestartCallback(ValueCallback<Bundle> callback) {
		if (restartCallbacks == null) {
			synchronized (lock) {
				if (restartCallbacks == null) {
					restartCallbacks = new ArrayList<>();
				}
			}
		}

		synchronized (restartCallbacks) {
			if (restartCallbacks.size() >= maxCallbacks) {
				return false;
			} else {
				restartCallbacks.add(callback);
				return true;
			}
		}
	}

	/**
	 * Uses the same lazy creation and cap, for stats listeners.
	 */
	public static boolean addStatsCallback(ValueCallback<Bundle> callback) {
		if (statsCallbacks == null) {
			synchronized (lock) {
				if (statsCallbacks == null) {
					statsCallbacks = new ArrayList<>();
				}
			}
		}

		synchronized (statsCallbacks) {
			if (statsCallbacks.size() >= maxCallbacks) {
				return false;
			} else {
				statsCallbacks.add(callback);
				return true;
			}
		}
	}
}
