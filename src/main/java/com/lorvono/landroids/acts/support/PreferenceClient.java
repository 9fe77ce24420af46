/*
 * Reads and writes long and int preferences by calling ContentResolver.call on
 * PreferenceProvider's content URI with a Bundle holding the preference name, the key, and the
 * value or default. When the provider replies with null, each method retries up to three more
 * times, 10 ms apart, before giving up. Failures are rethrown when DebugChecker reports a
 * debuggable build and are otherwise swallowed, in which case reads return 0.
 */
package com.lorvono.landroids.acts.support;

import android.net.Uri;
import android.os.Bundle;

import com.oh.ad.core.common.preference.PreferenceProvider;

public final class PreferenceClient {
    /**
     * Sent as the preference name in every request bundle, next to the key.
     */
    public final String prefName;

    /**
     * Reads the long from the reply bundle, or returns defaultValue when the provider keeps
     * replying null or the reply lacks the entry.
     */
    public final long getLong(String key, long defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder.decode(""));

        try {
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(""), this.prefName);
            extras.putString(StringDecoder.decode(""), key);
            extras.putLong(StringDecoder.decode(""), defaultValue);
            // The context and content URI are fetched from AppBootstrap on every call rather than
            // kept.
            Uri uri = PreferenceProvider.Companion.getContentUri(AppBootstrap.INSTANCE.getContext());
            String method = StringDecoder.decode("");
            Preconditions.checkNotNull(uri, StringDecoder.decode(""));
            Preconditions.checkNotNull(method, StringDecoder.decode(""));
            Bundle ret = AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras);
            // Worked case: if every reply is null, call runs four times with about 30 ms of sleep
            // in total, and defaultValue is returned.
            if (ret == null) {
                int waitMs = 0;

                do {
                    if (waitMs >= 3) {
                        // ret is still null here, so this branch always yields defaultValue.
                        return ret != null ? ret.getLong(StringDecoder.decode(""), defaultValue) : defaultValue;
                    }

                    ++waitMs;

                    // An interrupted sleep is ignored and the retry still happens.
                    try {
                        Thread.sleep(10L);
                    } catch (Throwable ignored) {
                    }

                    // Retries reuse the same extras bundle and method name.
                    Bundle ret2 = AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras);
                    if (ret2 != null) {
                        ret = ret2;
                        // The first non-null reply ends the retries and is read below.
                        break;
                    }
                } while (true);
            }

            return ret != null ? ret.getLong(StringDecoder.decode(""), defaultValue) : defaultValue;
        } catch (Throwable e) {
            // Outside debuggable builds any failure returns 0, not defaultValue.
            if (DebugChecker.INSTANCE.isDebuggable()) {
                throw e;
            } else {
                return 0L;
            }
        }
    }

    /**
     * Uses the same request and retry scheme as getLong, but reads an int from the reply.
     */
    public final int getInt(String key, int defaultValue) {
        Preconditions.checkNotNull(key, StringDecoder.decode(""));

        try {
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(""), this.prefName);
            extras.putString(StringDecoder.decode(""), key);
            extras.putInt(StringDecoder.decode(""), defaultValue);
            Uri uri = PreferenceProvider.Companion.getContentUri(AppBootstrap.INSTANCE.getContext());
            String method = StringDecoder.decode("");
            Preconditions.checkNotNull(uri, StringDecoder.decode(""));
            Preconditions.checkNotNull(method, StringDecoder.decode(""));
            Bundle ret = AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras);
            if (ret == null) {
                int waitMs = 0;

                do {
                    if (waitMs >= 3) {
                        return ret != null ? ret.getInt(StringDecoder.decode(""), defaultValue) : defaultValue;
                    }

                    ++waitMs;

                    try {
                        Thread.sleep(10L);
                    } catch (Throwable ignored) {
                    }

                    Bundle ret2 = AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras);
                    if (ret2 != null) {
                        ret = ret2;
                        break;
                    }
                } while (true);
            }

            return ret != null ? ret.getInt(StringDecoder.decode(""), defaultValue) : defaultValue;
        } catch (Throwable e) {
            if (DebugChecker.INSTANCE.isDebuggable()) {
                throw e;
            } else {
                // As in getLong, a swallowed failure yields 0 rather than defaultValue.
                return 0;
            }
        }
    }

    /**
     * The reply's contents are ignored. Only whether it is null decides if the call is retried, so
     * a write can fail with nothing reported to the caller.
     */
    public final void putLong(String key, long value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(""));

        try {
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(""), this.prefName);
            extras.putString(StringDecoder.decode(""), key);
            extras.putLong(StringDecoder.decode(""), value);
            Uri uri = PreferenceProvider.Companion.getContentUri(AppBootstrap.INSTANCE.getContext());
            String method = StringDecoder.decode("");
            Preconditions.checkNotNull(uri, StringDecoder.decode(""));
            Preconditions.checkNotNull(method, StringDecoder.decode(""));
            Bundle ret = AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras);
            if (ret == null) {
                int attempt = 0;

                do {
                    // After three retries with null replies, the write is abandoned without error.
                    if (attempt >= 3) {
                        return;
                    }

                    ++attempt;

                    try {
                        Thread.sleep(10L);
                    } catch (Throwable ignored) {
                    }
                } while (AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras) == null);

            }
        } catch (Throwable e) {
            // Release builds swallow the failure, so callers can't tell whether the value was
            // stored.
            if (DebugChecker.INSTANCE.isDebuggable()) {
                throw e;
            }
        }

    }

    /**
     * Int counterpart of putLong, with the same retry limit and error handling.
     */
    public final void putInt(String key, int value) {
        Preconditions.checkNotNull(key, StringDecoder.decode(""));

        try {
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(""), this.prefName);
            extras.putString(StringDecoder.decode(""), key);
            extras.putInt(StringDecoder.decode(""), value);
            Uri uri = PreferenceProvider.Companion.getContentUri(AppBootstrap.INSTANCE.getContext());
            String method = StringDecoder.decode("");
            Preconditions.checkNotNull(uri, StringDecoder.decode(""));
            Preconditions.checkNotNull(method, StringDecoder.decode(""));
            Bundle ret = AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras);
            if (ret == null) {
                int attempt = 0;

                do {
                    if (attempt >= 3) {
                        return;
                    }

                    ++attempt;

                    try {
                        Thread.sleep(10L);
                    } catch (Throwable ignored) {
                    }
                } while (AppBootstrap.INSTANCE.getContext().getContentResolver().call(uri, method, (String) null, extras) == null);

            }
        } catch (Throwable e) {
            if (DebugChecker.INSTANCE.isDebuggable()) {
                throw e;
            }
        }

    }

    public PreferenceClient(String prefName) {
        Preconditions.checkNotNull(prefName, StringDecoder.decode(""));
        this.prefName = prefName;
    }
}
