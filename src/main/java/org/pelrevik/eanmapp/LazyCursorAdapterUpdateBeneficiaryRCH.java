/*
 * Binds mother or child rows from a cursor into list rows whose update button downloads that
 * beneficiary's records again from a SOAP web service and rewrites the local tables through
 * DBAdapter. Each download is an AsyncTask that stores the raw response in a shared field, or sets
 * a shared failure flag. Its onPostExecute then either starts the next task or shows an alert and
 * stops. A mother update runs eight download tasks in a fixed order, parses all of them in
 * updateAllDataOfBeneficiary, runs two local status steps and then the child downloads. A child
 * update starts directly at the child downloads.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import android.database.DatabaseUtils;
import android.text.TextUtils;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import android.app.AlertDialog;
import android.content.DialogInterface;
import org.json.JSONException;
import org.json.JSONObject;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Only sections 1 and 12 are handled. The constructor resolves column indexes for one of them, and
 * the row binder fills views for the same one. All download tasks below are inner classes that
 * read and write this adapter's fields, so the state of one update run lives here. Each task is
 * started from the previous task's onPostExecute, which keeps two of them from using the shared
 * cursor and result fields at the same time.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    /**
     * Used for inflating, resources and dialogs. Every task's onPostExecute casts it to Activity,
     * so the adapter must be built with an Activity context or those casts throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Row layout resource inflated in newView. It must contain the serial_no, beneficiary_name,
     * rch_id, mobile and update views, because the binder looks each one up by id and uses it
     * without a null check.
     */
    private int layout;
    /**
     * Index of the "id" column, resolved only for section 1; it is -1 if the cursor has no such
     * column.
     */
    int ID;
    private LayoutInflater inflater = null;
    /**
     * rchId is the index of the column whose value becomes the rch_id button tag: the rch_id
     * column for section 1 and the mcts_id column for section 12.
     */
    int ecsCol,rchId;
    int nameCol,hnamecol,childCol,mobileCol;
    /**
     * Section selector: 1 is a mother list and 12 is a child list. The constructor also passes it
     * to the superclass as its flags argument. Any other value leaves every column index at the
     * int default 0, and the binder fills no text for that row.
     */
    int whichSection = 1;
    public ImageLoader imageLoader;
    /**
     * Database helper supplied by the caller and used by all tasks for lookups, deletes, inserts
     * and the raw response log. This class neither opens nor closes it.
     */
    DBAdapter mydb;
    /**
     * The method name, namespace and action constants. Every task builds the same three values
     * inline, and the action is always the namespace followed by the method name.
     */
    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
    int regDateCol,resourceCol;
    int dobCol,slCol,crch_idcol,infant_noCol,cnameCol,visitCol,infantCol;
    /**
     * Location codes and web-service credentials, copied from the first row of getVillageDetails1
     * each time an update starts. The credentials and state_code go into every request. The other
     * codes are written only into the twin child rows created while parsing deliveries.
     */
    String district_code,taluka_code;
    String webserviceId, webservicePwd,healthfacility_code,healthsubfacility_code;
    /**
     * Progress counter view. Each task's onPreExecute points it at the counter in that task's own
     * dialog, so it refers to the dialog of the latest task started.
     */
    TextView textView_service_count;
    private static final String TAG = "LazyCursorAdapterUpdate";
    String state_code;
    String healthblock_code;
    /**
     * Cursor field shared by both parsing methods and several tasks. Each use assigns a fresh
     * cursor and closes it before the next assignment, so between uses it holds a closed cursor.
     */
    Cursor c;
    /**
     * Ids of the beneficiary being updated, set at the start of updateDataFromRCH. rchID is the
     * mother id that the mother tasks send as Registration_no and that the deletes use. crchID is
     * the child id taken from the button's plain tag.
     */
    String rchID = "", crchID = "";
    /**
     * Each resultString field receives the raw response text of one download and is parsed later.
     * Each message field stays null on success and is set to "Exception" when its download throws.
     * After the failure alert it is reset to null, so the next run can proceed.
     */
    String resultStringChildReg;
    String resultStringPnc;
    int eddCol, rchCol;
    String messageChild, messageChildTrack2012, messagePnc;
    String messagePregReg, messageMedical, messageDelivery, messageANC;
    String messageEC,messageECTracking, messageInfant, messageInfantPnc;
    String resultStringPregReg, resultStringMotherMedical, resultStringDelivery, resultStringAnc, resultStringECTacking;
    String messageABHA;
    String resultStringABHA;
    String resultStringChildTracking,resultStringEC;
    String resultStringChildPnc,resultStringInfantReg;

    int anc1,anc2,anc3,anc4,anc_checkup,lmp,pnc_date,survey_date,mcts_id;
    /**
     * Case number read from the most recent beneficiary lookup. It starts at 1 and keeps its last
     * value whenever a lookup returns no row.
     */
    int case_no1 = 1;
    /**
     * Working values copied out of cursor lookups and passed to later inserts. They are fields
     * rather than locals, so when a lookup finds no row, the value left by the previous record or
     * an earlier run is reused.
     */
    String case_no, infant_no,ec_no,ec_id;
    String _id, immu_name = null;
    /**
     * Registration numbers of downloaded pregnancy or child records whose delete flag is "1".
     * MaternalDeathcases later marks each listed beneficiary as deleted through DBAdapter.
     */
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();
    /**
     * Child registration numbers that the child download tasks loop over. A child update sets it
     * to the single crchID. Parsing the infant records of a mother update replaces it with every
     * Infant_Id in that response.
     */
    ArrayList<String> childRCHIDList = new ArrayList<>();
    // Constructor

    public LazyCursorAdapterUpdateBeneficiaryRCH(Context context, int
            layout, Cursor c, String[] from, int[] to, int type, DBAdapter mydb) {
        // The type argument is forwarded to SimpleCursorAdapter as its flags and is also stored as
        // the section below.
        super(context, layout, c, from, to, type);
        this.whichSection = type;
        this.context = context;
        this.layout = layout;
        // Inflater created once and reused by newView for every row.
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        this.mydb=mydb;

        // Column indexes are looked up once here, so any cursor swapped in later must have the
        // same columns. getColumnIndex returns -1 for a missing column, and reading index -1 later
        // throws.
        if (this.whichSection == 1) {
            String[] columns = {"name", "hname", "_id", "child", "resources", "visit_no", "mobile", "rch_id", "ex_text2", "id"};
            nameCol = c.getColumnIndex(columns[0]);
            hnamecol = c.getColumnIndex(columns[1]);
            ecsCol = c.getColumnIndex(columns[2]);
            childCol = c.getColumnIndex(columns[3]);
            resourceCol = c.getColumnIndex(columns[4]);
            visitCol = c.getColumnIndex(columns[5]);
            mobileCol = c.getColumnIndex(columns[6]);
            rchId = c.getColumnIndex(columns[7]);
            regDateCol = c.getColumnIndex(columns[8]);
            ID = c.getColumnIndex(columns[9]);//id
        } else if(this.whichSection == 12){
            // "infant_no" appears twice in this list, so infantCol and infant_noCol hold the same
            // index. slCol takes the "_id" column.
            String[]columns={"name","dob","_id","infant_no","mobile","mcts_id","crch_id","infant_no","cname"};
            nameCol=c.getColumnIndex(columns[0]);
            dobCol=c.getColumnIndex(columns[1]);
            slCol=c.getColumnIndex(columns[2]);
            infantCol=c.getColumnIndex(columns[3]);
            mobileCol = c.getColumnIndex(columns[4]);
            // For child rows the rch_id tag holds the mother's mcts_id, which updateDataFromRCH
            // then treats as the mother's registration number.
            rchId = c.getColumnIndex(columns[5]);
            crch_idcol=c.getColumnIndex(columns[6]);
            infant_noCol = c.getColumnIndex(columns[7]);
            cnameCol=c.getColumnIndex(columns[8]);
        }


    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates with attachToRoot false so the list view attaches the row itself. bindView
        // fills it afterwards, and it does so again each time the row is recycled.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        // Every bind, fresh or recycled, goes through the tabular binder.
        bindDataInTabularView(convertView, context, cursor);
    }


    /**
     * Fills one row from the cursor's current position. It also stores on the update button every
     * value the click handler needs, because the cursor will have moved on by the time the button
     * is pressed.
     */
    private void bindDataInTabularView(View convertView, Context context, Cursor cursor) {
        cursor.getPosition();
        TextView tv_Sno_row = (TextView) convertView.findViewById(R.id.serial_no);
        // The serial view is hidden for every row, although the counters below still advance and
        // write their text into it.
        tv_Sno_row.setVisibility(View.GONE);
        TextView tv_name_row = (TextView) convertView.findViewById(R.id.beneficiary_name);
        TextView tv_rch_id_row = (TextView) convertView.findViewById(R.id.rch_id);
        TextView tv_mobile_row = (TextView) convertView.findViewById(R.id.mobile);
        Button update_button = (Button) convertView.findViewById(R.id.update);

        if (this.whichSection == 1) {
            // Serial numbers come from a static counter in SearchFunctionality that this adapter
            // only increments, once per bind. Rebinding rows while scrolling increments it again,
            // and this class never resets it.
            tv_Sno_row.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
            // Shows the wife's name, a localized separator string and the value of the hname
            // column.
            tv_name_row.setText(cursor.getString(nameCol) + context.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
            tv_rch_id_row.setText(cursor.getString(rchId) + "");
            tv_mobile_row.setText(cursor.getString(mobileCol) + "");
            // For mothers the plain tag is an empty string, and the click handler passes it on
            // unchanged as crchnumber.
            update_button.setTag("");
            // Keyed tags carry the section and the mother id to the click handler. The keys are
            // string resource ids, which meets setTag(int, Object)'s need for an application
            // resource id.
            update_button.setTag(R.string.update_label, whichSection);
            update_button.setTag(R.string.rch_id, cursor.getString(rchId));

            //For Mother
            if (cursor.getString(rchId) == null)
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else if (cursor.getString(rchId).equalsIgnoreCase("0"))
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else
                tv_rch_id_row.setText(cursor.getString(rchId) + "");

        } else if (this.whichSection == 12) {
            // Child rows advance their own static counter, separate from the mother counter.
            tv_Sno_row.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
            // The plain tag holds the child id, which onClick reads back as crchnumber.
            update_button.setTag(cursor.getString(crch_idcol));
            update_button.setTag(R.string.update_label, whichSection);
            update_button.setTag(R.string.rch_id, cursor.getString(rchId));
            tv_rch_id_row.setText(cursor.getString(crch_idcol) + "");
            String crch_id = cursor.getString(crch_idcol);
            tv_rch_id_row.setText(cursor.getString(crch_idcol) + "");

            // A null, "0" or empty child id shows the awaited label instead. Example: crch_id "0"
            // displays id_awaited, while any other non-empty value is shown as it is.
            if (crch_id == null)
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else if (crch_id.equals("0") || crch_id.equals(""))
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else
                tv_rch_id_row.setText(crch_id + "");

            // Child rows show the child name, the literal " c/o " and the value of the name
            // column.
            tv_name_row.setText(cursor.getString(cnameCol) + " c/o " + cursor.getString(nameCol));
            tv_mobile_row.setText(cursor.getString(mobileCol) + "");
        }

        // A new listener replaces the one left from the row's previous use. It reads only the
        // button's tags, so it acts on the beneficiary the row shows now.
        update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rchnumber =(String) v.getTag(R.string.rch_id);
                String crchnumber =(String) v.getTag();
                // The section tag was stored as an autoboxed Integer, and this cast unboxes it; a
                // row without that tag would throw here.
                int whichsection=(int)v.getTag(R.string.update_label);
                // Starts the download chain for the clicked row. Everything after this happens
                // through AsyncTask callbacks.
                updateDataFromRCH(rchnumber, crchnumber, whichsection);
            }
        });//end of onclicklistener
    }
//end of bindDataInTabularView


    private void updateDataFromRCH(String rchnumber, String crchnumber, int whichsection) {
        // Records which beneficiary this run is for, loads location codes and credentials, and
        // starts the first task of the mother or child chain. The ids go into fields because the
        // tasks read them later on background threads.
        rchID = rchnumber;
        crchID = crchnumber;

        // Only the first row is read. If there is no row, the location and credential fields keep
        // their earlier values, which are null before the first successful read.
        Cursor c = mydb.getVillageDetails1();
        if (c.moveToFirst()) {
            state_code = c.getString(c.getColumnIndex("State_Code"));
            district_code = c.getString(c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            healthfacility_code=c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code=c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            webserviceId = c.getString(c.getColumnIndex("user_name"));
            webservicePwd = c.getString(c.getColumnIndex("pwd"));
        }
        c.close();
        // Section 1 starts with the EC registration download. Its chain runs through every mother
        // download, the local status steps and then the child downloads.
        if (whichsection == 1) {
            new ECReg().execute();
        } else if (whichsection == 12) {
            // A child row without a mother id gets one from preg_reg by matching crch_id. If that
            // row's mcts_id is null or empty, the child id itself is used. Example: rchID "" with
            // a matching row whose mcts_id is empty leaves rchID equal to crchID. With no matching
            // row, rchID stays as it was.
            if (rchID == null || rchID.length() <= 0) {
                Cursor cursor = mydb.rawQuery("select mcts_id from preg_reg where crch_id='" + crchID + "'");
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        if (cursor.getString(0) != null && cursor.getString(0).length() > 0) {
                            rchID = cursor.getString(0);
                        } else {
                            rchID = crchID;
                        }
                    }
                }
                // Closed outside the count check, so an empty result cursor is also released.
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A fresh one-element list, so the child tasks fetch only this child, whatever an
            // earlier run left in the list.
            childRCHIDList = new ArrayList<>();
            childRCHIDList.add(crchID);
            // The child chain starts directly at the child PNC download and skips all mother
            // downloads and the mother parse.
            new ChildPnc().execute();
        }
    }

    /**
     * Formats a value for inline SQL. sqlEscapeString wraps it in single quotes and doubles any
     * inner quote, and null becomes the bare word NULL. Example: "12" gives '12', while null gives
     * NULL, so "_id=NULL" matches no row because an SQL comparison with NULL is never true.
     */
    private static String sqlLiteral(String value) {
        return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Runs on the UI thread from ABHA.onPostExecute. It writes every mother response into local
     * tables, one section per response in download order, and then starts PregregSatus. Sections
     * whose response is null are skipped. Most record failures are caught per record, but an
     * exception thrown outside those tries leaves the method before PregregSatus starts. This can
     * happen in the pregnancy loop, the medical writes, or the delivery and PNC lookups.
     */
    private void updateAllDataOfBeneficiary() {

        // Nothing is written unless all nine mother requests finished without a recorded failure.
        // If any flag is set, the method returns without starting PregregSatus.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null &&
                messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null && messageABHA == null) {

            if (resultStringEC != null) {
                // Each section parses its response into a DOM and walks the "Records" elements,
                // one element per server row.
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringEC); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    String hus_currentage;
                    Element e = (Element) nl.item(i);
                    // A missing or empty husband age becomes "0", so the value passed to both EC
                    // writes is never empty.
                    if (parser.getValue(e, "Hus_current_age") != null &&
                            !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) {
                        hus_currentage = parser.getValue(e, "Hus_current_age");
                    } else {
                        hus_currentage = "0";
                    }
                    try {
                        // Has its own try, so a failure here does not stop this record from being
                        // written below.
                        mydb.updateErrorRecordsAfterSync(parser.getValue(e, "Registration_no"));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Date fields arrive with a time part after "T". Element 0 keeps the text
                    // before the first "T", or the whole string when there is no "T".
                    String date[] = parser.getValue(e, "Date_regis").split("T");
                    String date1[] = parser.getValue(e, "Birth_Date").split("T");
                    // A ReRegDone of "0" makes both writes below store "S" as the pregnant status
                    // instead of the server's Pregnant value.
                    String ReRegDone = parser.getValue(e, "ReRegDone");

                    try {
                        // A local case number of "0" takes the ServerUpdateECreg path
                        // unconditionally. Any other value is first compared with the server's
                        // case number.
                        String _id = mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
                        if(_id.equalsIgnoreCase("0")) {
                            mydb.ServerUpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                    parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"),
                                    parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"),
                                    parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"),
                                    parser.getValue(e, "Wife_marry_age"), hus_currentage, parser.getValue(e, "Hus_marry_age"),
                                    parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"),
                                    parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"),
                                    parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                    parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"),
                                    parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                    parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"),
                                    ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"),
                                    parser.getValue(e, "HusbandAadhaar_no"), date[0], "", parser.getValue(e, "Case_no"),
                                    parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), date1[0]);

                        }
                        else {
                            // Both case numbers must parse as integers. A NumberFormatException is
                            // caught below, and the record is skipped.
                            int caseno = Integer.parseInt(_id.trim());
                            int casenoFromServer = Integer.parseInt(parser.getValue(e, "Case_no").trim());


                            // The server row replaces the local one only when its case number is
                            // at least the local one. Example: local 2 with server 1 skips the
                            // update, while server 2 or 3 calls UpdateECreg.
                            if (casenoFromServer >= caseno) {

                                mydb.UpdateECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"),
                                        parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"),
                                        parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"),
                                        parser.getValue(e, "Wife_marry_age"), hus_currentage, parser.getValue(e, "Hus_marry_age"),
                                        parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"),
                                        parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"),
                                        parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"),
                                        parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"),
                                        parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"),
                                        parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"),
                                        ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"),
                                        parser.getValue(e, "HusbandAadhaar_no"), date[0], "", parser.getValue(e, "Case_no"),
                                        parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), date1[0]);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // This mother's tracking rows are deleted first, so the records below replace them
            // instead of adding duplicates.
            if (resultStringECTacking != null) {
                mydb.deleteEcsTracking(rchID);
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringECTacking); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String date[] = parser.getValue(e, "VisitDate").split("T");

                    // pregstatus starts as the server's Pregnant value and is replaced by the
                    // local EC row's status when such a row exists. Without a local row, ecid and
                    // ecmobile_id stay null and go into InsertEcsTracking as null.
                    String ecid = null, ecmobile_id = null, pregstatus = parser.getValue(e, "Pregnant");
                    try {
                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            ecmobile_id = c.getString(c.getColumnIndex("ec_no"));
                            ecid = c.getString(c.getColumnIndex("id"));
                            pregstatus = c.getString(c.getColumnIndex("pregnant"));
                        }
                        c.close();
                        // A null status throws inside the try, and that record is skipped. With
                        // status "S", the server tracking copy receives "S"; otherwise it receives
                        // the server's Pregnant value. The local insert is the same in both
                        // branches.
                        if (pregstatus.equalsIgnoreCase("S")) {
                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"), date[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), pregstatus,
                                    parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));

                            mydb.InsertEcsTracking(ecmobile_id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), ecid, date[0],
                                    parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));


                        } else {

                            mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                    parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"), date[0], parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Pregnant"),
                                    parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));


                            mydb.InsertEcsTracking(ecmobile_id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), ecid, date[0],
                                    parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"),
                                    parser.getValue(e, "Method"), parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"),
                                    parser.getValue(e, "ASHA_ID"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // No try surrounds this loop, so an exception in any record ends the whole mother
            // parse.
            if (resultStringPregReg != null) {

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPregReg); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    // The EC lookup supplies the local EC ids. Without a row, case_no, ec_no,
                    // ec_id and _id keep the values set for the previous record.
                    c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                    if (c.moveToFirst()) {

                        case_no = c.getString(c.getColumnIndex("case_no"));
                        ec_no = c.getString(c.getColumnIndex("ec_no"));
                        ec_id = c.getString(c.getColumnIndex("id"));
                        // The local pregnancy key is the EC id followed by the server case number.
                        // Example: ec_id "57" with Case_no "2" gives "572", which both writes
                        // below use.
                        _id = ec_id + parser.getValue(e, "Case_no");
                    }
                    c.close();

                    // records carrying this placeholder registration date are skipped
                    if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {

                        // Both dates keep only the text before "T".
                        String date[] = parser.getValue(e, "Registration_Date").split("T");
                        String date1[] = parser.getValue(e, "Birth_Date").split("T");

                        // A flagged record is still written below. The list is acted on later,
                        // when MaternalDeathcases runs.
                        if(parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")){
                            deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                        }

                        mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"),
                                parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"),
                                parser.getValue(e, "Address"), date[0], parser.getValue(e, "Mobile_No"),
                                parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code"),
                                parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"),
                                date1[0], parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "JSY_Beneficiary"),
                                parser.getValue(e, "Mobile_ID"), _id, ec_id, parser.getValue(e, "Case_no")
                                , parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"),
                                parser.getValue(e, "QRcode"));
                        // The old local row for this registration is removed before the insert, so
                        // there is one row per registration after the loop.
                        mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                        mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), date[0], parser.getValue(e, "Register_srno"),
                                parser.getValue(e, "Name_PW"),
                                parser.getValue(e, "Age"),
                                date1[0], parser.getValue(e, "Address"),
                                parser.getValue(e, "Name_H"),
                                parser.getValue(e, "Religion_code"),
                                parser.getValue(e, "Caste"),
                                parser.getValue(e, "Mobile_Relates_To"),
                                parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"),
                                parser.getValue(e, "Entry_Type"));

                    }
                }
            }

            // Each record writes both the server medical row and the local pregnancy detail row.
            // Only the status update at the end is guarded by a try.
            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringMotherMedical); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String date[] = parser.getValue(e, "LMP_Date").split("T");
                    String edd[] = parser.getValue(e, "EDD_Date").split("T");
                    String hivDate[] = parser.getValue(e, "HIV_Date").split("T");
                    String vdrl_date[] = parser.getValue(e, "VDRL_Date").split("T");
                    mydb.NewServerMedical(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                            parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                            parser.getValue(e, "Financial_Year"),
                            date[0], parser.getValue(e, "Reg_12Weeks"), edd[0],
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "Past_Illness"),
                            parser.getValue(e, "OtherPast_Illness"), parser.getValue(e, "No_Of_Pregnancy"),
                            parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Other_Last_Complication"),
                            parser.getValue(e, "Outcome_Last_Preg"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Outcome_L2L_Preg"), parser.getValue(e, "Expected_delivery_place"),
                            parser.getValue(e, "Place_name"), vdrl_date[0], parser.getValue(e, "VDRL_Date"),
                            parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Test"),
                            hivDate[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                            parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"),
                            parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));

                    mydb.insertPregReg2(parser.getValue(e, "Registration_no"), date[0], parser.getValue(e, "Reg_12Weeks"),
                            edd[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"),
                            parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"),
                            parser.getValue(e, "Last_Preg_Complication"), parser.getValue(e, "Outcome_Last_Preg"),
                            parser.getValue(e, "Other_Last_Complication"), parser.getValue(e, "L2L_Preg_Complication"),
                            parser.getValue(e, "Other_L2L_Complication"), parser.getValue(e, "Outcome_L2L_Preg"),
                            parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"),
                            parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Date"),
                            parser.getValue(e, "HIV_Result"), parser.getValue(e, "ANM_ID"),
                            parser.getValue(e, "Village_Code"));
                    try {
                        // Case_no must parse as an integer. On failure the exception is caught,
                        // and only the status update for this record is lost.
                        mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            if (resultStringAnc != null) {

                // This mother's ANC rows are cleared before the records are written.
                mydb.deleteANC(rchID);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringAnc); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    try {
                        String date[] = parser.getValue(e, "ANC_Date").split("T");
                        // Two-slot arrays start with null entries. For TT codes other than 13, 14
                        // and 17, element 0 stays null and the writes below receive null TT dates.
                        String ttOneDate[] = new String[2], ttTwoDate[] = new String[2], boosterDate[] = new String[2];

                        // A null TT_Code makes the string switch throw NullPointerException, and
                        // the catch below turns that into a skipped record.
                        switch (parser.getValue(e, "TT_Code")) {
                            case "13":
                                ttOneDate = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "14":
                                ttTwoDate = parser.getValue(e, "TT_Date").split("T");
                                break;
                            case "17":
                                boosterDate = parser.getValue(e, "TT_Date").split("T");
                        }
                        if (ttOneDate[0] == null)
                            ttOneDate[0] = null;
                        if (ttTwoDate[0] == null)
                            ttTwoDate[0] = null;
                        if (boosterDate[0] == null)
                            boosterDate[0] = null;

                        String mat_dt[] = parser.getValue(e, "Maternal_Death").split("T");
                        String absorptic_dt[] = parser.getValue(e, "Abortion_date").split("T");
                        String ASHAcode = parser.getValue(e, "ASHA_ID");
                        int visitNumber = 0;

                        // Looks up the local pregnancy row and its stored checkup count. With no
                        // row, _id becomes "", which skips the local ANC insert below.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            _id = c.getString(c.getColumnIndex("_id"));
                            visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                        } else {
                            _id = "";
                        }
                        if (c != null) {
                            c.close();
                        }

                        // Runs for every record, before that record's insert.
                        mydb.deleteANCWITHMOBILEID(_id);

                        // An empty ANC_No counts as 0. Any other non-numeric value throws, and the
                        // record is skipped.
                        int ancVisit = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "ANC_No"));
                        PrintLogClass.printLogD("***** visitNumber", "" + visitNumber);
                        PrintLogClass.printLogD("***** anc_visit", "" + ancVisit);
                        PrintLogClass.printLogD("***** condition", "" + (visitNumber < ancVisit));
                        // Raises visitNumber to at least the server's visit number. The count
                        // query below replaces it again whenever that query returns a row.
                        if (visitNumber < ancVisit) {
                            visitNumber = ancVisit;
                        }
                        // visits cycle through seven date columns
                        String visit = "anc1_date";
                        // Example: ANC_No 8 gives 8 % 7 = 1 and the anc1_date column, ANC_No 7
                        // gives 0 and anc7_date, and an empty ANC_No counts as 0 and also gives
                        // anc7_date. A negative value leaves the default anc1_date. Only the first
                        // column of each cycle also rewrites the visit-one detail row.
                        if (ancVisit % 7 == 1) {
                            mydb.deleteAncVisit1(_id);
                            mydb.insertAncVisit1(ASHAcode, _id, parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic")+ "/" + parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                            visit = "anc1_date";
                        } else if (ancVisit % 7 == 2) {
                            visit = "anc2_date";
                        } else if (ancVisit % 7 == 3) {
                            visit = "anc3_date";
                        } else if (ancVisit % 7 == 4) {
                            visit = "anc4_date";
                        } else if (ancVisit % 7 == 5) {
                            visit = "anc5_date";
                        } else if (ancVisit % 7 == 6) {
                            visit = "anc6_date";
                        } else if (ancVisit % 7 == 0) {
                            visit = "anc7_date";
                        }

                        // Only records matched to a local pregnancy row are inserted into the
                        // local ANC table.
                        if (!_id.equals("")) {
                            mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "FacilityPlaceANCDone"),
                                    date[0], parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"),
                                    parser.getValue(e, "Abortion_IfAny"),
                                    parser.getValue(e, "Abortion_Type"),
                                    parser.getValue(e, "Induced_Indicate_Facility"), absorptic_dt[0],
                                    parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"),
                                    parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"),
                                    parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                    ttOneDate[0], ttTwoDate[0], boosterDate[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                    parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"),
                                    parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"), "",
                                    parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location"),
                                    parser.getValue(e, "Maternal_Death"),
                                    parser.getValue(e, "Death_Reason"), mat_dt[0]
                            );
                        }
                        // A COUNT query returns exactly one row, so visitNumber becomes the number
                        // of local anc rows whose mobile_id equals _id.
                        Cursor c1 = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        if (c1 != null && c1.getCount() > 0) {
                            if (c1.moveToFirst()) {
                                visitNumber = c1.getInt(0);
                            }
                        }

                        if (c1 != null) {
                            c1.close();
                        }

                        // The server-side ANC copy receives that row count as its visit number,
                        // together with the date column chosen above.
                        mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                String.valueOf(visitNumber), parser.getValue(e, "ANC_Type"), date[0],
                                parser.getValue(e, "Pregnancy_Month"),
                                parser.getValue(e, "Abortion_IfAny"),
                                parser.getValue(e, "Abortion_Type"),
                                parser.getValue(e, "Abortion_Preg_Weeks"),
                                parser.getValue(e, "Weight"),
                                parser.getValue(e, "BP_Systolic"),
                                parser.getValue(e, "BP_Distolic"),
                                parser.getValue(e, "Odema_Feet"),
                                parser.getValue(e, "Hb_gm"),
                                parser.getValue(e, "Urine_Albumin"),
                                parser.getValue(e, "Urine_Sugar"),
                                parser.getValue(e, "Blood_Sugar_Fasting"),
                                parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                ttOneDate[0], ttTwoDate[0], boosterDate[0],
                                parser.getValue(e, "FA_Given"),
                                parser.getValue(e, "IFA_Given"),
                                parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"), parser.getValue(e, "Symptoms_High_Risk"),
                                parser.getValue(e, "Referral_Date"),
                                parser.getValue(e, "Referral_facility"),
                                parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"),
                                mat_dt[0], parser.getValue(e, "Death_Reason"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"),
                                absorptic_dt[0],
                                parser.getValue(e, "Urine_Test"),
                                parser.getValue(e, "BloodSugar_Test"),
                                parser.getValue(e, "TT_Date"),
                                parser.getValue(e, "TT_Code"),
                                parser.getValue(e, "PPMC"),
                                parser.getValue(e, "Other"),
                                parser.getValue(e, "Mobile_ID"),
                                visit, parser.getValue(e, "Case_no")
                        );


                        // Only the exact string "true" counts as an abortion here, and it triggers
                        // the status update for this registration and case.
                        if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"),
                                    Integer.parseInt(parser.getValue(e, "Case_no")));
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // No delete runs before this section. Each record's beneficiary lookup happens outside
            // the try, so a failed lookup ends the parse.
            if (resultStringDelivery != null) {

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringDelivery); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    // Without a matching row, _id, ec_id and case_no1 keep the previous record's
                    // values.
                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {
                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();

                    try {
                        String date[] = parser.getValue(e, "Delivery_date").split("T");
                        String dis_date[] = parser.getValue(e, "Discharge_Date").split("T");
                        String jsypaiddate[] = parser.getValue(e, "JSY_Paid_Date").split("T");
                        // A ReRegDone of "0" updates the re-registration status of this
                        // registration and case.
                        if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0")) {
                            mydb.updateReRegStatus(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                        }
                        int liveBirth = 0;
                        // liveBirth comes from Delivery_Outcomes. An empty or non-numeric value
                        // leaves it at 0, so no extra child rows are added below.
                        try {
                            if (parser.getValue(e, "Delivery_Outcomes") != null && parser.getValue(e, "Delivery_Outcomes").length() > 0)
                                liveBirth = Integer.parseInt(parser.getValue(e, "Delivery_Outcomes"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        mydb.ServerDelivery(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), date[0],
                                parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"),
                                parser.getValue(e, "Delivery_Conducted_By"),
                                parser.getValue(e, "Delivery_Conducted_Other"), parser.getValue(e, "Delivery_Type"),
                                parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"),
                                parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"),
                                parser.getValue(e, "Death_Cause"), parser.getValue(e, "Death_Other"),
                                parser.getValue(e, "Delivery_Outcomes"),
                                parser.getValue(e, "Discharge_Date"), parser.getValue(e, "JSY_Benificiary"),
                                parser.getValue(e, "JSY_Paid_Date"), parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"),
                                parser.getValue(e, "Discharge_Time"), parser.getValue(e, "LiveBirth"),
                                parser.getValue(e, "StillBirth"),
                                parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"));

                        // The delivery row and the child rows for rchID and this case are cleared
                        // before the delivery is inserted again.
                        mydb.deleteDelivery(parser.getValue(e, "Registration_no"));
                        mydb.deleteKids(rchID, parser.getValue(e, "Case_no"));

                        mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id,
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "ANM_ID"),
                                date[0],
                                parser.getValue(e, "Delivery_Time"),
                                parser.getValue(e, "Delivery_Place"),
                                parser.getValue(e, "Delivery_Location"),
                                parser.getValue(e, "Delivery_Conducted_By"),
                                parser.getValue(e, "Delivery_Conducted_Other"),
                                parser.getValue(e, "Delivery_Type"),
                                parser.getValue(e, "Delivery_Complication"),
                                "",
                                "0",
                                parser.getValue(e, "Death_Cause"),
                                parser.getValue(e, "Delivery_Outcomes"),
                                parser.getValue(e, "LiveBirth"),
                                parser.getValue(e, "StillBirth"),
                                dis_date[0],
                                parser.getValue(e, "Discharge_Time"),
                                parser.getValue(e, "JSY_Benificiary"),
                                jsypaiddate[0],
                                parser.getValue(e, "JSY_Cheque_no"),
                                parser.getValue(e, "DeliveryLocationID"),
                                parser.getValue(e, "HealthSubFacility_Code"));

                        // Adds a child row for each live birth after the first. k runs from 1 to
                        // liveBirth - 1 and must also be below LiveBirth. The child count is read
                        // again on each pass, and a row is inserted when that count is at most k.
                        // Example: with both values 3, passes k = 1 and k = 2 each insert when the
                        // count read is no more than 1 or 2.
                        if (liveBirth > 1) {
                            for (int k = 1; k < liveBirth; k++) {
                                if (k < Integer.parseInt(parser.getValue(e, "LiveBirth"))) {
                                    int countChild = mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                                    if (countChild <= k) {
                                        PrintLogClass.printLogD("LazyCursorAdapterUpdate", "doInBackground: " + k + "--" + parser.getValue(e, "Registration_no"));
                                        // getParentDetails must return at least six entries,
                                        // because indexes 0 to 5 are read.
                                        ArrayList<String> parentData = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                        // The new row combines parent details, the location codes
                                        // loaded at the start of the update, and this delivery's
                                        // place, type and date.
                                        mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, parentData.get(0),
                                                parentData.get(1),
                                                parentData.get(2),
                                                parentData.get(3),
                                                parentData.get(4),
                                                parser.getValue(e, "Delivery_Place"),
                                                parser.getValue(e, "Delivery_Type"),
                                                date[0], parser.getValue(e, "LiveBirth"), 0, parser.getValue(e, "Registration_no"), "0", "0", parentData.get(5),
                                                state_code, district_code, healthblock_code, taluka_code, healthfacility_code,
                                                healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                                parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"), "", "4");
                                    }
                                }
                            }
                        }

                        // A non-empty delivery date updates the status for this registration and
                        // case. A non-numeric Case_no throws, and the exception is caught.
                        if (!TextUtils.isEmpty(date[0]))
                            mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"),
                                    Integer.parseInt(parser.getValue(e, "Case_no")));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (resultStringPnc != null) {
                // This mother's PNC rows are cleared first.
                mydb.deletePnc(rchID);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPnc); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    // An empty PNC_No counts as 0. Any other non-numeric value throws outside the
                    // try below and ends the parse.
                    int pnc_no = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
                    String col;
                    // Maps the visit number onto five date columns cyclically. Example: PNC_No 6
                    // gives 1 and pnc1_date, 5 gives 0 and pnc5_date, and an empty value (0) also
                    // gives pnc5_date. The final else is reached only for negative numbers, whose
                    // remainder is negative in Java.
                    if (pnc_no % 5 == 1)
                        col = "pnc1_date";
                    else if (pnc_no % 5 == 2)
                        col = "pnc2_date";
                    else if (pnc_no % 5 == 3)
                        col = "pnc3_date";
                    else if (pnc_no % 5 == 4)
                        col = "pnc4_date";
                    else if (pnc_no % 5 == 0)
                        col = "pnc5_date";
                    else
                        col = "pnc1_date";

                    // This lookup is outside the try. Without a row, the previous record's ids
                    // remain.
                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                    if (c.moveToFirst()) {

                        case_no1 = c.getInt(c.getColumnIndex("case_no"));

                        _id = c.getString(c.getColumnIndex("_id"));
                        ec_id = c.getString(c.getColumnIndex("ec_no"));
                    }
                    c.close();

                    try {
                        String date[] = parser.getValue(e, "PNC_Date").split("T");
                        String death_date[] = parser.getValue(e, "Mother_Death_Date").split("T");
                        // A visit is inserted locally only when ismotherpncvisitexist reports none
                        // for this _id and PNC_Type.
                        if (_id != null) {
                            if (!mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type"))) {
                                mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id,
                                        parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"),
                                        "", parser.getValue(e, "PNC_Type"),
                                        parser.getValue(e, "PNC_No"),
                                        date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                        parser.getValue(e, "PPC"),
                                        parser.getValue(e, "OtherPPC_Method"),
                                        parser.getValue(e, "DangerSign_Mother"),
                                        parser.getValue(e, "DangerSign_Mother_Other"),
                                        parser.getValue(e, "ReferralFacility_Mother"),
                                        parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"), death_date[0],
                                        parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"), "");
                            }
                        }

                        // The number of local mother_pnc rows for this _id is sent to the
                        // server-side copy as the visit number.
                        Cursor c1 = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id)));
                        int pnc_visit = 0;
                        if (c1 != null && c1.getCount() > 0) {
                            if (c1.moveToFirst()) {
                                pnc_visit = c1.getInt(0);
                            }
                        }
                        if (c1 != null) {
                            c1.close();
                        }

                        mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                String.valueOf(pnc_visit), col, parser.getValue(e, "PNC_Type"),
                                date[0],
                                parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"),
                                parser.getValue(e, "DangerSign_Mother"),
                                parser.getValue(e, "DangerSign_Mother_Other"),
                                parser.getValue(e, "ReferralFacility_Mother"),
                                parser.getValue(e, "PPC"),
                                parser.getValue(e, "OtherPPC_Method"),
                                parser.getValue(e, "Mother_Death"),
                                parser.getValue(e, "Place_of_death"), death_date[0],
                                parser.getValue(e, "Mother_Death_Reason"),
                                parser.getValue(e, "Mother_Death_Reason_Other"), "",
                                "", "", "", "", parser.getValue(e, "Remarks"),
                                parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"),
                                parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "Case_no")
                        );

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            if (resultStringInfantReg != null) {
                // This mother's infant rows are cleared before writing.
                mydb.deleteInfantDetails(rchID);

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringInfantReg); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");
                // The child id list is emptied and replaced, so it ends up holding the Infant_Id
                // of each record in this response, in order. The child downloads that follow use
                // it.
                if(childRCHIDList!=null && childRCHIDList.size()>0) {
                    childRCHIDList.clear();
                }
                childRCHIDList = new ArrayList<String>();
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    try {
                        // Splitting an empty string yields one empty element, which the checks
                        // below turn into null.
                        String date1[] = parser.getValue(e, "OPV_Date").split("T");
                        String date2[] = parser.getValue(e, "BCG_Date").split("T");
                        String date3[] = parser.getValue(e, "HEP_B_Date").split("T");


                        String date8[] = parser.getValue(e, "Vit_K_Date").split("T");

                        // Empty vaccine dates are stored as null rather than as empty text.
                        if (date1[0].equalsIgnoreCase("") || date1[0] == null)
                            date1[0] = null;

                        if (date2[0].equalsIgnoreCase("") || date2[0] == null)
                            date2[0] = null;


                        if (date3[0].equalsIgnoreCase("") || date3[0] == null)
                            date3[0] = null;

                        if (date8[0].equalsIgnoreCase("") || date8[0] == null)
                            date8[0] = null;

                        // Added before the lookups, so a record that fails later still has its
                        // child id in the list.
                        childRCHIDList.add(parser.getValue(e, "Infant_Id"));
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"),parser.getValue(e, "Case_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        // sqlLiteral quotes _id. A null _id becomes NULL, which matches no row and
                        // leaves the mobile number empty.
                        Cursor cursor = mydb.rawQuery("SELECT mobile from preg_reg where _id="+sqlLiteral(_id));
                        String mobile_number="";
                        if (cursor != null && cursor.moveToFirst()) {
                            mobile_number = cursor.getString(0);
                        }
                        cursor.close();

                        // The infant key passed to ServerInfant is _id, mobile number and
                        // Infant_No joined. Example: _id "57", an empty mobile and Infant_No "1"
                        // give "571".
                        mydb.ServerInfant(
                                parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"),
                                parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"),
                                parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"),
                                date1[0], date2[0], date3[0], date8[0],
                                parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"),
                                _id + mobile_number + parser.getValue(e, "Infant_No"),
                                parser.getValue(e, "Case_no"));


                        mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no")
                                , parser.getValue(e, "Infant_Id")
                                , parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term")
                                , parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth")
                                , parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth")
                                , "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding")
                                , date1[0], date2[0], date3[0], date8[0], parser.getValue(e,"Infant_Name"),parser.getValue(e, "Infant_No"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            if (resultStringABHA != null) {
                // This mother's ABHA rows are cleared first.
                mydb.deleteAbhaDetails(rchID);
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringABHA); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);

                    try {
                        // Each field is read in its own try, so a failing read leaves just that
                        // value null and the record can still be written.
                        try {
                            parser.getValue(e, "State_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "District_Code");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        String REG_NO = null;
                        try {
                            REG_NO = parser.getValue(e, "Registration_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        try {
                            parser.getValue(e, "Case_no");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthId = null;
                        try {
                            HealthId = parser.getValue(e, "HealthId");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthIdNumber = null;
                        try {
                            HealthIdNumber = parser.getValue(e, "HealthIdNumber");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Name_PW = null;
                        try {
                            Name_PW = parser.getValue(e, "Name_PW");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Birth_Date = null;
                        try {
                            // Keeps the first ten characters. A shorter value makes substring
                            // throw, and the variable keeps the full string already assigned.
                            Birth_Date = parser.getValue(e, "Birth_Date");
                            Birth_Date = Birth_Date.substring(0,10);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Address = null;
                        try {
                            Address = parser.getValue(e, "Address");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Registration_Date");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "IP_address");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Created_By");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Created_On = null;
                        try {
                            // Cut to ten characters the same way as the birth date, keeping the
                            // full value when it is shorter.
                            Created_On = parser.getValue(e, "Created_On");
                            Created_On = Created_On.substring(0,10);
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Is_Consent_given = null;
                        try {
                            Is_Consent_given = parser.getValue(e, "Is_Consent_given");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "HID_linked_date");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Name_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "DOB_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Mobile_no_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Name_match_score_as_ABHA = null;
                        try {
                            Name_match_score_as_ABHA = parser.getValue(e, "Name_match_score_as_ABHA");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Approved_ABHA_Logic");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Approved_ABHA_Logic1");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "SourceID");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String State_Code_sub = null;
                        try {
                             // State and district codes are read into kept variables here and
                             // passed to the insert below.
                             State_Code_sub = parser.getValue(e, "State_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String District_Code_sub = null;
                        try {
                            District_Code_sub = parser.getValue(e, "District_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthBlock_Code = null;
                        try {
                            HealthBlock_Code = parser.getValue(e, "HealthBlock_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthFacility_Code = null;
                        try {
                            HealthFacility_Code = parser.getValue(e, "HealthFacility_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String HealthSubFacility_Code = null;
                        try {
                            HealthSubFacility_Code = parser.getValue(e, "HealthSubFacility_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        String Village_Code = null;
                        try {
                            Village_Code = parser.getValue(e, "Village_Code");
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // These locals shadow the fields of the same names, so this lookup leaves
                        // the fields unchanged. Without a matching row, both stay null.
                        String ec_no = null;
                        String ec_id = null;

                        c = mydb.getEcId(REG_NO);
                        if (c.moveToFirst()) {
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                        }
                        c.close();

                        // The registration number and the creation date are each passed twice, and
                        // the values "1" and "Success" are fixed for every row.
                        mydb.insertHealthIdFTDData("", "", HealthIdNumber, "", "", "", HealthId, "", "",
                                REG_NO, REG_NO, ec_no, Created_On, Created_On, Name_match_score_as_ABHA, ec_id,"1","Success",Is_Consent_given,
                                Name_PW,Address,Birth_Date,
                                State_Code_sub,District_Code_sub,HealthBlock_Code,HealthFacility_Code,HealthSubFacility_Code,Village_Code);

                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Reached only when no exception escaped the sections above; a failed download stops
            // the chain earlier.
            new PregregSatus().execute();
        }
    }

    // Stores the downloaded child PNC, registration and immunisation records locally,
    // then starts the child tracking download.
    private void updateAllDataOfChild() {

        // Requires all three child downloads to have finished without a recorded failure.
        // Otherwise nothing is written and ChildTracking1 is not started.
        if (messageInfantPnc == null && messageChild == null
                && messageChildTrack2012==null) {

            if (resultStringChildPnc != null) {

                // This child's infant PNC rows are cleared first.
                mydb.deletePncInfantByCrchId(crchID);

                Document doc;
                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(resultStringChildPnc); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                // Each record is handled in its own try, so one bad record does not stop the rest.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String[] arr;
                    try {

                        // The infant number defaults to "0" when no pregnancy row matches the
                        // record.
                        String _id1 = "0";

                        c = mydb.getBeneficiaryIdANC(parser
                                .getValue(e, "Registration_no"), parser
                                .getValue(e, "Case_no"));

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));
                            _id = c.getString(c
                                    .getColumnIndex("_id"));
                            ec_id = c.getString(c
                                    .getColumnIndex("ec_no"));
                            _id1 = c.getString(c
                                    .getColumnIndex("infant_no"));
                        }

                        c.close();
                        String date = parser.getValue(e, "PNC_Date");

                        // Only the text before "T" is stored as the PNC date.
                        arr = date.split("T");

                        mydb.ServerChildPnc(parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e,
                                        "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),
                                parser.getValue(e, "InfantRegistration"),
                                parser.getValue(e, "PNC_No"),
                                parser.getValue(e, "PNC_Type"), arr[0],
                                parser.getValue(e, "Infant_Weight"),
                                parser.getValue(e, "DangerSign_Infant"),
                                parser.getValue(e,
                                        "DangerSign_Infant_Other"),
                                parser.getValue(e,
                                        "ReferralFacility_Infant"),
                                parser.getValue(e,
                                        "ReferralLoationOther_Infant"),
                                parser.getValue(e, "Infant_Death"), parser
                                        .getValue(e, "Place_of_death"),
                                parser.getValue(e, "Infant_Death_Date"),
                                parser.getValue(e, "Infant_Death_Reason"),
                                parser.getValue(e,
                                        "Infant_Death_Reason_Other"),
                                parser.getValue(e, "Remarks"), parser
                                        .getValue(e, "ANM_ID"), parser
                                        .getValue(e, "ASHA_ID"),
                                parser.getValue(e, "Mobile_ID"));

                        mydb.updateInsertPncInfant(parser.getValue(e,
                                "ASHA_ID"), _id, parser.getValue(e,
                                "Village_Code"), parser.getValue(e, "ANM_ID"), parser
                                .getValue(e, "Registration_no"), parser
                                .getValue(e, "InfantRegistration"),
                                parser.getValue(e, "PNC_Type"), parser
                                        .getValue(e, "PNC_No"), arr[0],
                                parser.getValue(e, "Infant_Weight"), parser
                                .getValue(e, "DangerSign_Infant"),
                                parser.getValue(e,
                                        "DangerSign_Infant_Other"), parser
                                .getValue(e, "ReferralFacility_Infant"),
                                parser.getValue(e,
                                        "ReferralLoationOther_Infant"),
                                parser.getValue(e, "Infant_Death"),
                                parser.getValue(e, "Infant_Death_Date"),
                                parser.getValue(e, "Infant_Death_Reason"),
                                parser.getValue(e,
                                        "Infant_Death_Reason_Other"),
                                parser.getValue(e, "Place_of_death"),
                                parser.getValue(e, "Remarks"), _id1);

                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
            }

            if (resultStringChildReg != null) {

                // Birth registration rows for this mother and child are cleared before writing.
                mydb.deleteBirtreg(rchID, crchID);

                Document doc;
                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(resultStringChildReg); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");

                // flag is reset per record so an earlier record's result cannot decide this one.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element e = (Element) nl.item(i);
                    String[] arr, arr1, arr2;
                    boolean flag = false;
                    try {
                        arr = parser.getValue(e, "Birth_Date").split("T");
                        arr1 = parser.getValue(e, "Registration_Date").split(
                                "T");
                        arr2 = parser.getValue(e, "Created_On").split("T");

                        // getCheckChild yields a count. A value above 0 means the child exists,
                        // and the update path is taken instead of the insert.
                        c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            flag = Integer.valueOf(c.getInt(0)) > 0;
                        }
                        c.close();

                        c = mydb.getChildId(parser.getValue(e,
                                "Registration_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));
                            _id = c.getString(c
                                    .getColumnIndex("_id"));
                            infant_no = c.getString(c
                                    .getColumnIndex("infant_no"));
                        }
                        c.close();

                        // This check uses the lower-case Delete_mother field name, unlike the
                        // pregnancy section.
                        if (parser.getValue(e, "Delete_mother")
                                .equalsIgnoreCase("1")) {
                            deleted_CHBeneficiaryList.add(parser.getValue(e,
                                    "Registration_no"));
                        }

                        // New children are inserted with entry type "4" and the case number. Known
                        // children are updated with the same fields instead.
                        if (!flag) {
                            mydb.ServerInsertBirthReg(parser.getValue(e,
                                    "Register_srno"), parser.getValue(e,
                                    "State_Code"), parser.getValue(e,
                                    "District_Code"), parser.getValue(
                                    e, "Rural_Urban"), parser.getValue(
                                    e, "HealthBlock_Code"), parser
                                    .getValue(e, "Taluka_Code"),
                                    parser.getValue(e,
                                            "HealthFacility_Type"), parser
                                    .getValue(e, "HealthFacility_Code"),
                                    parser.getValue(e,
                                            "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"),
                                    parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"),
                                    arr1[0], parser.getValue(e,
                                    "Name_Child"), parser.getValue(
                                    e, "Gender"), parser.getValue(e,
                                    "Mother_Reg_no"), parser.getValue(
                                    e, "Mother_ID_No"), parser.getValue(
                                    e, "ID_No"), parser.getValue(e,
                                    "Name_Mother"), parser.getValue(
                                    e, "Mobile_no"),
                                    parser.getValue(e, "Address"), parser
                                    .getValue(e, "Religion_code"),
                                    parser.getValue(e, "Caste"), parser
                                    .getValue(e, "ANM_ID"), parser
                                    .getValue(e, "ASHA_ID"), parser
                                    .getValue(e, "Name_Father"),
                                    parser.getValue(e,
                                            "Mobile_Relates_To"), parser
                                    .getValue(e, "Weight"), parser
                                    .getValue(e, "Mobile_ID"), parser
                                    .getValue(e, "Child_Aadhar_No"),
                                    parser.getValue(e,
                                            "Birth_CertificateNo"),
                                    arr[0], parser.getValue(e,
                                    "Birth_Place"), arr2[0],
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Delete_mother"),
                                    "4", parser.getValue(e, "Case_no"));

                        } else {

                            PrintLogClass.printLogE("Child id Present",
                                    "Child id Presnet");

                            mydb.ServerBirthReg(parser.getValue(e,
                                    "Register_srno"), parser.getValue(e,
                                    "State_Code"), parser.getValue(e,
                                    "District_Code"), parser.getValue(
                                    e, "Rural_Urban"), parser.getValue(
                                    e, "HealthBlock_Code"), parser
                                    .getValue(e, "Taluka_Code"),
                                    parser.getValue(e,
                                            "HealthFacility_Type"), parser
                                    .getValue(e, "HealthFacility_Code"),
                                    parser.getValue(e,
                                            "HealthSubFacility_Code"),
                                    parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"),
                                    parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Register_srno"),
                                    arr1[0], parser.getValue(e, "Name_Child"),
                                    parser.getValue(e, "Gender"), parser
                                    .getValue(e, "Mother_Reg_no"), parser
                                    .getValue(e, "Mother_ID_No"), parser
                                    .getValue(e, "ID_No"), parser
                                    .getValue(e, "Name_Mother"), parser
                                    .getValue(e, "Mobile_no"), parser
                                    .getValue(e, "Address"), parser
                                    .getValue(e, "Religion_code"), parser
                                    .getValue(e, "Caste"), parser
                                    .getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "Name_Father"),
                                    parser.getValue(e,
                                            "Mobile_Relates_To"), parser
                                    .getValue(e, "Weight"), parser
                                    .getValue(e, "Mobile_ID"), parser
                                    .getValue(e, "Child_Aadhar_No"), parser
                                    .getValue(e, "Birth_CertificateNo"),
                                    arr[0], parser.getValue(e, "Birth_Place"), arr2[0], parser
                                    .getValue(e, "Delete_mother"));

                        }

                        // Read again after the write so that an inserted child's new local id and
                        // infant number reach the update row below.
                        c = mydb.getChildId(parser.getValue(e,
                                "Registration_no"));
                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c
                                    .getColumnIndex("case_no"));
                            _id = c.getString(c
                                    .getColumnIndex("_id"));
                            infant_no = c.getString(c
                                    .getColumnIndex("infant_no"));
                        }
                        c.close();

                        String file_detail;
                        // Five delivery and identity fields are packed into a JSON string, which
                        // is stored as the row's file detail.
                        JSONObject jObject = new JSONObject();
                        try {
                            jObject.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
                            jObject.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
                            jObject.put("childEidt", parser.getValue(e, "Child_EIDT"));
                            jObject.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
                            jObject.put("enNumber", parser.getValue(e, "Child_EID"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        file_detail = jObject.toString();

                        mydb.insertBirtregUpdate(
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Village_Code"), _id,
                                parser.getValue(e, "Mother_Reg_no"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Register_srno"), arr1[0],
                                parser.getValue(e, "Name_Child"),
                                parser.getValue(e, "Gender"),
                                parser.getValue(e, "Name_Mother"),
                                parser.getValue(e, "Name_Father"), parser
                                        .getValue(e, "Address"), parser
                                        .getValue(e, "Mobile_Relates_To"), parser
                                        .getValue(e, "Mobile_no"), parser
                                        .getValue(e, "Child_Aadhar_No"),
                                arr[0], parser.getValue(e, "Weight"),
                                parser.getValue(e, "Birth_Place"), parser
                                        .getValue(e, "Religion_code"),
                                parser.getValue(e, "Caste"), "1",
                                parser.getValue(e, "SNo"), file_detail, "");

                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
            }

            if (resultStringChildTracking != null) {

                // This child's immunisation rows are cleared before inserting.
                mydb.deleteImnci(crchID);

                Document doc;
                XMLParser parser = new XMLParser();
                doc = parser.getDomElement(resultStringChildTracking); // getting DOM element
                NodeList nl = doc.getElementsByTagName("Records");
                // All inserts of this section share one transaction. successFullTransaction is
                // reached only when the loop completes, and endTransaction runs in finally on both
                // paths.
                mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                try {
                    for (int i = 0; i < nl.getLength(); i++) {
                        Element e = (Element) nl.item(i);


                        String[] arr = parser.getValue(e, "Immu_date").split("T");

                        String del_updated_date = "";

                        try {

                            // A failing read leaves the empty default, which counts as having no
                            // deletion date.
                            del_updated_date = parser.getValue(e, "Del_Update_date");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        // only records without a deletion date are stored
                        if ( TextUtils.isEmpty(del_updated_date) || del_updated_date.equals("null") ) {
                            {

                                // _id and infant_no come from the last child lookup, not from this
                                // record.
                                mydb.InsertImnciUpdate(parser.getValue(e,
                                        "ASHA_ID"), _id, parser
                                        .getValue(e, "AEFI_Serious"), parser
                                        .getValue(e, "Serious_Reason"), parser
                                        .getValue(e, "Vac_Name"), parser
                                        .getValue(e, "Vac_batch"), parser
                                        .getValue(e, "Vac_exp_date"), parser
                                        .getValue(e, "Vac_manuf"), parser
                                        .getValue(e, "Reason_closure"), parser
                                        .getValue(e, "DeathDate"), parser
                                        .getValue(e, "Death_reason"), infant_no,
                                        parser.getValue(e,
                                                "ANM_ID"), "", parser
                                        .getValue(e, "Registration_no"),
                                        parser.getValue(e, "Immu_code"), arr[0]);

                            }
                        }


                    }
                    mydb.successFullTransaction(mydb
                            .getSQLiteDataBaseObject());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                }
            }

            // The final immunisation step runs once parsing of all three child responses is done.
            new ChildTracking1().execute(new Void[0]);
        }
    }


    /**
     * Shows a one-button dialog titled with the app name. The OK handler adds nothing beyond the
     * dialog's own dismissal. The chains use it for both the success and the failure message, so
     * it must be called on the UI thread while the Activity is alive.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(context)
                .setTitle(
                        context.getResources()
                                .getString(R.string.app_name))
                .setMessage(
                        message)
                .setPositiveButton(
                        context.getResources().getString(
                                R.string.lb_wst_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {

                            }
                        }).show();
    }
	/**
	 * Last step of the child chain, labeled "4 / 4". In the background it sends every local
	 * immunisation row through Serverimmu under the name for its code. It then fills the bar and,
	 * if the screen is still up, shows the success message that ends the whole update.
	 */
	class ChildTracking1 extends AsyncTask<Void, Void, Void> {
		/**
		 * Created when the task object is built, which happens on the UI thread in the previous
		 * task's onPostExecute. The dialog is therefore visible before onPreExecute replaces its
		 * content view.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;
		@Override
		protected void onPreExecute() {
			// Swaps the default progress content for the shared custom layout. The view lookups
			// below depend on that layout's ids.
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("4 / 4");
			// This step has no measured progress, so the bar runs from 0 to a fixed 100 and jumps
			// to full at the end.
			progressBar.setMax(100);
			progressBar.setProgress(0);

			tv1.setText(context.getResources().getString(
					R.string.lb_ma_lrcs));
			
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
				// Reads all rows returned by getImmuDetails, not just those of the child being
				// updated.
				c = mydb.getImmuDetails();
				// One transaction wraps all Serverimmu calls. Success is marked only after the
				// loop and the cursor close complete without an exception.
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject() );
				try {
					if(c.moveToFirst()){    
						do{
							Integer immunizaton_id = c.getInt(c.getColumnIndex("immu_code"));
							String immunizaton_date = c.getString(c.getColumnIndex("immu_date"));
							String crch_id = c.getString(c.getColumnIndex("crch_id"));
							String closure_reason = c.getString(c.getColumnIndex("clouser_reason"));
							// Codes 32 and 34, and any code above 45, have no branch in the chain
							// below.
							immu_name = null;
				
							// Map the immunisation code to the name the server expects
							if(immunizaton_id==1){
								immu_name="bcg0";
							}else if(immunizaton_id==2){
								immu_name="opv0";
							}else if(immunizaton_id==3){
								immu_name="opv1";
							}else if(immunizaton_id==4){
								immu_name="opv2";
							}else if(immunizaton_id==5){
								immu_name="opv3";
							}else if(immunizaton_id==6){
								immu_name="pbooster1";
							}else if(immunizaton_id==7){
								immu_name="dpt1";
							}else if(immunizaton_id==8){
								immu_name="dpt2";
							}else if(immunizaton_id==9){
								immu_name="dpt3";
							}else if(immunizaton_id==10){
								immu_name="dbooster1";
							}else if(immunizaton_id==11){
								immu_name="dbooster2";
							}else if(immunizaton_id==12){
								immu_name="hepb0";
							}else if(immunizaton_id==13){
								immu_name="hepb1";
							}else if(immunizaton_id==14){
								immu_name="hepb2";
							}else if(immunizaton_id==15){
								immu_name="hepb3";
							}else if(immunizaton_id==16){
								immu_name="pentavelent1";
							}else if(immunizaton_id==17){
								immu_name="pentavalent2";
							}else if(immunizaton_id==18){
								immu_name="pentavalent3";
							}else if(immunizaton_id==19){
								immu_name="khasra";
							}else if(immunizaton_id==20){
								immu_name="khasra2";
							}else if(immunizaton_id==21){
								immu_name="tt10";
							}else if(immunizaton_id==22){
								immu_name="tt16";
							}else if(immunizaton_id==23){
								immu_name="vitamina";
							}else if(immunizaton_id==24){
								immu_name="vitamina2";
							}else if(immunizaton_id==25){
								immu_name="vitamina3";
							}else if(immunizaton_id==26){
								immu_name="vitamina4";
							}else if(immunizaton_id==27){
								immu_name="vitamina5";
							}else if(immunizaton_id==28){
								immu_name="vitamina6";
							}else if(immunizaton_id==29){
								immu_name="vitamina7";
							}else if(immunizaton_id==30){
								immu_name="vitamina8";
							}else if(immunizaton_id==31){
								immu_name="vitamina9";
							}else if(immunizaton_id==35){
								immu_name="rota1";
							}else if(immunizaton_id==36){
								immu_name="vitk";
							}else if(immunizaton_id==37){
								immu_name="rota2";
							}else if(immunizaton_id==38){
								immu_name="rota3";
							}else if(immunizaton_id==39){
								immu_name="ipv1";
							}else if(immunizaton_id==40){
								immu_name="ipv2";
							}else if(immunizaton_id==33){
								immu_name="mr2";
							}else if(immunizaton_id==44){
								immu_name="mr1";
							}else if(immunizaton_id==41){
								immu_name="pcv1";
							}else if(immunizaton_id==42){
								immu_name="pcv2";
							}else if(immunizaton_id==43){
								immu_name="pcv_b";
							}else if(immunizaton_id==45){
								immu_name="ipv3";
							}
							// immu_name is cleared for each row, so each call uses the value
							// assigned in the branch above; a code with no branch is not stored.
							if (immu_name != null)
								mydb.Serverimmu(crch_id, immu_name, immunizaton_date,closure_reason);		
						}while(c.moveToNext());
					}
					c.close();
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject() );
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject() );
				}
							
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Progress views must be touched on the UI thread, so the final value is
					// posted from the background thread.
					progressBar.setProgress(totalCount);
				}
			});
			
			{
				return null;
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed and the success alert shown only while the Activity is alive.
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				// Shown only while the dialog and the Activity are still up. Otherwise the update
				// ends without any message.
				showAlert(context.getString(R.string.update_beneficiary_successfully_label));
			}
		}
	}

	/**
	 * Step "3 / 4" of the child chain. For each child id it requests the mode 10 records and logs
	 * the raw response. It then clears that child's immunisation rows and inserts the records
	 * without a deletion date, in one transaction per child. An exception outside the per-child
	 * transaction stops the loop and marks the step as failed.
	 */
	class ChildTracking extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 4");
			totalCount = mydb.getAllVaccinationCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tv1.setText(context.getResources().getString(
					R.string.lb_ma_lct));
			
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The loop covers the list as left by the previous step: the single child id for a
				// child update, or the mother's infant ids after a mother update.
				for (int i = 0; i < childRCHIDList.size(); i++) {
						// A new request is built per child, and only Registration_no differs
						// between iterations.
						SoapObject request12 = null;
						request12 = new SoapObject(
								"https://tempuri.org/",
								"GetServerRegistrationDetails_Test");
						{
							// Credentials and state code come from updateDataFromRCH. All other
							// location filters are sent as "0".
							request12.addProperty("id", webserviceId);
							request12.addProperty("pwd", webservicePwd);
							request12.addProperty("ANM_ID", "0");
							request12.addProperty("State_Code", state_code);
							request12.addProperty("District_Code", "0");
							request12.addProperty("Rural_Urban", "0");
							request12.addProperty("HealthBlock_Code", "0");
							request12.addProperty("Taluka_Code", "0");
							request12.addProperty("HealthFacility_Code", "0");
							request12.addProperty("HealthSubFacility_Code", "0");
							request12.addProperty("Village_Code", "0");
							// Mode "10" is what this task sends. Every task builds the same
							// request shape, and mostly the Mode and Registration_no values differ
							// between them.
							request12.addProperty("Mode", "10");
							request12.addProperty("Financial_Year", "0");
							request12.addProperty("Registration_no", childRCHIDList.get(i));
							request12.addProperty("SourceID", "1");
						}
						SoapSerializationEnvelope envelope12 = new SoapSerializationEnvelope(
								SoapEnvelope.VER11);
						// Turns on ksoap2's .NET compatibility mode for how the request body is
						// serialized.
						envelope12.dotNet = true;
						envelope12.setOutputSoapObject(request12);
						HttpTransportSE aht12 = new HttpTransportSE(
								context.getResources().getString(R.string.RCH_BASE_URL));
						aht12.debug = true;
						aht12.call(
								"https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope12);
						// The raw response text, SOAP envelope included, is what the XML parser
						// reads below and what the log table stores.
						resultStringChildTracking = aht12.responseDump;
						PrintLogClass.printLogD("result c track 12 = ", resultStringChildTracking);
						try {
							// Every request and response pair is written to a log table. A failure
							// there is printed and does not stop the download.
							mydb.insertServerResonse("GetServerRegistrationDetails_Test", "https://tempuri.org/", webserviceId, webservicePwd, request12.toString(), resultStringChildTracking);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (resultStringChildTracking != null) {
							// A child's rows are deleted only once its response has arrived. A
							// request that throws leaves the existing rows in place and ends the
							// loop.
							mydb.deleteImnci(childRCHIDList.get(i));
							XMLParser parser = new XMLParser();
							String xml = resultStringChildTracking;
							org.w3c.dom.Document doc = parser.getDomElement(xml);
							NodeList nl = doc.getElementsByTagName("Records");
							
							String del_date = "";
							String[] items;
							mydb.beginTransaction( mydb.getSQLiteDataBaseObject());
							try {
									for (int dc = 0; dc < nl.getLength(); dc++) {
										Element e = (Element) nl.item(dc);
										String immu_date = parser.getValue(e,"Immu_date");
										// Only the date part before "T" is kept as the
										// immunisation date.
										items = immu_date.split("T");
										immu_date = items[0];
										try {
											del_date = parser.getValue(e,"Del_Update_date");
										} catch (Exception e1) {
											e1.printStackTrace();
										}
										// Only records without a delete/update date are stored
										if (TextUtils.isEmpty(del_date)
												|| del_date.equals("null")) {
											// _id and infant_no are whatever the last lookup
											// elsewhere set, because this task does no lookup of
											// its own.
											mydb.InsertImnciUpdate(
													parser.getValue(e, "ASHA_ID"),
													_id,
													parser.getValue(e, "AEFI_Serious"),
													parser.getValue(e, "Serious_Reason"),
													parser.getValue(e, "Vac_Name"),
													parser.getValue(e, "Vac_batch"), parser.getValue(e, "Vac_exp_date"),
													parser.getValue(e, "Vac_manuf"),
													parser.getValue(e, "Reason_closure"),
													parser.getValue(e, "DeathDate"),
													parser.getValue(e, "Death_reason"),
													infant_no,
													parser.getValue(e, "ANM_ID"),
													"",
													parser.getValue(e, "Registration_no"),
													parser.getValue(e, "Immu_code"),
													immu_date);
										}

										// Reset after each record, so a failed date read on the
										// next record cannot reuse this record's value.
										del_date = "";
										immu_date = "";
									}
									mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									mydb.endTransaction(mydb.getSQLiteDataBaseObject());
									
								}
							
							}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				// Marks the failure so that onPostExecute shows the alert instead of continuing.
				messageChildTrack2012 = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				
				// Success moves on to the final immunisation step. Failure shows the alert and
				// clears the flag, so a later run is not blocked by it.
				if(messageChildTrack2012==null){
					new ChildTracking1().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageChildTrack2012 = null;
				}
			}
		}
	}

    /**
     * Step "2 / 4" of the child chain. For each child id it requests the mode 9 registration
     * records and clears that child's birth rows. It then inserts or updates each record and
     * writes the birth update row. The outer try covers the whole loop, so one failed request
     * stops every remaining child.
     */
    class ChildReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(context, "", "");

        TextView tv_villageName;
        ProgressBar progressBar;

        int villageCount = 0, villageCountTemp = 0;
        int totalCount = 0;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView textView_progress = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("2 / 4");
            totalCount = mydb.getAllChildRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            textView_progress.setText(context.getResources().getString(R.string.lb_ma_lcrd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // Iterates the child ids set either by a child update or by the infant parse of a
                // mother update.
                for (int k = 0; k < childRCHIDList.size(); k++) {
                    // Create request
                    SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
                    request.addProperty("id", webserviceId);
                    request.addProperty("pwd", webservicePwd);
                    request.addProperty("ANM_ID", "0");
                    request.addProperty("State_Code", state_code);
                    request.addProperty("District_Code", "0");
                    request.addProperty("Rural_Urban", "0");
                    request.addProperty("HealthBlock_Code", "0");
                    request.addProperty("Taluka_Code", "0");
                    request.addProperty("HealthFacility_Code", "0");
                    request.addProperty("HealthSubFacility_Code", "0");
                    request.addProperty("Village_Code", "0");
                    // Mode "9" selects the child registration data for the child id given as
                    // Registration_no.
                    request.addProperty("Mode", "9");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("Registration_no", childRCHIDList.get(k));
                    request.addProperty("SourceID", "1");

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    // Create HTTP call object
                    HttpTransportSE androidHttpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                    androidHttpTransport.debug = true;

                    // Invoke web service; a failure here aborts the whole download
                    androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
                    // Get the response
                    resultStringChildReg = androidHttpTransport.responseDump;
                    PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

                    try {
                        mydb.insertServerResonse(
                                "GetServerRegistrationDetails_Test",
                                "https://tempuri.org/",
                                webserviceId, webservicePwd,
                                request.toString(), resultStringChildReg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (resultStringChildReg != null) {
                        // Both birth tables are cleared for this mother and child before the
                        // records are written.
                        mydb.deleteBirtreg(rchID, childRCHIDList.get(k));
                        mydb.deleteBirthRegRecord(rchID, childRCHIDList.get(k));

                        XMLParser parser = new XMLParser();
                        String xml = resultStringChildReg;

                        Document doc = parser.getDomElement(xml); // getting DOM element
                        NodeList nl;
                        nl = doc.getElementsByTagName("Records");

                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);

                            try {

                                String[] birth_date = parser.getValue(e, "Birth_Date").split("T");
                                String[] dob_child = parser.getValue(e, "Registration_Date").split("T");
                                String[] created_date = parser.getValue(e, "Created_On").split("T");

                                // insert Child details
                                c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
                                // The child counts as existing when getCheckChild's first column
                                // is above 0. An empty cursor counts as absent.
                                boolean exist = false;
                                int count = 0;
                                if (c.moveToFirst()) {
                                    count = c.getInt(0);
                                }

                                if (Integer.valueOf(count) > 0) {
                                    exist = true;
                                }
                                c.close();
                                c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }
                                c.close();

                                // Uses the lower-case Delete_mother field, like the child section
                                // of updateAllDataOfChild.
                                if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {

                                    deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                                }
                                // The QR code is written only when the server sent a non-empty
                                // value.
                                if(!TextUtils.isEmpty(parser.getValue(e, "QRcode"))) {
                                    mydb.updatePregChildQR(parser.getValue(e, "Registration_no"), parser.getValue(e, "QRcode"));
                                }
                                if (!exist) {

                                    // Insert path for children not stored yet, with entry type "4"
                                    // and the case number.
                                    mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"),
                                            parser.getValue(e, "State_Code"),
                                            parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                            parser.getValue(e, "Financial_Year"),
                                            parser.getValue(e, "Register_srno"), dob_child[0],
                                            parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
                                            parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
                                            parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
                                            parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
                                            parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
                                            parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                            parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
                                            parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),
                                            parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                            birth_date[0], parser.getValue(e, "Birth_Place"), created_date[0],
                                            parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "Delete_mother"),
                                            "4",
                                            parser.getValue(e, "Case_no"));
                                } else {
                                    PrintLogClass.printLogE("Child id Present", "Child id Presnet");

                                    // Update path for children already stored, which passes no
                                    // entry type or case number.
                                    mydb.ServerBirthReg(parser.getValue(e, "Register_srno"),
                                            parser.getValue(e, "State_Code"),
                                            parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"),
                                            parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"),
                                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                            parser.getValue(e, "Financial_Year"),
                                            parser.getValue(e, "Register_srno"), dob_child[0],
                                            parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"),
                                            parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"),
                                            parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"),
                                            parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"),
                                            parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"),
                                            parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                            parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"),
                                            parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"),
                                            parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"),
                                            birth_date[0], parser.getValue(e, "Birth_Place"), created_date[0],
                                            parser.getValue(e, "Delete_mother"));
                                }
                                // Read again after the write, so that a new child's local id and
                                // infant number feed the update row.
                                c = mydb.getChildId(parser.getValue(e, "Registration_no"));
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }
                                c.close();

                                JSONObject asesment = new JSONObject();
                                try {
                                    asesment.put("deliveryLocationId", parser.getValue(e, "DeliveryLocationID"));
                                    asesment.put("deliveryLocation", parser.getValue(e, "Delivery_Location"));
                                    asesment.put("childEidt", parser.getValue(e, "Child_EIDT"));
                                    asesment.put("birthCert", parser.getValue(e, "Birth_Certificate_No"));
                                    asesment.put("enNumber", parser.getValue(e, "Child_EID"));
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                                    // Written with status "1" and the JSON detail string, for new
                                    // and existing children alike.
                                    mydb.insertBirtregUpdate(
                                            parser.getValue(e, "ASHA_ID"),
                                            (parser.getValue(e, "Village_Code")), _id, (parser.getValue(e, "Mother_Reg_no")),
                                            (parser.getValue(e, "Registration_no")), parser.getValue(e, "Register_srno"),
                                            dob_child[0], (parser.getValue(e, "Name_Child")),
                                            (parser.getValue(e, "Gender")),
                                            (parser.getValue(e, "Name_Mother")), (parser.getValue(e, "Name_Father")),
                                            (parser.getValue(e, "Address")), (parser.getValue(e, "Mobile_Relates_To")),
                                            (parser.getValue(e, "Mobile_no")), (parser.getValue(e, "Child_Aadhar_No")),
                                            birth_date[0], (parser.getValue(e, "Weight")),
                                            (parser.getValue(e, "Birth_Place")),
                                            (parser.getValue(e, "Religion_code")),
                                            (parser.getValue(e, "Caste")), "1",
                                            (parser.getValue(e, "SNo")),
                                            asesment.toString(), "");

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in the loop lands here and stops the chain at this step.
                messageChild = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing()&& !((Activity) context).isDestroyed()) {
                dl.dismiss();

                // The download status of each child id is updated only after the whole step
                // succeeded.
                if (messageChild == null) {
                    for (int j = 0; j < childRCHIDList.size(); j++) {
                        mydb.updateDownloadStatusPendWeb(childRCHIDList.get(j));
                    }

                    new ChildTracking().execute();
                } else {
                    showAlert(context.getResources().getString(R.string.lb_ma_more1));
                    messageChild = null;
                }
            }
        }

    }

	// Fetches the child PNC records from the server, stores them locally, then starts ChildReg.
	class ChildPnc extends AsyncTask<Void, Void, Void> {
		/**
		 * Shown as soon as the task is constructed, like every task's dialog, and replaced in
		 * onPreExecute.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;

		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 4");
			totalCount = mydb.getAllInfantPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(context.getResources().getString(R.string.lb_ma_lcpd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Sends one mode 12 request keyed by the mother id rchID rather than one per child.
			// The infant PNC rows of every child in the list are deleted before the records are
			// written.
			try {
				String NAMESPACE = "https://tempuri.org/";
				String URL = context.getResources().getString(R.string.RCH_BASE_URL);
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = NAMESPACE + METHOD_NAME;
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode","12");
				request.addProperty("Financial_Year", "0");
				// For a child update, rchID was resolved in updateDataFromRCH from the mother's
				// record or set to the child id.
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(URL);
				httpTransport.debug = true;
				httpTransport.call(SOAP_ACTION, envelope);
				resultStringChildPnc = httpTransport.responseDump;
				PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);

				try {

					mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringChildPnc);
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (resultStringChildPnc != null) {
					try {
						// The per-child deletes have their own try, so a delete failure does not
						// stop parsing.
						for (int i = 0; i < childRCHIDList.size(); i++) {
							mydb.deletePncInfantByCrchId(childRCHIDList.get(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					XMLParser parser = new XMLParser();
					String xml = resultStringChildPnc;
					Document doc = parser.getDomElement(xml);
					NodeList nl = doc.getElementsByTagName("Records");
					// Each record is handled in its own try, and a failing record is only printed.
					for (int i = 0; i < nl.getLength(); i++)

					{
						Element e = (Element) nl.item(i);
						try {
							String child_rchID = parser.getValue(e, "Registration_no");
							String case_no = parser.getValue(e, "Case_no");
							// Looks up by the record's own registration and case numbers. Without
							// a match, infantNo stays "0" and _id keeps its earlier value.
							Cursor cursor = mydb.getBeneficiaryIdANC(child_rchID,case_no);
							// The lookup cursor is also kept in the shared field, and it is closed
							// through that field below.
							c = cursor;
							String infantNo="0";
							if (c.moveToFirst()) {
								case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
							     _id = cursor.getString(cursor.getColumnIndex("_id"));
								String ecId = cursor.getString(cursor.getColumnIndex("ec_no"));
								ec_id = ecId;
								infantNo   = cursor.getString(cursor.getColumnIndex("infant_no"));


							}
							c.close();
							String pncDate = parser.getValue(e, "PNC_Date");
							// Only the text before "T" is stored as the PNC date.
							String[] pncDateSplit = pncDate.split("T");
							mydb.ServerChildPnc(parser.getValue(e, "SNo"),
									parser.getValue(e, "State_Code"), parser
											.getValue(e, "District_Code"),
									parser.getValue(e, "Rural_Urban"), parser
											.getValue(e, "HealthBlock_Code"),
									parser.getValue(e, "Taluka_Code"),
									parser.getValue(e, "HealthFacility_Type"),
									parser.getValue(e, "HealthFacilty_Code"),
									parser.getValue(e, "HealthSubFacility_Code"),
									parser.getValue(e, "Village_Code"),
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Financial_Yr"),
									parser.getValue(e, "Financial_Year"),
									parser.getValue(e, "InfantRegistration"),
									parser.getValue(e, "PNC_No"),
									parser.getValue(e, "PNC_Type"),
									pncDateSplit[0],
									parser.getValue(e, "Infant_Weight"),
									parser.getValue(e, "DangerSign_Infant"),
									parser.getValue(e, "DangerSign_Infant_Other"),
									parser.getValue(e, "ReferralFacility_Infant"),
									parser.getValue(e, "ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"),
									parser.getValue(e, "Place_of_death"),
									parser.getValue(e, "Infant_Death_Date"),
									parser.getValue(e, "Infant_Death_Reason"),
									parser.getValue(e, "Infant_Death_Reason_Other"),
									parser.getValue(e, "Remarks"),
									parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "ASHA_ID"),
									parser.getValue(e, "Mobile_ID")
							);

							mydb.updateInsertPncInfant(parser.getValue(e,
									"ASHA_ID"), _id, parser
											.getValue(e, "Village_Code"), parser
											.getValue(e, "ANM_ID"), parser
											.getValue(e, "Registration_no"),
									parser.getValue(e, "InfantRegistration"),
									parser.getValue(e, "PNC_Type"), parser
											.getValue(e, "PNC_No"),
									pncDateSplit[0],
									parser.getValue(e, "Infant_Weight"), parser
											.getValue(e,
													"DangerSign_Infant"),
									parser.getValue(e,
											"DangerSign_Infant_Other"),
									parser.getValue(e,
											"ReferralFacility_Infant"), parser
											.getValue(e,
													"ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"), parser
											.getValue(e, "Infant_Death_Date"),
									parser.getValue(e,
											"Infant_Death_Reason"), parser
											.getValue(e,
													"Infant_Death_Reason_Other"),
									parser.getValue(e, "Place_of_death"), parser
											.getValue(e, "Remarks"),infantNo);

						} catch (Exception e1) {
							e1.printStackTrace();
						}

					}

				}

			} catch (Exception e) {
				// Only failures outside the per-record tries reach here, such as the request or
				// the XML parse.
				messageInfantPnc = "Exception";

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// When the activity is finishing or destroyed, the chain stops here without dismissing
			// the dialog or starting ChildReg.
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();			
					if (messageInfantPnc == null) {
						new ChildReg().execute();
					} else {
						showAlert(context.getResources().getString(R.string.lb_ma_more1));
						messageInfantPnc = null;
					}

				}
			}
		}

	}

	// Updates the EC status for maternal deaths and the deleted beneficiaries, then starts ChildPnc.
	class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
		/**
		 * Like the other tasks, the dialog is shown at construction, on the UI thread of the
		 * previous onPostExecute.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			// Shows "8 / 9", the same label as PregregSatus, which starts this task.
			textView_service_count.setText("8 / 9");
			progressBar.setMax(100);
			progressBar.setProgress(0);
			tv.setText(context.getResources().getString(R.string.lb_ma_lrcs));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			// For each mother returned by getMaternalDeathList, the EC status is updated by
			// mcts_id.
			c=mydb.getMaternalDeathList();
			if (c.moveToFirst()) {//ec status when multiple mother get died
				do {
					String mcts_id=c.getString(c.getColumnIndex("mcts_id"));
					mydb.ECMaternalDeathStatus(mcts_id);

				} while(c.moveToNext());
				}
			    c.close();			

		    return null;
		}

        @Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();

				}
			}
		
			// These updates run on the UI thread after the dismiss check, even when the activity
			// is finishing; ChildPnc starts only while it is alive.
			for(String id:deleted_PWBeneficiaryList){
				// These database updates run on the UI thread, after the background step.
				mydb.updateDeleteBeneficiaryState_PW(id);
			}
				for(String id:deleted_CHBeneficiaryList){
					mydb.updateDeleteBeneficiaryState_CH(id);
				}

			// The mother chain hands over to the child chain here, with childRCHIDList as the
			// infant parse left it.
			if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
				new ChildPnc().execute();
		}

	}

    /**
     * Step "9 / 9": requests the mode 13 records for rchID and keeps the raw response for
     * updateAllDataOfBeneficiary. Its onPostExecute is what triggers the mother parse.
     */
    class ABHA extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("9 / 9");

            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.loading_abha_details));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode "13" is the last mother request, and its response fills resultStringABHA.
                request.addProperty("Mode", "13");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                resultStringABHA = httpTransport.responseDump;

                PrintLogClass.printLogD("result ABHA = ", resultStringABHA);


                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringABHA);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                // Marks the failure so onPostExecute shows the alert instead of parsing.
                messageABHA = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // If the dialog is no longer showing or the screen is gone, the method returns before
            // parsing, so none of this run's downloads are written locally.
            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            if (messageABHA == null) {
                // Parsing of all nine mother responses runs here, on the UI thread.
                updateAllDataOfBeneficiary();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                messageABHA = null;
            }

        }
    }

    /**
     * Step "6 / 9": requests the mode 8 PNC records for rchID. Success leads to ABHA, and failure
     * shows the alert.
     */
    class PNC extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("6 / 9");

            totalCount = mydb.getAllPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_lpd));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode "8" response fills resultStringPnc, parsed later by the PNC section.
                request.addProperty("Mode", "8");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                resultStringPnc = httpTransport.responseDump;

                PrintLogClass.printLogD("result pnc = ", resultStringPnc);

                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringPnc);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                messagePnc = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            // Reached only after the dialog was dismissed on a live screen.
            if (messagePnc == null) {
                new ABHA().execute();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                messagePnc = null;
            }


        }
    }

    /**
     * Step "7 / 9": requests the mode 7 infant records for rchID. Success leads to PNC.
     */
    class Infant extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("7 / 9");

            totalCount = mydb.getAllInfantCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_lid));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                // Mode "7" response fills resultStringInfantReg, whose parse also rebuilds the
                // child id list.
                request.addProperty("Mode", "7");
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                resultStringInfantReg = httpTransport.responseDump;

                PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringInfantReg);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                messageInfant = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            if (messageInfant == null) {
                new PNC().execute();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                messageInfant = null;
            }


        }
    }

    /**
     * Step "5 / 9": requests the mode 6 delivery records for rchID. Success leads to Infant.
     */
    class Delivery extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("5 / 9");

            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_ldd));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {

            try {
                String NAMESPACE = "https://tempuri.org/";
                String METHOD_NAME = "GetServerRegistrationDetails_Test";
                String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

                request.addProperty("id", webserviceId);
                request.addProperty("pwd", webservicePwd);
                request.addProperty("ANM_ID", "0");
                request.addProperty("State_Code", state_code);
                request.addProperty("District_Code", "0");
                request.addProperty("Rural_Urban", "0");
                request.addProperty("HealthBlock_Code", "0");
                request.addProperty("Taluka_Code", "0");
                request.addProperty("HealthFacility_Code", "0");
                request.addProperty("HealthSubFacility_Code", "0");
                request.addProperty("Village_Code", "0");
                request.addProperty("Mode", "6");//list of delivery called
                request.addProperty("Financial_Year", "0");
                request.addProperty("Registration_no", rchID);
                request.addProperty("SourceID", "1");

                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE httpTransport = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
                httpTransport.debug = true;
                httpTransport.call(SOAP_ACTION, envelope);

                resultStringDelivery = httpTransport.responseDump;

                PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

                try {
                    mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringDelivery);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            catch (Exception e) {
                e.printStackTrace();
                messageDelivery = "Exception";
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dl.dismiss();
            }
            else{
                return;
            }


            // Failure shows the alert and clears the flag, ending this run.
            if (messageDelivery == null) {
                new Infant().execute();
            } else {
                showAlert(context.getResources().getString(R.string.lb_ma_more1));
                messageDelivery = null;
            }


        }
    }

    /**
     * Local step run after the mother parse, labeled "8 / 9". It calls pregRegStatus1 for each
     * mcts_id and case number from getRecordPregRegToUpdateStatus, fills the bar, and then starts
     * MaternalDeathcases.
     */
    class PregregSatus extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(context, "", "");
        ProgressBar progressBar;
        TextView tv_villageName;
        int totalCount = 100;


        @Override
        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_titileText = (TextView) dl.findViewById(R.id.pro_textView1);

            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);//for service count show
            textView_service_count.setText("8 / 9");

            progressBar.setMax(100);
            progressBar.setProgress(0);

            tv_titileText.setText(context.getResources().getString(R.string.lb_ma_lrcs));

            dl.show();
        }


        @Override
        protected Void doInBackground(Void... params) {


            c = mydb.getRecordPregRegToUpdateStatus();
            // An empty cursor skips the loop, and the task still proceeds to the next step.
            if (c.moveToFirst()) {
                do {

                    String mctsNo = c.getString(c.getColumnIndex("mcts_id"));
                    String case_no = c.getString(c.getColumnIndex("case_no"));


                    mydb.pregRegStatus1(mctsNo, case_no);

                }
                while (c.moveToNext());
            }
            c.close();

            ((Activity) context).runOnUiThread(new Runnable() {


                @Override
                public void run() {

                // The progress update is posted to the UI thread and applied only while the dialog
                // and the Activity are alive.
                if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        progressBar.setProgress(totalCount);


                    }
                }

                });

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {

                dl.dismiss();
                // Started only while the screen is alive; otherwise the chain ends here.
                new MaternalDeathcases().execute();
            }
        }
    }

	// Downloads the ANC records (mode 5), then continues with the delivery download.
	class ANC extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("4 / 9");

			totalCount = mydb.getAllAncCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources().getString(
					R.string.lb_ma_lancd));
			dl.show();

		}

		/**
		 * Builds and sends the mode 5 request for rchID. Any failure, including the transport
		 * call, sets messageANC.
		 */
		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// Mode "5" response fills resultStringAnc, parsed later by the ANC section.
				request.addProperty("Mode", "5");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump

				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringAnc = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result anc = ", resultStringAnc);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringAnc);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageANC = "Exception";
			}
			return null;
		}

		protected void onPostExecute(Void v) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				// Success leads to Delivery. Failure shows the alert and clears the flag.
				if (messageANC == null) {
					new Delivery().execute();
				} else {
					showAlert(context.getResources().getString(
							R.string.lb_ma_more1));
					messageANC = null;
				}
			}
		}
	}
// end Anc

	// Downloads the pregnancy registrations (mode 3) and the mode 4 records, then continues with ANC.
	class PregReg extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		String villageName = "";

		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 9");

			totalCount = mydb.getAllPWRegCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources()
					.getString(R.string.lb_ma_lprd));
			dl.show();

		}

		/**
		 * Two requests run one after the other, each in its own try, so the mode 4 request runs
		 * even when mode 3 failed. Either failure stops the chain in onPostExecute.
		 */
		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// The mode "3" response goes to the pregnancy registration section.
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump

				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringPregReg = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringPregReg);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messagePregReg = "Exception";
			}

			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// The mode "4" response fills resultStringMotherMedical, parsed by the medical
				// section.
				request.addProperty("Mode", "4");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump

				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringMotherMedical = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringMotherMedical);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageMedical = "Exception";
			}

			return null;
		}

		protected void onPostExecute(Void v) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				// Both flags must be clear to continue, and on failure both are reset together.
				if (messageMedical == null && messagePregReg == null) {
					new ANC().execute();
				} else {
					showAlert(context.getResources().getString(
							R.string.lb_ma_more1));
					messageMedical = null;
					messagePregReg = null;
				}
			}
		}
	}
// end pregreg

	// Downloads the EC tracking records (mode 2), then continues with the pregnancy registrations.
	class ECTracking extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 9");

			totalCount = mydb.getAllECTrackingCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources().getString(
					R.string.lb_ma_lectd));
			dl.show();

		}

		/**
		 * Builds and sends the mode 2 request for rchID. A failure sets messageECTracking.
		 */
		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// Mode "2" response fills resultStringECTacking, parsed by the EC tracking
				// section.
				request.addProperty("Mode", "2");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump
				androidHttpTransport
						.call(
								"https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope);

				resultStringECTacking = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ec tracking = ", resultStringECTacking);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringECTacking);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}

		protected void onPostExecute(Void v) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				if (messageECTracking == null)
					new PregReg().execute();
				else {
					showAlert(context.getResources().getString(
							R.string.lb_ma_more1));
					messageECTracking = null;
				}
			}
		}
	}
// end ECTracking

	// Downloads the EC registrations (mode 1), then continues with EC tracking.
	class ECReg extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 9");

			totalCount = mydb.getAllECRegCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources().getString(
					R.string.lb_ma_lecd));
			dl.show();

		}

		/**
		 * First download of a mother update: sends the mode 1 request for rchID. A failure sets
		 * messageEC.
		 */
		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// Mode "1" response fills resultStringEC, parsed by the first section of
				// updateAllDataOfBeneficiary.
				request.addProperty("Mode", "1");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump
				androidHttpTransport
						.call(
								"https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope);

				resultStringEC = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ec reg = ", resultStringEC);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringEC);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageEC = "Exception";
			}
			return null;
		}

		protected void onPostExecute(Void v) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				if (messageEC == null) {
					// This mother's download status is updated as soon as the EC registration
					// download succeeds, before any response is parsed.
					mydb.updateDownloadStatusPendWeb(rchID);
					new ECTracking().execute();
				} else {
					showAlert(context.getResources().getString(
							R.string.lb_ma_more1));
					messageEC = null;
				}
			}
		}
	}

}
