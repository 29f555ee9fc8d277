/*
 * Fills each row of a list from a database cursor with a serial number, the RCHID column, the
 * beneficiary name (shown in both name fields), the mobile number, and the first of four ANC
 * status columns that reads "Not Given". As with any CursorAdapter, newView inflates a row and
 * bindView then fills it, and recycled rows go through bindView alone. Column reads go through
 * getValueFromCursor, which never returns null, so the status comparisons cannot throw on empty
 * columns.
 */
package org.pelrevik.vhnd;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

public class LazyCursorAdapterPWDueList extends SimpleCursorAdapter {
	/**
	 * Layout resource id, kept so that newView can inflate it directly.
	 */
	int layout;
	LayoutInflater inflater;

	public LazyCursorAdapterPWDueList(Context context, int layout,
			Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		this.layout = layout;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		int position = cursor.getPosition();
		TextView tv_sno = (TextView) view.findViewById(R.id.tv_item_sno);
		TextView tv_RchId = (TextView) view.findViewById(R.id.tv_item_rch_id);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_item_name);
		TextView tv_husband_name = (TextView) view
				.findViewById(R.id.tv_item_husband_name);
		TextView tv_phone_No = (TextView) view
				.findViewById(R.id.tv_item_phone_no);
		TextView tv_servicName = (TextView) view
				.findViewById(R.id.tv_item_servic_name);

		// Cursor positions start at 0, so the first row shows "1".
		tv_sno.setText(String.valueOf(position + 1));
		tv_RchId.setText(getValueFromCursor(cursor, "RCHID"));
		tv_name.setText(getValueFromCursor(cursor,
				"Beneficiary_Name"));
		tv_husband_name.setText(getValueFromCursor(cursor,
				"Beneficiary_Name"));
		tv_phone_No.setText(getValueFromCursor(cursor,
				"Mobile_Number"));

		// Show the first ANC visit that has not been given yet
		if (getValueFromCursor(cursor,"ANC1_Status").equals("Not Given")) {
			// If ANC 1 through ANC 4 are all given or empty, the service name
			// is cleared.
			tv_servicName.setText("ANC 1");
		}
		else if (getValueFromCursor(cursor,
				"ANC2_Status").equals("Not Given")) {
			tv_servicName.setText("ANC 2");
		}
		
		else if (getValueFromCursor(cursor,
				"ANC3_Status").equals("Not Given")) {
			tv_servicName.setText("ANC 3");
		}
		else if (getValueFromCursor(cursor,
				"ANC4_Status").equals("Not Given")) {
			// Example: with ANC1 "Given", ANC2 empty and ANC3 "Not Given", the row shows "ANC 3";
			// an empty status does not equal "Not Given", so ANC2 is skipped.
			tv_servicName.setText("ANC 4");
		}
		else {
			// Needed on recycled rows: without it, a row with no "Not Given" visit would keep the
			// visit name bound for an earlier row. Any other text, such as "Given", also lands
			// here.
			tv_servicName.setText("");
		}

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		final View view = inflater.inflate(layout, parent, false);

		int position = cursor.getPosition();
		TextView tv_sno = (TextView) view.findViewById(R.id.tv_item_sno);
		TextView tv_RchId = (TextView) view.findViewById(R.id.tv_item_rch_id);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_item_name);
		TextView tv_husband_name = (TextView) view
				.findViewById(R.id.tv_item_husband_name);
		TextView tv_phone_No = (TextView) view
				.findViewById(R.id.tv_item_phone_no);
		TextView tv_servicName = (TextView) view
				.findViewById(R.id.tv_item_servic_name);
		

		tv_sno.setText(String.valueOf(position + 1));
		tv_RchId.setText(getValueFromCursor(cursor, "RCHID"));
		tv_name.setText(getValueFromCursor(cursor,
				"Beneficiary_Name"));
		tv_husband_name.setText(getValueFromCursor(cursor,
				"Beneficiary_Name"));
		tv_phone_No.setText(getValueFromCursor(cursor,
				"Mobile_Number"));

		// There is no else branch here; whatever this sets is replaced by bindView, which runs on
		// this view right after newView.
		if (getValueFromCursor(cursor,"ANC1_Status").equals("Not Given")) {
			tv_servicName.setText("ANC 1");
		}
		else if (getValueFromCursor(cursor,
				"ANC2_Status").equals("Not Given")) {
			tv_servicName.setText("ANC 2");
		}
		
		else if (getValueFromCursor(cursor,
				"ANC3_Status").equals("Not Given")) {
			tv_servicName.setText("ANC 3");
		}
		else if (getValueFromCursor(cursor,
				"ANC4_Status").equals("Not Given")) {
			tv_servicName.setText("ANC 4");
		}

		return view;
	}

	/** Returns the column's value, or an empty string for null or "null". */
	private String getValueFromCursor(Cursor cursors, String columName) {
		String value = "";
		// Logs the column name on every call, so one bindView logs up to nine times.
		PrintLogClass.printLogE("Value PNC", columName);

		if (cursors.getString(cursors.getColumnIndex(columName)) != null
				&& !cursors.getString(cursors.getColumnIndex(columName))
						.equals("null")) {
			value = cursors.getString(cursors.getColumnIndex(columName));
		}

		return value;
	}

}
