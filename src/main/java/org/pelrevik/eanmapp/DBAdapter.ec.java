package org.pelrevik.eanmapp;

// Scratch: the methods of region "ec" of DBAdapter (EC_reg, EcList, Ec_tracking, ECReReg_list,
// EcReRegistrationActivity, the abortion/death/deleted lists, Registration's counts), kept here until
// DBAdapter lands on main; they go between "// region ec" and "// endregion ec", and this file is then
// deleted. The build leaves it out (**/*.*.java). They use the core's query(..), firstValue(..), db(),
// now() and EC_SENT. Used from other regions (same names, not repeated here): getMobileCode,
// getSelectReligion, getReligionCode, getReferCode, getVillageCodebasedName, getSubCodebasedName, getPID
// (child); getMethodName, getAbortionsCountBasedVillage, getAncCount (registers); getPncCount (workplan);
// getTotalECCount, getAllEcsListCustom, getAllEcReListAlpha/Custom, getAbortionListAlpha/Custom,
// getMaternalDeathList(Alpha/Custom), getInfantDeathListAlpha/Custom and the server writers ECReReg_list
// calls (search); getECAadharPendingRecords (media); the health-id inserts (healthid).
public class DBAdapter {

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
}
