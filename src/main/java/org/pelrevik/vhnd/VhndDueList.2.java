package org.pelrevik.vhnd;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import org.pelrevik.eanmapp.DBAdapter;

/**
 * Screen that lists the children in preg_reg who are due for at least one selected service at the
 * next session. It gives one row per child, with a serial number and a count shown beside the
 * list.
 */
public class VhndDueList extends Activity implements View.OnClickListener {

    /**
     * Only whether this box holds text matters here: any non-empty content, even a single space,
     * selects the filtered form of each query. It must be bound to a view before bindAllChildData
     * runs.
     */
    EditText search;
    /**
     * Every block runs its query through this adapter. It must be open before a rebuild, and a
     * null cursor from it is treated as no rows.
     */
    DBAdapter mydb;

    /**
     * The search box decides whether the filtered query runs, but this field supplies the LIKE
     * pattern. It must hold the same text as the box before each rebuild, or the pattern and the
     * branch disagree.
     */
    private String searchText;
    /**
     * Every due check after the birth doses compares against this date through julianday. The
     * string must be in a form SQLite's julianday parses. Otherwise each comparison yields NULL,
     * and those blocks list nobody while the birth-dose blocks still fill.
     */
    String nextSessionDueDate = "";

    /**
     * This text is pasted unquoted between the parentheses of every IN clause. It has to be a
     * comma-separated list of SQL literals, with strings already quoted, for any query here to
     * parse.
     */
    String motherQueryVillageCondition = "";

    /**
     * Receives a fresh adapter at the end of every rebuild. It must be bound before the first
     * call.
     */
    ListView lv_child_records;
    /**
     * Shows the number of rows after duplicates are merged, not the number of doses due.
     */
    public TextView tv_index_pw_count;

    /**
     * Text of the last row count, kept so other code can read it after a rebuild.
     */
    String childCountCS;

    /**
     * Rebuilt from scratch on every call to bindAllChildData. The final list is the one handed to
     * the adapter.
     */
    ArrayList<VhndDueListPojo> vhndDueListCHPojoList = new ArrayList<VhndDueListPojo>();
    /**
     * Selects which service blocks run, each block testing for its own code with contains.
     * Duplicate codes change nothing. With an empty list no block runs, the screen shows no rows
     * and the count reads 0.
     */
    ArrayList<Integer> immuCodeList = new ArrayList<>();



    /**
     * Rebuilds the due list by running one query per selected service, in a fixed order, merging
     * rows by RCH id, then rebinding the list view and the count. It touches views, so it has to
     * run on the main thread. search, mydb, lv_child_records and tv_index_pw_count must all be set
     * first.
     */
    private void bindAllChildData() {

        // Quotes are doubled so the search text stays inside its SQL string literals.
        String searchText = this.searchText == null ? null : this.searchText.replace("'", "''");

        // The old list is emptied in place before a new one is assigned below. Anything still
        // holding the old reference sees it empty from here on.
        if (vhndDueListCHPojoList != null && vhndDueListCHPojoList.size() > 0) {
            vhndDueListCHPojoList.clear();
        }

        Cursor cursor;
        VhndDueListPojo vhndDueListPojo;
        boolean serviceNameExists;
        String query;
        // Counts only rows actually added, so serial numbers run 1 to n with no gaps, even when
        // later blocks skip children already listed.
        int rowId = 0;

        // A fresh list here means the adapter built at the end never shares its backing list with
        // the one from the previous rebuild.
        vhndDueListCHPojoList = new ArrayList<>();

        // start of Birth Dose
        if (immuCodeList.contains(1)) {
            // Shared by every block: a child needs a dob and a csex, must live in one of the
            // listed villages, and must be under 1828 days old measured from today, not from the
            // session date. 1828 is three days past five 365-day years (5 × 365 = 1825). cstate
            // must be empty, NULL, 0 or 'false'; any other value removes the child from every
            // block. The search form matches name, child_mcts or mobile, which are not the columns
            // shown in the row. These birth doses need only a null dose column and no session-date
            // check.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and bcg0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and bcg0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            // executeQuery may hand back null; the checks below treat that the same as an empty
            // result.
            cursor = mydb.executeQuery(query);
            // moveToFirst is only safe to follow with a read because the count was checked first.
            // The do/while reads the first row before testing moveToNext.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    // getColumnIndex gives -1 for a name the result lacks, and reading -1 throws.
                    // Every query here must keep cname, crch_id, mobile and _id in its result.
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    // The label set when this block is the first to list the child. A later block
                    // may replace it through one of the check methods.
                    vhndDueListPojo.setServiceName("Birth Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    // Reset for every row, so one child's match cannot carry over to the next row.
                    serviceNameExists = false;

                    // The first block that returns a child fixes that child's place in the list
                    // and starts its label. Later blocks can only relabel it. Reordering the
                    // blocks therefore changes both the row order and the serial numbers.
                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        // Listed rows with an empty or null RCH id are skipped in this comparison.
                        // A new row whose RCH id is null never equals a stored one either. So a
                        // child with no RCH id gets one row for every block that returns them,
                        // while a child with an RCH id gets exactly one row.
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    // Only unmatched rows get a serial number. A matched row leaves rowId
                    // unchanged, so the numbering stays contiguous.
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            // Closed whether or not any rows were read. A cursor that came back empty is still
            // open and holds resources.
            if (cursor != null) {
                cursor.close();
            }
        }
        // end of Birth Dose

        // OPV-0
        if (immuCodeList.contains(2)) {
            // Same shape as the first birth-dose query, but keyed on opv0 being null. A dob is
            // enough; no interval is checked.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and opv0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and opv0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    // Uses the same label as the first block. A child returned by both keeps one
                    // row, and because this block does not relabel, that row keeps its first
                    // label.
                    vhndDueListPojo.setServiceName("Birth Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            // In the birth-dose blocks a match only suppresses the duplicate; no
                            // check method is called and the label stays.
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-0


        // VitK
        if (immuCodeList.contains(36)) {
            // Keyed on vitk being null, with no interval check, like the other birth doses.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitk is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and vitk is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    // Same label as the other birth-dose blocks, so a child missing several of
                    // them still shows a single row.
                    vhndDueListPojo.setServiceName("Birth Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // VitK


        // Hep-B0 Birth Dose
        if (immuCodeList.contains(12)) {
            // Keyed on hepb0 being null. Last of the birth-dose blocks, so any child these four
            // list is already placed before the interval-based blocks run.
            query = search.getText().toString().length() > 0 ? "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and hepb0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id"
                    : "SELECT * from preg_reg WHERE dob is not null and csex is not NULL and hepb0 is null and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') GROUP BY infant_no, _id";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Birth Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Hep-B0

        // OPV-1
        if (immuCodeList.contains(3)) {
            // Due once the session date is more than 42 days after dob (6 × 7 = 42). A child born
            // 43 days before the session is listed; one born exactly 42 days before is not,
            // because the test is strict. If dob holds a date only, julianday reads it as
            // midnight.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and opv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and opv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    // Label for a child first listed by the 6-week blocks. If an earlier block
                    // already listed the child, this label is not used and the existing row is
                    // relabelled instead.
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-1

        // Penta1
        if (immuCodeList.contains(16)) {
            // Same 42-day rule as OPV-1, keyed on the pentavelent1 column as spelled here.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // Same relabelling as in the OPV-1 block. The result depends only
                                // on the existing row passed in, not on which 6-week block found
                                // the child.
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Penta1



        // Rota1
        if (immuCodeList.contains(35)) {
            // Same 42-day rule, keyed on rota1 being null.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and rota1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and rota1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Rota1


        // fIPV1
        if (immuCodeList.contains(39)) {
            // Same 42-day rule, keyed on ipv1 being null.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and ipv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and ipv1 is null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 42 and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("6 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_6WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // fIPV1

        // OPV-2
        if (immuCodeList.contains(4)) {
            // The second dose is measured from the first dose, not from dob: opv1 must be recorded
            // and more than 28 days before the session (4 × 7 = 28). With opv1 30 days before the
            // session the child is listed; with 28 days, not. A child with no opv1 never appears
            // here, however old.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv2 is NULL and opv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv2 is NULL and opv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // Children already listed by a birth-dose or 6-week block are
                                // relabelled through _10WeekDoseCheck rather than added a second
                                // time.
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-2

        // DPT2
        if (immuCodeList.contains(8)) {
            // A child is listed for this dose only while pentavelent1 is null. Once the first
            // Pentavalent dose is recorded, the DPT and Hep-B follow-ups drop out. In the reverse
            // direction, the Pentavalent follow-ups require dpt1 to be null.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt2 is NULL and dpt1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // DPT2

        // Hep-B2
        if (immuCodeList.contains(14)) {
            // Like DPT2: hepb1 must be recorded more than 28 days before the session, and
            // pentavelent1 must still be null.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb2 is NULL and hepb1 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Hep-B2

        // Pentavalent 2
        if (immuCodeList.contains(17)) {
            // This requires dpt1 to be null, so a child who started on the DPT series is never
            // listed here. The first-dose column is spelled pentavelent1 while the later ones are
            // pentavalent2 and pentavalent3. Each spelling has to stay as written for the queries
            // to find its column.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavelent1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent2 is NULL and pentavelent1 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavelent1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Pentavalent 2



        // Rota2
        if (immuCodeList.contains(37)) {
            // Interval from rota1, more than 28 days before the session. No cross-series exclusion
            // applies here.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota2 is NULL and rota1 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota2 is NULL and rota1 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("10 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Rota2

        // OPV-3
        if (immuCodeList.contains(5)) {
            // Third dose measured from the second: opv2 recorded and more than 28 days before the
            // session. A child reaching this block has usually been listed by an earlier one
            // already.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv3 is NULL and opv2 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (opv3 is NULL and opv2 is not null and julianday('" + nextSessionDueDate + "') - julianday(opv2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // Already-listed children are passed to _14WeekDoseCheck for their
                                // label. Serial number and position stay as set by the earliest
                                // block that listed them.
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // OPV-3

        // DPT-3
        if (immuCodeList.contains(9)) {
            // Needs dpt2 recorded more than 28 days before the session, and pentavelent1 still
            // null, which keeps Pentavalent children out of the DPT chain.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dpt3 is NULL and dpt2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(dpt2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // DPT-3

        // Hep-B3
        if (immuCodeList.contains(15)) {
            // Needs hepb2 recorded more than 28 days before the session and pentavelent1 still
            // null, matching the DPT chain.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (hepb3 is NULL and hepb2 is not null and pentavelent1 is null and julianday('" + nextSessionDueDate + "') - julianday(hepb2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Hep-B3

        // Pentavalent 3
        if (immuCodeList.contains(18)) {
            // Needs pentavalent2 recorded more than 28 days before the session and dpt1 null, the
            // mirror of the DPT and Hep-B exclusion.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavalent2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pentavalent3 is NULL and pentavalent2 is not null and dpt1 is null and julianday('" + nextSessionDueDate + "') - julianday(pentavalent2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Pentavalent 3

        // Rota3
        if (immuCodeList.contains(38)) {
            // Needs rota2 recorded more than 28 days before the session.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota3 is NULL and rota2 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (rota3 is NULL and rota2 is not null and julianday('" + nextSessionDueDate + "') - julianday(rota2) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Rota3

        // fIPV2
        if (immuCodeList.contains(40)) {
            // Needs ipv1 recorded more than 28 days before the session.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (ipv2 is NULL and ipv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(ipv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (ipv2 is NULL and ipv1 is not null and julianday('" + nextSessionDueDate + "') - julianday(ipv1) > 28) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("14 Weeks Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_14WeekDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // fIPV2

        //khasra
        if (immuCodeList.contains(19)) {
            // Due once the session date is more than 274 days after dob, about nine months at 30.4
            // days a month, matching the label. The leading khasra, vitamina and tt10 columns are
            // not read here. The lookups below use names that appear only once in the result.
            query = search.getText().toString().length() > 0 ? "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (khasra is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (khasra is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("9 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // Already-listed children are relabelled through _9MonthDoseCheck;
                                // new ones get the 9-month label set above.
                                pojoPojo.setServiceName(_9MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        //khasra

        // VitaminA at 9 months
        if (immuCodeList.contains(23)) {
            // Same 274-day rule as the khasra block, keyed on vitamina being null. The dose after
            // this one is handled by the Vitamin A chain further down.
            query = search.getText().toString().length() > 0 ? "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (vitamina is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (vitamina is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("9 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_9MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // VitaminA at 9 months

        // TT-10
        if (immuCodeList.contains(21)) {
            // Same 274-day rule, keyed on tt10 being null. The TT16 block further down needs tt10
            // to be recorded.
            query = search.getText().toString().length() > 0 ? "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (tt10 is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT khasra, vitamina, tt10, * from preg_reg WHERE dob is not null and csex is not NULL and (tt10 is null and julianday('" + nextSessionDueDate + "')-julianday(dob) > 274) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("9 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_9MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // TT-10

        // MR
        if (immuCodeList.contains(33) || immuCodeList.contains(44)) {
            // Either code 33 or code 44 enables this one block, so selecting both still runs it
            // once. It is due once the session date is more than 487 days after dob, about 16
            // months (16 × 30.4 ≈ 486).
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (mr is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (mr is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                // The 16-month blocks relabel existing rows through
                                // _10MonthDoseCheck, and that is the label they end up with.
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // MR

        // PBooster
        if (immuCodeList.contains(6)) {
            // Same 487-day rule as MR, keyed on pbooster1 being null.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (pbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // PBooster

        // DPT Booster
        if (immuCodeList.contains(10)) {
            // Same 487-day rule, keyed on dbooster1 being null.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (dbooster1 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // DPT Booster

        // Khasra2
        if (immuCodeList.contains(20)) {
            // Same 487-day rule, keyed on khasra2 being null.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (khasra2 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (khasra2 is NULL and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // Khasra2

        // TT16
        if (immuCodeList.contains(22)) {
            // Needs tt10 recorded and more than 487 days since dob. The interval is taken from
            // dob, not from the tt10 date, so a late tt10 does not delay this.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (tt16 is NULL and tt10 is not null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (tt16 is NULL and tt10 is not null and julianday('" + nextSessionDueDate + "') - julianday(dob) > 487) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("16 Months Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_10MonthDoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // TT16

        // VitaminA
        if (immuCodeList.contains(24)) {
            // Unlike the earlier due checks, this Vitamin A chain measures its interval to a fixed
            // date literal written into the query, not to nextSessionDueDate. Its results do not
            // move when the session date changes. The first follow-up dose needs more than 274
            // days since the vitamina date.
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina2 is null and vitamina is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina2 is null and vitamina is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina) > 274 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    // Label for a child first listed by the Vitamin A chain. Children already
                    // listed by earlier blocks are relabelled through _vitaminADoseCheck instead.
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // Each later Vitamin A dose needs the previous one recorded and more than 182 days before
        // the same fixed date, about half of 365. For example, vitamina2 recorded 190 days before
        // that date makes the child due for vitamina3; 182 days does not.
        if (immuCodeList.contains(25)) {
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina3 is null and vitamina2 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina2) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina3 is null and vitamina2 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina2) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    // This block can meet a child who is already listed, so here the row's label
                    // is replaced, not extended. Which label results is left to _6WeekDoseCheck.
                    // The row keeps its first position and serial number, and no second row is
                    // added.
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // Next link in the chain: vitamina3 recorded, vitamina4 missing, more than 182 days since
        // vitamina3.
        if (immuCodeList.contains(26)) {
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina4 is null and vitamina3 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina3) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina4 is null and vitamina3 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina3) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // vitamina4 recorded, vitamina5 missing, more than 182 days since vitamina4.
        if (immuCodeList.contains(27)) {
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina5 is null and vitamina4 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina4) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina5 is null and vitamina4 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina4) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // vitamina5 recorded, vitamina6 missing, more than 182 days since vitamina5.
        if (immuCodeList.contains(28)) {
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina6 is null and vitamina5 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina5) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina6 is null and vitamina5 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina5) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // vitamina6 recorded, vitamina7 missing, more than 182 days since vitamina6.
        if (immuCodeList.contains(29)) {
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina7 is null and vitamina6 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina6) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina7 is null and vitamina6 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina6) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // vitamina7 recorded, vitamina8 missing, more than 182 days since vitamina7.
        if (immuCodeList.contains(30)) {
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina8 is null and vitamina7 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina7) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina8 is null and vitamina7 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina7) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // Last link: vitamina8 recorded, vitamina9 missing, more than 182 days since vitamina8.
        // Because the age cap also applies, a child past 1828 days drops out of the chain whatever
        // doses remain.
        if (immuCodeList.contains(31)) {
            query = search.getText().toString().length() > 0 ? "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina9 is null and vitamina8 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina8) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false') AND ((name like '%" + searchText + "%')  OR (child_mcts like '%" + searchText + "%') OR (mobile like '%" + searchText + "%')) GROUP BY infant_no, _id "
                    : "SELECT * FROM preg_reg WHERE dob is not null and csex is not NULL and (vitamina9 is null and vitamina8 is not null and julianday('" + "2018-10-19" + "') - julianday(vitamina8) > 182 ) and village_code in (" + motherQueryVillageCondition + ") and (julianday('now') - julianday(dob) < 1828) AND (cstate = '' or cstate is NULL or cstate = 0 or cstate = 'false')  GROUP BY infant_no, _id ";
            cursor = mydb.executeQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {

                    vhndDueListPojo = new VhndDueListPojo();
                    vhndDueListPojo.setBeneficiaryName(cursor.getString(cursor.getColumnIndex("cname")));
                    vhndDueListPojo.setRchId(cursor.getString(cursor.getColumnIndex("crch_id")));
                    vhndDueListPojo.setMobileNumber(cursor.getString(cursor.getColumnIndex("mobile")));
                    vhndDueListPojo.setServiceName("Vitamin A Dose");
                    vhndDueListPojo.setMobileId(cursor.getString(cursor.getColumnIndex("_id")));

                    serviceNameExists = false;

                    for (VhndDueListPojo pojoPojo : vhndDueListCHPojoList) {
                        if (!TextUtils.isEmpty(pojoPojo.getRchId())) {
                            if (pojoPojo.getRchId().equals(vhndDueListPojo.getRchId())) {
                                serviceNameExists = true;
                                pojoPojo.setServiceName(_vitaminADoseCheck(pojoPojo));
                                break;
                            }
                        }
                    }
                    if (!serviceNameExists) {
                        rowId++;
                        vhndDueListPojo.setSno(String.valueOf(rowId));
                        vhndDueListCHPojoList.add(vhndDueListPojo);
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }
        // VitaminA

        VhndDueListAdapter adapter = new VhndDueListAdapter(VhndDueList.this, vhndDueListCHPojoList);
        // Replaces the adapter instead of notifying the old one, which pairs with the fresh list
        // built above. View calls like this one must run on the main thread.
        lv_child_records.setAdapter(adapter);

        // Size after merging by RCH id, so a child due for several services counts once. A child
        // without an RCH id counts once for every block that returned them.
        childCountCS = String.valueOf(vhndDueListCHPojoList.size());
        tv_index_pw_count.setText(childCountCS);
    }

}
