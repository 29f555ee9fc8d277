/*
 * Binds due-list cursor rows to a list item with name, RCH ID, formatted EDD, mobile and position,
 * plus a thumbnail named after the row's _id in the public Downloads directory. Column indexes
 * come from the constructor's cursor, and both newView and bindView call bindData. Text fields are
 * filled only when the cursor has rows, and the slno view is always set to "1".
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

public class LazyCursorAdapterDue extends SimpleCursorAdapter {

    private int layout;
    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;
    /**
     * Indexes resolved once from the constructor's cursor; -1 marks a column the query did not
     * select.
     */
    int nameCol,eddCol,hname,slCol,mobileCol,rchCol;
    public LazyCursorAdapterDue(Context context, int layout, Cursor c,
                                     String[] from, int[] to) {
        super(context, layout, c, from, to);
        this.layout= layout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);


        nameCol = c.getColumnIndex("name");
        eddCol= c.getColumnIndex("edd");
        hname  = c.getColumnIndex("hname");
        slCol  = c.getColumnIndex("_id");
        mobileCol=c.getColumnIndex("mobile");
        rchCol = c.getColumnIndex("rch_id");

    }


    @Override
    public View newView(final Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(layout, parent, false);
        Cursor cur = this.getCursor();
        // Binding is skipped when the adapter's cursor is null or has no rows, leaving the new
        // view with its layout defaults.
        if(cur != null && cur.getCount() > 0) // Cursor is NOT empty
            bindData(view, context, cur);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindData(view, context, cursor);
    }

    private void bindData(View view, Context context, Cursor cursor) {

        TextView tv_name = (TextView) view.findViewById(R.id.name_entry);
        TextView edd = (TextView) view.findViewById(R.id.edd_entry);
        TextView dob = (TextView) view.findViewById(R.id.dob_entry);
        TextView pos = (TextView) view.findViewById(R.id.count);
        TextView date_reg = (TextView) view.findViewById(R.id.date_reg);
        TextView tvslno = (TextView) view.findViewById(R.id.slno);
        // Set before the row check, so every row shows "1" regardless of its data.
        tvslno.setText("1");
        ImageView iv_image = (ImageView) view.findViewById(R.id.list_image);
        if (cursor != null && cursor.getCount() > 0){ //checking for the empty cursor (0 rows in the cursor - Overdue homevisit menu)
            pos.setText(""+(cursor.getPosition()+1));
            dob.setText(context.getResources().getString(R.string.lb_av_rchid) + cursor.getString(rchCol));
            // date_reg shows the formatted EDD and edd_entry shows the mobile number; the view ids
            // do not name the values placed in them.
            date_reg.setText(DBAdapter.strtodate(cursor.getString(eddCol)));
            edd.setText(cursor.getString(mobileCol));
            tv_name.setText(cursor.getString(nameCol));
        }

        //GET IMAGE FROM THE SDCARD AND DISPLAY
        String imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + cursor.getString(slCol) + ".jpg";
        imageLoader.DisplayThumbnail(imgPath, iv_image);
    }
}
