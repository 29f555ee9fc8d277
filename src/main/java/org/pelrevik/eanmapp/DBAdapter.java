package org.pelrevik.eanmapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.text.format.DateFormat;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.pelrevik.dashboard.BarChartPojo;
import org.pelrevik.dashboard.FilterQuery;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.demoauth.DemoAuthResponseWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app database appnic.db. It is created from assets/appnic_schema.sql, then filled with the
 * read-only rows of assets/appnic_seed.sql. Query methods return net.sqlcipher cursors, which are
 * android.database cursors. Dates are stored as yyyy-MM-dd text.
 */
public class DBAdapter extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "appnic.db";
    private static final int DATABASE_VERSION = 1;
    private static final String SCHEMA_FILE = "appnic_schema.sql";
    private static final String SEED_FILE = "appnic_seed.sql";

    /** Upper-case month names by zero-based month, as strtodate writes them: "JAN" .. "DEC". */
    public static final String[] hmstr = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
            "SEP", "OCT", "NOV", "DEC"};

    /** Key of the database, from AppUtils.getDatabaseSecret. */
    public static String PASSPHRASE = "";

    private static DBAdapter instance;
    private final Context context;

    /** One adapter per application; a new application (a new test run) gets a new adapter. */
    public static synchronized DBAdapter getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new DBAdapter(appContext);
        }
        return instance;
    }

    public DBAdapter(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        SQLiteDatabase.loadLibs(context);
        PASSPHRASE = AppUtils.getDatabaseSecret(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        runScript(db, SCHEMA_FILE);
        runScript(db, SEED_FILE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs each statement of an asset file; a statement ends with ";" at the end of a line. */
    private void runScript(SQLiteDatabase db, String assetName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"));
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith("--") || line.trim().length() == 0) {
                    continue;
                }
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + assetName, e);
        }
    }

    /**
     * Converts the plain database file dbName to one keyed with passphrase. Under the SQLCipher
     * stand-in the file stays plain, so the conversion only opens the existing file with the key.
     */
    public static void encrypt(Context context, String dbName, String passphrase) {
        File file = context.getDatabasePath(dbName);
        if (file.exists()) {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), passphrase, null, SQLiteDatabase.OPEN_READWRITE);
            db.close();
        }
    }

    private SQLiteDatabase db() {
        return getWritableDatabase(PASSPHRASE);
    }

    public SQLiteDatabase getDB() {
        return db();
    }

    public SQLiteDatabase getSQLiteDataBaseObject() {
        return db();
    }

    public void beginTransaction(SQLiteDatabase db) {
        db.beginTransaction();
    }

    public void successFullTransaction(SQLiteDatabase db) {
        db.setTransactionSuccessful();
    }

    public void endTransaction(SQLiteDatabase db) {
        db.endTransaction();
    }

    public void myclose() {
        close();
    }

    /** Runs a query the caller built. */
    public Cursor executeQuery(String query) {
        return db().rawQuery(query, null);
    }

    public Cursor rawQuery(String query) {
        return db().rawQuery(query, null);
    }

    /** A null argument (a value not chosen yet) matches nothing. */
    private Cursor query(String sql, String... args) {
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) args[i] = "";
            }
        }
        return db().rawQuery(sql, args);
    }

    /** First column of the first row as text, or "0" when there is no row. */
    private String firstValue(String sql, String... args) {
        Cursor c = query(sql, args);
        try {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "0";
        } finally {
            c.close();
        }
    }

    private static String now() {
        return DateFormat.format("dd-MM-yyyy hh:mm:ss", new Date()).toString();
    }

    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T]\\d{1,2}:\\d{2}(?::\\d{2}(?:\\.\\d+)?)?)?");

    /**
     * Writes every yyyy-MM-dd date in the text as dd-MMM-yyyy with an upper-case month, e.g.
     * "2024-07-05" gives "05-JUL-2024" and "OPV-1:2024-07-05" gives "OPV-1:05-JUL-2024". Other
     * text, such as an RCH id, comes back as it is; null gives "".
     */
    public static String strtodate(String date) {
        if (date == null) {
            return "";
        }
        Matcher m = DATE.matcher(date);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int month = Integer.parseInt(m.group(2));
            if (month < 1 || month > 12) {
                continue;
            }
            String day = m.group(3).length() == 1 ? "0" + m.group(3) : m.group(3);
            m.appendReplacement(out, day + "-" + hmstr[month - 1] + "-" + m.group(1));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Logout: drops the whole database; the next use creates it again from the schema. */
    public synchronized void delete() {
        close();
        context.deleteDatabase(DATABASE_NAME);
    }

    // ---------------------------------------------------------------- upload queue (pend_web_nic)

    /**
     * Queues one SOAP call. The sender sends msg + rchId + msg1 as xmlData to the method url, so
     * the RCH id can be filled in later (InsertRCHSync) for records queued before it was known.
     */
    public long sendGPRSNICreg_new(String msg, String msg1, int sent, String mobileId, String rchId,
                                   String url, String rtype, String stateCode, int caseNo) {
        ContentValues values = new ContentValues();
        values.put("msg", msg);
        values.put("msg1", msg1);
        values.put("sent", sent);
        values.put("mobile_id", mobileId);
        values.put("rch_id", rchId);
        values.put("url", url);
        values.put("rtype", Integer.parseInt(rtype));
        values.put("state_code", stateCode);
        values.put("case_no", caseNo);
        values.put("retry", 0);
        values.put("created_date", now());
        return db().insert("pend_web_nic", null, values);
    }

    /** Queues one SOAP call of the ANM's state, for the first case of the beneficiary. */
    public long sendGPRSNIC(String msg, String msg1, int sent, String mobileId, String rchId,
                            String url, String rtype) {
        return sendGPRSNICreg_new(msg, msg1, sent, mobileId, rchId, url, rtype,
                firstValue("SELECT State_Code FROM asha_dets_nic"), 1);
    }

    /** Rows still to send, fewest tries first, so a row that was just tried moves down. */
    public Cursor getPdataList() {
        return query("SELECT * FROM pend_web_nic WHERE sent = 0 ORDER BY retry, id");
    }

    /** Every record the ANM entered (downloads from the server not counted). */
    public String getTotalRecordCount() {
        return firstValue("SELECT COUNT(*) FROM pend_web_nic WHERE download_status IS NULL OR download_status <> '1'");
    }

    public String getTotalPendingCount() {
        return firstValue("SELECT COUNT(*) FROM pend_web_nic WHERE sent = 0");
    }

    /** Unsent rows the server refused: they carry its message. */
    public String getTotalErrorRecordCount() {
        return firstValue("SELECT COUNT(*) FROM pend_web_nic WHERE sent = 0 AND message IS NOT NULL AND trim(message) <> ''");
    }

    private void updateQueue(String id, ContentValues values) {
        db().update("pend_web_nic", values, "id = ?", new String[]{id});
    }

    /** The server took the row: it stays as a sent record. The row is found by its id alone. */
    public void deleteWeb(String id, int rtype) {
        ContentValues values = new ContentValues();
        values.put("sent", 1);
        values.putNull("message");
        updateQueue(id, values);
    }

    public void setError(String id, String message) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        updateQueue(id, values);
    }

    /** Records the server's error for the row and counts it. */
    public void setIncrementalError(String mobileId, String id, String errorMsg, int caseNo, String url) {
        db().execSQL("UPDATE pend_web_nic SET message = ?, error_count = error_count + 1 WHERE id = ?",
                new Object[]{errorMsg, id});
    }

    public void updateRetryCount(String id, int retry, String date) {
        ContentValues values = new ContentValues();
        values.put("retry", retry);
        values.put("sync_date", date);
        updateQueue(id, values);
    }

    public void updateSyncDate(String id, String date) {
        ContentValues values = new ContentValues();
        values.put("sync_date", date);
        updateQueue(id, values);
    }

    /** Keeps the beneficiary's rows that the server has not taken in the queue. */
    public void updateSentAsZero(String mobileId) {
        db().execSQL("UPDATE pend_web_nic SET sent = 0 WHERE mobile_id = ? AND sent <> 1", new Object[]{mobileId});
    }

    public void updateSentAsZeroAsPerId(String id) {
        UpdateSentStatusByRowId(id, 0);
    }

    public void UpdateSentStatusByRowId(String id, int sent) {
        ContentValues values = new ContentValues();
        values.put("sent", sent);
        updateQueue(id, values);
    }

    /** The server already holds the record: the row counts as sent (sent = 2). */
    public void UpdateSyncInCaseDuplicate(String id) {
        UpdateSentStatusByRowId(id, 2);
    }

    /** Health-id row: the National call succeeded; json holds both results. */
    public void deleteMsgWebABHA(String id, String json) {
        setError(id, json);
    }

    /** Health-id row: the State call succeeded; json holds both results. */
    public void deleteMsg1WebABHA(String id, String json) {
        setError(id, json);
    }

    /** Health-id row: both calls succeeded. */
    public void deleteWebABHA(String id, String json) {
        ContentValues values = new ContentValues();
        values.put("sent", 1);
        values.put("message", json);
        updateQueue(id, values);
    }

    public void errorWebABHA(String id, String json) {
        db().execSQL("UPDATE pend_web_nic SET message = ?, error_count = error_count + 1 WHERE id = ?",
                new Object[]{json, id});
    }

    public void deleteMessageOnSuccessWebABHA(String id) {
        deleteWeb(id, 61);
    }

    /** A new EC (or direct PW) got its RCH id: the EC row takes it. */
    public void InsertRCH(String rchId, String mobileId) {
        db().execSQL("UPDATE ecs SET rch_id = ? WHERE ec_no = ? OR id = ?", new Object[]{rchId, mobileId, mobileId});
    }

    /** ... and the EC's tracking visits. */
    public void InsertRCH1(String rchId, String mobileId) {
        db().execSQL("UPDATE ecs_tracking SET rch_id = ? WHERE ec_no = ?", new Object[]{rchId, mobileId});
    }

    /** ... and the pregnancies of the EC (the woman keeps one RCH id). */
    public void InsertRCH2(String rchId, String mobileId) {
        db().execSQL("UPDATE preg_reg SET mcts_id = ? WHERE ec_no = ? AND (mcts_id IS NULL OR mcts_id IN ('', '0'))",
                new Object[]{rchId, mobileId});
    }

    /** ... and the queue rows of the EC and of its pregnancies that are unsent or still without it. */
    public void InsertRCHSync(String rchId, String mobileId) {
        db().execSQL("UPDATE pend_web_nic SET rch_id = ? WHERE (sent = 0 OR rch_id = '0') AND (mobile_id = ? OR mobile_id IN"
                + " (SELECT _id FROM preg_reg WHERE ec_no = ? OR _id = ?))", new Object[]{rchId, mobileId, mobileId, mobileId});
    }

    /** Health-id payloads carry "############" where the RCH id goes. */
    public void UpdateRCHNumberNationalXml(String rchId, String mobileId) {
        db().execSQL("UPDATE pend_web_nic SET msg = replace(msg, '############', ?), rch_id = ? WHERE sent = 0 AND mobile_id = ?",
                new Object[]{rchId, rchId, mobileId});
    }

    public void UpdateRCHNumberUpdateUHIDXml(String rchId, String mobileId) {
        db().execSQL("UPDATE pend_web_nic SET msg1 = replace(msg1, '############', ?), rch_id = ? WHERE sent = 0 AND mobile_id = ?",
                new Object[]{rchId, rchId, mobileId});
    }

    public void UpdateRCHNumberTNDHMServices(String rchId, String mobileId) {
        db().execSQL("UPDATE health_id SET rch_id = ? WHERE mobile_id = ?", new Object[]{rchId, mobileId});
    }

    /** Both health-id calls of the RCH id went through. */
    public void updateTNDHMStatus(String rchId) {
        db().execSQL("UPDATE health_id SET status = 'Success' WHERE rch_id = ?", new Object[]{rchId});
    }

    /** A directly registered PW got her RCH id. */
    public void updateMotherRCHId(String rchId, String mobileId) {
        db().execSQL("UPDATE preg_reg SET mcts_id = ? WHERE _id = ?", new Object[]{rchId, mobileId});
    }

    /**
     * A child got its RCH id. key is the child's mobile id (mother's _id + infant_no); failing
     * that, the mother's RCH id, and then her first child without an id takes it.
     */
    public void InsertInfantRCH(String key, String childRchId) {
        ContentValues values = new ContentValues();
        values.put("crch_id", childRchId);
        if (db().update("preg_reg", values, "_id || infant_no = ?", new String[]{key}) == 0) {
            db().update("preg_reg", values, "row_id = (SELECT row_id FROM preg_reg WHERE mcts_id = ? AND infant_no IS NOT NULL"
                    + " AND (crch_id IS NULL OR crch_id IN ('', '0')) ORDER BY infant_no LIMIT 1)", new String[]{key});
        }
    }

    /** ... and the child's details at birth. */
    public void InsertInfantRCH1(String key, String childRchId) {
        db().execSQL("UPDATE infant_details SET crch_id = ? WHERE mobile_id || infant_no = ?", new Object[]{childRchId, key});
    }

    /** ... and the child's unsent queue rows (not the mother's infant-details row). */
    public void InsertInfantRCHSync(String key, String childRchId) {
        db().execSQL("UPDATE pend_web_nic SET rch_id = ? WHERE sent = 0 AND mobile_id = ? AND url <> 'SetXmlMother_infant_new'",
                new Object[]{childRchId, key});
    }

    public void updateChildRCHIdBirthReg(String childRchId, String mobileId) {
        db().execSQL("UPDATE birth_reg SET crch_id = ? WHERE mobile_id = ?", new Object[]{childRchId, mobileId});
    }

    /** The server deleted the EC (error 501). */
    public void updateDeleteStatus_ECS(String status, String mobileId) {
        db().execSQL("UPDATE ecs SET Deleted_From_Server = ? WHERE ec_no = ? OR id = ?", new Object[]{status, mobileId, mobileId});
    }

    public void updateDeleteStatus_PW(String status, String mobileId) {
        db().execSQL("UPDATE preg_reg SET Deleted_From_Server = ? WHERE _id = ? OR _id || infant_no = ?",
                new Object[]{status, mobileId, mobileId});
    }

    public void updateDeleteStatus_CR(String status, String mobileId) {
        db().execSQL("UPDATE preg_reg SET Deleted_From_Server = ? WHERE _id || infant_no = ? OR crch_id = ?",
                new Object[]{status, mobileId, mobileId});
    }

    /** Health-id call logs still to report. */
    public Cursor getPABHALogsList() {
        return query("SELECT * FROM ABHA_Logs WHERE status = 0 ORDER BY ID");
    }

    public void deleteABHALog(String id) {
        db().delete("ABHA_Logs", "ID = ?", new String[]{id});
    }

    /** The server refused the log: it leaves the list. */
    public void rejectABHALog(String id) {
        db().execSQL("UPDATE ABHA_Logs SET status = 2 WHERE ID = ?", new Object[]{id});
    }

    public Cursor getNdhmAadharExistsList() {
        return query("SELECT * FROM NDHM_Aadhar_Exists WHERE status = 0 ORDER BY ID");
    }

    /** 1 reported, 2 refused. */
    public void updateNdhmAadharExistsRecord(String id, int status) {
        db().execSQL("UPDATE NDHM_Aadhar_Exists SET status = ? WHERE ID = ?", new Object[]{status, id});
    }

    // ---------------------------------------------------------------- logs, tickets, notifications

    public long insertServerResonse(String url, String soapAction, String userName, String pwd,
                                    String request, String response) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("soap_action", soapAction);
        values.put("user_name", userName);
        values.put("pwd", pwd);
        values.put("request", request);
        values.put("response", response);
        values.put("created_date", now());
        return db().insert("server_response", null, values);
    }

    /** Keeps the token of a ticket raised with the help desk (FeedBack lists them). */
    public long InsertTicket(String token) {
        ContentValues values = new ContentValues();
        values.put("msg", token);
        values.put("created_date", now());
        return db().insert("pend_web", null, values);
    }

    public long insertAnmLog(String loginDate, String internetStatus, String pendingRecords, String status,
                             String anmId, String totalRecords) {
        ContentValues values = new ContentValues();
        values.put("login_date", loginDate);
        values.put("internet_status", internetStatus);
        values.put("pending_records", pendingRecords);
        values.put("status", status);
        values.put("anm_id", anmId);
        values.put("previous_record", totalRecords);
        return db().insert("anm_log", null, values);
    }

    /** The latest login. */
    public Cursor getAnmLog() {
        return query("SELECT * FROM anm_log ORDER BY id DESC LIMIT 1");
    }

    public void updateAnmLog(String id, String sessionRecords, String pendingRecords, String logoutDate) {
        ContentValues values = new ContentValues();
        values.put("session_records", sessionRecords);
        values.put("pending_records", pendingRecords);
        values.put("logout_date", logoutDate);
        db().update("anm_log", values, "id = ?", new String[]{id});
    }

    public long insertNotifications(String title, String message, String imageUrl, String date) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("push_message", message);
        values.put("image_url", imageUrl);
        values.put("push_submission_date", date);
        values.put("status", 0);
        return db().insert("notifications", null, values);
    }

    /** Newest first; status 0 unread, 1 read. */
    public Cursor getNotificationsList() {
        return query("SELECT * FROM notifications ORDER BY _id DESC");
    }

    public void updateNotificationStatus(String id, int status) {
        db().execSQL("UPDATE notifications SET status = ? WHERE _id = ?", new Object[]{status, id});
    }

    public int getAllNotificationCount() {
        return Integer.parseInt(firstValue("SELECT COUNT(*) FROM notifications"));
    }

    // region home

    /** The ANM's hierarchy row. */
    public Cursor getVillageDetails1() {
        return query("SELECT * FROM asha_dets_nic ORDER BY id");
    }

    /** Stores the ANM's hierarchy (GetNHMdetail) as her only row. */
    public long insertAnmDetails(ANMProfile p) {
        db().delete("asha_dets_nic", null, null);
        ContentValues v = new ContentValues();
        v.put("State_Code", p.getState_Code());
        v.put("StateName", p.getStateName());
        v.put("District_Code", p.getDistrict_Code());
        v.put("Dist_Name", p.getDist_Name());
        v.put("HealthBlock_Code", p.getHealthBlock_Code());
        v.put("Block_Name", p.getBlock_Name());
        v.put("HealthFacilityCode", p.getHealthFacilityCode());
        v.put("Phc_Name", p.getPhc_Name());
        v.put("HealthSubFacility_Code", p.getHealthSubFacility_Code());
        v.put("SubPhc_Name", p.getSubPhc_Name());
        v.put("Village_Code", p.getVillage_Code());
        v.put("Village_Name", p.getVillage_Name());
        v.put("Name", p.getName());
        v.put("Taluka_Code", p.getTaluka_Code());
        v.put("Taluka_Name", p.getTaluka_Name());
        v.put("Contact_no", p.getContact_no());
        v.put("Aadhar_no", p.getAadhar_no());
        v.put("Asha_name", p.getAsha_name());
        v.put("asha_id", p.getAsha_id());
        v.put("Rural_Urban", p.getRural_Urban());
        v.put("HealthFacility_Type", p.getHealthFacility_Type());
        v.put("user_name", p.getUser_name());
        v.put("pwd", p.getPwd());
        v.put("District_MDDSCode", p.getDistrict_MDDSCode());
        return db().insert("asha_dets_nic", null, v);
    }

    /** The ANM's hierarchy as LoginScreen compares it with the server's. */
    public ANMProfile getAnmDetails(String anmId) {
        Cursor c = getVillageDetails1();
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            return new ANMProfile(text(c, "State_Code"), text(c, "StateName"), text(c, "District_Code"),
                    text(c, "Dist_Name"), text(c, "HealthBlock_Code"), text(c, "Block_Name"),
                    text(c, "HealthFacilityCode"), text(c, "Phc_Name"), text(c, "HealthSubFacility_Code"),
                    text(c, "SubPhc_Name"), text(c, "Village_Code"), text(c, "Village_Name"), text(c, "Name"),
                    text(c, "Taluka_Code"), text(c, "Taluka_Name"), text(c, "Contact_no"), text(c, "Aadhar_no"),
                    text(c, "Asha_name"), text(c, "asha_id"), text(c, "Rural_Urban"),
                    text(c, "HealthFacility_Type"), text(c, "user_name"), text(c, "pwd"),
                    text(c, "District_MDDSCode"));
        } finally {
            c.close();
        }
    }

    private static String text(Cursor c, String column) {
        return c.getString(c.getColumnIndex(column));
    }

    /**
     * {state code, web-service id, web-service password}: the ANM's state and its login from the
     * state table (the first state while no ANM is stored).
     */
    public String[] getANMPasscodeData() {
        String stateCode = null;
        Cursor anm = query("SELECT State_Code FROM asha_dets_nic ORDER BY id LIMIT 1");
        if (anm.moveToFirst()) {
            stateCode = anm.getString(0);
        }
        anm.close();
        Cursor c = stateCode == null ? query("SELECT code, user_name, pwd FROM state ORDER BY id LIMIT 1")
                : query("SELECT code, user_name, pwd FROM state WHERE code = ?", stateCode);
        try {
            if (c.moveToFirst()) {
                return new String[]{c.getString(0), c.getString(1), c.getString(2)};
            }
            return new String[]{stateCode, "", ""};
        } finally {
            c.close();
        }
    }

    public void updateAshaDetsNicIdPwd(String stateCode, String userName, String pwd) {
        db().execSQL("UPDATE asha_dets_nic SET user_name = ?, pwd = ? WHERE State_Code = ?", new Object[]{userName, pwd, stateCode});
    }

    /** Stores one village of the ANM (GetVillageDetails) once, keeping the server's order. */
    public long insertVillageDetails(VillageObject village) {
        Cursor c = query("SELECT id FROM village_dets WHERE village_code = ? AND sub_center_code = ?",
                village.getVillage_code(), village.getSub_center_code());
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("village_code", village.getVillage_code());
        v.put("village_name", village.getVillage_name());
        v.put("sub_center_code", village.getSub_center_code());
        v.put("sub_center_name", village.getSub_center_name());
        v.put("Facility_Name", village.getFacility_Name());
        v.put("HealthFacilty_Code", village.getHealthFacilty_Code());
        return db().insert("village_dets", null, v);
    }

    /** Drops the "Direct Entry" rows (village code 0) of a sub-centre without villages. */
    public void deleteVillageCodeZero() {
        db().delete("village_dets", "village_code = '0'", null);
    }

    public Cursor getSelectVillagenew() {
        return query("SELECT * FROM village_dets ORDER BY id");
    }

    public Cursor getSelectVillage() {
        return query("SELECT * FROM village_dets ORDER BY id");
    }

    /** The ANM's hierarchy with the village chosen by name or code. */
    public Cursor getVillageDetails(String village) {
        return query("SELECT a.*, v.village_code AS Village_Code, v.village_name AS Village_Name"
                + " FROM asha_dets_nic a, village_dets v WHERE v.village_name = ? OR v.village_code = ?"
                + " ORDER BY a.id LIMIT 1", village, village);
    }

    /** The ANM's hierarchy with a village of one of her sub-centres and its facility. */
    public Cursor getVillageDetails(String subCenterCode, String villageCode) {
        return query("SELECT a.*, a.District_Code AS DISTRICT_CODE, a.HealthBlock_Code AS BLOCK_CODE,"
                + " v.HealthFacilty_Code, v.Facility_Name, v.sub_center_name, v.village_name"
                + " FROM asha_dets_nic a, village_dets v WHERE v.sub_center_code = ? AND v.village_code = ?"
                + " ORDER BY a.id LIMIT 1", subCenterCode, villageCode);
    }

    public List<String> getAllSubCentersVillageDets() {
        List<String> names = new ArrayList<String>();
        Cursor c = query("SELECT sub_center_name FROM village_dets GROUP BY sub_center_code ORDER BY MIN(id)");
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        return names;
    }

    /** The sub-centres headed by "All". */
    public List<String> getAllSubCentersVillageDetsAll() {
        List<String> names = getAllSubCentersVillageDets();
        names.add(0, "All");
        return names;
    }

    /** The ANM's own sub-centre by its name. */
    public Cursor getSubcenterCode(String subCenterName) {
        return query("SELECT HealthSubFacility_Code FROM asha_dets_nic WHERE SubPhc_Name = ?", subCenterName);
    }

    public Cursor getSubcenterCodeVillageDets(String subCenterName) {
        return query("SELECT DISTINCT sub_center_code FROM village_dets WHERE sub_center_name = ?", subCenterName);
    }

    public Cursor getVillageCode(String villageName) {
        return query("SELECT village_code, sub_center_code, HealthFacilty_Code FROM village_dets WHERE village_name = ?", villageName);
    }

    public Cursor getSelectVillageNewVillageDets(String subCenterCode) {
        return query("SELECT village_code, village_name, sub_center_code FROM village_dets WHERE sub_center_code = ? ORDER BY id",
                subCenterCode);
    }

    public String getHealthFacilityCode(String villageCode, String subCenterCode) {
        return firstValue("SELECT HealthFacilty_Code FROM village_dets WHERE village_code = ? AND sub_center_code = ?",
                villageCode, subCenterCode);
    }

    public String getVillageNameFromVillageCodeAndSubCenter(String villageCode, String subCenterCode) {
        Cursor c = query("SELECT village_name FROM village_dets WHERE village_code = ? AND sub_center_code = ?", villageCode, subCenterCode);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    public Cursor getVillagePro(String villageCode) {
        return query("SELECT * FROM village_profile WHERE village_code = ?", villageCode);
    }

    public Cursor getSelectAsha() {
        return query("SELECT asha_code, asha_name, village_code FROM asha ORDER BY asha_name");
    }

    public Cursor getSelectAsha1(String villageCode) {
        return query("SELECT asha_code, asha_name, village_code FROM asha WHERE village_code = ? ORDER BY asha_name", villageCode);
    }

    public Cursor getAshaCode(String ashaName) {
        return query("SELECT asha_code FROM asha WHERE asha_name = ?", ashaName);
    }

    public Cursor getAshaName(String ashaCode) {
        return query("SELECT asha_name FROM asha WHERE asha_code = ?", ashaCode);
    }

    public Cursor getSelectedAshaName(String ashaCode) {
        return getAshaName(ashaCode);
    }

    /** Villages of the location masters, for a referral place. */
    public Cursor getVillageBasedLoc() {
        return query("SELECT vcode, name_e FROM master_village ORDER BY name_e");
    }

    public Cursor getSubcentreBasedLoc() {
        return query("SELECT sid, name_e FROM master_subcenter ORDER BY name_e");
    }

    /** Facilities of one type (1 PHC, 2 CHC ...) in a district. */
    public Cursor getHealthFacilities(String facilityType, String districtCode) {
        return query("SELECT pid, name_e FROM master_facility WHERE facility_type = ? AND district_code = ? ORDER BY name_e",
                facilityType, districtCode);
    }

    public Cursor getDeathCausePnc(String id) {
        return query("SELECT cause FROM death_cause_pnc WHERE id = ?", id);
    }

    public Cursor getMovementType(String code) {
        return query("SELECT type FROM foetal_movement WHERE code = ?", code);
    }

    /** Puts back QR codes saved in the CSV export (blank values leave the record alone). */
    public void updateQRCodeAgainstRchId(String mctsId, String crchId, String motherQrCode, String childQrCode) {
        if (motherQrCode != null && motherQrCode.trim().length() > 0) {
            db().execSQL("UPDATE preg_reg SET qr_code = ? WHERE mcts_id = ?", new Object[]{motherQrCode, mctsId});
        }
        if (childQrCode != null && childQrCode.trim().length() > 0) {
            db().execSQL("UPDATE preg_reg SET c_qr_code = ? WHERE crch_id = ?", new Object[]{childQrCode, crchId});
        }
    }

    public Cursor getEcId(String rchId) {
        return query("SELECT * FROM ecs WHERE rch_id = ?", rchId);
    }

    /** The village of the pregnancy stored last among the given villages, or "". */
    public String getResumeVillageCodeForPwReg(List<String> villageCodes) {
        Cursor c = query("SELECT village_code FROM preg_reg ORDER BY row_id DESC");
        try {
            while (c.moveToNext()) {
                if (villageCodes.contains(c.getString(0))) {
                    return c.getString(0);
                }
            }
            return "";
        } finally {
            c.close();
        }
    }

    // The rules below define the Home counts; the list screens show the same rows.

    /** A pregnancy still running: not delivered, mother alive, no abortion. */
    public static final String PW_ACTIVE = " dob IS NULL AND (mstate IS NULL OR mstate IN ('0', 'false'))"
            + " AND (miscarriage IS NULL OR miscarriage IN ('0', 'false'))";
    /** A child alive. */
    public static final String CHILD_ALIVE = " (cstate IS NULL OR cstate IN ('', '0', 'false'))";
    /** A child's details at birth were entered. */
    public static final String CHILD_DETAILS_DONE = " dob IS NOT NULL AND infant_no IS NOT NULL AND csex IS NOT NULL";
    /** The child has an RCH id. */
    public static final String CHILD_REGISTERED = " crch_id IS NOT NULL AND crch_id NOT IN ('', '0')";
    /** Days since the last menstrual period. */
    private static final String LMP_DAYS = "(julianday('now') - julianday(lmp))";
    /** Sent state of an EC's queue rows: 0 while one waits, null when none. */
    public static final String EC_SENT = "(SELECT MIN(p.sent) FROM pend_web_nic p WHERE p.mobile_id = e.ec_no) AS sent";
    /** Sent state of a child's queue rows (child mobile id = _id + infant_no). */
    public static final String CHILD_SENT = "(SELECT MIN(p.sent) FROM pend_web_nic p WHERE p.mobile_id = e._id || e.infant_no) AS sent";

    private static String ancDue(int period, int fromDays, int toDays) {
        return "(" + LMP_DAYS + " > " + fromDays + " AND " + LMP_DAYS + " <= " + toDays
                + " AND NOT EXISTS (SELECT 1 FROM anc a WHERE a.mobile_id = _id AND a.anc_period = '" + period + "'))";
    }

    /** ANC n is due while the pregnancy is in its window (days since lmp) and ANC n is not recorded. */
    public static final String ANC_DUE = " (" + ancDue(1, 35, 84) + " OR " + ancDue(2, 84, 182) + " OR "
            + ancDue(3, 182, 238) + " OR " + ancDue(4, 238, 280) + ")";

    /** Every eligible couple. */
    public Cursor getTotalRegisteredEC() {
        return query("SELECT * FROM ecs ORDER BY name");
    }

    /** ECs due a tracking visit: not known to be pregnant and not deleted on the server, by name. */
    public Cursor getAllEcsListAlpha() {
        return query("SELECT " + EC_SENT + ", e.* FROM ecs e WHERE (e.pregnant IS NULL OR e.pregnant <> 'Y')"
                + " AND (e.Deleted_From_Server IS NULL OR e.Deleted_From_Server <> '1') ORDER BY e.name");
    }

    /** ECs due re-registration (FilterQuery.ecPendingForReRegistered). */
    public String getECRecount() {
        return firstValue("SELECT COUNT(*) FROM ecs WHERE" + FilterQuery.ecPendingForReRegistered);
    }

    /** ECs found pregnant whose pregnancy is not registered yet. */
    public String getPregCount() {
        return firstValue("SELECT COUNT(*) FROM ecs e WHERE e.pregnant = 'Y' AND NOT EXISTS"
                + " (SELECT 1 FROM preg_reg r WHERE r.ec_no = e.id AND r.case_no = e.case_no)");
    }

    /** Pregnancies due an ANC visit. */
    public String getAncCountNew() {
        return firstValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE" + PW_ACTIVE + " AND" + ANC_DUE);
    }

    /** Pregnancies past 34 weeks (238 days since lmp) without a delivery outcome. */
    public String getDeliveryCount() {
        return firstValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE" + PW_ACTIVE + " AND " + LMP_DAYS + " > 238");
    }

    /** Mothers within 42 days of delivery with fewer than 7 PNC visits. */
    public String getPncCountNew() {
        return firstValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE dob IS NOT NULL"
                + " AND julianday('now') - julianday(dob) <= 42 AND (pnc_checkup IS NULL OR pnc_checkup < 7)"
                + " AND (mstate IS NULL OR mstate IN ('0', 'false'))");
    }

    /** Infants born whose details at birth are not entered yet, by mother's name. */
    public Cursor getAllInfantListAlpha() {
        return query("SELECT " + CHILD_SENT + ", e.* FROM preg_reg e WHERE e.dob IS NOT NULL AND e.infant_no IS NOT NULL"
                + " AND e.csex IS NULL ORDER BY e.name");
    }

    /** Live children within 42 days of birth with fewer than 7 PNC visits (ex_text1). */
    public String getChildPncCountNew() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE
                + " AND julianday('now') - julianday(dob) <= 42 AND (ex_text1 IS NULL OR CAST(ex_text1 AS INTEGER) < 7)");
    }

    /** Live children due registration: details entered, no RCH id yet. */
    public String getInfantTrackingCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE
                + " AND NOT (" + CHILD_REGISTERED + ")");
    }

    /** Registered live children under five, due tracking. */
    public String getImnciCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE
                + " AND" + CHILD_REGISTERED + " AND julianday('now') - julianday(dob) < 1828");
    }

    // endregion home

    // region ec
    // Eligible couples (EC_reg, EcList, Ec_tracking, ECReReg_list, EcReRegistrationActivity), the
    // read-only abortion, death and deleted lists and the Registration counts. A village or
    // financial year given as "" means all of them.

    /** ECs due a tracking visit, as getAllEcsListAlpha counts them. */
    private static final String EC_DUE_TRACKING = " (e.pregnant IS NULL OR e.pregnant <> 'Y')"
            + " AND (e.Deleted_From_Server IS NULL OR e.Deleted_From_Server <> '1') ";
    private static final String EC_DELETED = " e.Deleted_From_Server = '1' ";
    private static final String EC_MATCH = " (e.name LIKE ? OR e.hname LIKE ? OR e.mobile LIKE ? OR e.rch_id LIKE ?) ";
    private static final String IN_VILLAGE_YEAR = " (? = '' OR e.village_code = ?) AND (? = '' OR e.financial_year = ?) ";
    /** Sent state of a woman's queue rows: 0 while one waits, null when none. */
    private static final String PW_SENT = "(SELECT MIN(p.sent) FROM pend_web_nic p WHERE p.mobile_id = e._id) AS sent";
    private static final String MOTHER_ROW = " (e.infant_no IS NULL OR e.infant_no = 1) ";
    /** FilterQuery.abortion, FilterQuery.maternalDeath and FilterQuery.childDeath, one row a woman or child. */
    private static final String ABORTION = MOTHER_ROW + "AND e.dob IS NULL AND e.miscarriage IN ('true', '1') ";
    private static final String MOTHER_DEAD = MOTHER_ROW + "AND e.mstate IN ('true', '1') ";
    private static final String CHILD_DEAD = " e.infant_no IS NOT NULL AND e.cstate IN ('1', 'true', 'TRUE') ";
    /** An infant's death is one in its first year; a later one is a child's death. */
    private static final String DEATH_AGE = "julianday(COALESCE(e.cdeath_date, e.date_of_death, e.death_of_death)) - julianday(e.dob)";
    private static final String INFANT_DEAD = CHILD_DEAD + "AND " + DEATH_AGE + " < 365 ";
    private static final String CHILD_DEAD_LATER = CHILD_DEAD + "AND " + DEATH_AGE + " >= 365 ";
    private static final String CHILD_DELETED = " e.infant_no IS NOT NULL AND e.Deleted_From_Server = '1' ";
    /** A mother alive within 42 days of delivery. */
    private static final String MOTHER_IN_PNC = " dob IS NOT NULL AND julianday('now') - julianday(dob) <= 42"
            + " AND (mstate IS NULL OR mstate IN ('0', 'false'))";
    private static final String PW_MATCH = " (e.name LIKE ? OR e.hname LIKE ? OR e.mobile LIKE ? OR e.mcts_id LIKE ?) ";
    private static final String CHILD_MATCH = " (e.cname LIKE ? OR e.name LIKE ? OR e.mobile LIKE ? OR e.crch_id LIKE ?) ";

    private static String[] villageYear(String villageCode, String financialYear) {
        String village = villageCode == null ? "" : villageCode;
        String year = financialYear == null ? "" : financialYear;
        return new String[]{village, village, year, year};
    }

    private static String[] like(String text) {
        String pattern = "%" + text + "%";
        return new String[]{pattern, pattern, pattern, pattern};
    }

    private Cursor ecList(String where, String order, String... args) {
        return query("SELECT " + EC_SENT + ", e.* FROM ecs e WHERE" + where + "ORDER BY " + order, args);
    }

    private Cursor pregRegList(String where, String order, String... args) {
        return query("SELECT " + PW_SENT + ", e.* FROM preg_reg e WHERE" + where + "ORDER BY " + order, args);
    }

    // ---------------------------------------------------------------- masters of the EC forms
    public Cursor getSelectMobile() {
        return query("SELECT * FROM whose_mobile");
    }

    public Cursor getSelectRefer() {
        return query("SELECT * FROM refer");
    }

    public Cursor getSelectBank() {
        return query("SELECT * FROM bank ORDER BY bank_name");
    }

    public Cursor getBankCode(String name) {
        return query("SELECT * FROM bank WHERE bank_name = ?", name);
    }

    /** Family planning methods, in the order the tracking form lists them. */
    public Cursor getSelectMethod() {
        return query("SELECT * FROM fp_method");
    }

    public Cursor getMethodCode(String name) {
        return query("SELECT * FROM fp_method WHERE ? IN (method, method_en, method_hi, method_kn, method_te)", name);
    }

    /** The Aadhaar number is already a wife's or a husband's. */
    public boolean isAadharExist(String aadhaar) {
        return !firstValue("SELECT COUNT(*) FROM ecs WHERE adhar = ? OR hadhar = ?", aadhaar, aadhaar).equals("0");
    }

    /** The same couple (names, mobile, registration date) is registered already. */
    public boolean isECRecordExist(String name, String hname, String mobile, String surveyDate) {
        return !firstValue("SELECT COUNT(*) FROM ecs WHERE TRIM(name) = ? AND TRIM(hname) = ? AND mobile = ? AND survey_date = ?",
                name, hname, mobile, surveyDate).equals("0");
    }

    /**
     * A newly registered couple. ecNo is its mobile id (kept in id and ec_no); the RCH id comes
     * with the upload's reply (InsertRCH). formId is EC_reg's _id, which a new couple never has.
     */
    public long insertEcs(String ecNo, String district, String block, String chc, String subcenter, String villageCode,
                          String surveyDate, String name, String age, String hname, String hage, String address,
                          String mobile, String caste, String religion, String resources, String bpl, String aliveSon,
                          String aliveDaughter, String ychildYear, String ychildMonth, String delivery,
                          String deliveryDate, String deliveryPlace, String deliveryMan, String ancCheckup, String jssy,
                          String deliveryResult, String cdeath, String csex, String pregnant, String baby, String when,
                          String familyPlanning, String fplanning, String why, String futureFamilyPlanning, String lmp,
                          String mctsId, String adhar, String hadhar, String ashaId, String formId, String rchSrNo,
                          String bankCode, String branchName, String accNo, String ifscCode, String whoseMobile,
                          String financialYear, String hbankName, String hbankBranch, String hbankAcc,
                          String hageAtMarriage, String childrenBornMale, String childrenBornFemale, String ageAtMarriage,
                          String husbandIfsc, String deletedFromServer, String healthSubFacilityCode, String entryType,
                          String wifeDob) {
        ContentValues v = new ContentValues();
        v.put("id", ecNo);
        v.put("ec_no", ecNo);
        v.put("district", district);
        v.put("block", block);
        v.put("chc", chc);
        v.put("subcenter", subcenter);
        v.put("village", villageCode);
        v.put("village_code", villageCode);
        v.put("survey_date", surveyDate);
        v.put("ex_text2", surveyDate);
        v.put("name", name);
        v.put("age", age);
        v.put("hname", hname);
        v.put("hage", hage);
        v.put("address", address);
        v.put("mobile", mobile);
        v.put("caste", caste);
        v.put("religion", religion);
        v.put("resources", resources);
        v.put("bpl", bpl);
        v.put("alive_son", aliveSon);
        v.put("alive_daughter", aliveDaughter);
        v.put("ychild_year", ychildYear);
        v.put("ychild_month", ychildMonth);
        v.put("delivery", delivery);
        v.put("delivery_date", deliveryDate);
        v.put("delivery_place", deliveryPlace);
        v.put("delivery_man", deliveryMan);
        v.put("anc_checkup", ancCheckup);
        v.put("jssy", jssy);
        v.put("delivery_result", deliveryResult);
        v.put("cdeath", cdeath);
        v.put("csex", csex);
        v.put("pregnant", pregnant);
        v.put("baby", baby);
        v.put("when_", when);
        v.put("family_planning", familyPlanning);
        v.put("fplanning", fplanning);
        v.put("why", why);
        v.put("future_family_planning", futureFamilyPlanning);
        v.put("lmp", lmp);
        v.put("mcts_id", mctsId);
        v.put("adhar", adhar);
        v.put("hadhar", hadhar);
        v.put("asha_id", ashaId);
        v.put("rchSrNo", rchSrNo);
        v.put("bank_code", bankCode);
        v.put("branch_name", branchName);
        v.put("acc_no", accNo);
        v.put("ifsc_code", ifscCode);
        v.put("whose_mobile", whoseMobile);
        v.put("financial_year", financialYear);
        v.put("hbank_name", hbankName);
        v.put("hbank_branch", hbankBranch);
        v.put("hbank_acc", hbankAcc);
        v.put("hage_at_marriage", hageAtMarriage);
        v.put("children_born_male", childrenBornMale);
        v.put("childern_born_female", childrenBornFemale);
        v.put("age_at_marriage", ageAtMarriage);
        v.put("ex_text1", husbandIfsc);
        v.put("Deleted_From_Server", deletedFromServer);
        v.put("HealthSubFacility_Code", healthSubFacilityCode);
        v.put("Entry_Type", entryType);
        v.put("Wife_DOB", wifeDob);
        v.put("visit_no", "0");
        v.put("created_date", now());
        return db().insert("ecs", null, v);
    }

    /** The mobile, address and date of birth a health id brought, on the couple just registered. */
    public void insertEcsTableDataByEcNo(String ecNo, String mobile, String address, String wifeDob) {
        db().execSQL("UPDATE ecs SET mobile = ?, address = ?, Wife_DOB = ? WHERE ec_no = ?",
                new Object[]{mobile, address, wifeDob, ecNo});
    }

    // ---------------------------------------------------------------- EC tracking
    /** The couple's RCH id and date of birth, by its mobile id. */
    public Cursor getRchId(String ecId) {
        return query("SELECT rch_id, Wife_DOB FROM ecs WHERE id = ?", ecId);
    }

    /** Tracking visits of one case of a couple, oldest first. */
    public Cursor getEcTrackingList_new(String ecId, String caseNo) {
        return query("SELECT * FROM ecs_tracking WHERE ecs_id = ? AND case_no = ? ORDER BY id", ecId, caseNo);
    }

    /** After a tracking visit: the method in use, whether she is pregnant, date and number of the last visit. */
    public void updateEcs(String ecRowId, String method, String pregnant, String visitDate, String methodStart,
                          int visitNo, String ecId, String sent) {
        db().execSQL("UPDATE ecs SET resources = ?, pregnant = ?, when_ = ?, visit_no = ? WHERE id = ?",
                new Object[]{method, pregnant, visitDate, String.valueOf(visitNo), ecId});
    }

    public long InsertEcsTracking(String ecNo, String rchId, String caseNo, String ecId, String visitDate,
                                  String pregnant, String pregnantTest, String method, String methodOther,
                                  String visitNo, String ashaId, String anmId, String villageCode, String pregResult,
                                  String methodDate) {
        ContentValues v = new ContentValues();
        v.put("ec_no", ecNo);
        v.put("rch_id", rchId);
        v.put("case_no", caseNo);
        v.put("ecs_id", ecId);
        v.put("visit_date", visitDate);
        v.put("pregnant", pregnant);
        v.put("pregnant_test", pregnantTest);
        v.put("method", method);
        v.put("method_other", methodOther);
        v.put("visit_no", visitNo);
        v.put("asha_id", ashaId);
        v.put("anm_id", anmId);
        v.put("village_code", villageCode);
        v.put("preg_result", pregResult);
        v.put("method_date", methodDate);
        v.put("created_date", now());
        return db().insert("ecs_tracking", null, v);
    }

    // ---------------------------------------------------------------- EC lists
    public Cursor getAllEcsList1(String villageCode, String financialYear) {
        return ecList(EC_DUE_TRACKING + "AND" + IN_VILLAGE_YEAR, "e._id DESC", villageYear(villageCode, financialYear));
    }

    public int getEccCountCustom(String text) {
        Cursor c = getAllEcsListCustom(text);
        int count = c.getCount();
        c.close();
        return count;
    }

    /** The cursor's row count; the cursor is closed. */
    public static int countAndClose(Cursor c) {
        int count = c.getCount();
        c.close();
        return count;
    }

    /** Every couple registered (the Registration tile count). */
    public Cursor getAllEcsRegListAlpha() {
        return ecList(" e.Deleted_From_Server IS NULL OR e.Deleted_From_Server <> '1' ", "e.name");
    }

    public Cursor getTotalRegisteredECFinanCialYear(String financialYear) {
        return query("SELECT * FROM ecs WHERE financial_year = ?", financialYear);
    }

    /** Couples due re-registration (FilterQuery.ecPendingForReRegistered, which getECRecount counts). */
    public Cursor getAllEcReList() {
        return getAllEcReList("", "");
    }

    public Cursor getAllEcReList(String villageCode, String financialYear) {
        return ecList(FilterQuery.ecPendingForReRegistered + " AND" + IN_VILLAGE_YEAR, "e._id DESC",
                villageYear(villageCode, financialYear));
    }

    /** Queue rows still waiting for a couple: its tracking rows (row id) and its registration (mobile id). */
    public int pendingResordCountByID(String ecRowId) {
        return Integer.parseInt(firstValue("SELECT COUNT(*) FROM pend_web_nic WHERE sent = 0 AND (mobile_id = ?"
                + " OR mobile_id = (SELECT ec_no FROM ecs WHERE _id = ?))", ecRowId, ecRowId));
    }

    /** Couples the server deleted. */
    public Cursor getDeletedECList(String villageCode, String financialYear) {
        return ecList(EC_DELETED + "AND" + IN_VILLAGE_YEAR, "e._id DESC", villageYear(villageCode, financialYear));
    }

    public Cursor getAllDeletedEcsListAlpha() {
        return ecList(EC_DELETED, "e.name");
    }

    public Cursor getAllDeletedEcsListCustom(String text) {
        return ecList(EC_DELETED + "AND" + EC_MATCH, "e.name", like(text));
    }

    public String getECDeleted() {
        return firstValue("SELECT COUNT(*) FROM ecs e WHERE" + EC_DELETED);
    }

    // ---------------------------------------------------------------- re-registration
    public Cursor getEcsByRchId(String rchId) {
        return query("SELECT * FROM ecs WHERE rch_id = ?", rchId);
    }

    /**
     * A new case of the couple: its number, registration date and year, mobile and living children
     * as given now. She is no longer pregnant nor due re-registration, and the new case has no LMP yet.
     */
    public void updateEcReRegistration(String rchId, int caseNo, String regDate, String financialYear, String mobile,
                                       String aliveSon, String aliveDaughter) {
        db().execSQL("UPDATE ecs SET case_no = ?, survey_date = ?, ex_text2 = ?, financial_year = ?, mobile = ?,"
                + " alive_son = ?, alive_daughter = ?, pregnant = 'N', lmp = NULL, visit_no = '0' WHERE rch_id = ?",
                new Object[]{caseNo, regDate, regDate, financialYear, mobile, aliveSon, aliveDaughter, rchId});
    }

    public void updateEcDOB(String rchId, String wifeDob) {
        db().execSQL("UPDATE ecs SET Wife_DOB = ? WHERE rch_id = ?", new Object[]{wifeDob, rchId});
    }

    // ---------------------------------------------------------------- abortion, death and deleted lists
    public Cursor getAbortionList1(String villageCode, String financialYear) {
        return pregRegList(ABORTION + "AND" + IN_VILLAGE_YEAR, "e.row_id DESC", villageYear(villageCode, financialYear));
    }

    /** The date of the woman's abortion, as her ANC visit recorded it. */
    public String getAbortionDate(String motherId) {
        return firstValue("SELECT COALESCE(MAX(abortion_date), '') FROM (SELECT abortion_date FROM preg_reg WHERE _id = ?"
                + " UNION SELECT abortion_date FROM anc WHERE mobile_id = ?)", motherId, motherId);
    }

    /** Where the abortion was cared for, as the ANC visit that recorded it says. */
    public String getAbortionType(String motherId) {
        return firstValue("SELECT COALESCE(MAX(abortion_type), '') FROM anc WHERE mobile_id = ?", motherId);
    }

    public Cursor getMaternalDeathCount() {
        return getMaternalDeathList();
    }

    public Cursor getMaternalDeathList1(String villageCode, String financialYear) {
        return pregRegList(MOTHER_DEAD + "AND" + IN_VILLAGE_YEAR, "e.row_id DESC", villageYear(villageCode, financialYear));
    }

    public Cursor getInfantDeathList() {
        return getInfantDeathList1("", "");
    }

    public Cursor getInfantDeathList1(String villageCode, String financialYear) {
        return pregRegList(INFANT_DEAD + "AND" + IN_VILLAGE_YEAR, "e.row_id DESC", villageYear(villageCode, financialYear));
    }

    public Cursor getChildDeath(String villageCode, String financialYear) {
        return pregRegList(CHILD_DEAD_LATER + "AND" + IN_VILLAGE_YEAR, "e.row_id DESC", villageYear(villageCode, financialYear));
    }

    public Cursor getChildDeathCount() {
        return getChildDeath("", "");
    }

    public Cursor getChildDeathAlpha() {
        return pregRegList(CHILD_DEAD_LATER, "e.cname");
    }

    public Cursor getChildDeathCustom(String text) {
        return pregRegList(CHILD_DEAD_LATER + "AND" + CHILD_MATCH, "e.cname", like(text));
    }

    /** Children the server deleted. */
    public Cursor getAllDeletedChildList() {
        return getAllDeletedChildList1("", "");
    }

    public Cursor getAllDeletedChildList1(String villageCode, String financialYear) {
        return pregRegList(CHILD_DELETED + "AND" + IN_VILLAGE_YEAR, "e.row_id DESC", villageYear(villageCode, financialYear));
    }

    public Cursor getAllDeletedChildListAlpha() {
        return pregRegList(CHILD_DELETED, "e.cname");
    }

    public Cursor getAllDeletedChildListCustom(String text) {
        return pregRegList(CHILD_DELETED + "AND" + CHILD_MATCH, "e.cname", like(text));
    }

    public String getChildDeleteCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg e WHERE" + CHILD_DELETED);
    }

    // ---------------------------------------------------------------- Registration counts
    // Registration sums the pregnancies found, registered and delivered (getPregCount + getAncCount
    // + getPncCount) and the children due registration and tracking, in all and for one financial year.

    /** ECs found pregnant in the year whose pregnancy is not registered yet (getPregCount's rule). */
    public String getPregCountFinancialYear(String financialYear) {
        return firstValue("SELECT COUNT(*) FROM ecs e WHERE e.pregnant = 'Y' AND e.financial_year = ? AND NOT EXISTS"
                + " (SELECT 1 FROM preg_reg r WHERE r.ec_no = e.id AND r.case_no = e.case_no)", financialYear);
    }

    public String getAncCountFinancialYear(String financialYear) {
        return firstValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE" + PW_ACTIVE + " AND financial_year = ?", financialYear);
    }

    public String getPncCountFinancialYear(String financialYear) {
        return firstValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE" + MOTHER_IN_PNC + " AND financial_year = ?", financialYear);
    }

    /** Live children within 42 days of birth whose details at birth are entered. */
    public String getChildPncCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE
                + " AND julianday('now') - julianday(dob) <= 42");
    }

    /** getInfantTrackingCount and getImnciCount for the children of one financial year. */
    public String getInfantTrackingCountFinancialYear(String financialYear) {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE
                + " AND NOT (" + CHILD_REGISTERED + ") AND financial_year = ?", financialYear);
    }

    public String getImnciCountFinancialYear(String financialYear) {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE
                + " AND" + CHILD_REGISTERED + " AND julianday('now') - julianday(dob) < 1828 AND financial_year = ?", financialYear);
    }

    /** Pregnancies registered directly, without an eligible couple. */
    public String getDirectPWcount() {
        return firstValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE ec_no IS NULL OR ec_no = ''");
    }

    /** Children registered without their mother's RCH id (FilterQuery.directBirthReg). */
    public String getDirectChildRegCount() {
        return firstValue("SELECT COUNT(*) FROM birth_reg WHERE" + FilterQuery.directBirthReg);
    }

    // endregion ec

    // region pregnancy

    /** A query of this region; a null value matches nothing (it is bound as the text "null"). */
    private Cursor pregQuery(String sql, String... args) {
        String[] bound = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            bound[i] = String.valueOf(args[i]);
        }
        return db().rawQuery(sql, bound);
    }

    /** First column of the first row as text, or "0" when there is none (null values as in select). */
    private String pregFirst(String sql, String... args) {
        Cursor c = pregQuery(sql, args);
        try {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "0";
        } finally {
            c.close();
        }
    }

    /** ContentValues from space-separated column names and their values, in the same order ("-": skip the value). */
    private static ContentValues pregValues(String columns, Object... vals) {
        ContentValues cv = new ContentValues();
        String[] names = columns.trim().split("\\s+");
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals("-")) {
                continue;
            } else if (vals[i] == null) {
                cv.putNull(names[i]);
            } else {
                cv.put(names[i], String.valueOf(vals[i]));
            }
        }
        return cv;
    }

    /** "" or null means no filter; otherwise "AND column = ?" with the value added to args. */
    private static String pregFilter(String column, String value, List<String> args) {
        if (value == null || value.length() == 0 || value.equalsIgnoreCase("All") || value.equalsIgnoreCase("Select")) {
            return "";
        }
        args.add(value);
        return " AND " + column + " = ?";
    }

    private Cursor pregQuery(String sql, List<String> args) {
        return db().rawQuery(sql, args.toArray(new String[0]));
    }

    /** Financial year (yyyy-yy, April to March) of a yyyy-MM-dd date: 2024-03-10 gives "2023-24". */
    private static String pregFinancialYear(String date) {
        int year = Integer.parseInt(date.substring(0, 4));
        int month = Integer.parseInt(date.substring(5, 7));
        int start = month <= 3 ? year - 1 : year;
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    // ---------------------------------------------------------------- masters (spinners and codes)

    public Cursor getSelectBloodGroup() {
        return pregQuery("SELECT * FROM blood_group");
    }

    public Cursor getBgroupCode(String bloodGroup) {
        return pregQuery("SELECT * FROM blood_group WHERE blood_group = ?", bloodGroup);
    }

    public Cursor getMobileName(String code) {
        return pregQuery("SELECT * FROM whose_mobile WHERE whose_mobile_code = ?", code);
    }

    public Cursor getReligionName(Integer id) {
        return pregQuery("SELECT * FROM religion WHERE id = ?", String.valueOf(id));
    }

    public Cursor getSelectDOutcome() {
        return pregQuery("SELECT * FROM delivery_outcome");
    }

    public Cursor getOutcomeCode(String label) {
        return pregQuery("SELECT * FROM delivery_outcome WHERE ? IN (outcome_en, outcome_hi, outcome_kn, outcome_te)", label);
    }

    public Cursor getSelectDplace() {
        return pregQuery("SELECT * FROM delivery_place");
    }

    public Cursor getDpalceCode(String place) {
        return pregQuery("SELECT * FROM delivery_place WHERE place = ?", place);
    }

    public Cursor getDPlaceCode(String place) {
        return getDpalceCode(place);
    }

    public String getDPlaceNameFromCode(String code) {
        return pregFirst("SELECT place FROM delivery_place WHERE DeliveryReffID = ? OR id = ?", code, code);
    }

    public Cursor getSelectdtype() {
        return pregQuery("SELECT * FROM delivery_type");
    }

    public Cursor getDeliveryType(String label) {
        return pregQuery("SELECT * FROM delivery_type WHERE ? IN (dtype_en, dtype_hi, dtype_kn, dtype_te)", label);
    }

    public String getDeliveryTypeLabelFromCode(String code, String language) {
        return pregFirst("SELECT dtype_" + pregLanguage(language) + " FROM delivery_type WHERE code = ?", code);
    }

    public Cursor getSelectComp() {
        return pregQuery("SELECT * FROM delivery_comp");
    }

    public Cursor getDeliveryCompCode(String label) {
        return pregQuery("SELECT * FROM delivery_comp WHERE ? IN (comp_en, comp_hi, comp_kn, comp_te)", label);
    }

    public Cursor getSelectDConducted() {
        return pregQuery("SELECT * FROM delivery_conducted");
    }

    public Cursor getDConductedCode(String label) {
        return pregQuery("SELECT * FROM delivery_conducted WHERE ? IN (name_en, name_hi, name_kn, name_te)", label);
    }

    public String getSelectDConductedLabel(String code, String language) {
        return pregFirst("SELECT name_" + pregLanguage(language) + " FROM delivery_conducted WHERE id = ?", code);
    }

    public Cursor getSelectDeathCauseDelivery() {
        return pregQuery("SELECT * FROM death_cause_delivery");
    }

    public Cursor getDeathCodeDelivery(String label) {
        return pregQuery("SELECT * FROM death_cause_delivery WHERE ? IN (cause_en, cause_hi, cause_kn, cause_te)", label);
    }

    public Cursor getSelectDeathCausePnc() {
        return pregQuery("SELECT * FROM death_cause_pnc");
    }

    public Cursor getDeathCodePnc(String label) {
        return pregQuery("SELECT * FROM death_cause_pnc WHERE ? IN (cause, cause_en, cause_hi, cause_kn, cause_te)", label);
    }

    public Cursor getSelectPPc() {
        return pregQuery("SELECT * FROM ppc_method");
    }

    public Cursor getPPCCode(String label) {
        return pregQuery("SELECT * FROM ppc_method WHERE ? IN (method_en, method_hi, method_kn, method_te)", label);
    }

    /** Language suffix of the label columns: en, hi, kn or te (en for anything else). */
    private static String pregLanguage(String language) {
        return language != null && language.matches("hi|kn|te") ? language : "en";
    }

    // ---------------------------------------------------------------- sync state of a beneficiary

    /** The server deleted the beneficiary (error 501 marks it Deleted_From_Server). */
    public boolean isRecordrejected(String mobileId) {
        return !"0".equals(pregFirst("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = ? AND sent = 0"
                + " AND message = '501'", mobileId));
    }

    // ---------------------------------------------------------------- pregnancy registration

    /** ECs found pregnant whose pregnancy is not registered yet (the Home count getPregCount). */
    private static final String PREG_DUE = " FROM ecs e WHERE e.pregnant = 'Y' AND NOT EXISTS"
            + " (SELECT 1 FROM preg_reg r WHERE r.ec_no = e.id AND r.case_no = e.case_no)";

    public Cursor getAllPregList1(String villageCode, String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.village_code", villageCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT " + EC_SENT + ", e.*" + PREG_DUE + where + " ORDER BY e._id DESC", args);
    }

    public String getPregCountCustom(String search) {
        String like = "%" + search + "%";
        return pregFirst("SELECT COUNT(*)" + PREG_DUE + " AND (e.name LIKE ? OR e.hname LIKE ? OR e.mobile LIKE ?"
                + " OR e.rch_id LIKE ?)", like, like, like, like);
    }

    /** cnt: pregnancies registered for the EC's case; reg_date: the registration date. */
    public Cursor isPregRegCompleted(String ecId, String rchId, String caseNo) {
        return pregQuery("SELECT COUNT(*) AS cnt, MAX(reg_date) AS reg_date FROM preg_reg WHERE _id = ?", ecId + caseNo);
    }

    /** Every pregnancy registered on this phone (for the default register serial number). */
    public String getTotalPregWomanCount() {
        return pregFirst("SELECT COUNT(DISTINCT _id) FROM preg_reg");
    }

    /** The registration form's pregnancy row, in the order insertPreg and updatePregregMedicalInsert take it. */
    private static final String PREG_ROW = "asha_id _id name age ec_no hname hage mobile preg_comp lmp anc_checkup"
            + " height weight edd created_date gps anm_id state_code district_code healthblock_code healthfacility_code"
            + " healthsubfacility_code village_code taluka_code rchSrNo jsy mcts_id case_no HealthFacility_Type"
            + " financial_year reg_date qr_code whose_mobile Entry_Type";

    /** A new pregnancy (values in the order of PREG_ROW). */
    public long insertPreg(String... row) {
        ContentValues cv = pregValues(PREG_ROW, (Object[]) row);
        cv.put("Sub_Center_Code", cv.getAsString("healthsubfacility_code"));
        cv.put("Deleted_From_Server", "0");
        return db().insert("preg_reg", null, cv);
    }

    /** The registered pregnancy's row entered again (values in the order of PREG_ROW); its visits stay. */
    public void updatePregregMedicalInsert(String... row) {
        ContentValues cv = pregValues(PREG_ROW, (Object[]) row);
        cv.remove("anc_checkup");
        db().update("preg_reg", cv, "_id = ? AND (infant_no IS NULL OR infant_no = 1)", new String[]{row[1]});
    }

    /**
     * Registration and medical details of a pregnancy, in the order insertPregReg and
     * updatePregMedicalInsert take them; "-" marks the whose-mobile value passed a second time.
     * DirectPW passes 47 values, the place name before that second value and no typed location.
     */
    private static final String PREG_PW_REGISTRATION = "asha_id mobile_id rch_id reg_date Srno name age dob address hname"
            + " hage religion caste whose_mobile mobile aadhar_no bank_name branch_name account_no ifsc_code lmp_date"
            + " reg_12weeks week_reg edd_date past_illness other_past blood_group total_preg last_preg_comp"
            + " outcome_last_to_last other_last_comp last_to_last_preg_comp other_comp_last_to_last outcome_lastpreg"
            + " expected_facility vdrl_test_date vdrl_test_result hiv_test_date hiv_test_result height weight anm_id"
            + " village_code bpl";

    private static ContentValues pregPwRegistration(String[] row) {
        return pregValues(PREG_PW_REGISTRATION + (row.length == 47 ? " place_name - rtype" : " - place_name rtype"
                + " expected_delivery_location"), (Object[]) row);
    }

    public long insertPregReg(String... row) {
        ContentValues cv = pregPwRegistration(row);
        cv.put("created_date", now());
        return db().insert("pw_registration", null, cv);
    }

    public void updatePregMedicalInsert(String... row) {
        db().update("pw_registration", pregPwRegistration(row), "mobile_id = ?", new String[]{row[1]});
    }

    /** The couple's pregnancy (its mobile id) is registered: the couple counts as pregnant. */
    public void ecUpdateEcs(String ecId, String pregnancyId) {
        db().execSQL("UPDATE ecs SET pregnant = 'Y' WHERE id = ?", new Object[]{ecId});
    }

    /**
     * The couple (by its row id) takes the registered pregnancy's LMP, from which its re-registration
     * falls due (FilterQuery.ecPendingForReRegistered).
     */
    public void ecUpdatepend(String ecRowId, String pregnancyId) {
        db().execSQL("UPDATE ecs SET lmp = (SELECT lmp FROM preg_reg WHERE _id = ? LIMIT 1) WHERE _id = ?",
                new Object[]{pregnancyId, ecRowId});
    }

    /** The couple's details as corrected at the registration. */
    public void pregRegStatus(String ecId, String name, String age, String hname, String hage, String address,
                              String whoseMobile, String mobile, String religion, String caste, String bpl) {
        db().update("ecs", pregValues("name age hname hage address whose_mobile mobile religion caste bpl", name, age,
                hname, hage, address, whoseMobile, mobile, religion, caste, bpl), "id = ?", new String[]{ecId});
    }

    // ---------------------------------------------------------------- ANC

    private static final String PREG_SENT = "(SELECT MIN(p.sent) FROM pend_web_nic p WHERE p.mobile_id = e._id) AS sent";
    /** Registered pregnancies still running, one row each. */
    private static final String PREG_LIST = " FROM preg_reg e WHERE" + PW_ACTIVE + " AND e.infant_no IS NULL";

    public Cursor getAllAncList() {
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_LIST + " ORDER BY e.row_id DESC");
    }

    public Cursor getAllAncListVillageWise(String villageCode, String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.village_code", villageCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_LIST + where + " ORDER BY e.row_id DESC", args);
    }

    public Cursor getAllAncListVillageWiseNew(String villageCode, String financialYear) {
        return getAllAncListVillageWise(villageCode, financialYear);
    }

    /** The pregnancy's row (the mother's first row once she has delivered). */
    public Cursor getPWRecord(String id) {
        return pregQuery("SELECT * FROM preg_reg WHERE _id = ? ORDER BY infant_no LIMIT 1", id);
    }

    /** ANC visits of a pregnancy, oldest first. */
    public Cursor getAncVisits(String mobileId) {
        return pregQuery("SELECT * FROM anc WHERE mobile_id = ? ORDER BY anc_date, id", mobileId);
    }

    public long insertANC(String ashaId, String mobileId, String rchId, String villageId, String anmId, String ancPlace,
                          String ancDate, String ancPeriod, String ancWeeks, String ancType, String abortion,
                          String abortionType, String abortionFacility, String abortionDate, String weight, String dia,
                          String sys, String hb, String urineSugar, String urineAlbumin, String fasting,
                          String postPrandial, String tt1Date, String tt2Date, String ttBooster, String faTabs,
                          String ifaTabs, String fundalHeight, String foetalHeartRate, String foetalPosition,
                          String foetalMovements, String highRiskSymptoms, String referralDate, String referralFacility,
                          String placeReferral, String maternalDeath, String probableCause, String deathDate) {
        return db().insert("anc", null, pregValues("asha_id mobile_id rch_id village_id anm_id anc_place anc_date anc_period"
                        + " anc_weeks anc_type abortion abortion_type abortion_facility abortion_date weight dia sys hb"
                        + " urine_sugar urine_albumin fasting post_prandial tt1_date tt2_date tt_booster fa_tabs ifa_tabs"
                        + " fundal_height foetal_heart_rate foetal_position foetal_movements high_risk_symptoms"
                        + " referral_facility place_refferal maternal_death probable_cause death_date created_date",
                ashaId, mobileId, rchId, villageId, anmId, ancPlace, ancDate, ancPeriod, ancWeeks, ancType, abortion,
                abortionType, abortionFacility, abortionDate, weight, dia, sys, hb, urineSugar, urineAlbumin, fasting,
                postPrandial, tt1Date, tt2Date, ttBooster, faTabs, ifaTabs, fundalHeight, foetalHeartRate, foetalPosition,
                foetalMovements, highRiskSymptoms, referralFacility, placeReferral, maternalDeath, probableCause,
                deathDate, now()));
    }

    /** The n-th ANC visit of the pregnancy on this date (anc1_date .. anc7_date keep the first seven). */
    public void updateAncCheckup(String id, int visit, String date, String weight, String sys, String dia, String hb) {
        ContentValues cv = pregValues("anc_checkup anc_date pweight sys dia hb", visit, date, weight, sys, dia, hb);
        if (visit >= 1 && visit <= 7) {
            cv.put("anc" + visit + "_date", date);
        }
        db().update("preg_reg", cv, "_id = ?", new String[]{id});
    }

    // ---------------------------------------------------------------- high risk (latest ANC values)

    /** Registered pregnancies with the values of their latest ANC visit; pera names the list. */
    private Cursor pregHighRiskList(int pera, String condition, String subCenterCode, String villageCode, String ashaCode,
                                String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.healthsubfacility_code", subCenterCode, args) + pregFilter("e.village_code", villageCode, args)
                + pregFilter("e.asha_id", ashaCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT " + pera + " AS pera, e.row_id, e._id, e.name, e.hname, e.mobile, e.mcts_id, e.case_no, e.edd,"
                + " e.crch_id, e.cweight, a.anc_date, a.sys, a.dia, a.hb, a.weight FROM preg_reg e JOIN anc a"
                + " ON a.id = (SELECT MAX(id) FROM anc WHERE mobile_id = e._id) WHERE" + PW_ACTIVE
                + " AND e.infant_no IS NULL AND " + condition + where + " ORDER BY e.name", args);
    }

    // ---------------------------------------------------------------- delivery

    /** Running pregnancies past 34 weeks (the Home count getDeliveryCount), one row each. */
    private static final String PREG_DELIVERY_DUE = PREG_LIST + " AND (julianday('now') - julianday(e.lmp)) > 238";

    public Cursor getAllDeliveryListVillageWise(String villageCode, String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.village_code", villageCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_DELIVERY_DUE + where + " ORDER BY e.edd", args);
    }

    public Cursor getRchIdPW(String id) {
        return pregQuery("SELECT mcts_id FROM preg_reg WHERE _id = ? LIMIT 1", id);
    }

    public String getmotherqrcode(String id) {
        Cursor c = pregQuery("SELECT qr_code FROM preg_reg WHERE _id = ? LIMIT 1", id);
        try {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    public long insertDelivery(String ashaId, String mobileId, String rchId, String villageId, String anmId, String dob,
                               String tob, String deliveryPlace, String locationDelivery, String whoConducted,
                               String whoOther, String typeOfDelivery, String complication, String otherComp,
                               String maternalDeath, String probableCause, String outcomes, String liveBirth,
                               String stillBirth, String dischargeDate, String dischargeTime, String jsy,
                               String paymentDate, String chequeNo, String deliveryLocationId, String subFacilityCode) {
        return db().insert("delivery", null, pregValues("asha_id mobile_id rch_id village_id anm_id dob tob delivery_place"
                        + " location_delivery who_conduct_delivery who_other type_of_delivery comp_during_delivery other_comp"
                        + " metarnal_death probable_cause delivery_outcomes live_birth still_birth date_discharge"
                        + " discharge_time jsy_beneficiary payment_date jsy_cheque_no delivery_location_id healthsubfacility_code"
                        + " financial_year created_date",
                ashaId, mobileId, rchId, villageId, anmId, dob, tob, deliveryPlace, locationDelivery, whoConducted,
                whoOther, typeOfDelivery, complication, otherComp, maternalDeath, probableCause, outcomes, liveBirth,
                stillBirth, dischargeDate, dischargeTime, jsy, paymentDate, chequeNo, deliveryLocationId, subFacilityCode,
                dob == null || dob.length() < 10 ? "" : pregFinancialYear(dob), now()));
    }

    /** A synced delivery corrected: its date and counts. */
    public void updateDDelivery(String rchId, String mobileId, String dob, String outcomes, String liveBirth,
                                String stillBirth) {
        db().update("delivery", pregValues("dob delivery_outcomes live_birth still_birth", dob, outcomes, liveBirth,
                stillBirth), "mobile_id = ? OR rch_id = ?", new String[]{mobileId, rchId});
        db().update("preg_reg", pregValues("dob delivery_date", dob, dob), "_id = ?", new String[]{mobileId});
    }

    /** The couple's last delivery (its date) and the end of the EC's pregnancy. */
    public void updateedd(String ecId, String dob) {
        db().update("ecs", pregValues("delivery_date pregnant", dob, "N"), "id = ?", new String[]{ecId});
    }

    /**
     * The delivery on the mother's row, which becomes the first child's row when a child was born
     * alive (infant_no 1; none for a still birth). dstate 1 marks the delivery.
     */
    public void updatePnc1(String ashaId, String id, String dob, String mstate, String deliveryPlace,
                           String deliveryType, String createdDate, String liveBirths, int pncCheckup,
                           String qrCode, String financialYear) {
        boolean born = Double.parseDouble(liveBirths) >= 1;
        db().update("preg_reg", pregValues("dob delivery_date mstate dplace dtype dstate pnc_checkup infant_no c_qr_code"
                        + " financial_year", dob, dob, mstate, deliveryPlace, deliveryType, "1", pncCheckup,
                born ? "1" : null, qrCode, financialYear), "_id = ? AND (infant_no IS NULL OR infant_no = 1)",
                new String[]{id});
    }

    /** One more child of the delivery: a copy of the mother's row with the next infant_no. */
    public long insertTwins(String ashaId, String id, String name, String hname, String mobile, String dob,
                            String mstate, String deliveryPlace, String deliveryType, String createdDate,
                            String liveBirths, int pncCheckup, String rchId, String religion, String caste,
                            String ecNo, String stateCode, String districtCode, String healthBlockCode,
                            String talukaCode, String healthFacilityCode, String healthSubFacilityCode,
                            String healthFacilityType, String anmId, String villageCode, String caseNo,
                            String financialYear, String qrCode, String entryType) {
        String next = pregFirst("SELECT IFNULL(MAX(infant_no), 0) + 1 FROM preg_reg WHERE _id = ?", id);
        ContentValues cv = pregValues("asha_id _id name hname mobile dob delivery_date mstate dplace dtype dstate"
                        + " pnc_checkup mcts_id religion caste ec_no state_code district_code healthblock_code taluka_code"
                        + " healthfacility_code healthsubfacility_code HealthFacility_Type anm_id village_code case_no"
                        + " financial_year c_qr_code Entry_Type infant_no created_date", ashaId, id, name, hname, mobile,
                dob, dob, mstate, deliveryPlace, deliveryType, "1", pncCheckup, rchId, religion, caste, ecNo,
                stateCode, districtCode, healthBlockCode, talukaCode, healthFacilityCode, healthSubFacilityCode,
                healthFacilityType, anmId, villageCode, caseNo, financialYear, qrCode, entryType, next, createdDate);
        Cursor mother = getPWRecord(id);
        if (mother.moveToFirst()) {
            for (String column : new String[]{"lmp", "edd", "reg_date", "age", "hage", "address", "RCHID", "rchSrNo",
                    "Deleted_From_Server"}) {
                cv.put(column, mother.getString(mother.getColumnIndex(column)));
            }
        }
        mother.close();
        return db().insert("preg_reg", null, cv);
    }

    /** The mother died (at delivery or after): her couple leaves the eligible list. */
    public void updateMotherStatus(String ecId) {
        db().update("ecs", pregValues("cdeath", "1"), "id = ?", new String[]{ecId});
        db().execSQL("UPDATE preg_reg SET mstate = '1' WHERE ec_no = ?", new Object[]{ecId});
    }

    public void Updatefinancial_year(String id, String financialYear) {
        db().update("preg_reg", pregValues("financial_year", financialYear), "_id = ?", new String[]{id});
    }

    // ---------------------------------------------------------------- mother PNC

    /** Mothers within 42 days of delivery with fewer than 7 PNC visits (the Home count), one row each. */
    private static final String PREG_PNC_DUE = " FROM preg_reg e WHERE e.dob IS NOT NULL AND (e.infant_no IS NULL OR"
            + " e.infant_no = 1) AND julianday('now') - julianday(e.dob) <= 42 AND (e.pnc_checkup IS NULL OR"
            + " e.pnc_checkup < 7) AND (e.mstate IS NULL OR e.mstate IN ('0', 'false'))";

    public Cursor getAllPncVisitList() {
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_PNC_DUE + " ORDER BY e.dob DESC");
    }

    public Cursor getAllPncVisitListVillageWiseNew(String villageCode, String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.village_code", villageCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_PNC_DUE + where + " ORDER BY e.dob DESC", args);
    }

    public Cursor getAllPNCDetails(String mobileId) {
        return pregQuery("SELECT * FROM mother_pnc WHERE mobile_id = ? ORDER BY id", mobileId);
    }

    /** IFA tablets given to the mother so far. */
    public Cursor getIfaTotal(String mobileId) {
        return pregQuery("SELECT IFNULL(SUM(CAST(ifa AS INTEGER)), 0) AS ifa_tabs FROM mother_pnc WHERE mobile_id = ?", mobileId);
    }

    public Cursor getCurrentPncVisit(String id) {
        return pregQuery("SELECT pnc_checkup FROM preg_reg WHERE _id = ? ORDER BY infant_no LIMIT 1", id);
    }

    /** The date of the mother's latest PNC visit, or her delivery date before the first one. */
    public String getLastPNCDate(String id) {
        return pregFirst("SELECT IFNULL((SELECT MAX(pnc_date) FROM mother_pnc WHERE mobile_id = ?),"
                + " (SELECT dob FROM preg_reg WHERE _id = ? LIMIT 1))", id, id);
    }

    /** The n-th PNC visit of the mother (pnc1_date .. pnc7_date keep the first seven). */
    public void updatePncVisit(String ashaId, String id, String dob, String mstate, int visit, String date) {
        ContentValues cv = pregValues("pnc_checkup mstate", visit, mstate);
        if (visit >= 1 && visit <= 7) {
            cv.put("pnc" + visit + "_date", date);
        }
        db().update("preg_reg", cv, "_id = ?", new String[]{id});
    }

    public long updateInsertPnc(String ashaId, String mobileId, String villageId, String anmId, String rchId, String dob,
                                String pncPeriod, String visit, String pncDate, String ifa, String ppc, String ppcOther,
                                String dangerSign, String dangerSignOther, String referralFacility, String placeName,
                                String motherDeath, String deathDate, String probableCause, String causeOther,
                                String placeOfDeath, String remarks) {
        return db().insert("mother_pnc", null, pregValues("asha_id mobile_id village_id anm_id rch_id pnc_period pnc_type pnc_date ifa"
                        + " ppc ppc_other danger_sign danger_sign_other refferal_facility referral_location_other"
                        + " mother_death date_of_death probable_cause other_cause place_of_death remaks financial_year"
                        + " created_date", ashaId, mobileId, villageId, anmId, rchId, pncPeriod, pncPeriod, pncDate, ifa,
                ppc, ppcOther, dangerSign, dangerSignOther, referralFacility, placeName, motherDeath, deathDate,
                probableCause, causeOther, placeOfDeath, remarks,
                pncDate == null || pncDate.length() < 10 ? "" : pregFinancialYear(pncDate), now()));
    }

    // ---------------------------------------------------------------- detail screens (SearchPW/EC)

    // ---------------------------------------------------------------- search and download of a woman

    /**
     * Women on this phone matching every criterion given: RCH id, Aadhaar, mobile, names and bank
     * account (contained), financial year.
     */
    public Cursor searchRecords(String rchId, String aadhar, String mobile, String name, String hname, String accountNo,
                                String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.rch_id", rchId, args) + pregFilter("e.adhar", aadhar, args)
                + pregFilter("e.mobile", mobile, args) + pregFilter("e.financial_year", financialYear, args);
        for (String[] like : new String[][]{{"e.name", name}, {"e.hname", hname}, {"e.acc_no", accountNo}}) {
            if (like[1] != null && like[1].trim().length() > 0) {
                where += " AND " + like[0] + " LIKE ?";
                args.add("%" + like[1].trim() + "%");
            }
        }
        return pregQuery("SELECT e.* FROM ecs e WHERE 1 = 1" + where + " ORDER BY e.name", args);
    }

    public boolean isRCHIDExist(String rchId) {
        return !"0".equals(pregFirst("SELECT (SELECT COUNT(*) FROM ecs WHERE rch_id = ?) + (SELECT COUNT(*) FROM"
                + " preg_reg WHERE mcts_id = ?)", rchId, rchId));
    }

    public boolean isRCHIDExistInPreg(String rchId) {
        return !"0".equals(pregFirst("SELECT COUNT(*) FROM preg_reg WHERE mcts_id = ?", rchId));
    }

    public Cursor getPWId(String rchId) {
        return pregQuery("SELECT DISTINCT _id FROM preg_reg WHERE mcts_id = ? ORDER BY case_no", rchId);
    }

    /** Mobile id for a couple downloaded from the server: app version, state, ANM and the next EC number. */
    public String getECNo() {
        return AllConstants.getAppVersionForMobileId(context) + pregFirst("SELECT State_Code FROM asha_dets_nic")
                + context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("subid", "")
                + (Integer.parseInt(pregFirst("SELECT COUNT(*) FROM ecs")) + 1);
    }

    /** A couple from the server (kept once per RCH id). */
    public void ServerECreg(String stateCode, String districtCode, String ruralUrban, String healthBlockCode,
                            String talukaCode, String healthFacilityType, String healthFacilityCode,
                            String healthSubFacilityCode, String villageCode, String rchId, String financialYr,
                            String financialYear, String srNo, String name, String hname, String whoseMobile,
                            String mobile, String age, String ageAtMarriage, String hage, String hageAtMarriage,
                            String address, String religion, String caste, String sonsBorn, String daughtersBorn,
                            String sonsAlive, String daughtersAlive, String youngestGender, String youngestMonths,
                            String youngestYears, String infertile, String infertileRefer, String pregnant,
                            String pregnantTest, String anmId, String ashaId, String aadhar, String bpl, String hAadhar,
                            String regDate, String ecNo, String caseNo, String deleted, String entryType, String dob) {
        if (rchId != null && rchId.length() > 0 && !"0".equals(pregFirst("SELECT COUNT(*) FROM ecs WHERE rch_id = ?", rchId))) {
            return;
        }
        db().insert("ecs", null, pregValues("state_code district block HealthSubFacility_Code subcenter chc"
                        + " village village_code rch_id financial_year rchSrNo name hname whose_mobile mobile age"
                        + " age_at_marriage hage hage_at_marriage address religion caste children_born_male"
                        + " childern_born_female alive_son alive_daughter csex ychild_month ychild_year infertile"
                        + " infertile_refer pregnant pregnant_test anm_id asha_id adhar bpl hadhar survey_date id ec_no"
                        + " case_no Deleted_From_Server - Wife_DOB ex_text2 created_date", stateCode, districtCode,
                healthBlockCode, healthSubFacilityCode, healthSubFacilityCode, healthFacilityCode, villageCode,
                villageCode, rchId, financialYr, srNo, name, hname, whoseMobile, mobile, age, ageAtMarriage, hage,
                hageAtMarriage, address, religion, caste, sonsBorn, daughtersBorn, sonsAlive, daughtersAlive,
                youngestGender, youngestMonths, youngestYears, infertile, infertileRefer, pregnant, pregnantTest, anmId,
                ashaId, aadhar, bpl, hAadhar, regDate, ecNo, ecNo, caseNo, deleted, entryType, dob, regDate, now()));
    }

    /** The couple's latest tracking visit from the server. */
    public void ServerECTracking(String stateCode, String districtCode, String ruralUrban, String healthBlockCode,
                                 String talukaCode, String healthFacilityType, String healthFacilityCode,
                                 String healthSubFacilityCode, String villageCode, String rchId, String financialYr,
                                 String financialYear, String srNo, String visitDate, String visitNo, String method,
                                 String other, String pregnant, String mobileId, String caseNo, String pregnantTest) {
        db().update("ecs", pregValues("visit_no fplanning pregnant pregnant_test", visitNo, method, pregnant, pregnantTest),
                "rch_id = ?", new String[]{rchId});
    }

    /** A pregnancy from the server (its _id is the couple's id and case number); kept once. */
    public void ServerPregReg(String sNo, String stateCode, String districtCode, String ruralUrban,
                              String healthBlockCode, String talukaCode, String healthFacilityType,
                              String healthFacilityCode, String healthSubFacilityCode, String villageCode, String rchId,
                              String financialYr, String financialYear, String name, String hname, String address,
                              String regDate, String mobile, String whoseMobile, String religion, String caste,
                              String bpl, String dob, String age, String anmId, String ashaId, String jsy,
                              String mobileId, String id, String ecNo, String caseNo, String entryType, String qrCode) {
        if (!"0".equals(pregFirst("SELECT COUNT(*) FROM preg_reg WHERE _id = ?", id))) {
            return;
        }
        db().insert("preg_reg", null, pregValues("state_code district_code healthblock_code taluka_code HealthFacility_Type"
                        + " healthfacility_code healthsubfacility_code Sub_Center_Code village_code mcts_id financial_year"
                        + " name hname address reg_date mobile whose_mobile religion caste bpl age anm_id asha_id jsy RCHID"
                        + " _id ec_no case_no Entry_Type qr_code Deleted_From_Server created_date", stateCode, districtCode, healthBlockCode,
                talukaCode, healthFacilityType, healthFacilityCode, healthSubFacilityCode, healthSubFacilityCode,
                villageCode, rchId, financialYr, name, hname, address, regDate, mobile, whoseMobile, religion, caste, bpl,
                age, anmId, ashaId, jsy, rchId, id, ecNo, caseNo, entryType, qrCode, "0", now()));
    }

    public long insertPregReg1(String ashaId, String id, String rchId, String regDate, String srNo, String name,
                               String age, String dob, String address, String hname, String religion, String caste,
                               String whoseMobile, String mobile, String anmId, String villageCode, String bpl,
                               String rtype) {
        if (!"0".equals(pregFirst("SELECT COUNT(*) FROM pw_registration WHERE mobile_id = ?", id))) {
            return -1;
        }
        return db().insert("pw_registration", null, pregValues("asha_id mobile_id rch_id reg_date Srno name age dob address"
                        + " hname religion caste whose_mobile mobile anm_id village_code bpl rtype created_date", ashaId,
                id, rchId, regDate, srNo, name, age, dob, address, hname, religion, caste, whoseMobile, mobile, anmId,
                villageCode, bpl, rtype, now()));
    }

    /** The pregnancy's medical details from the server. */
    public void ServerMedical(String sNo, String stateCode, String districtCode, String ruralUrban,
                              String healthBlockCode, String talukaCode, String healthFacilityType,
                              String healthFacilityCode, String healthSubFacilityCode, String villageCode, String rchId,
                              String financialYr, String financialYear, String lmp, String reg12Weeks, String edd,
                              String bloodGroup, String pastIllness, String otherPast, String totalPreg,
                              String lastPregComp, String otherLastComp, String outcomeLast, String lastToLastComp,
                              String outcomeLastToLast, String expectedPlace, String placeName, String vdrlDate,
                              String vdrlDateTime, String vdrlResult, String hivTest, String hivDate, String anmId,
                              String ashaId, String hivResult, String mobileId, String bloodGroupTest) {
        db().update("preg_reg", pregValues("lmp edd blood_group past_illness other_past last_preg_comp other_last_comp"
                        + " last_to_last_preg_comp vdrlresult hiv_test_result", lmp, edd, bloodGroup, pastIllness,
                otherPast, lastPregComp, otherLastComp, lastToLastComp, vdrlResult, hivResult),
                "mcts_id = ? AND infant_no IS NULL AND dob IS NULL", new String[]{rchId});
    }

    public void insertPregReg2(String rchId, String lmp, String reg12Weeks, String edd, String pastIllness,
                               String otherPast, String bloodGroup, String totalPreg, String lastPregComp,
                               String outcomeLast, String otherLastComp, String lastToLastComp,
                               String otherLastToLastComp, String outcomeLastToLast, String expectedFacility,
                               String vdrlDate, String vdrlResult, String hivDate, String hivResult, String anmId,
                               String villageCode) {
        db().update("pw_registration", pregValues("lmp_date reg_12weeks edd_date past_illness other_past blood_group"
                        + " total_preg last_preg_comp outcome_lastpreg other_last_comp last_to_last_preg_comp"
                        + " other_comp_last_to_last outcome_last_to_last expected_facility vdrl_test_date vdrl_test_result"
                        + " hiv_test_date hiv_test_result", lmp, reg12Weeks, edd, pastIllness, otherPast, bloodGroup,
                totalPreg, lastPregComp, outcomeLast, otherLastComp, lastToLastComp, otherLastToLastComp,
                outcomeLastToLast, expectedFacility, vdrlDate, vdrlResult, hivDate, hivResult), "rch_id = ?",
                new String[]{rchId});
    }

    /** The pregnancy's ANC visits from the server: their count and the date of this one (column visitColumn). */
    public void ServerANC(String sNo, String stateCode, String districtCode, String ruralUrban, String healthBlockCode,
                          String talukaCode, String healthFacilityType, String healthFacilityCode,
                          String healthSubFacilityCode, String villageCode, String rchId, String financialYr,
                          String financialYear, String visitCount, String ancType, String ancDate, String pregMonth,
                          String abortion, String abortionType, String abortionWeeks, String weight, String sys,
                          String dia, String oedema, String hb, String urineAlbumin, String urineSugar, String fasting,
                          String postPrandial, String tt1Date, String tt2Date, String ttBooster, String fa, String ifa,
                          String fundalHeight, String foetalHeartRate, String foetalPosition, String foetalMovements,
                          String highRisk, String referralDate, String referralFacility, String referralLocation,
                          String maternalDeath, String deathDate, String deathReason, String anmId, String ashaId,
                          String abortionDate, String urineTest, String bloodSugarTest, String ttDate, String ttCode,
                          String ppmc, String other, String mobileId, String visitColumn, String caseNo) {
        ContentValues cv = pregValues("anc_checkup anc_date pweight sys dia hb urine_albumin urine_sugar", visitCount,
                ancDate, weight, sys, dia, hb, urineAlbumin, urineSugar);
        cv.put(visitColumn != null && visitColumn.matches("anc[1-7]_date") ? visitColumn : "anc1_date", ancDate);
        if ("true".equals(abortion)) {
            cv.put("abortion", "true");
            cv.put("abortion_date", abortionDate);
        }
        db().update("preg_reg", cv, "mcts_id = ? AND case_no = ?", new String[]{rchId, caseNo});
    }

    /** The mother's PNC visits from the server: their count and the date of this one (column visitColumn). */
    public void ServerPNC(String sNo, String stateCode, String districtCode, String ruralUrban, String healthBlockCode,
                          String talukaCode, String healthFacilityType, String healthFacilityCode,
                          String healthSubFacilityCode, String villageCode, String rchId, String financialYr,
                          String financialYear, String visitCount, String visitColumn, String pncType, String pncDate,
                          String ifa, String dangerSign, String dangerSignOther, String referralFacility, String ppc,
                          String ppcOther, String motherDeath, String placeOfDeath, String deathDate,
                          String deathReason, String deathReasonOther, String extra1, String extra2, String extra3,
                          String extra4, String extra5, String remarks, String anmId, String ashaId, String mobileId,
                          String caseNo) {
        ContentValues cv = pregValues("pnc_checkup", visitCount);
        cv.put(visitColumn != null && visitColumn.matches("pnc[1-7]_date") ? visitColumn : "pnc1_date", pncDate);
        db().update("preg_reg", cv, "mcts_id = ? AND case_no = ?", new String[]{rchId, caseNo});
    }

    /** After a delivery the couple's next pregnancy is case n. */
    public void updatePancstatus(String ecId, int caseNo) {
        db().update("ecs", pregValues("case_no", caseNo), "id = ?", new String[]{ecId});
    }

    /** Health ids created or linked for the beneficiary. */
    public Cursor getAllHealthIdRecordsByMobileId(String mobileId) {
        return pregQuery("SELECT * FROM health_id WHERE mobile_id = ?", mobileId);
    }
    // endregion pregnancy

    // region child
    private boolean exists(String sql, String... args) {
        Cursor c = query(sql, args);
        try {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            c.close();
        }
    }

    /** First column of the first row, or null when there is none. */
    private String valueOrNull(String sql, String... args) {
        Cursor c = query(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Child rows (preg_reg) matching where, of a village and financial year ("" or "All": any). */
    private Cursor childList(String where, String village, String year) {
        List<String> args = new ArrayList<String>();
        String sql = "SELECT " + CHILD_SENT + ", e.* FROM preg_reg e WHERE" + where;
        if (village != null && !village.equals("") && !village.equalsIgnoreCase("All")) {
            sql += " AND e.village_code = ?";
            args.add(village);
        }
        if (year != null && !year.equals("") && !year.equalsIgnoreCase("All")) {
            sql += " AND e.financial_year = ?";
            args.add(year);
        }
        return query(sql + " ORDER BY e.name", args.toArray(new String[0]));
    }

    /** Child rows matching where whose mother, child, mobile or RCH id contains the text. */
    private Cursor childSearch(String where, String search) {
        String like = "%" + search + "%";
        return query("SELECT " + CHILD_SENT + ", e.* FROM preg_reg e WHERE" + where + " AND (e.name LIKE ? OR e.cname LIKE ?"
                + " OR e.mobile LIKE ? OR e.mcts_id LIKE ? OR e.crch_id LIKE ?) ORDER BY e.name", like, like, like, like, like);
    }

    /** Infants born whose details at birth are not entered yet. */
    private static final String INFANT_DUE = " e.dob IS NOT NULL AND e.infant_no IS NOT NULL AND e.csex IS NULL";
    /** Live children due PNC: within 42 days of birth, fewer than 7 visits. */
    private static final String CHILD_PNC_DUE = " e.dob IS NOT NULL AND e.infant_no IS NOT NULL AND e.csex IS NOT NULL"
            + " AND (e.cstate IS NULL OR e.cstate IN ('', '0', 'false')) AND julianday('now') - julianday(e.dob) <= 42"
            + " AND (e.ex_text1 IS NULL OR CAST(e.ex_text1 AS INTEGER) < 7)";
    /** Live children due registration: details entered, no RCH id yet. */
    private static final String CHILD_REG_DUE = " e.dob IS NOT NULL AND e.infant_no IS NOT NULL AND e.csex IS NOT NULL"
            + " AND (e.cstate IS NULL OR e.cstate IN ('', '0', 'false')) AND (e.crch_id IS NULL OR e.crch_id IN ('', '0'))";
    /** Registered live children under five, due tracking. */
    private static final String CHILD_TRACKING_DUE = " e.dob IS NOT NULL AND e.infant_no IS NOT NULL AND e.csex IS NOT NULL"
            + " AND (e.cstate IS NULL OR e.cstate IN ('', '0', 'false')) AND e.crch_id IS NOT NULL AND e.crch_id NOT IN ('', '0')"
            + " AND julianday('now') - julianday(e.dob) < 1828";

    public Cursor getAllInfantList1(String village, String year) {
        return childList(INFANT_DUE, village, year);
    }

    public Cursor getAllInfantListCustom(String search) {
        return childSearch(INFANT_DUE, search);
    }

    public Cursor getAllChildPncList1(String village, String year) {
        return childList(CHILD_PNC_DUE, village, year);
    }

    public Cursor getAllChildPncList1New(String village, String year) {
        return childList(CHILD_PNC_DUE, village, year);
    }

    public Cursor getAllChildPncListAlpha() {
        return childList(CHILD_PNC_DUE, "", "");
    }

    public Cursor getAllChildPncList() {
        return childList(CHILD_PNC_DUE, "", "");
    }

    public Cursor getAllChildPncListCustom(String search) {
        return childSearch(CHILD_PNC_DUE, search);
    }

    public Cursor getAllChildRegList1(String village, String year) {
        return childList(CHILD_REG_DUE, village, year);
    }

    public Cursor getAllChildRegListAlpha() {
        return childList(CHILD_REG_DUE, "", "");
    }

    public Cursor getAllChildRegListCustom(String search) {
        return childSearch(CHILD_REG_DUE, search);
    }

    public String getChildRegCount() {
        return String.valueOf(countAndClose(getAllChildRegListAlpha()));
    }

    public String getChildRegCountCustom(String search) {
        return String.valueOf(countAndClose(getAllChildRegListCustom(search)));
    }

    public Cursor getAllImnciList1(String village) {
        return childList(CHILD_TRACKING_DUE, village, "");
    }

    public Cursor getAllImnciList(String village, String year) {
        return childList(CHILD_TRACKING_DUE, village, year);
    }

    public Cursor getAllImnciListAlpha() {
        return childList(CHILD_TRACKING_DUE, "", "");
    }

    public Cursor getAllImnciListCustom(String search) {
        return childSearch(CHILD_TRACKING_DUE, search);
    }

    public String getImnciCountCustom(String search) {
        return String.valueOf(countAndClose(getAllImnciListCustom(search)));
    }

    /** Registered children without a serial number in the register. */
    public Cursor getAllWithoutSrNo(String village) {
        return query("SELECT e.*, b.mobile_id, b.birth_place, b.mname, b.fname, b.address,"
                + " b.religion, b.caste, b.whose_mobile, b.weight_birth, b.aadhar_no, b.ex1 AS birth_reg_ex1"
                + " FROM preg_reg e JOIN birth_reg b ON b.mobile_id = e._id || e.infant_no"
                + " WHERE e.crch_id IS NOT NULL AND e.crch_id NOT IN ('', '0') AND (e.rchSrNo IS NULL OR e.rchSrNo IN ('', '0'))"
                + " AND (? IN ('', 'All') OR e.village_code = ?) ORDER BY e.cname", village == null ? "" : village, village == null ? "" : village);
    }

    public void updateSrNo(String srNo, String childRchId, String status) {
        db().execSQL("UPDATE preg_reg SET rchSrNo = ? WHERE crch_id = ?", new Object[]{srNo, childRchId});
        db().execSQL("UPDATE birth_reg SET sr_no = ? WHERE crch_id = ?", new Object[]{srNo, childRchId});
    }

    /** A queue row of the record (mobile id) carries a server error. */
    public boolean isRecordFailed(String mobileId) {
        return exists("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = ? AND sent = 0"
                + " AND message IS NOT NULL AND trim(message) NOT IN ('', '0')", mobileId);
    }

    /** A queue row of a child of the mother (mother's _id + infant_no) carries a server error. */
    public boolean ischildRecordrejected(String id) {
        return exists("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id LIKE ? AND sent = 0"
                + " AND message IS NOT NULL AND trim(message) NOT IN ('', '0')", id + "_");
    }

    public String getSubCenterNameFromSubFacilityCode(String subFacilityCode, String villageCode) {
        return valueOrNull("SELECT sub_center_name FROM village_dets WHERE sub_center_code = ?"
                + " ORDER BY village_code = ? DESC", subFacilityCode, villageCode);
    }

    /** The child's mobile id: the mother's _id followed by the infant number. */
    public String getChildMctsFromPregRegId(String id, int infantNo) {
        String childId = valueOrNull("SELECT child_mcts FROM preg_reg WHERE _id = ? AND infant_no = ?", id, String.valueOf(infantNo));
        return childId == null || childId.equals("") ? id + infantNo : childId;
    }

    /** The highest infant number whose details at birth are entered, 0 for none. */
    public int getMaxInfantNo(String id) {
        return Integer.parseInt(firstValue("SELECT MAX(infant_no) FROM preg_reg WHERE _id = ? AND csex IS NOT NULL", id));
    }

    /** The mother's record (the first row of the pregnancy). */
    public Cursor getPncVisit(String ashaId, String id) {
        return query("SELECT * FROM preg_reg WHERE _id = ? ORDER BY infant_no", id);
    }

    /** The child's row, found by its RCH id or its mobile id. */
    public Cursor getInfantPncVisit(String childRchId, String childMobileId) {
        return query("SELECT * FROM preg_reg WHERE (crch_id = ? AND crch_id NOT IN ('', '0')) OR child_mcts = ?"
                + " OR _id || infant_no = ?", childRchId, childMobileId, childMobileId);
    }

    /** The child's row for the tracking visit. */
    public Cursor getImnciVisit(String id, String infantNo) {
        return query("SELECT * FROM preg_reg WHERE _id = ? AND infant_no = ?", id, infantNo);
    }

    public Cursor getCRchId(String id, String infantNo) {
        return query("SELECT crch_id FROM preg_reg WHERE _id = ? AND infant_no = ?", id, infantNo);
    }

    /** The latest dose date of the child, "0" when none. */
    public String getLastImmunizationDate(String childRchId) {
        return firstValue("SELECT MAX(immu_date) FROM child_tracking WHERE crch_id = ?", childRchId);
    }

    /** The child's details at birth go on the infant's row of the pregnancy. */
    public void updateInfantDetails(String ashaId, String id, int infantNo, String sex, String bcg, String opv0, String hepb0,
                                    String vitk, String weight, String name, String rowId, String mobile) {
        ContentValues v = new ContentValues();
        v.put("asha_id", ashaId);
        v.put("infant_no", infantNo);
        v.put("csex", sex);
        v.put("bcg0", bcg);
        v.put("opv0", opv0);
        v.put("hepb0", hepb0);
        v.put("vitk", vitk);
        v.put("cweight", weight);
        v.put("cname", name);
        v.put("mobile", mobile);
        v.put("child_mcts", id + infantNo);
        if (rowId != null && db().update("preg_reg", v, "row_id = ?", new String[]{rowId}) > 0) {
            return;
        }
        db().update("preg_reg", v, "row_id = (SELECT row_id FROM preg_reg WHERE _id = ? AND csex IS NULL"
                + " ORDER BY infant_no LIMIT 1)", new String[]{id});
    }

    public long insertInfantDetails(String ashaId, String id, String rchId, String childRchId, String villageCode, String anmId,
                                    String term, String corticosteroid, String sex, String cried, String resuscitation,
                                    String higherFacility, String birthDefect, String caseNo, String weight, String breastFeeding,
                                    String opv0, String bcg, String hepb0, String vitk, String name, String infantNo) {
        ContentValues v = new ContentValues();
        v.put("asha_id", ashaId);
        v.put("mobile_id", id);
        v.put("rch_id", rchId);
        v.put("crch_id", childRchId);
        v.put("village_id", villageCode);
        v.put("anm_id", anmId);
        v.put("infant_term", term);
        v.put("corticosteroid", corticosteroid);
        v.put("sex", sex);
        v.put("baby_cried", cried);
        v.put("resuscitation", resuscitation);
        v.put("higher_facility", higherFacility);
        v.put("birth_defect", birthDefect);
        v.put("weight", weight);
        v.put("breast_feeding", breastFeeding);
        v.put("opv0", opv0);
        v.put("bcg", bcg);
        v.put("hepb0", hepb0);
        v.put("vitk", vitk);
        v.put("name", name);
        v.put("infant_no", infantNo);
        v.put("created_date", now());
        return db().insert("infant_details", null, v);
    }

    /** A PNC visit of the infant: visit count and, on death, the child's state. */
    public void updateIPncVisit(String ashaId, String id, String dob, String infantDeath, int visitNo, int infantNo, String mobile) {
        db().execSQL("UPDATE preg_reg SET ex_text1 = ?, cstate = ? WHERE _id = ? AND infant_no = ?",
                new Object[]{String.valueOf(visitNo), infantDeath, id, infantNo});
    }

    public long updateInsertPncInfant(String ashaId, String id, String villageCode, String anmId, String rchId,
                                      String childRchId, String pncPeriod, String pncType, String pncDate, String weight,
                                      String dangerSign, String referOther, String referralFacility, String placeOther,
                                      String infantDeath, String deathDate, String deathReason, String reasonOther,
                                      String deathPlace, String remarks, String infantNo) {
        ContentValues v = new ContentValues();
        v.put("asha_id", ashaId);
        v.put("mobile_id", id);
        v.put("village_id", villageCode);
        v.put("anm_id", anmId);
        v.put("rch_id", rchId);
        v.put("crch_id", childRchId);
        v.put("pnc_period", pncPeriod);
        v.put("pnc_type", pncType);
        v.put("pnc_visit", pncType);
        v.put("pnc_date", pncDate);
        v.put("weight_infant", weight);
        v.put("danger_sign", dangerSign);
        v.put("danger_sign_other", referOther);
        v.put("referral_facility", referralFacility);
        v.put("place_name", placeOther);
        v.put("infant_death", infantDeath);
        v.put("date_of_death", deathDate);
        v.put("place_death", deathPlace);
        v.put("probable_cause", deathReason);
        v.put("other_cause", reasonOther);
        v.put("remarks", remarks);
        v.put("infant_no", infantNo);
        v.put("created_date", now());
        return db().insert("infant_pnc", null, v);
    }

    public Cursor getAllInfantPNCDetails2(String childRchId, String id, String infantNo) {
        return query("SELECT * FROM infant_pnc WHERE mobile_id = ? AND infant_no = ? ORDER BY pnc_date", id, infantNo);
    }

    /** Weights of the child: at birth, at PNC visits and at medical follow-ups, oldest first. */
    public Cursor getchildWeight(String id) {
        return query("SELECT baby_weight FROM (SELECT cweight AS baby_weight, dob AS on_date FROM preg_reg"
                + " WHERE _id = ? AND cweight IS NOT NULL UNION ALL SELECT weight_infant, pnc_date FROM infant_pnc WHERE mobile_id = ?"
                + " UNION ALL SELECT child_weight, visit_date FROM child_medical WHERE mobile_id = ?) ORDER BY on_date", id, id, id);
    }

    /** One dose given to a child (the download and the tracking visit). */
    public long InsertImnciUpdate(String ashaId, String id, String aefi, String seriousReason, String vaccineName,
                                  String vaccineBatch, String vaccineExpiry, String vaccineMaker, String closureReason,
                                  String deathDate, String deathReason, String infantNo, String anmId, String villageCode,
                                  String childRchId, String immuCode, String immuDate) {
        ContentValues v = new ContentValues();
        v.put("asha_id", ashaId);
        v.put("mobile_id", id);
        v.put("aefi_result", aefi);
        v.put("serious_reason", seriousReason);
        v.put("vaccine_name", vaccineName);
        v.put("vaccine_batch", vaccineBatch);
        v.put("vaccine_exp_date", vaccineExpiry);
        v.put("vaccine_manu", vaccineMaker);
        v.put("clouser_reason", closureReason);
        v.put("death_of_death", deathDate);
        v.put("probable_cause", deathReason);
        v.put("infant_no", infantNo);
        v.put("anm_id", anmId);
        v.put("village_code", villageCode);
        v.put("crch_id", childRchId);
        v.put("immu_code", immuCode);
        v.put("immu_date", immuDate);
        v.put("created_date", now());
        return db().insert("child_tracking", null, v);
    }

    /** A dose date on the child's row (column named by the dose); it is also the last tracking date. */
    public void updateImnciVisit(String id, String infantNo, String column, String date) {
        db().execSQL("UPDATE preg_reg SET " + column + " = ?, Imnci_date = ? WHERE _id = ? AND infant_no = ?",
                new Object[]{date, date, id, infantNo});
    }

    public Cursor getAllImmuMasterData() {
        return query("SELECT * FROM immu_master ORDER BY ImmuOrder");
    }

    /** The birth doses of the master: BCG, OPV-0, Hepatitis B-0 and Vitamin K. */
    public Cursor getBirthDosesImmuMasterData() {
        return query("SELECT * FROM immu_master WHERE ImmuCode IN (1, 2, 12, 36) ORDER BY ImmuOrder");
    }

    public Cursor getSelectDefect() {
        return query("SELECT * FROM birth_defect ORDER BY CAST(id AS INTEGER)");
    }

    public Cursor getBirthDefectCode(String name) {
        return query("SELECT id FROM birth_defect WHERE ? IN (name_en, name_hi, name_kn, name_te)", name);
    }

    public Cursor getSelectCauseInfant() {
        return query("SELECT * FROM infant_death_cause ORDER BY CAST(id AS INTEGER)");
    }

    public Cursor getSelectCauseInfantpnc() {
        return getSelectCauseInfant();
    }

    public Cursor getCauseInfantCodepnc(String cause) {
        return query("SELECT id FROM infant_death_cause WHERE ? IN (cause_en, cause_hi, cause_kn, cause_te)", cause);
    }

    public Cursor getSelectvreason() {
        return query("SELECT * FROM visit_reason ORDER BY CAST(id AS INTEGER)");
    }

    public Cursor getSelectReferralPNC() {
        return query("SELECT * FROM referral_pnc ORDER BY CAST(id AS INTEGER)");
    }

    public Cursor getReferralPNCCode(String facility) {
        return query("SELECT id FROM referral_pnc WHERE facility = ?", facility);
    }

    public Cursor getReferCode(String refer) {
        return query("SELECT code FROM refer WHERE ? IN (Infertility_refer_en, Infertility_refer_hi, Infertility_refer_kn,"
                + " Infertility_refer_te)", refer);
    }

    public Cursor getVillageCodebasedName(String name) {
        return query("SELECT vcode FROM master_village WHERE name_e = ?", name);
    }

    public Cursor getSubCodebasedName(String name) {
        return query("SELECT sid FROM master_subcenter WHERE name_e = ?", name);
    }

    public Cursor getPID(String name) {
        return query("SELECT pid FROM master_facility WHERE name_e = ?", name);
    }

    public String getHealthFacilitiesNameFromCode(String code) {
        return valueOrNull("SELECT name_e FROM master_facility WHERE pid = ?", code);
    }

    public String getHealthSubFacilitiesNameFromCode(String code) {
        return valueOrNull("SELECT name_e FROM master_subcenter WHERE sid = ?", code);
    }

    public Cursor getSelectReligion() {
        return query("SELECT * FROM religion ORDER BY CAST(id AS INTEGER)");
    }

    public Cursor getReligionCode(String name) {
        return query("SELECT id FROM religion WHERE ? IN (Name, Name_en, Name_hi, Name_kn, Name_te)", name);
    }

    public Cursor getReligionName(int id) {
        return query("SELECT * FROM religion WHERE id = ?", String.valueOf(id));
    }

    /** The religion of the mother's eligible couple record, 0 when unknown. */
    public int getChildReligionFromEcs(String motherRchId) {
        String religion = valueOrNull("SELECT religion FROM ecs WHERE rch_id = ?", motherRchId);
        try {
            return Integer.parseInt(religion);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Cursor getSelectDPlace() {
        return query("SELECT * FROM delivery_place ORDER BY CAST(id AS INTEGER)");
    }

    public Cursor getApalceCode(String place) {
        return query("SELECT DeliveryReffID FROM delivery_place WHERE place = ?", place);
    }

    public String getDeliveryPlaceNameFromCode(String code) {
        return valueOrNull("SELECT place FROM delivery_place WHERE DeliveryReffID = ? OR id = ?", code, code);
    }

    /** The delivery of the mother (by her RCH id). */
    public Cursor getDeliveryDataFromRCHID(String motherRchId) {
        Cursor c = query("SELECT d.* FROM delivery d WHERE d.rch_id = ? OR d.mobile_id IN (SELECT _id FROM preg_reg WHERE mcts_id = ?)"
                + " ORDER BY d.id DESC", motherRchId, motherRchId);
        c.moveToFirst();
        return c;
    }

    public Cursor getSelectMobileChild() {
        return query("SELECT * FROM whose_mobile");
    }

    public Cursor getMobileCodeChild(String name) {
        return query("SELECT whose_mobile_code FROM whose_mobile WHERE ? IN (whose_mobile_name_en, whose_mobile_name_hi,"
                + " whose_mobile_name_kn, whose_mobile_name_te)", name);
    }

    public Cursor getMobileCode(String name) {
        return getMobileCodeChild(name);
    }

    /** The eligible couple of the mother, for the child's address. */
    public Cursor getInfantDetails(String ecNo) {
        return query("SELECT * FROM ecs WHERE ec_no = ? OR id = ?", ecNo, ecNo);
    }

    public boolean isIdExist(String id) {
        return exists("SELECT COUNT(*) FROM preg_reg WHERE _id = ?", id);
    }

    public boolean isChildAlreadyRegistered(String childRchId) {
        return exists("SELECT COUNT(*) FROM preg_reg WHERE crch_id = ?", childRchId);
    }

    public boolean childExist(String childRchId) {
        return isChildAlreadyRegistered(childRchId);
    }

    public String getTotalChildRegisteredCount() {
        return firstValue("SELECT COUNT(*) FROM birth_reg");
    }

    /** A child of the same name, mother, mobile and birth date is already registered. */
    public boolean isDirectRegDuplicate(String childName, String motherName, String mobile, String dob) {
        return exists("SELECT COUNT(*) FROM preg_reg WHERE cname = ? AND name = ? AND mobile = ? AND dob = ?",
                childName, motherName, mobile, dob);
    }

    /** Children of the mother (by her RCH id) with details entered. */
    public Cursor getChildformother(String motherRchId) {
        return query("SELECT * FROM preg_reg WHERE mcts_id = ? AND infant_no IS NOT NULL AND csex IS NOT NULL", motherRchId);
    }

    /** Children registered for the mother (by her RCH id). */
    public Cursor getChildforec(String motherRchId) {
        return query("SELECT * FROM birth_reg WHERE mcts_id = ?", motherRchId);
    }

    /** Children of the mother with details entered and not registered yet. */
    public int childregcountpending(String motherRchId) {
        return Integer.parseInt(firstValue("SELECT COUNT(*) FROM preg_reg WHERE mcts_id = ? AND infant_no IS NOT NULL"
                + " AND csex IS NOT NULL AND (crch_id IS NULL OR crch_id IN ('', '0'))", motherRchId));
    }

    public int getChildQrCode(String qrCode) {
        return Integer.parseInt(firstValue("SELECT COUNT(*) FROM preg_reg WHERE c_qr_code = ?", qrCode));
    }

    private ContentValues childRegistration(String ashaId, String regDate, String childName, String motherName, String fatherName,
                                            String ecNo, String mobile, String dob, String motherRchId, String createdDate,
                                            String sex, String anmId, String stateCode, String districtCode, String blockCode,
                                            String facilityCode, String subFacilityCode, String villageCode, String talukaCode,
                                            String facilityType, int infantNo, String year, String srNo, String weight,
                                            String qrCode, String entryType) {
        ContentValues v = new ContentValues();
        v.put("asha_id", ashaId);
        v.put("reg_date", regDate);
        v.put("cname", childName);
        v.put("name", motherName);
        v.put("hname", fatherName);
        v.put("ec_no", ecNo);
        v.put("mobile", mobile);
        v.put("dob", dob);
        v.put("mcts_id", motherRchId);
        v.put("created_date", createdDate);
        v.put("csex", sex);
        v.put("anm_id", anmId);
        v.put("state_code", stateCode);
        v.put("district_code", districtCode);
        v.put("healthblock_code", blockCode);
        v.put("healthfacility_code", facilityCode);
        v.put("healthsubfacility_code", subFacilityCode);
        v.put("village_code", villageCode);
        v.put("taluka_code", talukaCode);
        v.put("HealthFacility_Type", facilityType);
        v.put("infant_no", infantNo);
        v.put("financial_year", year);
        v.put("rchSrNo", srNo);
        v.put("cweight", weight);
        v.put("c_qr_code", qrCode);
        v.put("Entry_Type", entryType);
        return v;
    }

    /** A child registered directly: a new child row keyed by its mobile id (mother's _id + infant no). */
    public long insertBirtreg(String ashaId, String mobileId, String regDate, String childName, String motherName,
                              String fatherName, String ecNo, String mobile, String dob, String motherRchId, String childMcts,
                              String createdDate, String sex, String anmId, String stateCode, String districtCode,
                              String blockCode, String facilityCode, String subFacilityCode, String villageCode,
                              String talukaCode, String facilityType, int infantNo, String year, String srNo, String weight,
                              String qrCode, String entryType) {
        ContentValues v = childRegistration(ashaId, regDate, childName, motherName, fatherName, ecNo, mobile, dob, motherRchId,
                createdDate, sex, anmId, stateCode, districtCode, blockCode, facilityCode, subFacilityCode, villageCode,
                talukaCode, facilityType, infantNo, year, srNo, weight, qrCode, entryType);
        v.put("_id", mobileId.substring(0, mobileId.length() - String.valueOf(infantNo).length()));
        v.put("child_mcts", mobileId);
        v.put("case_no", 1);
        return db().insert("preg_reg", null, v);
    }

    /** The registration details on the child's row (mobile id = mother's _id + infant no). */
    public int updateBirtreg(String ashaId, String mobileId, String regDate, String childName, String motherName,
                             String fatherName, String ecNo, String mobile, String dob, String motherRchId, String childMcts,
                             String createdDate, String sex, String anmId, String stateCode, String districtCode,
                             String blockCode, String facilityCode, String subFacilityCode, String villageCode,
                             String talukaCode, String facilityType, int infantNo, String year, String srNo, String weight,
                             String qrCode, String entryType) {
        ContentValues v = childRegistration(ashaId, regDate, childName, motherName, fatherName, ecNo, mobile, dob, motherRchId,
                createdDate, sex, anmId, stateCode, districtCode, blockCode, facilityCode, subFacilityCode, villageCode,
                talukaCode, facilityType, infantNo, year, srNo, weight, qrCode, entryType);
        v.remove("created_date");
        return db().update("preg_reg", v, "_id || infant_no = ? OR child_mcts = ?", new String[]{mobileId, mobileId});
    }

    private ContentValues birthRegister(String ashaId, String villageCode, String mobileId, String motherRchId,
                                        String childMcts, String srNo, String regDate, String childName, String sex,
                                        String motherName, String fatherName, String address, String whoseMobile,
                                        String mobile, String aadhar, String dob, String weight, String birthPlace,
                                        String religion, String caste, String infantNo, String registerSrNo) {
        ContentValues v = new ContentValues();
        v.put("asha_id", ashaId);
        v.put("village_code", villageCode);
        v.put("mobile_id", mobileId);
        v.put("mcts_id", motherRchId);
        v.put("sr_no", srNo);
        v.put("reg_date", regDate);
        v.put("name", childName);
        v.put("sex", sex);
        v.put("mname", motherName);
        v.put("fname", fatherName);
        v.put("address", address);
        v.put("whose_mobile", whoseMobile);
        v.put("mobile", mobile);
        v.put("aadhar_no", aadhar);
        v.put("dob", dob);
        v.put("weight_birth", weight);
        v.put("birth_place", birthPlace);
        v.put("religion", religion);
        v.put("caste", caste);
        v.put("infant_no", infantNo);
        return v;
    }

    /** The birth register entry of the child (birth_reg). */
    public long insertBirtregUpdate(String ashaId, String villageCode, String mobileId, String motherRchId, String childMcts,
                                    String srNo, String regDate, String childName, String sex, String motherName,
                                    String fatherName, String address, String whoseMobile, String mobile, String aadhar,
                                    String dob, String weight, String birthPlace, String religion, String caste,
                                    String infantNo, String registerSrNo, String extraDetails, String qrCode) {
        ContentValues v = birthRegister(ashaId, villageCode, mobileId, motherRchId, childMcts, srNo, regDate, childName, sex,
                motherName, fatherName, address, whoseMobile, mobile, aadhar, dob, weight, birthPlace, religion, caste,
                infantNo, registerSrNo);
        v.put("ex1", extraDetails);
        v.put("created_date", now());
        return db().insert("birth_reg", null, v);
    }

    /** An edit of the birth register entry of the child. */
    public int updateinsertBirtregUpdateAAA(long id, String ashaId, String villageCode, String mobileId, String motherRchId,
                                            String childMcts, String srNo, String regDate, String childName, String sex,
                                            String motherName, String fatherName, String address, String whoseMobile,
                                            String mobile, String aadhar, String dob, String weight, String birthPlace,
                                            String religion, String caste, String infantNo, String registerSrNo, String qrCode) {
        ContentValues v = birthRegister(ashaId, villageCode, mobileId, motherRchId, childMcts, srNo, regDate, childName, sex,
                motherName, fatherName, address, whoseMobile, mobile, aadhar, dob, weight, birthPlace, religion, caste,
                infantNo, registerSrNo);
        return db().update("birth_reg", v, "mobile_id = ?", new String[]{mobileId});
    }

    // endregion child

    // region search

    /**
     * The values for the named columns, in order. A name starting with "-" is a server field kept
     * in no column (its value is skipped); an empty value is stored as null.
     */
    private static ContentValues columnValues(String columns, Object... values) {
        ContentValues row = new ContentValues();
        String[] names = columns.split(",");
        for (int i = 0; i < names.length; i++) {
            String name = names[i].trim();
            String value = values[i] == null ? null : String.valueOf(values[i]);
            if (!name.startsWith("-")) {
                row.put(name, value == null || value.length() == 0 ? null : value);
            }
        }
        return row;
    }

    /** As columnValues, without the columns whose value is empty: a stored value stays. */
    private static ContentValues changedValues(String columns, Object... values) {
        ContentValues row = columnValues(columns, values);
        for (String name : new ArrayList<>(row.keySet())) {
            if (row.get(name) == null) {
                row.remove(name);
            }
        }
        return row;
    }

    private int updateRows(String table, ContentValues row, String where, String... args) {
        return row.size() == 0 ? 0 : db().update(table, row, where, args);
    }

    private int intValue(String sql, String... args) {
        return Integer.parseInt(firstValue(sql, args));
    }

    /** Opens the database file (created on first use). */
    public void openDataBase() throws IOException {
        db();
    }

    // ---------------------------------------------------------------- eligible couples from the server

    /** Server fields of an EC (mode 1), in the order the writers take them, and their ecs columns. */
    private static final String SERVER_EC_COLUMNS = "state_code,district,-Rural_Urban,block,-Taluka_Code,-HealthFacility_Type,"
            + "chc,HealthSubFacility_Code,village_code,rch_id,financial_year,-Financial_Year,rchSrNo,name,hname,"
            + "whose_mobile,mobile,age,age_at_marriage,hage,hage_at_marriage,address,religion,caste,children_born_male,"
            + "childern_born_female,alive_son,alive_daughter,csex,ychild_month,ychild_year,infertile,infertile_refer,"
            + "pregnant,pregnant_test,anm_id,asha_id,adhar,bpl,hadhar,survey_date,id,case_no,Deleted_From_Server,"
            + "-Entry_Type,Wife_DOB";

    /** A new EC from the server; fields as SERVER_EC_COLUMNS, the mobile id (id, ec_no) 42nd. */
    public long ServerECreg(String... fields) {
        ContentValues row = columnValues(SERVER_EC_COLUMNS, (Object[]) fields);
        row.put("ec_no", fields[41]);
        return db().insert("ecs", null, row);
    }

    /** The server's copy of a stored EC (by RCH id) over the local one; the mobile id stays. */
    public void ServerUpdateECreg(String... fields) {
        ContentValues row = changedValues(SERVER_EC_COLUMNS, (Object[]) fields);
        row.remove("id");
        updateRows("ecs", row, "rch_id = ?", fields[9]);
    }

    public void UpdateECreg(String... fields) {
        ServerUpdateECreg(fields);
    }

    /** The EC's case number and the fields that change with it. */
    public void updateCaseNoEcs(String rchId, String caseNo, String pregnant, String registrationDate,
                                String deleteMother, String entryType, String age, String birthDate) {
        updateRows("ecs", changedValues("case_no,pregnant,survey_date,Deleted_From_Server,-Entry_Type,age,Wife_DOB",
                caseNo, pregnant, registrationDate, deleteMother, entryType, age, birthDate), "rch_id = ?", rchId);
    }

    /** The EC's case number, "0" when the RCH id is not stored. */
    public String getCaseNoFromEcs(String rchId) {
        return firstValue("SELECT case_no FROM ecs WHERE rch_id = ?", rchId);
    }

    public String getTotalECCount() {
        return firstValue("SELECT COUNT(*) FROM ecs");
    }

    /** Every EC's child count (column child) is its living sons and daughters. */
    public void ec_regCountStatusUpdateAll() {
        db().execSQL("UPDATE ecs SET child = CAST(IFNULL(alive_son, 0) AS INTEGER) + CAST(IFNULL(alive_daughter, 0) AS INTEGER)");
    }

    /** Latest tracking visit of a server EC (mode 2) on its ecs row. */
    public void ServerECTracking(String... fields) {
        updateRows("ecs", changedValues("-State_Code,-District_Code,-Rural_Urban,-HealthBlock_Code,-Taluka_Code,"
                + "-HealthFacility_Type,-HealthFacilty_Code,-HealthSubFacility_Code,-Village_Code,-Registration_no,"
                + "-Financial_Yr,-Financial_Year,-Register_srno,-VisitDate,visit_no,family_planning,-Other,pregnant,"
                + "-Mobile_ID,-Case_no,pregnant_test", (Object[]) fields), "rch_id = ? AND case_no = ?", fields[9], fields[19]);
    }

    /** One EC tracking visit. */
    public long InsertEcsTracking(String... fields) {
        return db().insert("ecs_tracking", null, columnValues("ec_no,rch_id,case_no,ecs_id,visit_date,pregnant,"
                + "pregnant_test,method,method_other,visit_no,asha_id,anm_id,village_code,preg_result,method_date", (Object[]) fields));
    }

    public void deleteEcsTracking(String rchId) {
        db().delete("ecs_tracking", "rch_id = ?", new String[]{rchId});
    }

    /** The couple re-registers: the EC is due re-registration (pregnant "S"). */
    public void updateReRegStatus(String rchId, String caseNo) {
        db().execSQL("UPDATE ecs SET pregnant = 'S' WHERE rch_id = ? AND case_no = ?", new Object[]{rchId, caseNo});
    }

    /** The pregnancy of the case is registered: the EC counts as pregnant. */
    public void updatePregRegStatusInEC(String rchId, int caseNo) {
        db().execSQL("UPDATE ecs SET pregnant = 'Y' WHERE rch_id = ? AND case_no = ?", new Object[]{rchId, caseNo});
    }

    /** The pregnancy of the case ended (delivery or abortion): the EC is due tracking again. */
    public void updatePancstatusUpdate(String rchId, int caseNo) {
        db().execSQL("UPDATE ecs SET pregnant = 'N' WHERE rch_id = ? AND case_no = ? AND pregnant = 'Y'", new Object[]{rchId, caseNo});
    }

    /** The woman died: her EC is marked dead. */
    public void ECMaternalDeathStatus(String rchId) {
        db().execSQL("UPDATE ecs SET dstate = '1' WHERE rch_id = ?", new Object[]{rchId});
    }

    // ---------------------------------------------------------------- pregnancies from the server

    /** Server fields of a PW registration (mode 3) and their preg_reg columns. */
    private static final String SERVER_PW_COLUMNS = "rchSrNo,state_code,district_code,-Rural_Urban,healthblock_code,taluka_code,"
            + "HealthFacility_Type,healthfacility_code,healthsubfacility_code,village_code,mcts_id,financial_year,"
            + "-Financial_Year,name,hname,address,reg_date,mobile,whose_mobile,religion,caste,bpl,-Birth_Date,age,"
            + "anm_id,asha_id,jsy,-Mobile_ID,_id,ec_no,case_no";

    /** A new pregnancy from the server; _id (EC id + case) 29th, the EC id 30th. */
    public long ServerPregReg(String... fields) {
        return db().insert("preg_reg", null, columnValues(SERVER_PW_COLUMNS + ",Entry_Type,qr_code", (Object[]) fields));
    }

    /** The server's copy of a pregnancy over the stored one, or a new row. */
    public void ServerUpdatePregReg(String... fields) {
        String columns = SERVER_PW_COLUMNS + ",Deleted_From_Server,Entry_Type,qr_code";
        if (updateRows("preg_reg", changedValues(columns, (Object[]) fields), "mcts_id = ? AND case_no = ?", fields[10], fields[30]) == 0) {
            db().insert("preg_reg", null, columnValues(columns, (Object[]) fields));
        }
    }

    /** Medical details of a pregnancy (mode 4). */
    public void NewServerMedical(String... fields) {
        updateRows("preg_reg", changedValues("-SNo,-State_Code,-District_Code,-Rural_Urban,-HealthBlock_Code,-Taluka_Code,"
                + "-HealthFacility_Type,-HealthFacilty_Code,-HealthSubFacility_Code,-Village_Code,-Registration_no,"
                + "-Financial_Yr,-Financial_Year,lmp,-Reg_12Weeks,edd,blood_group,past_illness,other_past,-No_Of_Pregnancy,"
                + "last_preg_comp,other_last_comp,-Outcome_Last_Preg,last_to_last_preg_comp,-Outcome_L2L_Preg,"
                + "-Expected_delivery_place,-Place_name,-VDRL_Date,-VDRL_Date,vdrlresult,-HIV_Test,-HIV_Date,-ANM_ID,"
                + "-ASHA_ID,hiv_test_result,-Mobile_ID,-BloodGroup_Test,-Case_no", (Object[]) fields),
                "mcts_id = ? AND case_no = ?", fields[10], fields[37]);
    }

    /** Registration details of a pregnancy (pw_registration). */
    public long insertPregReg1(String... fields) {
        return db().insert("pw_registration", null, columnValues("asha_id,mobile_id,rch_id,reg_date,Srno,name,age,dob,"
                + "address,hname,religion,caste,whose_mobile,mobile,anm_id,village_code,bpl,rtype", (Object[]) fields));
    }

    /** Medical details of the pregnancy (pw_registration). */
    public void insertPregReg2(String... fields) {
        updateRows("pw_registration", changedValues("-Registration_no,lmp_date,reg_12weeks,edd_date,past_illness,other_past,"
                + "blood_group,total_preg,last_preg_comp,outcome_lastpreg,other_last_comp,last_to_last_preg_comp,"
                + "other_comp_last_to_last,outcome_last_to_last,expected_facility,vdrl_test_date,vdrl_test_result,"
                + "hiv_test_date,hiv_test_result,anm_id,village_code", (Object[]) fields), "rch_id = ?", fields[0]);
    }

    public void deletePregReg1(String rchId) {
        db().delete("pw_registration", "rch_id = ?", new String[]{rchId});
    }

    /** The latest pregnancy rows of a woman (mother row first). */
    public Cursor getBeneficiaryId(String rchId) {
        return query("SELECT * FROM preg_reg WHERE mcts_id = ? ORDER BY case_no DESC, row_id", rchId);
    }

    public Cursor getBeneficiaryIdANC(String rchId, String caseNo) {
        return query("SELECT * FROM preg_reg WHERE mcts_id = ? AND case_no = ? ORDER BY row_id", rchId, caseNo);
    }

    /** The pregnancy of the case, for the re-registration check. */
    public Cursor getBeneficiaryActiveStatus(String rchId, String caseNo) {
        return getBeneficiaryIdANC(rchId, caseNo);
    }

    /** Rows of the pregnancy: the mother's row and one more per further infant. */
    public int getMotherRowRecords(String rchId, String caseNo) {
        return intValue("SELECT COUNT(*) FROM preg_reg WHERE mcts_id = ? AND case_no = ?", rchId, caseNo);
    }

    /** Of the woman's latest pregnancy: name, husband, mobile, date of delivery, mother state, EC id. */
    public ArrayList<String> getParentDetails(String rchId) {
        ArrayList<String> details = new ArrayList<>();
        Cursor c = query("SELECT name, hname, mobile, dob, mstate, ec_no FROM preg_reg WHERE mcts_id = ?"
                + " ORDER BY case_no DESC, row_id LIMIT 1", rchId);
        if (c.moveToFirst()) {
            for (int i = 0; i < 6; i++) {
                details.add(c.getString(i));
            }
        }
        c.close();
        return details;
    }

    /** Pregnancies of an earlier case that are still open while the EC has a newer case. */
    public Cursor getRecordPregRegToUpdateStatus() {
        return query("SELECT DISTINCT p.mcts_id, p.case_no FROM preg_reg p JOIN ecs e ON e.rch_id = p.mcts_id"
                + " WHERE p.case_no < e.case_no AND (p.status IS NULL OR p.status <> 'closed')");
    }

    /** The pregnancy of that case is closed. */
    public void pregRegStatus1(String rchId, String caseNo) {
        db().execSQL("UPDATE preg_reg SET status = 'closed' WHERE mcts_id = ? AND case_no = ?", new Object[]{rchId, caseNo});
    }

    /** A mother died (mstate set, not "0"/"false"). */
    private static final String SEARCH_MOTHER_DEAD = " NOT (mstate IS NULL OR mstate IN ('', '0', 'false'))";

    public Cursor getMaternalDeathList() {
        return query("SELECT DISTINCT mcts_id FROM preg_reg WHERE" + SEARCH_MOTHER_DEAD);
    }

    public void updateDeleteBeneficiaryState_PW(String rchId) {
        db().execSQL("UPDATE preg_reg SET Deleted_From_Server = '1' WHERE mcts_id = ?", new Object[]{rchId});
    }

    /** An ANC visit from the server (mode 5) on the pregnancy; its date goes in the column named 56th (anc1_date ...). */
    public void ServerANC(String... fields) {
        ContentValues row = changedValues("-SNo,-State_Code,-District_Code,-Rural_Urban,-HealthBlock_Code,-Taluka_Code,"
                + "-HealthFacility_Type,-HealthFacilty_Code,-HealthSubFacility_Code,-Village_Code,-Registration_no,"
                + "-Financial_Yr,-Financial_Year,anc_checkup,-ANC_Type,anc_date,-Pregnancy_Month,miscarriage,"
                + "-Abortion_Type,-Abortion_Preg_Weeks,pweight,sys,dia,-Odema_Feet,hb,urine_albumin,urine_sugar,"
                + "-Blood_Sugar_Fasting,-Blood_Sugar_Post_Prandial,tt_booster,tt1_date,tt2_date,-FA_Given,-IFA_Given,"
                + "fundal_height,foetal_heart_rate,foetal_position,fmovements,-Symptoms_High_Risk,-Referral_Date,"
                + "-Referral_facility,-Referral_location,mstate,-Maternal_Death,-Death_Reason,-ANM_ID,-ASHA_ID,"
                + "abortion_date,urine_test,-BloodSugar_Test,-TT_Date,-TT_Code,-PPMC,-Other,-Mobile_ID,-anc_column,-Case_no",
                (Object[]) fields);
        if (row.containsKey("anc_date")) {
            row.put(fields[55], fields[15]);
        }
        updateRows("preg_reg", row, "mcts_id = ? AND case_no = ?", fields[10], fields[56]);
    }

    /** One ANC visit (anc). */
    public long insertANC(String... fields) {
        return db().insert("anc", null, columnValues("asha_id,mobile_id,rch_id,village_id,anm_id,anc_place,anc_date,"
                + "anc_period,-,anc_type,abortion,abortion_type,induced_indicate,abortion_date,weight,dia,sys,hb,urine_sugar,"
                + "urine_albumin,fasting,post_prandial,tt_booster,tt1_date,tt2_date,fa_tabs,ifa_tabs,fundal_height,"
                + "foetal_heart_rate,foetal_position,foetal_movements,high_risk_symptoms,-,referral_facility,"
                + "place_refferal,maternal_death,probable_cause,death_date", (Object[]) fields));
    }

    /** The findings of the first ANC visit. */
    public long insertAncVisit1(String ashaId, String mobileId, String weight, String bloodPressure, String hb,
                                String urineTest, String ifa) {
        return db().insert("anc_visit1", null, columnValues("asha_id,mobile_id,weight,bp,hb,urine_test,ifa",
                ashaId, mobileId, weight, bloodPressure, hb, urineTest, ifa));
    }

    public void deleteANC(String rchId) {
        db().delete("anc", "rch_id = ?", new String[]{rchId});
    }

    public void deleteANCWITHMOBILEID(String mobileId) {
        db().delete("anc", "mobile_id = ?", new String[]{mobileId});
    }

    public void deleteAncVisit1(String mobileId) {
        db().delete("anc_visit1", "mobile_id = ?", new String[]{mobileId});
    }

    /** A delivery from the server (mode 6) on the pregnancy; the mother's row becomes infant 1. */
    public void ServerDelivery(String... fields) {
        ContentValues row = changedValues("-SNo,-State_Code,-District_Code,-Rural_Urban,-HealthBlock_Code,-Taluka_Code,"
                + "-HealthFacility_Type,-HealthFacilty_Code,-HealthSubFacility_Code,-Village_Code,-Registration_no,"
                + "delivery_date,dplace,-Delivery_Location,-Delivery_Conducted_By,-Delivery_Conducted_Other,dtype,"
                + "-Delivery_Comp1,-Delivery_Comp2,-Delivery_Comp3,-Delivery_Comp4,-Death_Cause,-Death_Other,total_birth,"
                + "-Discharge_Date,jsy,-JSY_Paid_Date,-JSY_Cheque_no,-ANM_ID,-ASHA_ID,tob,-Discharge_Time,live_birth,"
                + "still_birth,-Delivery_Complication,-Mobile_ID,-Case_no,-Financial_Yr", (Object[]) fields);
        if (row.containsKey("delivery_date")) {
            row.put("dob", fields[11]);
        }
        updateRows("preg_reg", row, "mcts_id = ? AND case_no = ?", fields[10], fields[36]);
        db().execSQL("UPDATE preg_reg SET infant_no = 1 WHERE mcts_id = ? AND case_no = ? AND infant_no IS NULL"
                + " AND dob IS NOT NULL", new Object[]{fields[10], fields[36]});
    }

    /** A delivery (delivery). */
    public long insertDelivery(String... fields) {
        return db().insert("delivery", null, columnValues("asha_id,mobile_id,rch_id,village_id,anm_id,dob,tob,"
                + "delivery_place,location_delivery,who_conduct_delivery,who_other,type_of_delivery,comp_during_delivery,"
                + "other_comp,metarnal_death,probable_cause,delivery_outcomes,live_birth,still_birth,date_discharge,"
                + "discharge_time,jsy_beneficiary,payment_date,jsy_cheque_no,delivery_location_id,healthsubfacility_code",
                (Object[]) fields));
    }

    /** A further infant of the delivery: a new row of the pregnancy with the next infant number. */
    public long insertTwins(Object... fields) {
        ContentValues row = columnValues("asha_id,_id,name,hname,mobile,dob,mstate,dplace,dtype,delivery_date,"
                + "live_birth,istate,mcts_id,religion,caste,ec_no,state_code,district_code,healthblock_code,taluka_code,"
                + "healthfacility_code,healthsubfacility_code,HealthFacility_Type,anm_id,village_code,case_no,"
                + "financial_year,qr_code,Entry_Type", fields);
        row.put("infant_no", intValue("SELECT IFNULL(MAX(infant_no), 0) + 1 FROM preg_reg WHERE _id = ?", String.valueOf(fields[1])));
        return db().insert("preg_reg", null, row);
    }

    public void deleteDelivery(String rchId) {
        db().delete("delivery", "rch_id = ?", new String[]{rchId});
    }

    /** The rows of the further infants of the pregnancy (the mother's row stays). */
    public void deleteKids(String rchId, String caseNo) {
        db().delete("preg_reg", "mcts_id = ? AND case_no = ? AND infant_no > 1", new String[]{rchId, caseNo});
    }

    /** An infant's details at birth from the server (mode 7) on its row of the pregnancy. */
    public void ServerInfant(String... fields) {
        updateRows("preg_reg", changedValues("-SNo,-State_Code,-District_Code,-Rural_Urban,-HealthBlock_Code,-Taluka_Code,"
                + "-HealthFacility_Type,-HealthFacilty_Code,-HealthSubFacility_Code,-Village_Code,-Registration_no,"
                + "-Financial_Yr,-Financial_Year,-Infant_No,crch_id,cname,-Infant_Term,-Baby_Cried,-Resucitation_Done,"
                + "-Any_Defect_Seen_At_Birth,csex,cweight,-Breast_Feeding,opv0,bcg0,hepb0,vitk,-ANM_ID,-ASHA_ID,"
                + "-Inj_Corticosteriods_Given,-Mobile_ID,-child_id,-Case_no", (Object[]) fields),
                "mcts_id = ? AND case_no = ? AND infant_no = ?", fields[10], fields[32], fields[13]);
    }

    public void deleteInfantDetails(String rchId) {
        db().delete("infant_details", "rch_id = ?", new String[]{rchId});
    }

    /** A mother PNC visit from the server (mode 8) on the pregnancy; its date goes in the column named 15th. */
    public void ServerPNC(String... fields) {
        ContentValues row = changedValues("-SNo,-State_Code,-District_Code,-Rural_Urban,-HealthBlock_Code,-Taluka_Code,"
                + "-HealthFacility_Type,-HealthFacilty_Code,-HealthSubFacility_Code,-Village_Code,-Registration_no,"
                + "-Financial_Yr,-Financial_Year,pnc_checkup,-pnc_column,-PNC_Type,pnc_date,-IFA,-DangerSign_Mother,"
                + "-DangerSign_Mother_Other,-ReferralFacility_Mother,-PPC,-OtherPPC_Method,mstate,-Place_of_death,"
                + "mdeath_date,-Mother_Death_Reason,-Mother_Death_Reason_Other,-,-,-,-,-,-Remarks,-ANM_ID,-ASHA_ID,"
                + "-Mobile_ID,-Case_no", (Object[]) fields);
        if (row.containsKey("pnc_date")) {
            row.remove("pnc_date");
            row.put(fields[14], fields[16]);
        }
        updateRows("preg_reg", row, "mcts_id = ? AND case_no = ?", fields[10], fields[37]);
    }

    private static final String SEARCH_MOTHER_PNC_COLUMNS = "asha_id,mobile_id,village_id,anm_id,rch_id,-dob,pnc_type,pnc_period,"
            + "pnc_date,ifa,ppc,ppc_other,danger_sign,danger_sign_other,refferal_facility,referral_location_other,"
            + "mother_death,date_of_death,probable_cause,other_cause,place_of_death,remaks";

    /** A mother PNC visit (mother_pnc), replacing the stored one of the same period. */
    public void updateInsertPnc(String... fields) {
        if (updateRows("mother_pnc", columnValues(SEARCH_MOTHER_PNC_COLUMNS, (Object[]) fields), "mobile_id = ? AND pnc_period = ?",
                fields[1], fields[7]) == 0) {
            db().insert("mother_pnc", null, columnValues(SEARCH_MOTHER_PNC_COLUMNS, (Object[]) fields));
        }
    }

    public boolean ismotherpncvisitexist(String mobileId, String pncType) {
        return intValue("SELECT COUNT(*) FROM mother_pnc WHERE mobile_id = ? AND pnc_type = ?", mobileId, pncType) > 0;
    }

    public void deletePnc(String rchId) {
        db().delete("mother_pnc", "rch_id = ?", new String[]{rchId});
    }

    // ---------------------------------------------------------------- children from the server

    /** Server fields of a child registration (mode 9) and their preg_reg columns. */
    private static final String SERVER_CHILD_COLUMNS = "rchSrNo,state_code,district_code,-Rural_Urban,healthblock_code,taluka_code,"
            + "HealthFacility_Type,healthfacility_code,healthsubfacility_code,village_code,crch_id,financial_year,"
            + "-Financial_Year,-Register_srno,-Registration_Date,cname,csex,mcts_id,-Mother_ID_No,-ID_No,name,mobile,address,"
            + "religion,caste,anm_id,asha_id,hname,whose_mobile,cweight,-Mobile_ID,-Child_Aadhar_No,"
            + "-Birth_CertificateNo,dob,dplace,created_date";

    /** The server's copy of a stored child (by its RCH id). */
    public void ServerBirthReg(String... fields) {
        updateRows("preg_reg", changedValues(SERVER_CHILD_COLUMNS + ",Deleted_From_Server", (Object[]) fields), "crch_id = ?", fields[10]);
    }

    /** A child from the server that is not stored: a row of its own, keyed by its RCH id (37th). */
    public long ServerInsertBirthReg(String... fields) {
        ContentValues row = columnValues(SERVER_CHILD_COLUMNS + ",_id,Deleted_From_Server,Entry_Type,case_no", (Object[]) fields);
        row.put("infant_no", 1);
        return db().insert("preg_reg", null, row);
    }

    public void deleteBirtreg(String rchId, String childRchId) {
        db().delete("birth_reg", "mcts_id = ? AND crch_id = ?", new String[]{rchId, childRchId});
    }

    /** Every registration of the child, whichever mother id it carries. */
    public void deleteBirthRegRecord(String rchId, String childRchId) {
        db().delete("birth_reg", "crch_id = ?", new String[]{childRchId});
    }

    /** Rows of the child (first column: their number). */
    public Cursor getCheckChild(String childRchId) {
        return query("SELECT COUNT(*) FROM preg_reg WHERE crch_id = ?", childRchId);
    }

    public Cursor getChildId(String childRchId) {
        return query("SELECT case_no, _id, infant_no FROM preg_reg WHERE crch_id = ?", childRchId);
    }

    public void updatePregChildQR(String childRchId, String qrCode) {
        db().execSQL("UPDATE preg_reg SET c_qr_code = ? WHERE crch_id = ?", new Object[]{qrCode, childRchId});
    }

    public void updateDeleteBeneficiaryState_CH(String childRchId) {
        db().execSQL("UPDATE preg_reg SET Deleted_From_Server = '1' WHERE crch_id = ?", new Object[]{childRchId});
    }

    /** An infant PNC visit from the server (mode 12) on the child's row: visits done (ex_text1), death. */
    public void ServerChildPnc(String... fields) {
        updateRows("preg_reg", changedValues("cstate,cdeath_date", fields[22], fields[24]), "crch_id = ?", fields[13]);
        db().execSQL("UPDATE preg_reg SET ex_text1 = ? WHERE crch_id = ? AND (ex_text1 IS NULL OR CAST(ex_text1 AS INTEGER) < ?)",
                new Object[]{fields[14], fields[13], fields[14]});
    }

    public void deletePncInfantByCrchId(String childRchId) {
        db().delete("infant_pnc", "crch_id = ?", new String[]{childRchId});
    }

    /** A dose given (or cleared, with no date) in its column of the child's row (bcg0, opv1 ...). */
    public boolean Serverimmu(String childRchId, String immunisationColumn, String date, String closureReason) {
        return db().update("preg_reg", columnValues(immunisationColumn, date), "crch_id = ?", new String[]{childRchId}) > 0;
    }

    private static final String SEARCH_IMMUNISATION_COLUMNS = "asha_id,mobile_id,aefi_result,serious_reason,vaccine_name,"
            + "vaccine_batch,vaccine_exp_date,vaccine_manu,clouser_reason,death_of_death,probable_cause,infant_no,anm_id,-,"
            + "crch_id,immu_code,immu_date";

    /** A dose given, replacing the stored record of the same dose. */
    public void insertUpdateImnciRecord(String... fields) {
        if (updateRows("child_tracking", columnValues(SEARCH_IMMUNISATION_COLUMNS, (Object[]) fields), "crch_id = ? AND immu_code = ?",
                fields[14], fields[15]) == 0) {
            db().insert("child_tracking", null, columnValues(SEARCH_IMMUNISATION_COLUMNS, (Object[]) fields));
        }
    }

    public Cursor getImmuDetails() {
        return query("SELECT * FROM child_tracking ORDER BY id");
    }

    /** Doses of one child. */
    public Cursor getImmuDetails(String childRchId) {
        return query("SELECT * FROM child_tracking WHERE crch_id = ? ORDER BY id", childRchId);
    }

    /** Doses of the children in a comma-separated list of RCH ids. */
    public Cursor getFilteredImmuDetails(String childRchIds) {
        return query("SELECT * FROM child_tracking WHERE ',' || ? || ',' LIKE '%,' || crch_id || ',%' ORDER BY id", childRchIds);
    }

    /** Doses recorded with a closure reason (crch_id, immu_code, clouser_reason). */
    public ArrayList<HashMap<String, String>> getCaseCloserDetails_New_1() {
        ArrayList<HashMap<String, String>> closures = new ArrayList<>();
        Cursor c = query("SELECT crch_id, immu_code, clouser_reason FROM child_tracking"
                + " WHERE clouser_reason IS NOT NULL AND clouser_reason NOT IN ('', '0')");
        while (c.moveToNext()) {
            HashMap<String, String> closure = new HashMap<>();
            for (int i = 0; i < 3; i++) {
                closure.put(c.getColumnName(i), c.getString(i));
            }
            closures.add(closure);
        }
        c.close();
        return closures;
    }

    /** The child's case is closed (cstate 1). */
    public void childTrackingCstateUpdate(String childRchId) {
        db().execSQL("UPDATE preg_reg SET cstate = '1' WHERE crch_id = ?", new Object[]{childRchId});
    }

    public void deleteImnci(String childRchId) {
        db().delete("child_tracking", "crch_id = ?", new String[]{childRchId});
    }

    public void deleteImmunization(String childRchId, String immunisationCode) {
        db().delete("child_tracking", "crch_id = ? AND immu_code = ?", new String[]{childRchId, immunisationCode});
    }

    // ---------------------------------------------------------------- health ids from the server

    /** A health id linked on the server (mode 13). */
    public long insertHealthIdFTDData(String... fields) {
        return db().insert("health_id", null, columnValues("first_name,middle_name,HealthIdNumber,last_name,gender,mobile,"
                + "healthId,pincode,ip_address,rch_id,-Registration_no,ec_no,created_on,updated_on,name_match_score,"
                + "mobile_id,linkStatus,status,consent,name,address,dob,state_code,district_code,healthblock_code,"
                + "healthfacility_code,healthsubfacility_code,village_code", (Object[]) fields));
    }

    public void deleteAbhaDetails(String rchId) {
        db().delete("health_id", "rch_id = ?", new String[]{rchId});
    }

    // ---------------------------------------------------------------- queue rows of downloaded beneficiaries

    /** Waiting rows of the beneficiary that the server refused give way to the server's copy. */
    public void updateErrorRecordsAfterSync(String rchId) {
        db().execSQL("UPDATE pend_web_nic SET sent = 2 WHERE rch_id = ? AND sent = 0 AND message IS NOT NULL"
                + " AND trim(message) <> ''", new Object[]{rchId});
    }

    /** The beneficiary's rows count as downloaded from the server. */
    public void updateDownloadStatusPendWeb(String rchId) {
        db().execSQL("UPDATE pend_web_nic SET download_status = '1' WHERE rch_id = ?", new Object[]{rchId});
    }

    // ---------------------------------------------------------------- local search

    /** The RCH id is stored as an EC's or a pregnant woman's. */
    public Cursor searchPWRecordsByRchId(String rchId) {
        return query("SELECT rch_id FROM ecs WHERE rch_id = ? UNION SELECT mcts_id FROM preg_reg WHERE mcts_id = ?", rchId, rchId);
    }

    public Cursor searchChildRecordsByRchId(String childRchId) {
        return query("SELECT crch_id FROM preg_reg WHERE crch_id = ? UNION SELECT crch_id FROM birth_reg WHERE crch_id = ?",
                childRchId, childRchId);
    }

    public int getTotalVillageBasedECCount(String villageCode) {
        return intValue("SELECT COUNT(*) FROM ecs WHERE ? = '' OR village_code = ?", villageCode, villageCode);
    }

    public int getTotalVillageBasedPwCount(String villageCode) {
        return intValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE" + PW_ACTIVE + " AND (? = '' OR village_code = ?)",
                villageCode, villageCode);
    }

    public int getTotalVillageBasedChildCount(String villageCode) {
        return intValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND (? = '' OR village_code = ?)",
                villageCode, villageCode);
    }

    /** Records per table, for the download progress bars. */
    public int getAllECRegCount() {
        return intValue("SELECT COUNT(*) FROM ecs");
    }

    public int getAllECTrackingCount() {
        return intValue("SELECT COUNT(*) FROM ecs_tracking");
    }

    public int getAllPWRegCount() {
        return intValue("SELECT COUNT(DISTINCT _id) FROM preg_reg");
    }

    public int getAllAncCount() {
        return intValue("SELECT COUNT(*) FROM anc");
    }

    public int getAllDeliveryCount() {
        return intValue("SELECT COUNT(*) FROM delivery");
    }

    public int getAllInfantCount() {
        return intValue("SELECT COUNT(*) FROM infant_details");
    }

    public int getAllPncCount() {
        return intValue("SELECT COUNT(*) FROM mother_pnc");
    }

    public int getAllChildRegCount() {
        return intValue("SELECT COUNT(*) FROM birth_reg");
    }

    public int getAllInfantPncCount() {
        return intValue("SELECT COUNT(*) FROM infant_pnc");
    }

    public int getAllVaccinationCount() {
        return intValue("SELECT COUNT(*) FROM child_tracking");
    }

    private static final String SEARCH_EC_LIST = "SELECT " + EC_SENT + ", e.* FROM ecs e WHERE";
    private static final String SEARCH_PW_LIST = "SELECT (SELECT MIN(p.sent) FROM pend_web_nic p WHERE p.mobile_id = e._id) AS sent,"
            + " e.* FROM preg_reg e WHERE";
    private static final String SEARCH_CHILD_LIST = "SELECT " + CHILD_SENT + ", e.* FROM preg_reg e WHERE";
    private static final String SEARCH_EC_DUE = " (e.pregnant IS NULL OR e.pregnant <> 'Y')"
            + " AND (e.Deleted_From_Server IS NULL OR e.Deleted_From_Server <> '1')";
    private static final String SEARCH_PW_DUE = " e.pregnant = 'Y' AND NOT EXISTS"
            + " (SELECT 1 FROM preg_reg r WHERE r.ec_no = e.id AND r.case_no = e.case_no)";
    private static final String SEARCH_MOTHER_ROW = " (infant_no IS NULL OR infant_no = 1)";
    private static final String SEARCH_PNC_DUE = " dob IS NOT NULL AND julianday('now') - julianday(dob) <= 42"
            + " AND (mstate IS NULL OR mstate IN ('0', 'false')) AND" + SEARCH_MOTHER_ROW;
    private static final String SEARCH_CHILD_PNC_DUE = CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE
            + " AND julianday('now') - julianday(dob) <= 42";
    private static final String SEARCH_ABORTED = " NOT (miscarriage IS NULL OR miscarriage IN ('', '0', 'false'))";
    private static final String SEARCH_CHILD_DEAD = " infant_no IS NOT NULL AND NOT" + CHILD_ALIVE;
    private static final String SEARCH_CHILD_REG_DUE = CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE + " AND NOT (" + CHILD_REGISTERED + ")";
    private static final String SEARCH_CHILD_TRACKING_DUE = CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE + " AND" + CHILD_REGISTERED
            + " AND julianday('now') - julianday(dob) < 1828";

    private static final String SEARCH_BY_NAME = " ORDER BY e.name";
    private static final String SEARCH_LAST_20 = " ORDER BY e.row_id DESC LIMIT 20";

    /**
     * Rows of a list rule, in the given order; with a text, only those whose name, husband's
     * name, child's name, RCH id or mobile contains it.
     */
    private Cursor listRows(String select, String rule, String text, String order) {
        boolean ec = select.equals(SEARCH_EC_LIST);
        String sql = select + rule;
        order = ec ? order.replace("row_id", "_id") : order;
        if (text != null && text.length() > 0) {
            String like = "%" + text + "%";
            return ec ? query(sql + " AND (e.name LIKE ? OR e.hname LIKE ? OR e.rch_id LIKE ? OR e.mobile LIKE ?)" + order,
                    like, like, like, like)
                    : query(sql + " AND (e.name LIKE ? OR e.hname LIKE ? OR e.cname LIKE ? OR e.mcts_id LIKE ?"
                    + " OR e.crch_id LIKE ? OR e.mobile LIKE ?)" + order, like, like, like, like, like, like);
        }
        return query(sql + order);
    }

    public Cursor getAllEcsListCustom(String text) {
        return listRows(SEARCH_EC_LIST, SEARCH_EC_DUE, text, SEARCH_BY_NAME);
    }

    public Cursor getAllEcsListFirst20(String text) {
        return listRows(SEARCH_EC_LIST, SEARCH_EC_DUE, text, SEARCH_LAST_20);
    }

    public Cursor getAllEcReListAlpha() {
        return listRows(SEARCH_EC_LIST, FilterQuery.ecPendingForReRegistered, "", SEARCH_BY_NAME);
    }

    public Cursor getAllEcReListCustom(String text) {
        return listRows(SEARCH_EC_LIST, FilterQuery.ecPendingForReRegistered, text, SEARCH_BY_NAME);
    }

    public Cursor getAllEcReListFirst20() {
        return listRows(SEARCH_EC_LIST, FilterQuery.ecPendingForReRegistered, "", SEARCH_LAST_20);
    }

    public Cursor getAllPregListAlpha() {
        return listRows(SEARCH_EC_LIST, SEARCH_PW_DUE, "", SEARCH_BY_NAME);
    }

    public Cursor getAllPregListCustom(String text) {
        return listRows(SEARCH_EC_LIST, SEARCH_PW_DUE, text, SEARCH_BY_NAME);
    }

    public Cursor getAllPregListFirst20() {
        return listRows(SEARCH_EC_LIST, SEARCH_PW_DUE, "", SEARCH_LAST_20);
    }

    public Cursor getAllAncListAlpah() {
        return listRows(SEARCH_PW_LIST, PW_ACTIVE, "", SEARCH_BY_NAME);
    }

    public Cursor getAllAncListcustom(String text) {
        return listRows(SEARCH_PW_LIST, PW_ACTIVE, text, SEARCH_BY_NAME);
    }

    public Cursor getAllAncListFirst20() {
        return listRows(SEARCH_PW_LIST, PW_ACTIVE, "", SEARCH_LAST_20);
    }

    public Cursor getAllDeliveryListAlpha() {
        return listRows(SEARCH_PW_LIST, PW_ACTIVE + " AND " + LMP_DAYS + " > 238", "", SEARCH_BY_NAME);
    }

    public Cursor getAllDeliveryListCustom(String text) {
        return listRows(SEARCH_PW_LIST, PW_ACTIVE + " AND " + LMP_DAYS + " > 238", text, SEARCH_BY_NAME);
    }

    public Cursor getAllDeliveryListFirst20() {
        return listRows(SEARCH_PW_LIST, PW_ACTIVE + " AND " + LMP_DAYS + " > 238", "", SEARCH_LAST_20);
    }

    public Cursor getAllPncVisitListAlpha() {
        return listRows(SEARCH_PW_LIST, SEARCH_PNC_DUE, "", SEARCH_BY_NAME);
    }

    public Cursor getAllPncVisitListCustom(String text) {
        return listRows(SEARCH_PW_LIST, SEARCH_PNC_DUE, text, SEARCH_BY_NAME);
    }

    public Cursor getAllPncVisitListFirst20() {
        return listRows(SEARCH_PW_LIST, SEARCH_PNC_DUE, "", SEARCH_LAST_20);
    }

    /** Infants whose details at birth are not entered yet (as getAllInfantListAlpha), last stored first. */
    public Cursor getAllInfantList() {
        return listRows(SEARCH_CHILD_LIST, " e.dob IS NOT NULL AND e.infant_no IS NOT NULL AND e.csex IS NULL", "", " ORDER BY e.row_id DESC");
    }

    public Cursor getAllChildPncListFirst20() {
        return listRows(SEARCH_CHILD_LIST, SEARCH_CHILD_PNC_DUE, "", SEARCH_LAST_20);
    }

    public Cursor getMaternalDeathListAlpha() {
        return listRows(SEARCH_PW_LIST, SEARCH_MOTHER_DEAD + " AND" + SEARCH_MOTHER_ROW, "", SEARCH_BY_NAME);
    }

    public Cursor getMaternalDeathListCustom(String text) {
        return listRows(SEARCH_PW_LIST, SEARCH_MOTHER_DEAD + " AND" + SEARCH_MOTHER_ROW, text, SEARCH_BY_NAME);
    }

    public Cursor getMaternalDeathListFirst20() {
        return listRows(SEARCH_PW_LIST, SEARCH_MOTHER_DEAD + " AND" + SEARCH_MOTHER_ROW, "", SEARCH_LAST_20);
    }

    public Cursor getAbortionListAlpha() {
        return listRows(SEARCH_PW_LIST, SEARCH_ABORTED, "", SEARCH_BY_NAME);
    }

    public Cursor getAbortionListCustom(String text) {
        return listRows(SEARCH_PW_LIST, SEARCH_ABORTED, text, SEARCH_BY_NAME);
    }

    public Cursor getAbortionListFirst20() {
        return listRows(SEARCH_PW_LIST, SEARCH_ABORTED, "", SEARCH_LAST_20);
    }

    public Cursor getInfantDeathListAlpha() {
        return listRows(SEARCH_CHILD_LIST, SEARCH_CHILD_DEAD, "", SEARCH_BY_NAME);
    }

    public Cursor getInfantDeathListCustom(String text) {
        return listRows(SEARCH_CHILD_LIST, SEARCH_CHILD_DEAD, text, SEARCH_BY_NAME);
    }

    public Cursor getInfantDeathListFirst20() {
        return listRows(SEARCH_CHILD_LIST, SEARCH_CHILD_DEAD, "", SEARCH_LAST_20);
    }

    public Cursor getAllChildRegListFirst20() {
        return listRows(SEARCH_CHILD_LIST, SEARCH_CHILD_REG_DUE, "", SEARCH_LAST_20);
    }

    public Cursor getAllImnciListFirst20() {
        return listRows(SEARCH_CHILD_LIST, SEARCH_CHILD_TRACKING_DUE, "", SEARCH_LAST_20);
    }

    /** ECs with an RCH id, for the update from the server (alphabetical or last stored first). */
    public Cursor getAllECTableData(String text, boolean alphabetical) {
        return listRows(SEARCH_EC_LIST, " e.rch_id IS NOT NULL AND e.rch_id NOT IN ('', '0')", text, alphabetical ? SEARCH_BY_NAME : " ORDER BY e.row_id DESC");
    }

    /** Registered children, for the update from the server. */
    public Cursor getAllChildData(String text, boolean alphabetical) {
        return listRows(SEARCH_CHILD_LIST, CHILD_REGISTERED, text, alphabetical ? SEARCH_BY_NAME : " ORDER BY e.row_id DESC");
    }

    // endregion search

    // region sync

    // ---- sync status counts (SyncAll): entered, synced, pending and error rows of each service

    /** Queue urls of the services on the sync status screen; EC and delivery have two names each. */
    private static final String[] SYNC_EC = {"SetXmlEC", "SetXmlEligibleCouple_new"};
    private static final String[] SYNC_EC_TRACKING = {"SetXmlEligibleCouple_tracking_new"};
    private static final String[] SYNC_PW = {"SetXmlMother_registration_new", "SetXmlPWDirectData_Entry_New"};
    private static final String[] SYNC_PW_MEDICAL = {"SetXmlMother_medical_new"};
    private static final String[] SYNC_ANC = {"SetXmlMother_ANC_new"};
    private static final String[] SYNC_DELIVERY = {"SetXmlMother_delivery", "SetXmlMother_delivery_new"};
    private static final String[] SYNC_MOTHER_PNC = {"SetXmlMother_pnc"};
    private static final String[] SYNC_INFANT = {"SetXmlMother_infant_new"};
    private static final String[] SYNC_INFANT_PNC = {"SetXmlChildren_pnc"};
    private static final String[] SYNC_CHILD_REGISTRATION = {"SetXmlChild_registration"};
    private static final String[] SYNC_CHILD_TRACKING = {"SetXmlChildren_tracking_new", "Update_BirthDoes"};
    private static final String[] SYNC_CHILD_MEDICAL = {"SetXmlChildren_tracking_Medical"};
    private static final String[] SYNC_ABHA = {AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI};

    /** Rows entered here (rows downloaded from the server are not counted). */
    private static final String SYNC_ENTERED = "(download_status IS NULL OR download_status <> '1')";
    /** Taken by the server, or already on it (2). */
    private static final String SYNC_SYNCED = SYNC_ENTERED + " AND sent <> 0";
    private static final String SYNC_PENDING = "sent = 0";
    /**
     * Unsent rows the server refused: they carry its message. A health-id row keeps the JSON of
     * both calls in message, so it counts as an error once a call was refused (error_count).
     */
    private static final String SYNC_ERROR = "sent = 0 AND ((url <> '" + AppUtils.SetXmlUhidNationalAPI + "/"
            + AppUtils.UpdateUhidAPI + "' AND trim(ifnull(message, '')) <> '') OR (url = '"
            + AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI + "' AND error_count > 0))";

    private static String inUrls(String[] urls) {
        StringBuilder in = new StringBuilder("url IN (");
        for (int i = 0; i < urls.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
        }
        return in.append(")").toString();
    }

    private String syncCount(String[] urls, String condition) {
        return firstValue("SELECT COUNT(*) FROM pend_web_nic WHERE " + inUrls(urls) + " AND " + condition, urls);
    }

    public String getEligibleCoupleTotalCount() { return syncCount(SYNC_EC, SYNC_ENTERED); }
    public String getEligibleCoupleSyncedCount() { return syncCount(SYNC_EC, SYNC_SYNCED); }
    public String getEligibleCouplePendingCount() { return syncCount(SYNC_EC, SYNC_PENDING); }
    public String getEligibleCoupleErrorCount() { return syncCount(SYNC_EC, SYNC_ERROR); }

    public String getEligibleCoupleTrackingTotalCount() { return syncCount(SYNC_EC_TRACKING, SYNC_ENTERED); }
    public String getEligibleCoupleTrackingSyncedCount() { return syncCount(SYNC_EC_TRACKING, SYNC_SYNCED); }
    public String getEligibleCoupleTrackingPendingCount() { return syncCount(SYNC_EC_TRACKING, SYNC_PENDING); }
    public String getEligibleCoupleTrackingErrorCount() { return syncCount(SYNC_EC_TRACKING, SYNC_ERROR); }

    public String getPWTotalCount() { return syncCount(SYNC_PW, SYNC_ENTERED); }
    public String getPWSyncedCount() { return syncCount(SYNC_PW, SYNC_SYNCED); }
    public String getPWPendingCount() { return syncCount(SYNC_PW, SYNC_PENDING); }
    public String getPWErrorCount() { return syncCount(SYNC_PW, SYNC_ERROR); }

    public String getPWMedicalTotalCount() { return syncCount(SYNC_PW_MEDICAL, SYNC_ENTERED); }
    public String getPWMedicalSyncedCount() { return syncCount(SYNC_PW_MEDICAL, SYNC_SYNCED); }
    public String getPWMedicalPendingCount() { return syncCount(SYNC_PW_MEDICAL, SYNC_PENDING); }
    public String getPWMedicalErrorCount() { return syncCount(SYNC_PW_MEDICAL, SYNC_ERROR); }

    public String getAncTotalCount() { return syncCount(SYNC_ANC, SYNC_ENTERED); }
    public String getAncSyncedCount() { return syncCount(SYNC_ANC, SYNC_SYNCED); }
    public String getAncPendingCount() { return syncCount(SYNC_ANC, SYNC_PENDING); }
    public String getAncErrorCount() { return syncCount(SYNC_ANC, SYNC_ERROR); }

    public String getDeliveryTotalCount() { return syncCount(SYNC_DELIVERY, SYNC_ENTERED); }
    public String getDeliverySyncedCount() { return syncCount(SYNC_DELIVERY, SYNC_SYNCED); }
    public String getDeliveryPendingCount() { return syncCount(SYNC_DELIVERY, SYNC_PENDING); }
    public String getDeliveryErrorCount() { return syncCount(SYNC_DELIVERY, SYNC_ERROR); }

    public String getMotherPncTotalCount() { return syncCount(SYNC_MOTHER_PNC, SYNC_ENTERED); }
    public String getMotherPncSyncedCount() { return syncCount(SYNC_MOTHER_PNC, SYNC_SYNCED); }
    public String getMotherPncPendingCount() { return syncCount(SYNC_MOTHER_PNC, SYNC_PENDING); }
    public String getMotherPncErrorCount() { return syncCount(SYNC_MOTHER_PNC, SYNC_ERROR); }

    public String getInfantDetailTotalCount() { return syncCount(SYNC_INFANT, SYNC_ENTERED); }
    public String getInfantDetailSyncedCount() { return syncCount(SYNC_INFANT, SYNC_SYNCED); }
    public String getInfantDetailPendingCount() { return syncCount(SYNC_INFANT, SYNC_PENDING); }
    public String getInfantDetailErrorCount() { return syncCount(SYNC_INFANT, SYNC_ERROR); }

    public String getInfantPncTotalCount() { return syncCount(SYNC_INFANT_PNC, SYNC_ENTERED); }
    public String getInfantPncSyncedCount() { return syncCount(SYNC_INFANT_PNC, SYNC_SYNCED); }
    public String getInfantPncPendingCount() { return syncCount(SYNC_INFANT_PNC, SYNC_PENDING); }
    public String getInfantPncErrorCount() { return syncCount(SYNC_INFANT_PNC, SYNC_ERROR); }

    public String getChildRegistrationTotalCount() { return syncCount(SYNC_CHILD_REGISTRATION, SYNC_ENTERED); }
    public String getChildRegistrationSyncedCount() { return syncCount(SYNC_CHILD_REGISTRATION, SYNC_SYNCED); }
    public String getChildRegistrationPendingCount() { return syncCount(SYNC_CHILD_REGISTRATION, SYNC_PENDING); }
    public String getChildRegistrationErrorCount() { return syncCount(SYNC_CHILD_REGISTRATION, SYNC_ERROR); }

    public String getChildTrackingTotalCount() { return syncCount(SYNC_CHILD_TRACKING, SYNC_ENTERED); }
    public String getChildTrackingSyncedCount() { return syncCount(SYNC_CHILD_TRACKING, SYNC_SYNCED); }
    public String getChildTrackingPendingCount() { return syncCount(SYNC_CHILD_TRACKING, SYNC_PENDING); }
    public String getChildTrackingErrorCount() { return syncCount(SYNC_CHILD_TRACKING, SYNC_ERROR); }

    public String getChildMedicalTotalCount() { return syncCount(SYNC_CHILD_MEDICAL, SYNC_ENTERED); }
    public String getChildMedicalSyncedCount() { return syncCount(SYNC_CHILD_MEDICAL, SYNC_SYNCED); }
    public String getChildMedicalPendingCount() { return syncCount(SYNC_CHILD_MEDICAL, SYNC_PENDING); }
    public String getChildMedicalErrorCount() { return syncCount(SYNC_CHILD_MEDICAL, SYNC_ERROR); }

    public String getABHATotalCount() { return syncCount(SYNC_ABHA, SYNC_ENTERED); }
    public String getABHASyncedCount() { return syncCount(SYNC_ABHA, SYNC_SYNCED); }
    public String getABHAPendingCount() { return syncCount(SYNC_ABHA, SYNC_PENDING); }
    public String getABHAErrorCount() { return syncCount(SYNC_ABHA, SYNC_ERROR); }

    /** Every row the server refused, of all services. */
    public String getAllErrorCount() {
        return firstValue("SELECT COUNT(*) FROM pend_web_nic WHERE " + SYNC_ERROR);
    }

    public String getRecordFailedSyncCount() {
        return getAllErrorCount();
    }

    public String getECpendCount() {
        return syncCount(SYNC_EC, SYNC_PENDING);
    }

    /** Unsent rows of the child services. */
    public String getChildpendCount() {
        return firstValue("SELECT COUNT(*) FROM pend_web_nic WHERE sent = 0 AND url IN (?, ?, ?, ?, ?)",
                "SetXmlChild_registration", "SetXmlChildren_tracking_new", "Update_BirthDoes",
                "SetXmlChildren_tracking_Medical", "SetXmlChildren_pnc");
    }

    /** "Sync failed": the refused rows go to the head of the queue again. */
    public void updateFailedRecords() {
        db().execSQL("UPDATE pend_web_nic SET retry = 0 WHERE " + SYNC_ERROR);
    }

    // ---- sync lists (BeneficiarySyncPending, BeneficiarySync)

    private static final String[] SYNC_CHILD_URLS = {"SetXmlChild_registration", "SetXmlChildren_tracking_new",
            "Update_BirthDoes", "SetXmlChildren_tracking_Medical", "SetXmlChildren_pnc"};

    /**
     * The rows of one list tile: isSent "2" every entered row, "0" the unsent ones, "1" the synced
     * ones, or with isError "error" the refused ones.
     */
    private static String syncFilter(String sentStatus, String errorStatus) {
        if ("error".equalsIgnoreCase(errorStatus)) {
            return SYNC_ERROR;
        }
        if ("0".equals(sentStatus)) {
            return SYNC_PENDING;
        }
        if ("1".equals(sentStatus)) {
            return SYNC_SYNCED;
        }
        return SYNC_ENTERED;
    }

    /**
     * Queue rows of the mothers' services with the woman's details: the EC (ecs, by ec_no) and,
     * for pregnancy rows, the pregnancy (preg_reg, by _id) as the pw_ columns. _id is the row id.
     */
    private Cursor motherSyncList(String search, String condition, String... urls) {
        String sql = "SELECT p.id AS _id, p.mobile_id, p.url, p.sent, p.message, p.case_no, p.download_status, p.rch_id,"
                + " e.name, e.hname, e.mobile, ifnull(r.age, e.age) AS age, r.name AS pw_name, r.hname AS pw_hname,"
                + " r.mcts_id AS pw_rchID, r.mobile AS pw_mobile FROM pend_web_nic p"
                + " LEFT JOIN preg_reg r ON r.row_id = (SELECT min(row_id) FROM preg_reg WHERE _id = p.mobile_id)"
                + " LEFT JOIN ecs e ON e._id = (SELECT min(_id) FROM ecs WHERE ec_no = p.mobile_id OR ec_no = r.ec_no)"
                + " WHERE " + condition + " AND "
                + (urls.length > 0 ? "p." + inUrls(urls) : "p.url NOT IN ('" + android.text.TextUtils.join("', '", SYNC_CHILD_URLS) + "')")
                + " AND (ifnull(r.name, e.name) LIKE ? OR p.rch_id LIKE ?) ORDER BY p.id";
        String[] args = new String[urls.length + 2];
        System.arraycopy(urls, 0, args, 0, urls.length);
        args[urls.length] = "%" + search + "%";
        args[urls.length + 1] = "%" + search + "%";
        return query(sql, args);
    }

    /** Every mother's queue row matching the search. */
    public Cursor getConDataSearch(String search) {
        return motherSyncList(search, SYNC_ENTERED);
    }

    public Cursor getConDataSearchPW(String search, String sentStatus, String errorStatus) {
        return motherSyncList(search, syncFilter(sentStatus, errorStatus), SYNC_PW);
    }

    public Cursor getConDataSearchNew(String search, String sentStatus, String errorStatus, String url) {
        return motherSyncList(search, syncFilter(sentStatus, errorStatus), url);
    }

    public Cursor getConDataSearchNewECAndDelivery(String search, String sentStatus, String errorStatus, String url1, String url2) {
        return motherSyncList(search, syncFilter(sentStatus, errorStatus), url1, url2);
    }

    /**
     * Queue rows of the child services with the child's details: the child's row of preg_reg (its
     * key _id || infant_no is the rows' mobile_id, child_mcts here) or its birth register row.
     */
    private Cursor childSyncList(String search, String condition, String... urls) {
        String sql = "SELECT p.id AS _id, p.url, p.sent, p.message, p.download_status, p.case_no,"
                + " ifnull(r.cname, b.name) AS cname, ifnull(r.cname, b.name) AS name,"
                + " ifnull(nullif(r.crch_id, ''), p.rch_id) AS crch_id, ifnull(r.mobile, b.mobile) AS mobile, r.age,"
                + " p.mobile_id AS child_mcts, r.ec_no FROM pend_web_nic p"
                + " LEFT JOIN preg_reg r ON r.row_id = (SELECT min(row_id) FROM preg_reg WHERE _id || infant_no = p.mobile_id)"
                + " LEFT JOIN birth_reg b ON b.id = (SELECT min(id) FROM birth_reg WHERE mobile_id = p.mobile_id)"
                + " WHERE " + condition + " AND p." + inUrls(urls)
                + " AND (ifnull(r.cname, b.name) LIKE ? OR p.rch_id LIKE ?) ORDER BY p.id";
        String[] args = new String[urls.length + 2];
        System.arraycopy(urls, 0, args, 0, urls.length);
        args[urls.length] = "%" + search + "%";
        args[urls.length + 1] = "%" + search + "%";
        return query(sql, args);
    }

    public Cursor getFullChildListSearch(String search) {
        return childSyncList(search, SYNC_ENTERED, SYNC_CHILD_URLS);
    }

    public Cursor getFullChildListSearchChildRegistration(String search, String sentStatus, String errorStatus) {
        return childSyncList(search, syncFilter(sentStatus, errorStatus), SYNC_CHILD_REGISTRATION);
    }

    public Cursor getFullChildListSearchNew(String search, String sentStatus, String errorStatus, String url) {
        return childSyncList(search, syncFilter(sentStatus, errorStatus), url);
    }

    /** The queue rows of one mother: by her mobile id, or by her RCH id once she has one. */
    public Cursor getSinglePW(String mobileId, String rchId) {
        return query("SELECT id AS _id, * FROM pend_web_nic WHERE url NOT IN ('" + android.text.TextUtils.join("', '", SYNC_CHILD_URLS)
                + "') AND (mobile_id = ? OR (length(?) = 12 AND rch_id = ?)) ORDER BY id", mobileId, rchId, rchId);
    }

    /** The queue rows of one child: by its mobile id (mother's _id + infant_no) or its RCH id. */
    public Cursor getSingleChild(String mobileId, String rchId, String ecNo) {
        return query("SELECT id AS _id, * FROM pend_web_nic WHERE " + inUrls(SYNC_CHILD_URLS)
                + " AND (mobile_id = ? OR (length(?) = 12 AND rch_id = ?)) ORDER BY id",
                "SetXmlChild_registration", "SetXmlChildren_tracking_new", "Update_BirthDoes",
                "SetXmlChildren_tracking_Medical", "SetXmlChildren_pnc", mobileId, rchId, rchId);
    }

    /** The refused rows of one beneficiary, of one service or (serviceName "") of all. */
    public Cursor getFailedRecordForRetry(String mobileId, String serviceName) {
        return query("SELECT * FROM pend_web_nic WHERE mobile_id = ? AND " + SYNC_ERROR
                + " AND (? = '' OR url = ?) ORDER BY retry, id", mobileId, serviceName, serviceName);
    }

    /** How often the beneficiary's refused rows were tried (the most tried row). */
    public int getRetryCount(String mobileId) {
        return Integer.parseInt(firstValue("SELECT max(retry) FROM pend_web_nic WHERE mobile_id = ? AND " + SYNC_ERROR, mobileId));
    }

    /** When the beneficiary's rows were last tried, newest first. */
    public String[] getLastSyncDate(String mobileId) {
        Cursor c = query("SELECT sync_date FROM pend_web_nic WHERE mobile_id = ? AND sync_date IS NOT NULL ORDER BY id DESC", mobileId);
        String[] dates = new String[c.getCount()];
        for (int i = 0; c.moveToNext(); i++) {
            dates[i] = c.getString(0);
        }
        c.close();
        return dates;
    }

    /** A row tried again by hand was refused: it keeps the server's message and counts the try. */
    public void setErrorSync(String id, String message) {
        db().execSQL("UPDATE pend_web_nic SET message = ?, error_count = error_count + 1 WHERE id = ?", new Object[]{message, id});
    }

    // ---- location masters (WSmaster_*) and the immunisation master

    public void deleteMasterBlock() {
        db().delete("master_block", null, null);
    }

    public long InsertMasterBlock(String blockCode, String name, String districtCode, String talukaCode, String mddsCode) {
        ContentValues values = new ContentValues();
        values.put("block_code", blockCode);
        values.put("name_e", name);
        values.put("district_code", districtCode);
        values.put("taluka_code", talukaCode);
        values.put("mdds_code", mddsCode);
        return db().insert("master_block", null, values);
    }

    public void deleteMasterFacility() {
        db().delete("master_facility", null, null);
    }

    public long InsertMasterFacility(String facilityCode, String name, String districtCode, String talukaCode,
                                     String blockCode, String facilityType) {
        ContentValues values = new ContentValues();
        values.put("pid", facilityCode);
        values.put("name_e", name);
        values.put("district_code", districtCode);
        values.put("taluka_code", talukaCode);
        values.put("block_code", blockCode);
        values.put("facility_type", facilityType);
        return db().insert("master_facility", null, values);
    }

    public void deleteMasterSubcenter() {
        db().delete("master_subcenter", null, null);
    }

    public long InsertMasterSubcenter(String subcenterCode, String name, String facilityCode, String talukaCode,
                                      String districtCode) {
        ContentValues values = new ContentValues();
        values.put("sid", subcenterCode);
        values.put("name_e", name);
        values.put("pid", facilityCode);
        values.put("taluka_code", talukaCode);
        values.put("district_code", districtCode);
        return db().insert("master_subcenter", null, values);
    }

    public void deleteMasterVillage() {
        db().delete("master_village", null, null);
    }

    public long InsertMasterVillage(String districtCode, String talukaCode, String facilityCode, String subcenterCode,
                                    String villageCode, String name) {
        ContentValues values = new ContentValues();
        values.put("district_code", districtCode);
        values.put("taluka_code", talukaCode);
        values.put("pid", facilityCode);
        values.put("sid", subcenterCode);
        values.put("vcode", villageCode);
        values.put("name_e", name);
        return db().insert("master_village", null, values);
    }

    /**
     * The ANM's sub-centres (village_dets) with their facility: sub-centre code -> facility code,
     * the pairs the village master is asked for.
     */
    public java.util.Map<String, String> getAllSubcentersCodeList() {
        java.util.Map<String, String> codes = new java.util.LinkedHashMap<>();
        Cursor c = query("SELECT DISTINCT sub_center_code, HealthFacilty_Code FROM village_dets"
                + " WHERE sub_center_code IS NOT NULL AND sub_center_code NOT IN ('', '0')");
        while (c.moveToNext()) {
            codes.put(c.getString(0), c.getString(1));
        }
        c.close();
        return codes;
    }

    /** The facilities of the ANM's villages, the ones the sub-centre master is asked for. */
    public List<String> getAllHealthFacilityCodeList() {
        List<String> codes = new ArrayList<>();
        Cursor c = query("SELECT DISTINCT HealthFacilty_Code FROM village_dets"
                + " WHERE HealthFacilty_Code IS NOT NULL AND HealthFacilty_Code NOT IN ('', '0')");
        while (c.moveToNext()) {
            codes.add(c.getString(0));
        }
        c.close();
        return codes;
    }

    public void deleteImmuMasterData() {
        db().delete("immu_master", null, null);
    }

    public long insertImmuMasterData(int immuCode, String immuName, int immuOrder, int flag) {
        ContentValues values = new ContentValues();
        values.put("ImmuCode", immuCode);
        values.put("ImmuName", immuName);
        values.put("ImmuOrder", immuOrder);
        values.put("Flag", flag);
        return db().insert("immu_master", null, values);
    }

    // ---- deleting a beneficiary's refused record (BeneficiarySync, "Delete failed records")

    /**
     * Drops the beneficiary's unsent queue rows of the given services: rows of mobileId and,
     * when caseNo is not null, of that case only.
     */
    private void deleteUnsentRows(String mobileId, Integer caseNo, String... urls) {
        String[] args = new String[urls.length + (caseNo == null ? 1 : 2)];
        System.arraycopy(urls, 0, args, 0, urls.length);
        args[urls.length] = mobileId;
        if (caseNo != null) {
            args[urls.length + 1] = String.valueOf(caseNo);
        }
        db().delete("pend_web_nic", "sent = 0 AND " + inUrls(urls) + " AND mobile_id = ?"
                + (caseNo == null ? "" : " AND case_no = ?"), args);
    }

    /** Deletes the rows of table whose keyColumn is key and, when caseNo is not null, of that case. */
    private void deleteRecord(String table, String keyColumn, String key, Integer caseNo) {
        if (caseNo == null) {
            db().delete(table, keyColumn + " = ?", new String[]{key});
        } else {
            db().delete(table, keyColumn + " = ? AND case_no = ?", new String[]{key, String.valueOf(caseNo)});
        }
    }

    public void DeleteECRecord(String mobileId) {
        deleteRecord("ecs", "ec_no", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_EC);
    }

    public void DeleteECRecord_new(String mobileId, int caseNo) {
        deleteRecord("ecs", "ec_no", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_EC);
    }

    /** The EC's tracking visits, found by its ec_no, RCH id or ecs id. */
    public void DeleteECTrackingRecord(String ecNo, String rchId, String ecsId) {
        db().delete("ecs_tracking", "ec_no = ? OR rch_id = ? OR ecs_id = ?", new String[]{ecNo, rchId, ecsId});
        deleteUnsentRows(ecNo, null, SYNC_EC_TRACKING);
    }

    public void DeleteECTrackingRecord_new(String ecNo, String rchId, String ecsId, int caseNo) {
        db().delete("ecs_tracking", "(ec_no = ? OR rch_id = ? OR ecs_id = ?) AND case_no = ?",
                new String[]{ecNo, rchId, ecsId, String.valueOf(caseNo)});
        deleteUnsentRows(ecNo, caseNo, SYNC_EC_TRACKING);
    }

    /** The pregnancy registration and its medical details. */
    public void DeletePWRecord(String mobileId) {
        deleteRecord("preg_reg", "_id", mobileId, null);
        deleteRecord("pw_registration", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, "SetXmlMother_registration_new", "SetXmlPWDirectData_Entry_New", "SetXmlMother_medical_new");
    }

    public void DeletePWRecord_new(String mobileId, int caseNo) {
        deleteRecord("preg_reg", "_id", mobileId, caseNo);
        deleteRecord("pw_registration", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, caseNo, "SetXmlMother_registration_new", "SetXmlPWDirectData_Entry_New", "SetXmlMother_medical_new");
    }

    public void DeleteANCRecord(String mobileId) {
        deleteRecord("anc", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_ANC);
    }

    public void DeleteANCRecord_new(String mobileId, int caseNo) {
        deleteRecord("anc", "mobile_id", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_ANC);
    }

    public void DeleteMotherPNCRecord(String mobileId) {
        deleteRecord("mother_pnc", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_MOTHER_PNC);
    }

    public void DeleteMotherPNCRecord_new(String mobileId, int caseNo) {
        deleteRecord("mother_pnc", "mobile_id", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_MOTHER_PNC);
    }

    public void DeleteDeliveryRecord(String mobileId) {
        deleteRecord("delivery", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_DELIVERY);
    }

    public void DeleteDeliveryRecord_new(String mobileId, int caseNo) {
        deleteRecord("delivery", "mobile_id", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_DELIVERY);
    }

    /** The infant's details at birth; mobileId is the child's key (mother's _id + infant_no). */
    public void DeleteInfantRecord(String mobileId) {
        deleteRecord("infant_details", "mobile_id || infant_no", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_INFANT);
    }

    public void DeleteInfantRecord_new(String mobileId, int caseNo) {
        deleteRecord("infant_details", "mobile_id || infant_no", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_INFANT);
    }

    /** The infant PNC visits of a mother's children; beneficiaryId is the mother's _id. */
    public void DeleteInfantPNCRecord(String beneficiaryId) {
        deleteRecord("infant_pnc", "mobile_id", beneficiaryId, null);
        db().delete("pend_web_nic", "sent = 0 AND url = ? AND mobile_id LIKE ?", new String[]{"SetXmlChildren_pnc", beneficiaryId + "%"});
    }

    public void DeleteInfantPNCRecord_new(String beneficiaryId, int caseNo) {
        deleteRecord("infant_pnc", "mobile_id", beneficiaryId, caseNo);
        db().delete("pend_web_nic", "sent = 0 AND url = ? AND mobile_id LIKE ? AND case_no = ?",
                new String[]{"SetXmlChildren_pnc", beneficiaryId + "%", String.valueOf(caseNo)});
    }

    public void DeleteChildRecord(String mobileId) {
        deleteRecord("birth_reg", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_CHILD_REGISTRATION);
    }

    public void DeleteChildRecord_new(String mobileId, int caseNo) {
        deleteRecord("birth_reg", "mobile_id", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_CHILD_REGISTRATION);
    }

    public void DeleteChildTrackingRecord(String mobileId) {
        deleteRecord("child_tracking", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_CHILD_TRACKING);
    }

    public void DeleteChildTrackingRecord_new(String mobileId, int caseNo) {
        deleteRecord("child_tracking", "mobile_id", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_CHILD_TRACKING);
    }

    public void DeleteChildTrackingMedicalRecord(String mobileId) {
        deleteRecord("child_medical", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_CHILD_MEDICAL);
    }

    public void DeleteChildTrackingMedicalRecord_new(String mobileId, int caseNo) {
        deleteRecord("child_medical", "mobile_id", mobileId, caseNo);
        deleteUnsentRows(mobileId, caseNo, SYNC_CHILD_MEDICAL);
    }

    /** The health id entered for the beneficiary and its unsent upload. */
    public void DeleteABHARecord(String mobileId) {
        deleteRecord("health_id", "mobile_id", mobileId, null);
        deleteUnsentRows(mobileId, null, SYNC_ABHA);
    }

    // ---- re-download of one beneficiary (BeneficiarySync)

    /** The child's infant PNC visits, before the server's are stored again. */
    public void deletePncInfant(String childRchId) {
        db().delete("infant_pnc", "crch_id = ?", new String[]{childRchId});
    }

    /** Whether the mother already has the ANC visit of this type. */
    public boolean ismotherancvisitexist(String mobileId, String ancType) {
        return Integer.parseInt(firstValue("SELECT COUNT(*) FROM anc WHERE mobile_id = ? AND anc_type = ?", mobileId, ancType)) > 0;
    }

    // endregion sync

    // region healthid

    // ---------------------------------------------------------------- health id (ABHA)

    /** The ANM's state code (asha_dets_nic). */
    public String getStateCode() {
        return firstValue("SELECT State_Code FROM asha_dets_nic");
    }

    /** One call to the health id API, logged for the RCH service (sent later as SetXmlUHID_Log). */
    public long insertNdhmServiceLog(int webServiceId, int stateCode, String registrationNo, String preRegistrationId,
                                     String healthId, String healthIdNumber, String wsCallDateTime, int responseCode,
                                     String responseTime, String request, String response, int createdBy,
                                     String createdOn, String ipAddress, String xforwardIp, String createdExisting,
                                     String aadhaarExisting, String tokenId, int appId, int retry, int sent,
                                     String message, String remarks, String mobileId, String aadharDemoAuth) {
        return insertAbhaLog(String.valueOf(webServiceId), String.valueOf(stateCode), registrationNo, preRegistrationId,
                healthIdNumber, wsCallDateTime, String.valueOf(responseCode), responseTime, request, response,
                String.valueOf(createdBy), ipAddress, xforwardIp, createdExisting, aadhaarExisting, tokenId, aadharDemoAuth);
    }

    /** The same log row, every value given as text. */
    public long insertABHALogsResonse(String webServiceId, String stateCode, String registrationNo, String preRegistrationId,
                                      String healthId, String healthIdNumber, String wsCallDateTime, String responseCode,
                                      String responseTime, String request, String response, String createdBy,
                                      String ipAddress, String xforwardIp, String createdExisting, String aadhaarExisting,
                                      String tokenId, String appId, String sent, String aadharDemoAuth) {
        return insertAbhaLog(webServiceId, stateCode, registrationNo, preRegistrationId, healthIdNumber, wsCallDateTime,
                responseCode, responseTime, request, response, createdBy, ipAddress, xforwardIp, createdExisting,
                aadhaarExisting, tokenId, aadharDemoAuth);
    }

    private long insertAbhaLog(String webServiceId, String stateCode, String registrationNo, String preRegistrationId,
                               String healthIdNumber, String wsCallDateTime, String responseCode, String responseTime,
                               String request, String response, String createdBy, String ipAddress, String xforwardIp,
                               String createdExisting, String aadhaarExisting, String tokenId, String aadharDemoAuth) {
        ContentValues values = new ContentValues();
        values.put("WebService_Id", webServiceId);
        values.put("State_Code", stateCode);
        values.put("Registration_No", registrationNo);
        values.put("Pre_Registration_ID", preRegistrationId);
        values.put("HealthIdNumber", healthIdNumber);
        values.put("WS_Call_Datetime", wsCallDateTime);
        values.put("WS_Call_ResponseCode", responseCode);
        values.put("WS_Response_time_ms", responseTime);
        values.put("WS_Request_Message", request);
        values.put("WS_Response_Message", response);
        values.put("Created_By", createdBy);
        values.put("IP_address", ipAddress);
        values.put("Xforward_IP", xforwardIp);
        values.put("Created_Existing", createdExisting);
        values.put("Aadhaar_Existing", aadhaarExisting);
        values.put("Token_ID", tokenId);
        values.put("aadhar_demo_auth", aadharDemoAuth);
        return db().insert("ABHA_Logs", null, values);
    }

    /** Whether the Aadhaar of a linked ABHA was already known (1) or the ABHA is new (0), for SetXmlUHID_Aadhar_Exists. */
    public long insertDataInNDHM_Aadhar_Exists(String stateCode, String districtCode, String registrationNo,
                                               String healthIdNumber, int aadharExisting, String createdOn, String ipAddress,
                                               int createdBy, String healthBlockCode, String talukaCode,
                                               String healthFacilityCode, String healthSubFacilityCode, String villageCode,
                                               String aadharDemoAuth) {
        ContentValues values = new ContentValues();
        values.put("State_Code", stateCode);
        values.put("District_code", districtCode);
        values.put("Registration_No", registrationNo);
        values.put("HealthIdNumber", healthIdNumber);
        values.put("Aadhar_Existing", String.valueOf(aadharExisting));
        values.put("Created_On", createdOn);
        values.put("IP_Address", ipAddress);
        values.put("HealthBlock_Code", healthBlockCode);
        values.put("Taluka_Code", talukaCode);
        values.put("HealthFacility_Code", healthFacilityCode);
        values.put("HealthSubFacility_Code", healthSubFacilityCode);
        values.put("Village_Code", villageCode);
        values.put("aadhar_demo_auth", aadharDemoAuth);
        return db().insert("NDHM_Aadhar_Exists", null, values);
    }

    /**
     * The ABHA linked with a beneficiary (mobileId: EC, PW or child mobile id). Exactly one of the
     * three answers is given: the Aadhaar OTP one, the profile one or the demographic one.
     */
    public long insertHealthIdData(ResponseHealthIdWithAadhaar otpAnswer, ResponseLinkProfile profile,
                                   DemoAuthResponseWithAadhaar demoAnswer, String rchId, String ecNo, boolean consent,
                                   String createdOn, String updatedOn, double nameMatchScore, String mobileId,
                                   String linkStatus, String status, String healthId, String healthIdNumber, String name,
                                   String address, String dob, String ipAddress, String stateCode, String districtCode,
                                   String healthBlockCode, String healthFacilityCode, String healthSubFacilityCode,
                                   String villageCode, String aadharDemoAuth) {
        ContentValues values = new ContentValues();
        if (otpAnswer != null) {
            abhaHolder(values, otpAnswer.getFirstName(), otpAnswer.getMiddleName(), otpAnswer.getLastName(),
                    otpAnswer.getGender(), otpAnswer.getMobile(), otpAnswer.getPincode(), otpAnswer.isNewl());
        } else if (profile != null) {
            abhaHolder(values, profile.getFirstName(), profile.getMiddleName(), profile.getLastName(),
                    profile.getGender(), profile.getMobile(), profile.getPincode(), profile.isNewId());
        } else if (demoAnswer != null) {
            abhaHolder(values, demoAnswer.getFirstName(), demoAnswer.getMiddleName(), demoAnswer.getLastName(),
                    demoAnswer.getGender(), demoAnswer.getMobile(), demoAnswer.getPincode(), demoAnswer.isNewl());
        }
        values.put("mobile_id", mobileId);
        values.put("ec_no", ecNo);
        values.put("rch_id", rchId);
        values.put("HealthIdNumber", healthIdNumber);
        values.put("healthId", healthId);
        values.put("name", name);
        values.put("address", address);
        values.put("dob", dob);
        values.put("name_match_score", String.valueOf((int) nameMatchScore));
        values.put("consent", consent ? "1" : "0");
        values.put("ip_address", ipAddress);
        values.put("state_code", stateCode);
        values.put("district_code", districtCode);
        values.put("healthblock_code", healthBlockCode);
        values.put("healthfacility_code", healthFacilityCode);
        values.put("healthsubfacility_code", healthSubFacilityCode);
        values.put("village_code", villageCode);
        values.put("linkStatus", linkStatus);
        values.put("status", status);
        values.put("created_on", createdOn);
        values.put("updated_on", updatedOn);
        return db().insert("health_id", null, values);
    }

    private static void abhaHolder(ContentValues values, String firstName, String middleName, String lastName,
                                   String gender, String mobile, String pincode, boolean isNew) {
        values.put("first_name", firstName);
        values.put("middle_name", middleName);
        values.put("last_name", lastName);
        values.put("gender", gender);
        values.put("mobile", mobile);
        values.put("pincode", pincode);
        values.put("is_new", isNew ? "1" : "0");
    }

    /** Whether an ABHA number (or, when the number is empty, an ABHA address) is already linked here. */
    public boolean getCountNdhmRecordByHealthIdNumber(String healthIdNumber, String healthId) {
        return !"0".equals(firstValue("SELECT COUNT(*) FROM health_id WHERE (? <> '' AND HealthIdNumber = ?)"
                + " OR (? <> '' AND healthId = ?)", healthIdNumber, healthIdNumber, healthId, healthId));
    }

    /** Removes the link of the ABHA number with its beneficiary. */
    public void unlinkHealthId(String healthIdNumber) {
        db().delete("health_id", "HealthIdNumber = ?", new String[]{healthIdNumber});
    }

    /** The woman of the RCH id takes the name, age, date of birth and (when given) mobile and address of her ABHA. */
    public void updateEcsTableData(String rchId, String name, long age, String mobile, String address, String dob) {
        db().execSQL("UPDATE ecs SET name = ?, age = ?, Wife_DOB = ?, mobile = COALESCE(NULLIF(?, ''), mobile),"
                + " address = COALESCE(NULLIF(?, ''), address) WHERE rch_id = ?",
                new Object[]{name, String.valueOf(age), dob, mobile, address, rchId});
    }

    public void updatePwPregRegTableData(String rchId, String name, long age, String dob) {
        db().execSQL("UPDATE preg_reg SET name = ?, age = ? WHERE mcts_id = ?", new Object[]{name, String.valueOf(age), rchId});
        db().execSQL("UPDATE pw_registration SET name = ?, age = ?, dob = ? WHERE rch_id = ?",
                new Object[]{name, String.valueOf(age), dob, rchId});
    }

    /** Date of birth (yyyy-MM-dd) of the woman or, for a child's RCH id, of the child; "" when unknown. */
    public String getMotherDob(String rchId) {
        String dob = firstValue("SELECT COALESCE((SELECT Wife_DOB FROM ecs WHERE rch_id = ? AND Wife_DOB <> ''),"
                + " (SELECT dob FROM pw_registration WHERE rch_id = ? AND dob <> ''),"
                + " (SELECT dob FROM preg_reg WHERE crch_id = ? AND dob <> ''), '')", rchId, rchId, rchId);
        return "0".equals(dob) ? "" : dob;
    }

    /** Registration (survey) date of the EC of the RCH id, "" when unknown. */
    public String getEcRegistrationDate(String rchId) {
        String date = firstValue("SELECT COALESCE((SELECT survey_date FROM ecs WHERE rch_id = ?), '')", rchId);
        return "0".equals(date) ? "" : date;
    }

    private static final String EC_NOT_DELETED = " (e.Deleted_From_Server IS NULL OR e.Deleted_From_Server <> '1')";
    /** The newest health id row of the beneficiary whose mobile id is given. */
    private static final String HEALTH_ID_OF = "h.id = (SELECT MAX(id) FROM health_id WHERE mobile_id = ";
    private static final String LINK_COLUMNS = " h.healthId AS health_id, h.HealthIdNumber AS healthIdNum,"
            + " CASE WHEN h.status = 'Success' THEN '1' ELSE h.linkStatus END AS linkStatus, h.linkMessage";

    private static String[] likeArgs(String search, int count) {
        String[] args = new String[count];
        Arrays.fill(args, "%" + search + "%");
        return args;
    }

    /** Eligible couples with their ABHA link, by name; the search matches name, RCH id or mobile. */
    public Cursor getAllECHealthIdTableData(String search, boolean showClosed) {
        return query("SELECT e.ec_no AS _id, e.id, e.name, e.hname, e.mobile, e.rch_id, e.survey_date AS reg_date,"
                + " e.age, e.address, e.ec_no AS mobile_id," + LINK_COLUMNS
                + " FROM ecs e LEFT JOIN health_id h ON " + HEALTH_ID_OF + "e.ec_no)"
                + " WHERE (? OR" + EC_NOT_DELETED + ") AND (e.name LIKE ? OR e.rch_id LIKE ? OR e.mobile LIKE ?)"
                + " ORDER BY e.name", showClosed ? "1" : "0", "%" + search + "%", "%" + search + "%", "%" + search + "%");
    }

    private static final String CHILD_ID = "p._id || p.infant_no";

    /** Live children with their ABHA link, by name; the search matches child or mother name or RCH ids. */
    public Cursor getAllChildDataHI(String search, boolean showClosed) {
        return query("SELECT " + CHILD_ID + " AS _id, p.name, p.dob, p.infant_no, p.mobile, p.mcts_id, p.crch_id,"
                + " p.c_qr_code, p.cname, p.csex, p.address, " + CHILD_ID + " AS mobile_id," + LINK_COLUMNS
                + " FROM (SELECT * FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND (? OR" + CHILD_ALIVE + ")"
                + " AND (cname LIKE ? OR name LIKE ? OR crch_id LIKE ? OR mcts_id LIKE ?)) p"
                + " LEFT JOIN health_id h ON " + HEALTH_ID_OF + CHILD_ID + ") ORDER BY p.cname",
                showClosed ? "1" : "0", "%" + search + "%", "%" + search + "%", "%" + search + "%", "%" + search + "%");
    }

    /** Women registered (every EC). */
    public String getTotalMotherBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM ecs");
    }

    /** Women not deleted on the server. */
    public String getTotalActiveMotherBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM ecs e WHERE" + EC_NOT_DELETED);
    }

    /** Women whose ABHA is linked. */
    public String getTotalMappedMotherHealthIdCount() {
        return firstValue("SELECT COUNT(*) FROM ecs e WHERE EXISTS (SELECT 1 FROM health_id h WHERE h.mobile_id = e.ec_no)");
    }

    /** Children whose details at birth were entered. */
    public String getTotalChildBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE);
    }

    public String getTotalActiveChildBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE);
    }

    public String getTotalMappedChildHealthIdCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg p WHERE" + CHILD_DETAILS_DONE
                + " AND EXISTS (SELECT 1 FROM health_id h WHERE h.mobile_id = " + CHILD_ID + ")");
    }

    // ---------------------------------------------------------------- QR cards

    /** Number of mothers or children that already carry the QR code. */
    public int getpwqrcode(String qrCode) {
        return Integer.parseInt(firstValue("SELECT COUNT(*) FROM preg_reg WHERE qr_code = ? OR c_qr_code = ?", qrCode, qrCode));
    }

    /** The server took the QR card of the RCH id: section 1 a mother, otherwise a child. */
    public void UpdateQRCode(String rchId, String qrCode, int section) {
        if (section == 1) {
            updateMotherQRCode(rchId, qrCode);
        } else {
            updateChildQRCode(rchId, qrCode);
        }
    }

    /** The server released the QR card of the RCH id. */
    public void DeLinkQRCode(String rchId, int section) {
        UpdateQRCode(rchId, "", section);
    }

    public void updateMotherQRCode(String rchId, String qrCode) {
        db().execSQL("UPDATE preg_reg SET qr_code = ? WHERE mcts_id = ?", new Object[]{qrCode, rchId});
        db().execSQL("UPDATE ecs SET qr_code = ? WHERE rch_id = ?", new Object[]{qrCode, rchId});
    }

    public void updateChildQRCode(String rchId, String qrCode) {
        db().execSQL("UPDATE preg_reg SET c_qr_code = ? WHERE crch_id = ?", new Object[]{qrCode, rchId});
    }

    private static final String PW_FIRST_ROW = " row_id IN (SELECT MIN(row_id) FROM preg_reg GROUP BY _id)"
            + " AND (Deleted_From_Server IS NULL OR Deleted_From_Server <> '1')";

    /** Mothers (one row each), by name; the search matches name, RCH id or mobile. */
    public Cursor getAllPWTableData(String search, boolean showClosed) {
        return query("SELECT * FROM preg_reg WHERE" + PW_FIRST_ROW + " AND (name LIKE ? OR mcts_id LIKE ? OR mobile LIKE ?)"
                + " ORDER BY name", likeArgs(search, 3));
    }

    public Cursor getAllPWQRCodeTableData(String search, boolean showClosed) {
        return getAllPWTableData(search, showClosed);
    }

    /** Children for the QR cards: the search region's getAllChildData (registered children). */
    public Cursor getAllChildDataQRCode(String search, boolean showClosed) {
        return getAllChildData(search, showClosed);
    }

    public String getTotalQRCodeMotherBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + PW_FIRST_ROW);
    }

    public String getTotalActiveMotherQRCodeBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + PW_FIRST_ROW + " AND" + PW_ACTIVE);
    }

    public String getTotalMappedMotherQRCodeBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + PW_FIRST_ROW + " AND qr_code <> ''");
    }

    public String getTotalMappedMotherBeneficiaryCount() {
        return getTotalMappedMotherQRCodeBeneficiaryCount();
    }

    public String getTotalChildQRCodeBeneficiaryCount() {
        return getTotalChildBeneficiaryCount();
    }

    public String getTotalActiveChildQRCodeBeneficiaryCount() {
        return getTotalActiveChildBeneficiaryCount();
    }

    public String getTotalMappedChildQRCodeBeneficiaryCount() {
        return firstValue("SELECT COUNT(*) FROM preg_reg WHERE" + CHILD_DETAILS_DONE + " AND c_qr_code <> ''");
    }

    public String getTotalMappedChildBeneficiaryCount() {
        return getTotalMappedChildQRCodeBeneficiaryCount();
    }

    // endregion healthid

    // region workplan

    // ------------------------------------------------ work plan for a date (cdate, yyyy-MM-dd)

    /** preg_reg rows with wp_day, the julian day of the work-plan date (the one ? argument). */
    private static final String WP_ROWS = "SELECT *, CASE WHEN dob IS NULL THEN mcts_id ELSE crch_id END AS rch_id,"
            + " wp_day - julianday(dob) AS day FROM (SELECT *, julianday(?) AS wp_day FROM preg_reg) WHERE ";
    /** Age of the child in days on the work-plan date. */
    private static final String WP_AGE = "(wp_day - julianday(dob))";
    /** A live child under seven on the work-plan date. */
    private static final String WP_CHILD = CHILD_DETAILS_DONE + " AND" + CHILD_ALIVE + " AND " + WP_AGE + " < 2555 AND ";

    /** ANC n is due when the days since lmp are in its window on the date and ANC n is not recorded. */
    private static String wpAnc(int period, int fromDays, int toDays) {
        return "(" + PW_ACTIVE + " AND wp_day - julianday(lmp) > " + fromDays + " AND wp_day - julianday(lmp) <= " + toDays
                + " AND NOT EXISTS (SELECT 1 FROM anc a WHERE a.mobile_id = _id AND a.anc_period = '" + period + "'))";
    }

    /** A dose not given to a child older than minDays on the date. */
    private static String wpDose(String dose, int minDays) {
        return "(" + WP_CHILD + dose + " IS NULL AND " + WP_AGE + " > " + minDays + ")";
    }

    /** A dose not given, due more than gapDays after the previous dose of its series. */
    private static String wpNextDose(String dose, String previous, int gapDays) {
        return "(" + WP_CHILD + dose + " IS NULL AND " + previous + " IS NOT NULL AND wp_day - julianday(" + previous + ") > " + gapDays + ")";
    }

    private static final String WP_ANC1 = wpAnc(1, 35, 84), WP_ANC2 = wpAnc(2, 84, 182),
            WP_ANC3 = wpAnc(3, 182, 238), WP_ANC4 = wpAnc(4, 238, 280);
    private static final String WP_ANC = "(" + WP_ANC1 + " OR " + WP_ANC2 + " OR " + WP_ANC3 + " OR " + WP_ANC4 + ")";
    // Birth doses, then the 6, 10 and 14 week series (DPT and hepatitis B only for children not
    // on pentavalent, and the other way round), then 9 and 16 months and the vitamin A series.
    private static final String WP_BCG = wpDose("bcg0", -1), WP_OPV0 = wpDose("opv0", -1),
            WP_HEPB0 = wpDose("hepb0", -1), WP_VITK = wpDose("vitk", -1),
            WP_OPV1 = wpDose("opv1", 42), WP_DPT1 = wpDose("pentavelent1 IS NULL AND dpt1", 42),
            WP_HEPB1 = wpDose("pentavelent1 IS NULL AND hepb1", 42), WP_PENTA1 = wpDose("dpt1 IS NULL AND pentavelent1", 42),
            WP_OPV2 = wpNextDose("opv2", "opv1", 28), WP_DPT2 = wpNextDose("dpt2", "dpt1", 28),
            WP_HEPB2 = wpNextDose("hepb2", "hepb1", 28), WP_PENTA2 = wpNextDose("pentavalent2", "pentavelent1", 28),
            WP_OPV3 = wpNextDose("opv3", "opv2", 28), WP_DPT3 = wpNextDose("dpt3", "dpt2", 28),
            WP_HEPB3 = wpNextDose("hepb3", "hepb2", 28), WP_PENTA3 = wpNextDose("pentavalent3", "pentavalent2", 28),
            WP_MEASLES = wpDose("khasra", 274), WP_VITA = wpDose("vitamina", 274), WP_JE1 = wpDose("je1", 274),
            WP_MEASLES2 = wpDose("khasra2", 487), WP_OPV_BOOSTER = wpDose("pbooster1", 487),
            WP_DPT_BOOSTER1 = wpDose("dbooster1", 487), WP_DPT_BOOSTER2 = wpDose("dbooster2", 1825),
            WP_JE2 = wpNextDose("je2", "je1", 28), WP_VITA2 = wpNextDose("vitamina2", "vitamina", 274),
            WP_VITA3 = wpNextDose("vitamina3", "vitamina2", 182), WP_VITA4 = wpNextDose("vitamina4", "vitamina3", 182),
            WP_VITA5 = wpNextDose("vitamina5", "vitamina4", 182), WP_VITA6 = wpNextDose("vitamina6", "vitamina5", 182),
            WP_VITA7 = wpNextDose("vitamina7", "vitamina6", 182), WP_VITA8 = wpNextDose("vitamina8", "vitamina7", 182),
            WP_VITA9 = wpNextDose("vitamina9", "vitamina8", 182);
    private static final String WP_IMMU = "(" + WP_BCG + " OR " + WP_OPV0 + " OR " + WP_HEPB0 + " OR " + WP_VITK
            + " OR " + WP_OPV1 + " OR " + WP_DPT1 + " OR " + WP_HEPB1 + " OR " + WP_PENTA1 + " OR " + WP_OPV2
            + " OR " + WP_DPT2 + " OR " + WP_HEPB2 + " OR " + WP_PENTA2 + " OR " + WP_OPV3 + " OR " + WP_DPT3
            + " OR " + WP_HEPB3 + " OR " + WP_PENTA3 + " OR " + WP_MEASLES + " OR " + WP_VITA + " OR " + WP_JE1
            + " OR " + WP_MEASLES2 + " OR " + WP_OPV_BOOSTER + " OR " + WP_DPT_BOOSTER1 + " OR " + WP_DPT_BOOSTER2
            + " OR " + WP_JE2 + " OR " + WP_VITA2 + " OR " + WP_VITA3 + " OR " + WP_VITA4 + " OR " + WP_VITA5
            + " OR " + WP_VITA6 + " OR " + WP_VITA7 + " OR " + WP_VITA8 + " OR " + WP_VITA9 + ")";

    /** The date as yyyy-MM-dd: screens also pass it unpadded, such as 2024-3-5. */
    private static String wpDate(String cdate) {
        String[] part = cdate.split("-");
        if (part.length != 3) {
            return cdate;
        }
        return part[0] + "-" + (part[1].length() == 1 ? "0" : "") + part[1] + "-" + (part[2].length() == 1 ? "0" : "") + part[2];
    }

    /** Beneficiaries due on the date under the rule, one row per mother or child, by name. */
    private Cursor workPlanList(String rule, String cdate) {
        return query(WP_ROWS + rule + " GROUP BY _id, infant_no ORDER BY name", wpDate(cdate));
    }

    private String workPlanCount(String rule, String cdate) {
        return firstValue("SELECT COUNT(*) FROM (" + WP_ROWS + rule + " GROUP BY _id, infant_no)", wpDate(cdate));
    }

    public Cursor getANCList(String cdate) { return workPlanList(WP_ANC, cdate); }
    public String getANCcount(String cdate) { return workPlanCount(WP_ANC, cdate); }
    public Cursor getAnc1List(String cdate) { return workPlanList(WP_ANC1, cdate); }
    public String getAnc1(String cdate) { return workPlanCount(WP_ANC1, cdate); }
    public Cursor getAnc2List(String cdate) { return workPlanList(WP_ANC2, cdate); }
    public String getAnc2(String cdate) { return workPlanCount(WP_ANC2, cdate); }
    public Cursor getAnc3List(String cdate) { return workPlanList(WP_ANC3, cdate); }
    public String getAnc3(String cdate) { return workPlanCount(WP_ANC3, cdate); }
    public Cursor getAnc4List(String cdate) { return workPlanList(WP_ANC4, cdate); }
    public String getAnc4(String cdate) { return workPlanCount(WP_ANC4, cdate); }
    public Cursor getImmuList(String cdate) { return workPlanList(WP_IMMU, cdate); }
    public String getImmucount(String cdate) { return workPlanCount(WP_IMMU, cdate); }
    public Cursor getBcgList(String cdate) { return workPlanList(WP_BCG, cdate); }
    public String getBCG(String cdate) { return workPlanCount(WP_BCG, cdate); }
    public Cursor getOpv0List(String cdate) { return workPlanList(WP_OPV0, cdate); }
    public String getOpv0(String cdate) { return workPlanCount(WP_OPV0, cdate); }
    public String getHepb0(String cdate) { return workPlanCount(WP_HEPB0, cdate); }
    public Cursor getVitkList(String cdate) { return workPlanList(WP_VITK, cdate); }
    public String getvitk(String cdate) { return workPlanCount(WP_VITK, cdate); }
    public Cursor getOpv1List(String cdate) { return workPlanList(WP_OPV1, cdate); }
    public String getOpv1(String cdate) { return workPlanCount(WP_OPV1, cdate); }
    public Cursor getDPT1List(String cdate) { return workPlanList(WP_DPT1, cdate); }
    public String getDPT1(String cdate) { return workPlanCount(WP_DPT1, cdate); }
    public Cursor getHepb1List(String cdate) { return workPlanList(WP_HEPB1, cdate); }
    public String getHepb1(String cdate) { return workPlanCount(WP_HEPB1, cdate); }
    public Cursor getPentavalent1List(String cdate) { return workPlanList(WP_PENTA1, cdate); }
    public String getPentavalent1(String cdate) { return workPlanCount(WP_PENTA1, cdate); }
    public Cursor getOpv2List(String cdate) { return workPlanList(WP_OPV2, cdate); }
    public String getOpv2(String cdate) { return workPlanCount(WP_OPV2, cdate); }
    public Cursor getDPT2List(String cdate) { return workPlanList(WP_DPT2, cdate); }
    public String getDPT2(String cdate) { return workPlanCount(WP_DPT2, cdate); }
    public Cursor getHepb2List(String cdate) { return workPlanList(WP_HEPB2, cdate); }
    public String getHepb2(String cdate) { return workPlanCount(WP_HEPB2, cdate); }
    public Cursor getPentavalent2List(String cdate) { return workPlanList(WP_PENTA2, cdate); }
    public String getPentavalent2(String cdate) { return workPlanCount(WP_PENTA2, cdate); }
    public Cursor getOpv3List(String cdate) { return workPlanList(WP_OPV3, cdate); }
    public String getOpv3(String cdate) { return workPlanCount(WP_OPV3, cdate); }
    public Cursor getDPT3List(String cdate) { return workPlanList(WP_DPT3, cdate); }
    public String getDPT3(String cdate) { return workPlanCount(WP_DPT3, cdate); }
    public Cursor getHepb3List(String cdate) { return workPlanList(WP_HEPB3, cdate); }
    public String getHepb3(String cdate) { return workPlanCount(WP_HEPB3, cdate); }
    public Cursor getPentavalent3List(String cdate) { return workPlanList(WP_PENTA3, cdate); }
    public String getPentavalent3(String cdate) { return workPlanCount(WP_PENTA3, cdate); }
    public Cursor getMeasealsList(String cdate) { return workPlanList(WP_MEASLES, cdate); }
    public String getMeaseals(String cdate) { return workPlanCount(WP_MEASLES, cdate); }
    public Cursor getVitaminaList(String cdate) { return workPlanList(WP_VITA, cdate); }
    public String getVitamina(String cdate) { return workPlanCount(WP_VITA, cdate); }
    public Cursor getJe1List(String cdate) { return workPlanList(WP_JE1, cdate); }
    public String getje1(String cdate) { return workPlanCount(WP_JE1, cdate); }
    public Cursor getMeasles2List(String cdate) { return workPlanList(WP_MEASLES2, cdate); }
    public String getMeasles2(String cdate) { return workPlanCount(WP_MEASLES2, cdate); }
    public Cursor getOpvBoosterList(String cdate) { return workPlanList(WP_OPV_BOOSTER, cdate); }
    public String getOpvBooster(String cdate) { return workPlanCount(WP_OPV_BOOSTER, cdate); }
    public Cursor getdptBooster1List(String cdate) { return workPlanList(WP_DPT_BOOSTER1, cdate); }
    public String getdptBooster1(String cdate) { return workPlanCount(WP_DPT_BOOSTER1, cdate); }
    public Cursor getdptBooster2List(String cdate) { return workPlanList(WP_DPT_BOOSTER2, cdate); }
    public String getdptBooster2(String cdate) { return workPlanCount(WP_DPT_BOOSTER2, cdate); }
    public Cursor getJe2List(String cdate) { return workPlanList(WP_JE2, cdate); }
    public String getje2(String cdate) { return workPlanCount(WP_JE2, cdate); }
    public Cursor getVitamina2List(String cdate) { return workPlanList(WP_VITA2, cdate); }
    public String getvitamina2(String cdate) { return workPlanCount(WP_VITA2, cdate); }
    public Cursor getVitamina3List(String cdate) { return workPlanList(WP_VITA3, cdate); }
    public String getvitamina3(String cdate) { return workPlanCount(WP_VITA3, cdate); }
    public Cursor getVitamina4List(String cdate) { return workPlanList(WP_VITA4, cdate); }
    public String getvitamina4(String cdate) { return workPlanCount(WP_VITA4, cdate); }
    public Cursor getVitamina5List(String cdate) { return workPlanList(WP_VITA5, cdate); }
    public String getvitamina5(String cdate) { return workPlanCount(WP_VITA5, cdate); }
    public Cursor getVitamina6List(String cdate) { return workPlanList(WP_VITA6, cdate); }
    public String getvitamina6(String cdate) { return workPlanCount(WP_VITA6, cdate); }
    public Cursor getVitamina7List(String cdate) { return workPlanList(WP_VITA7, cdate); }
    public String getvitamina7(String cdate) { return workPlanCount(WP_VITA7, cdate); }
    public Cursor getVitamina8List(String cdate) { return workPlanList(WP_VITA8, cdate); }
    public String getvitamina8(String cdate) { return workPlanCount(WP_VITA8, cdate); }
    public Cursor getVitamina9List(String cdate) { return workPlanList(WP_VITA9, cdate); }
    public String getvitamina9(String cdate) { return workPlanCount(WP_VITA9, cdate); }

    /** Children of one village due BCG on the date. */
    public Cursor getBcgListV(String villageCode, String cdate) {
        return query(WP_ROWS + WP_BCG + " AND village_code = ? GROUP BY _id, infant_no ORDER BY name", wpDate(cdate), villageCode);
    }

    /** Couples to visit: not known to be pregnant, not deleted on the server. */
    private static final String WP_EC = " (pregnant IS NULL OR pregnant <> 'Y') AND (Deleted_From_Server IS NULL OR Deleted_From_Server <> '1')";

    public Cursor getAllEcsListReg() {
        return query("SELECT * FROM ecs WHERE" + WP_EC + " ORDER BY name");
    }

    public String getECcount() {
        return firstValue("SELECT COUNT(*) FROM ecs WHERE" + WP_EC);
    }

    public String getPncCount() {
        return getPncCountNew();
    }

    // ------------------------------------------------ work-plan filters (sub-centre, village, ASHA, year)

    /** FilterQuery.buildQueryForFiltersNew with this method's argument order. */
    public String getQueryFromFilter(String subCenter, String village, String asha, String year, String tableName,
                                     String selection, String mothers, String idType) {
        return FilterQuery.buildQueryForFiltersNew(tableName, subCenter, village, asha, year, selection, mothers, idType);
    }

    /** " AND" conditions for the filters that are set; "", All and Select mean any. */
    private static String wpFilters(List<String> args, String subCenter, String village, String asha, String year) {
        String condition = "";
        String[][] filters = {{"Sub_Center_Code", subCenter}, {"village_code", village}, {"asha_id", asha}, {"financial_year", year}};
        for (String[] filter : filters) {
            String value = filter[1];
            if (value != null && !value.equals("") && !value.equalsIgnoreCase("All") && !value.equalsIgnoreCase("Select")) {
                condition += " AND p." + filter[0] + " = ?";
                args.add(value);
            }
        }
        return condition;
    }

    private static final String HR_PW = "p.dob IS NULL AND (p.mstate IS NULL OR p.mstate IN ('0', 'false'))"
            + " AND (p.miscarriage IS NULL OR p.miscarriage IN ('0', 'false')) AND ";

    /** Systolic under 90 or diastolic under 60 (0 = not measured). */
    public Cursor getLowBPList_New(String subCenterCode, String villageCode, String ashaCode, String financialYear) {
        return pregHighRiskList(0, "((CAST(a.sys AS REAL) > 0 AND CAST(a.sys AS REAL) < 90)"
                + " OR (CAST(a.dia AS REAL) > 0 AND CAST(a.dia AS REAL) < 60))", subCenterCode, villageCode, ashaCode,
                financialYear);
    }

    /** Systolic 140 or more, or diastolic 90 or more. */
    public Cursor getHighBPList_New(String subCenterCode, String villageCode, String ashaCode, String financialYear) {
        return pregHighRiskList(1, "(CAST(a.sys AS REAL) >= 140 OR CAST(a.dia AS REAL) >= 90)", subCenterCode,
                villageCode, ashaCode, financialYear);
    }

    /** Severe anaemia: Hb under 7 g/dl. */
    public Cursor getHBList_New(String subCenterCode, String villageCode, String ashaCode, String financialYear) {
        return pregHighRiskList(2, "CAST(a.hb AS REAL) > 0 AND CAST(a.hb AS REAL) < 7", subCenterCode, villageCode,
                ashaCode, financialYear);
    }

    /** Weight under 40 kg. */
    public Cursor getWeightList_New(String subCenterCode, String villageCode, String ashaCode, String financialYear) {
        return pregHighRiskList(3, "CAST(a.weight AS REAL) > 0 AND CAST(a.weight AS REAL) < 40", subCenterCode,
                villageCode, ashaCode, financialYear);
    }

    /** Live children born under 2.5 kg. */
    public Cursor getLBWChildList_New(String subCenterCode, String villageCode, String ashaCode, String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.healthsubfacility_code", subCenterCode, args) + pregFilter("e.village_code", villageCode, args)
                + pregFilter("e.asha_id", ashaCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT e.*, 4 AS pera, e.dob AS anc_date FROM preg_reg e WHERE" + CHILD_DETAILS_DONE + " AND"
                + CHILD_ALIVE + " AND CAST(e.cweight AS REAL) > 0 AND CAST(e.cweight AS REAL) < 2.5" + where
                + " ORDER BY e.name", args);
    }

    /**
     * Running pregnancies with an EDD, for the EDD calendar. Columns 0 to 9 are name, mcts_id, edd,
     * the last ANC date, abortion, mobile, reg_date, address, village and ASHA name; 15 the
     * high-risk codes of the last ANC, 16 and 17 the ANM's name and mobile, 22 other high risks.
     * The ANC figures are the lowest (min..., ancweight, anchb) and highest (max..., ancsys, ancdia,
     * ancfasting, ancpostprandial) of her visits.
     */
    public Cursor getEDDCAL(String village, String asha, String year) {
        List<String> args = new ArrayList<String>();
        String filters = wpFilters(args, "All", village, asha, year);
        return query("SELECT p.name, p.mcts_id, p.edd, a.last_anc_date, p.abortion, p.mobile, p.reg_date, p.address,"
                + " p.village, (SELECT s.asha_name FROM asha s WHERE s.asha_code = p.asha_id) AS asha_name,"
                + " p._id, p.lmp, p.asha_id, p.village_code, p.financial_year, a.high_risk,"
                + " (SELECT Name FROM asha_dets_nic ORDER BY id LIMIT 1) AS anm_name,"
                + " (SELECT Contact_no FROM asha_dets_nic ORDER BY id LIMIT 1) AS anm_mobile,"
                + " p.sys, p.dia, p.hb, p.weight, p.other_high_risk AS other_hrp,"
                + " CAST(p.age AS INTEGER) AS age, a.minancsys, a.maxancsys, a.minancdia, a.maxancdia,"
                + " a.minfoetalheartrate, a.maxfoetalheartrate, a.ancfasting, a.ancpostprandial, a.ancweight, a.anchb,"
                + " a.ancsys, a.ancdia, p.hiv_test_result, p.fundal_height, p.foetal_heart_rate, p.foetal_position,"
                + " p.pweight, p.urine_sugar, p.urine_albumin, p.past_illness, p.other_past, p.last_preg_comp,"
                + " p.other_last_comp, p.last_to_last_preg_comp, p.other_comp_last_to_last, p.other_high_risk,"
                + " p.height, IFNULL(p.vdrlresult, '') AS vdrlresult, w.place_name, w.expected_facility AS placename,"
                + " p.blood_group, p.fmovements"
                + " FROM preg_reg p LEFT JOIN (SELECT mobile_id, MAX(anc_date) AS last_anc_date,"
                + " MIN(CAST(sys AS INTEGER)) AS minancsys, MAX(CAST(sys AS INTEGER)) AS maxancsys,"
                + " MIN(CAST(dia AS INTEGER)) AS minancdia, MAX(CAST(dia AS INTEGER)) AS maxancdia,"
                + " MIN(CAST(foetal_heart_rate AS INTEGER)) AS minfoetalheartrate,"
                + " MAX(CAST(foetal_heart_rate AS INTEGER)) AS maxfoetalheartrate,"
                + " MAX(CAST(fasting AS INTEGER)) AS ancfasting, MAX(CAST(post_prandial AS INTEGER)) AS ancpostprandial,"
                + " MIN(CAST(weight AS INTEGER)) AS ancweight, MIN(CAST(hb AS INTEGER)) AS anchb,"
                + " MAX(CAST(sys AS INTEGER)) AS ancsys, MAX(CAST(dia AS INTEGER)) AS ancdia,"
                + " GROUP_CONCAT(high_risk_symptoms, '') AS high_risk FROM anc GROUP BY mobile_id) a ON a.mobile_id = p._id"
                + " LEFT JOIN pw_registration w ON w.mobile_id = p._id"
                + " WHERE " + HR_PW + "p.edd IS NOT NULL" + filters + " GROUP BY p._id ORDER BY p.edd",
                args.toArray(new String[0]));
    }

    /** High-risk symptom codes recorded at the ANC visits of a pregnancy, by RCH id. */
    public String getANCHRPData(String rchId) {
        Cursor c = query("SELECT GROUP_CONCAT(high_risk_symptoms, '') FROM anc WHERE rch_id = ?", rchId);
        try {
            return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** The other high risks noted for a pregnancy, by RCH id. */
    public String getANCOtherHRPData(String rchId) {
        Cursor c = query("SELECT other_high_risk FROM preg_reg WHERE mcts_id = ? AND other_high_risk IS NOT NULL", rchId);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** Villages of one sub-centre, or of all when subCenterCode is "". */
    public Cursor getSelectVillageNewVillageDets2(String subCenterCode) {
        return query("SELECT village_code, village_name, sub_center_code FROM village_dets WHERE ? = '' OR sub_center_code = ?"
                + " ORDER BY id", subCenterCode, subCenterCode);
    }

    /** The village of the code, or every village for "" and All. */
    public Cursor getVillagesNewList(String villageCode) {
        return query("SELECT village_code, village_name, sub_center_code FROM village_dets WHERE ? IN ('', 'All', 'all')"
                + " OR village_code = ? ORDER BY id", villageCode, villageCode);
    }

    // ------------------------------------------------ VHND sessions (status 1 upcoming, 2 completed, 3 cancelled)

    public long insertVhndSession(String name, String place, String dueDate, String status, String motherCount,
                                  String childCount, String sessionStatus) {
        ContentValues values = new ContentValues();
        values.put("session_name", name);
        values.put("session_place", place);
        values.put("session_due_date", dueDate);
        values.put("status", status);
        values.put("mother_count", motherCount);
        values.put("child_count", childCount);
        values.put("session_status", sessionStatus);
        values.put("created_date", now());
        return db().insert("Session", null, values);
    }

    /** Sessions of a status, soonest first; _id is the session ID. */
    public Cursor getSessionList(String status) {
        return query("SELECT ID AS _id, * FROM Session WHERE status = ? ORDER BY session_due_date, ID", status);
    }

    /** The soonest session of the status due today or later. */
    public Cursor getNextComingSession(String status) {
        return query("SELECT ID AS _id, * FROM Session WHERE status = ? AND session_due_date >= date('now', 'localtime')"
                + " ORDER BY session_due_date, ID LIMIT 1", status);
    }

    /** Whether an upcoming session is planned on the date (yyyy-MM-dd). */
    public boolean isSessionExistsOnThisDate(String date) {
        return !firstValue("SELECT COUNT(*) FROM Session WHERE session_due_date = ? AND status = '1'", date).equals("0");
    }

    public boolean updateStartedSessionStatus(String id, String sessionStatus) {
        ContentValues values = new ContentValues();
        values.put("session_status", sessionStatus);
        return db().update("Session", values, "ID = ?", new String[]{id}) > 0;
    }

    /** Name, sites and status of a session, and its due date when one is given. */
    public void updateVhndSession(String id, String name, String place, String dueDate, String status) {
        ContentValues values = new ContentValues();
        values.put("session_name", name);
        values.put("session_place", place);
        if (dueDate != null && !dueDate.equals("")) {
            values.put("session_due_date", dueDate);
        }
        values.put("status", status);
        db().update("Session", values, "ID = ?", new String[]{id});
    }

    public void updateVhndSessionCompleted(String id, String status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        db().update("Session", values, "ID = ?", new String[]{id});
    }

    // endregion workplan

    // region registers

    // ------------------------------------------------ registers, dashboards: filters

    /** "", null, "All" and "Select" mean no filter on a village or a financial year. */
    private static boolean regAny(String value) {
        return value == null || value.trim().length() == 0 || value.equalsIgnoreCase("All") || value.equalsIgnoreCase("Select");
    }

    /**
     * Rows of table that meet rule, in the village (villageWhere holds one "?" per use of the
     * code) and financial year; a GROUP BY at the end of the rule (outside brackets) stays last.
     */
    private Cursor regRows(String table, String villageWhere, String rule, String village, String year, String orderBy) {
        List<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM " + table + " WHERE 1";
        if (!regAny(village)) {
            sql += " AND " + villageWhere;
            for (int i = villageWhere.indexOf('?'); i >= 0; i = villageWhere.indexOf('?', i + 1)) {
                args.add(village);
            }
        }
        if (!regAny(year)) {
            sql += " AND financial_year = ?";
            args.add(year);
        }
        int groupBy = rule.toUpperCase().lastIndexOf("GROUP BY");
        String before = groupBy < 0 ? rule : rule.substring(0, groupBy);
        if (before.replace("(", "").length() != before.replace(")", "").length()) {
            // the GROUP BY belongs to a sub-query of the rule
            groupBy = -1;
        }
        sql += groupBy < 0 ? " AND (" + rule + ")" : " AND (" + before + ") " + rule.substring(groupBy);
        return query(sql + orderBy, args.toArray(new String[0]));
    }

    /** One preg_reg row per woman (after delivery her infants have rows with the same _id). */
    private static final String REG_MOTHER = "row_id IN (SELECT MIN(row_id) FROM preg_reg GROUP BY _id)";
    /** A child row of preg_reg: the infant's details at birth are entered. */
    private static final String REG_CHILD = "infant_no IS NOT NULL AND csex IS NOT NULL";

    /** Eligible couples (ecs) meeting rule; the couple's village is village_code or village. */
    private Cursor ecRows(String rule, String village, String year) {
        return regRows("ecs", "? IN (village_code, village)", rule, village, year, " ORDER BY name");
    }

    /** Women (one row each) meeting rule, with the columns the register lists read. */
    private Cursor pwRows(String rule, String village, String year) {
        return regRows("(SELECT *, mcts_id AS rch_id, aadhar AS aadhar_no FROM preg_reg)", "village_code = ?",
                REG_MOTHER + " AND " + rule, village, year, " ORDER BY name");
    }

    /** Children (child rows of preg_reg) meeting rule. */
    private Cursor childRows(String rule, String village, String year) {
        return regRows("preg_reg", "village_code = ?", REG_CHILD + " AND "
                + rule, village, year, " ORDER BY name, infant_no");
    }

    // ------------------------------------------------ rules of the registers and dashboard counts

    private static final String REG_EC_CHILDREN = "(CAST(children_born_male AS INTEGER) + CAST(childern_born_female"
            + " AS INTEGER))";
    private static final String REG_EC_NO_CHILD = REG_EC_CHILDREN + " = 0";
    private static final String REG_EC_ONE_CHILD = REG_EC_CHILDREN + " = 1";
    private static final String REG_EC_TWO_CHILDREN = REG_EC_CHILDREN + " = 2";
    private static final String REG_EC_UP_TO_TWO_CHILDREN = REG_EC_CHILDREN + " BETWEEN 1 AND 2";
    private static final String REG_EC_MORE_CHILDREN = REG_EC_CHILDREN + " > 2";
    private static final String REG_EC_WITH_CHILD = REG_EC_CHILDREN + " > 0";
    /** fp_method codes: Z none, E male and F female sterilisation. */
    private static final String REG_EC_CONTRACEPTIVE = "resources IS NOT NULL AND trim(resources) <> '' AND"
            + " resources <> 'Z'";
    private static final String REG_EC_NO_CONTRACEPTIVE = "resources IS NULL OR trim(resources) = '' OR resources ="
            + " 'Z'";
    private static final String REG_EC_STERILISED = "resources IN ('E', 'F')";
    private static final String REG_EC_MALE_STERILISED = "resources = 'E'";
    private static final String REG_EC_FEMALE_STERILISED = "resources = 'F'";
    /** A postpartum method (ppc_method, not Z) chosen at a PNC visit. */
    private static final String REG_PPC_TAKEN = "EXISTS (SELECT 1 FROM mother_pnc m WHERE m.mobile_id = _id AND"
            + " m.ppc IS NOT NULL"
            + " AND trim(m.ppc) <> '' AND m.ppc <> 'Z')";
    /** Couples whose delivered pregnancy has no postpartum method. */
    private static final String REG_EC_NO_PPC = "EXISTS (SELECT 1 FROM preg_reg p WHERE p.ec_no = ecs.id AND p.dob"
            + " IS NOT NULL"
            + " AND NOT EXISTS (SELECT 1 FROM mother_pnc m WHERE m.mobile_id = p._id AND m.ppc IS NOT NULL AND"
            + " trim(m.ppc) <> ''"
            + " AND m.ppc <> 'Z'))";

    private static final String REG_PW_ALL = "1";
    private static final String REG_DAYS_SINCE_LMP = "(julianday('now') - julianday(lmp))";
    /** Registered within 12 weeks (84 days) of the last menstrual period. */
    private static final String REG_PW_FIRST_TRIMESTER = "julianday(reg_date) - julianday(lmp) <= 84";
    private static final String REG_PW_HB = "CAST(hb AS REAL)";
    private static final String REG_PW_SEVERE_ANAEMIA = PW_ACTIVE + " AND hb IS NOT NULL AND trim(hb) <> '' AND "
            + REG_PW_HB + " < 7";
    /** Severe anaemia, or a pressure of 140/90 or more. */
    private static final String REG_PW_HIGH_RISK = PW_ACTIVE + " AND ((hb IS NOT NULL AND trim(hb) <> '' AND "
            + REG_PW_HB + " < 7)"
            + " OR CAST(sys AS INTEGER) >= 140 OR CAST(dia AS INTEGER) >= 90)";
    private static final String REG_PW_ANC1 = "anc1_date IS NOT NULL";
    private static final String REG_PW_ANC2 = "anc2_date IS NOT NULL";
    private static final String REG_PW_ANC3 = "anc3_date IS NOT NULL";
    private static final String REG_PW_ANC4 = "anc4_date IS NOT NULL";
    private static final String REG_PW_ANC_ANY3 = "anc_checkup >= 3";
    private static final String REG_PW_ANC_ALL = "anc_checkup >= 4";
    /** Four ANC visits and the second TT dose (or the booster). */
    private static final String REG_PW_ANC_FULL = "anc_checkup >= 4 AND (tt2_date IS NOT NULL OR tt_booster IS NOT"
            + " NULL)";
    /** Past the expected date (280 days from lmp) without a delivery outcome. */
    private static final String REG_PW_DELIVERY_DUE = PW_ACTIVE + " AND " + REG_DAYS_SINCE_LMP + " > 280";
    /** Expected to deliver within the next 30 days. */
    private static final String REG_PW_DELIVERY_NEXT_MONTH = PW_ACTIVE + " AND " + REG_DAYS_SINCE_LMP
            + " BETWEEN 250 AND 280";
    private static final String REG_PW_DELIVERED = "dob IS NOT NULL";
    /** delivery_place codes: 19 public, 20 and 21 private, 22 home; delivery_type 2 caesarean. */
    private static final String REG_PW_INSTITUTIONAL = "dob IS NOT NULL AND dplace IN ('19', '20', '21')";
    private static final String REG_PW_PUBLIC_INSTITUTION = "dob IS NOT NULL AND dplace = '19'";
    private static final String REG_PW_PRIVATE_INSTITUTION = "dob IS NOT NULL AND dplace IN ('20', '21')";
    private static final String REG_PW_HOME = "dob IS NOT NULL AND dplace = '22'";
    /** Conducted by a doctor, staff nurse or ANM (delivery_conducted 3, 4, 6). */
    private static final String REG_DELIVERY_BY_SBA = "EXISTS (SELECT 1 FROM delivery d WHERE d.mobile_id = _id"
            + " AND d.who_conduct_delivery IN ('3', '4', '6'))";
    private static final String REG_PW_HOME_SBA = REG_PW_HOME + " AND " + REG_DELIVERY_BY_SBA;
    private static final String REG_PW_HOME_NON_SBA = REG_PW_HOME + " AND NOT " + REG_DELIVERY_BY_SBA;
    private static final String REG_PW_CSECTION = "dob IS NOT NULL AND dtype = '2'";
    private static final String REG_PW_CSECTION_PUBLIC = REG_PW_CSECTION + " AND dplace = '19'";
    private static final String REG_PW_CSECTION_PRIVATE = REG_PW_CSECTION + " AND dplace IN ('20', '21')";
    private static final String REG_PW_STILL_BIRTH = "dob IS NOT NULL AND CAST(still_birth AS INTEGER) > 0";
    private static final String REG_DISCHARGE_DAYS = "(SELECT julianday(d.date_discharge) - julianday(d.dob) FROM"
            + " delivery d"
            + " WHERE d.mobile_id = _id AND d.date_discharge IS NOT NULL AND trim(d.date_discharge) <> '')";
    private static final String REG_PW_DISCHARGED_AFTER_48H = "dob IS NOT NULL AND " + REG_DISCHARGE_DAYS + " >= 2";
    private static final String REG_PW_DISCHARGED_BEFORE_48H = "dob IS NOT NULL AND " + REG_DISCHARGE_DAYS + " < 2";
    private static final String REG_PW_ABORTION = "dob IS NULL AND miscarriage IN ('1', 'true')";
    private static final String REG_ABORTION_OF_TYPE = "EXISTS (SELECT 1 FROM anc a WHERE a.mobile_id = _id AND"
            + " a.abortion_type = ";
    private static final String REG_PW_INDUCED_ABORTION = REG_PW_ABORTION + " AND " + REG_ABORTION_OF_TYPE + "'2')";
    private static final String REG_PW_SPONTANEOUS_ABORTION = REG_PW_ABORTION + " AND " + REG_ABORTION_OF_TYPE + "'1')";
    private static final String REG_PW_DIED = "mstate IN ('1', 'true')";
    private static final String REG_PW_DIED_IN_ANC = REG_PW_DIED + " AND dob IS NULL";
    private static final String REG_PW_DIED_AT_DELIVERY = REG_PW_DIED
            + " AND EXISTS (SELECT 1 FROM delivery d WHERE d.mobile_id = _id"
            + " AND d.metarnal_death IN ('1', 'true', 'Y'))";
    private static final String REG_PW_DIED_IN_PNC = REG_PW_DIED
            + " AND EXISTS (SELECT 1 FROM mother_pnc m WHERE m.mobile_id = _id"
            + " AND m.mother_death IN ('1', 'true', 'Y'))";
    /** Mothers within 42 days of delivery with fewer than 7 PNC visits. */
    private static final String REG_PNC_DUE = "dob IS NOT NULL AND julianday('now') - julianday(dob) <= 42 AND"
            + " pnc_checkup < 7"
            + " AND (mstate IS NULL OR mstate IN ('0', 'false'))";
    private static final String REG_PNC_ANY = "dob IS NOT NULL AND pnc_checkup > 0";
    private static final String REG_PNC_FOUR = "dob IS NOT NULL AND pnc_checkup >= 4";
    private static final String REG_PNC_ALL = "dob IS NOT NULL AND pnc_checkup >= 7";
    private static final String REG_PNC_NONE = "dob IS NOT NULL AND pnc_checkup = 0";
    /** Infant PNC visits are counted in ex_text1. */
    private static final String REG_INFANT_VISITS = "CAST(ex_text1 AS INTEGER)";
    private static final String REG_INFANT_PNC_DUE = CHILD_ALIVE
            + " AND julianday('now') - julianday(dob) <= 42 AND (ex_text1 IS NULL OR "
            + REG_INFANT_VISITS + " < 7)";
    private static final String REG_INFANT_PNC_ANY = REG_INFANT_VISITS + " > 0";
    private static final String REG_INFANT_PNC_FOUR = REG_INFANT_VISITS + " >= 4";
    private static final String REG_INFANT_PNC_ALL = REG_INFANT_VISITS + " >= 7";
    private static final String REG_INFANT_PNC_NONE = "ex_text1 IS NULL OR " + REG_INFANT_VISITS + " = 0";
    private static final String REG_BREASTFED_IN_1_HOUR = "EXISTS (SELECT 1 FROM infant_details i WHERE i.mobile_id"
            + " = _id"
            + " AND i.infant_no = preg_reg.infant_no AND i.breast_feeding IN ('1', 'true', 'Y'))";
    private static final String REG_CHILD_ALL = "1";
    private static final String REG_CHILD_MALE = "csex = 'M'";
    private static final String REG_CHILD_FEMALE = "csex = 'F'";
    private static final String REG_CHILD_WEIGHT = "CAST(cweight AS REAL)";
    private static final String REG_CHILD_LBW = "cweight IS NOT NULL AND trim(cweight) <> '' AND " + REG_CHILD_WEIGHT
            + " < 2.5";
    private static final String REG_CHILD_NOT_LBW = REG_CHILD_WEIGHT + " >= 2.5";
    private static final String REG_CHILD_DAYS = "(julianday('now') - julianday(dob))";
    private static final String REG_CHILD_BCG = "bcg0 IS NOT NULL";
    private static final String REG_CHILD_MEASLES = "khasra IS NOT NULL";
    private static final String REG_CHILD_BIRTH_DOSE = "opv0 IS NOT NULL AND hepb0 IS NOT NULL";
    /** BCG, three pentavalent (or DPT) and OPV doses and measles. */
    private static final String REG_CHILD_FULLY_IMMUNISED = "bcg0 IS NOT NULL AND ((pentavelent1 IS NOT NULL AND"
            + " pentavalent2 IS NOT NULL"
            + " AND pentavalent3 IS NOT NULL) OR (dpt1 IS NOT NULL AND dpt2 IS NOT NULL AND dpt3 IS NOT NULL))"
            + " AND opv1 IS NOT NULL AND opv2 IS NOT NULL AND opv3 IS NOT NULL AND khasra IS NOT NULL";
    private static final String REG_CHILD_FULLY_IMMUNISED_IN_1_YEAR = REG_CHILD_FULLY_IMMUNISED
            + " AND julianday(khasra) - julianday(dob) <= 365";
    private static final String REG_CHILD_IMMUNISATION_DUE = CHILD_ALIVE + " AND " + REG_CHILD_DAYS
            + " < 1828 AND NOT (" + REG_CHILD_FULLY_IMMUNISED + ")";
    private static final String REG_CHILD_FULL_IMMUNISATION_DUE = REG_CHILD_IMMUNISATION_DUE + " AND "
            + REG_CHILD_DAYS + " > 365";
    private static final String REG_CHILD_BCG_DUE = CHILD_ALIVE + " AND " + REG_CHILD_DAYS + " <= 365 AND bcg0 IS NULL";
    private static final String REG_CHILD_BIRTH_DOSE_DUE = CHILD_ALIVE + " AND " + REG_CHILD_DAYS
            + " <= 15 AND (opv0 IS NULL OR hepb0 IS NULL)";
    private static final String REG_CHILD_MEASLES_DUE = CHILD_ALIVE + " AND " + REG_CHILD_DAYS + " > 274 AND "
            + REG_CHILD_DAYS + " < 1828 AND khasra IS NULL";
    private static final String REG_CHILD_DIED = "cstate IN ('1', 'true', 'TRUE')";
    private static final String REG_CHILD_AGE_AT_DEATH = "(julianday(cdeath_date) - julianday(dob))";
    private static final String REG_CHILD_DIED_UNDER_1 = REG_CHILD_DIED + " AND " + REG_CHILD_AGE_AT_DEATH + " < 365";
    private static final String REG_CHILD_DIED_1_TO_2 = REG_CHILD_DIED + " AND " + REG_CHILD_AGE_AT_DEATH
            + " >= 365 AND " + REG_CHILD_AGE_AT_DEATH + " < 730";
    private static final String REG_CHILD_DIED_2_TO_5 = REG_CHILD_DIED + " AND " + REG_CHILD_AGE_AT_DEATH
            + " >= 730 AND " + REG_CHILD_AGE_AT_DEATH + " < 1828";
    /** Children under one year, and those registered (with an RCH id) within 30 days of birth. */
    private static final String REG_CHILD_UNDER_1 = REG_CHILD_DAYS + " < 365";
    private static final String REG_CHILD_REGISTERED_IN_30_DAYS = CHILD_REGISTERED
            + " AND EXISTS (SELECT 1 FROM birth_reg b"
            + " WHERE b.crch_id = preg_reg.crch_id AND julianday(b.reg_date) - julianday(preg_reg.dob) <= 30)";

    // ------------------------------------------------ RCH registers and their detail screens

    public Cursor getVillagesBySubCenterName(String subCenterName, String villageName) {
        List<String> args = new ArrayList<String>();
        String sql = "SELECT * FROM village_dets WHERE 1";
        if (!regAny(subCenterName)) {
            sql += " AND sub_center_name = ?";
            args.add(subCenterName);
        }
        if (!regAny(villageName)) {
            sql += " AND village_name = ?";
            args.add(villageName);
        }
        return query(sql + " ORDER BY id", args.toArray(new String[0]));
    }

    public Cursor getVillagesList(String subCenterName, String villageName) {
        return getVillagesBySubCenterName(subCenterName, villageName);
    }

    /** The village's profile (estimates of couples, pregnancies and infants). */
    public Cursor getVillageDetsInfo(String villageCode) {
        return query("SELECT * FROM village_profile WHERE village_code = ?", villageCode);
    }

    /** The profiles of all the ANM's villages. */
    public Cursor getVillagePro1() {
        return query("SELECT p.* FROM village_profile p JOIN village_dets v ON v.village_code = p.village_code GROUP"
                + " BY p.village_code"
                + " ORDER BY MIN(v.id)");
    }

    public Cursor getEstimatedCounts(String villageCode) {
        return regAny(villageCode) ? getVillagePro1() : getVillageDetsInfo(villageCode);
    }

    public String getTotalECcount() {
        return firstValue("SELECT COUNT(*) FROM ecs");
    }

    public String getAncCount() {
        return firstValue("SELECT COUNT(DISTINCT _id) FROM preg_reg WHERE" + PW_ACTIVE);
    }

    public Cursor getTotalECSList(String villageCode, String financialYear) {
        return ecRows("1", villageCode, financialYear);
    }

    /** Couples whose name, husband's name, RCH id or mobile contains the text. */
    public Cursor getTotalECSListSearch(String villageCode, String text) {
        String like = "%" + text + "%";
        return regAny(villageCode)
                ? query("SELECT * FROM ecs WHERE name LIKE ? OR hname LIKE ? OR rch_id LIKE ? OR mobile LIKE ? ORDER"
                + " BY name", like, like, like, like)
                : query("SELECT * FROM ecs WHERE ? IN (village_code, village) AND (name LIKE ? OR hname LIKE ? OR"
                + " rch_id LIKE ? OR mobile LIKE ?)"
                + " ORDER BY name", villageCode, like, like, like, like);
    }

    public Cursor getAllPWList() {
        return pwRows(REG_PW_ALL, "", "");
    }

    public Cursor getAllPWList(String villageCode, String financialYear) {
        return pwRows(REG_PW_ALL, villageCode, financialYear);
    }

    public Cursor getAllPWList_Search(String villageCode, String text) {
        String like = "%" + text + "%";
        String sql = "SELECT *, mcts_id AS rch_id, aadhar AS aadhar_no FROM preg_reg WHERE " + REG_MOTHER
                + " AND (name LIKE ? OR hname LIKE ? OR mcts_id LIKE ? OR mobile LIKE ?)";
        return regAny(villageCode) ? query(sql + " ORDER BY name", like, like, like, like)
                : query(sql + " AND village_code = ? ORDER BY name", like, like, like, like, villageCode);
    }

    /** Pregnancies still running (the PW tracking and ANC registers). */
    public Cursor getPWTrackingRegisterList(String villageCode, String financialYear) {
        return pwRows(PW_ACTIVE, villageCode, financialYear);
    }

    public Cursor getDeliveryRegisterList(String villageCode, String financialYear) {
        return pwRows(REG_PW_DELIVERED, villageCode, financialYear);
    }

    public Cursor getHighRiskRegisterList(String villageCode, String financialYear) {
        return pwRows(REG_PW_HIGH_RISK, villageCode, financialYear);
    }

    public Cursor getSevereAcanemicRegisterList(String villageCode, String financialYear) {
        return pwRows(REG_PW_SEVERE_ANAEMIA, villageCode, financialYear);
    }

    public Cursor getAllChildList() {
        return childRows(REG_CHILD_ALL, "", "");
    }

    public Cursor getAllChildList(String villageCode, String financialYear) {
        return childRows(REG_CHILD_ALL, villageCode, financialYear);
    }

    public Cursor getAllLBWRegisterList(String villageCode, String financialYear) {
        return childRows(REG_CHILD_LBW, villageCode, financialYear);
    }

    /** Children whose name, mother's or father's name, RCH id or mobile contains the text. */
    public Cursor Child_Search(String villageCode, String text) {
        String like = "%" + text + "%";
        String sql = "SELECT * FROM preg_reg WHERE " + REG_CHILD
                + " AND (cname LIKE ? OR name LIKE ? OR hname LIKE ? OR crch_id LIKE ? OR mobile LIKE ?)";
        return regAny(villageCode) ? query(sql + " ORDER BY name, infant_no", like, like, like, like, like)
                : query(sql + " AND village_code = ? ORDER BY name,"
                + " infant_no", like, like, like, like, like, villageCode);
    }

    /** The couple by its mobile id. */
    public Cursor getECProfile(String ecId) {
        return query("SELECT * FROM ecs WHERE id = ? OR ec_no = ?", ecId, ecId);
    }

    /** The couple of a pregnancy (mobile_id = EC id + case number). */
    public Cursor getECProfileECNO(String pregnancyId) {
        return query("SELECT e.* FROM ecs e JOIN preg_reg p ON p.ec_no = e.id WHERE p._id = ? GROUP BY"
                + " e._id", pregnancyId);
    }

    public Cursor getEcTrackingList(String ecId) {
        return query("SELECT * FROM ecs_tracking WHERE ec_no = ? ORDER BY visit_date", ecId);
    }

    /** The family planning method of a code, in column "method". */
    public Cursor getMethodName(String code) {
        return query("SELECT method_en AS method FROM fp_method WHERE method_code = ?", code);
    }

    public String getMobileNameUseCode(String code) {
        Cursor c = query("SELECT whose_mobile_name_en FROM whose_mobile WHERE whose_mobile_code = ?", code);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    public String getBankName(int bankCode) {
        Cursor c = query("SELECT bank_name FROM bank WHERE bank_code = ?", String.valueOf(bankCode));
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** The outcome of a pregnancy by its delivery_outcome code. */
    public String getOutcome(String code) {
        Cursor c = query("SELECT outcome_en FROM delivery_outcome WHERE code = ?", code);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** The registration and medical details of a pregnancy by its mobile id. */
    public Cursor getPWInfo(String pregnancyId) {
        return query("SELECT * FROM pw_registration WHERE mobile_id = ?", pregnancyId);
    }

    /** The registration of a pregnancy with the details of her first infant at birth. */
    public Cursor getPWInfowithMobileId(String pregnancyId) {
        return query("SELECT r.*, r.mobile_id AS _id, i.sex, i.infant_term, i.baby_cried, i.birth_defect,"
                + " i.breast_feeding,"
                + " i.corticosteroid, i.higher_facility, i.bcg, i.opv0, i.hepb0, i.vitk FROM pw_registration r LEFT"
                + " JOIN"
                + " infant_details i ON i.mobile_id = r.mobile_id AND i.infant_no = 1 WHERE r.mobile_id ="
                + " ?", pregnancyId);
    }

    public Cursor getPregInfo(String pregnancyId) {
        return query("SELECT * FROM preg_reg WHERE _id = ? ORDER BY row_id LIMIT 1", pregnancyId);
    }

    /** ANC visit n (anc_period) of the pregnancy. */
    public Cursor getANCInfo(String pregnancyId, String ancPeriod) {
        return query("SELECT * FROM anc WHERE mobile_id = ? AND anc_period = ? ORDER BY id", pregnancyId, ancPeriod);
    }

    public Cursor getDeliveryInfo(String pregnancyId) {
        return query("SELECT *, CASE WHEN payment_date IS NULL OR trim(payment_date) = '' THEN 'N' ELSE 'Y' END AS"
                + " jsy_payment"
                + " FROM delivery WHERE mobile_id = ? ORDER BY id", pregnancyId);
    }

    public Cursor getInfantDetailInfo(String pregnancyId, String infantNo) {
        return query("SELECT * FROM infant_details WHERE mobile_id = ? AND infant_no = ? ORDER BY"
                + " id", pregnancyId, infantNo);
    }

    /** The mother's PNC visit of a day (pnc_period 1, 3, 7, 14, 21, 28, 42). */
    public Cursor getPNCDetailInfo(String pregnancyId, String pncPeriod) {
        return query("SELECT * FROM mother_pnc WHERE mobile_id = ? AND pnc_period = ? ORDER BY"
                + " id", pregnancyId, pncPeriod);
    }

    /** The PNC visit of infant infantNo on a day. */
    public Cursor getInfantServiceInfo(String pregnancyId, String infantNo, String pncPeriod) {
        return query("SELECT * FROM infant_pnc WHERE mobile_id = ? AND infant_no = ? AND pnc_period = ? ORDER BY id",
                pregnancyId, infantNo, pncPeriod);
    }

    /** The children of a mother (preg_reg _id). */
    public Cursor getChildProfile(String pregnancyId) {
        return query("SELECT * FROM preg_reg WHERE _id = ? AND " + REG_CHILD + " ORDER BY infant_no", pregnancyId);
    }

    /** Birth register entries of the mother's children (mobile_id = mother's _id + infant_no). */
    public Cursor getBithRegInfo(String pregnancyId) {
        return query("SELECT * FROM birth_reg WHERE mobile_id = ? OR mobile_id IN (SELECT _id || infant_no FROM"
                + " preg_reg"
                + " WHERE _id = ? AND infant_no IS NOT NULL) ORDER BY id", pregnancyId, pregnancyId);
    }

    public Cursor getChildTrackingInfo(String pregnancyId, String infantNo) {
        return query("SELECT * FROM child_tracking WHERE mobile_id = ? AND infant_no = ? ORDER BY"
                + " id", pregnancyId, infantNo);
    }

    public Cursor getChildMedicalInfo(String pregnancyId, String infantNo) {
        return query("SELECT * FROM child_medical WHERE mobile_id = ? AND infant_no = ? ORDER BY"
                + " id", pregnancyId, infantNo);
    }

    // ------------------------------------------------ dashboard (DashBoardTabFragment and its dialogs)

    /** The rows of FilterQuery.buildQueryForFiltersNew: idType "child", "delivery" or another section. */
    public Cursor getTotalCountFromQuery(String subCenter, String village, String asha, String year, String tableName,
                                         String selection, String condition, String idType) {
        return executeQuery(FilterQuery.buildQueryForFiltersNew(tableName, subCenter, village, asha, year, selection, condition, idType));
    }

    /** The rows of FilterQuery.buildQueryForFiltersNewMonths (between two dates). */
    public Cursor getTotalCountFromQuerys(String subCenter, String village, String asha, String startDate, String endDate,
                                          String tableName, String selection, String condition) {
        return executeQuery(FilterQuery.buildQueryForFiltersNewMonths(tableName, subCenter, village, asha, startDate, endDate,
                selection, condition));
    }

    /**
     * Counts per month of the financial year for the bar chart: the selection yields record_count
     * and month ("01".."12") per group. yearPart ends in "= '" and is followed by a calendar year;
     * without a year filter the months of all years add up.
     */
    public ArrayList<BarChartPojo> getTotalCountFromQueryForBarChart(String subCenter, String village, String asha, String year,
                                                                    String tableName, String selection, String yearPart,
                                                                    String condition, String groupBy, String dateColumn,
                                                                    String idType) {
        BarChartPojo months = new BarChartPojo();
        String[] calendarYears;
        if (regAny(year)) {
            calendarYears = new String[]{null};
        } else {
            int start = Integer.parseInt(year.substring(0, 4));
            calendarYears = new String[]{String.valueOf(start), String.valueOf(start + 1)};
        }
        for (String calendarYear : calendarYears) {
            String rule = condition.trim().length() == 0 ? "" : condition;
            if (calendarYear != null) {
                rule = yearPart + calendarYear + "'" + (rule.length() == 0 ? "" : " and " + rule);
            } else {
                rule = dateColumn + " is not null" + (rule.length() == 0 ? "" : " and " + rule);
            }
            Cursor c = executeQuery(FilterQuery.buildQueryForFiltersNew(tableName, subCenter, village, asha, "All", selection,
                    rule + groupBy, idType));
            while (c.moveToNext()) {
                String month = c.getString(c.getColumnIndex("month"));
                int count = c.getInt(c.getColumnIndex("record_count"));
                // April to December belong to the first calendar year of the financial year, January to March to the second
                if (month != null && (calendarYear == null || (Integer.parseInt(month) >= 4) == calendarYear.equals(calendarYears[0]))) {
                    months.add(Integer.parseInt(month), count);
                }
            }
            c.close();
        }
        ArrayList<BarChartPojo> list = new ArrayList<BarChartPojo>();
        list.add(months);
        return list;
    }

    public Cursor getTotalkpiBasedPwCountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ALL, villageCode, year);
    }

    public Cursor getTotalVillageBasedPwkpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ALL, villageCode, year);
    }

    public Cursor getTotalPwCountkpiPresent(String villageCode, String year) {
        return pwRows(PW_ACTIVE, villageCode, year);
    }

    public Cursor getCriHighRiskkpiFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_HIGH_RISK, villageCode, year);
    }

    public Cursor getCriSeverekpiFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_SEVERE_ANAEMIA, villageCode, year);
    }

    public Cursor getFirstTrimesterCount(String villageCode, String year) {
        return pwRows(REG_PW_FIRST_TRIMESTER, villageCode, year);
    }

    public int getFirstTrimesterCount() {
        return countAndClose(getFirstTrimesterCount("", ""));
    }

    public Cursor childAge1RegisteredkpiCount(String villageCode, String year) {
        return childRows(REG_CHILD_UNDER_1, villageCode, year);
    }

    public int childAge1RegisteredCount() {
        return countAndClose(childAge1RegisteredkpiCount("", ""));
    }

    public Cursor childlbwRegisteredkpiCount(String villageCode, String year) {
        return childRows(REG_CHILD_LBW, villageCode, year);
    }

    public int childlbwRegisteredCount() {
        return countAndClose(childlbwRegisteredkpiCount("", ""));
    }

    public Cursor childAge1WithIn30RegisteredkpiCount(String villageCode, String year) {
        return childRows(REG_CHILD_UNDER_1 + " AND " + REG_CHILD_REGISTERED_IN_30_DAYS, villageCode, year);
    }

    public int childAge1WithIn30RegisteredCount() {
        return countAndClose(childAge1WithIn30RegisteredkpiCount("", ""));
    }

    public Cursor getANC1kpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC1, villageCode, year);
    }

    public Cursor getANC2kpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC2, villageCode, year);
    }

    public Cursor getANC3kpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC3, villageCode, year);
    }

    public Cursor getANC4kpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC4, villageCode, year);
    }

    public Cursor getAtleast3ANCkpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC_ANY3, villageCode, year);
    }

    public Cursor getANCAllkpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC_ALL, villageCode, year);
    }

    public Cursor getANCFullkpiCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC_FULL, villageCode, year);
    }

    public Cursor getTotalVillageBasedDeliverykpiCount(String villageCode, String year) {
        return pwRows(REG_PW_DELIVERED, villageCode, year);
    }

    public Cursor getLiveBirthsBasedkpiVillage(String villageCode, String year) {
        return childRows(REG_CHILD_ALL, villageCode, year);
    }

    public Cursor getStillBirthsBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_STILL_BIRTH, villageCode, year);
    }

    public Cursor getLBWBasedVillagekpi(String villageCode, String year) {
        return childRows(REG_CHILD_LBW, villageCode, year);
    }

    public Cursor getTotalInstitionalDeliveiersBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_INSTITUTIONAL, villageCode, year);
    }

    public Cursor getTotalInstitionalPrivateDeliveiersBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_PRIVATE_INSTITUTION, villageCode, year);
    }

    public Cursor getTotalInstitionalPublicDeliveiersBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_PUBLIC_INSTITUTION, villageCode, year);
    }

    public Cursor getTotalCSectionDeliveiersBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_CSECTION, villageCode, year);
    }

    public Cursor getTotalCSectionPublicDeliveiersBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_CSECTION_PUBLIC, villageCode, year);
    }

    public Cursor getTotalCSectionPrivateDeliveiersBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_CSECTION_PRIVATE, villageCode, year);
    }

    public Cursor getTotalHomeDeliveiersBasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_HOME, villageCode, year);
    }

    public Cursor getTotalHomeDeliveiersSBABasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_HOME_SBA, villageCode, year);
    }

    public Cursor getTotalHomeDeliveiersNonSBABasedVillagekpi(String villageCode, String year) {
        return pwRows(REG_PW_HOME_NON_SBA, villageCode, year);
    }

    public Cursor getBCGBasedVillagekpi(String villageCode, String year) {
        return childRows(REG_CHILD_BCG, villageCode, year);
    }

    public Cursor getMealeseBasedVillagekpi(String villageCode, String year) {
        return childRows(REG_CHILD_MEASLES, villageCode, year);
    }

    public Cursor getBirthDoseBasedVillagekpi(String villageCode, String year) {
        return childRows(REG_CHILD_BIRTH_DOSE, villageCode, year);
    }

    public Cursor getImmunizationBasedVillagekpi(String villageCode, String year) {
        return childRows(REG_CHILD_FULLY_IMMUNISED, villageCode, year);
    }

    // ------------------------------------------------ KPI fact sheet (counts as text or numbers; "all" = every year)

    public String getec_regis(String year) {
        return String.valueOf(countAndClose(ecRows("1", "", year)));
    }

    public String get_pw_regis(String year) {
        return String.valueOf(countAndClose(pwRows(REG_PW_ALL, "", year)));
    }

    public String get_child_regis(String year) {
        return String.valueOf(countAndClose(childRows(REG_CHILD_ALL, "", year)));
    }

    public String get_firsttimester(String year) {
        return String.valueOf(countAndClose(pwRows(REG_PW_FIRST_TRIMESTER, "", year)));
    }

    public int gettotalchilreg(String year) {
        return countAndClose(childRows(CHILD_REGISTERED, "", year));
    }

    /** Deliveries due but not reported. */
    public int getDeliveryCountkpi(String year) {
        return countAndClose(pwRows(REG_PW_DELIVERY_DUE, "", year));
    }

    /** Mothers who got no PNC visit. */
    public int getpncCountkpi(String year) {
        return countAndClose(pwRows(REG_PNC_NONE, "", year));
    }

    /** Children born in the current calendar year. */
    public int getChildBirthInCurrentYear() {
        return countAndClose(childRows("strftime('%Y', dob) = strftime('%Y', 'now')", "", ""));
    }

    // ------------------------------------------------ older dashboard (Dashboard, Anm6DashBoardAdapter, AnmDashBoardAdapter)

    public Cursor getTotalVillageBasedECCount(String villageCode, String year) {
        return ecRows("1", villageCode, year);
    }

    public Cursor getTotalVillageBasedECCountFinancialYear(String villageCode, String year) {
        return ecRows("1", villageCode, year);
    }

    public Cursor getTotalVillageBasedPwCount(String villageCode, String year) {
        return pwRows(REG_PW_ALL, villageCode, year);
    }

    public Cursor getTotalVillageBasedPwCountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ALL, villageCode, year);
    }

    public Cursor getTotalVillageBasedChildCount(String villageCode, String year) {
        return childRows(REG_CHILD_ALL, villageCode, year);
    }

    public Cursor getTotalVillageBasedChildCountFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_ALL, villageCode, year);
    }

    public Cursor getFpECwithnoChildCount(String villageCode) {
        return ecRows(REG_EC_NO_CHILD, villageCode, "");
    }

    public Cursor getFpECwithnoChildCount(String villageCode, String year) {
        return ecRows(REG_EC_NO_CHILD, villageCode, year);
    }

    public Cursor getFpECwithnoChildCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_NO_CHILD, villageCode, year);
    }

    public Cursor getFpECwith1ChildCount(String villageCode) {
        return ecRows(REG_EC_ONE_CHILD, villageCode, "");
    }

    public Cursor getFpECwith2ChildCount(String villageCode) {
        return ecRows(REG_EC_TWO_CHILDREN, villageCode, "");
    }

    public Cursor getFpECwithless2ChildCount(String villageCode, String year) {
        return ecRows(REG_EC_UP_TO_TWO_CHILDREN, villageCode, year);
    }

    public Cursor getFpECwithless2ChildCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_UP_TO_TWO_CHILDREN, villageCode, year);
    }

    public Cursor getFpECwithmore2ChildCount(String villageCode) {
        return ecRows(REG_EC_MORE_CHILDREN, villageCode, "");
    }

    public Cursor getFpECwithmore2ChildCount(String villageCode, String year) {
        return ecRows(REG_EC_MORE_CHILDREN, villageCode, year);
    }

    public Cursor getFpECwithmore2ChildCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_MORE_CHILDREN, villageCode, year);
    }

    public Cursor getFpECwithChildCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_WITH_CHILD, villageCode, year);
    }

    public Cursor getFpContraceptiveCount(String villageCode) {
        return ecRows(REG_EC_CONTRACEPTIVE, villageCode, "");
    }

    public Cursor getFpContraceptiveCount(String villageCode, String year) {
        return ecRows(REG_EC_CONTRACEPTIVE, villageCode, year);
    }

    public Cursor getFpContraceptiveCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_CONTRACEPTIVE, villageCode, year);
    }

    public Cursor getNoFpContraceptiveCount(String villageCode) {
        return ecRows(REG_EC_NO_CONTRACEPTIVE, villageCode, "");
    }

    public Cursor getNoFpContraceptiveCount(String villageCode, String year) {
        return ecRows(REG_EC_NO_CONTRACEPTIVE, villageCode, year);
    }

    public Cursor getNoFpContraceptiveCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_NO_CONTRACEPTIVE, villageCode, year);
    }

    public Cursor getFpSterilzationCount(String villageCode, String year) {
        return ecRows(REG_EC_STERILISED, villageCode, year);
    }

    public Cursor getFpSterilzationCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_STERILISED, villageCode, year);
    }

    public Cursor getFpMaleSterilzationCount(String villageCode, String year) {
        return ecRows(REG_EC_MALE_STERILISED, villageCode, year);
    }

    public Cursor getFpFemaleSterilzationCount(String villageCode, String year) {
        return ecRows(REG_EC_FEMALE_STERILISED, villageCode, year);
    }

    public Cursor getPostpartumContraceptiveCount(String villageCode, String year) {
        return pwRows(REG_PPC_TAKEN, villageCode, year);
    }

    public Cursor getPostpartumContraceptiveCountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PPC_TAKEN, villageCode, year);
    }

    public Cursor getNoPostpartumContraceptiveCount(String villageCode, String year) {
        return ecRows(REG_EC_NO_PPC, villageCode, year);
    }

    public Cursor getNoPostpartumContraceptiveCountFinancialYear(String villageCode, String year) {
        return ecRows(REG_EC_NO_PPC, villageCode, year);
    }

    public Cursor getCriHighRiskVillage(String villageCode) {
        return pwRows(REG_PW_HIGH_RISK, villageCode, "");
    }

    public Cursor getCriHighRiskVillage(String villageCode, String year) {
        return pwRows(REG_PW_HIGH_RISK, villageCode, year);
    }

    public Cursor getCriHighRiskVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_HIGH_RISK, villageCode, year);
    }

    public Cursor getCriSevereVillage(String villageCode) {
        return pwRows(REG_PW_SEVERE_ANAEMIA, villageCode, "");
    }

    public Cursor getCriSevereVillage(String villageCode, String year) {
        return pwRows(REG_PW_SEVERE_ANAEMIA, villageCode, year);
    }

    public Cursor getCriSevereVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_SEVERE_ANAEMIA, villageCode, year);
    }

    public Cursor getCriPwDeliverynextMonthVillage(String villageCode, String year) {
        return pwRows(REG_PW_DELIVERY_NEXT_MONTH, villageCode, year);
    }

    public Cursor getCriPwDeliverynextMonthVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_DELIVERY_NEXT_MONTH, villageCode, year);
    }

    public Cursor getANC1Count(String villageCode) {
        return pwRows(REG_PW_ANC1, villageCode, "");
    }

    public Cursor getANC1Count(String villageCode, String year) {
        return pwRows(REG_PW_ANC1, villageCode, year);
    }

    public Cursor getANC1CountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ANC1, villageCode, year);
    }

    public Cursor getANC2Count(String villageCode) {
        return pwRows(REG_PW_ANC2, villageCode, "");
    }

    public Cursor getANC2Count(String villageCode, String year) {
        return pwRows(REG_PW_ANC2, villageCode, year);
    }

    public Cursor getANC2CountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ANC2, villageCode, year);
    }

    public Cursor getANC3Count(String villageCode) {
        return pwRows(REG_PW_ANC3, villageCode, "");
    }

    public Cursor getANC3Count(String villageCode, String year) {
        return pwRows(REG_PW_ANC3, villageCode, year);
    }

    public Cursor getANC3CountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ANC3, villageCode, year);
    }

    public Cursor getANC4Count(String villageCode) {
        return pwRows(REG_PW_ANC4, villageCode, "");
    }

    public Cursor getANC4Count(String villageCode, String year) {
        return pwRows(REG_PW_ANC4, villageCode, year);
    }

    public Cursor getANC4CountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ANC4, villageCode, year);
    }

    public Cursor getAtleast3ANCCount(String villageCode) {
        return pwRows(REG_PW_ANC_ANY3, villageCode, "");
    }

    public Cursor getAtleast3ANCCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC_ANY3, villageCode, year);
    }

    public Cursor getAtleast3ANCCountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ANC_ANY3, villageCode, year);
    }

    public Cursor getANCAllCount(String villageCode) {
        return pwRows(REG_PW_ANC_ALL, villageCode, "");
    }

    public Cursor getANCAllCountFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ANC_ALL, villageCode, year);
    }

    public Cursor getANCFullCount(String villageCode) {
        return pwRows(REG_PW_ANC_FULL, villageCode, "");
    }

    public Cursor getANCFullCount(String villageCode, String year) {
        return pwRows(REG_PW_ANC_FULL, villageCode, year);
    }

    /** ANC n is due (FilterQuery.workPlanAnc1..4, the work plan's windows). */
    public Cursor getAnc1DueCount(String villageCode, String year) {
        return pwRows(FilterQuery.workPlanAnc1, villageCode, year);
    }

    public Cursor getAnc1DueCountFinancialYear(String villageCode, String year) {
        return pwRows(FilterQuery.workPlanAnc1, villageCode, year);
    }

    public Cursor getANC2DueCount(String villageCode, String year) {
        return pwRows(FilterQuery.workPlanAnc2, villageCode, year);
    }

    public Cursor getANC3DueCount(String villageCode, String year) {
        return pwRows(FilterQuery.workPlanAnc3, villageCode, year);
    }

    public Cursor getANC4DueCount(String villageCode, String year) {
        return pwRows(FilterQuery.workPlanAnc4, villageCode, year);
    }

    public Cursor getDoDeliveryDueVillage(String villageCode) {
        return pwRows(REG_PW_DELIVERY_DUE, villageCode, "");
    }

    public Cursor getDoDeliveryDueVillage(String villageCode, String year) {
        return pwRows(REG_PW_DELIVERY_DUE, villageCode, year);
    }

    public Cursor getDoDeliveryDueVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_DELIVERY_DUE, villageCode, year);
    }

    public Cursor getTotalInstitionalDeliveiersBasedVillage(String villageCode) {
        return pwRows(REG_PW_INSTITUTIONAL, villageCode, "");
    }

    public Cursor getTotalInstitionalDeliveiersBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_INSTITUTIONAL, villageCode, year);
    }

    public Cursor getTotalInstitionalDeliveiersBasedVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_INSTITUTIONAL, villageCode, year);
    }

    public Cursor getTotalInstitionalPrivateDeliveiersBasedVillage(String villageCode) {
        return pwRows(REG_PW_PRIVATE_INSTITUTION, villageCode, "");
    }

    public Cursor getTotalInstitionalPrivateDeliveiersBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_PRIVATE_INSTITUTION, villageCode, year);
    }

    public Cursor getTotalInstitionalPublicDeliveiersBasedVillage(String villageCode) {
        return pwRows(REG_PW_PUBLIC_INSTITUTION, villageCode, "");
    }

    public Cursor getTotalInstitionalPublicDeliveiersBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_PUBLIC_INSTITUTION, villageCode, year);
    }

    public Cursor getTotalCSectionDeliveiersBasedVillage(String villageCode) {
        return pwRows(REG_PW_CSECTION, villageCode, "");
    }

    public Cursor getTotalCSectionDeliveiersBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_CSECTION, villageCode, year);
    }

    public Cursor getTotalCSectionDeliveiersBasedVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_CSECTION, villageCode, year);
    }

    public Cursor getTotalCSectionPublicDeliveiersBasedVillage(String villageCode) {
        return pwRows(REG_PW_CSECTION_PUBLIC, villageCode, "");
    }

    public Cursor getTotalCSectionPublicDeliveiersBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_CSECTION_PUBLIC, villageCode, year);
    }

    public Cursor getTotalCSectionPrivateDeliveiersBasedVillage(String villageCode) {
        return pwRows(REG_PW_CSECTION_PRIVATE, villageCode, "");
    }

    public Cursor getTotalCSectionPrivateDeliveiersBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_CSECTION_PRIVATE, villageCode, year);
    }

    public Cursor getTotalHomeDeliveiersBasedVillage(String villageCode) {
        return pwRows(REG_PW_HOME, villageCode, "");
    }

    public Cursor getTotalHomeDeliveiersBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_HOME, villageCode, year);
    }

    public Cursor getTotalHomeDeliveiersBasedVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_HOME, villageCode, year);
    }

    public Cursor getTotalHomeDeliveiersSBABasedVillage(String villageCode) {
        return pwRows(REG_PW_HOME_SBA, villageCode, "");
    }

    public Cursor getTotalHomeDeliveiersSBABasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_HOME_SBA, villageCode, year);
    }

    public Cursor getTotalHomeDeliveiersNonSBABasedVillage(String villageCode) {
        return pwRows(REG_PW_HOME_NON_SBA, villageCode, "");
    }

    public Cursor getTotalHomeDeliveiersNonSBABasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_HOME_NON_SBA, villageCode, year);
    }

    public Cursor getLiveBirthsBasedVillage(String villageCode) {
        return childRows(REG_CHILD_ALL, villageCode, "");
    }

    public Cursor getLiveBirthsBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_ALL, villageCode, year);
    }

    public Cursor getLiveBirthsBasedVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_ALL, villageCode, year);
    }

    public Cursor getMaleLiveBirthsBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_MALE, villageCode, year);
    }

    public Cursor getFemaleLiveBirthsBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_FEMALE, villageCode, year);
    }

    public Cursor getStillBirthsBasedVillage(String villageCode) {
        return pwRows(REG_PW_STILL_BIRTH, villageCode, "");
    }

    public Cursor getStillBirthsBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_STILL_BIRTH, villageCode, year);
    }

    public Cursor getLBWBasedVillage(String villageCode) {
        return childRows(REG_CHILD_LBW, villageCode, "");
    }

    public Cursor getLBWBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_LBW, villageCode, year);
    }

    public Cursor getLBWBasedVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_LBW, villageCode, year);
    }

    public Cursor getNoLBWBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_NOT_LBW, villageCode, year);
    }

    public Cursor getAbortionsCountBasedVillage(String villageCode) {
        return pwRows(REG_PW_ABORTION, villageCode, "");
    }

    public Cursor getAbortionsCountBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_ABORTION, villageCode, year);
    }

    public Cursor getAbortionsCountBasedVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_ABORTION, villageCode, year);
    }

    /** abortion_type of the ANC visit: 1 spontaneous, 2 induced. */
    public Cursor getInducedAbortionsCountBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_INDUCED_ABORTION, villageCode, year);
    }

    public Cursor getSpontaneousAbortionsCountBasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_SPONTANEOUS_ABORTION, villageCode, year);
    }

    public Cursor getMotherDischargedAfter48BasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_DISCHARGED_AFTER_48H, villageCode, year);
    }

    public Cursor getMotherDischargedAfter48BasedVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_DISCHARGED_AFTER_48H, villageCode, year);
    }

    public Cursor getMotherDischargedBefore48BasedVillage(String villageCode, String year) {
        return pwRows(REG_PW_DISCHARGED_BEFORE_48H, villageCode, year);
    }

    public Cursor getInfantsBrestFeed1BasedVillage(String villageCode, String year) {
        return childRows(REG_BREASTFED_IN_1_HOUR, villageCode, year);
    }

    public Cursor getInfantsBrestFeed1BasedVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_BREASTFED_IN_1_HOUR, villageCode, year);
    }

    public Cursor getInfantsNoBrestFeed1BasedVillage(String villageCode, String year) {
        return childRows("NOT " + REG_BREASTFED_IN_1_HOUR, villageCode, year);
    }

    public Cursor getMaternalDeathANCVillage(String villageCode, String year) {
        return pwRows(REG_PW_DIED_IN_ANC, villageCode, year);
    }

    public Cursor getMaternalDeathDeliveryVillage(String villageCode, String year) {
        return pwRows(REG_PW_DIED_AT_DELIVERY, villageCode, year);
    }

    public Cursor getMaternalDeathPNCVillage(String villageCode, String year) {
        return pwRows(REG_PW_DIED_IN_PNC, villageCode, year);
    }

    public Cursor getMaternalDeathsBasedVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PW_DIED, villageCode, year);
    }

    public Cursor getChildDeath1Village(String villageCode, String year) {
        return childRows(REG_CHILD_DIED_UNDER_1, villageCode, year);
    }

    public Cursor getChildDeath2Village(String villageCode, String year) {
        return childRows(REG_CHILD_DIED_1_TO_2, villageCode, year);
    }

    public Cursor getChildDeath5Village(String villageCode, String year) {
        return childRows(REG_CHILD_DIED_2_TO_5, villageCode, year);
    }

    public Cursor getChildDeathsVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_DIED, villageCode, year);
    }

    public Cursor getPNCDueServices(String villageCode) {
        return pwRows(REG_PNC_DUE, villageCode, "");
    }

    public Cursor getPNCDueServices(String villageCode, String year) {
        return pwRows(REG_PNC_DUE, villageCode, year);
    }

    public Cursor getPNCDueServicesFinancialYear(String villageCode, String year) {
        return pwRows(REG_PNC_DUE, villageCode, year);
    }

    public Cursor getAllPNCDueServices(String villageCode, String year) {
        return pwRows(REG_PNC_DUE, villageCode, year);
    }

    public Cursor getAllPNCDueServicesFinancialService(String villageCode, String year) {
        return pwRows(REG_PNC_DUE, villageCode, year);
    }

    public Cursor getPNCServicesBasedVillage(String villageCode) {
        return pwRows(REG_PNC_ANY, villageCode, "");
    }

    public Cursor getPNCServicesBasedVillage(String villageCode, String year) {
        return pwRows(REG_PNC_ANY, villageCode, year);
    }

    public Cursor getPNCServicesBasedVillageFinancialYear(String villageCode, String year) {
        return pwRows(REG_PNC_ANY, villageCode, year);
    }

    public Cursor getAllPNCServices(String villageCode) {
        return pwRows(REG_PNC_ALL, villageCode, "");
    }

    public Cursor getAllPNCServices(String villageCode, String year) {
        return pwRows(REG_PNC_ALL, villageCode, year);
    }

    public Cursor getAllPNCServicesFinancialYear(String villageCode, String year) {
        return pwRows(REG_PNC_ALL, villageCode, year);
    }

    public Cursor get4PNCServices(String villageCode) {
        return pwRows(REG_PNC_FOUR, villageCode, "");
    }

    public Cursor get4PNCServices(String villageCode, String year) {
        return pwRows(REG_PNC_FOUR, villageCode, year);
    }

    public Cursor get4PNCServicesFinancialYear(String villageCode, String year) {
        return pwRows(REG_PNC_FOUR, villageCode, year);
    }

    public Cursor getNoPNCServices(String villageCode) {
        return pwRows(REG_PNC_NONE, villageCode, "");
    }

    public Cursor getNoPNCServices(String villageCode, String year) {
        return pwRows(REG_PNC_NONE, villageCode, year);
    }

    public Cursor getNoPNCServicesFinancialYear(String villageCode, String year) {
        return pwRows(REG_PNC_NONE, villageCode, year);
    }

    public Cursor getInfantDueServices(String villageCode) {
        return childRows(REG_INFANT_PNC_DUE, villageCode, "");
    }

    public Cursor getInfantDueServices(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_DUE, villageCode, year);
    }

    public Cursor getAllInfantDueServices(String villageCode) {
        return childRows(REG_INFANT_PNC_ALL, villageCode, "");
    }

    public Cursor getAllInfantDueServices(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_ALL, villageCode, year);
    }

    public Cursor getAllInfantDueServicesFinancialYear(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_ALL, villageCode, year);
    }

    public Cursor getInfantServices(String villageCode) {
        return childRows(REG_INFANT_PNC_ANY, villageCode, "");
    }

    public Cursor getInfantServices(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_ANY, villageCode, year);
    }

    public Cursor getInfantServicesFinancialYear(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_ANY, villageCode, year);
    }

    public Cursor get4InfantServices(String villageCode) {
        return childRows(REG_INFANT_PNC_FOUR, villageCode, "");
    }

    public Cursor get4InfantServices(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_FOUR, villageCode, year);
    }

    public Cursor get4InfantServicesFinancialYear(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_FOUR, villageCode, year);
    }

    public Cursor getNoInfantServices(String villageCode) {
        return childRows(REG_INFANT_PNC_NONE, villageCode, "");
    }

    public Cursor getNoInfantServices(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_NONE, villageCode, year);
    }

    public Cursor getNoInfantServicesFinancialYear(String villageCode, String year) {
        return childRows(REG_INFANT_PNC_NONE, villageCode, year);
    }

    public Cursor getBCGBasedVillage(String villageCode) {
        return childRows(REG_CHILD_BCG, villageCode, "");
    }

    public Cursor getBCGBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_BCG, villageCode, year);
    }

    public Cursor getBCGBasedVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_BCG, villageCode, year);
    }

    public Cursor getBCGDueBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_BCG_DUE, villageCode, year);
    }

    public Cursor getMealeseBasedVillage(String villageCode) {
        return childRows(REG_CHILD_MEASLES, villageCode, "");
    }

    public Cursor getMealeseBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_MEASLES, villageCode, year);
    }

    public Cursor getMealeseBasedVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_MEASLES, villageCode, year);
    }

    public Cursor getMealeseDueBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_MEASLES_DUE, villageCode, year);
    }

    public Cursor getBirthDoseBasedVillage(String villageCode) {
        return childRows(REG_CHILD_BIRTH_DOSE, villageCode, "");
    }

    public Cursor getBirthDoseBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_BIRTH_DOSE, villageCode, year);
    }

    public Cursor getBirthDoseBasedVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_BIRTH_DOSE, villageCode, year);
    }

    public Cursor getBirthDoseDueBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_BIRTH_DOSE_DUE, villageCode, year);
    }

    public Cursor getImmunizationBasedVillage(String villageCode) {
        return childRows(REG_CHILD_FULLY_IMMUNISED, villageCode, "");
    }

    public Cursor getImmunizationBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_FULLY_IMMUNISED, villageCode, year);
    }

    public Cursor getImmunizationBasedVillageFinancialYear(String villageCode, String year) {
        return childRows(REG_CHILD_FULLY_IMMUNISED, villageCode, year);
    }

    public Cursor getImmunizationDueBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_IMMUNISATION_DUE, villageCode, year);
    }

    public Cursor getImmunizationDueBasedVillageFinancialService(String villageCode, String year) {
        return childRows(REG_CHILD_IMMUNISATION_DUE, villageCode, year);
    }

    public Cursor getFullImmunizationBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_FULLY_IMMUNISED_IN_1_YEAR, villageCode, year);
    }

    public Cursor getFullImmunizationDueBasedVillage(String villageCode, String year) {
        return childRows(REG_CHILD_FULL_IMMUNISATION_DUE, villageCode, year);
    }

    // endregion registers

    // region media

    /** ECs with an RCH id whose bank account is not given yet, of one village ("" or "All": every village), by name. */
    public Cursor getECAadharPendingRecords(String village) {
        String v = village == null ? "" : village;
        return query("SELECT * FROM ecs WHERE rch_id IS NOT NULL AND rch_id NOT IN ('', '0')"
                + " AND (acc_no IS NULL OR acc_no IN ('', '0'))"
                + " AND (Deleted_From_Server IS NULL OR Deleted_From_Server <> '1')"
                + " AND (? IN ('', 'All') OR village_code = ?) ORDER BY name", v, v);
    }

    /** The bank's name, or "" for no or an unknown code. */
    public String getBankNameBaseCode(String bankCode) {
        Cursor c = query("SELECT bank_name FROM bank WHERE bank_code = ?", bankCode == null ? "" : bankCode);
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    /** Aadhaar and bank details of the EC with this RCH id (UpdateDetailsDialogActivity). */
    public void updateDetails(String aadhar, String bankCode, String branchName, String accNo, String ifsc, String rchId) {
        db().execSQL("UPDATE ecs SET adhar = ?, bank_code = ?, bank_name = (SELECT bank_name FROM bank WHERE bank_code = ?),"
                + " branch_name = ?, acc_no = ?, ifsc_code = ? WHERE rch_id = ?",
                new Object[]{aadhar, bankCode, bankCode, branchName, accNo, ifsc, rchId});
    }
    // endregion media
}
