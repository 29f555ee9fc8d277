/*
 * Lists mother (EC) and child beneficiaries from the local database, filters them by search text,
 * and links a scanned QR code to a chosen beneficiary's RCH id. A tab click or the search button
 * runs bindAllECData or bindAllChildData. That background task fills cursorEc or cursorChild
 * through bindPWData or bindChildData, then on the UI thread sets the count labels and the list
 * adapter and closes the cursor it replaced. openQRCodeScanner stores rch_id and name and starts
 * the scanner. onActivityResult rejects a code that getpwqrcode already reports, and otherwise
 * calls showConfirmation, which writes the code to the mother or child table. Which table is used
 * depends on which section is visible at that moment.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

public class MapQRCodeDataWithRchId extends SuperActivity {

    /**
     * Request code passed to startActivityForResult in openQRCodeScanner; onActivityResult handles
     * only results carrying this value.
     */
    public static final int Request_code_editQRCode = 5010;
    /**
     * Static, so all instances share it; findIds and onResume refresh it from the current
     * connectivity.
     */
    static boolean radio_on;
    ToggleButton internet_status;
    InputMethodManager imm = null;
    EditText search;
    ImageView search_button;
    private TextView tvTotalBeneficary, tvMappedBeneficiary, tvTotalBeneficaryLabel, tvMappedBeneficiaryLabel;
    private TextView tvActiveBeneficiary, tvActiveBeneficiaryLabel;
    private DBAdapter mydb;
    private ListView ecList, childList;
    LinearLayout linearLayout_ec_section, linearLayout_child_section;
    /**
     * An empty string means no filter. The background tasks read this field when they run, so it
     * must be set before bindAllECData or bindAllChildData is called.
     */
    private String searchText = "";
    /**
     * Each bind replaces one of these fields with a new query. The old cursor is closed only after
     * the list holds the new one, and onDestroy closes whatever remains.
     */
    private Cursor cursorEc, cursorChild;
    /**
     * The beneficiary chosen before scanning; the confirmation dialog shows these and passes
     * rch_id to the update.
     */
    private String rch_id, name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.map_beneficiary_rchid);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
        linearLayout_ec_section = (LinearLayout) findViewById(R.id.linearLayout_ec_section);
        linearLayout_child_section = (LinearLayout) findViewById(R.id.linearLayout_child_section);
        // findIds must run before the listener below because it assigns search_button and search;
        // it also starts the first EC load.
        findIds();

        search_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = search.getText().toString();
                if (searchText != null) {
                    // The search targets whichever section is visible; the EC section is the one
                    // shown after onCreate.
                    if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
                        bindAllECData();
                    } else
                        bindAllChildData();
                }
                else {
                    showAlert(getString(R.string.lb_asp_pecri));
                }

            }
        });
    }


    @Override
    protected void onCreation() {

    }

    @Override
    protected void loadInfoViews(String languageToLoad) {

    }

    @Override
    protected void loadInfotoViews(String languageToLoad, int mtype) {

    }

    private void findIds() {
        //////////////Ec section//////////////////////////////////////////////

        final LinearLayout layout_ec = (LinearLayout) findViewById(R.id.layout_ec);
        final LinearLayout layout_child = (LinearLayout) findViewById(R.id.layout_child);

        final View viewEC = findViewById(R.id.viewEC);
        final View viewChild = findViewById(R.id.viewChild);
        layout_ec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                // The field is cleared before binding because the background task reads
                // searchText, not the EditText.
                searchText = "";
                bindAllECData();
                // The visibility set here is what the search button and showConfirmation later use
                // to choose between mother and child data.
                linearLayout_ec_section.setVisibility(View.VISIBLE);
                linearLayout_child_section.setVisibility(View.GONE);
                layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                layout_child.setBackgroundColor(getResources().getColor(R.color.green));
                viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewChild.setBackgroundColor(getResources().getColor(R.color.green));
            }
        });

        layout_child.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = "";
                bindAllChildData();
                linearLayout_ec_section.setVisibility(View.GONE);
                linearLayout_child_section.setVisibility(View.VISIBLE);
                layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
                layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                viewEC.setBackgroundColor(getResources().getColor(R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
            }
        });

        ecList = (ListView) findViewById(R.id.ecList);

        childList = (ListView) findViewById(R.id.childList);

        search = (EditText) findViewById(R.id.rch_reg_edit);
        search_button = (ImageView) findViewById(R.id.rch_reg_submit);
        internet_status = (ToggleButton) findViewById(R.id.internet_status);

        // btn_internet2 marks a connection and btn_internet1 no connection; onResume repeats this
        // check.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        TextView tvheading = (TextView) findViewById(R.id.tvheading);
        tvheading.setText(R.string.update_beneficiary_from_rch);

        // The count TextViews are assigned below this call, but onPostExecute runs later on the UI
        // thread, after onCreate has returned, so they are set by the time it uses them.
        bindAllECData();

        tvTotalBeneficary = (TextView) findViewById(R.id.tvTotalBeneficiary);
        tvMappedBeneficiary = (TextView) findViewById(R.id.tvMappedBeneficiary);

        tvActiveBeneficiaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryActiveLabel);
        tvActiveBeneficiary = (TextView) findViewById(R.id.tvActiveBeneficiary);

        tvTotalBeneficaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryLabel);
        tvMappedBeneficiaryLabel = (TextView) findViewById(R.id.tvTotalBeneficiaryMappedLabel);

    }

    /**
     * Shows a progress dialog, queries mother records off the UI thread, then fills the counts and
     * the EC list.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllECData() {
        try {
            new AsyncTask<Void, Void, Void>() {
                // Both field initialisers run on the UI thread when the task is constructed,
                // before execute. previousEc keeps the cursor that this run will replace.
                ProgressDialog d1 = ProgressDialog.show(MapQRCodeDataWithRchId.this, "", "");
                Cursor previousEc = cursorEc;

                @Override
                protected void onPreExecute() {
                    // Replaces the default progress layout so the custom fetching text can be
                    // shown.
                    d1.setContentView(R.layout.progress_dialog);
                    TextView textView = (TextView) d1.findViewById(R.id.pro_textView1);
                    textView.setText(getResources().getString(R.string.fetching_all_records));
                    d1.show();
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    //Loads ec records from db in the background
                    bindPWData(false, searchText);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    tvTotalBeneficaryLabel.setText(getResources().getString(R.string.total_mben_rgd));
                    tvActiveBeneficiaryLabel.setText(getResources().getString(R.string.total_mben_active));
                    tvMappedBeneficiaryLabel.setText(getResources().getString(R.string.total_mben_mapped));
                    // The three totals are queried on the UI thread and do not depend on
                    // searchText.
                    tvTotalBeneficary.setText("" + mydb.getTotalMotherBeneficiaryCount());
                    tvActiveBeneficiary.setText("" + mydb.getTotalActiveMotherBeneficiaryCount());
                    tvMappedBeneficiary.setText("" + mydb.getTotalMappedMotherBeneficiaryCount());
                    // No rows, for example a search that matches nothing, clears the list and
                    // shows the no-beneficiary alert.
                    if (cursorEc.getCount() > 0) {
                        String[] from1 = new String[]{
                                "hname", "name", "_id"};

                        // Entries in from1 and to1 pair by position: hname goes to name_entry,
                        // name to edd_entry, and _id to slno.
                        int[] to1 = {R.id.name_entry, R.id.edd_entry, R.id.slno};

                        LazyCursorMapQRCodeBeneficiaryRCH lcAdapter =
                                new LazyCursorMapQRCodeBeneficiaryRCH(MapQRCodeDataWithRchId.this,
                                        R.layout.map_qrcode_rch_item, cursorEc, from1,
                                        to1, 1, mydb);
                        ecList.setAdapter(lcAdapter);

                    } else {
                        ecList.setAdapter(null);
                        showAlert(getString(R.string.lb_asp_nbe));
                    }
                    // The old cursor is closed only after the adapter switch and only if it is a
                    // different object, so the list never holds a closed cursor.
                    if (previousEc != null && previousEc != cursorEc)
                        previousEc.close();
                    if (d1 != null && d1.isShowing())
                        d1.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as bindAllECData, but for child records, child labels and child totals, and it
     * updates childList and cursorChild.
     */
    @SuppressLint("StaticFieldLeak")
    private void bindAllChildData() {
        try {
            new AsyncTask<Void, Void, Void>() {

                ProgressDialog d2 = ProgressDialog.show(MapQRCodeDataWithRchId.this, "", "");
                Cursor previousChild = cursorChild;

                @Override
                protected void onPreExecute() {
                    d2.setContentView(R.layout.progress_dialog);
                    TextView textView = (TextView) d2.findViewById(R.id.pro_textView1);
                    textView.setText(getResources().getString(R.string.fetching_all_records));
                    d2.show();
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    //Loads child records from db in the background
                    bindChildData(false, searchText);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    tvTotalBeneficaryLabel.setText(getResources().getString(R.string.total_cben_rgd));
                    tvActiveBeneficiaryLabel.setText(getResources().getString(R.string.total_cben_active));
                    tvMappedBeneficiaryLabel.setText(getResources().getString(R.string.total_cben_mapped));
                    tvTotalBeneficary.setText("" + mydb.getTotalChildBeneficiaryCount());
                    tvActiveBeneficiary.setText("" + mydb.getTotalActiveChildBeneficiaryCount());
                    tvMappedBeneficiary.setText("" + mydb.getTotalMappedChildBeneficiaryCount());
                    if (cursorChild.getCount() > 0) {
                        String[] from2 = new String[]{
                                "_id"};

                        int[] to2 = {R.id.name_entry, R.id.edd_entry, R.id.slno};

                        LazyCursorMapQRCodeBeneficiaryRCH lcAdapter2 =
                                new LazyCursorMapQRCodeBeneficiaryRCH(MapQRCodeDataWithRchId.this,
                                        R.layout.map_qrcode_rch_item, cursorChild, from2,
                                        to2, 12, mydb);
                        childList.setAdapter(lcAdapter2);

                    } else {
                        // The alert and the adapter clear run in the opposite order to the EC
                        // variant; both run before the old cursor is closed.
                        showAlert(getString(R.string.lb_asp_nbe));
                        childList.setAdapter(null);
                    }
                    if (previousChild != null && previousChild != cursorChild)
                        previousChild.close();
                    if (d2 != null && d2.isShowing())
                        d2.dismiss();
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets cursorEc; isPreview true always queries with an empty filter and the true flag. Both
     * callers pass false. For example, "ab" gives getAllPWTableData("ab", false) and "" gives
     * getAllPWTableData("", false). searchText must not be null, because length() is called on it.
     */
    private void bindPWData(boolean isPreview, String searchText) {
        if (isPreview) {
            cursorEc = mydb.getAllPWTableData("", true);
        } else {
            if (searchText.length() > 0) {
                cursorEc = mydb.getAllPWTableData(searchText, false);
            } else {
                cursorEc = mydb.getAllPWTableData("", false);
            }
        }
    }

    /**
     * Same selection as bindPWData, but it fills cursorChild through getAllChildData.
     */
    private void bindChildData(boolean isPreview, String searchText) {
        if (isPreview) {
            cursorChild = mydb.getAllChildData("", true);
        } else {
            if (searchText.length() > 0) {
                cursorChild = mydb.getAllChildData(searchText, false);
            } else {
                cursorChild = mydb.getAllChildData("", false);
            }
        }
    }


    /**
     * Simple alert titled with the app name; the OK button only closes it.
     */
    @Override
    public void showAlert(String msg) {
        String appNamePrefix = getResources().getString(R.string.app_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                MapQRCodeDataWithRchId.this);

        builder.setTitle(appNamePrefix)
                .setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_asp_ok),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).show();
    }


    //---back to previous layout---//
    @Override
    public void Pback(View v) {

        // Ends this screen; onDestroy then closes both cursors.
        this.finish();

    }

    //---back to home layout---//
    @Override
    public void Phome(View v) {
        // CLEAR_TOP with SINGLE_TOP brings an existing Home back to the front and removes the
        // activities above it in the task instead of creating a new Home.
        Intent intent = new Intent(getApplicationContext(), Home.class);
        intent.putExtra("finish_all", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity can change while the screen is in the background, so the indicator is
        // refreshed on each resume.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }
        setLocale("");
    }

    @Override
    protected void onDestroy() {
        // Closes the cursors still held when the screen is destroyed; replaced cursors were
        // already closed in onPostExecute.
        if (cursorEc != null)
            cursorEc.close();
        if (cursorChild != null)
            cursorChild.close();
        super.onDestroy();
    }

    /**
     * Public entry point for starting a scan. It records which beneficiary the scan is for,
     * because the scanner result carries only the QR value.
     */
    public void openQRCodeScanner(String rchId, String name) {
        this.rch_id = rchId;
        this.name = name;
        Intent i = new Intent(MapQRCodeDataWithRchId.this, ZxingScannerActivity.class);
        startActivityForResult(i, Request_code_editQRCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans or results without data are ignored. An exception from the lookup is
        // caught and printed, so no dialog is shown in that case.
        if (requestCode == Request_code_editQRCode) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    final String qrCodeString = data.getStringExtra("QRVALUE");
                    // A positive status blocks mapping with the already-exists alert; only other
                    // values lead to the confirmation.
                    int status = mydb.getpwqrcode(qrCodeString);
                    if (status > 0) {
                        showAlert(getResources().getString(R.string.qralreadyexist));
                    } else
                        showConfirmation(qrCodeString);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Non-cancelable dialog showing the stored name, the RCH id and the scanned code; Update
     * writes the mapping and Cancel does nothing.
     */
    private void showConfirmation(final String qrCodeValue) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.translucentDialog);

        View v1 = getLayoutInflater().inflate(R.layout.layout_mapqrcode_confirm, null);
        builder1.setView(v1);
        TextView tv_beneficiary_name = (TextView) v1.findViewById(R.id.tv_beneficiary_name);
        TextView tvrchId = (TextView) v1.findViewById(R.id.tvrchId);
        TextView tvQrCode = (TextView) v1.findViewById(R.id.tvQrCode);

        tv_beneficiary_name.setText(name);
        tvrchId.setText(rch_id);
        tvQrCode.setText(qrCodeValue);

        AlertDialog.Builder alertDialogBuilder = builder1.setTitle(R.string.app_name)
                .setMessage("")
                .setCancelable(false)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The duplicate check runs again when Update is pressed, covering changes
                        // made between the scan and the confirmation.
                        int status = mydb.getpwqrcode(qrCodeValue);
                        if (status > 0) {
                            AppUtils.showAlertDialog(MapQRCodeDataWithRchId.this, getResources().getString(R.string.qralreadyexist));
                        } else {
                            // The visible section chooses the mother or child table. The list then
                            // reloads with the current searchText so the new mapping appears.
                            if (linearLayout_ec_section.getVisibility() == View.VISIBLE) {
                                mydb.updateMotherQRCode(rch_id, qrCodeValue);
                                bindAllECData();
                            } else {
                                mydb.updateChildQRCode(rch_id, qrCodeValue);
                                bindAllChildData();
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        // The window feature is requested before show(), which sets the dialog's content. Its
        // title and window background are adjusted after it is shown.
        AlertDialog alertDialog = alertDialogBuilder.create();
        // The window feature is requested on the created dialog before show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();

        alertDialog.setTitle("Update QRCode Confirm");
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
