package org.pelrevik.eanmapp;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import java.util.ArrayList;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Home extends SuperActivity implements View.OnClickListener,
		AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {
	Intent i;
	private DBAdapter mydb;

	String webserviceId, webservicePwd, subId,
			state_code, healthblock_code, district_code, taluka_code;

	TextView text_val_infantPnc,
			text_val_totalEcRegistered, text_val_trackingDue,
			text_val_reRegistrationDue, text_val_childTrackingDue,
			text_val_totalChildRegistered, text_val_childRegistrationDue,
			text_val_totalPwRegistered, text_val_ancDue,
			text_val_DeliveryOutcome, text_val_motherPnc, text_val_infantDetail;

	String ecCount, ecTrackingCount, ecReRegCount, pncCount, childPncCount,
			childTrackingCount, infantCount, imnciCount, deliveryCount,
			pregCount, ancCount;

	SharedPreferences.Editor editor;

	SharedPreferences.Editor pwHiEditor;

	AdminSession ad_session;

	SessionManager session;

	ArrayList<String> allVillageCodeListWithZero = new ArrayList<>();
	ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
	ArrayList<Integer> allVillageHealthFacilityCode = new ArrayList<>();

	class PregregSatus extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is shown as soon as the task is constructed, on the thread that creates it.
		 */
		ProgressDialog d1 = ProgressDialog.show(Home.this, "", "");

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (d1 != null) {
				// Dismissing a dialog whose activity is finishing or destroyed throws, so it is
				// dismissed only while both are alive.
				if (d1.isShowing() && !Home.this.isFinishing()
						&& !Home.this.isDestroyed()) {
					d1.dismiss();
				}

			}

			new AlertDialog.Builder(Home.this)
					.setTitle(getResources().getString(R.string.app_name))
					.setMessage(getString(R.string.logOut_login))
					.setCancelable(false)
					.setPositiveButton(
							getResources().getString(R.string.lb_mnact_logout),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Clears both sessions, the database and MyPrefs before
									// returning to MainActivity and ending the process.
									ad_session.logoutUser();
									session.logoutUser();
									mydb.delete();
									SharedPreferences settings = getSharedPreferences(
											"MyPrefs", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = settings.edit();
									editor.clear();
									editor.commit();
									Intent i = new Intent(Home.this,
											MainActivity.class);
									i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(i);
									finish();
									System.exit(0);

								}
							}).show();

		}
	}

	@RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
	class PregRegHI extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// onPreExecute runs on the UI thread before doInBackground, so the village list is
			// filled before the loop reads it.
			allVillageCodeListWithZero = getAllVillageList();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Resumes from the village the last pass stopped at; when the stored code is not in
			// the list, indexOf gives -1 and the loop starts from the first village.
			int startIndex = allVillageCodeListWithZero.indexOf(mydb.getResumeVillageCodeForPwReg( allVillageCodeListWithZero));
			startIndex = startIndex == -1 ? 0 : startIndex;
			for (int i = startIndex; i < allVillageCodeListWithZero.size(); i++) {
				try {
					String NAMESPACE = "https://tempuri.org/";
					String METHOD_NAME = "GetServerRegistrationDetails";

					SoapObject soap = new SoapObject(NAMESPACE, METHOD_NAME);
					soap.addProperty("id", webserviceId);
					soap.addProperty("pwd", webservicePwd);
					soap.addProperty("ANM_ID", subId);
					soap.addProperty("State_Code", state_code);
					soap.addProperty("District_Code", district_code);
					soap.addProperty("Rural_Urban", "R");
					soap.addProperty("HealthBlock_Code", healthblock_code);
					soap.addProperty("Taluka_Code", taluka_code);
					// All three lists are read at the same index, so the facility and subcenter
					// lists must be at least as long as the village list and in the same order.
					soap.addProperty("HealthFacility_Code", allVillageHealthFacilityCode.get(i));
					soap.addProperty("HealthSubFacility_Code", allSubCenterCodeListWithZero.get(i));
					soap.addProperty("Village_Code", allVillageCodeListWithZero.get(i));
					soap.addProperty("Mode", "3");
					soap.addProperty("Financial_Year", "0");
					soap.addProperty("SourceID", "1");

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							110);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(soap);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							getApplicationContext().getResources().getString(R.string.RCH_BASE_URL),
							180000);
					//init debug web service
					androidHttpTransport.debug = true;
					androidHttpTransport.setReadTimeout(180000);
					PrintLogClass.printLogD("Home", "Request Called");
					androidHttpTransport.call(
							"https://tempuri.org/GetServerRegistrationDetails",
							envelope);
					// ksoap2 fills responseDump only when debug is true, so the raw XML parsed
					// below depends on the flag set above.
					String myresult2 = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg = ", myresult2);
					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(myresult2); // getting DOM element
					NodeList PregRegLeyNodes = doc
							.getElementsByTagName("Records");

					try {
						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
						for (int K = 0; K < PregRegLeyNodes.getLength(); K++) {

							Element e = (Element) PregRegLeyNodes.item(K);
							String REG_NO = parser.getValue(e,
									"Registration_no");
							// Only records whose registration number matches a local EC row are
							// read; the cursor is closed on both branches.
							Cursor cEC = mydb.getEcId(REG_NO);
							if (cEC.moveToFirst()) {
								String case_no = cEC.getString(cEC
										.getColumnIndex("case_no"));
								String ec_no = cEC.getString(cEC
										.getColumnIndex("ec_no"));
								String id = cEC.getString(cEC
										.getColumnIndex("id"));

								String updated_case_no = parser.getValue(e,
										"Case_no");

								cEC.close();

							} else
								cEC.close();
						}

						// The flag is rewritten for every village, so it reflects only the most
						// recent village attempted.
						pwHiEditor.putBoolean("isPwHiUpdated", true).commit();
						mydb.successFullTransaction(mydb
								.getSQLiteDataBaseObject());

						continue;

					} catch (Exception e) {
						e.printStackTrace();
						pwHiEditor.putBoolean("isPwHiUpdated", false).commit();
						// A failure while applying records stops the sync for all remaining
						// villages.
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
					pwHiEditor.putBoolean("isPwHiUpdated", false).commit();
					// A failure in the request or parse skips only this village and goes on to the
					// next.
					continue;
				} finally {
					// This also runs on continue and break, so each village's transaction is ended
					// before the next request or before the loop exits.
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}


	private class loadCounts extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			ecCount = mydb.getTotalRegisteredEC().getCount() + "";

			ecTrackingCount = mydb.getAllEcsListAlpha().getCount()+"";

			ecReRegCount = mydb.getECRecount() + "";

			pregCount = Integer.parseInt(mydb.getPregCount())+"";

			ancCount = mydb.getAncCountNew() + "";

			deliveryCount = mydb.getDeliveryCount() + "";

			pncCount = mydb.getPncCountNew() + "";

			infantCount = mydb.getAllInfantListAlpha().getCount()+"";

			childPncCount = mydb.getChildPncCountNew() + "";

			childTrackingCount = mydb.getInfantTrackingCount() + "";

			imnciCount = mydb.getImnciCount() + "";

			return null;

		}

		@Override
		protected void onPostExecute(String str) {
			super.onPostExecute(str);

			text_val_totalEcRegistered.setText(ecCount);
			text_val_trackingDue.setText(ecTrackingCount);
			text_val_reRegistrationDue.setText(ecReRegCount);
			text_val_totalPwRegistered.setText(pregCount);
			text_val_ancDue.setText(ancCount);
			text_val_DeliveryOutcome.setText(deliveryCount);
			text_val_motherPnc.setText(pncCount);
			text_val_infantDetail.setText(infantCount);
			text_val_infantPnc.setText(childPncCount);
			// The total is the sum of the two counts, for example 12 + 3 gives "15".
			text_val_totalChildRegistered.setText( Integer.parseInt(childTrackingCount) + Integer.parseInt(imnciCount) +"");
			text_val_childRegistrationDue.setText(String.valueOf(childTrackingCount));
			text_val_childTrackingDue.setText(String.valueOf(imnciCount));

		}
	}

}
