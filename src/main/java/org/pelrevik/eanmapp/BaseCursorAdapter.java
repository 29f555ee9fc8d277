package org.pelrevik.eanmapp;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: one item per row, the row's _id as its stable id. Subclasses
 * bind a holder from the cursor already moved to the item's row.
 */
public abstract class BaseCursorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Cursor cursor;
    private int idColumn = -1;

    public BaseCursorAdapter(Cursor cursor) {
        swapCursor(cursor);
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        if (idColumn < 0) {
            return position;
        }
        return getItem(position).getLong(idColumn);
    }

    /** The cursor moved to the row at position. */
    public Cursor getItem(int position) {
        cursor.moveToPosition(position);
        return cursor;
    }

    /** Shows the rows of newCursor; the previous cursor is left to its owner. */
    public void swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        idColumn = newCursor == null ? -1 : newCursor.getColumnIndex("_id");
        notifyDataSetChanged();
    }
}
