/*
 * Binds a five-column dashboard list. Each row shows a 1-based serial number, a name cut at its
 * first "(", and three count cells, and some of those cells act as drill-down links. The header
 * texts in the activity's layout_5_count view decide which cells turn blue and what a click on
 * them does. A count click looks up the village code, relabels the headers, refills the shared
 * recordsList from a DBAdapter query filtered by village code and financial year, and puts a new
 * adapter of this class on lv_villages. A name click opens a detail activity chosen by the current
 * indicator name. The context must be an Activity, because getView casts it to reach the window.
 */
package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrevik.utils.PrintLogClass;

public class AnmDashBoardAdapter extends BaseAdapter {
    /**
     * The list the caller passed in, not a copy. Drill-down clicks clear and refill this same list
     * and hand it to the next adapter, so the caller's list and this adapter's rows change with
     * every drill-down.
     */
    ArrayList<RecordsListItem> recordsList;
    Context context;
    /**
     * Obtained once per adapter from DBAdapter.getInstance. The click handlers use it for the
     * village-code lookup and the beneficiary queries.
     */
    DBAdapter mydb;
    /**
     * ecList, pncList and childList send a beneficiary-name click to the EC, PW or child detail
     * screen. noHead3 holds the column-3 header texts whose cells keep the default colour.
     */
    String[] ecList, pncList, childList, noHead3;

    public AnmDashBoardAdapter(Context context, ArrayList<RecordsListItem> recordsList) {
        this.context = context;
        this.recordsList = recordsList;
        mydb=DBAdapter.getInstance(context);
        // All later lookups go through Arrays.asList(...).contains, which uses String.equals. An
        // indicator name or header must therefore match one of these entries exactly, including
        // case and spacing, to be routed or left uncoloured.
        ecList=new String[]{"Eligible Couple","EC With Children","Usage of Contraceptive Methods","Usage of Post Partum Contraceptive Methods","Usage of Permanent Sterilization"};
        pncList=new String[]{"Pregnant Woman","ANC1 Services","ANC 2 Services","ANC 3 Services","ANC 4 Services","Full ANC Services","Any 3 ANC Services","Deliveries Reported","Deliveries Due but Not Reported","Total Institutional Deliveries","Total C Section Deliveries","Total Home Deliveries","Delivery Outcome Reported","Abortion Reported","Delivery Outcome Reported","Discharge After 48 Hrs of Delivery","Infants Breastfed within 1 Hr Delivery","Mothers Due for PNC Services","Mothers Recieved All PNC Services","Mothers Recieved 4 PNC Services","Mothers Recieved No PNC Services","Infants Due for PNC Services","Infants Recived All PNC Services","Infants Recived 4 PNC Services","Infants Recived No PNC Services"};
        childList=new String[]{"Child","BCG Coverage","Measeles Coverage","Birth Dose","Full Immunization with in 1 Year","Full Immunization","Low Birth Weight Reported"};
        noHead3=new String[] {"Estimated EC","Estimated PW","Estimated Child"};
    }

    @Override
    public int getCount() {
        return recordsList.size();
    }

    @Override
    public RecordsListItem getItem(int position) {
        return recordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id names a row only for as long as the list
        // contents stay unchanged.
        return position;
    }

    /**
     * Builds every row from scratch and wires all four click handlers. The handlers capture
     * position, villageName, financialYear and the header strings as they stood when the row was
     * bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the passed convertView is overwritten, so views
        // are never recycled. With a null parent, the layout params of the row's root are not
        // applied.
        convertView = inflater.inflate(R.layout.anm_dashboard_record_list_item, null);
        ViewHolder holder = new ViewHolder();
        holder.tv_item1 = (TextView) convertView.findViewById(R.id.tv_item_1);
        holder.tv_item2 = (TextView) convertView.findViewById(R.id.tv_item_2);
        holder.tv_item3 = (TextView) convertView.findViewById(R.id.tv_item_3);
        holder.tv_item4 = (TextView) convertView.findViewById(R.id.tv_item_4);
        holder.tv_item5 = (TextView) convertView.findViewById(R.id.tv_item_5);
        // Positions start at 0, so the first row shows "1".
        holder.tv_item1.setText((position + 1) + "");

        final String villageName=recordsList.get(position).getVillageName();
        // Drops everything from the first "(" on: "Rampur(0421)" shows as "Rampur", and a name
        // without "(" shows whole. The full unsplit villageName is kept for the database lookup in
        // the click handlers.
        String[] result = villageName.split("\\(");
        holder.tv_item2.setText(result[0]);
        final String financialYear = recordsList.get(position).getFinancialYear();
        // The financial year chooses which counts appear. For "2019-20" (any case) and for a null
        // year, all three counts show. For any other year, such as "2020-21", only the middle
        // count shows and the outer cells read "-".
        if (financialYear!=null){
            if (financialYear.equalsIgnoreCase("2019-20")){
                holder.tv_item3.setText(recordsList.get(position).getFirst_count());
                holder.tv_item4.setText(recordsList.get(position).getSec_count());
                holder.tv_item5.setText(recordsList.get(position).getThird_count());
            }else {
                holder.tv_item3.setText("-");
                holder.tv_item4.setText(recordsList.get(position).getSec_count());
                holder.tv_item5.setText("-");
            }
        }else {
            holder.tv_item3.setText(recordsList.get(position).getFirst_count());
            holder.tv_item4.setText(recordsList.get(position).getSec_count());
            holder.tv_item5.setText(recordsList.get(position).getThird_count());
        }


        // The activity's content view. The header cells and the drill-down target views are all
        // found under it, which ties this adapter to a screen that contains layout_5_count.
        final View rootView=((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        final View regCountView=rootView.findViewById(R.id.layout_5_count);
        TextView head2=(TextView)rootView.findViewById(R.id.layout_5_count).findViewById(R.id.tv_head_2);
        // Header texts are read at bind time and captured as finals. A row keeps the header
        // meaning it was drawn with, even if the headers are relabelled later.
        final String head2String=head2.getText().toString();
        // The name cell turns blue only under this header. This matches the one case in the name
        // click handler, though here the comparison ignores case and the handler's switch does
        // not.
        if (head2String.equalsIgnoreCase("Name of Beneficiary")){
            holder.tv_item2.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }
        TextView head4=(TextView)rootView.findViewById(R.id.layout_5_count).findViewById(R.id.tv_head_4);
        final String head4String=head4.getText().toString();
       // The column-4 count is blue on every row, whatever its header says.
       holder.tv_item4.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        TextView head3=(TextView)rootView.findViewById(R.id.layout_5_count).findViewById(R.id.tv_head_3);
        final String head3String=head3.getText().toString();
        // Header texts listed in noHead3 leave column 3 in the default colour. None of them
        // matches a case in the column-3 click handler.
        if (!Arrays.asList(noHead3).contains(head3String)){
            holder.tv_item3.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }

        TextView head5=(TextView)rootView.findViewById(R.id.layout_5_count).findViewById(R.id.tv_head_5);
        final String head5String=head5.getText().toString();
        // A column-5 header containing "%" marks a percentage, for example "Coverage %". Such
        // cells stay uncoloured, and no column-5 case handles them.
        if (!head5String.contains("%")) {
            holder.tv_item5.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
        }


        // The name click does something only when this row was bound under the exact header "Name
        // of Beneficiary". Any other header falls through the switch with no effect.
        holder.tv_item2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                switch (head2String){
                    case "Name of Beneficiary":
                        // The indicator name is read when the click happens, not when the row was
                        // bound. The three lists are checked in order and the first match wins. A
                        // name in none of them does nothing.
                        String indicatorName=((TextView)rootView.findViewById(R.id.tv_indicator_name)).getText().toString();
                        if (Arrays.asList(ecList).contains(indicatorName)){
                                // Each detail activity gets the row id as a string under its own
                                // extra key: "ecId", "pwID" or "childID".
                                context.startActivity(new Intent(context,DashEcDetailActivity.class)
                                        .putExtra("ecId",recordsList.get(position).getId().toString()));
                        }else if (Arrays.asList(pncList).contains(indicatorName)){
                                context.startActivity(new Intent(context,DashPWDetailActivity.class)
                                        .putExtra("pwID",recordsList.get(position).getId().toString()));
                        }else if (Arrays.asList(childList).contains(indicatorName)){
                                context.startActivity(new Intent(context,DashChildDetailActivity.class)
                                        .putExtra("childID",recordsList.get(position).getId().toString()));
                        }
                        break;

                }

            }
        });

        // Column-4 click. It first resolves the village code, then drills into the beneficiaries
        // behind the count, according to the header this row was bound under.
        holder.tv_item4.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // If several rows match, the loop keeps the last village_code. If none match,
                // villageCodeString stays null and is passed on to the query as it is.
                String villageCodeString=null;
                Cursor cursor=mydb.getVillageCode(villageName);
                while (cursor.moveToNext()){
                    villageCodeString=cursor.getString(cursor.getColumnIndex("village_code"));
                }
                cursor.close();

                // Every case below follows the same order. It shows the village name, clears
                // recordsList, relabels headers 2 to 5 with the beneficiary-name, id, husband-name
                // and mobile-number strings, queries, refills the list and sets a new adapter. The
                // new adapter's getView reads those relabelled headers, and they decide the next
                // level's colours and clicks.
                switch (head4String){
                    case "EC Registered":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        // Clearing happens before the query, so the adapter still on screen is
                        // backed by an empty list until the new adapter replaces it.
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        // The financial year captured at bind time filters the query. A null year
                        // is passed through unchanged.
                        Cursor villageBasedECCount = mydb.getTotalVillageBasedECCount(villageCodeString, financialYear);
                        // Logs the number of matching beneficiaries.
                        PrintLogClass.printLogE("Curosr", "" + villageBasedECCount.getCount());
                        while (villageBasedECCount.moveToNext()) {
                            // EC rows take their id from the "id" column and their beneficiary id
                            // from "rch_id". The PW and child queries use "_id", with "mcts_id" or
                            // "crch_id". The last two arguments are always empty strings.
                            recordsList.add(new RecordsListItem(villageBasedECCount.getString(villageBasedECCount.getColumnIndex("id")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("name")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("rch_id")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("hname")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("mobile")), "","" ));


                        }
                        // The cursor is closed after all values have been copied into strings, so
                        // the new rows do not depend on it.
                        villageBasedECCount.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));


                        break;
                    // Same pattern for registered pregnant women, filled from
                    // getTotalVillageBasedPwCount.
                    case "PW Registered":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        Cursor curosr1 = mydb.getTotalVillageBasedPwCount(villageCodeString, financialYear);
                        PrintLogClass.printLogE("Curosr", "" + curosr1.getCount());
                        while (curosr1.moveToNext()) {
                            recordsList.add(new RecordsListItem(curosr1.getString(curosr1.getColumnIndex("_id")),curosr1.getString(curosr1.getColumnIndex("name")), curosr1.getString(curosr1.getColumnIndex("mcts_id")), curosr1.getString(curosr1.getColumnIndex("hname")), curosr1.getString(curosr1.getColumnIndex("mobile")), "","" ));
                        }
                        curosr1.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));
                        break;
                    // Same pattern for registered children. The beneficiary id comes from
                    // "crch_id".
                    case "Child Registered":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        Cursor curosr2 = mydb.getTotalVillageBasedChildCount(villageCodeString, financialYear);
                        PrintLogClass.printLogE("Curosr", "" + curosr2.getCount());
                        while (curosr2.moveToNext()) {
                            recordsList.add(new RecordsListItem(curosr2.getString(curosr2.getColumnIndex("_id")),curosr2.getString(curosr2.getColumnIndex("name")), curosr2.getString(curosr2.getColumnIndex("crch_id")), curosr2.getString(curosr2.getColumnIndex("hname")), curosr2.getString(curosr2.getColumnIndex("mobile")), "","" ));
                        }
                        curosr2.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));
                        break;
                    // High-risk pregnant women for the village. The label is set before it is made
                    // visible here, which makes no difference to the result.
                    case "High Risk PW at Present":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        Cursor curosr3 = mydb.getCriHighRiskVillage(villageCodeString, financialYear);
                        PrintLogClass.printLogE("Curosr", "" + curosr3.getCount());
                        while (curosr3.moveToNext()) {
                            recordsList.add(new RecordsListItem(curosr3.getString(curosr3.getColumnIndex("_id")),curosr3.getString(curosr3.getColumnIndex("name")), curosr3.getString(curosr3.getColumnIndex("mcts_id")), curosr3.getString(curosr3.getColumnIndex("hname")), curosr3.getString(curosr3.getColumnIndex("mobile")), "","" ));
                        }
                        curosr3.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));
                        break;
                    // Severe-anaemic pregnant women for the village. The row mapping is the same
                    // as the other PW lists.
                    case "Severe Anaemic PW at Present":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        Cursor curosr4 = mydb.getCriSevereVillage(villageCodeString, financialYear);
                        PrintLogClass.printLogE("Curosr", "" + curosr4.getCount());
                        while (curosr4.moveToNext()) {
                            recordsList.add(new RecordsListItem(curosr4.getString(curosr4.getColumnIndex("_id")),curosr4.getString(curosr4.getColumnIndex("name")), curosr4.getString(curosr4.getColumnIndex("mcts_id")), curosr4.getString(curosr4.getColumnIndex("hname")), curosr4.getString(curosr4.getColumnIndex("mobile")), "","" ));

                        }
                        curosr4.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));
                        break;

                }
            }
        });

        // Column-3 click. Only two header texts lead anywhere. Any other header, including the
        // estimate headers in noHead3, matches no case and the click does nothing.
        holder.tv_item3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // Same village-code lookup as in the column-4 handler: the last matching row wins,
                // and null is passed on if nothing matches.
                String villageCodeString=null;
                Cursor cursor=mydb.getVillageCode(villageName);
                while (cursor.moveToNext()){
                    villageCodeString=cursor.getString(cursor.getColumnIndex("village_code"));
                }
                cursor.close();

                switch (head3String){
                    // "Registered PW at Present" runs the same PW query and mapping as column 4's
                    // "PW Registered".
                    case "Registered PW at Present":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        Cursor curosr1 = mydb.getTotalVillageBasedPwCount(villageCodeString, financialYear);
                        PrintLogClass.printLogE("Curosr", "" + curosr1.getCount());
                        while (curosr1.moveToNext()) {
                            recordsList.add(new RecordsListItem(curosr1.getString(curosr1.getColumnIndex("_id")),curosr1.getString(curosr1.getColumnIndex("name")), curosr1.getString(curosr1.getColumnIndex("mcts_id")), curosr1.getString(curosr1.getColumnIndex("hname")), curosr1.getString(curosr1.getColumnIndex("mobile")), "","" ));


                        }
                        curosr1.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));
                        break;
                    // The "EC Registered" header can appear in column 3 as well as column 4. Both
                    // lead to the same EC query and row mapping.
                    case "EC Registered":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));

                        Cursor villageBasedECCount = mydb.getTotalVillageBasedECCount(villageCodeString, financialYear);
                        PrintLogClass.printLogE("Curosr", "" + villageBasedECCount.getCount());
                        while (villageBasedECCount.moveToNext()) {
                            recordsList.add(new RecordsListItem(villageBasedECCount.getString(villageBasedECCount.getColumnIndex("id")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("name")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("rch_id")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("hname")), villageBasedECCount.getString(villageBasedECCount.getColumnIndex("mobile")), "","" ));
                        }
                        villageBasedECCount.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));
                        break;


                }
            }
        });

        // Column-5 click. Only the "Child Registered" header drills down. Percentage headers and
        // all other texts are ignored.
        holder.tv_item5.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // Same village-code lookup as in the other count handlers.
                String villageCodeString=null;
                Cursor cursor=mydb.getVillageCode(villageName);
                while (cursor.moveToNext()){
                    villageCodeString=cursor.getString(cursor.getColumnIndex("village_code"));
                }
                cursor.close();

                switch (head5String){
                    // Child drill-down, the same as column 4's "Child Registered" case.
                    case "Child Registered":
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setVisibility(View.VISIBLE);
                        ((TextView)regCountView.findViewById(R.id.tv_sub_centre_name)).setText(villageName);
                        recordsList.clear();
                        ((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(context.getResources().getString(R.string.lb_constants_nob));
                        ((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(context.getResources().getString(R.string.lb_constants_benid));
                        ((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(context.getResources().getString(R.string.lb_constants_husname));
                        ((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(context.getResources().getString(R.string.lb_constants_mobnumb));
                        Cursor curosr2 = mydb.getTotalVillageBasedChildCount(villageCodeString, financialYear);
                        PrintLogClass.printLogE("Curosr", "" + curosr2.getCount());
                        while (curosr2.moveToNext()) {
                            recordsList.add(new RecordsListItem(curosr2.getString(curosr2.getColumnIndex("_id")),curosr2.getString(curosr2.getColumnIndex("name")), curosr2.getString(curosr2.getColumnIndex("crch_id")), curosr2.getString(curosr2.getColumnIndex("hname")), curosr2.getString(curosr2.getColumnIndex("mobile")), "","" ));
                        }
                        curosr2.close();
                        ((ListView)regCountView.findViewById(R.id.lv_villages)).setAdapter(new AnmDashBoardAdapter(context,recordsList));
                        break;


                }
            }
        });


        // The freshly inflated row, with its texts, colours and listeners already set.
        return convertView;
    }

    /**
     * Groups the cells found in getView. A new holder is created on every call and is not attached
     * to the row as a tag, so it lives only for that call.
     */
    class ViewHolder {
        TextView tv_item1, tv_item2, tv_item3, tv_item4, tv_item5;
        LinearLayout linearLayout_subList_main;
    }


}
