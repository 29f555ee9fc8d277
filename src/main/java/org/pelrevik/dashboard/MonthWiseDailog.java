/*
 * Builds a bottom sheet that lists each village returned by DBAdapter for village_Code, then a
 * "Direct Entry" row with village code "0". Each row shows two counts and their percentage, bound
 * through an AnmDashBoardAdapter. initParam saves thirteen strings and the indicator number into
 * the fragment arguments; onCreateDialog reads them back, falls back to the app database when no
 * helper is set, builds the sheet and calls bindCriticalIndicatorList. That method sets the column
 * headers and picks one of two builders: indicators 1 to 5 count rows of a registered query and a
 * reported query, while indicator 6 divides a date-ranged count by a per-village estimate from
 * AllConstants. Both builders fill records and the village list in the same order, so entry i of
 * each describes the same village.
 */
package org.pelrevik.dashboard;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.pelrevik.eanmapp.AllConstants;
import org.pelrevik.eanmapp.CustomBottomDialog;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Bottom-sheet that shows, per village plus a trailing "Direct Entry" row, a registered count, a
 * reported count and their percentage for one indicator. initParam must be called before the
 * dialog is shown; it keeps its values in the arguments, so a recreated sheet shows the same list.
 */
public class MonthWiseDailog extends DialogFragment {


    Dialog dialog;
    TextView textView_heading;
    ImageView btnCancel, btnDownload;
    AppCompatActivity activity;
    /**
     * Only the codes, dates and query parts saved to the arguments survive recreation; activity,
     * helper and locationListVillageWise come from initParam alone.
     */
    String village_Code, ashaCode, subCenterCode, financialYear, sDate, eDate;
    String villageName = "All";
    DBAdapter helper;
    /**
     * These are static, so each sheet built overwrites them with its own views, and the last one
     * created is what other code sees through them.
     */
    public static ListView lv_villages;
    public static TextView tv_head_2, tv_head_3, tv_head_4, tv_head_5, tv_head_6;
    private ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise = new ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>>();

    /**
     * Filled by one of the two village builders and passed to the adapter; it is cleared at the
     * start of each build so a rebuild does not append duplicate rows.
     */
    ArrayList<RecordsListItem> records = new ArrayList<>();

    int whichIndicator;
    private String tableName;
    private String selection;
    private String queryCondition;
    private String registeredTableName;
    private String registeredSelection;
    private String registeredSelectionQuery;
    private String headerTitle;


    public void initParam(AppCompatActivity activity, DBAdapter helper,
                          ArrayList<HashMap<String, ArrayList<HashMap<String, String>>>> locationListVillageWise,
                          String subCenterCode, String village_Code, String ashaCode, String financialYear, String sDate, String eDate,
                          int whichIndicator, String tableName, String selection, String queryCondition,
                          String registeredTableName, String registeredSelection, String registeredSelectionQuery, String headerTitle) {
        this.activity = activity;
        this.helper = helper;
        this.locationListVillageWise = locationListVillageWise;
        this.subCenterCode = subCenterCode;
        this.ashaCode = ashaCode;
        this.village_Code = village_Code;
        this.financialYear = financialYear;
        this.sDate = sDate;
        this.eDate = eDate;
        this.whichIndicator = whichIndicator;
        records = new ArrayList<>();
        this.tableName = tableName;
        this.selection = selection;
        this.queryCondition = queryCondition;
        this.registeredTableName = registeredTableName;
        this.registeredSelection = registeredSelection;
        this.registeredSelectionQuery = registeredSelectionQuery;
        this.headerTitle = headerTitle;
        Bundle args = new Bundle();
        // This order fixes the indices onCreateDialog reads, from 0 for subCenterCode through 12
        // for headerTitle; adding or moving a value means changing both places together.
        args.putStringArray("params", new String[] {subCenterCode, village_Code, ashaCode, financialYear, sDate, eDate, tableName,
                selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery, headerTitle});
        args.putInt("whichIndicator", whichIndicator);
        setArguments(args);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every field is reloaded from the arguments rather than kept from initParam, so a sheet
        // recreated by the fragment manager rebuilds the same query.
        String[] params = getArguments().getStringArray("params");
        subCenterCode = params[0];
        village_Code = params[1];
        ashaCode = params[2];
        financialYear = params[3];
        sDate = params[4];
        eDate = params[5];
        tableName = params[6];
        selection = params[7];
        queryCondition = params[8];
        registeredTableName = params[9];
        registeredSelection = params[10];
        registeredSelectionQuery = params[11];
        headerTitle = params[12];
        whichIndicator = getArguments().getInt("whichIndicator");
        // A recreated sheet has no helper from initParam: it uses the app's database.
        if (helper == null) {
            helper = DBAdapter.getInstance(getActivity());
        }

        // The sheet is 78% of the screen height, for example 1560 pixels on a 2000-pixel display.
        dialog = new CustomBottomDialog(R.layout.critical_indicator_list_screen, (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.78f), getActivity());
        textView_heading = dialog.findViewById(R.id.textView_heading);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnDownload = dialog.findViewById(R.id.btnDownload);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The download button is hidden in this sheet, so nothing here exports to PDF.
        btnDownload.setVisibility(View.GONE);

        bindCriticalIndicatorList(whichIndicator);
        return dialog;
    }

    /**
     * Looks up the header and list views, then for indicators 1 to 6 sets the headers, builds the
     * rows and attaches an adapter. Any other value matches no case, leaving the headers as the
     * layout defines them and no adapter on the list.
     */
    private void bindCriticalIndicatorList(int whichIndicator) {
        tv_head_2 = dialog.findViewById(R.id.tv_head_2);
        tv_head_3 = dialog.findViewById(R.id.tv_head_3);
        tv_head_4 = dialog.findViewById(R.id.tv_head_4);
        tv_head_5 = dialog.findViewById(R.id.tv_head_5);
        tv_head_6 = dialog.findViewById(R.id.tv_head_6);
        lv_villages = dialog.findViewById(R.id.lv_villages);
        List<VillagePojo> villageList;
        // Cases 1 to 5 differ only in the indicator number passed to the adapter; case 6 relabels
        // the columns and uses the estimate-based builder.
        switch (whichIndicator) {
            case 1:
                // Any exception while counting or binding is printed and swallowed, so the sheet
                // still opens, possibly with no adapter on the list.
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    villageList = new ArrayList<>();
                    // The builder adds to and returns the same list it is given, and it also sets
                    // textView_heading to headerTitle, which is why the adapter call below reads
                    // headerTitle from the heading.
                    villageList = getAllVillageListBySubCenterCode(helper, villageList);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageList, 1, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery, "EC"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    villageList = new ArrayList<>();
                    villageList = getAllVillageListBySubCenterCode(helper, villageList);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageList, 2, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery, "EC"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    villageList = new ArrayList<>();
                    villageList = getAllVillageListBySubCenterCode(helper, villageList);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageList, 3, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery, "EC"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    villageList = new ArrayList<>();
                    villageList = getAllVillageListBySubCenterCode(helper, villageList);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageList, 4, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery, "EC"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 5:
                try {
                    tv_head_3.setText("Registered");
                    tv_head_4.setText("Reported");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    villageList = new ArrayList<>();
                    villageList = getAllVillageListBySubCenterCode(helper, villageList);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageList, 5, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery, "EC"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 6:
                try {
                    // For this indicator the third column holds the estimate and the fourth the
                    // date-ranged count, matching how the estimate builder fills each record.
                    tv_head_3.setText("Estimated EC");
                    tv_head_4.setText("Registered");
                    tv_head_5.setText("(%) Percentage");
                    tv_head_6.setVisibility(View.GONE);
                    villageList = new ArrayList<>();
                    villageList = getAllVillageListBySubCenterCodeForEstimated(helper, villageList);
                    lv_villages.setAdapter(new AnmDashBoardAdapter((AppCompatActivity) getActivity(), records, villageList, 6, textView_heading.getText().toString(), tableName, selection, queryCondition, registeredTableName, registeredSelection, registeredSelectionQuery, "EC"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * For each village it counts the rows of two getTotalCountFromQuery queries, both scoped to
     * the sub-center, village, asha code and financial year. The registered query gives the
     * denominator and the main query the numerator. The percentage uses integer division with a
     * divisor of at least 1, so 7 reported of 20 registered gives 700 / 20 = 35, and 3 reported
     * with 0 registered gives 300.
     */
    public List<VillagePojo> getAllVillageListBySubCenterCode(DBAdapter helper, List<VillagePojo> villageList) {
        textView_heading.setText(headerTitle);
        tv_head_2.setText(getResources().getString(R.string.lb_dashboard_village));
        VillagePojo pojo;
        Cursor c;
        String village_name;
        String village_code;
        // Only records is cleared here; the caller supplies an empty villageList each time.
        records.clear();
        c = helper.getVillagesNewList(village_Code);
        while (c.moveToNext()) {
            pojo = new VillagePojo();
            village_name = c.getString(c.getColumnIndex("village_name"));
            village_code = c.getString(c.getColumnIndex("village_code"));
            pojo.setVillageCode(village_code);
            pojo.setVillageName(village_name);
            villageList.add(pojo);
            // Only the row count of each cursor is used, and each cursor is closed right after it
            // is counted.
            Cursor c_registered = helper.getTotalCountFromQuery(subCenterCode, village_code, ashaCode, financialYear, registeredTableName, registeredSelection, registeredSelectionQuery, "child");
            int registered = c_registered.getCount();
            c_registered.close();

            Cursor temp_cursor = helper.getTotalCountFromQuery(subCenterCode, village_code, ashaCode, financialYear, tableName, selection, queryCondition, "child");
            int reported = temp_cursor.getCount();
            temp_cursor.close();
            // Integer division truncates, so 1 reported of 3 registered gives 33.
            int percentage = (reported * 100) / (registered == 0 ? 1 : registered);

            records.add(new RecordsListItem(
                    "",
                    village_name,
                    registered + "",
                    reported + "",
                    percentage + "",
                    "",
                    financialYear,
                    sDate,
                    eDate,
                    subCenterCode,
                    village_code,
                    ashaCode
            ));

        }
        // The village cursor is closed before the extra row is built. "Direct Entry" passes
        // village code "0" to both queries, so it counts entries stored under that code.
        c.close();
        pojo = new VillagePojo();
        pojo.setVillageCode("" + 0);
        pojo.setVillageName("Direct Entry");
        villageList.add(pojo);

            Cursor c_registered = helper.getTotalCountFromQuery(subCenterCode, "" + 0, ashaCode, financialYear, registeredTableName, registeredSelection, registeredSelectionQuery, "child");
            int registered = c_registered.getCount();
            c_registered.close();

            Cursor temp_cursor = helper.getTotalCountFromQuery(subCenterCode, "" + 0, ashaCode, financialYear, tableName, selection, queryCondition, "child");
            int reported = temp_cursor.getCount();
            temp_cursor.close();
            int percentage = (reported * 100) / (registered == 0 ? 1 : registered);

            records.add(new RecordsListItem(
                    "",
                    "Direct Entry",
                    registered + "",
                    reported + "",
                    percentage + "",
                    "",
                    financialYear,
                    sDate,
                    eDate,
                    subCenterCode,
                    "" + 0,
                    ashaCode
            ));

        return villageList;
    }

    /**
     * Builds the same rows for the estimate indicator, with two differences. The fourth column
     * comes from getTotalCountFromQuerys over the sDate to eDate range with the main table and
     * selection. The third column is an estimate taken by row position from AllConstants:
     * estimatedEcCounts when whichIndicator is 6, estimatedPwCounts when it is 7, and 0 otherwise.
     * The percentage is that count over the estimate, so 12 against an estimate of 40 gives 1200 /
     * 40 = 30.
     */
    public List<VillagePojo> getAllVillageListBySubCenterCodeForEstimated(DBAdapter helper, List<VillagePojo> villageList) {
        textView_heading.setText(headerTitle);
        tv_head_2.setText(getResources().getString(R.string.lb_dashboard_village));
        records.clear();
        VillagePojo pojo;
        Cursor c;
        String village_name;
        String village_code;
        int registered;
        int registered_normal;
        c = helper.getVillagesNewList(village_Code);
        // This is the position in the village cursor and the index into the estimate lists; it
        // must advance once per row so each village gets the estimate stored at its own position.
        int count = 0;
        while (c.moveToNext()) {
            pojo = new VillagePojo();
            village_name = c.getString(c.getColumnIndex("village_name"));
            village_code = c.getString(c.getColumnIndex("village_code"));
            pojo.setVillageCode(village_code);
            pojo.setVillageName(village_name);
            villageList.add(pojo);
            Cursor c_registered = helper.getTotalCountFromQuerys(subCenterCode, village_code, ashaCode, sDate, eDate, tableName, selection, queryCondition);
            registered_normal = c_registered.getCount();
            c_registered.close();
            try {
                // An empty list, an indicator other than 6, or any exception from the lookup
                // leaves the estimate at 0, and the percentage then divides by 1.
                if (AllConstants.estimatedEcCounts.size() != 0 && whichIndicator == 6) {
                    registered = AllConstants.estimatedEcCounts.get(count);
                } else {
                    registered = 0;
                }
            } catch (Exception e) {
                registered = 0;
                e.printStackTrace();
            }
            try {
                // When whichIndicator is 7 this replaces the value from the block above, which set
                // 0 for any indicator other than 6.
                if (AllConstants.estimatedPwCounts.size() != 0 && whichIndicator == 7) {
                    registered = AllConstants.estimatedPwCounts.get(count);
                }
            } catch (Exception e) {
                registered = 0;
                e.printStackTrace();
            }
            int percentage = (registered_normal * 100) / (registered != 0 ? registered : 1);

            records.add(new RecordsListItem(
                    "",
                    village_name,
                    registered + "",
                    registered_normal + "",
                    percentage + "",
                    "",
                    financialYear,
                    sDate,
                    eDate,
                    subCenterCode,
                    village_code,
                    ashaCode
            ));
            count++;
        }
        c.close();
        pojo = new VillagePojo();
        pojo.setVillageCode("" + 0);
        pojo.setVillageName("Direct Entry");
        villageList.add(pojo);

        // After the loop, count equals the number of villages, so Direct Entry takes the estimate
        // after the last village: with three villages it reads position 3.
        Cursor c_registered = helper.getTotalCountFromQuerys(subCenterCode, "" + 0, ashaCode, sDate, eDate, tableName, selection, queryCondition);
        registered_normal = c_registered.getCount();
        c_registered.close();
        try {
            if (AllConstants.estimatedEcCounts.size() != 0 && whichIndicator == 6) {
                registered = AllConstants.estimatedEcCounts.get(count);
            } else {
                registered = 0;
            }
        } catch (Exception e) {
            registered = 0;
            e.printStackTrace();
        }
        try {
            if (AllConstants.estimatedPwCounts.size() != 0 && whichIndicator == 7) {
                registered = AllConstants.estimatedPwCounts.get(count);
            }
        } catch (Exception e) {
            registered = 0;
            e.printStackTrace();
        }
        int percentage = (registered_normal * 100) / (registered != 0 ? registered : 1);

        records.add(new RecordsListItem(
                "",
                "Direct Entry",
                registered + "",
                registered_normal + "",
                percentage + "",
                "",
                financialYear,
                sDate,
                eDate,
                subCenterCode,
                "" + 0,
                ashaCode
        ));

        return villageList;
    }
}
