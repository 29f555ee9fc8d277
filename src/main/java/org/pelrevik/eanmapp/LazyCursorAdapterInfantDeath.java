/*
 * Fills list rows for infant death records from a cursor; newView and bindView both delegate to
 * bindData. bindData sets a 1-based count, a display name, mobile number and date of birth,
 * prepares a death date text and loads a thumbnail keyed by _id. Column indexes are resolved once
 * in the constructor. Three death date column names are probed, and the binder uses the first one
 * in its order that is present and filled.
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

public class LazyCursorAdapterInfantDeath extends SimpleCursorAdapter {

	private LayoutInflater inflater = null;
	private int layout;
	public ImageLoader imageLoader;
	int nameCol;
	int motherNameCol;
	int dobCol;
	int mobileCol;
	int slCol,anc_check,anc1,anc2,anc3,anc4;
	int rchCol ,infantCol,cDeathDate,date_of_death,date_of_death2;
	DBAdapter mydb;
	int syncStatusCol ;


	@SuppressWarnings({ "deprecation", "static-access" })
	public LazyCursorAdapterInfantDeath(Context context, int layout1, Cursor c,
			String[] from, int[] to) {
		super(context, layout1, c, from, to);
		this.layout = layout1;

		inflater = LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		// Indexes are looked up once against this cursor, so any cursor swapped in later must have
		// the same columns. Absent columns resolve to -1.
		nameCol = c.getColumnIndex("cname");
		motherNameCol = c.getColumnIndex("name");
		dobCol = c.getColumnIndex("dob");
		mobileCol = c.getColumnIndex("mobile");
		slCol = c.getColumnIndex("_id");
		anc_check = c.getColumnIndex("anc_checkup");
		rchCol = c.getColumnIndex("mcts_id");
		infantCol = c.getColumnIndex("infant_no");
		cDeathDate = c.getColumnIndex("cdeath_date");
		date_of_death = c.getColumnIndex("date_of_death");
		// Looked up under the name death_of_death exactly as written. bindData reads it only when
		// date_of_death resolved to -1.
		date_of_death2 = c.getColumnIndex("death_of_death");
		syncStatusCol = c.getColumnIndex("sent");


	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout, parent, false);

		// The adapter's own cursor is already on this row. bindView then binds the same view
		// again.
		bindData(view, context, getCursor());

		return view;

	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		bindData(view, context, cursor);

	}

	private void bindData(View view, Context context, Cursor c) {
		TextView name = (TextView) view.findViewById(R.id.name_entry);
		TextView tvDob = (TextView) view.findViewById(R.id.edd_entry);

		TextView tvMobile = (TextView) view.findViewById(R.id.dob_entry);
		TextView slno1 = (TextView) view.findViewById(R.id.count);
		TextView date_reg = (TextView) view.findViewById(R.id.date_reg);

		// The count is the cursor position plus one, so position 0 shows 1.
		slno1.setText(""+(c.getPosition()+1));
		ImageView sync_status = (ImageView) view.findViewById(R.id.sync_status);
		ImageView list_image = (ImageView) view.findViewById(R.id.list_image);

		name.setText(c.getString(nameCol));


		// A null cname is rebuilt as a birth-order label followed by the mother name, whatever the
		// locale. infant_no 1 to 6 pick ordinal labels and 0 picks a general label; any other
		// value leaves the null cname set just above.
		if (c.getString(nameCol) != null) {

			name.setText(c.getString(nameCol));
		} else {

			if (c.getInt(infantCol) == 1) {
				name.setText(context.getResources().getString(R.string.lb_lcai_fbo)+" "+c.getString(motherNameCol));
			}

			if (c.getInt(infantCol) == 2) {
				name.setText(context.getResources().getString(R.string.lb_lcai_sbo)+" "+c.getString(motherNameCol));
			}
			if (c.getInt(infantCol) == 3) {
				name.setText(context.getResources().getString(R.string.lb_lcai_tbo)+" "+c.getString(motherNameCol));
			}

			if (c.getInt(infantCol) == 4) {
				name.setText(context.getResources().getString(R.string.lb_lcai_fobo)+" "+c.getString(motherNameCol));
			}
			if (c.getInt(infantCol) == 5) {
				name.setText(context.getResources().getString(R.string.lb_lcai_fibo)+" "+c.getString(motherNameCol));
			}
			if (c.getInt(infantCol) == 6) {
				name.setText(context.getResources().getString(R.string.lb_lcai_sibo)+" "+c.getString(motherNameCol));
			}
			if (c.getInt(infantCol) == 0) {
				name.setText(context.getResources().getString(R.string.lb_irr_babyof)+" "+c.getString(motherNameCol));

			}

		}
		// dob_entry shows the mobile number and edd_entry the converted date of birth. The labels
		// are joined to their values with no space between them.
		tvMobile.setText(context.getResources().getString(R.string.lb_lc_mob)+ c.getString(mobileCol));
		tvDob.setText(context.getResources().getString(R.string.lb_lc_dob)+DBAdapter.strtodate(c.getString(dobCol)));



		// The date view is hidden here, and nothing below makes it visible again, so the death
		// date text that follows is set but not shown.
		date_reg.setVisibility(View.GONE);

		// the death date may come from one of several columns depending on the query
		if (c.getString(cDeathDate) != null) {
			if (!c.getString(cDeathDate).equalsIgnoreCase("")) {
				date_reg.setText(context.getResources().getString(R.string.lb_rchcd_rchidnc_dod) + " : "
						+ DBAdapter.strtodate(c.getString(cDeathDate)));
			}
		} else {
			if (date_of_death!=-1 ) {
				if (c.getString(date_of_death) != null) {
					if (!c.getString(date_of_death).equalsIgnoreCase("")) {
						date_reg.setText(context.getResources().getString(R.string.lb_rchcd_rchidnc_dod) + " : "
								+ DBAdapter.strtodate(c.getString(date_of_death)));
					}
				}
			} else {
				if (date_of_death2!=-1 && c.getString(date_of_death2) != null) {
					if (!c.getString(date_of_death2).equalsIgnoreCase("")) {
						date_reg.setText(context.getResources().getString(R.string.lb_rchcd_rchidnc_dod) + " : "
								+ DBAdapter.strtodate(c.getString(date_of_death2)));
					}
				}
			}
		}


		// The thumbnail path is the external storage root, the downloads directory, then _id plus
		// .jpg.
		String imageInSD = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ File.separator +Environment.DIRECTORY_DOWNLOADS
				+ "/"
				+ c.getString(slCol)
				+ ".jpg";
		imageLoader.DisplayThumbnail(imageInSD, list_image);

	}

}
