package org.pelrevik.eanmapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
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

    public Cursor getSelectBank() {
        return pregQuery("SELECT * FROM bank");
    }

    public Cursor getBankCode(String bankName) {
        return pregQuery("SELECT * FROM bank WHERE bank_name = ?", bankName);
    }

    public String getBankName(int bankCode) {
        return pregFirst("SELECT bank_name FROM bank WHERE bank_code = ?", String.valueOf(bankCode));
    }

    public Cursor getSelectBloodGroup() {
        return pregQuery("SELECT * FROM blood_group");
    }

    public Cursor getBgroupCode(String bloodGroup) {
        return pregQuery("SELECT * FROM blood_group WHERE blood_group = ?", bloodGroup);
    }

    public Cursor getSelectMobile() {
        return pregQuery("SELECT * FROM whose_mobile");
    }

    /** By the name in any language. */
    public Cursor getMobileCode(String label) {
        return pregQuery("SELECT * FROM whose_mobile WHERE ? IN (whose_mobile_name_en, whose_mobile_name_hi,"
                + " whose_mobile_name_kn, whose_mobile_name_te)", label);
    }

    public Cursor getMobileName(String code) {
        return pregQuery("SELECT * FROM whose_mobile WHERE whose_mobile_code = ?", code);
    }

    public String getMobileNameUseCode(String code) {
        return pregFirst("SELECT whose_mobile_name_en FROM whose_mobile WHERE whose_mobile_code = ?", code);
    }

    public Cursor getSelectReligion() {
        return pregQuery("SELECT * FROM religion");
    }

    public Cursor getReligionCode(String label) {
        return pregQuery("SELECT * FROM religion WHERE ? IN (Name, Name_en, Name_hi, Name_kn, Name_te)", label);
    }

    public Cursor getReligionName(Integer id) {
        return pregQuery("SELECT * FROM religion WHERE id = ?", String.valueOf(id));
    }

    public Cursor getReferCode(String label) {
        return pregQuery("SELECT * FROM refer WHERE ? IN (Infertility_refer_en, Infertility_refer_hi,"
                + " Infertility_refer_kn, Infertility_refer_te)", label);
    }

    public Cursor getMethodName(String code) {
        return pregQuery("SELECT * FROM fp_method WHERE method_code = ?", code);
    }

    public Cursor getSelectDOutcome() {
        return pregQuery("SELECT * FROM delivery_outcome");
    }

    public Cursor getOutcomeCode(String label) {
        return pregQuery("SELECT * FROM delivery_outcome WHERE ? IN (outcome_en, outcome_hi, outcome_kn, outcome_te)", label);
    }

    public String getOutcome(String code) {
        return pregFirst("SELECT outcome_en FROM delivery_outcome WHERE code = ?", code);
    }

    public Cursor getSelectDplace() {
        return pregQuery("SELECT * FROM delivery_place");
    }

    public Cursor getSelectDPlace() {
        return getSelectDplace();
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

    public Cursor getSelectReferralPNC() {
        return pregQuery("SELECT * FROM referral_pnc");
    }

    public Cursor getReferralPNCCode(String facility) {
        return pregQuery("SELECT * FROM referral_pnc WHERE facility = ?", facility);
    }

    /** Language suffix of the label columns: en, hi, kn or te (en for anything else). */
    private static String pregLanguage(String language) {
        return language != null && language.matches("hi|kn|te") ? language : "en";
    }

    /** A facility (pid), sub-centre (sid) or village (vcode) of the location masters by its name. */
    public Cursor getPID(String name) {
        return pregQuery("SELECT * FROM master_facility WHERE name_e = ?", name);
    }

    public Cursor getSubCodebasedName(String name) {
        return pregQuery("SELECT * FROM master_subcenter WHERE name_e = ?", name);
    }

    public Cursor getVillageCodebasedName(String name) {
        return pregQuery("SELECT * FROM master_village WHERE name_e = ?", name);
    }

    // ---------------------------------------------------------------- sync state of a beneficiary

    /** The server refused one of the beneficiary's queued records (it carries the server's error). */
    public boolean isRecordFailed(String mobileId) {
        return !"0".equals(pregFirst("SELECT COUNT(*) FROM pend_web_nic WHERE mobile_id = ? AND sent = 0"
                + " AND message IS NOT NULL AND trim(message) <> ''", mobileId));
    }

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

    public Cursor getAllPregListAlpha() {
        return pregQuery("SELECT " + EC_SENT + ", e.*" + PREG_DUE + " ORDER BY e.name");
    }

    /** Name, husband's name, mobile or RCH id containing the text. */
    public Cursor getAllPregListCustom(String search) {
        String like = "%" + search + "%";
        return pregQuery("SELECT " + EC_SENT + ", e.*" + PREG_DUE + " AND (e.name LIKE ? OR e.hname LIKE ? OR e.mobile LIKE ?"
                + " OR e.rch_id LIKE ?) ORDER BY e.name", like, like, like, like);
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

    public Cursor getRchId(String ecId) {
        return pregQuery("SELECT rch_id FROM ecs WHERE id = ?", ecId);
    }

    /** How many pregnancies hold this QR code. */
    public int getpwqrcode(String qrCode) {
        return Integer.parseInt(pregFirst("SELECT COUNT(*) FROM preg_reg WHERE qr_code = ?", qrCode));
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

    public Cursor getAllAncListAlpah() {
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_LIST + " ORDER BY e.name");
    }

    public Cursor getAllAncListcustom(String search) {
        String like = "%" + search + "%";
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_LIST + " AND (e.name LIKE ? OR e.hname LIKE ? OR e.mobile LIKE ?"
                + " OR e.mcts_id LIKE ?) ORDER BY e.name", like, like, like, like);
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

    public Cursor getANCInfo(String mobileId, String period) {
        return pregQuery("SELECT * FROM anc WHERE mobile_id = ? AND anc_period = ? ORDER BY id", mobileId, period);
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

    /** First ANC visit from the server: its measurements on the pregnancy ("sys/dia" as one text). */
    public void insertAncVisit1(String ashaId, String id, String weight, String bp, String hb, String urine, String ifa) {
        String[] sysDia = (bp == null ? "/" : bp).split("/", -1);
        db().update("preg_reg", pregValues("pweight sys dia hb urine_albumin", weight, sysDia[0],
                sysDia.length > 1 ? sysDia[1] : "", hb, urine), "_id = ?", new String[]{id});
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

    /** Systolic 140 or more, or diastolic 90 or more. */
    public Cursor getHighBPList_New(String subCenterCode, String villageCode, String ashaCode, String financialYear) {
        return pregHighRiskList(1, "(CAST(a.sys AS REAL) >= 140 OR CAST(a.dia AS REAL) >= 90)", subCenterCode,
                villageCode, ashaCode, financialYear);
    }

    /** Systolic under 90 or diastolic under 60 (0 = not measured). */
    public Cursor getLowBPList_New(String subCenterCode, String villageCode, String ashaCode, String financialYear) {
        return pregHighRiskList(0, "((CAST(a.sys AS REAL) > 0 AND CAST(a.sys AS REAL) < 90)"
                + " OR (CAST(a.dia AS REAL) > 0 AND CAST(a.dia AS REAL) < 60))", subCenterCode, villageCode, ashaCode,
                financialYear);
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
        return pregQuery("SELECT 4 AS pera, e.*, e.dob AS anc_date FROM preg_reg e WHERE" + CHILD_DETAILS_DONE + " AND"
                + CHILD_ALIVE + " AND CAST(e.cweight AS REAL) > 0 AND CAST(e.cweight AS REAL) < 2.5" + where
                + " ORDER BY e.name", args);
    }

    // ---------------------------------------------------------------- delivery

    /** Running pregnancies past 34 weeks (the Home count getDeliveryCount), one row each. */
    private static final String PREG_DELIVERY_DUE = PREG_LIST + " AND (julianday('now') - julianday(e.lmp)) > 238";

    public Cursor getAllDeliveryListVillageWise(String villageCode, String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.village_code", villageCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_DELIVERY_DUE + where + " ORDER BY e.edd", args);
    }

    public Cursor getAllDeliveryListAlpha() {
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_DELIVERY_DUE + " ORDER BY e.name");
    }

    public Cursor getAllDeliveryListCustom(String search) {
        String like = "%" + search + "%";
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_DELIVERY_DUE + " AND (e.name LIKE ? OR e.hname LIKE ?"
                + " OR e.mobile LIKE ? OR e.mcts_id LIKE ?) ORDER BY e.name", like, like, like, like);
    }

    /** The mother's row of the pregnancy (asha id as the lists pass it is not needed to find it). */
    public Cursor getPncVisit(String ashaId, String id) {
        return getPWRecord(id);
    }

    public Cursor getRchIdPW(String id) {
        return pregQuery("SELECT mcts_id FROM preg_reg WHERE _id = ? LIMIT 1", id);
    }

    public Cursor getDeliveryDataFromRCHID(String rchId) {
        return pregQuery("SELECT * FROM delivery WHERE rch_id = ? ORDER BY id DESC", rchId);
    }

    public Cursor getDeliveryInfo(String mobileId) {
        return pregQuery("SELECT * FROM delivery WHERE mobile_id = ? ORDER BY id DESC", mobileId);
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

    public Cursor getAllPncVisitListAlpha() {
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_PNC_DUE + " ORDER BY e.name");
    }

    public Cursor getAllPncVisitListCustom(String search) {
        String like = "%" + search + "%";
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_PNC_DUE + " AND (e.name LIKE ? OR e.hname LIKE ? OR e.mobile LIKE ?"
                + " OR e.mcts_id LIKE ?) ORDER BY e.name", like, like, like, like);
    }

    public Cursor getAllPncVisitListVillageWiseNew(String villageCode, String financialYear) {
        List<String> args = new ArrayList<String>();
        String where = pregFilter("e.village_code", villageCode, args) + pregFilter("e.financial_year", financialYear, args);
        return pregQuery("SELECT " + PREG_SENT + ", e.*" + PREG_PNC_DUE + where + " ORDER BY e.dob DESC", args);
    }

    public Cursor getAllPNCDetails(String mobileId) {
        return pregQuery("SELECT * FROM mother_pnc WHERE mobile_id = ? ORDER BY id", mobileId);
    }

    public Cursor getPNCDetailInfo(String mobileId, String period) {
        return pregQuery("SELECT * FROM mother_pnc WHERE mobile_id = ? AND pnc_period = ? ORDER BY id", mobileId, period);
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

    /** A PNC visit of this period is stored for the mother. */
    public boolean ismotherpncvisitexist(String mobileId, String pncPeriod) {
        return !"0".equals(pregFirst("SELECT COUNT(*) FROM mother_pnc WHERE mobile_id = ? AND pnc_period = ?",
                mobileId, pncPeriod));
    }

    // ---------------------------------------------------------------- detail screens (SearchPW/EC)

    public Cursor getPWInfo(String id) {
        return pregQuery("SELECT * FROM pw_registration WHERE mobile_id = ? ORDER BY id", id);
    }

    public Cursor getPregInfo(String id) {
        return getPWRecord(id);
    }

    /** The couple of the pregnancy. */
    public Cursor getECProfileECNO(String pregnancyId) {
        return pregQuery("SELECT * FROM ecs WHERE id = (SELECT ec_no FROM preg_reg WHERE _id = ? LIMIT 1)", pregnancyId);
    }

    public Cursor getECProfile(String ecId) {
        return pregQuery("SELECT * FROM ecs WHERE id = ?", ecId);
    }

    public Cursor getEcTrackingList(String ecId) {
        return pregQuery("SELECT * FROM ecs_tracking WHERE ec_no = ? OR ecs_id = ? ORDER BY visit_date", ecId, ecId);
    }

    public Cursor getInfantDetailInfo(String mobileId, String infantNo) {
        return pregQuery("SELECT * FROM infant_details WHERE mobile_id = ? AND infant_no = ?", mobileId, infantNo);
    }

    /** The PNC visit of the child (its mobile id is the mother's plus infant_no) on a day (1, 3, 7 ... 42). */
    public Cursor getInfantServiceInfo(String mobileId, String infantNo, String day) {
        return pregQuery("SELECT * FROM infant_pnc WHERE (mobile_id = ? OR mobile_id = ? || ?) AND infant_no = ?"
                + " AND pnc_period = ?", mobileId, mobileId, infantNo, infantNo, day);
    }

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

    /** The woman's latest pregnancy (_id, ec_no, case_no). */
    public Cursor getBeneficiaryId(String rchId) {
        return pregQuery("SELECT * FROM preg_reg WHERE mcts_id = ? ORDER BY case_no DESC, infant_no LIMIT 1", rchId);
    }

    /** Children's rows stored for the pregnancy. */
    public int getMotherRowRecords(String rchId, String caseNo) {
        return Integer.parseInt(pregFirst("SELECT COUNT(*) FROM preg_reg WHERE mcts_id = ? AND case_no = ?"
                + " AND infant_no IS NOT NULL", rchId, caseNo));
    }

    /** Name, husband's name, mobile, delivery date, mother's state and couple id of the woman's latest pregnancy. */
    public ArrayList<String> getParentDetails(String rchId) {
        ArrayList<String> details = new ArrayList<String>();
        Cursor c = getBeneficiaryId(rchId);
        for (String column : new String[]{"name", "hname", "mobile", "dob", "mstate", "ec_no"}) {
            details.add(c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : "");
        }
        c.close();
        return details;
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

    /** The couple's pregnancy (case) is registered. */
    public void updatePregRegStatusInEC(String rchId, int caseNo) {
        db().update("ecs", pregValues("pregnant case_no", "Y", caseNo), "rch_id = ?", new String[]{rchId});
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

    /** The delivery from the server on the mother's row. */
    public void ServerDelivery(String sNo, String stateCode, String districtCode, String ruralUrban,
                               String healthBlockCode, String talukaCode, String healthFacilityType,
                               String healthFacilityCode, String healthSubFacilityCode, String villageCode, String rchId,
                               String deliveryDate, String deliveryPlace, String deliveryLocation, String conductedBy,
                               String conductedOther, String deliveryType, String comp1, String comp2, String comp3,
                               String comp4, String deathCause, String deathOther, String outcomes, String dischargeDate,
                               String jsy, String jsyDate, String chequeNo, String anmId, String ashaId,
                               String deliveryTime, String dischargeTime, String liveBirth, String stillBirth,
                               String complication, String mobileId, String caseNo, String financialYr) {
        String dob = deliveryDate == null ? "" : deliveryDate.split("T")[0];
        db().update("preg_reg", pregValues("dob delivery_date tob dplace dtype dstate", dob, dob, deliveryTime,
                deliveryPlace, deliveryType, "1"), "mcts_id = ? AND case_no = ? AND (infant_no IS NULL OR infant_no = 1)",
                new String[]{rchId, caseNo});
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

    /** The pregnancy of case n ended (delivery or abortion): the couple is no longer pregnant. */
    public void updatePancstatusUpdate(String rchId, int caseNo) {
        db().update("ecs", pregValues("pregnant", "N"), "rch_id = ?", new String[]{rchId});
    }

    /** The couple's re-registration after the pregnancy is pending (FilterQuery.ecPendingForReRegistered). */
    public void updateReRegStatus(String rchId, String caseNo) {
        db().update("ecs", pregValues("ex_text5", "1"), "rch_id = ?", new String[]{rchId});
    }
    /** Name of the sub-centre (village_dets) of the sub-facility code. */
    public String getSubCenterNameFromSubFacilityCode(String subFacilityCode, String villageCode) {
        return pregFirst("SELECT sub_center_name FROM village_dets WHERE sub_center_code = ? ORDER BY village_code = ? DESC",
                subFacilityCode, villageCode);
    }

    /** A tracking visit of the couple (from the server). */
    public long InsertEcsTracking(String ecNo, String rchId, String caseNo, String ecsId, String visitDate,
                                  String pregnant, String pregnantTest, String method, String methodOther,
                                  String visitNo, String ashaId, String anmId, String villageCode, String pregResult,
                                  String methodDate) {
        return db().insert("ecs_tracking", null, pregValues("ec_no rch_id case_no ecs_id visit_date pregnant pregnant_test"
                        + " method method_other visit_no asha_id anm_id village_code preg_result method_date created_date",
                ecNo, rchId, caseNo, ecsId, visitDate, pregnant, pregnantTest, method, methodOther, visitNo, ashaId,
                anmId, villageCode, pregResult, methodDate, now()));
    }
    /**
     * A list query for the work plan: columns from the tables with the plan's condition, limited to
     * the sub-centre, village, ASHA and financial year unless "All"/"Select"; one row a mother
     * ("PW") or a child ("child").
     */
    public String getQueryFromFilter(String subCenterCode, String villageCode, String ashaCode, String financialYear,
                                     String tables, String columns, String condition, String type) {
        String sql = "SELECT " + columns + " FROM " + tables + " WHERE " + condition;
        String[][] filters = {{"e.healthsubfacility_code", subCenterCode}, {"e.village_code", villageCode},
                {"e.asha_id", ashaCode}, {"e.financial_year", financialYear}};
        for (String[] f : filters) {
            if (f[1] != null && f[1].length() > 0 && !f[1].equalsIgnoreCase("All") && !f[1].equalsIgnoreCase("Select")) {
                sql += " AND " + f[0] + " = " + DatabaseUtils.sqlEscapeString(f[1]);
            }
        }
        return sql + ("child".equalsIgnoreCase(type) ? " GROUP BY e._id, e.infant_no" : " GROUP BY e._id") + " ORDER BY e.name";
    }

    /** Health ids created or linked for the beneficiary. */
    public Cursor getAllHealthIdRecordsByMobileId(String mobileId) {
        return pregQuery("SELECT * FROM health_id WHERE mobile_id = ?", mobileId);
    }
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
    // endregion registers

    // region media
    // endregion media
}
