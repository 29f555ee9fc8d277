package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {

    private Button updateLast7DaysDataButton;

    private SharedPreferences ftdPrefs;
    Date dateCurrent, dateFtdEnd;
    String currentDate, ftdEndTime, immu_name = null;
    Cursor c;
    private DBAdapter mydb;
    SharedPreferences.Editor ftdEditor;

    private String ftdPrefName = "ftdreport";
    private String ftd_end_time = "ftd_end_time";

    /**
     * Single M still parses two-digit months, so "yyyy-MM-dd" strings from getCurrentDate and from
     * the stored end time both parse here.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");

    TextView textView_service_count;

    boolean maxAttemptsReached = false;

    String updatedChildList = "";

    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based, so January (0) becomes "01"; the padding gives a fixed
        // 10-character date.
        currentDate = String.format("%04d-%02d-%02d", y, (m + 1), d);
        return currentDate;
    }

    public ArrayList<String> getAllVillageList() {
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor c = mydb.getSelectVillage();

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    String villCode = c.getString(c.getColumnIndex("village_code"));
                    array_list.add(villCode);
                } while (c.moveToNext());
            }
            c.close();
        }
        // "0" is always added last, so the list is never empty even when the cursor is null or has
        // no rows.
        array_list.add("0");
        return array_list;
    }

    public void reflectStatusOfUpdateAllBeneficiaryButton() {
        try {
            ftdPrefs = getSharedPreferences(ftdPrefName,
                    Context.MODE_PRIVATE);

            if (ftdPrefs.contains(ftd_end_time)) {
                ftdEndTime = ftdPrefs.getString(ftd_end_time, "");
                // Keeps the yyyy-MM-dd part of the stored "yyyy-MM-dd'T'HH:mm:ssZ" value written
                // in onPostExecute. A value under 10 characters throws here, is caught, and leaves
                // ftdEndTime unchanged, so it stays null if never set.
                ftdEndTime = ftdEndTime.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(ftdEndTime)) {
                // Needs currentDate from getCurrentDate() first; parse(null) throws, the catch
                // below swallows it, and the button is left as it was.
                dateCurrent = formatter.parse(currentDate);
                dateFtdEnd = formatter.parse(ftdEndTime);

                // The absolute value makes a stored date in the future count the same as one
                // equally far in the past.
                long diff = Math.abs(dateCurrent.getTime() - dateFtdEnd.getTime());
                // Both dates are parsed to local midnight, so whole days divide out, e.g. 3 days
                // apart gives 259200000 ms / 86400000 = 3.
                long diffDays = diff / (24 * 60 * 60 * 1000);

                // Gaps of 1 to 7 days enable the update, 0 days means already up to date, and 8 or
                // more days sends the user back to FTD.
                if (0 < diffDays && diffDays < 8 && !dateFtdEnd.equals(dateCurrent)) {
                    updateLast7DaysDataButton.setEnabled(true);
                    updateLast7DaysDataButton.setClickable(true);
                    updateLast7DaysDataButton.setText(getResources().getString(R.string.update_last__7_days_data));
                    updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.green_800));
                } else if (0 == diffDays) {
                    updateLast7DaysDataButton.setEnabled(false);
                    updateLast7DaysDataButton.setClickable(false);
                    updateLast7DaysDataButton.setText(getResources().getString(R.string.data_is_up_to_date));
                    updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.yellow_start));
                } else {
                    updateLast7DaysDataButton.setEnabled(false);
                    updateLast7DaysDataButton.setClickable(false);
                    updateLast7DaysDataButton.setText(getResources().getString(R.string.do_ftd_again));
                    updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.circular_graph_green));
                }
            } else {
                updateLast7DaysDataButton.setEnabled(false);
                updateLast7DaysDataButton.setClickable(false);
                updateLast7DaysDataButton.setText(getResources().getString(R.string.do_ftd_again));
                updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.circular_graph_green));            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreation() {
    }

    @Override
    protected void loadInfoViews(String result) {
    }

    @Override
    protected void loadInfotoViews(String json, int life_cycle) {
    }

    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created when the task is constructed, so the task must be constructed on
         * the UI thread.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        int totalCount = 100;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_prolable = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            // Step label in the same count as ChildTracking, which shows "13 / 14".
            textView_service_count.setText("14 / 14");

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_prolable.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (!(TextUtils.isEmpty(updatedChildList))) {
                if (updatedChildList.length() > 0) {
                    // Drops the final character, which is expected to be a trailing separator left
                    // by whoever built updatedChildList.
                    c = mydb.getFilteredImmuDetails(updatedChildList.substring(0, updatedChildList.length() - 1));

                    // All rows are written in one transaction: an exception anywhere skips
                    // successFullTransaction, so endTransaction discards every row written so far,
                    // not only the failing one.
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    try {
                        if (c.moveToFirst()) {
                            do {

                                Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
                                String immu_date = c.getString(c.getColumnIndex("immu_date"));
                                String Client_id = c.getString(c.getColumnIndex("crch_id"));
                                String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));
                                // Map the immunization code to its vaccine name
                                if (immu_code == 1) {
                                    immu_name = "bcg0";
                                } else if (immu_code == 2) {
                                    immu_name = "opv0";
                                } else if (immu_code == 3) {
                                    immu_name = "opv1";
                                } else if (immu_code == 4) {
                                    immu_name = "opv2";
                                } else if (immu_code == 5) {
                                    immu_name = "opv3";
                                } else if (immu_code == 6) {
                                    immu_name = "pbooster1";
                                } else if (immu_code == 7) {
                                    immu_name = "dpt1";
                                } else if (immu_code == 8) {
                                    immu_name = "dpt2";
                                } else if (immu_code == 9) {
                                    immu_name = "dpt3";
                                } else if (immu_code == 10) {
                                    immu_name = "dbooster1";
                                } else if (immu_code == 11) {
                                    immu_name = "dbooster2";
                                } else if (immu_code == 12) {
                                    immu_name = "hepb0";
                                } else if (immu_code == 13) {
                                    immu_name = "hepb1";
                                } else if (immu_code == 14) {
                                    immu_name = "hepb2";
                                } else if (immu_code == 15) {
                                    immu_name = "hepb3";
                                } else if (immu_code == 16) {
                                    immu_name = "pentavelent1";
                                } else if (immu_code == 17) {
                                    immu_name = "pentavalent2";
                                } else if (immu_code == 18) {
                                    immu_name = "pentavalent3";
                                } else if (immu_code == 19) {
                                    immu_name = "khasra";
                                } else if (immu_code == 20) {
                                    immu_name = "khasra2";
                                } else if (immu_code == 21) {
                                    immu_name = "tt10";
                                } else if (immu_code == 22) {
                                    immu_name = "tt16";
                                } else if (immu_code == 23) {
                                    immu_name = "vitamina";
                                } else if (immu_code == 24) {
                                    immu_name = "vitamina2";
                                } else if (immu_code == 25) {
                                    immu_name = "vitamina3";
                                } else if (immu_code == 26) {
                                    immu_name = "vitamina4";
                                } else if (immu_code == 27) {
                                    immu_name = "vitamina5";
                                } else if (immu_code == 28) {
                                    immu_name = "vitamina6";
                                } else if (immu_code == 29) {
                                    immu_name = "vitamina7";
                                } else if (immu_code == 30) {
                                    immu_name = "vitamina8";
                                } else if (immu_code == 31) {
                                    immu_name = "vitamina9";
                                } else if (immu_code == 35) {
                                    immu_name = "rota1";
                                } else if (immu_code == 36) {
                                    immu_name = "vitk";
                                } else if (immu_code == 37) {
                                    immu_name = "rota2";
                                } else if (immu_code == 38) {
                                    immu_name = "rota3";
                                } else if (immu_code == 39) {
                                    immu_name = "ipv1";
                                } else if (immu_code == 40) {
                                    immu_name = "ipv2";
                                } else if (immu_code == 33) {
                                    immu_name = "mr2";
                                } else if (immu_code == 44) {
                                    immu_name = "mr1";
                                } else if (immu_code == 41) {
                                    immu_name = "pcv1";
                                } else if (immu_code == 42) {
                                    immu_name = "pcv2";
                                } else if (immu_code == 43) {
                                    immu_name = "pcv_b";
                                } else if (immu_code == 45) {
                                    immu_name = "ipv3";
                                }
                                // immu_name is a field that is not reset per row.
                                boolean updateStatus = mydb.Serverimmu(Client_id, immu_name, immu_date, clouser_reason);
                                System.out.println("updateStatus: " + updateStatus);
                            } while (c.moveToNext());
                        }
                        c.close();
                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                    }
                }
            }
            // The bar jumps straight to full, because no per-row progress is published.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissing after the activity is finishing or destroyed would touch a window that is
            // already gone, so it is only dismissed while the activity is alive.
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();
            }
            // When the attempt limit was hit, the end time is not saved and the button state is
            // not refreshed.
            if (maxAttemptsReached) {
                showAlert(getString(R.string.attempts_finished));

            } else {

                try {
                    ftdPrefs = getSharedPreferences(ftdPrefName,
                            Context.MODE_PRIVATE);
                    ftdEditor = ftdPrefs.edit();
                    // The first 10 characters of this value are what
                    // reflectStatusOfUpdateAllBeneficiaryButton reads back as yyyy-MM-dd.
                    ftdEditor.putString(ftd_end_time,
                            DateFormat.format("yyyy-MM-dd'T'HH:mm:ssZ", new Date()).toString());
                    // commit() is synchronous, so the refresh below already sees the new end time
                    // and shows the up-to-date state when currentDate is today.
                    ftdEditor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                reflectStatusOfUpdateAllBeneficiaryButton();

                showAlert(getString(R.string.update_beneficiary_successfully_label));
            }
        }
    }

    class ChildTracking extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_prolable = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("13 / 14");

            // Runs on the UI thread before the background work starts; a count of 0 leaves the bar
            // with a maximum of 0.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_prolable.setText(getResources().getString(R.string.lb_ma_lct));
            dl.show();
        }
    }
}
