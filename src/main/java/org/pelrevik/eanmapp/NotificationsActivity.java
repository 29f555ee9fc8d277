/*
 * Lists notification records read from DBAdapter and lets the user mark one by tapping it.
 * onCreate copies subId, cdate, language and login from the launching intent, reads the stored id
 * from the "MyPrefs" preferences for the header, and sets the internet toggle's background from
 * current connectivity. The query's row count picks between the list and a no-notifications
 * message. A tap writes status 1 for the tapped row's _id and gives the adapter a freshly queried
 * cursor. The back and home buttons both return to Home with the saved extras.
 */
package org.pelrevik.eanmapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

import org.pelrevik.control.MyTextView;

/**
 * A Activity Class for the Notifications Records
 */
public class NotificationsActivity extends ParentActivity {

	/**
	 * Empty from/to mappings, handed to NotificationBaseAdapter together with the cursor.
	 */
	int[] to = new int[] {};
	String[] from = new String[] {};
	
	ListView notification_list;
	View notification_view;
	String subId,cdate,language,anm_id;
	private DBAdapter mydb;
	String Login_Type="";
	NotificationBaseAdapter notificationBaseAdapter;
	ToggleButton internet_status;
	/**
	 * Static, so the latest connectivity check is shared by every instance of this screen.
	 */
	static boolean radio_on;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_layout);
		notification_list=(ListView) findViewById(R.id.notification_list);
		mydb = DBAdapter.getInstance(getApplicationContext());
		Bundle ex = getIntent().getExtras();
		if(ex!=null){
			subId = ex.getString("subId");
			cdate = ex.getString("cdate");
			language = ex.getString("language");
			// Keeps its empty default when the intent has no extras; with extras it takes the
			// extra's value, which is null if that key is missing.
			Login_Type = ex.getString("login");
		}
		
		try{
			SharedPreferences sp = getSharedPreferences("MyPrefs",	MODE_PRIVATE);
			// Same "MyPrefs" key that ParentActivity.captureScreen reads for the ticket id.
			anm_id = sp.getString("subid", "");
		}catch(Exception de){
			de.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		String idWithVersion = anm_id + " | " + version;
		((MyTextView) findViewById(R.id.anmIdTV)).setText(idWithVersion);
		// Resets the static notifyMe value in ConstantsUrls each time this screen is created.
		ConstantsUrls.notifyMe=0;
		notification_view = (View) findViewById(R.id.notification_view);
		internet_status = (ToggleButton)findViewById(R.id.internet_status);
		radio_on=	Connectivity.isConnectingToInternet(getApplicationContext());
		if(radio_on){
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		else
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		TextView tvheading = (TextView)notification_view.findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.lb_na_notifications));
		final TextView tvheading1 = (TextView)findViewById(R.id.textNoNotification);
		ArrayList<NotificationInfo> notification_list=new ArrayList<NotificationInfo>();
		notification_list.add(new NotificationInfo(getResources().getString(R.string.lb_na_notifications11),getResources().getString(R.string.lb_na_notifications12),getResources().getString(R.string.lb_na_notifications13),true,getResources().getDrawable(R.drawable.ic_launcher)));
		notification_list.add(new NotificationInfo(getResources().getString(R.string.lb_na_notifications11),getResources().getString(R.string.lb_na_notifications12),getResources().getString(R.string.lb_na_notifications13),true,getResources().getDrawable(R.drawable.ic_launcher)));
		
		// Only the row count decides whether the list or the no-notifications text is visible;
		// "this." is needed because a local list of the same name shadows the field.
		Cursor notification_list_details=mydb.getNotificationsList();
		if (notification_list_details.getCount() == 0) {
			tvheading1.setVisibility(View.VISIBLE);
			this.notification_list.setVisibility(View.GONE);
			
		} else {
			tvheading1.setVisibility(View.GONE);
			this.notification_list.setVisibility(View.VISIBLE);
		}
        notificationBaseAdapter = new NotificationBaseAdapter(this,R.layout.notification_list_item, notification_list_details, from, to).setIsEdit(true);
		this.notification_list.setAdapter(notificationBaseAdapter);
		this.notification_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				// The item at the tapped position is used as a Cursor on that row, so its _id
				// column identifies the record to update.
				Cursor c=(Cursor)arg0.getItemAtPosition(position);
				mydb.updateNotificationStatus(c.getString(c.getColumnIndex("_id")),1);
				// Requerying and handing the new cursor to the adapter redraws the list with the
				// changed status.
				notificationBaseAdapter.changeCursor(mydb.getNotificationsList());
				
			}

		});
	}
				
	@Override
	public void onBackPressed() {
		// Only closes this screen, unlike Pback, which starts Home explicitly.
		finish();
	}
	

	
	@Override
	public void Pback(View v) {
		Intent home = new Intent(NotificationsActivity.this, Home.class);
		home.putExtra("subId", subId);
		home.putExtra("cdate", cdate);
		home.putExtra("language", language);
		// Sets login to "1" both in the extra for Home and in the shared static Cont.Login_Type.
		home.putExtra("login", "1");
		Cont.Login_Type="1";
		// Reapplies the app-wide locale before Home is created.
		setLocale(language);
		startActivity(home);
		finish(); 
	}
	
	
	
	
	
	@Override
	public void Phome(View v) {
		// Overrides ParentActivity.Phome so the home button here behaves exactly like back.
		Pback(v);
		
		
	}
	
	
	
	
	
	
	
}
