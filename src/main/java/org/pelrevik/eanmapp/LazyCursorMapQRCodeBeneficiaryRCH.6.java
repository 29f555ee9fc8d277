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

/**
 * Adapter that fetches registration details for one rchID through four chained tasks: Delivery,
 * then Infant, then PNC, then ABHA. Each task starts the next only when its own call succeeded, so
 * a failure stops the chain at that step.
 */
public class LazyCursorMapQRCodeBeneficiaryRCH extends SimpleCursorAdapter {
	private Context context;
	private int layout;
	DBAdapter mydb;
	/**
	 * Raw response text per step. It is written in doInBackground and read on the UI thread;
	 * AsyncTask makes those writes visible to onPostExecute and anything it starts.
	 */
	String resultStringABHA, resultStringPnc, resultStringInfantReg, resultStringDelivery;
	/**
	 * A null value means the step's last call did not throw. Any failure sets "Exception", and
	 * only the alert branch of onPostExecute clears it again.
	 */
	String messageABHA, messageDelivery, messageInfant, messagePnc;
	String rchID = "";
	TextView textView_service_count;
	String webserviceId, webservicePwd;
	String state_code;

	class ABHA extends AsyncTask<Void, Void, Void> {
		/**
		 * ProgressDialog.show runs in the field initializer, so the dialog appears as soon as the
		 * task object is built. That requires construction on the UI thread with an Activity
		 * context. onPreExecute then swaps in the custom layout.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			// The outer field is repointed at each new dialog, so it always refers to the view of
			// the step that is currently running.
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			// The step label is fixed text, not derived from the chain position.
			textView_service_count.setText("9 / 9");
			totalCount = mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.loading_abha_details));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The four requests differ only in Mode and in which field receives the result.
				// The zero location codes and Registration_no = rchID are sent the same way in
				// every step.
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
				request.addProperty("Mode", "13");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				// Tells ksoap2 to build the envelope in the style .NET SOAP services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				// Without debug, ksoap2 leaves responseDump empty and every result field would
				// stay null.
				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				// This is the whole response text as received, envelope included, not a parsed
				// SoapObject.
				resultStringABHA = httpTransport.responseDump;
				PrintLogClass.printLogD("result ABHA = ", resultStringABHA);

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure lands here, including network errors and SOAP faults. doInBackground
				// still returns normally, so onPostExecute always runs and decides from this flag.
				messageABHA = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// If the dialog is no longer showing, or the Activity is finishing or destroyed,
			// nothing happens. No next step starts and no alert appears. The flag also stays set,
			// and because doInBackground never clears it, the next run of this step takes the
			// alert path.
			if (dl != null && dl.isShowing()) {
				// The context must be an Activity, or this cast throws. isDestroyed needs API 17
				// or later.
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					if (messageABHA == null) {
						// ABHA is the last step. Only a fully successful chain reaches this
						// update.
						updateAllDataOfBeneficiary();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						// The flag is cleared after the alert so that a later run of this step can
						// succeed.
						messageABHA = null;
					}
				}
			}
		}
	}





	class PNC extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("6 / 9");
			totalCount = mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.lb_ma_lpd));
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
				request.addProperty("Mode", "8");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultStringPnc = httpTransport.responseDump;
				PrintLogClass.printLogD("result pnc = ", resultStringPnc);

			} catch (Exception e) {
				e.printStackTrace();
				messagePnc = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					if (messagePnc == null) {
						// PNC success hands over to ABHA.
						new ABHA().execute();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						messagePnc = null;
					}
				}
			}
		}
	}

	class Infant extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("7 / 9");
			totalCount = mydb.getAllInfantCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.lb_ma_lid));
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
				request.addProperty("Mode", "7");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultStringInfantReg = httpTransport.responseDump;
				PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

			} catch (Exception e) {
				e.printStackTrace();
				messageInfant = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					if (messageInfant == null) {
						// Infant success hands over to PNC.
						new PNC().execute();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						messageInfant = null;
					}
				}
			}
		}
	}


	class Delivery extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView dl_ma_msg = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("5 / 9");
			totalCount = mydb.getAllDeliveryCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			dl_ma_msg.setText(context.getResources().getString(R.string.lb_ma_ldd));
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
				request.addProperty("Mode", "6");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE httpTransport  = new HttpTransportSE(context.getResources().getString(R.string.RCH_BASE_URL));

				httpTransport.debug = true;
				httpTransport
						.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);

				resultStringDelivery = httpTransport.responseDump;
				PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

			} catch (Exception e) {
				e.printStackTrace();
				messageDelivery = "Exception";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dl != null && dl.isShowing()) {
				if (!((Activity) context).isFinishing()
						&& !((Activity) context).isDestroyed()) {
					dl.dismiss();
					if (messageDelivery == null) {
						// Delivery success hands over to Infant.
						new Infant().execute();
					} else {
						// show dialog
						showAlert(context.getResources().
								getString(R.string.lb_ma_more1));
						messageDelivery = null;
					}
				}
			}
		}
	}

}
