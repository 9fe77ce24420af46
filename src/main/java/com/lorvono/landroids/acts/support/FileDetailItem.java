/*
 * Represents one file as a row in a RecyclerView list. The constructor derives a display name and
 * an icon resource from the path in info.typeName, and onBindViewHolder pushes those values, the
 * formatted size and the selection state into a FileDetailHolder. Binding also wires two click
 * handlers: tapping the row calls shareFile to hand the file to another app through an intent, and
 * tapping the checkbox area calls toggleSelection, which flips the inherited state field and
 * notifies the ItemCheckListener set through setCallback. The holder must come from
 * onCreateViewHolder so that binding finds a FileDetailHolder.
 */
package com.lorvono.landroids.acts.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.common.R;
import com.oh.app.view.ThreeStateView;
import com.oh.clean.data.FileTypeInfo;
import com.oh.device.support.AppFileProvider;

import java.io.File;
import java.util.List;

public final class FileDetailItem extends BaseFileItem {

    /**
     * Drawable resource picked once in the constructor from the lowercased extension, or the
     * unknown-file icon when nothing matches.
     */
    public final int iconRes;
    /**
     * Last path segment of info.typeName, shown as the row title.
     */
    public final String fileName;
    /**
     * Notified after every toggle in toggleSelection; it may be null, in which case a toggle only
     * updates the item and the view.
     */
    public ItemCheckListener callback;
    public FileDetailItem(final Context context, final FileTypeInfo info) {
        super(context, info);
        Preconditions.checkNotNull(context, StringDecoder.decode(""));
        Preconditions.checkNotNull(info, StringDecoder.decode(""));

        // File.getName only splits the string on the path separator and does not touch the disk,
        // so a path that does not exist still yields a name.
        String str = new File(info.typeName).getName();
        fileName = str;
        String extensionName = info.typeName;
        String separator = StringDecoder.decode("");
        Preconditions.checkNotNull(extensionName, StringDecoder.decode(""));
        Preconditions.checkNotNull(separator, StringDecoder.decode(""));
        Preconditions.checkNotNull(extensionName, StringDecoder.decode(""));
        // The extension is whatever follows the last occurrence of the separator; if the separator
        // is absent, extensionName stays the whole typeName and is lowercased and matched as it
        // is.
        int indexOf = extensionName.lastIndexOf(separator);
        if (indexOf != -1) {
            extensionName = extensionName.substring(indexOf + separator.length(), extensionName.length());
            Preconditions.checkParameterNotNull(extensionName, StringDecoder.decode(""));
        }
        Preconditions.checkNotNull(extensionName, StringDecoder.decode(""));
        // Lowercasing makes the match below case-insensitive, so upper-case and lower-case forms
        // of an extension get the same icon.
        String lowerCase = extensionName.toLowerCase();
        Preconditions.checkParameterNotNull(lowerCase, StringDecoder.decode(""));
        // Pick the icon for the extension; anything unmatched gets the unknown icon
        int icon = R.drawable.svg_file_icon_unknow;
        // A switch on hashCode followed by equals is the expanded form of a string switch: the
        // hash picks the case cheaply and equals confirms it, because different strings can share
        // a hash; a hash hit whose equals fails leaves the unknown icon in place.
        switch (lowerCase.hashCode()) {
            case -1034364087:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_number;
                }
                break;
            case -814676271:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_keynote;
                }
                break;
            case 0:
                if (lowerCase.equals("")) {
                    icon = R.drawable.svg_file_icon_file;
                }
                break;
            case 99:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_html;
                }
                break;
            case 3593:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_html;
                }
                break;
            // Several cases map to the same audio or html drawable, so there are fewer icons than
            // matched extensions.
            case 96323:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 96337:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 96790:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 98248:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 98336:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 98723:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_html;
                }
                break;
            case 98822:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_csv;
                }
                break;
            case 99640:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_doc;
                }
                break;
            case 103404:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_hlp;
                }
                break;
            case 106447:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 106458:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 106475:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 108104:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 108163:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 108272:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 109967:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 110834:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_pdf;
                }
                break;
            case 111220:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_ppt;
                }
                break;
            case 113252:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_rtf;
                }
                break;
            case 115312:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_txt;
                }
                break;
            case 117484:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 117835:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 118783:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_xls;
                }
                break;
            case 118807:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_html;
                }
                break;
            case 120609:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_zip;
                }
                break;
            case 3088960:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_doc;
                }
                break;
            case 3120248:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_epub;
                }
                break;
            case 3145576:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 3213227:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_html;
                }
                break;
            case 3254818:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_html;
                }
                break;
            case 3357033:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_mobi;
                }
                break;
            case 3447940:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_ppt;
                }
                break;
            case 3642105:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_audio;
                }
                break;
            case 3682393:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_xls;
                }
                break;
            case 106426308:
                if (lowerCase.equals(StringDecoder.decode(""))) {
                    icon = R.drawable.svg_file_icon_pages;
                }
                break;
            default:
                break;
        }
        // Assigned only here, so every later bind reuses this value without repeating the
        // extension match.
        iconRes = icon;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for each row; FileDetailHolder expects it to contain the five view IDs
        // it looks up.
        return com.oh.app.R.layout.space_clean_detail_file_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final View view, final AppListAdapter adapter) {
        Preconditions.checkNotNull(view, StringDecoder.decode(""));
        // Binding relies on this holder type; any other holder makes onBindViewHolder return
        // without drawing anything.
        return new FileDetailHolder(view, adapter);
    }

    @Override
    public void onBindViewHolder(final AppListAdapter adapter, final RecyclerView.ViewHolder viewHolder, final int position, final List payLoads) {
        // The cast to BaseFileItem.ViewHolder happens before the instanceof check, so a holder
        // outside that hierarchy throws ClassCastException instead of being skipped.
        final BaseFileItem.ViewHolder baseFileHolder = ((BaseFileItem.ViewHolder) viewHolder);
        if (!(baseFileHolder instanceof FileDetailHolder)) {
            return;
        }
        FileDetailHolder fileDetailHolder = (FileDetailHolder) baseFileHolder;
        final AppCompatImageView iconView = fileDetailHolder.iconImageView;

        final int fileIconRes = iconRes;
        iconView.setImageResource(fileIconRes);

        final TextView titleLabel = fileDetailHolder.titleLabel;
        final String fileName = this.fileName;
        titleLabel.setText(fileName);

        final TextView subtitleLabel = fileDetailHolder.subtitleLabel;
        final FileSizeFormatter fileSizeFormatter = FileSizeFormatter.INSTANCE;
        final long totalSize = info.totalSize;
        // The size text comes from info.totalSize, formatted by the shared FileSizeFormatter
        // instance.
        subtitleLabel.setText(fileSizeFormatter.format(totalSize, true));

        final ThreeStateView stateView = fileDetailHolder.threeStateView;
        final int fileState = state;
        // Reapplying state on every bind matters because RecyclerView reuses holders: without it a
        // recycled row would keep showing the previous item's checkbox.
        stateView.setState(fileState);

        // Listeners are replaced on each bind for the same reuse reason; each lambda captures this
        // item, so a recycled holder always acts on the item bound to it last.
        fileDetailHolder.itemView.setOnClickListener(view -> shareFile(this, view));

        fileDetailHolder.checkboxContainer.setOnClickListener(view -> toggleSelection(this, baseFileHolder, view));
    }

    /**
     * Builds an intent for the file at info.typeName with a Uri and a MIME type guessed from its
     * extension, then starts it from the item's context. Any exception, such as no app handling
     * the intent or the provider rejecting the path, is caught and shown as a long toast. An
     * analytics event is then sent according to info.fileCount whether or not the start succeeded.
     */
    public static final void shareFile(final FileDetailItem fileDetailItem, final View view) {
        Preconditions.checkNotNull(fileDetailItem, StringDecoder.decode(""));
        try {
            final Intent intent = new Intent(StringDecoder.decode(""));
            final File file = new File(fileDetailItem.info.typeName);
            Uri parse = null;
            // From API 24 a file Uri handed to another app throws FileUriExposedException, so
            // newer systems go through AppFileProvider for a content Uri, while older ones can
            // pass the raw file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                parse = AppFileProvider.getUriForFile(file);
            } else {
                parse = Uri.fromFile(file);
            }

            // The extension is taken from one character past the last separator; with no separator
            // the MIME type stays null and the fallback below is used.
            final int separatorIndex = fileDetailItem.info.typeName.lastIndexOf(StringDecoder.decode(""));
            String mimeTypeFromExtension = null;
            if (separatorIndex != -1) {
                final String extension = fileDetailItem.info.typeName.substring(separatorIndex + 1);
                Preconditions.checkParameterNotNull(extension, StringDecoder.decode(""));
                mimeTypeFromExtension = StringLookup.lookup(extension);
            }

            // A null or empty lookup result falls back to a default type obtained from the same
            // lookup.
            final Intent dataAndType = intent.setDataAndType(parse, TextUtils.isEmpty(mimeTypeFromExtension) ? StringLookup.lookup(StringDecoder.decode("")) : mimeTypeFromExtension);
            // NEW_TASK lets startActivity run from a non-Activity context; SINGLE_TOP and
            // CLEAR_TOP reuse an existing instance of the target activity in that task instead of
            // stacking another one.
            dataAndType.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The read grant lets the receiving app open a content Uri served by the provider.
            dataAndType.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileDetailItem.context.startActivity(dataAndType);
        } catch (final Exception e) {
            final Context context = fileDetailItem.context;
            final String string = context.getString(com.oh.app.R.string.wx_clean_detail_share_file_error);

            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
        }
        // Runs after the try/catch, so the event for these fileCount values is sent even when
        // sharing failed; any other count sends nothing.
        switch (fileDetailItem.info.fileCount) {
            case 3:
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                break;
            case 4:
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                break;
            case 6:
                AnalyticsEventSender.sendEvent(StringDecoder.decode(""), null);
                break;
            default:
                break;
        }
    }

    /**
     * Flips the selection: a view state of 0 becomes 1, and any other value, such as 1 or 2,
     * becomes 0, so a third partial state resolves to 0. The new value is written to both the item
     * and the view before the listener runs, so the listener sees the updated state.
     */
    public static final void toggleSelection(final FileDetailItem fileDetailItem, final BaseFileItem.ViewHolder baseFileHolder, final View view) {
        Preconditions.checkNotNull(fileDetailItem, StringDecoder.decode(""));
        final FileDetailHolder fileDetailHolder = (FileDetailHolder) baseFileHolder;
        // Reads the state from the view rather than from the item's state field; the two agree
        // because onBindViewHolder copied state into the view.
        final int state = fileDetailHolder.threeStateView.getState();

        final int n = state != 0 ? 0 : 1;
        fileDetailItem.state = n;

        final ThreeStateView threeStateView = fileDetailHolder.threeStateView;
        threeStateView.setState(n);

        final ItemCheckListener callback = fileDetailItem.callback;
        if (callback != null) {
            Preconditions.checkNotNull(callback);
            callback.onItemCheckChanged();
        }
    }

    @Override
    public void setCallback(final ItemCheckListener callback) {
        // Replaces any earlier listener; passing null stops notifications.
        this.callback = callback;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two items for the same file still differ, so lookups and comparisons
        // treat each instance separately.
        return this == obj;
    }

    @Override
    public int hashCode() {
        final ItemCheckListener callback = this.callback;
        final int hashCode = (callback == null) ? 0 : callback.hashCode();
        int hashCode2;
        if (this.fileName != null) {
            hashCode2 = this.fileName.hashCode();
        } else {
            hashCode2 = 0;
        }
        // Uses the usual multiply-by-31 scheme: with no callback, a name hash h and icon r give (0
        // * 31 + h) * 31 + r. It stays consistent with the identity equals, since objects that are
        // equal are the same object.
        return (((hashCode * 31) + hashCode2) * 31) + this.iconRes;
    }

    @Override
    public void setChecked(boolean isChecked) {
        // Checked maps to state 0 and unchecked to 1, the same two values toggleSelection
        // alternates between; the view only changes at the next bind.
        state = isChecked ? 0 : 1;
    }

    /**
     * An inner class, so each holder keeps a reference to the FileDetailItem that created it; it
     * caches the five child views once so that binds avoid repeated findViewById calls.
     */
    public final class FileDetailHolder extends BaseFileItem.ViewHolder {
        public AppCompatImageView iconImageView;
        public TextView titleLabel;
        public TextView subtitleLabel;
        public ViewGroup checkboxContainer;
        public ThreeStateView threeStateView;
        public FileDetailHolder(View view, AppListAdapter<?> adapter) {
            super(view, adapter);

            Preconditions.checkNotNull(FileDetailItem.this, StringDecoder.decode(""));
            Preconditions.checkNotNull(view, StringDecoder.decode(""));

            // Each lookup is null-checked before the cast, so a layout that lacks an ID fails here
            // rather than at bind time, and a view of the wrong type fails with
            // ClassCastException.
            View findViewById = view.findViewById(com.oh.app.R.id.icon_image_view);
            Preconditions.checkParameterNotNull(findViewById, StringDecoder.decode(""));
            this.iconImageView = (AppCompatImageView) findViewById;

            View findViewById1 = view.findViewById(com.oh.app.R.id.title_label);
            Preconditions.checkParameterNotNull(findViewById1, StringDecoder.decode(""));
            this.titleLabel = (TextView) findViewById1;

            View findViewById2 = view.findViewById(com.oh.app.R.id.subtitle_label);
            Preconditions.checkParameterNotNull(findViewById2, StringDecoder.decode(""));
            this.subtitleLabel = (TextView) findViewById2;

            View findViewById3 = view.findViewById(com.oh.app.R.id.three_state_view);
            Preconditions.checkParameterNotNull(findViewById3, StringDecoder.decode(""));
            this.threeStateView = (ThreeStateView) findViewById3;

            View findViewById4 = view.findViewById(com.oh.app.R.id.checkbox_container);
            Preconditions.checkParameterNotNull(findViewById4, StringDecoder.decode(""));
            this.checkboxContainer = (ViewGroup) findViewById4;
        }
    }
}
