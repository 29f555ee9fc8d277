/*
 * Shows rows of child records: serial number, child, mother and father names, and the child RCH
 * id, with each column looked up by name on every bind. The empty from and to arrays leave
 * SimpleCursorAdapter nothing to map, so all text comes from bindData.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class LazyCursorAdapterSrno extends SimpleCursorAdapter {

	private LayoutInflater inflater = null;
	private int layout;

	public LazyCursorAdapterSrno(Context context, int layout, Cursor c) {
		super(context, layout, c, new String[] {}, new int[] {});
		this.layout = layout;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View retval = inflater.inflate(layout, null);
		bindData(retval, context, cursor);
		return retval;
	}

	@Override
	public void bindView(View v, Context context, Cursor c) {
		// With empty arrays super.bindView maps no views; bindData then sets all five text views.
		super.bindView(v, context, c);
		bindData(v, context, c);
	}

	private void bindData(View v, Context context, Cursor c) {
		TextView srno = (TextView) v.findViewById(R.id.tv_sr_no);
		TextView cname = (TextView) v.findViewById(R.id.tv_child_name);
		TextView mname = (TextView) v.findViewById(R.id.tv_mother_name);
		TextView fname = (TextView) v.findViewById(R.id.tv_father_name);
		TextView crch_id = (TextView) v.findViewById(R.id.tv_rch_id);

		// The serial is position + 1, e.g. position 0 shows "1".
		srno.setText((c.getPosition() + 1) + "");
		// A column missing from the cursor gives index -1 from getColumnIndex.
		cname.setText(c.getString(c.getColumnIndex("cname")));
		mname.setText(c.getString(c.getColumnIndex("mname")));
		fname.setText(c.getString(c.getColumnIndex("fname")));
		crch_id.setText(c.getString(c.getColumnIndex("crch_id")));
	}

}
