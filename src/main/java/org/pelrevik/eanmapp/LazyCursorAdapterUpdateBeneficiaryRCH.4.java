package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Holds two background tasks that sync child immunisation and tracking data between the
// server and the local database, each with its own progress dialog.
public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
	private Context context;
	private int layout;
	DBAdapter mydb;
	String immu_name = null;

	TextView textView_service_count;
	String resultStringChildTracking;
	String webserviceId, webservicePwd;
	ArrayList<String> childRCHIDList = new ArrayList<String>();

	String messageChildTrack2012;

	Cursor c;
	String _id, infant_no, state_code;
	class ChildTracking1 extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is shown as soon as the task object is built, so the task must be constructed
		 * on the UI thread with a live Activity as context. Its content view is swapped in
		 * onPreExecute.
		 */
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		/**
		 * This matches the setMax(100) below, so setting progress to totalCount fills the bar at
		 * the end.
		 */
		int totalCount = 100;
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			// This task is the fourth and last sync step. ChildTracking shows "3 / 4" and starts
			// this one when it finishes.
			textView_service_count.setText("4 / 4");
			progressBar.setMax(100);
			progressBar.setProgress(0);

			tv1.setText(context.getResources().getString(
					R.string.lb_ma_lrcs));
			
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
				// Every stored immunisation row is sent in a single pass, all inside one database
				// transaction.
				c = mydb.getImmuDetails();
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject() );
				try {
					if(c.moveToFirst()){    
						do{
							Integer immunizaton_id = c.getInt(c.getColumnIndex("immu_code"));
							String immunizaton_date = c.getString(c.getColumnIndex("immu_date"));
							String crch_id = c.getString(c.getColumnIndex("crch_id"));
							String closure_reason = c.getString(c.getColumnIndex("clouser_reason"));
				
							// Map the immunisation code to the name the server expects
							if(immunizaton_id==1){
								immu_name="bcg0";
							}else if(immunizaton_id==2){
								immu_name="opv0";
							}else if(immunizaton_id==3){
								immu_name="opv1";
							}else if(immunizaton_id==4){
								immu_name="opv2";
							}else if(immunizaton_id==5){
								immu_name="opv3";
							}else if(immunizaton_id==6){
								immu_name="pbooster1";
							}else if(immunizaton_id==7){
								immu_name="dpt1";
							}else if(immunizaton_id==8){
								immu_name="dpt2";
							}else if(immunizaton_id==9){
								immu_name="dpt3";
							}else if(immunizaton_id==10){
								immu_name="dbooster1";
							}else if(immunizaton_id==11){
								immu_name="dbooster2";
							}else if(immunizaton_id==12){
								immu_name="hepb0";
							}else if(immunizaton_id==13){
								immu_name="hepb1";
							}else if(immunizaton_id==14){
								immu_name="hepb2";
							}else if(immunizaton_id==15){
								immu_name="hepb3";
							}else if(immunizaton_id==16){
								immu_name="pentavelent1";
							}else if(immunizaton_id==17){
								immu_name="pentavalent2";
							}else if(immunizaton_id==18){
								immu_name="pentavalent3";
							}else if(immunizaton_id==19){
								immu_name="khasra";
							}else if(immunizaton_id==20){
								immu_name="khasra2";
							}else if(immunizaton_id==21){
								immu_name="tt10";
							}else if(immunizaton_id==22){
								immu_name="tt16";
							}else if(immunizaton_id==23){
								immu_name="vitamina";
							}else if(immunizaton_id==24){
								immu_name="vitamina2";
							}else if(immunizaton_id==25){
								immu_name="vitamina3";
							}else if(immunizaton_id==26){
								immu_name="vitamina4";
							}else if(immunizaton_id==27){
								immu_name="vitamina5";
							}else if(immunizaton_id==28){
								immu_name="vitamina6";
							}else if(immunizaton_id==29){
								immu_name="vitamina7";
							}else if(immunizaton_id==30){
								immu_name="vitamina8";
							}else if(immunizaton_id==31){
								immu_name="vitamina9";
							}else if(immunizaton_id==35){
								immu_name="rota1";
							}else if(immunizaton_id==36){
								immu_name="vitk";
							}else if(immunizaton_id==37){
								immu_name="rota2";
							}else if(immunizaton_id==38){
								immu_name="rota3";
							}else if(immunizaton_id==39){
								immu_name="ipv1";
							}else if(immunizaton_id==40){
								immu_name="ipv2";
							}else if(immunizaton_id==33){
								immu_name="mr2";
							}else if(immunizaton_id==44){
								immu_name="mr1";
							}else if(immunizaton_id==41){
								immu_name="pcv1";
							}else if(immunizaton_id==42){
								immu_name="pcv2";
							}else if(immunizaton_id==43){
								immu_name="pcv_b";
							}else if(immunizaton_id==45){
								immu_name="ipv3";
							}
							// immu_name is a field shared across rows, not a local, so each call
							// uses the value assigned in the branch above.
							mydb.Serverimmu(crch_id, immu_name, immunizaton_date,closure_reason);		
						}while(c.moveToNext());
					}
					c.close();
					// The transaction is marked successful only after every row has been handled.
					// An exception skips this mark, but endTransaction still runs.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject() );
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mydb.endTransaction(mydb.getSQLiteDataBaseObject() );
				}
							
			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(totalCount);
				}
			});
			
			{
				return null;
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed only while the Activity is alive. The success alert is shown
			// either way.
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
			}
			showAlert(context.getString(R.string.update_beneficiary_successfully_label));	
		}
	}

	class ChildTracking extends AsyncTask<Void, Void, Void> {
		ProgressDialog dl = ProgressDialog.show(context, "", "");
		TextView tv_villageName;
		ProgressBar progressBar;
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv1 = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("3 / 4");
			// The bar's maximum comes from the local vaccination count, not from the number of ids
			// in childRCHIDList.
			totalCount = mydb.getAllVaccinationCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tv1.setText(context.getResources().getString(
					R.string.lb_ma_lct));
			
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// One SOAP request is sent per RCH id. Only State_Code and Registration_no vary;
				// the other codes are sent as "0".
				for (int i = 0; i < childRCHIDList.size(); i++) {
						SoapObject request12 = null;
						request12 = new SoapObject(
								"https://tempuri.org/",
								"GetServerRegistrationDetails_Test");
						{
							request12.addProperty("id", webserviceId);
							request12.addProperty("pwd", webservicePwd);
							request12.addProperty("ANM_ID", "0");
							request12.addProperty("State_Code", state_code);
							request12.addProperty("District_Code", "0");
							request12.addProperty("Rural_Urban", "0");
							request12.addProperty("HealthBlock_Code", "0");
							request12.addProperty("Taluka_Code", "0");
							request12.addProperty("HealthFacility_Code", "0");
							request12.addProperty("HealthSubFacility_Code", "0");
							request12.addProperty("Village_Code", "0");
							request12.addProperty("Mode", "10");
							request12.addProperty("Financial_Year", "0");
							request12.addProperty("Registration_no", childRCHIDList.get(i));
							request12.addProperty("SourceID", "1");
						}
						SoapSerializationEnvelope envelope12 = new SoapSerializationEnvelope(
								SoapEnvelope.VER11);
						envelope12.dotNet = true;
						envelope12.setOutputSoapObject(request12);
						HttpTransportSE aht12 = new HttpTransportSE(
								context.getResources().getString(R.string.RCH_BASE_URL));
						// ksoap2 fills responseDump only when debug is true, and the raw XML read
						// below comes from there.
						aht12.debug = true;
						aht12.call(
								"https://tempuri.org/GetServerRegistrationDetails_Test",
								envelope12);
						resultStringChildTracking = aht12.responseDump;
						PrintLogClass.printLogD("result c track 12 = ", resultStringChildTracking);
						// A failure while saving the request/response log is caught here, so it
						// does not stop the sync.
						try {
							mydb.insertServerResonse("GetServerRegistrationDetails_Test", "https://tempuri.org/", webserviceId, webservicePwd, request12.toString(), resultStringChildTracking);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (resultStringChildTracking != null) {
							// Local records for this id are removed before the server's records
							// are inserted. The delete happens before beginTransaction is called.
							mydb.deleteImnci(childRCHIDList.get(i));
							XMLParser parser = new XMLParser();
							String xml = resultStringChildTracking;
							org.w3c.dom.Document doc = parser.getDomElement(xml);
							NodeList nl = doc.getElementsByTagName("Records");
							
							String del_date = "";
							String[] items;
							mydb.beginTransaction( mydb.getSQLiteDataBaseObject());
							try {
									for (int dc = 0; dc < nl.getLength(); dc++) {
										Element e = (Element) nl.item(dc);
										String immu_date = parser.getValue(e,"Immu_date");
										// Keeps only the date part of a timestamp:
										// "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD".
										items = immu_date.split("T");
										immu_date = items[0];
										try {
											del_date = parser.getValue(e,"Del_Update_date");
										} catch (Exception e1) {
											e1.printStackTrace();
										}
										// Only records without a delete/update date are stored
										if (TextUtils.isEmpty(del_date)
												|| del_date.equals("null")) {
											// Every record gets the same _id and infant_no,
											// whichever id is being processed.
											mydb.InsertImnciUpdate(
													parser.getValue(e, "ASHA_ID"),
													_id,
													parser.getValue(e, "AEFI_Serious"),
													parser.getValue(e, "Serious_Reason"),
													parser.getValue(e, "Vac_Name"),
													parser.getValue(e, "Vac_batch"), parser.getValue(e, "Vac_exp_date"),
													parser.getValue(e, "Vac_manuf"),
													parser.getValue(e, "Reason_closure"),
													parser.getValue(e, "DeathDate"),
													parser.getValue(e, "Death_reason"),
													infant_no,
													parser.getValue(e, "ANM_ID"),
													"",
													parser.getValue(e, "Registration_no"),
													parser.getValue(e, "Immu_code"),
													immu_date);
										}

										// del_date is reset so that a record whose Del_Update_date
										// lookup throws does not reuse the previous record's
										// value.
										del_date = "";
										immu_date = "";
									}
									mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								} catch (Exception e) {
									e.printStackTrace();
								} finally {
									mydb.endTransaction(mydb.getSQLiteDataBaseObject());
									
								}
							
							}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				// Any exception ends the loop, leaving the remaining ids unprocessed. A non-null
				// message makes onPostExecute show an alert instead of starting ChildTracking1.
				messageChildTrack2012 = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()
					&& !((Activity) context).isFinishing()
					&& !((Activity) context).isDestroyed()) {
				dl.dismiss();
				
				// ChildTracking1 starts only if no exception occurred and the dialog was still
				// showing on a live Activity.
				if(messageChildTrack2012==null){
					new ChildTracking1().execute();
				}else{
					showAlert(context.getResources().getString(R.string.lb_ma_more1));
					// The message is cleared so that a later run of this task starts with no error
					// flagged.
					messageChildTrack2012 = null;
				}
			}
		}
	}
}
