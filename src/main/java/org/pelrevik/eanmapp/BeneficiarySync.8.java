package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BeneficiarySync extends ParentActivity {

	private DBAdapter mydb;
	private Cursor c;
	String rchIdString,anm_id,healthblock_code,taluka_code,webserviceId,webservicePwd;
	TextView textView_service_count;
	String messageANC,state_code,district_code;
	String _id, asha_id;

	/*
	 * Downloads the ANC visit records from the server, stores them locally
	 * and then starts the delivery sync.
	 */
	class ANC extends AsyncTask<Void, Void, Void> {

		/**
		 * The dialog is created when the task is constructed, so ANC must be created on the UI
		 * thread.
		 */
		ProgressDialog dl = ProgressDialog.show(BeneficiarySync.this, "", "");
		TextView tv_villageName;
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;
		ProgressBar progressBar;

		@Override
		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView textView2 = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);

			textView_service_count.setText("4 / 12");

			totalCount = mydb.getAllAncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			textView2.setText(getResources().getString(R.string.lb_ma_lancd));

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {

				String NAMESPACE = "https://tempuri.org/";
				String methodName = "GetServerRegistrationDetails_Test";

				String id = webserviceId,
						pwd = webservicePwd,
						user_code = anm_id,
						state = state_code,
						district = district_code,
						health_block = healthblock_code,
						health_facility = "0",
						health_sub_facility = "0",
						taluka = taluka_code,
						village = "0",
						financial_year = "0",
						rural_or_urban = "R",
						resistration_num = rchIdString,
						mode = "5";

				String sourceID = "1";

				SoapObject request = new SoapObject(NAMESPACE, methodName);

				request.addProperty("id", id);
				request.addProperty("pwd", pwd);
				request.addProperty("ANM_ID", user_code);
				request.addProperty("State_Code", state);
				request.addProperty("District_Code", district);
				request.addProperty("Rural_Urban", rural_or_urban);
				request.addProperty("HealthBlock_Code", health_block);
				request.addProperty("Taluka_Code", taluka);
				request.addProperty("HealthFacility_Code", health_facility);
				request.addProperty("HealthSubFacility_Code",
						health_sub_facility);
				request.addProperty("Village_Code", village);
				request.addProperty("Mode", mode);
				request.addProperty("Financial_Year", financial_year);

				request.addProperty("Registration_no", resistration_num);
				request.addProperty("SourceID", sourceID);

				
				SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// dotNet adjusts serialization to what a .NET SOAP service expects.
				soapEnvelope.dotNet = true;
				soapEnvelope.setOutputSoapObject(request);

				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
				// ksoap2 fills responseDump only when debug is on, and the raw XML dump is what
				// gets parsed below.
				androidHttpTransport.debug = true;
				
				// The SOAPAction header is the namespace followed by the method name.
				androidHttpTransport.call(NAMESPACE + methodName, soapEnvelope);

				String result = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("result anc = ", result);

				XMLParser parser = new XMLParser();
				String xml = result;
				Document doc = parser.getDomElement(xml);

				NodeList rootElementList = doc.getElementsByTagName("Records");
				for (int i = 0; i < rootElementList.getLength(); i++) {

					Element element = (Element) rootElementList.item(i);
					
					try {
						// split("T") keeps the date part before the first "T". A value without "T"
						// is kept whole in slot 0.
						String[] tt_date = parser.getValue(element, "ANC_Date").split("T");
						String tt_code = parser.getValue(element, "TT_Code");
						// Only the array picked by TT_Code 13, 14 or 17 receives the TT_Date
						// parts. The other two keep null in slot 0, and that null is stored as is.
						String[] tt = new String[] {null,null};
						String[] aa = new String[] {null,null};
						String[] bb = new String[] {null,null};
						if(tt_code.equals("13")){
							tt=(parser.getValue(element, "TT_Date").split("T"));
						}else if(tt_code.equals("14")){
							aa=(parser.getValue(element, "TT_Date").split("T"));
						}else if(tt_code.equals("17")){
							bb=(parser.getValue(element, "TT_Date").split("T"));
						}
						if(tt[0]!=null){
							tt[0] = tt[0];
						}else{
							
							tt[0] = null;
						}
						if(aa!=null&&aa[0]!=null){
							aa[0] = aa[0];
						}else{
							aa[0] = null;
						}
						if(bb[0]!=null){
							bb[0] = bb[0];
						}else{
							bb[0] = null;
						}
						String []  maternal_death_date = parser.getValue(element, "Maternal_Death").split("T");
						String []  abortion_date = parser.getValue(element, "Abortion_date").split("T");
						asha_id = parser.getValue(element, "ASHA_ID");
						int visitNumber;
						c  = mydb.getBeneficiaryId(parser.getValue(element, "Registration_no"));
						if(c.moveToFirst()){
							_id = c.getString(c.getColumnIndex("_id"));
							visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
						}else{
							_id ="";
							visitNumber = 0;
						}
						// An empty ANC_No counts as visit 0. A non-numeric value throws and the
						// inner catch skips the rest of this record.
						int anc_visit = Integer.parseInt(parser.getValue(element, "ANC_No").equalsIgnoreCase("")?"0":parser.getValue(element, "ANC_No"));
						PrintLogClass.printLogD("***** visitNumber",""+visitNumber);
						PrintLogClass.printLogD("***** anc_visit",""+anc_visit);
						PrintLogClass.printLogD("***** condition",""+(visitNumber<anc_visit));
						if (visitNumber<anc_visit) {
							visitNumber = anc_visit;
						}
						String anc_column_update = "anc1_date";
						// ANC_No maps to a column by remainder of 7: 1 to 6 give anc1_date to
						// anc6_date and 7 gives anc7_date. 8 wraps to anc1_date and replaces visit
						// 1 again, and 0 (an empty ANC_No) gives anc7_date. A negative number
						// keeps the anc1_date default.
						if(anc_visit%7==1){
							anc_column_update = "anc1_date";
							// Visit 1 is deleted before it is inserted, so each record leaves at
							// most one visit-1 row for this _id.
							mydb.deleteAncVisit1(_id);
							mydb.insertAncVisit1(asha_id, _id, parser.getValue(element, "Weight"), parser.getValue(element, "BP_Systolic")+"/"+parser.getValue(element, "BP_Distolic"), parser.getValue(element, "Hb_gm"), parser.getValue(element, "Urine_Test"), parser.getValue(element, "IFA_Given"));
						}else if (anc_visit%7==2){
							anc_column_update = "anc2_date";
						}else if (anc_visit%7==3){
							anc_column_update = "anc3_date";
						}else if (anc_visit%7==4){
							anc_column_update = "anc4_date";
						}else if (anc_visit%7==5){
							anc_column_update = "anc5_date";
						}else if (anc_visit%7==6){
							anc_column_update = "anc6_date";
						}else if (anc_visit%7==0){
							anc_column_update = "anc7_date";
						}
						// The local ANC row is added only for a known beneficiary and only once
						// per ANC_Type, so repeated syncs do not duplicate visits.
						if(!_id.equals("")&&!mydb.ismotherancvisitexist(_id, parser.getValue(element, "ANC_Type"))){
							mydb.insertANC(parser.getValue(element, "ASHA_ID"), _id, parser.getValue(element, "Registration_no"), parser.getValue(element, "Village_Code"), parser.getValue(element, "ANM_ID"), parser.getValue(element, "FacilityPlaceANCDone"), tt_date[0], parser.getValue(element, "ANC_No"), "", parser.getValue(element, "ANC_Type"), parser.getValue(element, "Abortion_IfAny"), parser.getValue(element, "Abortion_Type"), parser.getValue(element, "Induced_Indicate_Facility"),abortion_date[0],parser.getValue(element, "Weight"), parser.getValue(element, "BP_Distolic"), parser.getValue(element, "BP_Systolic"), parser.getValue(element, "Hb_gm"), parser.getValue(element, "Urine_Sugar"), parser.getValue(element, "Urine_Albumin"), parser.getValue(element, "Blood_Sugar_Fasting"), parser.getValue(element, "Blood_Sugar_Post_Prandial"), tt[0], aa[0], bb[0], parser.getValue(element, "FA_Given"), parser.getValue(element, "IFA_Given"), parser.getValue(element, "Abdoman_FH"), parser.getValue(element, "Abdoman_FHS"), parser.getValue(element, "Abdoman_FP"), parser.getValue(element, "Foetal_Movements"), parser.getValue(element, "Symptoms_High_Risk"), "", parser.getValue(element, "Referral_facility"), parser.getValue(element, "Referral_location"), parser.getValue(element, "Maternal_Death"), parser.getValue(element, "Death_Reason"),maternal_death_date[0]);
						}
						
						// the local visit count replaces the visit number when available
						Cursor maxancs = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(_id));
						// COUNT always returns exactly one row, so whenever the cursor is non-null
						// visitNumber becomes the local count, 0 if no rows match. This overrides
						// the larger-of-two value chosen above.
						if(maxancs != null && maxancs.getCount()>0 && maxancs.moveToFirst()){

							visitNumber = maxancs.getInt(0);
						}
						if(maxancs != null){
							maxancs.close();
						}
						
						// Unlike insertANC, this runs for every record, including ones whose
						// Registration_no matched no local beneficiary (_id is "").
						mydb.ServerANC(parser.getValue(element, "SNo"), parser.getValue(element, "State_Code"), parser.getValue(element, "District_Code"), parser.getValue(element, "Rural_Urban"), parser.getValue(element, "HealthBlock_Code"), parser.getValue(element, "Taluka_Code"), parser.getValue(element, "HealthFacility_Type"), parser.getValue(element, "HealthFacilty_Code"), parser.getValue(element, "HealthSubFacility_Code"), parser.getValue(element, "Village_Code"), parser.getValue(element, "Registration_no"), parser.getValue(element, "Financial_Yr"), parser.getValue(element, "Financial_Year"), 
								
								String.valueOf(visitNumber), parser.getValue(element, "ANC_Type"), tt_date[0], parser.getValue(element, "Pregnancy_Month"), parser.getValue(element, "Abortion_IfAny"), parser.getValue(element, "Abortion_Type"), parser.getValue(element, "Abortion_Preg_Weeks"), parser.getValue(element, "Weight"), parser.getValue(element, "BP_Systolic"), parser.getValue(element, "BP_Distolic"), parser.getValue(element, "Odema_Feet"), parser.getValue(element, "Hb_gm"), parser.getValue(element, "Urine_Albumin"), parser.getValue(element, "Urine_Sugar"), parser.getValue(element, "Blood_Sugar_Fasting"), parser.getValue(element, "Blood_Sugar_Post_Prandial"), tt[0], aa[0], bb[0], parser.getValue(element, "FA_Given"), parser.getValue(element, "IFA_Given"), parser.getValue(element, "Abdoman_FH"), parser.getValue(element, "Abdoman_FHS"), parser.getValue(element, "Abdoman_FP"), parser.getValue(element, "Foetal_Movements"), parser.getValue(element, "Symptoms_High_Risk"), parser.getValue(element, "Referral_Date"), parser.getValue(element, "Referral_facility"), parser.getValue(element, "Referral_location"), parser.getValue(element, "Maternal_Death"), maternal_death_date[0], parser.getValue(element, "Death_Reason"), parser.getValue(element, "ANM_ID"), parser.getValue(element, "ASHA_ID"), abortion_date[0], parser.getValue(element, "Urine_Test"), parser.getValue(element, "BloodSugar_Test"), parser.getValue(element, "TT_Date"), parser.getValue(element, "TT_Code"), parser.getValue(element, "PPMC"), parser.getValue(element, "Other"), parser.getValue(element, "Mobile_ID"),anc_column_update, parser.getValue(element, "Case_no"));
						
						// ServerANC has already stored the record by this point, so a non-numeric
						// Case_no fails only this status update.
						if(parser.getValue(element, "Abortion_IfAny").equals("true")) {

							mydb.updatePancstatusUpdate(parser.getValue(element, "Registration_no"), Integer.parseInt(parser.getValue(element, "Case_no")));
						}
						
					} catch (Exception e) {
						// A failing record is logged and skipped, and the loop goes on with the
						// next record.
						e.printStackTrace();
					}

					// Views may only be touched on the UI thread, and the check skips the update
					// once the activity is going away.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
							if(progressBar != null){
								if(!outerSync().isDestroyed() && !isFinishing()) {
									progressBar.setProgress(villageCount);
								}
							}
						}
					});

				}

			}

			catch (Exception e) {

				e.printStackTrace();
				// Any failure in the request or in parsing ends up here. onPostExecute still runs
				// and still starts the next sync.
				messageANC = "Exception";
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl != null) {
				
				// The delivery sync is chained only while the dialog is showing and the activity
				// is alive, so finishing the activity stops the chain.
				if(dl.isShowing() && !isDestroyed() && !isFinishing()) {
					dl.dismiss();
					
					new Delivery().execute();
				}
			}

		}

		/**
		 * Inside the anonymous Runnable, this gives access to the enclosing activity.
		 */
		final BeneficiarySync outerSync() {
			return BeneficiarySync.this;
		}
	}
}
