/*
 * Shows a dashboard screen of eight tabs over a ViewPager, keeps a toolbar icon in step with
 * network state, and lets the user capture the screen and send it by email as feedback. onCreate
 * reads the stored id from "MyPrefs", builds the tabs, links tab taps and page swipes both ways,
 * and opens the tab named by the "tab_position" extra. The static mainMenu is set when the options
 * menu is built and cleared in onDestroy, so the static setOnlineStatus changes the icon only
 * while a menu is held. captureScreen saves a JPEG of the window, reads the village name and state
 * code from DBAdapter, passes the file to shareScreenshot and then stores the token through
 * InsertTicket.
 */
package org.pelrevik.dashboard;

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
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

public class DashboardAct extends AppCompatActivity {
	Toolbar toolbar;
	/**
	 * Static, so it is shared by every instance of this activity; it stays null until
	 * onCreateOptionsMenu runs, and setOnlineStatus checks for that.
	 */
	public static Menu mainMenu;
	TextView tvheading;
	ImageView tvback;
	ToggleButton internet_status;
	/**
	 * Holds the connectivity found in onCreate only; nothing here refreshes it later.
	 */
	static boolean radio_on;
	String anm_id;
    Bitmap screenshot = null;
    SimpleDateFormat df;
    String formattedDate;
    String filePath = null;
    Calendar m_calender;
    /**
     * These start empty, so if the village cursor returns no rows the mail subject and body carry
     * empty strings.
     */
    String _name = "", _stateCode="", _anmId = "";
    String Token_ID = "",List_Token = "";
    File file;
    private DBAdapter mydb;
    LinearLayout ll_add_attachment, ll_another_attachment, ll_attachment;
	/**
	 * Request code that onActivityResult matches for a picked image.
	 */
	private static final int SELECT_PHOTO = 100;
	TextView tv_attach_file_name, tv_another_attach_file_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_activity_main);
		internet_status = (ToggleButton)findViewById(R.id.internet_status);
		// btn_internet2 means connected and btn_internet1 means not, the same mapping
		// setOnlineStatus uses for the menu icon.
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on)
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		else
			internet_status.setBackgroundResource(R.drawable.btn_internet1);

		tvback = (ImageView)findViewById(R.id.tvback);
		tvheading = (TextView)findViewById(R.id.tvheading);
		tvheading.setText(R.string.dashboard);

		// If reading the preferences throws, anm_id stays null and the label below reads "null | "
		// plus the version, since concatenating null gives the text "null".
		try {
			SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = prefs.getString("subid", "");
		} catch(Exception ex) {
			ex.printStackTrace();
		}

		String appVersion = AppUtils.getVersion(getApplicationContext());
		// For example, id "A12" and version "2.1" give "A12 | 2.1".
		String anmIdStr = anm_id + " | " + appVersion;
		((MyTextView)findViewById(R.id.anmIdTV)).setText(anmIdStr);

		// Both fields are declared after this method but must be assigned here, before the
		// listeners and the adapter use them.
		tabLayout = (TabLayout) findViewById(R.id.tab_layout1);
		viewPager = (ViewPager)findViewById(R.id.pager1);

		// Tapping the heading behaves the same as the back icon: both call onBackPressed.
		tvheading.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The order of these adds fixes tab positions 0 to 7, and the "tab_position" extra indexes
		// into this order.
		tabLayout.addTab(tabLayout.newTab().setText(R.string.Critical_Indicator));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.Registration));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.Family_Planning));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.lb_dashboard_57));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.Delivery_Outcome));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.lb_dashboard_58));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.Immunization));
		tabLayout.addTab(tabLayout.newTab().setText(R.string.KPI_Fact_Sheet));

		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));

		// The adapter receives getTabCount(), which is 8 after the adds above.
		fragmentAdapter = new FragmentAdapterClass(getSupportFragmentManager(), tabLayout.getTabCount());
		viewPager.setAdapter(fragmentAdapter);

		// Swipes move the selected tab here, and the listener below moves the page when a tab is
		// tapped, so the two stay in step.
		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				viewPager.setCurrentItem(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {}
		});

		// With no extra the default 0 opens the first tab.
		int tabPos = getIntent().getIntExtra("tab_position", 0);
		viewPager.setCurrentItem(tabPos);
	}

	FragmentAdapterClass fragmentAdapter;
	ViewPager viewPager;
	TabLayout tabLayout;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.toolbarmenu, menu);
		// Kept in the static field so setOnlineStatus can reach the action_online item from a
		// static context.
		DashboardAct.mainMenu = menu;
		// Connectivity is checked again here instead of reusing radio_on, because the menu can be
		// built well after onCreate.
		setOnlineStatus(Connectivity.isConnectingToInternet(getApplicationContext()) ? 1 : 0);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Any value other than 0 counts as online; when no menu is held the call does nothing.
	 */
	public static void setOnlineStatus(int isOnline)
	{
		// 1 Online, 0 Offline
		if(mainMenu != null)
		{
			if(isOnline == 0)
				mainMenu.findItem(R.id.action_online).setIcon(R.drawable.btn_internet1);
			else
				mainMenu.findItem(R.id.action_online).setIcon(R.drawable.btn_internet2);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Cleared before super so that later calls to setOnlineStatus do not touch a menu from a
		// destroyed activity.
		mainMenu = null;
		super.onDestroy();
	}

	public void Pback(View v){
		finish();
	}
	/**
	 * CLEAR_TOP removes the activities above an existing Home, and SINGLE_TOP lets that Home
	 * receive the intent in onNewIntent instead of being recreated.
	 */
	public void Phome(View v){
		Intent intent1 = new Intent(getApplicationContext(),
				Home.class);
		intent1.putExtra("finish_all",true);
		intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent1);
	}

    public void captureScreen(View v) {
        m_calender = Calendar.getInstance();
        // HHmmss gives six digits; a capture at 14:05:09 yields "140509", which becomes part of
        // the token.
        df = new SimpleDateFormat("HHmmss");
        formattedDate = df.format(m_calender.getTime());

        mydb = DBAdapter.getInstance(getApplicationContext());
        SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        _anmId = prefs.getString("subid","");

        // The whole capture and share runs only when online; otherwise only the alert is shown.
        if (AppUtils.isOnline(getApplicationContext())) {
            // The drawing cache of the root view holds the visible window; createBitmap copies it
            // before the cache is turned off, because turning the cache off releases that bitmap.
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            screenshot = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            screenshot.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] imageInByte = baos.toByteArray();

            if (screenshot != null) {
                // The file name has one-second resolution, so each capture in a different second
                // gets its own file in the directory from ScreenshotUtils.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
                String currentDateandTime = sdf.format(new Date());
                String fileName = currentDateandTime + ".jpg";
                File dir = ScreenshotUtils.getMainDirectoryName(getApplicationContext());
                file = ScreenshotUtils.store(screenshot, fileName, dir);
                filePath = file.toString();

                Toast.makeText(getApplicationContext(), R.string.screen_captured, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), R.string.screenshot_take_failed, Toast.LENGTH_SHORT).show();
            }

            Cursor cursor;
            cursor = mydb.getVillageDetails1();

            // The loop keeps only the last row's values; an empty cursor leaves the earlier values
            // in place.
            while (cursor.moveToNext()) {
                _name = cursor.getString(cursor.getColumnIndex("Name"));
                _stateCode = cursor.getString(cursor.getColumnIndex("State_Code"));
            }
            cursor.close();

            // For example, id "A12" and time "140509" give the token "A12140509".
            Token_ID = _anmId + formattedDate;
            // The recipient string is split on commas with optional spaces around them; a single
            // address gives a one-element list.
            PrintLogClass.printLogI("SendMailActivity", "To List: " +
                    Arrays.asList("support@mail.example".split("\\s*,\\s*")));
            shareScreenshot("support@mail.example",
                    "Feedback from " + _name + " Ticket No.: " + Token_ID,
                    "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId
                            + "\n State ID: " + _stateCode,
                    file);
            // startActivity returns without waiting for the mail to be sent, so the token is
            // stored whether or not the user sends it.
            mydb.InsertTicket(Token_ID);
        } else {
            AppUtils.showAlertDialog(getApplicationContext(),
                    getString(R.string.internet_not_avbl));

        }
    }

    /**
     * The OK button's listener is empty, so pressing it only dismisses the dialog.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(
                        getResources().getString(R.string.lb_bw_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).show();

    }

    /**
     * FileProvider turns the file into a content URI under the authority package name plus
     * ".provider", so a viewer app can open the image by ACTION_VIEW.
     */
    private void openScreenshot(String filePath) {
        // Getting the file path
        File imageFile = new File(filePath);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(DashboardAct.this,
                getApplicationContext().getPackageName()
                        + ".provider",imageFile);

        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }

    /**
     * First tries an explicit compose activity; if building or starting that intent throws, for
     * example when no such activity exists, the catch block sends an ACTION_SEND intent instead.
     */
    private void shareScreenshot(String emailAddress, String subject, String text, File
            imagePath) {
        Context context = Objects.requireNonNull(DashboardAct.this.getApplicationContext());
        // This authority must match a provider declared for the app; getUriForFile throws if the
        // file lies outside that provider's configured paths, and since this line is outside the
        // try, such an error is not caught here.
        Uri screenshotUri = FileProvider.getUriForFile(DashboardAct.this.getApplicationContext(),  "org.pelrevik.eanmapp.provider", imagePath);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("image/*");

            /* Fill it with Data */
            intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (screenshotUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                // ClipData together with FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                // read the content URI.
                intent.setClipData(ClipData.newRawUri("", screenshotUri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            startActivity(intent);
        }
        catch(Exception e) {
            // Gmail not available: fall back to any app that handles ACTION_SEND
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            /* Fill it with Data */
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
            if (subject != null) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (screenshotUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            }

            // If no installed app handles ACTION_SEND, nothing is started and the user gets no
            // message.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		switch (requestCode) {
			case SELECT_PHOTO:
				if (resultCode == RESULT_OK) {
					try {
						// The picked content URI is resolved to a file path through the MediaStore
						// DATA column; a null intent or an empty cursor throws, and the catch
						// block only prints the trace.
						Uri selectedImage = imageReturnedIntent.getData();
						String[] filePathColumn = {MediaStore.Images.Media.DATA};

						Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
						cursor.moveToFirst();

						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String filePath = cursor.getString(columnIndex);
						cursor.close();

						Bitmap yourSelectedImage = BitmapFactory.decodeFile(filePath);

						// On success the add-attachment row is hidden and the second attachment
						// row is shown with the picked path.
						ll_add_attachment.setVisibility(View.GONE);
						ll_another_attachment.setVisibility(View.VISIBLE);

						tv_another_attach_file_name.setText(filePath);
						Toast.makeText(this, "-=------" + filePath, Toast.LENGTH_SHORT).show();
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
		}
	}
}
