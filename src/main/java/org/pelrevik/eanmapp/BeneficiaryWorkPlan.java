/*
 * Shows a beneficiary due list for one report, chosen by the rep_ind and arep_id launch extras
 * with cdate as the date argument, plus village and ASHA spinners filled from the database.
 * onCreate reads the extras, fills both spinners, then runs one DBAdapter list query into the
 * shared cursor field and binds it to a LazyCursorAdapterBene under a matching heading. The
 * spinner helpers and listeners reuse that cursor field, while the list adapter keeps its own
 * reference to the query cursor. Locale comes from the application's GlobalVariable on create and
 * on each resume.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A list screen built on SuperListActivity, which supplies the Pback, Phome and showAlert hooks
 * overridden at the end.
 */
public class BeneficiaryWorkPlan extends SuperListActivity implements OnItemSelectedListener {
	static final int DATE_DIALOG_ID = 999;
	private DBAdapter mydb;
	Cursor cursor;
	ListView lst;
	int id=0;
	int seq=0;
	int dstat=0;
	/**
	 * Report selector and report family. Both stay -1 when the activity starts without extras, and
	 * then neither switch in onCreate matches.
	 */
	private int rep_ind = -1;
	private int arep_id = -1;
	Button btnNewTest,btnDate,btnModBirth;
	String mydt, phname,cdate,village1,subcenter1,chc1,distt1,block1,anm_id,state_code,district_code,taluka_code,healthblock_code,healthfacility_code,healthsubfacility_code,village_code,asha_id;
	
	int pid,preligion,pcaste;
	Long pmobile;
	MediaPlayer mediaPlayer=new MediaPlayer();
    private int year;
    private int month;
    private int day;    
    public String hv_str="";
    public String mname="";
    boolean learn=false;
    boolean death = false;
    boolean fvisit = false;
    boolean current = true;
    Button btn;
    Spinner village;
    Spinner asha;
    static int lastSel = -1;
    String language;
    Locale myLocale;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.due_list_row); 
        // Headings fetched later through getResources() use this locale. Text already inflated by
        // setContentView was resolved before this call.
        setLocale("");
		TextView tv = (TextView) findViewById(R.id.tvheading);
		// Today's date, used only to build mydt below.
		final Calendar c = Calendar.getInstance();
        year  = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day   = c.get(Calendar.DAY_OF_MONTH);
        
        Bundle extras = getIntent().getExtras(); 
  		if(extras !=null)
  		{
  			asha_id= extras.getString("asha_id");
  			// Bundle.getInt returns 0 for a missing key, so extras lacking these keys give arep_id
  			// 0. That value matches no branch, just like the -1 default.
  			rep_ind= extras.getInt("rep_ind");
  			arep_id= extras.getInt("arep_id");
  			cdate= extras.getString("cdate");
  			chc1= extras.getString("chc");
  			subcenter1= extras.getString("subcenter");
  			block1= extras.getString("block");
  			distt1= extras.getString("distt");
  			anm_id= extras.getString("anm_id");
  			state_code = extras.getString("state_code");
  			district_code = extras.getString("district_code");
  			healthblock_code = extras.getString("healthblock_code");
  			healthfacility_code = extras.getString("healthfacility_code");
  			healthsubfacility_code = extras.getString("healthsubfacility_code");
  			village_code = extras.getString("village_code");
  			taluka_code = extras.getString("taluka_code");
  			language = extras.getString("language");
  		}
  		
        // Must be assigned before getAllVillageList and getAllAshaList run, because both query
        // through it.
        this.mydb = DBAdapter.getInstance(this.getApplicationContext());
        
        // Calendar.MONTH is zero-based, hence the +1. For example, month 2 and day 5 become "03"
        // and "05", and the whole date is wrapped in single quotes.
        mydt     = String.format("'%04d-%02d-%02d'", year, month+1, day);
        
        village = (Spinner)findViewById(R.id.village);
        // A spinner holds only one listener, so the anonymous listener set a few lines below
        // replaces this one.
        village.setOnItemSelectedListener(this);
        // Spinner Drop down elements
  		List<String> villagelst = getAllVillageList("");
  		// Creating adapter for spinner
  		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
  				android.R.layout.simple_spinner_item, villagelst);
  		// Drop down layout style - list view with radio button
  		dataAdapter1
  				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  		// attaching data adapter to spinner
  		village.setAdapter(dataAdapter1);
  		// Spinners normally report their initial selection after layout. So this callback runs
  		// after the list query below has already used the village_code passed in the extras.
  		village.setOnItemSelectedListener(new OnItemSelectedListener() {
      		 public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id){
      			String sel = adapterView.getItemAtPosition(position).toString();
      	         // Looks up the code by the displayed village name and reuses the shared cursor
      	         // field. The list adapter holds its own cursor reference, so reassigning the
      	         // field does not change the list.
      	         cursor = mydb.getVillageCode(sel.toString());
      	  		 
      	  		 // If no row matches the name, village_code and healthfacility_code keep their
      	  		 // previous values.
      	  		 if (cursor.moveToFirst())
      	  		 {
      	  			 village_code = cursor.getString(cursor.getColumnIndex("village_code"));	
      	  			 // Combines the new village code with the healthsubfacility_code taken from
      	  			 // the launch extras.
      	  			 healthfacility_code = mydb.getHealthFacilityCode(village_code, healthsubfacility_code);
      	  		 }
      	  		 cursor.close();
             }
      		 public void onNothingSelected(AdapterView<?> parent) {
      		 }
      	});
  		
  		
  		asha = (Spinner)findViewById(R.id.asha);
        // Replaced by the anonymous listener below, in the same way as for the village spinner.
        asha.setOnItemSelectedListener(this);
        // Spinner Drop down elements
  		List<String> ashalst = getAllAshaList();
  		// Creating adapter for spinner
  		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
  				android.R.layout.simple_spinner_item, ashalst);
  		// Drop down layout style - list view with radio button
  		dataAdapter
  				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  		// attaching data adapter to spinner
  		asha.setAdapter(dataAdapter);
  		asha.setOnItemSelectedListener(new OnItemSelectedListener() {
      		 public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id){
      			String sel = adapterView.getItemAtPosition(position).toString();
      	         // Maps the displayed ASHA name to its code, overwriting the asha_id passed in the
      	         // extras. When no row matches, the old value is kept.
      	         cursor = mydb.getAshaCode(sel.toString());
      	  		 
      	  		 if (cursor.moveToFirst())
      	  		 {
      	  			 asha_id = cursor.getString(cursor.getColumnIndex("asha_code"));	
      	  		 }
      	  		 cursor.close();
             }
      		 public void onNothingSelected(AdapterView<?> parent) {
      		 }
      	});
        

   	    // arep_id 1 handles rep_ind 0 to 37. All of these cases except 26 pass cdate as the query
   	    // argument.
   	    if(arep_id == 1)
   	    {
   	    // Each case sets the cursor to one DBAdapter list query and sets the heading text for that
   	    // list.
   	    switch(rep_ind)
      	{
      case 0:
   		cursor = mydb.getBcgList(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_bdl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlbcg));
		break;
    case 1:
    	cursor = mydb.getDPT1List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_dpt1dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dldpt1));
    	break;
    case 2:
    	cursor = mydb.getDPT2List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_dpt2dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dldpt2));
    	break;
    case 3:
    	cursor = mydb.getDPT3List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_dpt3dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dldpt3));
    	break;
    case 4:
    	cursor = mydb.getHepb1List(cdate); 
   		tv.setText(getResources().getString(R.string.lb_bwp_hpb1dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlhpb1));
    	break;
    case 5:
    	cursor = mydb.getHepb2List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_hpb2dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlhpb2));
    	break;
    case 6:
    	cursor = mydb.getHepb3List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_hpb3dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlhpb3));
    	break;
    case 7:
   		cursor = mydb.getMeasealsList(cdate);
   		 
   		tv.setText(getResources().getString(R.string.lb_bwp_msldl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlmsl));
    	break;    
    case 8: 	
    	cursor = mydb.getVitaminaList(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vitadl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlvita));
    	break;
    case 9: 	
    	cursor = mydb.getOpv1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv1));
    	break;
    case 10: 	
    	cursor = mydb.getOpv2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv2));
    	break;
    case 11: 	
    	cursor = mydb.getOpv3List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv3dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv3));
    	break;
    case 12: 	
    	cursor = mydb.getAnc1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc1));
    	break;
    case 13: 	
    	cursor = mydb.getAnc2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc2));
    	break;
    case 14: 	
    	cursor = mydb.getAnc3List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc3dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc3));
    	break;
    case 15: 	
    	cursor = mydb.getAnc4List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc4dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc4));
    	break;
    case 16: 	
    	cursor = mydb.getOpv0List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv0dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv0));
    	break;
    case 17: 	
    	cursor = mydb.getOpvBoosterList(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opvb1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopvbs));
    	break;
    case 18: 	
    	cursor = mydb.getMeasles2List(cdate);
    	tv.setText(getResources().getString(R.string.lb_bwp_mslslst));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlmsls2));
    	break;
    case 19: 	
    	cursor = mydb.getdptBooster1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_dptbst1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dldptbst));
    	break;
    case 20: 	
    	cursor = mydb.getdptBooster2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_dptbst2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dldptbst2));
    	break;
    	
    case 21: 	
    	cursor = mydb.getPentavalent1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_pent1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlpent1));
    	break;
    case 22: 	
    	cursor = mydb.getPentavalent2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_pent2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlpent2));
    	break;
    case 23: 	
    	cursor = mydb.getPentavalent3List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_pent3dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlpent3));
    	break;
    case 24: 	
    	cursor = mydb.getImmuList(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_wpimmzn));
    	tv.setText(getResources().getString(R.string.lb_bwp_wpimmzn));
    	break; 
    case 25: 	
    	cursor = mydb.getANCList(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_wpanc));
    	tv.setText(getResources().getString(R.string.lb_bwp_wpanc));
    	break; 
    case 26: 	
    	// Unlike the other cases, this query takes no date argument.
    	cursor = mydb.getAllEcsListReg();
  		tv.setText(getResources().getString(R.string.lb_bwp_wpelc));
    	break; 
    	
    case 27: 	
    	// Cases 27 to 37 set the heading only once.
    	cursor = mydb.getVitkList(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vitkdl));
    	break; 
    	
    case 28: 	
    	cursor = mydb.getJe1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_je1dl));
    	break; 
    	
    case 29: 	
    	cursor = mydb.getJe2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_je2dl));
    	break; 
    	
    case 30: 	
    	cursor = mydb.getVitamina2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit2dl));
    	break; 
    	
    case 31: 	
    	cursor = mydb.getVitamina3List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit3dl));
    	break; 
    	
    case 32: 	
    	cursor = mydb.getVitamina4List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit4dl));
    	break; 
    	
    case 33: 	
    	cursor = mydb.getVitamina5List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit5dl));
    	break; 
    	
    case 34: 	
    	cursor = mydb.getVitamina6List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit6dl));
    	break; 
    	
    case 35: 	
    	cursor = mydb.getVitamina7List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit7dl));
    	break; 
    	
    case 36: 	
    	cursor = mydb.getVitamina8List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit8dl));
    	break; 
    	
    case 37: 	
    	cursor = mydb.getVitamina9List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vit9dl));
    	break; 
   		}
   	    }
   	    else if(arep_id == 2)
   	    {
   	    // arep_id 2 handles only rep_ind 0 to 23. Any other value leaves the cursor field as the
   	    // spinner helpers left it.
   	    switch(rep_ind)
      	{
      case 0:
   		// The only query here that filters by village. At this point village_code still holds the
   		// value from the extras.
   		cursor = mydb.getBcgListV(village_code, cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_bdl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlbcg));
		break;
    case 1:
    	// Apart from case 0, this branch runs the same date-only queries as the arep_id 1 branch.
    	cursor = mydb.getDPT1List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_dpt1dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dldpt1));
    	break;
    case 2:
    	cursor = mydb.getDPT2List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_dpt2dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dldpt2));
    	break;
    case 3:
    	cursor = mydb.getDPT3List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_dpt3dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dldpt3));
    	break;
    case 4:
    	cursor = mydb.getHepb1List(cdate); 
   		tv.setText(getResources().getString(R.string.lb_bwp_hpb1dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlhpb1));
    	break;
    case 5:
    	cursor = mydb.getHepb2List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_hpb2dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlhpb2));
    	break;
    case 6:
    	cursor = mydb.getHepb3List(cdate);
   		tv.setText(getResources().getString(R.string.lb_bwp_hpb3dl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlhpb3));
    	break;
    case 7:
   		cursor = mydb.getMeasealsList(cdate);
   		 
   		tv.setText(getResources().getString(R.string.lb_bwp_msldl));
   		tv.setText(getResources().getString(R.string.lb_bwp_dlmsl));
    	break;    
    case 8: 	
    	cursor = mydb.getVitaminaList(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_vitadl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlvita));
    	break;
    case 9: 	
    	cursor = mydb.getOpv1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv1));
    	break;
    case 10: 	
    	cursor = mydb.getOpv2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv2));
    	break;
    case 11: 	
    	cursor = mydb.getOpv3List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv3dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv3));
    	break;
    case 12: 	
    	cursor = mydb.getAnc1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc1));
    	break;
    case 13: 	
    	cursor = mydb.getAnc2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc2));
    	break;
    case 14: 	
    	cursor = mydb.getAnc3List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc3dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc3));
    	break;
    case 15: 	
    	cursor = mydb.getAnc4List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_anc4dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlanc4));
    	break;
    case 16: 	
    	cursor = mydb.getOpv0List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opv0dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopv0));
    	break;
    case 17: 	
    	cursor = mydb.getOpvBoosterList(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_opvb1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlopvbs));
    	break;
    case 18: 	
    	cursor = mydb.getMeasles2List(cdate);
    	tv.setText(getResources().getString(R.string.lb_bwp_mslslst));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlmsls2));
    	break;
    case 19: 	
    	cursor = mydb.getdptBooster1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_dptbst1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dldptbst));
    	break;
    case 20: 	
    	cursor = mydb.getdptBooster2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_dptbst2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dldptbst2));
    	break;
    	
    case 21: 	
    	cursor = mydb.getPentavalent1List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_pent1dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlpent1));
    	break;
    case 22: 	
    	cursor = mydb.getPentavalent2List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_pent2dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlpent2));
    	break;
    case 23: 	
    	cursor = mydb.getPentavalent3List(cdate);
  		tv.setText(getResources().getString(R.string.lb_bwp_pent3dl));
    	tv.setText(getResources().getString(R.string.lb_bwp_dlpent3));
    	break;
   		}
   	    	
   	    }
       
   		
   		// Ties the cursor to the activity lifecycle, so it is deactivated on stop and requeried on
   		// restart.
   		startManagingCursor(cursor);
		
		String[] from = new String[] { "_id", "name" };
		int[]    to   = new int[]    { R.id.slno, R.id.name_entry, R.id.edd_entry};
		// The adapter receives the query cursor object itself. Later assignments to the cursor
		// field by the spinner listeners leave the list untouched.
		LazyCursorAdapterBene todo = new LazyCursorAdapterBene(this, R.layout.row_bene, cursor, from, to);
		
		this.setListAdapter(todo);
    
    }
    
    @Override
    public void showAlert(String msg)
	  {
		    // Shows msg under a fixed title with a single OK button. The button's handler is
		    // empty, and the dialog is dismissed on click by default.
		    new AlertDialog.Builder(this)
		    .setTitle(getResources().getString(R.string.lb_bwp_ejan))
		    .setMessage(msg)
		    .setPositiveButton(getResources().getString(R.string.lb_bwp_okkk), new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int whichButton) {
		             }
		        }).show();
		}
   
   /**
    * Releases resources before calling super. It closes the cursor field, the shared DBAdapter and
    * the media player.
    */
   @Override   public void onDestroy() 
   {
   // The cursor field may point at a cursor the spinner code has already closed by this time.
   if (cursor != null)
       cursor.close();
   mydb.close();
   mediaPlayer.release();
   super.onDestroy();
   }
   
/**
 * Builds the village names for the spinner. Any case of "all" returns the single entry "All"
 * without a query. Any other code queries the database and returns names in row order, or an empty
 * list when there are no rows.
 */
public List<String> getAllVillageList(String distBlockCode)
{
	 List<String> villageList = new ArrayList<String>();
	 
	 if(!distBlockCode.equalsIgnoreCase("all"))
     {
	 // Assigns the shared cursor field and closes it again before returning. The caller's later
	 // list query then overwrites the field.
	 cursor = mydb.getSelectVillageNewVillageDets(distBlockCode);
		if (cursor.moveToFirst())
		{
			do {
				villageList.add(cursor.getString(cursor
						.getColumnIndex("village_name")));
			} while (cursor.moveToNext());			
		}
		cursor.close();
     }
	 else
	 {
		 villageList.add("All"); 
	 }
	 return villageList;
}

/**
 * Returns one asha_name per row of getSelectAsha in row order, or an empty list when the query has
 * no rows. Like the village helper, it leaves the shared cursor field closed.
 */
public List<String> getAllAshaList()
{
	 List<String> ashaList = new ArrayList<String>();
	 
	 cursor = mydb.getSelectAsha();
	 
		if (cursor.moveToFirst())
		{
			do {
				ashaList.add(cursor.getString(cursor
						.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());			
		}
	 cursor.close();
	 return ashaList;
}

/**
 * The activity-level callbacks required by OnItemSelectedListener. Both spinners get their own
 * anonymous listeners, so these two do not receive selections from them.
 */
@Override
public void onItemSelected(AdapterView<?> parent, View view, int position,
		long rowId) {
}

@Override
public void onNothingSelected(AdapterView<?> parent) {
}

@Override
public void onResume()
{
    // Reapplies the locale on every resume, so a language changed elsewhere in the app affects
    // later resource lookups here.
    super.onResume();
    setLocale("");
}

/**
 * The lang argument is not read. The language comes from the application object, which must be a
 * GlobalVariable for this cast to succeed.
 */
public void setLocale(String lang){
  String mylang = ((GlobalVariable) this.getApplication()).getLocale();
  
  Locale myLocale = new Locale(mylang);
  Resources res = getResources();
  DisplayMetrics dm = res.getDisplayMetrics();
  Configuration conf = res.getConfiguration();
  // Updating the shared resource configuration affects strings fetched afterwards. Views already
  // showing text keep it until they are set again.
  conf.locale = myLocale;
  res.updateConfiguration(conf, dm);
}

@Override
public void Pback(View v){
   // Closes this screen. onDestroy then closes the cursor, the database and the player.
   finish();
}
@Override
public void Phome(View v){
  // CLEAR_TOP with SINGLE_TOP returns to an existing Home instance, clears the activities above it
  // and delivers this intent with the finish_all extra.
  Intent i = new Intent(this.getApplicationContext(), Home.class);
  i.putExtra("finish_all", true);
  i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  startActivity(i);
}
   
}
