/*
 * Holds SQLite text fragments for dashboard and work-plan queries, and builds SELECT statements
 * from them. Each builder takes a table expression, filter values (sub center, village, asha, year
 * or a date range) and, in most cases, a selection and an extra condition string, then joins them
 * into one query. The static fields supply those table expressions, selections and conditions. A
 * filter is added only when its value is not a catch-all such as "All" or "Select". The first
 * clause added opens with where and later ones join with and. Filter values go through
 * escapeSqlValue before being quoted, but table, selection and condition arguments are inserted as
 * given.
 */
package org.pelrevik.dashboard;

/**
 * Every member is static and most fragments are non-final public fields, so reassigning one
 * changes every query built from it afterwards in the same process.
 */
public class FilterQuery {

    /**
     * These are two forms of the same RCHID condition: the where form opens a WHERE clause and the
     * and form extends one. buildQueryForFilters and buildQueryForFilters2 append one of them as
     * their final step.
     */
    private static String rchIdNullOrNot = " and (RCHID != 'null' or RCHID == 'null' or RCHID is null) ";
    private static String rchIdNullOrNotWhere = " where (RCHID != 'null' or RCHID == 'null' or RCHID is null) ";


    /**
     * These are plain table names passed as tableName. Being final compile-time constants, they
     * and the join constants below can serve as case labels in the switch of
     * buildQueryForFiltersNewMonths. pnc names the mother_pnc table.
     */
    public static final String delivery = "delivery";
    public static final String preg_reg = "preg_reg";
    public static final String birth_reg = "birth_reg";
    public static final String child_tracking = "child_tracking";
    public static final String anc = "anc";
    public static final String ecs = "ecs";
    public static final String pnc = "mother_pnc";

    /**
     * From here on, conditions are passed as the mothers argument of the builders and appended
     * after the filters. A condition that uses an alias such as p, i, d, mp or ct needs a
     * tableName that declares that alias. For example, this one needs preg_regP_and_deliveryI,
     * where p is preg_reg and i is delivery.
     */
    public static String deliveriesConductedBySkilledBirthAttendant = " p._id = i.mobile_id and i.who_conduct_delivery in (6, 3, 4)";
    public static String preTermDeliveriesReported = "  p._id = i.mobile_id and i.infant_term = 'P'";
    public static String totalDeliveriesReported = "  dob is not NULL and edd is not null";
    /**
     * This uses alias d, so it pairs with preg_regP_and_deliveryD. In that comma join,
     * d.mobile_id=p._id is the only link between the two tables.
     */
    public static String totalStillBirthsReported = " d.mobile_id=p._id and d.still_birth !=0 and d.still_birth is not null";
    /**
     * A difference of julianday values is measured in days. A discharge date 3 days after dob
     * gives 3 > 2 and matches, while exactly 2 days does not.
     */
    public static String dischargeAfter48HoursOfDelivery = " p._id = i.mobile_id and julianday(i.date_discharge) - julianday(i.dob) >2";
    public static String cSectionDeliveriesReported = " dtype=2 and dplace is not null";
    public static String cSectionDeliveriesReportedInPrivateSector = " dtype=2 and (dplace=20 or dplace=21) and dplace is not null";
    public static String cSectionDeliveriesReportedInPublicSector = " dtype=2 and dplace=19 and dplace is not null";
    public static String institutionalDelivery = " dplace!=22 and dplace is not null";
    public static String homeDeliveriesReported = " dplace=22";
    /**
     * This ends in GROUP BY, so it must be the last text in the query. The builders place mothers
     * last, so a count(*) selection returns one row per mcts_id rather than a single total.
     */
    public static String maternalDeath = " (mstate='true' or mstate='1') GROUP BY mcts_id";
    /**
     * These begin by closing a quoted date, so they must follow text that ends in julianday(' plus
     * a date D, such as childDenominatorPart1 + D. With child1Year, the condition holds when
     * julianday('D') - julianday(dob) exceeds 365 days.
     */
    public static String child1Year = "') - julianday(dob) > 365";
    public static String child2Years = "') - julianday(dob) > 730";
    public static String child9Months = "') - julianday(dob) > 270";
    /**
     * The same last-position rule as maternalDeath applies here, with rows grouped by crch_id.
     */
    public static String childDeath = " (cstate = 1 or cstate = 'TRUE') GROUP BY crch_id";
    /**
     * This is a single space, so mothers.trim() is empty. The builders then append it without a
     * where or an and, which adds no condition.
     */
    public static String postAbortionIucdMethod = " ";
    public static String abortion = " dob is null and (miscarriage='true' or miscarriage='1')";

    /**
     * These use alias ct joined on ct.mobile_id = p._id, so tableName must be
     * preg_regP_and_child_trackingCT. GROUP BY p._id folds several matching tracking rows for one
     * p row into a single row.
     */
    public static String totalAefiCases = " ct.mobile_id = p._id and ct.aefi_result in (1,2) GROUP BY p._id";
    public static String seriousAefiAtPresent = " ct.mobile_id = p._id and ct.aefi_result in (1) GROUP BY p._id";
    public static String nonSeriousAefiAtPresent = " ct.mobile_id = p._id and ct.aefi_result in (2) GROUP BY p._id";

    public static String totalRegisteredPw = " lmp is not null and edd is not null";
    public static String activePw = " dob is NULL";
    /**
     * Alias i with the mobile_id link fits preg_regP_and_infant_pncI or
     * preg_regP_and_infant_detailsI. A NULL date_of_death fails the != '' test, because comparing
     * NULL yields NULL. Only non-empty text matches.
     */
    public static String infantDeathInPncPeriod = " p._id = i.mobile_id and i.date_of_death !=''";
    public static String lowBirthWeightbabiesAtPresent = " dob is not null and csex is NOT NULL and cweight<2.5";
    /**
     * The CAST to REAL turns text readings into numbers, and empty text becomes 0.0. The > 0
     * guards keep such zero readings out of the low sys, dia and hb tests. For example, sys ''
     * with dia 95 still matches through dia >= 90.
     */
    public static String highRiskPwAtPresent = " ((CAST(sys AS REAL) >= 140 or (CAST(sys AS REAL) > 0 and CAST(sys AS REAL) < 90)) or CAST(dia AS REAL) >= 90 or (CAST(dia AS REAL) > 0 and CAST(dia AS REAL) < 60) or (CAST(hb AS REAL) > 0 and CAST(hb AS REAL) < 7)) and dob is null";
    public static String severeAnamicAtPresent = " CAST(hb AS REAL) > 0 and CAST(hb AS REAL) < 7 and dob is null ";
    public static String totalRegisteredChild = " child_mcts is not null";
    /**
     * This matches an mcts_id that is empty text or 0. childCountWithOutMother repeats that test
     * and also accepts NULL.
     */
    public static String directBirthReg = " (mcts_id  = '' or mcts_id = 0)";
    public static String newBornWhoVisitedByAsha6Or7Times = " ex_text1 in (6,7)";
    public static String childCountWithMother = " csex is not null and mcts_id is not null";
    public static String childCountWithOutMother = " csex is not null and (mcts_id ='' or mcts_id is null or mcts_id = 0)";
    public static String motherWhoReceivedCompletePncService = " (pnc_checkup=6 or pnc_checkup=7)";
    public static String motherWhoDidNotReceivedAnyPncService = " pnc_checkup=0 and dob is not null";
    public static String motherNotReceivedAnyPnc = " pnc_checkup =0 and dob is not null";
    /**
     * These are coverage numerators: a child row, meaning dob and csex are both set, that also has
     * the named dose column filled in.
     */
    public static String birthDoseBcgCoverage = " dob is not null and csex is NOT NULL and bcg0 is not NULL";
    public static String measlesCoverage = " dob is not null and csex is NOT NULL and khasra is not NULL";
    /**
     * Each Part1 ends inside julianday(' and its Part2 starts by closing it, so callers build
     * Part1 + D + Part2 with a date D. This pair, for example, keeps children that have bcg0 but
     * no khasra and for whom julianday('D') - julianday(dob) > 365.
     */
    public static String bcgMeaslesDropOutRatePart1 = " dob is not null and csex is NOT NULL and bcg0 is not NULL and khasra is NULL and (julianday('";
    public static String bcgMeaslesDropOutRatePart2 = "') - julianday(dob)) > 365";
    public static String penta1ToPenta3DropOutRatePart1 = " dob is not null and csex is NOT NULL and pentavelent1 is not NULL and pentavalent3 is NULL and (julianday('";
    public static String penta1ToPenta3DropOutRatePart2 = "') - julianday(dob)) > 270";
    public static String measles1ToMeasles2DropOutRatePart1 = " dob is not null and csex is NOT NULL and khasra is not NULL and khasra2 is NULL and (julianday('";
    public static String measles1ToMeasles2DropOutRatePart2 = "') - julianday(dob)) > 485";
    /**
     * This accepts either a complete pentavelent1, pentavalent2, pentavalent3 series or a complete
     * dpt1 to dpt3 series, together with bcg0 and khasra. Part2 then requires D to be more than
     * 365 days after dob.
     */
    public static String fullImmunization0To1Part1 = " dob is not null and csex is NOT NULL and bcg0 is not null AND ((pentavelent1 is NOT NULL and pentavalent2 is not null and pentavalent3 is not null) or (dpt1 is NOT null and dpt2 is NOT NULL and dpt3 is NOT null)) and khasra is NOT null and  (julianday('";
    public static String fullImmunization0To1Part2 = "') - julianday(dob)) > 365";
    public static String deActivePw = " dob is NOT NULL and lmp is not null";
    /**
     * This adds dbooster1 and khasra2 to the fullImmunization0To1 conditions, and its Part2 raises
     * the age bound to 730 days.
     */
    public static String fullImmunization1To2Part1 = " dob is not null and csex is NOT NULL and bcg0 is not null AND ((pentavelent1 is NOT NULL and pentavalent2 is not null and pentavalent3 is not null) or (dpt1 is NOT null and dpt2 is NOT NULL and dpt3 is NOT null)) and khasra is not null and dbooster1 is NOT NULL and khasra2 is NOT null and  (julianday('";
    public static String fullImmunization1To2Part2 = "') - julianday(dob)) > 730";
    public static String lbwDenominator = " dob is NOT NULL and cweight < 2.5";
    public static String childDenominatorPart1 = " csex is not null and julianday('";
    /**
     * This is a correlated subquery that reads p._id, so the outer table must alias preg_reg as p.
     * Its own where sits inside mothers. The builders append mothers only after choosing between
     * where and and, so that choice is unaffected.
     */
    public static String breastFeedingInOneHour = " EXISTS( SELECT mobile_id from infant_details where breast_feeding = 'true' AND mobile_id=p._id)";
    /**
     * These selections alias columns to mcts_id, village_code, mobile, name and hname. The child
     * variants map cname to name and the parent name to hname, while the mother variant keeps name
     * and hname. Result rows carry the same labels either way.
     */
    public static final String select_preg_reg_for_child = " crch_id mcts_id, village_code, mobile, cname name, name hname";
    public static final String for_preg_regP_child = " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.cname name, p.name hname";
    public static final String for_preg_regP_mother = " p.mcts_id mcts_id, p.village_code village_code, p.mobile mobile, p.name name, p.hname hname";


    /**
     * This ends with an open quote after strftime('%Y', ex_text2) =, so the caller appends the
     * year text and a closing quote. The matching GroupBy and selectionForChart bucket by the
     * two-digit month of the same column.
     */
    public static String barChartFor_ecs_spacingMethods_Part1 = " strftime('%Y', ex_text2) = '";
    public static String barChartFor_ecs_GroupBy = " GROUP BY strftime('%m', ex_text2)";

    /**
     * These are table expressions for tableName. The LEFT JOIN forms carry no ON clause, so the
     * p._id = alias.mobile_id link comes from the mothers condition.
     */
    public static final String preg_regP = "preg_reg p";
    public static final String preg_regP_and_deliveryD = "preg_reg p,delivery d";
    public static final String preg_regP_and_infant_detailsI = "preg_reg p LEFT JOIN infant_details i";
    public static final String preg_regP_and_mother_pncMP = "preg_reg p LEFT JOIN mother_pnc mp";
    public static final String preg_regP_and_infant_pncI = "preg_reg p LEFT JOIN infant_pnc i";
    public static final String preg_regP_and_child_trackingCT = "preg_reg p LEFT JOIN child_tracking ct";
    public static final String preg_regP_and_deliveryI = "preg_reg p LEFT JOIN delivery i";
    /**
     * Here p aliases pend_web_nic, not preg_reg. Because the text does not contain "preg_reg p",
     * buildQueryForFiltersNew does not prefix filter columns with p. for this table.
     */
    public static final String preg_regEPend_webP = " preg_reg e LEFT OUTER JOIN pend_web_nic p ON e._id=p.mobile_id ";

    /**
     * Most conditions in this group test the resources code together with pregnant = 'N'.
     * usageOfPermanentSterilizationMethod has no pregnant test.
     * usageOfPostPartumContraceptiveMethod reads mp.ppc instead and needs
     * preg_regP_and_mother_pncMP.
     */
    public static String usageOfSpacingMethod = " resources!= 'Z' and trim(resources) != '' and pregnant = 'N'";
    public static String usageOfPostPartumContraceptiveMethod = " p._id = mp.mobile_id and mp.ppc!='' and mp.ppc != 'Z'";
    public static String usageOfEmergencyMethod = " resources = 'G' and pregnant = 'N'";
    public static String usageOfPermanentSterilizationMethod = " (resources = 'F' or resources = 'E')";
    public static String usageOfIucdMethod = " (resources = 'D' or resources = 'C') and pregnant = 'N'";
    public static String usageOfAnyContraceptiveMethod = " (resources is not null and resources != '') and pregnant = 'N'";

    /**
     * Part1 fields end in an open quote, so the caller appends the year and a closing quote. The
     * _NEW variants key on dob instead of reg_date. Pick a Part1, a GroupBy and a
     * selectionForChart on the same date column so the month label matches the grouping.
     */
    public static String barChartFor_preg_reg_pwDeath_Part1 = " strftime('%Y', reg_date) = '";
    public static String barChartFor_preg_reg_pwDeath_Part1_NEW = " strftime('%Y', dob) = '";
    public static String barChartFor_preg_reg_pwDeath_GroupBy = " GROUP BY strftime('%m', reg_date)";

    public static String barChartFor_preg_reg_abortion_GroupBy = " GROUP BY strftime('%m', reg_date)";
    public static String barChartFor_preg_reg_childDeath_GroupBy = " GROUP BY strftime('%m', reg_date)";
    public static String barChartFor_preg_reg_dob_Part1 = " strftime('%Y', dob) = '";

    public static String barChartFor_preg_reg_GroupBy = " GROUP BY strftime('%m', reg_date)";
    public static String barChartFor_preg_reg_GroupBy_NEW = " GROUP BY strftime('%m', dob)";

    public static String barChartFor_preg_reg_dob_GroupBy = " GROUP BY strftime('%m', dob)";
    /**
     * This gives count(*) per group plus the two-digit month from strftime('%m'), e.g. '03'. The
     * result is one row per month that has records, and months without records are absent.
     */
    public static String barChartFor_preg_reg_estimated_selectionForChart = " count(*) as record_count, strftime('%m', reg_date) as month";
    public static String barChartFor_preg_reg_estimated_selectionForChart_NEW = " count(*) as record_count, strftime('%m', dob) as month";
    public static String barChartFor_ecs_estimated_selection = " rch_id mcts_id, village village_code, name, hname, mobile";
    public static String barChartFor_ecs_estimated_selectionForChart = " rch_id mcts_id, village village_code, count(*) as record_count, strftime('%m', ex_text2) as month";
    public static String barChartFor_for_preg_regP_estimated_selectionForChart = " count(*) as record_count, strftime('%m', p.reg_date) as month";
    public static String barChartFor_for_preg_regP_estimated_selectionForChart_NEW = " count(*) as record_count, strftime('%m', p.dob) as month";
    public static String barChartFor_preg_reg_abortion_Part2 = " dob is null and (miscarriage='true' or miscarriage='1')";
    public static String barChartFor_preg_reg_childDeath_Part2 = " (cstate = 1 or cstate = 'TRUE')";
    public static String barChartFor_preg_reg_pwDeath_Part2 = " (mstate='true' or mstate='1')";
    public static String barChartFor_preg_regP_Part1_NEW = " strftime('%Y', p.dob) = '";
    public static String barChartFor_preg_regP_Part1 = " strftime('%Y', p.reg_date) = '";
    public static String barChartFor_preg_regP_GroupBy_NEW = " GROUP BY strftime('%m', p.dob)";
    public static String barChartFor_preg_regP_GroupBy = " GROUP BY strftime('%m', p.reg_date)";


    /**
     * This treats an eligible couple as active only when pregnant is exactly 'N'.
     */
    public static String activeEc = "  pregnant = 'N'";
    /**
     * SQLite's IS NOT treats NULL as a value, so a NULL ex_text5 passes the first test. The lmp
     * branch matches once more than 323 days have passed since lmp.
     */
    public static String ecPendingForReRegistered = " ex_text5 is NOT 0 AND (pregnant = 'S'  or (julianday('now')-julianday(lmp)) >323)";
    /**
     * NOT IN ('',0) rejects empty text and 0. A NULL adhar also fails, because NOT IN on a NULL
     * left side yields NULL.
     */
    public static String ecRegisteredWithAadharOrEnrollmentNumber = " adhar not in ('',0)";
    /**
     * The three ec conditions sum children_born_male and childern_born_female. If either column is
     * NULL, the sum is NULL and the row matches none of them.
     */
    public static String ecWithNoChildren = " (children_born_male+childern_born_female)=0";
    /**
     * The >0 test is implied by the test after it. This condition reduces to a sum of exactly 1,
     * and the next one reduces to a sum of 2 or more.
     */
    public static String ecWithOneLivingChildren = " (children_born_male+childern_born_female)>0 and (children_born_male+childern_born_female)=1";
    public static String ecWithTwoOrMoreLivingChildren = " ((children_born_male+childern_born_female)>0 and (children_born_male+childern_born_female)>=2)";

    public static String pwRegisteredWithSelfNumber = " whose_mobile = 'W'";
    public static String pwRegisteredWithAccountNumber = "account_no is not NULL ";
    public static String pwRegisteredWithAadharOrAccountNumber = " (account_no is not NULL AND aadhar not in ('',0))";
    /**
     * anc_checkup > 3 means at least 4 checkups for whole-number values. The dob test treats NULL
     * and empty text alike as no dob. fullAncServicesGivenToPw is the same text.
     */
    public static String percentageOfPwWith4AncServicesWhoReceived = " anc_checkup > 3 and (dob is NULL or dob = '')";

    public static String fullAncServicesGivenToPw = " anc_checkup > 3 and (dob is NULL or dob = '')";

    public static String infantRegisteredWithDangerSign = "  p._id = i.mobile_id and i.birth_defect in (1,2,3,4,5,6,99)";

    /**
     * The four ANC work plans use consecutive windows of days since lmp: (35,84], (84,182],
     * (182,238] and (238,280]. Each also needs that visit's date unset, no dob, and the mstate,
     * miscarriage and dstate tests to pass. For example, lmp 100 days ago with anc2_date NULL
     * lands only in workPlanAnc2. GROUP BY _id leaves one row per record.
     */
    public static String workPlanAnc1 = "  (julianday('now') - julianday(lmp) > 35) and (julianday('now') - julianday(lmp) <= 84) and anc1_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND dstate = 0 AND (miscarriage is null or miscarriage != 1) GROUP BY _id";
    public static String workPlanAnc2 = "  (julianday('now') - julianday(lmp) > 84) and (julianday('now') - julianday(lmp) <= 182) and anc2_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND dstate = 0 AND (miscarriage is null or miscarriage != 1) GROUP BY _id";
    public static String workPlanAnc3 = "  (julianday('now') - julianday(lmp) > 182) and (julianday('now') - julianday(lmp) <= 238) and anc3_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND dstate = 0 AND (miscarriage is null or miscarriage != 1) GROUP BY _id";
    public static String workPlanAnc4 = "  (julianday('now') - julianday(lmp) > 238) and (julianday('now') - julianday(lmp) <= 280) and anc4_date is NULL and dob is null and (mstate='false' or mstate='0' or mstate is null) and (miscarriage='false' or miscarriage='0' or miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND dstate = 0 AND (miscarriage is null or miscarriage != 1) GROUP BY _id";
    /**
     * The child work plans share a tail. The child must be under 1828 days old, and cstate must be
     * empty, NULL, 0 or 'false'. Birth-dose plans like this one only need the dose column to be
     * NULL.
     */
    public static String workPlanBcg = "  dob is not null and csex is NOT NULL and bcg0 is null and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanOpv = "  dob is not null and csex is NOT NULL and opv0 is null and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanHebP = " dob is not null and csex is NOT NULL and hepb0 is null and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitK = "  dob is not null and csex is NOT NULL and vitk is null and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    /**
     * This ORs the eight due checks that workPlanVitamin_vitamina2 through
     * workPlanVitamin_vitamina9 list separately. The second dose falls due 274 days after the
     * first, and each later dose 182 days after the one before it.
     */
    public static String workPlanVitamin = " dob is not null and csex is not NULL and ((vitamina2 is null and vitamina is not null and julianday('now') - julianday(vitamina) > 274 ) or (vitamina3 is null and vitamina2 is not null and julianday('now') - julianday(vitamina2) > 182 ) or (vitamina4 is null and vitamina3 is not null and julianday('now') - julianday(vitamina3) > 182 ) or (vitamina5 is null and vitamina4 is not null and julianday('now') - julianday(vitamina4) > 182 ) or (vitamina6 is null and vitamina5 is not null and julianday('now') - julianday(vitamina5) > 182 ) or (vitamina7 is null and vitamina6 is not null and julianday('now') - julianday(vitamina6) > 182 ) or (vitamina8 is null and vitamina7 is not null and julianday('now') - julianday(vitamina7) > 182 ) or (vitamina9 is null and vitamina8 is not null and julianday('now') - julianday(vitamina8) > 182 ) ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina2 = " dob is not null and csex is not NULL and (vitamina2 is null and vitamina is not null and julianday('now') - julianday(vitamina) > 274 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina3 = " dob is not null and csex is not NULL and (vitamina3 is null and vitamina2 is not null and julianday('now') - julianday(vitamina2) > 182 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina4 = " dob is not null and csex is not NULL and (vitamina4 is null and vitamina3 is not null and julianday('now') - julianday(vitamina3) > 182 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina5 = " dob is not null and csex is not NULL and (vitamina5 is null and vitamina4 is not null and julianday('now') - julianday(vitamina4) > 182 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina6 = " dob is not null and csex is not NULL and (vitamina6 is null and vitamina5 is not null and julianday('now') - julianday(vitamina5) > 182 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina7 = " dob is not null and csex is not NULL and (vitamina7 is null and vitamina6 is not null and julianday('now') - julianday(vitamina6) > 182 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina8 = " dob is not null and csex is not NULL and (vitamina8 is null and vitamina7 is not null and julianday('now') - julianday(vitamina7) > 182 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlanVitamin_vitamina9 = " dob is not null and csex is not NULL and (vitamina9 is null and vitamina8 is not null and julianday('now') - julianday(vitamina8) > 182 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";

    /**
     * This matches a child older than 42 days who is missing any of opv1, dpt1, hepb1 or pcv1. The
     * _ipv1, _opv1, _pentavelent1 and _rota1 variants each test a single dose after the same 42
     * days.
     */
    public static String workPlan6Weeks = "  dob is not null and csex is NOT NULL and (opv1 is null or  dpt1 is null or  hepb1 is null or pcv1 is null) and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan6Weeks_ipv1 = "  dob is not null and csex is NOT NULL and ipv1 is null and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan6Weeks_opv1 = "  dob is not null and csex is NOT NULL and opv1 is null and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan6Weeks_pentavelent1 = "  dob is not null and csex is NOT NULL and pentavelent1 is null and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan6Weeks_rota1 = "  dob is not null and csex is NOT NULL and rota1 is null and (julianday('now') - julianday(dob) > 42) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    /**
     * Each branch needs the previous dose given more than 28 days ago and the next one missing.
     * The dpt and hepb branches require pentavelent1 to be NULL, and the pentavalent branch
     * requires dpt1 to be NULL, so a child is followed on only one of the two series.
     */
    public static String workPlan10Weeks = "  dob is not null and csex is NOT NULL and ((opv2 is NULL and opv1 is not null and julianday('now') - julianday(opv1) > 28) or (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('now') - julianday(dpt1) > 28) or (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('now') - julianday(hepb1) > 28) or (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('now') - julianday(pentavelent1) > 28) or (rota2 is NULL and rota1 is not null and julianday('now') - julianday(rota1) > 28)) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan10Weeks_opv2 = "  dob is not null and csex is NOT NULL and (opv2 is NULL and opv1 is not null and julianday('now') - julianday(opv1) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan10Weeks_dpt2 = "  dob is not null and csex is NOT NULL and (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('now') - julianday(dpt1) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan10Weeks_pentavalent2 = "  dob is not null and csex is NOT NULL and (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('now') - julianday(pentavelent1) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan10Weeks_hepb2 = "  dob is not null and csex is NOT NULL and (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('now') - julianday(hepb1) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan10Weeks_rota2 = "  dob is not null and csex is NOT NULL and (rota2 is NULL and rota1 is not null and julianday('now') - julianday(rota1) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    /**
     * This combines the opv3, dpt3, hepb3, pentavalent3, ipv2 and pcv2 due checks, each based on
     * 28 days since the prior dose. workPlan14Weeks_rota3 is a separate condition.
     */
    public static String workPlan14Weeks = "  dob is not null and csex is NOT NULL and ((opv3 is NULL and opv2 is not null and (julianday('now') - julianday(opv2) > 28)) or (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and (julianday('now') - julianday(dpt2) > 28)) or (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and (julianday('now') - julianday(hepb2) > 28)) or (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and (julianday('now') - julianday(pentavalent2) > 28)) or (ipv2 is NULL and ipv1 is not null and (julianday('now') - julianday(ipv1) > 28)) or (pcv2 is NULL and pcv1 is not null and (julianday('now') - julianday(pcv1) > 28))) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan14Weeks_opv3 = "  dob is not null and csex is NOT NULL and (opv3 is NULL and opv2 is not null and julianday('now') - julianday(opv2) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan14Weeks_dpt3 = "  dob is not null and csex is NOT NULL and (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('now') - julianday(dpt2) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan14Weeks_pentavalent3 = "  dob is not null and csex is NOT NULL and (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('now') - julianday(pentavalent2) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan14Weeks_hepb3 = "  dob is not null and csex is NOT NULL and (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('now') - julianday(hepb2) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan14Weeks_ipv2 = "  dob is not null and csex is NOT NULL and (ipv2 is NULL and ipv1 is not null and julianday('now') - julianday(ipv1) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan14Weeks_rota3 = "  dob is not null and csex is NOT NULL and (rota3 is NULL and rota2 is not null and julianday('now') - julianday(rota2) > 28) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    /**
     * Each 9-month check needs more than 274 days since dob and the named dose unset. The combined
     * form ORs the khasra, vitamina and tt10 cases.
     */
    public static String workPlan9Months = "  dob is not null and csex is NOT NULL and ((khasra is null and julianday('now')-julianday(dob) > 274 ) or (vitamina is null and julianday('now')-julianday(dob) > 274) or (tt10 is null and julianday('now')-julianday(dob) > 274)) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan9Months_khasra = "  dob is not null and csex is NOT NULL and (khasra is null and julianday('now')-julianday(dob) > 274 ) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan9Months_vitamina = "  dob is not null and csex is NOT NULL and (vitamina is null and julianday('now')-julianday(dob) > 274) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan9Months_tt10 = "  dob is not null and csex is NOT NULL and (tt10 is null and julianday('now')-julianday(dob) > 274) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    /**
     * These checks start after 487 days of age. The combined mr branch also requires khasra to be
     * NULL, while workPlan16Months_mr does not. The 16-month plans do not test csex.
     */
    public static String workPlan16Months = " dob is not null and ((mr is NULL and khasra is NULL and julianday('now') - julianday(dob) > 487) or (pbooster1 is NULL and julianday('now') - julianday(dob) > 487) or (dbooster1 is NULL and julianday('now') - julianday(dob) > 487) or (khasra2 is NULL and julianday('now') - julianday(dob) > 487) or (tt16 is NULL and tt10 is not null and julianday('now') - julianday(dob) > 487)) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan16Months_mr = " dob is not null and (mr is NULL and julianday('now') - julianday(dob) > 487) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan16Months_pbooster1 = " dob is not null and (pbooster1 is NULL and julianday('now') - julianday(dob) > 487) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan16Months_dbooster1 = " dob is not null and (dbooster1 is NULL and julianday('now') - julianday(dob) > 487) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan16Months_khasra2 = " dob is not null and (khasra2 is NULL and julianday('now') - julianday(dob) > 487)and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    public static String workPlan16Months_tt16 = " dob is not null and (tt16 is NULL and tt10 is not null and julianday('now') - julianday(dob) > 487) and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    /**
     * This keeps children under 731 days old whose ex_text1 count is NULL or below 7, with dstate
     * 1 and a non-empty mcts_id. A NULL mcts_id fails the != '' test.
     */
    public static String workPlanChildPnc = " (ex_text1 is NULL or ex_text1 < 7) and dob is not null AND dstate is 1 and (julianday('now') - julianday(dob) < 731) and csex is not null and mcts_id != '' AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') ";
    /**
     * This is the mother-side counterpart: pnc_checkup below 7 within 731 days of dob, with mstate
     * false, 0 or NULL. A NULL pnc_checkup fails the < 7 test.
     */
    public static String workPlanPwPnc = "  pnc_checkup <7 and dob is not null and dstate is 1 and (julianday('now') - julianday(dob) < 731) and (mstate='false' or mstate='0' or mstate is null) and mcts_id != '' ";
    /**
     * Like postAbortionIucdMethod, these are blank after trim(), so passing one as mothers adds no
     * condition.
     */
    public static String workPlanWeight = "  ";
    public static String workPlanHemo = "  ";
    public static String workPlanLbw = "  ";
    public static String workPlanExtra = "  ";
    public static String workPlanHighBp = "  ";
    public static String workPlanLowBp = "  ";

    // Doubles single quotes so the value can be placed inside a quoted SQL literal.
    private static String escapeSqlValue(String value) {
        // For example, ab'c becomes ab''c. A null value throws NullPointerException, which is why
        // each builder checks for null before calling this.
        return value.replace("'", "''");
    }

    /**
     * This builds "Select selection from tableName", then adds village, asha and an inclusive
     * date-range filter using the column names chosen for tableName, and finally appends mothers.
     * subCenter is only compared and never becomes a clause. subCenter, asha and mothers must be
     * non-null, because each is dereferenced without a check.
     */
    public static String buildQueryForFiltersNewMonths(String tableName, String subCenter, String village,
                                                       String asha, String startDate, String endDate, String selection, String mothers) {
        String filter;
        // selection and tableName are concatenated verbatim, without escaping.
        String sql_query = "Select " + selection + " from " + tableName;
        if (subCenter.equalsIgnoreCase("All") && "All".equalsIgnoreCase(village) && asha.equalsIgnoreCase("Select")) {
            filter = "";
        } else {
            filter = "";
        }
        boolean isPrevClauseAdded = false;

        // Village, asha and date columns differ per table
        String col_village, col_asha, col_date1,col_date2;
        // A String switch compares with equals and is case-sensitive, and a null tableName throws
        // NullPointerException. Expressions not listed, such as preg_regP or
        // preg_regP_and_deliveryI, fall through to the default branch. In every branch col_date1
        // and col_date2 name the same column.
        switch(tableName){
            case preg_regP_and_infant_detailsI:
            case preg_regP_and_child_trackingCT:
            case child_tracking:
            case preg_regP_and_infant_pncI:
                col_village = "village_code";
                col_asha = "asha_id";
                col_date1="immu_date";
                col_date2="immu_date";
                break;
            case pnc:
                col_village = "village_id";
                col_asha = "asha_id";
                col_date1="pnc_date";
                col_date2="pnc_date";
                break;
            // This is the only branch whose village and asha columns carry the p. qualifier. Its
            // date column, reg_date, does not.
            case preg_regP_and_deliveryD:
                col_village = "p.village";
                col_asha = "p.asha_id";
                col_date1="reg_date";
                col_date2="reg_date";
                break;
            case birth_reg:
                col_village = "village_id";
                col_asha = "asha_id";
                col_date1="reg_date";
                col_date2="reg_date";
                break;
            case anc:
                col_village = "village_id";
                col_asha = "asha_id";
                col_date1="anc_date";
                col_date2="anc_date";
                break;
            case ecs:
                col_village = "village";
                col_asha = "asha_id";
                col_date1="survey_date";
                col_date2="survey_date";
                break;
            case delivery:
                col_village = "village_id";
                col_asha = "asha_id";
                col_date1="dob";
                col_date2="dob";
                break;
            case preg_reg:
            default:
                col_village = "village_code";
                col_asha = "asha_id";
                col_date1="reg_date";
                col_date2="reg_date";
                break;
        }

        // Null, empty text and "All" all mean no village filter. This is the first possible
        // clause, so it always opens with where.
        if (village != null && !village.equalsIgnoreCase("All") && !village.equalsIgnoreCase("")) {
            filter = filter + " where " + col_village + " = '" + escapeSqlValue(village) + "'";
            isPrevClauseAdded = true;
        }
        // The ternary just yields the OR result. "Select", "All", null and empty text all skip the
        // asha filter.
        if (asha != null && !((asha.equalsIgnoreCase("Select") || asha.equalsIgnoreCase("All")) ? true : false) && !asha.equalsIgnoreCase("")) {
            if (!isPrevClauseAdded) {
                filter = filter + " where " + col_asha + " = '" + escapeSqlValue(asha) + "'";
                isPrevClauseAdded = true;
            } else {
                filter = filter + " and " + col_asha + " = '" + escapeSqlValue(asha) + "'";
            }
        }
        // endDate is not null-checked, so it must be non-null whenever startDate is non-empty.
        // Both bounds are inclusive. Example: tableName anc, village V1, asha All, dates S and E,
        // mothers " dob is NULL" gives "Select count(*) from anc where village_id = 'V1' and
        // anc_date>= 'S' AND anc_date<= 'E' and  dob is NULL".
        if (!(startDate == null) && !startDate.equalsIgnoreCase("") && !endDate.equalsIgnoreCase("")) {
            if (!isPrevClauseAdded) {
                filter = filter + " where " + col_date1 + ">= '" + escapeSqlValue(startDate) + "'" + " AND " + col_date2 + "<= '" + escapeSqlValue(endDate) + "'";
            } else {
                filter = filter + " and "  + col_date1 + ">= '" + escapeSqlValue(startDate) + "'" + " AND " + col_date2 + "<= '" + escapeSqlValue(endDate) + "'";
            }
        }


        // This decides between where and and by searching the whole lowercased query, so a "where"
        // inside selection or tableName also counts as an opened clause.
        if (!(sql_query + filter).toLowerCase().contains("where")) {
            if (!mothers.trim().equalsIgnoreCase("")) {
                filter = filter + " where " + mothers;
            } else {
                // A blank mothers is appended after a space, which adds no condition.
                filter = filter + " " + mothers;
            }
        } else {
            if (!mothers.trim().equalsIgnoreCase("")) {
                filter = filter + " and " + mothers;
            } else {
                filter = filter + " " + mothers;
            }
        }
        sql_query = sql_query + filter;
        return sql_query;
    }

    /**
     * Unlike buildQueryForFiltersNewMonths, this filters by a year value, and the year column
     * depends on id_type. It prefixes the filter columns with p. whenever the query text contains
     * "preg_reg p". id_type, subCenter, asha and mothers must be non-null.
     */
    public static String buildQueryForFiltersNew(String tableName, String subCenter, String village, String asha, String year, String selection, String mothers, String id_type) {
        String filter;
        String colYear;
        String sql_query = "Select " + selection + " from " + tableName;
        if (subCenter.equalsIgnoreCase("All") && "All".equalsIgnoreCase(village) && asha.equalsIgnoreCase("Select") && "All".equalsIgnoreCase(year)) {
            filter = "";
        } else {
            filter = "";
        }
        boolean isPrevClauseAdded = false;

        String col_village, col_asha;
        switch (tableName) {
            case ecs:
                col_village = "village";
                col_asha = "asha_id";
                break;
            default:
                col_village = "village_code";
                col_asha = "asha_id";
                break;
        }
        // "child" selects bamashah, "delivery" selects ex_text2, and any other value selects
        // financial_year. The comparison is case-sensitive.
        if (id_type.equals("child")) {
            colYear = "bamashah";
        }else if (id_type.equals("delivery")) {
            colYear = "ex_text2";
        } else {
            colYear = "financial_year";
        }


        if (village != null && !village.equalsIgnoreCase("All") && !village.equalsIgnoreCase("")) {
            // The "preg_reg p" test runs on the whole query, including selection. Every join
            // constant built on preg_regP matches it, but preg_regEPend_webP does not. Example:
            // preg_regP, village V and year Y with id_type child yields "where p.village_code =
            // 'V' and p.bamashah = 'Y'".
            if (sql_query.contains("preg_reg p")) {
                col_village = "p." + col_village;
            }
            filter = filter + " where " + col_village + " = '" + escapeSqlValue(village) + "'";
            isPrevClauseAdded = true;
        }
        if (asha != null && !((asha.equalsIgnoreCase("Select") || asha.equalsIgnoreCase("All")) ? true : false) && !asha.equalsIgnoreCase("")) {
            if (sql_query.contains("preg_reg p")) {
                col_asha = "p." + col_asha;
            }
            if (!isPrevClauseAdded) {
                filter = filter + " where " + col_asha + " = '" + escapeSqlValue(asha) + "'";
                isPrevClauseAdded = true;
            } else {
                filter = filter + " and " + col_asha + " = '" + escapeSqlValue(asha) + "'";
            }
        }
        // "All", "Select", null and empty text all skip the year filter. This is the last filter
        // clause, so it does not update isPrevClauseAdded.
        if (!(year == null) && !year.equalsIgnoreCase("All") && !year.equalsIgnoreCase("Select") && !year.equalsIgnoreCase("")) {
            if (sql_query.contains("preg_reg p")) {
                colYear = "p." + colYear;
            }
            if (!isPrevClauseAdded) {
                filter = filter + " where " + colYear + " = '" + escapeSqlValue(year) + "'";
            } else {
                filter = filter + " and " + colYear + " = '" + escapeSqlValue(year) + "'";
            }
        }


        // This uses the same where-or-and choice as buildQueryForFiltersNewMonths and is likewise
        // case-insensitive.
        if (!(sql_query + filter).toLowerCase().contains("where")) {
            if (!mothers.trim().equalsIgnoreCase("")) {
                filter = filter + " where " + mothers;
            } else {
                filter = filter + " " + mothers;
            }
        } else {
            if (!mothers.trim().equalsIgnoreCase("")) {
                filter = filter + " and " + mothers;
            } else {
                filter = filter + " " + mothers;
            }
        }
        sql_query = sql_query + filter;
        return sql_query;
    }

    /**
     * This builds "Select * from tableName" with sub center, village, asha and financial_year
     * filters, then appends the RCHID condition. With every argument at its catch-all, it returns
     * "Select * from T where (RCHID != 'null' or ...)". subCenter and asha must be non-null.
     */
    public static String buildQueryForFilters(String tableName, String subCenter, String village, String asha, String year) {
        String filter = "";
        String sql_query = "Select * from " + tableName;
        if (subCenter.equalsIgnoreCase("All") && "All".equalsIgnoreCase(village) && asha.equalsIgnoreCase("Select") && "All".equalsIgnoreCase(year)) {
            filter = "";
        } else {
            filter = "";
        }
        boolean isPrevClauseAdded = false;
        // Only "All" disables the sub center filter, so any other value, including empty text,
        // becomes a clause.
        if (!subCenter.equalsIgnoreCase("All")) {
            filter = filter + " where Sub_Center_Code = '" + escapeSqlValue(subCenter) + "'";
            isPrevClauseAdded = true;
        }
        // Empty text is not treated as "All" here. A village of "" produces village_code = ''.
        if (!(village == null) && !village.equalsIgnoreCase("All")) {
            if (!isPrevClauseAdded) {
                filter = filter + " where village_code = '" + escapeSqlValue(village) + "'";
                isPrevClauseAdded = true;
            } else {
                filter = filter + " and village_code = '" + escapeSqlValue(village) + "'";
            }
        }
        if (!(asha == null) && !((asha.equalsIgnoreCase("Select") || asha.equalsIgnoreCase("All")) ? true : false)) {
            if (!isPrevClauseAdded) {
                filter = filter + " where asha_id = '" + escapeSqlValue(asha) + "'";
                isPrevClauseAdded = true;
            } else {
                filter = filter + " and asha_id = '" + escapeSqlValue(asha) + "'";
            }
        }
        if (!(year == null) && !year.equalsIgnoreCase("All")) {
            if (!isPrevClauseAdded) {
                filter = filter + " where financial_year = '" + escapeSqlValue(year) + "'";
            } else {
                filter = filter + " and financial_year = '" + escapeSqlValue(year) + "'";
            }
        }
        // This contains check is case-sensitive, unlike the lowercase search in the New builders.
        // The filter clauses here always use lowercase where.
        if (!(sql_query + filter).contains("where")) {
            filter = filter + rchIdNullOrNotWhere;
        } else {
            filter = filter + rchIdNullOrNot;
        }
        sql_query = sql_query + filter;
        return sql_query;
    }

    /**
     * This takes the same arguments and values as buildQueryForFilters. Every filter clause begins
     * with " and ", whether or not an earlier clause was added.
     */
    public static String buildQueryForFilters2(String tableName, String subCenter, String village, String asha, String year) {
        String filter = "";
        String sql_query = "Select * from " + tableName;
        if (subCenter.equalsIgnoreCase("All") && "All".equalsIgnoreCase(village) && asha.equalsIgnoreCase("Select") && "All".equalsIgnoreCase(year)) {
            filter = "";
        } else {
            filter = "";
        }
        boolean isPrevClauseAdded = false;
        if (!subCenter.equalsIgnoreCase("All")) {
            filter = filter + " and Sub_Center_Code = '" + escapeSqlValue(subCenter) + "'";
            isPrevClauseAdded = true;
        }
        if (!(village == null) && !village.equalsIgnoreCase("All")) {
            if (!isPrevClauseAdded) {
                filter = filter + " and village_code = '" + escapeSqlValue(village) + "'";
                isPrevClauseAdded = true;
            } else {
                filter = filter + " and village_code = '" + escapeSqlValue(village) + "'";
            }
        }
        if (!(asha == null) && !((asha.equalsIgnoreCase("Select") || asha.equalsIgnoreCase("All")) ? true : false)) {
            if (!isPrevClauseAdded) {
                filter = filter + " and asha_id = '" + escapeSqlValue(asha) + "'";
                isPrevClauseAdded = true;
            } else {
                filter = filter + " and asha_id = '" + escapeSqlValue(asha) + "'";
            }
        }
        if (!(year == null) && !year.equalsIgnoreCase("All")) {
            if (!isPrevClauseAdded) {
                filter = filter + " and financial_year = '" + escapeSqlValue(year) + "'";
            } else {
                filter = filter + " and financial_year = '" + escapeSqlValue(year) + "'";
            }
        }
        if (!(sql_query + filter).contains("where")) {
            filter = filter + rchIdNullOrNotWhere;
        } else {
            filter = filter + rchIdNullOrNot;
        }
        sql_query = sql_query + filter;
        return sql_query;
    }

    /**
     * This returns only a condition fragment, to be appended after an existing condition. It
     * starts with a space, and each active filter adds " and column = 'value'". Example: sub
     * center S1, village All, asha Select and year Y give "  and Sub_Center_Code = 'S1' and
     * financial_year = 'Y'". All catch-alls give " ".
     */
    public static String buildConditionOnlyForFilters(String subCenter, String village, String asha, String year) {
        String filter = " ";
        if (subCenter.equalsIgnoreCase("All") && "All".equalsIgnoreCase(village) && asha.equalsIgnoreCase("Select") && "All".equalsIgnoreCase(year)) {
            filter = filter + "";
        } else {
            filter = filter + "";
        }
        if (!subCenter.equalsIgnoreCase("All")) {
            filter = filter + " and Sub_Center_Code = '" + escapeSqlValue(subCenter) + "'";
        }
        if (!(village == null) && !village.equalsIgnoreCase("All")) {
            filter = filter + " and village_code = '" + escapeSqlValue(village) + "'";
        }
        if (!(asha == null) && !((asha.equalsIgnoreCase("Select") || asha.equalsIgnoreCase("All")) ? true : false)) {
            filter = filter + " and asha_id = '" + escapeSqlValue(asha) + "'";
        }
        if (!(year == null) && !year.equalsIgnoreCase("All")) {
            filter = filter + " and financial_year = '" + escapeSqlValue(year) + "'";
        }
        return filter;
    }
}
