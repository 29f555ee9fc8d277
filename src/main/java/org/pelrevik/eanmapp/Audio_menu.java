/*
 * Shows four audio counselling categories (maternal health, child health, family planning,
 * immunization) with per-category item counts, and opens the audio list screen for the tapped
 * category. The counts come from a JSON list in default shared preferences, filtered by the app's
 * current locale. A header icon captures the screen while online, saves it as a JPEG, opens a mail
 * compose screen with a ticket id built from the saved sub id plus the time, and stores that
 * ticket in the database. The internet indicator is refreshed in both onCreate and onResume, and
 * onActivityResult handles an image picked under SELECT_PHOTO.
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.pelrevik.control.MyTextView;
import org.pelrevik.counsling.CounsellingVideosApi;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public class Audio_menu extends ParentActivity{
	CardView Immunization,maternal_health,child_health,family_planning;
	Calendar m_calender;
	ToggleButton internet_status;
	/**
	 * Static, so it is shared by every instance; it is rewritten from the connectivity check in
	 * onCreate and again in onResume.
	 */
	static boolean radio_on;
	String formattedDate,filePath;
	SimpleDateFormat df;
	File file;
	private DBAdapter mydb;
	LinearLayout ll_attachment,ll_add_attachment,ll_another_attachment;
	/**
	 * Starts as a single space and is replaced only when the launching intent has extras;
	 * Bundle.getString returns null if the key is absent, and the value is passed unchanged to
	 * AudioList.
	 */
	String state_code=" ",anm_id;
	Bitmap screenshot=null;
	TextView tv_attach_file_name,tv_another_attach_file_name;
    /**
     * Request code compared in onActivityResult to recognise the image picker result.
     */
    private static final int SELECT_PHOTO = 100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.audio_menu);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			state_code = b.getString("state_code");
		}
		try {
			SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			// Falls back to an empty string when no sub id is stored, so the header then reads " |
			// <version>".
			anm_id= prefs.getString("subid", "");

		}catch (Exception e)
		{
            e.printStackTrace();
		}
		String verName = AppUtils.getVersion(getApplicationContext());
		String value=anm_id+" | "+verName;
		MyTextView anmIdTV = findViewById(R.id.anmIdTV);
		anmIdTV.setText(value);
		internet_status=findViewById(R.id.internet_status);
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		// btn_internet2 marks the connected state and btn_internet1 the disconnected one; onResume
		// repeats this choice.
		if (radio_on) {

			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		else {

			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		TextView tvheading = findViewById(R.id.tvheading);
		tvheading.setText(getString(R.string.lb_com_audio));

		TextView counsellingHeading = findViewById(R.id.counsellingHeading);
		counsellingHeading.setText(getString(R.string.lb_com_audio));
		Immunization =findViewById(R.id.Immunization);
		maternal_health=findViewById(R.id.maternal_health);
		child_health=findViewById(R.id.child_health);
		family_planning=findViewById(R.id.family_planning);
		ImageView home_screen_capture=findViewById(R.id.home_screen_capture);



		home_screen_capture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				m_calender = Calendar.getInstance();
				// Gives a six-digit time with no separators, e.g. 14:05:09 becomes "140509", which
				// becomes the tail of the ticket id.
				df = new SimpleDateFormat("HHmmss");
				formattedDate = df.format(m_calender.getTime());
				mydb=DBAdapter.getInstance(getApplicationContext());
				SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
				_anmId= prefs.getString("subid", "");
				if(AppUtils.isOnline(getApplicationContext())) {
					View rootView = getWindow().getDecorView().getRootView();
					// The drawing cache is enabled only long enough to copy it with createBitmap,
					// so the copy stays valid after the cache is switched off again.
					rootView.setDrawingCacheEnabled(true);
					screenshot = Bitmap.createBitmap(rootView.getDrawingCache());
					rootView.setDrawingCacheEnabled(false);
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					screenshot.compress(Bitmap.CompressFormat.JPEG, 50, stream);
					byte[] byteArray = stream.toByteArray();

					if (screenshot != null) {
						// The file name uses underscores between time fields, e.g. 2_30_15 style
						// parts, so it holds no colons and stays usable as a path.
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
						String currentDateandTime = dateFormat.format(new Date());


						File filepath = ScreenshotUtils.getMainDirectoryName(getApplicationContext());//create

						//save
						file = ScreenshotUtils.store(screenshot, currentDateandTime + ".jpg", filepath);

						filePath = file.toString();
						Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
					}
					Cursor csr1 = mydb.getVillageDetails1();
					// Each row overwrites the previous values, so the last row wins; with no rows,
					// _name and _stateCode keep their earlier values, which start empty.
					while (csr1.moveToNext()) {
						_name = csr1.getString(csr1.getColumnIndex("Name"));
						_stateCode = csr1.getString(csr1.getColumnIndex("State_Code"));
					}
					csr1.close();


					// E.g. sub id "A12" at 14:05:09 gives Token_ID "A12140509"; the same id is put
					// in the mail subject and stored by InsertTicket.
					Token_ID = _anmId + formattedDate;
					String aEmailList = "support@mail.example";
					// The recipient string is split on commas with surrounding spaces only for
					// logging; a single address yields a one-element list.
					PrintLogClass.printLogI("SendMailActivity", "To List: " + Arrays.asList(aEmailList.split("\\s*,\\s*")));
					String emailSubject = "Feedback from " + _name + " Ticket No.: " + Token_ID;

					String emailBody = "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;

					// The compose screen is launched first and the ticket is recorded right after,
					// whichever of the two mail intents in shareScreenshot runs.
					shareScreenshot(aEmailList, emailSubject, emailBody, file);
					mydb.InsertTicket(Token_ID);
				}
				else{
					AppUtils.showAlertDialog(getApplicationContext(), getString(R.string.internet_not_avbl));

				}
			}
		});


		//Initiliaze the count variables
		int PWcount=0,Childcount=0,Familycount=0,Immunizationcount=0;
		try {
			// An empty or missing preference makes the JSONArray constructor throw, the catch
			// below swallows it, and all four counts stay 0.
			String counsellingJson =   PreferenceManager.getDefaultSharedPreferences(this).getString(ConstantsUrls.AUDIO_SHARED_PREFERENCE_NAME, "");

			Gson gson = new Gson();

			counsellingJson.replace("\n","");

			JSONArray jsonArray = new JSONArray(counsellingJson);

			// The anonymous TypeToken subclass keeps the generic List element type, which Gson
			// needs to build CounsellingVideosApi objects and not plain maps.
			Type type = new TypeToken<List<CounsellingVideosApi>>() {
			}.getType();
			List<CounsellingVideosApi> countList = gson.fromJson(jsonArray.toString(), type);
			for (CounsellingVideosApi localApi : countList) {
				// Only items whose media language matches the app locale, ignoring case, are
				// counted; "Child Health" and "Child Related" both count as child health, and any
				// other tag is skipped.
				if(((GlobalVariable)getApplication()).getLocale().equalsIgnoreCase(localApi.getMedia_language())) {
					if(localApi.getFile_tag().equalsIgnoreCase("Maternal Health")){

						PWcount++;
					}
					else if(localApi.getFile_tag().equalsIgnoreCase("Child Health") || localApi.getFile_tag().equalsIgnoreCase("Child Related")){
						Childcount++;
					}
					else if(localApi.getFile_tag().equalsIgnoreCase("Family Planning")){
						Familycount++;
					}
					else if(localApi.getFile_tag().equalsIgnoreCase("Immunization")){
						Immunizationcount++;
					}

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		TextView textView = findViewById(R.id.textViewCountPW);
		TextView textViewCountChild = findViewById(R.id.textViewCountChild);
		TextView textViewCountFamily = findViewById(R.id.textViewCountFamily);
		TextView textViewCountImmunization = findViewById(R.id.textViewCountImmunization);

		// Concatenating with an empty string passes text; calling setText with a bare int would
		// treat it as a string resource id.
		textView.setText(""+PWcount);
		textViewCountChild.setText(""+Childcount);
		textViewCountFamily.setText(""+Familycount);
		textViewCountImmunization.setText(""+Immunizationcount);


		maternal_health.setOnClickListener(new View.OnClickListener() {


							@Override
							public void onClick(View v) {

								Intent i = new Intent(getApplicationContext(),AudioList.class);
								// arep_id selects the category in AudioList: 0 maternal health, 1
								// child health, 2 family planning, 3 immunization.
								i.putExtra("arep_id",0);
								i.putExtra("state_code",state_code);
								startActivity(i);

							}
						});

		child_health.setOnClickListener(new View.OnClickListener() {


							@Override
							public void onClick(View v) {

								Intent i = new Intent(getApplicationContext(),AudioList.class);
								i.putExtra("arep_id",1);
								i.putExtra("state_code",state_code);
								startActivity(i);

							}
						});

		family_planning.setOnClickListener(new View.OnClickListener() {


							@Override
							public void onClick(View v) {

								Intent i = new Intent(getApplicationContext(),AudioList.class);
								i.putExtra("arep_id",2);
								i.putExtra("state_code",state_code);
								startActivity(i);

							}
						});
		Immunization.setOnClickListener(new View.OnClickListener() {


							@Override
							public void onClick(View v) {

								Intent i = new Intent(getApplicationContext(),AudioList.class);
								i.putExtra("arep_id",3);
								i.putExtra("state_code",state_code);
								startActivity(i);

							}
						});
	}



	@Override
	public void Pback(View v) {

		// Back simply closes this screen and returns to whatever activity launched it.
		finish();

	}


	@Override
	public void Phome(View v) {
		Intent myintent = new Intent(getApplicationContext(), Home.class);
		myintent.putExtra("finish_all", true);
		// CLEAR_TOP with SINGLE_TOP reuses an existing Home instance and closes the activities
		// above it; finish_all is read by Home.
		myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(myintent);
	}

@Override
	protected void onResume() {
		// Connectivity may have changed while another screen was in front, so the indicator is
		// checked again on every return.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {

			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		else {

			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}

		super.onResume();
	}

	@Override
	public void showAlert(String message) {
		// The OK button's listener is empty; pressing it only dismisses the dialog.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(message).setPositiveButton(getResources().getString(R.string.lb_bw_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						}).show();
	}


	/**
	 * Filled in by the screenshot click handler and read when building the mail subject, body and
	 * ticket id.
	 */
	String _name = "";
	String _stateCode = "";
	String _anmId = "";
	String Token_ID = "";
	String List_Token = "";
	private void openScreenshot(String token) {

		// The argument is treated as a file path; FileProvider turns it into a content URI under
		// the package name plus ".provider", and the viewer gets it with an image MIME type.
		File imageFile = new File(token);

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
		intent.setDataAndType(uri, "image/*");
		startActivity(intent);


	}

	private void shareScreenshot(String address, String subject, String body,
								 File token) {
		// First tries an explicit compose activity in a fixed external mail package; if starting
		// it throws, for example because that package is not installed, the catch falls back to a
		// generic ACTION_SEND intent.
		Context con = Objects.requireNonNull(getApplicationContext());
		// This authority must match the provider declared for the app. openScreenshot builds it
		// from the package name instead, so the two agree only while the package is
		// org.pelrevik.eanmapp.
		Uri uri = FileProvider.getUriForFile(con, "org.pelrevik.eanmapp.provider", token);
		try{
			Intent i = new Intent(Intent.ACTION_VIEW);

			i.setType("image/*");
			i.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { address });

			if (subject != null)
				i.putExtra(Intent.EXTRA_SUBJECT, subject);
			if (body != null)
				i.putExtra(Intent.EXTRA_TEXT, body);

			if (uri != null) {
				i.putExtra(Intent.EXTRA_STREAM, uri);
				// Putting the URI in ClipData lets FLAG_GRANT_READ_URI_PERMISSION apply to it, so
				// the receiving app can read the stored screenshot.
				i.setClipData(ClipData.newRawUri("", uri));
				i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			startActivity(i);
		}catch (Exception e) {
			Intent mailClientIntent = new Intent(Intent.ACTION_SEND);
			mailClientIntent.setType("image/*");
			mailClientIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });

			if (subject != null)
				mailClientIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			if (body != null)
				mailClientIntent.putExtra(Intent.EXTRA_TEXT, body);
			if (uri != null)
				mailClientIntent.putExtra(Intent.EXTRA_STREAM, uri);

			// The fallback starts only when some installed app can handle ACTION_SEND; otherwise
			// nothing is shown.
			if (mailClientIntent.resolveActivity(getPackageManager()) != null) {
				startActivity(mailClientIntent);

			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SELECT_PHOTO) {
			if (resultCode == RESULT_OK) {
				try
				{
					// The picked content URI is resolved to a file path through the MediaStore
					// DATA column, and that path is shown in the second attachment row while the
					// add row is hidden.
					Uri selectedImage = data.getData();
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();

					Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
					ll_add_attachment.setVisibility(View.GONE);
					ll_another_attachment.setVisibility(View.VISIBLE);
					tv_another_attach_file_name.setText(picturePath);
					Toast.makeText(this,"-=------"+picturePath,Toast.LENGTH_SHORT).show();
				}
				catch (Exception e)
				{e.printStackTrace();}

			}
		}
	}

}
