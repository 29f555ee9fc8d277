/*
 * Binds a list of EventModel records to rows inflated from row_event, filling each row with name,
 * RCH id, EDD, last visit date, mobile, medical history, high-risk conditions, delivery place,
 * ASHA name and village. onBindViewHolder passes each record to EventViewHolder.setEvent, which
 * fills the views only when the adapter was built with the "month" flag. setEvent builds two
 * comma-separated lists. One is a medical history decoded from letter codes by pastIllness and
 * complication. The other is a high-risk list built from measured values plus database codes
 * decoded by highRisk. It then shows a red badge if any test in a long chain matches. The
 * getHighRiskNames methods split coded strings into letter-plus-digit codes and map each one to a
 * string resource.
 */
package org.pelrevik.eanmapp.eddCalender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.icu.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;

/**
 * Declared over the base ViewHolder type, so onBindViewHolder casts each holder to
 * EventViewHolder, the only type onCreateViewHolder creates.
 */
public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list stored by reference from the constructor; getItemCount and onBindViewHolder
     * read it directly, so every bound position must be below its size.
     */
    private ArrayList<EventModel> eventModelList;
    /**
     * Typed as Activity because the constructor casts to it; used to inflate rows and to read
     * strings and colours from resources.
     */
    private Activity context;
    /**
     * Only the value "month" makes setEvent fill a row; it is compared with equals, so it must not
     * be null.
     */
    private String strViewFlag;
    MyDynamicCalendar myCalendar;
    ArrayList<String> edd;

    /**
     * Database helper taken from DBAdapter.getInstance. setEvent uses it to fetch high-risk codes
     * by RCH id, and the click handler uses it to read village details.
     */
    DBAdapter mydb;

    /**
     * The caller must pass an Activity: the context is cast, so any other Context type throws
     * ClassCastException here.
     */
    public EventListAdapter(Context context, ArrayList<EventModel> eventModelList, String strViewFlag) {
        this.context = (Activity) context;
        this.strViewFlag = strViewFlag;
        this.eventModelList = eventModelList;
        mydb = DBAdapter.getInstance(context);
    }

    private String pastIllness(String pastIllness)
    {
        String oldActivitye = "";
        StringBuilder stringBuilder = new StringBuilder(oldActivitye);
        if(pastIllness.contains("A"))
        {
            stringBuilder.append("Tuberculosis (TB)");
            stringBuilder.append(", ");
        }
        if(pastIllness.contains("B"))
        {
            stringBuilder.append("Diabetes");
            stringBuilder.append(", ");

        }
        if(pastIllness.contains("C"))
        {
            stringBuilder.append("Hypertension");
            stringBuilder.append(", ");
        }
        if(pastIllness.contains("D"))
        {
            stringBuilder.append("Heart Disease");
            stringBuilder.append(", ");
        }
        if(pastIllness.contains("E"))
        {
            stringBuilder.append("Epileptic (convulsion)");
            stringBuilder.append(", ");

        }
        if(pastIllness.contains("F"))
        {
            stringBuilder.append("STI / RTI");
            stringBuilder.append(", ");

        }
        if(pastIllness.contains("G"))
        {
            stringBuilder.append("HIV+VE");
            stringBuilder.append(", ");

        }
        if(pastIllness.contains("H"))
        {
            stringBuilder.append("Hepatitis B");
            stringBuilder.append(", ");

        }
        if(pastIllness.contains("I"))
        {
            stringBuilder.append("Asthma");
            stringBuilder.append(", ");

        }

        return String.valueOf(stringBuilder);
    }
    /**
     * Same scheme as pastIllness for previous-pregnancy complications, with letters A to K.
     * setEvent calls it for both the last and the last-to-last pregnancy codes. For example, "B,K"
     * gives "Ante Partum Haemorrhage (APH), PPH, ". An empty string gives "".
     */
    private String complication(String complication)
    {
        String oldActivitye = "";
        StringBuilder stringBuilder = new StringBuilder(oldActivitye);
        if(complication.contains("A"))
        {
            stringBuilder.append("Convulsion");
            stringBuilder.append(", ");

        }
        if(complication.contains("B"))
        {
            stringBuilder.append("Ante Partum Haemorrhage (APH)");
            stringBuilder.append(", ");

        }
        if(complication.contains("C"))
        {
            stringBuilder.append("Pregnancy Induced Hypertension (PIH)");
            stringBuilder.append(", ");

        }
        if(complication.contains("D"))
        {
            stringBuilder.append("Repeated  Abortion");
            stringBuilder.append(", ");

        }
        if(complication.contains("E"))
        {
            stringBuilder.append("Stillbirth");
            stringBuilder.append(", ");

        }
        if(complication.contains("F"))
        {
            stringBuilder.append("Congenital Anomaly");
            stringBuilder.append(", ");

        }
        if(complication.contains("G"))
        {
            stringBuilder.append("Caesarean - Section");
            stringBuilder.append(", ");

        }
        if(complication.contains("H"))
        {
            stringBuilder.append("Blood Transfusion");
            stringBuilder.append(", ");

        }
        if(complication.contains("I"))
        {
            stringBuilder.append("Twins");
            stringBuilder.append(", ");

        }
        if(complication.contains("J"))
        {
            stringBuilder.append("Obstructed Labour");
            stringBuilder.append(", ");

        }
        if(complication.contains("K"))
        {
            stringBuilder.append("PPH");
            stringBuilder.append(", ");

        }

        return String.valueOf(stringBuilder);
    }

    /**
     * Decodes high-risk letters A to G the same way. setEvent passes it whatever
     * mydb.getANCHRPData returns for the record's RCH id. "High BP" and "Severe Anaemia" match
     * labels that setEvent's measured checks also add, which is why the high-risk list is
     * deduplicated after it is built.
     */
    private String highRisk(String complication)
    {
        String oldActivitye = "";
        StringBuilder stringBuilder = new StringBuilder(oldActivitye);
        if(complication.contains("A"))
        {
            stringBuilder.append("High BP");
            stringBuilder.append(", ");

        }
        if(complication.contains("B"))
        {
            stringBuilder.append("Convulsions");
            stringBuilder.append(", ");

        }
        if(complication.contains("C"))
        {
            stringBuilder.append("Vaginal Bleeding");
            stringBuilder.append(", ");

        }
        if(complication.contains("D"))
        {
            stringBuilder.append("Foul Smelling Discharge");
            stringBuilder.append(", ");

        }
        if(complication.contains("E"))
        {
            stringBuilder.append("Severe Anaemia");
            stringBuilder.append(", ");

        }
        if(complication.contains("F"))
        {
            stringBuilder.append("Diabetic");
            stringBuilder.append(", ");

        }
        if(complication.contains("G"))
        {
            stringBuilder.append("Twins");
            stringBuilder.append(", ");


        }

        return String.valueOf(stringBuilder);
    }

    /**
     * Parses a yyyy-MM-dd string and re-formats it as day, abbreviated month name, year, joined by
     * hyphens; the month name follows the default locale. It uses android.icu SimpleDateFormat,
     * which exists only from API 24 (N). On older devices the method returns null without parsing.
     * A parse failure is printed and returns "".
     */
    private String dateFormat(String oldDate) {
        try {
            String newDate = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Date dateFormat1 = new SimpleDateFormat("yyyy-MM-dd").parse(oldDate);
                newDate = new SimpleDateFormat("dd-MMM-yyyy").format(dateFormat1);
            }
            return newDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }




    /**
     * Every row uses the same layout, so viewType is ignored. The view is inflated without
     * attaching it to the parent, because RecyclerView attaches rows itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_event, parent, false);
        return new EventViewHolder(view);
    }

    /**
     * Fills the row, then sets a new click listener on every bind. This replaces the listener from
     * the row's previous binding, so a click always reads the views of the record currently shown.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final EventModel event = eventModelList.get(position);
        // The cast holds because onCreateViewHolder only returns EventViewHolder instances.
        final EventViewHolder eventViewHolder = (EventViewHolder) holder;
        eventViewHolder.setEvent(event);


        eventViewHolder.ll_month_events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Each value is read back from a TextView as setEvent rendered it.
                    // Html.fromHtml has dropped the bold tags, so the text is label plus value,
                    // and each replace must match the label setEvent writes. For example, tv_mp_id
                    // shows "RCH Id : 123"; removing "RCH Id :" and trimming gives "123". If a
                    // label is changed in setEvent, its prefix stays in the value here.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", ((EventViewHolder) holder).tv_event_name.getText().toString().replace("Name: ","").trim());
                    bundle.putString("edd", ((EventViewHolder) holder).tv_event_date.getText().toString().replace("EDD: ","").trim());
                    // This removes fixed English text, while setEvent writes the lb_iir_lvd
                    // resource label. The prefix is stripped only when that resource reads exactly
                    // so.
                    bundle.putString("date",((EventViewHolder) holder).tv_event_time.getText().toString().replace("Last Visit Date:","").trim());
                    // setEvent writes the mobile resource label followed by ": ". Removing the
                    // label plus ":" leaves a leading space, which trim removes.
                    bundle.putString("mobile",((EventViewHolder) holder).tv_event_mobile.getText().toString().replace(context.getString(R.string.mobile) + ":","").trim());
                    // This key and "hrp" below read the same view. Their prefixes differ only by a
                    // trailing space, which trim makes irrelevant whenever the prefix matches.
                    bundle.putString("mother_or_child",((EventViewHolder) holder).tv_mother_or_child.getText().toString().replace("High Risk Type :","").trim());
                    bundle.putString("asha_name",((EventViewHolder) holder).tv_asha_name.getText().toString().replace("Asha Name :","").trim());

                    // The address label comes from the same resource setEvent uses, so this
                    // removal follows that resource in every locale.
                    bundle.putString("address",((EventViewHolder) holder).tv_address.getText().toString().replace(context.getResources().getString(R.string.place_for_delivery) + ":","").trim());
                    bundle.putString("rchId",((EventViewHolder) holder).tv_mp_id.getText().toString().replace("RCH Id :","").trim());
                    bundle.putString("village",((EventViewHolder) holder).tv_village.getText().toString().replace("village : ","").trim());
                    bundle.putString("medical_history",((EventViewHolder) holder).tv_medical_history.getText().toString().replace("Medical History : ","").trim());
                    bundle.putString("hrp",((EventViewHolder) holder).tv_mother_or_child.getText().toString().replace("High Risk Type : ","").trim());
                    // These come from this row's event, not from its TextViews.
                    bundle.putString("anmName",event.getAnmName());
                    bundle.putString("anmMobileNumber",event.getAnmMobileNumber());
                    bundle.putString("beneficiaryMobNumber",event.getBeneficiaryMobileNumber());
                    bundle.putString("otherHRP",event.getHrpOther());

                // Only the first village-details row is read, if there is one. The cursor is
                // closed afterwards whether or not a row was found.
                Cursor c1 = mydb.getVillageDetails1();
                if(c1.moveToFirst()) {
                    String stkeA_STATECode = c1.getString(c1.getColumnIndex("State_Code"));
                    String stkeA_DISTRICTCode = c1.getString(c1.getColumnIndex("District_Code"));
                    String stkeA_BLOCKCode = c1.getString(c1.getColumnIndex("HealthBlock_Code"));
                    String stkeA_PHCCode = c1.getString(c1.getColumnIndex("HealthFacilityCode"));
                    String stkeA_SubPHCCode = c1.getString(c1.getColumnIndex("HealthSubFacility_Code"));
                    String stkeA_VILLAGECode = c1.getString(c1.getColumnIndex("Village_Code"));
                    if(stkeA_VILLAGECode!=null)
                    {
                        stkeA_VILLAGECode.equals("0");
                    }
                    String Tal_ucd_id = c1.getString(c1.getColumnIndex("Taluka_Code"));
                    String Asha_ucd_id = c1.getString(c1.getColumnIndex("asha_id"));
                    String Facility_typ = c1.getString(c1.getColumnIndex("HealthFacility_Type"));
                    String State_Name = c1.getString(c1.getColumnIndex("StateName"));
                    String Dist_name = c1.getString(c1.getColumnIndex("Dist_Name"));
                    String Block_name = c1.getString(c1.getColumnIndex("Block_Name"));
                    String Phc_name = c1.getString(c1.getColumnIndex("Phc_Name"));
                    String SubPhc_name = c1.getString(c1.getColumnIndex("SubPhc_Name"));
                    String taluka_name = c1.getString(c1.getColumnIndex("Taluka_Name"));
                    String asha_id = c1.getString(c1.getColumnIndex("asha_id"));
                }
                c1.close();

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty backing list shows no rows.
        return eventModelList.size();
    }

    /**
     * Holds the views of one row_event row. They are looked up once per inflation, so rebinding a
     * recycled row does not search the view hierarchy again.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_month_events;
        TextView tv_event_name,tv_event_rchId,
                tv_event_date,tv_event_time,tv_event_mobile,tv_event_simbol,tv_high_risk
        ,tv_address,tv_medical_history,tv_mother_or_child, tv_asha_name, tv_mp_id, tv_village,tv_high_risk1;
        View v_divider;

        public EventViewHolder(View itemView) {
            super(itemView);

            ll_month_events = itemView.findViewById(R.id.ll_month_events);
            tv_event_name = itemView.findViewById(R.id.tv_event_name);
            tv_event_rchId = itemView.findViewById(R.id.tv_event_rchId);
            tv_event_date = itemView.findViewById(R.id.tv_event_date);
            tv_event_time = itemView.findViewById(R.id.tv_event_time);
            tv_event_mobile = itemView.findViewById(R.id.tv_event_mobile);
            tv_event_simbol = itemView.findViewById(R.id.tv_event_simbol);
            tv_high_risk = itemView.findViewById(R.id.tv_high_risk);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_medical_history = itemView.findViewById(R.id.tv_medical_history);
            tv_mother_or_child = itemView.findViewById(R.id.tv_mother_or_child);
            tv_asha_name = itemView.findViewById(R.id.tv_ashaname);
            tv_mp_id = itemView.findViewById(R.id.tv_mp_id);
            tv_village = itemView.findViewById(R.id.tv_village);
            tv_high_risk1 = itemView.findViewById(R.id.tv_high_risk1);
            v_divider = itemView.findViewById(R.id.v_divider);
        }

        @SuppressLint("SimpleDateFormat")
        public void setEvent(EventModel event) {

            if (strViewFlag.equals("month")) {

                ll_month_events.setVisibility(View.VISIBLE);

                // An image of -1 means the record has no icon of its own, so the default
                // event_view drawable is used.
                if (event.getImage() != -1) {
                    tv_event_simbol.setBackgroundResource(event.getImage());
                } else {
                    tv_event_simbol.setBackgroundResource(R.drawable.event_view);
                }

                tv_event_name.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.lb_sim_name) + ":</b> " + event.getStrName()));

                // An RCH id that is null or empty shows "Awaited" instead of a value.
                if (null == event.getStrRchId()|| event.getStrRchId().equals("")){
                    tv_event_rchId.setText(Html.fromHtml("<b>"+context.getResources().getString(R.string.rch_id_label)+": </> Awaited"));
                }else {
                    tv_event_rchId.setText(Html.fromHtml("<b>"+context.getResources().getString(R.string.rch_id_label)+": </> " + event.getStrRchId()));
                }
                // The EDD goes through dateFormat, so it shows in the day-month-year style rather
                // than as stored.
                tv_event_date.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.lb_lc_edd) + ":</b> " + dateFormat(event.getStrDate())));
                // When no start time is recorded, the registration date is shown on the last visit
                // line.
                if(event.getStrStartTime()==null) {
                    tv_event_time.setText(Html.fromHtml("<b>" +
                            context.getResources().getString(R.string.lb_iir_lvd) + ": </b>" + dateFormat(event.getReg_date())));
                }else {
                    tv_event_time.setText(Html.fromHtml("<b>" +
                            context.getResources().getString(R.string.lb_iir_lvd) + ": </b> " + dateFormat(event.getStrStartTime())));
                }

                String mobile_label = context.getString(R.string.mobile);
                // The model's end-time field carries the mobile number shown here.
                tv_event_mobile.setText(Html.fromHtml( "<b>" + mobile_label + ": </b>" +event.getStrEndTime()));


                //add past illness, past, last preg comp, other last comp, last last pregnancy, other comp last to last, HIV, VDRL and height
                StringBuilder str_medical_history = new StringBuilder();
                // The medical history is gathered in a fixed order. Every piece ends in ", ",
                // which lets the trailing separator be cut once at the end.
                if(event.getPast_illness()!=null) {
                    str_medical_history.append(pastIllness(event.getPast_illness()));
                }
                // Free-text other illness is added only when non-empty, with its own ", "
                // appended.
                if(event.getOther_past()!=null){
                    if(event.getOther_past().length()>0) {
                        str_medical_history.append(event.getOther_past() + ", ");
                    }
                }
                if(event.getLast_preg_comp()!=null) {
                    str_medical_history.append(complication(event.getLast_preg_comp()));
                }
               if (event.getOther_last_comp()!=null) {
                    if (event.getOther_last_comp().length() > 0) {
                        str_medical_history.append(event.getOther_last_comp() + ", ");
                    }
                }

                if(event.getLast_to_last_preg_comp()!=null) {
                    str_medical_history.append(complication(event.getLast_to_last_preg_comp()));
                }
                if(event.getOther_comp_last_to_last()!=null) {

                    if (event.getOther_comp_last_to_last().length() > 0) {
                        str_medical_history.append(event.getOther_comp_last_to_last() + ", ");
                    }
                }
                // An HIV result of "R" in any case counts as positive.
                if(event.getHiv_test_result()!=null) {

                    if (event.getHiv_test_result().equalsIgnoreCase("R")) {
                        str_medical_history.append("HIV +ve" + ", ");

                    }
                }
                // A VDRL result of "P" in any case counts as positive.
                if(event.getVdrlresult().equalsIgnoreCase("P")) {
                    str_medical_history.append("VDRL +ve" + ", ");

                }
                // A height of 0 means not recorded, so only a recorded height below 145 is listed;
                // 145 itself is not.
                if(event.getHeight()!=0) {
                    if (event.getHeight() < 145) {
                        str_medical_history.append("Height" + ", ");


                    }
                }

                // Every piece ends in ", ", so the last two characters are dropped when the
                // second-to-last is a comma. For "Asthma, Height, " (16 characters), the comma
                // sits at index 14, which leaves "Asthma, Height". An empty history skips this and
                // shows "NA" below.
                String historyList = String.valueOf(str_medical_history);
                if(historyList.length()>0) {
                    if (historyList.charAt(historyList.length() - 2) == ',') {
                        historyList = historyList.substring(0, historyList.length() - 2);
                    }
                }
                if(historyList.length()>0) {
                    tv_medical_history.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.medical_history) + ": </b>" + historyList));
                }
                else{
                    tv_medical_history.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.medical_history) + ": </b>" + "NA"));
                }

                // The high-risk list mixes thresholds on recorded values with codes fetched from
                // the database. Each label ends in ", ", so the list can be trimmed and split the
                // same way as the history.
                StringBuilder str_high_risk = new StringBuilder();
                // Either systolic at or above 140 or diastolic at or above 90 is enough to add the
                // label.
                if(event.getMaxsys()>=140 || event.getMaxdia()>=90){
                    str_high_risk.append("High BP"+", ");
                }
                // An Hb of 0 means not recorded; only a recorded value below 7 adds "Severe
                // Anaemia".
                if(event.getHb()!=0){
                    if(event.getHb()<7){
                        str_high_risk.append("Severe Anaemia"+", ");
                    }
                }
                // A weight of 0 means not recorded; only a recorded weight below 40 counts.
                if (event.getWeight()!=0) {
                    if(event.getWeight()<40){
                        str_high_risk.append("Low Weight"+", ");
                    }
                }
                // && binds before ||, so this reads as (min not 0 and min below 120) or max above
                // 160. With min 0 and max 170 the label is still added; with min 0 and max 150 it
                // is not.
                if (event.getMinfoetalheartrate()!=0 && event.getMinfoetalheartrate()<120 || event.getMaxfoetalheartrate()>160){
                    str_high_risk.append("Foetal Heart Rate"+", ");
                }
                // Foetal position codes above 1 count as high risk; codes 0 and 1 do not.
                if(event.getFoetal_position()>1)
                {
                    str_high_risk.append("Foetal Position"+", ");
                }
                // Urine sugar and albumin are flagged only for "P" in any case, and only after a
                // null check.
                if(event.getUrine_sugar()!=null) {
                    if (event.getUrine_sugar().equalsIgnoreCase("P")) {
                        str_high_risk.append("Urine Sugar" + ", ");
                    }
                }
                if(event.getUrine_albumin()!=null) {
                    if (event.getUrine_albumin().equalsIgnoreCase("P")) {
                        str_high_risk.append("Urine Albumin" + ", ");
                    }
                }
                // Both blood sugar limits are inclusive: a fasting value of 100 or a post-prandial
                // value of 160 is flagged.
                if(event.getFasting()>=100){
                    str_high_risk.append("Blood Sugar Fasting"+", ");
               }
               if(event.getPostPrandial()>=160){
                    str_high_risk.append("Blood Sugar Post Prandial"+", ");
               }
                // Both age bounds are exclusive: 18 and 35 add nothing, while 17 or 36 does.
                if(event.getAge()<18){
                    str_high_risk.append("Lower Maternal Age"+", ");
                }
                if(event.getAge()>35){
                    str_high_risk.append("Higher Maternal Age"+", ");
                }
                // Blood group codes 5 to 8 inclusive are grouped under "RH -ve".
                if(event.getBlood_group()==5||event.getBlood_group()==6||event.getBlood_group()==7||event.getBlood_group()==8){
                    str_high_risk.append("RH -ve"+", ");
                }
                // Foetal movement codes 2, 3 and 4 are flagged; any other code is not.
                if(event.getFoetal_movements()==2||event.getFoetal_movements()==3||event.getFoetal_movements()==4){
                    str_high_risk.append("Foetal Movement"+", ");
                }
                // The record's high_risk field only gates this step. The codes themselves are
                // fetched again from the database by RCH id and decoded by highRisk.
                if(event.getHigh_risk()!=null) {
                    str_high_risk.append(highRisk(mydb.getANCHRPData(event.getStrRchId())));
                }
                // The other high-risk text is fetched from the database and appended exactly as
                // returned, with no ", " added after it. The strip below therefore removes a
                // separator only when the text ends in one or this step adds nothing.
                if(event.getOther_high_risk()!=null){
                    if(event.getOther_high_risk().length()>0) {
                        str_high_risk.append(mydb.getANCOtherHRPData(event.getStrRchId()));
                    }
                }

                // Same trailing-separator cut as for the history, so the split below does not
                // produce a blank last entry.
                String highList = String.valueOf(str_high_risk);
                if(highList.length()>0) {
                    if (highList.charAt(highList.length() - 2) == ',') {
                        highList = highList.substring(0, highList.length() - 2);
                    }
                }
                //Delete duplicate words of highrisk list
                ArrayList<String> mylist = new ArrayList<String>(Arrays.asList(highList.toString().replace(", ",",").split(",")));
                // The HashSet drops repeated labels such as "High BP" added both by the BP test
                // and by highRisk. For "High BP, Twins, High BP", replacing ", " with "," and
                // splitting gives three entries, and the set keeps two. The set does not keep
                // insertion order, so the joined text may list conditions in a different order
                // than they were checked.
                HashSet<String> uniqueValues = new HashSet<>(mylist);   // Convert List to Set
                String result = String.join(", ", uniqueValues);

                // An empty highList splits into one empty string, which joins back to "". That
                // gives length 0 here, so "NA" is shown.
                if(result.length()>0) {
                    tv_mother_or_child.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.high_risk_type) + ": </b>" + result));
                }
                else{
                    tv_mother_or_child.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.high_risk_type) + ": </b>" + "NA"));
                }

                // A non-null place name is shown in parentheses straight after the place, with no
                // space: place "X" and place name "Y" give "X(Y)".
                String label="";
                if (event.getPlacename()!= null){
                     label = String.format("(%s)", event.getPlacename());
                }else{
                    label = "";
                }
                // The address takes priority. The place, with its label, is shown only when the
                // address is null, and "NA" is shown only when both are null.
                if(event.getAddress()==null) {
                    if(event.getPlace()!=null) {
                        tv_address.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.place_for_delivery) + ": </b>" + event.getPlace()+ label));

                    }else
                        tv_address.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.place_for_delivery) + ": </b>" + "NA"));
                }

                else
                    {
                    if(event.getAddress()!=null) {
                        tv_address.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.place_for_delivery) + ": </b>" + event.getAddress()));
                    }else{
                        tv_address.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.place_for_delivery) + ": </b> " + "NA"));

                    }
                }

                // A null ASHA name shows a fixed fallback text in place of the value.
                if(event.getAshaName()==null){
                    tv_asha_name.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.lb_rchcd_rchidnc_dor_an) + ": </b> " + "ASHA Not Available"));

                }
                else{
                    tv_asha_name.setText(Html.fromHtml("<b>" + context.getResources().getString(R.string.lb_rchcd_rchidnc_dor_an) + ": </b>" + event.getAshaName()));
                }
                // These two rows use fixed English labels, which are what the click handler's "RCH
                // Id :" and "village : " removals match.
                tv_mp_id.setText(Html.fromHtml("<b>RCH Id : </b>" + event.getStrRchId()));
                tv_village.setText(Html.fromHtml("<b>village : </b>"+event.getVillage()));

                // Local copies of ANC values used by the badge chain below. Some tests use these
                // locals and others call the getters directly.
                int ancweight = event.getAncweight();
                int hb= event.getHb();
                int sys = event.getSys();
                int dia = event.getDia();
                int fundalHeight = event.getFundal_height();
                int fetalHeartRate = event.getFoetal_heart_rate();
                int fetalPosition = event.getFoetal_position();
                int postWeight = event.getP_weight();
                int height = event.getHeight();
                String hivFinalTestResult = event.getHiv_test_result();
                int abortion = event.getAbortion();
                String urineSugar = event.getUrine_sugar();
                String urineAlbumin = event.getUrine_albumin();
                String pastIllness = event.getPast_illness();
                String otherPast = event.getOther_past();
                String lastPregComp = event.getLast_preg_comp();
                String otherLastComp = event.getOther_last_comp();
                String lastToLastComp = event.getLast_to_last_preg_comp();
                String otherCompLastToLast = event.getOther_comp_last_to_last();
                String highRisk = event.getHigh_risk();
                String otherHighRisk = event.getOther_high_risk();
                int fetalMovement = event.getFoetal_movements();
                // The first matching condition flags the record as high risk
                if(fetalMovement==2||event.getFoetal_movements()==3||event.getFoetal_movements()==4){
                    // Every branch applies the same text and red background. The order of the
                    // chain only decides which test runs first, not how the badge looks. When no
                    // test matches, the badge is hidden.
                    tv_high_risk.setVisibility(View.VISIBLE);
                    // The badge text and colour come from resources, so they follow the current
                    // locale and theme.
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));
                }
                else if(event.getMaxsys()>=140 || event.getMaxdia()>=90){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getHb()!=0 && event.getHb()<7){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getWeight()!=0 && event.getWeight()<40){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getMinfoetalheartrate()!=0 && event.getMinfoetalheartrate()<120 || event.getMaxfoetalheartrate()>160){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getFoetal_position()>1)
                {
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getUrine_sugar()!=null && event.getUrine_sugar().equalsIgnoreCase("P")){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getUrine_albumin()!=null && event.getUrine_albumin().equalsIgnoreCase("P")) {
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(hivFinalTestResult!=null && hivFinalTestResult.equalsIgnoreCase("R")){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(hb!=0 && hb<7){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(ancweight!=0 && ancweight < 40){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(fetalHeartRate!=0 && (fetalHeartRate< 120 || fetalHeartRate > 160)){
                    // This test has parentheses and a 0 guard, so it is true only for a recorded
                    // rate below 120 or above 160. With a rate of 170 it matches; with 0 it does
                    // not.
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(fetalPosition>1){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(postWeight!=0 && postWeight<40){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(pastIllness!=null && !pastIllness.equalsIgnoreCase("") && !pastIllness.equalsIgnoreCase("N") && !pastIllness.equalsIgnoreCase("J")){
                    // Reached when the past-illness code is anything other than empty, "N" or "J"
                    // in any case. Both "A" and "NJ" match, because the comparison is on the whole
                    // string.
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(otherPast!=null && !otherPast.equalsIgnoreCase("")){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(lastPregComp!=null && !lastPregComp.equalsIgnoreCase("") && !lastPregComp.equalsIgnoreCase("N") && !lastPregComp.equalsIgnoreCase("L")){
                    // The last-pregnancy code is excluded when it is empty, "N" or "L" in any
                    // case; any longer code such as "AL" matches.
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }

                else if(otherLastComp!=null && !otherLastComp.equalsIgnoreCase("")){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }

                else if(lastToLastComp!=null && (!lastToLastComp.equalsIgnoreCase("") && !lastToLastComp.equalsIgnoreCase("N") && !lastToLastComp.equalsIgnoreCase("l"))){
                    // Same exclusions as for the last pregnancy. Because equalsIgnoreCase is used,
                    // the lowercase "l" here also excludes "L".
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }

                else if(otherCompLastToLast!=null && !otherCompLastToLast.equalsIgnoreCase("")){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }

                else if(highRisk!=null && (!highRisk.equalsIgnoreCase("") && !highRisk.equalsIgnoreCase("N")&& !highRisk.equalsIgnoreCase("Y"))){
                    // The recorded high-risk code matches unless it is empty, "N" or "Y" in any
                    // case.
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(otherHighRisk!=null && !otherHighRisk.equalsIgnoreCase("")){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }

                else if(event.getFasting()>=100){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getPostPrandial()>=160){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getVdrlresult().equalsIgnoreCase("P")){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getHeight()!=0 && event.getHeight() < 145){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getAge()<18 || event.getAge()>35){
                    // Same exclusive bounds as the list above: ages 18 through 35 do not show the
                    // badge.
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else if(event.getBlood_group()==5||event.getBlood_group()==6||event.getBlood_group()==7||event.getBlood_group()==8){
                    tv_high_risk.setVisibility(View.VISIBLE);
                    tv_high_risk.setText(context.getResources().getString(R.string.high_risk_new));
                    tv_high_risk.setBackgroundColor(context.getResources().getColor(R.color.highRiskRed));

                }
                else{
                    // No test matched. GONE hides the badge and frees its space, which is needed
                    // because a recycled row may still show the badge from its previous record.
                    tv_high_risk.setVisibility(View.GONE);
                }


                // The colours come from AppConstants: an int of -1 means unset, and the string
                // "null" means unset. The string colour is applied after the int, so it wins when
                // both are set. Color.parseColor throws IllegalArgumentException for text it
                // cannot parse. Only these five text views get the colour; the others keep the
                // layout's colour.
                int LBelowMonthEventTextColor = AppConstants.belowMonthEventTextColor;
                if (LBelowMonthEventTextColor!= -1){
                    tv_event_name.setTextColor(LBelowMonthEventTextColor);
                    tv_event_date.setTextColor(AppConstants.belowMonthEventTextColor);
                    tv_event_time.setTextColor(AppConstants.belowMonthEventTextColor);
                    tv_event_mobile.setTextColor(AppConstants.belowMonthEventTextColor);
                    tv_mother_or_child.setTextColor(AppConstants.belowMonthEventTextColor);
                }
                if ((!AppConstants.strBelowMonthEventTextColor.equals("null"))){
                    tv_event_name.setTextColor(Color.parseColor(AppConstants.strBelowMonthEventTextColor));
                    tv_event_date.setTextColor(Color.parseColor(AppConstants.strBelowMonthEventTextColor));
                    tv_event_time.setTextColor(Color.parseColor(AppConstants.strBelowMonthEventTextColor));
                    tv_event_mobile.setTextColor(Color.parseColor(AppConstants.strBelowMonthEventTextColor));
                    tv_mother_or_child.setTextColor(Color.parseColor(AppConstants.strBelowMonthEventTextColor));
                }

                // Same precedence for the divider: the parsed string colour, when set, overrides
                // the int colour.
                int LBelowMonthEventDividerColor = AppConstants.belowMonthEventDividerColor;
                if (LBelowMonthEventDividerColor!= -1) {
                    v_divider.setBackgroundColor(LBelowMonthEventDividerColor);
                    }
                if (!AppConstants.strBelowMonthEventDividerColor.equals("null")) {
                    v_divider.setBackgroundColor(Color.parseColor(AppConstants.strBelowMonthEventDividerColor));
                }

            }

            }

        }


    /**
     * Commas are removed first. Each letter then starts a new code, and each digit is appended to
     * the code before it. Each code goes through getHighRiskName, empty names are skipped, and the
     * rest are joined with "," and no space. For "A,H1,H3", the copy is "AH1H3", giving codes A,
     * H1 and H3, which map to the lb_hr_hbp, lb_hr_muac and lb_hr_pc strings. "H12" becomes the
     * single code "H12", which matches nothing. Null or blank input returns "".
     */
    public String getHighRiskNames(String highRiskTypeCode) {


        String highRiskType = "";
        if (highRiskTypeCode == null || highRiskTypeCode.trim().isEmpty()) {
            return highRiskType;
        }
        String highRiskTypeCode_Copy = highRiskTypeCode.replaceAll(",", "");
        ArrayList<String> lstHighRiskTypeCode = new ArrayList<>();
        // Digits are appended to the preceding letter code (e.g. "H1")
        for (int i = 0; i < highRiskTypeCode_Copy.length(); i++) {
            try {
                if ("0123456789".contains("" + highRiskTypeCode_Copy.charAt(i))) {
                    lstHighRiskTypeCode.set(lstHighRiskTypeCode.size() - 1, lstHighRiskTypeCode.get(lstHighRiskTypeCode.size() - 1) + highRiskTypeCode_Copy.charAt(i));
                } else {
                    lstHighRiskTypeCode.add("" + highRiskTypeCode_Copy.charAt(i));
                }
            } catch (ArrayIndexOutOfBoundsException e) {

            }
        }
        if (lstHighRiskTypeCode.size() > 0) {
            String highRiskName = "";
            for (String highRiskCode : lstHighRiskTypeCode) {
                highRiskName = getHighRiskName(highRiskCode);
                // The first non-blank name starts the result, and later ones are prefixed with
                // ",". A code that maps to "" is skipped without leaving an empty slot between
                // commas.
                if (highRiskType.trim().length() == 0) {
                    if (highRiskName.trim().length() > 0) {
                        highRiskType = highRiskName;
                    }

                } else {
                    if (highRiskName.trim().length() > 0) {
                        if (highRiskName.trim().length() > 0) highRiskType += "," + highRiskName;
                    }


                }
            }
        }

        return highRiskType;

    }
    /**
     * Matching is exact and case-sensitive, so "a" or a bare "H" gives "". "Y" and any unknown
     * code also give "", which getHighRiskNames then skips. Letters A to G here use string
     * resources, while highRisk above uses fixed English names.
     */
    public String getHighRiskName(String highRiskCode) {

        String highRiskName = "";

        if ("A".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_hbp);

        } else if ("B".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_conv);

        } else if ("C".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_vb);

        } else if ("D".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_fsd);

        } else if ("E".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_sa);

        } else if ("F".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_dia);

        } else if ("G".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_twins);

        } else if ("H1".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_muac);

        } else if ("H2".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_ja);

        } else if ("H3".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_pc);

        } else if ("Y".equals(highRiskCode)) {
            highRiskName = "";
        }
        else if ("Z".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_hr_ao);
        }
        return highRiskName;
    }



    /**
     * Splits codes exactly as getHighRiskNames does but maps them through getHighRiskName1, the
     * past-illness table. For example, "A,J1" becomes codes A and J1, giving the lb_pi_tb and
     * lb_pi_cpit strings joined by ",".
     */
    public String getHighRiskNames1(String highRiskTypeCode) {


        String highRiskType = "";
        if (highRiskTypeCode == null || highRiskTypeCode.trim().isEmpty()) {
            return highRiskType;
        }
        String highRiskTypeCode_Copy = highRiskTypeCode.replaceAll(",", "");
        ArrayList<String> lstHighRiskTypeCode = new ArrayList<>();
        // Digits are appended to the preceding letter code (e.g. "J1")
        for (int i = 0; i < highRiskTypeCode_Copy.length(); i++) {
            try {
                if ("0123456789".contains("" + highRiskTypeCode_Copy.charAt(i))) {
                    lstHighRiskTypeCode.set(lstHighRiskTypeCode.size() - 1, lstHighRiskTypeCode.get(lstHighRiskTypeCode.size() - 1) + highRiskTypeCode_Copy.charAt(i));
                } else {
                    lstHighRiskTypeCode.add("" + highRiskTypeCode_Copy.charAt(i));
                }
            } catch (ArrayIndexOutOfBoundsException e) {

            }
        }
        if (lstHighRiskTypeCode.size() > 0) {
            String highRiskName = "";
            for (String highRiskCode : lstHighRiskTypeCode) {
                // Each code's name is looked up in the past-illness table; a code without a name
                // there gives "" and is skipped below.
                highRiskName = getHighRiskName1(highRiskCode);
                if (highRiskType.trim().length() == 0) {
                    if (highRiskName.trim().length() > 0) {
                        highRiskType = highRiskName;
                    }

                } else {
                    if (highRiskName.trim().length() > 0) {
                        if (highRiskName.trim().length() > 0) highRiskType += "," + highRiskName;
                    }


                }
            }
        }

        return highRiskType;

    }

    /**
     * Matching is exact and case-sensitive. "J" and "J1" map to the same resource, while "N" and
     * any unknown code give "", which getHighRiskNames1 drops from the joined result.
     */
    public String getHighRiskName1(String highRiskCode) {

        String highRiskName = "";

        if ("A".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_tb);

        } else if ("B".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_db);

        } else if ("C".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_hp);

        } else if ("D".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_hd);

        } else if ("E".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_ep);

        } else if ("F".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_sr);

        } else if ("G".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_hv);

        } else if ("H".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_hb);
        }
         else if ("I".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_as);
        }
         else if ("J".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_cpit);
        }
        else if ("J1".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_cpit);
        }
        else if ("N".equals(highRiskCode)) {
            highRiskName = "";
        }

        else if ("Z".equals(highRiskCode)) {
            highRiskName = context.getResources().getString(R.string.lb_pi_ao);
        }
        return highRiskName;
    }






}
