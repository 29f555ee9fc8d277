package org.pelrevik.eanmapp;

import android.content.ContentValues;
import android.content.Context;
import android.text.format.DateFormat;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import org.pelrevik.dashboard.BarChartPojo;
import org.pelrevik.dashboard.FilterQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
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
    // endregion search

    // region sync
    // endregion sync

    // region healthid
    // endregion healthid

    // region workplan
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
        return getFirstTrimesterCount("", "").getCount();
    }

    public Cursor childAge1RegisteredkpiCount(String villageCode, String year) {
        return childRows(REG_CHILD_UNDER_1, villageCode, year);
    }

    public int childAge1RegisteredCount() {
        return childAge1RegisteredkpiCount("", "").getCount();
    }

    public Cursor childlbwRegisteredkpiCount(String villageCode, String year) {
        return childRows(REG_CHILD_LBW, villageCode, year);
    }

    public int childlbwRegisteredCount() {
        return childlbwRegisteredkpiCount("", "").getCount();
    }

    public Cursor childAge1WithIn30RegisteredkpiCount(String villageCode, String year) {
        return childRows(REG_CHILD_UNDER_1 + " AND " + REG_CHILD_REGISTERED_IN_30_DAYS, villageCode, year);
    }

    public int childAge1WithIn30RegisteredCount() {
        return childAge1WithIn30RegisteredkpiCount("", "").getCount();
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
        return String.valueOf(ecRows("1", "", year).getCount());
    }

    public String get_pw_regis(String year) {
        return String.valueOf(pwRows(REG_PW_ALL, "", year).getCount());
    }

    public String get_child_regis(String year) {
        return String.valueOf(childRows(REG_CHILD_ALL, "", year).getCount());
    }

    public String get_firsttimester(String year) {
        return String.valueOf(pwRows(REG_PW_FIRST_TRIMESTER, "", year).getCount());
    }

    public int gettotalchilreg(String year) {
        return childRows(CHILD_REGISTERED, "", year).getCount();
    }

    /** Deliveries due but not reported. */
    public int getDeliveryCountkpi(String year) {
        return pwRows(REG_PW_DELIVERY_DUE, "", year).getCount();
    }

    /** Mothers who got no PNC visit. */
    public int getpncCountkpi(String year) {
        return pwRows(REG_PNC_NONE, "", year).getCount();
    }

    /** Children born in the current calendar year. */
    public int getChildBirthInCurrentYear() {
        return childRows("strftime('%Y', dob) = strftime('%Y', 'now')", "", "").getCount();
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
    // endregion media
}
