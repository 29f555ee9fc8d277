package org.pelrevik.eanmapp;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.File;
import java.util.ArrayList;

public class Dashboard extends ParentActivity implements View.OnClickListener {

    /**
     * Static, so one value is shared by every Dashboard instance and outlives a recreated activity
     * while the process runs.
     */
    static boolean radio_on = false;
    String strType = "", strANMName = "", strANMName4 = "", strANMName6 = "";
    ToggleButton internet_status;
    ImageView Immunization, ANC_Services, FamilyPlanning, Registraton,
            DeliveryOutCome, PNC_Services, Critical_Indicator, iv_kpi;
    String strFinancialYear, strBlock, strASHA, strSubCenter, strVillage;
    LinearLayout ll_reg_pw, ll_reg_ec, ll_reg_child;
    Spinner sp_financial_year, sp_block, sp_sub_center, sp_asha, sp_villages;
    String indicator = "", subIndicator = "";
    View reg, anc, imm, dash, fp, pnc, ci, doc,
            regCountView, sixCountView, kpi;
    private LinearLayout ll;
    ImageView iv_dash_list_download;
    ListView lv_6_records, lv_records;
    ArrayList<RecordsListItem> records;
    File file, checkExists;
    Document document;
    PdfPTable pdfPTable;
    Paragraph paragraph;
    String dir;
    private float startX;
    String selectedFinancialYear;
    ImageView drag;
    ArrayList<String> blocksArray, subCenterArray, ashaArray, vilagesArray;
    Cursor c;
    DBAdapter mydb;

    String selected = "";
    int arep_id = -1;
    private boolean click = false;
    int estimatedEc1 = 0;
    int estimatedpw1 = 0;
    int estimatedChild1 = 0;
    /**
     * These numbers are held as strings, so compare them with equals, not ==.
     */
    String Dash_item = "1";
    String village1 = "0";
}
