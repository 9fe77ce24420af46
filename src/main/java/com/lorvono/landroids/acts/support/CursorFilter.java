package com.lorvono.landroids.acts.support;

import static com.lorvono.landroids.acts.support.StringCodec.decode;

import android.database.Cursor;
import android.widget.Filter;

import androidx.cursoradapter.widget.CursorAdapter;

public class CursorFilter extends Filter {
  public CursorFilter.CursorOwner owner;

  public CursorFilter(CursorFilter.CursorOwner owner) {
    this.owner = owner;
  }

  @Override
  public CharSequence convertResultToString(Object result) {
    return ((CursorAdapterImpl)this.owner).convertToString((Cursor)result);
  }

  @Override
  public FilterResults performFiltering(CharSequence text) {
    CursorAdapterImpl adapter = ((CursorAdapterImpl)this.owner);
    if (adapter == null) {
      throw null;
    } else {
      String query;
      if (text == null) {
        query = "";
      } else {
        query = text.toString();
      }

      Cursor cursor;
      // Only query while the anchor view is actually shown.
      if (adapter.anchor.getVisibility() == 0 && adapter.anchor.getWindowVisibility() == 0) {
        try {
          cursor = adapter.runQuery(adapter.constraint, query, 50);
          if (cursor != null) {
            cursor.getCount();
          } else {
            cursor = null;
          }
        } catch (RuntimeException e) {
          decode("");
          cursor = null;
        }
      } else {
        cursor = null;
      }

      FilterResults results = new FilterResults();
      if (cursor != null) {
        results.count = cursor.getCount();
        results.values = cursor;
      } else {
        results.count = 0;
        results.values = null;
      }

      return results;
    }
  }

  @Override
  public void publishResults(CharSequence constraint, FilterResults results) {
    CursorFilter.CursorOwner currentOwner = this.owner;
    CursorAdapter holder = (CursorAdapter)currentOwner;
    Cursor current = holder.getCursor();
    Object values = results.values;
    if(values != null) {
      if(values != current) {
        Cursor newCursor = (Cursor)values;
        ((CursorAdapterImpl)currentOwner).changeCursor(newCursor);
      }
    }

  }

  public interface CursorOwner {
  }
}
