package com.lorvono.landroids.acts.support;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.cursoradapter.widget.CursorAdapter;

/** A cursor adapter filled with the search suggestions of a searchable, for the view it drops down from. */
public abstract class CursorAdapterImpl extends CursorAdapter implements CursorFilter.CursorOwner {
    public final View anchor;
    public final SearchableInfo constraint;

    public CursorAdapterImpl(Context context, View anchor, SearchableInfo constraint) {
        super(context, null, true);
        this.anchor = anchor;
        this.constraint = constraint;
    }

    /** Asks the searchable's suggestions provider for at most {@code limit} rows matching {@code query}. */
    public Cursor runQuery(SearchableInfo searchable, String query, int limit) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(searchable.getSuggestAuthority());
        if (searchable.getSuggestPath() != null) {
            builder.appendEncodedPath(searchable.getSuggestPath());
        }
        builder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[]{query};
        } else {
            builder.appendPath(query);
        }
        if (limit > 0) {
            builder.appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, String.valueOf(limit));
        }
        return mContext.getContentResolver().query(builder.build(), null, selection, selectionArgs, null);
    }
}
