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
import android.database.DatabaseUtils;
import android.text.TextUtils;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import java.text.ParseException;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.text.format.DateFormat;
import android.widget.ProgressBar;
import java.util.Calendar;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Node;
import org.ksoap2.SoapEnvelope;
import android.content.res.Resources;

/**
 * The activity owns the whole sync. Its inner AsyncTask classes read and write its fields
 * directly, so each step sees the codes loaded by updateDataFromRCH and the lookup values that
 * earlier rows or steps left behind.
 */
public class UpdateBeneficiaryDataFromRch extends SuperActivity {

	/**
	 * A single DBAdapter from getInstance serves every query and write. The list rebinds call it
	 * on background threads, and every download step calls it from doInBackground.
	 */
	private DBAdapter mydb;

	/**
	 * There is one list per section. Search and tab clicks only rebind the list whose section is
	 * visible.
	 */
	private ListView ecList;
	private ListView childList;

	/**
	 * These are the result cursors of the two sections. Each rebind replaces them on a background
	 * thread, and onPostExecute closes the old cursor only after the list has switched to the new
	 * one.
	 */
	private Cursor cursorEc;
	private Cursor cursorChild;

	EditText search;
	ImageView search_button;
	private Button advance_search;
	private Button updateLast7DaysDataButton;

	/**
	 * radio_on is static, so the last connectivity reading is shared by every instance of this
	 * screen. It only selects the icon drawable and never blocks the download.
	 */
	ToggleButton internet_status;
	static boolean radio_on;
	LinearLayout linearLayout_ec_section;

	LinearLayout linearLayout_child_section;

	/**
	 * This is fetched in onCreate before findIds runs, because the tab and search listeners use it
	 * to hide the keyboard before rebinding.
	 */
	InputMethodManager imm = null;

	/**
	 * This is the filter read by the next background rebind. The tab switches reset it to empty,
	 * so changing tabs always shows the unfiltered list.
	 */
	private String searchText="";



	/**
	 * This is read from preferences in onCreate. It appears in the header and is joined into the
	 * generated id of every couple record inserted during the download.
	 */
	String anm_id;

	/**
	 * These hold the raw response text of the latest request in each category. A step overwrites
	 * its field for every village, so once the step ends the field holds only the last village's
	 * response; updateAllDataOfBeneficiary and updateAllDataOfChild read these fields.
	 */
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

	/**
	 * These are failure markers. When a village request throws, the step sets its field to
	 * "Exception" and carries on with the next village. Its onPostExecute then stops the chain
	 * while the field is non-null and clears it after the alert, so a later run starts clean.
	 */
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

	/**
	 * These are the SOAP names for the registration-details call. The tasks below build their
	 * requests with the same method name and action written out as literals.
	 */
	private static final String NAMESPACE1 = "https://tempuri.org/";
	private static final String METHOD_NAME_Server = "GetServerRegistrationDetailsWithTimestamp1";
	private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";

	/**
	 * This is a scratch cursor shared by the steps for row lookups. Each use closes it before the
	 * next query reassigns it. The chain starts a step only from the previous step's
	 * onPostExecute, so two steps never hold it at once.
	 */
	Cursor c ;

	/**
	 * These are the facility codes and service credentials. updateDataFromRCH fills them from the
	 * first village row, and every download request sends them unchanged.
	 */
	String state_code,district_code,healthblock_code,healthfacility_code,
			healthsubfacility_code,taluka_code;
	String webserviceId,webservicePwd;
	/**
	 * These are the identifiers of the first listed row, stored by updateDataFromRCH when the
	 * update button is pressed.
	 */
	String rchID = "";
	String crchID = "";
	/**
	 * These are per-row lookup results shared across the steps. A lookup overwrites them before a
	 * row is written, and the writes read them back through these fields rather than through
	 * locals, so their values depend on which lookup ran last.
	 */
	String ec_id;
	String _id;
	String ec_no;
	int case_no1=1;
	String infant_no;
	String immu_name = null;
	String currentDate;
	String case_no;
	/**
	 * The preferences file and key that hold the time of the last completed download.
	 * ChildTracking1 writes ftd_end_time after a run without an attempts message, and
	 * reflectStatusOfUpdateAllBeneficiaryButton reads it.
	 */
	private String ftdPrefName="ftdreport";
	private String ftd_start_time="ftd_start_time";
	private String ftd_end_time="ftd_end_time";
	private SharedPreferences ftdPrefs;
    /**
     * This is a day-level parser for comparing dates. Parsing with "yyyy-M-dd" accepts one- or
     * two-digit months and stops after the day, so any time text after the day is ignored and two
     * instants on the same day compare equal.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
    Date dateFtdEnd;
    SharedPreferences.Editor ftdEditor;
	String ftdEndTime;
	/**
	 * Any step whose response Message reads "Attempts Finished" sets this flag. When it is true,
	 * ChildTracking1 shows the attempts alert instead of saving a new end time. Only
	 * updateAllDataOfBeneficiary and updateAllDataOfChild reset it to false.
	 */
	boolean maxAttemptsReached = false;
	Date dateCurrent;
	SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * This is the step counter view of the dialog currently shown. Each step rebinds it to its own
	 * dialog in onPreExecute and writes its position out of 14.
	 */
	TextView textView_service_count;

	String villageCode = "99999999";

	/**
	 * A comma-terminated list of child registration numbers collected by ChildTracking, for
	 * example "A,B,". ChildTracking1 drops the final comma and loads the immunization rows of
	 * those children.
	 */
	String updatedChildList = "";

    /**
     * These are the village codes from getAllVillageList, ending with "0". Every network step
     * loops over this list and sends one request per entry, so two villages mean three requests
     * per step.
     */
    ArrayList<String> allVillageCodeListWithZero = new ArrayList<String>();

	/**
	 * These hold the registration numbers that the server marked with a delete flag of "1".
	 * PregReg and ChildReg fill the lists, and MaternalDeathcases applies them to the local
	 * records after its own work.
	 */
	ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<String>();

	ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<String>();

	/**
	 * onCreate sets up views and listeners and computes the button state; it downloads nothing
	 * until the update button is pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because the platform rejects
		// window feature requests once the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.update_beneficiary_rch);

		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		setLocale("");


		mydb = DBAdapter.getInstance(getApplicationContext());

		//comman to all
		linearLayout_ec_section = (LinearLayout)findViewById(R.id.linearLayout_ec_section);
		linearLayout_child_section = (LinearLayout)findViewById(R.id.linearLayout_child_section);

		try {
			// When "subid" is missing, anm_id defaults to an empty string. A read failure is only
			// logged and leaves anm_id null, which the header text then shows as "null".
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
		String anmIdText = anm_id + " | " + versionNumber;
		((MyTextView) findViewById(R.id.anmIdTV)).setText(anmIdText);


		// findIds binds updateLast7DaysDataButton, the search views and advance_search. It has to
		// run before those listeners are attached below and before
		// reflectStatusOfUpdateAllBeneficiaryButton touches the button. It also starts the first
		// EC list rebind.
		findIds();

		// currentDate must be set before reflectStatusOfUpdateAllBeneficiaryButton parses it and
		// before any request sends it as the end of the date window.
		getCurrentDate();

		// The village list is loaded once per screen instance. A village added to the database
		// while the screen is open is only included after the screen is recreated.
		allVillageCodeListWithZero = getAllVillageList();

		// This sets the update button's text, colour and enabled state from the saved end time, so
		// the button reflects the last completed download as soon as the screen opens.
		reflectStatusOfUpdateAllBeneficiaryButton();

		search_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				// The typed text becomes the shared filter that the next background rebind reads.
				// The keyboard is hidden first so the list is not covered while it reloads.
				searchText=search.getText().toString();

				if(searchText!=null)
				{
					// Only the visible section is refreshed with the new filter. The other section
					// keeps its earlier rows until its tab is clicked, which clears the text and
					// loads it unfiltered.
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
				// This screen stays on the back stack while DownloadNewBeneficiary runs. onResume
				// does not rebind the lists, so returning shows the rows loaded before.
				Intent	intent = new Intent(UpdateBeneficiaryDataFromRch.this,
						DownloadNewBeneficiary.class);
				startActivity(intent);
			}
		});

		// The button can only be clicked when reflectStatusOfUpdateAllBeneficiaryButton has
		// enabled it. Every branch calls updateDataFromRCH, which starts the full fourteen-step
		// chain over all villages; the ids passed in only end up in rchID and crchID.
		updateLast7DaysDataButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The visible section decides which cursor is read. The cursor is shared with the
				// list adapter, so it is moved to its first row before reading.
				if(linearLayout_ec_section.getVisibility() == View.VISIBLE && cursorEc != null && cursorEc.moveToFirst()) {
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

					// Only the top row's rch_id is passed. With three couples listed, the first
					// row's id is stored and the download still covers every village.
					updateDataFromRCH(cursorEc.getString(rch_id), "", 1);
				}
				else if(linearLayout_child_section.getVisibility() == View.VISIBLE && cursorChild != null && cursorChild.moveToFirst()) {
					int childName = cursorChild.getColumnIndex("name");
					int dob = cursorChild.getColumnIndex("dob");
					int _id = cursorChild.getColumnIndex("_id");
					int infant_no = cursorChild.getColumnIndex("infant_no");
					int mobile = cursorChild.getColumnIndex("mobile");
					int mcts_id = cursorChild.getColumnIndex("mcts_id");
					int crch_id = cursorChild.getColumnIndex("crch_id");
					int mother_id = cursorChild.getColumnIndex("infant_no");
					int mother_name = cursorChild.getColumnIndex("cname");

					// A child row supplies its mcts_id column as rchID and its crch_id column as
					// crchID.
					updateDataFromRCH(cursorChild.getString(mcts_id), cursorChild.getString(crch_id), 12);
				}
				else {
					// No row to read: the update covers the villages all the same.
					updateDataFromRCH("", "", 1);
				}
			}
		});
	}

	/**
	 * Binds the list, search and button views and the two tab listeners, then loads the EC list.
	 * onCreate relies on this method having set updateLast7DaysDataButton, search, search_button
	 * and advance_search before it attaches their listeners.
	 */
	private void findIds()
	{

		final LinearLayout layout_ec = (LinearLayout)findViewById(R.id.layout_ec);
		final LinearLayout layout_child = (LinearLayout)findViewById(R.id.layout_child);
		final View viewEC = (View)findViewById(R.id.viewEC);
		final View viewChild = (View)findViewById(R.id.viewChild);

		layout_ec.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clearing the text first makes bindAllECData run unfiltered. The rebind starts in
				// the background and the section is shown immediately, before its rows arrive.
				search.setText("");
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				searchText="";

				bindAllECData();

				linearLayout_ec_section.setVisibility(View.VISIBLE);
				linearLayout_child_section.setVisibility(View.GONE);

				// The selected tab gets clrMGreen with a backColor1 underline, and the other tab
				// and its underline fall back to green. The child listener below applies the
				// mirror image.
				layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
				layout_child.setBackgroundColor(getResources().getColor(R.color.green));

				viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
				viewChild.setBackgroundColor(getResources().getColor(R.color.green));

			}
		});

		layout_child.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// This follows the same sequence as the EC tab: clear the filter, rebind the child
				// list in the background, then show the child section and swap the tab colours.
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

		// The icon shows btn_internet2 when connected and btn_internet1 otherwise. onResume
		// repeats the same check each time the screen returns.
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
		// The EC list is loaded here without any tab click. A tab click later reloads it with an
		// empty filter.
		bindAllECData();
	}

	/**
	 * Queries on a background thread and binds on the main thread. The previous cursor is saved in
	 * onPreExecute and closed in onPostExecute only after the list has switched to the new one, so
	 * the list never reads from a closed cursor. An empty result clears the list and shows the
	 * no-record alert.
	 */
	@SuppressLint("StaticFieldLeak")
	private void bindAllECData() {

		try {
			new AsyncTask<Void, Void, Void>() {
				ProgressDialog d1;
				Cursor oldCursor;

				@Override
				protected void onPreExecute() {
					oldCursor = cursorEc;
					// The dialog's layout is replaced so that its text view can show the fetching
					// message. The dialog is dismissed in onPostExecute whether or not rows were
					// found.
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

					// bindEcData assigns cursorEc from the background thread. onPostExecute reads
					// it after doInBackground has returned, so the main thread sees the new
					// cursor.
					bindEcData(false, searchText);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					if (cursorEc.getCount() > 0) {
						// hname, name and _id are mapped in that order to the three row views. The
						// adapter also receives type 1 and mydb.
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
					// The close is skipped when there was no earlier cursor or when the query
					// handed back the very object already in use.
					if (oldCursor != null && oldCursor != cursorEc) {
						oldCursor.close();
					}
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

	/**
	 * Same flow as bindAllECData, applied to the child list and cursorChild; the adapter is
	 * created with type 12.
	 */
	@SuppressLint("StaticFieldLeak")
	private void bindAllChildData() {
		try {
			new AsyncTask<Void, Void, Void>() {
				ProgressDialog d2;
				Cursor oldCursor;

				@Override
				protected void onPreExecute() {
					oldCursor = cursorChild;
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
					if (oldCursor != null && oldCursor != cursorChild) {
						oldCursor.close();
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
	 * Chooses the query. When isd is true, str is ignored and the table is queried with the flag
	 * set. Otherwise a non-empty str is passed as the filter, and an empty one is replaced by ""
	 * with the flag cleared. For example, str "ab" calls getAllECTableData("ab", false).
	 */
	private void bindEcData(boolean isd, String str) {
		if (isd) {
			cursorEc = mydb.getAllECTableData("",true);
		} else {
			if (str.length() > 0) {
				cursorEc = mydb.getAllECTableData(str,false);
			} else {
				cursorEc = mydb.getAllECTableData("",false);
			}
		}
	}

	/**
	 * Same choice as bindEcData, applied to getAllChildData. A null str would throw on length(),
	 * but the callers pass searchText, which starts as "" and is only ever assigned text.
	 */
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
		// A step that ends after the screen was left has no window to show it on.
		if (isFinishing() || isDestroyed()) return;
		// The OK listener is empty, so pressing OK only dismisses the dialog; nothing waits for
		// the answer.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(str)
				.setPositiveButton(getResources().getString(R.string.lb_asp_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}

	/**
	 * The back control finishes this screen. A download still running goes on, but every network
	 * step's onPostExecute stops starting the next step once the screen is finishing or destroyed.
	 */
	@Override
	public void Pback(View view)
	{
		finish();
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP brings an existing Home forward and removes the activities above
	 * it. The finish_all extra is passed along for Home to read.
	 */
	@Override
	public void Phome(View view) {
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	/**
	 * Refreshes the connectivity icon and locale on every return. The lists and the update button
	 * state are not recomputed here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		setLocale("");
	}

	/**
	 * Makes the same choice as the button listener, but it reads the cursor at its current
	 * position without moving it and without a null check. The caller must therefore leave the
	 * visible section's cursor on a valid row.
	 */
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
	 * Stores the ids, loads codes and credentials from the first village row, and starts ECReg,
	 * the first of the fourteen steps. With no village row, the code fields keep their earlier
	 * values, which are null on a first run.
	 */
	private void updateDataFromRCH(String rchID, String crchID, int serviceType) {
		this.rchID = rchID;
		this.crchID = crchID;

		// Load the facility codes and web service credentials from the first village row
		Cursor crsID_immu = mydb.getVillageDetails1();
		// Only the first row is read, so additional village rows never change the codes sent with
		// the requests.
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
		crsID_immu.close();

		// ECReg creates its progress dialog in its constructor, so this call must run on the main
		// thread; the button listener provides that.
		new ECReg().execute();
	}

    /**
     * Writes the downloaded server responses of every beneficiary category into the local database,
     * provided no category reported an error message, and then starts PregregSatus.
     */
    private void updateAllDataOfBeneficiary() {
        // The flag is cleared first, so only an "Attempts Finished" message found in the stored
        // responses below can set it again.
        maxAttemptsReached = false;

        // A recorded exception in any one of these categories blocks every category, not only its
        // own. messageInfantPnc, messageChild and messageChildTrack2012 are checked by
        // updateAllDataOfChild instead.
        if (messageEC == null && messageECTracking == null && messagePregReg == null && messageMedical == null && messageANC == null && messageDelivery == null && messagePnc == null && messageInfant == null && messageABHA == null)
        {
            if (resultStringEC != null) {

                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringEC);
                // A response holds NewDataSet nodes. The last Message text found across them
                // decides the outcome: empty means rows follow, "Attempts Finished" sets the flag,
                // and any other text skips the category without writing. The other categories
                // below follow the same check.
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {

                    // Each Table1 element is handled as one couple row, in response order. Write
                    // failures inside the inner try are logged and only skip that row's remaining
                    // writes.
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {


                        Element e = (Element) nlTable.item(i);
                        // A missing or empty Hus_current_age is stored as "0", so the insert never
                        // receives an empty husband age.
                        String husband_current_age = "0";
                        String registration_no = parser.getValue(e, "Registration_no");

                        if (parser.getValue(e, "Hus_current_age") != null && !parser.getValue(e, "Hus_current_age").equalsIgnoreCase("")) {
                            husband_current_age = parser.getValue(e, "Hus_current_age");
                        } else {
                            husband_current_age = "0";
                        }

                        try {
                            // This runs for every server row, before the insert-or-update
                            // decision, whether or not the couple is already stored locally.
                            mydb.updateErrorRecordsAfterSync(registration_no);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // Splitting on T keeps the date part: a value of the form
                        // yyyy-MM-ddThh:mm:ss gives yyyy-MM-dd at index 0, and a value without a T
                        // stays whole.
                        String[] res2 = parser.getValue(e, "Date_regis").split("T");
                        String[] res3 = parser.getValue(e, "Birth_Date").split("T");

                        String ReRegDone = parser.getValue(e, "ReRegDone");
                        try {
                            // A result of "0" from getCaseNoFromEcs marks a couple that is not yet
                            // stored, so it is inserted. Any other value is the local case number
                            // and leads to the update branch.
                            String ecno = mydb.getCaseNoFromEcs(registration_no);
                            if (ecno.equalsIgnoreCase("0")) {
                                // A ReRegDone value of "0" forces the pregnant value to "S",
                                // whatever the server sent in Pregnant. The generated id joins the
                                // app version id, state_code, anm_id and the local couple count
                                // plus one; a count of "41" makes the id end in 42.
                                mydb.ServerECreg(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code")
                                        , parser.getValue(e, "Village_Code"), registration_no, parser.getValue(e, "Financial_Yr"),
                                        parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_wife"),
                                        parser.getValue(e, "Name_husband"), parser.getValue(e, "Whose_mobile"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Wife_current_age"), parser.getValue(e, "Wife_marry_age"),
                                        husband_current_age,
                                        parser.getValue(e, "Hus_marry_age")
                                        , parser.getValue(e, "Address"),
                                        parser.getValue(e, "Religion_Code"), parser.getValue(e, "Caste"), parser.getValue(e, "Male_child_born")
                                        , parser.getValue(e, "Female_child_born"), parser.getValue(e, "Male_child_live"), parser.getValue(e, "Female_child_live")
                                        , parser.getValue(e, "Young_child_gender"), parser.getValue(e, "Young_child_age_month"),
                                        parser.getValue(e, "Young_child_age_year"), parser.getValue(e, "Infertility_status"), parser.getValue(e, "Infertility_refer"),
                                        ReRegDone.equalsIgnoreCase("0")?"S":parser.getValue(e, "Pregnant"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Aadhar_No"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "HusbandAadhaar_no"),
                                        res2[0], AllConstants.getAppVersionForMobileId(UpdateBeneficiaryDataFromRch.this) + state_code + anm_id + String.valueOf(Integer.parseInt(mydb.getTotalECCount()) + 1), parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother")
                                        , parser.getValue(e, "Entry_Type"), res3[0]);

                            } else {
                                // A server case number equal to or above the local one overwrites
                                // it: with a local 2, a server 3 updates the row and a server 1 is
                                // ignored. A non-numeric value throws and only this row is
                                // skipped.
                                int oldecno = Integer.parseInt(ecno.trim());
                                int newecno = Integer.parseInt(parser.getValue(e, "Case_no").trim());
                                if (newecno >= oldecno) {
                                        mydb.updateCaseNoEcs(registration_no, parser.getValue(e, "Case_no"),
                                                ReRegDone.equalsIgnoreCase("0") ? "S" : parser.getValue(e, "Pregnant"), res2[0], parser.getValue(e, "Delete_Mother"),
                                                parser.getValue(e, "Entry_Type"), parser.getValue(e, "Wife_current_age"), res3[0]);
                                }
                            }
                        } catch (Exception e2) {
                            try {
                                e2.printStackTrace();
                            } catch (Exception e1) {

                                e1.printStackTrace();
                            }
                        }

                    }

                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }
            }

            if (resultStringECTacking != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringECTacking);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";


                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {


                            Element e = (Element) nl.item(i);

                            NodeList n2 = e.getElementsByTagName("Table1");

                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");

                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();
                            }

                        }
                    }
                }


                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        // Each tracking row takes its pregnant value from the local couple row
                        // when one exists, so the local "S" state decides which ServerECTracking
                        // call runs.
                        String r2[] = parser.getValue(e, "VisitDate").split("T");
                        String pregnant = parser.getValue(e, "Pregnant");
                        try {
                            // The lookup yields ec_no and id for InsertEcsTracking and replaces
                            // the server Pregnant value with the local one. Without a match, ec_no
                            // and id stay null and the server value is kept.
                            c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                            String ec_no = null, id = null;
                            if (c.moveToFirst()) {
                                ec_no = c.getString(c.getColumnIndex("ec_no"));
                                id = c.getString(c.getColumnIndex("id"));
                                pregnant = c.getString(c.getColumnIndex("pregnant"));

                            }
                            c.close();
                            // The two branches differ only in ServerECTracking's pregnant
                            // argument: it is "S" when the chosen value is "S", and the server
                            // value otherwise. InsertEcsTracking receives the server Pregnant
                            // value in both branches.
                            if (pregnant.equalsIgnoreCase("S")) {

                                mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"), r2[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), pregnant, parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));

                                mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"), id, r2[0], parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));
                            } else {
                                mydb.ServerECTracking(parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                        parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                        parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                        parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                        parser.getValue(e, "Register_srno"), r2[0], parser.getValue(e, "Visit_No"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), parser.getValue(e, "Pregnant"), parser.getValue(e, "Mobile_ID"),
                                        parser.getValue(e, "Case_no"), parser.getValue(e, "Pregnant_test"));

                                mydb.InsertEcsTracking(ec_no, parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Case_no"), id, r2[0], parser.getValue(e, "Pregnant"),
                                        parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method"),
                                        parser.getValue(e, "Other"), parser.getValue(e, "Visit_No"), parser.getValue(e, "ASHA_ID"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Pregnant_test"), parser.getValue(e, "Method_Recd_Date"));

                            }
                        } catch (Exception e1) {

                            e1.printStackTrace();
                        }

                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }

            if (resultStringPregReg != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPregReg);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();
                            }

                        }
                    }

                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);

                        c = mydb.getEcId(parser.getValue(e, "Registration_no"));
                        if (c.moveToFirst()) {
                            case_no = c.getString(c.getColumnIndex("case_no"));
                            ec_no = c.getString(c.getColumnIndex("ec_no"));
                            ec_id = c.getString(c.getColumnIndex("id"));
                            // _id joins the local couple id and the server Case_no: couple id 15
                            // with case 2 gives 152. The downloaded pregnancy rows are keyed by
                            // this value.
                            _id = ec_id + parser.getValue(e, "Case_no");
                        }
                        c.close();
                        // Rows carrying the fixed registration date compared here are skipped
                        // entirely. All other rows are written to both tables.
                        if (!parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
                            String[] r2 = parser.getValue(e, "Registration_Date").split("T");
                            String[] res3 = parser.getValue(e, "Birth_Date").split("T");
                            // A Delete_Mother value of "1" is only recorded here. The local state
                            // change happens later, in MaternalDeathcases.onPostExecute.
                            if (parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")) {
                                deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
                            }
                            mydb.ServerUpdatePregReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"),
                                    parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"),
                                    parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code")
                                    , parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"),
                                    parser.getValue(e, "Name_PW"),
                                    parser.getValue(e, "Name_H"), parser.getValue(e, "Address"), r2[0], parser.getValue(e, "Mobile_No"),
                                    parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Religion_Code")
                                    , parser.getValue(e, "Caste"), parser.getValue(e, "BPL_APL"), res3[0],
                                    parser.getValue(e, "Age"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                    parser.getValue(e, "JSY_Beneficiary"), parser.getValue(e, "Mobile_ID"), _id, ec_id,
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"),
                                    parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));

                            // deletePregReg1 is called with the registration number before
                            // insertPregReg1 writes the row again. Keep that order when changing
                            // either call, so that the insert is not followed by a delete of the
                            // same registration.
                            mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
                            mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                    r2[0], parser.getValue(e, "Register_srno"), parser.getValue(e, "Name_PW"),
                                    parser.getValue(e, "Age"), res3[0], parser.getValue(e, "Address"),
                                    parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"),
                                    parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"),
                                    parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                    parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));

                        }

                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }

            if (resultStringMotherMedical != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringMotherMedical);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);

                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);

                        // All four dates are cut to their date part for NewServerMedical, and
                        // VDRL_Date is also passed whole beside its cut form. insertPregReg2
                        // receives VDRL_Date and HIV_Date uncut.
                        String[] res2 = parser.getValue(e, "LMP_Date").split("T");
                        String[] res3 = parser.getValue(e, "EDD_Date").split("T");
                        String[] res4 = parser.getValue(e, "HIV_Date").split("T");
                        String[] res5 = parser.getValue(e, "VDRL_Date").split("T");
                        mydb.NewServerMedical(parser.getValue(e, "SNo"),parser.getValue(e, "State_Code"),parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),parser.getValue(e, "HealthBlock_Code"),parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),
                                parser.getValue(e, "Registration_no"),parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"),res2[0],parser.getValue(e, "Reg_12Weeks"),
                                res3[0],parser.getValue(e, "Blood_Group"),parser.getValue(e, "Past_Illness"),
                                parser.getValue(e, "OtherPast_Illness"),parser.getValue(e,  "No_Of_Pregnancy"),
                                parser.getValue(e, "Last_Preg_Complication"),parser.getValue(e, "Other_Last_Complication"),
                                parser.getValue(e, "Outcome_Last_Preg"),parser.getValue(e, "L2L_Preg_Complication"),
                                parser.getValue(e, "Outcome_L2L_Preg"),parser.getValue(e, "Expected_delivery_place"),
                                parser.getValue(e, "Place_name"), res5[0], parser.getValue(e, "VDRL_Date"),
                                parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Test"), res4[0], parser.getValue(e, "ANM_ID"),
                                parser.getValue(e, "ASHA_ID"), parser.getValue(e, "HIV_Result"), parser.getValue(e, "Mobile_ID"),
                                parser.getValue(e, "BloodGroup_Test"), parser.getValue(e, "Case_no"));
                        mydb.insertPregReg2(parser.getValue(e, "Registration_no"), res2[0], parser.getValue(e, "Reg_12Weeks"),
                                res3[0], parser.getValue(e, "Past_Illness"), parser.getValue(e, "OtherPast_Illness"),
                                parser.getValue(e, "Blood_Group"), parser.getValue(e, "No_Of_Pregnancy"),
                                parser.getValue(e, "Last_Preg_Complication"),
                                parser.getValue(e, "Outcome_Last_Preg"),
                                parser.getValue(e, "Other_Last_Complication"),
                                parser.getValue(e, "L2L_Preg_Complication"),
                                parser.getValue(e, "Other_L2L_Complication"),
                                parser.getValue(e, "Outcome_L2L_Preg")
                                , parser.getValue(e, "Expected_delivery_place"), parser.getValue(e, "VDRL_Date"),
                                parser.getValue(e, "VDRL_Result"), parser.getValue(e, "HIV_Date"), parser.getValue(e, "HIV_Result"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"));

                        // updatePregRegStatusInEC needs a numeric Case_no. A parse failure is
                        // logged and only skips this status update, not the writes above it.
                        try {
                            mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }


                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }
            }

            if (resultStringAnc != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringAnc);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        try {
                            Element e = (Element) nlTable.item(i);
                            String[] res2;
                            res2 = parser.getValue(e, "ANC_Date").split("T");
                            // Only the slot matching TT_Code 13, 14 or 17 receives the TT_Date.
                            // The other two keep null at index 0, so at most one of the three TT
                            // dates is written for each row.
                            String[] res3 = new String[2], res4 = new String[2], res5 = new String[2];
                            String TT_Code = parser.getValue(e, "TT_Code");
                            if (TT_Code.equals("13")) {
                                res3 = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_Code.equals("14")) {
                                res4 = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_Code.equals("17")) {
                                res5 = parser.getValue(e, "TT_Date").split("T");
                            }
                            String[] res6;
                            if (res3[0] == null) {
                                res3[0] = null;
                            }
                            if (res4[0] == null) {
                                res4[0] = null;
                            }
                            if (res5[0] == null) {
                                res5[0] = null;
                            }
                            res6 = parser.getValue(e, "Maternal_Death").split("T");
                            String[] res7 = parser.getValue(e, "Abortion_date").split("T");

                            int anc_visit = 0;
                            String ASHA_ID = parser.getValue(e, "ASHA_ID");
                            int visitNumber = 0;
                            // getBeneficiaryIdANC matches both the registration and the case
                            // number. A miss sets _id to "", so insertANC is skipped below while
                            // ServerANC still runs.
                            c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                            if (c.moveToFirst()) {

                                _id = c.getString(c.getColumnIndex("_id"));
                                visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                            } else {
                                _id = "";
                            }
                            String anc_date = "anc1_date";

                            // An empty ANC_No is read as 0, which the mapping below sends to
                            // anc7_date. Examples: 3 gives anc3_date, 7 gives 7 % 7 = 0 and
                            // anc7_date, and 8 gives 8 % 7 = 1, so anc1_date and a second
                            // insertAncVisit1 call.
                            anc_visit = Integer.parseInt(parser.getValue(e, "ANC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "ANC_No"));
                            PrintLogClass.printLogD("***** visitNumber", visitNumber + "");
                            PrintLogClass.printLogD("***** anc_visit", anc_visit + "");
                            PrintLogClass.printLogD("***** condition", (visitNumber < anc_visit) + "");

                            // visitNumber becomes the larger of the local anc_checkup and the
                            // server visit number. It is replaced again by the local row count
                            // below whenever that query returns a row.
                            if (visitNumber < anc_visit) {
                                visitNumber = anc_visit;
                            }
                            // Only the first visit of each cycle of seven also saves its vitals
                            if (anc_visit % 7 == 1) {
                                anc_date = "anc1_date";
                                mydb.insertAncVisit1(ASHA_ID, _id, parser.getValue(e, "Weight"),
                                        parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"),
                                        parser.getValue(e, "Hb_gm"),
                                        parser.getValue(e, "Urine_Test"), parser.getValue(e, "IFA_Given"));
                            } else if (anc_visit % 7 == 2)
                                anc_date = "anc2_date";
                            else if (anc_visit % 7 == 3)
                                anc_date = "anc3_date";
                            else if (anc_visit % 7 == 4)
                                anc_date = "anc4_date";
                            else if (anc_visit % 7 == 5)
                                anc_date = "anc5_date";
                            else if (anc_visit % 7 == 6)
                                anc_date = "anc6_date";
                            else if (anc_visit % 7 == 0)
                                anc_date = "anc7_date";

                            if (!_id.equals(""))
                                mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                        parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                        parser.getValue(e, "FacilityPlaceANCDone"), res2[0], parser.getValue(e, "ANC_No"), "",
                                        parser.getValue(e, "ANC_Type"), parser.getValue(e, "Abortion_IfAny"),
                                        parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Induced_Indicate_Facility"),
                                        res7[0], parser.getValue(e, "Weight"), parser.getValue(e, "BP_Distolic"),
                                        parser.getValue(e, "BP_Systolic"), parser.getValue(e, "Hb_gm"),
                                        parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Urine_Albumin"),
                                        parser.getValue(e, "Blood_Sugar_Fasting"), parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                        res3[0], res4[0], res5[0], parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                        parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                        parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements"),
                                        parser.getValue(e, "Symptoms_High_Risk"), "", parser.getValue(e, "Referral_facility"),
                                        parser.getValue(e, "Referral_location"), parser.getValue(e, "Maternal_Death"),
                                        parser.getValue(e, "Death_Reason"), res6[0]);
                            // Number of ANC visits stored locally for this beneficiary
                            String myQuery = "select COUNT(mobile_id) from anc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id));
                            // COUNT always yields one row, so visitNumber normally becomes the
                            // number of stored anc rows whose mobile_id equals this _id, and
                            // ServerANC receives that count.
                            Cursor mcursor = mydb.rawQuery(myQuery);
                            if (mcursor != null && mcursor.getCount() > 0 && mcursor.moveToFirst()) {
                                visitNumber = mcursor.getInt(0);
                            }
                            if (mcursor != null) {
                                mcursor.close();
                            }
                            mydb.ServerANC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code")
                                    , parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
                                    , parser.getValue(e, "HealthBlock_Code")
                                    , parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type")
                                    , parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code")
                                    , parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no")
                                    , parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year")
                                    , visitNumber + "", parser.getValue(e, "ANC_Type")
                                    , res2[0], parser.getValue(e, "Pregnancy_Month"), parser.getValue(e, "Abortion_IfAny")
                                    , parser.getValue(e, "Abortion_Type"), parser.getValue(e, "Abortion_Preg_Weeks")
                                    , parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic"), parser.getValue(e, "BP_Distolic")
                                    , parser.getValue(e, "Odema_Feet"), parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin")
                                    , parser.getValue(e, "Urine_Sugar"), parser.getValue(e, "Blood_Sugar_Fasting")
                                    , parser.getValue(e, "Blood_Sugar_Post_Prandial"), res3[0], res4[0], res5[0]
                                    , parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH")
                                    , parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"), parser.getValue(e, "Foetal_Movements")
                                    , parser.getValue(e, "Symptoms_High_Risk"), parser.getValue(e, "Referral_Date")
                                    , parser.getValue(e, "Referral_facility"), parser.getValue(e, "Referral_location")
                                    , parser.getValue(e, "Maternal_Death"), res6[0], parser.getValue(e, "Death_Reason")
                                    , parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), res7[0], parser.getValue(e, "Urine_Test")
                                    , parser.getValue(e, "BloodSugar_Test"), parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code")
                                    , parser.getValue(e, "PPMC"), parser.getValue(e, "Other"), parser.getValue(e, "Mobile_ID")
                                    , anc_date, parser.getValue(e, "Case_no"));

                            // The comparison with "true" is exact and case-sensitive, so only that
                            // spelling triggers updatePancstatusUpdate, and a non-numeric Case_no
                            // throws into the row's catch.
                            if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                                mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                            }
                        } catch (Exception e1) {

                            e1.printStackTrace();
                        }
                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            if (resultStringDelivery != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringDelivery);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();

                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }

                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        // A match sets case_no1, _id and ec_id for the writes below. There is no
                        // else branch here, unlike in the Delivery step.
                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();
                        try {

                            String[] res2 = parser.getValue(e, "Delivery_date").split("T");
                            String[] res3 = parser.getValue(e, "Discharge_Date").split("T");
                            String[] res4 = parser.getValue(e, "JSY_Paid_Date").split("T");
                            // A ReRegDone value of "0" triggers updateReRegStatus for this
                            // registration and case before the delivery itself is written.
                            if (parser.getValue(e, "ReRegDone").equalsIgnoreCase("0")) {
                                mydb.updateReRegStatus(parser.getValue(e, "Registration_no"),parser.getValue(e, "Case_no"));
                            }

                            int livebirth = 0;
                            //SAVE DELIVERIES ON MULTIPLE ROWS.================================================================

                            try {
                                // A missing, empty or non-numeric Delivery_Outcomes gives 0 extra
                                // loop passes, so no additional child rows are created.
                                livebirth = parser.getValue(e, "Delivery_Outcomes") != null &&
                                        parser.getValue(e, "Delivery_Outcomes").length() > 0 ? Integer.parseInt(parser.getValue(e, "Delivery_Outcomes")) : 0;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                livebirth = 0;
                            }

                            mydb.ServerDelivery(parser.getValue(e, "SNo"),parser.getValue(e, "State_Code"),parser.getValue(e, "District_Code"),
                                    parser.getValue(e, "Rural_Urban"),parser.getValue(e, "HealthBlock_Code"),parser.getValue(e, "Taluka_Code"),
                                    parser.getValue(e, "HealthFacility_Type"),parser.getValue(e, "HealthFacilty_Code"),
                                    parser.getValue(e, "HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),
                                    parser.getValue(e, "Registration_no"),res2[0],
                                    parser.getValue(e, "Delivery_Place"), parser.getValue(e, "Delivery_Location"),
                                    parser.getValue(e, "Delivery_Conducted_By"), parser.getValue(e, "Delivery_Conducted_Other"),
                                    parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Comp1"), parser.getValue(e, "Delivery_Comp2"),
                                    parser.getValue(e, "Delivery_Comp3"), parser.getValue(e, "Delivery_Comp4"), parser.getValue(e, "Death_Cause"),
                                    parser.getValue(e, "Death_Other"), parser.getValue(e, "Delivery_Outcomes"), parser.getValue(e, "Discharge_Date"),
                                    parser.getValue(e, "JSY_Benificiary"), parser.getValue(e, "JSY_Paid_Date"), parser.getValue(e, "JSY_Cheque_no"),
                                    parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Delivery_Time"),
                                    parser.getValue(e, "Discharge_Time"), parser.getValue(e, "LiveBirth"),parser.getValue(e, "StillBirth"),
                                    parser.getValue(e, "Delivery_Complication"), parser.getValue(e, "Mobile_ID"),
                                    parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"));
                            mydb.insertDelivery(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), res2[0],
                                    parser.getValue(e, "Delivery_Time"), parser.getValue(e, "Delivery_Place"),
                                    parser.getValue(e, "Delivery_Location"),
                                    parser.getValue(e, "Delivery_Conducted_By"),
                                    parser.getValue(e, "Delivery_Conducted_Other"),
                                    parser.getValue(e, "Delivery_Type"), parser.getValue(e, "Delivery_Complication"),
                                    "", "0", parser.getValue(e, "Death_Cause"),
                                    parser.getValue(e, "Delivery_Outcomes"),
                                    parser.getValue(e, "LiveBirth"), parser.getValue(e, "StillBirth"), res3[0],
                                    parser.getValue(e, "Discharge_Time"), parser.getValue(e, "JSY_Benificiary"),
                                    res4[0], parser.getValue(e, "JSY_Cheque_no"), parser.getValue(e, "DeliveryLocationID"),
                                    parser.getValue(e, "HealthSubFacility_Code"));

                            // Extra children of a multiple birth
                            for (int n = 1; n < livebirth; n++) {
                                // A child is added only for positions below both Delivery_Outcomes
                                // and LiveBirth, and only while the mother has no more rows than
                                // the position. Example: outcomes 3 and LiveBirth 2 allow only n =
                                // 1, which inserts when getMotherRowRecords returns 0 or 1.
                                if (n < Integer.parseInt(parser.getValue(e, "LiveBirth"))) {
                                    int mcount = mydb.getMotherRowRecords(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                                    if (mcount <= n) {
                                        PrintLogClass.printLogD("ContentValues", "doInBackground: " + n + "--" + parser.getValue(e, "Registration_no"));
                                        ArrayList<String> mData = mydb.getParentDetails(parser.getValue(e, "Registration_no"));
                                        mydb.insertTwins(parser.getValue(e, "ASHA_ID"), _id, mData.get(0), mData.get(1),
                                                mData.get(2), mData.get(3),
                                                mData.get(4), parser.getValue(e, "Delivery_Place"),
                                                parser.getValue(e, "Delivery_Type"), res2[0], parser.getValue(e, "LiveBirth"),
                                                0, parser.getValue(e, "Registration_no"), "0", "0", mData.get(5), state_code,
                                                district_code, healthblock_code, taluka_code, healthfacility_code,
                                                healthsubfacility_code, parser.getValue(e, "HealthFacility_Type"),
                                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "Village_Code"),
                                                parser.getValue(e, "Case_no"), parser.getValue(e, "Financial_Yr"), "", "4");
                                    }
                                }
                            }


                            // A non-empty delivery date also updates the status for this
                            // registration and case through updatePancstatusUpdate.
                            if (!TextUtils.isEmpty(res2[0])) {
                                mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            if (resultStringPnc != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringPnc);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";

                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();

                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        // An empty PNC_No is read as 0 and maps to pnc5_date. PNC_No 6 gives 6 % 5
                        // = 1 and pnc1_date. A negative number leaves a negative remainder and
                        // falls through to pnc1_date.
                        int pnc_no = Integer.parseInt(parser.getValue(e, "PNC_No").equalsIgnoreCase("") ? "0" : parser.getValue(e, "PNC_No"));

                        String pnc1 = "";
                        if (pnc_no % 5 == 1)
                            pnc1 = "pnc1_date";
                        else if (pnc_no % 5 == 2)
                            pnc1 = "pnc2_date";
                        else if (pnc_no % 5 == 3)
                            pnc1 = "pnc3_date";
                        else if (pnc_no % 5 == 4)
                            pnc1 = "pnc4_date";
                        else if (pnc_no % 5 == 0)
                            pnc1 = "pnc5_date";
                        else
                            pnc1 = "pnc1_date";

                        c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                        if (c.moveToFirst()) {
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            ec_id = c.getString(c.getColumnIndex("ec_no"));
                        }
                        c.close();

                        try {
                            String[] res2 = parser.getValue(e, "PNC_Date").split("T");
                            String[] res3 = parser.getValue(e, "Mother_Death_Date").split("T");
                            // The visit is inserted only when _id is set and no visit of this
                            // PNC_Type exists for it yet, so repeated downloads do not duplicate
                            // the visit.
                            if (_id != null && !mydb.ismotherpncvisitexist(_id, parser.getValue(e, "PNC_Type"))) {
                                mydb.updateInsertPnc(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"),
                                        parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"), "",
                                        parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), res2[0],
                                        parser.getValue(e, "No_of_IFA_Tabs_given_to_mother"), parser.getValue(e, "PPC"),
                                        parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "DangerSign_Mother"),
                                        parser.getValue(e, "DangerSign_Mother_Other"),
                                        parser.getValue(e, "ReferralFacility_Mother"),
                                        parser.getValue(e, "ReferralLoationOther_Mother"), parser.getValue(e, "Mother_Death"),
                                        res3[0], parser.getValue(e, "Mother_Death_Reason"),
                                        parser.getValue(e, "Mother_Death_Reason_Other"),
                                        parser.getValue(e, "Place_of_death"), "");
                            }
                            // Number of PNC visits stored locally for this mother
                            String myQuery = "select COUNT(mobile_id) from mother_pnc where mobile_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id));
                            // totalpnc is the number of mother_pnc rows stored for this _id, and
                            // ServerPNC records that number together with the chosen date column.
                            Cursor cursor = mydb.rawQuery(myQuery);
                            int totalpnc = 0;
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                totalpnc = cursor.getInt(0);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            mydb.ServerPNC(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code")
                                    , parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
                                    , parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code")
                                    , parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code")
                                    , parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code")
                                    , parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr")
                                    , parser.getValue(e, "Financial_Year"), totalpnc + "", pnc1
                                    , parser.getValue(e, "PNC_Type"), res2[0], parser.getValue(e, "No_of_IFA_Tabs_given_to_mother")
                                    , parser.getValue(e, "DangerSign_Mother"), parser.getValue(e, "DangerSign_Mother_Other")
                                    , parser.getValue(e, "ReferralFacility_Mother"), parser.getValue(e, "PPC")
                                    , parser.getValue(e, "OtherPPC_Method"), parser.getValue(e, "Mother_Death")
                                    , parser.getValue(e, "Place_of_death"), res3[0], parser.getValue(e, "Mother_Death_Reason")
                                    , parser.getValue(e, "Mother_Death_Reason_Other"), "", ""
                                    , "", "", "", parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID")
                                    , parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Case_no"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }
            }
            if (resultStringInfantReg != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringInfantReg);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";
                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        try {
                            String[] strOpv = parser.getValue(e, "OPV_Date").split("T");
                            String[] strBcg = parser.getValue(e, "BCG_Date").split("T");
                            String[] strHepB = parser.getValue(e, "HEP_B_Date").split("T");
                            String[] strVitK = parser.getValue(e, "Vit_K_Date").split("T");
                            // An empty date becomes null, so the writes store null instead of an
                            // empty string. split on an empty value yields a single empty element,
                            // which this check catches.
                            if (strOpv[0].equalsIgnoreCase("") || strOpv[0] == null) {
                                strOpv[0] = null;
                            }
                            if (strBcg[0].equalsIgnoreCase("") || strBcg[0] == null) {
                                strBcg[0] = null;
                            }
                            if (strHepB[0].equalsIgnoreCase("") || strHepB[0] == null) {
                                strHepB[0] = null;
                            }
                            if (strVitK[0].equalsIgnoreCase("") || strVitK[0] == null) {
                                strVitK[0] = null;
                            }

                            // A match sets case_no1, _id and ec_id. The mobile lookup below and
                            // the infant key both build on this _id.
                            c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                            if (c.moveToFirst()) {
                                case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                _id = c.getString(c.getColumnIndex("_id"));
                                ec_id = c.getString(c.getColumnIndex("ec_no"));
                            }
                            c.close();

                            // The mother's mobile from preg_reg is part of the infant key. Without
                            // a matching row, moberID stays empty.
                            String myQuery1 = "SELECT mobile from preg_reg where _id=" + DatabaseUtils.sqlEscapeString(String.valueOf(_id));
                            Cursor cur = mydb.rawQuery(myQuery1);
                            String moberID = "";
                            if (cur != null && cur.moveToFirst()) {
                                moberID = cur.getString(0);
                            }
                            cur.close();

                            // The infant key concatenates _id, the mother's mobile and Infant_No:
                            // with _id "A", mobile "M" and Infant_No "2", the key is "AM2".
                            mydb.ServerInfant(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code")
                                    , parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban")
                                    , parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code")
                                    , parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code")
                                    , parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code")
                                    , parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr")
                                    , parser.getValue(e, "Financial_Year"), parser.getValue(e, "Infant_No"), parser.getValue(e, "Infant_Id")
                                    , parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_Term")
                                    , parser.getValue(e, "Baby_Cried_Immediately_At_Birth"), parser.getValue(e, "Resucitation_Done")
                                    , parser.getValue(e, "Any_Defect_Seen_At_Birth"), parser.getValue(e, "Gender_Infant")
                                    , parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), strOpv[0], strBcg[0]
                                    , strHepB[0], strVitK[0], parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID")
                                    , parser.getValue(e, "Inj_Corticosteriods_Given"), parser.getValue(e, "Mobile_ID")
                                    , (_id + moberID + parser.getValue(e, "Infant_No")), parser.getValue(e, "Case_no"));

                            mydb.insertInfantDetails(parser.getValue(e, "ASHA_ID"), _id,
                                    parser.getValue(e, "Registration_no"), parser.getValue(e, "Infant_Id")
                                    , parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID")
                                    , parser.getValue(e, "Infant_Term"), parser.getValue(e, "Inj_Corticosteriods_Given")
                                    , parser.getValue(e, "Gender_Infant"), parser.getValue(e, "Baby_Cried_Immediately_At_Birth")
                                    , parser.getValue(e, "Resucitation_Done")
                                    , parser.getValue(e, "Higher_Facility"), parser.getValue(e, "Any_Defect_Seen_At_Birth"),
                                    "", parser.getValue(e, "Weight"), parser.getValue(e, "Breast_Feeding"), strOpv[0], strBcg[0], strHepB[0], strVitK[0],
                                    parser.getValue(e, "Infant_Name"), parser.getValue(e, "Infant_No"));

                        } catch (Exception e1) {

                            e1.printStackTrace();
                        }
                    }


                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            if (resultStringABHA != null) {
                XMLParser parser = new XMLParser();
                Document doc = parser.getDomElement(resultStringABHA);
                NodeList nl = doc.getElementsByTagName("NewDataSet");
                String res = "";
                if (nl.getLength() > 0) {

                    for (int i = 0; i < nl.getLength(); i++) {
                        if (nl.item(i) != null) {
                            Element e = (Element) nl.item(i);
                            NodeList n2 = e.getElementsByTagName("Table1");
                            if (n2.getLength() > 0) {
                                n2.item(0).getTextContent();
                            }

                            NodeList ResponseMessage = e.getElementsByTagName("Message");
                            if (ResponseMessage.getLength() > 0) {
                                res = ResponseMessage.item(0).getTextContent();

                            }

                        }
                    }
                }
                if (res.equals("")) {
                    NodeList nlTable = doc.getElementsByTagName("Table1");
                    for (int i = 0; i < nlTable.getLength(); i++) {
                        Element e = (Element) nlTable.item(i);
                        try {
                            parser.getValue(e, "State_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "District_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        String Registration_no = null;
                        try {
                            Registration_no = parser.getValue(e, "Registration_no");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Case_no");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String health_id_s = null;
                        try {
                            health_id_s = parser.getValue(e, "HealthId");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String health_id_number_s = null;
                        try {
                            health_id_number_s = parser.getValue(e, "HealthIdNumber");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String name_pw_s = null;
                        try {
                            name_pw_s = parser.getValue(e, "Name_PW");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String birth_date_s = null;
                        try {
                            birth_date_s = parser.getValue(e, "Birth_Date");
                            // Only the first ten characters, the date part, are kept. A value that
                            // is too short or missing throws, is logged, and leaves birth_date_s
                            // as it was read.
                            birth_date_s = birth_date_s.substring(0, 10);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String address = null;
                        try {
                           address = parser.getValue(e, "Address");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Registration_Date");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "IP_address");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Created_By");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String created_on = null;
                        try {
                            created_on = parser.getValue(e, "Created_On");
                            created_on = created_on.substring(0, 10);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String is_consent_given = null;
                        try {
                            is_consent_given = parser.getValue(e, "Is_Consent_given");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "HID_linked_date");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Name_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "DOB_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Mobile_no_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String name_match_score_as_abha = null;
                        try {
                            name_match_score_as_abha = parser.getValue(e, "Name_match_score_as_ABHA");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Approved_ABHA_Logic");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "Approved_ABHA_Logic1");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            parser.getValue(e, "SourceID");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String state_code_s = null;
                        try {
                            state_code_s = parser.getValue(e, "State_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String district_code_s = null;
                        try {
                            district_code_s = parser.getValue(e, "District_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String helth_block_code = null;
                        try {
                            helth_block_code = parser.getValue(e, "HealthBlock_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String healthfacility_code = null;
                        try {
                            healthfacility_code = parser.getValue(e, "HealthFacility_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String healthsubfacility_code = null;
                        try {
                            healthsubfacility_code = parser.getValue(e, "HealthSubFacility_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        String village_code = null;
                        try {
                            village_code = parser.getValue(e, "Village_Code");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        try {
                            String ec_no = null, ecid = null;
                            // The couple lookup supplies ec_no and the local id. Without a match,
                            // both are passed to insertHealthIdFTDData as null.
                            c = mydb.getEcId(Registration_no);
                            if (c.moveToFirst()) {
                                ec_no = c.getString(c.getColumnIndex("ec_no"));
                                ecid = c.getString(c.getColumnIndex("id"));
                            }
                            c.close();

                            // The registration number fills two arguments and the trimmed
                            // Created_On date fills two more. The constants "1" and "Success" are
                            // written for every downloaded row.
                            mydb.insertHealthIdFTDData("","",health_id_number_s,"",
                                    "","",health_id_s,"",
                                    "",Registration_no,Registration_no,ec_no,
                                    created_on,created_on,name_match_score_as_abha,ecid,
                                    "1","Success",is_consent_given,name_pw_s,
                                    address,birth_date_s,state_code_s,district_code_s,
                                    helth_block_code,healthfacility_code,healthsubfacility_code,village_code);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }



                    }


                } else if (res.equals("Attempts Finished")) {
                    maxAttemptsReached = true;
                }

            }
            // This is reached only when all the message fields checked above are null. It restarts
            // the chain at step nine, so MaternalDeathcases, the child steps and ChildTracking1
            // follow from here.
            new PregregSatus().execute();
        }


    }
    
    	
    /**
     * Applies the stored child PNC, child registration and immunization responses, each only while
     * messageInfantPnc, messageChild and messageChildTrack2012 are all null, and then starts
     * ChildTracking1 unless something throws. Any throwable from inside leaves the method
     * unchanged through rethrow$.
     */
    private void updateAllDataOfChild() {
		try {
			maxAttemptsReached = false;
			if(messageInfantPnc == null && messageChild == null && messageChildTrack2012 == null){
			//Child PNC Insertion
			if(resultStringChildPnc != null ){
				String errorMsg = "";
				String successNode = "";
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(resultStringChildPnc); // getting DOM element
				NodeList checkNode = doc.getElementsByTagName("NewDataSet");
				if(checkNode.getLength() > 0) {
					for(int i =0;i<checkNode.getLength();i++) {
						if(checkNode.item(i) != null) {
							Element e = (Element) checkNode.item(i);

							NodeList childCount = e.getElementsByTagName("Table1");
							if(childCount.getLength() > 0)
								successNode = childCount.item(0).getTextContent();

							NodeList messageChild = e.getElementsByTagName("Message");
							if(messageChild.getLength() > 0)
								errorMsg = messageChild.item(0).getTextContent();

							System.out.println("successNode: "+successNode);
							System.out.println("errorMsg: "+errorMsg);
						}
					}
				}
				// Child PNC rows are written only when no Message was found. "Attempts Finished"
				// sets the flag, and any other message skips the rows.
				if(errorMsg.equals("")) {


				NodeList nl = doc.getElementsByTagName("Table1");
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					try {
						// infant number for this PNC record only; the field keeps its value
						String infant_no;
						c=mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"),parser.getValue(e, "Case_no"));
   				     	if (c.moveToFirst()){
   				     	  case_no1 = c.getInt(c.getColumnIndex("case_no"));
   				     	_id = c.getString(c.getColumnIndex("_id"));
   				     	ec_id = c.getString(c.getColumnIndex("ec_no"));
   				     	infant_no = c.getString(c.getColumnIndex("infant_no"));
   				     	}else{
   				     		infant_no = "0";
   				     	}
   				 		c.close();
   				 		// PNC_Date is cut to its date part for both writes, while
   				 		// Infant_Death_Date is passed uncut.
   				 		String deliverydate = parser.getValue(e, "PNC_Date");
   				 		String[] deliverydate1 = deliverydate.split("T");
   				 		mydb.ServerChildPnc(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "InfantRegistration"), parser.getValue(e, "PNC_No"), parser.getValue(e, "PNC_Type"), deliverydate1[0], parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"), parser.getValue(e, "DangerSign_Infant_Other"), parser.getValue(e, "ReferralFacility_Infant"), parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"), parser.getValue(e, "Place_of_death"), parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"), parser.getValue(e, "Infant_Death_Reason_Other"), parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"));
   				 		// The local infant_no from the lookup, or "0" on a miss, is the last
   				 		// argument. _id and ec_id are shared fields and keep their earlier values
   				 		// on a miss.
   				 		mydb.updateInsertPncInfant(
   				 				parser.getValue(e, "ASHA_ID"),  
   									_id, 
   									parser.getValue(e, "Village_Code"), 
   									parser.getValue(e, "ANM_ID"),  
   									parser.getValue(e, "Registration_no"), 
   									parser.getValue(e, "InfantRegistration"), 		
   									parser.getValue(e, "PNC_Type"), 
   									parser.getValue(e, "PNC_No"), 
   									deliverydate1[0], 
   									parser.getValue(e, "Infant_Weight"),
   									parser.getValue(e, "DangerSign_Infant"), 
   									parser.getValue(e, "DangerSign_Infant_Other"),
   									parser.getValue(e, "ReferralFacility_Infant"),  
   									parser.getValue(e, "ReferralLoationOther_Infant"),
   									parser.getValue(e, "Infant_Death"),
   									parser.getValue(e, "Infant_Death_Date"),
   									parser.getValue(e, "Infant_Death_Reason"),
   									parser.getValue(e, "Infant_Death_Reason_Other"),
   									parser.getValue(e, "Place_of_death"),
   									parser.getValue(e, "Remarks"), 
   			   				 		infant_no 
   								);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				}}
				else if(errorMsg.equals("Attempts Finished")) {
					maxAttemptsReached = true;
				}
			}

			}
			//Child Registration Insertion
			 if(messageInfantPnc == null && messageChild == null && messageChildTrack2012 == null){
				 if(resultStringChildReg != null){
					String errorMsg = "";
					String successNode = "";
					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(resultStringChildReg); // getting DOM element
					 NodeList checkNode = doc.getElementsByTagName("NewDataSet");
					 if(checkNode.getLength() > 0) {
						 for(int i =0;i<checkNode.getLength();i++) {
							 if(checkNode.item(i) != null) {
								 Element e = (Element) checkNode.item(i);

								 NodeList childCount = e.getElementsByTagName("Table1");
								 if(childCount.getLength() > 0)
									 successNode = childCount.item(0).getTextContent();

								 NodeList messageChild = e.getElementsByTagName("Message");
								 if(messageChild.getLength() > 0)
									 errorMsg = messageChild.item(0).getTextContent();

								 System.out.println("successNode: "+successNode);
								 System.out.println("errorMsg: "+errorMsg);
							 }
						 }
					 }
					 if(errorMsg.equals("")) {


					NodeList nl = doc.getElementsByTagName("Table1");

					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						try {
							String birthDate = parser.getValue(e, "Birth_Date");
							String[] birthDateSplit = birthDate.split("T");
							String birthDate1 = birthDateSplit[0];

							String registrationDate = parser.getValue(e, "Registration_Date");
							String[] registrationDateSplit = registrationDate.split("T");
							String registrationDate1 = registrationDateSplit[0];

							String createdOnDate = parser.getValue(e, "Created_On");
							String[] createdOnDateSplit = createdOnDate.split("T");
							String createdOnDate1 = createdOnDateSplit[0];
						boolean deleteFlag = false;
						int idPresent = 0;
						// A positive first column from getCheckChild means the child is already
						// stored, which selects the update call instead of the insert.
						c = mydb.getCheckChild(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()) {
							idPresent = Integer.valueOf(c.getInt(0));
							if (idPresent > 0) {
								deleteFlag = true;
							}
						}

						c.close();

						// This lookup sets case_no1, _id and infant_no from the stored child,
						// before the write below changes that row.
						c = mydb.getChildId(parser.getValue(e, "Registration_no"));

						if (c.moveToFirst()) {
							case_no1 = c.getInt(c.getColumnIndex("case_no"));
							_id = c.getString(c.getColumnIndex("_id"));
							infant_no = c.getString(c.getColumnIndex("infant_no"));
						}
						c.close();
						// The child response spells the tag Delete_mother. A value of "1" queues
						// the registration for MaternalDeathcases.
						if (parser.getValue(e, "Delete_mother").equalsIgnoreCase("1")) {
							deleted_CHBeneficiaryList.add(parser.getValue(e, "Registration_no"));
						}
						// ServerBirthReg updates an existing child. ServerInsertBirthReg
						// additionally takes the registration number again, the constant "4" and
						// Case_no.
						if(deleteFlag == true) {
							PrintLogClass.printLogE("Child id Present","Child id Presnet");

                            mydb.ServerBirthReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), registrationDate1, parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"), birthDate1, parser.getValue(e, "Birth_Place"), createdOnDate1, parser.getValue(e, "Delete_mother"));
						} else{
                            mydb.ServerInsertBirthReg(parser.getValue(e, "Register_srno"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"), parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"), parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacility_Code"), parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"), parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"), parser.getValue(e, "Financial_Year"), parser.getValue(e, "Register_srno"), registrationDate1, parser.getValue(e, "Name_Child"), parser.getValue(e, "Gender"), parser.getValue(e, "Mother_Reg_no"), parser.getValue(e, "Mother_ID_No"), parser.getValue(e, "ID_No"), parser.getValue(e, "Name_Mother"), parser.getValue(e, "Mobile_no"), parser.getValue(e, "Address"), parser.getValue(e, "Religion_code"), parser.getValue(e, "Caste"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Name_Father"), parser.getValue(e, "Mobile_Relates_To"), parser.getValue(e, "Weight"), parser.getValue(e, "Mobile_ID"), parser.getValue(e, "Child_Aadhar_No"), parser.getValue(e, "Birth_CertificateNo"), birthDate1, parser.getValue(e, "Birth_Place"), createdOnDate1, parser.getValue(e, "Registration_no"), parser.getValue(e, "Delete_mother"), "4",parser.getValue(e, "Case_no"));
						}


						// The lookup is repeated after the write, so a child inserted just now
						// also supplies its _id and infant_no to insertBirtregUpdate.
						c=mydb.getChildId(parser.getValue(e, "Registration_no"));
						if (c.moveToFirst()){
                            case_no1 = c.getInt(c.getColumnIndex("case_no"));
                            _id = c.getString(c.getColumnIndex("_id"));
                            infant_no = c.getString(c.getColumnIndex("infant_no"));
                        }
						c.close();
  				// Delivery location, location id, the two EID values and the birth certificate are
  				// packed into one JSON text. A JSONException only leaves the keys that were
  				// already added.
  				JSONObject jsonobjectinterrogation=new JSONObject();
  				try{
  					jsonobjectinterrogation.put("deliveryLocationId",parser.getValue(e, "DeliveryLocationID"));
  					jsonobjectinterrogation.put("deliveryLocation",parser.getValue(e, "Delivery_Location"));
  					jsonobjectinterrogation.put("childEidt",parser.getValue(e, "Child_EIDT"));
  					jsonobjectinterrogation.put("birthCert",parser.getValue(e, "Birth_Certificate_No"));
  					jsonobjectinterrogation.put("enNumber",parser.getValue(e, "Child_EID"));
  				} catch (JSONException e11) {
  					e11.printStackTrace();
  				}

  				// The constant "1" and the trailing "" are fixed for every child row, and the JSON
  				// text carries the delivery details.
  				mydb.insertBirtregUpdate(
  				 				parser.getValue(e, "ASHA_ID"), 
  									parser.getValue(e, "Village_Code") , 
  									_id , 
  									parser.getValue(e, "Mother_Reg_no") , 
  									parser.getValue(e, "Registration_no") , 
  									parser.getValue(e, "Register_srno") , 
  									registrationDate1 , 
  									parser.getValue(e, "Name_Child") , 
  									parser.getValue(e, "Gender") , 
  									parser.getValue(e, "Name_Mother") , 
  									parser.getValue(e, "Name_Father") , 
  									parser.getValue(e, "Address") , 
  									parser.getValue(e, "Mobile_Relates_To") , 
  									parser.getValue(e, "Mobile_no") , 
  									parser.getValue(e, "Child_Aadhar_No") , 		
  									birthDate1 , 
  									parser.getValue(e, "Weight"), 
  									parser.getValue(e, "Birth_Place"),
  									parser.getValue(e, "Religion_code"), 
  			   				 		parser.getValue(e, "Caste"), 
  									"1",
  									parser.getValue(e, "SNo"),
  									jsonobjectinterrogation.toString(),
  									""
  								);
  				
						} catch (Exception e1) {
							e1.printStackTrace();
						}

					}}
					else if(errorMsg.equals("Attempts Finished")) {
						maxAttemptsReached = true;
					}
				}

			}

				//Child Tracking Insertion
			 if(messageInfantPnc == null && messageChild == null && messageChildTrack2012 == null){
				 if(resultStringChildTracking != null){
					String errorMsg = "";
					String successNode = "";
					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(resultStringChildTracking); // getting DOM element
					 NodeList checkNode = doc.getElementsByTagName("NewDataSet");
					 if(checkNode.getLength() > 0) {
						 for(int i =0;i<checkNode.getLength();i++) {
							 if(checkNode.item(i) != null) {
								 Element e = (Element) checkNode.item(i);

								 NodeList childCount = e.getElementsByTagName("Table1");
								 if(childCount.getLength() > 0)
									 successNode = childCount.item(0).getTextContent();

								 NodeList messageChild = e.getElementsByTagName("Message");
								 if(messageChild.getLength() > 0)
									 errorMsg = messageChild.item(0).getTextContent();

								 System.out.println("successNode: "+successNode);
								 System.out.println("errorMsg: "+errorMsg);
							 }
						 }
					 }
					 if(errorMsg.equals("")) {
					NodeList nl = doc.getElementsByTagName("Table1");
					
					// The whole immunization response is written in one transaction. It is marked
					// successful only when every row has been processed, and endTransaction in
					// finally commits or rolls it back.
					mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
					// kept across rows: a row whose dates cannot be read keeps the previous row's values
					String	createdon = "";
					String	updatedon = "";
					Date createdDate = null;
					Date updatedDate = null;

					try {
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						
						// Immu_date is cut to its date part. Only the rows without a delete date
						// use it.
						String immuDate = parser.getValue(e, "Immu_date");
						String[] immuDateSplit = immuDate.split("T");
						String immuDate1 = immuDateSplit[0];
						
						try {
						// Created_On of the form dateThh:mm:ss... becomes "date hh:mm:ss", keeping
						// eight characters after the T. A value without a T throws and is only
						// logged.
						String [] createdon1 = parser.getValue(e, "Created_On").split("T");
						 createdon = createdon1[0] + " " + createdon1[1].substring(0 , 8);
						} catch (Exception e3) {
							e3.printStackTrace();
						}
						try {
						String [] updatedon1 = parser.getValue(e, "Del_Update_date").split("T");
						updatedon = updatedon1[0] + " " + updatedon1[1].substring(0 , 8);
						} catch (Exception e3) {
							e3.printStackTrace();
						}
							// A row without a delete or update date is an immunization to store. A
							// row with one may clear a stored immunization instead.
							if(TextUtils.isEmpty(updatedon)) {
								mydb.insertUpdateImnciRecord(
											parser.getValue(e, "ASHA_ID"), 
											_id, 
			   				 				parser.getValue(e, "AEFI_Serious"), 
											parser.getValue(e, "Serious_Reason"),  
											parser.getValue(e, "Vac_Name"),
											parser.getValue(e, "Vac_batch"),
											parser.getValue(e, "Vac_exp_date"), 
											parser.getValue(e, "Vac_manuf"),
											parser.getValue(e, "Reason_closure"), 
											parser.getValue(e, "DeathDate"), 
											parser.getValue(e, "Death_reason"), 
											infant_no , 
											parser.getValue(e, "ANM_ID"), 
				   				 			 "", 
				   				 			parser.getValue(e, "Registration_no") , 
				   				 			parser.getValue(e, "Immu_code"), 
				   				 			immuDate1
											);					
								} else {
							
									// formatter keeps only the day, so both values are compared at
									// day precision.
									try {
										createdDate = formatter.parse(createdon);
										updatedDate = formatter.parse(updatedon);
									} catch (ParseException e11) {
										e11.printStackTrace();
									}
									// Only a delete day strictly after the created day clears the
									// immunization here. The ChildTracking step also accepts the
									// same day.
									if (updatedDate.after(createdDate)){
										// The numeric code picks the local vaccine name. A
										// non-numeric Immu_code throws and stops the whole
										// transaction.
										int immunization_code = Integer.parseInt(parser.getValue(e, "Immu_code"));
										if (immunization_code == 1) {
											immu_name = "bcg0";
										} else if (immunization_code == 2) {
											immu_name = "opv0";
										} else if (immunization_code == 3) {
											immu_name = "opv1";
										} else if (immunization_code == 4) {
											immu_name = "opv2";
										} else if (immunization_code == 5) {
											immu_name = "opv3";
										} else if (immunization_code == 6) {
											immu_name = "pbooster1";
										} else if (immunization_code == 7) {
											immu_name = "dpt1";
										} else if (immunization_code == 8) {
											immu_name = "dpt2";
										} else if (immunization_code == 9) {
											immu_name = "dpt3";
										} else if (immunization_code == 10) {
											immu_name = "dbooster1";
										} else if (immunization_code == 11) {
											immu_name = "dbooster2";
										} else if (immunization_code == 12) {
											immu_name = "hepb0";
										} else if (immunization_code == 13) {
											immu_name = "hepb1";
										} else if (immunization_code == 14) {
											immu_name = "hepb2";
										} else if (immunization_code == 15) {
											immu_name = "hepb3";
										} else if (immunization_code == 16) {
											immu_name = "pentavelent1";
										} else if (immunization_code == 17) {
											immu_name = "pentavalent2";
										} else if (immunization_code == 18) {
											immu_name = "pentavalent3";
										}else if (immunization_code == 19) {
											immu_name = "khasra";
										}else if (immunization_code == 20) {
											immu_name = "khasra2";
										}else if (immunization_code == 21) {
											immu_name = "tt10";
										}else if (immunization_code == 22) {
											immu_name = "tt16";
										}else if (immunization_code == 23) {
											immu_name = "vitamina";
										}else if (immunization_code == 24) {
											immu_name = "vitamina2";
										}else if (immunization_code == 25) {
											immu_name = "vitamina3";
										}else if (immunization_code == 26) {
											immu_name = "vitamina4";
										}else if (immunization_code == 27) {
											immu_name = "vitamina5";
										}else if (immunization_code == 28) {
											immu_name = "vitamina6";
										}else if (immunization_code == 29) {
											immu_name = "vitamina7";
										}else if (immunization_code == 30) {
											immu_name = "vitamina8";
										}else if (immunization_code == 31) {
											immu_name = "vitamina9";
										}else if (immunization_code == 35) {
											immu_name = "rota1";
										}else if (immunization_code == 36) {
											immu_name = "vitk";
										}else if (immunization_code == 37) {
											immu_name = "rota2";
										}else if (immunization_code == 38) {
											immu_name = "rota3";
										}else if (immunization_code == 39) {
											immu_name = "ipv1";
										}else if (immunization_code == 40) {
											immu_name = "ipv2";
										}else if (immunization_code == 33) {
											immu_name = "mr2";
										}else if (immunization_code == 44) {
											immu_name = "mr1";
										}else if (immunization_code == 41) {
											immu_name = "pcv1";
										}else if (immunization_code == 42) {
											immu_name = "pcv2";
										}else if (immunization_code == 43) {
											immu_name = "pcv_b";
										}else if (immunization_code == 45) {
											immu_name = "ipv3";
										}



										// The name is cleared by passing empty date and reason
										// values for the registration.
										boolean updateStatus=mydb.Serverimmu(parser.getValue(e, "Registration_no"), immu_name, "", "");

										System.out.println("updateStatus: "+updateStatus);

  				 		// deleteImmunization runs after Serverimmu, keyed by the registration and
  				 		// the raw Immu_code.
  				 		mydb.deleteImmunization(parser.getValue(e, "Registration_no"), parser.getValue(e, "Immu_code"));}
								}

					}
					// Reached only when every row succeeded, so a failing row leaves the whole
					// response uncommitted.
					mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
  				}  catch (Exception e11) {
  					// a failing row stops the import and the transaction is not marked successful
					e11.printStackTrace();
  				} finally {
					  mydb.endTransaction(mydb.getSQLiteDataBaseObject());		
					}
					}
					else if(errorMsg.equals("Attempts Finished")) {
						maxAttemptsReached = true;
					}
				}
			} 
			// This runs whether or not the three blocks wrote anything, so ChildTracking1 always
			// follows unless something above threw.
			new ChildTracking1().execute();
		} catch (Throwable thrown) {
			// propagate any failure unchanged
			throw rethrow$(thrown);
		}
	}

    /** Throws the caught failure on as it is, checked or not (the catch of updateAllDataOfChild). */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time and never fails, so the throwable leaves exactly as
        // it was. The RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }

    /**
     * Builds today's date as yyyy-MM-dd from the default calendar and stores it in currentDate,
     * which is the end of every request's date window.
     */
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH counts from 0, so it is shifted by one: month index 2 is printed as "03".
        // %02d pads single-digit days the same way.
        currentDate = String.format("%04d-%02d-%02d", y, (m + 1), d);
        return currentDate;
    }

    /**
     * Collects every village_code from getSelectVillage in cursor order, then appends "0". A null
     * or empty cursor still yields the single entry "0".
     */
    public ArrayList<String> getAllVillageList() {
        ArrayList<String> array_list = new ArrayList<String>();
        Cursor c = mydb.getSelectVillage();

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    String villCode = c.getString(c.getColumnIndex("village_code"));
                    array_list.add(villCode);
                } while (c.moveToNext());
            }
            c.close();
        }
        // The final "0" makes every step send one more request with Village_Code "0" after the
        // real villages.
        array_list.add("0");
        return array_list;
    }

    /**
     * Sets the update button from the saved end day. It is enabled for one to seven days away,
     * shows an up-to-date state on the same day, and otherwise asks for a full download again.
     * Failures are logged and leave the button unchanged.
     */
    public void reflectStatusOfUpdateAllBeneficiaryButton() {
        try {
            ftdPrefs = getSharedPreferences(ftdPrefName,
                    Context.MODE_PRIVATE);

            // Only the first ten characters, the day, are kept from the stored time. A missing key
            // leaves ftdEndTime as it was.
            if (ftdPrefs.contains(ftd_end_time)) {
                ftdEndTime = ftdPrefs.getString(ftd_end_time, "");
                ftdEndTime = ftdEndTime.substring(0, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // With no saved end day, the else branch below disables the button, so the download
            // cannot start until a full download has stored one.
            if (!TextUtils.isEmpty(ftdEndTime)) {
                dateCurrent = formatter.parse(currentDate);
                dateFtdEnd = formatter.parse(ftdEndTime);

                // The difference is absolute, so an end day in the future counts the same as one
                // in the past. Integer division truncates: 3 days give 259200000 ms, and 259200000
                // divided by 86400000 gives 3.
                long diff = Math.abs(dateCurrent.getTime() - dateFtdEnd.getTime());
                long diffDays = diff / (24 * 60 * 60 * 1000);

                // Differences of 1 to 7 days enable the button. The equality test excludes the
                // same-day case, which the next branch handles.
                if (0 < diffDays && diffDays < 8 && !dateFtdEnd.equals(dateCurrent)) {
                    updateLast7DaysDataButton.setEnabled(true);
                    updateLast7DaysDataButton.setClickable(true);
                    updateLast7DaysDataButton.setText(getResources().getString(R.string.update_last__7_days_data));
                    updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.green_800));
                } else if (0 == diffDays) {
                    updateLast7DaysDataButton.setEnabled(false);
                    updateLast7DaysDataButton.setClickable(false);
                    updateLast7DaysDataButton.setText(getResources().getString(R.string.data_is_up_to_date));
                    updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.yellow_start));
                } else {
                    // A difference of 8 days or more disables the button and asks for a full
                    // download again.
                    updateLast7DaysDataButton.setEnabled(false);
                    updateLast7DaysDataButton.setClickable(false);
                    updateLast7DaysDataButton.setText(getResources().getString(R.string.do_ftd_again));
                    updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.circular_graph_green));
                }
            } else {
                // The no-end-day case uses the same disabled state and text as a gap of 8 days or
                // more.
                updateLast7DaysDataButton.setEnabled(false);
                updateLast7DaysDataButton.setClickable(false);
                updateLast7DaysDataButton.setText(getResources().getString(R.string.do_ftd_again));
                updateLast7DaysDataButton.setBackgroundColor(getResources().getColor(R.color.circular_graph_green));            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These override SuperActivity hooks and are left empty on this screen.
     */
    @Override
    protected void onCreation() {
    }

    @Override
    protected void loadInfoViews(String result) {
    }

    @Override
    protected void loadInfotoViews(String json, int life_cycle) {
    }

    /**
     * Step 14 re-applies immunizations for the children collected by ChildTracking. It then either
     * reports the attempts limit or saves today as the new end time and refreshes the button.
     */
    class ChildTracking1 extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created as soon as the task object is constructed, so the task must be
         * constructed on the main thread.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        /**
         * The progress bar has a fixed maximum of 100 and is set straight to full when
         * doInBackground ends.
         */
        int totalCount = 100;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_prolable = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("14 / 14");

            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_prolable.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // With no collected children, the database is not touched and the task only fills the
            // progress bar.
            if (!(TextUtils.isEmpty(updatedChildList))) {
                if (updatedChildList.length() > 0) {
                    // The trailing comma is dropped first: "A,B," becomes "A,B" before it is
                    // passed to getFilteredImmuDetails.
                    c = mydb.getFilteredImmuDetails(updatedChildList.substring(0, updatedChildList.length() - 1));

                    // All rows are applied in one transaction. A failing row stops the loop, skips
                    // the success mark, and leaves the writes to be rolled back by endTransaction.
                    mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
                    try {
                        if (c.moveToFirst()) {
                            do {

                                // Each row supplies the code, date, client id and closure reason
                                // that Serverimmu stores under the mapped vaccine name.
                                Integer immu_code = c.getInt(c.getColumnIndex("immu_code"));
                                String immu_date = c.getString(c.getColumnIndex("immu_date"));
                                String Client_id = c.getString(c.getColumnIndex("crch_id"));
                                String clouser_reason = c.getString(c.getColumnIndex("clouser_reason"));
                                // Map the immunization code to its vaccine name
                                immu_name = null;
                                if (immu_code == 1) {
                                    immu_name = "bcg0";
                                } else if (immu_code == 2) {
                                    immu_name = "opv0";
                                } else if (immu_code == 3) {
                                    immu_name = "opv1";
                                } else if (immu_code == 4) {
                                    immu_name = "opv2";
                                } else if (immu_code == 5) {
                                    immu_name = "opv3";
                                } else if (immu_code == 6) {
                                    immu_name = "pbooster1";
                                } else if (immu_code == 7) {
                                    immu_name = "dpt1";
                                } else if (immu_code == 8) {
                                    immu_name = "dpt2";
                                } else if (immu_code == 9) {
                                    immu_name = "dpt3";
                                } else if (immu_code == 10) {
                                    immu_name = "dbooster1";
                                } else if (immu_code == 11) {
                                    immu_name = "dbooster2";
                                } else if (immu_code == 12) {
                                    immu_name = "hepb0";
                                } else if (immu_code == 13) {
                                    immu_name = "hepb1";
                                } else if (immu_code == 14) {
                                    immu_name = "hepb2";
                                } else if (immu_code == 15) {
                                    immu_name = "hepb3";
                                } else if (immu_code == 16) {
                                    immu_name = "pentavelent1";
                                } else if (immu_code == 17) {
                                    immu_name = "pentavalent2";
                                } else if (immu_code == 18) {
                                    immu_name = "pentavalent3";
                                } else if (immu_code == 19) {
                                    immu_name = "khasra";
                                } else if (immu_code == 20) {
                                    immu_name = "khasra2";
                                } else if (immu_code == 21) {
                                    immu_name = "tt10";
                                } else if (immu_code == 22) {
                                    immu_name = "tt16";
                                } else if (immu_code == 23) {
                                    immu_name = "vitamina";
                                } else if (immu_code == 24) {
                                    immu_name = "vitamina2";
                                } else if (immu_code == 25) {
                                    immu_name = "vitamina3";
                                } else if (immu_code == 26) {
                                    immu_name = "vitamina4";
                                } else if (immu_code == 27) {
                                    immu_name = "vitamina5";
                                } else if (immu_code == 28) {
                                    immu_name = "vitamina6";
                                } else if (immu_code == 29) {
                                    immu_name = "vitamina7";
                                } else if (immu_code == 30) {
                                    immu_name = "vitamina8";
                                } else if (immu_code == 31) {
                                    immu_name = "vitamina9";
                                } else if (immu_code == 35) {
                                    immu_name = "rota1";
                                } else if (immu_code == 36) {
                                    immu_name = "vitk";
                                } else if (immu_code == 37) {
                                    immu_name = "rota2";
                                } else if (immu_code == 38) {
                                    immu_name = "rota3";
                                } else if (immu_code == 39) {
                                    immu_name = "ipv1";
                                } else if (immu_code == 40) {
                                    immu_name = "ipv2";
                                } else if (immu_code == 33) {
                                    immu_name = "mr2";
                                } else if (immu_code == 44) {
                                    immu_name = "mr1";
                                } else if (immu_code == 41) {
                                    immu_name = "pcv1";
                                } else if (immu_code == 42) {
                                    immu_name = "pcv2";
                                } else if (immu_code == 43) {
                                    immu_name = "pcv_b";
                                } else if (immu_code == 45) {
                                    immu_name = "ipv3";
                                }
                                // immu_name is cleared per row; a code with no branch is not stored.
                                boolean updateStatus = immu_name != null && mydb.Serverimmu(Client_id, immu_name, immu_date, clouser_reason);
                                System.out.println("updateStatus: " + updateStatus);
                            } while (c.moveToNext());
                        }
                        c.close();
                        mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        mydb.endTransaction(mydb.getSQLiteDataBaseObject());
                    }
                }
            }
            // The ProgressBar belongs to the dialog's views, so it is updated on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(totalCount);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The dialog is dismissed only while the screen is alive. The code below still runs
            // when the screen is finishing.
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();
            }
            // An attempts message from any earlier step in this run keeps the old end time, so the
            // same window is downloaded again next time.
            if (maxAttemptsReached) {
                showAlert(getString(R.string.attempts_finished));

            } else {

                try {
                    ftdPrefs = getSharedPreferences(ftdPrefName,
                            Context.MODE_PRIVATE);
                    ftdEditor = ftdPrefs.edit();
                    // The current time is stored as yyyy-MM-dd'T'HH:mm:ssZ. Its first ten
                    // characters are the day that reflectStatusOfUpdateAllBeneficiaryButton
                    // compares and that the next run sends as its start date.
                    ftdEditor.putString(ftd_end_time,
                            DateFormat.format("yyyy-MM-dd'T'HH:mm:ssZ", new Date()).toString());
                    ftdEditor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // With today saved, the difference becomes 0, so the button switches to its
                // disabled up-to-date state.
                reflectStatusOfUpdateAllBeneficiaryButton();

                showAlert(getString(R.string.update_beneficiary_successfully_label));
            }
        }
    }

    /**
     * Step 13 downloads immunization records village by village. It collects each child's
     * registration in updatedChildList and then stores or clears immunizations in one transaction
     * per village.
     */
    class ChildTracking extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        TextView tv_villageName;
        ProgressBar progressBar;

        int villageCount = 0;
        int villageCountTemp = 0;
        int totalCount = 0;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_prolable = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("13 / 14");

            // The count only sets the progress bar's maximum; this step never advances the bar.
            totalCount = mydb.getAllVaccinationCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_prolable.setText(getResources().getString(R.string.lb_ma_lct));
            dl.show();
        }

		@Override
		protected Void doInBackground(Void... params) {
			
			// The list is cleared at the start so that ChildTracking1 only sees children from this
			// run.
			updatedChildList = "";
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
				XMLParser parser = new XMLParser();

				SoapObject request = null;
				try {

					request = new SoapObject("https://tempuri.org/",
							"GetServerRegistrationDetailsWithTimestamp1");

					// id and pwd come from the village row loaded by updateDataFromRCH, while the
					// response log below uses the ids held by GlobalVariable.
					request.addProperty("id",webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code", state_code);
					request.addProperty("District_Code", district_code);
					request.addProperty("Rural_Urban", "R");
					request.addProperty("HealthBlock_Code", healthblock_code);
					request.addProperty("Taluka_Code", taluka_code);
					request.addProperty("HealthFacility_Code", healthfacility_code);
					request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
					// This request differs from the other steps' requests only in the village code
					// taken from the list and in Mode "10".
					request.addProperty("Village_Code",allVillageCodeListWithZero.get(i)); 
					request.addProperty("Mode", "10");

					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					// The window runs from the saved end day to today, so a run only asks for
					// changes since the last completed download.
					request.addProperty("StartDatebytimestamp",ftdEndTime);
					request.addProperty("EndDatebytimestamp",currentDate);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					// dotNet shapes the request for a .NET style service, and debug makes
					// responseDump hold the raw response text that the parser reads.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							getApplicationContext()
									.getResources()
									.getString(
											R.string.RCH_BASE_URL));
					// The base address comes from a string resource, so every step sends its
					// requests to the same endpoint.
					androidHttpTransport.debug = true;
					androidHttpTransport.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1",
							envelope);

					// The raw response replaces the previous village's text in the shared field.
					resultStringChildTracking = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result c track 12 = ",
							resultStringChildTracking);

					try {
						// Every request and response is written to the response log table. A
						// logging failure is ignored and does not stop the village.
						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1","https://tempuri.org/",((GlobalVariable) getApplication())
								.getWebserviceId(),((GlobalVariable) getApplication())
				                .getWebservicePwd(),request.toString(),resultStringChildTracking);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// An empty response skips the village without marking a failure.
					if (!TextUtils.isEmpty(resultStringChildTracking)) {

						Document doc = parser.getDomElement(resultStringChildTracking); // getting
																						// DOM
																						// element
						String errorMsg = "", successNode = "";

						NodeList errMsgFromServer = doc
								.getElementsByTagName("NewDataSet");
						if (errMsgFromServer.getLength() > 0) {
							// looping through all <NewDataSet> nodes
							for (int j = 0; j < errMsgFromServer.getLength(); j++) {
								Node currentNode = errMsgFromServer.item(j);
								if (currentNode != null) {
									Element e = (Element) errMsgFromServer
											.item(j);
									NodeList errMsgFromServer1 = e
											.getElementsByTagName("Table1");
									if (errMsgFromServer1.getLength() > 0) {
										successNode = errMsgFromServer1.item(0)
												.getTextContent();
									}

									NodeList errMsgFromServer2 = e
											.getElementsByTagName("Message");
									if (errMsgFromServer2.getLength() > 0) {
										errorMsg = errMsgFromServer2.item(0)
												.getTextContent();
									}

									System.out
											.println("successNode: "
													+ successNode);
									System.out.println("errorMsg: " + errorMsg);

								}
							}
						}

						// Any Message stops this village's writes. Only "Attempts Finished" also
						// sets the flag.
						if (!errorMsg.equals("")) {
							if (errorMsg.equals("Attempts Finished"))
								maxAttemptsReached = true;
						} else {
							NodeList mainresult = doc
									.getElementsByTagName("Table1");
							// One transaction covers one village's rows. endTransaction in finally
							// commits only when successFullTransaction has been reached.
							mydb.beginTransaction(mydb
									.getSQLiteDataBaseObject());
							// any failing record stops the batch; the transaction is always ended
							try {
								for (int j = 0; j < mainresult.getLength(); j++) {
									Element e = (Element) mainresult.item(j);
									// For ImmuDate
									Date createdOnDate = null;
									String[] Immu_date = parser.getValue(e,
											"Immu_date").split(
											"T");
									// Created_On becomes "date hh:mm:ss" from the part before the
									// T plus the first eight characters after it. A failure leaves
									// RcreatedON empty.
									String RcreatedON = "";
									try {
										String st[] = parser.getValue(e,
												"Created_On")
												.split("T");
										RcreatedON = st[0] + " " + st[1].substring(0, 8);
									} catch (Exception ex) {
										ex.printStackTrace();
									}
									Date deleteOnDate = null;
									String RDeleteOn = "";
									// The list is searched with commas on both sides so that one
									// registration cannot match inside another. With "A,B,", the
									// check looks for ",B," in ",A,B," and skips adding B again.
									if (!("," + updatedChildList).contains("," + parser.getValue(e, "Registration_no") + ",")){
										updatedChildList = updatedChildList + parser.getValue(e, "Registration_no") + ",";
									}
									try {
										String st2[] = parser.getValue(e,
												"Del_Update_date")
												.split("T");
										RDeleteOn = st2[0] + " " + st2[1].substring(0, 8);
									} catch (Exception ex) {
										ex.printStackTrace();
										
									}

									// _id and infant_no come from the shared fields as last set by
									// an earlier step or row; this step does not look them up.
									if (TextUtils.isEmpty(RDeleteOn)) {
										mydb.insertUpdateImnciRecord(
												parser.getValue(e,
														"ASHA_ID"),
												_id,
												parser.getValue(e,
														"AEFI_Serious"),
												parser.getValue(e,
														"Serious_Reason"),
												parser.getValue(e,
														"Vac_Name"),
												parser.getValue(e,
														"Vac_batch"),
												parser.getValue(e,
														"Vac_exp_date"),
												parser.getValue(e,
														"Vac_manuf"),
												parser.getValue(e,
														"Reason_closure"),
												parser.getValue(e,
														"DeathDate"),
												parser.getValue(e,
														"Death_reason"),
												infant_no,
												parser.getValue(e,
														"ANM_ID"),
												"",
												parser.getValue(e,
														"Registration_no"),
												parser.getValue(e,
														"Immu_code"),
												Immu_date[0]);

									} else {// If the delete/update date is not
											// before the created on date, clear
											// the immunization
										try {

										// A parse failure leaves that Date null. The existing note
										// below explains how that ends the batch.
										createdOnDate = formatter
												.parse(RcreatedON);
										deleteOnDate = formatter
												.parse(RDeleteOn);
										} catch (ParseException e1) {
											e1.printStackTrace();
										}
										// Both dates parse at day precision only, because the
										// "yyyy-M-dd" pattern stops before the time, so a delete
										// on the same day counts as equal. If either
										// parse fails, its Date stays null and after() throws,
										// which aborts the batch.
										if ((deleteOnDate
												.after(createdOnDate))
												|| (deleteOnDate
														.equals(createdOnDate))) {
											// A non-numeric Immu_code throws here and aborts the
											// batch. A code without a case (for example 32 or 34)
											// leaves immu_name null, so Serverimmu is not called.
											immu_name = null;
											switch (Integer.parseInt(parser
													.getValue(e,
															"Immu_code"))) {
											case 1:
												immu_name = "bcg0";
												break;
											case 2:
												immu_name = "opv0";
												break;
											case 3:
												immu_name = "opv1";
												break;
											case 4:
												immu_name = "opv2";
												break;
											case 5:
												immu_name = "opv3";
												break;
											case 6:
												immu_name = "pbooster1";
												break;
											case 7:
												immu_name = "dpt1";
												break;
											case 8:
												immu_name = "dpt2";
												break;
											case 9:
												immu_name = "dpt3";
												break;
											case 10:
												immu_name = "dbooster1";
												break;
											case 11:
												immu_name = "dbooster2";
												break;
											case 12:
												immu_name = "hepb0";
												break;
											case 13:
												immu_name = "hepb1";
												break;
											case 14:
												immu_name = "hepb2";
												break;
											case 15:
												immu_name = "hepb3";
												break;
											case 16:
												immu_name = "pentavelent1";
												break;
											case 17:
												immu_name = "pentavalent2";
												break;
											case 18:
												immu_name = "pentavalent3";
												break;
											case 19:
												immu_name = "khasra";
												break;
											case 20:
												immu_name = "khasra2";
												break;
											case 21:
												immu_name = "tt10";
												break;
											case 22:
												immu_name = "tt16";
												break;
											case 23:
												immu_name = "vitamina";
												break;
											case 24:
												immu_name = "vitamina2";
												break;
											case 25:
												immu_name = "vitamina3";
												break;
											case 26:
												immu_name = "vitamina4";
												break;
											case 27:
												immu_name = "vitamina5";
												break;
											case 28:
												immu_name = "vitamina6";
												break;
											case 29:
												immu_name = "vitamina7";
												break;
											case 30:
												immu_name = "vitamina8";
												break;
											case 31:
												immu_name = "vitamina9";
												break;
											case 35:
												immu_name = "rota1";
												break;
											case 36:
												immu_name = "vitk";
												break;
											case 37:
												immu_name = "rota2";
												break;
											case 38:
												immu_name = "rota3";
												break;
											case 39:
												immu_name = "ipv1";
												break;
											case 40:
												immu_name = "ipv2";
												break;
											case 33:
												immu_name = "mr2";
												break;
											case 44:
												immu_name = "mr1";
												break;

											case 41:
												immu_name = "pcv1";
												break;
											case 42:
												immu_name = "pcv2";
												break;
											case 43:
												immu_name = "pcv_b";
												break;
											case 45:
												immu_name = "ipv3";
												break;
											}
											boolean updateStatus = immu_name != null && mydb
													.Serverimmu(
															parser.getValue(e,"Registration_no"),
															immu_name,"", "");
											System.out.println("updateStatus: " + updateStatus);

											// deleteImmunization runs for every matched row, even
											// when the code had no name and Serverimmu was
											// skipped.
											mydb.deleteImmunization(
													parser.getValue(e, "Registration_no"),
													parser.getValue(e,"Immu_code"));
										}
									}
								}
								// Reached only when every row of this village succeeded.
								mydb.successFullTransaction(mydb
										.getSQLiteDataBaseObject());
							} catch (Exception e1) {
								e1.printStackTrace();
							} finally {
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
					// A failed village marks the step but the loop continues, so the remaining
					// villages are still fetched before onPostExecute stops the chain.
					messageChildTrack2012 = "Exception";
				}

			}
			
			return null;
		}

		/**
		 * Nothing happens when the dialog has already closed or the screen is gone, so the chain
		 * ends quietly in those cases.
		 */
		protected void onPostExecute(Void result) {

			if (dl != null && dl.isShowing()) {
				if (!isFinishing() && !isDestroyed()) {
					dl.dismiss();
					if (messageChildTrack2012 == null) {
						new ChildTracking1().execute();

					} else {
						showAlert(getResources().getString(
								R.string.lb_ma_more1));
						messageChildTrack2012 = null;

					}
				}
			}
		}
    }

	/**
	 * Step 12 downloads child registrations village by village with Mode "9". It inserts new
	 * children or updates stored ones, saves QR codes, and writes the delivery details for each
	 * child.
	 */
	class ChildReg extends AsyncTask<Void, Void, Void> {
		ProgressBar progressBar;
		TextView tv_villageName;
		// the dialog is shown as soon as the task is created
		ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("12 / 14");

			// The count only sets the progress bar's maximum; the bar is never advanced.
			totalCount = mydb.getAllChildRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(getResources().getString(
					R.string.lb_ma_lcrd));

			dl.show();

		}

        @Override
        protected Void doInBackground(Void... params) {

            // The loop runs for every village even after a failure, and messageChild records that
            // at least one village failed.
            for (int k = 0; k < allVillageCodeListWithZero.size(); k++) {

                try {

                    final String NAMESPACE = "https://tempuri.org/";
                    final String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";

                    final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";

                    SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                    Request.addProperty("id", webserviceId);
                    Request.addProperty("pwd", webservicePwd);
                    Request.addProperty("ANM_ID", "0");
                    Request.addProperty("State_Code", state_code);
                    Request.addProperty("District_Code", district_code);
                    Request.addProperty("Rural_Urban", "R");
                    Request.addProperty("HealthBlock_Code", healthblock_code);
                    Request.addProperty("Taluka_Code", taluka_code);
                    Request.addProperty("HealthFacility_Code", healthfacility_code);
                    Request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                    Request.addProperty("Village_Code", allVillageCodeListWithZero.get(k));
                    Request.addProperty("Mode", "9");
                    Request.addProperty("Financial_Year", "0");
                    Request.addProperty("timestamp", "0");
                    Request.addProperty("SourceID", "1");
                    Request.addProperty("StartDatebytimestamp", ftdEndTime);
                    Request.addProperty("EndDatebytimestamp", currentDate);

                    SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                            SoapEnvelope.VER11);
                    soapEnvelope.dotNet = true;
                    soapEnvelope.setOutputSoapObject(Request);

                    String RCH_BASE_URL = getApplicationContext().getResources()
                            .getString(R.string.RCH_BASE_URL);
                    HttpTransportSE transport = new HttpTransportSE(RCH_BASE_URL);

                    // debug is needed so that responseDump holds the raw response
                    transport.debug = true;

                    // A transport failure throws into the outer catch, which marks messageChild
                    // and moves on to the next village.
                    transport.call(SOAP_ACTION, soapEnvelope);

                    resultStringChildReg = transport.responseDump;
                    PrintLogClass.printLogD("result child reg = ", resultStringChildReg);

                    try {

                        mydb.insertServerResonse(
                                "GetServerRegistrationDetailsWithTimestamp1",
                                "https://tempuri.org/",
                                ((GlobalVariable) getApplication()).getWebserviceId(),
                                ((GlobalVariable) getApplication()).getWebservicePwd(),
                                Request.toString(), resultStringChildReg);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                    // An empty response skips the village without marking a failure.
                    if (!TextUtils.isEmpty(resultStringChildReg)) {

                        XMLParser parser = new XMLParser();
                        Document doc = parser.getDomElement(resultStringChildReg); // getting
                        // DOM
                        // element

                        NodeList nl = doc.getElementsByTagName("NewDataSet");
                        // looping through all item nodes <item>
                        String successNode = "";
                        String errorMsg = "";
                        if (nl.getLength() > 0) {

                            for (int i = 0; i < nl.getLength(); i++) {
                                /* Document element */
                                if (nl.item(i) != null) {
                                    Element rec1 = (Element) nl.item(i);

                                    // /* Table node */
                                    NodeList nlTable = rec1.getElementsByTagName("Table1");

                                    if (nlTable.getLength() > 0) {
                                        Node tableNode = nlTable.item(0);
                                        successNode = tableNode.getTextContent();
                                    }

                                    NodeList nlMsg = rec1.getElementsByTagName("Message");
                                    if (nlMsg.getLength() > 0) {
                                        Node msgNode = nlMsg.item(0);
                                        errorMsg = msgNode.getTextContent();
                                    }

                                    System.out.println("successNode: " + successNode);
                                    System.out.println("errorMsg: " + errorMsg);

                                }

                            } // end of for loop

                        }

                        // Any Message skips this village's rows through continue. Only "Attempts
                        // Finished" also sets the flag.
                        if (!errorMsg.equals("")) { // error found

                            if (errorMsg.equals("Attempts Finished")) {

                                maxAttemptsReached = true;

                            }

                            continue;

                        }

                        NodeList nl1 = doc.getElementsByTagName("Table1");
                        // looping through all item nodes <item>
                        for (int i = 0; i < nl1.getLength(); i++) {
                            /* Document element */
                            Element rec = (Element) nl1.item(i);

                            String Delete_mother;

                            try {

                                String birthDateTime = parser.getValue(rec, "Birth_Date");
                                String[] parts = birthDateTime.split("T");
                                String birthDate = parts[0];

                                String registrationDateTime = parser.getValue(rec,
                                        "Registration_Date");
                                String[] parts2 = registrationDateTime.split("T");
                                String registrationDate = parts2[0];

                                String createdOnDateTime = parser.getValue(rec, "Created_On");
                                String[] parts3 = createdOnDateTime.split("T");
                                String createdOnDate = parts3[0];

                                // mntr is true when getCheckChild reports a positive count,
                                // meaning the child is stored and only needs updating.
                                boolean mntr = false;
                                c = mydb.getCheckChild(parser.getValue(rec, "Registration_no"));
                                if (c.moveToFirst()) {

                                    int rows = c.getInt(0);
                                    if (Integer.valueOf(rows) > 0) {
                                        mntr = true;
                                    } else {
                                        mntr = false;
                                    }
                                }
                                c.close();

                                // This lookup sets case_no1, _id and infant_no before the write;
                                // they are read again after it.
                                c = mydb.getChildId(parser.getValue(rec, "Registration_no"));
                                if (c.moveToFirst()) {

                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }
                                c.close();

                                // A Delete_mother value of "1" queues the registration for
                                // MaternalDeathcases; the record itself is still written below.
                                Delete_mother = parser.getValue(rec, "Delete_mother");

                                if (Delete_mother
                                        .equalsIgnoreCase("1")) {

                                    deleted_CHBeneficiaryList.add(parser.getValue(rec,
                                            "Registration_no"));
                                }

                                // save child qr code
                                String childQRCode = parser.getValue(rec, "QRcode");

                                // A QR code is saved only when the response carries a non-empty
                                // one.
                                if (!TextUtils.isEmpty(childQRCode)) {

                                    mydb.updatePregChildQR(
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "QRcode"));

                                }

                                // New children go through ServerInsertBirthReg with the constant
                                // "4" and Case_no. Stored children are updated through
                                // ServerBirthReg, which takes neither.
                                if (mntr == false) {
                                    mydb.ServerInsertBirthReg(parser.getValue(rec,
                                                    "Register_srno"),
                                            parser.getValue(rec, "State_Code"),
                                            parser.getValue(rec, "District_Code"),
                                            parser.getValue(rec, "Rural_Urban"),
                                            parser.getValue(rec, "HealthBlock_Code"),
                                            parser.getValue(rec, "Taluka_Code"),
                                            parser.getValue(rec, "HealthFacility_Type"),
                                            parser.getValue(rec, "HealthFacility_Code"),
                                            parser.getValue(rec, "HealthSubFacility_Code"),
                                            parser.getValue(rec, "Village_Code"),
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "Financial_Yr"),
                                            parser.getValue(rec, "Financial_Year"),
                                            parser.getValue(rec, "Register_srno"),
                                            registrationDate,
                                            parser.getValue(rec, "Name_Child"),
                                            parser.getValue(rec, "Gender"),
                                            parser.getValue(rec, "Mother_Reg_no"),
                                            parser.getValue(rec, "Mother_ID_No"),
                                            parser.getValue(rec, "ID_No"),
                                            parser.getValue(rec, "Name_Mother"),
                                            parser.getValue(rec, "Mobile_no"),
                                            parser.getValue(rec, "Address"),
                                            parser.getValue(rec, "Religion_code"),
                                            parser.getValue(rec, "Caste"),
                                            parser.getValue(rec, "ANM_ID"),
                                            parser.getValue(rec, "ASHA_ID"),
                                            parser.getValue(rec, "Name_Father"),
                                            parser.getValue(rec, "Mobile_Relates_To"),
                                            parser.getValue(rec, "Weight"),
                                            parser.getValue(rec, "Mobile_ID"),
                                            parser.getValue(rec, "Child_Aadhar_No"),
                                            parser.getValue(rec, "Birth_CertificateNo"),
                                            birthDate,
                                            parser.getValue(rec, "Birth_Place"),
                                            createdOnDate,
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "Delete_mother"),
                                            "4",
                                            parser.getValue(rec, "Case_no"));

                                } else {

                                    PrintLogClass.printLogE("Child id Present",
                                            "Child id Presnet");
                                    mydb.ServerBirthReg(parser.getValue(rec, "Register_srno"),
                                            parser.getValue(rec, "State_Code"),
                                            parser.getValue(rec, "District_Code"),
                                            parser.getValue(rec, "Rural_Urban"),
                                            parser.getValue(rec, "HealthBlock_Code"),
                                            parser.getValue(rec, "Taluka_Code"),
                                            parser.getValue(rec, "HealthFacility_Type"),
                                            parser.getValue(rec, "HealthFacility_Code"),
                                            parser.getValue(rec, "HealthSubFacility_Code"),
                                            parser.getValue(rec, "Village_Code"),
                                            parser.getValue(rec, "Registration_no"),
                                            parser.getValue(rec, "Financial_Yr"),
                                            parser.getValue(rec, "Financial_Year"),
                                            parser.getValue(rec, "Register_srno"),
                                            registrationDate,
                                            parser.getValue(rec, "Name_Child"),
                                            parser.getValue(rec, "Gender"),
                                            parser.getValue(rec, "Mother_Reg_no"),
                                            parser.getValue(rec, "Mother_ID_No"),
                                            parser.getValue(rec, "ID_No"),
                                            parser.getValue(rec, "Name_Mother"),
                                            parser.getValue(rec, "Mobile_no"),
                                            parser.getValue(rec, "Address"),
                                            parser.getValue(rec, "Religion_code"),
                                            parser.getValue(rec, "Caste"),
                                            parser.getValue(rec, "ANM_ID"),
                                            parser.getValue(rec, "ASHA_ID"),
                                            parser.getValue(rec, "Name_Father"),
                                            parser.getValue(rec, "Mobile_Relates_To"),
                                            parser.getValue(rec, "Weight"),
                                            parser.getValue(rec, "Mobile_ID"),
                                            parser.getValue(rec, "Child_Aadhar_No"),
                                            parser.getValue(rec, "Birth_CertificateNo"),
                                            birthDate,
                                            parser.getValue(rec, "Birth_Place"),
                                            createdOnDate,
                                            parser.getValue(rec,
                                                    "Delete_mother"));

                                }
                                // Repeating the lookup after the write lets a child inserted just
                                // now supply its _id to insertBirtregUpdate.
                                c = mydb
                                        .getChildId(parser.getValue(rec, "Registration_no"));
                                if (c.moveToFirst()) {

                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    infant_no = c.getString(c.getColumnIndex("infant_no"));
                                }

                                c.close();

                                // deliveryDetails

                                JSONObject deliverLoc = new JSONObject();
                                // A JSONException is only logged and leaves the keys already
                                // added, so insertBirtregUpdate still runs.
                                try {
                                    deliverLoc.put(
                                            "deliveryLocationId",
                                            parser.getValue(rec,
                                                    "DeliveryLocationID"));
                                    deliverLoc.put(
                                            "deliveryLocation",
                                            parser.getValue(rec,
                                                    "Delivery_Location"));
                                    deliverLoc.put("childEidt",
                                            parser.getValue(rec, "Child_EIDT"));
                                    deliverLoc.put("birthCert",
                                            parser.getValue(rec, "Birth_Certificate_No"));
                                    deliverLoc.put("enNumber",
                                            parser.getValue(rec, "Child_EID"));

                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }

                                // The constant "1" and the trailing "" are written for every
                                // child, and the JSON text carries the delivery details.
                                mydb.insertBirtregUpdate(parser.getValue(rec, "ASHA_ID"),
                                        parser.getValue(rec, "Village_Code"),
                                        _id, parser.getValue(rec, "Mother_Reg_no"),
                                        parser.getValue(rec, "Registration_no"),
                                        parser.getValue(rec, "Register_srno"),
                                        registrationDate,
                                        parser.getValue(rec, "Name_Child"),
                                        parser.getValue(rec, "Gender"),
                                        parser.getValue(rec, "Name_Mother"),
                                        parser.getValue(rec, "Name_Father"),
                                        parser.getValue(rec, "Address"),
                                        parser.getValue(rec, "Mobile_Relates_To"),
                                        parser.getValue(rec, "Mobile_no"),
                                        parser.getValue(rec, "Child_Aadhar_No"),
                                        birthDate,
                                        parser.getValue(rec, "Weight"),
                                        parser.getValue(rec, "Birth_Place"),
                                        parser.getValue(rec, "Religion_code"),
                                        parser.getValue(rec, "Caste"),
                                        "1",
                                        parser.getValue(rec, "SNo"),
                                        deliverLoc.toString(), "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } // end webservice called
                } catch (Exception e) {

                    e.printStackTrace();

                    // A failed village marks the step; the loop still goes on with the next
                    // village.
                    messageChild = "Exception";
                }
            }

            return null;
        }

        /**
         * The next step starts only when the dialog is showing, the screen is alive and no village
         * failed.
         */
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();

                if (messageChild == null) {
                    new ChildTracking().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageChild = null;
                }
            }
        }

	}

    /**
     * Step 11 downloads infant PNC visits village by village with Mode "12" and writes each visit
     * to two tables.
     */
    class ChildPnc extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created when the task object is constructed, which happens in
         * MaternalDeathcases.onPostExecute on the main thread.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;

        TextView tv_villageName;
        ProgressBar progressBar;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_size = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);

            textView_service_count.setText("11 / 14");

            totalCount = mydb.getAllInfantPncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            tv_size.setText(getResources().getString(R.string.lb_ma_lcpd));
            dl.show();
        }

        // Fetches infant PNC records village by village and stores them locally.
        @Override
        protected Void doInBackground(Void... params) {

            // Every village is requested even after an earlier failure, and messageInfantPnc
            // records that at least one failed.
            for (int j = 0; j < allVillageCodeListWithZero.size(); j++) {


                try {

                    SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetailsWithTimestamp1");
                    request.addProperty("id", webserviceId);
                    request.addProperty("pwd", webservicePwd);
                    request.addProperty("ANM_ID", "0");
                    request.addProperty("State_Code", state_code);
                    request.addProperty("District_Code", district_code);
                    request.addProperty("Rural_Urban", "R");
                    request.addProperty("HealthBlock_Code", healthblock_code);
                    request.addProperty("Taluka_Code", taluka_code);

                    request.addProperty("HealthFacility_Code", healthfacility_code);
                    request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                    request.addProperty("Village_Code", allVillageCodeListWithZero.get(j));

                    request.addProperty("Mode", "12");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("timestamp", "0");
                    request.addProperty("SourceID", "1");
                    request.addProperty("StartDatebytimestamp", ftdEndTime);
                    request.addProperty("EndDatebytimestamp", currentDate);

                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);

                    String wsUrl = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                    HttpTransportSE httpTransport = new HttpTransportSE(wsUrl);
                    httpTransport.debug = true;
                    httpTransport.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1", envelope);

                    resultStringChildPnc = httpTransport.responseDump;

                    PrintLogClass.printLogD("result child pnc = ", resultStringChildPnc);

                    try {
                        mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringChildPnc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty response skips the village without marking a failure.
                    if (!TextUtils.isEmpty(resultStringChildPnc)) {
                        XMLParser parser = new XMLParser();
                        Document doc = parser.getDomElement(resultStringChildPnc);

                        NodeList nl = doc.getElementsByTagName("NewDataSet");
                        String successNode = "", errorMsg = "";
                        for (int i = 0; i < nl.getLength(); i++) {
                            if (nl.item(i) != null) {
                                Element e = (Element) nl.item(i);
                                NodeList e1 = e.getElementsByTagName("Table1");
                                if (e1.getLength() > 0) {
                                    successNode = e1.item(0).getTextContent();
                                }
                                NodeList nl1 = e.getElementsByTagName("Message");
                                if (nl1.getLength() > 0) {
                                    errorMsg = nl1.item(0).getTextContent();
                                }

                                System.out.println("successNode: " + successNode);
                                System.out.println("errorMsg: " + errorMsg);
                            }


                        }
                        // Rows are written only when no Message was found; "Attempts Finished"
                        // sets the flag.
                        if (errorMsg.equals("")) {
                            NodeList nl_data = doc.getElementsByTagName("Table1");
                            for (int i = 0; i < nl_data.getLength(); i++) {

                                Element e = (Element) nl_data.item(i);


                                try {
                                    // infantNo stays "0" when no local row matches. _id and ec_id
                                    // are shared fields and keep their earlier values on a miss.
                                    String infantNo = "0";
                                    c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));
                                    if (c.moveToFirst()) {
                                        case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                        _id = c.getString(c.getColumnIndex("_id"));
                                        ec_id = c.getString(c.getColumnIndex("ec_no"));

                                        infantNo = c.getString(c.getColumnIndex("infant_no"));
                                    }
                                    c.close();
                                    // PNC_Date is cut to its date part for both writes, while
                                    // Infant_Death_Date is passed whole.
                                    String fullDate[] = parser.getValue(e, "PNC_Date").split("T");
                                    mydb.ServerChildPnc(parser.getValue(e, "SNo"), parser.getValue(e, "State_Code"), parser.getValue(e, "District_Code"),
                                            parser.getValue(e, "Rural_Urban"), parser.getValue(e, "HealthBlock_Code"), parser.getValue(e, "Taluka_Code"),
                                            parser.getValue(e, "HealthFacility_Type"), parser.getValue(e, "HealthFacilty_Code"),
                                            parser.getValue(e, "HealthSubFacility_Code"), parser.getValue(e, "Village_Code"),
                                            parser.getValue(e, "Registration_no"), parser.getValue(e, "Financial_Yr"),
                                            parser.getValue(e, "Financial_Year"), parser.getValue(e, "InfantRegistration"),
                                            parser.getValue(e, "PNC_No"), parser.getValue(e, "PNC_Type"), fullDate[0],
                                            parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"),
                                            parser.getValue(e, "DangerSign_Infant_Other"), parser.getValue(e, "ReferralFacility_Infant"),
                                            parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"),
                                            parser.getValue(e, "Place_of_death"),
                                            parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"),
                                            parser.getValue(e, "Infant_Death_Reason_Other"),parser.getValue(e, "Remarks"), parser.getValue(e, "ANM_ID"),
                                            parser.getValue(e, "ASHA_ID"), parser.getValue(e, "Mobile_ID"));



                                    // The same visit is also written through
                                    // updateInsertPncInfant, using the local infant number from
                                    // the lookup.
                                    mydb.updateInsertPncInfant(parser.getValue(e, "ASHA_ID"), _id, parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"), parser.getValue(e, "Registration_no"),
                                            parser.getValue(e, "InfantRegistration"), parser.getValue(e, "PNC_Type"), parser.getValue(e, "PNC_No"), fullDate[0],
                                            parser.getValue(e, "Infant_Weight"), parser.getValue(e, "DangerSign_Infant"),
                                            parser.getValue(e, "DangerSign_Infant_Other"),parser.getValue(e, "ReferralFacility_Infant"),
                                            parser.getValue(e, "ReferralLoationOther_Infant"), parser.getValue(e, "Infant_Death"),
                                            parser.getValue(e, "Infant_Death_Date"), parser.getValue(e, "Infant_Death_Reason"), parser.getValue(e, "Infant_Death_Reason_Other"), parser.getValue(e, "Place_of_death"),parser.getValue(e, "Remarks"),infantNo);


                                }catch (Exception e1){
                                    e1.printStackTrace();
                                }
                            }

                        } else if (errorMsg.equals("Attempts Finished")) {
                            maxAttemptsReached = true;
                        }

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed village marks the step; the loop continues.
                    messageInfantPnc = "Exception";
                }


            }
            return null;
        }

        /**
         * The next step starts only while the dialog is showing, the screen is alive and no
         * village failed.
         */
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();

                if (messageInfantPnc == null) {
                    new ChildReg().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageInfantPnc = null;
                }

            }

        }

    }

    /**
     * Step 10 applies local state changes without any network call: first a status update for each
     * maternal death case, then the queued deletions.
     */
    class MaternalDeathcases extends AsyncTask<Void, Void, Void> {

        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");

        TextView tv_villageName;
        ProgressBar progressBar;
        int totalCount = 100;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv_size = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("10 / 14");

            progressBar.setMax(100);
            progressBar.setProgress(0);
            tv_size.setText(getResources().getString(R.string.lb_ma_lrcs));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every mcts_id from getMaternalDeathList is passed to ECMaternalDeathStatus one at a
            // time.
            c = mydb.getMaternalDeathList();
            if (c.moveToFirst()) {
                do {

                    String mots_id = c.getString(c.getColumnIndex("mcts_id"));
                    mydb.ECMaternalDeathStatus(mots_id);

                }
                while (c.moveToNext());

            }
            c.close();
            return null;
        }

        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();
            }
            // The queued deletions run on the main thread after the dialog closes, first those
            // from pregnancy registration, then those from child registration.
            for (int i = 0; i < deleted_PWBeneficiaryList.size(); i++) {
                mydb.updateDeleteBeneficiaryState_PW(deleted_PWBeneficiaryList.get(i));
            }
            for (int i = 0; i < deleted_CHBeneficiaryList.size(); i++) {
                mydb.updateDeleteBeneficiaryState_CH(deleted_CHBeneficiaryList.get(i));
            }
            // The next step starts only while the screen is alive. Unlike the other steps, this
            // one does not need the dialog to be showing.
            if (!UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                new ChildPnc().execute();
            }
        }

    }

	/**
	 * Step 9 is local only: it walks getRecordPregRegToUpdateStatus and updates each record's
	 * status through pregRegStatus1.
	 */
	class PregregSatus extends AsyncTask<Void, Void, Void> {
		int totalCount = 100;
		ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_service_name = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText(9+" / "+"14");
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_service_name.setText(getResources().getString(R.string.lb_ma_lrcs));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The cursor is assigned to the shared field c and closed after the loop.
			c = mydb.getRecordPregRegToUpdateStatus();
			if(c.moveToFirst()) {
				do {
					String case_no_temp = c.getString(c.getColumnIndex("mcts_id"));
					String mcts_id_temp = c.getString(c.getColumnIndex("case_no"));
					// The row's mcts_id and case_no columns are passed to pregRegStatus1 in that
					// order.
					mydb.pregRegStatus1(case_no_temp, mcts_id_temp);
				} while (c.moveToNext());
			}
			c.close();

			// The bar belongs to the dialog, so it is filled on the main thread, and only while
			// the dialog is still showing.
			runOnUiThread(new Runnable() {
				public void run() {
					if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
						progressBar.setProgress(totalCount);
					}
				}
			});

			return null;
		}

		/**
		 * MaternalDeathcases starts only when the dialog is showing and the screen is alive.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
				dl.dismiss();

				new MaternalDeathcases().execute();

			 }
		}
	}

	/**
	 * Step 8 downloads health id records village by village with Mode "13" and stores each one
	 * through insertHealthIdFTDData.
	 */
	class ABHA extends AsyncTask<Void, Void, Void> {
		int villageCount=0;
		int villageCountTemp=0;
		ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		int totalCount=0;
		ProgressBar progressBar;
		TextView tv_villageName;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_service_name = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText(8+" / "+"14");
			// The progress maximum uses getAllPncCount and is never advanced.
			totalCount=mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_service_name.setText(getResources().getString(R.string.loading_abha_details));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... voids) {

			//village-wise sync; a failure for one village does not stop the others
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				try {
					String NAMESPACE = "https://tempuri.org/";
					String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
					String SOAP_ACTION = "https://tempuri.org/" + METHOD_NAME;

					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

					request.addProperty("id", webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code", state_code);
					request.addProperty("District_Code", district_code);
					request.addProperty("Rural_Urban", "R");
					request.addProperty("HealthBlock_Code", healthblock_code);
					request.addProperty("Taluka_Code", taluka_code);
					request.addProperty("HealthFacility_Code", healthfacility_code);
					request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
					request.addProperty("Village_Code", allVillageCodeListWithZero.get(i));
					// This request differs from the other steps' only in the village code and in
					// Mode "13".
					request.addProperty("Mode", "13");
					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					request.addProperty("StartDatebytimestamp", ftdEndTime);
					request.addProperty("EndDatebytimestamp", currentDate);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					HttpTransportSE aht = new HttpTransportSE(getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));

					aht.debug = true;
					aht.call(SOAP_ACTION, envelope);

					resultStringABHA = aht.responseDump;

					PrintLogClass.printLogD("result ABHA = ", resultStringABHA);


					try {

						mydb.insertServerResonse(METHOD_NAME, NAMESPACE, ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringABHA);

					} catch (Exception e) {

						e.printStackTrace();

					}

					if (!TextUtils.isEmpty(resultStringABHA)) {


						XMLParser parser = new XMLParser();
						Document doc = parser.getDomElement(resultStringABHA); // getting DOM
						// element
						NodeList nl1 = doc.getElementsByTagName("NewDataSet");

						String error = "";
						if (nl1.getLength() > 0) {
							for (int k = 0; k < nl1.getLength(); k++) {
								if (nl1.item(k) != null) {
									Element e2 = (Element) nl1.item(k);

									NodeList errorTable = e2.getElementsByTagName("Table1");


									if (errorTable.getLength() > 0) {
										errorTable.item(0).getTextContent();
									}


									NodeList msgTable = e2.getElementsByTagName("Message");


									if (msgTable.getLength() > 0) {
										error = msgTable.item(0).getTextContent();
									}
								}
							}
						}


						// Any Message skips this village's rows; only "Attempts Finished" also
						// sets the flag.
						if (!error.equals("")) {
							if (error.equals("Attempts Finished"))
								maxAttemptsReached = true;
						} else {
							NodeList nl_create_user = doc.getElementsByTagName("Table1");
							// looping through all Table1 nodes
							for (int j = 0; j < nl_create_user.getLength(); j++) {
								Element e = (Element) nl_create_user.item(j);


								try {
									String region_id = parser.getValue(e, "State_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String realm_id = parser.getValue(e, "District_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String ec_no = null;
								try {
									ec_no = parser.getValue(e, "Registration_no");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String case_no = parser.getValue(e, "Case_no");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String healthIdNo = null;
								try {
									healthIdNo = parser.getValue(e, "HealthId");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String health_id_no_text = null;
								try {
									health_id_no_text = parser.getValue(e, "HealthIdNumber");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String name_Pw = null;
								try {
									name_Pw = parser.getValue(e, "Name_PW");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String birthDateTemp = null;
								try {
									birthDateTemp = parser.getValue(e, "Birth_Date");
									// Only the first ten characters, the date part, are kept. A
									// short or missing value throws, is logged, and leaves
									// birthDateTemp as read.
									birthDateTemp = (String) birthDateTemp.subSequence(0, 10);
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String address = null;
								try {
									address = parser.getValue(e, "Address");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String reg_date = parser.getValue(e, "Registration_Date");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String ip_add = parser.getValue(e, "IP_address");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String created_by = parser.getValue(e, "Created_By");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String createdOnTemp = null;
								try {
									createdOnTemp = parser.getValue(e, "Created_On");
									createdOnTemp = (String) createdOnTemp.subSequence(0, 10);
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								String is_consent_given = null;
								try {
									is_consent_given = parser.getValue(e, "Is_Consent_given");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String hid_linked_date = parser.getValue(e, "HID_linked_date");
								} catch (Exception e1) {
									e1.printStackTrace();
								}


								try {
									String name_as_ABHA = parser.getValue(e, "Name_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								try {
									String DOB_as_ABHA = parser.getValue(e, "DOB_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String Mobile_no_as_ABHA = parser.getValue(e, "Mobile_no_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String Name_match_score_as_ABHA = null;
								try {
									Name_match_score_as_ABHA = parser.getValue(e, "Name_match_score_as_ABHA");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								try {
									String Approved_ABHA_Logic = parser.getValue(e, "Approved_ABHA_Logic");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String Approved_ABHA_Logic1 = parser.getValue(e, "Approved_ABHA_Logic1");
								} catch (Exception e1) {
									e1.printStackTrace();
								}
								try {
									String SourceID = parser.getValue(e, "SourceID");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String state_code = null;
								try {
									state_code = parser.getValue(e, "State_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String district_code = null;
								try {
									district_code = parser.getValue(e, "District_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String health_block_code = null;
								try {
									health_block_code = parser.getValue(e, "HealthBlock_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String hf_code = null;
								try {
									hf_code = parser.getValue(e, "HealthFacility_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String hsubf_code = null;
								try {
									hsubf_code = parser.getValue(e, "HealthSubFacility_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								String village_code = null;
								try {
									village_code = parser.getValue(e, "Village_Code");
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								try {

									// The lookup supplies ec_no and the local id. Without a match,
									// both are passed as null.
									c = mydb.getEcId(ec_no);

									String rowIdTemp1 = null;
									String ecNoTemp = null;
									if (c.moveToFirst()) {
										ecNoTemp = c.getString(c.getColumnIndex("ec_no"));
										rowIdTemp1 = c.getString(c.getColumnIndex("id"));
									} else {
										ecNoTemp = null;
										rowIdTemp1 = null;
									}
									c.close();

									// The registration number fills two arguments and the trimmed
									// Created_On fills two more. The constants "1" and "Success"
									// are written for each row.
									mydb.insertHealthIdFTDData("", "", health_id_no_text,
											"", "", "", healthIdNo, "",
											"", ec_no, ec_no, ecNoTemp, createdOnTemp,
											createdOnTemp, Name_match_score_as_ABHA,
											rowIdTemp1, "1", "Success", is_consent_given, name_Pw, address, birthDateTemp,
											state_code, district_code, health_block_code, hf_code, hsubf_code, village_code);

								} catch (Exception e1) {
									e1.printStackTrace();
								}

							}
						}
					}
				} catch (Exception e) {

					e.printStackTrace();

					// A failed village marks the step; the loop continues.
					messageABHA = "Exception";
				}

			}

			return null;
		}

		/**
		 * PregregSatus starts only when the dialog is showing, the screen is alive and no village
		 * failed.
		 */
		@Override
		protected void onPostExecute(Void aVoid) {

			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
				dl.dismiss();


				if (messageABHA == null) {
					new PregregSatus().execute();
				}else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageABHA = null;
				}

			}
		}
	}

	/**
	 * Step 7 downloads mother PNC visits village by village with Mode "8". It inserts each visit
	 * once per PNC type and records the local visit count.
	 */
	class PNC extends AsyncTask<Void, Void, Void> {
		TextView tv_villageName;
		ProgressBar progressBar;

		ProgressDialog dl =  ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		int villageCount = 0, villageCountTemp = 0, totalCount = 0;

		@Override
		protected void onPreExecute() {

			// progress dialog showing village-wise progress
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_processing = (TextView) dl
					.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("7 / 14");

			// The count only sets the progress bar's maximum.
			totalCount = mydb.getAllPncCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_processing.setText(getResources().getString(R.string.lb_ma_lpd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// The outer catch only covers failures outside the per-village try; both catches mark
			// messagePnc.
			try {

				for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {
					try {
						final String NAMESPACE = "https://tempuri.org/";
						final String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
						final String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";

						SoapObject request = new SoapObject(NAMESPACE,
								METHOD_NAME);
						request.addProperty("id", webserviceId);
						request.addProperty("pwd", webservicePwd);

						request.addProperty("ANM_ID", "0");
						request.addProperty("State_Code", state_code);
						request.addProperty("District_Code", district_code);
						request.addProperty("Rural_Urban", "R");
						request.addProperty("HealthBlock_Code", healthblock_code);
						request.addProperty("Taluka_Code", taluka_code);
						request.addProperty("HealthFacility_Code",
								healthfacility_code);
						request.addProperty("HealthSubFacility_Code",
								healthsubfacility_code);
						request.addProperty("Village_Code",
								allVillageCodeListWithZero.get(i));
						// This request differs from the other steps' only in the village code and
						// in Mode "8".
						request.addProperty("Mode", "8");
						request.addProperty("Financial_Year", "0");
						request.addProperty("timestamp", "0");
						request.addProperty("SourceID", "1");

						request.addProperty("StartDatebytimestamp", ftdEndTime);
						request.addProperty("EndDatebytimestamp", currentDate);

						SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
								SoapEnvelope.VER11);
						envelope.dotNet = true;
						envelope.setOutputSoapObject(request);
						String URL = getApplicationContext().getResources()
								.getString(R.string.RCH_BASE_URL);
						HttpTransportSE androidHttpTransport = new HttpTransportSE(
								URL);
						androidHttpTransport.debug = true;

						// this is the actual part that will call the webservice
						androidHttpTransport.call(SOAP_ACTION, envelope);

						resultStringPnc = androidHttpTransport.responseDump;
						PrintLogClass.printLogD("result pnc = ", resultStringPnc);

						try {
							mydb.insertServerResonse(METHOD_NAME, NAMESPACE,
									((GlobalVariable) getApplication())
											.getWebserviceId(),
									((GlobalVariable) getApplication())
											.getWebservicePwd(),
									request.toString(), resultStringPnc);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A null or empty response skips the village without marking a failure.
						if (resultStringPnc != null
								&& !TextUtils.isEmpty(resultStringPnc)) {

							XMLParser parser = new XMLParser();
							Document doc = parser
									.getDomElement(resultStringPnc); // getting
																		// DOM
																		// element
							NodeList nl1 = doc
									.getElementsByTagName("NewDataSet");
							String strmessage = "";
							String strCount = "";
							if (nl1.getLength() > 0) {
								for (int j = 0; j < nl1.getLength(); j++) {
									if (nl1.item(j) != null) {
										Element e1 = (Element) nl1.item(j);

										NodeList messageCount = e1
												.getElementsByTagName("Message");
										NodeList CountCurrentdata = e1
												.getElementsByTagName("Table1");
										if (CountCurrentdata.getLength() > 0) {
											strCount = CountCurrentdata.item(0)
													.getTextContent();
										}
										if (messageCount.getLength() > 0) {
											strmessage = messageCount.item(0)
													.getTextContent();
										}
									}
								}
							}
							// Any Message skips this village's rows; only "Attempts Finished" also
							// sets the flag.
							if (!strmessage.equals("")) {
								if (strmessage.equals("Attempts Finished")) {
									maxAttemptsReached = true;
								}
							} else {
								NodeList nl = doc
										.getElementsByTagName("Table1");
								for (int m = 0; m < nl.getLength(); m++) {
									Element e = (Element) nl.item(m);

									// An empty PNC_No counts as 0. A non-numeric one throws
									// outside the row's try and ends the village.
									Integer pnc_No_int = Integer
											.parseInt(parser.getValue(e,
													"PNC_No").equalsIgnoreCase(
													"") ? "0" : parser
													.getValue(e, "PNC_No"));

									// 0 maps to pnc5_date and 6 maps to 6 % 5 = 1, pnc1_date. A
									// negative remainder matches no branch and keeps the default
									// pnc1_date.
									String date_of_examination_pnc = "pnc1_date";
									if (pnc_No_int % 5 == 1) {
										date_of_examination_pnc = "pnc1_date";
									} else if (pnc_No_int % 5 == 2) {
										date_of_examination_pnc = "pnc2_date";
									} else if (pnc_No_int % 5 == 3) {
										date_of_examination_pnc = "pnc3_date";
									} else if (pnc_No_int % 5 == 4) {
										date_of_examination_pnc = "pnc4_date";
									} else if (pnc_No_int % 5 == 0) {
										date_of_examination_pnc = "pnc5_date";
									}

									// look up the local beneficiary for this record
									c = mydb.getBeneficiaryIdANC(parser
											.getValue(e, "Registration_no"),
											parser.getValue(e, "Case_no"));
									// A miss sets _id to null, which skips updateInsertPnc below;
									// ServerPNC still runs.
									if (c.moveToFirst()) {
										case_no1 = c.getInt(c
												.getColumnIndex("case_no"));
										_id = c.getString(c
												.getColumnIndex("_id"));
										ec_id = c
												.getString(c
														.getColumnIndex("ec_no"));
									} else {
										_id = null;
									}
									c.close();

									try {
										String[] pncDateParts = parser.getValue(e,
												"PNC_Date").split("T");
										String[] motherDeathDateParts = parser.getValue(e,
												"Mother_Death_Date").split("T");

										// the visit is inserted only once
										if (_id != null
												&& !mydb
												.ismotherpncvisitexist(
														_id,
														parser.getValue(e,
																"PNC_Type"))) {
											mydb.updateInsertPnc(
													parser.getValue(e,
															"ASHA_ID"),
													_id,
													parser.getValue(e,
															"Village_Code"),
													parser.getValue(e,
															"ANM_ID"),
													parser.getValue(e,
															"Registration_no"),
													"",
													parser.getValue(e,
															"PNC_Type"),
													parser.getValue(e,
															"PNC_No"),
													pncDateParts[0],
													parser.getValue(e,
															"No_of_IFA_Tabs_given_to_mother"),
													parser.getValue(e, "PPC"),
													parser.getValue(e,
															"OtherPPC_Method"),
													parser.getValue(e,
															"DangerSign_Mother"),
													parser.getValue(e,
															"DangerSign_Mother_Other"),
													parser.getValue(e,
															"ReferralFacility_Mother"),
													parser.getValue(e,
															"ReferralLoationOther_Mother"),
													parser.getValue(e,
															"Mother_Death"),
													motherDeathDateParts[0],
													parser.getValue(e,
															"Mother_Death_Reason"),
													parser.getValue(e,
															"Mother_Death_Reason_Other"),
													parser.getValue(e,
															"Place_of_death"),
													"");
										}

										// number of PNC visits stored locally for this mother
										Cursor c_Local = mydb
												.rawQuery("select COUNT(mobile_id) from mother_pnc where mobile_id='"
														+ _id + "'");
										// McountLocal is the number of stored mother_pnc rows for
										// this _id and is passed to ServerPNC.
										int McountLocal = 0;
										if (c_Local != null
												&& c_Local.getCount() > 0) {
											if (c_Local.moveToFirst()) {
												McountLocal = c_Local.getInt(0);
											}
										}
										if (c_Local != null) {
											c_Local.close();
										}

										// ServerPNC receives the chosen pnc date column and the
										// local count for every row, whether or not the visit was
										// inserted above.
										mydb.ServerPNC(
												parser.getValue(e, "SNo"),
												parser.getValue(e, "State_Code"),
												parser.getValue(e,
														"District_Code"),
												parser.getValue(e,
														"Rural_Urban"),
												parser.getValue(e,
														"HealthBlock_Code"),
												parser.getValue(e,
														"Taluka_Code"),
												parser.getValue(e,
														"HealthFacility_Type"),
												parser.getValue(e,
														"HealthFacilty_Code"),
												parser.getValue(e,
														"HealthSubFacility_Code"),
												parser.getValue(e,
														"Village_Code"),
												parser.getValue(e,
														"Registration_no"),
												parser.getValue(e,
														"Financial_Yr"),
												parser.getValue(e,
														"Financial_Year"),
												McountLocal + "",
												date_of_examination_pnc,
												parser.getValue(e, "PNC_Type"),
												pncDateParts[0],
												parser.getValue(e,
														"No_of_IFA_Tabs_given_to_mother"),
												parser.getValue(e,
														"DangerSign_Mother"),
												parser.getValue(e,
														"DangerSign_Mother_Other"),
												parser.getValue(e,
														"ReferralFacility_Mother"),
												parser.getValue(e, "PPC"),
												parser.getValue(e,
														"OtherPPC_Method"),
												parser.getValue(e,
														"Mother_Death"),
												parser.getValue(e,
														"Place_of_death"),
												motherDeathDateParts[0],
												parser.getValue(e,
														"Mother_Death_Reason"),
												parser.getValue(e,
														"Mother_Death_Reason_Other"),
												"", "", "", "", "",
												parser.getValue(e, "Remarks"),
												parser.getValue(e, "ANM_ID"),
												parser.getValue(e, "ASHA_ID"),
												parser.getValue(e, "Mobile_ID"),
												parser.getValue(e,"Case_no"));

									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
						// A failed village marks the step; the loop continues.
						messagePnc = "Exception";
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				messagePnc = "Exception";
			}
			return null;
		}

		/**
		 * ABHA starts only when the dialog is showing, the screen is alive and no village failed.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				if(!isFinishing()) {
				if (!isDestroyed()){
					dl.dismiss();
					if (messagePnc==null) {
						new ABHA().execute();
					} else {
						showAlert(getResources().getString(R.string.lb_ma_more1));
						messagePnc=null;
					}
				}
			}}
		}
	}

	/**
	 * Step 6 downloads infant records village by village with Mode "7" and writes each one to two
	 * tables.
	 */
	class Infant extends AsyncTask<Void, Void, Void>
    	{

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
    			textView_service_count.setText("6 / 14");

    			// The count only sets the progress bar's maximum.
    			totalCount = mydb.getAllInfantCount();
    			progressBar.setMax(totalCount);
    			progressBar.setProgress(0);

    			tv_msg.setText(getResources().getString(R.string.lb_ma_lid));
    			dl.show();
    		}

    		@Override
    		protected Void doInBackground(Void... params) {

    		// Every village is requested even after a failure, and messageInfant records that at
    		// least one failed.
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
	   		    		// This request differs from the other steps' only in the village code and
	   		    		// in Mode "7".
	   		    		request.addProperty("Mode","7");
	   		    		request.addProperty("Financial_Year","0");
	   		    		request.addProperty("timestamp","0");
	   		    		request.addProperty("SourceID", "1");

	   				    request.addProperty("StartDatebytimestamp", ftdEndTime);
	   				    request.addProperty("EndDatebytimestamp", currentDate);
	    				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
										SoapEnvelope.VER11);
								   envelope.dotNet = true;
							     envelope.setOutputSoapObject(request);

						            Resources resources = getApplicationContext().getResources();
						            String url = resources.getString(R.string.RCH_BASE_URL);

	    		    		HttpTransportSE androidHttpTransport = new HttpTransportSE(url);
	    		    		androidHttpTransport.debug=true;
	    		    		String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";
	    				    androidHttpTransport.call(SOAP_ACTION, envelope);

	    				    resultStringInfantReg =	androidHttpTransport.responseDump;

	    				    PrintLogClass.printLogD("result infant = ", resultStringInfantReg);

	    			    	try {
	    						GlobalVariable gv = (GlobalVariable)(getApplication());
	    						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", gv.getWebserviceId(), gv.getWebservicePwd(), request.toString(), resultStringInfantReg);

	    			    	} catch (Exception e2) {
	    						e2.printStackTrace();
	    					}

	    				    // An empty response skips the village without marking a failure.
	    				    if(!TextUtils.isEmpty(resultStringInfantReg)){

	   		 					XMLParser parser = new XMLParser();
	   		 					Document doc = parser.getDomElement(resultStringInfantReg);

	   		 				NodeList nl = doc.getElementsByTagName("NewDataSet");

	   		 					String errorCode="";

	   		 					 if (nl.getLength() > 0) {

	  		  		 					  for (int i1 = 0; i1 < nl.getLength(); i1++) {

	   		 							  if (nl.item(i1) != null) {
	   							 				  Element e = (Element) nl.item(i1);
	   							 				  NodeList nlTable=e.getElementsByTagName("Table1");
	   							 				if(nlTable.getLength()>0){
	   							 					Node nValue = nlTable.item(0);
	   							 					// the content of the first Table1 is read but not used
	   							 					nValue.getTextContent();
	   							 					}

	   								                NodeList nlMsg=e.getElementsByTagName("Message");

	   				 								if(nlMsg.getLength()>0){
	   				 												Node nValue = nlMsg.item(0);
	   												  				errorCode=nValue.getTextContent();

	   								 					   	  }
	   				 						   }
	   								      }
	   		 					 }

	   							  // Any Message skips this village's rows; only "Attempts
	   							  // Finished" also sets the flag.
	   							  if (!errorCode.equals("")) {

	   							 if(errorCode.equals("Attempts Finished")){maxAttemptsReached=true;}
	   						 }else{

	   							 NodeList node = doc.getElementsByTagName("Table1");

	   								 for(int i=0;i<node.getLength();i++){

			    		                                Element e = (Element) node.item(i);

			    		                              try
			    		                              {

			    		                        String opvDate=parser.getValue(e,"OPV_Date");
			    		                        String bcgDate=parser.getValue(e,"BCG_Date");
			    		                        String hepBDate=parser.getValue(e,"HEP_B_Date");
			    		                        String vitKDate=parser.getValue(e,"Vit_K_Date");

			    		                        String[] OPV_datearray=opvDate.split("T");
			    		                        String[] BCG_datearray=bcgDate.split("T");
			    		                        String[] HEP_B_datearray=hepBDate.split("T");
			    		                        String[] Vit_K_datearray=vitKDate.split("T");

			    		                        // An empty date becomes null, so both writes store
			    		                        // null instead of an empty string.
			    		                        if(OPV_datearray[0].equalsIgnoreCase("")|| OPV_datearray[0]==null)
		 		 						  		 {OPV_datearray[0]=null;}

		 		 						  		if(BCG_datearray[0].equalsIgnoreCase("")|| BCG_datearray[0]==null)
		 		 						  		 {BCG_datearray[0]=null;}

		 		 						   	    if(HEP_B_datearray[0].equalsIgnoreCase("")|| HEP_B_datearray[0]==null)
		 		 						  		 {HEP_B_datearray[0]=null;}

		 		 						  	    if(Vit_K_datearray[0].equalsIgnoreCase("")|| Vit_K_datearray[0]==null)
		 		 						  		 {Vit_K_datearray[0]=null;}

			    		                        // A match sets case_no1, _id and ec_id. On a miss
			    		                        // these shared fields keep their previous values.
			    		                        c=	mydb.getBeneficiaryIdANC(parser.getValue(e,"Registration_no"),parser.getValue(e,"Case_no"));
				    		                    if (c.moveToFirst()){
				    		                    	case_no1=c.getInt(c.getColumnIndex("case_no"));
				    		                    	_id=c.getString(c.getColumnIndex("_id"));
				    		                    	ec_id=c.getString(c.getColumnIndex("ec_no"));
				    		                    	}

			    		                        c.close();

			    		                        Cursor C1;
			    		                        String mobileno="";
			    		                      // The mother's mobile from preg_reg becomes part of
			    		                      // the infant key; without a matching row it stays
			    		                      // empty.
			    		                      C1 = mydb.rawQuery("SELECT mobile from preg_reg where _id="+DatabaseUtils.sqlEscapeString(String.valueOf(_id)));

			    		          		    if (C1 != null  && C1.moveToFirst())	{
			    		          		    							mobileno=C1.getString(0);}
			    		          		    C1.close();

			    		                        // The infant key joins _id, mobile and Infant_No, so
			    		                        // "A", "M" and "2" give "AM2".
			    		                        mydb.ServerInfant(parser.getValue(e,"SNo"), parser.getValue(e,"State_Code"),parser.getValue(e,"District_Code"),parser.getValue(e,"Rural_Urban"),parser.getValue(e,"HealthBlock_Code"),parser.getValue(e,"Taluka_Code"),parser.getValue(e,"HealthFacility_Type"),
			    		                        		parser.getValue(e,"HealthFacilty_Code"),parser.getValue(e,"HealthSubFacility_Code"),parser.getValue(e,"Village_Code"),parser.getValue(e,"Registration_no"),parser.getValue(e,"Financial_Yr"),parser.getValue(e,"Financial_Year"),parser.getValue(e,"Infant_No"),parser.getValue(e,"Infant_Id"),parser.getValue(e,"Infant_Name"),
			    		                        		parser.getValue(e,"Infant_Term"),parser.getValue(e,"Baby_Cried_Immediately_At_Birth"),parser.getValue(e,"Resucitation_Done"),parser.getValue(e,"Any_Defect_Seen_At_Birth"),parser.getValue(e,"Gender_Infant"),parser.getValue(e,"Weight"),parser.getValue(e,"Breast_Feeding"),
			    		                        		OPV_datearray[0],BCG_datearray[0],HEP_B_datearray[0],Vit_K_datearray[0],parser.getValue(e,"ANM_ID"),parser.getValue(e,"ASHA_ID"),parser.getValue(e,"Inj_Corticosteriods_Given"),parser.getValue(e,"Mobile_ID"), _id + mobileno + parser.getValue(e,"Infant_No"),parser.getValue(e,"Case_no"));

			    		                        // The same infant is also written through
			    		                        // insertInfantDetails with the same date values.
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
				// A failed village marks the step; the loop continues.
				e.printStackTrace();
				  messageInfant="Exception";
			}

            	}

    return null;

   			}

    		/**
    		 * PNC starts only when the dialog is showing, the screen is alive and no village
    		 * failed.
    		 */
    		@Override
    		protected void onPostExecute(Void result) {

    			 if (dl != null && dl.isShowing() && !isFinishing() &&  !isDestroyed() ) {
    			dl.dismiss();

  		 if(messageInfant==null){new PNC().execute();}
  		 else{showAlert(getResources().getString(R.string.lb_ma_more1));messageInfant=null;}

    			 }
    		}
    	}

    // Downloads the delivery records of every village, stores them locally and then starts the infant download.
    class Delivery extends AsyncTask<Void, Void, Void> {

        /**
         * The dialog is created when the task object is constructed, which happens in
         * ANC.onPostExecute on the main thread.
         */
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        ProgressBar progressBar;
        TextView tv_villageName;

        @Override
        protected void onPreExecute() {

            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView pro_textView1 = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
            textView_service_count.setText("5 / 14");
            totalCount = mydb.getAllDeliveryCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);
            pro_textView1.setText(getResources().getString(R.string.lb_ma_ldd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Every village is requested even after a failure, and messageDelivery records that at
            // least one failed.
            for (int k = 0; k < allVillageCodeListWithZero.size(); k++) {
                try {
                    SoapObject request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetailsWithTimestamp1");
                    request.addProperty("id", webserviceId);
                    request.addProperty("pwd", webservicePwd);
                    request.addProperty("ANM_ID", "0");
                    request.addProperty("State_Code", state_code);
                    request.addProperty("District_Code", district_code);
                    request.addProperty("Rural_Urban", "R");
                    request.addProperty("HealthBlock_Code", healthblock_code);
                    request.addProperty("Taluka_Code", taluka_code);
                    request.addProperty("HealthFacility_Code", healthfacility_code);
                    request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                    request.addProperty("Village_Code", allVillageCodeListWithZero.get(k));
                    // This request differs from the other steps' only in the village code and in
                    // Mode "6".
                    request.addProperty("Mode", "6");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("timestamp", "0");
                    request.addProperty("SourceID", "1");
                    request.addProperty("StartDatebytimestamp", ftdEndTime);
                    request.addProperty("EndDatebytimestamp", currentDate);
                    // dotNet makes the request
                    // match .NET service conventions.
                    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                    envelope.dotNet = true;
                    envelope.setOutputSoapObject(request);
                    String restfulURI1 = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
                    HttpTransportSE androidHttpTransport1 = new HttpTransportSE(restfulURI1);
                    androidHttpTransport1.debug = true;
                    androidHttpTransport1.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1", envelope);
                    resultStringDelivery = androidHttpTransport1.responseDump;
                    PrintLogClass.printLogD("result delivery = ", resultStringDelivery);

                    try {
                        mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/",
                                ((GlobalVariable) getApplication()).getWebserviceId(),
                                ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringDelivery);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // An empty response skips the village without marking a failure.
                    if (!TextUtils.isEmpty(resultStringDelivery)) {
                        XMLParser parser = new XMLParser();

                        Document doc = parser.getDomElement(resultStringDelivery); // getting DOM element
                        String mymeassage = "";

                        NodeList nl2 = doc.getElementsByTagName("NewDataSet");
                        if (nl2.getLength() > 0) {
                            for (int f = 0; f < nl2.getLength(); f++) {
                                if (nl2.item(f) != null) {
                                    Element e2 = (Element) nl2.item(f);
                                    NodeList nl2_table1 = e2.getElementsByTagName("Table1");
                                    if (nl2_table1.getLength() > 0) {
                                        Node childnode = nl2_table1.item(0);
                                        childnode.getTextContent();
                                    }
                                    NodeList nl2_ = e2.getElementsByTagName("Message");
                                    if (nl2_.getLength() > 0) {
                                        Node childnode = nl2_.item(0);
                                        mymeassage = childnode.getTextContent();
                                    }
                                }
                            }
                        }
                        // Any Message skips this village's rows; only "Attempts Finished" also
                        // sets the flag.
                        if (!mymeassage.equals("")) {

                            if (mymeassage.equals("Attempts Finished")) {
                                maxAttemptsReached = true;
                            }

                        } else {
                            NodeList nl3 = doc.getElementsByTagName("Table1");
                            for (int i = 0; i < nl3.getLength(); i++) {
                                Element e3 = (Element) nl3.item(i);
                                // case_no1 and ec_id are only set when a local ANC row
                                // matches Registration_no and Case_no. Without a match _id is null.
                                c = mydb.getBeneficiaryIdANC(parser.getValue(e3, "Registration_no"), (parser.getValue(e3, "Case_no")));
                                if (c.moveToFirst()) {
                                    case_no1 = c.getInt(c.getColumnIndex("case_no"));
                                    _id = c.getString(c.getColumnIndex("_id"));
                                    ec_id = c.getString(c.getColumnIndex("ec_no"));
                                } else {
                                    _id = null;
                                }
                                c.close();

                                try {
                                    String Delivery_Date_srt = parser.getValue(e3, "Delivery_date");
                                    String[] Delivery_Date = Delivery_Date_srt.split("T");
                                    String[] Discharge_Date_Date = parser.getValue(e3, "Discharge_Date").split("T");
                                    String[] JSY_Paid_Date_Date = parser.getValue(e3, "JSY_Paid_Date").split("T");
                                    // A ReRegDone value of "0" triggers updateReRegStatus for this
                                    // registration and case before the delivery is written.
                                    String ReRegDone = parser.getValue(e3, "ReRegDone");
                                    if (ReRegDone.equalsIgnoreCase("0")) {
                                        mydb.updateReRegStatus(parser.getValue(e3, "Registration_no"), parser.getValue(e3, "Case_no"));
                                    }
                                    // A missing, empty or non-numeric Delivery_Outcomes leaves the
                                    // total at 0, so the loop below adds no children.
                                    int total_stillbirth_livebirth = 0;
                                    if (parser.getValue(e3, "Delivery_Outcomes") != null && parser.getValue(e3, "Delivery_Outcomes").length() > 0) {
                                        try {
                                            total_stillbirth_livebirth = Integer.parseInt(parser.getValue(e3, "Delivery_Outcomes"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    mydb.ServerDelivery(parser.getValue(e3, "SNo"), parser.getValue(e3, "State_Code"), parser.getValue(e3, "District_Code"),
                                            parser.getValue(e3, "Rural_Urban"), parser.getValue(e3, "HealthBlock_Code"), parser.getValue(e3, "Taluka_Code"),
                                            parser.getValue(e3, "HealthFacility_Type"), parser.getValue(e3, "HealthFacilty_Code"), parser.getValue(e3, "HealthSubFacility_Code"),
                                            parser.getValue(e3, "Village_Code"), parser.getValue(e3, "Registration_no"), Delivery_Date[0], parser.getValue(e3, "Delivery_Place"),
                                            parser.getValue(e3, "Delivery_Location"), parser.getValue(e3, "Delivery_Conducted_By"), parser.getValue(e3, "Delivery_Conducted_Other"),
                                            parser.getValue(e3, "Delivery_Type"), parser.getValue(e3, "Delivery_Comp1"), parser.getValue(e3, "Delivery_Comp2"),
                                            parser.getValue(e3, "Delivery_Comp3"), parser.getValue(e3, "Delivery_Comp4"), parser.getValue(e3, "Death_Cause"), parser.getValue(e3, "Death_Other"),
                                            parser.getValue(e3, "Delivery_Outcomes"), parser.getValue(e3, "Discharge_Date"), parser.getValue(e3, "JSY_Benificiary"), parser.getValue(e3, "JSY_Paid_Date"),
                                            parser.getValue(e3, "JSY_Cheque_no"), parser.getValue(e3, "ANM_ID"), parser.getValue(e3, "ASHA_ID"), parser.getValue(e3, "Delivery_Time"),
                                            parser.getValue(e3, "Discharge_Time"), parser.getValue(e3, "LiveBirth"), parser.getValue(e3, "StillBirth"), parser.getValue(e3, "Delivery_Complication"),
                                            parser.getValue(e3, "Mobile_ID"), parser.getValue(e3, "Case_no"), parser.getValue(e3, "Financial_Yr"));

                                    // insertDelivery and the extra-child loop run only for a
                                    // matched mother; ServerDelivery above runs for every row.
                                    if (_id != null)
                                    mydb.insertDelivery(parser.getValue(e3, "ASHA_ID"), _id, parser.getValue(e3, "Registration_no"), parser.getValue(e3, "Village_Code"),
                                            parser.getValue(e3, "ANM_ID"), Delivery_Date[0], parser.getValue(e3, "Delivery_Time"), parser.getValue(e3, "Delivery_Place"),
                                            parser.getValue(e3, "Delivery_Location"), parser.getValue(e3, "Delivery_Conducted_By"), parser.getValue(e3, "Delivery_Conducted_Other"),
                                            parser.getValue(e3, "Delivery_Type"), parser.getValue(e3, "Delivery_Complication"), "", "0",
                                            parser.getValue(e3, "Death_Cause"), parser.getValue(e3, "Delivery_Outcomes"), parser.getValue(e3, "LiveBirth"), parser.getValue(e3, "StillBirth"), Discharge_Date_Date[0]
                                            , parser.getValue(e3, "Discharge_Time"), parser.getValue(e3, "JSY_Benificiary"), JSY_Paid_Date_Date[0], parser.getValue(e3, "JSY_Cheque_no")
                                            ,parser.getValue(e3, "DeliveryLocationID"),parser.getValue(e3, "HealthSubFacility_Code"));


                                    //Check to see if Liv Child exists. if so then make and insert twins if not already exists

                                    for (int h = 1; _id != null && h < total_stillbirth_livebirth; h++) {


                                        // A child is added only for positions below LiveBirth.
                                        // Example: Delivery_Outcomes 3 and LiveBirth 2 allow only
                                        // h = 1.
                                        if (h < Integer.parseInt((parser.getValue(e3, "LiveBirth")))) {


                                            int twinsCount = mydb.getMotherRowRecords(parser.getValue(e3, "Registration_no"), parser.getValue(e3, "Case_no"));

                                            // Insert only while fewer infant rows than expected exist for this mother
                                            if (twinsCount <= h) {

                                                PrintLogClass.printLogD("ContentValues", "doInBackground: " + h + "--" + parser.getValue(e3, "Registration_no"));

                                                ArrayList<String> listData = mydb.getParentDetails(parser.getValue(e3, "Registration_no"));

                                                mydb.insertTwins(parser.getValue(e3, "ASHA_ID"), _id, listData.get(0),
                                                        listData.get(1), listData.get(2), listData.get(3), listData.get(4),
                                                        parser.getValue(e3, "Delivery_Place"),
                                                        parser.getValue(e3, "Delivery_Type"), Delivery_Date[0],
                                                        parser.getValue(e3, "LiveBirth"),
                                                        0,
                                                        parser.getValue(e3, "Registration_no"),
                                                        "0",
                                                        "0",
                                                        listData.get(5),
                                                        state_code, district_code, healthblock_code, taluka_code,
                                                        healthfacility_code, healthsubfacility_code,
                                                        parser.getValue(e3, "HealthFacility_Type"),
                                                        parser.getValue(e3, "ANM_ID"),
                                                        parser.getValue(e3, "Village_Code"),
                                                        parser.getValue(e3, "Case_no"),
                                                        parser.getValue(e3, "Financial_Yr"),
                                                        "", "4");

                                            }
                                        }


                                    }


                                    // A non-empty delivery date also updates the status for this
                                    // registration and case.
                                    if (!TextUtils.isEmpty(Delivery_Date[0])) {
                                        mydb.updatePancstatusUpdate(parser.getValue(e3, "Registration_no"), Integer.parseInt(parser.getValue(e3, "Case_no")));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failed village marks the step; the loop continues.
                    e.printStackTrace();
                    messageDelivery = "Exception";
                }
            }
            return null;
        }

        /**
         * Infant starts only when the dialog is showing, the screen is alive and no village
         * failed.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

            if (dl != null && dl.isShowing() && !UpdateBeneficiaryDataFromRch.this.isFinishing()
                    && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                dl.dismiss();

                if (messageDelivery == null) {
                    new Infant().execute();
                } else {
                    showAlert(getResources().getString(R.string.lb_ma_more1));
                    messageDelivery = null;
                }

            }
        }
    }
   
   
    /**
     * Step 3 downloads, for each village, pregnancy registrations with Mode "3" and the mother's
     * medical details with Mode "4". Each part has its own failure field.
     */
    class PregReg extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;
        String villageName = "";

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);

            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);

            String service_count = "3 / 14";
            textView_service_count.setText(service_count);

            // The count only sets the progress bar's maximum.
            totalCount = mydb.getAllPWRegCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv.setText(getResources().getString(R.string.lb_ma_lprd));
            dl.show();
        }

		@SuppressWarnings("deprecation")
		@Override
		protected Void doInBackground(final Void... params) {

			// Each village gets two requests in separate try blocks, so a failed registration
			// request still lets the medical request for that village run.
			for(int pw=0;pw<allVillageCodeListWithZero.size();pw++){
				try{
					String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
					String NAMESPACE = "https://tempuri.org/";
					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
					request.addProperty("id", webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code", state_code);
					request.addProperty("District_Code", district_code);
					request.addProperty("Rural_Urban", "R");
					request.addProperty("HealthBlock_Code",healthblock_code);
					request.addProperty("Taluka_Code", taluka_code);
					request.addProperty("HealthFacility_Code", healthfacility_code);
					request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
					request.addProperty("Village_Code", allVillageCodeListWithZero.get(pw));
					// This request differs from the other steps' only in the village code and in
					// Mode "3".
					request.addProperty("Mode", "3");
					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					request.addProperty("StartDatebytimestamp", ftdEndTime);
					request.addProperty("EndDatebytimestamp", currentDate);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.setOutputSoapObject(request);
					envelope.dotNet = true;
					String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					androidHttpTransport.debug = true;
					String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";
					androidHttpTransport.call(SOAP_ACTION, envelope);
					// The response replaces the previous village's text in the shared field.
					resultStringPregReg = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg = ", resultStringPregReg);

					try {
						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringPregReg);
					}
					catch (Exception e) {
						e.printStackTrace();
					};


					if(!TextUtils.isEmpty(resultStringPregReg)){
						XMLParser parser = new XMLParser();
						Document doc = parser.getDomElement(resultStringPregReg);
						NodeList nl1 = doc.getElementsByTagName("NewDataSet");
						int nodeLength = nl1.getLength();
						String message = "";
						if (nodeLength > 0) {
							for (int i1 = 0; i1 < nl1.getLength(); i1++) {
								if (nl1.item(i1) != null) {
									Element e1 = (Element) nl1.item(i1);
									NodeList status1 = e1.getElementsByTagName("Table1");
									if (status1.getLength() > 0)
										status1.item(0).getTextContent();
									status1 = e1.getElementsByTagName("Message");
									if (status1.getLength() > 0)
										message = status1.item(0).getTextContent();
								}
							}
						}

						// Rows are written only when no Message was found; "Attempts Finished"
						// sets the flag.
						if(message.equals("")) { // New Data arrived and updated in local database.

							NodeList nl = doc.getElementsByTagName("Table1");
							for(int i=0;i<nl.getLength();i++) { // Looping over All the New Data in Table.
								Element e = (Element) nl.item(i);
								// _id joins the local couple id and Case_no, for example 15 and 2
								// give 152. A miss sets ec_id and _id to null, and both writes
								// receive those nulls.
								c = mydb.getEcId(parser.getValue(e, "Registration_no"));
								if(c.moveToFirst()) {

									case_no = c.getString(c.getColumnIndex("case_no"));
									ec_no = c.getString(c.getColumnIndex("ec_no"));
									ec_id = c.getString(c.getColumnIndex("id"));
									_id = ec_id + parser.getValue(e, "Case_no");

								} else {
									ec_id = null;
									_id = null;
								}
								c.close();

								// Rows carrying this fixed registration date are skipped entirely.
								if(parser.getValue(e, "Registration_Date").equalsIgnoreCase("1990-01-01T00:00:00+05:30")) {
									// Invalid Records. Not to be updated.
								}
								else {
									String[] regDateString = parser.getValue(e, "Registration_Date").split("T");
									String[] birthDateString = parser.getValue(e, "Birth_Date").split("T");


									// A Delete_Mother value of "1" queues the registration for
									// MaternalDeathcases; the row is still written.
									if(parser.getValue(e, "Delete_Mother").equalsIgnoreCase("1")) {
										deleted_PWBeneficiaryList.add(parser.getValue(e, "Registration_no"));
									}


									mydb.ServerUpdatePregReg(parser
													.getValue(e, "Register_srno"),
											parser.getValue(e, "State_Code"), parser
													.getValue(e, "District_Code"), parser
													.getValue(e, "Rural_Urban"), parser
													.getValue(e,
															"HealthBlock_Code"), parser
													.getValue(e, "Taluka_Code"), parser
													.getValue(e,
															"HealthFacility_Type"), parser
													.getValue(e,
															"HealthFacility_Code"), parser
													.getValue(e,
															"HealthSubFacility_Code"), parser
													.getValue(e, "Village_Code"), parser
													.getValue(e, "Registration_no"), parser
													.getValue(e, "Financial_Yr"), parser
													.getValue(e, "Financial_Year"), parser
													.getValue(e, "Name_PW"), parser
													.getValue(e, "Name_H"), parser
													.getValue(e, "Address"), regDateString[0],
											parser.getValue(e, "Mobile_No"), parser
													.getValue(e, "Mobile_Relates_To"), parser
													.getValue(e, "Religion_Code"), parser
													.getValue(e, "Caste"), parser
													.getValue(e, "BPL_APL"), birthDateString[0],
											parser.getValue(e, "Age"), parser
													.getValue(e, "ANM_ID"), parser
													.getValue(e, "ASHA_ID"), parser
													.getValue(e, "JSY_Beneficiary"), parser
													.getValue(e, "Mobile_ID"), _id, ec_id,
											parser.getValue(e, "Case_no"), parser.getValue(e, "Delete_Mother"),
											parser.getValue(e, "Entry_Type"), parser.getValue(e, "QRcode"));
									// deletePregReg1 must come before insertPregReg1 so that the
									// fresh row is not removed by the delete for the same
									// registration.
									mydb.deletePregReg1(parser.getValue(e, "Registration_no"));
									mydb.insertPregReg1(parser.getValue(e, "ASHA_ID"), _id,
											parser.getValue(e, "Registration_no"), regDateString[0],
											parser.getValue(e, "Register_srno"),
											parser.getValue(e, "Name_PW"), parser.getValue(e, "Age"),
											birthDateString[0], parser.getValue(e, "Address"),
											parser.getValue(e, "Name_H"), parser.getValue(e, "Religion_code"),
											parser.getValue(e, "Caste"), parser.getValue(e, "Mobile_Relates_To"),
											parser.getValue(e, "Mobile_No"), parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "Village_Code"), parser.getValue(e, "BPL_APL"), parser.getValue(e, "Entry_Type"));



								}    /* Valid Data to be Updated */


							}
						}
						else
						{
							if(message.equals("Attempts Finished")) { // Attempts Exhausted.
								maxAttemptsReached = true;
							}
						}
					}
				} catch (Exception e) { // fetching  Preg Reg
					e.printStackTrace();
					// A failed registration request marks messagePregReg; the medical request
					// below still runs for this village.
					messagePregReg = "Exception";
				}



				/* ***********************************************  Preg Reg Mother Medical ********************************************* */

				try{
					// The medical request for the same village uses Mode "4"; its result goes to
					// resultStringMotherMedical.
					String METHOD_NAME = "GetServerRegistrationDetailsWithTimestamp1";
					String NAMESPACE = "https://tempuri.org/";
					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
					request.addProperty("id", webserviceId);
					request.addProperty("pwd", webservicePwd);
					request.addProperty("ANM_ID", "0");
					request.addProperty("State_Code", state_code);
					request.addProperty("District_Code", district_code);
					request.addProperty("Rural_Urban", "R");
					request.addProperty("HealthBlock_Code", healthblock_code);
					request.addProperty("Taluka_Code", taluka_code);
					request.addProperty("HealthFacility_Code", healthfacility_code);
					request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
					request.addProperty("Village_Code", allVillageCodeListWithZero.get(pw));
					request.addProperty("Mode", "4");
					request.addProperty("Financial_Year", "0");
					request.addProperty("timestamp", "0");
					request.addProperty("SourceID", "1");
					request.addProperty("StartDatebytimestamp", ftdEndTime);
					request.addProperty("EndDatebytimestamp", currentDate);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.setOutputSoapObject(request);
					envelope.dotNet = true;
					String URL = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);
					HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
					androidHttpTransport.debug = true;
					String SOAP_ACTION = "https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1";
					androidHttpTransport.call(SOAP_ACTION, envelope);
					resultStringMotherMedical = androidHttpTransport.responseDump;
					PrintLogClass.printLogD("result preg reg2 = ", resultStringMotherMedical);

					try {
						mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1", "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(), ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringMotherMedical);
					}
					catch (Exception e) {
						e.printStackTrace();
					};

					if(!TextUtils.isEmpty(resultStringMotherMedical)){
						XMLParser parser = new XMLParser();
						Document doc = parser.getDomElement(resultStringMotherMedical);
						NodeList nl1 = doc.getElementsByTagName("NewDataSet");
						int nodeLength = nl1.getLength();
						String message = "";
						if (nodeLength > 0) {
							for (int i1 = 0; i1 < nl1.getLength(); i1++) {
								if (nl1.item(i1) != null) {
									Element e1 = (Element) nl1.item(i1);
									NodeList status1 = e1.getElementsByTagName("Table1");
									if (status1.getLength() > 0)
										status1.item(0).getTextContent();
									status1 = e1.getElementsByTagName("Message");
									if (status1.getLength() > 0)
										message = status1.item(0).getTextContent();
								}
							}
						}
						// Medical rows are written only when no Message was found; "Attempts
						// Finished" sets the flag.
						if(message.equals("")) { // New Data arrived and updated in local database.

							NodeList nl = doc.getElementsByTagName("Table1");
							for(int i=0;i<nl.getLength();i++) { // Looping over All the New Data in Table.
								Element e = (Element) nl.item(i);

								String[] lmpDate = parser.getValue(e, "LMP_Date").split("T");
								String[] eddDate = parser.getValue(e, "EDD_Date").split("T");
								String[] hivDate = parser.getValue(e, "HIV_Date").split("T");
								String[] vdrlDate = parser.getValue(e, "VDRL_Date").split("T");

								// The four dates are cut to their date part, and VDRL_Date is also
								// passed whole. insertPregReg2 below receives VDRL_Date and
								// HIV_Date uncut.
								mydb.NewServerMedical(parser.getValue(e, "SNo"),
										parser.getValue(e, "State_Code"),
										parser.getValue(e, "District_Code"),
										parser.getValue(e, "Rural_Urban"),
										parser.getValue(e, "HealthBlock_Code"),
										parser.getValue(e, "Taluka_Code"),
										parser.getValue(e, "HealthFacility_Type"),
										parser.getValue(e, "HealthFacilty_Code"),
										parser.getValue(e, "HealthSubFacility_Code"),
										parser.getValue(e, "Village_Code"),
										parser.getValue(e, "Registration_no"),
										parser.getValue(e, "Financial_Yr"),
										parser.getValue(e, "Financial_Year"),
										lmpDate[0],
										parser.getValue(e, "Reg_12Weeks"),
										eddDate[0],
										parser.getValue(e, "Blood_Group"),
										parser.getValue(e, "Past_Illness"),
										parser.getValue(e, "OtherPast_Illness"),
										parser.getValue(e, "No_Of_Pregnancy"),
										parser.getValue(e, "Last_Preg_Complication"),
										parser.getValue(e, "Other_Last_Complication"),
										parser.getValue(e, "Outcome_Last_Preg"),
										parser.getValue(e, "L2L_Preg_Complication"),
										parser.getValue(e, "Outcome_L2L_Preg"),
										parser.getValue(e, "Expected_delivery_place"),
										parser.getValue(e, "Place_name"),
										vdrlDate[0],
										parser.getValue(e, "VDRL_Date"),
										parser.getValue(e, "VDRL_Result"),
										parser.getValue(e, "HIV_Test"),
										hivDate[0],
										parser.getValue(e, "ANM_ID"),
										parser.getValue(e, "ASHA_ID"),
										parser.getValue(e, "HIV_Result"),
										parser.getValue(e, "Mobile_ID"),
										parser.getValue(e, "BloodGroup_Test"),
										parser.getValue(e, "Case_no"));


								mydb.insertPregReg2(parser.getValue(e, "Registration_no"),
										lmpDate[0],
										parser.getValue(e, "Reg_12Weeks"),
										eddDate[0],
										parser.getValue(e, "Past_Illness"),
										parser.getValue(e, "OtherPast_Illness"),
										parser.getValue(e, "Blood_Group"),
										parser.getValue(e, "No_Of_Pregnancy"),
										parser.getValue(e, "Last_Preg_Complication"),
										parser.getValue(e, "Outcome_Last_Preg"),
										parser.getValue(e, "Other_Last_Complication"),
										parser.getValue(e, "L2L_Preg_Complication"),
										parser.getValue(e, "Other_L2L_Complication"),
										parser.getValue(e, "Outcome_L2L_Preg"),
										parser.getValue(e, "Expected_delivery_place"),
										parser.getValue(e, "VDRL_Date"),
										parser.getValue(e, "VDRL_Result"),
										parser.getValue(e, "HIV_Date"),
										parser.getValue(e, "HIV_Result"),
										parser.getValue(e, "ANM_ID"),
										parser.getValue(e, "Village_Code"));
								// A non-numeric Case_no only skips this status update; the medical
								// writes above stay.
								try {
									mydb.updatePregRegStatusInEC(parser.getValue(e, "Registration_no"), Integer.parseInt(parser.getValue(e, "Case_no")));
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						} else
						{
							if(message.equals("Attempts Finished")) { // Attempts Exhausted.
								maxAttemptsReached = true;
							}
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
					// A failed medical request marks messageMedical; the loop goes on with the
					// next village.
					messageMedical = "Exception";

				}
			}
			return null;
		}

		/**
		 * ANC starts only when neither part of this step failed, the dialog is showing and the
		 * screen is alive. After a failure both fields are cleared.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				if (!isFinishing() && !isDestroyed())
				{
					dl.dismiss();
					if (messageMedical == null && messagePregReg == null)
					{
						new ANC().execute();
					}
					else
					{
						showAlert(getResources().getString(R.string.lb_ma_more1));

						messageMedical = null;
						messagePregReg = null;
					}
				}
			}

		}
    }

    /**
     * Step 4 downloads antenatal visits village by village with Mode "5". It maps each visit to a
     * date column, stores the visit, and records the local visit count.
     */
    class ANC extends AsyncTask<Void, Void, Void> {
        ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
        int villageCount = 0, villageCountTemp = 0, totalCount = 0;
        TextView tv_villageName;
        ProgressBar progressBar;

        protected void onPreExecute() {
            dl.setContentView(R.layout.village_wise_progress_dialog);
            TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
            tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
            progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
            textView_service_count = (TextView) dl
                .findViewById(R.id.textView_service_count);

            String service_count = "4 / 14";
            textView_service_count.setText(service_count);

            // The count only sets the progress bar's maximum.
            totalCount = mydb.getAllAncCount();
            progressBar.setMax(totalCount);
            progressBar.setProgress(0);

            tv.setText(getResources().getString(
                R.string.lb_ma_lancd));
            dl.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Every village is requested even after a failure, and messageANC records that at
            // least one failed.
            for (int j = 0; j < allVillageCodeListWithZero.size(); j++) {

                // request is declared outside the try because the response log after the call
                // still needs it.
                SoapObject request;
                try {
                    request = new SoapObject("https://tempuri.org/", "GetServerRegistrationDetailsWithTimestamp1");
                    request.addProperty("id", webserviceId);
                    request.addProperty("pwd", webservicePwd);
                    request.addProperty("ANM_ID", "0");
                    request.addProperty("State_Code", state_code);
                    request.addProperty("District_Code", district_code);
                    request.addProperty("Rural_Urban", "R");
                    request.addProperty("HealthBlock_Code", healthblock_code);
                    request.addProperty("Taluka_Code", taluka_code);
                    request.addProperty("HealthFacility_Code", healthfacility_code);
                    request.addProperty("HealthSubFacility_Code", healthsubfacility_code);
                    request.addProperty("Village_Code", allVillageCodeListWithZero.get(j));
                    // This request differs from the other steps' only in the village code and in
                    // Mode "5".
                    request.addProperty("Mode", "5");
                    request.addProperty("Financial_Year", "0");
                    request.addProperty("timestamp", "0");
                    request.addProperty("SourceID", "1");
                    request.addProperty("StartDatebytimestamp", ftdEndTime);
                    request.addProperty("EndDatebytimestamp", currentDate);

                    SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                    envelope1.dotNet = true;
                    envelope1.setOutputSoapObject(request);

                    HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
                        getApplicationContext().getResources().getString(R.string.RCH_BASE_URL));
                    androidHttpTransport1.debug = true;
                    androidHttpTransport1.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1", envelope1);
                    resultStringAnc = androidHttpTransport1.responseDump;
                    PrintLogClass.printLogD("result anc = ", resultStringAnc);
                } catch (Exception e) {
                    // a failed call marks the error and moves on to the next village
                    e.printStackTrace();
                    messageANC = "Exception";
                    continue;
                }

                // The log write is kept apart from the parse, so a logging failure never skips the
                // village's rows.
                try {
                    mydb.insertServerResonse("GetServerRegistrationDetailsWithTimestamp1",
                        "https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(),
                        ((GlobalVariable) getApplication()).getWebservicePwd(), request.toString(), resultStringAnc);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                try {
                    // parse the XML response
                    if (TextUtils.isEmpty(resultStringAnc)) {
                        continue;
                    }

                    // A parse failure here is caught below, marks messageANC and ends this
                    // village.
                    XMLParser parser = new XMLParser();
                    Document imgdoc = parser.getDomElement(resultStringAnc);
                    NodeList nList1 = imgdoc.getElementsByTagName("NewDataSet");
                    int lengthCount_1 = nList1.getLength();
                    String messageCheck = "";
                    if (lengthCount_1 > 0) {

                        for (int i = 0; i < lengthCount_1; i++) {
                            if (nList1.item(i) != null) {
                                Element e1 = (Element) nList1.item(i);
                                NodeList nList2 = e1.getElementsByTagName("Table1");
                                int lengthCount_2 = nList2.getLength();
                                if (lengthCount_2 > 0) {
                                    nList2.item(0).getTextContent();
                                }
                                NodeList nList3 = e1.getElementsByTagName("Message");
                                int lengthCount_3 = nList3.getLength();
                                if (lengthCount_3 > 0) {
                                    messageCheck = nList3.item(0).getTextContent();
                                }
                            }
                        }
                    }

                    // Any Message skips this village's rows; only "Attempts Finished" also sets
                    // the flag.
                    if (!messageCheck.equals("")) {
                        if (messageCheck.equals("Attempts Finished")) {
                            maxAttemptsReached = true;
                        }
                        continue;
                    }

                    NodeList nList = imgdoc.getElementsByTagName("Table1");
                    int lengthCount = nList.getLength();

                    for (int i = 0; i < lengthCount; i++) {

                        Element e = (Element) nList.item(i);

                        try {
                            Cursor ancdate = null;
                            String anc_date = parser.getValue(e, "ANC_Date");
                            String[] date_parse = anc_date.split("T");

                            String TT_code = parser.getValue(e, "TT_Code");
                            // Only the slot matching TT_Code 13, 14 or 17 receives the date; the
                            // other two keep null at index 0.
                            String[] tt1_date = new String[2];
                            String[] tt2_date = new String[2];
                            String[] ttb_date = new String[2];

                            if (TT_code.equals("13")) {
                                tt1_date = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_code.equals("14")) {
                                tt2_date = parser.getValue(e, "TT_Date").split("T");
                            } else if (TT_code.equals("17")) {
                                ttb_date = parser.getValue(e, "TT_Date").split("T");
                            }

                            if (tt1_date[0] == null) {
                                tt1_date[0] = null;
                            }
                            if (tt2_date[0] == null) {
                                tt2_date[0] = null;
                            }
                            if (ttb_date[0] == null) {
                                ttb_date[0] = null;
                            }

                            String Maternal_Death = parser.getValue(e, "Maternal_Death");
                            String[] date_Maternal_Death = Maternal_Death.split("T");

                            String Abortion_Date = parser.getValue(e, "Abortion_date");
                            String[] parse_abortion_date = Abortion_Date.split("T");

                            String ashaId = parser.getValue(e, "ASHA_ID");

                            // A miss sets _id to "", which skips insertANC below; ServerANC still
                            // runs.
                            c = mydb.getBeneficiaryIdANC(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"));

                            int visitNumber = 0;
                            if (c.moveToFirst()) {
                                _id = c.getString(c.getColumnIndex("_id"));
                                visitNumber = c.getInt(c.getColumnIndex("anc_checkup"));
                            } else {
                                _id = "";
                            }

                            // An empty ANC_No counts as 0, which maps to anc7_date. A non-numeric
                            // value throws and skips the row.
                            String anc_visit = parser.getValue(e, "ANC_No").equalsIgnoreCase("") == true ? "0" : parser.getValue(e, "ANC_No");

                            // condition is computed only for the log line below; the same
                            // comparison is repeated next to update visitNumber.
                            boolean condition = visitNumber < Integer.parseInt(anc_visit);

                            PrintLogClass.printLogD("***** visitNumber", visitNumber + "");
                            PrintLogClass.printLogD("***** anc_visit", Integer.parseInt(anc_visit) + "");
                            PrintLogClass.printLogD("***** condition", condition + "");

                            if (visitNumber < Integer.parseInt(anc_visit)) {
                                visitNumber = Integer.parseInt(anc_visit);
                            }

                            // The remainder picks the date column: 3 gives anc3_date, 7 gives
                            // anc7_date, and 8 gives 1, anc1_date with another insertAncVisit1
                            // call.
                            String dateupdate = "anc1_date";
                            if (Integer.parseInt(anc_visit) % 7 == 1) {
                                dateupdate = "anc1_date";

                                mydb.insertAncVisit1(ashaId, _id, parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Systolic") + "/" + parser.getValue(e, "BP_Distolic"),
                                    parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Test"),
                                    parser.getValue(e, "IFA_Given"));
                            } else if (Integer.parseInt(anc_visit) % 7 == 2) {
                                dateupdate = "anc2_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 3) {
                                dateupdate = "anc3_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 4) {
                                dateupdate = "anc4_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 5) {
                                dateupdate = "anc5_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 6) {
                                dateupdate = "anc6_date";
                            } else if (Integer.parseInt(anc_visit) % 7 == 0) {
                                dateupdate = "anc7_date";
                            }

                            // The visit is stored in the anc table only for a matched beneficiary.
                            if (!_id.equals("")) {

                                // Insert to ANC Table
                                mydb.insertANC(parser.getValue(e, "ASHA_ID"), _id,
                                    parser.getValue(e, "Registration_no"),
                                    parser.getValue(e, "Village_Code"), parser.getValue(e, "ANM_ID"),
                                    parser.getValue(e, "FacilityPlaceANCDone"), date_parse[0],
                                    parser.getValue(e, "ANC_No"), "", parser.getValue(e, "ANC_Type"),
                                    parser.getValue(e, "Abortion_IfAny"),
                                    parser.getValue(e, "Abortion_Type"),
                                    parser.getValue(e, "Induced_Indicate_Facility"),
                                    parse_abortion_date[0], parser.getValue(e, "Weight"),
                                    parser.getValue(e, "BP_Distolic"), parser.getValue(e, "BP_Systolic"),
                                    parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Sugar"),
                                    parser.getValue(e, "Urine_Albumin"),
                                    parser.getValue(e, "Blood_Sugar_Fasting"),
                                    parser.getValue(e, "Blood_Sugar_Post_Prandial"), tt1_date[0], tt2_date[0],
                                    ttb_date[0], parser.getValue(e, "FA_Given"),
                                    parser.getValue(e, "IFA_Given"), parser.getValue(e, "Abdoman_FH"),
                                    parser.getValue(e, "Abdoman_FHS"), parser.getValue(e, "Abdoman_FP"),
                                    parser.getValue(e, "Foetal_Movements"),
                                    parser.getValue(e, "Symptoms_High_Risk"), "",
                                    parser.getValue(e, "Referral_facility"),
                                    parser.getValue(e, "Referral_location"),
                                    parser.getValue(e, "Maternal_Death"),
                                    parser.getValue(e, "Death_Reason"), date_Maternal_Death[0]);
                            }

                            // COUNT yields one row, so visitNumber becomes the number of stored
                            // visits for this _id, replacing the larger-of value computed above.
                            ancdate = mydb.rawQuery("select COUNT(mobile_id) from anc where mobile_id='" + _id + "'");
                            if (ancdate != null && ancdate.getCount() > 0 && ancdate.moveToFirst()) {
                                visitNumber = ancdate.getInt(0);
                            }
                            if (ancdate != null) {
                                ancdate.close();
                            }

                            // ServerANC receives the stored count and the chosen date column for
                            // every row, matched or not.
                            mydb.ServerANC(parser.getValue(e, "SNo"),
                                parser.getValue(e, "State_Code"),
                                parser.getValue(e, "District_Code"),
                                parser.getValue(e, "Rural_Urban"),
                                parser.getValue(e, "HealthBlock_Code"),
                                parser.getValue(e, "Taluka_Code"),
                                parser.getValue(e, "HealthFacility_Type"),
                                parser.getValue(e, "HealthFacilty_Code"),
                                parser.getValue(e, "HealthSubFacility_Code"),
                                parser.getValue(e, "Village_Code"),
                                parser.getValue(e, "Registration_no"),
                                parser.getValue(e, "Financial_Yr"),
                                parser.getValue(e, "Financial_Year"), String.valueOf(visitNumber),
                                parser.getValue(e, "ANC_Type"), date_parse[0],
                                parser.getValue(e, "Pregnancy_Month"),
                                parser.getValue(e, "Abortion_IfAny"),
                                parser.getValue(e, "Abortion_Type"),
                                parser.getValue(e, "Abortion_Preg_Weeks"),
                                parser.getValue(e, "Weight"), parser.getValue(e, "BP_Systolic"),
                                parser.getValue(e, "BP_Distolic"), parser.getValue(e, "Odema_Feet"),
                                parser.getValue(e, "Hb_gm"), parser.getValue(e, "Urine_Albumin"),
                                parser.getValue(e, "Urine_Sugar"),
                                parser.getValue(e, "Blood_Sugar_Fasting"),
                                parser.getValue(e, "Blood_Sugar_Post_Prandial"),
                                tt1_date[0], tt2_date[0], ttb_date[0],
                                parser.getValue(e, "FA_Given"), parser.getValue(e, "IFA_Given"),
                                parser.getValue(e, "Abdoman_FH"), parser.getValue(e, "Abdoman_FHS"),
                                parser.getValue(e, "Abdoman_FP"),
                                parser.getValue(e, "Foetal_Movements"),
                                parser.getValue(e, "Symptoms_High_Risk"),
                                parser.getValue(e, "Referral_Date"),
                                parser.getValue(e, "Referral_facility"),
                                parser.getValue(e, "Referral_location"),
                                parser.getValue(e, "Maternal_Death"),
                                date_Maternal_Death[0], parser.getValue(e, "Death_Reason"),
                                parser.getValue(e, "ANM_ID"), parser.getValue(e, "ASHA_ID"),
                                parse_abortion_date[0], parser.getValue(e, "Urine_Test"),
                                parser.getValue(e, "BloodSugar_Test"),
                                parser.getValue(e, "TT_Date"), parser.getValue(e, "TT_Code"),
                                parser.getValue(e, "PPMC"), parser.getValue(e, "Other"),
                                parser.getValue(e, "Mobile_ID"),dateupdate,parser.getValue(e, "Case_no"));

                            // The exact, case-sensitive string "true" triggers
                            // updatePancstatusUpdate, and a non-numeric Case_no throws into the
                            // row's catch.
                            if (parser.getValue(e, "Abortion_IfAny").equals("true")) {
                                String case_no = parser.getValue(e, "Case_no");
                                mydb.updatePancstatusUpdate(parser.getValue(e, "Registration_no"), Integer.parseInt(case_no));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures for a village mark the step; the loop continues.
                    messageANC = "Exception";
                }
            }
            return null;
        }

        /**
         * Delivery starts only when the dialog is showing, the screen is alive and no village
         * failed.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (dl != null && dl.isShowing()) {
                if (!UpdateBeneficiaryDataFromRch.this.isFinishing() && !UpdateBeneficiaryDataFromRch.this.isDestroyed()) {
                    dl.dismiss();
                    if (messageANC == null) {
                        new Delivery().execute();
                    } else {
                        showAlert(getResources().getString(R.string.lb_ma_more1));
                        messageANC = null;
                    }
                }
            }
        }
    }


	/**
	 * Step 2 downloads couple tracking visits village by village with Mode "2" and writes each
	 * visit to two tables.
	 */
	class ECTracking extends AsyncTask<Void, Void, Void> {
		int villageCount = 0;
		int villageCountTemp = 0;
		ProgressBar progressBar;
		TextView tv_villageName;
		int totalCount = 0;

		ProgressDialog dl = ProgressDialog
				.show(UpdateBeneficiaryDataFromRch.this, "", "");

		protected void onPreExecute() {

			dl.setContentView(R.layout.village_wise_progress_dialog);

			TextView tv = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("2 / 14");

			// The count only sets the progress bar's maximum.
			totalCount = mydb.getAllECTrackingCount();

			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv.setText(getResources().getString(R.string.lb_ma_lectd));
			dl.show();
		}

		@Override
		protected Void doInBackground(Void... params1) {

			// Every village is requested even after a failure, and messageECTracking records that
			// at least one failed.
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				try {
					SoapObject request1 = new SoapObject("https://tempuri.org/",
							"GetServerRegistrationDetailsWithTimestamp1");

					request1.addProperty("id", webserviceId);
					request1.addProperty("pwd", webservicePwd);
					request1.addProperty("ANM_ID", "0");
					request1.addProperty("State_Code", state_code);
					request1.addProperty("District_Code", district_code);
					request1.addProperty("Rural_Urban", "R");
					request1.addProperty("HealthBlock_Code", healthblock_code);
					request1.addProperty("Taluka_Code", taluka_code);
					request1.addProperty("HealthFacility_Code",
							healthfacility_code);
					request1.addProperty("HealthSubFacility_Code",
							healthsubfacility_code);
					request1.addProperty("Village_Code",
							allVillageCodeListWithZero.get(i));
					// This request differs from the other steps' only in the village code and in
					// Mode "2".
					request1.addProperty("Mode", "2");
					request1.addProperty("Financial_Year", "0");
					request1.addProperty("timestamp", "0");
					request1.addProperty("SourceID", "1");
					request1.addProperty("StartDatebytimestamp", ftdEndTime);
					request1.addProperty("EndDatebytimestamp", currentDate);

					SoapSerializationEnvelope envelope1 = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope1.dotNet = true;
					envelope1.setOutputSoapObject(request1);

					String urlPhp = getApplicationContext().getResources()
							.getString(R.string.RCH_BASE_URL);

					HttpTransportSE androidHttpTransport1 = new HttpTransportSE(
							urlPhp);
					androidHttpTransport1.debug = true;

					androidHttpTransport1
							.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1",
									envelope1);

					// The response is stored in the shared field inside the log call, so
					// resultStringECTacking is set before the checks below read it.
					PrintLogClass.printLogD("result ec tracking = ",
							resultStringECTacking = (androidHttpTransport1.responseDump));
					try {
						mydb.insertServerResonse(
								"GetServerRegistrationDetailsWithTimestamp1",
								"https://tempuri.org/",
								((GlobalVariable) getApplication())
										.getWebserviceId(),
								((GlobalVariable) getApplication())
										.getWebservicePwd(), request1.toString(),
								resultStringECTacking);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					// An empty response skips the village without marking a failure.
					if (!TextUtils.isEmpty(resultStringECTacking)) {
						XMLParser parser1 = new XMLParser();
						Document doc = parser1.getDomElement(resultStringECTacking); /*
																	 * getting DOM
																	 * element
																	 */

						NodeList nl = doc.getElementsByTagName("NewDataSet");

						// A non-empty "Message" means the server returned no records
						String status = "";
						if (nl.getLength() > 0) {
							for (int j = 0; j < nl.getLength(); j++) {
								if (nl.item(j) != null) {
									Element e = (Element) nl.item(j);

									NodeList totalBeneficiaryNode = e
											.getElementsByTagName("Table1");
									if (totalBeneficiaryNode.getLength() > 0) {

										Node value1 = totalBeneficiaryNode
												.item(0);

										String totalBeneficiaryTextcontent = value1
												.getTextContent();
									}

									NodeList statusNodeList = e
											.getElementsByTagName("Message");
									if (statusNodeList.getLength() > 0) {
										Node value1 = statusNodeList.item(0);
										status = value1.getTextContent();

									}
								}
							}
						}

						// Rows are written only when no Message was found; "Attempts Finished"
						// sets the flag.
						if (status.equals("")) {
							NodeList nodes =

							doc.getElementsByTagName("Table1");

							for (int h = 0; h < nodes.getLength(); h++) {
								Element e = (Element) nodes.item(h);

								String[] visit_date = parser1.getValue(e,
										"VisitDate").split("T");

								// Server value, replaced by the local one when the couple is found
								String pregnantTemp = parser1.getValue(e,
										"Pregnant");

								try {

									String ec_no_temp = null;
									String id = null;

									// The lookup yields ec_no and id for InsertEcsTracking and
									// replaces the server Pregnant value with the local one.
									// Without a match, both stay null.
									c = mydb.getEcId(parser1.getValue(e,
											"Registration_no"));
									if (c.moveToFirst()) {
										ec_no_temp = c.getString(c
												.getColumnIndex("ec_no"));
										id = c.getString(c
												.getColumnIndex("id"));
										pregnantTemp = c.getString(c
												.getColumnIndex("pregnant"));
									}

									c.close();

									// A null pregnant value throws here; the row's catch logs it
									// and the next row continues.
									boolean pregnent = pregnantTemp
											.equalsIgnoreCase("S");
									if (pregnent) {
										mydb.ServerECTracking(
												parser1.getValue(e,
														"State_Code"),
												parser1.getValue(e,
														"District_Code"),
												parser1.getValue(e,
														"Rural_Urban"),
												parser1.getValue(e,
														"HealthBlock_Code"),
												parser1.getValue(e,
														"Taluka_Code"),
												parser1.getValue(e,
														"HealthFacility_Type"),
												parser1.getValue(e,
														"HealthFacilty_Code"),
												parser1.getValue(e,
														"HealthSubFacility_Code"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e,
														"Financial_Yr"),
												parser1.getValue(e,
														"Financial_Year"),
												parser1.getValue(e,
														"Register_srno"),
												visit_date[0],
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												pregnantTemp,
												parser1.getValue(e, "Mobile_ID"),
												parser1.getValue(e, "Case_no"),
												parser1.getValue(e,
														"Pregnant_test"));

										// InsertEcsTracking receives the server Pregnant value in
										// this branch as well.
										mydb.InsertEcsTracking(ec_no_temp,
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e, "Case_no"),
												id, visit_date[0],
												parser1.getValue(e, "Pregnant"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "ASHA_ID"),
												parser1.getValue(e, "ANM_ID"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e,
														"Method_Recd_Date"));
									} else {
										// This branch differs from the one above only in passing
										// the server Pregnant value to ServerECTracking.
										mydb.ServerECTracking(
												parser1.getValue(e,
														"State_Code"),
												parser1.getValue(e,
														"District_Code"),
												parser1.getValue(e,
														"Rural_Urban"),
												parser1.getValue(e,
														"HealthBlock_Code"),
												parser1.getValue(e,
														"Taluka_Code"),
												parser1.getValue(e,
														"HealthFacility_Type"),
												parser1.getValue(e,
														"HealthFacilty_Code"),
												parser1.getValue(e,
														"HealthSubFacility_Code"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e,
														"Financial_Yr"),
												parser1.getValue(e,
														"Financial_Year"),
												parser1.getValue(e,
														"Register_srno"),
												visit_date[0],
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												parser1.getValue(e, "Pregnant"),
												parser1.getValue(e, "Mobile_ID"),
												parser1.getValue(e, "Case_no"),
												parser1.getValue(e,
														"Pregnant_test"));

										mydb.InsertEcsTracking(ec_no_temp,
												parser1.getValue(e,
														"Registration_no"),
												parser1.getValue(e, "Case_no"),
												id, visit_date[0],
												parser1.getValue(e, "Pregnant"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e, "Method"),
												parser1.getValue(e, "Other"),
												parser1.getValue(e, "Visit_No"),
												parser1.getValue(e, "ASHA_ID"),
												parser1.getValue(e, "ANM_ID"),
												parser1.getValue(e,
														"Village_Code"),
												parser1.getValue(e,
														"Pregnant_test"),
												parser1.getValue(e,
														"Method_Recd_Date"));
									}

								} catch (Exception exception) {
									exception.printStackTrace();
								}
							}
						}

						else if (!status.equals("")) {

							if (status.equals("Attempts Finished")) {

								maxAttemptsReached = true;
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					// A failed village marks the step; the loop continues.
					messageECTracking = "Exception";
				}
			}

			return null;
		}

		/**
		 * PregReg starts only when the dialog is showing, the screen is alive and no village
		 * failed.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing()) {
				if (!isFinishing() && !isDestroyed())
                {

                    dl.dismiss();
                    if (messageECTracking == null) {
                        new PregReg().execute();

                    } else {
                        showAlert(getResources().getString(
                                R.string.lb_ma_more1));
                        messageECTracking = null;
                    }
                }
			}
		}
	}


	
	// Fetches registration records from the server for each village, stores new ones
	// locally and updates the case numbers of existing ones.
	class ECReg extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is created when updateDataFromRCH constructs the task on the main thread.
		 */
		ProgressDialog dl = ProgressDialog.show(
				UpdateBeneficiaryDataFromRch.this, "", "");
		
		int villageCount=0,villageCountTemp=0;
		TextView tv_villageName;
		ProgressBar progressBar;
		int totalCount=0;
		
		
		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv=(TextView)dl.findViewById(R.id.pro_textView1);
			tv_villageName=(TextView)dl.findViewById(R.id.pro_textView2);
			progressBar=(ProgressBar)dl.findViewById(R.id.progressBar1);
			
			textView_service_count= (TextView)dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("1 / 14");
			
			// The count only sets the progress bar's maximum; the bar is never advanced.
			totalCount=mydb.getAllECRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);

			tv.setText(getResources().getString(R.string.lb_ma_lecd));
			dl.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// Every village is requested even after a failure, and messageEC records that at least
			// one failed.
			for (int i = 0; i < allVillageCodeListWithZero.size(); i++) {

				try {

					SoapObject Request = new SoapObject("https://tempuri.org/","GetServerRegistrationDetailsWithTimestamp1");
					Request.addProperty("id", webserviceId);
					Request.addProperty("pwd", webservicePwd);
					Request.addProperty("ANM_ID", "0");
					Request.addProperty("State_Code", state_code);
					Request.addProperty("District_Code", district_code);
					Request.addProperty("Rural_Urban", "R");
					Request.addProperty("HealthBlock_Code", healthblock_code);
					Request.addProperty("Taluka_Code", taluka_code);
					Request.addProperty("HealthFacility_Code", healthfacility_code);
					Request.addProperty("HealthSubFacility_Code",healthsubfacility_code);
					Request.addProperty("Village_Code", allVillageCodeListWithZero.get(i));
					// This request differs from the other steps' only in the village code and in
					// Mode "1".
					Request.addProperty("Mode", "1");
					Request.addProperty("Financial_Year", "0");
					Request.addProperty("timestamp", "0");
					Request.addProperty("SourceID", "1");
					Request.addProperty("StartDatebytimestamp", ftdEndTime);
					Request.addProperty("EndDatebytimestamp", currentDate);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(Request);

					HttpTransportSE httpTransport = new HttpTransportSE(
							getApplicationContext()
									.getResources()
									.getString(
											R.string.RCH_BASE_URL));

					httpTransport.debug = true;

					httpTransport
							.call("https://tempuri.org/GetServerRegistrationDetailsWithTimestamp1",
									envelope);
					// The raw response replaces the previous village's text in the shared field.
					resultStringEC = httpTransport.responseDump;
					PrintLogClass.printLogD("result ec reg = ", resultStringEC);
					try {
						mydb.insertServerResonse(
								"GetServerRegistrationDetailsWithTimestamp1",
								"https://tempuri.org/", ((GlobalVariable) getApplication()).getWebserviceId(),
								((GlobalVariable) getApplication()).getWebservicePwd(),Request.toString(), resultStringEC);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// An empty response skips the village without marking a failure.
					if (!TextUtils.isEmpty(resultStringEC)) {

						XMLParser parser = new XMLParser();
						Document doc2 = parser.getDomElement(resultStringEC);
						NodeList nl2 = doc2.getElementsByTagName("NewDataSet");
						String messageEc = "";
						if (nl2.getLength() > 0) {
							for (int k = 0; k < nl2.getLength(); k++) {
								if (nl2.item(k) != null) {
									Element e2 = (Element) nl2.item(k);
									// Table 1
									if (e2.getElementsByTagName("Table1")
											.getLength() > 0) {
										Node child1 = e2
												.getElementsByTagName("Table1")
												.item(0);
										child1.getTextContent();
									}
									// Message
									if (e2.getElementsByTagName("Message")
											.getLength() > 0) {
										Node childf = e2.getElementsByTagName(
												"Message").item(0);
										messageEc = childf
												.getTextContent();
									}

								}
							}
						}

						// Any Message skips this village's rows through continue; only "Attempts
						// Finished" also sets the flag.
						if (!messageEc.equals("")) {
							if (messageEc.equals("Attempts Finished")) {
								maxAttemptsReached = true;
							}
							continue;
						}

						// Rows are handled in response order. Failures inside the inner try skip
						// only that row.
						NodeList nl = doc2.getElementsByTagName("Table1");
						for (int j = 0; j < nl.getLength(); j++) {
							Element e = (Element) nl.item(j);
							// A missing or empty Hus_current_age is stored as "0".
							String husCurrentAge = parser.getValue(e,
									"Hus_current_age");
							if (husCurrentAge == null
									|| husCurrentAge
											.equalsIgnoreCase("")) {
								husCurrentAge = "0";
							} else {
								husCurrentAge = parser.getValue(e,
										"Hus_current_age");
							}
							try {
								// This runs for every server row before the insert-or-update
								// decision, and its failure is only logged.
								mydb.updateErrorRecordsAfterSync(parser.getValue(e,"Registration_no"));
							} catch (Exception e3) {
								e3.printStackTrace();
							}

							// a failure here ends the current village
							String[] dateregis=parser.getValue(e, "Date_regis").split("T");
							String[] birthdate=parser.getValue(e, "Birth_Date").split("T");
							String reRegDone=parser.getValue(e, "ReRegDone");

							try {

								// A result of "0" means the couple is not stored yet, so it is
								// inserted. Any other value is the local case number.
								String caseNoFromEcs=mydb.getCaseNoFromEcs(parser.getValue(e, "Registration_no"));
								if(caseNoFromEcs.equalsIgnoreCase("0")){

									// A ReRegDone value of "0" forces pregnant to "S". The
									// generated id joins the app version id, state_code, anm_id
									// and the local couple count plus one, so a count of "41"
									// gives a suffix of 42.
									mydb.ServerECreg(
											parser.getValue(e, ("State_Code")),
											parser.getValue(e, ("District_Code")),
											parser.getValue(e, "Rural_Urban"),
											parser.getValue(e, ("HealthBlock_Code")),
											parser.getValue(e, ("Taluka_Code")),
											parser.getValue(e, ("HealthFacility_Type")),
											parser.getValue(e, ("HealthFacilty_Code")),
											parser.getValue(e, ("HealthSubFacility_Code")),
											parser.getValue(e, ("Village_Code")),
											parser.getValue(e, ("Registration_no")),
											parser.getValue(e, "Financial_Yr"),
											parser.getValue(e, "Financial_Year"),
											parser.getValue(e, "Register_srno"),
											parser.getValue(e,"Name_wife"),
											parser.getValue(e, "Name_husband"),
											parser.getValue(e, "Whose_mobile"),
											parser.getValue(e, ("Mobile_no")),
											parser.getValue(e,"Wife_current_age"),
											parser.getValue(e, "Wife_marry_age"),
											husCurrentAge,
											parser.getValue(e, "Hus_marry_age"),
											parser.getValue(e, "Address"),
											parser.getValue(e, "Religion_Code"),
											parser.getValue(e, "Caste"),
											parser.getValue(e, "Male_child_born"),
											parser.getValue(e, "Female_child_born"),
											parser.getValue(e, "Male_child_live"),
											parser.getValue(e, "Female_child_live"),
											parser.getValue(e, "Young_child_gender"),
											parser.getValue(e, "Young_child_age_month"),
											parser.getValue(e, "Young_child_age_year"),
											parser.getValue(e, "Infertility_status"),
											parser.getValue(e, "Infertility_refer"), 
											(reRegDone.equalsIgnoreCase("0"))?"S":parser.getValue(e, "Pregnant"),
											parser.getValue(e, "Pregnant_test"),
											parser.getValue(e, "ANM_ID"),
											parser.getValue(e, "ASHA_ID"),
											parser.getValue(e, "Aadhar_No"),
											parser.getValue(e, "BPL_APL"),
											parser.getValue(e, "HusbandAadhaar_no"),
											dateregis[0],
											AllConstants.getAppVersionForMobileId(UpdateBeneficiaryDataFromRch.this)+state_code+anm_id+(Integer.parseInt(mydb.getTotalECCount())+1),
											parser.getValue(e, "Case_no"),
											parser.getValue(e, "Delete_Mother"),
											parser.getValue(e, "Entry_Type"),
											birthdate[0]);
								}
								else{
									//UPDATE LOCAL CASENO IN ECS TABLE
									int currentCaseNo=Integer.parseInt(caseNoFromEcs.trim());
									// A server case number equal to or above the local one is
									// written: with a local 2, a server 3 updates the row and a
									// server 1 is ignored.
									int serverCaseNo=Integer.parseInt(parser.getValue(e, "Case_no").trim());
									if(serverCaseNo >=currentCaseNo){
										mydb.updateCaseNoEcs(parser.getValue(e, "Registration_no"), parser.getValue(e, "Case_no"),(reRegDone.equalsIgnoreCase("0"))?"S":parser.getValue(e, "Pregnant"),dateregis[0],parser.getValue(e, "Delete_Mother"),parser.getValue(e, "Entry_Type"),parser.getValue(e,"Wife_current_age"),birthdate[0]);
									}

								}

							} catch (Exception e3) {
								e3.printStackTrace();
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					// A failed village marks the step; the loop goes on with the next village.
					messageEC = "Exception";
				}
			}

			return null;

		}

		/**
		 * ECTracking starts only when the dialog is showing, the screen is alive and no village
		 * failed; otherwise the alert is shown and messageEC is cleared.
		 */
		@Override
		protected void onPostExecute(Void result) {
			if (dl != null && dl.isShowing() && !isFinishing() && !isDestroyed()) {
				dl.dismiss();
				if (messageEC == null) {
					
					new ECTracking().execute();

				} else {
					showAlert(getResources().getString(R.string.lb_ma_more1));
					messageEC = null;
				}
				
				

			}

		}

	}
}
