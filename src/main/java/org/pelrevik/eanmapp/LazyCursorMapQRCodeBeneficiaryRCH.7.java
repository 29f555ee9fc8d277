package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

/*
 * Nested background tasks that download registration details over SOAP for
 * EC registration, EC tracking, pregnancy registration and ANC. Each task
 * starts the next one on success and shows an alert on failure.
 */
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter {

	/**
	 * Fourth step (4 / 9). It is started only by PregReg and hands over to Delivery.
	 */
	class ANC extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			// The dialog was already shown with empty text at construction. Its content is
			// replaced here and show() is called again.
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			// Step position shown to the user. Each task writes its own "n / 9" into the shared
			// textView_service_count field.
			textView_service_count.setText("4 / 9");

			// The bar's maximum comes from the local record count. Nothing shown here advances it
			// past 0.
			totalCount = mydb.getAllAncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lancd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
				// Mode picks the record set. The tasks use 1 for EC registration, 2 for EC
				// tracking, 3 and 4 for pregnancy registration and 5 for ANC. Apart from Mode,
				// only state_code and Registration_no vary between requests.
				request.addProperty("Mode", "5");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// dotNet makes the envelope use the encoding that .NET SOAP services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				// With debug off, ksoap2 leaves responseDump unset. The raw response XML kept
				// below depends on this flag.
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringAnc =  aht.responseDump;
				PrintLogClass.printLogD("result anc = ", resultStringAnc);
			  
			} catch (Exception e) {
				e.printStackTrace();
				messageANC = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The chain continues only while this dialog is still showing and the activity is
			// alive. Otherwise it stops silently. Delivery starts without looking at messageANC.
			if (dl != null && (dl.isShowing()) && !(((Activity) context).isFinishing()) && !(((Activity) context).isDestroyed())) {
				dl.dismiss();
				new Delivery().execute();
			}

		}
	}

	/**
	 * Third step (3 / 9). It fetches two record sets for the same registration number, Mode 3 and
	 * Mode 4.
	 */
	class PregReg extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		String villageName = "";

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 9");

			totalCount = mydb.getAllPWRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lprd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringPregReg =  aht.responseDump;
				PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);
			} catch (Exception e) {
				e.printStackTrace();
				messagePregReg = "Exception";
			}

			// The second call runs even if the first one failed. Only the Mode value differs
			// between the two requests.
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
				request.addProperty("Mode", "4");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringMotherMedical =  aht.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);
			} catch (Exception e) {
				e.printStackTrace();
				messageMedical = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Casting context to Activity throws if the adapter was built with any other Context.
			// isDestroyed() needs API 17 or later.
			if (dl != null && (dl.isShowing()) && !(((Activity) context).isFinishing()) && !(((Activity) context).isDestroyed())) {
				dl.dismiss();

				// Both calls must succeed before ANC starts. Either failure stops the chain and
				// clears both flags.
				if(messageMedical == null && messagePregReg == null){
					new ANC().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageMedical = null;
					messagePregReg = null;
				}

			}
		}
	}

	/**
	 * Second step (2 / 9). On success it starts PregReg. On failure it shows an alert and the
	 * chain ends.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 9");

			totalCount = mydb.getAllECTrackingCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lectd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
				request.addProperty("Mode", "2");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringECTacking =  aht.responseDump;
				PrintLogClass.printLogD("result ec tracking = ", resultStringECTacking);
			} catch (Exception e) {
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && (dl.isShowing()) && !(((Activity) context).isFinishing()) && !(((Activity) context).isDestroyed())) {
				dl.dismiss();

				if(messageECTracking == null){
					new PregReg().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					messageECTracking = null;
				}

			}
		}
	}

	/**
	 * First step of the chain (1 / 9). Like the other tasks, it builds its dialog in a field
	 * initializer, so it has to be constructed on the UI thread and with an Activity as context.
	 */
	class ECReg extends AsyncTask<Void, Void, Void>{

		ProgressDialog dl = ProgressDialog.show(context, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 9");

			totalCount = mydb.getAllECRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(context.getResources().getString(R.string.lb_ma_lecd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE aht = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));
				aht.debug=true;
				aht.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				resultStringEC =  aht.responseDump;
				PrintLogClass.printLogD("result ec reg = ", resultStringEC);
			} catch (Exception e) {
				e.printStackTrace();
				messageEC = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Unlike the later steps, this one does not check whether the activity is finishing or
			// destroyed before moving on.
			if (dl != null && (dl.isShowing())) {
				dl.dismiss();

				if(messageEC == null){
					// The download status is updated only after the EC registration call succeeds,
					// before any later step runs.
					mydb.updateDownloadStatusPendWeb(rchID);
					new ECTracking().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					// The error flags are fields of the adapter shared by every task, so they are
					// cleared after the alert or a later run would fail at once.
					messageEC = null;
				}
			}
		}
	}

	/**
	 * Cast to Activity in every onPostExecute, so it must be an Activity.
	 */
	private Context context;
	private int layout;

	String webserviceId, webservicePwd, rchID = "", state_code, resultStringMotherMedical, resultStringPregReg, resultStringAnc, resultStringECTacking, resultStringEC,
			messageMedical, messagePregReg, messageANC, messageECTracking, messageEC;

	TextView textView_service_count;
	DBAdapter mydb;
}
