/*
 * Loads one couple by its RCH id into the form, lets the user pick the re-registration date and
 * correct the mobile number and living children, then saves. The date listener sets both
 * strReRegDate and financial_year. saveData refuses to continue while strReRegDate is empty, so
 * financial_year is always set by the time it is used. saveData reads the couple again, updates
 * the stored row with the new case, and builds the request from that row plus the form's values.
 */
package org.pelrevik.eanmapp;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import org.pelrevik.control.NumberPickerChildrenBorn;

/**
 * Re-registration of an eligible couple whose pregnancy has ended (ECReReg_list and
 * SearchFunctionality open it with EC_RCH_ID and caseNo once the record was refreshed from RCH).
 * The couple keeps its RCH id and starts a new case: case number plus one, a new registration date
 * and the living children as they are now. The record is updated and SetXmlEC is queued as EC_reg
 * queues it, with the RCH id as Registration_no.
 */
public class EcReRegistrationActivity extends ParentActivity {

	private DBAdapter mydb;
	TextView tvEcDetails;
	EditText reRegDate, mobile;
	NumberPickerChildrenBorn son, daughter;
	Button save;
	String rchId, caseNo, strReRegDate, financial_year, anm_id;
	String state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, taluka_code, HealthFacility_Type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ec_re_registration);
		mydb = DBAdapter.getInstance(getApplicationContext());
		Bundle b = getIntent().getExtras();
		if (b != null) {
			rchId = b.getString("EC_RCH_ID");
			caseNo = b.getString("caseNo");
			state_code = b.getString("state_code");
			district_code = b.getString("district_code");
			healthblock_code = b.getString("healthblock_code");
			healthfacility_code = b.getString("healthfacility_code");
			healthsubfacility_code = b.getString("healthsubfacility_code");
			taluka_code = b.getString("taluka_code");
			HealthFacility_Type = b.getString("HealthFacility_Type");
		}
		// anm_id always comes from the stored "subid" preference here, never from the extras.
		anm_id = getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("subid", "");
		tvEcDetails = (TextView) findViewById(R.id.tvEcDetails);
		reRegDate = (EditText) findViewById(R.id.reRegDate);
		mobile = (EditText) findViewById(R.id.mobile);
		son = (NumberPickerChildrenBorn) findViewById(R.id.son);
		daughter = (NumberPickerChildrenBorn) findViewById(R.id.daughter);
		save = (Button) findViewById(R.id.save);

		// If no row matches rchId the form stays blank; saveData repeats this lookup and stops
		// silently on the same miss.
		Cursor c = mydb.getEcsByRchId(rchId);
		if (c.moveToFirst()) {
			tvEcDetails.setText(rchId + " : " + c.getString(c.getColumnIndex("name")) + " / "
					+ c.getString(c.getColumnIndex("hname")));
			mobile.setText(c.getString(c.getColumnIndex("mobile")));
			son.setValue(c.getDouble(c.getColumnIndex("alive_son")));
			daughter.setValue(c.getDouble(c.getColumnIndex("alive_daughter")));
			// The case number the list passed wins; the stored one is used when it is missing.
			if (TextUtils.isEmpty(caseNo)) {
				caseNo = c.getString(c.getColumnIndex("case_no"));
			}
		}
		// The cursor is closed here; saveData opens its own rather than keeping this one.
		c.close();

		reRegDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Calendar cal = Calendar.getInstance();
				new DatePickerDialog(EcReRegistrationActivity.this, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year, int month, int day) {
						reRegDate.setText(String.format("%d-%s-%d", day, DBAdapter.hmstr[month], year));
						// The picker's month is 0-based, so picking 3 June 2024 stores
						// "2024-06-03" and gives financial year "2024-25".
						strReRegDate = String.format("%04d-%02d-%02d", year, month + 1, day);
						// April to March, as EC_reg counts it: 15 Feb 2024 gives "2023-24".
						financial_year = (month + 1) <= 3 ? (year - 1) + "-" + (year % 100)
								: year + "-" + String.format("%02d", (year + 1) % 100);
					}
				}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
			}
		});

		save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				saveData();
			}
		});
	}

	private void saveData() {
		String mobileNo = mobile.getText().toString().trim();
		if (TextUtils.isEmpty(strReRegDate)) {
			showAlert(getString(R.string.select_rereg_date));
			return;
		}
		// The number must be exactly ten characters starting with 6, 7, 8 or 9: "9876543210"
		// passes, "5876543210" fails; an empty field fails the length test before charAt is
		// reached.
		if (mobileNo.length() != 10 || "6789".indexOf(mobileNo.charAt(0)) < 0) {
			showAlert(getString(R.string.MobileMsg));
			return;
		}
		// Reading the row again at save time means its stored fields, such as ec_no, caste and
		// village, are taken as they are at that moment.
		Cursor c = mydb.getEcsByRchId(rchId);
		if (!c.moveToFirst()) {
			c.close();
			return;
		}
		// A couple passed with caseNo "1" is saved and sent as case 2.
		int newCase = Integer.parseInt(caseNo) + 1;
		String ecNo = c.getString(c.getColumnIndex("ec_no"));
		// A picker value of 2 is sent in the XML as "2" after rounding, while the stored row
		// receives Float.toString's "2.0".
		String sons = String.valueOf(Math.round(son.getValue()));
		String daughters = String.valueOf(Math.round(daughter.getValue()));
		mydb.updateEcReRegistration(rchId, newCase, strReRegDate, financial_year, mobileNo,
				Float.toString((float) son.getValue()), Float.toString((float) daughter.getValue()));

		// The same coupleEntryList as EC_reg, split at Registration_no, which the upload fills
		// with the RCH id of the queue row.
		String data = "<ecxml><coupleEntryList><Whose_mobile>" + value(c, "whose_mobile")
				+ "</Whose_mobile><Taluka_Code>" + taluka_code + "</Taluka_Code><Rural_Urban>R</Rural_Urban>"
				+ "<Address>" + TextUtils.htmlEncode(value(c, "address")) + "</Address>"
				+ "<Pregnant_test></Pregnant_test><Pregnant>N</Pregnant>"
				+ "<Date_regis>" + strReRegDate + "</Date_regis>"
				+ "<Name_wife>" + TextUtils.htmlEncode(value(c, "name")) + "</Name_wife>"
				+ "<Name_husband>" + TextUtils.htmlEncode(value(c, "hname")) + "</Name_husband>"
				+ "<Financial_Yr>" + financial_year + "</Financial_Yr><Flag>false</Flag>"
				+ "<Mobile_no>" + mobileNo + "</Mobile_no>"
				+ "<Registration_no>";
		String dataTail = "</Registration_no>"
				+ "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>"
				+ "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>"
				+ "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>"
				+ "<Male_child_born>" + value(c, "children_born_male") + "</Male_child_born>"
				+ "<Male_child_live>" + sons + "</Male_child_live>"
				+ "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>"
				+ "<Financial_Year>" + financial_year.substring(0, 4) + "</Financial_Year>"
				+ "<Female_child_live>" + daughters + "</Female_child_live>"
				+ "<Female_child_born>" + value(c, "childern_born_female") + "</Female_child_born>"
				+ "<District_Code>" + district_code + "</District_Code>"
				+ "<Created_By>" + anm_id + "</Created_By>"
				+ "<Caste>" + value(c, "caste") + "</Caste><Case_no>" + newCase + "</Case_no>"
				+ "<BPL_APL>" + value(c, "bpl") + "</BPL_APL>"
				+ "<Religion_Code>" + value(c, "religion") + "</Religion_Code>"
				+ "<Mobile_ID>" + ecNo + "</Mobile_ID><State_Code>" + state_code
				+ "</State_Code><ASHA_ID>" + value(c, "asha_id") + "</ASHA_ID><Village_Code>"
				+ value(c, "village_code") + "</Village_Code><ANM_ID>" + anm_id + "</ANM_ID>"
				+ "<Wife_current_age>" + Math.round(Double.parseDouble(value(c, "age"))) + "</Wife_current_age>"
				+ "<Mode>1</Mode><Wife_DOB>" + value(c, "Wife_DOB") + "</Wife_DOB>"
				+ "</coupleEntryList> </ecxml>";
		// Closed only after every value(c, ...) call above, since each reads from this cursor.
		c.close();
		// Queued as SetXmlEC under the couple's ec_no, with the RCH id and the new case number
		// alongside.
		mydb.sendGPRSNICreg_new(data.replace("null", ""), dataTail.replace("null", ""), 0, ecNo, rchId,
				"SetXmlEC", "1", state_code, newCase);
		Toast.makeText(getApplicationContext(), getString(R.string.regAlert), Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Turns a null column into "", so absent values leave empty tags rather than the word "null".
	 */
	private static String value(Cursor c, String column) {
		String v = c.getString(c.getColumnIndex(column));
		return v == null ? "" : v;
	}
}
