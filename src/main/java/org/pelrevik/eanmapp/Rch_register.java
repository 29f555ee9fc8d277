/*
 * Shows the register menu screen: onCreate puts the stored "subid" value and the app version in
 * the header, sets the internet toggle from one connectivity check, and wires nine menu tiles to
 * onClick, which opens a register or list activity for each. A capture icon, when online, renders
 * the window to a bitmap and stores it as a timestamped JPEG. It then builds a ticket id from the
 * stored id plus the HHmmss time, passes the image to a mail screen through shareScreenshot and
 * records the ticket in the database. setLocale runs on create, on resume and before each
 * navigation.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.pelrevik.control.MyTextView;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * 
 * @Description: this class have layout for rch menu
 *
 */
public class Rch_register extends ParentActivity implements View.OnClickListener {
	/**
	 * Menu tiles; each is bound in onCreate and told apart by its view id in onClick.
	 */
	LinearLayout btnrch, btnecreg, btnpwtracking, btnancreg, btnpnreg, btnhighriskreg, btnservereanemic, btnchildtracking, btnlbwchild;
	/**
	 * Read from the "subid" preference in onCreate; a missing key gives an empty string.
	 */
	String anm_id;
	Locale myLocale;
	/**
	 * Language extra from the launching intent; stays null when no extras were passed, and is
	 * forwarded as is to every screen opened from the menu.
	 */
	String language;
	/**
	 * Request code that onActivityResult treats as a picked image.
	 */
	private static final int SELECT_PHOTO = 100;
	private DBAdapter mydb;
	/**
	 * Static, so every instance of this screen in the process shares the last connectivity
	 * reading; it is set again on each onCreate.
	 */
	static boolean radio_on = false;
	ToggleButton internet_status;
	Calendar m_calender;
	SimpleDateFormat df;
	String formattedDate;
	/**
	 * Latest capture; it is overwritten on each tap of the capture icon, along with file and
	 * filePath.
	 */
	Bitmap screenshot=null;
	File file;
	/**
	 * _name and _stateCode come from the village details query, and Token_ID joins _anmId with the
	 * capture time.
	 */
	String filePath=null,_name="",_stateCode="",_anmId="",Token_ID="",List_Token="";
	/**
	 * Attachment views that onActivityResult uses to swap the add panel for the chosen file name.
	 */
	LinearLayout ll_add_attachment,ll_attachment,ll_another_attachment;
	TextView tv_another_attach_file_name,tv_attach_file_name;
	/**
	 * @Description: This method will call on starting of application to display
	 *               list of menu
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rch_menu);
		// Applies the application-wide locale before any text is read; the argument is not used by
		// setLocale.
		setLocale("");

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			language = extras.getString("language");
		}
		// this block will fetch anm id from shared preferences
		try {
			SharedPreferences sharedpreferences;
			// A private preferences file; getString returns "" rather than null when "subid" is
			// absent.
			sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
			anm_id = sharedpreferences.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String version = AppUtils.getVersion(getApplicationContext());
		String anmIdUI = anm_id + " | " + version ;
		MyTextView anmIdTV = (MyTextView) findViewById(R.id.anmIdTV);
		anmIdTV.setText(anmIdUI);
		// this block is used for taking screenshots
		ImageView screen_capture = (ImageView) findViewById(R.id.home_screen_capture);
		screen_capture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// HHmmss gives six digits, e.g. 14:03:09 becomes "140309", which becomes the
				// ticket suffix.
				m_calender = Calendar.getInstance();
				df = new SimpleDateFormat("HHmmss");
				formattedDate = df.format(m_calender.getTime());
				mydb = DBAdapter.getInstance(getApplicationContext());
				SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
				_anmId = sharedpreferences.getString("subid", "");
				 // The capture, mail and ticket steps run only when online; offline, an alert is
				 // shown and no file or ticket is made.
				 if (AppUtils.isOnline(getApplicationContext())) {
					View v1 = getWindow().getDecorView().getRootView();
					// Enabling the drawing cache lets getDrawingCache render the whole decor view;
					// createBitmap copies it before the cache is turned off again.
					v1.setDrawingCacheEnabled(true);
					screenshot = Bitmap.createBitmap(v1.getDrawingCache());
					v1.setDrawingCacheEnabled(false);
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					screenshot.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
					byteArrayOutputStream.toByteArray();

					/////////////// storing of screenshots
					if (screenshot != null) {
						// The file name is the full date and time plus ".jpg", so two captures
						// within the same second get the same name.
						String Dat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
						File mPath = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
						file = ScreenshotUtils.store(screenshot, Dat + ".jpg", mPath);
						// file must be non-null here, since it is passed on to shareScreenshot
						// below.
						filePath=file.toString();
						Toast.makeText(getApplicationContext(), getResources().getString(org.pelrevik.eanmapp.R.string.screen_captured), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), getResources().getString(org.pelrevik.eanmapp.R.string.screenshot_take_failed), Toast.LENGTH_SHORT).show();
					}

					Cursor c1 = mydb.getVillageDetails1();
					// Loops over every row, so the last row's name and state code win; with no
					// rows, values from an earlier tap or the empty defaults remain.
					while (c1.moveToNext()) {
						_name = c1.getString(c1.getColumnIndex("Name"));
						_stateCode = c1.getString(c1.getColumnIndex("State_Code"));
					}
					c1.close();
					// For example, id "1234" captured at 09:05:07 gives ticket "1234090507".
					Token_ID = _anmId + formattedDate;
					String to="helpdesk@support.example";
				 	// Splits the recipient on commas with optional spaces only to log it; a single
				 	// address logs as a one-element list.
				 	PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(to.split("\\s*,\\s*")));

					// The ticket number goes in the subject, and the body ends with the name, id
					// and state code.
					String sub = "Feedback from " + _name + " Ticket No.: " + Token_ID;
					String strText = "Dear Sir/Mam" + "\n" + "\n" + "\n" + "\n" + "\n" + "\n" + "Regards" + "\n" + "\n" +
							_name + "\n" + "Id: " + _anmId + "\n" + " State ID: " + _stateCode;
					shareScreenshot(to,sub,strText,file);
					// Runs after shareScreenshot returns; getUriForFile there sits outside its
					// try, so an exception from it would skip this insert.
					mydb.InsertTicket(Token_ID);

				} else {
					AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
				}
			}
		});
		// Toggle button on rch menu known internet connection
		internet_status = (ToggleButton) findViewById(R.id.internet_status);
		// Checked once; the toggle background is not updated here when connectivity later changes.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		// @Description: this block is used to set heading of rch menu
		TextView txtheading = (TextView) findViewById(R.id.tvheading);
		txtheading.setText(getResources().getString(R.string.lb_rchmenu_rchreg));

		// Each tile found here is given this activity as its click listener below.
		btnrch = (LinearLayout) findViewById(R.id.btnrch);
		btnecreg = (LinearLayout) findViewById(R.id.btnecreg);
		btnpwtracking = (LinearLayout) findViewById(R.id.btnpwtracking);
		btnancreg = (LinearLayout) findViewById(R.id.btnancreg);
		btnpnreg = (LinearLayout) findViewById(R.id.btnpnreg);
		btnhighriskreg = (LinearLayout) findViewById(R.id.btnhighriskreg);
		btnservereanemic = (LinearLayout) findViewById(R.id.btnservereanemic);
		btnchildtracking = (LinearLayout) findViewById(R.id.btnchildtracking);
		btnlbwchild = (LinearLayout) findViewById(R.id.btnlbwchild);

		btnrch.setOnClickListener(this);
		btnecreg.setOnClickListener(this);
		btnpwtracking.setOnClickListener(this);
		btnancreg.setOnClickListener(this);
		btnpnreg.setOnClickListener(this);
		btnhighriskreg.setOnClickListener(this);
		btnservereanemic.setOnClickListener(this);
		btnchildtracking.setOnClickListener(this);
		btnlbwchild.setOnClickListener(this);
	}

	// @Description: this method is used to handle all click events of rch menu
	// screen
	@Override
	public void onClick(View v) {
		Intent intent;
		// Every case sets the language extra and reapplies the locale before starting;
		// PwRegisterListActivity is told apart by the type extra pwTracking, anc, pnc, highrisk or
		// severeanemic, and ChildRegisterListActivity by childTracking or lbw.
		switch (v.getId()) {
		// The integrated register and the EC list get no type extra.
		case R.id.btnrch:
			intent = new Intent(getApplicationContext(), Integrated_Rch_Register.class);
			intent.putExtra("language", language);
			// language may be null here, but setLocale ignores its argument and reads the
			// application locale.
			setLocale(language);
			startActivity(intent);
			break;
		case R.id.btnecreg:
			intent = new Intent(getApplicationContext(), EcRegisterListActivity.class);
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;
		case R.id.btnpwtracking:
			intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
			intent.putExtra("type", "pwTracking");
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;
		case R.id.btnancreg:
			intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
			intent.putExtra("type", "anc");
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;
		case R.id.btnpnreg:
			intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
			intent.putExtra("type", "pnc");
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;
		case R.id.btnhighriskreg:
			intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
			intent.putExtra("type", "highrisk");
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;

		case R.id.btnservereanemic:
			intent = new Intent(getApplicationContext(), PwRegisterListActivity.class);
			intent.putExtra("type", "severeanemic");
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;

		case R.id.btnchildtracking:
			intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
			intent.putExtra("type", "childTracking");
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;

		case R.id.btnlbwchild:
			intent = new Intent(getApplicationContext(), ChildRegisterListActivity.class);
			intent.putExtra("type", "lbw");
			intent.putExtra("language", language);
			setLocale(language);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/*
	 * @Description: This method provide the facility to go back on previous
	 * screen
	 */
	@Override
	public void Pback(View v) {
		// Closes only this screen, so the activity beneath it on the back stack shows again.
		finish();
	}

	/*
	 * @Description: this method is used to start home activity
	 */
	@Override
	public void Phome(View v) {
		final Intent intent = new Intent(getApplicationContext(), Home.class);
		intent.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP brings an existing Home instance forward and removes every
		// activity above it, this one included, rather than stacking a new Home.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the application locale each time the screen comes back to the foreground.
		setLocale("");

	}

	/*
	 * @Description: This method is used to set language loale
	 */
	@Override
	public void setLocale(String lang) {
		// The lang parameter is never read, so every caller gets the locale stored in
		// GlobalVariable.
		String setlocale = ((GlobalVariable) getApplication()).getLocale();
		Locale newLocale = new Locale(setlocale);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = newLocale;
		// updateConfiguration changes the shared Resources, so strings loaded after this call use
		// the new locale, while text already shown stays as it was.
		res.updateConfiguration(conf, dm);
	}

	@Override
	public void showAlert(String msg1) {
		// The OK listener is empty; tapping the button just dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.app_name)).setMessage(msg1).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
			}
		}).show();

	}

	/**
	 * Opens a stored image in a viewer through a FileProvider content URI, since plain file URIs
	 * cannot be handed to other apps on newer Android versions.
	 */
	private void openScreenshot(String filepath) {
		File imageFile = new File(filepath);

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The authority is built from the package name. It matches the fixed authority in
		// shareScreenshot only while the package is org.pelrevik.eanmapp.
		Uri uri = FileProvider.getUriForFile(Rch_register.this, getApplicationContext().getPackageName() + ".provider", imageFile);
		intent.setDataAndType(uri, "image/*");
		startActivity(intent);
	}

	private void shareScreenshot(String to, String sub, String strText, File file) {
		Context context=getApplicationContext();
		// requireNonNull throws NullPointerException on a null context, and this call sits before
		// the try, so its failures are not caught below.
		final Uri screenshotUri = FileProvider.getUriForFile(Objects.requireNonNull(context), "org.pelrevik.eanmapp.provider", file);
		try {
			// First tries an explicit compose activity named by package and class; if it is not
			// installed, startActivity throws and the catch builds a generic send intent instead.
			Intent emailIntent = new Intent(Intent.ACTION_VIEW);
			emailIntent.setType("image/*");
			emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
			if (sub != null) {
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
			}
			if (strText != null) {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, strText);
			}
			if (screenshotUri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				// The read grant covers only URIs in the data or ClipData, so the ClipData entry
				// lets the chosen app open the screenshot; EXTRA_STREAM alone is not granted for
				// ACTION_VIEW.
				emailIntent.setClipData(ClipData.newRawUri("", screenshotUri));
				emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			startActivity(emailIntent);
		} catch (Exception e) {
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("image/*");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{to});
			if (sub != null) {
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
			}
			if (strText != null) {
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, strText);
			}
			if (screenshotUri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
			}
			// Without a matching app the fallback does nothing and shows no message.
			if (emailIntent.resolveActivity(getPackageManager()) != null) {
				startActivity(emailIntent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only SELECT_PHOTO with RESULT_OK is handled; other codes or results do nothing.
		switch (requestCode) {
			case SELECT_PHOTO:
				if (resultCode == RESULT_OK) {
					try {

						// Resolves the picked content URI to a file path through the MediaStore
						// DATA column; a null cursor or missing row throws, and the catch only
						// logs it.
						final Uri imageUri = intent.getData();
						String[] filePathColumn = {MediaStore.Images.Media.DATA};
						String picturePath = null;
						Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						picturePath = cursor.getString(columnIndex);
						cursor.close();

						final Bitmap selectedImage = BitmapFactory.decodeFile(picturePath);
						// Hides the add panel and shows the picked path in the second attachment
						// slot.
						ll_add_attachment.setVisibility(View.GONE);
						ll_another_attachment.setVisibility(View.VISIBLE);
						tv_another_attach_file_name.setText(picturePath);

						Toast.makeText(Rch_register.this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}
	}
}
