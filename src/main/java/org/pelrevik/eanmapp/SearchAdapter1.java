/*
 * Shows a list of registration records, one row per map of column names to display strings, by
 * filling a row layout of 39 text views. getView either inflates a new row and caches its views in
 * a ViewHolder stored as the row's tag, or reuses a recycled row and reads the holder back from
 * the tag. It then copies one map value into each cached view. The pairing of view, holder field
 * and map key is fixed in code, so adding a column means touching the holder, the lookup block and
 * the binding block together.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Each item is a HashMap keyed by column names such as "SNo" or "Mobile_no", and getItem(position)
 * picks the map for a row from the list given to the constructor.
 */
public class SearchAdapter1 extends ArrayAdapter<HashMap<String,String>> {

    /**
     * The layout id passed to super is the same row layout that getView inflates, and items is the
     * list that getItem reads by position.
     */
    public SearchAdapter1(Context context, List<HashMap<String,String>> items) {
        super(context, R.layout.searchdata_fetch, items);
    }

    /**
     * Caches the 39 TextView lookups for one inflated row so a recycled row skips findViewById.
     * Each row view owns exactly one holder, attached as its tag.
     */
    private static class ViewHolder{
        TextView sno;
        TextView state_code;
        TextView district_code;
        TextView rural_urban;
        TextView healthblock_code;
        TextView taluka_code;
        TextView healthfacility_type;
        TextView healthfacility_code;
        TextView healthsubfacility_code;
        TextView village_code;
        /**
         * financial_yr and financial_year are separate views, bound to the separate keys
         * "Financial_Yr" and "Financial_Year".
         */
        TextView financial_yr;
        TextView financial_year;
        /**
         * rchId is found by view id tvRegistration_no and filled from the key "Registration_no",
         * so its name does not match either.
         */
        TextView rchId;
        TextView id_no;
        TextView register_srno;
        TextView name_wife;
        TextView name_husband;
        TextView whose_mobile;
        TextView mobile_no;
        TextView date_regis;
        TextView wife_current_age;
        TextView address;
        TextView caste;
        TextView identity_type;
        TextView identity_number;
        TextView infertility_status;
        TextView pregnant;
        TextView pregnant_test;
        TextView eligible;
        TextView status;
        TextView anm_id;
        TextView asha_id;
        TextView case_no;
        TextView flag;
        TextView created_by;
        TextView created_on;
        /**
         * aadharNo is found by tvAadhar_No and filled from the key "Aadhar_No".
         */
        TextView aadharNo;
        TextView bpl_apl;
        TextView sourceid;
    }

    /**
     * Returns the row for position. A new row is built only when the list offers no recycled view,
     * and every bound field is rewritten on each call so a reused row never keeps text from the
     * item it showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        HashMap<String,String> user = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag
        // Both branches set result to convertView, so the returned row is always either the
        // recycled view or the one just inflated.
        final View result;
        // A null convertView means no row is available for reuse, so the row is inflated and all
        // 39 views are looked up once here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false so parent only supplies layout parameters; the list attaches
            // the returned row itself.
            convertView = inflater.inflate(R.layout.searchdata_fetch, parent, false);
            viewHolder.sno = (TextView) convertView.findViewById(R.id.tvSNo);
            viewHolder.state_code = (TextView) convertView.findViewById(R.id.tvState_Code);
            viewHolder.district_code = (TextView) convertView.findViewById(R.id.tvDistrict_Code);
            viewHolder.rural_urban = (TextView) convertView.findViewById(R.id.tvRural_Urban);
            viewHolder.healthblock_code = (TextView) convertView.findViewById(R.id.tvHealthBlock_Code);
            viewHolder.taluka_code = (TextView) convertView.findViewById(R.id.tvTaluka_Code);
            viewHolder.healthfacility_type = (TextView) convertView.findViewById(R.id.tvHealthFacility_Type);
            viewHolder.healthfacility_code = (TextView) convertView.findViewById(R.id.tvHealthFacility_Code);
            viewHolder.healthsubfacility_code = (TextView) convertView.findViewById(R.id.tvHealthSubFacility_Code);
            viewHolder.village_code = (TextView) convertView.findViewById(R.id.tvVillage_Code);
            viewHolder.financial_yr = (TextView) convertView.findViewById(R.id.tvFinancial_Yr);
            viewHolder.financial_year = (TextView) convertView.findViewById(R.id.tvFinancial_Year);
            viewHolder.rchId = (TextView) convertView.findViewById(R.id.tvRegistration_no);
            viewHolder.id_no = (TextView) convertView.findViewById(R.id.tvID_No);
            viewHolder.register_srno = (TextView) convertView.findViewById(R.id.tvRegister_srno);
            viewHolder.name_wife = (TextView) convertView.findViewById(R.id.tvName_wife);
            viewHolder.name_husband = (TextView) convertView.findViewById(R.id.tvName_husband);
            viewHolder.whose_mobile = (TextView) convertView.findViewById(R.id.tvWhose_mobile);
            viewHolder.mobile_no = (TextView) convertView.findViewById(R.id.tvMobile_no);
            viewHolder.date_regis = (TextView) convertView.findViewById(R.id.tvDate_regis);
            viewHolder.wife_current_age = (TextView) convertView.findViewById(R.id.tvWife_current_age);
            viewHolder.address = (TextView) convertView.findViewById(R.id.tvAddress);
            viewHolder.caste = (TextView) convertView.findViewById(R.id.tvCaste);
            viewHolder.identity_type = (TextView) convertView.findViewById(R.id.tvIdentity_type);
            viewHolder.identity_number = (TextView) convertView.findViewById(R.id.tvIdentity_number);
            viewHolder.infertility_status = (TextView) convertView.findViewById(R.id.tvInfertility_status);
            viewHolder.pregnant = (TextView) convertView.findViewById(R.id.tvPregnant);
            viewHolder.pregnant_test = (TextView) convertView.findViewById(R.id.tvPregnant_test);
            viewHolder.eligible = (TextView) convertView.findViewById(R.id.tvEligible);
            viewHolder.status = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHolder.anm_id = (TextView) convertView.findViewById(R.id.tvANM_ID);
            viewHolder.asha_id = (TextView) convertView.findViewById(R.id.tvASHA_ID);
            viewHolder.case_no = (TextView) convertView.findViewById(R.id.tvCase_no);
            viewHolder.flag = (TextView) convertView.findViewById(R.id.tvFlag);
            viewHolder.created_by = (TextView) convertView.findViewById(R.id.tvCreated_By);
            viewHolder.created_on = (TextView) convertView.findViewById(R.id.tvCreated_On);
            viewHolder.aadharNo = (TextView) convertView.findViewById(R.id.tvAadhar_No);
            viewHolder.bpl_apl = (TextView) convertView.findViewById(R.id.tvBPL_APL);
            viewHolder.sourceid = (TextView) convertView.findViewById(R.id.tvSourceID);
            result = convertView;
            // Storing the holder in the tag is what lets the else branch find the cached views
            // when this row comes back for reuse.
            convertView.setTag(viewHolder);
        } else {
            // Assumes any recycled view was made by the branch above and carries a ViewHolder tag,
            // which holds as long as this adapter is the only source of the list's rows.
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        // Each value is read by exact, case-sensitive key, and a key missing from the map makes
        // get return null for that view. For example, a map with no "Caste" entry passes null to
        // caste.setText.
        viewHolder.sno.setText(user.get("SNo"));
        viewHolder.state_code.setText(user.get("State_Code"));
        viewHolder.district_code.setText(user.get("District_Code"));
        viewHolder.rural_urban.setText(user.get("Rural_Urban"));
        viewHolder.healthblock_code.setText(user.get("HealthBlock_Code"));
        viewHolder.taluka_code.setText(user.get("Taluka_Code"));
        viewHolder.healthfacility_type.setText(user.get("HealthFacility_Type"));
        viewHolder.healthfacility_code.setText(user.get("HealthFacility_Code"));
        viewHolder.healthsubfacility_code.setText(user.get("HealthSubFacility_Code"));
        viewHolder.village_code.setText(user.get("Village_Code"));
        viewHolder.financial_yr.setText(user.get("Financial_Yr"));
        viewHolder.financial_year.setText(user.get("Financial_Year"));
        viewHolder.rchId.setText(user.get("Registration_no"));
        viewHolder.id_no.setText(user.get("ID_No"));
        viewHolder.register_srno.setText(user.get("Register_srno"));
        viewHolder.name_wife.setText(user.get("Name_wife"));
        viewHolder.name_husband.setText(user.get("Name_husband"));
        viewHolder.whose_mobile.setText(user.get("Whose_mobile"));
        viewHolder.mobile_no.setText(user.get("Mobile_no"));
        viewHolder.date_regis.setText(user.get("Date_regis"));
        viewHolder.wife_current_age.setText(user.get("Wife_current_age"));
        viewHolder.address.setText(user.get("Address"));
        viewHolder.caste.setText(user.get("Caste"));
        viewHolder.identity_type.setText(user.get("Identity_type"));
        viewHolder.identity_number.setText(user.get("Identity_number"));
        viewHolder.infertility_status.setText(user.get("Infertility_status"));
        viewHolder.pregnant.setText(user.get("Pregnant"));
        viewHolder.pregnant_test.setText(user.get("Pregnant_test"));
        viewHolder.eligible.setText(user.get("Eligible"));
        viewHolder.status.setText(user.get("Status"));
        viewHolder.anm_id.setText(user.get("ANM_ID"));
        viewHolder.asha_id.setText(user.get("ASHA_ID"));
        viewHolder.case_no.setText(user.get("Case_no"));
        viewHolder.flag.setText(user.get("Flag"));
        viewHolder.created_by.setText(user.get("Created_By"));
        viewHolder.created_on.setText(user.get("Created_On"));
        viewHolder.aadharNo.setText(user.get("Aadhar_No"));
        viewHolder.bpl_apl.setText(user.get("BPL_APL"));
        viewHolder.sourceid.setText(user.get("SourceID"));
        // Return the completed view to render on screen
        return result;
    }
}
