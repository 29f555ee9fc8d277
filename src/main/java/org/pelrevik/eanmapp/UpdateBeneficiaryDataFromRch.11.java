package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {
    private DBAdapter mydb;
    	int case_no1=1;
    	String resultStringInfantReg;
    	Cursor c;
    	String _id,ec_id;

    	String currentDate;
    	String ftdEndTime;

    	TextView textView_service_count;

    	String state_code;
    	String district_code;
    	String taluka_code;
    	String healthfacility_code;
    	String healthsubfacility_code;
    	String healthblock_code;

    	String webserviceId,webservicePwd;

    	String messageInfant;

    	boolean maxAttemptsReached = false;

 		ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();

	/**
	 * Downloads infant registrations village by village from the RCH SOAP service and writes each
	 * record to the local database. When finished, it starts the PNC task or shows an alert.
	 */
	class Infant extends AsyncTask<Void, Void, Void>
    	{

    		/**
    		 * This runs when the task object is constructed, so the task must be created on the UI
    		 * thread.
    		 */
    		ProgressDialog dl = ProgressDialog.show(

    				UpdateBeneficiaryDataFromRch.this, "", "");
    		TextView tv_villageName;
    		ProgressBar progressBar;
    		int villageCount=0;
    		int villageCountTemp=0;
    		int totalCount = 0;

    		@Override
    		protected void onPreExecute() {

    			dl.setContentView(R.layout.village_wise_progress_dialog);
    			TextView tv_msg = (TextView)dl.findViewById(R.id.pro_textView1);

    			tv_villageName = (TextView)dl.findViewById(R.id.pro_textView2);
    			progressBar =  (ProgressBar)dl.findViewById(R.id.progressBar1);

    			textView_service_count=(TextView)dl.findViewById(R.id.textView_service_count);
    			// Fixed step label for this task in the chain of download tasks. The next task,
    			// PNC, is started from onPostExecute.
    			textView_service_count.setText("6 / 14");

    			totalCount = mydb.getAllInfantCount();
    			progressBar.setMax(totalCount);
    			progressBar.setProgress(0);

    			tv_msg.setText(getResources().getString(R.string.lb_ma_lid));
    			dl.show();
    		}

    		@Override
    		protected Void doInBackground(Void... params) {

    		// One request per village code. A failure in one village is caught inside the loop, so
    		// the remaining villages are still fetched.
    		for(int listString=0;listString<allVillageCodeListWithZero.size();listString++){

	    		    	SoapObject request = null;
								try {
	   					request = new SoapObject("https://tempuri.org/",
								"GetServerRegistrationDetailsWithTimestamp1");
						request.addProperty("id", webserviceId);
	   		    		request.addProperty("pwd", webservicePwd);
	   		    		request.addProperty("ANM_ID", "0");
	   		    		request.addProperty("State_Code",state_code);
	   		    		request.addProperty("District_Code",district_code);
	   		    		request.addProperty("Rural_Urban", "R");
	   		    		request.addProperty("HealthBlock_Code",healthblock_code);
	   		    		request.addProperty("Taluka_Code",taluka_code);
	   		    		request.addProperty("HealthFacility_Code",healthfacility_code);
	   		    		request.addProperty("HealthSubFacility_Code",healthsubfacility_code);
	   		    		request.addProperty("Village_Code", allVillageCodeListWithZero.get(listString));
	   		    		request.addProperty("Mode","7");
	   		    		request.addProperty("Financial_Year","0");
	   		    		request.addProperty("timestamp","0");
	   		    		request.addProperty("SourceID", "1");

	   				    // Only records changed between ftdEndTime and currentDate are requested.
	   				    request.addProperty("StartDatebytimestamp", ftdEndTime);
	   				    request.addProperty("EndDatebytimestamp", currentDate);
	    				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
										SoapEnvelope.VER11);
								   // The service is .NET style, so ksoap2 must serialize with .NET
								   // namespace conventions.
								   envelope.dotNet = true;
							     envelope.setOutputSoapObject(request);

						            Resources resources = getApplicationContext().getResources();
						            String url = resources.getString(R.string.RCH_BASE_URL);

	    		    		HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
	    		    		// ksoap2 fills responseDump only when debug is true. The raw XML read
	    		    		// below would be missing without it.
	    		    		androidHttpTransport.debug=true;
	    		    		String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";
	    				    androidHttpTransport.call(SOAP_ACTION, envelope);

	    				    resultStringInfantReg =	androidHttpTransport.responseDump;

	    				    PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

	    			    	try {
	    						GlobalVariable gv = (GlobalVariable)(getApplication());
	    						// Stores the request and raw response for tracing. A failure here
	    						// is ignored so the response is still parsed.
	    						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", gv.getWebserviceId(), gv.getWebservicePwd(), request.toString(), resultStringInfantReg);

	    			    	} catch (Exception e2) {
	    						e2.printStackTrace();
	    					}

	    				    // An empty response adds nothing for this village and raises no error.
	    				    if(!TextUtils.isEmpty(resultStringInfantReg)){

	   		 					XMLParser parser = new XMLParser();
	   		 					Document doc = parser.getDomElement(resultStringInfantReg);

	   		 				NodeList nl = doc.getElementsByTagName("NewDataSet");

	   		 					// After the loop this holds the Message of the last NewDataSet
	   		 					// that had one.
	   		 					String errorCode="";

	   		 					 if (nl.getLength() > 0) {

	  		  		 					  for (int i1 = 0; i1 < nl.getLength(); i1++) {

	   		 							  if (nl.item(i1) != null) {
	   							 				  Element e = (Element) nl.item(i1);
	   							 				  NodeList nlTable=e.getElementsByTagName("Table1");
	   							 				if(nlTable.getLength()>0){
	   							 					Node nValue = (Node) nlTable.item(0);
	   							 					// the content of the first Table1 is read but not used
	   							 					nValue.getTextContent();
	   							 					}

	   								                NodeList nlMsg=e.getElementsByTagName("Message");

	   				 								if(nlMsg.getLength()>0){
	   				 												Node nValue = (Node) nlMsg.item(0);
	   												  				errorCode=nValue.getTextContent();

	   								 					   	  }
	   				 						   }
	   								      }
	   		 					 }

	   							  // Any non-empty Message skips every Table1 row in this response.
	   							  // Only "Attempts Finished" is remembered, through
	   							  // maxAttemptsReached.
	   							  if (!errorCode.equals("")) {

	   							 if(errorCode.equals("Attempts Finished")){maxAttemptsReached=true;}
	   						 }else{

	   							 NodeList node = doc.getElementsByTagName("Table1");

	   								 for(int i=0;i<node.getLength();i++){

			    		                                Element e = (Element) node.item(i);

			    		                              try
			    		                              {

			    		                        String str=parser.getValue(e,"OPV_Date");
			    		                        String str1=parser.getValue(e,"BCG_Date");
			    		                        String str2=parser.getValue(e,"HEP_B_Date");
			    		                        String str3=parser.getValue(e,"Vit_K_Date");

			    		                        // Keeps the part before the first "T", the date
			    		                        // portion of a date-time value. An empty string
			    		                        // still splits into one empty element, so index 0
			    		                        // exists.
			    		                        String[] OPV_datearray=str.split("T");
			    		                        String[] BCG_datearray=str1.split("T");
			    		                        String[] HEP_B_datearray=str2.split("T");
			    		                        String[] Vit_K_datearray=str3.split("T");

			    		                        // Empty dates become null so the database stores no
			    		                        // value rather than an empty string.
			    		                        if(OPV_datearray[0].equalsIgnoreCase("")|| OPV_datearray[0]==null)
		 		 						  		 {OPV_datearray[0]=null;}

		 		 						  		if(BCG_datearray[0].equalsIgnoreCase("")|| BCG_datearray[0]==null)
		 		 						  		 {BCG_datearray[0]=null;}

		 		 						   	    if(HEP_B_datearray[0].equalsIgnoreCase("")|| HEP_B_datearray[0]==null)
		 		 						  		 {HEP_B_datearray[0]=null;}

		 		 						  	    if(Vit_K_datearray[0].equalsIgnoreCase("")|| Vit_K_datearray[0]==null)
		 		 						  		 {Vit_K_datearray[0]=null;}

			    		                        // Links the infant to its mother's registration by
			    		                        // registration and case number. The _id read here
			    		                        // feeds the mobile lookup and both inserts.
			    		                        c=	mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"),parser.getValue(e,"Case_no"));
				    		                    if (c.moveToFirst()){
				    		                    	case_no1=c.getInt(c.getColumnIndex("case_no"));
				    		                    	_id=c.getString(c.getColumnIndex("_id"));
				    		                    	ec_id=c.getString(c.getColumnIndex("ec_no"));
				    		                    	}

			    		                        // The shared cursor is closed per row so no cursor
			    		                        // stays open across the loop.
			    		                        c.close();

			    		                        Cursor C1;
			    		                        String mobileno="";
			    		                      C1 = mydb.rawQuery("SELECT mobile from preg_reg where _id="+_id);

			    		          		    if (C1 != null  && C1.moveToFirst())	{
			    		          		    							mobileno=C1.getString(0);}
			    		          		    C1.close();

			    		                        // The last but one argument joins _id, the mother's
			    		                        // mobile and Infant_No into a single value. An empty
			    		                        // mobile leaves just _id followed by Infant_No.
			    		                        mydb.ServerInfant(parser.getValue(e,"SNo"), parser.getValue(e,"State_Code"),parser.getValue(e,"District_Code"),parser.getValue(e,"Rural_Urban"),parser.getValue(e,"HealthBlock_Code"),parser.getValue(e,"Taluka_Code"),parser.getValue(e,"HealthFacility_Type"),
			    		                        		parser.getValue(e,"HealthFacilty_Code"),parser.getValue(e,"HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),parser.getValue(e,"Registration_no"),parser.getValue(e,"Financial_Yr"),parser.getValue(e,"Financial_Year"),parser.getValue(e,"Infant_No"),parser.getValue(e,"Infant_Id"),parser.getValue(e,"Infant_Name"),
			    		                        		parser.getValue(e,"Infant_Term"),parser.getValue(e,"Baby_Cried_Immediately_At_Birth"),parser.getValue(e,"Resucitation_Done"),parser.getValue(e,"Any_Defect_Seen_At_Birth"),parser.getValue(e,"Gender_Infant"),parser.getValue(e,"Weight"),parser.getValue(e,"Breast_Feeding"),
			    		                        		OPV_datearray[0],BCG_datearray[0],HEP_B_datearray[0],Vit_K_datearray[0],parser.getValue(e,"ANM_ID"),parser.getValue(e,"ASHA_ID"),parser.getValue(e,"Inj_Corticosteriods_Given"),parser.getValue(e,"Mobile_ID"), _id + mobileno + parser.getValue(e,"Infant_No"),parser.getValue(e,"Case_no"));

			    		                        mydb.insertInfantDetails(parser.getValue(e,"ASHA_ID"), _id, parser.getValue(e,"Registration_no"), parser.getValue(e,"Infant_Id"), parser.getValue(e,"Village_Code"), parser.getValue(e,"ANM_ID"),
	   				    		                       					parser.getValue(e,"Infant_Term"), parser.getValue(e,"Inj_Corticosteriods_Given"), parser.getValue(e,"Gender_Infant"),
	   				    		                       					parser.getValue(e,"Baby_Cried_Immediately_At_Birth"), parser.getValue(e,"Resucitation_Done"), parser.getValue(e,"Higher_Facility"),
	   				    		                       					parser.getValue(e,"Any_Defect_Seen_At_Birth"), "", parser.getValue(e,"Weight"),
	   				    		                       					parser.getValue(e,"Breast_Feeding"), OPV_datearray[0], BCG_datearray[0], HEP_B_datearray[0], Vit_K_datearray[0]
			    		                        		, parser.getValue(e,"Infant_Name"), parser.getValue(e,"Infant_No"));

			    		                              }
			    		                              catch(Exception e1){	e1.printStackTrace();}

	   		    }

	 		    }

	    		}

			}catch (Exception e) {
				e.printStackTrace();
				  // Marks the run as failed without stopping the loop. onPostExecute reads this
				  // flag.
				  messageInfant="Exception";
			}

            	}

    return null;

   			}

    		@Override
    		protected void onPostExecute(Void result) {

    			 // Nothing happens if the activity is finishing or destroyed. In that case PNC is
    			 // not started and messageInfant keeps its value.
    			 if (dl != null && dl.isShowing() && !isFinishing() &&  !isDestroyed() ) {
    			dl.dismiss();

  		 // The chain moves on only when no village failed. Otherwise messageInfant is cleared so
  		 // the next run starts without a failure mark.
  		 if(messageInfant==null){new PNC().execute();}
  		 else{showAlert(getResources().getString(R.string.lb_ma_more1));messageInfant=null;}

    			 }
    		}
    	}
}
