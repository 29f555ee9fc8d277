package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;

/*
 * Chain of background tasks that request registration records from the server one after
 * another and show an alert when a request fails.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	TextView textView_service_count;

	String state_code;
	String webserviceId,webservicePwd;
	private DBAdapter mydb;
	String messageEC,messagePregReg,messageANC,messageDelivery,messageMedical,messageECTracking;

	String rchID="";
	String resultStringEC,resultStringPregReg,resultStringAnc,resultStringMotherMedical,resultStringDelivery,resultStringECTacking;
	
	/**
	 * Step five of the chain. It asks for the Mode 6 records for rchID. On success it starts
	 * Infant; on failure it shows the alert and stops.
	 */
	class DeliveryTask extends AsyncTask<Void, Void, Void>
	{

		/**
		 * ProgressDialog.show runs when the task is constructed, so the dialog is already on
		 * screen before execute(). Each task must therefore be created on the UI thread, as the
		 * chain does from onPostExecute.
		 */
		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			// Swaps in the custom layout. All the views below are looked up in this dialog, not in
			// the activity.
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			// Overwrites the outer field, so after this it points at the view in this task's
			// dialog.
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			// The step counter is hard-coded in every task. Adding or moving a step means
			// renumbering each task by hand.
			textView_service_count.setText("5 / 9");

			// The bar's maximum comes from the local database count. A count of 0 leaves an empty
			// bar.
			totalCount = mydb.getAllDeliveryCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_ldd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
				SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
				request.addProperty("id", webserviceId);
				request.addProperty("pwd", webservicePwd);
				// Every location code and the year are sent as "0". Only State_Code,
				// Registration_no and Mode vary between steps.
				request.addProperty("ANM_ID", "0");
				request.addProperty("State_Code", state_code);
				request.addProperty("District_Code", "0");
				request.addProperty("Rural_Urban", "0");
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_Code", "0");
				request.addProperty("HealthFacility_Code", "0");
				request.addProperty("HealthSubFacility_Code", "0");
				request.addProperty("Village_Code", "0");
				// Mode is the only field that differs between the tasks' requests. Each step sends
				// its own value, from 1 to 6.
				request.addProperty("Mode", "6");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// ksoap2 sets this for .NET services so that the parameters are written in the
				// service namespace.
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				// ksoap2 fills responseDump only when debug is on. Turning this off would leave
				// the stored result null.
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				// Stores the raw XML reply in an outer field so it outlives the task. If the call
				// throws, the field keeps whatever it held before.
				resultStringDelivery = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result delivery = ",resultStringDelivery);

			}
			catch(Exception e)
			{
				// Any failure, whether network, SOAP fault or parsing, only sets the flag. The
				// decision to continue is made in onPostExecute.
				e.printStackTrace();
				messageDelivery = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			// The chain goes on only while the dialog is still up and the activity is alive. If
			// the activity is finishing, the chain stops without an alert, since showing a dialog
			// on it would fail.
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				
				if(messageDelivery==null)
				{
					new Infant().execute();
				}
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					// The flag lives in the activity, so it is cleared after the alert. Otherwise
					// the next run would stop here even after a good response.
					messageDelivery=null;
				}

			}
		}

	}

	/**
	 * Step four. It asks for the Mode 5 records for rchID, then hands over to DeliveryTask.
	 */
	class ANC extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			// Counter for step four of nine.
			textView_service_count.setText("4 / 9");

			totalCount = mydb.getAllAncCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lancd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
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
				// Mode 5 request for this step.
				request.addProperty("Mode", "5");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringAnc = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result anc = ",resultStringAnc);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageANC = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				// Starts step five from the UI thread, which its dialog initializer requires.
				new DeliveryTask().execute();
			}
		}

	}


	/**
	 * Step three. It sends two requests, Mode 3 and Mode 4, in one background run, then starts ANC
	 * only if both succeeded.
	 */
	class PregReg extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String villageName = "";
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 9");

			totalCount = mydb.getAllPWRegCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lprd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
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
				// First of the two requests made by this step.
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringPregReg = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result preg reg = ",resultStringPregReg);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Failure of the first request does not skip the second; both always run.
				messagePregReg = "Exception";
			}
			//for Mode = 4
			try
			{
				// Same request as above except Mode, and its reply goes to
				// resultStringMotherMedical.
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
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
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringMotherMedical = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result preg reg2 = ",resultStringMotherMedical);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// Kept apart from messagePregReg so each request's failure is recorded on its own.
				messageMedical = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				// Either request failing stops the chain here.
				if(messageMedical==null && messagePregReg==null)
				{
					new ANC().execute();
				}
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageMedical=null;
					// Both flags are cleared together, even when only one was set.
					messagePregReg=null;
				}
			}
		}

	}



	/**
	 * Step two. It asks for the Mode 2 records for rchID and starts PregReg on success.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			// Counter for step two of nine.
			textView_service_count.setText("2 / 9");

			totalCount = mydb.getAllECTrackingCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lectd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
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
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringECTacking = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result ec tracking = ",resultStringECTacking);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageECTracking = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed())
			{
				dl.dismiss();
				if(messageECTracking==null)
				{
					new PregReg().execute();
				}
				else
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					// Clears the shared flag after the alert so a later run can pass this step.
					messageECTracking=null;
				}
			}
		}
	}

	/**
	 * First step of the chain, run for the record in rchID. Success here marks the download state
	 * locally and then starts the remaining steps in a fixed order.
	 */
	class ECReg extends AsyncTask<Void, Void, Void>
	{

		ProgressDialog dl = ProgressDialog.show(SearchFunctionality.this,"","");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute()
		{
			dl.setContentView(R.layout.village_wise_progress_dialog);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			final TextView tvc = (TextView) dl.findViewById(R.id.pro_textView1);
			progressBar = (ProgressBar)dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView)dl.findViewById(R.id.textView_service_count);
			// Counter for the first of nine steps.
			textView_service_count.setText("1 / 9");

			totalCount = mydb.getAllECRegCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tvc.setText(getResources().getString(R.string.lb_ma_lecd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				String NAMESPACE = "https://tempuri.org/";
				String METHOD_NAME = "GetServerRegistrationDetails_Test";
				String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetails_Test";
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
				// Mode 1 request that opens the chain.
				request.addProperty("Mode", "1");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no", rchID);
				request.addProperty("SourceID","1");
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;

				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call(SOAP_ACTION, envelope);

				resultStringEC = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result ec reg = ",resultStringEC);

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageEC = "Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			// Unlike the later steps, this one only checks that the dialog is showing before
			// dismissing it and continuing.
			if (dl != null && dl.isShowing())
			{
				dl.dismiss();
				if(messageEC==null)
				{
					// The local status update for rchID is made only after this first request
					// succeeds, before any later step has run.
					mydb.updateDownloadStatusPendWeb(rchID);
					new ECTracking().execute();
				}
				else 
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					// Resets the shared flag so the next search starts from a clean state.
					messageEC=null;
				}
			}
		}

	}
}
