/*
 * Renders each row of an antenatal list from a cursor: the woman's name with her husband's name,
 * mobile, RCH id, case number, the checkup value with the date it selects, a sync-status icon and
 * a photo thumbnail. Column indices are looked up once in the constructor from the cursor passed
 * in, so any cursor later swapped into the adapter needs the same column names. Both newView and
 * bindView route to bindData, which also asks DBAdapter whether the record is rejected and hands a
 * file path to ImageLoader for the thumbnail.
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

public class LazyCursorAdapterAnc extends SimpleCursorAdapter {
    int layout;

    /**
     * Indices come from getColumnIndex, which returns -1 for a name absent from the constructor's
     * cursor. The anc_checkup value picks which of the seven ancN_date columns is shown.
     */
    int nameCol, hnameCol, eddCol, mobileCol, slCol, anc_check, rchCol, anc1, anc2, anc3, anc4, anc5, anc6, anc7, syncStatusCol, caseNoCol;
    /**
     * Reassigned from DBAdapter.getInstance on every bind and used only for the rejected check.
     */
    DBAdapter mydb;

    public LazyCursorAdapterAnc(Context context, int mylayout, Cursor c, String[] from, int[] to) {

        super(context, mylayout, c, from, to);
        layout = mylayout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("name");
        hnameCol = c.getColumnIndex("hname");
        eddCol = c.getColumnIndex("edd");
        mobileCol = c.getColumnIndex("mobile");
        slCol = c.getColumnIndex("_id");
        anc_check = c.getColumnIndex("anc_checkup");
        rchCol = c.getColumnIndex("mcts_id");
        anc1 = c.getColumnIndex("anc1_date");
        anc2 = c.getColumnIndex("anc2_date");
        anc3 = c.getColumnIndex("anc3_date");
        anc4 = c.getColumnIndex("anc4_date");
        anc5 = c.getColumnIndex("anc5_date");
        anc6 = c.getColumnIndex("anc6_date");
        anc7 = c.getColumnIndex("anc7_date");
        syncStatusCol = c.getColumnIndex("sent");
        caseNoCol = c.getColumnIndex("case_no");
    }

    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    @Override
    public View newView(Context context, Cursor cr, ViewGroup parent) {

        // The row is inflated without attaching it to parent, since the ListView adds it.
        // CursorAdapter has already moved its cursor to this row, so getCursor() points at the
        // same row as cr. CursorAdapter.getView then calls bindView on the new view, so a freshly
        // inflated row is bound twice.
        View vi = inflater.inflate(layout, parent, false);

        Cursor c = getCursor();

        bindData(vi, context, c);
        return vi;
    }

    @Override
    public void bindView(View v, Context context, Cursor cr) {

        bindData(v, context, cr);
    }

    private void bindData(View v, Context context, Cursor c) {
        TextView name = (TextView) v.findViewById(R.id.name_entry);
        TextView dob = (TextView) v.findViewById(R.id.dob_entry);
        TextView edd = (TextView) v.findViewById(R.id.edd_entry);
        TextView sl = (TextView) v.findViewById(R.id.slno);
        TextView count = (TextView) v.findViewById(R.id.count);
        TextView tvRegDate = (TextView) v.findViewById(R.id.date_reg);
        TextView tvCaseNO = (TextView) v.findViewById(R.id.tvCase_no);
        // Cursor positions start at 0, so the first row shows 1.
        count.setText((c.getPosition() + 1) + "");
        ImageView sync = (ImageView) v.findViewById(R.id.sync_status);
        ImageView imagewomen = (ImageView) v.findViewById(R.id.list_image);
        // String concatenation turns a null name or husband name into the text null.
        name.setText((c.getString(nameCol)) + context.getResources().getString(R.string.lb_lc_wo) + c.getString(hnameCol));
        edd.setText(context.getResources().getString(R.string.lb_lc_mob) + " " + c.getString(mobileCol));
        // This RCH text is provisional: the pending branch of the sync check below rewrites dob
        // for unsynced rows.
        dob.setText(context.getResources().getString(R.string.lb_cml_rchid) + " " + DBAdapter.strtodate(c.getString(rchCol)));
        tvCaseNO.setText(context.getResources().getString(R.string.lb_lcae_caseno)+" "+c.getString(caseNoCol));
        // Fetched on each bind because bindData queries it below for the rejected flag.
        mydb = DBAdapter.getInstance(context);
        // When anc_checkup is null, sl and tvRegDate are cleared so a recycled row shows no
        // earlier text.
        if (c.getString(anc_check) != null) {
            // sl shows the raw anc_checkup value, not the row position.
            sl.setText(c.getString(anc_check));
            // Values 1 to 7 select the matching ancN_date column, so "3" shows anc3_date through
            // strtodate. Any other non-null value, such as "0" or "8", shows lb_lc_nvy with no
            // date.
            if (c.getString(anc_check).equalsIgnoreCase("1"))
                tvRegDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(c.getString(anc1)));
            else if (c.getString(anc_check).equalsIgnoreCase("2"))
                tvRegDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(c.getString(anc2)));
            else if (c.getString(anc_check).equalsIgnoreCase("3"))
                tvRegDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(c.getString(anc3)));
            else if (c.getString(anc_check).equalsIgnoreCase("4"))
                tvRegDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(c.getString(anc4)));
            else if (c.getString(anc_check).equalsIgnoreCase("5"))
                tvRegDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(c.getString(anc5)));
            else if (c.getString(anc_check).equalsIgnoreCase("6"))
                tvRegDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(c.getString(anc6)));
            else if (c.getString(anc_check).equalsIgnoreCase("7"))
                tvRegDate.setText(context.getResources().getString(R.string.lb_lc_lvd) + ": " + DBAdapter.strtodate(c.getString(anc7)));
            else tvRegDate.setText(context.getResources().getString(R.string.lb_lc_nvy));
        } else {
            sl.setText("");
            tvRegDate.setText("");
        }

        // Icon priority: a record DBAdapter reports as rejected shows rejected whatever its sync
        // state. Otherwise a non-null mcts_id with sent null or anything but "0" shows tick. Every
        // other row shows pending; for example, mcts_id "123" with sent "0" is pending.
        if (c.getString(slCol) != null && mydb.isRecordrejected(c.getString(slCol)))
            sync.setImageResource(R.drawable.rejected);
        else if (c.getString(rchCol) != null && (c.getString(syncStatusCol) == null || !c.getString(syncStatusCol).equalsIgnoreCase("0"))) {
            sync.setImageResource(R.drawable.tick);
        } else {
            sync.setImageResource(R.drawable.pending);
            // For pending rows, a null or "0" mcts_id reads as id awaited; any other value keeps
            // the RCH label with its value.
            if (c.getString(rchCol) == null)
                dob.setText(context.getResources().getString(R.string.lb_av_rchid) + " " + context.getResources().getString(R.string.id_awaited));
            else if (c.getString(rchCol).equalsIgnoreCase("0"))
                dob.setText(context.getResources().getString(R.string.lb_av_rchid) + " " + context.getResources().getString(R.string.id_awaited));
            else
                dob.setText(context.getResources().getString(R.string.lb_cml_rchid) + " " + DBAdapter.strtodate(c.getString(rchCol)));
        }
        // The photo is expected at Download/<_id>.jpg under external storage, so _id 42 gives
        // .../Download/42.jpg, and a null _id gives null.jpg.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + c.getString(slCol) + ".jpg";

        imageLoader.DisplayThumbnail(path, imagewomen);
    }

}
