package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Background tasks that download the master data one after another:
// villages, subcentres, facilities, blocks, then ImmuMaster.
public class SyncAll extends ParentActivity implements View.OnClickListener{

	TextView textView_time,textView_service_count;

	private DBAdapter mydb;
	String state_code,districtCode="",healthFacilityCode="";

	
	/**
	 * Step 4 of 5. It replaces the stored health blocks for districtCode and, only on success,
	 * starts ImmuMaster.
	 */
	class MasterBlock extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl;
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		
		String masterBlockError=null;

		/**
		 * ProgressDialog.show runs here, so the task must be constructed on the UI thread.
		 */
		public MasterBlock() {

			this.dl = ProgressDialog.show(SyncAll.this, "",
					"");

		}

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);
			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count      =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			// The step labels are fixed: village 1, subcentre 2, facility 3, block 4. Renumber
			// them if the chain order changes.
			textView_service_count.setText("4"+" / "+"5");
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			try {
				
				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"WSmaster_HealthBlock");
				
				request.addProperty("id",
						((GlobalVariable) getApplication()).getWebserviceId());
				request.addProperty("pwd",
						((GlobalVariable) getApplication())
								.getWebservicePwd());

				request.addProperty("State_code",
						state_code);

				request.addProperty("District_code", districtCode);
				
				request.addProperty("HealthBlock_Code", "0");

				request.addProperty("Taluka_code", "0");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				// The dotNet flag makes ksoap2 serialise the request the way a .NET service
				// expects.
				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

				// ksoap2 fills responseDump only when debug is true. Without it, result is null
				// and parsing fails.
				transport.debug = true;

				// The SOAP action is the namespace plus the method name and has to match the
				// SoapObject above.
				transport.call(
						"https://tempuri.org/WSmaster_HealthBlock",
								envelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result block = ", result);

				XMLParser xml = new XMLParser();

				Document doc = xml.getDomElement(result);

				NodeList nl = doc.getElementsByTagName("Table1");
				try  
				{

					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					// The old rows are deleted only when the reply has Table1 rows, so an empty
					// reply keeps the previous data.
					if(nl.getLength()>0) {
						mydb.deleteMasterBlock();
					}

					for (int i = 0; i < nl.getLength(); i++) {

						HashMap<String, String> map = new HashMap<String, String>();

						Element e = (Element) nl.item(i);

						mydb.InsertMasterBlock(xml.getValue(e, "HealthBlockID"), 
								xml.getValue(e, "HealthBlockName"),districtCode, 
								xml.getValue(e, "TalukaID"), 
								xml.getValue(e, "MDDSCode"));

						}

					// This is reached only when the delete and every insert completed.
					// endTransaction in the finally block runs either way.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					masterBlockError="error";
					e.printStackTrace();

				} finally {

					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}

				// The bar stays at 0 until the whole step ends and then jumps to totalCount. The
				// update is posted because doInBackground runs off the UI thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						progressBar.setProgress(totalCount);
					}
				});
				
				
			} // try
			
			catch (Exception e) 
			{
				e.printStackTrace();
				masterBlockError="error";
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// Any error stops the chain here and shows a toast, so later steps never run.
			if(masterBlockError==null)
				new ImmuMaster().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}
	
	
	
	/**
	 * Step 3 of 5. It replaces the stored facilities for districtCode and then starts MasterBlock.
	 */
	class MasterFacility extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl;
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		
		String masterFacilityError=null;

		public MasterFacility() {

			this.dl = ProgressDialog.show(SyncAll.this, "",
					"");

		}

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);

			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count      =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			textView_service_count.setText("3"+" / "+"5");
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			
			try {

				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"WSmaster_HealthFacility");
				
				request.addProperty("id",
						((GlobalVariable) getApplication()).getWebserviceId());
				request.addProperty("pwd",
						((GlobalVariable) getApplication())
								.getWebservicePwd());

				request.addProperty("State_code",
						state_code);

				request.addProperty("District_code", districtCode);
				request.addProperty("HealthBlock_Code", "0");
				request.addProperty("Taluka_code", "0");

				request.addProperty("HealthFacility_Type", "0");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

				transport.debug = true;

				transport.call(
						"https://tempuri.org/WSmaster_HealthFacility",
								envelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result facility = ", result);

				XMLParser xml = new XMLParser();

				Document doc = xml.getDomElement(result);

				NodeList nl = doc.getElementsByTagName("Table1");
				try  
				{

					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					if(nl.getLength()>0) {
						mydb.deleteMasterFacility();
					}

					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);

						// The XML tag names are read as the service sends them, including the
						// "Healtfacility" spelling, so they must not be corrected.
						mydb.InsertMasterFacility(xml.getValue(e, "HealtfacilityID"), 
								xml.getValue(e, "HealtfacilityName"),
								districtCode, 
								xml.getValue(e, "TalukaID"), 
								xml.getValue(e, "HealthBlockID"), 
								xml.getValue(e, "HealtfacilityType"));
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					masterFacilityError="error";
					e.printStackTrace();

				} finally {

					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						progressBar.setProgress(totalCount);
					}
				});
				

			} // try

			catch (Exception e) 
			{			masterFacilityError="error";
			e.printStackTrace();
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// On success the chain moves on to blocks. On failure it stops with a toast.
			if(masterFacilityError==null)
				new MasterBlock().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}
	
	
	/**
	 * Step 2 of 5. It replaces the stored subcentres and then starts MasterFacility.
	 */
	class MasterSubcenter extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl;
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		
		String masterSubCenterError=null;

		public MasterSubcenter() {

			this.dl = ProgressDialog.show(SyncAll.this, "",
					"");

		}

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);

			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count      =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			textView_service_count.setText("2"+" / "+"5");
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			
			try {

				SoapObject request = new SoapObject(
						"https://tempuri.org/",
						"WSmaster_HealthSubfacility");
				
				request.addProperty("id",
						((GlobalVariable) getApplication()).getWebserviceId());
				request.addProperty("pwd",
						((GlobalVariable) getApplication())
								.getWebservicePwd());

				request.addProperty("State_code",
						state_code);

				request.addProperty("District_code", districtCode);

				// This request is the only one in the chain that sends healthFacilityCode.
				request.addProperty("HealthFacility_code", healthFacilityCode);

				request.addProperty("Taluka_code", "0");

				request.addProperty("HealthSubCentre_code", "0");
				
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);

				envelope.dotNet = true;
				envelope.setOutputSoapObject(request);

				HttpTransportSE transport = new HttpTransportSE(
						getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

				transport.debug = true;

				transport.call(
						"https://tempuri.org/WSmaster_HealthSubfacility",
								envelope);

				String result = transport.responseDump;

				PrintLogClass.printLogD("result subcenter = ", result);

				XMLParser xml = new XMLParser();

				Document doc = xml.getDomElement(result);

				NodeList nl = doc.getElementsByTagName("Table1");
				try  
				{

					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

					if(nl.getLength()>0) {
						mydb.deleteMasterSubcenter();
					}

					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);

						mydb.InsertMasterSubcenter(xml.getValue(e, "HealtSubfacilityID"), 
								
								xml.getValue(e, "HealthSubCentreName"), 
								
								xml.getValue(e, "HealtfacilityID"), 
								
								xml.getValue(e, "TalukaID"), 
								
								xml.getValue(e, "DistrictID"));
					}

					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				} catch (Exception e) {
					masterSubCenterError="error";
					e.printStackTrace();

				} finally {

					mydb.endTransaction(mydb.getSQLiteDataBaseObject());

				}
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						progressBar.setProgress(totalCount);
					}
				});
				

			} // try

			catch (Exception e) 
			{
				masterSubCenterError="error";
				e.printStackTrace();
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// On success the chain continues with facilities. On failure it stops with a toast.
			if(masterSubCenterError==null)
				new MasterFacility().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}

	
	/**
	 * Step 1 of 5. It sends one request per subcentre code already stored locally. MasterSubcenter
	 * runs after this step, so the village list follows the subcentres stored before this run.
	 */
	class MasterVillage extends AsyncTask<Void, Void, Void> {
		
		String masterVillageError=null;
		
		/**
		 * This is a field initializer, so the dialog is shown when the task is constructed. That
		 * must happen on the UI thread.
		 */
		ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
		int totalCount=100;
		ProgressBar progressBar;
		TextView tv_villageName;
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView)dl.findViewById(R.id.pro_textView1);
			
			tv_villageName    = (TextView)dl.findViewById(R.id.pro_textView2);
			
			progressBar =(ProgressBar) dl.findViewById(R.id.progressBar1);
			
			textView_time      =  (TextView) dl.findViewById(R.id.textView_time);
			
			textView_service_count  =  (TextView) dl.findViewById(R.id.textView_service_count);
			
			textView_service_count.setText("1"+" / "+"5");
			
			
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			
			tv_lb_rd_vlgstatus.setText(R.string.loading_master_data);

			dl.show();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			
			try {
				// the old village list is cleared only once, on the first response with data
				int count =0;
				
				// The map key is sent as the subcentre code and the value as the facility code. An
				// empty map sends no request, deletes nothing and still lets the chain continue.
				for (Iterator<Map.Entry<String, String>> iterator = mydb.getAllSubcentersCodeList().entrySet().iterator(); iterator.hasNext();) {
					Map.Entry<String, String> mapEntry = iterator
							.next();

					SoapObject request = new SoapObject(
							"https://tempuri.org/",
							"WSmaster_HealthVillage");
					
					request.addProperty("id",
							((GlobalVariable) getApplication()).getWebserviceId());
					request.addProperty("pwd",
							((GlobalVariable) getApplication())
									.getWebservicePwd());

					request.addProperty("State_code",
							state_code);

					request.addProperty("District_code", districtCode);

					request.addProperty("HealthFacility_code",
							mapEntry.getValue());
					
					request.addProperty("Taluka_code", "0");

					request.addProperty("HealthSubCentre_code",
							mapEntry.getKey());
					
					request.addProperty("Village_code", "0");
					
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);

					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE transport = new HttpTransportSE(
							getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

					transport.debug = true;

					transport.call(
							"https://tempuri.org/WSmaster_HealthVillage",
							envelope);

					String result = transport.responseDump;
					
					// Insert request xml and response xml in DB
					try{
						// The request and raw reply are stored for each subcentre. A failure here
						// is only logged and does not stop the parsing below.
						mydb.insertServerResonse(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL),
								"https://tempuri.org/WSmaster_HealthVillage",
								((GlobalVariable) getApplication()).getWebserviceId(),
								((GlobalVariable) getApplication())
								.getWebservicePwd(), request.toString(), result);
						}
					catch(Exception e){
						e.printStackTrace();
					}
					PrintLogClass.printLogE("result Village master", result);

					XMLParser xml = new XMLParser();

					Document doc = xml.getDomElement(result);

					NodeList nl = doc.getElementsByTagName("Table1");

					try  
					{

						// Each subcentre reply is committed in its own transaction. If one
						// subcentre fails, the earlier subcentres stay stored and the loop still
						// goes on to the rest, but the error flag stops the chain.
						mydb.beginTransaction(mydb.getSQLiteDataBaseObject());

						// The delete happens only on the first reply that has rows. Later
						// subcentres then add to the table instead of wiping the earlier ones.
						// Example: with three subcentres where the first returns nothing, the
						// table is cleared on the second reply and keeps the second and third.
						if(count == 0 && nl.getLength()>0) {
							mydb.deleteMasterVillage();
							++count;
						}

						for (int i = 0; i < nl.getLength(); i++) {

							Element e = (Element) nl.item(i);

							mydb.InsertMasterVillage(xml.getValue(e, "DistrictID"), 
									xml.getValue(e, "TalukaID"), 
									xml.getValue(e, "HealtfacilityID"), 
									xml.getValue(e, "HealtSubfacilityID"), 
									xml.getValue(e, "VillageID"), 
									xml.getValue(e, "VillageName"));
						}

						mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
					} catch (Exception e) {
						masterVillageError="error";
						e.printStackTrace();

					} finally {

						mydb.endTransaction(mydb.getSQLiteDataBaseObject());

					}
				}
				
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						// The activity may be finishing or the dialog gone by the time this runs,
						// so the bar is touched only while both are still live.
						if( dl != null && dl.isShowing() && !SyncAll.this.isFinishing() && !SyncAll.this.isDestroyed() ){
							progressBar.setProgress(totalCount);
						}
						
					}
				});
				

			} // try

			catch (Exception e) 
			{
				e.printStackTrace();
			} 

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			if (dl.isShowing())
				dl.dismiss();
			
			// On success the chain continues with subcentres. On failure it stops with a toast.
			if(masterVillageError==null)
				new MasterSubcenter().execute();
			else
			{
				Toast.makeText(SyncAll.this,
						R.string.lb_ma_more1, Toast.LENGTH_LONG)
						.show();
			}

		}
	}


	/**
	 * This task only shows a progress dialog with the lb_wst_lr text. Its background step does
	 * nothing, and onPostExecute is not overridden.
	 */
	class PregregSatus extends AsyncTask<Void, Void, Void> {

		ProgressDialog dl;

		public PregregSatus() {

			this.dl = ProgressDialog.show(SyncAll.this, "",
					"");

		}

		@Override
		protected void onPreExecute() {


			dl.setContentView(R.layout.progress_dialog);

			TextView tv_lb_rd_vlgstatus = (TextView) dl.findViewById(R.id.pro_textView1);


			tv_lb_rd_vlgstatus.setText(getResources().getString(R.string.lb_wst_lr));

			dl.show();

		}

		// no background work; only the dialog is shown
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}
	
}
