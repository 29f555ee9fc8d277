package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadNewBeneficiary extends SuperActivity {

	private DBAdapter mydb;
	private String searchText = "";
	private String messageError;

	TextView textView_name, textView_husband_name_label, textView_husband_name, textView_rch_id, textView_district,
			textView_block, textView_sub_center, textView_village, textView_district_label,
			textView_block_label, textView_sub_center_label, textView_village_label;

	LinearLayout linearLayout_bottom, linearLayout_not_in_katch_up_label;
	String subCenter_name;
	String village_name;
	String healthBlock_name;
	String state_code, district_code, district_name, healthblock_code, taluka_code,
			healthfacility_code, healthsubfacility_code;
	String webserviceId, webservicePwd;

	Button updateBeneficiary;

	/**
	 * Digit-only values, with an optional leading minus, go in bare so they compare as numbers,
	 * e.g. "123" gives 123. Anything else is quoted and escaped, e.g. "O'Neil" gives 'O''Neil'.
	 * Null is escaped as an empty value.
	 */
	private static String sqlValue(String value) {
		if (value != null && value.matches("-?\\d+")) {
			return value;
		}
		return DatabaseUtils.sqlEscapeString(value == null ? "" : value);
	}

	/**
	 * Fetches one beneficiary's registration from the web service by the typed number, then fills
	 * the result panel. Any failure or empty answer sets messageError, which onPostExecute acts
	 * on.
	 */
	class SearchBeneficiaryAllData extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;
		String resultString = "";
		boolean isMother = false;

		public SearchBeneficiaryAllData(boolean isMother) {

			this.isMother = isMother;

			// The dialog is shown in the constructor, so this task must be created on the UI
			// thread. onPreExecute then swaps in the custom layout.
			progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");

		}

		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.progress_dialog);
			TextView pro_textview1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			pro_textview1.setText(R.string.loading);

			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void[] params) {

			SoapObject request;

			try {

				request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", healthfacility_code);
				request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
				request.addProperty("Village_Code", "0");
				if (isMother) {
					request.addProperty("Mode", "1");
				} else {
					request.addProperty("Mode", "9");
				}
				request.addProperty("Financial_Year", "0");
				// Trimmed so stray spaces typed around the number are not sent.
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				// Create envelope
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Serializes the parameters the way a .NET service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				PrintLogClass.printLogI("Sending Request to NIC", request.toString());

				// Create HTTP call object
				HttpTransportSE transportSE = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				// Required because ksoap2 fills responseDump only when debug is on, and the raw
				// XML read below comes from it.
				transportSE.debug = true;
				transportSE.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultString = transportSE.responseDump;
				PrintLogClass.printLogD("result ec reg = ", resultString);

				XMLParser parser_ = new XMLParser();
				String xml_received = resultString;

				Document doc1 = parser_.getDomElement(xml_received);
				NodeList di = doc1.getElementsByTagName("Records");

				// A reply with no Records element counts as a failure, the same as an exception.
				if (di.getLength() > 0) {

					// Each record posts its own update to the same views. When the reply has
					// several records, the last one is what remains on screen.
					for (int i = 0; i < di.getLength(); i++) {
						Element el = (Element) di.item(i);

						// Final copy captured by the Runnable below.
						final Element e = el;

						// Fill the result views on the UI thread
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								linearLayout_bottom.setVisibility(View.VISIBLE);
								linearLayout_not_in_katch_up_label.setVisibility(View.GONE);
								updateBeneficiary.setVisibility(View.VISIBLE);

								if (isMother) {

									textView_name.setText(parser_.getValue(e, "Name_wife"));
									textView_husband_name.setText(parser_.getValue(e, "Name_husband"));
									textView_rch_id.setText(parser_.getValue(e, "Registration_no"));
									// The names from the current selection are shown first. Each
									// lookup below then replaces them with the name found for the
									// record's own code. When no row matches, the label changes to
									// say a code is shown and the raw code is displayed.
									textView_district.setText(district_name);
									textView_block.setText(healthBlock_name);
									textView_sub_center.setText(subCenter_name);
									textView_village.setText(village_name);
									// These locals shadow the fields of the same names that were
									// sent in the request.
									String district_code = "", block_code = "", subcenter_code = "", village_code = "";
									district_code = parser_.getValue(e, "District_Code");
									block_code = parser_.getValue(e, "HealthBlock_Code");
									subcenter_code = parser_.getValue(e, "HealthSubFacility_Code");
									village_code = parser_.getValue(e, "Village_Code");

									Cursor distCursor = mydb.rawQuery("select Dist_Name from asha_dets_nic where District_Code="
											+ sqlValue(district_code));
									if (distCursor != null && distCursor.moveToFirst()) {
										textView_district.setText(distCursor.getString(0));
									} else {
										textView_district_label.setText("District Code");
										textView_district.setText("" + district_code);
									}
									// The cursor is closed whether or not a row was found.
									if (distCursor != null) {
										distCursor.close();
									}

									Cursor blockCursor = mydb
											.rawQuery("select Block_Name from asha_dets_nic where HealthBlock_Code="
													+ sqlValue(block_code));
									if (blockCursor != null && blockCursor.moveToFirst()) {
										textView_block.setText(blockCursor.getString(0));
									} else {
										textView_block_label.setText("Block Code");
										textView_block.setText("" + block_code);
									}
									if (blockCursor != null) {
										blockCursor.close();
									}

									Cursor subCenterCursor = mydb
											.rawQuery("select sub_center_name from village_dets where sub_center_code="
													+ sqlValue(subcenter_code));
									if (subCenterCursor != null && subCenterCursor.moveToFirst()) {
										textView_sub_center.setText(subCenterCursor.getString(0));
									} else {
										textView_sub_center_label.setText("SubCenter Code");
										textView_sub_center.setText("" + subcenter_code);
									}
									if (subCenterCursor != null) {
										subCenterCursor.close();
									}

									Cursor villageCursor = mydb
											.rawQuery("select village_name from village_dets where sub_center_code="
													+ sqlValue(village_code));
									if (villageCursor != null && villageCursor.moveToFirst()) {
										textView_village.setText(villageCursor.getString(0));
									} else {
										textView_village_label.setText("Village Code");
										textView_village.setText("" + village_code);
									}
									if (villageCursor != null) {
										villageCursor.close();
									}
								} else {
									// For a child the second line shows the parents, so its label
									// is switched to the mother-name text.
									textView_husband_name_label.setText(getString(R.string.mname));
									textView_name.setText(parser_.getValue(e, "Name_Child"));
									textView_husband_name.setText(
											parser_.getValue(e, "Name_Mother") + " w/o " + parser_.getValue(e, "Name_Father"));
									textView_rch_id.setText(parser_.getValue(e, "Registration_no"));
									textView_district.setText(district_name);
									textView_block.setText(healthBlock_name);
									textView_sub_center.setText(subCenter_name);
									textView_village.setText(village_name);
									
									String district_code = "", block_code = "", subcenter_code = "", village_code = "";
									district_code = parser_.getValue(e, "District_Code");
									block_code = parser_.getValue(e, "HealthBlock_Code");
									subcenter_code = parser_.getValue(e, "HealthSubFacility_Code");
									village_code = parser_.getValue(e, "Village_Code");

									Cursor distCursor = mydb.rawQuery("select Dist_Name from asha_dets_nic where District_Code="
											+ sqlValue(district_code));
									if (distCursor != null && distCursor.moveToFirst()) {
										textView_district.setText(distCursor.getString(0));
									} else {
										textView_district_label.setText("District Code");
										textView_district.setText("" + district_code);
									}
									if (distCursor != null) {
										distCursor.close();
									}

									Cursor blockCursor = mydb
											.rawQuery("select Block_Name from asha_dets_nic where HealthBlock_Code="
													+ sqlValue(block_code));
									if (blockCursor != null && blockCursor.moveToFirst()) {
										textView_block.setText(blockCursor.getString(0));
									} else {
										textView_block_label.setText("Block Code");
										textView_block.setText("" + block_code);
									}
									if (blockCursor != null) {
										blockCursor.close();
									}

									Cursor subCenterCursor = mydb
											.rawQuery("select sub_center_name from village_dets where sub_center_code="
													+ sqlValue(subcenter_code));
									if (subCenterCursor != null && subCenterCursor.moveToFirst()) {
										textView_sub_center.setText(subCenterCursor.getString(0));
									} else {
										textView_sub_center_label.setText("SubCenter Code");
										textView_sub_center.setText("" + subcenter_code);
									}
									if (subCenterCursor != null) {
										subCenterCursor.close();
									}

									Cursor villageCursor = mydb
											.rawQuery("select village_name from village_dets where sub_center_code="
													+ sqlValue(village_code));
									if (villageCursor != null && villageCursor.moveToFirst()) {
										textView_village.setText(villageCursor.getString(0));
									} else {
										textView_village_label.setText("Village Code");
										textView_village.setText("" + village_code);
									}
									if (villageCursor != null) {
										villageCursor.close();
									}
								}

							}
						});
					}

				} else {
					messageError = "Exception";
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageError = "Exception";
			}
			// Results reach the screen only through the posted Runnables and messageError. The
			// return value carries nothing.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Only a dialog that is still showing is dismissed.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

			// On failure, retry the search using the state code
			if (messageError != null) {
				// Cleared before retrying, so a stale error does not trigger the fallback on the
				// next run.
				messageError = null;
				searchOnlineWithStateCode(isMother);
			}

		}

	}

}
