package org.pelrevik.eanmapp;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import es.dmoral.toasty.Toasty;
import java.io.File;
import java.util.Objects;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerChildrenBorn;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerMonth;
import org.pelrevik.control.NumberPickerYear;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;

public class EC_reg extends SuperActivity {
    String currentDate,strlmp,strsurvey,financial_year;
    EditText wife_name,mobile,rchID,hname,hmage,address,adhar,hadhar,acc_no,ifsc_code,branch_name,hacc_no,hifsc_code,hbranch_name,referother,mcts_id,en_number,hen_number;
    String ec_no,distt1,block1,chc1,subcenter1,village_code;
    DataSetter ds =new DataSetter();
    String eidt = "", heidt = "";

    NumberPickerMonth amonth;
    NumberPickerYear ayear;
    NumberPickerAge wage;
    NumberPickerAge wmage;
    NumberPickerHage hage;
    NumberPickerChildrenBorn son;
    NumberPickerChildrenBorn daughter;
    Spinner son_born,daughter_born;
    String   whose_mobile1,anm_id,asha_id,taluka_code;
    Integer son_born1=0,daughter_born1=0;
    String _id,pregnant1="N",bpl1,delivery1,refer1="0";
    String cdeath1,csex1="",sterile1="N",bank_name1="0";
    String   village1 = "0",fplanning1="H",caste1="0", religion1="0";

    //get healthid
    String pendingRegistrationXml = "";
    String healthId = "",healthIdNumber = "", phrAddress = "", ecDob,healthfacility_code;
    String womanDob = "", txnId = "", addressGetAbha = "", healthsubfacility_code,district_code,state_code;
    String infertilty_dh="0",hbank_name1="0",HealthFacility_Type,healthblock_code;
    private DBAdapter mydb;

    @Override
    protected void loadInfoViews(String motherInfo) {

    }

    @Override
    protected void loadInfotoViews(String event, int type) {

    }

    @Override
    protected void onCreation() {

    }

    public void onLinkFamilyIdClick() {

    }

    public void phrAddressReceived(String phrAddress, String receivedTxnId,
                                   ResponseHealthIdWithAadhaar aadhaarData,
                                   ResponseLinkProfile responseLinkProfile) {
        this.phrAddress = phrAddress;
        mydb.insertEcs(ec_no,distt1,block1,chc1,subcenter1,village1,strsurvey,
                wife_name.getText().toString().trim(),Float.toString((float) wage.getValue()),hname.getText().toString().trim(),Float.toString((float) hage.getValue()),address.getText().toString().trim(),mobile.getText().toString(),
                caste1,religion1,"0",bpl1,
                Float.toString( ((float) son.getValue())),Float.toString( ((float) daughter.getValue())),Float.toString( ((float) ayear.getValue())),Float.toString( ((float) amonth.getValue())),delivery1,ds.getDelivery_date(),ds.getDelivery_place() ,ds.getDelivery_man() ,ds.getAnc_checkup() ,ds.getJssy(),
                ds.getDelivery_result() ,cdeath1 ,csex1 ,pregnant1 ,
                ds.getBaby() ,ds.getWhen() ,ds.getFamily_planning() , fplanning1,ds.getWhy() ,
                ds.getFuture_family_planning(), strlmp ,mcts_id.getText().toString() ,adhar.getText().toString() ,hadhar.getText().toString(), asha_id ,_id,rchID.getText().toString(),
                bank_name1,branch_name.getText().toString(),acc_no.getText().toString(),ifsc_code.getText().toString(),whose_mobile1,financial_year,hbank_name1,hbranch_name.getText().toString(),hacc_no.getText().toString(),
                hmage.getText().toString(),(String) son_born.getSelectedItem(),(String) daughter_born.getSelectedItem(),Float.toString( ((float) wmage.getValue())),hifsc_code.getText().toString(),"0",healthsubfacility_code,"4",ecDob);


        String ms1,ms2="";
        ms1="<ecxml><coupleEntryList><Whose_mobile>"+whose_mobile1+"</Whose_mobile>";
        ms1+="<Taluka_Code>"+taluka_code+"</Taluka_Code>";
        ms1+="<Rural_Urban>R</Rural_Urban>";
        ms1+="<Address>"+xmlText(address.getText().toString().trim())+"</Address>";
        ms1+="<Pregnant_test></Pregnant_test><Pregnant>N</Pregnant>";
        ms1+="<PW_IFSCCode>"+xmlText(ifsc_code.getText().toString())+"</PW_IFSCCode>";
        ms1+="<PW_BranchName>"+xmlText(branch_name.getText().toString())+"</PW_BranchName>";
        ms1+="<Date_regis>"+strsurvey+"</Date_regis>";
        ms1+="<PW_AccNo>"+(acc_no.getText().toString().equalsIgnoreCase("") ? "0":xmlText(acc_no.getText().toString()))+"</PW_AccNo>";

        ms1+="<EID>"+(Long.parseLong(en_number.getText().toString().equalsIgnoreCase("") ? "0":en_number.getText().toString())) + "</EID>";
        ms1+="<EIDT>"+eidt +"</EIDT>";

        ms1+="<PW_AadhaarLinked></PW_AadhaarLinked>";
        ms1+="<Name_wife>"+xmlText(wife_name.getText().toString())+"</Name_wife>";
        ms1+="<Name_husband>"+xmlText(hname.getText().toString().trim())+"</Name_husband>";
        ms1+="<Financial_Yr>"+financial_year+"</Financial_Yr>";
        ms1+="<Flag>false</Flag>";

        ms1+="<Mobile_no>"+xmlText(mobile.getText().toString())+"</Mobile_no>";
        ms1+="<Landline_no></Landline_no>";
        ms1+="<Infertility_refer>"+xmlText(referother.getText().toString())+"</Infertility_refer>";
        ms1+="<Identity_number></Identity_number><ID_No></ID_No>";

        ms1+="<Husband_IFSCCode>"+xmlText(hifsc_code.getText().toString())+"</Husband_IFSCCode>";
        ms1+="<Husband_AadhaarLinked></Husband_AadhaarLinked>";
        ms1+="<Husband_AccNo>"+(hacc_no.getText().toString().equalsIgnoreCase("") ? "0":xmlText(hacc_no.getText().toString()))+"</Husband_AccNo>";
        ms1+="<Husband_BranchName>"+xmlText(hbranch_name.getText().toString())+"</Husband_BranchName>";
        ms1 +="<Aadhar_No>" + Long.parseLong(adhar.getText().toString().equalsIgnoreCase("") ? "0":adhar.getText().toString()) + "</Aadhar_No>";
        ms1 +="<HusbandAadhaar_no>" + Long.parseLong(hadhar.getText().toString().equalsIgnoreCase("") ? "0":hadhar.getText().toString()) + "</HusbandAadhaar_no>";
        ms1+="<Registration_no>";

        ms2="</Registration_no>";
        ms2+="<Register_srno>"+xmlText(rchID.getText().toString())+"</Register_srno>";
        ms2+="<HealthSubFacility_Code>"+healthsubfacility_code+"</HealthSubFacility_Code>";
        ms2+="<Identity_type>0</Identity_type>";
        ms2+="<InfertilityOption>"+refer1+"</InfertilityOption>";
        ms2+="<InfertilityReferDH>"+infertilty_dh+"</InfertilityReferDH>";
        ms2+="<HealthFacility_Type>"+HealthFacility_Type+"</HealthFacility_Type>";
        ms2+="<Infertility_status>"+sterile1+"</Infertility_status>";
        ms2+="<HealthFacility_Code>"+healthfacility_code+"</HealthFacility_Code>";
        ms2+="<Male_child_born>"+String.valueOf(son_born1)+"</Male_child_born>";

        ms2+="<Male_child_live>"+String.valueOf(Math.round(son.getValue()))+"</Male_child_live>";
        ms2+="<HealthBlock_Code>"+healthblock_code+"</HealthBlock_Code>";
        ms2+="<Financial_Year>"+financial_year.substring(0,4)+"</Financial_Year>";
        ms2+="<Female_child_live>"+String.valueOf(Math.round(daughter.getValue()))+"</Female_child_live>";
        ms2+="<Female_child_born>"+String.valueOf(daughter_born1)+"</Female_child_born>";
        ms2+="<District_Code>"+district_code+"</District_Code>";
        ms2+="<PW_BankID>"+bank_name1+"</PW_BankID>";
        ms2+="<Created_By>"+anm_id+"</Created_By>";
        ms2+="<Caste>"+caste1+"</Caste><Case_no>1</Case_no>";
        ms2+="<BPL_APL>"+bpl1+"</BPL_APL>";
        ms2+="<Hus_current_age>"+String.valueOf(Math.round(hage.getValue()))+"</Hus_current_age>";
        ms2+="<Hus_marry_age>"+ Long.parseLong(hmage.getText().toString().equalsIgnoreCase("") ? "0":hmage.getText().toString())+"</Hus_marry_age>";

        ms2+="<Religion_Code>"+religion1+"</Religion_Code>";
        ms2+="<Husband_BankID>"+hbank_name1+"</Husband_BankID><Mobile_ID>"+ec_no+"</Mobile_ID>";
        ms2+="<State_Code>"+state_code+"</State_Code>";
        ms2+="<ASHA_ID>"+asha_id+"</ASHA_ID>";
        ms2+="<Village_Code>"+village1+"</Village_Code><ANM_ID>"+anm_id+"</ANM_ID>";
        ms2+="<Wife_current_age>"+String.valueOf(Math.round(wage.getValue()))+"</Wife_current_age>";
        ms2+="<Wife_marry_age>"+String.valueOf(Math.round(wmage.getValue()))+"</Wife_marry_age>";
        ms2+="<Young_child_age_month>"+String.valueOf(Math.round(amonth.getValue()))+"</Young_child_age_month>";
        ms2+="<Young_child_age_year>"+String.valueOf(Math.round(ayear.getValue()))+"</Young_child_age_year>";
        ms2+="<Young_child_gender>"+csex1+"</Young_child_gender>";
        ms2+="<Husband_EID>"+(Long.parseLong(hen_number.getText().toString().equalsIgnoreCase("") ? "0":hen_number.getText().toString())) +"</Husband_EID> " + "<Husband_EIDT>"+heidt+"</Husband_EIDT> ";
        ms2+="<Mode>1</Mode>";
        ms2+="<Wife_DOB>"+ ecDob +"</Wife_DOB> ";
        ms2+=" </coupleEntryList> </ecxml>";
        // unset values are sent as empty elements
        String replacedStr1 = ms1.replace("null", "");
        String replacedStr2 = ms2.replace("null", "");

        Toasty.normal(getApplicationContext(),getResources().getString(R.string.regAlert),Toast.LENGTH_SHORT).show();
        mydb.sendGPRSNICreg_new(replacedStr1,replacedStr2,0,ec_no,"0","SetXmlEC","1",state_code,1);

        if (aadhaarData != null) { //if aadhaar get abha

            String heidt = aadhaarData.getHealthId();
            String healthidno = aadhaarData.getHealthIdNumber();
            String birthdate = aadhaarData.getYearOfBirth() + "-" +
                    String.format("%02d", Integer.parseInt(aadhaarData.getMonthOfBirth())) + "-" +
                    String.format("%02d", Integer.parseInt(aadhaarData.getDayOfBirth()));

            String is_new = "0";
            if (aadhaarData.isNewl()) {
                is_new = "1";
            }
            if (heidt == null || heidt.equals("")) {
                heidt = phrAddress;
            }
            String mobilenum = "";
            if(aadhaarData.getMobile()!=null && !aadhaarData.getMobile().equals("")){
                mobilenum = aadhaarData.getMobile()!=null && !aadhaarData.getMobile().equals("") ? aadhaarData.getMobile() : "";
            }
            String APifirstName = aadhaarData.getFirstName()!=null && !aadhaarData.getFirstName().equals("") ? aadhaarData.getFirstName() : "";
            String APimiddleName = aadhaarData.getMiddleName()!=null && !aadhaarData.getMiddleName().equals("") ? aadhaarData.getMiddleName() : "";
            String APilastName = aadhaarData.getLastName()!=null && !aadhaarData.getLastName().equals("") ? aadhaarData.getLastName() : "";
            String disCode = aadhaarData.getDistrictCode() !=null && !aadhaarData.getDistrictCode().equals("")? aadhaarData.getDistrictCode() : "0";
            String nationalxml = "<MRXml><SetXmlUHID_National>" +
                    "<state_code>" + aadhaarData.getStateCode() + "</state_code>" +
                    "<mdds_district_code>" + disCode + "</mdds_district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<pre_registration_id>0</pre_registration_id>" +
                    "<healthnumber>" + aadhaarData.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<name_pw>" + aadhaarData.getName() + "</name_pw>" +
                    "<firstname>"+APifirstName+"</firstname>"+
                    "<middlename>"+APimiddleName+"</middlename>"+
                    "<lastname>"+APilastName+"</lastname>"+
                    "<birth_date>" + birthdate + "</birth_date>" +
                    "<gender>" + aadhaarData.getGender() + "</gender>" +
                    "<mobile_no>" + mobilenum + "</mobile_no>" +
                    "<pin_code>" + aadhaarData.getPincode() + "</pin_code>" +
                    "<address>" + xmlText(addressGetAbha) + "</address>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<created_existing>C</created_existing>" +
                    "<token_id>" + txnId + "</token_id>" +
                    "<name_match_score>100</name_match_score>" +
                    "<aadhar_existing>" + is_new + "</aadhar_existing>" +
                    "<name_pw_rch>" + xmlText(wife_name.getText().toString().trim()) + "</name_pw_rch>" +
                    "<birth_date_rch>" + womanDob + "</birth_date_rch>" +
                    "<address_rch>" + xmlText(address.getText().toString().trim()) + "</address_rch>" +
                    "<consent></consent><consent_userid></consent_userid>" +
                    "<state_code_rch>" + state_code + "</state_code_rch>" +
                    "<district_code_rch>" + district_code + "</district_code_rch>" +
                    "<healthblock_code_rch>" + healthblock_code + "</healthblock_code_rch>" +
                    "<healthfacility_code_rch>" + healthfacility_code + "</healthfacility_code_rch>" +
                    "<healthsubfacility_code_rch>" + healthsubfacility_code + "</healthsubfacility_code_rch>" +
                    "<village_code_rch>" + village_code + "</village_code_rch>" +
                    "</SetXmlUHID_National></MRXml>";

            String xmlString = "<MRXml><SetXmlUHID_Update>" +
                    "<state_code>" + state_code + "</state_code>" +
                    "<district_code>" + district_code + "</district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<healthnumber>" + aadhaarData.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<name_as_abha>" + xmlText(wife_name.getText().toString().trim()) + "</name_as_abha>" +
                    "<dob_as_abha>" + birthdate + "</dob_as_abha>" +
                    "<mobile_no_as_abha>" + mobilenum + "</mobile_no_as_abha>" +
                    "<name_match_score_as_abha>100</name_match_score_as_abha>" +
                    "</SetXmlUHID_Update></MRXml>";

            mydb.sendGPRSNICreg_new(nationalxml, xmlString, 0, ec_no, "0", AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI,"61",state_code,1);

            mydb.insertHealthIdData(aadhaarData, null, null,
                    "0", ec_no, true, currentDate, currentDate, 100.0, ec_no, "0", "Pending",
                    heidt, healthidno, wife_name.getText().toString() , address.getText().toString().trim(), womanDob,
                    ipAddressUtils.getIPAddress(true), state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
                    village_code,
                    "0");

        } else if (responseLinkProfile != null) { // if ABDM get abha

            String heidt = responseLinkProfile.getHealthId();
            String healthidno = responseLinkProfile.getHealthIdNumber();
            String birthdate = responseLinkProfile.getYearOfBirth() + "-" +
                    String.format("%02d", Integer.parseInt(responseLinkProfile.getMonthOfBirth())) + "-" +
                    String.format("%02d", Integer.parseInt(responseLinkProfile.getDayOfBirth()));

            String is_new = "0";
            if (responseLinkProfile.isNewId()) {
                is_new = "1";
            }
            if(heidt == null || heidt.equals("")){
                heidt = phrAddress;
            }
            String mobilenum = "";
            if(responseLinkProfile.getMobile()!=null && !responseLinkProfile.getMobile().equals("")){
                mobilenum = responseLinkProfile.getMobile()!=null && !responseLinkProfile.getMobile().equals("") ? responseLinkProfile.getMobile() : "";
            }
            String APifirstName = responseLinkProfile.getFirstName()!=null && !responseLinkProfile.getFirstName().equals("") ? responseLinkProfile.getFirstName() : "";
            String APimiddleName = responseLinkProfile.getMiddleName()!=null && !responseLinkProfile.getMiddleName().equals("") ? responseLinkProfile.getMiddleName() : "";
            String APilastName = responseLinkProfile.getLastName()!=null && !responseLinkProfile.getLastName().equals("") ? responseLinkProfile.getLastName() : "";
            String disCode = responseLinkProfile.getDistrictCode() !=null && !responseLinkProfile.getDistrictCode().equals("")? responseLinkProfile.getDistrictCode() : "0";
            String nationalxml = "<MRXml><SetXmlUHID_National>" +
                    "<state_code>" + responseLinkProfile.getStateCode() + "</state_code>" +
                    "<mdds_district_code>" + disCode + "</mdds_district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<pre_registration_id>0</pre_registration_id>" +
                    "<healthnumber>" + responseLinkProfile.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<name_pw>" + responseLinkProfile.getName() + "</name_pw>" +
                    "<firstname>"+APifirstName+"</firstname>"+
                    "<middlename>"+APimiddleName+"</middlename>"+
                    "<lastname>"+APilastName+"</lastname>"+
                    "<birth_date>" + birthdate + "</birth_date>" +
                    "<gender>" + responseLinkProfile.getGender() + "</gender>" +
                    "<mobile_no>" + mobilenum + "</mobile_no>" +
                    "<pin_code>" + responseLinkProfile.getPincode() + "</pin_code>" +
                    "<address>" + xmlText(addressGetAbha) + "</address>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<created_existing>E</created_existing>" +
                    "<token_id>" + txnId + "</token_id>" +
                    "<name_match_score>100</name_match_score>" +
                    "<aadhar_existing>" + is_new + "</aadhar_existing>" +
                    "<name_pw_rch>" + xmlText(wife_name.getText().toString().trim()) + "</name_pw_rch>" +
                    "<birth_date_rch>" + womanDob + "</birth_date_rch>" +
                    "<address_rch>" + xmlText(address.getText().toString().trim()) + "</address_rch>" +
                    "<consent></consent><consent_userid></consent_userid>" +
                    "<state_code_rch>" + state_code + "</state_code_rch>" +
                    "<district_code_rch>" + district_code + "</district_code_rch>" +
                    "<healthblock_code_rch>" + healthblock_code + "</healthblock_code_rch>" +
                    "<healthfacility_code_rch>" + healthfacility_code + "</healthfacility_code_rch>" +
                    "<healthsubfacility_code_rch>" + healthsubfacility_code + "</healthsubfacility_code_rch>" +
                    "<village_code_rch>" + village_code + "</village_code_rch>" +
                    "</SetXmlUHID_National></MRXml>";

            String xmlString = "<MRXml><SetXmlUHID_Update>" +
                    "<state_code>" + state_code + "</state_code>" +
                    "<district_code>" + district_code + "</district_code>" +
                    "<registration_no>############</registration_no>" +
                    "<healthnumber>" + responseLinkProfile.getHealthIdNumber() + "</healthnumber>" +
                    "<healthid>" + heidt + "</healthid>" +
                    "<ip_address>" + ipAddressUtils.getIPAddress(true) + "</ip_address>" +
                    "<name_as_abha>" + xmlText(wife_name.getText().toString().trim()) + "</name_as_abha>" +
                    "<dob_as_abha>" + birthdate + "</dob_as_abha>" +
                    "<mobile_no_as_abha>" + mobilenum + "</mobile_no_as_abha>" +
                    "<name_match_score_as_abha>100</name_match_score_as_abha>" +
                    "</SetXmlUHID_Update></MRXml>";

            mydb.sendGPRSNICreg_new(nationalxml, xmlString, 0, ec_no, "0", AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI,"61",state_code,1);

            mydb.insertHealthIdData(null, responseLinkProfile, null,
                    "0", ec_no, true, currentDate, currentDate, 100.0, ec_no, "0", "Pending",
                    heidt, healthidno, wife_name.getText().toString() , address.getText().toString().trim(), womanDob,
                    ipAddressUtils.getIPAddress(true), state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code,
                    village_code,
                    "0");

        }
        finish();
    }

    private static String xmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    private void openScreenshot(String filePath) {
        File imageFile = new File(filePath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider",  imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    private void shareScreenshot(String emailIds, String subject, String message, File screenshotFile) {
        Context mContext = getApplicationContext();
        Objects.requireNonNull(mContext);
        File file = screenshotFile;
        Uri imageUri = FileProvider.getUriForFile(mContext, "org.pelrevik.eanmapp.provider", file);
        // Strategy : Start the activity with intent and check if it fails. If it fails, user doesn't have gmail so use other sharing options
        try {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
            emailIntent.setType("image/*");
            emailIntent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailIds});
            if (subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (imageUri != null) {
                emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            startActivity(emailIntent);

        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailIds});
            /* Fill it with Data */
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (message != null) {
                intent.putExtra(Intent.EXTRA_TEXT, message);
            }
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            }
            // Verify that the intent will resolve to an activity
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }

        }

    }

    public class InputFilterMinMax implements InputFilter {

        private int min;
        int max;


        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int input = Integer.parseInt(dest.toString()+source.toString());
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) { }
            return "";
        }

        // bounds may be given in either order
        private boolean isInRange(int bound1, int bound2, int value) {
            return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
        }

    }



}
