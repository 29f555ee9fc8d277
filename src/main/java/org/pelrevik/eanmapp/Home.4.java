package org.pelrevik.eanmapp;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import java.io.File;
import java.util.Date;
import java.util.Locale;
import org.pelrevik.control.MyTextView;

/**
 * Home screen: shows the selected village's details and record counts, and launches the other
 * screens with that village's context.
 */
public class Home extends SuperActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener,
		DialogInterface.OnClickListener {
	SessionManager session;
	MyTextView bname, mobile, rchID, village, sent, remain, totalInfor;
	SharedPreferences.Editor editor;
	AdminSession ad_session;

	static boolean radio_on = false;
	Cursor c;
	private DBAdapter mydb;

	ToggleButton internet_status;
	String anmId_AppVersion, subId, asha_id, state_code, district_code,
			healthblock_code, healthfacility_code, healthsubfacility_code,
			village_code, taluka_code, contact_no;
	String state_Name, district_Name, healthblock_Name, healthfacility_Name,
			healthsubfacility_Name, HealthFacility_Type, taluka_Name;
	ImageView bimage;
	String anm_log_id;
	String pending_records, previous_record;
	String language;
	Locale myLocale1;

	MyTextView subcenter, block;
	LinearLayout ll_add_attachment;
	LinearLayout ll_another_attachment;

	TextView tv_another_attach_file_name;

	/**
	 * Copies the selected village's codes and names into the intent and starts it with rep_ind 1.
	 * The from value travels as the string extra arep_id.
	 */
	private void putIntentValues(Intent intent, int from) {
		intent.putExtra("asha_id", asha_id);
		intent.putExtra("chc", healthfacility_Name);
		intent.putExtra("subcenter", healthsubfacility_Name);
		intent.putExtra("block", healthblock_Name);
		intent.putExtra("distt", district_Name);
		intent.putExtra("anm_id", subId);
		intent.putExtra("arep_id", String.valueOf(from));

		intent.putExtra("language", language);
		intent.putExtra("state_code", state_code);
		intent.putExtra("district_code", district_code);
		intent.putExtra("healthblock_code", healthblock_code);
		intent.putExtra("healthfacility_code", healthfacility_code);
		intent.putExtra("healthsubfacility_code", healthsubfacility_code);

		intent.putExtra("village_code", village_code);
		intent.putExtra("taluka_code", taluka_code);
		intent.putExtra("HealthFacility_Type", HealthFacility_Type);
		intent.putExtra("language", language);
		intent.putExtra("isFromVHND", false);
		intent.putExtra("isFromWorkPlan", false);
		intent.putExtra("rep_ind", 1);

		
		setLocale(language);
		startActivity(intent);
	}
	
	/**
	 * Same extras as putIntentValues but with rep_ind 0 and case_no "1".
	 */
	private void putIntentValuesDirectChildRegistration(Intent intent, int from) {
		intent.putExtra("asha_id", asha_id);
		intent.putExtra("chc", healthfacility_Name);
		intent.putExtra("subcenter", healthsubfacility_Name);
		intent.putExtra("block", healthblock_Name);
		intent.putExtra("distt", district_Name);
		intent.putExtra("anm_id", subId);
		intent.putExtra("arep_id", String.valueOf(from));

		intent.putExtra("language", language);
		intent.putExtra("state_code", state_code);
		intent.putExtra("district_code", district_code);
		intent.putExtra("healthblock_code", healthblock_code);
		intent.putExtra("healthfacility_code", healthfacility_code);
		intent.putExtra("healthsubfacility_code", healthsubfacility_code);

		intent.putExtra("village_code", village_code);
		intent.putExtra("taluka_code", taluka_code);
		intent.putExtra("HealthFacility_Type", HealthFacility_Type);
		intent.putExtra("language", language);
		intent.putExtra("isFromVHND", false);
		intent.putExtra("isFromWorkPlan", false);
		intent.putExtra("rep_ind", 0);
		intent.putExtra("case_no", "1");

		setLocale(language);
		startActivity(intent);
	}

	/**
	 * Same extras as putIntentValues but with rep_ind 0 and no case_no.
	 */
	private void putIntentValuesINfantList(Intent intent, int from) {
		intent.putExtra("asha_id", asha_id);
		intent.putExtra("chc", healthfacility_Name);
		intent.putExtra("subcenter", healthsubfacility_Name);
		intent.putExtra("block", healthblock_Name);
		intent.putExtra("distt", district_Name);
		intent.putExtra("anm_id", subId);
		intent.putExtra("arep_id", String.valueOf(from));

		intent.putExtra("language", language);
		intent.putExtra("state_code", state_code);
		intent.putExtra("district_code", district_code);
		intent.putExtra("healthblock_code", healthblock_code);
		intent.putExtra("healthfacility_code", healthfacility_code);
		intent.putExtra("healthsubfacility_code", healthsubfacility_code);

		intent.putExtra("village_code", village_code);
		intent.putExtra("taluka_code", taluka_code);
		intent.putExtra("HealthFacility_Type", HealthFacility_Type);
		intent.putExtra("language", language);
		intent.putExtra("isFromVHND", false);
		intent.putExtra("isFromWorkPlan", false);
		intent.putExtra("rep_ind", 0);

		setLocale(language);
		startActivity(intent);
	}

	@Override
	public void showAlert(String msg) {
		new AlertDialog.Builder(Home.this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).show();

	}

	public void showLogOutDialog(String msg) {
		new AlertDialog.Builder(Home.this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton(
						getResources().getString(R.string.lb_mnact_logout),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Clears both sessions, the database and MyPrefs before restarting
								// MainActivity, so the next screen sees no logged-in state.
								ad_session.logoutUser();
								session.logoutUser();
								mydb.delete();
								SharedPreferences settings = getSharedPreferences(
										"MyPrefs", MODE_PRIVATE);
								SharedPreferences.Editor editor = settings.edit();
								editor.clear();
								editor.commit();
								Intent intent = new Intent(Home.this,
										MainActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								finish();
								System.exit(0);
							}
						}).show();

	}

	@Override
	public void onBackPressed() {
		// The backup runs before the dialog, so it happens even when the user answers No.
		backUpDB();
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.msgExit))
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.yes),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								try {
									c = mydb.getAnmLog();
									// If the log cursor is empty, the three fields keep whatever
									// values they held from an earlier run of this handler.
									if (c.moveToFirst()) {
										anm_log_id = c.getString(c
												.getColumnIndex("id"));
										pending_records = c
												.getString(c
														.getColumnIndex("pending_records"));
										previous_record = c
												.getString(c
														.getColumnIndex("previous_record"));
									}
									// Records this session's additions as the current total minus
									// previous_record, e.g. total 50 and previous 40 give 10. A
									// non-numeric or null count throws, skipping the log update,
									// but the exit below still runs.
									String session = String.valueOf(Integer
											.parseInt(mydb
													.getTotalRecordCount())
											- Integer
													.parseInt(previous_record));
									// Adjusts the stored pending figure by this session's
									// additions and the current pending count, e.g. pending 5,
									// session 10, current pending 8 give 7.
									String mod_pending = String
											.valueOf((Integer
													.parseInt(pending_records)
													+ Integer.parseInt(session) - Integer
														.parseInt(mydb
																.getTotalPendingCount())));
									mydb.updateAnmLog(
											anm_log_id,
											session,
											mod_pending,
											DateFormat
													.format("dd-MM-yyyy hh:mm:ss",
															new Date())
													.toString());

								} catch (Exception e) {
									e.printStackTrace();
								}
								Intent homeReturn = new Intent(Home.this,
										MainActivity.class);
								homeReturn.putExtra("finish_all", true);
								// NEW_TASK with CLEAR_TASK clears the whole task before
								// MainActivity starts; finish_all is passed along with it.
								homeReturn.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								homeReturn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(homeReturn);
								finish();
							}
						}).setNegativeButton(getResources().getString(R.string.no), null).show();

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// The item's toString() is used as the village id. When no row matches, every field keeps
		// its previous value.
		String villageId = parent.getItemAtPosition(position).toString();
		c = mydb.getVillageDetails(villageId);
		if (c.moveToFirst()) {
			block.setText(getResources().getString(R.string.lb_vp_bk) + c.getString(c
					.getColumnIndex("Block_Name")));
			subcenter.setText(getResources().getString(R.string.subcenter)
					+ c.getString(c
							.getColumnIndex("SubPhc_Name")));
			bname.setText(c.getString(c.getColumnIndex("Name")));
			mobile.setText(getResources().getString(R.string.lb_av_mobile)
					+ c.getString(c
							.getColumnIndex("Contact_no")));
			contact_no = c.getString(c.getColumnIndex("Contact_no"));

			// This text comes from anmId_AppVersion, not from the village row.
			rchID.setText(anmId_AppVersion);
			state_code = c.getString(c
					.getColumnIndex("State_Code"));
			district_code = c.getString(c
					.getColumnIndex("District_Code"));
			healthblock_code = c.getString(c
					.getColumnIndex("HealthBlock_Code"));
			healthfacility_code = c.getString(c
					.getColumnIndex("HealthFacilityCode"));
			healthsubfacility_code = c.getString(c
					.getColumnIndex("HealthSubFacility_Code"));
			village_code = c.getString(c
					.getColumnIndex("Village_Code"));
			taluka_code = c.getString(c
					.getColumnIndex("Taluka_Code"));
			asha_id = c.getString(c.getColumnIndex("asha_id"));
			HealthFacility_Type = c.getString(c
					.getColumnIndex("HealthFacility_Type"));

			state_Name = c.getString(c.getColumnIndex("StateName"));
			district_Name = c
					.getString(c.getColumnIndex("Dist_Name"));
			healthblock_Name = c.getString(c
					.getColumnIndex("Block_Name"));
			healthfacility_Name = c.getString(c
					.getColumnIndex("Phc_Name"));
			healthsubfacility_Name = c.getString(c
					.getColumnIndex("SubPhc_Name"));
			taluka_Name = c
					.getString(c.getColumnIndex("Taluka_Name"));
			asha_id = c.getString(c.getColumnIndex("asha_id"));

		}
	}

	private void loadPhoto(ImageView bimage, int height, int width) {
		AlertDialog.Builder imageDialog = new AlertDialog.Builder(Home.this);
		// This string is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
		View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
				(ViewGroup) findViewById(R.id.layout_root));
		ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
		// Shows the same drawable the given ImageView currently holds, full size in a dialog.
		image.setImageDrawable(bimage.getDrawable());
		imageDialog.setView(layout);
		imageDialog.setPositiveButton(getResources().getString(R.string.lb_bw_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

		imageDialog.create();
		imageDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				// Request 0 reads Downloads/<subId>.jpg and shows it only if the file exists.
				String file_path = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ Environment.DIRECTORY_DOWNLOADS
						+ "/"
						+ subId + ".jpg";
				File file = new File(file_path);
				if (file.exists()) {
					Bitmap myBitmap = BitmapFactory.decodeFile(file_path);
					bimage.setImageBitmap(myBitmap);
				}
			}
			break;
		case 100:
			if (resultCode == RESULT_OK) {
				try {
					// Request 100 resolves the picked content URI to a file path through the DATA
					// column. A null intent, a missing row or a null path throws here and is only
					// printed.
					Uri selectedImage = imageReturnedIntent.getData();
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					BitmapFactory.decodeFile(picturePath);
					ll_add_attachment.setVisibility(View.GONE);
					ll_another_attachment.setVisibility(View.VISIBLE);
					tv_another_attach_file_name.setText(picturePath);

					Toast.makeText(Home.this, "-=------" + picturePath,
							Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			break;
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positive opens the system location settings; negative does nothing.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			Intent i1 = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			startActivity(i1);

			break;

		case DialogInterface.BUTTON_NEGATIVE:
			break;
		}
	}

	/**
	 * The lang argument is not read; the locale always comes from the application's
	 * GlobalVariable, so callers passing "" still get the stored locale.
	 */
	@Override
	public void setLocale(String lang) {
		String language = ((GlobalVariable) getApplication()).getLocale();
		Locale myLocale = new Locale(language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Applies the given language, then opens a new Home carrying subId and the language field, not
	 * lang.
	 */
	public void setLocale1(String lang) {
		myLocale1 = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale1;
		res.updateConfiguration(conf, dm);
		Intent refresh = new Intent(Home.this, Home.class);
		refresh.putExtra("subId", subId);
		refresh.putExtra("language", language);
		startActivity(refresh);
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		
		// subId is reread on every resume and is "" when no subid is stored.
		SharedPreferences prefeditor = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		subId = prefeditor.getString("subid", "");

		// radio_on is static, so the latest result is shared by every Home instance.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status
					.setBackgroundResource(R.drawable.btn_internet1);
		}

		setLocale("");
		GlobalVariable global = (GlobalVariable) getApplicationContext();
		// Subcenter and village are overwritten only when the global subcenter is set; otherwise
		// the earlier text stays.
		if (global.getSubcenter() != null) {
			subcenter.setText(global.getSubcenter());
			village.setText(global.getVillage());
		}
		// mydb is assigned here, so handlers that use it rely on onResume having run first.
		mydb = DBAdapter.getInstance(getApplicationContext());
		try {
			totalInfor
					.setText(mydb.getTotalRecordCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent is the total minus pending, e.g. 50 and 8 give 42. Each count sits in its own try
		// so one failing query leaves the others updated.
		try {
			sent.setText(String.valueOf(Integer.parseInt(mydb
					.getTotalRecordCount())
					- Integer.parseInt(mydb.getTotalPendingCount())));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			remain.setText(mydb
					.getTotalPendingCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			callAllCountsForLandingPage();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
