package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DownloadNewBeneficiary extends SuperActivity
{ 
	private String searchText = "";
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();
	String webserviceId,webservicePwd,state_code,district_code, healthfacility_code,ec_id, case_no, _id;
	String healthsubfacility_code,healthblock_code,taluka_code;
	String messagePregReg, messageMedical;
	TextView textView_service_count,textView_time;
	private DBAdapter mydb;
	/*
	 * Downloads pregnant woman registration (mode 3) and medical details (mode 4)
	 * and stores them locally, showing the progress in a dialog.
	 */
	class PregReg extends AsyncTask<Void, Void, Void>
	{
		ProgressBar progressBar;
		TextView tv_villageName;
		/**
		 * The dialog is shown when the task is constructed, not in onPreExecute, so the task must
		 * be created on the UI thread.
		 */
		ProgressDialog progressDialog=ProgressDialog.show(DownloadNewBeneficiary.this, "", "");
		int villageCount=0, villageCountTemp=0, totalCount=0;
		String villageName = "";
		@Override
		protected void onPreExecute() {

			progressDialog.setContentView(R.layout.village_wise_progress_dialog);

			TextView pro_textView1 = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			progressBar= 	(ProgressBar) progressDialog.findViewById(R.id.progressBar1);
			textView_time=(TextView)progressDialog.findViewById(R.id.textView_time);
			textView_service_count=(TextView)progressDialog.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 12");

			// The bar's maximum is the number of pregnancy registrations already stored before
			// this download.
			totalCount = mydb.getAllPWRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			pro_textView1.setText(getResources().getString(R.string.lb_ma_lprd));
			progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				SoapObject Request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				Request.addProperty("id", webserviceId);
				Request.addProperty("pwd", webservicePwd);
				Request.addProperty("ANM_ID", "0");
				Request.addProperty("State_Code", state_code);
				Request.addProperty("District_Code", district_code);
				Request.addProperty("Rural_Urban", "R");
				Request.addProperty("HealthBlock_Code", healthblock_code);
				Request.addProperty("Taluka_Code", taluka_code);
				Request.addProperty("HealthFacility_Code", healthfacility_code);
				Request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
				Request.addProperty("Village_Code", "0");
				Request.addProperty("Mode", "3");
				Request.addProperty("Financial_Year", "0");
				Request.addProperty("Registration_no",searchText.trim());
				Request.addProperty("SourceID", "1");


				SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// The envelope is serialized for a .NET-style service, and the SOAP action below
				// is the namespace followed by the method name.
				envolope.dotNet = true;
				envolope.setOutputSoapObject(Request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				// Debug must stay on: responseDump, which is parsed below, is filled only when the
				// transport runs in debug mode.
				androidHttpTransport.debug=true;
				androidHttpTransport.call("https://tempuri.org/" + "GetServerRegistrationDetails_Test",envolope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg = ", result);

				XMLParser parser = new XMLParser();
				// Each "Records" element of the raw response is one beneficiary row; an empty
				// response gives zero rows and nothing is stored.
				NodeList nl = parser.getDomElement(result).getElementsByTagName("Records");

				try
				{
		        	mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
		        	for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						Cursor c=mydb.getEcId(parser.getValue(e, "Registration_no"));
		        		if(c.moveToFirst())
		        		{
		        			case_no = c.getString(c.getColumnIndex("case_no"));
							ec_id=c.getString(c.getColumnIndex("id"));
							// The local id joins the eligible-couple id and the server case
							// number, e.g. "12" and "1" give "121".
							_id= ec_id+parser.getValue(e, "Case_no");
		        		}
		        		c.close();

		        		// records carrying the placeholder registration date are skipped
		        		if(!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30"))
		        		{
		                    // Only the date part before "T" is kept, e.g.
		                    // "2017-04-03T00:00:00+05:30" becomes "2017-04-03". A value without
		                    // "T" is kept whole.
		                    String[] regDate = parser.getValue(e, "Registration_Date").split("T");
		                    String[] birthdate = parser.getValue(e, "Birth_Date").split("T");

		                    // A mother flagged as deleted is only listed here; her record is still
		                    // stored by the calls below.
		                    if(parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1"))
		                    {
		                        deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
		                    }

							mydb.ServerPregReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
									,parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code")
									,parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Name_H"), parser.getValue(e, "Address")
		                            ,regDate[0], parser.getValue(e, "Mobile_No"),parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL")
							        ,birthdate[0], parser.getValue(e, "Age"),parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"), _id, ec_id
									, parser.getValue(e, "Case_no"), parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));


								mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"), regDate[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"), birthdate[0], parser.getValue(e, "Address"), parser.getValue(e, "Name_H")
										, parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));


		        		}
		        	}
		        }
		        catch(Exception e)
		        {
		        	e.printStackTrace();
		        	messagePregReg="Exception";
		        }
				// the transaction is marked successful even after a failed record
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}

			// The medical download runs even when the registration download failed, because that
			// failure is caught above.
			try
			{
				//	second service start

				SoapObject Request2 = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
				Request2.addProperty("id", webserviceId);
				Request2.addProperty("pwd", webservicePwd);
				Request2.addProperty("ANM_ID", "0");
				Request2.addProperty("State_Code", state_code);
				Request2.addProperty("District_Code", district_code);
				Request2.addProperty("Rural_Urban", "R");
				Request2.addProperty("HealthBlock_Code", healthblock_code);
				Request2.addProperty("Taluka_Code", taluka_code);
				Request2.addProperty("HealthFacility_Code", healthfacility_code);
				Request2.addProperty("HealthSubFacility_Code", healthsubfacility_code);
				Request2.addProperty("Village_Code", "0");
				// Mode 4 asks the same method for medical details instead of registrations; this
				// request sends no SourceID.
				Request2.addProperty("Mode", "4");
				Request2.addProperty("Financial_Year", "0");
				Request2.addProperty("Registration_no",searchText.trim());

				SoapSerializationEnvelope envolope2 = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envolope2.dotNet = true;
				envolope2.setOutputSoapObject(Request2);
				HttpTransportSE androidHttpTransport2 = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport2.debug=true;
				androidHttpTransport2.call("https://tempuri.org/" + "GetServerRegistrationDetails_Test",envolope2);
				String result2 = androidHttpTransport2.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ", result2);



				XMLParser parser2 = new XMLParser();
				NodeList nl2 = parser2.getDomElement(result2).getElementsByTagName("Records");


				try
				{
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					for (int i = 0; i < nl2.getLength(); i++) {
						// The Runnable can only capture an effectively final local, so the loop
						// index is copied here.
						final int index = i;
						Element e2 = (Element) nl2.item(i);
						// Each date keeps only its part before "T". The VDRL date is passed both
						// trimmed and as received.
						String[] lmpdate = parser2.getValue(e2, "LMP_Date").split("T");
						String[] eddDate = parser2.getValue(e2, "EDD_Date").split("T");
						String[] HIV_Date = parser2.getValue(e2, "HIV_Date").split("T");
						String[] VDRL_Date = parser2.getValue(e2, "VDRL_Date").split("T");

						mydb.NewServerMedical(parser2.getValue(e2, "SNo"), parser2.getValue(e2, "State_Code"), parser2.getValue(e2, "District_Code"), parser2.getValue(e2, "Rural_Urban")
								, parser2.getValue(e2, "HealthBlock_Code"), parser2.getValue(e2, "Taluka_Code"), parser2.getValue(e2, "HealthFacility_Type")
								, parser2.getValue(e2, "HealthFacilty_Code"), parser2.getValue(e2, "HealthSubFacility_Code"), parser2.getValue(e2, "Village_Code")
								, parser2.getValue(e2, "Registration_no"), parser2.getValue(e2, "Financial_Yr"), parser2.getValue(e2, "Financial_Year"), lmpdate[0]
								, parser2.getValue(e2, "Reg_12Weeks"), eddDate[0], parser2.getValue(e2, "Blood_Group"), parser2.getValue(e2, "Past_Illness")
								, parser2.getValue(e2, "OtherPast_Illness"), parser2.getValue(e2, "No_Of_Pregnancy"), parser2.getValue(e2, "Last_Preg_Complication")
								, parser2.getValue(e2, "Other_Last_Complication"), parser2.getValue(e2, "Outcome_Last_Preg"), parser2.getValue(e2, "L2L_Preg_Complication")
								, parser2.getValue(e2, "Outcome_L2L_Preg"), parser2.getValue(e2, "Expected_delivery_place"), parser2.getValue(e2, "Place_name")
								, VDRL_Date[0], parser2.getValue(e2, "VDRL_Date"), parser2.getValue(e2, "VDRL_Result"), parser2.getValue(e2, "HIV_Test"), HIV_Date[0]
								, parser2.getValue(e2, "ANM_ID"), parser2.getValue(e2, "ASHA_ID"), parser2.getValue(e2, "HIV_Result"), parser2.getValue(e2, "Mobile_ID")
								, parser2.getValue(e2, "BloodGroup_Test"), parser2.getValue(e2, "Case_no"));


						mydb.insertPregReg2(parser2.getValue(e2, "Registration_no"), lmpdate[0], parser2.getValue(e2, "Reg_12Weeks"), eddDate[0], parser2.getValue(e2, "Past_Illness"), parser2.getValue(e2, "OtherPast_Illness")
								, parser2.getValue(e2, "Blood_Group"), parser2.getValue(e2, "No_Of_Pregnancy"), parser2.getValue(e2, "Last_Preg_Complication"), parser2.getValue(e2, "Outcome_Last_Preg"), parser2.getValue(e2, "Other_Last_Complication")
								, parser2.getValue(e2, "L2L_Preg_Complication"), parser2.getValue(e2, "Other_L2L_Complication"), parser2.getValue(e2, "Outcome_L2L_Preg"), parser2.getValue(e2, "Expected_delivery_place"), parser2.getValue(e2, "VDRL_Date")
								, parser2.getValue(e2, "VDRL_Result"), parser2.getValue(e2, "HIV_Date"), parser2.getValue(e2, "HIV_Result"), parser2.getValue(e2, "ANM_ID"), parser2.getValue(e2, "Village_Code"));

						// A case number that is empty or not an integer makes parseInt throw. It
						// is caught here, so one bad row skips only this status update and does
						// not roll back the whole batch.
						try
						{
							mydb.updatePregRegStatusInEC(parser2.getValue(e2, "Registration_no"), Integer.parseInt(parser2.getValue(e2, "Case_no")));
						}
						catch(Exception ee)
						{
							ee.printStackTrace();
						}
						// Views may only be touched on the UI thread, so progress updates are
						// posted from the background loop.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(villageCount);
								tv_villageName.setText( getString(R.string.for_village) + villageName + " (" + String.valueOf(index)+"/"+String.valueOf(villageCountTemp) + ")" );
							}
						});
					}
					// Reached only when every row was written; any exception thrown in the loop
					// skips this, and endTransaction then discards all medical rows of this call.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
				messageMedical="Exception";
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void unused)
		{
			// Dismissing a dialog whose activity is finishing or destroyed can throw, so it is
			// dismissed only while the activity is alive.
			if (progressDialog!=null && progressDialog.isShowing()
					&& !isFinishing() && !isDestroyed())
			{
				progressDialog.dismiss();
			}

			// These messages are set only in the catch blocks, so the summary is shown only when
			// both stages recorded an exception. In every other case the ANC download is started
			// next.
			if(messageMedical!=null && messagePregReg!=null)
			{
				// A count of zero is shown as 1; any other count is queried again and shown as is.
				int totalECCount = mydb.getTotalVillageBasedECCount("");
				if(totalECCount==0)
					totalECCount = 1;
				else
					totalECCount = mydb.getTotalVillageBasedECCount("");

				int totalPWCount = mydb.getTotalVillageBasedPwCount("");
				if(totalPWCount==0)
					totalPWCount = 1;
				else
					totalPWCount = mydb.getTotalVillageBasedPwCount("");

				int totalChildCount = mydb.getTotalVillageBasedChildCount("");
				if(totalChildCount==0)
					totalChildCount = 1;
				else
					totalChildCount = mydb.getTotalVillageBasedChildCount("");

				showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+getResources().getString(R.string.lb_ma_more1)+"\n"+
						getResources().getString(R.string.lb_ma_more3)+ totalECCount +"\n"+getResources().getString(R.string.lb_ma_more4)+ totalPWCount +"\n" +
						getResources().getString(R.string.lb_ma_more5)+ totalChildCount);

				// Both messages are cleared so that a later run starts without the old exception
				// state.
				messageMedical=null;
				messagePregReg=null;
			}
			else
			{
				new ANC().execute();
			}
		}
	}
}
