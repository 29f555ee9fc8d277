/*
 * Binds each cursor row to a session layout: the row id, name, place, due date (also used as the
 * heading) and two counts, each read by column name. newView and bindView both pass the row to
 * setViews, so a new row and a reused row end up with the same content. bindView does not call the
 * superclass, so the from/to arrays given to the constructor do nothing here. The layout must hold
 * every id that setViews looks up.
 */
package org.pelrevik.vhnd;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

public class CompletedAdapter extends SimpleCursorAdapter {
	LayoutInflater inflater;
	int layout;
	Activity context;

	public CompletedAdapter(Activity context, int layout, Cursor c,
			String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		this.layout = layout;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		int position = cursor.getPosition();
		setViews(position, view, cursor);

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// CursorAdapter.getView calls bindView after newView, so these values are set again for
		// the same row.
		View view = inflater.inflate(layout, parent, false);
		int position = cursor.getPosition();
		setViews(position, view, cursor);
		return view;
	}

	/**
	 * Returns "" when the column is SQL NULL or holds exactly the lower-case text "null". Any
	 * other value, such as "7", comes back unchanged.
	 */
	private String getValueFromCursor(Cursor cursor, String key) {
		PrintLogClass.printLogE("Value PNC", key);
		return cursor.getString(cursor.getColumnIndex(key)) != null
				&& !cursor.getString(cursor.getColumnIndex(key)).equals("null") ? cursor
				.getString(cursor.getColumnIndex(key)) : "";

	}

	/**
	 * A view id missing from the layout gives null from findViewById, and the later call on that
	 * view throws NullPointerException.
	 */
	private void setViews(int position, View view, Cursor cursor) {
	TextView textView_heading_date=(TextView) view.findViewById(R.id.textView_heading_date);
	TextView 	textSession=(TextView) view.findViewById(R.id.textSession);
	TextView 	textSiteName=(TextView) view.findViewById(R.id.textSiteName);
	TextView	textDueDate=(TextView) view.findViewById(R.id.textDueDate);
	TextView 	textNoItemSession=(TextView) view.findViewById(R.id.textNoItemSession);
	TextView 	textWomanCount=(TextView) view.findViewById(R.id.textWomanCount);
	TextView	textChildCount=(TextView) view.findViewById(R.id.textChildCount);
	LinearLayout	linearLayoutToday=(LinearLayout) view.findViewById(R.id.linearLayoutToday);
	LinearLayout   linearLayoutEdit=(LinearLayout) view.findViewById(R.id.linearLayoutEdit);
	// Set again on every bind, so a recycled row never shows the edit area.
	linearLayoutEdit.setVisibility(View.GONE);
	// With a weight sum of 4.2, a child of weight 1 takes about 24% of the free width.
	linearLayoutToday.setWeightSum((float) 4.2);
	textNoItemSession.setText(getValueFromCursor(cursor, "_id"));	
	textSession.setText(getValueFromCursor(cursor, "session_name"));
	textSiteName.setText(getValueFromCursor(cursor, "session_place"));
	textDueDate.setText(getValueFromCursor(cursor, "session_due_date"));
	textWomanCount.setText(getValueFromCursor(cursor, "mother_count"));
	textChildCount.setText(getValueFromCursor(cursor, "child_count"));
	textView_heading_date.setText(getValueFromCursor(cursor, "session_due_date"));
}
}
