package org.pelrevik.eanmapp;

// Scratch: the methods of region "sync" of DBAdapter (SyncAll, BeneficiarySyncPending, BeneficiarySync,
// UploadDataWorker, UploadFacilityDataWorker), kept here until DBAdapter lands on main; they go between
// "// region sync" and "// endregion sync", and this file is then deleted. The build leaves it out
// (**/*.*.java). They use the core's query(..), firstValue(..), db() and AppUtils' health-id names.
public class DBAdapter {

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
}
