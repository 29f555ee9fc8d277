package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.pelrevik.control.MyTextView;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {

	private DBAdapter mydb;

	private ListView ecList;
	private ListView childList;

	private Cursor cursorEc;
	private Cursor cursorChild;

	EditText search;
	ImageView search_button;
	private Button advance_search;
	private Button updateLast7DaysDataButton;

	ToggleButton internet_status;
	static boolean radio_on;
	LinearLayout linearLayout_ec_section;

	LinearLayout linearLayout_child_section;

	InputMethodManager imm = null;

	private String searchText="";



	String anm_id;

	String resultStringPregReg;
	String resultStringECTacking;
	String resultStringChildTracking;
	String resultStringAnc;
	String resultStringDelivery;
	String resultStringPnc;
	String resultStringChildReg;
	String resultStringChildPnc;
	String resultStringMotherMedical;
	String resultStringInfantReg;
	String resultStringABHA;
	String resultStringEC;

	String messagePregReg;
	String messageECTracking;
	String messageChildTrack2012;
	String messageANC;
	String messagePnc;
	String messageDelivery;
	String messageChild;
	String messageInfantPnc;
	String messageMedical;
	String messageInfant;
	String messageABHA;
	String messageEC;

	private static final String NAMESPACE1 = "https://tempuri.org/";
	private static final String METHOD_NAME_Server = "GetServerRegistrationDetailsWithTimestamp1";
	/**
	 * The SOAP action must equal NAMESPACE1 followed by METHOD_NAME_Server, so change all three
	 * together.
	 */
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";

	Cursor c ;

	String state_code,district_code,healthblock_code,healthfacility_code,
			healthsubfacility_code,taluka_code;
	String webserviceId,webservicePwd;
	String rchID = "";
	String crchID = "";
	String ec_id;
	String _id;
	String ec_no;
	int case_no1=1;
	String infant_no;
	String immu_name = null;
	String currentDate;
	String case_no;
	private String ftdPrefName="ftdreport";
	private String ftd_start_time="ftd_start_time";
	private String ftd_end_time="ftd_end_time";
	private SharedPreferences ftdPrefs;
    /**
     * The month is not zero-padded but the day is, so March the fifth formats as "-3-05", not
     * "-03-05".
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    Date dateFtdEnd;
    SharedPreferences.Editor ftdEditor;
	String ftdEndTime;
	boolean maxAttemptsReached = false;
	Date dateCurrent;
	SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	TextView textView_service_count;

	String villageCode = "99999999";

	String updatedChildList = "";

    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();

	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();

	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_beneficiary_rch);

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		setLocale("");


		mydb = DBAdapter.getInstance(getApplicationContext());

		//comman to all
		linearLayout_ec_section = (LinearLayout)findViewById(R.id.linearLayout_ec_section);
		linearLayout_child_section = (LinearLayout)findViewById(R.id.linearLayout_child_section);

		try {
			SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = pref.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			SharedPreferences pref = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = pref.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String versionNumber = AppUtils.getVersion(getApplicationContext());
		String str = anm_id + " | " + versionNumber;
		((MyTextView) findViewById(R.id.anmIdTV)).setText(str);


		// findIds must run before the listeners below are attached, because it is what assigns
		// search_button, advance_search and updateLast7DaysDataButton. It also loads the
		// eligible-couple list, so that section is what the screen starts with.
		findIds();

		getCurrentDate();

		allVillageCodeListWithZero = getAllVillageList();

		reflectStatusOfUpdateAllBeneficiaryButton();

		search_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				// An empty search text is passed through as "", which lists every record instead
				// of filtering.
				searchText=search.getText().toString();

				if(searchText!=null)
				{
					// Only the section currently shown is re-queried; the other keeps its old
					// list.
					if(linearLayout_ec_section.getVisibility() == View.VISIBLE)
					{
						bindAllECData();
					}
					else
					{
						bindAllChildData();
					}
				}
				else
				{
					showAlert(getString(R.string.lb_asp_pecri));
				}
			}
		});

		advance_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent	intent = new Intent(UpdateBeneficiaryDataFromRch.this,
						DownloadNewBeneficiary.class);
				startActivity(intent);
			}
		});

		updateLast7DaysDataButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The visible section decides which cursor is read. The cursor is shared with the
				// list adapter, so the row read is wherever that cursor currently points.
				if(linearLayout_ec_section.getVisibility() == View.VISIBLE) {
					int name = cursorEc.getColumnIndex("name");
					int hname = cursorEc.getColumnIndex("hname");
					int id = cursorEc.getColumnIndex("_id");
					int child = cursorEc.getColumnIndex("child");
					int resources = cursorEc.getColumnIndex("resources");
					int visit_no = cursorEc.getColumnIndex("visit_no");
					int mobile = cursorEc.getColumnIndex("mobile");
					int rch_id = cursorEc.getColumnIndex("rch_id");
					int husname = cursorEc.getColumnIndex("ex_text2");
					int serial = cursorEc.getColumnIndex("id");

					updateDataFromRCH(cursorEc.getString(rch_id), "", 1);
				}
				else if(linearLayout_child_section.getVisibility() == View.VISIBLE) {
					int childName = cursorChild.getColumnIndex("name");
					int dob = cursorChild.getColumnIndex("dob");
					int _id = cursorChild.getColumnIndex("_id");
					int infant_no = cursorChild.getColumnIndex("infant_no");
					int mobile = cursorChild.getColumnIndex("mobile");
					int mcts_id = cursorChild.getColumnIndex("mcts_id");
					int crch_id = cursorChild.getColumnIndex("crch_id");
					int mother_id = cursorChild.getColumnIndex("infant_no");
					int mother_name = cursorChild.getColumnIndex("cname");

					// For children, the mcts_id column is what goes in as the first id, and
					// crch_id as the second.
					updateDataFromRCH(cursorChild.getString(mcts_id), cursorChild.getString(crch_id), 12);
				}
			}
		});
	}

	private void findIds()
	{

		final LinearLayout layout_ec = (LinearLayout)findViewById(R.id.layout_ec);
		final LinearLayout layout_child = (LinearLayout)findViewById(R.id.layout_child);
		final View viewEC = (View)findViewById(R.id.viewEC);
		final View viewChild = (View)findViewById(R.id.viewChild);

		layout_ec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The search text is cleared before binding because the background query reads
				// searchText when it runs. Clearing it afterwards would still filter by the old
				// text.
				search.setText("");
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				searchText="";

				bindAllECData();

				linearLayout_ec_section.setVisibility(View.VISIBLE);
				linearLayout_child_section.setVisibility(View.GONE);

				layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
				layout_child.setBackgroundColor(getResources().getColor(R.color.green));

				viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
				viewChild.setBackgroundColor(getResources().getColor(R.color.green));

			}
		});

		layout_child.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				search.setText("");
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				searchText="";

				bindAllChildData();

				linearLayout_ec_section.setVisibility(View.GONE);
				linearLayout_child_section.setVisibility(View.VISIBLE);

				layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
				layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));

				viewEC.setBackgroundColor(getResources().getColor(R.color.green));
				viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
			}
		});

		ecList = (ListView)findViewById(R.id.ecList);
		childList = (ListView)findViewById(R.id.childList);
		search = (EditText) findViewById(R.id.rch_reg_edit);
		search_button = (ImageView) findViewById(R.id.rch_reg_submit);
		advance_search = (Button)findViewById(R.id.advance_search);
		updateLast7DaysDataButton = (Button)findViewById(R.id.updateLast7DaysDataButton);

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		TextView tv = (TextView) findViewById(R.id.tvheading);
		tv.setText(R.string.update_beneficiary_from_rch);

		advance_search.setText(R.string.download_new_beneficiary);
		bindAllECData();
	}

	@SuppressLint("StaticFieldLeak")
	private void bindAllECData() {

		try {
			new AsyncTask<Void, Void, Void>() {
				ProgressDialog d1;

				@Override
				protected void onPreExecute() {
					d1 = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
					d1.setContentView(R.layout.progress_dialog);
					TextView textViewProgress = (TextView) d1
							.findViewById(R.id.pro_textView1);
					textViewProgress
							.setText(UpdateBeneficiaryDataFromRch.this.getResources()
									.getString(R.string.fetching_all_records));
					d1.show();
				}

				@Override
				protected Void doInBackground(Void... params) {

					// This runs off the UI thread and replaces cursorEc. Anything reading cursorEc
					// before onPostExecute may see the previous cursor.
					bindEcData(false, searchText);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// The adapter is built here because list views may only be touched on the UI
					// thread. An empty result detaches the old adapter and shows an alert instead.
					if (cursorEc.getCount() > 0) {
						String[] fields = new String[] { "hname",
								"name", "_id" };

						int[] ids = new int[] { R.id.name_entry, R.id.edd_entry,
								R.id.slno };
						LazyCursorAdapterUpdateBeneficiaryRCH adapter = new LazyCursorAdapterUpdateBeneficiaryRCH(
								UpdateBeneficiaryDataFromRch.this,
								R.layout.update_beneficiary_rch_item, cursorEc, fields,
								ids, 1, mydb);
						ecList.setAdapter(adapter);
					} else {
						ecList.setAdapter(null);
						showAlert(getString(R.string.lb_asp_nbe));
					}
					// Dismissed only while still showing, so a dialog already closed is not
					// dismissed twice.
					if (d1 != null) {
						if (d1.isShowing()) {
							d1.dismiss();
						}
					}
				}

			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("StaticFieldLeak")
	private void bindAllChildData() {
		try {
			new AsyncTask<Void, Void, Void>() {
				ProgressDialog d2;

				@Override
				protected void onPreExecute() {
					d2 = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
					d2.setContentView(R.layout.progress_dialog);
					TextView textViewProgress = (TextView) d2
							.findViewById(R.id.pro_textView1);
					textViewProgress
							.setText(UpdateBeneficiaryDataFromRch.this.getResources()
							.getString(R.string.fetching_all_records));
					d2.show();
				}

				@Override
				protected Void doInBackground(Void... params) {

					bindChildData(false, searchText);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {

					// Same flow as the eligible-couple list, but with serviceType 12 so the
					// adapter renders child rows.
					if (cursorChild.getCount() > 0) {
						String[] fields = new String[] { "_id" };

						int[] ids = new int[] { R.id.name_entry, R.id.edd_entry,
								R.id.slno };
						LazyCursorAdapterUpdateBeneficiaryRCH adapter = new LazyCursorAdapterUpdateBeneficiaryRCH(
								UpdateBeneficiaryDataFromRch.this,
								R.layout.update_beneficiary_rch_item, cursorChild, fields,
								ids, 12, mydb);
						childList.setAdapter(adapter);
					} else {
						showAlert(getString(R.string.lb_asp_nbe));
						childList.setAdapter(null);
					}
					if (d2 != null) {
						if (d2.isShowing()) {
							d2.dismiss();
						}
					}
				}

			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * A true isd ignores str and passes the flag through. Every call in this class passes false.
	 */
	private void bindEcData(boolean isd, String str) {
		if (isd) {
			cursorEc = mydb.getAllECTableData("",true);
		} else {
			// An empty str takes the unfiltered query.
			if (str.length() > 0) {
				cursorEc = mydb.getAllECTableData(str,false);
			} else {
				cursorEc = mydb.getAllECTableData("",false);
			}
		}
	}

	private void bindChildData(boolean isd, String str) {
		if (isd) {
			cursorChild = mydb.getAllChildData("" ,true);
		} else {
			if (str.length() > 0) {
				cursorChild = mydb.getAllChildData(str ,false);
			} else {
				cursorChild = mydb.getAllChildData( "", false);
			}
		}
	}

	@Override
	public void showAlert(String str)
	{
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(str)
				.setPositiveButton(getResources().getString(R.string.lb_asp_ok), new DialogInterface.OnClickListener() {
					// No action is needed; the dialog closes itself when the button is pressed.
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}

	@Override
	public void Pback(View view)
	{
		finish();
	}

	@Override
	public void Phome(View view) {
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP returns to an existing Home instance and removes the
		// activities above it, instead of stacking a new Home.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Connectivity is checked again here because it can change while the screen is paused.
		// radio_on is static, so every instance shares the last value.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		setLocale("");
	}

	private void updateLast7DaysData() {
		if(linearLayout_ec_section.getVisibility() == View.VISIBLE) {
			int name = cursorEc.getColumnIndex("name");
			int hname = cursorEc.getColumnIndex("hname");
			int id = cursorEc.getColumnIndex("_id");
			int child = cursorEc.getColumnIndex("child");
			int resources = cursorEc.getColumnIndex("resources");
			int visit_no = cursorEc.getColumnIndex("visit_no");
			int mobile = cursorEc.getColumnIndex("mobile");
			int rch_id = cursorEc.getColumnIndex("rch_id");
			int husname = cursorEc.getColumnIndex("ex_text2");
			int serial = cursorEc.getColumnIndex("id");
			updateDataFromRCH(cursorEc.getString(rch_id), "", 1);
		}
		else if(linearLayout_child_section.getVisibility() == View.VISIBLE) {
			int childName = cursorChild.getColumnIndex("name");
			int dob = cursorChild.getColumnIndex("dob");
			int _id = cursorChild.getColumnIndex("_id");
			int infant_no = cursorChild.getColumnIndex("infant_no");
			int mobile = cursorChild.getColumnIndex("mobile");
			int mcts_id = cursorChild.getColumnIndex("mcts_id");
			int crch_id = cursorChild.getColumnIndex("crch_id");
			int mother_id = cursorChild.getColumnIndex("infant_no");
			int mother_name = cursorChild.getColumnIndex("cname");

			updateDataFromRCH(cursorChild.getString(mcts_id), cursorChild.getString(crch_id), 12);
		}
	}


	/**
	 * serviceType 1 is used for eligible-couple rows and 12 for child rows, the same values handed
	 * to the list adapters.
	 */
	private void updateDataFromRCH(String rchID, String crchID, int serviceType) {
		// The ids are kept in fields rather than passed to ECReg's execute(), so they must be set
		// before it starts. A later call overwrites them.
		this.rchID = rchID;
		this.crchID = crchID;

		// Load the facility codes and web service credentials from the first village row
		Cursor crsID_immu = mydb.getVillageDetails1();
		if (crsID_immu.moveToFirst()){
			state_code = crsID_immu.getString(crsID_immu.getColumnIndex("State_Code"));
			district_code = crsID_immu.getString(crsID_immu.getColumnIndex("District_Code"));
			healthblock_code = crsID_immu.getString(crsID_immu.getColumnIndex("HealthBlock_Code"));
			taluka_code = crsID_immu.getString(crsID_immu.getColumnIndex("Taluka_Code"));
			healthfacility_code = crsID_immu.getString(crsID_immu.getColumnIndex("HealthFacilityCode"));
			healthsubfacility_code = crsID_immu.getString(crsID_immu.getColumnIndex("HealthSubFacility_Code"));
			webserviceId = crsID_immu.getString(crsID_immu.getColumnIndex("user_name"));
			webservicePwd = crsID_immu.getString(crsID_immu.getColumnIndex("pwd"));
		}
		// The cursor is closed before the task starts, so everything needed from it has to be
		// copied into fields first.
		crsID_immu.close();

		new ECReg().execute();
	}
}
