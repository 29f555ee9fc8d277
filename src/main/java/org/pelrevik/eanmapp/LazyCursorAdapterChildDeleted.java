/*
 * Binds each cursor row to a child list item showing the name, RCH ID, formatted date of birth,
 * last visit date, row position, record id, a sync-status icon and a thumbnail. The constructor
 * resolves column indexes once from the initial cursor. Both newView and bindView route to
 * bindData, which reads those indexes on the current row. The crch_id value decides both the
 * status icon and the RCH ID text, so the label set earlier is overwritten when the ID is null or
 * "0". The thumbnail is a JPEG in the public Downloads directory named after the row's _id.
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

public class LazyCursorAdapterChildDeleted extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    /**
     * Column indexes looked up by name in the constructor; getColumnIndex yields -1 for a column
     * the query did not select, and these indexes are reused for every later row, so any cursor
     * swapped in must keep the same column layout.
     */
    int nameCol, motherNameCol, dobCol, rchCol, slCol, visitDate,infantCol;

    public LazyCursorAdapterChildDeleted(Context context, int layout, Cursor c,
                                    String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.layout = layout;
        inflater = LayoutInflater.from(context);

        imageLoader = new ImageLoader(context);

        nameCol = c.getColumnIndex("cname");
        motherNameCol = c.getColumnIndex("name");
        dobCol = c.getColumnIndex("dob");
        rchCol = c.getColumnIndex("crch_id");
        slCol = c.getColumnIndex("_id");
        visitDate = c.getColumnIndex("Imnci_date");
        infantCol = c.getColumnIndex("infant_no");
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        // Binds from the adapter's own cursor, which the framework has already moved to the row
        // being created, rather than from the cursor argument.
        bindData(view, context, getCursor());
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);
    }

    /**
     * Fills the row's views from the cursor's current position; the caller must have moved the
     * cursor to the row first.
     */
    private void bindData(View view, Context context, Cursor cursor) {

       TextView tv_name = (TextView) view.findViewById(R.id.name_entry);
        TextView edd = (TextView) view.findViewById(R.id.edd_entry);

        TextView dob = (TextView) view.findViewById(R.id.dob_entry);
        TextView tvslno = (TextView) view.findViewById(R.id.slno);
        ImageView personImg = (ImageView) view.findViewById(R.id.list_image);
        ImageView image_status = (ImageView) view.findViewById(R.id.child_sync_status);
        TextView dateRegistration = (TextView) view.findViewById(R.id.date_reg);

        tv_name.setText(cursor.getString(nameCol));
        dob.setText(context.getResources().getString(R.string.lb_av_rchid)+ cursor.getString(rchCol));
        edd.setText(context.getResources().getString(R.string.lb_lc_dob)+ DBAdapter.strtodate(cursor.getString(dobCol)));

        // Keep only the part after the last ':' of the formatted visit date
        String visit_date = DBAdapter.strtodate(cursor.getString(visitDate));
        // The split keeps the last ':'-separated piece; a formatted value with no ':' gives a
        // one-element array, so the whole string is kept. Any exception thrown while splitting
        // leaves visit_date as the unsplit value computed above.
        try {
            String[] split = DBAdapter.strtodate(cursor.getString(visitDate)).split(":");
            int i = split.length - 1;
            visit_date = DBAdapter.strtodate(cursor.getString(visitDate)).split(":")[i];
        }catch (Exception e){
            e.printStackTrace();
        }

        dateRegistration.setText(context.getResources().getString(R.string.lb_lrimnci_lvdate)+ " : "+ visit_date);


        TextView pos = (TextView) view.findViewById(R.id.count);

        // Shows a 1-based row number: cursor position 0 displays "1".
        pos.setText("" + (cursor.getPosition() + 1));
        tvslno.setText(cursor.getString(slCol));

        // A non-null RCH ID other than "0" shows the tick. Otherwise the row is pending and the
        // RCH ID text is replaced below.
        if (cursor.getString(rchCol) != null && !cursor.getString(rchCol).equalsIgnoreCase("0")) {
            image_status.setImageResource(R.drawable.tick);
        } else {
            image_status.setImageResource(R.drawable.pending);

            // Null and "0" both end with the awaited text after the RCH ID label.
            if (cursor.getString(rchCol) == null) {
                dob.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            } else if (cursor.getString(rchCol).equalsIgnoreCase("0")) {
                dob.setText(context.getResources().getString(R.string.lb_av_rchid) + context.getResources().getString(R.string.id_awaited));
            } else {
                dob.setText(context.getResources().getString(R.string.lb_cml_rchid) +DBAdapter.strtodate(cursor.getString(rchCol)));
            }
        }


        //INITIALIZE IMAGE PATH
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + cursor.getString(slCol) + ".jpg";
        //GET IMAGE FROM THE SDCARD AND DISPLAY
        imageLoader.DisplayThumbnail(imgPath, personImg);
    }
}
