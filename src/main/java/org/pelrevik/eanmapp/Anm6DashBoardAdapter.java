/*
 * Backs a six-column dashboard table in which each row shows a serial number, a village or
 * beneficiary name and four values taken from a RecordsListItem. getView binds those cells and
 * tints the tappable ones blue, based on the header texts currently shown in the host activity's
 * layout_6_count view. A tap on the name cell opens an EC, PW or child detail activity, chosen by
 * the indicator title on screen. A tap on any of columns 3 to 6 does the following: looks up the
 * village code, switches on that column's header text, clears the shared records list and refills
 * it from the matching DBAdapter query. It then relabels the headers and installs a fresh
 * Anm6DashBoardAdapter on lv_villages, so the same adapter class renders both the village table
 * and the beneficiary table. The context must be an Activity whose content view contains those
 * header, label and list views.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter whose rows also act as drill-down controls: its click handlers rewrite the surrounding
 * header views and replace the adapter of lv_villages with a new instance of this class over the
 * same list.
 */
public class Anm6DashBoardAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read resources and start activities, and also cast to Activity in
     * getView to reach the content root, so it must be an Activity in practice.
     */
    Context context;
    /**
     * Held by reference, not copied: the click handlers clear and refill this same list and pass
     * it to the replacement adapter, so the caller's list and every adapter built from it change
     * together.
     */
    ArrayList<RecordsListItem> records;
    /**
     * Indicator titles for which a tap on a beneficiary name opens DashEcDetailActivity; matched
     * by exact, case-sensitive equality against the tv_indicator_name text.
     */
    String[] ecList;
    /**
     * Indicator titles routed to DashPWDetailActivity; membership is tested with contains(), so
     * the entry listed twice behaves the same as a single entry.
     */
    String[] pncList;
    /**
     * Indicator titles routed to DashChildDetailActivity when a beneficiary name is tapped.
     */
    String[] childList;
    /**
     * Column 3 header texts for which the cell keeps its default color. None of them is a case
     * label in the column 3 handler, so a tap under such a header lists nothing.
     */
    String[] noHead3;

    /**
     * Database helper obtained through DBAdapter.getInstance; every Cursor it hands back in this
     * adapter is closed by the handler that requested it.
     */
    DBAdapter mydb;

    /**
     * Stores the list reference as given and builds the lookup arrays. The arrays are rebuilt for
     * each instance, including every adapter created during a drill-down.
     */
    public Anm6DashBoardAdapter(Context context, ArrayList<RecordsListItem> records) {
        this.records = records;
        this.context = context;

        // Fetched once per adapter and used only inside the click listeners, never during plain
        // row binding.
        mydb = DBAdapter.getInstance(context);
        // Order inside these arrays does not matter, since the name-tap handler only asks whether
        // a title is present.
        ecList = new String[]{"Eligible Couple", "EC With Children", "Usage of Contraceptive Methods", "Usage of Post Partum Contraceptive Methods", "Usage of Permanent Sterilization"};
        pncList = new String[]{"Pregnant Woman", "ANC1 Services", "ANC 2 Services", "ANC 3 Services", "ANC 4 Services",
                "Full ANC Services", "Any 3 ANC Services", "Deliveries Reported", "Deliveries Due but Not Reported",
                "Total Institutional Deliveries", "Total C Section Deliveries", "Total Home Deliveries", "Delivery Outcome Reported",
                "Abortion Reported", "Delivery Outcome Reported", "Discharge After 48 Hrs of Delivery", "Infants Breastfed within 1 Hr Delivery",
                "Mothers Due for PNC Services", "Mothers Recieved All PNC Services", "Mothers Recieved 4 PNC Services", "Mothers Recieved No PNC Services",
                "Infants Due for PNC Services", "Infants Recived All PNC Services", "Infants Recived 4 PNC Services", "Infants Recived No PNC Services"};
        childList = new String[]{"Child", "BCG Coverage", "Measeles Coverage", "Birth Dose", "Full Immunization with in 1 Year", "Full Immunization", "Low Birth Weight Reported"};
        // Compared against the live header text during each bind, not against a resource, so the
        // strings must match the displayed header exactly.
        noHead3 = new String[]{"Estimated EC", "Estimated PW", "Estimated Child"};

    }

    /**
     * Row count follows the current size of records, which the click handlers change in place
     * before installing a new adapter.
     */
    @Override
    public int getCount() {
        return records.size();
    }

    /**
     * Returns the record at the position without bounds checking beyond what ArrayList.get does,
     * so an out-of-range position throws IndexOutOfBoundsException.
     */
    @Override
    public RecordsListItem getItem(int i) {
        return records.get(i);
    }

    /**
     * The position doubles as the id, so ids are not stable once records is cleared and refilled
     * by a drill-down.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds one table row per call by inflating the layout, filling the cells, reading the
     * activity's header texts to decide tinting, then attaching four listeners. The position, full
     * village name, financial year and column 2 header are captured as finals and stay fixed for
     * the row. The column 3 to 6 listeners re-read their header at tap time, so they follow any
     * relabeling done since the row was bound.
     */
    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        // The inflater is fetched from the system service on every call rather than cached in a
        // field.
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row layout is inflated on every call and the view argument is not consulted.
        // Passing null as the parent means the root layout parameters of the item XML are not
        // resolved against the list.
        View convertView = inflater.inflate(R.layout.anm_dashboard_6_record_list_item, null);
        // ViewHolder serves only as a local bundle of the six cells inside this call; it is not
        // attached to the row with setTag.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_item1 = (TextView) convertView.findViewById(R.id.tv_item_1);
        viewHolder.tv_item2 = (TextView) convertView.findViewById(R.id.tv_item_2);
        viewHolder.tv_item3 = (TextView) convertView.findViewById(R.id.tv_item_3);
        viewHolder.tv_item4 = (TextView) convertView.findViewById(R.id.tv_item_4);
        viewHolder.tv_item5 = (TextView) convertView.findViewById(R.id.tv_item_5);
        viewHolder.tv_item6 = (TextView) convertView.findViewById(R.id.tv_item_6);

        // The serial number is the position plus one, so position 0 shows 1 and position 9 shows
        // 10. Concatenating with an empty string turns the int into text for setText.
        viewHolder.tv_item1.setText((i + 1) + "");

        // The full, unsplit name is kept because the column 3 to 6 handlers use this exact string
        // both for the village-code lookup and for the sub-centre label. The trimmed form below
        // must not replace it there.
        final String villageName = records.get(i).getVillageName();
        // split takes a regex, so the bracket is escaped to match a literal "(". For "Rampur
        // (North)" s[0] is "Rampur " with a trailing space, a name without "(" comes back whole,
        // and a null name throws a NullPointerException here.
        final String s[] = villageName.split("\\(");
        // Only the part before the first bracket is displayed; whatever the bracket contains is
        // dropped from the cell but kept in villageName.
        viewHolder.tv_item2.setText(s[0]);

        // Captured for the row and passed, together with the village code, as the second filter to
        // every drill-down query.
        final String financialYear = records.get(i).getFinancialYear();

        // Columns 3 to 6 show the four strings held by the record as they are; no counting or
        // formatting happens in the adapter.
        viewHolder.tv_item3.setText(records.get(i).getFirst_count());
        viewHolder.tv_item4.setText(records.get(i).getSec_count());
        viewHolder.tv_item5.setText(records.get(i).getThird_count());
        viewHolder.tv_item6.setText(records.get(i).getFour_count());

        // Casting the context to Activity reaches the window's content root; a non-Activity
        // context throws ClassCastException here. The headers are looked up from the activity
        // because they live outside the list row.
        final View rootView = ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);


        // layout_6_count holds the header row, the sub-centre label and lv_villages; every
        // drill-down edits all three through this reference.
        final View sixCountView = rootView.findViewById(R.id.layout_6_count);
        // Finds layout_6_count again instead of reusing sixCountView; both lookups start at the
        // same root and reach the same header view.
        TextView tv_head2 = ((TextView) rootView.findViewById(R.id.layout_6_count).findViewById(R.id.tv_head_2));
        // Read once per bind and captured by the column 2 listener, which therefore acts on the
        // header as it was when this row was built.
        final String head2String = tv_head2.getText().toString();
        // Beneficiary rows get a tinted name to show that it is tappable; village rows keep the
        // default color, and their name tap falls through the switch below.
        if (head2String.equalsIgnoreCase("Name of Beneficiary")) {
            viewHolder.tv_item2.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }

        TextView tv_head3 = ((TextView) rootView.findViewById(R.id.layout_6_count).findViewById(R.id.tv_head_3));
        // Unlike head2String, this value is used only for tinting; the column 3 listener reads the
        // header again when tapped.
        String head3String = tv_head3.getText().toString();
        // The cell is tinted unless the header is one of the estimate labels. For example, the
        // header "Estimated PW" keeps column 3 in its default color, while "Registered EC" turns
        // it blue.
        if (!Arrays.asList(noHead3).contains(head3String)) {
            viewHolder.tv_item3.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }

        // Columns 4 and 5 are tinted whatever their header says, including headers that have no
        // matching case in their click handler.
        viewHolder.tv_item4.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        viewHolder.tv_item5.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));

        TextView tv_head6 = ((TextView) rootView.findViewById(R.id.layout_6_count).findViewById(R.id.tv_head_6));
        // A header containing "%" anywhere leaves column 6 in its default color. No column 6 case
        // label contains "%", so a tap there finds no match and lists nothing.
        if (!tv_head6.getText().toString().contains("%")) {
            viewHolder.tv_item6.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }


        // The column 2 listener navigates to a detail screen only on beneficiary rows; on village
        // rows it does nothing.
        viewHolder.tv_item2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Switches on the header captured at bind time; any header other than the single
                // case label falls through and the tap is ignored.
                switch (head2String) {

                    case "Name of Beneficiary":

                        // The indicator title is read at tap time from the activity root rather
                        // than from layout_6_count, and it alone selects the detail screen.
                        TextView tv_indicator_name = (TextView) rootView.findViewById(R.id.tv_indicator_name);
                        String indicator_name = tv_indicator_name.getText().toString();

                        // The arrays are checked in the order EC, PW, child, and a title found in
                        // none starts nothing. For example, "BCG Coverage" appears only in
                        // childList, so the tap opens DashChildDetailActivity with the extra
                        // childID.
                        if (Arrays.asList(ecList).contains(indicator_name)) {
                            // getId() must return a non-null value, because its toString() becomes
                            // the extra stored under the key "ecId".
                            context.startActivity(new Intent(context, DashEcDetailActivity.class)
                                    .putExtra("ecId", records.get(i).getId().toString()));
                        } else if (Arrays.asList(pncList).contains(indicator_name)) {
                            // The extra key here is "pwID", spelled differently from "ecId" and
                            // "childID"; each key is passed exactly as written.
                            context.startActivity(new Intent(context, DashPWDetailActivity.class)
                                    .putExtra("pwID", records.get(i).getId().toString()));
                        } else if (Arrays.asList(childList).contains(indicator_name)) {
                            // Child records go to DashChildDetailActivity under "childID"; the
                            // same getId() value is used as in the other two branches.
                            context.startActivity(new Intent(context, DashChildDetailActivity.class)
                                    .putExtra("childID", records.get(i).getId().toString()));
                        }
                        // A break ends the only case; without a matching header the switch body
                        // does nothing.
                        break;

                }
            }
        });


        // A tap on a count cell replaces the village list with the beneficiaries behind that count,
        // chosen by the column header currently shown.
        viewHolder.tv_item3.setOnClickListener(new View.OnClickListener() {

            // The column 3 listener first reads header 3 and resolves the village code, then runs
            // the case for that header.
            @Override
            public void onClick(View v) {

                // The header is read when the cell is tapped, not when the row was bound, so it
                // reflects any relabeling done by an earlier drill-down.
                String head3String = ((TextView) rootView.findViewById(R.id.layout_6_count).findViewById(R.id.tv_head_3)).getText().toString();

                // Stays null if no row matches the village name, and the null is then passed to
                // the query of whichever case runs.
                String villagecode = null;

                // The lookup uses the full village name, including any bracketed part that the
                // name cell hides.
                Cursor cursor = mydb.getVillageCode(villageName);
                // If several rows match, each one overwrites villagecode, so the code from the
                // last row wins.
                while (cursor.moveToNext()) {
                    villagecode = cursor.getString(cursor.getColumnIndex("village_code"));
                }
                // Closed before the switch so that the same variable can be reassigned to the
                // beneficiary query of the chosen case.
                cursor.close();

                // A String switch compares with equals, so the header must match a label exactly,
                // including case and spacing. An unmatched header leaves records, the headers and
                // the list untouched.
                switch (head3String) {

                    // "Registered EC" lists couples from getTotalVillageBasedECCount. Every case
                    // follows the same sequence: show the full village name in tv_sub_centre_name,
                    // clear records, relabel headers 2 to 6 from string resources, query by
                    // village code and year, append one RecordsListItem per row, and install a new
                    // adapter over the same list.
                    case "Registered EC":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        // Clearing before the query means the village rows are gone even if the
                        // query returns nothing, which leaves an empty table under the new
                        // headers.
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The village code and financial year are the only filters passed. The
                        // variable now points at the beneficiary result, and the close after the
                        // switch releases it.
                        cursor = mydb.getTotalVillageBasedECCount(villagecode, financialYear);
                        // moveToNext starts from the position before the first row, so an empty
                        // result adds no records and the loop body never runs.
                        while (cursor.moveToNext()) {

                            // EC results are read through the columns id, name, rch_id, hname and
                            // mobile. The sixth argument is the literal "1234" rather than a
                            // column value, and the last argument is an empty string.
                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), "1234", ""));

                        }

                        // This is the same lv_villages list that showed the village rows; only its
                        // adapter changes.
                        ListView lv_beneficiaries = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        // A new adapter is built instead of calling notifyDataSetChanged, so its
                        // getView reads the relabeled headers and gives rows the beneficiary
                        // tinting and the name-tap behavior. The list is cleared and the adapter
                        // is set inside one main-thread callback, so the list never lays out the
                        // old adapter against the changed data.
                        lv_beneficiaries.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW Registered" uses getTotalVillageBasedPwCount, read through the columns
                    // _id, mcts_id, hname, mobile and aadhar that the PW and child queries in this
                    // adapter use.
                    case "PW Registered":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        // This mutates the list that this adapter and its caller share, so the
                        // caller's records change as well.
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The result replaces the village-code cursor in the variable; that
                        // earlier cursor was already closed above.
                        cursor = mydb.getTotalVillageBasedPwCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            // Each result row becomes one table row. Its fields are read back in
                            // getView through the same RecordsListItem getters that filled the
                            // village table.
                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        // Each case declares its own numbered ListView local because all cases of
                        // a switch share one block scope, where a repeated name would not compile.
                        ListView lv_beneficiaries1 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries1.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Children Registered" uses getTotalVillageBasedChildCount, a query that
                    // three other headers in this adapter also map to.
                    case "Children Registered":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        // The header relabeling that follows decides which tint and tap rules the
                        // rebuilt rows receive in their own getView.
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Both arguments come from the tapped row: villagecode from the lookup
                        // above and financialYear from the record captured at bind time.
                        cursor = mydb.getTotalVillageBasedChildCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries2 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        // The replacement adapter receives the same records reference, so a later
                        // drill-down from the new table clears this list again.
                        lv_beneficiaries2.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;


                    // "Total PW registered" runs the same getTotalVillageBasedPwCount query as "PW
                    // Registered". The two labels differ only in letter case, and the String
                    // switch treats them as distinct.
                    case "Total PW registered":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Same call as the "PW Registered" case, so both labels produce identical
                        // rows for a given village and year.
                        cursor = mydb.getTotalVillageBasedPwCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        // lv_beneficiaries21 also appears in the column 4 and column 5 handlers,
                        // but those are separate methods, so the names do not clash.
                        ListView lv_beneficiaries21 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries21.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total Live Births" uses getLiveBirthsBasedVillage; the headers "Total Live
                    // Birth Reported" and "Live birth Reported" in later columns call the same
                    // method.
                    case "Total Live Births":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Live-birth rows are read with the PW and child column names; a query
                        // whose result lacks one of them gets -1 from getColumnIndex.
                        cursor = mydb.getLiveBirthsBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries3 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries3.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total Delivery reported" calls getTotalVillageBasedChildCount, the same
                    // query as "Children Registered", so both headers list the same rows.
                    case "Total Delivery reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The same label appears again in the column 4 switch with this same
                        // query.
                        cursor = mydb.getTotalVillageBasedChildCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries4 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        // Installing the adapter is the last step; the cursor stays open until the
                        // close after the switch.
                        lv_beneficiaries4.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                }
                // Releases the cursor opened by the case that ran. When no case matched, the
                // variable still holds the village-code cursor that was closed earlier.
                cursor.close();
            }
        });

        // The column 4 listener follows the same lookup-and-switch scheme as column 3, keyed on
        // header 4. This column carries the widest set of labels.
        viewHolder.tv_item4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Read at tap time; after a drill-down this header shows the relabeled resource
                // text, which matches a case only if that text equals one of the labels below.
                String head4String = ((TextView) rootView.findViewById(R.id.layout_6_count).findViewById(R.id.tv_head_4)).getText().toString();

                // Null until the lookup finds a row; any case below passes the value on as it is.
                String villagecode = null;

                // The lookup uses the same full-name query as the column 3 handler.
                Cursor cursor = mydb.getVillageCode(villageName);
                // With duplicate village names the last row's code is used, as in the other
                // handlers.
                while (cursor.moveToNext()) {
                    villagecode = cursor.getString(cursor.getColumnIndex("village_code"));
                }
                // Must close before the reassignment in the chosen case, or the reference to this
                // cursor would be lost.
                cursor.close();

                // Labels are matched exactly; several of them contain brackets, double spaces or
                // unusual spellings that the header text must reproduce.
                switch (head4String) {

                    // "Total Sterlized Couple" uses getFpSterilzationCount and reads the EC column
                    // names id, rch_id and adhar. adhar is spelled without the second a, unlike
                    // the aadhar column of the PW queries.
                    case "Total Sterlized Couple":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        // The records list is emptied here whether or not the query that follows
                        // returns rows.
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The sterilization query takes the same two filters as every other case.
                        cursor = mydb.getFpSterilzationCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            // getColumnIndex returns -1 for a name the cursor lacks, so every name
                            // here must match the query's result columns exactly.
                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("adhar")), ""));

                        }

                        ListView lv_beneficiaries1 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        // The new adapter's getView runs when the list next lays out, after this
                        // callback returns and the headers have been set.
                        lv_beneficiaries1.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW entitled for Full ANC" uses getANC4DueCount, the same query that "PW due
                    // for ANC 4 Due" uses.
                    case "PW entitled for Full ANC":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the ANC 4 due case, so the two labels list identical rows.
                        cursor = mydb.getANC4DueCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries2 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries2.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total Delivery reported" appears in both the column 3 and column 4 switches
                    // with the same child-count query, so the drill-down is the same whichever
                    // column carries that header.
                    case "Total Delivery reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The same child-count query as the registration case, called with the
                        // same arguments.
                        cursor = mydb.getTotalVillageBasedChildCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries3 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries3.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mothers Due for all PNC Services" uses getAllPNCDueServices, which differs
                    // from the getPNCDueServices call behind "Mothers Due for PNC Services".
                    case "Mothers Due for all PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The result rows go through the PW and child column names like most of
                        // the cases here.
                        cursor = mydb.getAllPNCDueServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries4 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries4.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infant with Low Birth Weight (<2.5 Kgs)" uses getLBWBasedVillage, shared
                    // with column 5's "Child with weight less than 2.5 Kgs". The label, including
                    // the bracketed part, must match the header exactly.
                    case "Infant with Low Birth Weight (<2.5 Kgs)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Same call as the column 5 weight case, so both headers list the same
                        // infants.
                        cursor = mydb.getLBWBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries5 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries5.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total C Section deliveries reported" uses
                    // getTotalCSectionDeliveiersBasedVillage; the public and private splits have
                    // their own cases and queries in columns 4, 5 and 6.
                    case "Total C Section deliveries reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Method names are used as spelled in DBAdapter; the label spelling and
                        // the method spelling are independent.
                        cursor = mydb.getTotalCSectionDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries6 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries6.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW entitled for any 3 ANC" uses getANC3DueCount, the same query as "PW due
                    // for ANC 3 Due". The column 5 count of women who received any three visits
                    // uses getAtleast3ANCCount instead.
                    case "PW entitled for any 3 ANC":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the ANC 3 due case below.
                        cursor = mydb.getANC3DueCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries7 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries7.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW due for ANC 1 Due" uses getAnc1DueCount. The ANC 2 case has its own
                    // query, while ANC 3 and ANC 4 share theirs with the entitled cases above.
                    case "PW due for ANC 1 Due":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Unlike its siblings, the method name here uses lower-case letters after
                        // the A.
                        cursor = mydb.getAnc1DueCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries8 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries8.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW due for ANC 2 Due" uses getANC2DueCount, which is called only from this
                    // case.
                    case "PW due for ANC 2 Due":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Called with the same village code and year as every other query in this
                        // switch.
                        cursor = mydb.getANC2DueCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries9 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries9.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW due for ANC 3 Due" uses getANC3DueCount, the same call as "PW entitled
                    // for any 3 ANC", so the two headers list the same women.
                    case "PW due for ANC 3 Due":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the entitled-for-any-3 case.
                        cursor = mydb.getANC3DueCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries10 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries10.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW due for ANC 4 Due" uses getANC4DueCount, shared with "PW entitled for
                    // Full ANC".
                    case "PW due for ANC 4 Due":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the Full ANC entitled case.
                        cursor = mydb.getANC4DueCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries11 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries11.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total Home deliveries reported" uses getTotalHomeDeliveiersBasedVillage.
                    // The SBA and non-SBA splits are under columns 5 and 6 with their own queries.
                    case "Total Home deliveries reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The home-delivery query returns rows with the PW and child column names.
                        cursor = mydb.getTotalHomeDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries12 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries12.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total PW due for Delivery" uses getCriPwDeliverynextMonthVillage, the same
                    // call as column 5's "Total PW due for Delivery for next Month".
                    case "Total PW due for Delivery":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the next-month case, so both labels list the same rows.
                        cursor = mydb.getCriPwDeliverynextMonthVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries13 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries13.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "EC Using no Contraceptive Methods" uses getNoFpContraceptiveCount and reads
                    // EC columns. As in "Registered EC", the sixth argument is the literal "1234".
                    case "EC Using no Contraceptive Methods":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The result is read with id and rch_id, not _id and mcts_id.
                        cursor = mydb.getNoFpContraceptiveCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            // No adhar column is read here; the literal fills that argument
                            // instead.
                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), "1234", ""));

                        }

                        ListView lv_beneficiaries14 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries14.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total institutional deliveries reported" uses
                    // getTotalInstitionalDeliveiersBasedVillage. The public and private splits are
                    // in columns 5 and 6.
                    case "Total institutional deliveries reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The method name is spelled as in DBAdapter.
                        cursor = mydb.getTotalInstitionalDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries15 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries15.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Still Birth Reported" uses getStillBirthsBasedVillage, which is called only
                    // from this case.
                    case "Still Birth Reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Same two filters as the other cases; an unmatched village passes a null
                        // code.
                        cursor = mydb.getStillBirthsBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries16 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries16.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants Due for PNC Services" uses getInfantDueServices, which "Infants Due
                    // for all PNC Services" further down also calls.
                    case "Infants Due for PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the all-PNC infant case in this same switch.
                        cursor = mydb.getInfantDueServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries17 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries17.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Children Due for BCG" uses getBCGDueBasedVillage. Column 5's "No of
                    // Children Received BCG" uses getBCGBasedVillage.
                    case "Children Due for BCG":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getBCGDueBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries18 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries18.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Maternal Death during Ante Natal period" uses getMaternalDeathANCVillage.
                    // The delivery-period case is in column 5 and the PNC-period case in column 6.
                    case "Maternal Death during Ante Natal period":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Death records are still read with the mobile and aadhar columns, like
                        // the other PW rows.
                        cursor = mydb.getMaternalDeathANCVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries19 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries19.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total Abortion reported" uses getAbortionsCountBasedVillage. The
                    // spontaneous split is under column 5 and the induced split under column 6.
                    case "Total Abortion reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // A query named Count still returns one row per beneficiary, which the
                        // loop turns into table rows.
                        cursor = mydb.getAbortionsCountBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries20 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries20.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Children Due for full immunization" uses
                    // getFullImmunizationDueBasedVillage. The received count is under column 5.
                    case "Children Due for full immunization":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getFullImmunizationDueBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries21 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries21.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Children Due for full immunization (0-1 Yrs)" uses
                    // getImmunizationDueBasedVillage, a different method from the unbracketed
                    // label above.
                    case "Children Due for full immunization (0-1 Yrs)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The bracketed label and this query pair with column 5's "(0-1 Yrs)"
                        // received case.
                        cursor = mydb.getImmunizationDueBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries22 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries22.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Children Due for Measels" uses getMealeseDueBasedVillage; the label and
                    // method spellings are kept as written.
                    case "Children Due for Measels":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Column 5's received case uses getMealeseBasedVillage.
                        cursor = mydb.getMealeseDueBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries23 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries23.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Child deaths (0-1) Years" uses getChildDeath1Village. The 1-2 range is
                    // under column 5 with getChildDeath2Village, and the 2-5 range under column 6
                    // with getChildDeath5Village.
                    case "Child deaths (0-1) Years":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Each age range has its own query method.
                        cursor = mydb.getChildDeath1Village(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries24 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries24.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Deliveries Due" uses getDoDeliveryDueVillage, shared with column 5's
                    // "Deliveries Not Reported".
                    case "Deliveries Due":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The same call and arguments as the not-reported case.
                        cursor = mydb.getDoDeliveryDueVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries25 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries25.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants Due for all PNC Services" uses getInfantDueServices, the same query
                    // as "Infants Due for PNC Services" above.
                    case "Infants Due for all PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Identical to the earlier infant-due call, so both labels produce the
                        // same rows.
                        cursor = mydb.getInfantDueServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries26 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries26.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "C Section Deliveries at Public Institution" uses
                    // getTotalCSectionPublicDeliveiersBasedVillage. The same label is also a case
                    // in the column 5 switch with the same query.
                    case "C Section Deliveries at Public Institution":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Also called from the column 5 case with this label.
                        cursor = mydb.getTotalCSectionPublicDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries27 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries27.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total Live Birth Reported" uses getLiveBirthsBasedVillage, the same as
                    // "Total Live Births" in column 3.
                    case "Total Live Birth Reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared live-birth query; the sex-specific counts use separate methods in
                        // columns 5 and 6.
                        cursor = mydb.getLiveBirthsBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries28 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries28.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mothers Due for PNC Services" uses getPNCDueServices, which is distinct
                    // from the all-PNC due query above.
                    case "Mothers Due for PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getPNCDueServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries29 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries29.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "EC With less than 2 Children" uses getFpECwithless2ChildCount with EC
                    // columns and the literal "1234". The more-than-2 case is in column 5 and the
                    // no-children case in column 6.
                    case "EC With less than 2 Children":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Read through id and rch_id like the other EC queries.
                        cursor = mydb.getFpECwithless2ChildCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), "1234", ""));

                        }

                        ListView lv_beneficiaries30 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries30.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Children Due for Birth Dose Vaccination" uses getBirthDoseDueBasedVillage.
                    // Column 5 pairs it with the received case.
                    case "Children Due for Birth Dose Vaccination":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getBirthDoseDueBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries31 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries31.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "EC Using no Post Partum Contraceptive Methods" uses
                    // getNoPostpartumContraceptiveCount. It reads EC columns, but takes the sixth
                    // argument from the adhar column rather than the literal.
                    case "EC Using no Post Partum Contraceptive Methods":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Column 5's "any" counterpart reads PW-style columns instead.
                        cursor = mydb.getNoPostpartumContraceptiveCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            // Here adhar is a real column read, whereas the other no-method EC
                            // cases pass "1234".
                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("adhar")), ""));

                        }

                        ListView lv_beneficiaries32 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        // Last case of column 4; like the rest it replaces the list's adapter over
                        // the refilled records.
                        lv_beneficiaries32.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                }
                // Closes the case cursor; if no label matched, it closes the already-closed
                // village-code cursor again.
                cursor.close();
            }
        });


        // The column 5 listener follows the same scheme keyed on header 5. This column is tinted
        // on every row regardless of its header.
        viewHolder.tv_item5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Read at tap time from layout_6_count, not captured at bind.
                String head5String = ((TextView) rootView.findViewById(R.id.layout_6_count).findViewById(R.id.tv_head_5)).getText().toString();
                // Null unless the lookup below finds a matching village.
                String villagecode = null;

                // Full-name lookup, identical to the other count columns.
                Cursor cursor = mydb.getVillageCode(villageName);
                // The last matching row supplies the code.
                while (cursor.moveToNext()) {
                    villagecode = cursor.getString(cursor.getColumnIndex("village_code"));
                }
                // Closed before the switch reassigns the variable.
                cursor.close();

                // An exact-match switch; headers without a case do nothing beyond the village
                // lookup above.
                switch (head5String) {

                    // "Child deaths (1-2) Years" uses getChildDeath2Village, the middle of the
                    // three age ranges split across columns 4, 5 and 6.
                    case "Child deaths (1-2) Years":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The method name carries the upper bound of the range, 2.
                        cursor = mydb.getChildDeath2Village(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries1 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries1.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Deliveries Reported" uses getTotalVillageBasedChildCount, the same query as
                    // "Children Registered" and both "Total Delivery reported" cases.
                    case "Deliveries Reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This child-count query is shared by four labels in this adapter.
                        cursor = mydb.getTotalVillageBasedChildCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries2 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries2.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "EC Using any Post Partum Contraceptive Methods" uses
                    // getPostpartumContraceptiveCount, read with _id, mcts_id and aadhar. Its "no"
                    // counterpart in column 4 reads id, rch_id and adhar instead.
                    case "EC Using any Post Partum Contraceptive Methods":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The result must expose the PW-style column names read below.
                        cursor = mydb.getPostpartumContraceptiveCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries3 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries3.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants who Received all PNC Services" uses getAllInfantDueServices.
                    case "Infants who Received all PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The method name differs from the getInfantDueServices call behind the
                        // infant-due labels.
                        cursor = mydb.getAllInfantDueServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries4 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries4.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mothers who Received PNC Services" uses getPNCServicesBasedVillage. The
                    // 4-service, all-service and no-service variants follow with their own
                    // queries.
                    case "Mothers who Received PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getPNCServicesBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries5 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries5.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Sterlization (Male)" uses getFpMaleSterilzationCount with EC columns and
                    // the adhar column. The female split is under column 6.
                    case "Sterlization (Male)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Read through id, rch_id and adhar, like the total sterilization case in
                        // column 4.
                        cursor = mydb.getFpMaleSterilzationCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("adhar")), ""));

                        }

                        ListView lv_beneficiaries6 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries6.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW who received Full ANC" uses getANCFullCount, which pairs with the column
                    // 4 entitled label.
                    case "PW who received Full ANC":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getANCFullCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries7 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries7.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Deliveries Not Reported" uses getDoDeliveryDueVillage, the same call as
                    // "Deliveries Due" in column 4.
                    case "Deliveries Not Reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Same query and arguments as the Deliveries Due case.
                        cursor = mydb.getDoDeliveryDueVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries8 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries8.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "EC Using any Contraceptive Methods" uses getFpContraceptiveCount with EC
                    // columns and the literal "1234" as the sixth argument.
                    case "EC Using any Contraceptive Methods":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Pairs with column 4's no-contraceptive case.
                        cursor = mydb.getFpContraceptiveCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), "1234", ""));

                        }

                        ListView lv_beneficiaries9 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries9.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infant with normal  Birth Weight (>2.5 Kgs)" has two spaces before "Birth",
                    // and the header must carry both for the match. It uses getNoLBWBasedVillage.
                    case "Infant with normal  Birth Weight (>2.5 Kgs)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getNoLBWBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries10 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries10.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mothers who Received 4 PNC Services" uses get4PNCServices.
                    case "Mothers who Received 4 PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.get4PNCServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries11 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries11.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "C Section Deliveries at Private Institution" uses
                    // getTotalCSectionPrivateDeliveiersBasedVillage. The same label is also a case
                    // in column 6.
                    case "C Section Deliveries at Private Institution":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // The column 6 case with this label makes the same call.
                        cursor = mydb.getTotalCSectionPrivateDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries12 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries12.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Maternal Death during delivery period" uses
                    // getMaternalDeathDeliveryVillage.
                    case "Maternal Death during delivery period":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getMaternalDeathDeliveryVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries13 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries13.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Live Birth (Male)" uses getMaleLiveBirthsBasedVillage. The female split is
                    // in column 6.
                    case "Live Birth (Male)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Sex-specific query, separate from the shared live-birth query.
                        cursor = mydb.getMaleLiveBirthsBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries14 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries14.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Live birth Reported" uses getLiveBirthsBasedVillage, the third label that
                    // maps to this query.
                    case "Live birth Reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Same call as the two total live-birth cases.
                        cursor = mydb.getLiveBirthsBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries15 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries15.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total PW due for Delivery for next Month" uses
                    // getCriPwDeliverynextMonthVillage, the same as "Total PW due for Delivery" in
                    // column 4.
                    case "Total PW due for Delivery for next Month":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the column 4 due-for-delivery case.
                        cursor = mydb.getCriPwDeliverynextMonthVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries16 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries16.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW given ANC 1" uses getANC1Count. The next three cases call getANC2Count,
                    // getANC3Count and getANC4Count in turn.
                    case "PW given ANC 1":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getANC1Count(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries17 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries17.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW given ANC 2" uses getANC2Count.
                    case "PW given ANC 2":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getANC2Count(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries18 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries18.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW given ANC 3" uses getANC3Count, which is distinct from getANC3DueCount.
                    case "PW given ANC 3":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getANC3Count(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries19 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries19.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW given ANC 4" uses getANC4Count.
                    case "PW given ANC 4":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getANC4Count(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries20 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries20.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants who Received 4 PNC Services" uses get4InfantServices.
                    case "Infants who Received 4 PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.get4InfantServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries21 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries21.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "EC With more than 2 Children" uses getFpECwithmore2ChildCount with EC
                    // columns and the literal "1234".
                    case "EC With more than 2 Children":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Read through id and rch_id, like the less-than-2 case.
                        cursor = mydb.getFpECwithmore2ChildCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), "1234", ""));

                        }

                        ListView lv_beneficiaries22 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries22.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "No of Children Received  full immunization" has two spaces after
                    // "Received", and the header must match that exactly. It uses
                    // getFullImmunizationBasedVillage.
                    case "No of Children Received  full immunization":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Pairs with the column 4 full-immunization due case.
                        cursor = mydb.getFullImmunizationBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries23 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries23.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "No of Children Received Measels" uses getMealeseBasedVillage.
                    case "No of Children Received Measels":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Pairs with getMealeseDueBasedVillage in column 4.
                        cursor = mydb.getMealeseBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries24 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries24.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mother discharged before 48 hrs of delivery" uses
                    // getMotherDischargedBefore48BasedVillage. The after-48 case is in column 6.
                    case "Mother discharged before 48 hrs of delivery":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getMotherDischargedBefore48BasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries25 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries25.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mothers who Received all PNC Services" uses getAllPNCServices.
                    case "Mothers who Received all PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getAllPNCServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries26 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries26.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "C Section Deliveries at Public Institution" is the same label and query as
                    // in the column 4 switch, so either column gives the same drill-down.
                    case "C Section Deliveries at Public Institution":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the column 4 case of the same label.
                        cursor = mydb.getTotalCSectionPublicDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries27 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries27.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "No of Children Received Birth Dose Vaccination" uses
                    // getBirthDoseBasedVillage.
                    case "No of Children Received Birth Dose Vaccination":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Pairs with the birth-dose due query in column 4.
                        cursor = mydb.getBirthDoseBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries28 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries28.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "No of Children Received  full immunization (0-1 Yrs)" also has two spaces
                    // after "Received". It uses getImmunizationBasedVillage.
                    case "No of Children Received  full immunization (0-1 Yrs)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Pairs with getImmunizationDueBasedVillage in column 4.
                        cursor = mydb.getImmunizationBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries29 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries29.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "No of Children Received BCG" uses getBCGBasedVillage.
                    case "No of Children Received BCG":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Pairs with the BCG due query in column 4.
                        cursor = mydb.getBCGBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries30 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries30.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Home delivery reported by SBA" uses getTotalHomeDeliveiersSBABasedVillage.
                    // The non-SBA split is in column 6.
                    case "Home delivery reported by SBA":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getTotalHomeDeliveiersSBABasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries31 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries31.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants who Received PNC Services" uses getInfantServices.
                    case "Infants who Received PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getInfantServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries32 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries32.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total Public institutional deliveries reported" uses
                    // getTotalInstitionalPublicDeliveiersBasedVillage. The private split is in
                    // column 6.
                    case "Total Public institutional deliveries reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getTotalInstitionalPublicDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries33 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries33.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // The label "Sponstaneous Abortion reported" must match the header with that
                    // spelling. The query is getSpontaneousAbortionsCountBasedVillage.
                    case "Sponstaneous Abortion reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getSpontaneousAbortionsCountBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries34 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries34.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Child with weight less than 2.5 Kgs" uses getLBWBasedVillage, the same call
                    // as column 4's low-birth-weight label.
                    case "Child with weight less than 2.5 Kgs":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the column 4 low-birth-weight case.
                        cursor = mydb.getLBWBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries35 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries35.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants who Received no PNC Services" uses getNoInfantServices.
                    case "Infants who Received no PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getNoInfantServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries36 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries36.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "PW who received any 3 ANC" uses getAtleast3ANCCount, not the
                    // getANC3DueCount call behind the entitled label in column 4.
                    case "PW who received any 3 ANC":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getAtleast3ANCCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries37 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries37.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mothers who Received no PNC Services" uses getNoPNCServices.
                    case "Mothers who Received no PNC Services":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getNoPNCServices(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries38 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries38.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants breastfed within 1 hr of delivery" uses
                    // getInfantsBrestFeed1BasedVillage. The not-breastfed case is in column 6.
                    case "Infants breastfed within 1 hr of delivery":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getInfantsBrestFeed1BasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries39 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        // Last case of column 5; the adapter swap makes the new headers and rows
                        // visible together on the next layout.
                        lv_beneficiaries39.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                }
                // Closes whichever cursor the variable holds when the switch ends.
                cursor.close();
            }
        });


        // The column 6 listener follows the same scheme keyed on header 6. Unlike columns 4 and 5,
        // its tint is skipped under headers containing "%", which also match no case below.
        viewHolder.tv_item6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Read at tap time, so a header changed by another drill-down is the one matched.
                String head6String = ((TextView) rootView.findViewById(R.id.layout_6_count).findViewById(R.id.tv_head_6)).getText().toString();

                // Null when the village is not found; the chosen query receives it as it is.
                String villagecode = null;

                // Full-name lookup shared by all four count columns.
                Cursor cursor = mydb.getVillageCode(villageName);
                // The last row's code is kept when names repeat.
                while (cursor.moveToNext()) {
                    villagecode = cursor.getString(cursor.getColumnIndex("village_code"));
                }
                // Closed before the switch reuses the variable.
                cursor.close();

                // An exact-match switch on header 6.
                switch (head6String) {

                    // "Child deaths (2-5) Years" uses getChildDeath5Village, the oldest of the
                    // three age ranges.
                    case "Child deaths (2-5) Years":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getChildDeath5Village(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries1 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries1.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "EC with no Children" uses getFpECwithnoChildCount with EC columns and the
                    // literal "1234". The lowercase "with" differs from the "EC With" labels in
                    // columns 4 and 5.
                    case "EC with no Children":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Read through id and rch_id like the other EC child-count queries.
                        cursor = mydb.getFpECwithnoChildCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), "1234", ""));

                        }

                        ListView lv_beneficiaries2 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries2.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "C Section Deliveries at Private Institution" matches the column 5 label of
                    // the same text and runs the same query.
                    case "C Section Deliveries at Private Institution":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // Shared with the column 5 private C Section case.
                        cursor = mydb.getTotalCSectionPrivateDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries3 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries3.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Induced Abortion reported" uses getInducedAbortionsCountBasedVillage.
                    case "Induced Abortion reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getInducedAbortionsCountBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries4 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries4.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Live Birth (Female)" uses getFemaleLiveBirthsBasedVillage and pairs with
                    // the male case in column 5.
                    case "Live Birth (Female)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getFemaleLiveBirthsBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries5 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries5.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Mother discharged After 48 hrs of delivery" uses
                    // getMotherDischargedAfter48BasedVillage, the counterpart of column 5's
                    // before-48 case.
                    case "Mother discharged After 48 hrs of delivery":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getMotherDischargedAfter48BasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries6 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries6.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Total private institutional deliveries reported" uses
                    // getTotalInstitionalPrivateDeliveiersBasedVillage, the counterpart of the
                    // public case in column 5.
                    case "Total private institutional deliveries reported":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getTotalInstitionalPrivateDeliveiersBasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries7 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries7.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Maternal Death during PNC Period" uses getMaternalDeathPNCVillage,
                    // completing the three maternal-death periods across columns 4 to 6.
                    case "Maternal Death during PNC Period":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getMaternalDeathPNCVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries8 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries8.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Sterlization (Female)" uses getFpFemaleSterilzationCount with id, rch_id
                    // and the adhar column, like the male case.
                    case "Sterlization (Female)":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getFpFemaleSterilzationCount(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("rch_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("adhar")), ""));

                        }

                        ListView lv_beneficiaries9 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries9.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Home delivery reported by Non SBA" uses
                    // getTotalHomeDeliveiersNonSBABasedVillage, the counterpart of the SBA case in
                    // column 5.
                    case "Home delivery reported by Non SBA":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getTotalHomeDeliveiersNonSBABasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries10 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries10.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                    // "Infants not breastfed within 1 hr of delivery" uses
                    // getInfantsNoBrestFeed1BasedVillage, the counterpart of the breastfed case in
                    // column 5.
                    case "Infants not breastfed within 1 hr of delivery":

                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        records.clear();
                        ((TextView) sixCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView) sixCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        ((TextView) sixCountView.findViewById(R.id.tv_head_6)).setText(context.getResources().getString(R.string.lb_constants_aadnumb));

                        // This query is called only from this case.
                        cursor = mydb.getInfantsNoBrestFeed1BasedVillage(villagecode, financialYear);
                        while (cursor.moveToNext()) {

                            records.add(new RecordsListItem(cursor.getString(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
                                    cursor.getString(cursor.getColumnIndex("mcts_id")), cursor.getString(cursor.getColumnIndex("hname")),
                                    cursor.getString(cursor.getColumnIndex("mobile")), cursor.getString(cursor.getColumnIndex("aadhar")), ""));

                        }

                        ListView lv_beneficiaries11 = (ListView) sixCountView.findViewById(R.id.lv_villages);
                        lv_beneficiaries11.setAdapter(new Anm6DashBoardAdapter(context, records));

                        break;

                }
                // Releases the case cursor; with no match, this is the village-code cursor closed
                // above.
                cursor.close();
            }
        });

        // Returns the freshly inflated row with its four listeners attached; nothing about it is
        // kept by the adapter.
        return convertView;
    }




    /**
     * A plain holder for the six cell references, created per getView call and discarded with the
     * call.
     */
    class ViewHolder {
        /**
         * Cells one to six in left-to-right order: serial number, name, then the four count or
         * detail values.
         */
        TextView tv_item1,tv_item2,tv_item3,tv_item4,tv_item5,tv_item6;
    }

}
