/*
 * Shows one of several maternal-health registers for the selected village and financial year, with
 * the query and heading chosen by the "type" string passed in the launching Intent. The subcenter
 * spinner refills the village spinner. Picking a village or a year resolves a village code and
 * reloads the list. The search box narrows the list by name within the last resolved village. The
 * current result cursor is kept in allPWList and shared by the list adapter, row clicks and the
 * PDF export, which writes that cursor's rows to a file under the public Downloads folder and
 * opens it in a PDF viewer.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelrevik.control.MyTextView;
import org.pelrevik.dashboard.PdfValueConstants;

public class PwRegisterListActivity extends ParentActivity implements OnClickListener {
	ImageButton btnDownload;
	/**
	 * Static, so it is shared by every instance of this activity; it is set once in onCreate from
	 * the connectivity check and only drives the toggle's background.
	 */
	static boolean radio_on; // true=on and false=off
	EditText rch_pwreg_edit;
	Button rch_pwreg_submit,rch_pwreg_clear;
	ListView lv_pw_records;
	DBAdapter mydb;
	/**
	 * allPWList is the cursor currently shown in the list; cursor is a scratch field reused by
	 * each lookup helper, which closes it before returning.
	 */
	Cursor allPWList, cursor;
	/**
	 * type selects the register: it picks the query in setListToRecords and the PDF file name on
	 * export; village_code is the code last resolved by loadRecords and is reused by PWSearch.
	 */
	String type = "", village_code, anm_id;
	TextView tvHead;
	String language;
	Locale myLocale;
	/**
	 * These values are used as switch case labels, so they must stay compile-time constant
	 * strings.
	 */
	final String pw_track="pwTracking", anc= "anc", delivery="pnc", severe_anemic="severeanemic";
	//PDF declaration
	Spinner village,asha,subcenter,financialYear;
	Document document;
	PdfPTable pdfPTable;
	Paragraph paragraph;
	File checkExists;
	File file;
	/**
	 * Absolute path of the export folder, Downloads/MOH PDF, built in onCreate and used for both
	 * writing and reopening the PDF.
	 */
	String dir;

	//Strings should not be empty
	String PW_SEARCH = "", sno = "", rchid = "", woman = "", husband = "", mobile = "", adhar = "";
	/**
	 * Spinner texts captured at export time and printed under the table.
	 */
	String strVillage,strSubCenter,strASHA,strFinancialYear;
	String subcenter1, asha_id1;
	ToggleButton internet_status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The argument is not read; the locale always comes from GlobalVariable. It is applied
		// before setContentView so the layout is inflated with the translated strings.
		setLocale("");

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getString("type");
			language		= extras.getString("language");
			setLocale(language);
		}
		setContentView(R.layout.rch_pw_list_layout);
		try {
			SharedPreferences pref 	= getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			// Falls back to an empty id when the "subid" preference is absent.
			anm_id 					= pref.getString("subid", "");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		String versionName  = AppUtils.getVersion(getApplicationContext());
		MyTextView tv_anm_id = (MyTextView)findViewById(R.id.anmIdTV);
		tv_anm_id.setText(anm_id + " | " + versionName);

		// mkdirs creates the folder and any missing parents; the export later writes into it
		// without checking again.
		File mediaStorage 		    = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
		dir = mediaStorage + File.separator + "MOH PDF";

		File dir_File = new File(dir);
		dir_File.mkdirs();

		Bundle extras1 = getIntent().getExtras();
		if (extras1 != null) {
			type				= extras1.getString("type");
		}
		mydb = DBAdapter.getInstance(this);
		GlobalVariable global = (GlobalVariable) getApplicationContext();

		lv_pw_records 			= (ListView) findViewById(R.id.lv_records);
		tvHead 					= (TextView) findViewById(R.id.tvheading);
		tvHead.setText(getResources().getString(R.string.lb_prla_pwr));
		village 				= (Spinner) findViewById(R.id.village);
		rch_pwreg_edit 			= (EditText) findViewById(R.id.rch_pwreg_edit);
		rch_pwreg_submit 		= (Button) findViewById(R.id.rch_pwreg_submit);
		rch_pwreg_clear 		= (Button) findViewById(R.id.rch_pwreg_clear);
		btnDownload 			= (ImageButton) findViewById(R.id.btnDownload);
		btnDownload.setVisibility(View.GONE);
		rch_pwreg_submit.setOnClickListener(this);
		rch_pwreg_clear.setOnClickListener(this);

		financialYear			=(Spinner) findViewById(R.id.financial_year);
		List<String> financialYearList= AppUtils.getFinancialYearList();
		ArrayAdapter<String>financialYearAdapter=new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, financialYearList);
		financialYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		financialYear.setAdapter(financialYearAdapter);

		// An empty subcenter code is not "all", so the first village list comes from the database
		// query rather than the single "All" entry.
		List<String> widgetList = getAllVillageList("");
		ArrayAdapter<String> widgetAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, widgetList);
		widgetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		village.setAdapter(widgetAdapter);

		village.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each village pick reloads the list for that village with the year currently
				// chosen in the other spinner.
				String villagename = parent.getItemAtPosition(position).toString();
				loadRecords(villagename,financialYear.getSelectedItem().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		financialYear.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Mirrors the village listener, so changing either spinner refreshes the list
				// using both current selections.
				String selectedFinancialYear = parent.getItemAtPosition(position).toString();
				loadRecords(village.getSelectedItem().toString(),selectedFinancialYear);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		asha =(Spinner) findViewById(R.id.asha);
		List<String> ashaList = getAllAshaList();
		ArrayAdapter<String> ashaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ashaList);
		ashaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		asha.setAdapter(ashaAdapter);
		asha.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String ASHAlist 	= parent.getItemAtPosition(position).toString();
				// Entries are built as name(code) by getAllAshaList. For example, "Sita(A12)"
				// splits into "Sita" and "A12)", and the last piece with ")" removed gives "A12".
				// Taking the last piece still works if the name itself contains "(".
				String[] ashaselect = ASHAlist.split("\\(");
				int arrlen1 		=ashaselect.length;
				asha_id1 			=ashaselect[arrlen1-1].replace(")", "");
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		subcenter =(Spinner) findViewById(R.id.subcenter);
		List<String> subCenterList = mydb.getAllSubCentersVillageDetsAll();
		ArrayAdapter<String> sucentreAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subCenterList);
		sucentreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		subcenter.setAdapter(sucentreAdapter);
		subcenter.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,	long id) {
				String subcentername = parent.getItemAtPosition(position).toString();
				// Looks up the code for the chosen subcenter. If no row matches, the code stays
				// "all", so the village spinner is reduced to the single entry "All".
				cursor = mydb.getSubcenterCodeVillageDets(subcentername);

				String subcenterCode="all";
				if(cursor.moveToFirst()){
					subcenterCode = cursor.getString(0);
					subcenter1 = subcentername;
				}
				cursor.close();
				// Replacing the village adapter changes the village selection, and the village
				// listener then reloads the records for the new first village.
				List<String> widgetList = getAllVillageList(subcenterCode);
				ArrayAdapter<String> widgetAdapter = new ArrayAdapter<String>(PwRegisterListActivity.this, android.R.layout.simple_spinner_item, widgetList);
				widgetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				village.setAdapter(widgetAdapter);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		internet_status		= (ToggleButton) findViewById(R.id.internet_status);
		// Checked once here; the toggle is not updated later if connectivity changes.
		radio_on	= Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) internet_status.setBackgroundResource(R.drawable.btn_internet2);
		else internet_status.setBackgroundResource(R.drawable.btn_internet1);

		lv_pw_records.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// List positions match cursor rows because the adapter is built directly on
				// allPWList, so moving to pos gives the tapped record's _id.
				allPWList.moveToPosition(pos);
				Intent pwlistintent = new Intent(PwRegisterListActivity.this,ListPWDetailActivity.class);
				String pwId = allPWList.getString(allPWList.getColumnIndex("_id"));
				pwlistintent.putExtra("pwID", pwId);
				pwlistintent.putExtra("type", type);
				startActivity(pwlistintent);
			}
		});

		/*
		**
			Create pdf document
			*
		*
		*/
		btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Six columns. The six header cells fill the first row, and each record later adds
				// exactly six cells, so the columns stay aligned.
				pdfPTable=new PdfPTable(6);

				pdfPTable.addCell("S.No");
				pdfPTable.addCell("RCH ID");
				pdfPTable.addCell("Name of Pregnant Woman");
				pdfPTable.addCell("Husband Name");
				pdfPTable.addCell("Phone Number");
				pdfPTable.addCell("Aadhar Number");

				// Picks the output file from type, removing any earlier export so the new PDF
				// replaces it. Unknown types fall back to the PW register name.
				switch (type) {
					case pw_track:
						checkExists = new File(dir, "RCH_PW_Register.pdf");
						if (checkExists.exists())
						{
							checkExists.delete();
							file = new File(dir, "RCH_PW_Register.pdf");
						}else
						{
							file = new File(dir, "RCH_PW_Register.pdf");
						}
						break;
					case anc:
						checkExists = new File(dir, "RCH_ANC_Register.pdf");
						if (checkExists.exists())
						{
							checkExists.delete();
							file = new File(dir, "RCH_ANC_Register.pdf");
						}else
						{
							file = new File(dir, "RCH_ANC_Register.pdf");
						}
						break;
					case delivery:
						checkExists = new File(dir, "RCH_Delivery_Register.pdf");
						if (checkExists.exists())
						{
							checkExists.delete();
							file = new File(dir, "RCH_Delivery_Register.pdf");
						}else
						{
							file = new File(dir, "RCH_Delivery_Register.pdf");
						}
						break;
					case severe_anemic:
						checkExists = new File(dir, "RCH_Severe_Register.pdf");
						if (checkExists.exists())
						{
							checkExists.delete();
							file = new File(dir, "RCH_Severe_Register.pdf");
						}else
						{
							file = new File(dir, "RCH_Severe_Register.pdf");
						}
						break;
					case "highrisk":
						checkExists = new File(dir, "RCH_HighRisk_Register.pdf");
						if (checkExists.exists())
						{
							checkExists.delete();
							file = new File(dir, "RCH_HighRisk_Register.pdf");
						}else
						{
							file = new File(dir, "RCH_HighRisk_Register.pdf");
						}
						break;
					default:
						checkExists = new File(dir, "RCH_PW_Register.pdf");
						if (checkExists.exists())
						{
							checkExists.delete();
							file = new File(dir, "RCH_PW_Register.pdf");
						}else
						{
							file = new File(dir, "RCH_PW_Register.pdf");
						}
						break;
				}

				// Walks every row of the list currently on screen, including a search result, so
				// the PDF matches what the user sees.
				if (allPWList.moveToFirst()) {
					do {

						// getValueFromCursor turns SQL NULL and the text "null" into empty cells.
						sno 		= getValueFromCursor(allPWList, "_id");
						rchid 		= getValueFromCursor(allPWList, "rch_id");
						woman 		= getValueFromCursor(allPWList, "name");
						husband 	= getValueFromCursor(allPWList, "hname");
						mobile 		= getValueFromCursor(allPWList, "mobile");
						adhar 		= getValueFromCursor(allPWList, "aadhar_no");

						pdfPTable.addCell(sno);
						pdfPTable.addCell(rchid);
						pdfPTable.addCell(woman);
						pdfPTable.addCell(husband);
						pdfPTable.addCell(mobile);
						pdfPTable.addCell(adhar);

					} while (allPWList.moveToNext());
				}

				document = new Document();

				try {
					// The writer must be bound before document.open(). If the stream cannot be
					// opened, the handler returns and no viewer is launched.
					PdfWriter.getInstance(document, new FileOutputStream(file));
				} catch (DocumentException e) {
					e.printStackTrace();
					return;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				}

				// Content order in the file is an empty paragraph, the table, then the filter
				// lines below it.
				document.open();
				paragraph = new Paragraph();
				try {
					document.add(paragraph);
				} catch (DocumentException e) {
					e.printStackTrace();
				}
				try {
					document.add(pdfPTable);
				} catch (DocumentException e) {
					e.printStackTrace();
				}
				document.addCreationDate();

				// The spinner selections are read now, at export time, rather than taken from when
				// the list was loaded.
				strVillage = village.getSelectedItem().toString();
				strFinancialYear = financialYear.getSelectedItem().toString();
				strSubCenter = subcenter.getSelectedItem().toString();
				strASHA = asha.getSelectedItem().toString();

				try {
					document.add(new Paragraph("Village: " + strVillage));
					document.add(new Paragraph("Financial Year: " + strFinancialYear));
					document.add(new Paragraph("Sub Center: " + strSubCenter));
					document.add(new Paragraph("ASHA: " + strASHA));
					document.add(new Paragraph("TYPE: " + type.toUpperCase()));
				} catch (DocumentException e) {
					e.printStackTrace();
				}
				document.close();

				Toast.makeText(PwRegisterListActivity.this, getResources().getString(R.string.lb_prla_pgs), Toast.LENGTH_SHORT).show();
				try
				{
					Intent i = new Intent(Intent.ACTION_SEND);
					i.setType("plain/text");
					i.putExtra(android.content.Intent.EXTRA_EMAIL,
							new String[] { PdfValueConstants.userEmail });
					i.putExtra(android.content.Intent.EXTRA_SUBJECT, PdfValueConstants.pdfTitleSaved);
					i.putExtra(android.content.Intent.EXTRA_TEXT, "");

					String name = null;

					// This must produce the same name as the switch above, because it reopens the
					// file just written there.
					if (type!=null && type.equalsIgnoreCase(pw_track)) {
						name = "RCH_PW_Register.pdf";
					}else if (type!=null && type.equalsIgnoreCase(anc)) {
						name = "RCH_ANC_Register.pdf";
					}else if (type!=null && type.equalsIgnoreCase(delivery)) {
						name = "RCH_Delivery_Register.pdf";
					}else if (type!=null && type.equalsIgnoreCase("highrisk")) {
						name = "RCH_HighRisk_Register.pdf";
					}else if (type!=null && type.equalsIgnoreCase(severe_anemic)) {
						name = "RCH_Severe_Register.pdf";
					}else {
						name = "RCH_PW_Register.pdf";
					}

					File fileWithinMyDir = new File(dir, name);

					// The authority string must match the FileProvider declared for the app. A
					// file outside the provider's configured paths makes this call throw, which is
					// caught below.
					Uri uriFile = FileProvider.getUriForFile(
							PwRegisterListActivity.this,
							"org.pelrevik.eanmapp.provider", fileWithinMyDir);

					i.putExtra(Intent.EXTRA_STREAM, uriFile);
					i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					// Opens the PDF in an external viewer. The read grant lets that app open the
					// content URI, and NO_HISTORY keeps the viewer out of the back stack once the
					// user leaves it.
					Intent shareIntent = new Intent(Intent.ACTION_VIEW);
					shareIntent.setDataAndType(uriFile, "application/pdf");
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					PwRegisterListActivity.this.startActivity(shareIntent);

				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}

	private void loadRecords(String villagename,String selectedFinancialYear) {
		// Maps the village display name to its code. A name with no matching row gives an empty
		// code, which is then passed straight to the register query.
		cursor = mydb.getVillageCode(villagename);
		if (cursor.moveToFirst()) {
			village_code = cursor.getString(cursor.getColumnIndex("village_code"));
		} else {
			village_code = "";
		}
		cursor.close();
		setListToRecords(village_code,selectedFinancialYear);
	}


	private void setListToRecords(String village_code,String selectedFinancialYear) {
		// The previous cursor is held so it can be closed only after the list has a new adapter,
		// so the ListView never reads a closed cursor.
		Cursor oldList = allPWList;
		switch (type) {
		// pw_track and anc run the same query. pw_track keeps the heading set in onCreate, while
		// anc switches it to the ANC title.
		case pw_track:
			allPWList = mydb.getPWTrackingRegisterList(village_code,selectedFinancialYear);
			break;
		case anc:
			allPWList = mydb.getPWTrackingRegisterList(village_code,selectedFinancialYear);
			tvHead.setText(getResources().getString(R.string.lb_prla_ancr));
			break;
		case delivery:
			allPWList = mydb.getDeliveryRegisterList(village_code,selectedFinancialYear);
			tvHead.setText(getResources().getString(R.string.lb_prla_dpncr));
			break;
		case severe_anemic:
			allPWList = mydb.getSevereAcanemicRegisterList(village_code, selectedFinancialYear);
			tvHead.setText(getResources().getString(R.string.lb_prla_sar));
			break;
		case "highrisk":
			allPWList = mydb.getHighRiskRegisterList(village_code, selectedFinancialYear);
			tvHead.setText(getResources().getString(R.string.lb_prla_hrr));
			break;
		default:
			allPWList = mydb.getAllPWList(village_code, selectedFinancialYear);
			tvHead.setText(getResources().getString(R.string.lb_prla_pwr));
			break;
		}
		// Shows the row count of the cursor just loaded.
		TextView tv_index_pw_count 	= (TextView) findViewById(R.id.tv_index_pw_count);
		tv_index_pw_count.setText("" + allPWList.getCount());
		LazyCursorAdapterPNC lazyCursorAdapter1 = new LazyCursorAdapterPNC(this, R.layout.registers_pw_list_item, allPWList, new String[]{  }, new int[]{  }, 0);
		lv_pw_records.setAdapter(lazyCursorAdapter1);
		// The identity check avoids closing the cursor that is now in use.
		if (oldList != null && oldList != allPWList) oldList.close();
	}

	public List<String> getAllVillageList(String subcode) {
		List<String> labels = new ArrayList<String>();
		// "all" in any letter case returns the single label "All" without touching the database.
		// Any other code returns the query's village names, possibly none.
		if(!subcode.equalsIgnoreCase("all")) {
			cursor = mydb.getSelectVillageNewVillageDets(subcode);
			if (cursor.moveToFirst()) {
				do {
					labels.add(cursor.getString(cursor
							.getColumnIndex("village_name")));
				} while (cursor.moveToNext());
			}
			cursor.close();
		}else{
			labels.add("All");
		}
		return labels;
	}

	public List<String> getAllAshaList() {
		List<String> ashalabel = new ArrayList<String>();
		cursor = mydb.getSelectAsha();
		if (cursor.moveToFirst()) {
			do {
				String name = cursor.getString(cursor
						.getColumnIndex("asha_name"));
				String id = cursor.getString(cursor
						.getColumnIndex("asha_code"));
				// Builds the name(code) format that the ASHA spinner listener parses.
				ashalabel.add(name+"("+id+")");
			} while (cursor.moveToNext());
		}
		cursor.close();
		return ashalabel;
	}

	@Override
	public void Pback(View v){
		finish();
	}

	@Override
	public void Phome(View v){
		Intent back=new Intent(getApplicationContext(), Home.class);
		// CLEAR_TOP finishes the activities above Home in the task, and SINGLE_TOP hands the
		// Intent to the existing Home instead of creating a new one.
		back.putExtra("finish_all",true);
		back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(back);

	}

	@Override
	public void onClick(View view) {
		// Clearing the text also restores the unfiltered list for the current village and year.
		if (view.getId() == R.id.rch_pwreg_clear) {
			rch_pwreg_edit.setText("");
			loadRecords(village.getSelectedItem().toString(),financialYear.getSelectedItem().toString());

		} else if (view.getId() == R.id.rch_pwreg_submit) {
			PW_SEARCH = rch_pwreg_edit.getText().toString().trim();
			// An empty search reloads the full list and shows a prompt toast.
			if (PW_SEARCH.length() == 0) {
				loadRecords(village.getSelectedItem().toString(),financialYear.getSelectedItem().toString());
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.lb_prla_peci), Toast.LENGTH_SHORT)
						.show();

			} else {
				String	pw_record = PWSearch(PW_SEARCH);
				// PWSearch signals its outcome with the strings "success" and "fail". On "fail"
				// the current list is left unchanged.
				if (pw_record.equalsIgnoreCase("fail")) {
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.lb_prla_nodata), Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

	public String PWSearch(String PWName) {
		String result = "fail";

			// Searches within village_code from the last loadRecords call, not from the spinner
			// text, and does not apply the financial year.
			Cursor searchList = mydb.getAllPWList_Search(village_code, PWName);

			// Only a non-empty result replaces the list. An empty result cursor is closed and the
			// old list stays visible.
			if (!(searchList.getCount() == 0)) {
				Cursor oldList = allPWList;
				allPWList = searchList;
				TextView tv_index_pw_count 	= (TextView) findViewById(R.id.tv_index_pw_count);
				tv_index_pw_count.setText("" + allPWList.getCount());
				LazyCursorAdapterPNC lazyCursorAdapter1 = new LazyCursorAdapterPNC(
						this, R.layout.registers_pw_list_item, allPWList,
						new String[] {}, new int[] {}, 0);
				lv_pw_records.setAdapter(lazyCursorAdapter1);
				// The old cursor is closed after the new adapter is set, so the list never reads a
				// closed cursor.
				if (oldList != null) oldList.close();
				result = "success";
			} else {
				searchList.close();
			}


		return result;
	}

	private String getValueFromCursor(Cursor cursor, String tag) {
		String value = "";
		// Treats both SQL NULL and the literal text "null" as missing, so a stored "null" string
		// never reaches the PDF. Any other value, including "", is returned unchanged.
		if (cursor.getString(cursor.getColumnIndex(tag)) != null
				&& !cursor.getString(cursor.getColumnIndex(tag)).equals("null")) {
			value = cursor.getString(cursor.getColumnIndex(tag));
		} else {
			value = "";
		}
		return value;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the application locale in case it changed while another screen was in front.
		setLocale("");
	}

	@Override
	public void setLocale(String lang) {
		// The locale comes from GlobalVariable, and the lang parameter is not read, so every call
		// applies the same stored language.
		String lang1=((GlobalVariable) this.getApplication()).getLocale();
		Locale locale = new Locale(lang1);//Set Selected Locale
		Resources res = getResources(); //Get the res
		DisplayMetrics dm = res.getDisplayMetrics(); //Get displayMetrics
		Configuration conf = res.getConfiguration();
		conf.locale = locale; //Set the locale in config
		// Updates the shared Resources configuration so later getString calls return text in that
		// language.
		res.updateConfiguration(conf, dm); //Update the config
	}
}
