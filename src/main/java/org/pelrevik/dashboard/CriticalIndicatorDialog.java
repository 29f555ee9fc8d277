/*
 * Shows a bottom-sheet dialog that lists, for one chosen indicator, two counts per village read
 * through DBAdapter and their ratio as a whole-number percentage. A caller first passes every
 * setting to initParam. onCreateDialog then builds the sheet, wires the cancel button, hides the
 * download button and calls bindCriticalIndicatorList. That method picks the header labels by
 * indicator number, fills the shared records list through one of the two village methods, and
 * hands those rows, the village list and the query parts to AnmDashBoardAdapter. Both village
 * methods walk the village cursor, count numerator rows per village, take the denominator from a
 * second query or from the AllConstants estimate lists, and end with a Direct Entry row whose
 * village code is "0".
 */
package org.pelrevik.dashboard;

import static org.pelrevik.eanmapp.DBAdapter.countAndClose;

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
 * All configuration lives in plain fields set by initParam. An instance on which initParam never
 * ran keeps whichIndicator at its default 0, so the switch in bindCriticalIndicatorList matches no
 * case: the sheet opens with the layout's own header texts and no adapter on the list.
 */
public class CriticalIndicatorDialog extends DialogFragment {
    AppCompatActivity activity ;
    /**
     * Database access for the village cursor and for every count query. If it is null when a case
     * runs, the first call on it throws inside that case's try. The exception is printed and the
     * list gets no adapter.
     */
    DBAdapter helper ;
    /**
     * Both views are looked up from the dialog in onCreateDialog. btnCancel is used there without
     * a null check and outside any try, so its id must exist among the dialog's views.
     */
    ImageView btnCancel, btnDownload ;
    /**
     * The CustomBottomDialog built in onCreateDialog. Every view lookup in this class goes through
     * it, so bindCriticalIndicatorList and the village methods only work after onCreateDialog has
     * assigned it.
     */
    Dialog dialog ;
    /**
     * initParam replaces this initial empty list with the caller's own list object, by plain
     * reference assignment, so later changes made by the caller to that list are visible through
     * this field.
     */
    private ArrayList<HashMap<String, ArrayList<HashMap<String,String>>>> locationListVillageWise = new ArrayList<>();
    /**
     * subCenterCode, ashaCode and financialYear go unchanged into every count query and into every
     * row. village_Code is only used to fetch the village cursor; each row's queries use the
     * village code read from that cursor instead.
     */
    String subCenterCode, village_Code, ashaCode, financialYear ;
    /**
     * tableName, selection and queryCondition feed the numerator count for every row in both
     * village methods. headerTitle is written into textView_heading by the village methods and
     * reaches the adapter from there as its title argument.
     */
    private String queryCondition, tableName, selection, registeredTableName, registeredSelection, registeredSelectionQuery
            , headerTitle;
    /**
     * Passed as the last argument to every count query and to the adapter, unchanged for all rows.
     */
    private String section;
    /**
     * Static, so one copy is shared by every instance and can be reached through the class. Each
     * run of bindCriticalIndicatorList points these fields at the views of the dialog being built,
     * so after a second dialog is created they refer to that newer dialog's views.
     */
    public static TextView tv_head_2, tv_head_3, tv_head_4 , tv_head_5, tv_head_6 ;
    public static ListView lv_villages ;
    /**
     * The village methods set this view's text to headerTitle, and each case then reads it back as
     * the title passed to the adapter. That read must come after the village method call, or the
     * adapter would get the layout's original text.
     */
    TextView textView_heading ;
    /**
     * Rows shown in the list: one per village, followed by the Direct Entry row. initParam creates
     * it empty, each village method clears and refills it, and the same list object is handed to
     * the adapter.
     */
    ArrayList<RecordsListItem> records ;

    /**
     * Selects the switch case in bindCriticalIndicatorList. Values 1 to 56 have cases; any other
     * value leaves the list without an adapter. Inside the estimate method, 6 selects
     * estimatedEcCounts and 7 selects estimatedPwCounts.
     */
    int whichIndicator ;
    /**
     * Starts as "All". Both village methods declare a local villageName that hides this field, so
     * building the rows never changes it.
     */
    String villageName = "All" ;

    /**
     * Must be called on an instance before it is shown. onCreateDialog reads helper and
     * whichIndicator, and the village methods read the query parts and records. None of these
     * values go into the fragment's arguments or saved state, so they exist only on the instance
     * that received this call. registeredTableName, registeredSelection and
     * registeredQueryCondition form the denominator query. tableName, selection and queryCondition
     * form the numerator query.
     */
    public void initParam(AppCompatActivity activity, DBAdapter helper, ArrayList<HashMap<String,
            ArrayList<HashMap<String,String>>>> locationList, String subCenterCode, String village_Code, String ashaCode,
                          String financialYear, int whichIndicator, String tableName, String selection,
                          String queryCondition, String registeredTableName, String registeredSelection,
                          String registeredQueryCondition, String headerTitle, String section)
    {
        this.activity = activity ;
        this.helper = helper ;
        // A plain reference assignment: no copy is made, and the empty list created at the field
        // declaration is dropped.
        this.locationListVillageWise = locationList ;
        this.subCenterCode = subCenterCode ;
        this.ashaCode = ashaCode ;
        this.village_Code = village_Code ;
        this.financialYear = financialYear ;
        this.whichIndicator = whichIndicator ;
        // A new empty list on every call, so rows from an earlier configuration of the same
        // instance are not carried over. An adapter built earlier still holds the previous list
        // object.
        records = new ArrayList<>() ;
        this.tableName = tableName ;
        this.selection = selection ;
        this.queryCondition = queryCondition ;
        this.registeredTableName = registeredTableName ;
        this.registeredSelection = registeredSelection ;
        // The parameter registeredQueryCondition is stored under the name
        // registeredSelectionQuery. Every later use, in the count queries and in the adapter
        // arguments, reads that field name.
        this.registeredSelectionQuery = registeredQueryCondition ;
        this.headerTitle = headerTitle;
        this.section = section;
    }

    /**
     * Called by the fragment framework when the dialog is first needed. It builds the sheet, finds
     * the heading and the two buttons, and then fills the list synchronously through
     * bindCriticalIndicatorList. Every count query therefore runs on the main thread before this
     * method returns the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The sheet is 78% of the screen height in pixels, truncated to an int. A 2340 px tall
        // display gives 1825 px (1825.2 truncated), and a 2000 px display gives 1560 px.
        dialog = new CustomBottomDialog(R.layout.critical_indicator_list_screen, (int) (getActivity().getResources().getDisplayMetrics().heightPixels*0.78f), getActivity());
        textView_heading = dialog.findViewById(R.id.textView_heading);
        btnCancel = dialog.findViewById(R.id.btnCancel) ;
        btnDownload = dialog.findViewById(R.id.btnDownload) ;

        // Cancel only dismisses the dialog. Nothing is saved or reset, and records keeps its last
        // rows.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The download button is hidden for every indicator. Nothing in this class makes it
        // visible again or attaches a listener to it.
        btnDownload.setVisibility(View.GONE);

        // Must come after textView_heading is found, because the village methods write headerTitle
        // into it and the adapter reads it back. The argument is the field whichIndicator, which
        // the method's parameter of the same name then shadows.
        bindCriticalIndicatorList(whichIndicator) ;
        return dialog ;
    }

    /**
     * Finds the five header views and the list, then runs exactly one switch case. Each case
     * follows the same order: set the header labels, hide tv_head_6, build the rows with a village
     * method, and construct AnmDashBoardAdapter with the indicator number, the heading text, both
     * sets of query parts and section. The cases differ only in their labels and, for 6 and 7, in
     * which village method builds the rows. Each case has its own try, so an exception stops that
     * case after printing its stack trace, and any labels set before the failure remain.
     */
    private void bindCriticalIndicatorList(final int whichIndicator) {
        // Assigned to the static fields on every call, so the shared fields now point at this
        // dialog's views.
        tv_head_2 = dialog.findViewById(R.id.tv_head_2) ;
        tv_head_3 = dialog.findViewById(R.id.tv_head_3) ;
        tv_head_4 = dialog.findViewById(R.id.tv_head_4) ;
        tv_head_5 = dialog.findViewById(R.id.tv_head_5) ;
        tv_head_6 = dialog.findViewById(R.id.tv_head_6) ;
        // The adapter is set on this list at the end of the chosen case. If that step is not
        // reached, the list shows nothing.
        lv_villages = dialog.findViewById(R.id.lv_villages) ;

        // Cases cover 1 to 56 and there is no default branch. Any other number leaves the headers
        // as the layout defines them and sets no adapter.
        switch(whichIndicator) {
            case 1 : {
                try {
                    // Cases 1 to 5, 8 to 10 and 40 to 56 all use this same trio of labels:
                    // R.string.registered, R.string.reported, and "(%) " followed by
                    // R.string.percentage.
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    // Each of the 56 cases hides tv_head_6, and nothing in this class shows it
                    // again.
                    tv_head_6.setVisibility(View.GONE);
                    // A fresh list for each call, because the village methods append to it without
                    // clearing it first. The list they return is this same object.
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    // Must run before the adapter is built. It fills records and sets
                    // textView_heading to headerTitle, and the next statement passes both of them
                    // on.
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);

                    // The literal 1 equals whichIndicator in this case. Each case passes its own
                    // number, so the adapter receives the same value the switch tested.
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 1,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    // Any exception in this case is printed and swallowed, for example a failed
                    // query or a village column missing from the cursor. The dialog still opens
                    // with whatever labels were set and no adapter on the list.
                    e.printStackTrace();
                }
                break;
            }
            case 2 : {
                // Matches case 1 except for the number passed to the adapter. Any difference in
                // what the list shows for indicator 2 comes from the query parts supplied through
                // initParam and from that number.
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);

                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 2,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    // The try also covers the label calls, so a failing resource or context call
                    // is printed here before any row is built.
                    e.printStackTrace();
                }
                break;
            }
            case 3 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);

                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 3,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);

                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 4,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 5,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Column 3 gets the fixed text "Estimated EC" rather than a string resource, so it
            // does not follow the app's language. R.string.registered moves to column 4, where the
            // other cases put R.string.reported.
            case 6 : {
                try {
                    tv_head_3.setText("Estimated EC");
                    tv_head_4.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    // Uses the estimate variant. The row totals come from
                    // AllConstants.estimatedEcCounts by village position instead of from the
                    // registered query, and the registered table, selection and condition are
                    // never read for the rows, although they are still passed to the adapter.
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCodeForEstimated(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 6,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    // Lookups in the estimate lists are caught inside the estimate method itself.
                    // This catch only sees failures elsewhere, such as the village cursor, the
                    // numerator query or the adapter constructor.
                    e.printStackTrace();
                }
                break;
            }
            case 7 : {
                try {
                    // Same as case 6 but labelled "Estimated PW". Because whichIndicator is 7
                    // here, the estimate method reads estimatedPwCounts instead of
                    // estimatedEcCounts.
                    tv_head_3.setText("Estimated PW");
                    tv_head_4.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCodeForEstimated(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 7,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Cases 8 to 10 return to the generic labels and the non-estimate row builder. Cases 6
            // and 7, just before this one, are the only cases that use estimated totals.
            case 8 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 8,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 9 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 9,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 10 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 10,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11 : {
                try {
                    // From this case on, most labels come from the fragment's getResources()
                    // rather than getContext().getResources(). Both forms need the fragment to be
                    // attached, which holds while onCreateDialog runs. In cases 11 to 25 and 27 to
                    // 39, column 5 reads "% of " followed by the column 4 label.
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Early_initiation_of_breast));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Early_initiation_of_breast));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 11,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    // getResources() throws IllegalStateException when the fragment is not
                    // attached. That failure would also end up here, with no rows shown.
                    e.printStackTrace();
                }
                break;
            }
            case 12 : {
                try {
                    // Cases 12 to 19 share R.string.lb_dkf_trec for column 3 and differ only in
                    // the column 4 label and the number passed on.
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number));
                    tv_head_5.setText("% of " + getResources().getString(R.string.EC_Registered_with_Aadhar_Enrolment_number));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 12,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13 : {
                try {
                    // The label R.string.lb_dashboard_56 only changes the header text. The numbers
                    // in the rows still come from tableName, selection and queryCondition as set
                    // in initParam.
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.lb_dashboard_56));
                    tv_head_5.setText("% of " + getResources().getString(R.string.lb_dashboard_56));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 13,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 14 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_with_no_Children));
                    tv_head_5.setText("% of " +getResources().getString(R.string.EC_with_no_Children));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 14,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 15 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_with_one_living_Child));
                    tv_head_5.setText("% of " +getResources().getString(R.string.EC_with_one_living_Child));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 15,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 16 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.EC_with_2_or_more_living_children));
                    tv_head_5.setText("% of " +getResources().getString(R.string.EC_with_2_or_more_living_children));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 16,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 17 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.usage_of_contraceptive));
                    tv_head_5.setText("% of " +getResources().getString(R.string.usage_of_contraceptive));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 17,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 18 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_spacing_methods));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Usage_of_spacing_methods));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 18,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 19 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_trec));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_Emergency_methods));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Usage_of_Emergency_methods));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 19,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 20 : {
                try {
                    // Cases 20 and 21 switch column 3 from R.string.lb_dkf_trec back to
                    // R.string.lb_constants_4.
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_IUCD_methods));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Usage_of_IUCD_methods));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 20,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 21 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Usage_of_Post_Partum));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Usage_of_Post_Partum));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 21,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 22 : {
                try {
                    // Case 22 is the only case between 12 and 33 that uses R.string.lb_dkf_tcp for
                    // column 3.
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Newborns_who_were_visited));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Newborns_who_were_visited));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 22,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 23 : {
                try {
                    // Cases 23 to 32 share R.string.lb_dkf_tdr for column 3.
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dashboard_54));
                    tv_head_5.setText("% of " +getResources().getString(R.string.lb_dashboard_54));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 23,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 24 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Mothers_who_did_not_receive_any_PNC_service));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 24,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 25 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Full_ANC_Services_given_to_PW));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Full_ANC_Services_given_to_PW));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 25,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 26 : {
                try {
                    // Case 26 breaks the pattern of its neighbours. Column 4 uses the generic
                    // reported label through getContext(), and column 5 shows
                    // R.string.lb_dashboard_59 on its own, without the "% of " prefix.
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText(getResources().getString(R.string.lb_dashboard_59));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 26,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 27 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dcri_hrpwp));
                    tv_head_5.setText("% of " +getResources().getString(R.string.lb_dcri_hrpwp));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 27,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 28 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dcri_sapwp));
                    tv_head_5.setText("% of " +getResources().getString(R.string.lb_dcri_sapwp));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 28,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 29 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.lb_dcri_mdr));
                    tv_head_5.setText("% of " +getResources().getString(R.string.lb_dcri_mdr));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 29,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 30 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Total_Deliveries_reported));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Total_Deliveries_reported));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 30,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 31 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Total_Still_Births_reported));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Total_Still_Births_reported));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 31,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 32 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tdr));
                    tv_head_4.setText(getResources().getString(R.string.Preterm_Deliveries_Reported));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Preterm_Deliveries_Reported));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 32,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 33 : {
                try {
                    // R.string.lb_constants_4 heads column 3 here and in cases 11, 20 and 21, and
                    // in no other case.
                    tv_head_3.setText(getResources().getString(R.string.lb_constants_4));
                    tv_head_4.setText(getResources().getString(R.string.Institutional_Deliveries));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Institutional_Deliveries));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 33,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 34 : {
                try {
                    // Cases 34 to 39 share R.string.lb_dkf_tcp for column 3 with case 22. Only the
                    // column 4 label and the number differ between them.
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.C_Section_Deliveries_Reported));
                    tv_head_5.setText("% of " +getResources().getString(R.string.C_Section_Deliveries_Reported));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 34,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 35 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities));
                    tv_head_5.setText("% of " +getResources().getString(R.string.C_Section_Deliveries_Reported_in_public_sector_health_facilities));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 35,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 36 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities));
                    tv_head_5.setText("% of " +getResources().getString(R.string.C_Section_Deliveries_Reported_in_private_sector_health_facilities));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 36,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 37 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Deliveries_conducted_by_Skilled_Birth_Attendant));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 37,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 38 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Home_Delivery_Reported));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Home_Delivery_Reported));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 38,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 39 : {
                try {
                    tv_head_3.setText(getResources().getString(R.string.lb_dkf_tcp));
                    tv_head_4.setText(getResources().getString(R.string.Discharge_after_48_hours_of_delivery));
                    tv_head_5.setText("% of " +getResources().getString(R.string.Discharge_after_48_hours_of_delivery));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 39,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 40 : {
                try {
                    // Cases 40 to 56 all use the generic registered, reported and percentage
                    // labels with the non-estimate row builder. They differ from each other only
                    // in the number passed to the adapter.
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 40,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 41 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 41,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 42 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 42,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 43 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 43,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 44 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 44,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 45 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 45,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 46 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 46,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 47 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 47,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 48 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 48,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 49 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 49,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 50 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 50,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 51 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 51,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 52 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 52,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 53 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 53,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 54 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 54,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 55 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 55,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // The highest number with a case. A value of 57 or more passes through the switch with
            // no effect.
            case 56 : {
                try {
                    tv_head_3.setText(getContext().getResources().getString(R.string.registered));
                    tv_head_4.setText(getContext().getResources().getString(R.string.reported));
                    tv_head_5.setText("(%) " + getContext().getResources().getString(R.string.percentage));
                    tv_head_6.setVisibility(View.GONE);
                    List<VillagePojo> listVillagePojo = new ArrayList<>();
                    List<VillagePojo> allVillageListBySubCenterCode = getAllVillageListBySubCenterCode(helper, listVillagePojo);
                    lv_villages.setAdapter(new AnmDashBoardAdapter(getActivity(), records, allVillageListBySubCenterCode, 56,
                            textView_heading.getText().toString(), tableName, selection, queryCondition,
                            registeredTableName, registeredSelection, registeredSelectionQuery, section));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Builds one row per village from the cursor and then a final Direct Entry row. Each row holds
     * a denominator from the registered query, a numerator from the indicator query, and their
     * percentage. For each row it also appends one VillagePojo to villagePojoList, in the same
     * order, so the returned list and records line up index by index. It sets the heading and the
     * village column label too, so it needs the views that onCreateDialog and
     * bindCriticalIndicatorList have already found.
     */
    public List<VillagePojo> getAllVillageListBySubCenterCode(DBAdapter helper, List<VillagePojo> villagePojoList) {
        textView_heading.setText(headerTitle);
        // Set here rather than in the switch, so every indicator that uses this method gets the
        // same village column label.
        tv_head_2.setText(getResources().getString(R.string.lb_dashboard_village));
        // Cleared so that a second call on the same instance replaces the rows instead of
        // appending to them.
        records.clear();

        int totalCount = 0, actualCount = 0, percentage = 0;
        // These four strings are never reassigned, so every row gets the same empty school name,
        // date, latitude and longitude.
        String latitude = "", longitude = "", toDate = "", schoolName = "";

        String villageName, villageCode ;
        // The cursor is fetched with village_Code from initParam and must expose village_name and
        // village_code columns. getColumnIndex returns -1 for a missing column, getString then
        // throws, and the calling case ends in its catch.
        Cursor cursor = helper.getVillagesNewList(village_Code);
        while (cursor.moveToNext()) {

            VillagePojo villagePojo = new VillagePojo();
            villageName = cursor.getString(cursor.getColumnIndex("village_name"));
            villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
            villagePojo.setVillageCode(villageCode);
            villagePojo.setVillageName(villageName);
            villagePojoList.add(villagePojo) ;

            // Denominator query: the registered table, selection and condition, scoped to this
            // village's code plus subCenterCode, ashaCode, financialYear and section. The cursor
            // it returns goes to countAndClose, whose int result becomes the count.
            totalCount = countAndClose(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear,
                    registeredTableName, registeredSelection, registeredSelectionQuery, section));

            // Numerator query: same scope, but with the indicator's table, selection and
            // condition. Two queries run per village plus two for Direct Entry, so 10 villages
            // cost 22 queries.
            actualCount = countAndClose(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear,
                    tableName, selection, queryCondition, section));

            // With 40 registered and 13 reported this gives 1300 / 40 = 32, the .5 dropped by
            // integer division. A zero denominator divides by 1 instead, so 3 reported against 0
            // registered shows 300. Values above 100 also appear whenever the numerator exceeds
            // the denominator. actualCount * 100 overflows int once actualCount passes 21,474,836.
            percentage = (actualCount * 100) / (totalCount==0?1:totalCount) ;

            // The counts become strings here. The constructor receives the denominator, then the
            // numerator, then the percentage, in that order, followed by the fixed strings and
            // codes.
            records.add(new RecordsListItem(schoolName, villageName, totalCount + "",
                    actualCount + "", percentage + "", toDate, financialYear, latitude,
                    longitude, subCenterCode,
                    villageCode, ashaCode));
        }
        // Reached only after the loop ends normally. The per-row count cursors go to countAndClose
        // instead.
        cursor.close();

        // The Direct Entry row is added even when the cursor had no rows, so a normal return never
        // yields an empty list and the last row is always this one.
        VillagePojo villagePojo = new VillagePojo();
        villageName = "Direct Entry";
        // "0" is passed where a village code goes, so this row's counts are whatever the two
        // queries return for village code "0".
        villageCode = "0";
        villagePojo.setVillageCode(villageCode);
        villagePojo.setVillageName(villageName);
        villagePojoList.add(villagePojo) ;

        totalCount = countAndClose(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear,
                registeredTableName, registeredSelection, registeredSelectionQuery, section));

        actualCount = countAndClose(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear,
                tableName, selection, queryCondition, section));

        // Same division rule as the village rows, including the divide-by-1 case for a zero
        // denominator.
        percentage = (actualCount * 100) / (totalCount==0?1:totalCount) ;

        records.add(new RecordsListItem(schoolName, villageName, totalCount + "",
                actualCount + "", percentage + "", toDate, financialYear, latitude,
                longitude, subCenterCode,
                villageCode, ashaCode));


        // The caller's own list object, now holding the villages in cursor order followed by
        // Direct Entry.
        return villagePojoList ;
    }

    /**
     * Uses the same row layout as getAllVillageListBySubCenterCode, but the denominator is an
     * estimate read from AllConstants by row position. It reads estimatedEcCounts when
     * whichIndicator is 6, estimatedPwCounts when it is 7, and uses 0 for any other indicator.
     * Only the numerator query runs: once per village and once for Direct Entry. Latitude and
     * longitude are passed as empty string literals.
     */
    public List<VillagePojo> getAllVillageListBySubCenterCodeForEstimated(DBAdapter helper, List<VillagePojo> villagePojoList) {
        textView_heading.setText(headerTitle);
        tv_head_2.setText(getResources().getString(R.string.lb_dashboard_village));
        records.clear();

        int totalCount = 0, actualCount = 0, percentage = 0;
        String toDate = "", schoolName = "";

        String villageName, villageCode ;
        // The nth village row reads the nth estimate, so the estimate lists have to be in the same
        // order as the rows of this cursor for each total to land on the right village.
        Cursor cursor = helper.getVillagesNewList(village_Code);
        // estimated counts are matched to villages by their position in the cursor
        int count = 0 ;
        while (cursor.moveToNext()) {

            VillagePojo villagePojo = new VillagePojo();
            villageName = cursor.getString(cursor.getColumnIndex("village_name"));
            villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
            villagePojo.setVillageCode(villageCode);
            villagePojo.setVillageName(villageName);
            villagePojoList.add(villagePojo) ;

            // The only database count per row in this method. registeredTableName and the other
            // denominator parts are not read here.
            actualCount = countAndClose(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear,
                    tableName, selection, queryCondition, section));

            // Reset for every row, so a previous village's estimate is never carried forward when
            // neither lookup applies or a lookup throws.
            totalCount = 0 ;
            try {
                // An empty list is skipped, leaving 0. The test reads the field whichIndicator, so
                // the calling case decides which list is used. Both tests run on every row, but at
                // most one can match.
                if (AllConstants.estimatedEcCounts.size() != 0 && whichIndicator == 6) {
                    totalCount = AllConstants.estimatedEcCounts.get(count);
                }
            } catch(Exception e) {
                // A failed EC lookup leaves totalCount at the 0 set above, because the assignment
                // never completed.
                e.printStackTrace();
            }
            try {
                if (AllConstants.estimatedPwCounts.size() != 0 && whichIndicator == 7) {
                    totalCount = AllConstants.estimatedPwCounts.get(count);
                }
            } catch(Exception e) {
                e.printStackTrace();
                // The explicit reset gives the same result as the EC branch, where the reset
                // happened before the try.
                totalCount = 0 ;
            }

            // When no estimate is available totalCount is 0 and the percentage is 0. With an
            // estimate of 50 and 12 rows it shows 1200 / 50 = 24,
            // truncated as integer division.
            percentage = totalCount == 0 ? 0 : (actualCount * 100) / totalCount ;

            // The numerator goes into the second count position, as in the other village method,
            // so the adapter sees the same field order for estimate rows.
            records.add(new RecordsListItem(schoolName, villageName, totalCount + "",
                    actualCount + "", percentage + "", toDate, financialYear, "",
                    "", subCenterCode,
                    villageCode, ashaCode));
            // Advanced only after a row is added, so count equals the number of village rows when
            // the loop ends.
            count++ ;
        }
        cursor.close();

        VillagePojo villagePojo = new VillagePojo();
        villageName = "Direct Entry";
        villageCode = "0";
        villagePojo.setVillageCode(villageCode);
        villagePojo.setVillageName(villageName);
        villagePojoList.add(villagePojo) ;

        // Direct Entry gets its numerator from village code "0", the same way as in the
        // non-estimate method.
        actualCount = countAndClose(helper.getTotalCountFromQuery(subCenterCode, villageCode, ashaCode, financialYear,
                tableName, selection, queryCondition, section));

        totalCount = 0 ;
        try {
            if (AllConstants.estimatedEcCounts.size() != 0 && whichIndicator == 6) {
                // count now equals the number of villages, so Direct Entry reads the entry just
                // past the last village. With 4 villages it reads index 4, the fifth estimate. A
                // list with exactly 4 entries has nothing there, so the lookup fails, is printed,
                // and the denominator stays 0.
                totalCount = AllConstants.estimatedEcCounts.get(count);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            if (AllConstants.estimatedPwCounts.size() != 0 && whichIndicator == 7) {
                totalCount = AllConstants.estimatedPwCounts.get(count);
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Same reset as for the village rows. A Direct Entry estimate that cannot be read
            // leaves a 0 denominator.
            totalCount = 0 ;
        }
        // Same division as the village rows. With no estimate for Direct Entry the percentage is
        // 0.
        percentage = totalCount == 0 ? 0 : (actualCount * 100) / totalCount ;

        // The final row repeats the village row layout with village name "Direct Entry" and code
        // "0", so the adapter sees it like any other row.
        records.add(new RecordsListItem(schoolName, villageName, totalCount + "",
                actualCount + "", percentage + "", toDate, financialYear, "",
                "", subCenterCode,
                villageCode, ashaCode));

        // The caller's list object, ending with Direct Entry and holding one entry per row of
        // records.
        return villagePojoList ;
    }

}
