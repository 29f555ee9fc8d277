/*
 * Fills a RecyclerView from a database cursor, one row per record, showing name, id, mobile, last
 * visit date, a sync-state icon and a thumbnail taken from the downloads folder. The constructor
 * resolves column indexes once from the given cursor and then hands that cursor to the base
 * adapter. onBindViewHolder reads each row through those indexes and also asks DBAdapter whether
 * the record's hashcode is marked as failed. A tap on a row passes that row's cursor to the
 * hosting context when the context implements OnItemClickListener.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

public class LazyCursorPWListRecycler extends BaseCursorAdapter<LazyCursorPWListRecycler.EcListViewHolder> {

    private final static String TAG = "LazyCursorEcListRecycle";
    private Cursor cursor;
    private Context mContext;
    public ImageLoader imageLoader;
    /**
     * rchIdCol and rchCol both point to the rch_id column, and binding reads rchCol; moid_in_ecs
     * points to ec_no.
     */
    int nameCol, hnamecol, ecsCol, childCol, resourceCol, rchIdCol, mobileCol,
            rchCol, regDateCol, syncStatusCol, moid_in_ecs, hashcode;
    private LazyCursorPWListRecycler.OnItemClickListener onItemClickListener;
    DBAdapter mydb;

    public LazyCursorPWListRecycler(Context context, Cursor cursor, String[] from, int[] to) {
        // The base adapter starts with no cursor; the real cursor is attached by swapCursor below,
        // after the column indexes have been read from it.
        super(null);
        mContext = context;
        imageLoader = new ImageLoader(context);
        mydb = DBAdapter.getInstance(context);
        nameCol = cursor.getColumnIndex("name");
        hnamecol = cursor.getColumnIndex("hname");
        ecsCol = cursor.getColumnIndex("id");
        childCol = cursor.getColumnIndex("child");
        resourceCol = cursor.getColumnIndex("resources");
        rchIdCol = cursor.getColumnIndex("rch_id");
        mobileCol = cursor.getColumnIndex("mobile");
        rchCol = cursor.getColumnIndex("rch_id");
        regDateCol = cursor.getColumnIndex("survey_date");
        syncStatusCol = cursor.getColumnIndex("sent");
        moid_in_ecs = cursor.getColumnIndex("ec_no");
        hashcode = cursor.getColumnIndex("hashcode");
        this.cursor = cursor;
        setHasStableIds(true);
        swapCursor(this.cursor);
        // Only the hosting context can receive clicks; if it does not implement the interface,
        // onItemClickListener stays null and taps do nothing.
        if (context instanceof OnItemClickListener) {
            onItemClickListener = (OnItemClickListener) context;
        }
    }

    class EcListViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvChild, tvResources, date_reg, tvEcs, count;
        ImageView sync, thumb_image;
        LinearLayout linearLayout_list_row_main;

        EcListViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name_entry);
            tvChild = (TextView) itemView.findViewById(R.id.edd_entry);
            tvResources = (TextView) itemView.findViewById(R.id.dob_entry);
            tvEcs = (TextView) itemView.findViewById(R.id.slno);
            date_reg = (TextView) itemView.findViewById(R.id.date_reg);
            sync = (ImageView) itemView.findViewById(R.id.sync_status);
            count = (TextView) itemView.findViewById(R.id.count);
            thumb_image = (ImageView) itemView.findViewById(R.id.list_image);
            linearLayout_list_row_main = (LinearLayout) itemView.findViewById(R.id.linearLayout_list_row_main);
        }
    }

    @Override
    public LazyCursorPWListRecycler.EcListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row, parent, false);
        return new LazyCursorPWListRecycler.EcListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LazyCursorPWListRecycler.EcListViewHolder holder, final Cursor cursor, final int position) {
        // The slno field is always "0"; count shows the 1-based position, so cursor position 4
        // shows "5".
        holder.tvEcs.setText("0");
        holder.count.setText((cursor.getPosition() + 1) + "");
        holder.tvName.setText(cursor.getString(nameCol) + mContext.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
        holder.tvResources.setText(mContext.getResources().getString(R.string.lb_av_rchid) + cursor.getString(rchCol));
        holder.tvChild.setText(mContext.getResources().getString(R.string.lb_lc_mob) + cursor.getString(mobileCol));
        holder.date_reg.setText(mContext.getResources().getString(R.string.lb_lc_lvd) + DBAdapter.strtodate(cursor.getString(regDateCol)));
        holder.sync.setImageResource(R.drawable.tick);

        // Icon order: a record whose hashcode is flagged by isRecordFailed shows rejected
        // regardless of other columns. Otherwise a row with an rch_id and a sent value that is
        // null or not "0" shows tick, and any other row shows pending. For example, rch_id "123"
        // with sent "0" shows pending, and the id label switches to the lb_cml_rchid prefix.
        if (cursor.getString(hashcode) != null && mydb.isRecordFailed(cursor.getString(hashcode)))
            holder.sync.setImageResource(R.drawable.rejected);
        else {
            if (cursor.getString(rchCol) != null
                    && (cursor.getString(syncStatusCol) == null || !cursor.getString(syncStatusCol).
                    equalsIgnoreCase("0"))) {
                holder.sync.setImageResource(R.drawable.tick);
            } else {
                // On a pending row, a null or "0" id is shown as the awaited label.
                if (cursor.getString(rchCol) == null) {
                    holder.tvResources.setText(mContext.getResources().getString(R.string.lb_av_rchid) + mContext.getResources().getString((R.string.id_awaited)));
                } else if (cursor.getString(rchCol).equalsIgnoreCase("0")) {
                    holder.tvResources.setText(mContext.getResources().getString(R.string.lb_av_rchid) + mContext.getResources().getString((R.string.id_awaited)));
                } else {
                    holder.tvResources.setText(mContext.getResources().getString(R.string.lb_cml_rchid) + cursor.getString(rchCol));
                }
                holder.sync.setImageResource(R.drawable.pending);
            }
        }
        // The thumbnail path is built from the id column: an id of 42 gives <external
        // storage>/Download/42.jpg.
        String imgpath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS
                + "/" + cursor.getString(ecsCol) + ".jpg";

        imageLoader.DisplayThumbnail(imgpath, holder.thumb_image);

        holder.linearLayout_list_row_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    // getItem uses the position captured when this row was bound.
                    onItemClickListener.onItemClick(view, getItem(position));
                }

            }
        });

    }


    @Override
    public void swapCursor(Cursor newCursor) {
        // Only delegates to the base adapter.
        super.swapCursor(newCursor);
    }

    /**
     * Implemented by the hosting context; it receives the clicked view and the cursor that getItem
     * returns for that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, Cursor cursorItem);
    }
}
