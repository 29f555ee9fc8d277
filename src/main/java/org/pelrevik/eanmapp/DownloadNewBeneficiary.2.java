package org.pelrevik.eanmapp;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that downloads beneficiary data in four chained steps. The area codes and credentials
 * held here are sent as request properties, and the tasks share the DB adapter and dialog views.
 */
public class DownloadNewBeneficiary extends SuperActivity {
	
	String webserviceId;
	String webservicePwd;
	String infant_no;
	String _id;
	String immu_name=null;
	String healthfacility_code;
	String healthblock_code;
	String taluka_code;
	String healthsubfacility_code;
	String district_code;
	String state_code;
	
	String messageChildTrack;
	TextView textView_service_count;
	TextView textView_time;
	
	private DBAdapter mydb;
	/**
	 * IDs collected here are applied only after step 4 finishes, in
	 * ChildTracking1ChildSection.onPostExecute.
	 */
	ArrayList<String> deleted_PWBeneficiaryList=new ArrayList<String>();
	ArrayList<String> deleted_CHBeneficiaryList=new ArrayList<String>();
	
	/**
	 * Empty by default. It is sent trimmed as Registration_no in the step 3 request.
	 */
	private String searchText = "";
	
		/*   step 4 of 4: apply downloaded immunisation details locally */ 
		class ChildTracking1ChildSection extends AsyncTask<Void, Void, Void>
		{
			ProgressBar progressBar;
			TextView tv_villageName;
			
			 /**
			  * The dialog is shown as soon as the task is constructed, before execute(). So the
			  * task must be created on the UI thread, as it is in onPostExecute of step 3.
			  */
			 ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
			 int totalCount=100;
			@Override
			protected void onPreExecute() {
				// Swaps the shown dialog's content for the custom layout, so the views below must
				// be looked up on the dialog and not on the activity.
				progressDialog.setContentView(R.layout.village_wise_progress_dialog);
				TextView pro = (TextView) progressDialog.findViewById(R.id.pro_textView1);
				tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
				progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);
				textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
				textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
				textView_service_count.setText("4 / 4");
				
				// Fixed max of 100. The bar stays at 0 while rows are processed and jumps to 100
				// once the work ends.
				progressBar.setMax(totalCount);
				progressBar.setProgress(0);
				 pro.setText(getResources().getString(R.string.lb_ma_lrcs));
			
				progressDialog.show();
			}

			/**
			 * Runs on a worker thread. Every immunisation row and closure update is applied inside
			 * one transaction.
			 */
			protected Void doInBackground(Void... params) {
				try
				{
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					Cursor c = mydb.getImmuDetails();

					if (c.moveToFirst()) {
						do
						{
							// Comparing an Integer with an int literal unboxes it, so the == tests
							// below compare values.
							Integer Immu_code = c.getInt(c.getColumnIndex("immu_code"));
							String Immu_date = c.getString(c.getColumnIndex("immu_date"));
							String Id = c.getString(c.getColumnIndex("crch_id"));
							String reasonclose = c.getString(c.getColumnIndex("clouser_reason"));

							// Maps the numeric immu_code to the name passed to Serverimmu. Each
							// branch tests a distinct code, so the order of branches does not
							// matter.
							if( Immu_code == 1)
							{
								immu_name = "bcg0";
							}
							//OPV_0
							else if( Immu_code == 2)
							{
								immu_name = "opv0";
							}
							//OPV1
							else  if( Immu_code == 3)
							{
								immu_name = "opv1";
							}
							//OPV2
							else  if( Immu_code == 4)
							{
								immu_name = "opv2";
							}
							//OPV3
							else  if( Immu_code == 5)
							{
								immu_name = "opv3";
							}
							//P BOOSTER 1
							else  if( Immu_code == 6)
							{
								immu_name = "pbooster1";
							}
							//DPT1
							else  if( Immu_code == 7)
							{
								immu_name = "dpt1";
							}
							//DPT2
							else  if( Immu_code == 8)
							{
								immu_name = "dpt2";
							}
							//DPT3
							else  if( Immu_code == 9)
							{
								immu_name = "dpt3";
							}
							//D BOOSTER 1
							else  if( Immu_code == 10)
							{
								immu_name = "dbooster1";
							}
							//D BOOSTER 2
							else  if( Immu_code == 11)
							{
								immu_name = "dbooster2";
							}
							//HEPB 0
							else  if( Immu_code == 12)
							{
								immu_name = "hepb0";
							}
							//HEPB 1
							else  if( Immu_code == 13)
							{
								immu_name = "hepb1";
							}
							//HEPB 2
							else  if( Immu_code == 14)
							{
								immu_name = "hepb2";
							}
							//HEPB 3
							else  if( Immu_code == 15)
							{
								immu_name = "hepb3";
							}
							//PENTAVELENT 1
							else  if( Immu_code == 16)
							{
								immu_name = "pentavelent1";
							}
							//PENTAVALENT 2
							else  if( Immu_code == 17)
							{
								immu_name = "pentavalent2";
							}
							//PENTAVALENT 3
							else  if( Immu_code == 18)
							{
								immu_name = "pentavalent3";
							}//KHASRA 1
							else  if( Immu_code == 19)
							{
								immu_name = "khasra";
							}//KHASRA 2
							else  if( Immu_code == 20)
							{
								immu_name = "khasra2";
							}//TT10
							else  if( Immu_code == 21)
							{
								immu_name = "tt10";
							}//TT16
							else  if( Immu_code == 22)
							{
								immu_name = "tt16";
							}//VITAMINA
							else  if( Immu_code == 23)
							{
								immu_name = "vitamina";
							}//VITAMINA2
							else  if( Immu_code == 24)
							{
								immu_name = "vitamina2";
							}//VITAMINA3
							else  if( Immu_code == 25)
							{
								immu_name = "vitamina3";
							}//VITAMINA4
							else  if( Immu_code == 26)
							{
								immu_name = "vitamina4";
							}//VITAMINA5
							else  if( Immu_code == 27)
							{
								immu_name = "vitamina5";
							}//VITAMINA6
							else  if( Immu_code == 28)
							{
								immu_name = "vitamina6";
							}//VITAMINA7
							else  if( Immu_code == 29)
							{
								immu_name = "vitamina7";
							}//VITAMINA8
							else  if( Immu_code == 30)
							{
								immu_name = "vitamina8";
							}//VITAMINA9
							else  if( Immu_code == 31)
							{
								immu_name = "vitamina9";
							}//ROTA 1
							else  if( Immu_code == 35)
							{
								immu_name = "rota1";
							}//Vitk 1
							else  if( Immu_code == 36)
							{
								immu_name = "vitk";
							}//ROTA 2
							else  if( Immu_code == 37)
							{
								immu_name = "rota2";
							}//ROTA 3
							else  if( Immu_code == 38)
							{
								immu_name = "rota3";
							}//IPV 1
							else  if( Immu_code == 39)
							{
								immu_name = "ipv1";
							}//IPV 2
							else  if( Immu_code == 40)
							{
								immu_name = "ipv2";
							}//MR 2
							else  if( Immu_code == 33)
							{
								immu_name = "mr2";
							}//MR 1
							else  if( Immu_code == 44)
							{
								immu_name = "mr1";
							}//PCV 1
							else  if( Immu_code == 41)
							{
								immu_name = "pcv1";
							}//PCV 2
							else  if( Immu_code == 42)
							{
								immu_name = "pcv2";
							}//PCV Booster
							else  if( Immu_code == 43)
							{
								immu_name = "pcv_b";
							}//IPV 3
							else  if( Immu_code == 45)
							{
								immu_name = "ipv3";
							}
							// Called once per cursor row, with the name picked by the chain above.
							mydb.Serverimmu(Id, immu_name, Immu_date,reasonclose);

						}while (c.moveToNext());
					}

					c.close();
					// update the tracking state of cases with closure details
					ArrayList<HashMap<String, String>> replace_value = mydb.getCaseCloserDetails_New_1();
					if (!replace_value.isEmpty()) {
						for (HashMap<String, String> service_type : replace_value) {
							String reasonclosere = service_type.get("clouser_reason");
							String ca = service_type.get("immu_code");
							String id = service_type.get("crch_id");

							// Only the crch_id of each closure entry is used here. The reason and
							// code read above are not passed on.
							mydb.childTrackingCstateUpdate(id);

						}
					}
					// Reached only if every row was applied without an exception. The finally
					// block ends the transaction in both cases.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject());
				}

				// Views may only be touched on the UI thread, so the final progress value is
				// posted there.
				runOnUiThread(new Runnable() {

					public void run() {
						progressBar.setProgress(totalCount);
					}
				});
				
				return null;
			}		
			@Override
			protected void onPostExecute(Void result) 
			{
				// Dismiss only if the dialog is still showing.
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}


				// onPostExecute runs on the UI thread, so these delete-state updates happen there,
				// after the transaction above has ended.
				for (String temp : deleted_PWBeneficiaryList) 
				{
					mydb.updateDeleteBeneficiaryState_PW(temp);
				}

				for (String temp : deleted_CHBeneficiaryList) 
				{
					mydb.updateDeleteBeneficiaryState_CH(temp);
				}

				showAlert(getString(R.string.data_download_successfully));
			}
		}
		
		
		/*   async to get data from RCH server */ 
		class ChildTracking2018ChildSection extends AsyncTask<Void, Void, Void>
		{
			ProgressBar progressBar;
			TextView tv_villageName;
			
			 ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
			 int villageCount=0;
			 int villageCountTemp=0;
			 int totalCount=0;
			@Override
			protected void onPreExecute() {
				progressDialog.setContentView(R.layout.village_wise_progress_dialog);
				TextView pro = (TextView) progressDialog.findViewById(R.id.pro_textView1);
				tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
				progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);

				textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
				textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
				// This is step 3 of 4. When it finishes without a recorded message, onPostExecute
				// starts step 4.
				textView_service_count.setText("3 / 4");
				
				// The bar's max comes from the local vaccination count. If that count is 0, the
				// bar has no range.
				totalCount=mydb.getAllVaccinationCount();
			
				progressBar.setMax(totalCount);
				progressBar.setProgress(0);
				 pro.setText(getResources().getString(R.string.lb_ma_lct));
				progressDialog.show();
			}

			protected Void doInBackground(Void... params) {
				
				try 
				{

					// The namespace and method name must match the SOAPAction used in the call
					// below (namespace + method name).
					SoapObject request = new SoapObject("https://tempuri.org/","GetServerRegistrationDetails_Test");
					request.addProperty("id", webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code",state_code);
					request.addProperty("District_Code",district_code);
					request.addProperty("Rural_Urban","R");
					request.addProperty("HealthBlock_Code", healthblock_code);
					request.addProperty("Taluka_Code",taluka_code);
					request.addProperty("HealthFacility_Code",healthfacility_code);
					request.addProperty("HealthSubFacility_Code",healthsubfacility_code);
					
					request.addProperty("Village_Code", "0");
					request.addProperty("Mode", "10");
					request.addProperty("Financial_Year",  "0");
					request.addProperty("Registration_no", searchText.trim());
					request.addProperty("SourceID", "1");
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					// Serializes the request in the form .NET web services expect.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
					// Must stay on: responseDump is filled only when debug is true, and the raw
					// XML is parsed from it.
					androidHttpTransport.debug = true;
					androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
					String rcdata = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result c track 18 = ", rcdata);

					XMLParser parser = new XMLParser();
					String xml = rcdata;
					org.w3c.dom.Document myList = parser.getDomElement(xml);
					// Each <Records> element becomes one local insert.
					NodeList nl =  myList.getElementsByTagName("Records");

					try
					{
						// Errors while storing records are caught by the inner catch. They never
						// reach the outer catch, so they do not change messageChildTrack, and step
						// 4 still runs.
						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

						for (int i = 0; i < nl.getLength(); i++)
						{
							Element e = (Element) nl.item(i);
							String Registration_Date = parser.getValue(e, "Registration_Date");
							// Keeps the part before 'T', e.g. "2019-04-01T00:00:00" gives
							// "2019-04-01". A value without 'T' is kept whole.
							String[] agearray = Registration_Date.split("T");
							String Immu_date = parser.getValue(e, "Immu_date");
							String[] agearray_immu = Immu_date.split("T");

							PrintLogClass.printLogD("track = ",parser.getValue(e, "Registration_no")+"-"+parser.getValue(e, "Reason_closure"));


							mydb.InsertImnciUpdate(parser.getValue(e, "ASHA_ID"), _id,
									parser.getValue(e, "AEFI_Serious"),
									parser.getValue(e, "Serious_Reason"),
									parser.getValue(e, "Vac_Name"),
									parser.getValue(e, "Vac_batch"),
									parser.getValue(e, "Vac_exp_date"),
									 parser.getValue(e, "Vac_manuf"),
									parser.getValue(e, "Reason_closure"),
									parser.getValue(e, "DeathDate"),
									parser.getValue(e, "Death_reason"),
									infant_no,
									parser.getValue(e, "ANM_ID"), "",
									parser.getValue(e, "Registration_no"),
									parser.getValue(e, "Immu_code"),
									agearray_immu[0]
									);
						}
						mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}finally {
						mydb.endTransaction(mydb.getSQLiteDataBaseObject());
					}

				}
				catch (Exception e) 
				{
					e.printStackTrace();
					
					if(messageChildTrack!=null)
					{
					messageChildTrack = "Exception";
					}
				}
				
				return null;
			}		
			@Override
			protected void onPostExecute(Void result) 
			{
				if(progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}

				// A null message means the download went through, so the chain continues with step
				// 4.
				if(messageChildTrack==null)
				{
					// An AsyncTask instance can run only once, so each step creates a new one.
					new ChildTracking1ChildSection().execute();
				}
				else
				{

					int villageTotalCountEC=0;
					int villageTotalCountPW=0;
					int villageTotalCountChild=0;

					villageTotalCountEC=mydb.getTotalVillageBasedECCount("");
					// A zero count is shown as 1, e.g. 0 becomes 1 and 7 stays 7. The same applies
					// to the PW and child counts below.
					villageTotalCountEC  = (villageTotalCountEC==0)?1:villageTotalCountEC;

					villageTotalCountPW=mydb.getTotalVillageBasedPwCount("");
					villageTotalCountPW  = (villageTotalCountPW==0)?1:villageTotalCountPW;


					villageTotalCountChild=mydb.getTotalVillageBasedChildCount("");
					villageTotalCountChild  = (villageTotalCountChild==0)?1:villageTotalCountChild;

					showAlert(getResources().getString(R.string.lb_ma_more1)+"\n"+
							getResources().getString(R.string.lb_ma_more1)+"\n"+
							getResources().getString(R.string.lb_ma_more3) + villageTotalCountEC + "\n"+
							getResources().getString(R.string.lb_ma_more4) + villageTotalCountPW + "\n"+
							getResources().getString(R.string.lb_ma_more5) + villageTotalCountChild);

					// Reset so the next download starts with no message.
					messageChildTrack=null;
				}
				
			}
		}


		
		/*   step 2 of 4: child registration */ 
		class ChildRegChildSection extends AsyncTask<Void, Void, Void>
		{
			ProgressBar progressBar;
			TextView tv_villageName;
			
			 ProgressDialog progressDialog = ProgressDialog.show(DownloadNewBeneficiary.this, "","");
			 int villageCount=0;
			 int villageCountTemp=0;
			 int totalCount=0;
			@Override
			protected void onPreExecute() {
				progressDialog.setContentView(R.layout.village_wise_progress_dialog);
				TextView pro = (TextView) progressDialog.findViewById(R.id.pro_textView1);
				tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
				progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);

				textView_time = (TextView) progressDialog.findViewById(R.id.textView_time);
				textView_service_count = (TextView) progressDialog.findViewById(R.id.textView_service_count);
				// This is step 2 of 4.
				textView_service_count.setText("2 / 4");
				
				// The bar's max is the local child registration count.
				totalCount=mydb.getAllChildRegCount();
				progressBar.setMax(totalCount);
				progressBar.setProgress(0);
				pro.setText(getResources().getString(R.string.lb_ma_lcrd));
				progressDialog.show();
			}

	

}
}
