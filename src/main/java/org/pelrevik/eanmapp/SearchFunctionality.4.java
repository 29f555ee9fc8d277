package org.pelrevik.eanmapp;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

/**
 * Search screen that, on a tap in any of its result lists, reads the tapped cursor row and opens
 * the matching form for that beneficiary. The list's view id selects the form. The location and
 * user fields below are copied as extras into every form opened. If they were never set, null is
 * sent.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Sent to every form under the key "subcenter".
	 */
	String subcenter1;
	String language;
	String healthfacility_code, healthsubfacility_code, village_code, taluka_code, healthblock_code, district_code,
			state_code, arep_id, anm_id, HealthFacility_Type;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		// A tap on a list whose id matches no case falls through the switch and does nothing.
		Cursor cursor = null;
		switch (parent.getId()) {
		
		case R.id.searchedPwRegistrationList: {
			 // Each case reads columns by name. Every column used must be in that list's query,
			 // because getColumnIndex returns -1 for a missing one and the read then fails.
			 cursor = (Cursor) parent.getItemAtPosition(position);
			Intent iec = new Intent(getApplicationContext(), Preg_reg.class);

			// The row id is sent under the key "ecs", not "_id".
			String rowId = cursor.getString(cursor.getColumnIndex("_id"));

			String regdate = cursor.getString(cursor.getColumnIndex("ex_text2"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String hname = cursor.getString(cursor.getColumnIndex("hname"));
			String mctsid = cursor.getString(cursor.getColumnIndex("mcts_id"));
			String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			String address = cursor.getString(cursor.getColumnIndex("address"));
			String adhar = cursor.getString(cursor.getColumnIndex("adhar"));
			String hadhar = cursor.getString(cursor.getColumnIndex("hadhar"));
			String age = cursor.getString(cursor.getColumnIndex("age"));
			String hage = cursor.getString(cursor.getColumnIndex("hage"));
			String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
			// getInt gives 0 for a NULL column, so these codes arrive as 0, never null.
			Integer religion = cursor.getInt(cursor.getColumnIndex("religion"));
			Integer caste = cursor.getInt(cursor.getColumnIndex("caste"));
			Integer bpl = cursor.getInt(cursor.getColumnIndex("bpl"));
			String accno = cursor.getString(cursor.getColumnIndex("acc_no"));
			String branch_name = cursor.getString(cursor.getColumnIndex("branch_name"));
			String ifsc_code = cursor.getString(cursor.getColumnIndex("ifsc_code"));
			String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
			String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
			String survey_date = cursor.getString(cursor.getColumnIndex("survey_date"));
			Integer bankcode = cursor.getInt(cursor.getColumnIndex("bank_code"));
			// SQLite returns 0 for a NULL integer column, so a missing count adds nothing. For
			// example, 2 sons and 1 daughter give 3.
			Integer total_birth = cursor.getInt(cursor.getColumnIndex("alive_son")) + cursor.getInt(cursor.getColumnIndex("alive_daughter"));
			String whosemobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));

			iec.putExtra("ecs", rowId);
			iec.putExtra("reg_date", regdate);
			iec.putExtra("name", name);
			iec.putExtra("hname", hname);
			iec.putExtra("mcts_id", mctsid);
			iec.putExtra("mobile", mobile);
			iec.putExtra("address", address);
			iec.putExtra("adhar", adhar);
			iec.putExtra("hadhar", hadhar);
			iec.putExtra("age", age);
			iec.putExtra("hage", hage);

			iec.putExtra("arep_id", arep_id);
			iec.putExtra("asha_id", asha_id);
			iec.putExtra("id", id);
			iec.putExtra("state_code", state_code);
			iec.putExtra("district_code", district_code);
			iec.putExtra("healthblock_code", healthblock_code);
			iec.putExtra("healthfacility_code", healthfacility_code);
			iec.putExtra("healthsubfacility_code", healthsubfacility_code);
			iec.putExtra("village_code", village_code);
			iec.putExtra("taluka_code", taluka_code);
			iec.putExtra("HealthFacility_Type", HealthFacility_Type);

			iec.putExtra("anm_id", anm_id);
			iec.putExtra("rchSrNo", rchSrNo);
			iec.putExtra("religion", religion);
			iec.putExtra("caste", caste);
			iec.putExtra("bpl", bpl);
			iec.putExtra("acc_no", accno);
			iec.putExtra("ifsc_code", ifsc_code);
			iec.putExtra("bank_code", bankcode);
			iec.putExtra("branch_name", branch_name);
			iec.putExtra("rch_id", rch_id);
			iec.putExtra("case_no", case_no);
			iec.putExtra("language", language);
			iec.putExtra("survey_date", survey_date);
			iec.putExtra("total_birth", total_birth);


            iec.putExtra("subcenter", subcenter1);
            iec.putExtra("whose_mobile", whosemobile);

			iec.putExtra("subcenter", subcenter1);
			iec.putExtra("healthfacility_code", healthfacility_code);
			iec.putExtra("healthsubfacility_code", healthsubfacility_code);
			iec.putExtra("village_code", village_code);
			// Every case that calls setLocale does so before startActivity.
			setLocale(language);
			startActivity(iec);
			break;
		}
		
		case R.id.searchedAncList: {
			 cursor = (Cursor) parent.getItemAtPosition(position);
			// Only this case catches failures. Any exception while reading the row or starting the
			// screen is printed and swallowed, so the tap does nothing visible. The other cases
			// let exceptions propagate.
			try {
				Intent iAncdata = new Intent(getApplicationContext(), Anc_visit.class);
				String rowid = cursor.getString(cursor.getColumnIndex("_id"));
				String ec = cursor.getString(cursor.getColumnIndex("ec_no"));
				String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
				iAncdata.putExtra("asha_id", asha_id);
				iAncdata.putExtra("_id", rowid);
				iAncdata.putExtra("ec", ec);
				iAncdata.putExtra("subcenter", subcenter1);
				iAncdata.putExtra("language", language);
				iAncdata.putExtra("subcenter", subcenter1);
				iAncdata.putExtra("healthfacility_code", healthfacility_code);
				iAncdata.putExtra("healthsubfacility_code", healthsubfacility_code);
				iAncdata.putExtra("village_code", village_code);
				startActivity(iAncdata);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
		
		case R.id.searchedDeliveryList: {
			 cursor = (Cursor) parent.getItemAtPosition(position);
			String mctsID = cursor.getString(cursor.getColumnIndex("mcts_id"));
			// Delivery needs a mother id of exactly 12 characters. A null id or any other length,
			// such as 11 characters, shows the sync alert and opens nothing.
			if (mctsID == null || mctsID.length() != 12) {

				showAlert("EC registration has not been synced for this beneficiary. Kindly sync");

			} else {
				Intent iDelivery = new Intent(getApplicationContext(), Delivery.class);
				// The row id goes out as a long under both "s_id" and "_id", while the ANC screen
				// gets "_id" as a String. Each receiving screen must read it with the matching
				// getter.
				long rowid = cursor.getLong(cursor.getColumnIndex("_id"));
				long ec = cursor.getLong(cursor.getColumnIndex("ec_no"));
				// asha_id is read and sent as a long here but as a String in every other case. The
				// Delivery screen has to read it as a long.
				long asha_id = cursor.getLong(cursor.getColumnIndex("asha_id"));
				String dob = cursor.getString(cursor.getColumnIndex("dob"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String age = cursor.getString(cursor.getColumnIndex("age"));
				String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
				String lmp = cursor.getString(cursor.getColumnIndex("lmp"));
				String edd = cursor.getString(cursor.getColumnIndex("edd"));
				// This reads the same "dob" column as dob above and is sent as the delivery date.
				String dateofdelivery = cursor.getString(cursor.getColumnIndex("dob"));
				iDelivery.putExtra("s_id", rowid);
				iDelivery.putExtra("village_code", village_code);
				// The mother id read from "mcts_id" is sent under the key "rch_id". Other screens
				// get it under "mcts_id".
				iDelivery.putExtra("rch_id", mctsID);
				iDelivery.putExtra("name", name);
				iDelivery.putExtra("age", age);
				iDelivery.putExtra("mobile", mobile);
				iDelivery.putExtra("lmp", lmp);
				iDelivery.putExtra("edd", edd);
				// Delivery always starts with an empty serial number, whatever the row holds.
				iDelivery.putExtra("rchSrNo", "");
				iDelivery.putExtra("dateofdelivery", dateofdelivery);
				
				// A date stored as the text "null" counts as missing, like null or empty. Only a
				// real delivery date sends "syncform".
				if (dateofdelivery == null || dateofdelivery.isEmpty() || dateofdelivery.equals("null")) {
					iDelivery.putExtra("comingfrom", "");
				} else {
					iDelivery.putExtra("comingfrom", "syncform");
				}
				
				iDelivery.putExtra("asha_id", asha_id);
				iDelivery.putExtra("subcenter", subcenter1);
				iDelivery.putExtra("_id", rowid);
				iDelivery.putExtra("language", language);

				iDelivery.putExtra("subcenter", subcenter1);
				iDelivery.putExtra("healthfacility_code", healthfacility_code);
				iDelivery.putExtra("healthsubfacility_code", healthsubfacility_code);
				iDelivery.putExtra("village_code", village_code);
				setLocale(language);

				startActivity(iDelivery);
			}

			break;
		}

		case R.id.searchedInfantPncList: {
		cursor = (Cursor) parent.getItemAtPosition(position);
			long _id = cursor.getLong(cursor.getColumnIndex("_id"));
			String crch_id = cursor.getString(cursor.getColumnIndex("crch_id"));

			long ecno = cursor.getLong(cursor.getColumnIndex("ec_no"));

			String asha_idz = cursor.getString(cursor.getColumnIndex("asha_id"));
			// infant_no is read as an int here. A NULL column arrives as 0.
			Integer infant_no = cursor.getInt(cursor.getColumnIndex("infant_no"));
			String child_mcts = cursor.getString(cursor.getColumnIndex("child_mcts"));
			Intent iinfantPncVisit = new Intent(getApplicationContext(), ChildPnc.class);
			iinfantPncVisit.putExtra("asha_id", asha_idz);
			iinfantPncVisit.putExtra("_id", _id);
			iinfantPncVisit.putExtra("crch_id", crch_id);
			iinfantPncVisit.putExtra("infant_no", infant_no);
			iinfantPncVisit.putExtra("language", language);
			setLocale(language);
			iinfantPncVisit.putExtra("subcenter", subcenter1);
			iinfantPncVisit.putExtra("child_mcts", child_mcts);
			
			iinfantPncVisit.putExtra("subcenter", subcenter1);
			iinfantPncVisit.putExtra("healthfacility_code", healthfacility_code);
			iinfantPncVisit.putExtra("healthsubfacility_code", healthsubfacility_code);
			iinfantPncVisit.putExtra("village_code", village_code);
			
			startActivity(iinfantPncVisit);
			break;
		}
		
		case R.id.searchedMotherPncList: {
		cursor = (Cursor) parent.getItemAtPosition(position);
			String dob1 = cursor.getString(cursor.getColumnIndex("dob"));
			// Only a NULL dob blocks the PNC visit. An empty string or the text "null" passes,
			// unlike the delivery check.
			if (dob1 == null) {
				showAlert(getString(R.string.dob_null));
			} else {
				Intent iPncVisit = new Intent(getApplicationContext(), PncVisit.class);
				long _id1 = cursor.getLong(cursor.getColumnIndex("_id"));
				long ecno1 = cursor.getLong(cursor.getColumnIndex("ec_no"));
				String asha_ids = cursor.getString(cursor.getColumnIndex("asha_id"));
				iPncVisit.putExtra("asha_id", asha_ids);
				iPncVisit.putExtra("_id", _id1);
				iPncVisit.putExtra("language", language);
				iPncVisit.putExtra("subcenter", subcenter1);
				iPncVisit.putExtra("healthfacility_code", healthfacility_code);
				iPncVisit.putExtra("healthsubfacility_code", healthsubfacility_code);
				iPncVisit.putExtra("village_code", village_code);
				setLocale(language);
				startActivity(iPncVisit);
			}
			break;
		}
		
		case R.id.searchedEcReRegistrationList: {
		cursor = (Cursor) parent.getItemAtPosition(position);
			String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
			String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
			// This list opens no screen. The row's rch_id and case_no go to updateDataFromRCH only
			// while online. Offline, a dialog is shown and nothing is updated.
			if(AppUtils.isOnline(this)){
				updateDataFromRCH(rch_id, 1, case_no);
				
			}else {
				AppUtils.showAlertDialog(this, getString(R.string.internet_not_avbl));
			}
			
			break;
		}

		case R.id.searchedEcTrackingList: {
			cursor = (Cursor) parent.getItemAtPosition(position);
			Intent iEcTracking = new Intent(getApplicationContext(), Ec_tracking.class);
			// The row's "_id" is sent as "ec_no", not as "_id".
			String ecNo = cursor.getString(cursor.getColumnIndex("_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String hname = cursor.getString(cursor.getColumnIndex("hname"));
			String mctsid = cursor.getString(cursor.getColumnIndex("mcts_id"));
			String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
			// The column is "when_" but the extra key is "when".
			String when = cursor.getString(cursor.getColumnIndex("when_"));
			String family_planning = cursor.getString(cursor.getColumnIndex("family_planning"));
			String resources = cursor.getString(cursor.getColumnIndex("resources"));
			String id = cursor.getString(cursor.getColumnIndex("id"));
			String age = cursor.getString(cursor.getColumnIndex("age"));
			String survey_date = cursor.getString(cursor.getColumnIndex("survey_date"));
			String regdate = cursor.getString(cursor.getColumnIndex("ex_text2"));
			int visit_no = cursor.getInt(cursor.getColumnIndex("visit_no"));
			String rch_id = cursor.getString(cursor.getColumnIndex("rch_id"));
			String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
			String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
			String case_no = cursor.getString(cursor.getColumnIndex("case_no"));
			String financial_year = cursor.getString(cursor.getColumnIndex("financial_year"));
			String address = cursor.getString(cursor.getColumnIndex("address"));
			String hage = cursor.getString(cursor.getColumnIndex("hage"));
			String adhar = cursor.getString(cursor.getColumnIndex("adhar"));
			String hadhar = cursor.getString(cursor.getColumnIndex("hadhar"));
			Integer religion = cursor.getInt(cursor.getColumnIndex("religion"));
			Integer caste = cursor.getInt(cursor.getColumnIndex("caste"));
			Integer bpl = cursor.getInt(cursor.getColumnIndex("bpl"));
			String whosemobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));

			iEcTracking.putExtra("ec_no", ecNo);
			iEcTracking.putExtra("name", name);
			iEcTracking.putExtra("hname", hname);
			iEcTracking.putExtra("mcts_id", mctsid);
			iEcTracking.putExtra("mobile", mobile);
			iEcTracking.putExtra("when", when);
			iEcTracking.putExtra("family_planning", family_planning);
			iEcTracking.putExtra("resources", resources);
			iEcTracking.putExtra("id", id);
			iEcTracking.putExtra("visit_no", visit_no);
			iEcTracking.putExtra("rch_id", rch_id);
			// fall back to the registration date when no survey date is stored
			iEcTracking.putExtra("survey_date",
					survey_date != null && survey_date.trim().length() != 0 ? survey_date : regdate);
			iEcTracking.putExtra("age", age);
			iEcTracking.putExtra("rchSrNo", rchSrNo);
			iEcTracking.putExtra("asha_id", asha_id);
			iEcTracking.putExtra("state_code", state_code);
			iEcTracking.putExtra("district_code", district_code);
			iEcTracking.putExtra("healthblock_code", healthblock_code);
			iEcTracking.putExtra("healthfacility_code", healthfacility_code);
			iEcTracking.putExtra("healthsubfacility_code", healthsubfacility_code);
			iEcTracking.putExtra("village_code", village_code);
			iEcTracking.putExtra("taluka_code", taluka_code);
			iEcTracking.putExtra("anm_id", anm_id);
			iEcTracking.putExtra("case_no", case_no);
			iEcTracking.putExtra("language", language);
			iEcTracking.putExtra("subcenter", subcenter1);
			// Optional fields such as address and adhar are forwarded exactly as read. A NULL
			// column arrives as a null extra.
			iEcTracking.putExtra("HealthFacility_Type", HealthFacility_Type);
			iEcTracking.putExtra("financial_year", financial_year);
			iEcTracking.putExtra("address", address);
			iEcTracking.putExtra("hage", hage);
			iEcTracking.putExtra("adhar", adhar);
			iEcTracking.putExtra("hadhar", hadhar);
			iEcTracking.putExtra("religion", religion);
			iEcTracking.putExtra("caste", caste);
			iEcTracking.putExtra("bpl", bpl);
			iEcTracking.putExtra("whose_mobile", whosemobile);
			iEcTracking.putExtra("subcenter", subcenter1);
			iEcTracking.putExtra("healthfacility_code", healthfacility_code);
			iEcTracking.putExtra("healthsubfacility_code", healthsubfacility_code);
			iEcTracking.putExtra("village_code", village_code);
			// Both the survey date above and the raw registration date are sent, so the form gets
			// reg_date even when survey_date was filled from it.
			iEcTracking.putExtra("reg_date", regdate);
			setLocale(language);
			startActivity(iEcTracking);
			break;
		}
			
		case R.id.searchedChildRegistrationList: {
			cursor = (Cursor) parent.getItemAtPosition(position);
			Intent intentchild = new Intent(getApplicationContext(), Child_reg.class);
			long id = cursor.getLong(cursor.getColumnIndex("_id"));
			String ec_no = cursor.getString(cursor.getColumnIndex("ec_no"));
			String ashaid = cursor.getString(cursor.getColumnIndex("asha_id"));
			String name1 = cursor.getString(cursor.getColumnIndex("name"));
			String rowid1 = cursor.getString(cursor.getColumnIndex("_id"));
			String husband = cursor.getString(cursor.getColumnIndex("hname"));
			String mobile1 = cursor.getString(cursor.getColumnIndex("mobile"));
			String cname = cursor.getString(cursor.getColumnIndex("cname"));
			String crch_id = cursor.getString(cursor.getColumnIndex("crch_id"));
			String rch_id_mother = cursor.getString(cursor.getColumnIndex("mcts_id"));
			String dob1 = cursor.getString(cursor.getColumnIndex("dob"));
			String weight = cursor.getString(cursor.getColumnIndex("cweight"));
			String sex = cursor.getString(cursor.getColumnIndex("csex"));
			String whosemobile = cursor.getString(cursor.getColumnIndex("whose_mobile"));
			String childNoStr = cursor.getString(cursor.getColumnIndex("case_no"));
			// infant_no is sent as an int, while the same key from the child tracking list is a
			// String.
			int infan_no = cursor.getInt(cursor.getColumnIndex("infant_no"));

				intentchild.putExtra("asha_id", ashaid);
				// _id is sent as the String read from the row, not as the long read above.
				intentchild.putExtra("_id", rowid1);
				intentchild.putExtra("infant_no", infan_no);
				intentchild.putExtra("name", name1);
				intentchild.putExtra("hname", husband);
				intentchild.putExtra("dob", dob1);
				intentchild.putExtra("mobile", mobile1);
				intentchild.putExtra("ec", ec_no);
				intentchild.putExtra("language", language);
				intentchild.putExtra("subcenter", subcenter1);
				intentchild.putExtra("cname", cname);
				intentchild.putExtra("crch_id", crch_id);
				intentchild.putExtra("rch_id_mother", rch_id_mother);
				intentchild.putExtra("asha_id", ashaid);
				// The village, block and district codes go under two keys each
				// ("village"/"village_code", "block"/"healthblock_code", "distt"/"district_code"),
				// so Child_reg can read either name. Keep both pairs in step.
				intentchild.putExtra("village", village_code);
				// chc is always sent empty from here.
				intentchild.putExtra("chc", "");

				intentchild.putExtra("subcenter", subcenter1);
				intentchild.putExtra("block", healthblock_code);
				intentchild.putExtra("distt", district_code);
				intentchild.putExtra("anm_id", anm_id);
				intentchild.putExtra("language", language);
				intentchild.putExtra("state_code", state_code);
				intentchild.putExtra("district_code", district_code);
				intentchild.putExtra("healthblock_code", healthblock_code);
				intentchild.putExtra("healthfacility_code", healthfacility_code);
				intentchild.putExtra("healthsubfacility_code", healthsubfacility_code);
				intentchild.putExtra("village_code", village_code);
				intentchild.putExtra("taluka_code", taluka_code);
				intentchild.putExtra("HealthFacility_Type", HealthFacility_Type);
				intentchild.putExtra("cweight", weight);
				intentchild.putExtra("csex", sex);
				intentchild.putExtra("whose_mobile", whosemobile);
				intentchild.putExtra("case_no", childNoStr);
				setLocale(language);
				startActivity(intentchild);
			break;
		}
		
		case R.id.searchedInfantRegistrationList: {
		cursor = (Cursor) parent.getItemAtPosition(position);

			Intent infant_virst = new Intent(getApplicationContext(), InfantVisit.class);

			long _idz = cursor.getLong(cursor.getColumnIndex("_id"));
			// Both the "row_id" column, as a String, and "_id", as a long, are sent. They are
			// separate values and must not be swapped.
			String _idzzz = cursor.getString(cursor.getColumnIndex("row_id"));
			long ec_z = cursor.getLong(cursor.getColumnIndex("ec_no"));
			String ashaidz = cursor.getString(cursor.getColumnIndex("asha_id"));
			Integer infant_noz = cursor.getInt(cursor.getColumnIndex("infant_no"));

			infant_virst.putExtra("row_id",_idzzz);
			infant_virst.putExtra("asha_id", ashaidz);
			infant_virst.putExtra("_id",_idz );
			infant_virst.putExtra("infant_no",infant_noz);
			
			infant_virst.putExtra("subcenter", subcenter1);
			
			infant_virst.putExtra("language", language);
			infant_virst.putExtra("healthfacility_code", healthfacility_code);
			infant_virst.putExtra("healthsubfacility_code", healthsubfacility_code);
			infant_virst.putExtra("village_code", village_code);
			startActivity(infant_virst);
			break;
		}
			
			
		case R.id.searchedChildTrackingList: {
			cursor = (Cursor) parent.getItemAtPosition(position);

			int istate = cursor.getInt(cursor.getColumnIndex("istate"));

				Intent child_virst = new Intent(getApplicationContext(), Imnci_visit.class);

				String _id = cursor.getString(cursor.getColumnIndex("_id"));
				// The stored visit date is sent under the key "last_visit_date".
				String Imnci_date = cursor.getString(cursor.getColumnIndex("Imnci_date"));
				long ec_no = cursor.getLong(cursor.getColumnIndex("ec_no"));
				String asha_id = cursor.getString(cursor.getColumnIndex("asha_id"));
				// infant_no is sent as a String here but as an int from the PNC and registration
				// lists. Imnci_visit must read it as a String.
				String infant_no = cursor.getString(cursor.getColumnIndex("infant_no"));
				String rchSrNo = cursor.getString(cursor.getColumnIndex("rchSrNo"));
				String child_mcts = cursor.getString(cursor.getColumnIndex("child_mcts"));
				child_virst.putExtra("asha_id", asha_id);
				child_virst.putExtra("_id",_id );
				child_virst.putExtra("last_visit_date", Imnci_date);

				child_virst.putExtra("infant_no", infant_no);
				child_virst.putExtra("language", language);
				child_virst.putExtra("subcenter", subcenter1);
				child_virst.putExtra("healthfacility_code", healthfacility_code);
				child_virst.putExtra("healthsubfacility_code", healthsubfacility_code);
				child_virst.putExtra("village_code", village_code);
				child_virst.putExtra("child_mcts", child_mcts);
				setLocale(language);
				startActivity(child_virst);

			break;
		}
		}
	}
}
