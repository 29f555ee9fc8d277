package org.pelrevik.eanmapp;

import android.content.ContentValues;
import android.content.Context;
import android.text.format.DateFormat;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.pelrevik.dashboard.FilterQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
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

    private Cursor query(String sql, String... args) {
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

    /** ... and the unsent queue rows of the EC and of its pregnancies. */
    public void InsertRCHSync(String rchId, String mobileId) {
        db().execSQL("UPDATE pend_web_nic SET rch_id = ? WHERE sent = 0 AND (mobile_id = ? OR mobile_id IN"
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
    // endregion ec

    // region pregnancy
    // endregion pregnancy

    // region child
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
    // endregion sync

    // region healthid
    // endregion healthid

    // region workplan
    // endregion workplan

    // region registers
    // endregion registers

    // region media
    // endregion media
}
