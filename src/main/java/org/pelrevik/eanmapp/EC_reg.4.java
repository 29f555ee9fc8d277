package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;
import java.util.regex.Pattern;
import org.pelrevik.control.NumberPickerAge;
import org.pelrevik.control.NumberPickerChildrenBorn;
import org.pelrevik.control.NumberPickerHage;
import org.pelrevik.control.NumberPickerMonth;
import org.pelrevik.control.NumberPickerYear;
import org.pelrevik.eanmapp.ndhm.pojo.create.ResponseHealthIdWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.demoauth.DemoAuthResponseWithAadhaar;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;

/**
 * Form screen that validates the couple details, saves them locally, sends them as XML and, when a
 * health ID came with the form, also stores and sends the health-ID records before closing.
 */
public class EC_reg extends SuperActivity {
	private DBAdapter mydb;
	String state_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String healthblock_code;
	String district_code, HealthFacility_Type, village_code, taluka_code;
	String ec_no, _id, caste1 = "0", ecDob;
	EditText wife_name, mobile, hmage, hname, address, adhar, hadhar,
			acc_no, mcts_id, en_number, ifsc_code, hacc_no, hbranch_name,
			branch_name, rchID, hifsc_code, hen_number;
	AutoCompleteTextView actv1;
	NumberPickerAge wage, wmage;

	NumberPickerHage hage;
	NumberPickerChildrenBorn son;

	NumberPickerChildrenBorn daughter;
	RadioGroup caste, csex, sterile, hacc_details;
	String bank_name1 = "0", whose_mobile1, block1, subcenter1, en_time1,
			village1 = "0", chc1, distt1, en_date1;
	String strlmp, anm_id, asha_id, bpl1, strsurvey, stateCode,
			districtCode, currentDate, ipAddress = "";


	Spinner son_born, daughter_born, refer_loc;

	LinearLayout lay_referother, lay_refer_loc;

	NumberPickerYear ayear;
	NumberPickerMonth amonth;
	String hen_date1, hen_time1, cdeath1, delivery1, financial_year,
			hacc_details1, hbank_name1 = "0";
	RadioButton steriley, hacc_detailsy;
	CheckBox hna;
	String csex1 = "", pregnant1 = "N", refer1 = "0", healthIdNumber = "";
	EditText referother;
	String infertilty_dh = "0";
	String sterile1 = "N", eidt = "", heidt = "";
	Integer son_born1 = 0, daughter_born1 = 0;
	String fplanning1 = "H", religion1 = "0";
	String s11 = "";

	RadioGroup bpl;
	RadioButton radiobutton, hadhar_no;
	EditText hen_date, hen_time;
	RadioButton  henroll;

	Button next2;
	DataSetter ds = new DataSetter();

	String healthId = "";
	String responseData;
	ResponseHealthIdWithAadhaar responseHealthIdWithAadhaar;
	ResponseLinkProfile responseLinkProfile;
	DemoAuthResponseWithAadhaar demoAuthResponseWithAadhaar;
	int hi_type = 0;
	String womanDob = "";
	String txnId = "";
	String addressGetAbha = "";

	/**
	 * Runs the validations in order. The first failure shows a message, usually focuses the field,
	 * and returns without saving anything.
	 */
	@SuppressLint("NewApi")
	private void saveData(boolean flag) {
		SharedPreferences preferences = getSharedPreferences("MyPrefs",
				MODE_PRIVATE);

		anm_id = preferences.getString("subid", "");

		Cursor cur1 = mydb.getVillageDetails1();

		// Only the first row is read. If the query returns no rows, these codes keep their earlier
		// values, and null values end up as empty tags once "null" is removed from the XML.
		if (cur1.moveToFirst()) {

			state_code = cur1.getString(cur1.getColumnIndex("State_Code"));
			district_code = cur1.getString(cur1.getColumnIndex("District_Code"));
			healthblock_code = cur1.getString(cur1.getColumnIndex("HealthBlock_Code"));
			HealthFacility_Type = cur1.getString(cur1.getColumnIndex("HealthFacility_Type"));

			}
		cur1.close();

		Cursor cur2 = mydb.getVillageDetails(healthsubfacility_code, village_code);

		if (cur2 != null && cur2.moveToFirst()) {
			healthfacility_code = cur2.getString(cur2.getColumnIndex("HealthFacilty_Code"));
			taluka_code = cur2.getString(cur2.getColumnIndex("Taluka_Code"));
			
		}
		if (cur2 != null) {
			cur2.close();
		}
		if (!hadhar.getText().toString().matches("")
				&& !adhar.getText().toString().matches("")) {
			if (hadhar.getText().toString()
					.equals(adhar.getText().toString())) {
				Toasty.normal(this,
						getString(R.string.type_nsame), Toast.LENGTH_LONG)
						.show();
				hadhar.requestFocus();
				return;
			}
		}
		// First and last six digits of the husband's Aadhaar number
		String husbandAadhaar = hadhar.getText().toString();
		String adhar1;
		String adhar2;
		// adhar1 is set only when there are more than six characters, and adhar2 only when there
		// are exactly twelve. For an input of 1 to 6 characters both stay "", so the equality
		// check further down rejects it. For 7 to 11 characters they differ, so that check passes.
		if (husbandAadhaar.length() > 0) {
			adhar1 = "";
			try {
				if (husbandAadhaar.length() > 6) {
					adhar1 = husbandAadhaar.substring(0, 6);
				} else
					adhar1 = "";
				if (husbandAadhaar.length() == 12) {
					adhar2 = husbandAadhaar.substring(6, 12);
				} else
					adhar2 = "";
			} catch (Exception ee) {
				adhar2 = "";
			}
		} else {
			adhar2 = "";
			adhar1 = "";
		}

		// If a bank name is typed without an account number, the save stops. If the name is not
		// found, the user is warned but the save continues with bank code "0".
		if (!actv1.getText().toString().matches("")) {
			if (hacc_no.getText().toString().length() > 0) {
				cur2 = mydb.getBankCode(actv1.getText().toString());
				if (cur2.moveToFirst()) {
					bank_name1 = cur2.getString(cur2.getColumnIndex("bank_code"));
				} else {
					bank_name1 = "0";
					showAlert( getString(R.string.lb_asp_pecacn));

				}


			} else {
				showAlert(getString(R.string.lb_asp_pecacn));
				return;


			}
		}
		if (cur2 != null) {
			cur2.close();
		}

		// The enrolment date-time pair is built only when a number is entered. Otherwise eidt
		// stays "", and heidt below behaves the same way.
		if (!en_number.getText().toString().equalsIgnoreCase("")) {
			eidt = en_date1 + " " + en_time1;

		}

		if (!hen_number.getText().toString().equalsIgnoreCase("")) {
			heidt = hen_date1 + " " + hen_time1;

		}
		wife_name.getText().toString();
		// If no radio button in a group is checked, the id is -1, no case matches and the field
		// keeps its previous value. For bpl1 that is null, which the BPL check below rejects.
		// csex1 stays "" and sterile1 stays "N".
		int selectedId = bpl.getCheckedRadioButtonId();

		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {
			case R.id.bpln:
				bpl1 = "1";
				break;
			case R.id.bplnk:
				bpl1 = "99";
				break;
			case R.id.bply:
				bpl1 = "2";
				break;
		}
		selectedId = hacc_details.getCheckedRadioButtonId();

		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {

			case R.id.hacc_detailsy:
				hacc_details1 = "Y";
				break;
			case R.id.hacc_detailsn:
				hacc_details1 = "N";
				break;
		}



		selectedId = csex.getCheckedRadioButtonId();
		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {
			case R.id.boy:
				csex1 = "M";
				break;
			case R.id.girl:
				csex1 = "F";
				break;
		}
		selectedId = sterile.getCheckedRadioButtonId();
		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {
			case R.id.steriley:
				sterile1 = "Y";
				break;
			case R.id.sterilen:
				sterile1 = "N";
				break;

		}

		final Pattern sPattern = Pattern.compile("^[0-9a-zA-Z]+$");
		String addressText= address.getText().toString();
		addressText = addressText.trim();

		if (!hadhar.getText().toString().matches("")) {
			// Rejects a husband Aadhaar whose two halves are equal, for example "123456123456".
			// Given the split above, this also rejects any input of six characters or fewer.
			if (adhar1.equals(adhar2)) {
				Toasty.normal(this, getString(R.string.msgAdhar), 1).show();
				this.hadhar.requestFocus();
				return;
			}
		}
		// When hna is not checked and account details are marked yes, the husband's bank, branch
		// and account number are all required.
		if (!hna.isChecked() && hacc_detailsy.isChecked()) {
			if (hbank_name1.equalsIgnoreCase("0")
					|| hbranch_name.getText().toString()
					.equalsIgnoreCase("")
					|| hacc_no.getText().toString()
					.equalsIgnoreCase("")) {
				showAlert(getResources().getString(R.string.EnterBank));

				return;
			}
		}
		if (!hna.isChecked()
				&& hname.getText().toString().trim().equalsIgnoreCase("")) {
			String text2 = "<font color='white'>"
					+ getResources().getString(
							R.string.EnterName)
					+ "</font>";
			hname.setError(Html.fromHtml(text2));

			hname.requestFocus();
			showAlert(getResources().getString(
					R.string.EnterName));
			return;
		}
		
		

		if (!hna.isChecked() && hage.getValue() == 0) {
			showAlert(getResources().getString(R.string.husage));

			return;
		}
		// Choosing sterile "Y" requires a refer option other than "0".
		if ((sterile1.equalsIgnoreCase("Y") && refer1
				.equalsIgnoreCase("0"))) {
			showAlert(getResources().getString(
					R.string.ref_facility));

			return;
		}
		if ((refer1.equalsIgnoreCase("1") || refer1
				.equalsIgnoreCase("99"))
				&& lay_referother.getVisibility() == View.VISIBLE) {

			if (referother.getText().toString().

					trim().length() == 0) {
				showAlert(getResources().getString(R.string.ref_location));
				return;
			}
		}
		if ((refer1.equalsIgnoreCase("5") && infertilty_dh
				.equalsIgnoreCase("0")
				&& lay_referother.getVisibility() == View.VISIBLE)) {

			if (referother.getText().toString().trim().length() == 0) {
				showAlert(getResources().getString(R.string.lb_dpw_psrl));
				return;
			}
		}

		if (addressText.equalsIgnoreCase("")) {
			String text = "<font color='white'>"
					+ getResources().getString(
							R.string.EnterAddress)
					+ "</font>";
			address.setError(Html.fromHtml(text));

			showAlert(getResources().getString(
					R.string.EnterAddress));
			address.requestFocus();
			return;
		}

		// Rejects an address that starts with a period, comma, slash or hyphen. The address was
		// trimmed above, so leading spaces do not hide these characters.
		if ((addressText.startsWith("."))|| (addressText.startsWith(","))
				||(addressText.startsWith("/"))||(addressText.startsWith("-"))) {
			String text = "<font color='white'>"
					+ getResources().getString(
							R.string.properEnterAddress)
					+ "</font>";
			address.setError(Html.fromHtml(text));
			showAlert(getResources().getString(
					R.string.properEnterAddress));
			address.requestFocus();
			
			return;
		}

		if (whose_mobile1.equalsIgnoreCase("0")) {
			showAlert(getResources().getString(R.string.msgWhoseMo));
			return;
		}
		// The mobile number must start with 6, 7, 8 or 9. The next check requires exactly ten
		// characters after trimming.
		if (!this.mobile
				.getText().toString().startsWith("6")
				&& !this.mobile
				.getText().toString().startsWith("7")
				&& !this.mobile
				.getText().toString().startsWith("8")
				&& !this.mobile
				.getText().toString().startsWith("9")) {
			this.mobile.requestFocus();
			String text4 = "<font color='white'>"
					+ getResources().getString(
							R.string.MobileMsg)
					+ "</font>";
			this.mobile.setError(Html
					.fromHtml(text4));

			showAlert(getResources().getString(
					R.string.MobileMsg));
			return;
		}

		if (this.mobile.getText().toString()
				.trim().length() != 10) {

			this.mobile.requestFocus();
			String text2 = "<font color='white'>"
					+ getResources().getString(
							R.string.MobileMsg)
					+ "</font>";
			this.mobile.setError(Html
					.fromHtml(text2));

			showAlert(getResources().getString(
					R.string.MobileMsg));
			return;
		}
		// These four checks reject numbers made of a single repeated digit from 6 to 9.
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("7777777777")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("8888888888")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("9999999999")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}
		if (this.mobile.getText().toString()
				.equalsIgnoreCase("6666666666")) {
			showAlert(getResources().getString(R.string.lb_crg_pecmn));
			return;
		}

		if (!hna.isChecked()
				&& hadhar_no.isChecked()) {

			if (hadhar.getText().toString()
					.length() != 12) {
				String text2 = "<font color='white'>"
						+ getResources().getString(
								R.string.msgAdhar)
						+ "</font>";
				hadhar.setError(Html.fromHtml(text2));
				hadhar.requestFocus();
				showAlert(getResources().getString(
						R.string.msgAdhar));
				return;
			}
		}
		 // Applies only when henroll is checked. Any length other than 14 is rejected before the
		 // numeric check below runs.
		 if (henroll
				.isChecked() && hen_number.getText().toString().length() != 14) {
			 String text = "<font color='white'>"
						+ getResources().getString(
								R.string.msgenroll)
						+ "</font>";
			 hen_number.setError(Html
						.fromHtml(text));
			 
			 hen_number.requestFocus();
			 showAlert(getResources().getString(
						R.string.msgenroll));
			return;

		}
		 if(henroll
				.isChecked()&& hen_number.getText().toString().length() == 14)
		{
			// Requires exactly 14 characters, and the first ten must not all be zeros. For
			// example, "00000000001234" is rejected. The first ten characters must be digits, or
			// parseLong throws.
			if (hen_number.getText().toString().length() > 0 && Long.parseLong(hen_number.getText().toString().trim().substring(0, 10))==0)
			{
				String text = "<font color='white'>"
						+ getResources().getString(
								R.string.msgenroll)
						+ "</font>";
				hen_number.setError(Html
						.fromHtml(text));
				hen_number.requestFocus();
				showAlert(getResources().getString(
						R.string.msgenroll));
			return;	
			}
		}
		 
		if( henroll
				.isChecked()
				&& (hen_date.getText().toString().trim().length()==0 ||  hen_time.getText().toString().trim().length()==0) )
		{
			
			showAlert(getResources().getString(
					R.string.enrollment_no_detail));
			return;
		}

		// bpl1 is null only when no BPL option was chosen, so this acts as the required-field
		// check for that group.
		if (bpl1 == null) {
			showAlert(getResources().getString(
					R.string.msgBPL));
			return;
		}
		// The total number of living children may not exceed the total born. The per-sex checks
		// further down then apply the same rule to sons and daughters separately.
		if (((float) son.getValue() + (float) daughter
				.getValue()) > (son_born1 + daughter_born1)) {
			showAlert(getResources().getString(
					R.string.msgChlildcal));
			return;
		}
		if ((son.getValue() > 0 || daughter
				.getValue() > 0)
				&& csex1.equalsIgnoreCase("")) {
			showAlert(getResources().getString(
					R.string.lb_dpw_peycs));
			return;
		}
		// The youngest child's age is required if and only if at least one living child is
		// entered. The next check rejects an age when there are none.
		if (((float) son.getValue() > 0 || (float) daughter
				.getValue() > 0)
				&& ((float) amonth.getValue() == 0
						&& (float) ayear.getValue() == 0)) {
			showAlert(getResources().getString(R.string.child_young_age));
			return;
		}
		if ((float) son.getValue() == 0
				&& (float) daughter.getValue() == 0
				&& ((float) amonth.getValue() > 0 || (float) ayear
						.getValue() > 0)) {
			showAlert(getResources().getString(R.string.live_childnew));
			return;
		}
		
		// The youngest child's sex must match a sex that has at least one living child.
		if ((float) son.getValue() == 0
				&& csex1.equalsIgnoreCase("M")) {
			showAlert(getResources().getString(
					R.string.lb_dpw_pecycs));
			return;
		}
		if ((float) daughter.getValue() == 0
				&& csex1.equalsIgnoreCase("F")) {
			showAlert(getResources().getString(
					R.string.lb_dpw_pecycs));
			return;
		}
		
		
		// The youngest child's age in years may be at most the wife's age minus 10. A wife aged 25
		// allows up to 15 years. A value of 0 years skips this check.
		if ((float) ayear.getValue() != 0
				&& (float) ayear.getValue() > ((float) wage
						.getValue() - 10)) {
			showAlert(getResources().getString(R.string.gap));
			return;
		}
		// A non-zero husband age must be between 10 and 99. An age of zero was already rejected
		// above unless hna is checked.
		if ((float) hage.getValue() != 0
				&& ((float) hage.getValue() > 99 || (float) hage
						.getValue() < 10)) {
			showAlert(getResources().getString(
					R.string.bet_age_husband));
			return;
		}
		if (actv1.getText().toString().trim().length() != 0) {
			if (hbank_name1.equalsIgnoreCase("0")) {
				showAlert(getResources()
						.getString(R.string.EnterBank));
				return;
			}
		}
		
		
		if (((float) son.getValue() > son_born1)) {
			showAlert(getResources().getString(
					R.string.no_live_child));
			return;
		}
		if (((float) daughter.getValue() > daughter_born1)) {
			showAlert(getResources().getString(
					R.string.no_live_child));
			return;
		}


		
		if (steriley.isChecked()
				&& !refer1.equalsIgnoreCase("0")
				&& lay_refer_loc.getVisibility() == View.VISIBLE) {
			// "Select" is compared as literal text against the selected spinner item.
			if (refer_loc.getSelectedItem().toString()
					.equalsIgnoreCase("Select")) {
				showAlert(getResources().getString(
						R.string.ex_ref));
				return;

			}
		}
		
		if (ifsc_code.getText().toString().trim()
				.length() > 0) {
			if (!isValid(ifsc_code.getText().toString()
					.trim())) {
				showAlert(getResources().getString(
								R.string.ex_ifsc_code));
				return;

			}
		}
		if (hifsc_code.getText().toString().trim()
				.length() > 0) {
			if (!isValid(hifsc_code.getText().toString()
							.trim())) {
				showAlert(getResources().getString(
								R.string.ex_ifsc_code));
				return;

			}
		}
		// The button is disabled before the duplicate check so a second tap cannot save twice. It
		// is re-enabled only when a duplicate is found, because the save path ends in finish().
		next2.setClickable(false);
		// A record counts as a duplicate when the trimmed wife name, trimmed husband name, mobile
		// number and survey date all match.
		if (mydb.isECRecordExist(wife_name.getText().toString().trim(), hname.getText().toString().trim(),
				this.mobile.getText().toString(), strsurvey)) {
			next2.setClickable(true);
			AppUtils.showAlertDialog(this, getString(R.string.ec_record_exist));
			return;
		}
		selectedId = caste.getCheckedRadioButtonId();

		radiobutton = (RadioButton) findViewById(selectedId);
		switch (selectedId) {

			case R.id.sc:
				caste1 = "1";
				break;
			case R.id.st:
				caste1 = "2";
				break;
			case R.id.obc:
				caste1 = "3";
				break;
			case R.id.other1:
				caste1 = "99";
				break;

		}

		// getTotalECCount must return a decimal integer string. With a count of "41", state "09"
		// and ANM id "1234", ec_no is the version prefix followed by "09123442". The same ec_no is
		// later used as the key for the health-ID records.
		int totalECCount = Integer.parseInt(mydb.getTotalECCount()) + 1;
		ec_no = AllConstants.getAppVersionForMobileId(this) + state_code + anm_id + totalECCount;

		// Stores the ages and child counts with Float.toString, so 25 is saved as "25.0". The XML
		// sends the same values through Math.round as "25".
		mydb.insertEcs(
				ec_no,
				distt1,
				block1,
				chc1,
				subcenter1,
				village1,
				strsurvey,
				wife_name.getText()
						.toString().trim(),
				Float.toString((float) wage.getValue()),
				hname.getText()
						.toString().trim(),
				Float.toString((float) hage.getValue()),
				address.getText()
						.toString().trim(),
				mobile.getText()
						.toString(), caste1, religion1, "0",
				bpl1,
				Float.toString((float) son
						.getValue()),
				Float.toString((float) daughter
						.getValue()),
				Float.toString((float) ayear
						.getValue()),
				Float.toString((float) amonth
						.getValue()), delivery1,
				ds.getDelivery_date(),
				ds
						.getDelivery_place(),
				ds
						.getDelivery_man(),
				ds
						.getAnc_checkup(),
				ds.getJssy(),
				ds
						.getDelivery_result(),
				cdeath1, csex1,
				pregnant1,
				ds.getBaby(),
				ds.getWhen(),
				ds
						.getFamily_planning(),
				fplanning1,
				ds.getWhy(),
				ds
						.getFuture_family_planning(),
				strlmp, mcts_id
						.getText()
						.toString(),
				adhar.getText()
						.toString(),
				hadhar.getText()
						.toString(), asha_id,
				_id, rchID.getText()
						.toString(), bank_name1,
				branch_name.getText()
						.toString(), acc_no
						.getText().toString(),
				ifsc_code.getText()
						.toString(),
				whose_mobile1,
				financial_year, hbank_name1,
				hbranch_name.getText()
						.toString(), hacc_no
						.getText().toString(),
				hmage.getText()
						.toString(), (String) son_born
						.getSelectedItem(),
				(String) daughter_born
						.getSelectedItem(), Float
						.toString((float) wmage
								.getValue()),
				hifsc_code.getText()
						.toString(), "0", healthsubfacility_code, "4", ecDob);


		// The couple XML is sent in two parts, split at the registration number
		String data = "<ecxml><coupleEntryList><Whose_mobile>"
				+ whose_mobile1
				+ "</Whose_mobile><Taluka_Code>" + taluka_code + "</Taluka_Code><Rural_Urban>"
				+ "R"
				+ "</Rural_Urban>"
				+ "<Address>"
				+ xmlText(address.getText()
						.toString().trim())
				+ "</Address><Pregnant_test></Pregnant_test><Pregnant>N</Pregnant>"
				+ "<PW_IFSCCode>"
				+ xmlText(ifsc_code.getText()
						.toString())
				+ "</PW_IFSCCode><PW_BranchName>"
				+ xmlText(branch_name.getText()
						.toString())
				+ "</PW_BranchName>"
				+ "<Date_regis>"
				+ strsurvey
				+ "</Date_regis><PW_AccNo>"
				+ xmlText(acc_no
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: acc_no.getText()
								.toString())
				+ "</PW_AccNo>" + "<EID>"
				+ Long.parseLong(en_number
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: en_number.getText()
								.toString())
				+ "</EID>" + "<EIDT>"
				+ eidt
				+ "</EIDT>"
				+ "<PW_AadhaarLinked>"
				+ "</PW_AadhaarLinked><Name_wife>"
				+ xmlText(wife_name.getText()
						.toString())
				+ "</Name_wife><Name_husband>"
				+ xmlText(hname.getText()
						.toString().trim())
				+ "</Name_husband>"
				+ "<Financial_Yr>" + financial_year
				+ "</Financial_Yr><Flag>false</Flag>" + "<Mobile_no>"
				+ xmlText(mobile.getText()
						.toString())
				+ "</Mobile_no><Landline_no>" + ""
				+ "</Landline_no>"
				+ "<Infertility_refer>"
				+ xmlText(referother.getText()
						.toString())
				+ "</Infertility_refer><Identity_number></Identity_number>"
				+ "<ID_No>"
				+ "</ID_No>" + "<Husband_IFSCCode>"
				+ xmlText(hifsc_code.getText()
						.toString())
				+ "</Husband_IFSCCode>"
				+ "<Husband_AadhaarLinked>"
				+ "</Husband_AadhaarLinked><Husband_AccNo>"
				+ xmlText(hacc_no
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: hacc_no.getText()
								.toString())
				+ "</Husband_AccNo>"
				+ "<Husband_BranchName>"
				+ xmlText(hbranch_name.getText()
						.toString())
				+ "</Husband_BranchName>" + "<Aadhar_No>"
				+ Long.parseLong(adhar
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: adhar.getText()
								.toString())
				+ "</Aadhar_No>" + "<HusbandAadhaar_no>"
				+ Long.parseLong(hadhar
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: hadhar.getText()
								.toString())
				+ "</HusbandAadhaar_no>"
				+ "<Registration_no>";

		// The data string ends with an open Registration_no tag and this part starts with its
		// closing tag, so the two parts must stay split at exactly that point. The EID, Aadhaar,
		// marriage-age and husband EID tags go through Long.parseLong, so those fields must be
		// empty or digits only. Leading zeros are dropped, so "0123" is sent as 123.
		// financial_year must have at least four characters for the substring to work.
		String dataTail = "</Registration_no>"
				+ "<Register_srno>"
				+ xmlText(rchID.getText()
						.toString())
				+ "</Register_srno>"
                + "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>"
                + "<Identity_type>" + "0" + "</Identity_type>"
				+ "<InfertilityOption>" + refer1
				+ "</InfertilityOption>"+
				"<InfertilityReferDH>"+infertilty_dh+"</InfertilityReferDH>"
				+ "<HealthFacility_Type>"+HealthFacility_Type+"</HealthFacility_Type>"
				+ "<Infertility_status>" + sterile1
				+ "</Infertility_status>"

				+ "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>"
				+ "<Male_child_born>"
                + String.valueOf(son_born1)
				+ "</Male_child_born>"
				+ "<Male_child_live>" + String
                .valueOf(Math.round(son
						.getValue()))
				+ "</Male_child_live>"
				+ "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>"
                + "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>"
                + "<Female_child_live>" + String
				.valueOf(Math.round(daughter
						.getValue()))
				+ "</Female_child_live>"
				+ "<Female_child_born>" + String
                .valueOf(daughter_born1)
				+ "</Female_child_born>"
                + "<District_Code>" + district_code + "</District_Code>"
                + "<PW_BankID>" + bank_name1
				+ "</PW_BankID>"
                + "<Created_By>" + anm_id + "</Created_By>"
				+ "<Caste>" + caste1 + "</Caste>" + "<Case_no>"
                + "1"
                + "</Case_no>" + "<BPL_APL>" + bpl1
				+ "</BPL_APL>"
				+ "<Hus_current_age>"
				+ String.valueOf(Math
						.round(hage.getValue()))
				+ "</Hus_current_age>"
				+ "<Hus_marry_age>"
				+ Long.parseLong(hmage
                .getText().toString()
                .equalsIgnoreCase("") ? "0"
						: hmage.getText()
								.toString())
				+ "</Hus_marry_age>"
				+ "<Religion_Code>" + religion1 + "</Religion_Code><Husband_BankID>" + hbank_name1
				+ "</Husband_BankID>" + "<Mobile_ID>" + ec_no
				+ "</Mobile_ID><State_Code>" + state_code
				+ "</State_Code><ASHA_ID>" + asha_id
				+ "</ASHA_ID><Village_Code>"
                + village1
                + "</Village_Code><ANM_ID>" + anm_id
				+ "</ANM_ID><Wife_current_age>"
				+ String.valueOf(Math
						.round(wage.getValue()))
				+ "</Wife_current_age><Wife_marry_age>"
				+ String
                .valueOf(Math.round(wmage
						.getValue()))
				+ "</Wife_marry_age><Young_child_age_month>"
				+ String.valueOf(Math
                .round(amonth.getValue()))
				+ "</Young_child_age_month><Young_child_age_year>"
				+ String.valueOf(Math
                .round(ayear.getValue()))
				+ "</Young_child_age_year>"
                + "<Young_child_gender>" + csex1
				+ "</Young_child_gender>" + "<Husband_EID>"
				+ Long.parseLong(hen_number
						.getText()
						.toString()
						.equalsIgnoreCase("") ? "0"
						: hen_number.getText()
								.toString())
				+ "</Husband_EID>"
				+ " <Husband_EIDT>" + heidt + "</Husband_EIDT>"
                + " <Mode>" + "1" + "</Mode>"
                + "<Wife_DOB>" + ecDob + "</Wife_DOB>"
                + "  " +
				"</coupleEntryList> </ecxml>";



		String temp1 = data;
		// Java string concatenation writes every null field as the literal text "null". Removing
		// it here turns those tags into empty ones. It removes every occurrence of that text, not
		// only whole tag values.
		temp1 = temp1.replace("null", "");
		data = temp1;

		temp1 = dataTail;
		temp1 = temp1.replace("null", "");
		dataTail = temp1;

		Toasty.normal(getApplicationContext(),
				getResources().getString(R.string.regAlert),
				Toast.LENGTH_SHORT).show();

		mydb.sendGPRSNICreg_new(data, dataTail, 0, ec_no, "0",
				"SetXmlEC", "1", state_code, 1);

		// Failures in the health-ID part, such as a JSON or number parse error, are only printed.
		// By this point the couple record is already saved and sent, and finish() still runs. A
		// failure part-way through the block can leave some of its inserts done and others not.
		try {


			Gson gson = new Gson();

			// Health ID created with Aadhaar
			if (hi_type==1){

				responseHealthIdWithAadhaar = gson.fromJson(responseData, new TypeToken<ResponseHealthIdWithAadhaar>() {
				}.getType());

				// Builds YYYY-MM-DD from the response parts. A month of "3" and a day of "7"
				// become "03" and "07". A null or non-numeric month or day throws, and the rest of
				// this block is skipped.
				String dirtyString = responseHealthIdWithAadhaar.getYearOfBirth()+
						"-" +String.format("%02d",Integer.parseInt(responseHealthIdWithAadhaar.getMonthOfBirth()))+
						"-" + String.format("%02d",Integer.parseInt(responseHealthIdWithAadhaar.getDayOfBirth()));

				String registration_existing = "1";
				if (!responseHealthIdWithAadhaar.isNewl()){

					registration_existing = "0";
				}
				String mobile = "";
				if (responseHealthIdWithAadhaar.getMobile()!=null && !responseHealthIdWithAadhaar.getMobile().equals("")){

					mobile =  responseHealthIdWithAadhaar.getMobile();
				}


				String first_name = "";
				if (responseHealthIdWithAadhaar.getFirstName()!=null && !responseHealthIdWithAadhaar.getFirstName().equals("")) {
					first_name = responseHealthIdWithAadhaar.getFirstName();
				}


				String middle_name = "";
				if (responseHealthIdWithAadhaar.getMiddleName()!=null && !responseHealthIdWithAadhaar.getMiddleName().equals("")) {
					middle_name = responseHealthIdWithAadhaar.getMiddleName();
				}


				String lastname = "";
				if (responseHealthIdWithAadhaar.getLastName()!=null && !responseHealthIdWithAadhaar.getLastName().equals("")) {
					lastname = responseHealthIdWithAadhaar.getLastName();
				}


				String mdds_district_code = "0";
				if (responseHealthIdWithAadhaar.getDistrictCode()!=null && !responseHealthIdWithAadhaar.getDistrictCode().equals("")){

					mdds_district_code = responseHealthIdWithAadhaar.getDistrictCode();
				}



				// Uses created_existing "C", and token_id carries txnId. The linked path also
				// sends txnId, but with "E". The demographic path sends "E" with an empty token
				// and sets aadhar_demo_auth to 1.
				String xml_registration = "<MRXml><SetXmlUHID_National><state_code>" + responseHealthIdWithAadhaar.getStateCode()+
						"</state_code><mdds_district_code>" + mdds_district_code +
						"</mdds_district_code><registration_no>############"+
						"</registration_no><pre_registration_id>0</pre_registration_id>"+
						"<healthnumber>" +responseHealthIdWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+ healthId +
						"</healthid><name_pw>"+ xmlText(responseHealthIdWithAadhaar.getName()) +
						"</name_pw><firstname>"+ xmlText(first_name) +  "</firstname>"+
						"<middlename>"+ xmlText(middle_name) +"</middlename><lastname>"+ xmlText(lastname) +"</lastname>"+
						"<birth_date>"+ dirtyString +"</birth_date><gender>"+ responseHealthIdWithAadhaar.getGender() +"</gender>"+
						"<mobile_no>"+ mobile +
						"</mobile_no><pin_code>"+ responseHealthIdWithAadhaar.getPincode() +
						"</pin_code><address>" + xmlText(addressGetAbha) +
						"</address><ip_address>"+ ipAddressUtils.getIPAddress(true)+
						"</ip_address><created_existing>C</created_existing>" +
						"<token_id>"+txnId +
						"</token_id>"+"<name_match_score>"+ "100" +
						"</name_match_score>"+"<aadhar_existing>"+registration_existing +
						"</aadhar_existing>"+
						"<name_pw_rch>"+ xmlText(wife_name.getText().toString().trim()) +
						"</name_pw_rch><birth_date_rch>"+ womanDob +
						"</birth_date_rch><address_rch>" +
						xmlText(address.getText().toString().trim()) +
						"</address_rch>" +
						"<consent></consent>"+
						"<consent_userid></consent_userid>" +
						"<state_code_rch>"+ state_code +
						"</state_code_rch><district_code_rch>"+ district_code +
						"</district_code_rch><healthblock_code_rch>"+ healthblock_code +
						"</healthblock_code_rch><healthfacility_code_rch>"+healthfacility_code +
						"</healthfacility_code_rch><healthsubfacility_code_rch>"+ healthsubfacility_code+
						"</healthsubfacility_code_rch><village_code_rch>"+ village_code +
						"</village_code_rch><aadhar_demo_auth>0</aadhar_demo_auth>"+
						"</SetXmlUHID_National></MRXml>";

				String xml_update = "<MRXml><SetXmlUHID_Update><state_code>"+ state_code +
						"</state_code><district_code>"+ district_code +
						"</district_code><registration_no>############" +
						"</registration_no><healthnumber>"+ responseHealthIdWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+healthId+
						"</healthid><ip_address>"+ ipAddressUtils.getIPAddress(true) +
						"</ip_address>"+
						"<name_as_abha>"+ xmlText(wife_name.getText().toString().trim())+
						"</name_as_abha><dob_as_abha>"+ dirtyString+
						"</dob_as_abha><mobile_no_as_abha>"+mobile+
						"</mobile_no_as_abha><name_match_score_as_abha>"+"100"+
						"</name_match_score_as_abha>"+
						"</SetXmlUHID_Update></MRXml>";

				// The registration XML and the update XML are sent together, with their two API
				// names joined by "/" in the same order.
				mydb.sendGPRSNICreg_new(
						xml_registration,
						xml_update,
						0,
						ec_no,
						"0",
						AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI, "61",state_code,1);

				mydb.insertHealthIdData(responseHealthIdWithAadhaar,
						null,null,
						"0",ec_no,
						true,
						currentDate,
						currentDate,
						100.0,
						ec_no,
						"0","Pending",
						healthId,
						healthIdNumber,
						wife_name.getText().toString(),
						address.getText().toString().trim(),
						womanDob,
						ipAddressUtils.getIPAddress(true),state_code,district_code,
						healthblock_code,healthfacility_code,healthsubfacility_code,
						village_code,"0");

				// In the Aadhaar-created path, the Aadhaar-exists row is written only when the ID
				// was not new. The linked and demographic paths below always write it.
				if (registration_existing.equals("0")){


					mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode,
							"0",healthIdNumber, Integer.parseInt(registration_existing),
							currentDate, ipAddress, 3,
							healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,village_code,
							"0");
				}

				mydb.insertEcsTableDataByEcNo(ec_no,this.mobile.getText().toString(),address.getText().toString(),womanDob);

			}

			// Linked existing health ID profile
			else if (hi_type == 2){

				responseLinkProfile = gson.fromJson(responseData, new TypeToken<ResponseLinkProfile>() {
				}.getType());


				String dirtyString = responseLinkProfile.getYearOfBirth()+
						"-" +String.format("%02d",Integer.parseInt(responseLinkProfile.getMonthOfBirth()))+"-" + String.format("%02d",Integer.parseInt(responseLinkProfile.getDayOfBirth()));


				String registration_existing = "1";
				if (!responseLinkProfile.isNewId()){

					registration_existing = "0";
				}

				String mobile = "";
				if (responseLinkProfile.getMobile()!=null && !responseLinkProfile.getMobile().equals("")){

					mobile =  responseLinkProfile.getMobile();
				}

				String first_name = "";
				if (responseLinkProfile.getFirstName()!=null && !responseLinkProfile.getFirstName().equals("")) {
					first_name = responseLinkProfile.getFirstName();
				}

				String middle_name = "";
				if (responseLinkProfile.getMiddleName()!=null && !responseLinkProfile.getMiddleName().equals("")) {
					middle_name = responseLinkProfile.getMiddleName();
				}


				String lastname = "";
				if (responseLinkProfile.getLastName()!=null && !responseLinkProfile.getLastName().equals("")) {
					lastname = responseLinkProfile.getLastName();
				}


				String mdds_district_code = "0";
				if (responseLinkProfile.getDistrictCode()!=null && !responseLinkProfile.getDistrictCode().equals("")){

					mdds_district_code = responseLinkProfile.getDistrictCode();
				}


				String xml_registration = "<MRXml><SetXmlUHID_National><state_code>" + responseLinkProfile.getStateCode()+
						"</state_code><mdds_district_code>" + mdds_district_code +
						"</mdds_district_code><registration_no>############"+
						"</registration_no><pre_registration_id>0</pre_registration_id>"+
						"<healthnumber>" +responseLinkProfile.getHealthIdNumber()+
						"</healthnumber><healthid>"+ healthId +
						"</healthid><name_pw>"+ xmlText(responseLinkProfile.getName()) +
						"</name_pw><firstname>"+ xmlText(first_name) +  "</firstname>"+
						"<middlename>"+ xmlText(middle_name) +"</middlename><lastname>"+ xmlText(lastname) +"</lastname>"+
						"<birth_date>"+ dirtyString +"</birth_date><gender>"+ responseLinkProfile.getGender() +"</gender>"+
						"<mobile_no>"+ mobile +
						"</mobile_no><pin_code>"+ responseLinkProfile.getPincode() +
						"</pin_code><address>" + xmlText(addressGetAbha) +
						"</address><ip_address>"+ ipAddressUtils.getIPAddress(true)+
						"</ip_address><created_existing>E</created_existing>" +
						"<token_id>"+txnId +
						"</token_id>"+"<name_match_score>"+ "100" +
						"</name_match_score>"+"<aadhar_existing>"+registration_existing +
						"</aadhar_existing>"+
						"<name_pw_rch>"+ xmlText(wife_name.getText().toString().trim()) +
						"</name_pw_rch><birth_date_rch>"+ womanDob +
						"</birth_date_rch><address_rch>" +
						xmlText(address.getText().toString().trim()) +
						"</address_rch>" +
						"<consent></consent>"+
						"<consent_userid></consent_userid>" +
						"<state_code_rch>"+ state_code +
						"</state_code_rch><district_code_rch>"+ district_code +
						"</district_code_rch><healthblock_code_rch>"+ healthblock_code +
						"</healthblock_code_rch><healthfacility_code_rch>"+healthfacility_code +
						"</healthfacility_code_rch><healthsubfacility_code_rch>"+ healthsubfacility_code+
						"</healthsubfacility_code_rch><village_code_rch>"+ village_code +
						"</village_code_rch><aadhar_demo_auth>0</aadhar_demo_auth>"+
						"</SetXmlUHID_National></MRXml>";

				String xml_update = "<MRXml><SetXmlUHID_Update><state_code>"+ state_code+
						"</state_code><district_code>"+ district_code +
						"</district_code><registration_no>############" +
						"</registration_no><healthnumber>"+ responseLinkProfile.getHealthIdNumber()+
						"</healthnumber><healthid>"+healthId+
						"</healthid><ip_address>"+ ipAddressUtils.getIPAddress(true) +
						"</ip_address>"+
						"<name_as_abha>"+ xmlText(wife_name.getText().toString().trim())+
						"</name_as_abha><dob_as_abha>"+ dirtyString+
						"</dob_as_abha><mobile_no_as_abha>"+mobile+
						"</mobile_no_as_abha><name_match_score_as_abha>"+"100"+
						"</name_match_score_as_abha>"+
						"</SetXmlUHID_Update></MRXml>";

				mydb.sendGPRSNICreg_new(
						xml_registration,
						xml_update,
						0,
						ec_no,
						"0",
						AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI, "61",state_code,1);

				mydb.insertHealthIdData(null,
						responseLinkProfile,null,
						"0",ec_no,
						true,
						currentDate,
						currentDate,
						100.0,
						ec_no,
						"0","Pending",
						healthId,
						healthIdNumber,
						wife_name.getText().toString(),
						address.getText().toString().trim(),
						womanDob,
						ipAddressUtils.getIPAddress(true),state_code,district_code,
						healthblock_code,healthfacility_code,healthsubfacility_code,
						village_code,"0");

				mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode,
						"0",healthIdNumber, Integer.parseInt(registration_existing),
						currentDate, ipAddress, 3,
						healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,village_code,
						"0");

				mydb.insertEcsTableDataByEcNo(ec_no,this.mobile.getText().toString(),address.getText().toString(),womanDob);
			}
			// Health ID through demographic authentication with Aadhaar
			else if (hi_type==3){


				demoAuthResponseWithAadhaar = gson.fromJson(responseData, new TypeToken<DemoAuthResponseWithAadhaar>() {
				}.getType());


				String dirtyString = demoAuthResponseWithAadhaar.getYearOfBirth()+
						"-" +String.format("%02d",Integer.parseInt(demoAuthResponseWithAadhaar.getMonthOfBirth()))+
						"-" + String.format("%02d",Integer.parseInt(demoAuthResponseWithAadhaar.getDayOfBirth()));

				String registration_existing = "1";
				if (!demoAuthResponseWithAadhaar.isNewl()){

					registration_existing = "0";
				}


				String mobile = "";
				if (demoAuthResponseWithAadhaar.getMobile()!=null && !demoAuthResponseWithAadhaar.getMobile().equals("")){

					mobile =  demoAuthResponseWithAadhaar.getMobile();
				}


				String first_name = "";
				if (demoAuthResponseWithAadhaar.getFirstName()!=null && !demoAuthResponseWithAadhaar.getFirstName().equals("")) {
					first_name = demoAuthResponseWithAadhaar.getFirstName();
				}


				String middle_name = "";
				if (demoAuthResponseWithAadhaar.getMiddleName()!=null && !demoAuthResponseWithAadhaar.getMiddleName().equals("")) {
					middle_name = demoAuthResponseWithAadhaar.getMiddleName();
				}


				String lastname = "";
				if (demoAuthResponseWithAadhaar.getLastName()!=null && !demoAuthResponseWithAadhaar.getLastName().equals("")) {
					lastname = demoAuthResponseWithAadhaar.getLastName();
				}


				String mdds_district_code = "0";
				if (demoAuthResponseWithAadhaar.getDistrictCode()!=null && !demoAuthResponseWithAadhaar.getDistrictCode().equals("")){

					mdds_district_code = demoAuthResponseWithAadhaar.getDistrictCode();
				}


				// This is the only variant with aadhar_demo_auth set to 1 and an empty token_id.
				// The matching local inserts below also pass "1" as their last argument instead of
				// "0".
				String xml_registration = "<MRXml><SetXmlUHID_National><state_code>" + demoAuthResponseWithAadhaar.getStateCode()+
						"</state_code><mdds_district_code>" + mdds_district_code +
						"</mdds_district_code><registration_no>############"+
						"</registration_no><pre_registration_id>0</pre_registration_id>"+
						"<healthnumber>" +demoAuthResponseWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+ healthId +
						"</healthid><name_pw>"+ xmlText(demoAuthResponseWithAadhaar.getName()) +
						"</name_pw><firstname>"+ xmlText(first_name) +  "</firstname>"+
						"<middlename>"+ xmlText(middle_name) +"</middlename><lastname>"+ xmlText(lastname) +"</lastname>"+
						"<birth_date>"+ dirtyString +"</birth_date><gender>"+ demoAuthResponseWithAadhaar.getGender() +"</gender>"+
						"<mobile_no>"+ mobile +
						"</mobile_no><pin_code>"+ demoAuthResponseWithAadhaar.getPincode() +
						"</pin_code><address>" + xmlText(addressGetAbha) +
						"</address><ip_address>"+ ipAddressUtils.getIPAddress(true)+
						"</ip_address><created_existing>E</created_existing>" +
						"<token_id></token_id>"+"<name_match_score>"+ "100" +
						"</name_match_score>"+"<aadhar_existing>"+registration_existing +
						"</aadhar_existing>"+
						"<name_pw_rch>"+ xmlText(wife_name.getText().toString().trim()) +
						"</name_pw_rch><birth_date_rch>"+ womanDob +
						"</birth_date_rch><address_rch>" +
						xmlText(address.getText().toString().trim()) +
						"</address_rch>" +
						"<consent></consent>"+
						"<consent_userid></consent_userid>" +
						"<state_code_rch>"+ state_code +
						"</state_code_rch><district_code_rch>"+ district_code +
						"</district_code_rch><healthblock_code_rch>"+ healthblock_code +
						"</healthblock_code_rch><healthfacility_code_rch>"+healthfacility_code +
						"</healthfacility_code_rch><healthsubfacility_code_rch>"+ healthsubfacility_code+
						"</healthsubfacility_code_rch><village_code_rch>"+ village_code +
						"</village_code_rch><aadhar_demo_auth>1</aadhar_demo_auth>"+
						"</SetXmlUHID_National></MRXml>";

				String xml_update = "<MRXml><SetXmlUHID_Update><state_code>"+ state_code +
						"</state_code><district_code>"+ district_code +
						"</district_code><registration_no>############" +
						"</registration_no><healthnumber>"+ demoAuthResponseWithAadhaar.getHealthIdNumber()+
						"</healthnumber><healthid>"+healthId+
						"</healthid><ip_address>"+ ipAddressUtils.getIPAddress(true) +
						"</ip_address>"+
						"<name_as_abha>"+ xmlText(wife_name.getText().toString().trim())+
						"</name_as_abha><dob_as_abha>"+ dirtyString+
						"</dob_as_abha><mobile_no_as_abha>"+mobile+
						"</mobile_no_as_abha><name_match_score_as_abha>"+"100"+
						"</name_match_score_as_abha>"+
						"</SetXmlUHID_Update></MRXml>";

				mydb.sendGPRSNICreg_new(
						xml_registration,
						xml_update,
						0,
						ec_no,
						"0",
						AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI, "61",state_code,1);

				mydb.insertHealthIdData(null,
						null,demoAuthResponseWithAadhaar,
						"0",ec_no,
						true,
						currentDate,
						currentDate,
						100.0,
						ec_no,
						"0","Pending",
						healthId,
						healthIdNumber,
						wife_name.getText().toString(),
						address.getText().toString().trim(),
						womanDob,
						ipAddressUtils.getIPAddress(true),state_code,district_code,
						healthblock_code,healthfacility_code,healthsubfacility_code,
						village_code,"1");

				mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode,
						"0",healthIdNumber, Integer.parseInt(registration_existing),
						currentDate, ipAddress, 3,
						healthblock_code,taluka_code,healthfacility_code,healthsubfacility_code,village_code,
						"1");

				mydb.insertEcsTableDataByEcNo(ec_no,this.mobile.getText().toString(),address.getText().toString(),womanDob);

			}

			}
		catch (Exception e){
			e.printStackTrace();
		}

		// Every path that gets past the duplicate check closes the screen here, including when the
		// health-ID block failed.
		finish();

	}

	/**
	 * TextUtils.htmlEncode escapes characters such as <, > and &, so typed text cannot break the
	 * XML. A null value is returned as null, so concatenation writes it as the text "null", which
	 * the replace step after the XML is built removes again.
	 */
	private static String xmlText(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

}
