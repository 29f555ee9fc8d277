package org.pelrevik.dashboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.R;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;

@SuppressLint("ValidFragment")
public class DashBoardTabFragment extends Fragment{

	LinearLayout ll_add_attachment, ll_another_attachment;
	TextView tv_another_attach_file_name;
	View rootView;
	ScrollView kpi_factsheet;
	Bitmap b = null;
	SimpleDateFormat df;
	String filePath = null;
	File file;
	String _name="";
	String _stateCode="";
	String _anmId="";
	String Token_ID="";
	DBAdapter mydb;
	Calendar m_calender;
	String formattedDate;

	/**
	 * Needs the fragment attached to an activity, since every step goes through getActivity().
	 * Offline, it only shows an alert, and nothing is captured, mailed or stored.
	 */
	public void captureScreen(View v) {
		m_calender =Calendar.getInstance();
		// HHmmss is a 24-hour clock; a capture at 14:05:09 with subid "A12" yields ticket
		// "A12140509".
		df = new SimpleDateFormat("HHmmss");
		formattedDate = df.format(m_calender.getTime());
		mydb = DBAdapter.getInstance((AppCompatActivity) getActivity());
		SharedPreferences preferencesSession = getActivity().getSharedPreferences("MyPrefs",		Context.MODE_PRIVATE);
		// A missing "subid" gives "", so the ticket ID is then just the time digits.
		_anmId =  preferencesSession.getString("subid","");

		boolean isOnline = AppUtils.isOnline((AppCompatActivity) getActivity());
		if (isOnline) {
			View v1 = getActivity().getWindow().getDecorView().getRootView();
			v1.setDrawingCacheEnabled(true);
			// The bitmap is copied before the drawing cache is disabled, because disabling it
			// releases the cached image.
			b = Bitmap.createBitmap(v1.getDrawingCache());
			v1.setDrawingCacheEnabled(false);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			byte[] bitmapdata = bos.toByteArray();
			if (b != null) {
				String timestamp = new SimpleDateFormat("yyyy-MM-dd_hh_mm_ss")
						.format(new Date());
				File dir = ScreenshotUtils
						.getMainDirectoryName((AppCompatActivity) getActivity());
				file = ScreenshotUtils.store(b, timestamp + ".jpg", dir);
				filePath = file.toString();
				Toast.makeText((AppCompatActivity) getActivity(),
						R.string.screen_captured, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText((AppCompatActivity) getActivity(),
						R.string.screenshot_take_failed, Toast.LENGTH_SHORT)
						.show();
			}
			Cursor cur = mydb.getVillageDetails1();
			// Each row overwrites the previous values, so the last row wins. With no rows, the
			// values from an earlier call (initially "") stay.
			while (cur.moveToNext()) {
				_name = cur.getString(cur.getColumnIndex("Name"));
				_stateCode = cur.getString(cur.getColumnIndex("State_Code"));
			}
			// The same ID goes into the mail subject and into InsertTicket, linking the sent mail
			// to the stored ticket.
			Token_ID=_anmId+formattedDate;
			String recipient ="feedback@support.example";
			PrintLogClass.printLogI("SendMailActivity", "To List: "+Arrays.asList(recipient.split("\\s*,\\s*")));
			shareScreenshot("feedback@support.example", "Feedback from " + _name + " Ticket No.: " + Token_ID, "Dear Sir/Mam\n\n\n\n\n\nRegards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode, file);
			mydb.InsertTicket(Token_ID);
		} else {
			AppUtils.showAlertDialog((AppCompatActivity) getActivity(),getString(R.string.internet_not_avbl));
		}

	}

	public void setKpiSheetVisible(){
		if(kpi_factsheet!=null){
			kpi_factsheet.setVisibility(View.VISIBLE);
		}
	}

	public void setKpiSheetgone(){
		if(kpi_factsheet!=null){
			kpi_factsheet.setVisibility(View.GONE);
		}
	}
	public void showAlert(String msg) {
		new AlertDialog.Builder((AppCompatActivity) getActivity()).setTitle(getResources().getString(com.cjj.R.string.app_name)).
				setMessage(msg).setPositiveButton(getResources().getString(R.string.lb_bw_ok),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	private void openScreenshot(String imagePath) {

		File file = new File(imagePath);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		// The authority here is the package name plus ".provider".
		Uri photoURI = FileProvider.getUriForFile((AppCompatActivity) getActivity(), getActivity().getPackageName() + ".provider", file);
		intent.setDataAndType(photoURI, "image/*");
		startActivity(intent);
	}

	private void shareScreenshot(String emailId, String subject, String mailBody, File share_File) {
		AppCompatActivity activity = (AppCompatActivity) getActivity();
		Objects.requireNonNull(activity);
		// getUriForFile throws IllegalArgumentException when the file lies outside the paths
		// configured for this authority.
		Uri uri = FileProvider.getUriForFile(activity, "org.pelrevik.eanmapp.provider", share_File);
		try {
			Intent checkEmail = new Intent(Intent.ACTION_VIEW);
			checkEmail.setType("image/*");
			// The explicit Gmail component makes startActivity throw ActivityNotFoundException
			// when that app is absent, which leads to the ACTION_SEND fallback below.
			checkEmail.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
			checkEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
			// A null subject or body leaves that extra out instead of sending null.
			if (subject != null) {
				checkEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (mailBody != null) {
				checkEmail.putExtra(Intent.EXTRA_TEXT, mailBody);
			}
			if (uri != null) {
				checkEmail.putExtra(Intent.EXTRA_STREAM, uri);
			}
			startActivity(checkEmail);
		} catch (Exception ex) {
			// Gmail not available: fall back to any app that handles ACTION_SEND
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("image/*");
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
			if (subject != null) {
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (mailBody != null) {
				emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
			}
			if (uri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			// When no app handles ACTION_SEND, nothing starts and the user gets no message.
			if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
				startActivity(emailIntent);
			}

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 is handled; other results are ignored.
		if (requestCode == 100) {
			if (resultCode == getActivity().RESULT_OK) {
				// Null data or a null cursor ends up in the catch and is only printed.
				try {
					Uri selectedImage = data.getData();
					// MediaStore DATA holds the file-system path of the picked image.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };

					Cursor cursor = getActivity().getContentResolver().query(
							selectedImage, filePathColumn, null, null, null);
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					String picturePath = cursor.getString(columnIndex);
					cursor.close();
					Bitmap selectphoto = BitmapFactory.decodeFile(picturePath);
					ll_add_attachment.setVisibility(View.GONE);
					ll_another_attachment.setVisibility(View.VISIBLE);
					tv_another_attach_file_name.setText(picturePath);
					Toast.makeText((AppCompatActivity) getActivity(), "-=------"+picturePath, Toast.LENGTH_SHORT).show();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

}
