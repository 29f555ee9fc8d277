/*
 * Binds each row of a registration cursor into a list item showing name with husband's name, case
 * number, RCH ID, date of birth or EDD, mobile number, a sync-status icon and a thumbnail. Column
 * positions are looked up once in the constructor and reused for every row, so any cursor given to
 * the adapter later must have the same columns as the first one. newView and bindView both go
 * through bindData. bindData reads the current cursor row, asks DBAdapter whether the record was
 * rejected, and passes the photo path to ImageLoader.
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

public class LazyCursor extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;
    /**
     * Created once per adapter; every row's thumbnail request goes through this one instance.
     */
    public ImageLoader imageLoader;

    //Cursor column item indices
    int slCol, nameCol, hnameCol, dobCol, rchCol, mnCol, anc_checkup, mobileCol, eddCol;
    /**
     * These indices come from the constructor's cursor; getColumnIndex gives -1 for any column
     * that cursor lacks.
     */
    int anc1, anc2, anc3, anc4, anc5, anc6, anc7, syncStatusCol, caseNoCol;
    DBAdapter mydb;

    public LazyCursor(Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        this.layout = layout;
        mydb = DBAdapter.getInstance(context);
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);

        nameCol = cursor.getColumnIndex("name");
        hnameCol = cursor.getColumnIndex("hname");
        dobCol = cursor.getColumnIndex("dob");
        // _id is used both as the key for the rejection lookup and as the photo file name.
        slCol = cursor.getColumnIndex("_id");
        mnCol = cursor.getColumnIndex("pnc_checkup");
        anc_checkup = cursor.getColumnIndex("anc_checkup");
        // The RCH ID text is read from the mcts_id column.
        rchCol = cursor.getColumnIndex("mcts_id");
        mobileCol = cursor.getColumnIndex("mobile");
        eddCol = cursor.getColumnIndex("edd");
        anc1 = cursor.getColumnIndex("anc1_date");
        anc2 = cursor.getColumnIndex("anc2_date");
        anc3 = cursor.getColumnIndex("anc3_date");
        anc4 = cursor.getColumnIndex("anc4_date");
        anc5 = cursor.getColumnIndex("anc5_date");
        anc6 = cursor.getColumnIndex("anc6_date");
        anc7 = cursor.getColumnIndex("anc7_date");
        syncStatusCol = cursor.getColumnIndex("sent");
        caseNoCol = cursor.getColumnIndex("case_no");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = inflater.inflate(layout, parent, false);
        // getCursor() is the adapter's own cursor, which the framework has already moved to this
        // row before calling newView. The framework then calls bindView on the same view, so a new
        // row is filled twice.
        bindData(v, context, getCursor());
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);
    }

    /**
     * Every text and icon is set again on each call because recycled views still hold the previous
     * row's values.
     */
    private void bindData(View view, Context context, Cursor cursor) {
        TextView nameHere = (TextView) view.findViewById(R.id.name_entry);
        TextView dob = (TextView) view.findViewById(R.id.dob_entry);
        TextView edd = (TextView) view.findViewById(R.id.edd_entry);
        TextView status = (TextView) view.findViewById(R.id.date_reg);
        TextView slno = (TextView) view.findViewById(R.id.slno);
        TextView count = (TextView) view.findViewById(R.id.count);
        TextView cnt = (TextView) view.findViewById(R.id.tvCase_no);


        // Shows a one-based row number: cursor position 0 shows 1.
        count.setText("" + (cursor.getPosition() + 1)); //Count

        ImageView img = (ImageView) view.findViewById(R.id.list_image);
        ImageView status1 = (ImageView) view.findViewById(R.id.sync_status); //Sync status icon

        // String concatenation turns a null name or husband name into the text null.
        String name = cursor.getString(nameCol) + " " + context.getResources().getString(R.string.wo) + " "
                + cursor.getString(hnameCol);
        nameHere.setText(name); // Mother name

        cnt.setText(context.getResources().getString(R.string.lb_lcae_caseno) + " " + cursor.getString(caseNoCol)); // Case No.
        dob.setText(context.getResources().getString(R.string.lb_cml_rchid) + " " + DBAdapter.strtodate(cursor.getString(rchCol))); // RCH ID


        //Set sync status icon and RCH-ID text based on whether or not sync has been successful.
        if (cursor.getString(slCol) != null && mydb.isRecordrejected(cursor.getString(slCol))) {
            // A row whose _id the database reports as rejected gets the rejected icon and keeps
            // the RCH ID text set above, whatever its sync state.
            status1.setImageResource(R.drawable.rejected);
        } else {

            // A row counts as synced when an RCH ID is present and sent is anything but "0", null
            // included. For example, an RCH ID with sent "1" shows the tick, while the same ID
            // with sent "0" falls through to pending.
            if (cursor.getString(rchCol) != null && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) //If record synced
                status1.setImageResource(R.drawable.tick);
            else {
                // Pending rows show the awaited label instead of an ID when the RCH ID is null or
                // "0"; any other value is shown as before.
                status1.setImageResource(R.drawable.pending);
                //Show "awaited" while no RCH ID has been assigned
                if (cursor.getString(rchCol) == null)
                    dob.setText(context.getResources().getString(R.string.lb_av_rchid) + " " + context.getResources().getString(R.string.id_awaited));
                else if (cursor.getString(rchCol).equalsIgnoreCase("0"))
                    dob.setText(context.getResources().getString(R.string.lb_av_rchid) + " " + context.getResources().getString(R.string.id_awaited));
                else dob.setText(context.getResources().getString(R.string.lb_cml_rchid) + " " + DBAdapter.strtodate(cursor.getString(rchCol))); // RCH ID
            }
        }


        //Display DOB if available, else EDD
        if (cursor.getString(dobCol) != null)
            status.setText(context.getResources().getString(R.string.lb_lc_dob) + " " + DBAdapter.strtodate(cursor.getString(dobCol))); //DOB
        else
            status.setText(context.getResources().getString(R.string.lb_lc_edd) + " " + DBAdapter.strtodate(cursor.getString(eddCol))); //EDD

        //Show mobile number in EDD field
        edd.setText(context.getResources().getString(R.string.lb_lc_mob) + " " + cursor.getString(mobileCol)); //Mobile

        // Applies the same three-way decision as above to the icon alone, so the icon ends in the
        // same state; only the earlier block changes the RCH ID text.
        if (cursor.getString(slCol) != null && mydb.isRecordrejected(cursor.getString(slCol))) {
            status1.setImageResource(R.drawable.rejected);
        } else if (cursor.getString(rchCol) != null && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            status1.setImageResource(R.drawable.tick);
        } else {
            status1.setImageResource(R.drawable.pending);
        }

        // Set Image
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator+ Environment.DIRECTORY_DOWNLOADS
                + "/" + cursor.getString(slCol) + ".jpg";

        // The file name is the row's _id. For example, _id 42 gives 42.jpg inside the Downloads
        // directory of external storage, and a null _id gives null.jpg.
        imageLoader.DisplayThumbnail(path, img);
    }
}
