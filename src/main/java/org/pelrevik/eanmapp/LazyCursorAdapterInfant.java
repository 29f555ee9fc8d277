/*
 * Fills list rows for infant records from a cursor. The constructor resolves column indexes once
 * and keeps the DBAdapter it is given, and newView and bindView both delegate to bindData.
 * bindData writes the case number, RCH id or an awaited text, a display name, date of birth, the
 * ex_text1 value, mobile number and a 1-based row count, then loads a thumbnail keyed by _id. When
 * there is no usable child name, the name is built from the mother's name and the infant_no
 * birth-order value, with the label order chosen by the app locale.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;

public class LazyCursorAdapterInfant extends SimpleCursorAdapter
{

	private LayoutInflater inflater=null;
	private int layout;
	public ImageLoader imageLoader; 
	int nameCol;
	int motherNameCol;
	int dobCol;
	int slCol;
	int mnCol;
	int infantCol;
	int mobileCol;
	int syncStatusCol;
	int crch_idcol,mobile_idCol,infant_noCol,caseNoCol;
	private LinearLayout list_lay1;
	DBAdapter mydb;
	int eddCol ;
	@SuppressWarnings({ "deprecation", "static-access" })
	public LazyCursorAdapterInfant(Context context, int layout1, Cursor c,
			String[] from, int[] to, DBAdapter d) {
		super(context, layout1, c, from, to);
		this.layout = layout1;

		inflater = LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		// Indexes are resolved once from the cursor passed in, so a later cursor must share its
		// column layout. A column missing from the query gives -1.
		nameCol = c.getColumnIndex("cname");
		motherNameCol = c.getColumnIndex("name");
		dobCol = c.getColumnIndex("dob");
		slCol = c.getColumnIndex("_id");
		mnCol = c.getColumnIndex("ex_text1");
		infantCol = c.getColumnIndex("infant_no");
		mobileCol =c.getColumnIndex("mobile");
		syncStatusCol = c.getColumnIndex("sent");
		crch_idcol = c.getColumnIndex("crch_id");
		// mobile_idCol resolves the same _id column as slCol, and infant_noCol the same column as
		// infantCol.
		mobile_idCol  =c.getColumnIndex("_id");		
		infant_noCol  =c.getColumnIndex("infant_no");
		caseNoCol = c.getColumnIndex("case_no");

		mydb =d;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(layout,  parent, false);

		// The adapter's own cursor is already on this row. bindView is then called on the same
		// view, so a new row is filled twice.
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
		TextView slno1 = (TextView) view.findViewById(R.id.count);
		// list_lay1 holds the layout of whichever row was bound last.
		list_lay1=(LinearLayout) view.findViewById(R.id.list_lay1);
		// The row count is the cursor position plus one, so the first row shows 1.
		slno1.setText(""+(c.getPosition()+1));
		ImageView list_image = (ImageView) view.findViewById(R.id.list_image);
		ImageView sync_status = (ImageView) view.findViewById(R.id.sync_status);  
		TextView date_reg = (TextView) view.findViewById(R.id.date_reg);

		TextView tvCaseNo = (TextView) view.findViewById(R.id.tvCase_no);
		tvCaseNo.setText(context.getResources().getString(R.string.lb_lcae_caseno)+" "
				+ c.getString(caseNoCol));

		// The text set just below is always replaced by one of the three branches. A null, 0 or
		// empty crch_id gives the awaited text, and any other value is shown as stored, without
		// date conversion.
		String rchid = c.getString(crch_idcol);
		date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+" "
				+ c.getString(crch_idcol));



		if (rchid == null){
			date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+" "
					+ context.getResources().getString(R.string.id_awaited));
		}
		else 
			if(rchid.equals("0") ||rchid.equals("")){
				date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+" "
						+ context.getResources().getString(R.string.id_awaited));
			}
			else{
				date_reg.setText(context.getResources().getString(R.string.lb_pv_rchid)+" "
						+ rchid);
			}



		// A stored child name is shown unless it contains baby of in any letter case. For example,
		// a cname like BABY OF X falls through, and the name is rebuilt from the mother name and
		// infant_no.
		if (c.getString(nameCol) != null && !c.getString(nameCol).toLowerCase().contains("baby of")) {
			name.setText(c.getString(nameCol));
		} else {
			// English puts the birth-order label before the mother's name, other locales after it
			if (GlobalVariable.getInstance().getLocale()
					.equalsIgnoreCase("en")) {
				// infant_no values 1 to 6 pick ordinal birth-order labels and 0 picks a general
				// label. Any other value sets no text in this block, so the view keeps whatever
				// text it already had.
				if (c.getInt(infantCol) == 1) {
					name.setText(context.getResources().getString(
							R.string.lb_lcai_fbo)
							+ " "
							+ c.getString(motherNameCol));
				}

				if (c.getInt(infantCol) == 2) {
					name.setText(context.getResources().getString(
							R.string.lb_lcai_sbo)
							+ " "
							+ c.getString(motherNameCol));
				}
				if (c.getInt(infantCol) == 3) {
					name.setText(context.getResources().getString(
							R.string.lb_lcai_tbo)
							+ " "
							+ c.getString(motherNameCol));
				}

				if (c.getInt(infantCol) == 4) {
					name.setText(context.getResources().getString(
							R.string.lb_lcai_fobo)
							+ " "
							+ c.getString(motherNameCol));
				}
				if (c.getInt(infantCol) == 5) {
					name.setText(context.getResources().getString(
							R.string.lb_lcai_fibo)
							+ " "
							+ c.getString(motherNameCol));
				}
				if (c.getInt(infantCol) == 6) {
					name.setText(context.getResources().getString(
							R.string.lb_lcai_sibo)
							+ " "
							+ c.getString(motherNameCol));
				}
				if (c.getInt(infantCol) == 0) {
					name.setText(context.getResources().getString(
							R.string.lb_irr_babyof)
							+ " "
							+ c.getString(motherNameCol));

				}
			} else {
				// Same infant_no mapping as the English branch, but with the mother name first and
				// the label after it.
				if (c.getInt(infantCol) == 1) {
					name.setText(c.getString(motherNameCol)
							+ " "
							+ context.getResources().getString(
									R.string.lb_lcai_fbo));
				}

				if (c.getInt(infantCol) == 2) {
					name.setText(c.getString(motherNameCol)
							+ " "
							+ context.getResources().getString(
									R.string.lb_lcai_sbo));
				}
				if (c.getInt(infantCol) == 3) {
					name.setText(c.getString(motherNameCol)
							+ " "
							+ context.getResources().getString(
									R.string.lb_lcai_tbo));
				}

				if (c.getInt(infantCol) == 4) {
					name.setText(c.getString(motherNameCol)
							+ " "
							+ context.getResources().getString(
									R.string.lb_lcai_fobo));
				}
				if (c.getInt(infantCol) == 5) {
					name.setText(c.getString(motherNameCol)
							+ " "
							+ context.getResources().getString(
									R.string.lb_lcai_fibo));
				}
				if (c.getInt(infantCol) == 6) {
					name.setText(c.getString(motherNameCol)
							+ " "
							+ context.getResources().getString(
									R.string.lb_lcai_sibo));
				}
				if (c.getInt(infantCol) == 0) {
					name.setText(c.getString(motherNameCol)
							+ " "
							+ context.getResources().getString(
									R.string.lb_irr_babyof));
				}

			}

		}

		// edd_entry shows the date of birth, converted through DBAdapter.strtodate.
		edd.setText(context.getResources().getString(R.string.lb_lc_dob)+" "
				+ DBAdapter.strtodate(c.getString(dobCol)));
		// ex_text1 goes into the slno view, with 0 shown when it is null.
		if (c.getString(mnCol) != null) {
			slno.setText(c.getString(mnCol));
		} else {
			slno.setText("0");
		}

		// dob_entry shows the mobile number as stored.
		dob.setText(context.getResources().getString(R.string.lb_lc_mob)+" "
				+ c.getString(mobileCol));

		// The thumbnail file is named after _id plus .jpg in the external downloads directory, so
		// _id 7 maps to 7.jpg.
		String imageInSD = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+Environment.DIRECTORY_DOWNLOADS+"/"+c.getString(slCol)+".jpg";
		imageLoader.DisplayThumbnail( imageInSD, list_image);

	}
	
}
