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
    // endregion registers

    // region media
    // endregion media
}
