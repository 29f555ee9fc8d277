/*
 * Adapter for a list of dashboard rows, one per item in recordsList, each showing a serial number,
 * a trimmed village name and up to three counts. Tapping the third or fourth column starts a
 * background task that queries the encrypted database through DBAdapter, turns the cursor into
 * recordsSubList and shows an IndicatorSubListDialog on the UI thread. setCodes copies one row's
 * codes and dates into shared fields, and the query and the dialog then read those fields.
 * callPosition records which column was tapped. The context captured in getView is used for the
 * progress dialogs.
 */
package org.pelrevik.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

public class AnmDashBoardAdapter extends BaseAdapter {
    Activity activity;
    List<VillagePojo> villagePojoList;
    /**
     * Table names, selections and conditions are used as given: tableName/selection/queryCondition
     * feed the fourth-column query, and the registered* trio feeds the third-column query.
     */
    String tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery;
    ArrayList<RecordsListItem> recordsList, recordsSubList;
    ViewHolder holder;
    String headTitle;
    private DBAdapter helper;
    private SQLiteDatabase db;
    String section;
    /**
     * indicatorPosition comes from the constructor and drives both the display branches and the
     * query switches; callPosition is handed to the sub-list dialog, 1 for a third-column tap and
     * 2 for a fourth-column tap.
     */
    private int indicatorPosition = 0, callPosition = 1, columnPosition = 0;
    String subCenterCode;
    String villageCode;
    String ashaCode;
    String financialYear;
    String sDate;
    String eDate;
    String[] noHead3;
    /**
     * Set on every getView call from the parent view group, so the progress dialogs need at least
     * one row to have been drawn before a tap.
     */
    private Context context;

    /**
     * The record list is kept by reference, not copied, so the caller's later changes show up on
     * the next redraw. The database is opened once here in readable mode with DBAdapter's
     * passphrase and is reused by every query.
     */
    public AnmDashBoardAdapter(Activity activity, ArrayList<RecordsListItem> recordsList, List<VillagePojo> villagePojoList, int indicatorPosition, String headTitle, String tableName, String selection, String queryCondition, String registeredTableName, String registeredSelection, String registeredSelectionQuery, String section) {
        this.activity = activity;
        this.headTitle = headTitle;
        this.recordsList = new ArrayList<>();
        this.recordsSubList = new ArrayList<>();
        this.recordsList = recordsList;
        this.villagePojoList = villagePojoList;
        this.indicatorPosition = indicatorPosition;
        helper = DBAdapter.getInstance(activity);
        db = helper.getReadableDatabase(DBAdapter.PASSPHRASE);
        this.tableName = tableName;
        this.selection = selection;
        this.queryCondition = queryCondition;
        this.section = section;
        this.registeredTableName = registeredTableName;
        this.registeredSelection = registeredSelection;
        this.registeredSelectionQuery = registeredSelectionQuery;
    }


    @Override
    public int getCount() {
        return recordsList.size();
    }

    @Override
    public RecordsListItem getItem(int i) {
        return recordsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Refreshed on each row so the click tasks have a context when they create their progress
        // dialog.
        context = viewGroup.getContext();
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row view is inflated on each call; the recycled view argument is ignored.
        view = inflater.inflate(R.layout.anm_dashboard_record_list_item, null);
        holder = new ViewHolder();
        holder.tv_item1 = (TextView) view.findViewById(R.id.tv_item_1);
        holder.tv_item2 = (TextView) view.findViewById(R.id.tv_item_2);
        holder.tv_item3 = (TextView) view.findViewById(R.id.tv_item_3);
        holder.tv_item4 = (TextView) view.findViewById(R.id.tv_item_4);
        holder.tv_item5 = (TextView) view.findViewById(R.id.tv_item_5);
        holder.tv_item6 = (TextView) view.findViewById(R.id.tv_item_6);

        holder.tv_item1.setText((i + 1) + "");
        // Drops everything from the first "(" on, so "Rampur (1203)" shows as "Rampur " with its
        // trailing space; a name without "(" is shown whole.
        String[] name = recordsList.get(i).getVillageName().split("\\(");
        holder.tv_item2.setText(name[0]);
        // Must run before the branch below, which reads the sDate field that setCodes has just set
        // from this row.
        setCodes(i);
        // A past financial year or a non-empty start date selects the first branch. getsDate() is
        // called with no null check, so every record must carry a non-null start date, at least an
        // empty string.
        if ((recordsList.get(i).getFinancialYear() != null && !recordsList.get(i).getFinancialYear().equalsIgnoreCase(AllConstants.getCurrentFinancialYear())) || !recordsList.get(i).getsDate().equalsIgnoreCase("")) {
            // Indicators 6 and 7 show only the middle count; their third column holds "-", and the
            // click handler on that column skips them.
            if (indicatorPosition == 6 || indicatorPosition == 7) {
                holder.tv_item3.setText("-");
                holder.tv_item4.setText(recordsList.get(i).getSec_count());
                holder.tv_item5.setText("-");
            } else {
                // Within this branch an empty start date means a past-year row, which shows all
                // three counts; a date-range row forces the third count to "0".
                if (sDate.equalsIgnoreCase("")) {
                    holder.tv_item3.setText(recordsList.get(i).getFirst_count());
                    holder.tv_item4.setText(recordsList.get(i).getSec_count());
                    holder.tv_item5.setText(recordsList.get(i).getThird_count());
                } else {
                    holder.tv_item3.setText(recordsList.get(i).getFirst_count());
                    holder.tv_item4.setText(recordsList.get(i).getSec_count());
                    holder.tv_item5.setText("0");
                }

            }

        } else {
            // This is the current-year or no-year case with no start date; without a financial
            // year the third count is shown as "0".
            if (recordsList.get(i).getFinancialYear() != null) {
                holder.tv_item3.setText(recordsList.get(i).getFirst_count());
                holder.tv_item4.setText(recordsList.get(i).getSec_count());
                holder.tv_item5.setText(recordsList.get(i).getThird_count());
            } else {
                holder.tv_item3.setText(recordsList.get(i).getFirst_count());
                holder.tv_item4.setText(recordsList.get(i).getSec_count());
                holder.tv_item5.setText("0");
            }
        }
        LinearLayout ll = activity.getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.linearLayout_list_label_main);
        String headString2, headString3, headString4, headString5, headString6;
        // Header text comes from the static header views of CriticalIndicatorDialog. If reading
        // them throws, for example because a view is null, the equivalent MonthWiseDailog header
        // is used.
        try {
            headString2 = CriticalIndicatorDialog.tv_head_2.getText().toString();
        } catch (Exception e) {
            headString2 = MonthWiseDailog.tv_head_2.getText().toString();
        }
        // Only the second header changes the row: when it reads "Name of Beneficiary" the name
        // column is coloured blue as well.
        if (headString2.equalsIgnoreCase("Name of Beneficiary")) {
            holder.tv_item2.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        }
        try {
            headString4 = CriticalIndicatorDialog.tv_head_4.getText().toString();
        } catch (Exception e) {
            headString4 = MonthWiseDailog.tv_head_4.getText().toString();
        }
        // Columns 3 and 4 are always blue because they are the tappable columns.
        holder.tv_item4.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        try {
            headString3 = CriticalIndicatorDialog.tv_head_3.getText().toString();
        } catch (Exception e) {
            headString3 = MonthWiseDailog.tv_head_4.getText().toString();
        }
        holder.tv_item3.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        try {
            headString5 = CriticalIndicatorDialog.tv_head_5.getText().toString();
        } catch (Exception e) {
            headString5 = MonthWiseDailog.tv_head_5.getText().toString();
        }
        try {
            headString6 = CriticalIndicatorDialog.tv_head_6.getText().toString();
        } catch (Exception e) {
            headString6 = MonthWiseDailog.tv_head_6.getText().toString();
        }
        // Fourth-column tap loads the sub-list behind the second count; the row index i is
        // captured as final for the task.
        holder.tv_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    new ClickTask1().execute(i);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.tv_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Indicators 6 and 7 show "-" in this column, so tapping it starts nothing.
                    if (indicatorPosition != 6 && indicatorPosition != 7) {
                        new ClickTask().execute(i);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * Loads the sub-list for the first count off the UI thread, behind a progress dialog that
     * cannot be cancelled.
     */
    public class ClickTask extends AsyncTask<Integer, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading.....");
            progressDialog.show();
        }

        /**
         * A row whose first count is exactly "0" does no query and shows no dialog. Any exception
         * is printed and swallowed, so onPostExecute still runs and closes the progress dialog.
         */
        @Override
        protected Void doInBackground(Integer... integers) {
            try {
                int position = integers[0];
                columnPosition = 0;
                if (!recordsList.get(position).getFirst_count().equals("0")) {
                    callPosition = 1;
                    columnPosition = 0;
                    setItems3(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
        }
    }

    /**
     * Same flow as ClickTask but for the second count: it compares "0" ignoring case, sets
     * callPosition to 2 and queries through setItems4.
     */
    public class ClickTask1 extends AsyncTask<Integer, Void, Void> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading.....");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            try {
                int position = integers[0];
                if (!recordsList.get(position).getSec_count().equalsIgnoreCase("0")) {
                    callPosition = 2;
                    columnPosition = 1;
                    setItems4(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
        }
    }

    /**
     * Copies the row's filter values into shared fields that the query, setSubListingFromDbChild
     * and the dialog read afterwards. The village code comes from villagePojoList at the same
     * index, so both lists must line up in order and length; otherwise the lookup points at
     * another village or throws IndexOutOfBoundsException.
     */
    private void setCodes(int pos) {
        financialYear = recordsList.get(pos).getFinancialYear();
        subCenterCode = recordsList.get(pos).getSubCenterCode();
        villageCode = villagePojoList.get(pos).getVillageCode();
        ashaCode = recordsList.get(pos).getAshaCode();
        sDate = recordsList.get(pos).getsDate();
        eDate = recordsList.get(pos).geteDate();
    }

    private void setItems3(int pos) {
        // holder points to whichever row getView built last, so the "-" test reads that row's
        // third column. An empty recordsList skips the query and shows a toast instead.
        if (!holder.tv_item3.getText().toString().equals("-") && recordsList.size() != 0) {
            setCodes(pos);
            // Indicator positions 1 to 56 all run the same year-based query on the registered
            // table; 0 and anything above 56 do nothing, so no dialog appears.
            switch (indicatorPosition) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                    setSubListingFromDbChild(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, registeredTableName, registeredSelection, registeredSelectionQuery, section));
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(activity, R.string.No_record_available, Toast.LENGTH_LONG).show();
        }
    }

    private void setItems4(int pos) {
        // Same guard as setItems3, applied to the fourth column of the last built row.
        if (!holder.tv_item4.getText().toString().equals("-") && recordsList.size() != 0) {
            setCodes(pos);
            switch (indicatorPosition) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                    // A record with a financial year is counted by year, for example 2 in a past
                    // year; a record without one is counted over the sDate..eDate range through
                    // getTotalCountFromQuerys. Positions 57 and 58 are accepted here but not in
                    // setItems3.
                    if (recordsList.get(pos).getFinancialYear() != null) {
                        setSubListingFromDbChild(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear, tableName, selection, queryCondition, section));
                    } else {
                        setSubListingFromDbChild(helper.getTotalCountFromQuerys(subCenterCode, villageCode, ashaCode, sDate, eDate, tableName, selection, queryCondition));
                    }
                    break;
                default:
                    break;
            }
        } else {
            Toasty.normal(activity, R.string.No_record_available, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Turns each cursor row into a RecordsListItem, then opens the dialog. The column names are
     * chosen by this.tableName even when the cursor came from the registered-table query, so that
     * cursor must expose the same columns.
     */
    private void setSubListingFromDbChild(Cursor cursor) {
        // Cleared first so that a second tap does not add rows on top of the previous result.
        recordsSubList.clear();
        String benId, hName, mobileNumber, nameOfBeneficiary, villageCode;
        RecordsListItem item;
        while (cursor.moveToNext()) {
            // anc, mother_pnc and delivery rows read mobile_id, rch_id and village_id and put "NA"
            // for both names.
            if (this.tableName.equalsIgnoreCase("anc") || this.tableName.equalsIgnoreCase("mother_pnc") || this.tableName.equalsIgnoreCase("delivery")) {
                mobileNumber = String.valueOf(cursor.getString(cursor.getColumnIndex("mobile_id")));
                // String.valueOf on a null column gives the text "null", which is why that literal
                // is checked together with the empty string.
                if (mobileNumber.equalsIgnoreCase("") || mobileNumber.equalsIgnoreCase("null")) {
                    mobileNumber = "NA";
                }
                benId = String.valueOf(cursor.getString(cursor.getColumnIndex("rch_id")));
                // An empty, null or "0" id is shown as "Awaited"; any other value is read again
                // from the cursor unchanged.
                if (benId.equalsIgnoreCase("") || benId.equalsIgnoreCase("null") || benId.equals("0")) {
                    benId = "Awaited";
                } else {
                    benId = String.valueOf(cursor.getString(cursor.getColumnIndex("rch_id")));
                }
                hName = "NA";
                nameOfBeneficiary = "NA";
                villageCode = cursor.getString(cursor.getColumnIndex("village_id"));
                item = new RecordsListItem(villageCode, nameOfBeneficiary, benId, hName, mobileNumber, "", financialYear, sDate, eDate, subCenterCode, this.villageCode, ashaCode);
                recordsSubList.add(item);
            } else if (this.tableName.equalsIgnoreCase("birth_reg")) {
                mobileNumber = String.valueOf(cursor.getString(cursor.getColumnIndex("mobile_id")));
                if (mobileNumber.equalsIgnoreCase("") || mobileNumber.equalsIgnoreCase("null")) {
                    mobileNumber = "NA";
                }
                benId = String.valueOf(cursor.getString(cursor.getColumnIndex("crch_id")));
                if (benId.equalsIgnoreCase("") || benId.equalsIgnoreCase("null") || benId.equals("0")) {
                    benId = "Awaited";
                } else {
                    benId = String.valueOf(cursor.getString(cursor.getColumnIndex("crch_id")));
                }
                hName = "NA";
                nameOfBeneficiary = "NA";
                villageCode = cursor.getString(cursor.getColumnIndex("village_id"));
                item = new RecordsListItem(villageCode, nameOfBeneficiary, benId, hName, mobileNumber, "", financialYear, sDate, eDate, subCenterCode, this.villageCode, ashaCode);
                recordsSubList.add(item);
            } else {
                mobileNumber = String.valueOf(cursor.getString(cursor.getColumnIndex("mobile")));
                if (mobileNumber.equalsIgnoreCase("") || mobileNumber.equalsIgnoreCase("null")) {
                    mobileNumber = "NA";
                }
                benId = String.valueOf(cursor.getString(cursor.getColumnIndex("mcts_id")));
                if (benId.equalsIgnoreCase("") || benId.equalsIgnoreCase("null") || benId.equals("0")) {
                    benId = "Awaited";
                } else {
                    benId = String.valueOf(cursor.getString(cursor.getColumnIndex("mcts_id")));
                }
                hName = cursor.getString(cursor.getColumnIndex("hname"));
                if (hName == null || hName.equalsIgnoreCase("")) {
                    hName = "NA";
                }
                nameOfBeneficiary = cursor.getString(cursor.getColumnIndex("name"));
                villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
                item = new RecordsListItem(villageCode, nameOfBeneficiary, benId, hName, mobileNumber, "", financialYear, sDate, eDate, subCenterCode, this.villageCode, ashaCode);
                recordsSubList.add(item);
            }
        }
        // The local villageCode holds each cursor row's village, while this.villageCode, the
        // filter code from setCodes, goes into every item.
        seSubListDashboard(recordsSubList);
    }

    /**
     * Runs on the AsyncTask's worker thread. initParam runs there, and only showing the dialog and
     * refreshing its adapter is posted to the UI thread.
     */
    private void seSubListDashboard(ArrayList<RecordsListItem> recordsList) {
        IndicatorSubListDialog indicatorSubDashboardList = new IndicatorSubListDialog();
        // The dialog receives the shared filter fields, the new sub-list, the indicator position
        // and callPosition, so it reflects the most recent setCodes call and tap.
        indicatorSubDashboardList.initParam(activity, helper, subCenterCode, villageCode, ashaCode, financialYear, recordsList, indicatorPosition, callPosition, headTitle);
        // Called from doInBackground, so the dialog and the adapter are touched on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                indicatorSubDashboardList.show(((AppCompatActivity) activity).getSupportFragmentManager(), null);
                // The sub-dialog's adapter is a static field and may still be null when show
                // returns, so it is refreshed only if it exists.
                if (IndicatorSubListDialog.anmSubDashBoardAdapter != null) {
                    IndicatorSubListDialog.anmSubDashBoardAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Plain holder for the row's views, created anew in each getView call.
     */
    class ViewHolder {
        TextView tv_item1, tv_item2, tv_item3, tv_item4, tv_item5, tv_item6;
        LinearLayout linearLayout_subList_main;
    }
}
