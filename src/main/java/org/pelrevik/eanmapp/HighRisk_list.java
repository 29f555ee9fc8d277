/*
 * Shows a filtered high-risk list and lets the user narrow it with four spinners. onCreate reads
 * the filter and location extras, then runs one query chosen by arep_id to fill the list. Each
 * spinner listener then writes into the shared filter fields (subCenterCode, villageCode,
 * ashaCode, financialYear) and either rebuilds the village spinner or reruns that query into a new
 * LazyCursorAdapterHighRisk. The keepFilters flag is shared by all four listeners so that filters
 * passed in survive the first automatic selections. Back navigation returns to the screen named by
 * calledFrom with the location codes. A capture icon saves a screenshot and hands it to a mail app
 * under a ticket id.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.pelrevik.workplan.WorkPlanStartSession;

/**
 * Shows one high-risk list picked by arep_id (cases 0 to 4), filtered by sub-center, village, ASHA
 * code and financial year. The list is reloaded whenever the village, ASHA or year spinner fires a
 * selection.
 */
public class HighRisk_list extends SuperListActivity {
	/**
	 * Request code that onActivityResult matches to handle a picked image.
	 */
	private static final int SELECT_PHOTO = 100;
	private DBAdapter mydb;
	/**
	 * -1 matches no case of the switch blocks, so no list query runs unless the extras carry a
	 * value from 0 to 4.
	 */
	private int arep_id = -1;
	public String mname = "";
	boolean death = false;
	boolean current = true;
	TextView duelist_count;
	String anm_id;
	/**
	 * Static, so it is shared by every instance of this activity; it is set once in onCreate and
	 * only picks the toggle's background.
	 */
	static boolean radio_on;
	private ArrayList<String> financialYearArray;
	Spinner subcenter, asha;
	Spinner village, yearSpinner;
	/**
	 * Filter values shared by every spinner listener and passed to each list query. The village
	 * and year listeners store "" for "All", while the sub-center listener stores "all" when its
	 * name has no code row.
	 */
	String subCenterCode = "";
	String villageCode = "";
	ArrayAdapter<String> adapterFinancialYear;
	String ashaCode = "";
	String financialYear = "";
	Cursor cursor;
	ListView lst;
	LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;
	ToggleButton internet_status;
	String asha_id;
	String calledFrom;
	String chc = "", block = "", distt = "", village_code;
	String state_code = "";
	String district_code = "", healthblock_code = "", healthfacility_code = "";
	String HealthFacility_Type = "";
	String taluka_code = "";
	String language = "";
	Calendar m_calender;
	String formattedDate, cdate;
	Bitmap screenshotBitmap = null;
	File file;
	SimpleDateFormat dateFormat;
	String filePath = null;
    TextView tv_attach_file_name,tv_another_attach_file_name;
    /**
     * Token_ID is the ANM id followed by the capture time as HHmmss, and it serves as the ticket
     * number in the mail subject.
     */
    String _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";
	// Set when the extras pass a village or year filter. The spinners' first selections (each of
	// its first item, as they are laid out) then keep the filters passed in, until an item other
	// than a first one is picked.
	boolean keepFilters;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.due_list_row);
		TextView tvHead = (TextView) findViewById(R.id.tvheading);
		duelist_count = (TextView) findViewById(R.id.duelist_count);
		tvHead.setText(getResources().getString(R.string.high_rish_ben));

		// Bundle.getString returns null for a missing key, so any filter extra that is not sent
		// stays null here and replaces the "" default.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			arep_id = extras.getInt("arep_id");
			subCenterCode = extras.getString("subCenterCode");
			villageCode = extras.getString("villageCode");
			ashaCode = extras.getString("ashaCode");
			financialYear = extras.getString("financialYear");
			this.chc = extras.getString("chc");
			this.block = extras.getString("block");
			this.distt = extras.getString("distt");
			this.state_code = extras.getString("state_code");
			this.district_code = extras.getString("district_code");
			this.healthblock_code = extras.getString("healthblock_code");
			this.healthfacility_code = extras.getString("healthfacility_code");
			this.taluka_code = extras.getString("taluka_code");
			HealthFacility_Type = extras.getString("HealthFacility_Type");
			language = extras.getString("language");
			extras.getBoolean("isFromVHND");
			extras.getBoolean("isFromWorkPlan");
			calledFrom = extras.getString("calledFrom");
			// The flag is true when either the village or the year extra is present; a sub-center
			// or ASHA extra alone does not set it.
			keepFilters = villageCode != null || financialYear != null;

		}
		SharedPreferences prefs = null;

		try {
			// The ANM id comes from the "subid" preference and is shown with the app version, as
			// in "A12 | version".
			prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			this.anm_id = prefs.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		String anmText = anm_id + " | " + version;
		MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
		anmIdTV.setText(anmText);

		((ImageView) findViewById(R.id.tvback)).setOnClickListener(new View.OnClickListener() {
			// Same navigation as onBackPressed. The sub-center name is looked up from the current
			// codes, and a lookup failure leaves it "" instead of stopping the navigation.
			public void onClick(View v) {
				String subCenterName = "";
				try {
					subCenterName = mydb.getSubCenterNameFromSubFacilityCode(subCenterCode, villageCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent in;
				// calledFrom codes map to screens: HRM to the high-risk menu, Home and any unknown
				// code to Home, WPL to the work plan list, WPSS to the work plan session start.
				if (calledFrom.equals("HRM")) {
					in = new Intent(getApplicationContext(), HighRisk_menu.class);
				} else if (calledFrom.equals("Home")) {
					in = new Intent(getApplicationContext(), Home.class);
				} else if (calledFrom.equals("WPL")) {
					in = new Intent(getApplicationContext(), WorkPlan_list.class);
				} else if (calledFrom.equals("WPSS")) {
					in = new Intent(getApplicationContext(), WorkPlanStartSession.class);
				} else {
					in = new Intent(getApplicationContext(), Home.class);
				}
				in.putExtra("asha_id", ashaCode);
				in.putExtra("language", language);
				in.putExtra("chc", chc);
				in.putExtra("subcenter", subCenterName);
				in.putExtra("block", block);
				in.putExtra("distt", distt);
				in.putExtra("anm_id", anm_id);
				// arep_id is always sent back as 0, whichever list was shown here.
				in.putExtra("arep_id", 0);
				in.putExtra("state_code", state_code);
				in.putExtra("district_code", district_code);
				in.putExtra("healthblock_code", healthblock_code);
				in.putExtra("healthfacility_code", healthfacility_code);
				in.putExtra("healthsubfacility_code", subCenterCode);
				in.putExtra("HealthFacility_Type", HealthFacility_Type);
				in.putExtra("village_code", villageCode);
				in.putExtra("taluka_code", taluka_code);
				// FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the task, the
				// activities above it, this one included, are removed.
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
			}
		});

		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// Connectivity is checked once at creation; the toggle only shows that state and is not
		// updated afterwards.
		radio_on = Connectivity.isConnectingToInternet(this
				.getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		// The listeners registered above and below use mydb, but they only run after onCreate has
		// assigned it here.
		mydb = DBAdapter.getInstance(getApplicationContext());

		// subcenter spinner
		subcenter = (Spinner) findViewById(R.id.subcenter);
		List<String> subcenterval = this.mydb.getAllSubCentersVillageDetsAll();

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, subcenterval);

		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(dataAdapter);

		subcenter
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					// On selecting a spinner item
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						String subcentername = parent.getItemAtPosition(position)
								.toString();
						// Once any spinner lands on a position other than 0, keepFilters turns
						// false and stays false, because it can only be ANDed down.
						keepFilters = keepFilters && position == 0;
						Cursor c = mydb.getSubcenterCodeVillageDets(subcentername);

                        String subCenterCode1;

                        // A sub-center name with no code row falls back to "all".
                        // getAllVillageList("all") then returns just ["All"], so the village
                        // spinner offers only that entry.
                        if (c.moveToFirst()) {
                            subCenterCode1 = c.getString(0);
                        } else {
                            subCenterCode1 = "all";
                        }
                        c.close();
                        // While filters are kept, the sub-center code passed in is left as it is,
                        // but the village list is still built from the chosen sub-center.
                        if (!keepFilters) {
                            subCenterCode = subCenterCode1;
                        }
                        List<String> villageNamewt = getAllVillageList(subCenterCode1);
						ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
								HighRisk_list.this, android.R.layout.simple_spinner_item,
								villageNamewt);
						dataAdapter1
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						// The village spinner gets a fresh adapter for the chosen sub-center. The
						// year filter is cleared and the year spinner moved to "All" so both
						// agree, unless the filters passed in are kept.
						village.setAdapter(dataAdapter1);
						if (!keepFilters) {
							financialYear ="";
							yearSpinner.setSelection(adapterFinancialYear.getPosition("All"));
						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		((ImageView) findViewById(R.id.home_screen_capture)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the time of day (HHmmss) goes into the ticket id, so two captures in the
				// same second by the same ANM give the same id.
				m_calender = Calendar.getInstance();

				dateFormat = new SimpleDateFormat("HHmmss");

				formattedDate = dateFormat.format(m_calender.getTime());


				mydb = DBAdapter.getInstance(getApplicationContext());
				SharedPreferences sp = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				_anmId = sp.getString("subid", "");

				// The capture, the mail and the ticket record all happen only when online;
				// otherwise only an alert is shown.
				if (AppUtils.isOnline(getApplicationContext())) {
					// The root view's drawing cache is copied with createBitmap before the cache
					// is switched off, so the bitmap is taken from the whole window as currently
					// drawn.
					View convertView = getWindow().getDecorView().getRootView();
					convertView.setDrawingCacheEnabled(true);
					screenshotBitmap = Bitmap.createBitmap(convertView.getDrawingCache());
					convertView.setDrawingCacheEnabled(false);

					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
					stream.toByteArray();

					if (screenshotBitmap != null) {
						// The file name uses underscores between date and time parts, giving a
						// name such as year-month-day_hh_mm_ss.jpg with no colons.
						String dateTimeStamp = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
						File screenshotFolder = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
						file = ScreenshotUtils.store(screenshotBitmap, dateTimeStamp + ".jpg", screenshotFolder);
						filePath = file.toString();
						Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
					}


					// Each row overwrites the previous values, so the name and state code of the
					// last row returned are used.
					Cursor c1 = mydb.getVillageDetails1();
					while (c1.moveToNext()) {
						_name = c1.getString(c1.getColumnIndex("Name"));
						_stateCode = c1.getString(c1.getColumnIndex("State_Code"));
					}
					c1.close();

					// Example: ANM id "A12" captured at 14:05:09 gives Token_ID "A12140509".
					Token_ID = _anmId + formattedDate;

					String to = "feedback@support.example";

					// The recipient string is split on commas with surrounding spaces only for
					// this log line; the mail gets the unsplit string.
					PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(to.split("\\s*,\\s*")));

					String subject = "Feedback from " + _name + " Ticket No.: " + Token_ID;
					String body = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;

					// The ticket id is stored after the mail intent has been started, whether or
					// not the user sends the mail.
					shareScreenshot(to, subject, body, file);
					mydb.InsertTicket(Token_ID);
				} else {
					AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
				}
			}
		});

		// Village spinner
		village = (Spinner) findViewById(R.id.village);
		// "" is not "all", so this first list comes from querying villages with an empty
		// sub-center code, not the single "All" entry.
		List<String> Villageval = getAllVillageList("");
		ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, Villageval);
		dataAdapter1
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(dataAdapter1);

		village.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

			// On selecting a spinner item
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// The code lookup runs for every name, but its result is used only when filters
				// are not kept and the name is not "All".
				String village1 = parent.getItemAtPosition(position).toString();
				Cursor c = mydb.getVillageCode(village1);
				keepFilters = keepFilters && position == 0;
				if (keepFilters) {
					// villageCode stays as passed in.
				} else if (village1.equalsIgnoreCase("All")) {
					villageCode = "";
				} else {
					// If the name has no code row, villageCode keeps its previous value.
					if (c.moveToFirst()) {
						villageCode = c.getString(c
								.getColumnIndex("village_code"));
					}
				}
				c.close();
				// arep_id picks the query and the heading: 0 low BP, 1 high BP, 2 hemoglobin, 3
				// weight, 4 LBW children. Every query takes the four filters in the same order.
				switch (arep_id) {
					case 0:
						cursor = mydb.getLowBPList_New(subCenterCode, villageCode, ashaCode, financialYear);

						tvHead.setText(getResources().getString(R.string.lp));
						// The count line joins the "total" label, the row count, the "of" label,
						// the row count again and the "records" label.
						duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_records));

						break;
					case 1:
						cursor = mydb.getHighBPList_New(subCenterCode, villageCode, ashaCode, financialYear);

						tvHead.setText(getResources().getString(R.string.hp));
						duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_records));

						break;
					case 2:
						cursor = mydb.getHBList_New(subCenterCode, villageCode, ashaCode, financialYear);

						tvHead.setText(getResources().getString(R.string.Hemoglobin));
						duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_records));

						break;
					case 3:
						cursor = mydb.getWeightList_New(subCenterCode, villageCode, ashaCode, financialYear);
						tvHead.setText(getResources().getString(R.string.Weight));
						duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_records));
						break;

					case 4:
						cursor = mydb.getLBWChildList_New(subCenterCode, villageCode, ashaCode, financialYear);
						tvHead.setText(getResources().getString(R.string.lbw));
						duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
								+ getResources().getString(R.string.lb_ab_records));

						break;
				}
				// startManagingCursor ties the cursor to the activity lifecycle so the framework
				// deactivates and requeries it with the activity.
				startManagingCursor(cursor);
				// Columns _id, name and edd are bound in order to the serial number, name and EDD
				// views of each list_row.
				String[] from = new String[]{"_id", "name", "edd"};
				int[] to = new int[]{R.id.slno, R.id.name_entry, R.id.edd_entry};
				LazyCursorAdapterHighRisk curAdapter = new LazyCursorAdapterHighRisk(HighRisk_list.this, R.layout.list_row, cursor, from, to);
				setListAdapter(curAdapter);

			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Asha spinner
		asha = (Spinner) findViewById(R.id.asha);
		List<String> ashaval = getAllAshaList();
		ArrayAdapter<String> dataaAsha = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ashaval);
		dataaAsha
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(dataaAsha);

		asha.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

			// On selecting a spinner item
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				String ashaname = parent.getItemAtPosition(position).toString();
				// "All" (no row) clears the ASHA filter; the list is then reloaded through the year
				// listener, which reads the current filters.
				keepFilters = keepFilters && position == 0;
				if (!keepFilters) {
					ashaCode = "";
					// ashaCode is reset before the lookup, so a name with no row leaves no ASHA
					// filter at all.
					Cursor c = mydb.getAshaCode(ashaname);
					if (c.moveToFirst()) {
						ashaCode = c.getString(c.getColumnIndex("asha_code"));
					}
					c.close();
				}
				// The year listener is called directly with the year spinner's current position
				// and a null view. It then reads the new ASHA code and reloads the list without
				// the year changing. If the year spinner is not at position 0, this call also
				// turns keepFilters off.
				yearSpinner.getOnItemSelectedListener().onItemSelected(yearSpinner, null,
						yearSpinner.getSelectedItemPosition(), 0);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// financialYear spinner
		yearSpinner = (Spinner) findViewById(R.id.year);
		List<String> yearval = AppUtils.getFinancialYearList();
		adapterFinancialYear = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, yearval);

		adapterFinancialYear
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		yearSpinner.setAdapter(adapterFinancialYear);

		yearSpinner
				.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

					// On selecting a spinner item
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// As in the village listener, "All" is matched without regard to case and
						// is stored as "", which the queries treat as no year filter.
						String item1 = parent.getItemAtPosition(position).toString();
						keepFilters = keepFilters && position == 0;
						if (keepFilters) {
							// financialYear stays as passed in.
						} else if (item1.equalsIgnoreCase("All")) {
							financialYear = "";
						} else {
							financialYear = item1;
						}
						switch (arep_id) {
							case 0:
								cursor = mydb.getLowBPList_New(subCenterCode, villageCode, ashaCode, financialYear);
								tvHead.setText(getResources().getString(R.string.lp));
								duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_records));
								break;
							case 1:
								cursor = mydb.getHighBPList_New(subCenterCode, villageCode, ashaCode, financialYear);
								tvHead.setText(getResources().getString(R.string.hp));
								duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_records));
								break;
							case 2:
								cursor = mydb.getHBList_New(subCenterCode, villageCode, ashaCode, financialYear);

								tvHead.setText(getResources().getString(R.string.Hemoglobin));
								duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_records));

								break;
							case 3:
								cursor = mydb.getWeightList_New(subCenterCode, villageCode, ashaCode, financialYear);
								tvHead.setText(getResources().getString(R.string.Weight));
								duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_records));

								break;
							case 4:
								cursor = mydb.getLBWChildList_New(subCenterCode, villageCode, ashaCode, financialYear);
								tvHead.setText(getResources().getString(R.string.lbw));
								duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
										+ getResources().getString(R.string.lb_ab_records));
								break;
						}

						startManagingCursor(cursor);

						String[] from = new String[]{"_id", "name", "edd"};
						int[] to = new int[]{R.id.slno, R.id.name_entry,
								R.id.edd_entry};
						LazyCursorAdapterHighRisk curAdapter = new LazyCursorAdapterHighRisk(
								HighRisk_list.this, R.layout.list_row, cursor,
								from, to);
						setListAdapter(curAdapter

						);
					}

					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});

		// The first load uses the filters exactly as they came in the extras, before any spinner
		// listener has run.
		switch (arep_id) {
			case 0:
				cursor = mydb.getLowBPList_New(subCenterCode, villageCode, ashaCode, financialYear);

				tvHead.setText(getResources().getString(R.string.lp));

				duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));

				break;
			case 1:
				cursor = mydb.getHighBPList_New(subCenterCode, villageCode, ashaCode, financialYear);

				tvHead.setText(getResources().getString(R.string.hp));
				duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));

				break;
			case 2:
				cursor = mydb.getHBList_New(subCenterCode, villageCode, ashaCode, financialYear);

				tvHead.setText(getResources().getString(R.string.Hemoglobin));
				duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));

				break;
			case 3:
				cursor = mydb.getWeightList_New(subCenterCode, villageCode, ashaCode, financialYear);
				tvHead.setText(getResources().getString(R.string.Weight));
				duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));

				break;
			case 4:

				cursor = mydb.getLBWChildList_New(subCenterCode, villageCode, ashaCode, financialYear);

				tvHead.setText(getResources().getString(R.string.lbw));
				duelist_count.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_of) + cursor.getCount()
						+ getResources().getString(R.string.lb_ab_records));

				break;

		}
		// The cursor from this first load is managed like those made by the listeners. onDestroy
		// closes only whichever cursor the field holds last.
		startManagingCursor(cursor);
		String[] from = new String[]{"_id", "name", "edd"};
		int[] to = new int[]{R.id.slno, R.id.name_entry, R.id.edd_entry};

		LazyCursorAdapterHighRisk curAdapter = new LazyCursorAdapterHighRisk(
                HighRisk_list.this, R.layout.list_row, cursor, from, to);

		setListAdapter(curAdapter

		);
		final ListView listView = (ListView) findViewById(android.R.id.list);

	}

	/**
	 * super.onBackPressed is not called. Instead the screen named by calledFrom is started,
	 * carrying the current sub-center, village and ASHA codes back to it.
	 */
	@Override
	public void onBackPressed() {
		String subCenterName = "";
		try {
			subCenterName = mydb.getSubCenterNameFromSubFacilityCode(subCenterCode, villageCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent in;
		if (calledFrom.equals("HRM")) {
			in = new Intent(getApplicationContext(), HighRisk_menu.class);
		} else if (calledFrom.equals("Home")) {
			in = new Intent(getApplicationContext(), Home.class);
		} else if (calledFrom.equals("WPL")) {
			in = new Intent(getApplicationContext(), WorkPlan_list.class);
		} else if (calledFrom.equals("WPSS")) {
			in = new Intent(getApplicationContext(), WorkPlanStartSession.class);
		} else {
			in = new Intent(getApplicationContext(), Home.class);
		}
		// asha_id and village_code send back the filter values as they stand after the user's
		// changes, not the values that came in.
		in.putExtra("asha_id", ashaCode);
		in.putExtra("language", language);
		in.putExtra("chc", chc);
		in.putExtra("subcenter", subCenterName);
		in.putExtra("block", block);
		in.putExtra("distt", distt);
		in.putExtra("anm_id", anm_id);
		in.putExtra("arep_id", 0);
		in.putExtra("state_code", state_code);
		in.putExtra("district_code", district_code);
		in.putExtra("healthblock_code", healthblock_code);
		in.putExtra("healthfacility_code", healthfacility_code);
		in.putExtra("healthsubfacility_code", subCenterCode);
		in.putExtra("HealthFacility_Type", HealthFacility_Type);
		in.putExtra("village_code", villageCode);
		in.putExtra("taluka_code", taluka_code);
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
	}

	@Override
	public void showAlert(String msg) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
							}
						}).show();
	}

	@Override
	public void onDestroy() {
		// The last list cursor is closed before the shared database handle, then the framework
		// teardown runs.
		if (cursor != null) {
			cursor.close();
		}
		mydb.close();
		super.onDestroy();
	}

	/**
	 * "All" followed by the ASHA names.
	 */
	public List<String> getAllAshaList() {
		List<String> ashaList = new ArrayList<String>();
		ashaList.add("All");
		// Names are added in the order getSelectAsha returns them; with no rows the result is just
		// ["All"].
		Cursor cursor = mydb.getSelectAsha();
		if (cursor.moveToFirst()) {
			do {
				ashaList.add(cursor.getString(cursor.getColumnIndex("asha_name")));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return ashaList;
	}

	/**
	 * Unlike onBackPressed, this only finishes the activity and returns to whatever is below it in
	 * the task.
	 */
	@Override
	public void Pback(View v) {
		this.finish();
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing Home instance, delivering this intent through
	 * its onNewIntent, and removes the activities above it. The finish_all extra goes to Home.
	 */
	@Override
	public void Phome(View v) {
		Intent homepage = new Intent(getApplicationContext(), Home.class);
		homepage.putExtra("finish_all", true);
		homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(homepage);
	}

	/**
	 * The FileProvider authority is built from the package name plus ".provider" and must match a
	 * provider declared in the manifest, or getUriForFile throws.
	 */
	private void openScreenshot(String imagePath) {
		File imageFile = new File(imagePath);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = FileProvider.getUriForFile(HighRisk_list.this, getApplicationContext().getPackageName() + ".provider", imageFile);
		intent.setDataAndType(uri, "image/*");
		startActivity(intent);
	}

	private void shareScreenshot(String recipient, String subject,
								 String message, File file) {

		// This fixed authority equals the one used in openScreenshot only while the package name
		// is org.pelrevik.eanmapp.
		String fileProvider = "org.pelrevik.eanmapp.provider";
		Context context = getApplicationContext();
		// getUriForFile builds a content URI for the stored screenshot; the file must lie under a
		// path the provider is configured to share.
		Uri uri = FileProvider.getUriForFile(context, fileProvider,file);

		Intent intent = null;
		try {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("image/*");

			// The first attempt targets one mail compose activity by its package and class names.
			// If that activity is not installed, startActivity throws and the catch below builds a
			// generic send intent instead.
			intent.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient });
			if (subject != null) {
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (message != null) {
				intent.putExtra(Intent.EXTRA_TEXT, message);
			}
			if (uri != null) {
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				// The clip data with FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read
				// the content URI of the screenshot.
				intent.setClipData(ClipData.newRawUri("", uri));
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			startActivity(intent);
		} catch (Exception e) {

			// The ACTION_SEND fallback leaves the choice of app to the system and adds no read
			// grant flag.
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");

			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { recipient });
			if (subject != null) {
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (message != null) {
				intent.putExtra(Intent.EXTRA_TEXT, message);
			}
			if (uri != null) {
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			}

			// When no installed app can handle the send intent, nothing is started and no message
			// is shown.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		}

	}

	/**
	 * Returns only ["All"] when the code is "all" in any letter case; otherwise it returns the
	 * village names for that code with no "All" entry, or an empty list if none match.
	 */
	public List<String> getAllVillageList(String subCenterCode) {
		List<String> villageNamess = new ArrayList<String>();
		if (!subCenterCode.equalsIgnoreCase("all")) {
			Cursor cursor = mydb.getSelectVillageNewVillageDets(subCenterCode);
			if (cursor.moveToFirst()) {
				do {
					villageNamess.add(cursor.getString(cursor.getColumnIndex(
							"village_name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		} else {
			villageNamess.add("All");
		}
		return villageNamess;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs only for a successful result of the SELECT_PHOTO request; any other request code or
		// a cancelled result is ignored.
		if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK) {
			try {
				Uri pickedImageURI = data.getData();
				// "_data" is the media store column holding the file system path of the picked
				// image.
				String[] projection = {"_data"};

				Cursor cursor = getContentResolver().query(pickedImageURI, projection, null, null, null);
				cursor.moveToFirst();
				String imgPath = cursor.getString(cursor.getColumnIndex(projection[0]));
				cursor.close();

				BitmapFactory.decodeFile(imgPath);

				// The add-attachment row is hidden and the second-attachment row is shown with the
				// picked path. Any exception in this block is caught and only printed.
				ll_add_attachment.setVisibility(View.GONE);
				ll_another_attachment.setVisibility(View.VISIBLE);
				tv_another_attach_file_name.setText(imgPath);

				Toast.makeText(this, "-=------" + imgPath, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


}
