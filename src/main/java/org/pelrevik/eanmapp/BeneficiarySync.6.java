package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.NodeList;

// PNC and Infant background sync tasks: they download registration records from the server
// and store them locally.
public class BeneficiarySync extends ParentActivity {
	TextView textView_service_count;
	int case_no1 = 1;
	String anm_id, state_code, district_code, healthblock_code,taluka_code, rchIdString, webserviceId, webservicePwd, ec_id, _id;
	
	String messagePnc = null;
	String messageInfant = null;
	
	private DBAdapter mydb;
	private Cursor c;
	
	class PNC extends AsyncTask<Void, Void, Void>  {
		/**
		 * show() runs when the task object is constructed, so PNC must be created on the UI
		 * thread. The dialog is already visible before onPreExecute swaps in the custom layout.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0;
		int totalCount = 0;
		
		@Override
		protected void onPreExecute ()
		{
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_processing = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("6 / 12");
			
			// The bar's maximum comes from the local PNC count, not from the number of records the
			// server returns.
			totalCount = mydb.getAllPncCount();
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_processing.setText(getResources().getString(R.string.lb_ma_lpd));
			progressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try
			{
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				String NAMESPACE = "https://tempuri.org/";
								
				SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				request.addProperty("Mode", "8");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// Sets ksoap2's .NET-style encoding for this SOAP 1.1 request.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
	
				HttpTransportSE ht = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				// ksoap2 fills responseDump only when debug is on. Without it, result would be
				// null and parsing would fail.
				ht.debug = true;
		
				ht.call(SOAP_ACTION, envelope); //Web Call
				String result = ht.responseDump;
				PrintLogClass.printLogD("result pnc = ", result);
				
				XMLParser parser = new XMLParser();
				org.w3c.dom.Document doc = parser.getDomElement(result);
				// Each Records element is one row from the server.
				NodeList nl = doc.getElementsByTagName("Records");
				for (int i = 0; i < nl.getLength(); i++) {
					org.w3c.dom.Element e = (org.w3c.dom.Element) nl.item(i);
					
					PrintLogClass.printLogE("getValue(e, \"SNo\")", parser.getValue(e, "SNo"));
					
					// An empty PNC_No counts as 0. A non-numeric value throws outside the
					// per-record try, so it ends the whole loop and is reported through
					// messagePnc.
					Integer pnc_number = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));
					String pnc_check = "pnc1_date";
					// The visit number wraps every five: 1→pnc1_date, 5 and 10→pnc5_date,
					// 6→pnc1_date. A negative number matches no branch and keeps the pnc1_date
					// default.
					if(pnc_number % 5 == 1)
						pnc_check = "pnc1_date";
					else if((pnc_number % 5) == 2)
						pnc_check = "pnc2_date";
					else if((pnc_number % 5) == 3)
						pnc_check = "pnc3_date";
					else if((pnc_number % 5) == 4)
						pnc_check = "pnc4_date";
					else if((pnc_number % 5) == 0)
						pnc_check = "pnc5_date";
					
					c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e,"Case_no"));
					if(c.moveToFirst())
					{
						case_no1 = c.getInt(c.getColumnIndex("case_no"));
						_id = c.getString(c.getColumnIndex("_id"));
						ec_id = c.getString(c.getColumnIndex("ec_no"));
					}
					// Failures inside this block are logged and the loop moves on to the next
					// record, so one bad record does not stop the sync.
					try {
						// Keeps only the date part of a "yyyy-MM-ddTHH:mm:ss" value. An empty
						// string still yields one element, so index 0 is always present.
						String[] pnc_date = parser.getValue(e, "PNC_Date").split("T");
						String[] mother_death_date = parser.getValue(e, "Mother_Death_Date").split("T");
					
						if(_id != null) {
								// Checking for an existing visit of the same PNC_Type first stops
								// repeated syncs from adding duplicate visits.
								if(!mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type")))
									mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "", parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"), mother_death_date[0], parser.getValue(e, "Mother_Death_Reason"), parser.getValue(e, "Mother_Death_Reason_Other"), parser.getValue(e, "Place_of_death"), "");
						}
						int count = 0;
						// The number of PNC rows now stored for this beneficiary is passed to
						// ServerPNC as a string.
						Cursor cc = mydb.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='"+_id+"'");
						if(cc!=null&&cc.getCount()>0&&cc.moveToFirst()){
						count =cc.getInt(0);
							
						}
						if(cc!=null)
						cc.close();
						
						 mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser
									.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), String.valueOf(count), pnc_check, parser.getValue(e, "PNC_Type"), pnc_date[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other"), parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC"), parser.getValue(e, "OtherPPC_Method"),parser.getValue(e, "Mother_Death"),parser.getValue(e, "Place_of_death"), mother_death_date[0],parser.getValue(e, "Mother_Death_Reason"),parser.getValue(e, "Mother_Death_Reason_Other"), "", "", "", "", "", parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"));
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// Progress updates must run on the UI thread. The guard skips them once the
					// activity is finishing or destroyed.
					runOnUiThread(new Runnable() {
						public void run() {
							if (progressBar != null && !BeneficiarySync.this.isDestroyed() && !isFinishing()) {
								progressBar.setProgress(villageCount);
							}
						}
					});
				}
			}
			catch (Exception ex)
			{
				// Any failure in the call or the parse lands here. It sets messagePnc, so
				// onPostExecute alerts instead of continuing the chain.
				ex.printStackTrace();
				messagePnc = "Exception";
			}	
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// If the dialog was already closed or the activity is gone, neither the next task nor
			// the alert runs, and the chain stops here.
			if(progressDialog!=null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
				progressDialog.dismiss();
				// A successful PNC download continues the chain with ChildPnc.
				if(messagePnc == null)
					new ChildPnc().execute();
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					// The flag is cleared after alerting so the next run starts without a stale
					// error.
					messagePnc = null;
				}
			}
		}
	}
	
	/**
	 * Downloads infant records. On success, onPostExecute starts PNC.
	 */
	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0;
		int totalCount = 0;
		
		@Override
		protected void onPreExecute ()
		{
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_processing = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			
			progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("7 / 12");
			
			totalCount = mydb.getAllInfantCount();
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_processing.setText(getResources().getString(R.string.lb_ma_lid));
			progressDialog.show();
		}
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try
			{
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				String NAMESPACE = "https://tempuri.org/";
								
				SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				
				request.addProperty("ANM_ID", anm_id);
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", district_code);
				request.addProperty("Rural_Urban", "R");
				request.addProperty("HealthBlock_Code", healthblock_code);
				request.addProperty("Taluka_Code", taluka_code);
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// Mode picks the record set requested. This task sends "7", while PNC sends "8"
				// with otherwise identical parameters.
				request.addProperty("Mode", "7");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchIdString);
				request.addProperty("SourceID", "1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
	
				HttpTransportSE ht = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				ht.debug = true;
		
				ht.call(SOAP_ACTION, envelope); //Web Call
				String result = ht.responseDump;
				PrintLogClass.printLogD("result infant = ", result);
				
				XMLParser parser = new XMLParser();
				org.w3c.dom.Document doc = parser.getDomElement(result);
				NodeList nl = doc.getElementsByTagName("Records");
				
				for (int i = 0; i < nl.getLength(); i++) {
					org.w3c.dom.Element e = (org.w3c.dom.Element) nl.item(i);
					
					try {
						String[] opv_date = parser.getValue(e, "OPV_Date").split("T");
						String[] bcg_date = parser.getValue(e, "BCG_Date").split("T");
						String[] hep_b_date = parser.getValue(e, "HEP_B_Date").split("T");
						String[] vit_k_date = parser.getValue(e, "Vit_K_Date").split("T");
						
						// Empty dates become null so they are stored as missing values rather than
						// as empty text.
						if(opv_date[0].equalsIgnoreCase("") || opv_date[0] == null)
							opv_date[0] = null;
						if(bcg_date[0].equalsIgnoreCase("") || bcg_date[0] == null)
							bcg_date[0] = null;
						if(hep_b_date[0].equalsIgnoreCase("") || hep_b_date[0] == null)
							hep_b_date[0] = null;
						if(vit_k_date[0].equalsIgnoreCase("") || vit_k_date[0] == null)
							vit_k_date[0] = null;
						
						c = mydb.getBeneficiaryId(parser.getValue(e, "Registration_no"));
						if(c.moveToFirst())
						{
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							ec_id = c.getString(c.getColumnIndex("ec_no"));
						}
						String mob_no="";
						// When preg_reg has no row for _id, mob_no stays "" and the key below is
						// built without it.
						Cursor cmob=	 mydb.rawQuery("SELECT mobile from preg_reg where _id="+_id);
										if (cmob != null && cmob.moveToFirst()) {
									       
									        
									        mob_no =	 cmob.getString(0);
									        
									    }
										cmob.close();
						
						 // The next-to-last argument joins _id, the mobile number and Infant_No
						 // with no separator. For example, "12" + "" + "1" gives "121".
						 mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser
									.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hep_b_date[0], vit_k_date[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID"),_id+mob_no+parser.getValue(e, "Infant_No"), parser.getValue(e, "Case_no"));

						 // Deleting by Registration_no before inserting replaces the stored infant
						 // details instead of adding to them. The order of these two calls
						 // matters.
						 mydb.deleteInfantDetails(parser.getValue(e, "Registration_no"));
								mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id"), parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done"), parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth"), "", parser.getValue(e, "Weight"),parser.getValue(e, "Breast_Feeding"), opv_date[0], bcg_date[0], hep_b_date[0], vit_k_date[0], parser.getValue(e, "Infant_Name"),parser.getValue(e,"Infant_No"));
								
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					runOnUiThread(new Runnable() {
						public void run() {
							if (progressBar != null && !BeneficiarySync.this.isDestroyed() && !isFinishing()) {
								progressBar.setProgress(villageCount);
							}
						}
					});
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				messageInfant = "Exception";
			}	
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(progressDialog!=null && progressDialog.isShowing() && !isDestroyed() && !isFinishing()) {
				progressDialog.dismiss();
				// A successful infant download starts the PNC task next.
				if(messageInfant == null)
					new PNC().execute();
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageInfant = null;
				}
			}
		}
	}
}
