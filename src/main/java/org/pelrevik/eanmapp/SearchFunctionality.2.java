package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Search screen with nine result sections. Each section pairs a ListView, a Cursor and an adapter,
 * and the lists are sized to their full content height.
 */
@SuppressWarnings("deprecation")
public class SearchFunctionality extends SuperActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    ListView searchedAbortionList;
    ListView searchedAncList;
    ListView searchedDeliveryList;
    ListView searchedInfantDeathList;
    ListView searchedInfantPncList;
    ListView searchedInfantRegistrationList;
    ListView searchedMaternalDeathList;
    ListView searchedMotherPncList;
    ListView searchedPwRegistrationList;
    private String searchText = "";
    private DBAdapter mydb;
    Cursor cursorPwReg = null;
    Cursor cursorAnc = null;
    Cursor cursorDelivery = null;
    Cursor cursorMotherPnc = null;
    Cursor cursorInfantReg = null;
    Cursor cursorInfantPnc = null;
    Cursor cursorMeternalDeath = null;
    Cursor cursorAbortion = null;
    Cursor cursorInfantDeath = null;


    /**
     * Static, so it is shared by every instance of this screen. It is reset to 0 at the start of
     * each full bind, on the background thread.
     */
    public static int motherSerialNumber = 0;
    LazyCursorAdapterSearchFunctionality adapterAbortionList;
    LazyCursorAdapterSearchFunctionality adapterAncList;
    LazyCursorAdapterSearchFunctionality adapterDeliveryList;
    LazyCursorAdapterSearchFunctionality adapterInfantDeathList;
    LazyCursorAdapterSearchFunctionality adapterInfantPncList;
    LazyCursorAdapterSearchFunctionality adapterInfantRegistrationList;
    LazyCursorAdapterSearchFunctionality adapterMaternalDeathList;
    LazyCursorAdapterSearchFunctionality adapterMotherPncList;
    LazyCursorAdapterSearchFunctionality adapterPwRegistrationList;


    /********
     * this section is to bind all mother list
     **********/

    @SuppressLint("StaticFieldLeak")
    private void bindAllMotherData() {
        try {

            // The anonymous task holds an implicit reference to this activity, which is why the
            // StaticFieldLeak lint warning is suppressed.
            new AsyncTask<Void, Void, Void>() {

                // This field initializer runs when the task is constructed on the calling thread,
                // before execute(). The dialog is therefore already showing when onPreExecute
                // swaps in the custom layout.
                ProgressDialog progressDialog = ProgressDialog.show(SearchFunctionality.this, "","");

                @Override
                protected void onPreExecute() {

                    progressDialog.setContentView(R.layout.progress_dialog);
                    TextView loadingText = (TextView) progressDialog
                            .findViewById(R.id.pro_textView1);
                    loadingText.setText(getResources().getString(R.string.fetching_all_records));
                    progressDialog.show();
                }

                @Override
                protected Void doInBackground(Void... params) {

                    // Reset before any bind call so numbering starts fresh for this run. The nine
                    // calls run one after another on one worker thread.
                    motherSerialNumber = 0;
                    bindPwRegistrationData(false, searchText);
                    bindAncData(false, searchText);
                    bindDeliveryData(false, searchText);
                    bindMotherPncData(false, searchText);
                    bindInfantRegistrationData(false, searchText);
                    bindInfantPncData(false, searchText);
                    bindMaternalDeathData(false, searchText);
                    bindAbortionData(false, searchText);
                    bindInfantDeathData(false, searchText);

                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {

                    // All nine adapters share this column-to-view mapping and the same row layout.
                    // Only the trailing int (3 to 11) differs between sections.
                    String[] from = new String[]{"hname", "name", "_id"};
                    int[] to = new int[]{R.id.name_entry, R.id.edd_entry, R.id.slno};
                    adapterPwRegistrationList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this,
                            R.layout.search_new_table_list_item, cursorPwReg, from, to, 3,
                            mydb);
                    searchedPwRegistrationList.setAdapter(adapterPwRegistrationList);

                    adapterAncList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorAnc, from, to, 4, mydb);
                    searchedAncList.setAdapter(adapterAncList);

                    adapterDeliveryList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorDelivery, from, to, 5, mydb);
                    searchedDeliveryList.setAdapter(adapterDeliveryList);

                    adapterMotherPncList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorMotherPnc, from, to, 6, mydb);
                    searchedMotherPncList.setAdapter(adapterMotherPncList);

                    adapterInfantRegistrationList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorInfantReg, from, to, 7, mydb);
                    searchedInfantRegistrationList.setAdapter(adapterInfantRegistrationList);

                    adapterInfantPncList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorInfantPnc, from, to, 8, mydb);
                    searchedInfantPncList.setAdapter(adapterInfantPncList);

                    adapterMaternalDeathList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorMeternalDeath, from, to, 9, mydb);
                    searchedMaternalDeathList.setAdapter(adapterMaternalDeathList);

                    adapterAbortionList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorAbortion, from, to, 10, mydb);
                    searchedAbortionList.setAdapter(adapterAbortionList);

                    adapterInfantDeathList = new LazyCursorAdapterSearchFunctionality(
                            SearchFunctionality.this, R.layout.search_new_table_list_item,
                            cursorInfantDeath, from, to, 11, mydb);
                    searchedInfantDeathList.setAdapter(adapterInfantDeathList);

                    // set listview height according to item count
                    View view = null;
                    // Every section's first row is measured against this one width, so this
                    // assumes all nine lists are laid out at the same width.
                    int listViewWidth = searchedPwRegistrationList.getWidth();
                    // AT_MOST lets the row wrap its text within the list width.
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth,
                            View.MeasureSpec.AT_MOST);
                    // A row is measured only when the cursor has rows, because getView(0, ...)
                    // needs a row 0 to bind.
                    if (cursorPwReg.getCount() > 0) {
                        view = adapterPwRegistrationList.getView(0, null,
                                searchedPwRegistrationList);
                        // A height spec of 0 is MeasureSpec UNSPECIFIED, so the row reports its
                        // natural height.
                        view.measure(widthSpec, 0);

                        // Every row is assumed to be as tall as the first one.
                        int songsHeight = (view.getMeasuredHeight() * (cursorPwReg
                                .getCount() > 0 ? cursorPwReg.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedPwRegistrationList
                                .getLayoutParams();

                        // Dividers sit only between rows, hence count - 1. For example, a 60 px
                        // row, 4 rows and a 2 px divider give 240 + 3 * 2 = 246 px.
                        params.height = songsHeight
                                + (searchedPwRegistrationList.getDividerHeight() * (searchedPwRegistrationList
                                .getCount() - 1));

                        // Setting an explicit height lets the whole list show without its own
                        // scrolling, presumably inside an outer scrolling container.
                        searchedPwRegistrationList.setLayoutParams(params);
                        searchedPwRegistrationList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedPwRegistrationList
                                .getLayoutParams();
                        // A height of 0 collapses an empty section so it takes no space.
                        params.height = 0;
                        searchedPwRegistrationList.setLayoutParams(params);
                        searchedPwRegistrationList.requestLayout();
                    }

                    // set listview height according to item count

                    if (cursorAnc.getCount() > 0) {
                        // getCount() is called here without a null check, so cursorAnc must be
                        // non-null by the time onPostExecute runs. The same holds for the
                        // delivery, mother PNC, infant registration and infant PNC cursors.
                        view = adapterAncList.getView(0, view, searchedAncList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight() * (cursorAnc
                                .getCount() > 0 ? cursorAnc.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedAncList
                                .getLayoutParams();

                        params.height = songsHeight
                                + (searchedAncList.getDividerHeight() * (searchedAncList
                                .getCount() - 1));

                        searchedAncList.setLayoutParams(params);
                        searchedAncList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedAncList
                                .getLayoutParams();
                        params.height = 0;
                        searchedAncList.setLayoutParams(params);
                        searchedAncList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorDelivery.getCount() > 0) {
                        view = adapterDeliveryList.getView(0, view,
                                searchedDeliveryList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight() * (cursorDelivery
                                .getCount() > 0 ? cursorDelivery.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedDeliveryList
                                .getLayoutParams();

                        params.height = songsHeight
                                + (searchedDeliveryList.getDividerHeight() * (searchedDeliveryList
                                .getCount() - 1));

                        searchedDeliveryList.setLayoutParams(params);
                        searchedDeliveryList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedDeliveryList
                                .getLayoutParams();
                        params.height = 0;
                        searchedDeliveryList.setLayoutParams(params);
                        searchedDeliveryList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorMotherPnc.getCount() > 0) {
                        view = adapterMotherPncList.getView(0, view, searchedMotherPncList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight() * (cursorMotherPnc
                                .getCount() > 0 ? cursorMotherPnc.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedMotherPncList.getLayoutParams();

                        params.height = songsHeight
                                + (searchedMotherPncList.getDividerHeight() * (searchedMotherPncList
                                .getCount() - 1));

                        searchedMotherPncList.setLayoutParams(params);
                        searchedMotherPncList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedMotherPncList.getLayoutParams();
                        params.height = 0;
                        searchedMotherPncList.setLayoutParams(params);
                        searchedMotherPncList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorInfantReg.getCount() > 0) {
                        view = adapterInfantRegistrationList.getView(0, view, searchedInfantRegistrationList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight() * (cursorInfantReg
                                .getCount() > 0 ? cursorInfantReg.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedInfantRegistrationList.getLayoutParams();

                        params.height = songsHeight
                                + (searchedInfantRegistrationList.getDividerHeight() * (searchedInfantRegistrationList
                                .getCount() - 1));

                        searchedInfantRegistrationList.setLayoutParams(params);
                        searchedInfantRegistrationList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedInfantRegistrationList.getLayoutParams();
                        params.height = 0;
                        searchedInfantRegistrationList.setLayoutParams(params);
                        searchedInfantRegistrationList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorInfantPnc.getCount() > 0) {
                        view = adapterInfantPncList.getView(0, view, searchedInfantPncList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight() * (cursorInfantPnc
                                .getCount() > 0 ? cursorInfantPnc.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedInfantPncList.getLayoutParams();

                        params.height = songsHeight
                                + (searchedInfantPncList.getDividerHeight() * (searchedInfantPncList
                                .getCount() - 1));

                        searchedInfantPncList.setLayoutParams(params);
                        searchedInfantPncList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedInfantPncList
                                .getLayoutParams();
                        params.height = 0;
                        searchedInfantPncList.setLayoutParams(params);
                        searchedInfantPncList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorMeternalDeath != null
                            && cursorMeternalDeath.getCount() > 0) {
                        view = adapterMaternalDeathList.getView(0, view,
                                searchedMaternalDeathList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight() * (cursorMeternalDeath
                                .getCount() > 0 ? cursorMeternalDeath.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedMaternalDeathList
                                .getLayoutParams();

                        params.height = songsHeight
                                + (searchedMaternalDeathList.getDividerHeight() * (searchedMaternalDeathList
                                .getCount() - 1));

                        searchedMaternalDeathList.setLayoutParams(params);
                        searchedMaternalDeathList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedMaternalDeathList
                                .getLayoutParams();
                        params.height = 0;
                        searchedMaternalDeathList.setLayoutParams(params);
                        searchedMaternalDeathList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorAbortion != null && cursorAbortion.getCount() > 0) {
                        view = adapterAbortionList.getView(0, view, searchedAbortionList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight() * (cursorAbortion.getCount() > 0 ? cursorAbortion
                                .getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedAbortionList.getLayoutParams();

                        params.height = songsHeight + (searchedAbortionList.getDividerHeight() * (searchedAbortionList
                                .getCount() - 1));

                        searchedAbortionList.setLayoutParams(params);
                        searchedAbortionList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedAbortionList.getLayoutParams();
                        params.height = 0;
                        searchedAbortionList.setLayoutParams(params);
                        searchedAbortionList.requestLayout();
                    }

                    // set listview height according to item count
                    if (cursorInfantDeath != null && cursorInfantDeath.getCount() > 0) {
                        view = adapterInfantDeathList.getView(0, view, searchedInfantDeathList);
                        view.measure(widthSpec, 0);

                        int songsHeight = (view.getMeasuredHeight()
                                * (cursorInfantDeath.getCount() > 0 ? cursorInfantDeath.getCount() : (1)));
                        ViewGroup.LayoutParams params = searchedInfantDeathList.getLayoutParams();

                        params.height = songsHeight + (searchedInfantDeathList.getDividerHeight() * (searchedInfantDeathList
                                .getCount() - 1));

                        searchedInfantDeathList.setLayoutParams(params);
                        searchedInfantDeathList.requestLayout();

                    } else {
                        ViewGroup.LayoutParams params = searchedInfantDeathList.getLayoutParams();
                        params.height = 0;
                        searchedInfantDeathList.setLayoutParams(params);
                        searchedInfantDeathList.requestLayout();
                    }

                    // dismiss the progress dialog after a short delay
                    Handler handler = new Handler();
                    // The dialog stays up for 1000 ms after the lists are sized. The check inside
                    // covers the case where it was already closed in the meantime.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null
                                    && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }, 1000);
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
