/*
 * Base activity for the app's screens: it reapplies the app-wide locale on create and resume and
 * supplies default back and home handlers. captureScreen, when online, saves the window as a JPEG
 * through ScreenshotUtils, builds a ticket id from the stored id plus the time, reads name and
 * state code from DBAdapter, opens an email compose screen with the screenshot attached through
 * FileProvider and records the ticket. onActivityResult handles a gallery photo by showing its
 * file path in the attachment views.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

/**
 * A class for parent of all other activities
 */
public class ParentActivity extends AppCompatActivity {
	
	private DBAdapter mydb;
	Bitmap bitmap = null;
	/**
	 * Filled by captureScreen from preferences and from the last row of getVillageDetails1.
	 */
	String _anmId = "", _name = "", _stateCode = "";
	Calendar m_calender;
	String formattedDate;
	SimpleDateFormat df;
	File file;
	LinearLayout ll_add_attachment,ll_another_attachment,ll_attachment;
	TextView tv_attach_file_name,tv_another_attach_file_name;
	/**
	 * Token_ID is set by captureScreen to the stored id followed by the HHmmss time.
	 */
	String Token_ID ="",List_Token ="";
	/**
	 * Request code matched in onActivityResult for a picked photo.
	 */
	private static final int SELECT_PHOTO = 100;
    String filePath =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLocale("");
	}
	
	public void Pback(View v) {
		finish();
	}
	
	public void Phome(View v) {
		Intent i = new Intent(getApplicationContext(),Home.class);
		i.putExtra("finish_all", true);
	    // CLEAR_TOP with SINGLE_TOP reuses a Home already in the task and finishes the activities
	    // above it instead of stacking a new copy.
	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    startActivity(i);
		
	}
	
	public void captureScreen(View view) {
		
		m_calender = Calendar.getInstance();
    	df = new SimpleDateFormat("HHmmss");
    	formattedDate = df.format(m_calender.getTime());
		mydb = DBAdapter.getInstance(getApplicationContext());
		SharedPreferences sp = getSharedPreferences("MyPrefs",MODE_PRIVATE);
		_anmId = sp.getString("subid", "");
		// Offline, nothing is captured, mailed or recorded; only an alert is shown.
		if(AppUtils.isOnline(getApplicationContext())) {
			View v1 = getWindow().getDecorView().getRootView();
			// The drawing cache is enabled only long enough to copy it; createBitmap copies it so
			// the bitmap outlives disabling the cache.
			v1.setDrawingCacheEnabled(true);
			bitmap = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
			bytes.toByteArray();
			if (bitmap != null) {
				String imageFileName = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(new Date());
				File directory = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
				 // The stored File kept here is what shareScreenshot attaches.
				 file = ScreenshotUtils.store(bitmap, imageFileName + ".jpg", directory);
				 filePath = file.toString();
				Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
			}
			Cursor c = mydb.getVillageDetails1();
			// Each row overwrites the previous values, so the last row's name and state code are
			// used.
			while ((c.moveToNext()))
			{
				_name = c.getString(c.getColumnIndex("Name"));
				_stateCode = c.getString(c.getColumnIndex("State_Code"));		
			}
			c.close();
			// For example id A12 captured at 14:05:09 gives ticket A12140509.
			Token_ID = _anmId+formattedDate;
			String to = "support@example.com";
			// Splitting on commas with optional spaces allows several recipients in one string;
			// the list is only logged, and shareScreenshot still receives the whole string.
			List<String> emailList = Arrays.asList(to.split("\\s*,\\s*"));
			PrintLogClass.printLogI("SendMailActivity", "To List: " + String.valueOf(emailList));
			String subject = "Feedback from " +_name+ " Ticket No.: " + Token_ID;
			String body = "Dear Sir/Mam\n\n" +
					"\n\n" +
					"\n\n" +
					"Regards\n\n" +
					_name + "\n" +
					"Id: " + _anmId + "\n " +
					"State ID: " + _stateCode;
			shareScreenshot(to,subject,body,file);
			// Recorded once the share intent has been started, not when any mail is sent.
			mydb.InsertTicket(Token_ID);
		}
		else {
			AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		setLocale("");
	}

	public void setLocale(String lang){
		// The locale comes from GlobalVariable.getLocale(); updating the resource configuration
		// makes later resource lookups on this activity use it.
		String language = ((GlobalVariable) this.getApplication()).getLocale();
		Locale locale = new Locale(language);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
	}
	
	public void showAlert(String msg){
		// The empty listener relies on the dialog closing itself when its button is pressed.
		new AlertDialog.Builder(ParentActivity.this).setTitle(getResources().getString(R.string.app_name)).setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	private void openScreenshot(String imagePath) {
		File imageFile = new File(imagePath);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// A FileProvider content URI is used instead of a file path so the viewing app can be
		// given access.
		Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
		intent.setDataAndType(uri, "image/*");
		startActivity(intent);
	}
	
	private void shareScreenshot(String emailTo,String subject,String body,File _file_name) {
		Context context = getApplicationContext();
		Objects.requireNonNull(context);
		Uri uri = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", _file_name);
		try
		{

			//App is Installed
			Intent i = new Intent(Intent.ACTION_VIEW);

			i.setType("image/*");
			// Targets one mail app's compose activity by explicit class name; if it is absent
			// startActivity throws and the catch falls back to a generic ACTION_SEND.
			i.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");

			i.putExtra(Intent.EXTRA_EMAIL, new String[] {emailTo});

			if (subject != null) {
				i.putExtra(Intent.EXTRA_SUBJECT, subject);
			}

			if (body != null) {
				i.putExtra(Intent.EXTRA_TEXT, body);
			}

			if (uri != null) {
				i.putExtra(Intent.EXTRA_STREAM, uri);
				// Putting the URI in ClipData as well as the stream extra lets
				// FLAG_GRANT_READ_URI_PERMISSION cover the attachment for the receiving app.
				i.setClipData(ClipData.newRawUri("", uri));
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			startActivity(i);
		} catch(Exception e) {
			//App is not available
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/*");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] {emailTo});

			if (subject != null) {
				i.putExtra(Intent.EXTRA_SUBJECT, subject);
			}

			if (body != null) {
				i.putExtra(Intent.EXTRA_TEXT, body);
			}

			if (uri != null) {
				i.putExtra(Intent.EXTRA_STREAM, uri);
			}

			// Started only if some app can handle the send; otherwise nothing happens.
			if (i.resolveActivity(getPackageManager()) != null) {
				startActivity(i);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		switch(requestCode) {
			case SELECT_PHOTO:
				if(resultCode == RESULT_OK){
					try {
						final Uri _imageUri = imageReturnedIntent.getData();
						String[] filePathColumn = {MediaStore.Images.Media.DATA};
						// Resolves the picked image's content URI to a file path through the
						// MediaStore DATA column; a null intent, cursor or path is caught below.
						Cursor cursor = getContentResolver().query(_imageUri, filePathColumn, null, null, null);
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String selectedImage = cursor.getString(columnIndex);
						cursor.close();
						BitmapFactory.decodeFile(selectedImage);
						// Swaps the add-attachment row for the another-attachment row and shows
						// the chosen path there.
						ll_add_attachment.setVisibility(View.GONE);
						ll_another_attachment.setVisibility(View.VISIBLE);
						tv_another_attach_file_name.setText(selectedImage);
						Toast.makeText(this, "-=------"+ selectedImage, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}
	}
}
