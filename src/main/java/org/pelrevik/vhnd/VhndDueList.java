package org.pelrevik.vhnd;

import android.app.Activity;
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

/**
 * Screen that shows the service due lists for pregnant women and children in the selected
 * villages. It can also switch between the two lists and filter them by search text.
 */
public class VhndDueList extends Activity implements View.OnClickListener {
    private View viewChild;
    private View viewPw;
    LinearLayout rl_child, rl_pw;
    String formattedDate;
    DBAdapter mydb;
    String selectedVillageNames = "";
    String nextSessionDueDate = "";
    String motherQueryVillageCondition = "";
    ArrayList<VhndDueListPojo> vhndDueListPwPojoList = new ArrayList<>();
    ArrayList<VhndDueListPojo> vhndDueListCHPojoList = new ArrayList<>();

    String asha_id, village1, chc1, subcenter1, block1, distt1, anm_id, language;
    ListView lv_pw_records, lv_child_records;
    ImageView search_submit;
    TextView total_record;
    EditText edit_search;
    ImageView search_button;
    EditText search;
    private String searchText;
    public TextView tv_index_pw_count;
    static boolean radio_on = false;
    ImageView btnDownloadPW;
    // mother and child current session count
    public TextView textView12;
    String motherCountCS, childCountCS;

    String state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, taluka_code, HealthFacility_Type;
    ToggleButton internet_status;
    InputMethodManager imm = null;

    File file, checkExists;
    Document document;
    Paragraph paragraph;
    PdfPTable pdfPTable;
    String dir;
    SimpleDateFormat df;
    TextView tv_attach_file_name, tv_another_attach_file_name;
    LinearLayout ll_add_attachment, ll_attachment, ll_another_attachment;
    Calendar m_calender;
    private static final int SELECT_PHOTO = 100;
    File filePic;

    Bitmap b = null;
    String filePath = null;
    String _name = "";
    String _stateCode = "";
    String _anmId = "";
    String Token_ID = "";
    String List_Token = "";

    ArrayList<Integer> immuCodeList = new ArrayList<>();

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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vhnd_due_list);

        mydb = DBAdapter.getInstance(this);
        tv_index_pw_count = (TextView) findViewById(R.id.tv_index_pw_count);
        textView12 = (TextView) findViewById(R.id.textView12);

        // for pdf generation
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()) + File.separator + "MOH PDF";
        // The result of mkdirs is ignored. It is false when "MOH PDF" already exists under the
        // public Downloads folder, which is not an error.
        new File(dir).mkdirs();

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
            // This always overwrites any anm_id taken from the extras: the stored "subid" wins,
            // and a missing key gives "". The extras value survives only if reading the
            // preferences throws.
            anm_id = getSharedPreferences("MyPrefs",0).getString("subid","");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        allDoses.add("Birth Dose");
        allDoses.add("6 Weeks Dose");
        allDoses.add("10 Weeks Dose");
        allDoses.add("14 Weeks Dose");
        allDoses.add("9 Months Dose");
        allDoses.add("16 Months Dose");
        allDoses.add("Vitamin K Dose");

        // Each stage list starts with the doses of the earlier stages. sixteenMonthDose has no "9
        // Months Dose" entry, and vitaminDose holds the same entries as allDoses.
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
        // Shown as "<anm_id> | <version>". With no stored subid this reads " | " followed by the
        // version.
        String version = anm_id + " | " + versionName;

        MyTextView Versiontextbox = (MyTextView) findViewById(R.id.anmIdTV);
        Versiontextbox.setText(version);

        // creating where condition if more than one villages are there for query
        String[] villages = selectedVillageNames.split(",");
        if (villages.length == 1) {
            if (!villages[0].equals("")) {
                String villGetCode = getVillageCode(villages[0]);
                motherQueryVillageCondition = motherQueryVillageCondition + villGetCode;
            }
        } else {
            // Several villages are joined with ", ", so "A,B" becomes "codeA, codeB". Entries are
            // not trimmed, so a space after a comma stays part of the name passed to
            // getVillageCode.
            for (int i = 0; i < villages.length; i++) {
                String villGetCode = getVillageCode(villages[i]);
                if (motherQueryVillageCondition.equals("")) {
                    motherQueryVillageCondition = motherQueryVillageCondition + villGetCode;
                } else {
                    motherQueryVillageCondition = motherQueryVillageCondition + ", " + villGetCode;
                }
            }
        }

        edit_search = (EditText) findViewById(R.id.rch_reg_edit);
        search_submit = (ImageView) findViewById(R.id.rch_reg_submit);
        btnDownloadPW = (ImageView) findViewById(R.id.btnDownloadPW);
        // The download button starts hidden but already has its listener attached. Showing it
        // later is enough to make it work.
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
        // radio_on is static, so every instance shares it. The icon reflects connectivity only at
        // creation time.
        radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else {
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

        total_record = (TextView) findViewById(R.id.total_record);

        // search and edit_search are the same view, and search_button and search_submit are also
        // the same view.
        search = (EditText) findViewById(R.id.rch_reg_edit);

        rl_pw.setOnClickListener(this);
        rl_child.setOnClickListener(this);

        // Item taps on either list do nothing.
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

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        search_button = (ImageView) findViewById(R.id.rch_reg_submit);
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the text is read and the list is rebound.
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText = search.getText().toString();
                // A search rebinds only the list that is visible. If neither list is visible, the
                // typed text is stored but nothing is rebound.
                if (lv_pw_records.getVisibility() == View.VISIBLE) {
                    bindAllPwData();
                } else if (lv_child_records.getVisibility() == View.VISIBLE) {
                    bindAllChildData();
                }
            }
        });

        // The immunisation codes are loaded before either list is bound. Keep this order when
        // moving the bind calls.
        immuCodeList.clear();
        immuCodeList = getAllImmunisations();

        bindAllChildData();
        bindAllPwData();
    }



}
