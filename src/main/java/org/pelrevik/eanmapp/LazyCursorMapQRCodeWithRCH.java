/*
 * Binds cursor rows of mother records (section 1) or child records (section 12) into list rows
 * that show a name, case number, id and QR-link state, and makes each row open a QR scanner when
 * tapped. The constructor resolves column indexes once for the chosen section. bindView then reads
 * the current row through those indexes and writes display text and tags onto the row views. The
 * click handler later reads only those tags, so values travel from cursor to tag to the
 * openQRCodeScanner call. Without a network connection the tap shows an alert instead of opening
 * the scanner.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrevik.eanmapp.ndhm.pojo.MapHealthIdParametersPojo;

public class LazyCursorMapQRCodeWithRCH extends SimpleCursorAdapter {
    public ImageLoader imageLoader;
    private final Context context;
    private final int layout;
    private final static String TAG = "LazyCursorAdapterUpdate";
    /**
     * Column indexes are filled in by the constructor; those not looked up for the current section
     * keep their default of 0.
     */
    int nameCol, ecsCol, mobileCol, _idCol, rchIdCol,
            hnamecol, csexCol, regDateCol, linkStatusQRCodeCol, caseNoCol,
            linkStatusChildQRCodeCol, childQRCodeCol, cnameCol, infant_noCol;
    Cursor cursor;
    DBAdapter mydb;
    private LayoutInflater inflater = null;
    /**
     * whichSection picks which set of columns the constructor resolves and which branch
     * bindDataInTabularView runs; any value other than 1 or 12 skips both branches, so only the
     * status part of the row is set.
     */
    int whichSection = 1, ageCol, healthIdCol, addressCol,
            mobile_idCol, healthIdNumCol, linkMessageCol;
    int crch_idcol;
    ArrayList<MapHealthIdParametersPojo> mapHealthIdParameters = new ArrayList<MapHealthIdParametersPojo>();
    /**
     * linkStatus holds the QR value of the row being bound; each section branch reassigns it and
     * it is read right after, so its value between binds means nothing.
     */
    String healthId = "", linkStatus = "", linkMessage ="";
    MapQRCodeInterface mapQRCodeInterface;

    public LazyCursorMapQRCodeWithRCH(Context c, int layout, Cursor cur, String[] from,
                                      int[] to, int what, DBAdapter mydb, MapQRCodeInterface mapQRCodeInterface) {
        super(c, layout, cur, from, to, 0);
        whichSection = what;
        context = c;
        this.layout = layout;
        inflater = LayoutInflater.from(c);
        imageLoader = new ImageLoader(c);
        this.mydb = mydb;
        this.mapQRCodeInterface = mapQRCodeInterface;

        // Both sections resolve the name, mobile, mcts_id and case_no columns; section 12 also
        // reads cname, crch_id and c_qr_code, which serves as both childQRCodeCol and
        // linkStatusChildQRCodeCol. getColumnIndex returns -1 for an absent column, and reading
        // index -1 later throws.
        if (whichSection == 1) {
            nameCol = cur.getColumnIndex("name");
            hnamecol = cur.getColumnIndex("hname");
            ecsCol = cur.getColumnIndex("id");
            mobileCol = cur.getColumnIndex("mobile");
            rchIdCol = cur.getColumnIndex("mcts_id");
            linkStatusQRCodeCol = cur.getColumnIndex("qr_code");
            caseNoCol = cur.getColumnIndex("case_no");
        } else if (whichSection == 12) {
            nameCol = cur.getColumnIndex("name");
            mobileCol = cur.getColumnIndex("mobile");
            crch_idcol = cur.getColumnIndex("crch_id");
            rchIdCol = cur.getColumnIndex("mcts_id");
            childQRCodeCol = cur.getColumnIndex("c_qr_code");
            cnameCol = cur.getColumnIndex("cname");
            linkStatusChildQRCodeCol = cur.getColumnIndex("c_qr_code");
            caseNoCol = cur.getColumnIndex("case_no");
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Each row is inflated from the layout passed to the constructor and is not attached to
        // parent, because the list view adds rows itself.
        View v = inflater.inflate(layout, parent, false);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        bindDataInTabularView(view, context, cursor);
    }

    private void bindDataInTabularView(View row, final Context context1, Cursor cursor) {
        int position = cursor.getPosition();
        TextView serialNumber = (TextView) row.findViewById(R.id.serial_no);
        // The serial number view is hidden, although a running count is still written into it
        // below.
        serialNumber.setVisibility(View.GONE);
        final TextView beneficiaryName = (TextView) row.findViewById(R.id.beneficiary_name);
        final TextView caseNo = (TextView) row.findViewById(R.id.txt_case_no);
        final TextView rchId = (TextView) row.findViewById(R.id.rch_id);
        final TextView mobileNumber = (TextView) row.findViewById(R.id.mobile);
        LinearLayout llQrScanner = (LinearLayout) row.findViewById(R.id.llQRScanner);
        final ImageView linkStatus = (ImageView)row.findViewById(R.id.iv_sync_status);
        final TextView txtSyncStatus = (TextView) row.findViewById(R.id.txt_sync_status);
        final TextView txtMotherRCHID = (TextView) row.findViewById(R.id.c_rch_id);
        if (whichSection == 1) {
            // The static counter on SearchFunctionality rises by one on every bind and is not
            // reset here, so a row that is bound again adds another increment.
            SearchFunctionality.motherSerialNumber++;
            this.linkStatus  = cursor.getString(linkStatusQRCodeCol);
            serialNumber.setText(String.valueOf(SearchFunctionality.motherSerialNumber));
            beneficiaryName.setText(cursor.getString(nameCol) + context1.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
            beneficiaryName.setTag(cursor.getString(nameCol) + context1.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
            rchId.setText(cursor.getString(this.rchIdCol));
            mobileNumber.setText(cursor.getString(mobileCol));
            mobileNumber.setTag(cursor.getString(mobileCol));
            serialNumber.setTag(healthId);
            // A null or "0" id counts as not yet issued and shows the awaited label. The tag read
            // by the click handler is "0" unless there is a real id.
            if (cursor.getString(this.rchIdCol) == null) {
                rchId.setText(context1.getResources().getString(R.string.id_awaited));
                rchId.setTag("0");
            } else if (cursor.getString(this.rchIdCol).equalsIgnoreCase("0")) {
                rchId.setText(context1.getResources().getString(R.string.id_awaited));
                rchId.setTag("0");
            } else {
                rchId.setText("" + cursor.getString(this.rchIdCol));
                rchId.setTag(cursor.getString(this.rchIdCol));
            }
            // Mother rows have no separate mother id, so the value the click handler passes as the
            // mother id is "0".
            txtMotherRCHID.setText("0");
            txtMotherRCHID.setTag("0");

            caseNo.setText(cursor.getString(caseNoCol));
            caseNo.setTag(cursor.getString(caseNoCol));
        } else if (whichSection == 12) {
            SearchFunctionality.childSerialNumber++;
            this.linkStatus  = cursor.getString(linkStatusChildQRCodeCol);
            String crchId = cursor.getString(crch_idcol);
            // The raw child id is written first and is then replaced below by either the awaited
            // label or the id itself.
            rchId.setText(cursor.getString(this.crch_idcol));

            if (crchId == null) {

                rchId.setText(context1.getResources().getString(R.string.id_awaited));
                rchId.setTag("0");
            } else if (crchId.equals("0") || crchId.equals("")) {
                rchId.setText(context1.getResources().getString(R.string.id_awaited));
                rchId.setTag("0");

            } else {
                rchId.setText("" + crchId);
                rchId.setTag(crchId);
            }

            caseNo.setText(cursor.getString(caseNoCol));
            caseNo.setTag(cursor.getString(caseNoCol));


            // In a child row mcts_id is the mother's id; null becomes "0" so that the click
            // handler's toString call on this tag gets a value.
            if(cursor.getString(this.rchIdCol) == null)
            {
                txtMotherRCHID.setText("0");
                txtMotherRCHID.setTag("0");
            }else
            {
                txtMotherRCHID.setText(cursor.getString(this.rchIdCol));
                txtMotherRCHID.setTag(cursor.getString(this.rchIdCol));
            }
            // A child is shown as "<child name> c/o <mother name>" using the literal "c/o",
            // whereas mother rows use the lb_lc_wo resource string.
            beneficiaryName.setText(cursor.getString(cnameCol) + " " + "c/o" + " " + cursor.getString(nameCol));
            beneficiaryName.setTag(cursor.getString(cnameCol) + " " + "c/o" + " " + cursor.getString(nameCol));
            mobileNumber.setText(cursor.getString(mobileCol));
            mobileNumber.setTag(cursor.getString(mobileCol));
        }


        try {
            // An empty or null QR value means the record is not linked yet: the scan icon is shown
            // and the text tag is set to null, which is the signal the click handler tests. A
            // linked record hides the icon and shows the stored QR value as both text and tag.
            if(this.linkStatus==null || this.linkStatus.equals(""))
            {
                txtSyncStatus.setTag(null);
                txtSyncStatus.setVisibility(View.GONE);
                linkStatus.setVisibility(View.VISIBLE);
                linkStatus.setImageResource(R.drawable.ic_qr_scan);

            }
            else
            {
                linkStatus.setVisibility(View.GONE);
                txtSyncStatus.setVisibility(View.VISIBLE);
                txtSyncStatus.setText(this.linkStatus);
                txtSyncStatus.setTag(this.linkStatus);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each bind sets a new listener that replaces the previous one; it captures this row's
        // views, so the tags it reads at click time are the ones written by the latest bind.
        llQrScanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (isNetworkConnected()) {

                    // An unlinked row sends empty name, mobile and QR values, so only the id, case
                    // number and mother id reach the scanner; a linked row sends every tag.
                    // whichSection tells the receiver whether the row is a mother (1) or a child
                    // (12).
                    if(txtSyncStatus.getTag() == null)
                    {
                        mapQRCodeInterface.openQRCodeScanner(rchId.getTag().toString(), whichSection, "",
                                "",  "", caseNo.getTag().toString(), txtMotherRCHID.getTag().toString() );
                    } else
                    {
                        mapQRCodeInterface.openQRCodeScanner(rchId.getTag().toString(), whichSection, beneficiaryName.getTag().toString(),
                                mobileNumber.getTag().toString(),  txtSyncStatus.getTag().toString(), caseNo.getTag().toString(), txtMotherRCHID.getTag().toString() );

                    }
                } else {
                    showAlert(context1.getResources().getString(R.string.lb_ma_pcyi));
                }

            }
        });

    }
    /**
     * method to check the network connectivity
     *
     * @return true/ false
     */
    private boolean isNetworkConnected() {
        // Uses the context given to the constructor, not the one passed to bindView.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Reports a connection only when an active network exists and that network says it is
        // connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }
    /**
     * method to show AlertDialog
     *
     * @param string - message to display
     */
    public void showAlert(String string) {
        // The dialog cannot be cancelled, so it closes only through the OK button, whose handler
        // adds nothing to the default dismissal.
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(false);
        alert.setTitle(context.getString(R.string.app_name)).setMessage(string)
                .setPositiveButton(context.getString(R.string.lb_wst_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).show();
    }
}
