/*
 * Binds rows of the notification table to list items, showing title, message, submission date and
 * a read or unread marker from the status column. As a SimpleCursorAdapter, it first applies the
 * from/to column mapping in the base bindView, then sets the named views directly. The inflated
 * layout comes from the constructor argument.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import org.pelrevik.utils.PrintLogClass;

public class NotificationBaseAdapter extends SimpleCursorAdapter {
    Context context;
    private LayoutInflater inflater = null;
    private int layout;
    private DBAdapter mydb;
    boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Returns the adapter itself so the flag can be set in the same expression that creates it.
     */
    public NotificationBaseAdapter setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        return this;
    }

    int nameCol;
    int hnameCol;
    int rchIdCol;
    int rchSrNoCol;
    int adharCol;
    int bankCol;
    int ageCol;
    int mobileCol;

    public NotificationBaseAdapter(Context ctx, int layout, Cursor c, String[] from, int[] to) {
        super(ctx, layout, c, from, to);
        context = ctx;
        mydb = DBAdapter.getInstance(ctx);
        this.layout = layout;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating with a null parent means the root view's layout parameters are not taken from
        // the list.
        View v = inflater.inflate(layout, null);
        return v;
    }


    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        // The base mapping runs first, so the direct setText calls below override any values it
        // wrote to the same views.
        super.bindView(view, context, cursor);
        int position = cursor.getPosition();

        // The holder is rebuilt and its views are looked up again on every bind; it is not stored
        // on the row view.
        ViewHolder holder = new ViewHolder();
        holder.tv_title = (TextView) view.findViewById(R.id.tv_item_notification_heading);
        holder.tv_desc =       (TextView) view.findViewById(R.id.tv_item_notification_info);
        holder.tv_time = (TextView) view.findViewById(R.id.tv_item_notification_time);
        holder.iv_logo = (ImageView) view.findViewById(R.id.iv_item_notification_logo);
        holder.iv_status =(ImageView) view.findViewById(R.id.iv_item_notification_status);
        holder.read_or_unread = (TextView) view.findViewById(R.id.read_or_unread);
        holder.tv_title.setText(cursor.getString(cursor.getColumnIndex("title"))); //Title
        holder.tv_desc.setText(cursor.getString(cursor.getColumnIndex("push_message"))); //Push MESSAGE
        holder.tv_time.setText(cursor.getString(cursor.getColumnIndex("push_submission_date"))); //Date / Time
        PrintLogClass.printLogE("Push Id", ""+cursor.getString(cursor.getColumnIndex("_id")));
        // Status 0 marks the row unread; any other value shows it as read.
        if(cursor.getInt(cursor.getColumnIndex("status")) == 0){
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.unread_new));
            holder.read_or_unread.setText(context.getString(R.string.unread));
        } else {
            holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.read_new));
            holder.read_or_unread.setText(context.getString(R.string.read));
        }

    }

    public class ViewHolder{
        TextView tv_title, tv_desc, tv_time, read_or_unread;
        ImageView iv_logo, iv_status;
    }

}
