/*
 * Shows one child's details and records a medical follow-up for that child, then queues it as an
 * XML record. onCreate reads the child and location codes from the launching intent, overrides
 * them from stored visit data, and wires cascaded spinners. Picking a subcenter refills the
 * village list, and picking a village refills the ASHA list. Those listeners, the save handler and
 * getAllVillageList all update the shared location-code fields and reuse one shared cursor field.
 * The save handler maps the radio answers to codes, checks the weight and the month choice, builds
 * the record in two halves for DBAdapter.sendGPRSNICreg_new, and finishes the screen.
 */
package org.pelrevik.eanmapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.control.NumberPickerWeightCTracking;
import org.pelrevik.eanmapp.AnmolUtils.ClickGuard;
import org.pelrevik.utils.PrintLogClass;

/**
 * Form state lives in fields rather than locals because the anonymous listeners created in
 * onCreate read and overwrite them later, and the save handler reads their final values.
 */
public class Child_medical extends ParentActivity {
	String title = "e-Anmapp";
	String msg = "e-Anmapp";
	RadioButton radiobutton;
	MyTextView bname, dob, gender, mobile, mname, infant_no, tvheading,rchID, sex;
	EditText visit_date, bweight, rch_srno, remark;
	Button save;
	Cursor c;
	public ImageLoader imageLoader;
	ImageView bimage,child_medical_phone,child_medical_chat;
	/**
	 * Filled once in onCreate from the connectivity check, and used only to pick the
	 * internet_status background.
	 */
	static boolean radio_on;
	ToggleButton internet_status;
	LinearLayout lay1, lay2, lay3, lay4, lay5, lay6, lay7, lay8, lay9,lay10,lay11;
	// android default DatePicker
	static final int DATE_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID1 = 1;

	/**
	 * Today's date parts from Calendar; the month is zero-based, so every string built from it
	 * adds 1.
	 */
	private int yearmc;
	private int monthmc;
	private int daymc;
	Spinner asha, village;
	/**
	 * The location codes start out as intent extras, are replaced by the stored visit row when one
	 * exists, are changed again by the subcenter and village listeners, and are finally refreshed
	 * from the village details when Save is pressed.
	 */
	String _id, mname1, mobile1, arep_id, crch_id, cname, cesx1, rchSrNo, anm_id, asha_id, 
			meeting, strdob, state_code, taluka_code , district_code, healthfacility_code, healthsubfacility_code,
			healthblock_code, village_code,mobile_id;
	/**
	 * Parsed with Integer.parseInt at save time, so a missing or non-numeric value throws
	 * NumberFormatException there.
	 */
	private String case_no;
	String dplace1, infant_no1, childrch_id,language;
	ArrayAdapter<String> asha_adapter;
	RadioGroup breast_feeding, comp_feed, diarrahea, ors, antibiotic, fever;
	NumberPickerWeightCTracking cweightPicker;
	Dialog myDialog;
	private DBAdapter mydb;;
	String immu_medical, cdate, subcenter1;
	/**
	 * Never assigned in this class, so it keeps Java's default of 0; the same value is used to
	 * start the camera and to recognise its result in onActivityResult.
	 */
	private static int TAKE_PICTURE;
	/**
	 * Starts at "0" but is overwritten by the "rchID" extra whenever extras exist, even if that
	 * key is absent and yields null.
	 */
	String rchID1 ="0";
	AndroidPermissions androidContactPermissions;
    Locale myLocale;
	Spinner breast_feed_age, subcenter;
	/**
	 * An unpadded month pattern that matches how cdate is built, so month index 2 is written as 3
	 * rather than 03.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-dd");
	/**
	 * Answer codes sent in the record: "1" for the yes button, "2" for the no button, and "0" when
	 * nothing is chosen. On a repeat save only ors1 and antibiotic1 are reset to "0"; the others
	 * keep their last value if their group is cleared.
	 */
	String breast_feeding1 = "0", comp_feed1 = "0", diarrahea1 = "0",
			ors1 = "0", fever1 = "0", antibiotic1 = "0";
	long week;
	Date  dtcdate;
	
	/**
	 * Builds the whole form in a fixed order. The extras come first, then the stored visit row
	 * overrides them. The village spinner is filled from the resulting sub-facility code, and its
	 * listener then drives the ASHA spinner.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.child_medical);
		// The argument is ignored; setLocale always applies the locale stored in the application
		// object.
		setLocale("");
		
		internet_status = findViewById(R.id.internet_status);
		// Checked once here, so the icon does not follow later connectivity changes.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		tvheading = (MyTextView) findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.lb_cml_childmedical));
		child_medical_phone = (ImageView) findViewById(R.id.child_medical_phone);
		child_medical_chat = (ImageView) findViewById(R.id.child_medical_chat);
		Intent i = getIntent();
		Bundle extras = i.getExtras();
		// Without extras, every field below stays null, and later setText calls and string
		// concatenations show the text "null".
		if (extras != null) {
			asha_id = extras.getString("asha_id");
			// String.valueOf on a missing key gives the four-letter text "null", not a null
			// reference, so _id is never null after this line.
			_id = String.valueOf(extras.getString("_id"));
			arep_id = extras.getString("arep_id");
			rchSrNo = extras.getString("rchSrNO");
			state_code = extras.getString("state_code");
			district_code = extras.getString("district_code");
			healthblock_code = extras.getString("healthblock_code");
			healthfacility_code = extras.getString("healthfacility_code");
			healthsubfacility_code = extras.getString("healthsubfacility_code");
			village_code = extras.getString("village_code");
			taluka_code = extras.getString("taluka_code");
			anm_id = extras.getString("anm_id");
			asha_id = extras.getString("asha_id");
			language = extras.getString("language");
			cname = extras.getString("cname");
			mname1 = extras.getString("mname");
			mobile1 = extras.getString("mobile");
			meeting = extras.getString("meeting");
			cesx1 = extras.getString("csex1");
			infant_no1 = extras.getString("infant_no");
			strdob = extras.getString("dob");
			childrch_id = extras.getString("ChildRchId");
			rchID1 = extras.getString("rchID");
			immu_medical = extras.getString("immu_medical");
			case_no = extras.getString("case_no");
			mobile_id = extras.getString("mobile_id");
		}
		mydb = DBAdapter.getInstance(getApplicationContext());
		lay1 = (LinearLayout) findViewById(R.id.lay1);
		lay2 = (LinearLayout) findViewById(R.id.lay2);
		lay3 = (LinearLayout) findViewById(R.id.lay3);
		lay4 = (LinearLayout) findViewById(R.id.lay4);
		lay5 = (LinearLayout) findViewById(R.id.lay5);
		lay6 = (LinearLayout) findViewById(R.id.lay6);
		lay7 = (LinearLayout) findViewById(R.id.lay7);
		lay7 = (LinearLayout) findViewById(R.id.lay7);
		lay8 = (LinearLayout) findViewById(R.id.lay8);
		lay9 = (LinearLayout) findViewById(R.id.lay9);
		lay10 = (LinearLayout) findViewById(R.id.lay10);
		lay11 = (LinearLayout) findViewById(R.id.lay11);
		// Makes the picker's text part focusable in touch mode, so it can take focus like an input
		// field.
		cweightPicker = findViewById(R.id.cweight);
		cweightPicker.valueText.setClickable(true);
		cweightPicker.valueText.setFocusable(true);
        cweightPicker.valueText.setFocusableInTouchMode(true);
        
		// These rows start hidden; onRadioButtonClicked shows lay7 when diarrhoea is answered yes
		// and lay9 when fever is answered yes.
		lay7.setVisibility(View.GONE);
		lay9.setVisibility(View.GONE);
		breast_feeding = (RadioGroup) findViewById(R.id.breast_feeding);
		comp_feed = (RadioGroup) findViewById(R.id.comp_feed);
		diarrahea = (RadioGroup) findViewById(R.id.diarrahea);
		ors = (RadioGroup) findViewById(R.id.ors);
		fever = (RadioGroup) findViewById(R.id.fever);
		antibiotic = (RadioGroup) findViewById(R.id.antibiotic);
		bname = (MyTextView) findViewById(R.id.bname);
		dob = (MyTextView) findViewById(R.id.dob);
		gender = (MyTextView) findViewById(R.id.gender);
		gender.setText(cesx1);
		mobile = (MyTextView) findViewById(R.id.mobile);
		rchID = (MyTextView) findViewById(R.id.rchID);
		rchID.setText("RCH ID:- "+childrch_id);
		mname = (MyTextView) findViewById(R.id.mname);
		infant_no = (MyTextView) findViewById(R.id.infant_no);
		tvheading = (MyTextView) findViewById(R.id.tvheading);
		tvheading.setText(getResources().getString(R.string.lb_cml_childmedical));
		rch_srno = (EditText) findViewById(R.id.rch_srno);
		// Limits the serial number to 1–999; see the filter's own comment for how each keystroke
		// is tested.
		rch_srno.setFilters(new InputFilter[] { new InputFilterMinMax("1", "999") });
		remark = (EditText) findViewById(R.id.remark);
		bweight = (EditText) findViewById(R.id.bweight);
		visit_date = (EditText) findViewById(R.id.visit_date);
		// Only shown here; the saved Visit_Date always comes from meeting, not from whatever is
		// typed into this box.
		visit_date.setText(meeting);
		
		mobile.setText(getResources().getString(R.string.tvMobile) + mobile1);
		bname.setText(cname);
		// The stored date of birth goes through DBAdapter.strtodate before it is shown.
		dob.setText(getResources().getString(R.string.lb_cml_dob) + DBAdapter.strtodate(strdob));
		mname.setText(getResources().getString(R.string.lb_cml_mother) + mname1);
		infant_no.setText(getResources().getString(R.string.lb_cml_srno) + rchSrNo);

		child_medical_phone.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				try {
					// Uri.encode escapes characters such as spaces or '#' that would otherwise
					// break the tel: URI; ACTION_DIAL only opens the dialer and does not place the
					// call.
					Intent i = new Intent(Intent.ACTION_DIAL);
					i.setData(Uri.parse("tel:" + Uri.encode(mobile1.trim())));
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toasty.normal(getApplicationContext(),
							R.string.no_sim, Toast.LENGTH_LONG).show();
					GlobalVariable.showAlert(Child_medical.this, R.string.no_sim);
				}
					
			}
		});
		
		child_medical_chat.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// Opens the system share chooser with a subject and body that contain only their
				// labels, so the user fills in the text in the chosen app.
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain"); 
				String shareSubject = "Subject : "+"";
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,shareSubject);
				String shareBody = "Detail : "+"";
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		 		startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
			}
		});
		mydb = DBAdapter.getInstance(getApplicationContext());
		
		ImageButton  graph = (ImageButton)findViewById(R.id.graph);
		graph.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				// The graph screen receives only the child's _id.
				Intent i = new Intent(getApplicationContext(),Graph.class);
				i.putExtra("_id", _id);
				startActivity(i);
			}
		});
		subcenter = (Spinner) findViewById(R.id.subcenter);
		
			// Subcenter names come from the village-details table; the adapter shares this list,
			// so the list must not be changed while the spinner uses it.
			List<String> lables_select =  mydb.getAllSubCentersVillageDets();
			// Creating adapter for spinner
			ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, lables_select);
			dataAdapter1
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			subcenter.setAdapter(dataAdapter1);
			try {
				// subcenter1 has not been assigned yet at this point, so indexOf normally returns
				// -1. Any exception from selecting that position is only printed.
				subcenter.setSelection(lables_select.indexOf(subcenter1));
			}
			catch (Exception ex){
				ex.printStackTrace();
			}
			LinearLayout llRow2 = (LinearLayout) findViewById(R.id.llRow2);
			llRow2.setVisibility(View.GONE);
			
			// Selecting a subcenter resolves its code twice. The second lookup's first column,
			// when found, replaces both the value passed to getAllVillageList and
			// healthsubfacility_code. If that lookup is empty, "all" is passed and the village
			// list becomes just "All". The listener uses village, which onCreate assigns further
			// down.
			subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					subcenter1 = arg0.getItemAtPosition(arg2).toString();
					// c is shared with other listeners and helpers, so any cursor still open from
					// earlier use is closed before the field is reused.
					if (c != null) {
						c.close();
					}
					c = mydb.getSubcenterCode(subcenter1);
					if (c.moveToFirst()) {
						healthsubfacility_code = c.getString(c.getColumnIndex("HealthSubFacility_Code"));
					}
					c.close();
					 c = mydb.getSubcenterCodeVillageDets(subcenter1);
					 String district = "all";
					if (c.moveToFirst()) {
						 district = c.getString(0);
						healthsubfacility_code = c.getString(0);
					} 
					c.close();
					// Rebuilds the village spinner for the new subcenter, then tries to reselect
					// the village whose code is already held.
					List<String> lables_select = getAllVillageList(district);
					// Creating adapter for spinner
					ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(
							Child_medical.this,
							android.R.layout.simple_spinner_item,
							lables_select);
					dataAdapter1
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					village.setAdapter(dataAdapter1);
					try {
						// The lookup uses the current village_code with the newly resolved
						// sub-facility code, so the old village is only reselected if it belongs
						// to this subcenter.
						String stupidity	= mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);
						if (stupidity != null && stupidity.length() > 0) 
							village.setSelection(lables_select.indexOf(stupidity));
					}
					catch (Exception ex){
						ex.printStackTrace();
					}
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		
		breast_feed_age = (Spinner) findViewById(R.id.breast_feed_age);
		
		// The list is new, so the placeholder is always added first and ends up at index 0. The
		// save handler refuses to continue while it is selected.
		List<String> lables_select1 = new ArrayList<String>();
		if (lables_select1.size() == 0) {
			lables_select1.add("-----Select-----");
		}
		
		// Months 3 through 16, stored as text, so the selected item goes into the record exactly
		// as shown.
		lables_select1.add("3");
		lables_select1.add("4");
		lables_select1.add("5");
		lables_select1.add("6");
		lables_select1.add("7");
		lables_select1.add("8");
		lables_select1.add("9");
		lables_select1.add("10");
		lables_select1.add("11");
		lables_select1.add("12");
		lables_select1.add("13");
		lables_select1.add("14");
		lables_select1.add("15");
		lables_select1.add("16");
		
		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(
				Child_medical.this, android.R.layout.simple_spinner_item,
				lables_select1);

		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		breast_feed_age.setAdapter(dataAdapter2);
		
		// current date
		Calendar mycal = Calendar.getInstance();
		yearmc = mycal.get(Calendar.YEAR);
		monthmc = mycal.get(Calendar.MONTH);
		daymc = mycal.get(Calendar.DAY_OF_MONTH);
		// For month index 0, cdate reads year-1-day; the same text is parsed below into dtcdate
		// using the matching pattern.
		cdate = yearmc + "-" + (monthmc + 1) + "-" + daymc;
		try {
			// ParseException cannot come from this self-built text in practice, but the checked
			// exception must still be caught; on failure dtcdate stays null.
			dtcdate = formatter.parse(yearmc + "-" + (monthmc + 1) + "-" + daymc);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		// When a stored visit exists for this ASHA and child, its location codes and crch_id
		// replace the values taken from the extras. With no row, the extras stay in effect.
		c = mydb.getPncVisit(asha_id, _id);
		if (c.moveToFirst()) {
			state_code = c.getString(c.getColumnIndex("state_code"));
			district_code = c.getString(c.getColumnIndex("district_code"));
			healthblock_code = c.getString(c.getColumnIndex("healthblock_code"));
			healthfacility_code = c.getString(c.getColumnIndex("healthfacility_code"));
			healthsubfacility_code = c.getString(c.getColumnIndex("healthsubfacility_code"));
			village_code = c.getString(c.getColumnIndex("village_code"));
			taluka_code = c.getString(c.getColumnIndex("taluka_code"));
			crch_id = c.getString(c.getColumnIndex("crch_id"));

		}
		
		c.close();
		// DropDown For Asha

				asha = (Spinner) findViewById(R.id.asha);

		// DropDown For Village

				village = (Spinner) findViewById(R.id.village);

				// The village list depends on healthsubfacility_code being final at this point,
				// which is why the visit row is read before this.
				List<String> lables_select2 = getAllVillageList(healthsubfacility_code);
				// Creating adapter for spinner
				ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(
						Child_medical.this,
						android.R.layout.simple_spinner_item,
						lables_select2);
				dataAdapter3
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(dataAdapter3);

				try {
					// Preselects the child's village by name; when no name is found, the spinner
					// stays at its first entry.
					String stupidity	= mydb.getVillageNameFromVillageCodeAndSubCenter(village_code,healthsubfacility_code);

					if (stupidity != null && stupidity.length() > 0)
						village.setSelection(lables_select2.indexOf(stupidity));

				}catch (Exception ex)
				{
					ex.printStackTrace();
				}
			

				// Spinner click listener

				village.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {

						// on selecting a spinner item

						String village_name = parent.getItemAtPosition(position)
								.toString();

						if (c != null) {
							c.close();
						}
						// Maps the chosen village name back to its code, and then to the health
						// facility code for that village and sub-facility.
						c = mydb.getVillageCode(village_name);
						// Cleared on every village change so that ASHA entries from the previous
						// village do not remain. If the new village has no ASHA rows, no new
						// adapter is set.
						Asha_lables.clear();

						if (c.moveToFirst()) {

							village_code = c.getString(c
									.getColumnIndex("village_code"));
							healthfacility_code =	mydb.getHealthFacilityCode(village_code,healthsubfacility_code);

						}
						c.close();

							// The ASHA cursor is opened before the name lookup below. The name
							// lookup uses its own cursor, so it does not disturb this one.
							c = mydb.getSelectAsha1(village_code);
					try {
						// Finds the current ASHA's name so the matching entry can be preselected;
						// a failure here is only printed and leaves GetAsha_Name as it was.
						Cursor	cGetAshaName = mydb.getSelectedAshaName(asha_id);
						healthfacility_code =	mydb.getHealthFacilityCode(village_code,healthsubfacility_code);
						if (cGetAshaName != null && cGetAshaName.moveToFirst()) {
							GetAsha_Name = cGetAshaName.getString(cGetAshaName.getColumnIndex("asha_name"));
						}
						cGetAshaName.close();
					}
					catch (Exception ex){
						ex.printStackTrace();
					}


						// Each label has the form name(code). The asha listener relies on that
						// shape to recover asha_id from the last parentheses.
						if (c.moveToFirst()) {
							do {
								String asha_name = c.getString(c.getColumnIndex("asha_name"))
										+"("+c.getString(c.getColumnIndex("asha_code"))+")";
								Asha_lables.add(asha_name);
							} while (c.moveToNext());

							ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(
									Child_medical.this,
									android.R.layout.simple_spinner_item,
									Asha_lables);

							dataAdapter4
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							dataAdapter4.notifyDataSetChanged();

							asha.setAdapter(dataAdapter4);
							// With no name found, the entry "ASHA Not Available(code)" is
							// selected. Otherwise, for a name A and code 17, the entry "A(17)" is
							// selected. If no entry matches, getPosition returns -1.
							if (GetAsha_Name.equalsIgnoreCase(""))
							{
								asha.setSelection(dataAdapter4.getPosition("ASHA Not Available"+"("+asha_id+")"));

							}else {
								asha.setSelection(dataAdapter4.getPosition(GetAsha_Name+"("+asha_id+")"));
							}

						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						 asha.setAdapter(null);
					}
				});

				

				asha.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
											   int position, long id) {

						// on selecting a spinner item

						String village_name = parent.getItemAtPosition(
								position).toString();

								// the ASHA code is the text in the last parentheses
								String[] tempArray2 = village_name.split("\\(");

								int length = tempArray2.length;

								// Example: the label "A (B)(17)" splits on '(' into "A ", "B)" and
								// "17)". The last piece with ')' removed gives asha_id "17".
								asha_id = tempArray2[length - 1]
										.replace(")", "");

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

		mydb = DBAdapter.getInstance(getApplicationContext());
		bimage = (ImageView) findViewById(R.id.bimage);
		imageLoader = new ImageLoader(this);
		// The child's photo is kept in the public Downloads folder under the child's _id, so each
		// child has exactly one image file at this path.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
		
		imageLoader.DisplayThumbnail(path, bimage);

		bimage.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				// The permission request is asynchronous, so on the first long press the check
				// below usually fails and nothing else happens; a later long press opens the
				// camera.
				allPermission();
				if (ContextCompat.checkSelfPermission(Child_medical.this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg");

					// An existing photo is only announced with a toast; the capture still goes
					// ahead and writes to the same file.
					if (file.exists()) {
						Toasty.normal(v.getContext(), getResources().getString(R.string.lb_cr_op), Toast.LENGTH_SHORT).show();
					}

					Uri mPhotoUri;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						mPhotoUri = FileProvider.getUriForFile(Child_medical.this, "org.pelrevik.eanmapp.provider", file);
					} else {
						mPhotoUri = Uri.fromFile(file);
					}

					intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);

					// Because EXTRA_OUTPUT is set, the camera writes the full image to the file
					// instead of returning it in the result intent.
					startActivityForResult(intent, TAKE_PICTURE);
				}
				// Returning true consumes the long press, so the plain click handler does not also
				// run.
				return true;
			}
		});

		bimage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ContextCompat.checkSelfPermission(Child_medical.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

					ImageView image = new ImageView(getApplicationContext());

					// decodeFile returns null when the file is missing or unreadable, and the
					// dialog then shows an empty image.
					image.setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg"));
					loadPhoto(image, 100, 100);
				}
			}
		});
		
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				SharedPreferences pref;
				pref = getSharedPreferences("MyPrefs",
						ParentActivity.MODE_PRIVATE);
				// The ANM id saved in the record comes from the "subid" preference and replaces
				// the extra; the value is "" if that key was never stored.
				anm_id = pref.getString("subid", "");
				// Refreshes district, taluka, block and facility codes from the chosen
				// sub-facility and village, so the record matches the current spinner choices. If
				// no row is found, the earlier values stay.
				Cursor cVillageDetails = mydb.getVillageDetails(healthsubfacility_code,village_code);
				if (cVillageDetails != null) {
					if (cVillageDetails.moveToFirst()) {

						district_code = cVillageDetails.getString(cVillageDetails
								.getColumnIndex("DISTRICT_CODE"));
						taluka_code = cVillageDetails.getString(cVillageDetails
								.getColumnIndex("Taluka_Code"));
						healthblock_code = cVillageDetails.getString(cVillageDetails
								.getColumnIndex("BLOCK_CODE"));
						healthfacility_code = cVillageDetails.getString(cVillageDetails
								.getColumnIndex("HealthFacilty_Code"));

					}
				}

				if (cVillageDetails != null) {
					cVillageDetails.close();
				}
				
				// get selected radio button from radioGroup
				int selectedId = breast_feeding.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radiobutton = (RadioButton) findViewById(selectedId);
				// Each group maps its yes button to "1" and its no button to "2". With nothing
				// checked, getCheckedRadioButtonId returns -1 and the default branch runs.
				switch (selectedId) {
				case R.id.breast_feedingy:
					breast_feeding1 = "1";
					break;
				case R.id.breast_feedingn:
					breast_feeding1 = "2";
					break;
				default:
					break;
				}
				// get selected radio button from radioGroup
				int selectedId1 = comp_feed.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radiobutton = (RadioButton) findViewById(selectedId1);

				switch (selectedId1) {
				case R.id.comp_feedy:
					comp_feed1 = "1";
					break;
				case R.id.comp_feedn:
					comp_feed1 = "2";
					break;
				default:
					break;
				}
				// get selected radio button from radioGroup
				int selectedId2 = diarrahea.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radiobutton = (RadioButton) findViewById(selectedId2);

				switch (selectedId2) {

				
				case R.id.diarraheay:
					diarrahea1 = "1";
					break;
				
				case R.id.diarrahean:
					diarrahea1 = "2";
					break;

				default:
					break;
				}

				// get selected radio button from radioGroup
				int selectedId3 = ors.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radiobutton = (RadioButton) findViewById(selectedId3);

				switch (selectedId3) {

				case R.id.orsy:
					ors1 = "1";
					break;
				case R.id.orsn:
					ors1 = "2";
					break;
				default:
					ors1 = "0";
					break;
				}

				// get selected radio button from radioGroup
				int selectedId4 = fever.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radiobutton = (RadioButton) findViewById(selectedId4);

				switch (selectedId4) {
				case R.id.fevery:
					fever1 = "1";
					break;
				case R.id.fevern:
					fever1 = "2";
					break;
				default:
					break;
				}
				// get selected radio button from radioGroup
				int selectedId5 = antibiotic.getCheckedRadioButtonId();

				// find the radiobutton by returned id
				radiobutton = (RadioButton) findViewById(selectedId5);

				switch (selectedId5) {

				case R.id.antibioticy:
					antibiotic1 = "1";
					break;
				case R.id.antibioticn:
					antibiotic1 = "2";
					break;
				default:
					antibiotic1 = "0";
					break;
				}
				// The child RCH id stored for this mother and infant number replaces the one from
				// the intent when a row exists.
				Cursor cChildrchid = mydb.getCRchId(_id,String.valueOf(infant_no1));
				if (cChildrchid != null) {
					if (cChildrchid.moveToFirst()) {
						childrch_id = cChildrchid.getString(0);
					}
				}

				if (cChildrchid != null) {
					cChildrchid.close();
				}

				// The weight limits: below 0.5 shows WeightMsg; below 5.0 or above 15.0 shows
				// rWeightMsg. Only 5.0 to 15.0 passes, so 4.8 is refused and 9.2 continues.
				if ((float) cweightPicker.getValue() < 0.5) {

								showAlert(getResources().getString(R.string.WeightMsg));
				} 
				else if ((float) cweightPicker.getValue() < 5.0) {
					showAlert(getResources().getString(R.string.rWeightMsg));
				}
				else if ((float) cweightPicker.getValue() > 15.0) {
					showAlert(getResources().getString(R.string.rWeightMsg));
				}
				else {
					
					// Index 0 holds the placeholder, so this blocks saving until a month from 3 to
					// 16 is chosen.
					if (breast_feed_age.getSelectedItem().equals(
							"-----Select-----")) {
						Toasty.normal(getApplicationContext(),
								getResources().getString(R.string.lb_cm_pstacwcfi),
								Toast.LENGTH_SHORT).show();
					} else {
						
						// No new record is queued while this child has a record marked as failed;
						// the user is told to sync instead.
						boolean checkFailedStatus=mydb.isRecordFailed(_id);
						
						if (!checkFailedStatus) {
							{
								// The record is split in two: msg1 ends right after the opening
								// Registration_no tag and msg2 starts with its closing tag. Both
								// halves go to sendGPRSNICreg_new separately. An empty rchSrNo is
								// written as SNo 0.
								String msg1 = "<NewDataSet>" + "<Records>"
										+ "<SNo>"	+ ((rchSrNo.equalsIgnoreCase("")) ? 0 : rchSrNo) + "</SNo>" 
										+ "<State_Code>" + state_code + "</State_Code>" 
										+ "<District_Code>" + district_code + "</District_Code>"
										+ "<Rural_Urban>"+ "R"+ "</Rural_Urban>"
										+ "<HealthBlock_Code>"+ healthblock_code+ "</HealthBlock_Code>" 
										+ "<Taluka_Code>" + taluka_code + "</Taluka_Code>"
										+ "<HealthFacility_Type>1</HealthFacility_Type>"
										+ "<HealthFacility_Code>" + healthfacility_code+ "</HealthFacility_Code>"
										+ "<HealthSubFacility_Code>" + healthsubfacility_code + "</HealthSubFacility_Code>"
										+ "<Village_Code>" + village_code + "</Village_Code>"
										+ "<Registration_no>" + "";
								
								// Only Remarks goes through TextUtils.htmlEncode, which escapes
								// characters such as '<' and '&' in free text so they cannot break
								// the XML. Every other value is inserted as is.
								String msg2 = "</Registration_no>" 
										+ "<Immu_code>"
										+ immu_medical
										+ "</Immu_code>"
										+ "<Breastfeeding>"+ breast_feeding1+ "</Breastfeeding>" 
										+ "<Complentary_Feeding>" + comp_feed1 + "</Complentary_Feeding>"
										+ "<Month_Complentary_Feeding>"+ (String) breast_feed_age.getSelectedItem() + "</Month_Complentary_Feeding>"
										+ "<Visit_Date>" + meeting + "</Visit_Date>"
										+ "<Child_Weight>"+ Float.toString((float) cweightPicker.getValue())+ "</Child_Weight>"
										+ "<Diarrhoea>" + diarrahea1 + "</Diarrhoea>"
										+ "<ORS_Given>" + ors1 + "</ORS_Given>" 
										+ "<Pneumonia>" + fever1 + "</Pneumonia>" 
										+ "<Antibiotics_Given>" + antibiotic1 + "</Antibiotics_Given>" 
										+ "<Remarks>" + TextUtils.htmlEncode(remark.getText().toString())	+ "</Remarks>"
										+ "<ANM_ID>" + anm_id + "</ANM_ID>" 
										+ "<ASHA_ID>" + asha_id + "</ASHA_ID>"
										+ "<IP_address>" + 0 + "</IP_address>"
										+ "<Created_by>" + anm_id+ "</Created_by>" 
										+ "<Mobile_ID>"+_id+"</Mobile_ID>"
										+ "<created_on>" + cdate + "</created_on>"
										+ "</Records></NewDataSet>";

								// Removes the text "null" from the first half only, so an unset
								// code such as a null district_code gives an empty District_Code
								// element. Any value that contains those four letters loses them
								// too.
								String s = msg1.replace("null", "");
								PrintLogClass.printLogE("Message", s);
								PrintLogClass.printLogE("Message1", s);

								// case_no is parsed here, so a null or non-numeric value throws at
								// this call and the screen does not finish.
								mydb.sendGPRSNICreg_new(s, msg2, 0, mobile_id, childrch_id,"SetXmlChildren_tracking_Medical", "12",state_code,Integer.parseInt(case_no));

								
								// The screen closes as soon as the record has been handed over.
								finish();
							} 
					}else {
							showAlert(getString(R.string.sync_failed_msg));
						}
						
					}
					
				}
				
			}
		
			
						

		});
		ClickGuard.guard(save);
	}

	/**
	 * Keeps dependent answers consistent with the parent answers as the user clicks. It shows or
	 * hides the follow-up rows, and clears their answers when the parent answer turns to no.
	 */
	public void onRadioButtonClicked(View v) {
		// Is the button now checked?
		boolean checked = ((RadioButton) v).isChecked();
		// Check which radio button was clicked

		switch (v.getId()) {
		
		// Answering no to complementary feeding resets the month spinner to its placeholder.
		case R.id.comp_feedn:
			if (checked) {
				breast_feed_age.setSelection(0);
			}
			break;

		case R.id.diarraheay:
			if (checked) {

				lay7.setVisibility(View.VISIBLE);
			}
			break;

		case R.id.diarrahean:
			if (checked) {
				lay7.setVisibility(View.GONE);
				// Clearing the ORS group makes a hidden answer count as not chosen, so save sends
				// ors1 as "0".
				ors.clearCheck();
			}
			break;
		case R.id.fevery:
			if (checked) {

				lay9.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.fevern:
			if (checked) {

				lay9.setVisibility(View.GONE);
				// As with ORS, a hidden antibiotic answer is cleared, so save sends antibiotic1 as
				// "0".
				antibiotic.clearCheck();
			}
			break;

		}
	}

	/**
	 * Shows the given TextView in a scrollable dialog with the font loaded from the app's assets,
	 * titled with the msg field. OK only closes the dialog.
	 */
	public void Dialog(TextView e) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/K010.ttf");
		e.setTypeface(tf);
		LinearLayout lay = new LinearLayout(this);
		lay.addView(e);
		e.setMovementMethod(new ScrollingMovementMethod());
		builder.setView(lay);
		builder.setTitle(msg)
				.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() { // method
																// called
																// when
																// OK
																// button
																// is
																// pressed
							public void onClick(DialogInterface dialog, int id) {
						
							}
						});

		builder.show();
	}

	// Alert Dialog
	@Override
	public void showAlert(String msg) {
		// Builds and shows a plain dialog titled with the title field; the OK button does nothing
		// beyond closing it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alert = builder
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(getResources().getString(R.string.lb_wst_ok),
						new DialogInterface.OnClickListener() { // method
																// called
																// when
																// OK
																// button
																// is
																// pressed
							public void onClick(DialogInterface arg0, int arg1) {
							}
						}).show();
	}
	/**
	 * Back asks for confirmation first; setCancelable(false) means the user must choose yes or no
	 * rather than tap outside.
	 */
	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id1) {
				finish();
			}
		}).setNegativeButton(getResources().getString(R.string.no), null).show();
	}
	/**
	 * Runs only for a successful capture with the same request code. The image is read back from
	 * the fixed path, because the result intent carries no bitmap when EXTRA_OUTPUT was used.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS + "/" + _id + ".jpg";
				File imgFile = new File(path);
				if (imgFile.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(path);
					bimage.setImageBitmap(myBitmap);
				}
		}
	}

	// shows the photo full size in a dialog

	private void loadPhoto(ImageView imageView, int width, int height) {
		// Shows the given view's drawable in the custom full-image dialog; the width and height
		// arguments do not affect the result.
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
		image.setImageDrawable(imageView.getDrawable());

		imageDialog.setView(layout);
		imageDialog.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
				});
		imageDialog.create();
		imageDialog.show();
	}

	/**
	 * Shared by the village listener and the ASHA adapter built there, which holds this same list.
	 */
	List<String> Asha_lables = new ArrayList<String>();
	/**
	 * Starts empty, which selects the "ASHA Not Available" entry. Once a name is found it stays
	 * set for later village changes unless a new lookup succeeds.
	 */
	String GetAsha_Name="";

	/**
	 * Returns village names for a sub-facility code, or the single entry "All" when passed "all"
	 * in any letter case. A null argument throws NullPointerException at the comparison. The
	 * cursor is left in c, where the spinner listeners close it before reuse.
	 */
	public List<String> getAllVillageList(String district) {

		List<String> labels = new ArrayList<String>();

		// A query that finds no rows returns an empty list, which gives the village spinner no
		// entries.
		if (!district.equalsIgnoreCase("all")) {
			c = mydb.getSelectVillageNewVillageDets(district);
			if (c.moveToFirst()) {
				do {

					labels.add(c.getString(c.getColumnIndex("village_name")));

				} while (c.moveToNext());
			}
		} else {
			labels.add("All");
		}
		return labels;
	}
	
	/**
	 * Collects every asha_name from getSelectAsha into a list, in cursor order; no rows give an
	 * empty list. The cursor is left in the shared field c.
	 */
	public List<String> getAllAshaList() {

		List<String> labels = new ArrayList<String>();

		c = mydb.getSelectAsha();
		if (c.moveToFirst()) {
			do {
				labels.add(c.getString(c.getColumnIndex("asha_name")));

			} while (c.moveToNext());
		}
		return labels;
	}
	/**
	 * The stored locale is applied again on resume, so strings loaded after returning to this
	 * screen use it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setLocale("");
	}

	/**
	 * The lang argument is ignored; the locale code comes from the application object.
	 */
	@Override
	public void setLocale(String lang) {

		String mylang = ((GlobalVariable)getApplication()).getLocale();
		Locale locale = new Locale(mylang);

		Resources res = getResources();

		DisplayMetrics dm = res.getDisplayMetrics();

		Configuration conf = res.getConfiguration();

		conf.locale = locale;

		// The Resources object is changed in place, so strings fetched afterwards through
		// getResources use the new locale.
		res.updateConfiguration(conf, dm);



	}

	/**
	 * Same confirm-then-finish flow as the Back button.
	 */
	@Override
	public void Pback(View view) {
		new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id1) {
				finish();
			}
		}).setNegativeButton(getResources().getString(R.string.no), null).show();
	}

	/**
	 * After confirmation, Home is brought forward. CLEAR_TOP finishes the activities above an
	 * existing Home, SINGLE_TOP reuses that instance, and the "finish_all" extra is passed to it.
	 */
	@Override
	public void Phome(View view) {
		new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.msgExit)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id1) {

				Intent	in = new Intent(getApplicationContext(), Home.class);
				in.putExtra("finish_all", true);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(in);
			}
		}).setNegativeButton(getResources().getString(R.string.no), null).show();
	}

	/**
	 * Creates a new helper on each call and keeps it in the field that onRequestPermissionsResult
	 * reads.
	 */
	private void allPermission() {
		androidContactPermissions = new AndroidPermissions(this);
		androidContactPermissions.requestCameraAndGalleryPermission();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
									  @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any refused permission only shows a toast; the camera action is not retried
		// automatically.
		if (!androidContactPermissions.areAllRequiredPermissionsGranted(grantResults)) {
			Toasty.normal(this, R.string.permission_message, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Accepts an edit only if the whole resulting text parses as an integer within the two bounds,
	 * inclusive.
	 */
	public class InputFilterMinMax implements InputFilter {

		private int min;
		int max;
		public InputFilterMinMax(int min, int max) {
			this.min = min;
			this.max = max;
		}

		/**
		 * The string form parses both bounds at once; non-numeric text throws
		 * NumberFormatException when the filter is built.
		 */
		public InputFilterMinMax(String min, String max) {
			this.min = Integer.parseInt(min);
			this.max = Integer.parseInt(max);
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			try {
				// The candidate value is the current text with the typed characters in place of the edited range. With
				// limits 1–999, typing "9" after "99" gives 999 and is kept, while a leading "0"
				// parses as 0 and is refused. Returning null keeps the edit and returning "" drops
				// the typed characters. Non-numeric input lands in the catch and is dropped too.
				int value = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));

				if (isInRange(min, max, value))
					return null;
			} catch (NumberFormatException nfe) {		}
			return "";
		}

		/**
		 * The bounds may come in either order: (1, 999) and (999, 1) both accept 1 through 999.
		 * When both bounds are equal, only that value passes.
		 */
		private  boolean isInRange(int a, int b, int value) {
			return b > a ? value >= a && value <= b : value >= b && value <= a;
		}
	}
}
