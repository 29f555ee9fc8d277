package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

/**
 * Besides adapting a cursor, this class runs a chain of SOAP downloads for one registration
 * number, each step an AsyncTask that starts the next from onPostExecute.
 */
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {

	private int layout;
	private Context context;

	/**
	 * Must be set before any task runs, because onPreExecute reads the local counts from it.
	 */
	DBAdapter mydb;
	String webserviceId, webservicePwd, resultStringEC,
			resultStringECTacking, resultStringPregReg, resultStringAnc,
			resultStringMotherMedical, messagePregReg, messageMedical,
			messageANC, messageEC, messageECTracking, state_code;

	/**
	 * Sent as Registration_no in every request and passed to updateDownloadStatusPendWeb; empty
	 * until assigned.
	 */
	String rchID = "";
	TextView textView_service_count;

	// Downloads the ANC records (mode 5), then continues with the delivery download.
	class ANC extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		/**
		 * The dialog is created and shown when the task object is constructed, before execute() is
		 * called, so tasks must be built on the UI thread with an Activity context; onPreExecute
		 * then replaces its content with the progress layout.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			// textView_service_count is an adapter field, so it always refers to the view in the
			// most recently started dialog.
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("4 / 9");

			// The bar's maximum is the number of ANC rows already stored locally, not the number
			// expected from the server.
			totalCount = mydb.getAllAncCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources().getString(
					R.string.lb_ma_lancd));
			dl.show();

		}

		/**
		 * Runs off the UI thread. Every exception is caught, so onPostExecute always runs, and
		 * failure is reported only through the message field.
		 */
		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
				// All requests in this class share these fields, and only Mode differs: 1 in
				// ECReg, 2 in ECTracking, 3 and 4 in PregReg, 5 in ANC. Registration_no is always
				// rchID, and the other codes are sent as "0".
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
				request.addProperty("Mode", "5");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				// Set for a .NET-style service, so ksoap2 writes the parameters in the
				// namespace-qualified form that such services expect.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump

				androidHttpTransport.call(SOAP_ACTION, envelope);

				// responseDump holds the raw response text, which is logged and stored as received
				// without parsing.
				resultStringAnc = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result anc = ", resultStringAnc);

				try {
					// The stored row holds the method name, namespace, credentials and the
					// request's toString form, alongside the raw response.
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringAnc);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageANC = "Exception";
			}
			return null;
		}

		protected void onPostExecute(Void v) {
			// The next download starts only while this dialog is still showing and the Activity is
			// neither finishing nor destroyed; otherwise the chain stops here and nothing further
			// is fetched. The context must be an Activity for these casts.
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				new Delivery().execute();
			}
		}
	}// end Anc

	// Downloads the pregnancy registrations (mode 3) and the mode 4 records, then continues with ANC.
	class PregReg extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		String villageName = "";

		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 9");

			totalCount = mydb.getAllPWRegCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources()
					.getString(R.string.lb_ma_lprd));
			dl.show();

		}

		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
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
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump

				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringPregReg = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringPregReg);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				// A non-null message marks this call as failed; onPostExecute reads it to choose
				// between the next step and an alert.
				messagePregReg = "Exception";
			}

			// The mode 4 call runs even if the mode 3 call failed; each records its failure in its
			// own message field.
			try {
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
				request.addProperty("Mode", "4");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump

				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringMotherMedical = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringMotherMedical);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageMedical = "Exception";
			}

			return null;
		}

		protected void onPostExecute(Void v) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				// ANC starts only when both the mode 3 and the mode 4 calls succeeded. After the
				// alert both flags are cleared, because they are adapter fields that outlive this
				// task and would otherwise block the next run.
				if (messageMedical == null && messagePregReg == null) {
					new ANC().execute();
				} else {
					showAlert(context.getResources().getString(
							R.string.lb_ma_more1));
					messageMedical = null;
					messagePregReg = null;
				}
			}
		}
	}// end pregreg

	// Downloads the EC tracking records (mode 2), then continues with the pregnancy registrations.
	class ECTracking extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 9");

			totalCount = mydb.getAllECTrackingCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources().getString(
					R.string.lb_ma_lectd));
			dl.show();

		}

		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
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
				request.addProperty("Mode", "2");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump
				androidHttpTransport
						.call(
								"https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope);

				resultStringECTacking = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ec tracking = ", resultStringECTacking);

				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringECTacking);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}

		protected void onPostExecute(Void v) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				if (messageECTracking == null)
					new PregReg().execute();
				else {
					showAlert(context.getResources().getString(
							R.string.lb_ma_more1));
					// Cleared after the alert so a later run of the chain is not stopped by this
					// failure.
					messageECTracking = null;
				}
			}
		}
	}// end ECTracking

	// Downloads the EC registrations (mode 1), then continues with EC tracking.
	class ECReg extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		ProgressDialog dl = ProgressDialog.show(context, "", "");

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView service_name = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			// Each step writes its position in the chain: ECReg 1, ECTracking 2, PregReg 3, ANC 4,
			// out of 9 steps.
			textView_service_count.setText("1 / 9");

			totalCount = mydb.getAllECRegCount();

			progressBar.setMax(totalCount);

			progressBar.setProgress(0);

			service_name.setText(context.getResources().getString(
					R.string.lb_ma_lecd));
			dl.show();

		}

		protected Void doInBackground(Void... unsued) {

			String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
			String METHOD_NAME = "GetServerRegistrationDetails_Test";
			String NAMESPACE = "https://tempuri.org/";

			try {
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
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID", "1");

				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapSerializationEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						context.getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true; // keeps the raw response in responseDump
				androidHttpTransport
						.call(
								"https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope);

				resultStringEC = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result ec reg = ", resultStringEC);

				// A failure to store the response is only printed and does not set messageEC, so
				// only a failed SOAP call stops the chain.
				try {
					mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
							webserviceId, webservicePwd, request.toString(),
							resultStringEC);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
				messageEC = "Exception";
			}
			return null;
		}

		protected void onPostExecute(Void v) {
			if (dl != null && dl.isShowing()) {
				dl.dismiss();
				if (messageEC == null) {
					// The download status for rchID is updated only after the mode 1 call
					// succeeded, and before EC tracking starts; a failed call leaves it unchanged.
					mydb.updateDownloadStatusPendWeb(rchID);
					new ECTracking().execute();
				} else {
					showAlert(context.getResources().getString(
							R.string.lb_ma_more1));
					messageEC = null;
				}
			}
		}
	}// end ECReg

}
