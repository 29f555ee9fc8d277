/*
 * A work-plan menu screen. onCreate copies the user and location identifiers from the launching
 * intent into fields, and shows the internet state on a toggle's background. Six of the tiles open
 * WorkPlan_menu, each passing all those identifiers plus its own arep_id code. The high-risk tile
 * opens HighRisk_menu with no extras, and the low-birth-weight tile opens HighRisk_list. Pback
 * closes this screen, and Phome returns to Home.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class WorkPlan_list extends ParentActivity  implements View.OnClickListener {
	/**
	 * These stay null when the launching intent has no extras, and are then forwarded as null
	 * extras.
	 */
	String asha_id,language;
	String village1,chc1,subcenter1,block1,distt1,anm_id , state_code,district_code ,healthblock_code,healthfacility_code
	,healthsubfacility_code,village_code,taluka_code;
	
	LinearLayout btnvillage;
	LinearLayout btnsubcenter;
	LinearLayout btnbeneficiary;
	LinearLayout btnservice;
	LinearLayout btnanm;
	LinearLayout btnasha;
	LinearLayout btnlbwchild;
	LinearLayout btnHighRisk;
	ToggleButton internet_status;
	/**
	 * Static, so every instance shares it. It is set only in onCreate and is not refreshed when
	 * connectivity changes.
	 */
	static boolean radio_on;
	int rep_ind=-1;
	int arep_id=-1;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);

	setContentView(R.layout.workplan_list);
	internet_status=(ToggleButton) findViewById(R.id.internet_status);
	// Connectivity is checked once here, and the toggle background is not updated afterwards.
	radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
	if (radio_on) {
 		internet_status.setBackgroundResource(R.drawable.btn_internet2);
 		}
		else
		{
 		internet_status.setBackgroundResource(R.drawable.btn_internet1);
 		}
	
	TextView tvmenu=(TextView) findViewById(R.id.tvheading);
	tvmenu.setText(getResources().getString(R.string.lb_wp_wp));
	
	// Only these string keys are read. Any key missing from the bundle leaves its field null.
	Bundle extras = getIntent().getExtras();
	if (extras != null) {
			asha_id = extras.getString("asha_id");
            village1= extras.getString("village");
            chc1= extras.getString("chc");
            subcenter1= extras.getString("subcenter");
            block1= extras.getString("block");
            distt1= extras.getString("distt");
            anm_id= extras.getString("anm_id");
            language= extras.getString("language");
            
            state_code= extras.getString("state_code");
            district_code= extras.getString("district_code");
            healthblock_code= extras.getString("healthblock_code");
            healthfacility_code= extras.getString("healthfacility_code");
            healthsubfacility_code= extras.getString("healthsubfacility_code");
            village_code= extras.getString("village_code");
            taluka_code= extras.getString("taluka_code");
	}
	
	 btnsubcenter=(LinearLayout)findViewById(R.id.btnsubcenter);
	 btnservice=(LinearLayout)findViewById(R.id.btnservice);
	 btnvillage=(LinearLayout)findViewById(R.id.btnvillage);
	 btnHighRisk=(LinearLayout)findViewById(R.id.btnHighRisk);
	 btnlbwchild=(LinearLayout)findViewById(R.id.btnlbwchild);
	 
	 btnanm=(LinearLayout)findViewById(R.id.btnanm);
	 btnasha=(LinearLayout)findViewById(R.id.btnasha);
	 btnbeneficiary=(LinearLayout)findViewById(R.id.btnbeneficiary);
	 
	 btnsubcenter.setOnClickListener(this);
	 btnvillage.setOnClickListener(this);
	 btnHighRisk.setOnClickListener(this);
	 btnlbwchild.setOnClickListener(this);
	 
	 btnanm.setOnClickListener(this);
	 btnservice.setOnClickListener(this);
	 btnasha.setOnClickListener(this);
	 btnbeneficiary.setOnClickListener(this);
	 
	}
	
	@Override
	public void onClick(View view)
	{
            // Matches the clicked view by identity against the stored tiles. These are separate
            // ifs, but the tiles are distinct views, so one click matches at most one branch.
            if (view == btnbeneficiary)
            {
                Intent i = new Intent(getApplicationContext(),WorkPlan_menu.class);
                // The beneficiary tile sends arep_id 5. The other tiles below differ only in this
                // code.
                i.putExtra("arep_id",5);
                i.putExtra("asha_id",asha_id);
                i.putExtra("village",village1);
                i.putExtra("chc",chc1);
                i.putExtra("subcenter",subcenter1);
                i.putExtra("block",block1);
                i.putExtra("distt",distt1);
                i.putExtra("anm_id",anm_id);
                i.putExtra("language",language);
                i.putExtra("state_code",state_code);
                i.putExtra("district_code",district_code);
                i.putExtra("healthblock_code",healthblock_code);
                i.putExtra("healthfacility_code",healthfacility_code);
                i.putExtra("healthsubfacility_code",healthsubfacility_code);
                i.putExtra("village_code",village_code);
                i.putExtra("taluka_code",taluka_code);
                startActivity(i);
            }
            if (view == btnanm)
            {
                Intent i = new Intent(getApplicationContext(),WorkPlan_menu.class);
                // The ANM tile sends arep_id 1.
                i.putExtra("arep_id",1);
                i.putExtra("asha_id",asha_id);
                i.putExtra("village",village1);
                i.putExtra("chc",chc1);
                i.putExtra("subcenter",subcenter1);
                i.putExtra("block",block1);
                i.putExtra("distt",distt1);
                i.putExtra("anm_id",anm_id);
                i.putExtra("language",language);
                i.putExtra("state_code",state_code);
                i.putExtra("district_code",district_code);
                i.putExtra("healthblock_code",healthblock_code);
                i.putExtra("healthfacility_code",healthfacility_code);
                i.putExtra("healthsubfacility_code",healthsubfacility_code);
                i.putExtra("village_code",village_code);
                i.putExtra("taluka_code",taluka_code);
                startActivity(i);
            }
            if (view == btnsubcenter)
            {
                Intent i = new Intent(getApplicationContext(),WorkPlan_menu.class);
                // The subcenter tile sends arep_id 2.
                i.putExtra("arep_id",2);
                i.putExtra("asha_id",asha_id);
                i.putExtra("village",village1);
                i.putExtra("chc",chc1);
                i.putExtra("subcenter",subcenter1);
                i.putExtra("block",block1);
                i.putExtra("distt",distt1);
                i.putExtra("anm_id",anm_id);
                i.putExtra("language",language);
                i.putExtra("state_code",state_code);
                i.putExtra("district_code",district_code);
                i.putExtra("healthblock_code",healthblock_code);
                i.putExtra("healthfacility_code",healthfacility_code);
                i.putExtra("healthsubfacility_code",healthsubfacility_code);
                i.putExtra("village_code",village_code);
                i.putExtra("taluka_code",taluka_code);
                startActivity(i);
            }
            if (view == btnservice){

                Intent i = new Intent(getApplicationContext(),WorkPlan_menu.class);
                // The service tile sends arep_id 11.
                i.putExtra("arep_id",11);
                i.putExtra("asha_id",asha_id);
                i.putExtra("village",village1);
                i.putExtra("chc",chc1);
                i.putExtra("subcenter",subcenter1);
                i.putExtra("block",block1);
                i.putExtra("distt",distt1);
                i.putExtra("anm_id",anm_id);
                i.putExtra("language",language);
                i.putExtra("state_code",state_code);
                i.putExtra("district_code",district_code);
                i.putExtra("healthblock_code",healthblock_code);
                i.putExtra("healthfacility_code",healthfacility_code);
                i.putExtra("healthsubfacility_code",healthsubfacility_code);
                i.putExtra("village_code",village_code);
                i.putExtra("taluka_code",taluka_code);
                startActivity(i);

            }
            if (view == btnvillage)
            {
                Intent i = new Intent(getApplicationContext(),WorkPlan_menu.class);
                // The village tile sends arep_id 3.
                i.putExtra("arep_id",3);
                i.putExtra("asha_id",asha_id);
                i.putExtra("village",village1);
                i.putExtra("chc",chc1);
                i.putExtra("subcenter",subcenter1);
                i.putExtra("block",block1);
                i.putExtra("distt",distt1);
                i.putExtra("anm_id",anm_id);
                i.putExtra("language",language);
                i.putExtra("state_code",state_code);
                i.putExtra("district_code",district_code);
                i.putExtra("healthblock_code",healthblock_code);
                i.putExtra("healthfacility_code",healthfacility_code);
                i.putExtra("healthsubfacility_code",healthsubfacility_code);
                i.putExtra("village_code",village_code);
                i.putExtra("taluka_code",taluka_code);
                startActivity(i);
            }
            if (view == btnasha)
            {
                Intent i = new Intent(getApplicationContext(),WorkPlan_menu.class);
                // The ASHA tile sends arep_id 4.
                i.putExtra("arep_id",4);
                i.putExtra("asha_id",asha_id);
                i.putExtra("village",village1);
                i.putExtra("chc",chc1);
                i.putExtra("subcenter",subcenter1);
                i.putExtra("block",block1);
                i.putExtra("distt",distt1);
                i.putExtra("anm_id",anm_id);
                i.putExtra("language",language);
                i.putExtra("state_code",state_code);
                i.putExtra("district_code",district_code);
                i.putExtra("healthblock_code",healthblock_code);
                i.putExtra("healthfacility_code",healthfacility_code);
                i.putExtra("healthsubfacility_code",healthsubfacility_code);
                i.putExtra("village_code",village_code);
                i.putExtra("taluka_code",taluka_code);
                startActivity(i);


            }
            if(view == btnHighRisk){
                // None of the identifiers are passed to the high-risk menu.
                Intent i = new Intent(getApplicationContext(),HighRisk_menu.class);
                startActivity(i);
            }
            if(view == btnlbwchild){
                Intent i = new Intent(getApplicationContext(),HighRisk_list.class);
                // Passes arep_id 4 and the calledFrom tag "WPL" for HighRisk_list to read. None of
                // the location identifiers are passed.
                i.putExtra("arep_id",4);
                i.putExtra("calledFrom","WPL");
                startActivity(i);
           }

	}
        
@Override
public void Pback(View view)
{
// Finishes only this screen and returns to whatever is below it.
finish();
}

@Override
public void Phome(View view)
{

    // With CLEAR_TOP and SINGLE_TOP, an existing Home in the task has the activities above it
    // finished, and it receives this intent through onNewIntent instead of being recreated. The
    // finish_all extra is passed along for Home to read.
    Intent i = new Intent(getApplicationContext(),Home.class);
    i.putExtra("finish_all", true);
    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(i);

}

	
}
