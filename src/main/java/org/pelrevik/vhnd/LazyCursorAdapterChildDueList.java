/*
 * Fills each row of a list of children from a database cursor with a serial number, the "_id"
 * column, the child name, the beneficiary name, the mobile number, and the name of one vaccine
 * whose status column reads "Due". A CursorAdapter calls newView to inflate a row and then calls
 * bindView on it, and it calls bindView alone for a recycled row, so bindView decides what is
 * finally shown. Both methods read columns through getValueFromCursor, which never returns null,
 * so the status checks can call equals directly.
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

public class LazyCursorAdapterChildDueList extends SimpleCursorAdapter {
	/**
	 * Layout resource id, kept so that newView can inflate it with this class's own inflater.
	 */
	int layout;
	/**
	 * Created once from the constructor's context and reused for every newView call.
	 */
	LayoutInflater inflater;

	public LazyCursorAdapterChildDueList(Context context, int layout,
			Cursor c, String[] from, int[] to, int flags) {
		super(context, layout, c, from, to, flags);
		this.layout = layout;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		int position = cursor.getPosition();
		// Views are looked up again on every bind, so the row layout must contain all six ids, or
		// findViewById returns null and the setText call on that view throws.
		TextView tv_sno = (TextView) view.findViewById(R.id.tv_item_sno);
		TextView tv_RchId = (TextView) view.findViewById(R.id.tv_item_rch_id);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_item_name);
		TextView tv_husband_name = (TextView) view
				.findViewById(R.id.tv_item_husband_name);
		TextView tv_phone_No = (TextView) view
				.findViewById(R.id.tv_item_phone_no);
		TextView tv_servicName = (TextView) view
				.findViewById(R.id.tv_item_servic_name);

		// Cursor positions start at 0, so the row at position 0 shows serial number "1".
		tv_sno.setText(String.valueOf(position + 1));
		tv_RchId.setText(getValueFromCursor(cursor, "_id"));
		tv_name.setText(getValueFromCursor(cursor,
				"Child_Name"));
		tv_husband_name.setText(getValueFromCursor(cursor,
				"Beneficiary_Name"));
		tv_phone_No.setText(getValueFromCursor(cursor,
				"Mobile_Number"));

		// Cleared first because a recycled row still holds the previous row's service text; if no
		// status below reads "Due", the field stays empty.
		tv_servicName.setText("");
		// Show the first vaccine in schedule order that is still due
		if (getValueFromCursor(cursor,
				"BCG_Vaccine_Status").equals("Due")) {
			// The else-if chain stops at the first "Due" column, so a child with both BCG and OPV
			// 0 due shows only "BCG"; equals is exact and case-sensitive, so "due" or "Due " does
			// not match.
			tv_servicName.setText("BCG");
		}
		else if (getValueFromCursor(cursor,
				"HEP_B0_Status").equals("Due")) {
			// This column is named HEP_B0_Status, without the "_Vaccine" part the other columns
			// carry, and it must match the query's column name exactly.
			tv_servicName.setText("HEP-B0");
		}
		
		else if (getValueFromCursor(cursor,
				"OPV0_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("OPV 0");
		}
		else if (getValueFromCursor(cursor,
				"OPV1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("OPV 1");
		}
		
		
		else if (getValueFromCursor(cursor,
				"DPT1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("DPT 1");
		}
		else if (getValueFromCursor(cursor,
				"HEP_B1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("HEP B 1");
		}
		else if (getValueFromCursor(cursor,
				"PENTAVALENT1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("PENTA 1");
		}
		else if (getValueFromCursor(cursor,
				"OPV2_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("OPV 2");
		}
		
		else if (getValueFromCursor(cursor,
				"DPT2_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("DPT 2");
		}
		else if (getValueFromCursor(cursor,
				"HEP_B2_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("HEP B 2");
		}
		else if (getValueFromCursor(cursor,
				"PENTAVALENT2_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("PENTA 2");
		}
		
		else if (getValueFromCursor(cursor,
				"OPV3_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("OPV 3");
		}
		
		else if (getValueFromCursor(cursor,
				"DPT3_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("DPT 3");
		}
		else if (getValueFromCursor(cursor,
				"PENTAVALENT3_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("PENTA 3");
		}
		
		else if (getValueFromCursor(cursor,
				"MEASLES_1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("MEASLES 1");
		}
		
		
		else if (getValueFromCursor(cursor,
				"VITAMIN_A1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("VITAMIN A 1");
		}
		
		else if (getValueFromCursor(cursor,
				"OPVB1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("OPV BOOSTER 1");
		}
		
		else if (getValueFromCursor(cursor,
				"DPT_B1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("DPT BOOSTER 1");
		}
		
		else if (getValueFromCursor(cursor,
				"MEASLES_2_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("MEASLES 2");
		}
		
		
		
		else if (getValueFromCursor(cursor,
				"VITAMIN_A2_Vaccine_Status").equals("Due")) {
			// The Vitamin A doses are checked in order from 2 to 9, so the lowest-numbered dose
			// that is due is shown.
			tv_servicName.setText("VITAMIN A 2");
		}
		
		
		
		else if (getValueFromCursor(cursor,
				"VITAMIN_A3_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("VITAMIN A 3");
		}
		else if (getValueFromCursor(cursor,
				"VITAMIN_A4_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("VITAMIN A 4");
		}
		else if (getValueFromCursor(cursor,
				"VITAMIN_A5_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("VITAMIN A 5");
		}
		
		
		
		else if (getValueFromCursor(cursor,
				"VITAMIN_A6_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("VITAMIN A 6");
		}
		
		
		else if (getValueFromCursor(cursor,
				"VITAMIN_A7_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("VITAMIN A 7");
		}
		
		
		else if (getValueFromCursor(cursor,
				"VITAMIN_A8_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("VITAMIN A 8");
		}
		
		else if (getValueFromCursor(cursor,
				"VITAMIN_A9_Vaccine_Status").equals("Due")) {
			// This is the last of 27 status checks; a row with nothing due keeps the empty text
			// set before the chain.
			tv_servicName.setText("VITAMIN A 9");
		}

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false because the list adds the returned row itself, while parent still
		// supplies the layout params.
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
		tv_RchId.setText(getValueFromCursor(cursor, "_id"));
		tv_name.setText(getValueFromCursor(cursor,
				"Child_Name"));
		tv_husband_name.setText(getValueFromCursor(cursor,
				"Beneficiary_Name"));
		tv_phone_No.setText(getValueFromCursor(cursor,
				"Mobile_Number"));

		// Only the first four vaccines are checked here, and the field is not cleared first;
		// bindView, which CursorAdapter calls on this view right after newView, overwrites this
		// text with the full check.
		if (getValueFromCursor(cursor,
				"BCG_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("BCG");
		}
		else if (getValueFromCursor(cursor,
				"HEP_B0_Status").equals("Due")) {
			tv_servicName.setText("HEP-B0");
		}
		
		else if (getValueFromCursor(cursor,
				"OPV0_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("OPV 0");
		}
		else if (getValueFromCursor(cursor,
				"OPV1_Vaccine_Status").equals("Due")) {
			tv_servicName.setText("OPV 1");
		}

		return view;
	}

	/** Returns the column's value, or an empty string for null or "null". */
	private String getValueFromCursor(Cursor cursors, String columName) {
		String value = "";
		// Logs the column name on every call, so binding a child row that has nothing due logs 32
		// times: 5 plain columns plus 27 status columns.
		PrintLogClass.printLogE("Value PNC", columName);

		// getColumnIndex and getString can run up to three times per call, each reading the same
		// column of the current row; for example, a stored "Due" returns "Due", while SQL NULL or
		// the text "null" returns "".
		if (cursors.getString(cursors.getColumnIndex(columName)) != null
				&& !cursors.getString(cursors.getColumnIndex(columName))
						.equals("null")) {
			value = cursors.getString(cursors.getColumnIndex(columName));
		}

		return value;
	}

}
