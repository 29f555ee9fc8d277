/*
 * Binds cursor rows to a child registration list item showing case number, RCH ID or an awaited
 * note, child name, formatted date of birth, the ex_text1 value, mobile number, row position and a
 * thumbnail. Column indexes are resolved once in the constructor from the initial cursor, and both
 * newView and bindView delegate to bindData for the current row. The list_lay1 section of each row
 * is hidden on every bind. The thumbnail path is the row's _id plus ".jpg" in the public Downloads
 * directory.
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

public class LazyCursorAdapterChildRegistration extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    /**
     * Indexes resolved once by column name; a column absent from the query gives -1. slCol and
     * mobile_idCol both resolve to _id.
     */
    int nameCol, motherNameCol, dobCol, slCol, mnCol,infantCol,mobileCol,syncStatusCol,crch_idcol,mobile_idCol,eddCol,infant_noCol,caseNoCol;

    private LinearLayout list_lay1;
    /**
     * Database handle passed in by the caller and kept for the adapter's lifetime.
     */
    DBAdapter mydb;

    public LazyCursorAdapterChildRegistration(Context context, int layout,
                                              Cursor c, String[] from, int[] to, DBAdapter db) {
        super(context, layout, c, from, to);

        this.layout = layout;
        inflater = LayoutInflater.from(context);

        imageLoader = new ImageLoader(context);

        nameCol = c.getColumnIndex("cname");
        motherNameCol = c.getColumnIndex("name");
        dobCol = c.getColumnIndex("dob");
        slCol = c.getColumnIndex("_id");
        mnCol = c.getColumnIndex("ex_text1");
        infantCol = c.getColumnIndex("infant_no");
        mobileCol = c.getColumnIndex("mobile");
        syncStatusCol = c.getColumnIndex("sent");
        crch_idcol = c.getColumnIndex("crch_id");
        mobile_idCol = c.getColumnIndex("_id");
        infant_noCol = c.getColumnIndex("infant_no");
        caseNoCol = c.getColumnIndex("case_no");
        mydb=db;

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        // Binds immediately using the adapter's cursor, already positioned on the row being
        // created.
        bindData(view, context, getCursor());
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);
    }

    private void bindData(View view, Context context, final Cursor cursor) {

        TextView tv_name = (TextView) view.findViewById(R.id.name_entry);
        TextView dob = (TextView) view.findViewById(R.id.edd_entry);
        TextView mobileText = (TextView) view.findViewById(R.id.dob_entry);
        TextView tvslno = (TextView) view.findViewById(R.id.slno);
        TextView pos = (TextView) view.findViewById(R.id.count);
        // Stored in a field, so it always refers to the layout of the row bound most recently.
        list_lay1=(LinearLayout)view.findViewById(R.id.list_lay1);


        pos.setText(""+(cursor.getPosition()+1));

        ImageView iv_image = (ImageView) view.findViewById(R.id.list_image);

        ImageView image_status = (ImageView) view.findViewById(R.id.sync_status);
        TextView dateRegistration = (TextView) view.findViewById(R.id.date_reg);
        TextView case_id = (TextView) view.findViewById(R.id.tvCase_no);
        case_id.setText(context.getResources().getString(R.string.lb_lcae_caseno)+" "+cursor.getString(caseNoCol));

        list_lay1.setVisibility(View.GONE);

        // Show the child's RCH ID, or that it is still awaited
        String rch=cursor.getString(crch_idcol);

        // This first text is replaced by one of the three branches below; each outcome ends as
        // label, a space, then either the ID or the awaited text.
        dateRegistration.setText(context.getResources().getString(R.string.lb_pv_rchid)+" " +cursor.getString(crch_idcol));

        if (rch == null) {
            dateRegistration.setText(context.getResources().getString(R.string.lb_pv_rchid)+" " + context.getResources().getString(R.string.id_awaited));
        } else if (!rch.equals("0") && !rch.equals("")) {
            dateRegistration.setText(context.getResources().getString(R.string.lb_pv_rchid)+" " + rch);
        } else {
            dateRegistration.setText(context.getResources().getString(R.string.lb_pv_rchid)+" " + context.getResources().getString(R.string.id_awaited));
        }

        // A null child name shows "NA" instead of empty text.
        if (cursor.getString(nameCol) != null)
            tv_name.setText(cursor.getString(nameCol));
        else tv_name.setText("NA");



        dob.setText(context.getResources().getString(R.string.lb_lc_dob)+ " " +DBAdapter.strtodate(cursor.getString(dobCol)));

        // A null ex_text1 value shows "0" in the slno view.
        if (cursor.getString(mnCol) != null)
            tvslno.setText(cursor.getString(mnCol));
        else
            tvslno.setText("0");


        // Java string concatenation turns a null mobile value into the text "null" after the
        // label.
        mobileText.setText(context.getResources().getString(R.string.lb_lc_mob)+" "+cursor.getString(mobileCol));

        //INITIALIZE IMAGE PATH
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + cursor.getString(slCol) + ".jpg";

        //GET IMAGE FROM THE SDCARD AND DISPLAY
        imageLoader.DisplayThumbnail(imgPath, iv_image);
    }
}
