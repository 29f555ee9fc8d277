package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

/*
 * Background tasks that download registration details from the server in sequence
 * (EC registration, then EC tracking, then pregnancy registration), each starting
 * the next one when it finishes without error.
 */
public class ECReReg_list extends SuperListActivity {
	
	private DBAdapter mydb;
	/**
	 * The message fields act as failure flags. null means the last request succeeded, "Exception"
	 * means it failed. Each onPostExecute resets its flags after alerting, so a later run starts
	 * clean.
	 */
	String messageECTracking;
	String messageMedical;
	TextView  textView_service_count;
	String messageEC;
	String messagePregReg;
	
	String state_code;
	String webserviceId, webservicePwd;
	
	String rchID = "";
	
	String resultStringEC;
	String resultStringECTacking;
	String resultStringPregReg;
	String resultStringMotherMedical;
	
	/**
	 * Step 2, shown as "2 / 9". Same request as ECReg but with Mode "2". It starts only after
	 * ECReg succeeded.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		
		@Override
		protected void onPreExecute() {

			
			dl.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView pro_tv1=(TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count=(TextView)dl.findViewById(R.id.textView_service_count);
			// Step label only. Progress stays at 0 here because the whole download is a single
			// request.
			textView_service_count.setText("2"+" / 9");
			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			pro_tv1.setText(getResources().getString(R.string.lb_ma_lectd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			
			

				try {
					final String NAMESPACE = "https://tempuri.org/";
					final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
					final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
					final String METHOD_NAME = "GetServerRegistrationDetails_Test";
				
					
					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
					
					// Only the credentials, state_code, rchID and Mode vary between the steps. The
					// other codes are always sent as "0".
					request.addProperty("id", webserviceId );
					request.addProperty("pwd", webservicePwd );
					request.addProperty("ANM_ID", "0" );
					request.addProperty("State_Code", state_code );
					
					request.addProperty("District_Code", "0" );
					request.addProperty("Rural_Urban", "0" );
					request.addProperty("HealthBlock_Code", "0" );
					request.addProperty("Taluka_Code", "0" );
					request.addProperty("HealthFacility_Code", "0" );
					request.addProperty("HealthSubFacility_Code", "0" );
					request.addProperty("Village_Code", "0" );
					request.addProperty("Mode", "2" );
					request.addProperty("Financial_Year", "0" );
					request.addProperty("Registration_no", rchID );
					request.addProperty("SourceID", "1" );
					
					
					// 110 is ksoap2's SOAP 1.1 version constant. dotNet switches the envelope to
					// the element style a .NET service expects.
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					// ksoap2 fills responseDump only when debug is true. Without it the stored and
					// logged response would be empty.
					androidHttpTransport.debug = true;
						androidHttpTransport.call(SOAP_ACTION, envelope);
						resultStringECTacking = androidHttpTransport.responseDump;
						PrintLogClass.printLogD("result ec tracking = ", resultStringECTacking);
						// A failed local save is caught on its own, so it never sets the message
						// flag and the chain still continues.
						try {
							mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
									request.toString(), resultStringECTacking);
						} catch (Exception e) {
							e.printStackTrace();
						}
					
				} catch (Exception e) {
					// Any network or SOAP failure lands here. The non-null flag tells
					// onPostExecute to alert instead of moving on.
					e.printStackTrace();
					
					messageECTracking="Exception";
				}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Only dismiss and chain onward if the dialog is still up and the activity is alive.
			// Otherwise the next task would show a dialog on a dead window.
			if (dl != null && dl.isShowing()) {
				 if (!isFinishing() && !isDestroyed()) {
				dl.dismiss();
				 // Tracking succeeded, so move to step 3.
				 if(messageECTracking==null){
				new PregReg().execute();
				 } else {
	                 showAlert(getResources().getString(R.string.lb_ma_more1));
	                 messageECTracking=null;
	                 }
				 }
			
			}

		}

	}
	
	
	/**
	 * Step 3, shown as "3 / 9". It sends two requests, Mode 3 then Mode 4, with separate result
	 * fields and flags. On success it starts ANC.
	 */
	class PregReg extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		String villageName = "";
		
		@Override
		protected void onPreExecute() {

			
			dl.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView pro_tv1=(TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count=(TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3"+" / 9");
			totalCount = mydb.getAllPWRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			pro_tv1.setText(getResources().getString(R.string.lb_ma_lprd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				final String NAMESPACE = "https://tempuri.org/";
				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			
				
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				request.addProperty("id", webserviceId );
				request.addProperty("pwd", webservicePwd );
				request.addProperty("ANM_ID", "0" );
				request.addProperty("State_Code", state_code );
				
				request.addProperty("District_Code", "0" );
				request.addProperty("Rural_Urban", "0" );
				request.addProperty("HealthBlock_Code", "0" );
				request.addProperty("Taluka_Code", "0" );
				request.addProperty("HealthFacility_Code", "0" );
				request.addProperty("HealthSubFacility_Code", "0" );
				request.addProperty("Village_Code", "0" );
				request.addProperty("Mode", "3" );
				request.addProperty("Financial_Year", "0" );
				request.addProperty("Registration_no", rchID );
				request.addProperty("SourceID", "1" );
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.debug = true;
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringPregReg = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);
					try {
						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
								request.toString(), resultStringPregReg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				
				messagePregReg="Exception";
			}
			
			
			// Second request, Mode 4. It runs even if the Mode 3 request failed, because each
			// request has its own try block.
			try {
				final String NAMESPACE = "https://tempuri.org/";
				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			
				
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				
				request.addProperty("id", webserviceId );
				request.addProperty("pwd", webservicePwd );
				request.addProperty("ANM_ID", "0" );
				request.addProperty("State_Code", state_code );
				
				request.addProperty("District_Code", "0" );
				request.addProperty("Rural_Urban", "0" );
				request.addProperty("HealthBlock_Code", "0" );
				request.addProperty("Taluka_Code", "0" );
				request.addProperty("HealthFacility_Code", "0" );
				request.addProperty("HealthSubFacility_Code", "0" );
				request.addProperty("Village_Code", "0" );
				request.addProperty("Mode", "4" );
				request.addProperty("Financial_Year", "0" );
				request.addProperty("Registration_no", rchID );
				request.addProperty("SourceID", "1" );
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.debug = true;
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringMotherMedical = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);
					try {
						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
								request.toString(), resultStringMotherMedical);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				
				messageMedical="Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl != null && dl.isShowing()) {
				 if (!isFinishing() && !isDestroyed()) {
				dl.dismiss();
				 // Both requests must have succeeded before ANC starts. Either flag being set
				 // stops the chain, and both are cleared.
				 if(messageMedical==null && messagePregReg==null){
				new ANC().execute();
				 } else {
	                 showAlert(getResources().getString(R.string.lb_ma_more1));
	                 messageMedical=null;
	                 messagePregReg=null;
	                 }
				 }
			
			}

		}

	}
	
	/**
	 * First step of the chain, shown as "1 / 9". On success it updates the download status for
	 * rchID and starts ECTracking. On failure it shows an alert and the chain stops.
	 */
	class ECReg extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		/**
		 * The dialog appears as soon as the task object is constructed, not in onPreExecute. So
		 * the task must be created on the UI thread. onPreExecute then swaps in the custom layout.
		 */
		ProgressDialog dl = ProgressDialog.show(ECReReg_list.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		
		@Override
		protected void onPreExecute() {

			
			dl.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView pro_tv1=(TextView)dl.findViewById(R.id.pro_textView1);
		
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count=(TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1"+" / 9");
			totalCount = mydb.getAllECRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			pro_tv1.setText(getResources().getString(R.string.lb_ma_lecd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				final String NAMESPACE = "https://tempuri.org/";
				final String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
				final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				final String METHOD_NAME = "GetServerRegistrationDetails_Test";
			
				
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
				request.addProperty("Mode", "1");
				request.addProperty("Financial_Year", "0" );
				request.addProperty("Registration_no", rchID );
				request.addProperty("SourceID", "1" );
				
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
				androidHttpTransport.debug = true;
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringEC = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result ec reg = ", resultStringEC);
					try {
						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, webserviceId, webservicePwd,
								request.toString(), resultStringEC);
					} catch (Exception e) {
						e.printStackTrace();
					}
				
			} catch (Exception e) {
				e.printStackTrace();
				
				messageEC="Exception";
			}
			
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				 if(messageEC==null){
			    	  // Runs only after the EC registration download succeeded, and before
			    	  // tracking starts. A later failure in the chain does not undo it.
			    	  mydb.updateDownloadStatusPendWeb(rchID);
			    	  
				new ECTracking().execute();
				 } else {
	                 showAlert(getResources().getString(R.string.lb_ma_more1));
	                 messageEC=null;
	                 }
			
			}

		}

	}
	
	
}
