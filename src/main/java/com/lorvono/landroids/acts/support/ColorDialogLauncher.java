package com.lorvono.landroids.acts.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import net.mm2d.color.chooser.DialogView;
import com.oh.minitools.R;

public final class ColorDialogLauncher {
    public static final ColorDialogLauncher INSTANCE = new ColorDialogLauncher();
    public static final String TAG = StringCipher.decode("");
    public static final String ARG_COLOR = StringCipher.decode("");
    public static final String ARG_INDEX = StringCipher.decode("");
    public static final String ARG_WITH_ALPHA = StringCipher.decode("");
    public static final String ARG_CURRENT_COLOR = StringCipher.decode("");

    public final void show(HostActivity activity, int indexMask, int initCol, boolean withAlpha, int currentColor) {
        Intrinsics.checkNotNull(activity, StringCipher.decode(""));
        FragmentManager manager = activity.getSupportFragmentManager();
        Intrinsics.checkParameterNotNull(manager, StringCipher.decode(""));
        if (manager.findFragmentByTag(TAG) == null) {
            if (manager.isStateSaved()) {
                return;
            }

            ColorDialogFragment fragment = new ColorDialogFragment();
            Pair[] pairs = new Pair[]{new Pair(ARG_COLOR, initCol), new Pair(ARG_INDEX, indexMask), new Pair(ARG_WITH_ALPHA, withAlpha), new Pair(ARG_CURRENT_COLOR, currentColor)};
            Intrinsics.checkNotNull(pairs, StringCipher.decode(""));
            // Put each pair into the bundle with the method matching the value's type.
            Bundle bundle = new Bundle(4);
            for (int i = 0; i < 4; i++) {
                Pair pair = pairs[i];
                String key = (String) pair.first;
                Object value = pair.second;
                if (value == null) {
                    bundle.putString(key, null);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Byte) {
                    bundle.putByte(key, ((Number) value).byteValue());
                } else if (value instanceof Character) {
                    bundle.putChar(key, (Character) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value instanceof Float) {
                    bundle.putFloat(key, ((Number) value).floatValue());
                } else if (value instanceof Integer) {
                    bundle.putInt(key, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    bundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Short) {
                    bundle.putShort(key, ((Number) value).shortValue());
                } else if (value instanceof Bundle) {
                    bundle.putBundle(key, (Bundle) value);
                } else if (value instanceof CharSequence) {
                    bundle.putCharSequence(key, (CharSequence) value);
                } else if (value instanceof Parcelable) {
                    bundle.putParcelable(key, (Parcelable) value);
                } else if (value instanceof boolean[]) {
                    bundle.putBooleanArray(key, (boolean[]) value);
                } else if (value instanceof byte[]) {
                    bundle.putByteArray(key, (byte[]) value);
                } else if (value instanceof char[]) {
                    bundle.putCharArray(key, (char[]) value);
                } else if (value instanceof double[]) {
                    bundle.putDoubleArray(key, (double[]) value);
                } else if (value instanceof float[]) {
                    bundle.putFloatArray(key, (float[]) value);
                } else if (value instanceof int[]) {
                    bundle.putIntArray(key, (int[]) value);
                } else if (value instanceof long[]) {
                    bundle.putLongArray(key, (long[]) value);
                } else if (value instanceof short[]) {
                    bundle.putShortArray(key, (short[]) value);
                } else {
                    if (value instanceof Object[]) {
                        Class<?> componentType = value.getClass().getComponentType();
                        Intrinsics.checkNotNullNoMessage(componentType);
                        if (Parcelable.class.isAssignableFrom(componentType)) {
                            bundle.putParcelableArray(key, (Parcelable[]) value);
                            continue;
                        }
                        if (String.class.isAssignableFrom(componentType)) {
                            bundle.putStringArray(key, (String[]) value);
                            continue;
                        }
                        if (CharSequence.class.isAssignableFrom(componentType)) {
                            bundle.putCharSequenceArray(key, (CharSequence[]) value);
                            continue;
                        }
                        if (!Serializable.class.isAssignableFrom(componentType)) {
                            String canonicalName = componentType.getCanonicalName();
                            throw new IllegalArgumentException(StringCipher.decode("")
                                    + canonicalName + StringCipher.decode("") + key + "\"");
                        }
                    } else if (!(value instanceof Serializable)) {
                        if (value instanceof IBinder) {
                            bundle.putBinder(key, (IBinder) value);
                            continue;
                        }
                        if (value instanceof Size) {
                            bundle.putSize(key, (Size) value);
                            continue;
                        }
                        if (!(value instanceof SizeF)) {
                            String canonicalName = value.getClass().getCanonicalName();
                            throw new IllegalArgumentException(StringCipher.decode("") + canonicalName
                                    + StringCipher.decode("") + key + "\"");
                        }
                        bundle.putSizeF(key, (SizeF) value);
                        continue;
                    }
                    bundle.putSerializable(key, (Serializable) value);
                }
            }
            fragment.setArguments(bundle);
            // Show the dialog by adding it in a new transaction.
            fragment.show(manager, TAG);
        }
    }

    public interface IColorDialogAdapter {
        void onColorSelected(int index, int result, int color);
    }

    public static final class ColorDialogFragment extends DialogFragment {
        public DialogView dialogView;

        public final DialogView getDialogView() {
            DialogView view = this.dialogView;
            if (view == null) {
                throw new IllegalStateException();
            }
            return view;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            Intrinsics.checkNotNull(outState, StringCipher.decode(""));
            super.onSaveInstanceState(outState);
            outState.putInt(StringCipher.decode(""), getDialogView().getCurrentItem());
            outState.putInt(StringCipher.decode(""), getDialogView().getColor());
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            Intrinsics.checkNotNull(dialog, StringCipher.decode(""));
            int index = getArguments().getInt(StringCipher.decode(""));
            ColorDialogLauncher.IColorDialogAdapter listener = getListener();
            if (listener != null) {
                listener.onColorSelected(index, 0, 0);
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            HostActivity activity = (HostActivity) getActivity();
            Intrinsics.checkParameterNotNull(activity, StringCipher.decode(""));
            View view = LayoutInflater.from(activity).inflate(R.layout.mm2d_cc_dialog, null, false);
            if (view == null) {
                throw new NullPointerException(StringCipher.decode(""));
            }
            dialogView = (DialogView) view;
            Bundle bundle = savedInstanceState;
            if (bundle == null) {
                bundle = getArguments();
                Intrinsics.checkParameterNotNull(bundle, StringCipher.decode(""));
            }
            getDialogView().setCurrentItem(bundle.getInt(StringCipher.decode(""), 0));
            int color = bundle.getInt(StringCipher.decode(""), 0);
            getDialogView().init(color, this);
            getDialogView().setWithAlpha(getArguments().getBoolean(StringCipher.decode("")));
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            DialogView contentView = getDialogView();
            builder.setView(contentView);
            String positiveText = StringCipher.decode("");
            DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
                onPositiveClick(this, dialog, which);
            };
            builder.setPositiveButton(positiveText, positiveListener);
            String negativeText = StringCipher.decode("");
            DialogInterface.OnClickListener negativeListener = ColorDialogFragment::onNegativeClick;
            builder.setNegativeButton(negativeText, negativeListener);

            AlertDialog alertDialog = builder.create();
            Intrinsics.checkParameterNotNull(alertDialog, StringCipher.decode(""));
            return alertDialog;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            this.dialogView = null;
        }

        // The parent fragment is asked first, then the hosting activity.
        public final ColorDialogLauncher.IColorDialogAdapter getListener() {
            ColorDialogLauncher.IColorDialogAdapter listener = null;
            if (getParentFragment() instanceof ColorDialogLauncher.IColorDialogAdapter) {
                listener = (ColorDialogLauncher.IColorDialogAdapter) getParentFragment();
            }

            if (listener == null) {
                HostActivity activity = (HostActivity) getActivity();
                if (activity instanceof ColorDialogLauncher.IColorDialogAdapter) {
                    listener = (ColorDialogLauncher.IColorDialogAdapter) activity;
                }
            }

            return listener;
        }

        public static final void onPositiveClick(final ColorDialogFragment fragment, DialogInterface dialog, int which) {
            Intrinsics.checkNotNull(fragment, StringCipher.decode(""));
            int index = fragment.getArguments().getInt(StringCipher.decode(""));
            ColorDialogLauncher.IColorDialogAdapter listener = fragment.getListener();
            if (listener != null) {
                listener.onColorSelected(index, -1, fragment.getDialogView().getColor());
            }
        }

        public static final void onNegativeClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
