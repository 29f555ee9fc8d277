/*
 * Builds two due lists for the villages named in the intent extras: women in preg_reg who are due
 * an ANC visit (Anc1 to Anc4), and children who are due immunisation doses, both measured against
 * the nextSessionDueDate extra. onCreate turns the village names into a list of village codes,
 * loads the immunisation codes from the master table, and then calls bindAllChildData and
 * bindAllPwData. Each of those rebuilds its list, sets a ListView adapter and writes its count
 * into the shared tv_index_pw_count view. The child builder runs one query per enabled code and
 * folds several due doses of the same child into one row through the _…DoseCheck string helpers.
 * The tab headers switch which list is shown, the search button rebuilds only the visible list,
 * and the download action writes that list to a PDF and opens it.
 */
package org.pelrevik.vhnd;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import android.database.Cursor;
import android.text.TextUtils;
import android.content.Intent;
import java.util.List;
import org.pelrevik.eanmapp.Home;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;
import org.pelrevik.dashboard.PdfValueConstants;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import java.util.Objects;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import org.pelrevik.eanmapp.SearchFunctionality;

/**
 * Activity that owns both due lists and every action on them. It is also the click listener for
 * the two tab headers and the download icon, and onClick tells them apart by view id. All list
 * state lives in fields. bindAllChildData and bindAllPwData replace their list objects on every
 * rebuild, and the PDF writers always read whichever list object is current at the time of the
 * click.
 */
public class VhndDueList extends Activity implements View.OnClickListener {
    /**
     * Underline strips under the child and pregnant-woman tab headers. On each tab click, onClick
     * gives the selected tab's strip backColor1 and the other strip green, so after any click the
     * two strips show opposite states.
     */
    private View viewChild;
    private View viewPw;
    /**
     * Clickable tab headers registered in onCreate with this activity as listener. The selected
     * header is painted clrMGreen and the other plain green. Clicking either header never rebuilds
     * a list; it only changes which ListView is visible.
     */
    LinearLayout rl_child, rl_pw;
    /**
     * Time of the last captureScreen call, formatted as HHmmss. It becomes the suffix of the
     * ticket number; for example, a tap at 14:05:09 stores 140509.
     */
    String formattedDate;
    /**
     * Every block runs its query through this adapter. It must be open before a rebuild, and a
     * null cursor from it is treated as no rows.
     * Needs to be set before getAllImmunisations() runs, which reads the immunisation master data
     * through it.
     */
    DBAdapter mydb;
    /**
     * Comma-separated village names taken from the VillageNames extra. onCreate splits this string
     * on commas and looks up each name's code. It keeps its empty default when the activity starts
     * without any extras.
     */
    String selectedVillageNames = "";
    /**
     * Date string from the nextSessionDueDate extra. The child queries after the birth-dose group,
     * except the Vitamin A series, paste it inside julianday('...'), and so do all four ANC
     * queries. It must be a date SQLite can parse, such as yyyy-MM-dd. If a bundle exists but
     * lacks this key, the field becomes null and Java writes the text null into the SQL. julianday
     * then returns NULL, and every window test that uses it selects no rows.
     */
    String nextSessionDueDate = "";
    /**
     * SQL list of village codes built in onCreate. For example, names X,Y with codes 11 and 12
     * give "11, 12". It is pasted unquoted inside village_code in (...), so it carries the codes
     * exactly as getVillageCode returns them. Every child query and every ANC query filters
     * through it.
     */
    String motherQueryVillageCondition = "";
    /**
     * Rows of the pregnant-woman list. bindAllPwData installs a new list object on each rebuild,
     * and generateMotherPdf reads whichever object is current.
     */
    ArrayList<VhndDueListPojo> vhndDueListPwPojoList = new ArrayList<>();
    /**
     * Rows of the child list, with one entry per distinct non-empty child RCH ID. The entry's
     * service name grows as later dose queries match the same child. bindAllChildData replaces the
     * object on each rebuild, and generateChildPdf reads it.
     */
    ArrayList<VhndDueListPojo> vhndDueListCHPojoList = new ArrayList<>();

    /**
     * Identity and location values copied from the intent extras. anm_id is then replaced from the
     * subid preference, and that value is what the version label shows.
     */
    String asha_id, village1, chc1, subcenter1, block1, distt1, anm_id, language;
    ListView lv_pw_records, lv_child_records;
    ImageView search_submit;
    TextView total_record;
    EditText edit_search;
    ImageView search_button;
    EditText search;
    private String searchText;
    public TextView tv_index_pw_count;
    /**
     * Static field, so the last connectivity result is shared by every instance of this activity.
     * onCreate and onResume both refresh it before choosing the toggle background.
     */
    static boolean radio_on = false;
    ImageView btnDownloadPW;
    // mother and child current session count
    public TextView textView12;
    /**
     * Counts shown in tv_index_pw_count for each tab. They start from the extras, but
     * bindAllChildData and bindAllPwData overwrite them with the sizes of the lists they build.
     * The tab clicks show whichever of the two was stored last.
     */
    String motherCountCS, childCountCS;

    String state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, taluka_code, HealthFacility_Type;
    ToggleButton internet_status;
    /**
     * Keyboard service, used to hide the soft keyboard before a search runs and on every tab
     * switch.
     */
    InputMethodManager imm = null;

    /**
     * file is the target path of the last PDF written. checkExists is the same path, used only to
     * test for and delete an older copy before the new file is written.
     */
    File file, checkExists;
    Document document;
    Paragraph paragraph;
    PdfPTable pdfPTable;
    /**
     * Folder path Downloads/MOH PDF, set in onCreate. Both PDF writers put their fixed file names
     * inside it, so each export replaces the previous file of the same kind.
     */
    String dir;
    SimpleDateFormat df;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    LinearLayout ll_add_attachment, ll_attachment, ll_another_attachment;
    Calendar m_calender;
    /**
     * Image-pick request code. onActivityResult compares against the literal 100, which equals
     * this value.
     */
    private static final int SELECT_PHOTO = 100;
    File filePic;

    /**
     * Bitmap from the last screen capture. It is reassigned on every online captureScreen call.
     */
    Bitmap b = null;
    String filePath = null;
    String _name = "";
    String _stateCode = "";
    String _anmId = "";
    /**
     * Ticket number from the last capture: the subid preference followed by the HHmmss time. For
     * example, subid A12 at 14:05:09 gives A12140509. It goes into the mail subject and is stored
     * through InsertTicket.
     */
    String Token_ID = "";
    String List_Token = "";

    /**
     * ImmuCode values from the immunisation master table. Each child query block runs only if its
     * code is in this list, so a code missing from the master data drops that dose from the child
     * list without any message.
     */
    ArrayList<Integer> immuCodeList = new ArrayList<>();

    /**
     * Fixed dose-label lists filled in onCreate. They hold the same label strings that the child
     * builder assigns and that the merge helpers search for with contains.
     */
    ArrayList<String> allDoses = new ArrayList<>();
    ArrayList<String> birthDose = new ArrayList<>();
    ArrayList<String> sixWeeksDose = new ArrayList<>();
    ArrayList<String> tenWeeksDose = new ArrayList<>();
    ArrayList<String> fourteenWeeksDose = new ArrayList<>();
    ArrayList<String> nineMonthDose = new ArrayList<>();
    ArrayList<String> sixteenMonthDose = new ArrayList<>();
    ArrayList<String> vitaminDose = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // the content view has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vhnd_due_list);

        // Fetched first because getVillageCode, getAllImmunisations and both list builders, all
        // called later in onCreate, query through this adapter.
        mydb = DBAdapter.getInstance(this);
        // tv_index_pw_count is the single count view shared by both tabs. textView12 holds the tab
        // caption that onClick switches between the pregnant-woman and children texts.
        tv_index_pw_count = (TextView) findViewById(R.id.tv_index_pw_count);
        textView12 = (TextView) findViewById(R.id.textView12);

        // for pdf generation
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()) + File.separator + "MOH PDF";
        // mkdirs creates Downloads/MOH PDF and any missing parent folders. When the folder already
        // exists it returns false, and that result is ignored, so repeated launches carry on
        // normally.
        new File(dir).mkdirs();

        // Extras are read only when a bundle exists. Without one, selectedVillageNames and
        // nextSessionDueDate keep their empty defaults and the other string fields stay null.
        Bundle bParams = getIntent().getExtras();
        if (bParams != null) {
            selectedVillageNames = bParams.getString("VillageNames");
            nextSessionDueDate = bParams.getString("nextSessionDueDate");
            asha_id = bParams.getString("asha_id");
            village1 = bParams.getString("village");
            chc1 = bParams.getString("chc");
            subcenter1 = bParams.getString("subcenter");
            block1 = bParams.getString("block");
            distt1 = bParams.getString("distt");
            anm_id = bParams.getString("anm_id");
            language = bParams.getString("language");
            state_code = bParams.getString("state_code");
            district_code = bParams.getString("district_code");
            healthblock_code = bParams.getString("healthblock_code");
            healthfacility_code = bParams.getString("healthfacility_code");
            healthsubfacility_code = bParams.getString("healthsubfacility_code");
            village_code = bParams.getString("village_code");
            taluka_code = bParams.getString("taluka_code");
            HealthFacility_Type = bParams.getString("HealthFacility_Type");
            motherCountCS = bParams.getString("motherCountCS");
            childCountCS = bParams.getString("childCountCS");
        }
        try {
            // The stored subid preference replaces the anm_id extra. With no stored value the
            // field becomes an empty string, and the label then starts with the separator.
            anm_id = getSharedPreferences("MyPrefs",MODE_PRIVATE).getString("subid","");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Dose labels in schedule order. Each later list below repeats earlier labels before
        // adding its own, all using the exact strings the merge helpers test with contains.
        allDoses.add("Birth Dose");
        allDoses.add("6 Weeks Dose");
        allDoses.add("10 Weeks Dose");
        allDoses.add("14 Weeks Dose");
        allDoses.add("9 Months Dose");
        allDoses.add("16 Months Dose");
        allDoses.add("Vitamin K Dose");

        birthDose.add("Birth Dose");

        sixWeeksDose.add("Birth Dose");
        sixWeeksDose.add("6 Weeks Dose");

        tenWeeksDose.add("Birth Dose");
        tenWeeksDose.add("6 Weeks Dose");
        tenWeeksDose.add("10 Weeks Dose");

        fourteenWeeksDose.add("Birth Dose");
        fourteenWeeksDose.add("6 Weeks Dose");
        fourteenWeeksDose.add("10 Weeks Dose");
        fourteenWeeksDose.add("14 Weeks Dose");

        nineMonthDose.add("Birth Dose");
        nineMonthDose.add("6 Weeks Dose");
        nineMonthDose.add("10 Weeks Dose");
        nineMonthDose.add("14 Weeks Dose");
        nineMonthDose.add("9 Months Dose");

        sixteenMonthDose.add("Birth Dose");
        sixteenMonthDose.add("6 Weeks Dose");
        sixteenMonthDose.add("10 Weeks Dose");
        sixteenMonthDose.add("14 Weeks Dose");
        sixteenMonthDose.add("16 Months Dose");

        vitaminDose.add("Birth Dose");
        vitaminDose.add("6 Weeks Dose");
        vitaminDose.add("10 Weeks Dose");
        vitaminDose.add("14 Weeks Dose");
        vitaminDose.add("9 Months Dose");
        vitaminDose.add("16 Months Dose");
        vitaminDose.add("Vitamin K Dose");

        String versionName = AppUtils.getVersion(getApplicationContext());
        // Version label text: anm_id, then " | ", then the version name that AppUtils reports.
        String version = anm_id + " | " + versionName;

        MyTextView Versiontextbox = (MyTextView) findViewById(R.id.anmIdTV);
        Versiontextbox.setText(version);

        // creating where condition if more than one villages are there for query
        String[] villages = selectedVillageNames.split(",");
        // A single name adds its code only when the name is not empty, so an empty extra leaves
        // the condition empty. Several names are joined with a comma and a space in input order.
        // Names are not trimmed, so "X, Y" looks up " Y" with its leading space. A name that
        // matches no village contributes an empty code from getVillageCode.
        if (villages.length == 1) {
            if (!villages[0].equals("")) {
                String villGetCode = getVillageCode(villages[0]);
                motherQueryVillageCondition = motherQueryVillageCondition + villGetCode;
            }
        } else {
            for (int i = 0; i < villages.length; i++) {
                String villGetCode = getVillageCode(villages[i]);
                if (motherQueryVillageCondition.equals("")) {
                    motherQueryVillageCondition = motherQueryVillageCondition + villGetCode;
                } else {
                    motherQueryVillageCondition = motherQueryVillageCondition + ", " + villGetCode;
                }
            }
        }

        // edit_search and search both point at the rch_reg_edit EditText. search_submit and
        // search_button both point at rch_reg_submit. The search logic works through search and
        // search_button.
        edit_search = (EditText) findViewById(R.id.rch_reg_edit);
        search_submit = (ImageView) findViewById(R.id.rch_reg_submit);
        btnDownloadPW = (ImageView) findViewById(R.id.btnDownloadPW);
        // The download icon starts hidden, but its listener is registered anyway. onClick picks
        // the mother or child PDF by which list is visible at the moment of the click.
        btnDownloadPW.setVisibility(View.GONE);
        btnDownloadPW.setOnClickListener(this);

        rl_pw = (LinearLayout) findViewById(R.id.rl_pw);
        rl_child = (LinearLayout) findViewById(R.id.rl_child);
        viewPw = findViewById(R.id.viewPw);
        viewChild = findViewById(R.id.viewChild);

        lv_pw_records = (ListView) findViewById(R.id.lv_pw_records);
        lv_child_records = (ListView) findViewById(R.id.lv_child_records);

        TextView tv = (TextView) findViewById(R.id.tvheading);
        tv.setText(getResources().getString(R.string.service_due_list));

        internet_status = (ToggleButton) findViewById(R.id.internet_status);
        // Sets the static flag and swaps the toggle background: btn_internet2 when connected,
        // btn_internet1 otherwise. onResume repeats this so the icon reflects changes made while
        // the screen was in the background.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        total_record = (TextView) findViewById(R.id.total_record);

        search = (EditText) findViewById(R.id.rch_reg_edit);

        // Both tab headers route to onClick, where the view id selects the case.
        rl_pw.setOnClickListener(this);
        rl_child.setOnClickListener(this);

        lv_pw_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        lv_child_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Fetched once here and reused by the search click and both tab cases to hide the
        // keyboard.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        search_button = (ImageView) findViewById(R.id.rch_reg_submit);
        // Search click handler. It hides the keyboard, copies the typed text into searchText, and
        // then rebuilds only the visible list, so the other list keeps its old rows and stored
        // count. If neither list is visible, nothing is rebuilt.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                // The builders escape this snapshot for their LIKE clauses. Whether they use the
                // filtered query form at all is decided by the search box itself, which still
                // holds the same text at this point.
                searchText = search.getText().toString();
                if (lv_pw_records.getVisibility() == View.VISIBLE) {
                    bindAllPwData();
                } else if (lv_child_records.getVisibility() == View.VISIBLE) {
                    bindAllChildData();
                }
            }
        });

        immuCodeList.clear();
        // The immunisation codes must be loaded before bindAllChildData, because every child query
        // block checks its code against this list.
        immuCodeList = getAllImmunisations();

        // The child list is built first and the pregnant-woman list second. Each writes its count
        // into tv_index_pw_count, so on start the shared count view shows the mother count.
        bindAllChildData();
        bindAllPwData();
    }






    /**
     * Rebuilds the child due list from preg_reg. It runs one query per immunisation block in
     * schedule order, and each block is gated by its code in immuCodeList. Rows are keyed by child
     * RCH ID. The first match adds a row with the block's label and the next serial number. A
     * later match for the same ID rewrites that row's label through the helper for the block's age
     * group. The method ends by setting the ListView adapter, childCountCS and the shared count
     * view.
     */
    private void bindAllChildData() {

        // Quotes are doubled so the search text stays inside its SQL string literals.
        String searchText = this.searchText == null ? null : this.searchText.replace("'", "''");

        // Clearing empties the old list object, which stays attached to lv_child_records until the
        // new adapter is set at the end of this method.
        if (vhndDueListCHPojoList != null && vhndDueListCHPojoList.size() > 0) {
            vhndDueListCHPojoList.clear();
        }

        Cursor cursor;
        VhndDueListPojo vhndDueListPojo;
        boolean serviceNameExists;
        String query;
        // Serial counter shared by all blocks. It rises only when a new child row is added, so
        // serials run 1 to n over the final list. For example, five matches that cover two
        // children give serials 1 and 2.
        int rowId = 0;

        vhndDueListCHPojoList = new ArrayList<>();

        // start of Birth Dose
        if (immuCodeList.contains(1)) {
            // Code 1 block. It selects children with a dob and sex, no bcg0 date, in the selected
            // villages, and fewer than 1828 days old today, whose cstate is empty, NULL, 0 or
            // 'false'. The search form also needs name, child_mcts or mobile to contain the text.
            // The choice of form tests the search box, while the LIKE uses the escaped searchText
            // copy made at entry. GROUP BY infant_no, _id returns one row per pair.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and bcg0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and bcg0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            cursor = mydb.executeQuery(query);
            // moveToFirst followed by a do-while visits each row once. The getCount test keeps the
            // loop from reading a cursor with no rows.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    // Each matched row builds a new entry. It is discarded further down if the
                    // child is already listed.
                    vhndDueListPojo = new VhndDueListPojo();
                    // The list shows cname and crch_id, the child's own columns, while the search
                    // form matches name and child_mcts.
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Birth Dose");
                    // The preg_reg _id is kept as the mobile id of the entry.
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    // Reset for every row before the scan of rows built so far.
                    serviceNameExists = false;

                    // Linear scan over the rows built so far, matching on RCH ID. A row whose RCH
                    // ID is null or empty never matches, so children without an ID get a separate
                    // row from every block that selects them.
                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    // Only a child not yet listed takes the next serial. In this first block a
                    // repeat match is simply dropped, since the label it would add is Birth Dose
                    // again.
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            // Closed whenever the cursor is non-null, including the empty case, so each block
            // releases its cursor before the next query runs.
            if (cursor != null) {
                cursor.close();
            }
        }
        // end of Birth Dose

        // OPV-0
        if (immuCodeList.contains(2)) {
            // Code 2 block. It uses the same filter as the code 1 block but tests opv0. Its rows
            // are also labelled Birth Dose, so a child who is already listed is skipped and the
            // label stays as it is.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and opv0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and opv0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    // The same label as the code 1 block. That is why this block only skips
                    // repeats and has no merge step.
                    vhndDueListPojo.setServiceName("Birth Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-0


        // VitK
        if (immuCodeList.contains(36)) {
            // Code 36 block, testing vitk. It is labelled Birth Dose and only adds children who
            // are not yet listed.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitk is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitk is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Birth Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // VitK


        // Hep-B0 Birth Dose
        if (immuCodeList.contains(12)) {
            // Code 12 block, testing hepb0, the last of the four birth-dose queries. Together
            // these four list each child missing any of bcg0, opv0, vitk or hepb0 once, under the
            // single label Birth Dose.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and hepb0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and hepb0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Birth Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Hep-B0

        // OPV-1
        if (immuCodeList.contains(3)) {
            // Code 3 opens the six-week group. It needs opv1 missing and more than 42 days from
            // dob to nextSessionDueDate; a child born 50 days before the session date qualifies,
            // one born 40 days before does not. The 1828-day age limit still counts from today.
            // New children get the label 6 Weeks Dose.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and opv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and opv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For a child already listed, the existing label is rewritten
                                // instead of adding a row. For example, a Birth Dose row becomes
                                // "Birth Dose, 6 Weeks Dose". The break stops the scan, so only
                                // the first row with that RCH ID is changed.
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-1

        // Penta1
        if (immuCodeList.contains(16)) {
            // Code 16 block: the same 42-day test on pentavelent1, using the column name exactly
            // as stored.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A child first listed by the code 3 block already reads 6 Weeks
                                // Dose. _6WeekDoseCheck returns that same text, so a repeat match
                                // in the six-week group leaves the label unchanged.
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Penta1



        // Rota1
        if (immuCodeList.contains(35)) {
            // Code 35 block on rota1 with the 42-day test. Like the other six-week queries, it
            // adds a new child or merges into an existing row.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and rota1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and rota1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row that already reads "Birth Dose, 6 Weeks Dose" contains
                                // Birth Dose, so it comes back unchanged.
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Rota1


        // fIPV1
        if (immuCodeList.contains(39)) {
            // Code 39 block on ipv1, the last six-week query. After it, each listed child's label
            // names at most the birth and six-week doses.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and ipv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and ipv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, a child listed only as Birth Dose by the first four
                                // blocks becomes "Birth Dose, 6 Weeks Dose" here.
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // fIPV1

        // OPV-2
        if (immuCodeList.contains(4)) {
            // Code 4 opens the ten-week group. It needs opv2 missing, opv1 given, and more than 28
            // days from opv1 to the session date, so the gap counts from the previous dose, not
            // from birth. For example, opv1 given 30 days before the session date makes the child
            // due, while 20 days does not.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv2 is NULL and opv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv2 is NULL and opv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    // New children in this group get the label 10 Weeks Dose.
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // _10WeekDoseCheck appends 10 Weeks Dose to whichever earlier
                                // labels the row already holds. For example, "Birth Dose, 6 Weeks
                                // Dose" becomes "Birth Dose, 6 Weeks Dose, 10 Weeks Dose".
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-2

        // DPT2
        if (immuCodeList.contains(8)) {
            // Code 8 block. It needs dpt2 missing after dpt1 with the 28-day gap, and only for
            // children with no pentavelent1 date. The pentavalent queries further down require
            // dpt1 to be empty instead, so a child is followed in one series or the other.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row already holding Birth, 6 Weeks and 10 Weeks Dose takes the
                                // first branch of the helper and comes back with the same three
                                // labels.
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // DPT2

        // Hep-B2
        if (immuCodeList.contains(14)) {
            // Code 14 block: hepb2 after hepb1 with the 28-day gap, again limited to children with
            // no pentavelent1 date.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row that reads just 10 Weeks Dose, first listed by an earlier
                                // ten-week block, comes back unchanged.
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Hep-B2

        // Pentavalent 2
        if (immuCodeList.contains(17)) {
            // Code 17 block: pentavalent2 after pentavelent1 with the 28-day gap, limited to
            // children with no dpt1 date, the reverse of the DPT and Hep-B conditions.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavelent1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavelent1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, a row reading 6 Weeks Dose becomes "6 Weeks Dose,
                                // 10 Weeks Dose".
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Pentavalent 2



        // Rota2
        if (immuCodeList.contains(37)) {
            // Code 37 block: rota2 after rota1 with the 28-day gap and no series restriction.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota2 is NULL and rota1 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota2 is NULL and rota1 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading Birth Dose, with no six-week label, becomes "Birth
                                // Dose, 10 Weeks Dose".
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Rota2

        // OPV-3
        if (immuCodeList.contains(5)) {
            // Code 5 opens the fourteen-week group. It needs opv3 missing after opv2 and more than
            // 28 days from opv2 to the session date. New children get the label 14 Weeks Dose.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv3 is NULL and opv2 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv3 is NULL and opv2 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // _14WeekDoseCheck appends 14 Weeks Dose to the earlier labels in
                                // schedule order. For example, "6 Weeks Dose, 10 Weeks Dose"
                                // becomes "6 Weeks Dose, 10 Weeks Dose, 14 Weeks Dose".
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-3

        // DPT-3
        if (immuCodeList.contains(9)) {
            // Code 9 block: dpt3 after dpt2 with the 28-day gap, for children with no pentavelent1
            // date.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, "Birth Dose, 10 Weeks Dose" reaches the
                                // birth-and-ten-week branch and becomes "Birth Dose, 10 Weeks
                                // Dose, 14 Weeks Dose".
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // DPT-3

        // Hep-B3
        if (immuCodeList.contains(15)) {
            // Code 15 block: hepb3 after hepb2, with the same gap and the same no-pentavelent1
            // rule.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading just 14 Weeks Dose comes back unchanged, so
                                // several fourteen-week matches for one child leave a single
                                // label.
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Hep-B3

        // Pentavalent 3
        if (immuCodeList.contains(18)) {
            // Code 18 block: pentavalent3 after pentavalent2 with the 28-day gap, limited to
            // children with no dpt1 date.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavalent2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavalent2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, "Birth Dose, 6 Weeks Dose" becomes "Birth Dose, 6
                                // Weeks Dose, 14 Weeks Dose", skipping 10 Weeks Dose because that
                                // label is not present.
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Pentavalent 3

        // Rota3
        if (immuCodeList.contains(38)) {
            // Code 38 block: rota3 after rota2 with the 28-day gap.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota3 is NULL and rota2 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota3 is NULL and rota2 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // "Birth Dose, 6 Weeks Dose, 14 Weeks Dose" matches the birth, six
                                // and fourteen-week branch and comes back unchanged.
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Rota3

        // fIPV2
        if (immuCodeList.contains(40)) {
            // Code 40 block: ipv2 after ipv1 with the 28-day gap, the last fourteen-week query.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (ipv2 is NULL and ipv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(ipv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (ipv2 is NULL and ipv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(ipv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading Birth Dose becomes "Birth Dose, 14 Weeks Dose".
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // fIPV2

        //khasra
        if (immuCodeList.contains(19)) {
            // Code 19 opens the nine-month group, measured from birth again. It needs khasra
            // missing and more than 274 days from dob to the session date; a child born 300 days
            // before qualifies. The khasra, vitamina and tt10 columns listed before * do not
            // change what the loop reads. New children get the label 9 Months Dose.
            query = search.getText().toString().length() > 0 ? "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (khasra is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (khasra is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("9 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // _9MonthDoseCheck appends 9 Months Dose. For example, "Birth
                                // Dose, 6 Weeks Dose" becomes "Birth Dose, 6 Weeks Dose, 9 Months
                                // Dose".
                                pojoPojo.setServiceName(_9MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        //khasra

        // VitaminA at 9 months
        if (immuCodeList.contains(23)) {
            // Code 23 block: vitamina missing with the same 274-day test. It is labelled 9 Months
            // Dose, not Vitamin A Dose, so it merges into the khasra row of the same child.
            query = search.getText().toString().length() > 0 ? "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (vitamina is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (vitamina is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("9 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading just 9 Months Dose, for example one added by the
                                // khasra block, comes back unchanged.
                                pojoPojo.setServiceName(_9MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // VitaminA at 9 months

        // TT-10
        if (immuCodeList.contains(21)) {
            // Code 21 block: tt10 missing with the 274-day test.
            query = search.getText().toString().length() > 0 ? "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (tt10 is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (tt10 is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("9 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, "6 Weeks Dose, 14 Weeks Dose" becomes "6 Weeks
                                // Dose, 14 Weeks Dose, 9 Months Dose".
                                pojoPojo.setServiceName(_9MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // TT-10

        // MR
        if (immuCodeList.contains(33) || immuCodeList.contains(44)) {
            // Either code 33 or code 44 enables this single mr query, so a child appears once
            // whichever of the two codes is present. The sixteen-month group needs more than 487
            // days from dob to the session date. New children get the label 16 Months Dose.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (mr is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (mr is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // The sixteen-month blocks merge through _10MonthDoseCheck, which
                                // appends 16 Months Dose. For example, 9 Months Dose becomes "9
                                // Months Dose, 16 Months Dose".
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // MR

        // PBooster
        if (immuCodeList.contains(6)) {
            // Code 6 block: pbooster1 missing with the 487-day test.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // "9 Months Dose, 16 Months Dose" comes back unchanged, so
                                // repeated sixteen-month matches add nothing.
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // PBooster

        // DPT Booster
        if (immuCodeList.contains(10)) {
            // Code 10 block: dbooster1 missing with the 487-day test.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading Birth Dose becomes "Birth Dose, 16 Months Dose".
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // DPT Booster

        // Khasra2
        if (immuCodeList.contains(20)) {
            // Code 20 block: khasra2 missing with the 487-day test.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (khasra2 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (khasra2 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading just 16 Months Dose comes back unchanged.
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Khasra2

        // TT16
        if (immuCodeList.contains(22)) {
            // Code 22 block: tt16 missing with the 487-day test, only once tt10 has been given.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (tt16 is NULL and tt10 is not null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (tt16 is NULL and tt10 is not null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, "10 Weeks Dose, 14 Weeks Dose, 9 Months Dose"
                                // becomes "10 Weeks Dose, 14 Weeks Dose, 9 Months Dose, 16 Months
                                // Dose".
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // TT16

        // VitaminA
        if (immuCodeList.contains(24)) {
            // Code 24 opens the Vitamin A series. It needs vitamina2 missing, vitamina given, and
            // more than 274 days from vitamina to a fixed date written into the query, not
            // nextSessionDueDate, so this gap does not move with the session date. New children
            // get the label Vitamin A Dose.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina2 is null and vitamina is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina2 is null and vitamina is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // _vitaminADoseCheck appends Vitamin A Dose after the earlier
                                // labels. For example, 9 Months Dose becomes "9 Months Dose,
                                // Vitamin A Dose".
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        if (immuCodeList.contains(25)) {
            // Code 25 block: vitamina3 after vitamina2 with more than 182 days, measured against
            // the same fixed date.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina3 is null and vitamina2 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina2) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina3 is null and vitamina2 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina2) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row that already reads just Vitamin A Dose falls through to
                                // the helper's last branch and keeps that text.
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        if (immuCodeList.contains(26)) {
            // Code 26 block: vitamina4 after vitamina3, with the 182-day gap to the fixed date.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina4 is null and vitamina3 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina3) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina4 is null and vitamina3 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina3) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, "9 Months Dose, 16 Months Dose" becomes "9 Months
                                // Dose, 16 Months Dose, Vitamin A Dose".
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        if (immuCodeList.contains(27)) {
            // Code 27 block: vitamina5 after vitamina4, with the same 182-day rule.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina5 is null and vitamina4 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina4) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina5 is null and vitamina4 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina4) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading just Birth Dose becomes "Birth Dose, Vitamin A
                                // Dose".
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        if (immuCodeList.contains(28)) {
            // Code 28 block: vitamina6 after vitamina5.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina6 is null and vitamina5 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina5) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina6 is null and vitamina5 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina5) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // For example, "6 Weeks Dose, 10 Weeks Dose, 14 Weeks Dose" gains
                                // Vitamin A Dose at the end. Passing that result in again returns
                                // the same text.
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        if (immuCodeList.contains(29)) {
            // Code 29 block: vitamina7 after vitamina6.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina7 is null and vitamina6 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina6) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina7 is null and vitamina6 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina6) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // "Birth Dose, 6 Weeks Dose" becomes "Birth Dose, 6 Weeks Dose,
                                // Vitamin A Dose".
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        if (immuCodeList.contains(30)) {
            // Code 30 block: vitamina8 after vitamina7.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina8 is null and vitamina7 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina7) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina8 is null and vitamina7 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina7) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // A row reading just 16 Months Dose becomes "16 Months Dose,
                                // Vitamin A Dose".
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        if (immuCodeList.contains(31)) {
            // Code 31 block: vitamina9 after vitamina8, the last child query. A child matching
            // several Vitamin A blocks still ends with one Vitamin A Dose entry in the label.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina9 is null and vitamina8 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina8) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina9 is null and vitamina8 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina8) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // VitaminA

        VhndDueListAdapter adapter = new VhndDueListAdapter(VhndDueList.this, vhndDueListCHPojoList);
        // The adapter keeps a reference to this list object, so the view and generateChildPdf read
        // the same rows.
        lv_child_records.setAdapter(adapter);

        // childCountCS counts distinct child rows, not due doses, so one child due three doses
        // counts as 1. The shared count view is set even when the child tab is not the one
        // showing.
        childCountCS = String.valueOf(vhndDueListCHPojoList.size());
        tv_index_pw_count.setText(childCountCS);
    }

    /**
     * Binding ANC Anc1, Anc2, Anc3 and Anc4 Service Due's List Data
     */

    private void bindAllPwData() {

        // As in the child builder, the old list is emptied before a new one replaces it, and the
        // old adapter keeps that emptied object until the new adapter is set.
        if(vhndDueListPwPojoList!=null && vhndDueListPwPojoList.size()>0) {
            vhndDueListPwPojoList.clear();
        }

        vhndDueListPwPojoList = new ArrayList<>();
        // Serial counter continued across all four cursors, so serials run through the Anc1 rows
        // first, then Anc2, Anc3 and Anc4.
        int count=0;

        // Each cursor is assigned in one of the two branches below. A null result from
        // executeQuery leaves that ANC period with no rows.
        Cursor cursorANC1 = null;
        Cursor cursorANC2 = null;
        Cursor cursorANC3 = null;
        Cursor cursorANC4 = null;

        // The branch is chosen by the search box contents. The search form adds a match on name,
        // mcts_id or mobile using escapedSearch, the copy of searchText with single quotes
        // doubled.
        if(search.getText().toString().length()>0){

            // quotes are doubled so the search text stays inside the SQL literal
            String escapedSearch = searchText == null ? null : searchText.replace("'", "''");

            // Anc1 window: more than 35 and at most 84 days from lmp to nextSessionDueDate, so lmp
            // 60 days earlier qualifies. NOT EXISTS drops women with any anc row for period '1'.
            // Also required: no dob, a selected village, mstate and miscarriage empty, 0 or
            // 'false', dstate 0, and fewer than 323 days from lmp to today. The left join grouped
            // on p._id and a.mobile_id gives one row per woman, since a.mobile_id is either her
            // _id or NULL.
            cursorANC1 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 35) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 84) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '1') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

            // Anc2 window: more than 84 and at most 182 days, so lmp 100 days before the session
            // date lands here. The four windows do not overlap, so a woman appears in at most one
            // period per rebuild.
            cursorANC2 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 84) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 182) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '2') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

            // Anc3 window: more than 182 and at most 238 days, excluding women with an anc row for
            // period '3'.
            cursorANC3 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 182) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 238) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '3') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

            // Anc4 window: more than 238 and at most 280 days. Beyond 280 days no ANC query lists
            // her, whatever her visits.
            cursorANC4 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 238) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 280) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '4') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

        }else{

            // Unfiltered forms of the same four queries, used when the search box is empty. Window
            // bounds and exclusions are identical to the search forms.
            cursorANC1 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 35) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 84) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '1') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "GROUP BY p._id, a.mobile_id");

            cursorANC2 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 84) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 182) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '2') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "GROUP BY p._id, a.mobile_id");

            cursorANC3 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 182) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 238) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '3') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "GROUP BY p._id, a.mobile_id");

            cursorANC4 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 238) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 280) and NOT EXISTS (select 1 from anc x where x.mobile_id = p._id and x.anc_period = '4') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND (p.miscarriage is null or p.miscarriage != 1) "+
                    "GROUP BY p._id, a.mobile_id");

        }




        // Each row becomes one entry. Unlike the child list there is no merging, because the
        // windows already keep the periods apart.
        if (cursorANC1 != null && cursorANC1.getCount() > 0) {
            cursorANC1.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                // The serial is taken before the entry is added, so the first Anc1 row is 1.
                count++;
                dueListPojo.setSno(String.valueOf(count));
                // The displayed name is name, the lb_lc_wo string and hname, joined with single
                // spaces.
                dueListPojo.setBeneficiaryName(cursorANC1.getString(cursorANC1.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC1.getString(cursorANC1.getColumnIndex("hname")));
                // The RCH ID shown for a woman comes from mcts_id, the same column the search form
                // matches.
                dueListPojo.setRchId(cursorANC1.getString(cursorANC1.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC1.getString(cursorANC1.getColumnIndex("mobile")));
                // Fixed period label for this cursor. The later loops use Anc2, Anc3 and Anc4.
                dueListPojo.setServiceName("Anc1");
                dueListPojo.setMobileId(cursorANC1.getString(cursorANC1.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC1.moveToNext());
        }

        // Each cursor is closed right after its loop, including when it had no rows.
        if (cursorANC1 != null) {
            cursorANC1.close();
        }

        // Anc2 rows continue the serial count from the last Anc1 row. For example, three Anc1 rows
        // make the first Anc2 row serial 4.
        if (cursorANC2 != null && cursorANC2.getCount() > 0) {
            cursorANC2.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                count++;
                dueListPojo.setSno(String.valueOf(count));
                dueListPojo.setBeneficiaryName(cursorANC2.getString(cursorANC2.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC2.getString(cursorANC2.getColumnIndex("hname")));
                dueListPojo.setRchId(cursorANC2.getString(cursorANC2.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC2.getString(cursorANC2.getColumnIndex("mobile")));
                dueListPojo.setServiceName("Anc2");
                dueListPojo.setMobileId(cursorANC2.getString(cursorANC2.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC2.moveToNext());
        }

        if (cursorANC2 != null) {
            cursorANC2.close();
        }

        // Anc3 rows, serials continuing from Anc2.
        if (cursorANC3 != null && cursorANC3.getCount() > 0) {
            cursorANC3.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                count++;
                dueListPojo.setSno(String.valueOf(count));
                dueListPojo.setBeneficiaryName(cursorANC3.getString(cursorANC3.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC3.getString(cursorANC3.getColumnIndex("hname")));
                dueListPojo.setRchId(cursorANC3.getString(cursorANC3.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC3.getString(cursorANC3.getColumnIndex("mobile")));
                dueListPojo.setServiceName("Anc3");
                dueListPojo.setMobileId(cursorANC3.getString(cursorANC3.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC3.moveToNext());
        }

        if (cursorANC3 != null) {
            cursorANC3.close();
        }


        // Anc4 rows, the last part of the list.
        if (cursorANC4 != null && cursorANC4.getCount() > 0) {
            cursorANC4.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                count++;
                dueListPojo.setSno(String.valueOf(count));
                dueListPojo.setBeneficiaryName(cursorANC4.getString(cursorANC4.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC4.getString(cursorANC4.getColumnIndex("hname")));
                dueListPojo.setRchId(cursorANC4.getString(cursorANC4.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC4.getString(cursorANC4.getColumnIndex("mobile")));
                dueListPojo.setServiceName("Anc4");
                dueListPojo.setMobileId(cursorANC4.getString(cursorANC4.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC4.moveToNext());
        }

        if (cursorANC4 != null) {
            cursorANC4.close();
        }

        // Set as the adapter of lv_pw_records. generateMotherPdf later reads
        // vhndDueListPwPojoList, the same list object.
        VhndDueListAdapter vhndDueListAdapter = new VhndDueListAdapter(VhndDueList.this, vhndDueListPwPojoList);
        lv_pw_records.setAdapter(vhndDueListAdapter);
        // motherCountCS is the total over all four periods. Because onCreate runs this builder
        // after the child builder, its count is the one left in the shared view on start.
        motherCountCS = String.valueOf(vhndDueListPwPojoList.size());
        tv_index_pw_count.setText(motherCountCS);
    }

    /**
     * Returns the village_code of the first row that mydb.getVillageCode finds for the given name,
     * or an empty string when no row matches. onCreate feeds the result into
     * motherQueryVillageCondition.
     */
    private String getVillageCode(String selcetedItems) {
        String villageCode = "";
        Cursor cursor = mydb.getVillageCode(selcetedItems);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
        }
        cursor.close();
        return villageCode;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id between the two tab headers and the download icon.
        switch (v.getId()) {
            // Pregnant-woman tab. It clears the search box and searchText, hides the keyboard,
            // shows lv_pw_records and recolours the headers and strips. The list is not rebuilt,
            // so it still holds the result of the last search on it.
            case R.id.rl_pw:
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText="";

                lv_pw_records.setVisibility(View.VISIBLE);
                lv_child_records.setVisibility(View.GONE);
                rl_pw.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                rl_child.setBackgroundColor(getResources().getColor(R.color.green));
                viewPw.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewChild.setBackgroundColor(getResources().getColor(R.color.green));

                // The caption switches to the pregnant-woman text.
                textView12.setText(getResources().getString(R.string.lb_ipwr_pw));
                // Restores the mother count stored by the last bindAllPwData run, replacing
                // whatever the other tab showed.
                tv_index_pw_count.setText(motherCountCS);

                break;
            // Child tab: the mirror image of the pregnant-woman case, with the colours swapped.
            case R.id.rl_child:
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText="";

                lv_pw_records.setVisibility(View.GONE);
                lv_child_records.setVisibility(View.VISIBLE);
                rl_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                rl_pw.setBackgroundColor(getResources().getColor(R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewPw.setBackgroundColor(getResources().getColor(R.color.green));

                // The caption switches to the children text.
                textView12.setText(getResources().getString(R.string.lb_ivp_children));
                // Restores the count stored by the last bindAllChildData run.
                tv_index_pw_count.setText(childCountCS);
                break;
            case R.id.btnDownloadPW:

                // Exports whichever list is visible. When lv_pw_records is not visible, the child
                // PDF is written.
                if(lv_pw_records.getVisibility()==View.VISIBLE) {
                    generateMotherPdf();
                }else{
                    generateChildPdf();
                }

                break;
        }
    }

    /**
     * Returns village names for the given selection from mydb.getSelectVillageNewVillageDets, one
     * per row in cursor order. A selection of All, in any letter case, skips the query and returns
     * a one-element list holding All.
     */
    public List<String> getAllVillageList(String _pveySpinnerSelcetedItem) {
        List<String> villageNames = new ArrayList<>();
        if (!_pveySpinnerSelcetedItem.equalsIgnoreCase("All")) {
            Cursor cursor = mydb.getSelectVillageNewVillageDets(_pveySpinnerSelcetedItem);
            if (cursor.moveToFirst()) {
                do {
                    villageNames.add(cursor.getString(cursor.getColumnIndex("village_name")));
                } while (cursor.moveToNext());
            }

            cursor.close();
        } else {
            villageNames.add("All");
        }

        return villageNames;
    }

    /**
     * Runs on every return to the screen, including after onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the static connectivity flag and the matching toggle background.
        radio_on=Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else{
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

    }

    /**
     * Layout click handler that returns to Home.
     */
    public void Phome(View view)
    {
        Intent i=new Intent(getApplicationContext(),Home.class);
        i.putExtra("finish_all", true);
        // CLEAR_TOP finishes the activities above an existing Home, and SINGLE_TOP delivers this
        // intent to that instance instead of creating another. The finish_all extra travels with
        // it.
        i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Layout click handler for back: closes only this screen.
     */
    public void Pback(View view)
    {
        finish();
    }

    //capture screenshot and send as mail
    public void captureScreen(View v) {
        // The HHmmss stamp is built first, so the ticket number uses the time of the tap.
        m_calender = Calendar.getInstance();
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());
        // mydb is replaced with the instance obtained from the application context before the
        // village and ticket queries run.
        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences pref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The subid preference, or an empty string, becomes both the id in the mail body and the
        // prefix of the ticket number.
        _anmId = pref.getString("subid", "");
        Cursor cursor;
        // The capture, mail and ticket insert happen only when AppUtils reports the device online.
        // Offline, only an alert is shown.
        if (AppUtils.isOnline(getApplicationContext())) {
            // create bitmap screen capture
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only while the root view is turned into the bitmap b,
            // then disabled again.
            v1.setDrawingCacheEnabled(true);
            b = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compresses the capture as JPEG at quality 50 into a memory stream.
            b.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            stream.toByteArray();

            if (b != null) {
                // Image naming and path, with the current date and time as name.
                String mPath = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
                // The file name is the capture time as yyyy-MM-dd_HH_mm_ss plus .jpg, stored in
                // the folder ScreenshotUtils provides. filePath keeps the stored path.
                File mainDirectory = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                filePic = ScreenshotUtils.store(b, mPath + ".jpg", mainDirectory);
                filePath = filePic.toString();
                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }
            // Reads village details. The loop overwrites _name and _stateCode on each row, so the
            // values from the last row go into the mail.
            cursor = mydb.getVillageDetails1();
            while (cursor.moveToNext()) {
                _name = cursor.getString(cursor.getColumnIndex("Name"));
                _stateCode = cursor.getString(cursor.getColumnIndex("State_Code"));
            }//end of while
            cursor.close();

            //generate ticket no
            Token_ID = _anmId + formattedDate;
            String[] TO = {"feedback@support.example"};
            // The recipient string is split on commas with optional spaces only for the log line.
            // The mail itself is addressed to TO[0] as a single string.
            List<String> emailList = Arrays.asList(TO[0].split("\\s*,\\s*"));
            PrintLogClass.printLogI("SendMailActivity", "To List: " + emailList);

            // The subject carries the user name and ticket number. The body holds a greeting,
            // blank lines, then the name, the id and the state code.
            shareScreenshot(TO[0], "Feedback from " + _name + " Ticket No.: " + Token_ID,
                    "Dear Sir/Mam\n\n" +
                            "\n\n\n\n" +
                            "Regards\n\n" +
                            _name + "\n" + "Id: " + _anmId + "\n State ID: " + _stateCode, file);

            // The ticket is stored after the mail intent has been started, so it is recorded
            // whether or not the user sends the mail, unless shareScreenshot throws first.
            mydb.InsertTicket(Token_ID);

        } else {
            // Offline path: an alert only, with no capture and no ticket.
            AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
        }

    }

    /**
     * Writes vhndDueListPwPojoList to RCH_PW_Due_List.pdf in dir as one table, then opens the file
     * with a PDF viewer. The header row and each data row each fill the table's seven column
     * units.
     */
    public void generateMotherPdf() {
        // Seven column units: S.No 1, RCH ID 2, name 2, phone 1 and service 1 add up to 7, so each
        // header or data row fills exactly one table row. Any colspan change must keep the sum at
        // 7, or rows will wrap across table lines.
        pdfPTable = new PdfPTable(7); // 7 columns.
        // The width is locked at 500 points, so the fixed total width governs the layout rather
        // than the percentage set just below.
        pdfPTable.setTotalWidth(500f);
        pdfPTable.setLockedWidth(true);
        pdfPTable.setWidthPercentage(100);
        pdfPTable.getDefaultCell().setBorder(Rectangle.BOX);
        // With split-late off, a row that does not fit at the bottom of a page is split there
        // instead of being moved whole to the next page.
        pdfPTable.setSplitLate(false);

        // Header cells use the background RGB 178, 161, 199 with white text in a 14-point font.
        BaseColor colorPrimary = new BaseColor(178, 161, 199);
        BaseColor colorText = new BaseColor(255, 255, 255);

        Font titleUpFontOffline = new Font();
        titleUpFontOffline.setStyle(Font.NORMAL);
        titleUpFontOffline.setSize(14);
        titleUpFontOffline.setColor(colorText);

        // Header cells are added in column order, and each one's colspan matches the data cell
        // written for the same field further down.
        PdfPCell snoCellOffline = new PdfPCell(new Phrase("S.No", titleUpFontOffline));
        snoCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setBorder(Rectangle.BOX);
        snoCellOffline.setColspan(1);
        snoCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(snoCellOffline);

        PdfPCell rchIDCellOffline = new PdfPCell(new Phrase("RCH ID", titleUpFontOffline));
        rchIDCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setBorder(Rectangle.BOX);
        rchIDCellOffline.setColspan(2);
        rchIDCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(rchIDCellOffline);

        PdfPCell nameOfPWCellOffline = new PdfPCell(new Phrase("Name of Pregnant Woman", titleUpFontOffline));
        nameOfPWCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        nameOfPWCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        nameOfPWCellOffline.setBorder(Rectangle.BOX);
        nameOfPWCellOffline.setColspan(2);
        nameOfPWCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(nameOfPWCellOffline);

        PdfPCell mobileNumberCellOffline = new PdfPCell(new Phrase("Phone Number", titleUpFontOffline));
        mobileNumberCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setBorder(Rectangle.BOX);
        mobileNumberCellOffline.setColspan(1);
        mobileNumberCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(mobileNumberCellOffline);

        PdfPCell serviceDueCellOffline = new PdfPCell(new Phrase("Service Due", titleUpFontOffline));
        serviceDueCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setBorder(Rectangle.BOX);
        serviceDueCellOffline.setColspan(1);
        serviceDueCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(serviceDueCellOffline);

        // An existing file of the same name is deleted first, so each export replaces the last
        // one. Both branches then set file to the same path.
        checkExists = new File(dir, "RCH_PW_Due_List.pdf");
        String mPath = String.valueOf(checkExists);
        PrintLogClass.printLogD("TestOnButtonClick::", mPath);

        if (checkExists.exists()) {
            checkExists.delete();
            file = new File(dir, "RCH_PW_Due_List.pdf");
        } else {
            file = new File(dir, "RCH_PW_Due_List.pdf");
        }

        // With an empty list the PDF still gets the header row alone.
        if (vhndDueListPwPojoList != null && vhndDueListPwPojoList.size() > 0) {
            for (VhndDueListPojo vhndDueListPojos : vhndDueListPwPojoList) {

                // Each entry gives one row of five cells. Cell texts are the entry's stored
                // values, so any null field becomes the Phrase's text as iText renders a null
                // string.
                String sno = vhndDueListPojos.getSno();
                String rchId = vhndDueListPojos.getRchId();
                String beneficiaryName = vhndDueListPojos.getBeneficiaryName();
                String mobileNumber = vhndDueListPojos.getMobileNumber();
                String serviceName = vhndDueListPojos.getServiceName();

                PdfPCell snoCellData = new PdfPCell(new Phrase(sno));
                snoCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setBorder(Rectangle.BOX);
                snoCellData.setColspan(1);
                pdfPTable.addCell(snoCellData);

                PdfPCell rchIdCellData = new PdfPCell(new Phrase(rchId));
                rchIdCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setBorder(Rectangle.BOX);
                rchIdCellData.setColspan(2);
                pdfPTable.addCell(rchIdCellData);

                PdfPCell beneficiaryNameCellData = new PdfPCell(new Phrase(beneficiaryName));
                beneficiaryNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setBorder(Rectangle.BOX);
                beneficiaryNameCellData.setColspan(2);
                pdfPTable.addCell(beneficiaryNameCellData);

                PdfPCell mobileNumberCellData = new PdfPCell(new Phrase(mobileNumber));
                mobileNumberCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setBorder(Rectangle.BOX);
                mobileNumberCellData.setColspan(1);
                pdfPTable.addCell(mobileNumberCellData);

                PdfPCell serviceNameCellData = new PdfPCell(new Phrase(serviceName));
                serviceNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setBorder(Rectangle.BOX);
                serviceNameCellData.setColspan(1);
                pdfPTable.addCell(serviceNameCellData);
            }
        }

        // A fresh Document each time, bound to the file stream by PdfWriter.getInstance before it
        // is opened.
        document = new Document();

        try {
            // FileOutputStream creates the file at file, or truncates it if it exists. Failures
            // here are printed and execution continues to open the document.
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        document.open();
        // An empty paragraph goes in before the table.
        paragraph = new Paragraph();

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        document.addCreationDate();
        // Closing the document finishes and flushes the PDF. The viewer intent below is started
        // only after that.
        document.close();
        // The toast is shown once the file has been closed.
        Toast.makeText(this, getResources().getString(R.string.lb_irr_pdfgs), Toast.LENGTH_SHORT).show();

        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("plain/text");
            sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

            File pdfFile = new File(dir, "RCH_PW_Due_List.pdf");

            // Content URI through the app's FileProvider with a fixed authority. The file must lie
            // in a path that provider exposes, otherwise getUriForFile throws and the catch below
            // prints it.
            Uri contentUri = FileProvider.getUriForFile(this, "org.pelrevik.eanmapp.provider", pdfFile);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // ACTION_VIEW with the PDF MIME type and read permission on the URI. NO_HISTORY keeps
            // the viewer out of the back stack once the user leaves it. If no app can open PDFs,
            // startActivity throws and the catch prints the exception.
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(contentUri, "application/pdf");
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(target);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Child
    public void generateChildPdf() {
        // Same table layout as generateMotherPdf, with a Name of Child column and
        // vhndDueListCHPojoList as the rows.
        pdfPTable = new PdfPTable(7); // 7 columns.
        pdfPTable.setTotalWidth(500f);
        pdfPTable.setLockedWidth(true);
        pdfPTable.setWidthPercentage(100);
        pdfPTable.getDefaultCell().setBorder(Rectangle.BOX);
        pdfPTable.setSplitLate(false);

        BaseColor colorPrimary = new BaseColor(178, 161, 199);
        BaseColor colorText = new BaseColor(255, 255, 255);

        Font titleUpFontOffline = new Font();
        titleUpFontOffline.setStyle(Font.NORMAL);
        titleUpFontOffline.setSize(14);
        titleUpFontOffline.setColor(colorText);

        PdfPCell snoCellOffline = new PdfPCell(new Phrase("S.No", titleUpFontOffline));
        snoCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        snoCellOffline.setBorder(Rectangle.BOX);
        snoCellOffline.setColspan(1);
        snoCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(snoCellOffline);

        PdfPCell rchIDCellOffline = new PdfPCell(new Phrase("RCH ID", titleUpFontOffline));
        rchIDCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        rchIDCellOffline.setBorder(Rectangle.BOX);
        rchIDCellOffline.setColspan(2);
        rchIDCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(rchIDCellOffline);

        // The only header text that differs from the mother export is this name column.
        PdfPCell nameOfChildCellOffline = new PdfPCell(new Phrase("Name of Child", titleUpFontOffline));
        nameOfChildCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        nameOfChildCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        nameOfChildCellOffline.setBorder(Rectangle.BOX);
        nameOfChildCellOffline.setColspan(2);
        nameOfChildCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(nameOfChildCellOffline);

        PdfPCell mobileNumberCellOffline = new PdfPCell(new Phrase("Phone Number", titleUpFontOffline));
        mobileNumberCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        mobileNumberCellOffline.setBorder(Rectangle.BOX);
        mobileNumberCellOffline.setColspan(1);
        mobileNumberCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(mobileNumberCellOffline);

        PdfPCell serviceDueCellOffline = new PdfPCell(new Phrase("Service Due", titleUpFontOffline));
        serviceDueCellOffline.setHorizontalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setVerticalAlignment(Element.ALIGN_BOTTOM);
        serviceDueCellOffline.setBorder(Rectangle.BOX);
        serviceDueCellOffline.setColspan(1);
        serviceDueCellOffline.setBackgroundColor(colorPrimary);
        pdfPTable.addCell(serviceDueCellOffline);

        // The child export goes to RCH_Child_Due_List.pdf and replaces any earlier copy.
        checkExists = new File(dir, "RCH_Child_Due_List.pdf");
        String mPath = String.valueOf(checkExists);
        PrintLogClass.printLogD("TestOnButtonClick::", mPath);

        if (checkExists.exists()) {
            checkExists.delete();
            file = new File(dir, "RCH_Child_Due_List.pdf");
        } else {
            file = new File(dir, "RCH_Child_Due_List.pdf");
        }

        // Merged child service labels contain line breaks, which iText keeps inside the cell, so
        // one child's row can be several lines tall.
        if (vhndDueListCHPojoList != null && vhndDueListCHPojoList.size() > 0) {
            for (VhndDueListPojo vhndDueListPojos : vhndDueListCHPojoList) {

                String sno = vhndDueListPojos.getSno();
                String rchId = vhndDueListPojos.getRchId();
                String beneficiaryName = vhndDueListPojos.getBeneficiaryName();
                String mobileNumber = vhndDueListPojos.getMobileNumber();
                String serviceName = vhndDueListPojos.getServiceName();


                PdfPCell snoCellData = new PdfPCell(new Phrase(sno));
                snoCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                snoCellData.setBorder(Rectangle.BOX);
                snoCellData.setColspan(1);
                pdfPTable.addCell(snoCellData);

                PdfPCell rchIdCellData = new PdfPCell(new Phrase(rchId));
                rchIdCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                rchIdCellData.setBorder(Rectangle.BOX);
                rchIdCellData.setColspan(2);
                pdfPTable.addCell(rchIdCellData);

                PdfPCell beneficiaryNameCellData = new PdfPCell(new Phrase(beneficiaryName));
                beneficiaryNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                beneficiaryNameCellData.setBorder(Rectangle.BOX);
                beneficiaryNameCellData.setColspan(2);
                pdfPTable.addCell(beneficiaryNameCellData);

                PdfPCell mobileNumberCellData = new PdfPCell(new Phrase(mobileNumber));
                mobileNumberCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                mobileNumberCellData.setBorder(Rectangle.BOX);
                mobileNumberCellData.setColspan(1);
                pdfPTable.addCell(mobileNumberCellData);

                PdfPCell serviceNameCellData = new PdfPCell(new Phrase(serviceName));
                serviceNameCellData.setHorizontalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setVerticalAlignment(Element.ALIGN_BOTTOM);
                serviceNameCellData.setBorder(Rectangle.BOX);
                serviceNameCellData.setColspan(1);
                pdfPTable.addCell(serviceNameCellData);
            }
        }

        // The same open, add and close sequence as the mother export, with the same
        // printed-and-ignored error handling.
        document = new Document();

        try {
            PdfWriter.getInstance(document, new FileOutputStream(file));
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        document.open();
        paragraph = new Paragraph();

        try {
            document.add(paragraph);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        try {
            document.add(pdfPTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        document.addCreationDate();
        document.close();
        Toast.makeText(this, getResources().getString(R.string.lb_irr_pdfgs), Toast.LENGTH_SHORT).show();

        try {

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("plain/text");
            sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{PdfValueConstants.userEmail});
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

            File pdfFile = new File(dir, "RCH_Child_Due_List.pdf");

            // This authority is hard-coded, while openScreenshot builds it from the package name.
            // The two agree only while the package is org.pelrevik.eanmapp.
            Uri contentUri = FileProvider.getUriForFile(this, "org.pelrevik.eanmapp.provider", pdfFile);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Opens the child PDF with a viewer the same way the mother export does.
            Intent target = new Intent(Intent.ACTION_VIEW);
            target.setDataAndType(contentUri, "application/pdf");
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(target);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // To manage Alert and confirmation dialogs , and it can be used for Alert or information in App.
    public void showAlert(String msg) {
        // Plain message dialog titled with app_name.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title string is the app's own app_name.
        builder.setTitle(getResources().getString(R.string.app_name));
        // The OK handler is empty, because an AlertDialog dismisses itself when any of its buttons
        // is pressed.
        builder.setMessage(msg)
                .setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.show();
    }

    // To view the screen shotted image using intent in Android
    private void openScreenshot(String filePath) {
        // Opens an image file in a viewer through a FileProvider URI.
        File imageFile = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The authority here is the package name plus .provider, read at run time.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * Opens a mail draft with the given recipient, subject, body and attachment. It first tries a
     * named mail-app component and, if starting it throws, falls back to a generic ACTION_SEND. A
     * null subject or body is left out of the intent.
     */
    private void shareScreenshot(String emailAddress, String subject, String body, File file) {
        Context ctx = getApplicationContext();
        // requireNonNull throws NullPointerException at once if no application context is
        // available.
        ctx = Objects.requireNonNull(ctx);

        // Built before the try, so a null file or a path outside the provider's configured folders
        // throws from this method instead of reaching the fallback.
        Uri screenshotUri = FileProvider.getUriForFile(ctx, "org.pelrevik.eanmapp.provider", file);

        try {
            // Prefer the Gmail composer; fall back to a generic send chooser if it is unavailable
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setType("image/*");


            // Explicit component. When that app is not installed, startActivity throws
            // ActivityNotFoundException and the catch takes over.
            i.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            if (subject != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                i.putExtra(Intent.EXTRA_TEXT, body);
            }

            if (screenshotUri != null) {
                i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                // ClipData holding the URI, together with FLAG_GRANT_READ_URI_PERMISSION, passes
                // read access on the attachment to the receiving app.
                i.setClipData(ClipData.newRawUri("", screenshotUri));
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            // Any exception from this start, not only a missing app, sends control to the
            // fallback.
            startActivity(i);

        } catch (Exception e) {
            // Fallback ACTION_SEND carrying the same recipient, subject, body and attachment.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            if (subject != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                i.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (screenshotUri != null) {
                i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            }
            // Started only when some installed app can resolve the intent. Otherwise the method
            // returns without any feedback.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the image-pick result only when the code matches and the result is RESULT_OK.
        // Any other result is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // Looks up the picked image's file path in the MediaStore DATA column of the
                // returned URI.
                Cursor c = getContentResolver().query(uri, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                BitmapFactory.decodeFile(picturePath);
                // Swaps the add-attachment row for the second attachment row and shows the picked
                // path there and in a toast.
                ll_add_attachment.setVisibility(View.GONE);
                ll_another_attachment.setVisibility(View.VISIBLE);
                tv_another_attach_file_name.setText(picturePath);
                Toast.makeText(VhndDueList.this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                // Any failure in the lookup or the view updates is printed and swallowed. Views
                // updated before the failure keep their new state.
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads every row of the immunisation master data and returns the ImmuCode values in cursor
     * order. A null or empty cursor gives an empty list. Name, order and flag are only logged.
     */
    private ArrayList<Integer> getAllImmunisations() {

        Cursor rs = mydb.getAllImmuMasterData();

        ArrayList<Integer> immuList = new ArrayList<>();
        immuList.clear();
        // moveToFirst both positions the cursor and rules out an empty result before the loop.
        if (rs != null && rs.moveToFirst()) {

            // The loop runs getCount times and moves to the next row at the end of each pass, so
            // every row is read once, starting from the first.
            for (int i = 0; i < rs.getCount(); i++) {

                int immuCode = rs.getInt(rs.getColumnIndex("ImmuCode"));
                String immuName = rs.getString(rs.getColumnIndex("ImmuName"));
                int immuOrder = rs.getInt(rs.getColumnIndex("ImmuOrder"));
                int flag = rs.getInt(rs.getColumnIndex("Flag"));

                PrintLogClass.printLogD("Immu", immuCode + " - " + immuName + " - " + immuOrder + " - " + flag);
                // Duplicate codes are kept as they come; the child builder only ever asks whether
                // a code is present.
                immuList.add(immuCode);
                rs.moveToNext();


            }

        }

        // Closed whenever non-null, including after an empty result.
        if (rs != null) {
            rs.close();
        }
        return immuList;
    }

    /**
     * Returns the merged label for a child who is already listed when a six-week query matches
     * again. Entries in every merged label are joined by a comma, a line break and a space. An
     * existing Birth Dose gives "Birth Dose, 6 Weeks Dose". Otherwise an existing 6 Weeks Dose
     * stays "6 Weeks Dose". A label containing neither gives an empty string.
     */
    public String _6WeekDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        // The first half of the OR is covered by the second half, so any label containing Birth
        // Dose takes this branch.
        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose"))
                || (vhndDueListPojo.getServiceName().contains("Birth Dose"))) {
            // The space after each line break shows as indentation in the list and in the PDF.
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "6 Weeks Dose";
        }
        return dose;
    }

    /**
     * Appends 10 Weeks Dose to whichever of Birth Dose and 6 Weeks Dose the current label holds,
     * testing the fullest combination first. "Birth Dose, 6 Weeks Dose" becomes all three labels,
     * "Birth Dose" becomes "Birth Dose, 10 Weeks Dose", and "10 Weeks Dose" stays as it is. A
     * label with none of the three gives an empty string.
     */
    public String _10WeekDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose"))
                || (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose"))) {
            // Reached whenever both Birth Dose and 6 Weeks Dose are present, with or without 10
            // Weeks Dose, so a second ten-week match leaves the label unchanged.
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) || vhndDueListPojo.getServiceName().contains("Birth Dose")) {
            // Reached for Birth Dose without 6 Weeks Dose, whether or not 10 Weeks Dose is already
            // present.
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) || vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            // Reached for 6 Weeks Dose without Birth Dose.
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            // Reached only when 10 Weeks Dose is the sole known label.
            dose = "10 Weeks Dose";
        }
        return dose;

    }

    /**
     * Appends 14 Weeks Dose to whichever of the birth, six-week and ten-week labels the current
     * text holds, checking combinations from most to fewest labels so the first true test gives
     * the fullest list. For example, "6 Weeks Dose, 10 Weeks Dose" falls to the six-and-ten branch
     * and gains 14 Weeks Dose. A label with none of the four gives an empty string.
     */
    public String _14WeekDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose"))
                || (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("10 Weeks Dose"))) {
            // Birth, six and ten weeks present, with or without fourteen, give the full four-label
            // result.
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose")
                && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")
                && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")
                && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            // Birth and six weeks without ten: fourteen weeks is added after them.
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose"))) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose")) {
            // Only Birth Dose among the known labels: the result is "Birth Dose, 14 Weeks Dose".
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            // Only 14 Weeks Dose present, as after a second fourteen-week match on a row that
            // began in this group.
            dose = "14 Weeks Dose";
        }
        return dose;
    }

    /**
     * Appends 9 Months Dose to the earlier labels in the current text. Branches run from four
     * earlier labels down to one, each paired with a branch that already includes 9 Months Dose,
     * and end with a branch for a label that reads 9 Months Dose alone. A label with none of the
     * five gives an empty string.
     */
    public String _9MonthDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        // Birth, six, ten and fourteen weeks, with or without nine months, give the full
        // five-label result.
        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) ||
                (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") &&
                        vhndDueListPojo.getServiceName().contains("14 Weeks Dose"))) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose"))) {
            // From here, combinations of three earlier labels without nine months. For example,
            // Birth, 6 and 10 Weeks Dose gain 9 Months Dose at the end.
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            // Two-label branches. For example, "Birth Dose, 6 Weeks Dose" becomes "Birth Dose, 6
            // Weeks Dose, 9 Months Dose".
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose")) {
            dose = "Birth" + " Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            // Already 9 Months Dose alone, as after the vitamina or tt10 query matches a child
            // first listed by the khasra query.
            dose = "9 Months Dose";
        }
        return dose;
    }

	/**
	 * Used by the sixteen-month queries. It appends 16 Months Dose to the birth, six, ten and
	 * fourteen-week and nine-month labels found in the current text, trying combinations from five
	 * labels down to one. The result is built in _7dueList and is empty when none of the six
	 * labels appear.
	 */
	public String _10MonthDoseCheck(VhndDueListPojo pojo){
		String _7dueList = "";
		// Because && binds tighter than ||, this reads as all six labels or the first five labels,
		// and both give the six-label result.
		if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				|| (pojo.getServiceName().contains("Birth Dose") 
						&& pojo.getServiceName().contains("6 Weeks Dose") 
						&& pojo.getServiceName().contains("10 Weeks Dose") 
						&& pojo.getServiceName().contains("14 Weeks Dose") 
						&& pojo.getServiceName().contains("9 Months Dose")
						)){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if ((pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				)){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			// From here, four earlier labels without 16 Months Dose get it appended at the end.
			// The branches above covered four labels with 16 Months Dose already present.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")
				){
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			// For example, "Birth Dose, 6 Weeks Dose, 9 Months Dose" reaches this branch and gains
			// 16 Months Dose at the end.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "Birth Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		}  else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				){
			
			_7dueList = "10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose") 
				){
			
			_7dueList = "14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("6 Weeks Dose")) {
			
			// Two earlier labels without 16 Months Dose. Two labels that already include 16 Months
			// Dose were handled above as three-label branches.
			_7dueList = "Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose")) {
			
			_7dueList = "Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "Birth Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "Birth Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("10 Weeks Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("9 Months Dose") 
				&& pojo.getServiceName().contains("16 Months Dose")) {
			
			_7dueList = "9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("Birth Dose")) {
			
			// Only Birth Dose among the known labels: the result is "Birth Dose, 16 Months Dose".
			_7dueList = "Birth Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("6 Weeks Dose")) {
			
			_7dueList = "6 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("10 Weeks Dose")) {
			
			_7dueList = "10 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("14 Weeks Dose")) {
			
			_7dueList = "14 Weeks Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("9 Months Dose")) {
			
			_7dueList = "9 Months Dose,\n 16 Months Dose";
			
		} else if (pojo.getServiceName().contains("16 Months Dose")) {
			
			// The label is already just 16 Months Dose, as when several sixteen-month queries
			// match a child first listed in this group.
			_7dueList = "16 Months Dose";
			
		}
		return _7dueList;
	}

	// Lists the doses named in the service name in schedule order, followed by the Vitamin A dose.
	public String _vitaminADoseCheck(VhndDueListPojo pojo)
	{
		// Stays empty unless a branch below matches. A label that reads Vitamin A Dose alone falls
		// through to the last branch and keeps that text.
		String result="";

		// Reads as either all seven labels, or the six dose labels without Vitamin A, and both
		// give the full seven-label result. Several later branches also test labels with
		// !contains, so each fires only for the exact set of labels it lists.
		if(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose")||pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		  (pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else	if
		  (pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if		
		  (pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if		
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("Vitamin A Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&  !pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&  !pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="Birth Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&& !pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else	if
		  (pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		  (pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&pojo.getServiceName().contains("Vitamin A Dose"))
			result="14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";

		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 6 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="Birth Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="Birth Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="6 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("6 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="6 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="10 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="10 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="10 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose"))
			result="14 Weeks Dose,\n 9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="14 Weeks Dose,\n 9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="14 Weeks Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="14 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("9 Months Dose")&&pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose"))
			result="9 Months Dose,\n 16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="9 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("16 Months Dose")&&!pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose"))
			result="16 Months Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Birth Dose")&&!pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="Birth Dose,\n Vitamin A Dose";
		else if
		(!pojo.getServiceName().contains("Birth Dose")&&pojo.getServiceName().contains("6 Weeks Dose")&&!pojo.getServiceName().contains("10 Weeks Dose")&&!pojo.getServiceName().contains("14 Weeks Dose")&&!pojo.getServiceName().contains("9 Months Dose")&&!pojo.getServiceName().contains("16 Months Dose"))
			result="6 Weeks Dose,\n Vitamin A Dose";
		else if
		(pojo.getServiceName().contains("Vitamin A Dose"))
			result="Vitamin A Dose";
		// For example, 9 Months Dose comes out as "9 Months Dose, Vitamin A Dose", and passing
		// that result in again returns the same text.
		return result;
	}

	/**
	 * Binds due-list entries to search_new_table_list_item views, one row per entry of the list it
	 * was given.
	 */
	public class VhndDueListAdapter extends ArrayAdapter<VhndDueListPojo> {
		private final Activity context;
		private final List<VhndDueListPojo> list;

		public VhndDueListAdapter(Context context, List<VhndDueListPojo> list) {
			// The list reference is kept, so each row shows the entry as it is when that row's
			// view is bound.
			super(context, R.layout.medical_alert_item, list);
			this.context = (Activity) context;
			this.list = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A new row view is inflated only when no recycled view is passed in. Its text views
			// are cached in a ViewHolder tag so recycled views skip the lookups.
			if (convertView == null) {
				LayoutInflater inflator = context.getLayoutInflater();
				view = inflator.inflate(
						R.layout.search_new_table_list_item, null);
				final ViewHolder viewHolder = new ViewHolder();

				viewHolder.serial_no = (TextView) view
						.findViewById(R.id.serial_no);
				viewHolder.beneficiary_name = (TextView) view
						.findViewById(R.id.beneficiary_name);
				viewHolder.rch_id = (TextView) view.findViewById(R.id.rch_id);
				viewHolder.mobile = (TextView) view
						.findViewById(R.id.mobile);

				viewHolder.service = (TextView) view
						.findViewById(R.id.service);

				// The holder is stored on the view, so both new and recycled views are read
				// through getTag below.
				view.setTag(viewHolder);

			}
			
			ViewHolder holder = (ViewHolder) view.getTag();
			// The serial column shows the static SearchFunctionality.motherSerialNumber as it
			// stands at bind time, not the entry's sno. The per-entry sno appears only in the
			// PDFs.
			holder.serial_no
					.setText(String.valueOf(SearchFunctionality.motherSerialNumber));

			holder.beneficiary_name.setText(list.get(position)
					.getBeneficiaryName());

			holder.rch_id.setText(list.get(position).getRchId());
			// A null RCH ID or the string 0 shows the id_awaited text. Any other value is shown as
			// it is.
			if(list.get(position).getRchId()==null)
			{
				holder.rch_id.setText(context.getResources().getString(R.string.id_awaited));	
			}
			else if(list.get(position).getRchId().equalsIgnoreCase("0"))
			{
				holder.rch_id.setText(context.getResources().getString(R.string.id_awaited));	
			}
			else
			holder.rch_id.setText(list.get(position).getRchId());
			
			// The mobile number is shown as stored, including null, which clears the text.
			holder.mobile.setText(list.get(position).getMobileNumber());

			// Merged child labels contain line breaks, so the service cell can span several lines.
			holder.service.setText(list.get(position).getServiceName());

			return view;
		}

		/**
		 * Holds the five text views of one row view, filled once per inflated view.
		 */
		class ViewHolder {

			protected TextView serial_no;
			protected TextView beneficiary_name, mobile,
					rch_id,service;

		}
	}
}
