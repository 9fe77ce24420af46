/*
 * Keeps numbered loader records in a SparseArrayCompat held by a LoaderStore, and can describe
 * them for debugging. The constructor obtains that store through a ViewModelFactoryProvider over
 * the given CloseableStore, using LoaderStore.FACTORY to create it. Each record is a
 * MutableLiveData that remembers the lifecycle owner and observer attached to it. dump prints a
 * heading and the entry at index 0 with a four-space deeper indent, and toString gives an
 * identity-based description of the host and its owner.
 */
package com.lorvono.landroids.acts.support;
import androidx.collection.SparseArrayCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LoaderHost extends ProxyDumper {
    /**
     * Starts false in the static initializer; when true, onActive, onInactive and reset build a
     * text that includes the record.
     */
    public static boolean DEBUG;
    public final LifecycleOwner lifecycleOwner;
    public final LoaderStore store;

    /**
     * A LiveData record that also keeps the owner and observer it was attached with, so removing
     * the observer can drop both references.
     */
    public static class LoaderInfo extends MutableLiveData {
        public LifecycleOwner lifecycleOwner;
        public LoaderObserver observer;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(64);
            sb.append(Strings.decode(""));
            // identityHashCode gives a per-object value that ignores any hashCode override, so two
            // records with equal contents still print differently.
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(Strings.decode(""));
            sb.append(0);
            sb.append(Strings.decode(""));
            CollectionHelpers.ConfigReader.describe(null, sb);
            sb.append(Strings.decode(""));
            return sb.toString();
        }

        @Override
        public void onActive() {
            if (DEBUG) {
                StringBuilders.newBuilder("").append(Strings.decode("")).append(this).toString();
            }
            throw null;
        }

        @Override
        public void onInactive() {
            if (DEBUG) {
                StringBuilders.newBuilder("").append(Strings.decode("")).append(this).toString();
            }
            throw null;
        }

        @Override
        public void setValue(Object obj) {
            super.setValue(obj);
        }

        @Override
        public void removeObserver(Observer callback) {
            super.removeObserver(callback);
            // Cleared after the superclass has detached the callback, so the record keeps no
            // reference to the owner or observer once it is removed.
            this.lifecycleOwner = null;
            this.observer = null;
        }
    }

    public LoaderHost(LifecycleOwner lifecycleOwner2, CloseableStore closeableStore) {
        this.lifecycleOwner = lifecycleOwner2;
        // The provider asks FACTORY for a LoaderStore only when it has to create one, so the
        // store's lifetime follows the CloseableStore passed in here.
        this.store = new ViewModelFactoryProvider(closeableStore, LoaderStore.FACTORY).create(LoaderStore.class);
    }

    @Override
    @Deprecated
    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        LoaderStore loaderStore = this.store;
        if (loaderStore.loaders.size() > 0) {
            printWriter.print(str);
            printWriter.println(Strings.decode(""));
            // Child lines are indented four spaces deeper than the prefix the caller passed in.
            String str2 = str + "    ";
            if (loaderStore.loaders.size() > 0) {
                // Only the entry at index 0 is described, using its integer key and its toString.
                LoaderInfo lastValue = loaderStore.loaders.valueAt(0);
                StringBuilders.printPrefixed(printWriter, str, "");
                printWriter.print(loaderStore.loaders.keyAt(0));
                printWriter.print(Strings.decode(""));
                printWriter.println(lastValue.toString());
                printWriter.print(str2);
                printWriter.print(Strings.decode(""));
                printWriter.print(0);
                printWriter.print(Strings.decode(""));
                printWriter.println((Object) null);
                printWriter.print(str2);
                printWriter.print(Strings.decode(""));
                printWriter.println((Object) null);
                throw null;
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append(Strings.decode(""));
        // Follows the same pattern as LoaderInfo.toString: the identity hash in hex, then the
        // owner's description added by ConfigReader.describe.
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(Strings.decode(""));
        CollectionHelpers.ConfigReader.describe(this.lifecycleOwner, sb);
        sb.append(Strings.decode(""));
        return sb.toString();
    }

    public static class LoaderStore extends BaseExtras {
        /**
         * Ignores the requested class and always returns a LoaderStore, cast unchecked to T.
         */
        public static final ViewModelFactoryProvider.Factory FACTORY = new ViewModelFactoryProvider.Factory() {
            @Override
            public <T extends BaseExtras> T create(Class<T> cls) {
                return (T) new LoaderStore();
            }
        };
        /**
         * Keyed by int id without boxing the keys; keyAt and valueAt index entries in ascending
         * key order.
         */
        public SparseArrayCompat<LoaderInfo> loaders = new SparseArrayCompat<>();

        @Override
        public void reset() {
            if (this.loaders.size() > 0) {
                LoaderInfo loaderInfo = this.loaders.valueAt(0);
                if (loaderInfo == null) {
                    throw null;
                } else if (LoaderHost.DEBUG) {
                    StringBuilders.newBuilder("").append(Strings.decode("")).append(loaderInfo).toString();
                }
                throw null;
            } else {
                // With no entries, reset only clears the array.
                this.loaders.clear();
            }
        }
    }

    public abstract static class LoaderObserver<D> implements Callback<D> {
    }

    static {
        Strings.decode("");
        // Debug output is off unless code sets this flag.
        DEBUG = false;
    }
}
