/*
 * Lists upcoming VHND sessions and opens an edit dialog for the row whose edit icon is tapped.
 * Each row shows the session name, place, formatted due date and counts from the cursor, and keeps
 * its id and raw due date in hidden-purpose text views. The dialog updates the session, marks it
 * completed or deleted, and then rebuilds the upcoming list. A date picked through the activity's
 * dialog comes back through setDateSet, which checks for a clash, closes the open dialog and
 * reopens it with the saved inputs. showDialogs must have run once before setDateSet, because it
 * is what sets mydb.
 */
package org.pelrevik.vhnd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.pelrevik.dashboard.VillagePojo;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;

public class UpcomingAdapter extends SimpleCursorAdapter {
    TextView textView_heading_date, textSession, textSiteName, textDueDate, textNoItemSession, textWomanCount;
    int layout;
    LayoutInflater inflater;
    Activity context;
    private DBAdapter mydb;
    private LinkedHashMap<String, String> siteNameHashMaster;
    private AlertDialog alertDialog;
    private ArrayList<String> arrayListSiteNames;
    int danger_sign_length = 0;
    /**
     * Due date in the stored "yyyy-MM-dd" form that an update writes. It is set from a row's raw
     * date on edit, or from setDateSet after a pick.
     */
    private String strDueDate = "";
    /**
     * Request id passed to the activity's showDialog when the due-date field is tapped.
     */
    static final int DATE_DIALOG_ID = 1;
    private int year;
    private int month;
    private int day;
    Dialog dialog = null;
    EditText editDueDate;
    /**
     * Dialog inputs saved just before the date picker opens, so that setDateSet can rebuild the
     * dialog with them. siteTitle holds the session id.
     */
    String siteSession = "", siteName = "", siteTitle = "";
    /**
     * Static, so the last date set is shared by every adapter instance.
     */
    public static String  dateSet;

    public UpcomingAdapter(Activity context, int layout, Cursor cursor, String[] from, int[] to, int flag) {
        super(context, layout, cursor, from, to, flag);
        this.layout = layout;
        this.context = context;
        inflater = LayoutInflater.from(context);
        strDueDate = "";

    }

    /**
     * Expects "year/month/day", for example "Y/4/D", which gives month 4. month is used as
     * zero-based: it is written as 4 + 1 = "05" and it indexes DBAdapter.hmstr directly. If mydb
     * is still null, the failed lookup is caught and isSession stays false.
     */
    public void setDateSet(String dateSet) {
        UpcomingAdapter.dateSet = dateSet;
        String[] splitDate = UpcomingAdapter.dateSet.split("/");
        day = Integer.parseInt(splitDate[2]);
        month = Integer.parseInt(splitDate[1]);
        year = Integer.parseInt(splitDate[0]);
        boolean isSession = false;
        try {
            String date = String.format("%04d-%02d-%02d", year, month + 1, day);
            isSession = mydb.isSessionExistsOnThisDate(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isSession)
        {
            // The old dialog is dismissed in both branches, so only the reopened one stays on
            // screen.
            dismissDialog();
            Toast.makeText(context, context.getResources().getString(R.string.session_already_exists), Toast.LENGTH_SHORT).show();
        }
        else
        {
            dismissDialog();
            strDueDate = String.format("%04d-%02d-%02d", year, month + 1, day);
            // The reopened dialog shows day-name-year and passes siteTitle as the id, so the same
            // session row is still the target.
            showDialogs(context, siteSession, siteName, String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year), "Update Session", siteTitle);
        }
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View v, Context context, Cursor c) {
        // Both bindView and newView fill the row through setViews, so recycled and new rows are
        // populated the same way.
        setViews(c.getPosition(), v, c);

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View convertView = null;
        convertView = inflater.inflate(layout, parent, false);
        setViews(cursor.getPosition(), convertView, cursor);
        return convertView;
    }

    private String getValueFromCursor(Cursor cursor, String columnName) {
        PrintLogClass.printLogE("Value PNC", columnName);
        // Both SQL NULL and the literal text "null" become "". For example, a missing mother_count
        // shows as an empty field.
        return cursor.getString(cursor.getColumnIndex(columnName)) != null && !cursor.getString(cursor.getColumnIndex(columnName)).equals("null") ? cursor.getString(cursor.getColumnIndex(columnName)) : "";
    }


    private void setViews(final int position, View convertView, Cursor cursor) {
        final TextView textView_heading_date = (TextView) convertView.findViewById(R.id.textView_heading_date);
        final TextView textSession = (TextView) convertView.findViewById(R.id.textSession);
        final TextView textSiteName = (TextView) convertView.findViewById(R.id.textSiteName);
        final TextView textDueDate = (TextView) convertView.findViewById(R.id.textDueDate);
        final TextView textNoItemSession = (TextView) convertView.findViewById(R.id.textNoItemSession);
        final TextView textWomanCount = (TextView) convertView.findViewById(R.id.textWomanCount);
        TextView textChildCount = (TextView) convertView.findViewById(R.id.textChildCount);

        ImageView imageEdit = (ImageView) convertView.findViewById(R.id.imageEdit);
        // The hidden-purpose textNoItemSession carries the row's _id, which later becomes the id
        // passed to every update.
        textNoItemSession.setText(getValueFromCursor(cursor, "_id"));
        textSession.setText(getValueFromCursor(cursor, "session_name"));
        textSiteName.setText(getValueFromCursor(cursor, "session_place"));
        // textDueDate shows the formatted date, while textView_heading_date below keeps the raw
        // stored value for updates.
        textDueDate.setText(DBAdapter.strtodate(getValueFromCursor(cursor, "session_due_date")));
        textWomanCount.setText(getValueFromCursor(cursor, "mother_count"));
        textChildCount.setText(getValueFromCursor(cursor, "child_count"));
        textView_heading_date.setText(getValueFromCursor(cursor, "session_due_date"));
        imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Seeds strDueDate with the raw stored date, so an update made without picking a
                // new date writes the row's existing date back.
                strDueDate = textView_heading_date.getText().toString();
                showDialogs(context, textSession.getText().toString(), textSiteName.getText().toString(), textDueDate.getText().toString(), "Update Session", textNoItemSession.getText().toString());
            }
        });

    }

    public void showDialogs(final Activity context, final String session, final String siteNameValue, final String dueDate, final String title, final String id) {
        // mydb is assigned here, and every later database call in the adapter depends on it.
        this.mydb = DBAdapter.getInstance(context);
        // An empty code is not "all", so the village query runs. The result is keyed by name in
        // query order, and a duplicate name keeps the last code.
        final ArrayList<VillagePojo> villagePojos = getAllVillageListBySubCenterCode("");
        siteNameHashMaster = new LinkedHashMap<>();
        for (VillagePojo villagePojo : villagePojos) {
            siteNameHashMaster.put(villagePojo.getVillageName(), villagePojo.getVillageCode());

        }

        dialog = new Dialog(context);
        dialog.setCancelable(false);

        dialog.setTitle(title);

        LayoutInflater tempInflater = context.getLayoutInflater();
        View customView = tempInflater.inflate(R.layout.update_session, null);
        final TextView textTitleNewSession = (TextView) customView.findViewById(R.id.textTitleNewSession);
        this.editDueDate = (EditText) customView.findViewById(R.id.editDueDate);
        final EditText editSession = (EditText) customView.findViewById(R.id.editSession);
        final EditText spinnerSiteName = (EditText) customView.findViewById(R.id.spinnerSiteName);
        spinnerSiteName.setText("Select");
        editDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current entries are stored in fields because the picker result arrives later
                // through setDateSet, which reopens the dialog from them.
                siteSession = editSession.getText().toString();
                siteName = spinnerSiteName.getText().toString();
                siteTitle = id;
                context.showDialog(DATE_DIALOG_ID);


            }
        });
        spinnerSiteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showSiteNamePicker(spinnerSiteName, spinnerSiteName.getText().toString());
            }
        });
        final Button btnCancel = (Button) customView.findViewById(R.id.btnCancelSession);
        final Button btnUpdate = (Button) customView.findViewById(R.id.btnUpdateSession);
        final Button btnCompleted = (Button) customView.findViewById(R.id.btnCompletedSession);
        final Button btnDelete = (Button) customView.findViewById(R.id.btnDeleteSession);

        // Resets year, month and day to today. This leaves strDueDate untouched.
        setCurrentDateOnView();
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order (name, site, then date), and the first failure shows its
                // message and leaves the dialog open.
                if (editSession.getText().toString().equals("")) {
                    Toast.makeText(context, R.string.Please_fill_session_name, Toast.LENGTH_LONG).show();
                    return;
                } else if (spinnerSiteName.getText().toString().equals("Select")) {
                    Toast.makeText(context, R.string.Please_select_site_name, Toast.LENGTH_LONG).show();
                    return;

                } else if (editDueDate.getText().toString().equals("")) {
                    Toast.makeText(context, R.string.Please_select_date_for_session, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // If no date was picked through setDateSet, strDueDate holds the row's stored
                    // due date. Status "1" is written on update.
                    mydb.updateVhndSession(id, editSession.getText().toString(), spinnerSiteName.getText().toString(), strDueDate, "1");
                    Toast.makeText(context, R.string.Session_updated_successfully, Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    // The list is rebuilt through a new VHND instance after each write so that the
                    // row's change is shown.
                    new VHND().setUpcomingList(context, 1);

                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        btnCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Completion writes status "2". Update writes "1" and delete writes "3", all
                // through the id held in the hidden view.
                mydb.updateVhndSessionCompleted(id, "2");

                Toast.makeText(context, R.string.Session_completed_successfully, Toast.LENGTH_LONG).show();
                dialog.dismiss();
                new VHND().setUpcomingList(context, 1);
                dialog.dismiss();

            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydb.updateVhndSessionCompleted(id, "3");
                Toast.makeText(context, R.string.Session_deleted_successfully, Toast.LENGTH_LONG).show();
                dialog.dismiss();
                new VHND().setUpcomingList(context, 1);

            }
        });
        textTitleNewSession.setText("");
        textTitleNewSession.setVisibility(View.GONE);
        // The fields are filled after the listeners are attached. This replaces the placeholder
        // "Select" with the row's site names.
        editDueDate.setText(dueDate);
        editSession.setText(session);
        spinnerSiteName.setText(siteNameValue);
        dialog.setContentView(customView);
        dialog.show();


    }

    /**
     * dialog is set to null after dismissal, so a second call does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }


    private void showSiteNamePicker(final EditText spinnerSiteName, String shownSiteNames) {
        // Resets the counter for this picker. setCheckedSiteNames increments it on every click for
        // each checked entry, so the value accumulates across clicks.
        danger_sign_length = 0;
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Select Site Name");
        builder.setCancelable(false);
        try {


            arrayListSiteNames = new ArrayList<>();

            // The choice order follows the map's insertion order, which is the village query
            // order.
            for (String mapKey : siteNameHashMaster.keySet()) {
                arrayListSiteNames.add(mapKey);
            }


            final boolean selected[];
            selected = new boolean[arrayListSiteNames.size()];
            // Each comma-separated name found in the list is checked. An unknown name makes indexOf
            // return -1 and is left unchecked.
            String siteNames[] = shownSiteNames.split(",");
            if (!shownSiteNames.equalsIgnoreCase("Select")) {
                for (int i = 0; i < siteNames.length; i++) {

                    int index = arrayListSiteNames.indexOf(siteNames[i]);
                    if (index >= 0) {
                        selected[index] = true;
                    }
                }
            }


            // AlertDialog updates the selected array in place as items are toggled, so
            // setCheckedSiteNames reads the current checks from it.
            builder.setMultiChoiceItems(arrayListSiteNames.toArray(new String[arrayListSiteNames.size()]), selected, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    setCheckedSiteNames(which);
                }

                // Rebuilds the comma-joined names from every checked entry, ignoring which. For
                // example, with entries 0 and 2 checked as A and C, the field shows "A,C". With
                // none checked, it shows "Select", which the update check rejects.
                private void setCheckedSiteNames(int which) {
                    String strSiteName = "", strSiteCode = "";

                    for (int j = 0; j < selected.length; j++) {
                        if (selected[j]) {
                            danger_sign_length++;
                            if (strSiteName.equals("")) {
                                strSiteCode = siteNameHashMaster.get(arrayListSiteNames.get(j));
                                strSiteName = arrayListSiteNames.get(j);
                            } else {
                                // Codes are appended with no separator between them.
                                strSiteCode = strSiteCode + (siteNameHashMaster.get(arrayListSiteNames.get(j)));
                                strSiteName = strSiteName + "," + arrayListSiteNames.get(j);
                            }

                        }

                        PrintLogClass.printLogE("Site Names Codes", strSiteName + " - " + strSiteCode);
                        // The field text is rewritten on every loop pass, so after the loop it
                        // holds the result for all checked entries.
                        if (strSiteName.equals("")) {
                            spinnerSiteName.setText("Select");
                            strSiteCode = "";
                        } else {
                            spinnerSiteName.setText(strSiteName);
                        }
                    }

                }
            }).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                }
            });
            alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }




    }

    public void setCurrentDateOnView() {

        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches the month + 1 used when formatting.
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * Passing "all" (in any case) returns one "All" entry without touching the database. Any other
     * code queries villages, and an empty result gives an empty list.
     */
    public ArrayList<VillagePojo> getAllVillageListBySubCenterCode(String subCenterCode) {

        ArrayList<VillagePojo> villagePojos = new ArrayList<>();

        if (!subCenterCode.equalsIgnoreCase("all")) {
            Cursor cursorRecord = mydb.getSelectVillageNewVillageDets2(subCenterCode);
            if (cursorRecord.moveToFirst()) {
                do {
                    VillagePojo villagePojo = new VillagePojo();
                    villagePojo.setVillageName(cursorRecord.getString(cursorRecord.getColumnIndex("village_name")));
                    villagePojo.setVillageCode(cursorRecord.getString(cursorRecord.getColumnIndex("village_code")));
                    villagePojos.add(villagePojo);

                } while (cursorRecord.moveToNext());

            }
            // The cursor is closed on both the empty and the non-empty path before the list is
            // returned.
            cursorRecord.close();

        } else {


            VillagePojo villagePojo = new VillagePojo();
            villagePojo.setVillageName("All");
            villagePojo.setVillageCode("All");
            villagePojos.add(villagePojo);
        }
        return villagePojos;
    }


}
