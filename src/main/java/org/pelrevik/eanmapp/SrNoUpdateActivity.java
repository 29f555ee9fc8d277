/*
 * Lists child records that still lack a register serial number and lets the user assign one
 * through a dialog. onCreate copies location codes from the launching intent into fields and fills
 * the subcenter spinner. Choosing a subcenter refills the village spinner. Choosing a village sets
 * village_code and the facility code, refills the ASHA spinner and reloads the list through
 * loadRecords. Submitting the dialog saves the number locally with updateSrNo, then builds an XML
 * record in updatePendWeb for sendGPRSNICreg_new. The field c is a cursor shared by several
 * methods, and each closes the old cursor before replacing it.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * setListAdapter and showAlert come from SuperListActivity; the list view found in loadViews uses
 * the android.R.id.list id that a list activity binds to.
 */
public class SrNoUpdateActivity extends SuperListActivity {

	
    /**
     * Filled from intent extras; the spinner listeners later overwrite village_code,
     * healthsubfacility_code and healthfacility_code, and updatePendWeb writes these values into
     * the upload XML.
     */
    String arep_id, state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, taluka_code, language,HealthFacility_Type;
    String anm_id, asha_id, subcenter1;
    String village_name;
    /**
     * Shared cursor: every method that reassigns it closes the previous one first, and onDestroy
     * closes the last.
     */
    Cursor c;
    ListView lst;
    
    ImageView atozsort;
    EditText search;
    private DBAdapter mydb;
    Spinner subcenter, asha, village;
    
    List<String> ashaLabels = new ArrayList<String>();
    ArrayList<String> lables8;
    ImageView search_button;
    /**
     * Static, so the latest connectivity result is shared by every instance; it is refreshed in
     * onCreate and onResume.
     */
    static boolean radio_on;
    TextView total_record,tvHead;
    Locale myLocale;
     ToggleButton internet_status;
    /**
     * When the extra is 1, the village spinner is preselected with village_name; Bundle.getInt
     * returns 0 for a missing key.
     */
    Integer workplan=0;
	 final String[] from = new String[] {};
	 
	 final int[] to = new int[] {};
	 /**
	  * RCH id of the row being updated; the submit handler sets it before calling updatePendWeb,
	  * which passes it on to sendGPRSNICreg_new.
	  */
	 String SRNO_RCHID = "";

	
    @SuppressWarnings("unchecked")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.srno_zero_layout);
        
        // The argument is ignored; the locale comes from GlobalVariable and is applied before any
        // string resource is read.
        setLocale("");
        mydb = DBAdapter.getInstance(getApplicationContext());
       
        // With no extras, every code field stays null and workplan stays 0.
        Bundle extras = getIntent().getExtras();
		if (extras != null) {
			arep_id = extras.getString("arep_id");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			village_code = extras.getString("village_code");
			taluka_code = extras.getString("taluka_code");
			anm_id = extras.getString("anm_id");
			language = extras.getString("language");
			subcenter1=extras.getString("subcenter");
			HealthFacility_Type=extras.getString("HealthFacility_Type");
			village_name=extras.getString("village");
			workplan=extras.getInt("workplan");
		}
        // Must run after setContentView and before any spinner or list field is used below.
        loadViews();
        
		   
        
        //subcenter
        List<String> subcenter_list = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> subcenter_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, subcenter_list);
		subcenter_adapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(subcenter_adapter);
		
		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// The visible subcenter label is the lookup key for both queries below.
				String selState = parent.getItemAtPosition(position).toString();
				if (c != null) c.close();
				c = mydb.getSubcenterCode(selState);
				// Only the first matching row is read; if nothing matches, healthsubfacility_code
				// keeps its earlier value.
				if(c.moveToFirst()){
					healthsubfacility_code = c.getString(
							c.getColumnIndex("HealthSubFacility_Code"));
				}
				
				
		 String subcenter_code;
		 c.close();
		 // This second lookup replaces the code set above whenever it returns a row.
		 c = mydb.getSubcenterCodeVillageDets(selState);
		 if(c.moveToFirst()){
			 subcenter_code = c.getString(
					0);
			 healthsubfacility_code = c.getString(
						0);
		 }else{
			 // With no row, getAllVillageList receives "all" and returns only the single entry
			 // "All", so the village spinner offers just that choice.
			 subcenter_code = "all";
		 }
		     List<String> labels = getAllVillageList(subcenter_code);
		   
			ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(SrNoUpdateActivity.this,
					android.R.layout.simple_spinner_item, labels);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Replacing the adapter lets the village spinner fire its own selection listener,
			// which reloads the record list.
			village.setAdapter(dataAdapter1);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
		
		//village
				   
	        List<String> labels = getAllVillageList("");
		       
			// Initial village list, shown before the subcenter listener first fires and replaces
			// it.
			ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, labels);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			village.setAdapter(dataAdapter1);
			
			
			// getPosition finds village_name in the list just built, so this selection must follow
			// setAdapter.
			if(workplan==1){
				//get index for select value 
				village.setSelection(((ArrayAdapter<String>)village.getAdapter()).getPosition(village_name));
			}
			village.setOnItemSelectedListener(new OnItemSelectedListener() {
				
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int position, long arg3) {
					
					
					String selState = parent.getItemAtPosition(position).toString();
					// "All" clears village_code, so loadRecords queries with an empty code and the
					// ASHA spinner keeps its previous entries.
					if(selState.equalsIgnoreCase("All")){
						village_code = "";
					}else{

			            if (c != null) c.close();
			            c = mydb.getVillageCode(selState);
			           
			            // If several rows match, the last row's code is kept; with none,
			            // village_code keeps its previous value.
			            while(c.moveToNext()){
			            	village_code = c.getString(
									c.getColumnIndex("village_code"));	
			             }
			            // Derived from the village and subfacility codes just resolved;
			            // updatePendWeb sends it as HealthFacility_Code.
			            healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
						
						// A local cursor, closed after its names are copied, so the shared field c
						// is left alone.
						Cursor c2 = mydb.getSelectAsha1(village_code);
						ashaLabels.clear();
			        	while(c2.moveToNext()){
			        		ashaLabels.add(c2.getString(c2
									.getColumnIndex("asha_name")));
						}   
						c2.close();
						ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(SrNoUpdateActivity.this,
								android.R.layout.simple_spinner_item,ashaLabels);
						
						dataAdapter8
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						dataAdapter8.notifyDataSetChanged();
						asha.setAdapter(dataAdapter8);	
					}
					// Runs for both branches, so each village choice, including "All", refreshes
					// the list.
					loadRecords();
					
				}
				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
			
	       //asha
			asha.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View arg1,
						int position, long arg3) {
					String selState = parent.getItemAtPosition(position).toString();
					if (c != null) c.close();
					// The displayed ASHA name is turned into asha_code from the first matching
					// row; with no match, asha_id keeps its previous value.
					c = mydb.getAshaCode(selState);
					if(c.moveToFirst()){
						asha_id = c.getString(
								c.getColumnIndex("asha_code"));
					}
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
				}
			});
			
			// The assignment inside the condition stores the connectivity result in radio_on and
			// picks the indicator image in one step.
			if((radio_on = Connectivity.isConnectingToInternet(getApplicationContext()))){
				internet_status.setBackgroundResource(R.drawable.btn_internet2);
        	}else{
        		internet_status.setBackgroundResource(R.drawable.btn_internet1);
        	}
			
			tvHead.setText(getResources().getString(R.string.lb_more_usnozero));
			
			lst.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listView, View view,
						int position, long id) {

					// The adapter returns its cursor moved to the clicked row. This local c hides
					// the field and is captured by the submit listener, which reads it later in
					// updatePendWeb.
					final Cursor c = (Cursor) lst.getItemAtPosition(position);
					final Dialog update_dialog = new Dialog(SrNoUpdateActivity.this);

					update_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					update_dialog
							.setContentView(R.layout.update_sr_no_layout);
					final EditText et_child_name = (EditText)update_dialog.findViewById(R.id.et_child_name);
					final EditText et_mother_name = (EditText)update_dialog.findViewById(R.id.et_mother_name);
					
					final EditText et_rch_id = (EditText)update_dialog.findViewById(R.id.et_rch_id);
					Button bt_submit = (Button)update_dialog.findViewById(R.id.bt_submit);
					
					
					final EditText et_sr_no = (EditText)update_dialog.findViewById(R.id.et_sr_no);
					// Keeps typed serial numbers within 1 to 200; see InputFilterMinMax.
					et_sr_no.setFilters(new InputFilter[]{ new InputFilterMinMax("1", "200")});
					et_child_name.setText(c.getString(c.getColumnIndex("cname")));
					et_mother_name.setText(c.getString(c.getColumnIndex("mname")));
					et_rch_id.setText(c.getString(c.getColumnIndex("crch_id")));
					
					
					bt_submit.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							
							
							// The filter can leave the box empty, so an empty entry is caught here
							// and the dialog stays open.
							if(et_sr_no.getText().toString().equalsIgnoreCase("")){
								et_sr_no.setError(Html.fromHtml("<font color='white'>Enter valid Sr. No</font>"));
								et_sr_no.requestFocus();
							}else{
								
								// Set before updatePendWeb runs, because that method passes
								// SRNO_RCHID to sendGPRSNICreg_new.
								SRNO_RCHID = et_rch_id.getText().toString().trim();
								
								// The local record is updated first; updatePendWeb may still show
								// a sync-failed alert, and it does not undo this change.
								mydb.updateSrNo(et_sr_no.getText().toString().trim(), SRNO_RCHID, "1");
								
								// UpdatePendweb
								updatePendWeb(c, et_sr_no.getText().toString());
								
								
								// The reload drops the updated child from the list, and then the
								// dialog closes.
								loadRecords();
								if (update_dialog != null && update_dialog.isShowing()) {
									update_dialog.dismiss();
								}
								lst.invalidateViews();
							}
							
						}

						
				   });
					
					update_dialog.show();
				}

			});
			

    }// onCreate ends
    
    
    /**
     * Returns the column's text, or "0" when it is null or blank; for example "  " gives "0". The
     * column is read up to three times.
     */
    private String getFromCursor(Cursor cursor, String columnName) {
		return cursor.getString(cursor.getColumnIndex(columnName)) != null
				&& cursor.getString(cursor.getColumnIndex(columnName)).toString().trim().length() != 0 ?
						cursor.getString(cursor.getColumnIndex(columnName)) : "0";
	}
    
    /**
     * Builds the child registration record as two XML halves that meet at the Registration_no
     * element, whose content is not set here. Both halves go to sendGPRSNICreg_new together with
     * SRNO_RCHID.
     */
    private void updatePendWeb(Cursor c, String sr_no) {

		String XML_Data1,
				XML_Data2;

		// Financial_Year takes at most the first four characters of financial_year: a
		// seven-character value keeps four, and the "0" default stays "0". Free-text fields in the
		// second half are passed through htmlEncode.
		XML_Data1 = "<NewDataSet><Records>"
				+ "<SNo>"+sr_no+"</SNo>"
				+ "<State_Code>" + state_code + "</State_Code>"
				+ "<District_Code>" + district_code + "</District_Code>"
				+ "<Rural_Urban>R</Rural_Urban>"
				+ "<HealthBlock_Code>" + healthblock_code + "</HealthBlock_Code>"
				+ "<Taluka_Code>" + taluka_code + "</Taluka_Code>"
				+ "<HealthFacility_Type>" + HealthFacility_Type + "</HealthFacility_Type>"
				+ "<HealthFacility_Code>" + healthfacility_code + "</HealthFacility_Code>"
				+ "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>"
				+ "<Village_Code>" + getFromCursor(c, "village_code") + "</Village_Code>"
				+ "<Financial_Yr>" + getFromCursor(c, "financial_year") + "</Financial_Yr>"
				+ "<Financial_Year>" + getFromCursor(c, "financial_year").substring(0, Math.min(4, getFromCursor(c, "financial_year").length())) + "</Financial_Year>"
				+ "<Register_srno>" + sr_no + "</Register_srno>"
				+ "<Registration_no>";
		
		// Mobile_ID joins _id and infant_no with no separator, so 12 and 1 give "121".
		XML_Data2 = "</Registration_no>"
				+ "<Registration_Date>" + getFromCursor(c, "Imnci_date") + "</Registration_Date>"
				+ "<Name_Child>" + TextUtils.htmlEncode(getFromCursor(c, "cname")) + "</Name_Child>"
				+ "<Gender>" + getFromCursor(c, "csex") + "</Gender>"
				+ "<Birth_Date>" + getFromCursor(c, "dob") + "</Birth_Date>"
				+ "<Birth_place>" + getFromCursor(c, "birth_place") + "</Birth_place>"
				+ "<Mother_Reg_no>" + getFromCursor(c, "mcts_id") + "</Mother_Reg_no>"
				+ "<Name_Mother>" + TextUtils.htmlEncode(getFromCursor(c, "mname")) + "</Name_Mother>"
				+ "<Landline_no></Landline_no>"
				+ "<Mobile_no>" + getFromCursor(c, "mobile") + "</Mobile_no>"
				+ "<Address>" + TextUtils.htmlEncode(getFromCursor(c, "address")) + "</Address>"
				+ "<Religion_code>" + getFromCursor(c, "religion") + "</Religion_code>"
				+ "<Caste>" + getFromCursor(c, "caste") + "</Caste>"
				+ "<Identity_type>0</Identity_type>"
				+ "<Identity_number></Identity_number>"
				+ "<ANM_ID>" + anm_id + "</ANM_ID>"
				+ "<ASHA_ID>" + getFromCursor(c, "asha_id") + "</ASHA_ID>"
				+ "<IP_address>0</IP_address>"
				+ "<Created_By>" + anm_id + "</Created_By>"
				+ "<Name_Father>" + TextUtils.htmlEncode(getFromCursor(c, "fname")) + "</Name_Father>"
				+ "<Mobile_Relates_To>" + getFromCursor(c, "whose_mobile") + "</Mobile_Relates_To>"
				+ "<Weight>" + getFromCursor(c, "weight_birth") + "</Weight>"
				+ "<DeliveryLocationID>" + getDataFromJson(getFromCursor(c, "birth_reg_ex1"), "deliveryLocationId") + "</DeliveryLocationID>"
				+ "<Mobile_ID>" + getFromCursor(c, "_id") 
				+ getFromCursor(c, "infant_no") + "</Mobile_ID>"
				+ "<Delivery_Location>" + TextUtils.htmlEncode(getDataFromJson(getFromCursor(c, "birth_reg_ex1"), "deliveryLocation")) + "</Delivery_Location>"
				+ "<Child_EID>" + getDataFromJson(getFromCursor(c, "birth_reg_ex1"), "enNumber") + "</Child_EID>"
				+ "<Child_EIDT>" + getDataFromJson(getFromCursor(c, "birth_reg_ex1"), "childEidt") + "</Child_EIDT>"
				+ "<Child_Aadhar_No>" + getFromCursor(c, "aadhar_no") + "</Child_Aadhar_No>"
				+ "<Birth_Certificate_No>" + getDataFromJson(getFromCursor(c, "birth_reg_ex1"), "birthCert") + "</Birth_Certificate_No>"
				+ "<Case_no>1</Case_no><Status>4</Status></Records></NewDataSet>";
		
		// String concatenation renders null fields such as an unset state_code as the text "null";
		// every occurrence of that text is removed here.
		XML_Data1 = XML_Data1.replace("null", "");
		XML_Data2 = XML_Data2.replace("null", "");

		// The failure check uses mobile_id plus infant_no, while the send key also includes
		// mobile. A flagged record is not queued, and an alert is shown instead.
		if (!mydb.isRecordFailed(getFromCursor(c, "mobile_id") + getFromCursor(c, "infant_no"))) {
			mydb.sendGPRSNICreg_new(XML_Data1, XML_Data2, 0, 
					getFromCursor(c, "mobile_id")+ getFromCursor(c, "mobile") + getFromCursor(c, "infant_no")
					, SRNO_RCHID,
					"SetXmlChild_registration", "1", state_code,1);
		} else
			showAlert(getString(R.string.sync_failed_msg));

	}
    
    /**
     * Returns "0" when the JSON is null, the key is absent, its value is empty, or parsing fails.
     * For example, an empty column gives "0" from getFromCursor, new JSONObject("0") throws, and
     * the result is "0".
     */
    private String getDataFromJson(String jsonData, String key) {
		
		String result = "0";
		
		try {
			
			if(jsonData != null) {
				JSONObject je = new JSONObject(jsonData);
				result = je.has(key) ?
						je.getString(key) != null && je.getString(key).length() != 0 ? je.getString(key) : "0" :
						"0";
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			result = "0";
		}
		
		return result;
	}

	/**
	 * Binds the widgets from srno_zero_layout; findViewById returns null until setContentView has
	 * run.
	 */
	private void loadViews(){

		
    	subcenter = (Spinner) findViewById(R.id.subcenter);
		asha = (Spinner) findViewById(R.id.asha);
		village = (Spinner) findViewById(R.id.village);
		lst = (ListView)findViewById(android.R.id.list);
		search = (EditText) findViewById(R.id.search);
		 atozsort=(ImageView)findViewById(R.id.atozsort);
		tvHead = (TextView)findViewById(R.id.tvheading);
		  internet_status = (ToggleButton) findViewById(R.id.internet_status);
		  total_record=(TextView)findViewById(R.id.total_record);
		
    }
    
    @Override
	public void onDestroy() {
		// Each earlier cursor assigned to c was closed when it was replaced.
		if (c != null)
			c.close();
		// Closes the shared database helper after the last cursor above.
		mydb.close();
		super.onDestroy();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the onCreate check so the indicator reflects connectivity changes made while the
		// screen was away.
		if((radio_on = Connectivity.isConnectingToInternet(getApplicationContext()))){
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
    	}else{
    		internet_status.setBackgroundResource(R.drawable.btn_internet1);
    	}
		// Reapplies the global locale before the list is rebuilt with localized labels.
		setLocale("");
		loadRecords();	
	}
	
	/**
	 * Builds a new adapter on each call. The label shows the same count twice: with 7 rows, both
	 * "total" and "of" read 7.
	 */
	public void loadRecords() {
		
		Cursor cursor = mydb.getAllWithoutSrNo(village_code);
		LazyCursorAdapterSrno adapter = new LazyCursorAdapterSrno(this, R.layout.sr_no_list_item, cursor);
		setListAdapter(adapter);
		if(total_record!=null){	
			total_record.setText(getResources().getString(R.string.lb_ab_total)+cursor.getCount()+getResources().getString(R.string.lb_ab_of)+cursor.getCount()+getResources().getString(R.string.lb_ab_records));	}
	} 
	
	 /**
	  * The lang parameter is unused; the code from GlobalVariable is written into the resource
	  * configuration.
	  */
	 public void setLocale(String lang) {
			GlobalVariable globalVariable = (GlobalVariable) getApplication();
			 String lang_code = globalVariable.getLocale();
			 Locale myLocale = new Locale(lang_code);
			 Resources res = getResources();
			 DisplayMetrics dm = res.getDisplayMetrics();
			 android.content.res.Configuration conf = res.getConfiguration();
			 conf.locale = myLocale;
			 res.updateConfiguration(conf, dm);
		}
	 
	 /**
	  * Callers pass a subcenter code despite the parameter name. "all", in any case, yields just
	  * ["All"]; any other value is queried and fills the list with village names, using the shared
	  * cursor.
	  */
	 public List<String> getAllVillageList(String village_code){
		 List<String> labels = new ArrayList<String>();
		 if(!village_code.equalsIgnoreCase("all")){
        if (c != null) c.close();
        c = mydb.getSelectVillageNewVillageDets(village_code);        
        if (c.moveToFirst()) {
            do {
            	labels.add(c.getString(c.getColumnIndex("village_name")));
            } while (c.moveToNext());
        }
		 }else{
			labels.add("All");
		 }
		 return labels;
	 }
	 
	 
		/**
		 * Same pattern as getAllVillageList, but it lists every ASHA name with no filter.
		 */
		public List<String> getAllAshaList(){
			
			List<String> labels = new ArrayList<String>();
            if (c != null) c.close();
            c = mydb.getSelectAsha();
            if (c.moveToFirst()) {
                do {
                	labels.add(c.getString(c.getColumnIndex("asha_name")));
                } while (c.moveToNext());
            }
			return labels;   
		}

		
		@Override
		public void showAlert(String msg)
		{
			
			// The OK button has an empty handler, so pressing it just dismisses the dialog.
			AlertDialog.Builder AD = new AlertDialog.Builder(this);
			AD.setTitle(getResources().getString(R.string.app_name));
			AD.setMessage(msg);
			
			AD.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
			new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialoginterface, int i){
			}});
			AD.show();
		}
		
		 /**
		  * Returning null keeps an edit and returning "" throws away the typed characters, so a
		  * value outside the range never reaches the field.
		  */
		 public class InputFilterMinMax implements InputFilter {
		     
		     private int min;
		      private int max;
		     
		      public InputFilterMinMax(int min, int max) {
		         this.min = min;
		         this.max = max;
		      }
		     
		      /**
		       * The bounds are parsed once here; a non-numeric string throws NumberFormatException
		       * while the filter is being built.
		       */
		      public InputFilterMinMax(String min, String max) {
		         this.min = Integer.parseInt(min);
		         this.max = Integer.parseInt(max);
		      }
		     
		      @Override
		      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		         try {
		             // The candidate value is the text with the edited range replaced by the new
		             // characters. With min 1 and max 200, typing "5" after "2" gives 25 and is
		             // kept, "1" after "20" gives 201 and is dropped, and a leading "0" gives 0 and
		             // is dropped.
		             int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
		             if (isInRange(min, max, input))
		                 return null;
		         } catch (NumberFormatException nfe) { }
		         return "";
		      }
		     
		      /**
		       * Inclusive, and it accepts the bounds in either order: (200, 1, 50) and (1, 200,
		       * 50) are both true.
		       */
		      private boolean isInRange(int a, int b, int c) {
		         return b > a ? c >= a && c <= b : c >= b && c <= a;
		      }
		 } 


}
