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

public class BeneficiarySync extends ParentActivity 
{
	/**
	 * A non-null value means that download step threw; onPostExecute reads both.
	 */
	String messagePregReg,messageMedical; 

	private DBAdapter mydb;
	/**
	 * Registration numbers of downloaded records whose Delete_Mother flag is "1".
	 */
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>(); 

	private Cursor c;
	
	String anm_id,state_code,district_code,healthblock_code,taluka_code,
	webserviceId,webservicePwd,rchIdString,case_no,ec_id,_id;
		
	TextView textView_service_count;
	
	// <editor-fold defaultstate="collapsed" desc="Pregnancy Registration">
	class PregReg extends AsyncTask<Void, Void, Void> 
	{
		/** progress dialog shown while the pregnancy registrations are downloaded. */
		ProgressDialog progressDialog = ProgressDialog.show(BeneficiarySync.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;
		
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		String villageName = "";
				
		@Override
		protected void onPreExecute() 
		{
			
			// The custom layout replaces the dialog's content, so the lookups below find views in
			// that layout.
			progressDialog.setContentView(R.layout.village_wise_progress_dialog);
			
			TextView tv = (TextView) progressDialog.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) progressDialog.findViewById(R.id.pro_textView2);
			
			progressBar=(ProgressBar)progressDialog.findViewById(R.id.progressBar1);
			
			textView_service_count=(TextView)progressDialog.findViewById(R.id.textView_service_count);
			
			textView_service_count.setText("3 / 12");
			// The bar's maximum is the number of pregnancy registrations already stored locally,
			// not the number in the response.
			totalCount = mydb.getAllPWRegCount();
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
						
			tv.setText(getResources().getString(R.string.lb_ma_lprd));
			
			progressDialog.show();
			
		}

		/**
		 * the background computations take place here.
		 */
		@Override
		protected Void doInBackground(Void... params) 
		{
			
			
			
			try 
			{
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
				request.addProperty("Mode", "3");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchIdString);
				request.addProperty("SourceID","1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				// The service expects .NET-style SOAP encoding, so the request is serialized that
				// way.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				// ksoap2 fills responseDump only when debug is set, and the raw XML is parsed from
				// it instead of the envelope body.
				androidHttpTransport.debug = true;
				androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg = ",result);
				XMLParser parser = new XMLParser();
				Element element = parser.getDomElement(result);
				// A response with no Records elements gives an empty list, and nothing is written.
				NodeList nl = element.getElementsByTagName("Records");

				for (int i = 0; i < nl.getLength(); i++) 
				{
					Element e = (Element) nl.item(i);
					
					// When no local row matches, case_no, ec_id and _id keep the values set by an
					// earlier record or run.
					c=mydb.getEcId(parser.getValue(e,"Registration_no"));
					if(c.moveToFirst())
					{
						case_no =c.getString(c.getColumnIndex("case_no"));
						ec_id=c.getString(c.getColumnIndex("id"));
						// This is string concatenation, not addition: ec_id "12" and Case_no "3"
						// give "123".
						_id=ec_id+parser.getValue(e,"Case_no");
					}
					
					// records carrying the placeholder registration date are skipped
					if(!parser.getValue(e,"Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30"))
					{
						// Splitting on "T" keeps only the date part, so "YYYY-MM-DDThh:mm:ss"
						// becomes "YYYY-MM-DD"; a value without "T" is kept whole.
						String[] regdate=parser.getValue(e,"Registration_Date").split("T");
						String[] edd=parser.getValue(e,"Birth_Date").split("T");
						
						// Records flagged for deletion are still written below; only their
						// registration numbers are collected here.
						if(parser.getValue(e,"Delete_Mother").equalsIgnoreCase("1"))
						{
							deleted_PWBeneficiaryList.add(parser.getValue(e,"Registration_no"));
						}
						
						mydb.ServerUpdatePregReg(parser.getValue(e,"Register_srno"),parser.getValue(e,"State_Code"),parser.getValue(e,"District_Code"),
								parser.getValue(e,"Rural_Urban"),parser.getValue(e,"HealthBlock_Code"),parser.getValue(e,"Taluka_Code"),parser.getValue(e,"HealthFacility_Type"),parser.getValue(e,"HealthFacility_Code"),
								parser.getValue(e,"HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),parser.getValue(e,"Registration_no"),parser.getValue(e,"Financial_Yr"),parser.getValue(e,"Financial_Year"),
								parser.getValue(e,"Name_PW"),parser.getValue(e,"Name_H"),parser.getValue(e,"Address"),regdate[0],parser.getValue(e,"Mobile_No"),parser.getValue(e,"Mobile_Relates_To"),parser.getValue(e,"Religion_Code"),
								parser.getValue(e,"Caste"),parser.getValue(e,"BPL_APL"),edd[0], parser.getValue(e,"Age"),parser.getValue(e,"ANM_ID"),parser.getValue(e,"ASHA_ID"),(parser.getValue(e,"JSY_Beneficiary")),
								parser.getValue(e,"Mobile_ID"),_id, ec_id,parser.getValue(e,"Case_no"),parser.getValue(e,"Delete_Mother"), parser.getValue(e,"Entry_Type"),parser.getValue(e,"QRcode"));
						
						// The old row for this registration number is removed before inserting, so
						// repeated syncs do not duplicate it.
						mydb.deletePregReg1(parser.getValue(e,"Registration_no"));
						mydb.insertPregReg1( parser.getValue(e,"ASHA_ID"),_id,parser.getValue(e,"Registration_no"),
								regdate[0],parser.getValue(e,"Register_srno"),parser.getValue(e,"Name_PW"),parser.getValue(e,"Age"),
								edd[0], parser.getValue(e,"Address"), parser.getValue(e,"Name_H"), parser.getValue(e,"Religion_code"),
								parser.getValue(e,"Caste"),parser.getValue(e,"Mobile_Relates_To"),parser.getValue(e,"Mobile_No"),
								parser.getValue(e,"ANM_ID"),parser.getValue(e,"Village_Code"),parser.getValue(e,"BPL_APL"), 
								parser.getValue(e,"Entry_Type"));
						
					}
											
				}
					
					
				
				} 
			catch (Exception e) 
			{
				
				e.printStackTrace();
				// The first try block covers only the registration download, so a failure here
				// still lets the medical download below run.
				messagePregReg="Exception";
				
			}
			
			
			//--------------------------------------------------------------------------------------
			
			try 
			{
				SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetails_Test");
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
				request.addProperty("Mode", "4");
				request.addProperty("Financial_Year", "0");
				request.addProperty("Registration_no",rchIdString);
				request.addProperty("SourceID","1");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				androidHttpTransport.debug = true;
				androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetails_Test", envelope);
				String result = androidHttpTransport.responseDump;
				PrintLogClass.printLogD("result preg reg2 = ",result);
				XMLParser parser = new XMLParser();
				Element element = parser.getDomElement(result);
				NodeList nl = element.getElementsByTagName("Records");
			
					for (int i = 0; i < nl.getLength(); i++) 
					{
						Element e = (Element) nl.item(i);
						
						String[] lmpdate=parser.getValue(e,"LMP_Date").split("T");
						String[] edddate=parser.getValue(e,"EDD_Date").split("T");
						String[] vdrldate=parser.getValue(e,"VDRL_Date").split("T");
						String[] hivdate=parser.getValue(e,"HIV_Date").split("T");
						
						
						mydb.NewServerMedical(parser.getValue(e,"SNo"),parser.getValue(e,"State_Code"),parser.getValue(e,"District_Code"),parser.getValue(e,"Rural_Urban"),
								parser.getValue(e,"HealthBlock_Code"),parser.getValue(e,"Taluka_Code"),parser.getValue(e,"HealthFacility_Type"),parser.getValue(e,"HealthFacilty_Code"),
								parser.getValue(e,"HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),parser.getValue(e,"Registration_no"),
								parser.getValue(e,"Financial_Yr"),parser.getValue(e,"Financial_Year"),lmpdate[0],parser.getValue(e,"Reg_12Weeks"),edddate[0],parser.getValue(e,"Blood_Group"),parser.getValue(e,"Past_Illness"),parser.getValue(e,"OtherPast_Illness"),
								parser.getValue(e,"No_Of_Pregnancy"),parser.getValue(e,"Last_Preg_Complication"),parser.getValue(e,"Other_Last_Complication"),parser.getValue(e,"Outcome_Last_Preg"),
								parser.getValue(e,"L2L_Preg_Complication"),parser.getValue(e,"Outcome_L2L_Preg"),parser.getValue(e,"Expected_delivery_place"),parser.getValue(e,"Place_name"),
								vdrldate[0],parser.getValue(e,"VDRL_Date"),parser.getValue(e,"VDRL_Result"),parser.getValue(e,"HIV_Test"),hivdate[0],parser.getValue(e,"ANM_ID"),
								parser.getValue(e,"ASHA_ID"),parser.getValue(e,"HIV_Result"),parser.getValue(e,"Mobile_ID"),parser.getValue(e,"BloodGroup_Test"),parser.getValue(e,"Case_no"));
						
						mydb.insertPregReg2(parser.getValue(e,"Registration_no"),lmpdate[0],parser.getValue(e,"Reg_12Weeks"),edddate[0],
								parser.getValue(e,"Past_Illness"),parser.getValue(e,"OtherPast_Illness"),
								parser.getValue(e,"Blood_Group"),parser.getValue(e,"No_Of_Pregnancy"),parser.getValue(e,"Last_Preg_Complication"),
								parser.getValue(e,"Outcome_Last_Preg"),parser.getValue(e,"Other_Last_Complication"),parser.getValue(e,"L2L_Preg_Complication"),
								parser.getValue(e,"Other_L2L_Complication"),parser.getValue(e,"Outcome_L2L_Preg"),parser.getValue(e,"Expected_delivery_place"),
								parser.getValue(e,"VDRL_Date"),parser.getValue(e,"VDRL_Result"),parser.getValue(e,"HIV_Date"),parser.getValue(e,"HIV_Result"),
								parser.getValue(e,"ANM_ID"),parser.getValue(e,"Village_Code"));
						
						try 
						{
							// Case_no is parsed as an int, which throws on empty or non-numeric
							// text, so this call has its own catch and one bad record does not
							// stop the loop.
							mydb.updatePregRegStatusInEC(parser.getValue(e,"Registration_no"),Integer.parseInt(parser.getValue(e,"Case_no")));
						} 
						catch (Exception e2) 
						{
							e2.printStackTrace();
						}
							
						// Views may only be touched on the UI thread, and the check skips the
						// update once the activity is closing.
						runOnUiThread(new Runnable() 
						{
							 @Override
							 public void run() 
							 {
								 if(progressBar!=null && !isDestroyed() && !isFinishing())
								        progressBar.setProgress(villageCount);
								 	   
						    }});
						
					}
				
				} catch (Exception e) 
				{
					
					e.printStackTrace();
					messageMedical="Exception";
					
				}
				
			return null;
		}
		
		
		
		
		/**
		 * closes the progress dialog, then reports a failure or starts the ANC download.
		 */
		@Override
		protected void onPostExecute(Void result) 
		{
			
			// The dialog is dismissed only while the activity is alive; otherwise neither the
			// alert nor the ANC download happens.
			if(progressDialog!=null && progressDialog.isShowing() && !isDestroyed() && !isFinishing())
			{
				progressDialog.dismiss();
				
				// The alert appears only when both downloads failed; if just one failed, the ANC
				// download still starts and neither message is cleared, so the surviving flag
				// carries into the next run.
				if(messageMedical!=null && messagePregReg!=null)
				{
					showAlert(getResources().getString(R.string.lb_ma_more1));
					// Both flags are reset so the next run starts without a stale failure.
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
	//</editor-fold>
	
}
