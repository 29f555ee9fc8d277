package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * SimpleCursorAdapter that also runs chained sync tasks. The tasks cast context to Activity, so
 * context must be one.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {

	private int layout;	String state_code;

			DBAdapter mydb;
		private Context context;



    TextView textView_service_count ;

	String _id;
	Cursor c;
	String ec_id;
	String messageInfantPnc;
	String resultStringChildPnc;
	String webserviceId;
	String webservicePwd;
	String rchID = "";
	int case_no1 = 1;

	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();
	ArrayList<String> childRCHIDList = new ArrayList<String>();

	// Fetches the child PNC records from the server, stores them locally, then starts ChildReg.
	class ChildPnc extends AsyncTask<Void, Void, Void> {
		/**
		 * Runs when the task is constructed, so the dialog is already showing before onPreExecute
		 * replaces its content view. Build the task on the UI thread.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;

		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 4");
			totalCount = mydb.getAllInfantPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(context.getResources().getString(R.string.lb_ma_lcpd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				String NAMESPACE = "https://tempuri.org/";
				String URL = context.getResources().getString(R.string.RCH_BASE_URL);
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = NAMESPACE + METHOD_NAME;
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode","12");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				// Needed so ksoap2 serializes the request the way a .NET SOAP service expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport = new HttpTransportSE(URL);
				// httpTransport.responseDump is filled only when debug is true, and the raw XML
				// below is read from it.
				httpTransport.debug = true;
				httpTransport.call(SOAP_ACTION, envelope);
				resultStringChildPnc = httpTransport.responseDump;
				PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);

				try {

					// A failure to log the exchange is only printed and does not stop processing
					// the response.
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd, request.toString(), resultStringChildPnc);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Old infant PNC rows for every child RCH ID are deleted only when a response
				// arrived. If a delete throws, parsing still goes ahead.
				if (resultStringChildPnc != null) {
					try {
						for (int i = 0; i < childRCHIDList.size(); i++) {
							mydb.deletePncInfantByCrchId(childRCHIDList.get(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					XMLParser parser = new XMLParser();
					String xml = resultStringChildPnc;
					Document doc = parser.getDomElement(xml);
					NodeList nl = doc.getElementsByTagName("Records");
					for (int i = 0; i < nl.getLength(); i++)

					{
						Element e = (Element) nl.item(i);
						// Each record has its own try, so a malformed record is skipped and the
						// remaining records are still stored.
						try {
							String child_rchID = parser.getValue(e, "Registration_no");
							String case_no = parser.getValue(e, "Case_no");
							Cursor cursor = mydb.getBeneficiaryIdANC(child_rchID,case_no);
							// Shares field c with MaternalDeathcases. This is fine here because
							// that task starts ChildPnc only after its own cursor is closed.
							c = cursor;
							// Stays "0" when no ANC row matches this registration and case number.
							String infantNo="0";
							if (c.moveToFirst()) {
								case_no1 = cursor.getInt(cursor.getColumnIndex("case_no"));
							     _id = cursor.getString(cursor.getColumnIndex("_id"));
								String ecId = cursor.getString(cursor.getColumnIndex("ec_no"));
								ec_id = ecId;
								infantNo   = cursor.getString(cursor.getColumnIndex("infant_no"));


							}
							c.close();
							String pncDate = parser.getValue(e, "PNC_Date");
							// Keeps only the date part of a value like "yyyy-MM-ddTHH:mm:ss". A
							// value without "T" passes through whole.
							String[] pncDateSplit = pncDate.split("T");
							mydb.ServerChildPnc(parser.getValue(e, "SNo"),
									parser.getValue(e, "State_Code"), parser
											.getValue(e, "District_Code"),
									parser.getValue(e, "Rural_Urban"), parser
											.getValue(e, "HealthBlock_Code"),
									parser.getValue(e, "Taluka_Code"),
									parser.getValue(e, "HealthFacility_Type"),
									parser.getValue(e, "HealthFacilty_Code"),
									parser.getValue(e, "HealthSubFacility_Code"),
									parser.getValue(e, "Village_Code"),
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Financial_Yr"),
									parser.getValue(e, "Financial_Year"),
									parser.getValue(e, "InfantRegistration"),
									parser.getValue(e, "PNC_No"),
									parser.getValue(e, "PNC_Type"),
									pncDateSplit[0],
									parser.getValue(e, "Infant_Weight"),
									parser.getValue(e, "DangerSign_Infant"),
									parser.getValue(e, "DangerSign_Infant_Other"),
									parser.getValue(e, "ReferralFacility_Infant"),
									parser.getValue(e, "ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"),
									parser.getValue(e, "Place_of_death"),
									parser.getValue(e, "Infant_Death_Date"),
									parser.getValue(e, "Infant_Death_Reason"),
									parser.getValue(e, "Infant_Death_Reason_Other"),
									parser.getValue(e, "Remarks"),
									parser.getValue(e, "ANM_ID"),
									parser.getValue(e, "ASHA_ID"),
									parser.getValue(e, "Mobile_ID")
							);

							mydb.updateInsertPncInfant(parser.getValue(e,
									"ASHA_ID"), _id, parser
											.getValue(e, "Village_Code"), parser
											.getValue(e, "ANM_ID"), parser
											.getValue(e, "Registration_no"),
									parser.getValue(e, "InfantRegistration"),
									parser.getValue(e, "PNC_Type"), parser
											.getValue(e, "PNC_No"),
									pncDateSplit[0],
									parser.getValue(e, "Infant_Weight"), parser
											.getValue(e,
													"DangerSign_Infant"),
									parser.getValue(e,
											"DangerSign_Infant_Other"),
									parser.getValue(e,
											"ReferralFacility_Infant"), parser
											.getValue(e,
													"ReferralLoationOther_Infant"),
									parser.getValue(e, "Infant_Death"), parser
											.getValue(e, "Infant_Death_Date"),
									parser.getValue(e,
											"Infant_Death_Reason"), parser
											.getValue(e,
													"Infant_Death_Reason_Other"),
									parser.getValue(e, "Place_of_death"), parser
											.getValue(e, "Remarks"),infantNo);

						} catch (Exception e1) {
							e1.printStackTrace();
						}

					}

				}

			} catch (Exception e) {
				// Set only when the request or the parse fails as a whole. onPostExecute reads
				// non-null as failure.
				messageInfantPnc = "Exception";

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// If the dialog is gone or the activity is finishing or destroyed, the chain stops
			// here and ChildReg never starts.
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();			
					if (messageInfantPnc == null) {
						new ChildReg().execute();
					} else {
						showAlert(context.getResources().getString(R.string.lb_ma_more1));
						// Reset so a later run of this task can chain on to ChildReg again.
						messageInfantPnc = null;
					}

				}
			}
		}

	}

	// Updates the EC status for maternal deaths and the deleted beneficiaries, then starts ChildPnc.
	class MaternalDeathcases extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount = 100;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("8 / 9");
			progressBar.setMax(100);
			progressBar.setProgress(0);
			tv.setText(context.getResources().getString(R.string.lb_ma_lrcs));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {

			c=mydb.getMaternalDeathList();
			// Each maternal death row updates the EC status of its own mcts_id, so several deaths
			// on one EC are all applied.
			if (c.moveToFirst()) {//ec status when multiple mother get died
				do {
					String mcts_id=c.getString(c.getColumnIndex("mcts_id"));
					mydb.ECMaternalDeathStatus(mcts_id);

				} while(c.moveToNext());
				}
			    c.close();			

		    return null;
		}

        @Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();

				}
			}
		
			// These updates run on the UI thread after the dismiss check. They and the ChildPnc
			// start happen even when the activity is finishing.
			for(String id:deleted_PWBeneficiaryList){
				mydb.updateDeleteBeneficiaryState_PW(id);
			}
				for(String id:deleted_CHBeneficiaryList){
					mydb.updateDeleteBeneficiaryState_CH(id);
				}

			new ChildPnc().execute();
		}

	}

}
