package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Screen that looks up a beneficiary on the server by registration number and downloads
 * registration records into the local database.
 */
public class DownloadNewBeneficiary extends SuperActivity {

	String webserviceId;
	String webservicePwd;
	private DBAdapter mydb;
	private String searchText = "";
	private String messageError;
	String messageEC;
	String state_code;
	String district_code;
	String healthblock_code;
	String taluka_code;
	String healthfacility_code;
	String healthsubfacility_code;
	private String anm_id;

	String district_name;
	String healthBlock_name;
	String subCenter_name;
	String village_name;
	//Ui's
	LinearLayout linearLayout_bottom;
	LinearLayout linearLayout_not_in_katch_up_label;
	TextView textView_name, textView_husband_name, textView_rch_id,
			textView_district, textView_block, textView_sub_center,
			textView_village, textView_husband_name_label;
	TextView textView_time;
	Button updateBeneficiary;
	TextView textView_service_count;
	
	
/**
 * Downloads registration records for the configured location and merges them into the local ECs.
 * On success it then starts ECTracking.
 */
class ECReg extends AsyncTask < Void, Void, Void> { 
		
	    /**
	     * ProgressDialog.show runs when the task is constructed, before onPreExecute, so the task
	     * has to be created on the UI thread.
	     */
	    ProgressDialog progressDialog=ProgressDialog.show(DownloadNewBeneficiary.this, "", ""); 
		
	    @Override
	    protected void onPreExecute() {
			     
     progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			 
   			 TextView pro_textView1 = ( TextView ) progressDialog.findViewById( R.id.pro_textView1 );
			 tv_villageName = ( TextView ) progressDialog.findViewById( R.id.pro_textView2 );
			 progressBar = ( ProgressBar ) progressDialog.findViewById( R.id.progressBar1 );
			 textView_time=(TextView) progressDialog.findViewById(R.id.textView_time);
			 textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
			 textView_service_count.setText("1 / 12");
			 
			 totalCount = mydb.getAllECRegCount(); 
			 progressBar.setMax(totalCount);
			 progressBar.setProgress( 0 );
			 pro_textView1.setText(getResources().getString(R.string.lb_ma_lecd));
			 progressDialog.show();
			 
		}
	    ProgressBar progressBar;
	    TextView tv_villageName;
	    int villageCount=0, villageCountTemp=0,totalCount=0;
	@Override
	protected Void doInBackground(final Void ... args) {
	
 String resultString;
		 
		try {

			SoapObject request = new SoapObject(
					"https://tempuri.org/",
					"GetServerRegistrationDetails_Test");
			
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
			request.addProperty("Mode", "1");
			request.addProperty("Financial_Year", "0");
			request.addProperty("Registration_no", searchText.trim());
			request.addProperty("SourceID", "1");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					getApplicationContext().getResources().getString(
							R.string.RCH_BASE_URL));
			// ksoap2 fills responseDump only when debug is true, and the parsing below reads the
			// raw XML from responseDump, so turning debug off would leave nothing to parse.
			androidHttpTransport.debug = true;
			androidHttpTransport
					.call("https://tempuri.org/GetServerRegistrationDetails_Test",
							envelope);
			resultString = androidHttpTransport.responseDump;
			
			PrintLogClass.printLogD("result ec reg = ",resultString);
			
			
			XMLParser parser = new XMLParser();

			Document doc = parser.getDomElement(resultString); // getting DOM
																// element

			NodeList nodeList = doc.getElementsByTagName("Records");

try { 
	
	// All records go into one transaction. successFullTransaction is reached only if the loop
	// finishes. Errors thrown outside the inner try skip it, such as a missing Date_regis or
	// Birth_Date breaking split. endTransaction in finally then closes the transaction without
	// that mark.
	mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
	            for (int i = 0; i < nodeList.getLength(); i++) {
	            	
					Element e = (Element) nodeList.item(i);

					// Husband age falls back to "0" when the server sends no value or an empty
					// one.
					String husband_age ="0";
					if(parser.getValue(e, "Hus_current_age")!=null && !parser.getValue(e, "Hus_current_age") .equalsIgnoreCase("")){
						husband_age =parser.getValue(e, "Hus_current_age");
					}
					// Keeps only the part before "T", so "yyyy-MM-ddTHH:mm:ss" becomes
					// "yyyy-MM-dd". This is used for both the registration and birth dates below.
					String[] date = parser.getValue(e, "Date_regis").split("T");
					String[] date_birth_child = parser.getValue(e, "Birth_Date").split("T");

					String ReRegDone = parser.getValue(e, "ReRegDone");
					// Errors inside this try are caught for each record, so one bad record (for
					// example a non-numeric Case_no) is skipped and the rest of the batch still
					// goes in.
					try{
						String cn="";
					cn=		mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
					// a case number of "0" means the registration is not stored locally yet
					if(cn.equalsIgnoreCase("0")){
						
						// The mobile id is the app version, then state_code, then anm_id, then the
						// local EC count plus one. If getTotalECCount returns "41", it ends in
						// "42". A non-numeric count throws and skips only this record.
						mydb.ServerECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"), parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"), husband_age, parser.getValue(e, "Hus_marry_age"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born"), parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live"), parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"), parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"), (ReRegDone.equalsIgnoreCase("0"))? "S" : (parser.getValue(e, "Pregnant") ), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"), date[0],AllConstants.getAppVersionForMobileId(DownloadNewBeneficiary.this)+state_code+anm_id+String.valueOf(Integer.parseInt(mydb.getTotalECCount())+1) , parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), date_birth_child[0]);
							}
					else{
						 // An existing row is updated only when the server Case_no is equal to or
						 // higher than the local one. A lower server case number leaves the local
						 // row as it is.
						 if(Integer.parseInt(parser.getValue(e, "Case_no").trim())>=Integer.parseInt(cn.trim())){
						mydb.updateCaseNoEcs(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"), (ReRegDone.equalsIgnoreCase("0"))? "S" : (parser.getValue(e, "Pregnant") ), date[0],parser.getValue(e, "Delete_Mother"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "Wife_current_age"), date_birth_child[0]);
						} 
			
						} 
					}
					catch (Exception e1) {
						e1.printStackTrace();
					}
					
				} 
	mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
} catch (Exception e) {
	e.printStackTrace();
}
finally{
	mydb.endTransaction(mydb.getSQLiteDataBaseObject());
}
} catch (Exception e) {
	e.printStackTrace();
	// messageEC is set only when the request or parsing fails. Per-record and transaction errors
	// are caught earlier and leave it null.
	messageEC = "Exception";
}

		
		return null;
	}

	

	@Override
	protected void onPostExecute(Void result) {
		// Results are handled only while the dialog is still showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			if(messageEC != null){
				// A count of zero is shown as 1 in the message.
				int ec_count = (mydb.getTotalVillageBasedECCount("") == 0) ? 1 : mydb.getTotalVillageBasedECCount("");
				int pw_count = (mydb.getTotalVillageBasedPwCount("") == 0) ? 1 : mydb.getTotalVillageBasedPwCount("");
				int child_count = (mydb.getTotalVillageBasedChildCount("") == 0) ? 1 : mydb.getTotalVillageBasedChildCount("");

				showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more3)+ec_count+"\n"
						+getResources().getString(R.string.lb_ma_more4)+pw_count+"\n"+getResources().getString(R.string.lb_ma_more5)+child_count);
				// Cleared so that the next run does not treat this failure as its own.
				messageEC = null;
			}		
			else{
				// Only on success are the local counts marked and the ECTracking download started.
				mydb.ec_regCountStatusUpdateAll();
				new ECTracking().execute();
			}
		}
	}
}	

	class SearchBeneficiaryStateCode extends AsyncTask<Void, Void, Void> {

		/**
		 * As in ECReg, the dialog is shown at construction, so create this task on the UI thread.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		String resultString = "";
		boolean isMother;

		public SearchBeneficiaryStateCode(boolean isMother) {
			this.isMother = isMother;
		}

		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.progress_dialog);
			TextView pro_textView1 = (TextView) progressDialog
					.findViewById(R.id.pro_textView1);
			pro_textView1.setText(R.string.loading);
			progressDialog.show();

		}

		@Override
		protected Void doInBackground(final Void... args) {

			try {

				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"GetServerRegistrationDetails_Test");// Create
																				// web
																				// service
																				// method
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				
				// Every location code except the state is "0", so the search is by registration
				// number across the whole state.
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// Mode "1" searches mother records and "9" searches child records. The child
				// branch below reads the child and parent name fields.
				if(this.isMother){
					request.addProperty("Mode", "1");
				}else{
					request.addProperty("Mode", "9");
				}
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", searchText.trim());
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(
								R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope);
			
				resultString = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ec reg = ",resultString);
				
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(resultString); // getting DOM element

				NodeList nodeList = doc.getElementsByTagName("Records");
				
				// An empty result hides the bottom panel, so details from an earlier search are
				// not left visible.
				if(nodeList.getLength()>0){
					
					for (int i = 0; i < nodeList.getLength(); i++) {
						Element e = (Element) nodeList.item(i);
						// One runnable is posted for each record, and each writes to the same
						// views, so the last record is the one left on screen. e and parser are
						// captured by the runnable, so they must not be reassigned.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								linearLayout_bottom
										.setVisibility(View.VISIBLE);
								linearLayout_not_in_katch_up_label
										.setVisibility(View.VISIBLE);
								updateBeneficiary.setVisibility(View.GONE);
								if(isMother){
									

									textView_name
											.setText(parser.getValue(e, "Name_wife"));
									textView_husband_name.setText(parser.getValue(
											e, "Name_husband"));
									textView_rch_id.setText(parser.getValue(
											e, "Registration_no"));
									textView_district.setText(district_name);
									textView_block
											.setText(healthBlock_name);
									textView_sub_center
											.setText(subCenter_name);
									textView_village
											.setText(village_name);
								}else{
									
									textView_husband_name_label.setText(getString(R.string.mname));
									
									textView_name	.setText(parser.getValue(e, "Name_Child"));
									textView_husband_name.setText(parser.getValue(
											e, "Name_Mother")+" w/o "+parser.getValue(e, "Name_Father"));
									textView_rch_id.setText(parser.getValue(
											e, "Registration_no"));
									textView_district.setText(district_name);
									textView_block
											.setText(healthBlock_name);
									textView_sub_center
											.setText(subCenter_name);
									textView_village
											.setText(village_name);
								}
							
							}
						});
					}
					
				}else{
					
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							
							linearLayout_bottom
									.setVisibility(View.GONE);
							
						}
					});

					
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				messageError = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// The alert appears only when no exception was recorded in doInBackground.
			if (messageError == null) {
				showAlert(getString(R.string.lb_aspw_nbe));
			}
		}
	}

}
