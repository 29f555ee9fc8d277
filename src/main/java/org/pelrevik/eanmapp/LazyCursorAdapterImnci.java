/*
 * Fills list rows from a cursor of child records. The constructor resolves the column indexes
 * once, and both newView and bindView pass the view and cursor to bindData. bindData sets the
 * name, case number, RCH id, date of birth, last visit date, a 1-based row count, a sync status
 * icon and a thumbnail. The icon depends on a rejection lookup through the DBAdapter singleton and
 * on the sent and crch_id values. The thumbnail comes from ImageLoader, using a file named after
 * the row's _id.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterImnci extends SimpleCursorAdapter {

	private LayoutInflater inflater = null;
	private int layout;
	public ImageLoader imageLoader;
	int nameCol;
	int motherNameCol;
	int dobCol;
	int slCol;
	int rchCol;
	int syncStatusCol;
	int visitDate;
	int infantCol, caseNoCol;

	DBAdapter mydb;

    @SuppressWarnings({ "static-access", "deprecation" })
	public LazyCursorAdapterImnci(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.layout = layout;

		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		// Indexes are looked up once against the cursor passed here, so any cursor swapped in
		// later must have the same column layout. getColumnIndex returns -1 for a column the query
		// does not return.
		nameCol = c.getColumnIndex("cname");
		motherNameCol = c.getColumnIndex("name");
		dobCol = c.getColumnIndex("dob");
		rchCol = c.getColumnIndex("crch_id");
		slCol = c.getColumnIndex("_id");
		syncStatusCol = c.getColumnIndex("sent");
		visitDate = c.getColumnIndex("Imnci_date");
		infantCol = c.getColumnIndex("infant_no");
		caseNoCol = c.getColumnIndex("case_no");

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);

		// Uses the adapter's own cursor, which CursorAdapter has already moved to this row. The
		// framework then also calls bindView on the new view, so a fresh row is bound twice with
		// the same values.
		bindData(view, context, getCursor());

		return view;

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		bindData(view, context, cursor);

	}

	private void bindData(View view, Context context, Cursor c) {
		TextView name = (TextView) view.findViewById(R.id.name_entry);
		TextView edd = (TextView) view.findViewById(R.id.edd_entry);

		TextView dob = (TextView) view.findViewById(R.id.dob_entry);

		TextView slno = (TextView) view.findViewById(R.id.slno);

		ImageView list_image = (ImageView) view.findViewById(R.id.list_image);
		ImageView sync_status = (ImageView) view
				.findViewById(R.id.child_sync_status);
		TextView date_reg = (TextView) view.findViewById(R.id.date_reg);

		name.setText(c.getString(nameCol));

		TextView caseNo = (TextView) view.findViewById(R.id.tvCase_no);
		caseNo.setText(context.getResources().getString(R.string.lb_lcae_caseno)+" "
				+ c.getString(caseNoCol));

		// Replaces the text set just after the view lookups, so a null cname ends up as NA.
		if (c.getString(nameCol) != null) {

			name.setText(c.getString(nameCol));
		} else {
			name.setText("NA");
		}
		dob.setText(context.getResources().getString(R.string.lb_av_rchid)+" "
				+ c.getString(rchCol));
		edd.setText(context.getResources().getString(R.string.lb_lc_dob)+" "
				+ DBAdapter.strtodate(c.getString(dobCol)));

		// vdate starts as the whole converted visit date. The try block keeps only the part after
		// the last colon: a value converting to x:y gives y, and one with no colon is kept whole.
		// Any exception, such as a null from strtodate, is printed and vdate keeps its first
		// value.
		String vdate = DBAdapter.strtodate(c.getString(visitDate));
		try {
			int tokensize = DBAdapter
					.strtodate(c.getString(visitDate))
					.split(":").length - 1;
			vdate = DBAdapter
					.strtodate(c.getString(visitDate))
					.split(":")[tokensize];

		} catch (Exception e) {
			e.printStackTrace();

		}
		date_reg.setText(context.getResources().getString(R.string.lb_lrimnci_lvdate)+" : " + vdate);
		// This second setText is the text the row keeps: the label plus the full converted visit
		// date, not the split vdate.
		date_reg.setText(context.getResources().getString(R.string.lb_lrimnci_lvdate)+": "
				+ DBAdapter.strtodate(c.getString(visitDate)));

		TextView count = (TextView) view.findViewById(R.id.count);
		// The count is the cursor position plus one, so the row at position 0 shows 1.
		count.setText("" + (c.getPosition() + 1));

		slno.setText(c.getString(slCol));

		// mydb is fetched from the DBAdapter singleton on every bind and is used only for the
		// rejection lookup below.
		mydb = DBAdapter.getInstance(context);

		// Order matters. A rejected record shows the rejected icon whatever its sent value. Next,
		// a present crch_id with sent null or anything but 0 shows the tick. The sent equals 3
		// branch is reached only when crch_id is null or sent is 0, so in practice with crch_id
		// null; it leaves the icon unchanged and writes the RCH label with no value. Everything
		// else is pending; for example, crch_id 0 with sent 0 gives pending and the awaited text.
		if (c.getString(slCol) != null
				&& mydb.ischildRecordrejected(c.getString(slCol))) {
			sync_status.setImageResource(R.drawable.rejected);
		} else if (c.getString(rchCol) != null
				&& (c.getString(syncStatusCol) == null || !c
						.getString(syncStatusCol).equalsIgnoreCase("0"))) {
			sync_status.setImageResource(R.drawable.tick);
		} else if (c.getString(syncStatusCol) != null
				&& c.getString(syncStatusCol).equalsIgnoreCase("3")) {
			dob.setText(context.getResources().getString(R.string.lb_av_rchid));
		} else {
			sync_status.setImageResource(R.drawable.pending);

			if (c.getString(rchCol) == null) {
				dob.setText(context.getResources().getString(R.string.lb_av_rchid)+" "
						+ context.getResources().getString(R.string.id_awaited));
			} else if (c.getString(rchCol).equalsIgnoreCase("0")) {
				dob.setText(context.getResources().getString(R.string.lb_av_rchid)+" "
						+ context.getResources().getString(R.string.id_awaited));
			} else {
				dob.setText(context.getResources().getString(R.string.lb_cml_rchid)+" "
						+ DBAdapter.strtodate(c
								.getString(rchCol)));
			}

		}

		// The thumbnail path is the external storage root, then the downloads directory, then _id
		// plus .jpg, so _id 42 maps to 42.jpg there.
		String imageInSD = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator
				+ Environment.DIRECTORY_DOWNLOADS
				+ "/"
				+ c.getString(slCol)
				+ ".jpg";
		imageLoader.DisplayThumbnail(imageInSD, list_image);

	}

}
