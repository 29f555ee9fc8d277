/*
 * Renders a beneficiary list row: name with husband's name, RCH id, mobile and 1-based position,
 * plus a photo thumbnail, a dial button and a share button. Column indices are resolved once from
 * the constructor's cursor. newView and bindView both delegate to bindData, which attaches new
 * click listeners every time it runs, so a recycled row dials the number of the row it currently
 * shows.
 */
package org.pelrevik.eanmapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class LazyCursorAdapterBene extends SimpleCursorAdapter {
    int layout;
    /**
     * Indices from getColumnIndex, -1 for an absent name. ecsCol reads _id and is used only to
     * name the photo file.
     */
    int nameCol, hnamecol, ecsCol, mobileCol, rchSrNo;

    public LazyCursorAdapterBene(Context context, int mylayout, Cursor c, String[] from, int[] to) {

        super(context, mylayout, c, from, to);
        layout = mylayout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        nameCol = c.getColumnIndex("name");
        hnamecol = c.getColumnIndex("hname");
        mobileCol = c.getColumnIndex("mobile");
        rchSrNo = c.getColumnIndex("rch_id");
        ecsCol = c.getColumnIndex("_id");

    }

    private LayoutInflater inflater = null;
    public ImageLoader imageLoader;

    @Override
    public View newView(Context context, Cursor cr, ViewGroup parent) {

        // CursorAdapter has already positioned its cursor on this row, so getCursor() and cr refer
        // to the same row. getView calls bindView after newView, so a new row is bound twice.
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
        // The dial handler uses the mobile number read here, at bind time.
        final String mobile = c.getString(mobileCol);
        TextView name = (TextView) v.findViewById(R.id.name_entry);
        TextView mobileText = (TextView) v.findViewById(R.id.edd_entry);
        TextView rchIdText = (TextView) v.findViewById(R.id.dob_entry);
        TextView sl = (TextView) v.findViewById(R.id.slno);
        ImageView imagewomen = (ImageView) v.findViewById(R.id.list_image);
        name.setText((c.getString(nameCol)) + context.getResources().getString(R.string.lb_lc_wo) + c.getString(hnamecol));
        // Label and value are joined with no space added, and a null value appears as the text
        // null.
        rchIdText.setText(context.getResources().getString(R.string.rch_id) + c.getString(rchSrNo));
        mobileText.setText(context.getResources().getString(R.string.lb_lc_mob) + c.getString(mobileCol));
        // sl holds the 1-based cursor position; position 0 shows 1.
        sl.setText((c.getPosition() + 1) + "");
        ImageView iBtnCall = (ImageView) v.findViewById(R.id.image_phone);
        // Replacing the listener on each bind keeps the click tied to the mobile captured for this
        // row.
        iBtnCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    Intent in = new Intent(Intent.ACTION_DIAL);
                    // The number is trimmed and URI-encoded before being put into the tel: URI, so
                    // " 98765 " becomes "tel:98765". A null mobile gives an empty number.
                    in.setData(Uri.parse("tel:" + Uri.encode(mobile == null ? "" : mobile.trim())));
                    // FLAG_ACTIVITY_NEW_TASK is required whenever the context used to start the
                    // activity is not an Activity.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(in);
                } catch (ActivityNotFoundException ex) {
                    // When no app handles ACTION_DIAL, the no_sim message is shown twice over:
                    // once as a toast and once as an alert.
                    Toast.makeText(view.getContext(), R.string.no_sim,
                            Toast.LENGTH_LONG).show();
                    GlobalVariable.showAlert(view.getContext(), R.string.no_sim);
                }

            }
        });
        ImageView iBtnChat = (ImageView) v.findViewById(R.id.image_chat);
        // The chat button uses no row data: every row offers the same lb_lcab_textosend text as
        // plain text through ACTION_SEND, after a short toast.
        iBtnChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast.makeText(view.getContext(), context.getResources().getString(R.string.lb_lcab_edit), Toast.LENGTH_SHORT)
                        .show();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.lb_lcab_textosend));
                intent.setType("text/plain");
                view.getContext().startActivity(intent);

            }
        });
        // The thumbnail path is Download/<_id>.jpg under external storage, for example _id 7 gives
        // .../Download/7.jpg.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + c.getString(ecsCol) + ".jpg";
        imageLoader.DisplayThumbnail(path, imagewomen);
    }


}
