/*
 * Drives a screen that links a beneficiary's RCH record, passed in as intent extras, with an ABHA
 * address or ABHA number through a chain of asynchronous calls. getUHIDDetails normalises the
 * entry, GetUHIDDetailsTask checks it against the RCH SOAP service, and searchByHealthId checks
 * the local database and then the NDHM search API. initAdharOTP and submitOtpData then run an
 * AADHAAR_OTP check, after which getProfileData fetches the profile and scores it against the RCH
 * name, birth year and gender. Each step starts the next from its callback and hands data on
 * through activity fields such as decryptedString, txnId, token, responseLinkProfile, similarity,
 * nameAbha and addressGetAbha. The link button appears only on a full match, and
 * linkHealthIdWithRchId also requires ticked consent before it queues two XML payloads and writes
 * local tables; most replies are also written to a service log through DBAdapter.
 */
package org.pelrevik.eanmapp.ndhm.mapping.view;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.crypto.NoSuchPaddingException;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.dss.utils.AppConstants;
import org.pelrevik.dss.utils.CustomProgressDialog;
import org.pelrevik.eanmapp.AppUtils;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.XMLParser;
import org.pelrevik.eanmapp.databinding.ActivityLinkHealthIdBinding;
import org.pelrevik.eanmapp.ipAddressUtils;
import org.pelrevik.eanmapp.ndhm.NDHMApiInterface;
import org.pelrevik.eanmapp.ndhm.pojo.AuthRequest;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMAuthResponse;
import org.pelrevik.eanmapp.ndhm.pojo.NDHMErrorPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.LinkRCHIDRequestPojo;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkProfile;
import org.pelrevik.eanmapp.ndhm.pojo.link.ResponseLinkSearchByHealthId;
import org.pelrevik.eanmapp.rest.ApiClient;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.CryptLib;
import org.pelrevik.utils.MatchUtility;
import org.pelrevik.utils.PrintLogClass;
import org.pelrevik.utils.ScreenshotUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkHealthIdActivity extends AppCompatActivity {
	/**
	 * Request code for the photo picker; onActivityResult acts only on results that come back with
	 * this code.
	 */
	private static final int SELECT_PHOTO = 100;

	/**
	 * View binding for the layout; every UI read and write in this class goes through it, and
	 * onCreate hands this activity to the layout as its presenter.
	 */
	ActivityLinkHealthIdBinding mBinding;


	/**
	 * Beneficiary details copied from the launching intent in onCreate; a key that is absent
	 * leaves its field null. They fill the comparison panel, the service log rows and the RCH-side
	 * tags of the link XML.
	 */
	String name, age, gender, address, mobile, rchId, mobile_id, _id, linkStatus, linkMessage, motherDob, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code;
	Context mContext;
	/**
	 * webserviceId, webservicePwd and stateCode come from the first village-details row; healthId
	 * and healthIdNumber are filled by the lookup steps; anm_id is the stored subid shown in the
	 * header.
	 */
	String webserviceId, webservicePwd, stateCode, state_code, healthId, healthIdNumber, anm_id;
	DBAdapter mydb;
	String districtCode;

	/**
	 * Profile parsed in getProfileData and read again by linkHealthIdWithRchId, so the link step
	 * depends on an earlier successful profile fetch in the same screen.
	 */
	ResponseLinkProfile responseLinkProfile;
	SimpleDateFormat df;
	String formattedDate;

	Calendar m_calender;
	String currentDate;
	/**
	 * token is set from the OTP confirmation and sent with the profile and link calls; txnId is
	 * set by initAdharOTP and sent back with the OTP; CRYPTO_KEY is read from resources in
	 * onCreate.
	 */
	String token, txnId, CRYPTO_KEY;
	CryptLib cryptLib;
	String encryptedString, decryptedString;
	/**
	 * Name match percentage set by getProfileData; the XML tags receive it cast to int, so 87.9 is
	 * sent as 87.
	 */
	double similarity = 0.0;

	/**
	 * Text most recently sent to a lookup; the link error log records it in both id slots.
	 */
	String plainText = "";
	String maskedTest = "";


	/**
	 * addressGetAbha and nameAbha hold the cleaned profile address and name from getProfileData
	 * and go into the link XML and the local updates.
	 */
	String phrAddress = "", ipAddress = "", anmId = "", addressGetAbha = "", nameAbha = "";


	/**
	 * Attachment views used by onActivityResult when a picked photo comes back.
	 */
	LinearLayout ll_attachment, ll_add_attachment, ll_another_attachment;

	File file;
	Bitmap screenshotBitmap = null;
	/**
	 * _name, _stateCode, _anmId and Token_ID are filled by captureScreen for the screenshot mail
	 * and the ticket record.
	 */
	String filePath = null, _name = "", _stateCode = "", _anmId = "", Token_ID = "", List_Token = "";

	TextView tv_another_attach_file_name, tv_attach_file_name;
	/**
	 * Static, so the last connectivity result is shared by every instance of this screen; onResume
	 * refreshes it.
	 */
	static boolean radio_on;

	/**
	 * Accepts an insertion only when its first character is a letter, digit, '@' or '-'. Returning
	 * an empty string drops the whole inserted chunk, so pasting "ab_c" is kept because it starts
	 * with 'a', while "_abc" is dropped.
	 */
	private InputFilter healthIdFilter = new InputFilter() {

		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// An empty source is a deletion; it yields an empty result either way, so deletions
			// are never blocked.
			if (source.equals(""))
				return source;

			try {
				Character ch = source.charAt(0);
				if (Character.isLetterOrDigit(ch) || ch.toString().equals("@") || ch.toString().equals("-"))
					return source;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
	};

	/**
	 * Number-mode filter: an insertion passes only when its first character is a digit or '-', so
	 * typing '7' is kept and 'a' is dropped.
	 */
	private InputFilter healthIdNumberFilter = new InputFilter() {

		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

			if (source.equals(""))
				return source;

			try {
				Character ch = source.charAt(0);
				if (Character.isDigit(ch) || ch.toString().equals("-"))
					return source;
			} catch (Exception e) {
				e.printStackTrace();
			}


			return "";
		}
	};

	int keyDel = 0;

	/**
	 * Added only in number mode. On each change it installs a key listener that returns false, so
	 * no key event is consumed and keys reach the field as usual.
	 */
	TextWatcher dashTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			mBinding.etHealthId.setOnKeyListener(new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					return false;
				}
			});
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};


	/**
	 * Reads every input the later steps rely on before any user action: the stored subid, the
	 * intent extras, the crypto helper, the device IP and the village-details credentials.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = ActivityLinkHealthIdBinding.inflate(getLayoutInflater());
		setContentView(mBinding.getRoot());
		mBinding.setPresenter(this);
		mBinding.header.tvheading.setText(getString(R.string.link_healthId_rchId));
		// Key handed to CryptLib in sendOTPData and searchByHealthId.
		CRYPTO_KEY = getResources().getString(R.string.CRYPTO_KEY);


		try {
			// An absent subid yields an empty string, which is shown in the header next to the app
			// version.
			SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anm_id = sharedPrefs.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		String appVersion = AppUtils.getVersion(getApplicationContext());
		String TittleCont = anm_id + " | " + appVersion;
		mBinding.header.anmIdTV.setText(TittleCont);
		mContext = this;
		// Each extra is copied only when present, so a missing key leaves its field null instead
		// of setting it.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			if (extra.containsKey("name")) {
				name = extra.getString("name");
			}
			if (extra.containsKey("rch_id")) {
				rchId = extra.getString("rch_id");
			}
			if (extra.containsKey("mobile")) {
				mobile = extra.getString("mobile");
			}
			if (extra.containsKey("age")) {
				age = extra.getString("age");
			}
			if (extra.containsKey("gender")) {
				gender = extra.getString("gender");
			}
			if (extra.containsKey("address")) {
				address = extra.getString("address");
			}
			if (extra.containsKey("mobile_id")) {
				mobile_id = extra.getString("mobile_id");
			}
			if (extra.containsKey("_id")) {
				_id = extra.getString("_id");
			}
			if (extra.containsKey("linkStatus")) {
				linkStatus = extra.getString("linkStatus");
			}
			if (extra.containsKey("linkMessage")) {
				linkMessage = extra.getString("linkMessage");
			}
			if (extra.containsKey("motherDob")) {
				motherDob = extra.getString("motherDob");
			}
			if (extra.containsKey("healthblock_code")) {
				healthblock_code = extra.getString("healthblock_code");
			}
			if (extra.containsKey("taluka_code")) {
				taluka_code = extra.getString("taluka_code");
			}
			if (extra.containsKey("healthfacility_code")) {
				healthfacility_code = extra.getString("healthfacility_code");
			}
			if (extra.containsKey("healthsubfacility_code")) {
				healthsubfacility_code = extra.getString("healthsubfacility_code");
			}
			if (extra.containsKey("village_code")) {
				village_code = extra.getString("village_code");
			}

		}


		// If cipher setup throws, cryptLib stays null and the later encrypt calls fail inside the
		// try blocks of the lookup methods.
		try {
			cryptLib = new CryptLib();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}

		try {
			// IP of the active network, written into every service log row; left empty if
			// detection throws.
			ipAddress = CommonUtils.networkDetect(LinkHealthIdActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// anmId later goes through Integer.parseInt for each service log row; each insert sits
			// in a try/catch, so a non-numeric subid skips that row and the flow continues.
			SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
			anmId = sharedPrefs.getString("subid", "");
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Sets currentDate, which the log rows, the link inserts and the age calculation read.
		getCurrentDate();
		mBinding.tvName.setText(name);
		mBinding.tvRchId.setText(rchId);
		mydb = DBAdapter.getInstance(mContext);
		// Concatenating with an empty string turns the stored state code into text; this is the
		// state code sent in the link request.
		state_code = "" + mydb.getStateCode();
		// Only the first row is read; with no rows the credentials and codes stay null.
		Cursor cursor1 = mydb.getVillageDetails1();
		if (cursor1.moveToFirst()) {
			webserviceId = cursor1.getString(cursor1.getColumnIndex("user_name"));
			webservicePwd = cursor1.getString(cursor1.getColumnIndex("pwd"));
			stateCode = cursor1.getString(cursor1.getColumnIndex("State_Code"));
			districtCode = cursor1.getString(cursor1.getColumnIndex("District_Code"));
		}
		cursor1.close();

		// The link button is enabled and recoloured only while consent is ticked;
		// linkHealthIdWithRchId checks the box again on its own.
		mBinding.checkboxConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_1));
					mBinding.tvLinkRchId.setEnabled(true);
				} else {
					mBinding.tvLinkRchId.setBackground(getResources().getDrawable(R.drawable.button_round_grey));
					mBinding.tvLinkRchId.setEnabled(false);
				}
			}
		});

		mBinding.header.tvback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Pback(view);
			}
		});

		mBinding.header.homeScreenCapture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				captureScreen(view);
			}
		});
		mBinding.header.tvhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Phome(view);
			}
		});


		mBinding.etHealthId.setHintTextColor(Color.BLACK);
		// Applies the mode of whichever radio button the layout starts with; onRadioButtonClicked
		// repeats the same setup on later changes.
		switch (mBinding.healthIdOptionRG.getCheckedRadioButtonId()) {
			case R.id.health_id_RB:
				mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
				mBinding.etHealthId.setText("");
				mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id));
				mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter});
				mBinding.etHealthId.removeTextChangedListener(dashTextWatcher);

				// Address mode caps the field at 20 characters and turns off keyboard suggestions.
				mBinding.etHealthId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
				mBinding.etHealthId.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
				break;
			case R.id.health_id_number_RB:
				mBinding.tvHealthId.setText(getResources().getString(R.string.health_id_number));
				mBinding.etHealthId.setText("");
				mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id_number));
				mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter});
				mBinding.etHealthId.addTextChangedListener(dashTextWatcher);

				// Number mode keeps both the digit filter and a 14-character cap, which fits a
				// 14-digit entry without dashes.
				mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(14)});
				mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
		}
	}

	/**
	 * Called when either mode button is tapped. Each switch clears the field and swaps label,
	 * hint, filters, watcher and keyboard type, so text typed under one mode never carries into
	 * the other; it also hides the existing-record card left by an earlier search.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();
		switch (view.getId()) {
			case R.id.health_id_RB:
				if (checked) {
					mBinding.tvHealthId.setText(getResources().getString(R.string.health_id));
					mBinding.etHealthId.setText("");
					mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id));
					mBinding.etHealthId.setFilters(new InputFilter[]{healthIdFilter});
					mBinding.etHealthId.removeTextChangedListener(dashTextWatcher);

					mBinding.etHealthId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
					mBinding.etHealthId.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

					if (mBinding.healthIdNumberExistCV.getVisibility() == View.VISIBLE)
						mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
				}
				break;
			case R.id.health_id_number_RB:
				if (checked) {
					mBinding.tvHealthId.setText(getResources().getString(R.string.health_id_number));
					mBinding.etHealthId.setText("");
					mBinding.etHealthId.setHint(getResources().getString(R.string.enter_health_id_number));
					mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter});
					mBinding.etHealthId.addTextChangedListener(dashTextWatcher);

					mBinding.etHealthId.setFilters(new InputFilter[]{healthIdNumberFilter, new InputFilter.LengthFilter(14)});
					mBinding.etHealthId.setInputType(InputType.TYPE_CLASS_NUMBER);

					if (mBinding.healthIdNumberExistCV.getVisibility() == View.VISIBLE)
						mBinding.healthIdNumberExistCV.setVisibility(View.GONE);
				}
				break;
		}
	}

	/**
	 * Final step, reached from the link button that getProfileData shows only on a full match. It
	 * sends the token from submitOtpData with rchId as the benefit id, and on a "linked" status
	 * queues both XML payloads, writes the local records and closes the screen once the user
	 * confirms.
	 */
	public void linkHealthIdWithRchId() {

		// Consent is enforced here as well, since the button state alone does not stop a call to
		// this method.
		if (!mBinding.checkboxConsent.isChecked()) {
			AppUtils.showAlertDialog(mContext, "Please accept consent first.");
			return;
		}

		// The progress dialog is dismissed at the start of both callbacks.
		AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));

		LinkRCHIDRequestPojo linkRCHIDRequestPojo = new LinkRCHIDRequestPojo();
		// state_code comes from DBAdapter.getStateCode, not from the village-details row.
		linkRCHIDRequestPojo.setStateCode(state_code);
		linkRCHIDRequestPojo.setUserToken(token);
		linkRCHIDRequestPojo.setValidity("");
		linkRCHIDRequestPojo.setBenefitName(getResources().getString(R.string.BENEFIT_NAME));
		linkRCHIDRequestPojo.setBenefitId(rchId);

		NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
		Call<Object> call = ndhmApiInterface.linkHealthId(linkRCHIDRequestPojo);
		call.enqueue(new retrofit2.Callback<Object>() {

			// Initialised as the callback is built, just before enqueue, so its difference from
			// endDateTime approximates the round trip in the log row.
			final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {

				if (alertDialog != null)
					alertDialog.dismiss();
				call.request().url().toString();
				Request request = call.request();
				String endDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
				long duration = CommonUtils.findDifference(wsCallDateTime, endDateTime);

				if (response != null) {
					try {
						// A null body means a non-2xx or empty reply; the row then records the
						// status code where the response text would go.
						if (response.body() == null) {
							mydb.insertNdhmServiceLog(6,
									0,
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									String.valueOf(response.code()),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									token,
									3,
									0,
									0,
									String.valueOf(response.code()),
									"",
									mobile_id,
									"0"
							);
						} else {
							// The profile state code defaults to "0" so parseInt never sees an
							// empty string; this local name covers the activity field only inside
							// this block.
							String stateCode = responseLinkProfile.getStateCode();
							stateCode = TextUtils.isEmpty(stateCode) ? "0" : stateCode;
							String isNewId = responseLinkProfile.isNewId() ? "1" : "0";
							mydb.insertNdhmServiceLog(6,
									Integer.parseInt(stateCode),
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									response.body().toString(),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									isNewId,
									token,
									3,
									0,
									0,
									response.body().toString(),
									"",
									mobile_id,
									"0"
							);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reads status as a string; any value other than "linked", in any letter case,
				// only shows a toast and nothing is stored.
				if (response.isSuccessful()) {
					try {
						// Gson writes the untyped body back to JSON text so org.json can read
						// single keys from it.
						JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
						String status = obj.getString("status");
						if (status.equalsIgnoreCase("linked")) {

							// null, empty, "NotLinked" and "Not Linked" all become an empty string
							// before the mobile reaches the XML and the local tables.
							String mobile = responseLinkProfile.getMobile();
							if (mobile == null || mobile.equals("") || mobile.equals("NotLinked") || mobile.equals("Not Linked")) {
								mobile = "";
							}

							// Builds yyyy-MM-dd from the profile parts, zero-padding month and
							// day: year Y, month "7" and day "3" give "Y-07-03".
							String motherDobStr = responseLinkProfile.getYearOfBirth() + "-" + String.format("%02d", Integer.parseInt(responseLinkProfile.getMonthOfBirth()))
									+ "-" + String.format("%02d", Integer.parseInt(responseLinkProfile.getDayOfBirth()));


							String isNewHealthIdNo = "";
							if (responseLinkProfile.isNewId()) {
								isNewHealthIdNo = "1";
							} else {
								isNewHealthIdNo = "0";
							}

							// An empty rchId is replaced by a fixed string, so the registration_no
							// tags and the local updates never get an empty key.
							String rchIdLocal = "";
							if (rchId == null || rchId.equalsIgnoreCase("")) {
								rchIdLocal = "############";
							} else {
								rchIdLocal = rchId;
							}

							String firstName = "";
							if (responseLinkProfile.getFirstName() == null || responseLinkProfile.getFirstName().equals("")) {
								firstName = "";
							} else {
								firstName = responseLinkProfile.getFirstName();
							}


							String middleName = "";
							if (responseLinkProfile.getMiddleName() == null || responseLinkProfile.getMiddleName().equals("")) {
								middleName = "";
							} else {
								middleName = responseLinkProfile.getMiddleName();
							}

							String lastName = "";
							if (responseLinkProfile.getLastName() == null || responseLinkProfile.getLastName().equals("")) {
								lastName = "";
							} else {
								lastName = responseLinkProfile.getLastName();
							}

							// District code defaults to "0" when the profile has none.
							String mddsDistrictCode = "";
							if (responseLinkProfile.getDistrictCode() == null || responseLinkProfile.getDistrictCode().equals("")) {
								mddsDistrictCode = "0";
							} else {
								mddsDistrictCode = responseLinkProfile.getDistrictCode();
							}


							// Payload for the national service. state_code and mdds_district_code
							// come from the profile, while the *_rch tags come from the village
							// row and the intent extras. Each value passes through xmlText, so
							// markup characters are escaped and a null becomes the text null.
							String XMLNDHM = "<MRXml><SetXmlUHID_National>" +
									"<state_code>" + xmlText(responseLinkProfile.getStateCode()) + "</state_code>" +
									"<mdds_district_code>" + xmlText(mddsDistrictCode) + "</mdds_district_code>" +
									"<registration_no>" + xmlText(rchIdLocal) + "</registration_no>" +
									"<pre_registration_id>0</pre_registration_id>" +
									"<healthnumber>" + xmlText(healthIdNumber) + "</healthnumber>" +
									"<healthid>" + xmlText(healthId) + "</healthid>" +
									"<name_pw>" + xmlText(nameAbha) + "</name_pw>" +
									"<firstname>" + xmlText(firstName) + "</firstname>" +
									"<middlename>" + xmlText(middleName) + "</middlename>" +
									"<lastname>" + xmlText(lastName) + "</lastname>" +
									"<birth_date>" + xmlText(motherDobStr) + "</birth_date>" +
									"<gender>" + xmlText(responseLinkProfile.getGender()) + "</gender>" +
									"<mobile_no>" + xmlText(mobile) + "</mobile_no>" +
									"<pin_code>" + xmlText(responseLinkProfile.getPincode()) + "</pin_code>" +
									"<address>" + xmlText(addressGetAbha) + "</address>" +
									"<ip_address>" + xmlText(ipAddressUtils.getIPAddress(true)) + "</ip_address>" +
									"<created_existing>E</created_existing>" +
									"<token_id>" + xmlText(token) + "</token_id>" +
									"<name_match_score>" + (int) similarity + "</name_match_score>" +
									"<aadhar_existing>" + xmlText(isNewHealthIdNo) + "</aadhar_existing>" +//isNewHealthIdNo
									"<name_pw_rch>" + xmlText(name) + "</name_pw_rch>" +//rchName
									"<birth_date_rch>" + xmlText(motherDob) + "</birth_date_rch>" +//rchDob
									"<address_rch>" + xmlText(address) + "</address_rch>" +//rchAddress
									"<consent></consent>" +
									"<consent_userid></consent_userid>" +
									"<state_code_rch>" + xmlText(stateCode) + "</state_code_rch>" +
									"<district_code_rch>" + xmlText(districtCode) + "</district_code_rch>" +
									"<healthblock_code_rch>" + xmlText(healthblock_code) + "</healthblock_code_rch>" +
									"<healthfacility_code_rch>" + xmlText(healthfacility_code) + "</healthfacility_code_rch>" +
									"<healthsubfacility_code_rch>" + xmlText(healthsubfacility_code) + "</healthsubfacility_code_rch>" +
									"<village_code_rch>" + xmlText(village_code) + "</village_code_rch>" +
									"<aadhar_demo_auth>"+0+"</aadhar_demo_auth></SetXmlUHID_National></MRXml>";

							// Payload for the RCH update service. Here stateCode is the activity
							// field from the village row, because the profile-based local of the
							// same name ended with its block.
							String XMLRCH = "<MRXml><SetXmlUHID_Update><state_code>" + xmlText(stateCode) + "</state_code>" +
									"<district_code>" + xmlText(districtCode) + "</district_code>" +
									"<registration_no>" + xmlText(rchIdLocal) + "</registration_no>" +
									"<healthnumber>" + xmlText(healthIdNumber) + "</healthnumber>" +
									"<healthid>" + xmlText(healthId) + "</healthid>" +
									"<ip_address>" + xmlText(ipAddressUtils.getIPAddress(true)) + "</ip_address>" +
									"<name_as_abha>" + xmlText(nameAbha) + "</name_as_abha>" +
									"<dob_as_abha>" + xmlText(motherDobStr) + "</dob_as_abha>" +
									"<mobile_no_as_abha>" + xmlText(mobile) + "</mobile_no_as_abha>" +
									"<name_match_score_as_abha>" + (int) similarity + "</name_match_score_as_abha></SetXmlUHID_Update></MRXml>";

							// Both payloads are handed over together, with the two endpoint names
							// joined by a slash.
							mydb.sendGPRSNICreg_new(XMLNDHM, XMLRCH, 0, _id, rchIdLocal,
									AppUtils.SetXmlUhidNationalAPI + "/" + AppUtils.UpdateUhidAPI,
									"61", stateCode, 1);
							// Stores the link locally with status "Pending", the consent flag, the
							// match score and the RCH-side location codes.
							mydb.insertHealthIdData(null, responseLinkProfile, null, rchId, _id,
									mBinding.checkboxConsent.isChecked(), currentDate,
									currentDate, similarity,
									_id, "0", "Pending", healthId, healthIdNumber, name, address, motherDob, ipAddressUtils.getIPAddress(true), stateCode, districtCode, healthblock_code, healthfacility_code, healthsubfacility_code, village_code, "0");

							// isNewHealthIdNo is always "1" or "0" here, so this parseInt cannot
							// fail.
							mydb.insertDataInNDHM_Aadhar_Exists(stateCode, districtCode, rchId, healthIdNumber, Integer.parseInt(isNewHealthIdNo), currentDate,
									ipAddress, 3, healthblock_code, taluka_code, healthfacility_code, healthsubfacility_code, village_code, "0");


							// Age in whole years between the profile birth date and today; a birth
							// date one day short of its 29th anniversary gives 28. Both strings
							// are yyyy-MM-dd, as getCurrentDate and the string above produce.
							DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
							long age = 0;
							if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(motherDobStr)) {
								LocalDate currentDateTime = LocalDate.parse(currentDate, formatter);
								LocalDate birthday = LocalDate.parse(motherDobStr, formatter);
								age = ChronoUnit.YEARS.between(birthday, currentDateTime);
							}

							// Overwrites the local RCH name, age, mobile, address and birth date
							// with the profile values, keyed by rchIdLocal.
							mydb.updateEcsTableData(rchIdLocal, nameAbha, age, mobile, addressGetAbha, motherDobStr);
							mydb.updatePwPregRegTableData(rchIdLocal, nameAbha, age, motherDobStr);

							// Not cancelable, so the screen closes only when OK is pressed.
							AlertDialog.Builder alert = new AlertDialog.Builder(mContext,
									R.style.AlertDialogTheme);
							alert.setTitle(R.string.app_name).setMessage("ABHA Address linked with RCH Id successfully").
									setCancelable(false).
									setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialogInterface, int i) {
											finish();
										}
									});
							alert.show();


						} else {
							Toast.makeText(mContext, "ABHA Address not linked.", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// For a non-2xx reply the first detail message is logged and shown. An error
					// body that is not JSON, or one with an empty details list, throws and ends in
					// the generic alert.
					try {
						Gson gson = new Gson();
						String errorBody = response.errorBody().string();
						NDHMErrorPojo error = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
						}.getType());

						if (error != null) {
							mydb.insertNdhmServiceLog(6,
									0,
									rchId,
									"",
									plainText,
									plainText,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									errorBody,
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									token,
									3,
									0,
									0,
									error.getDetails().get(0).getMessage(),
									"",
									mobile_id,
									"0"
							);

							AppUtils.showAlertDialog(mContext, error.getDetails().get(0).getMessage());
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
					}
				}

			}

			// A network failure only closes the progress dialog; no message is shown and no log
			// row is written.
			@Override
			public void onFailure(Call<Object> call, Throwable t) {

				if (alertDialog != null)
					alertDialog.dismiss();

			}
		});
	}


	/**
	 * Converts any value to text and escapes it for XML element content: "A&B" becomes "A&amp;B"
	 * and null becomes the four letters null.
	 */
	private static String xmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * Opens an NDHM session when online, logs the reply, then reads the error body as
	 * NDHMAuthResponse and alerts with its message when one is present. Offline, it only shows the
	 * no-internet alert.
	 */
	public void initAuthProcess() {
		if (AppUtils.isOnline(this)) {
			AlertDialog progressDialog = new CustomProgressDialog().setProgressDialog(this, getString(R.string.please_wait));

			NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
			AuthRequest authRequest = new AuthRequest();
			authRequest.setClientId("1234");
			authRequest.setClientSecret("abcd");
			Call<Object> call = ndhmApiInterface.initNDHMAuth(authRequest);

			call.enqueue(new retrofit2.Callback<Object>() {

				@Override
				public void onResponse(Call<Object> call, Response<Object> response) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					String url = call.request().url().toString();
					Request request = call.request();

					try {
						if (response != null) {
							if (response.body() != null) {
								// The row records the URL, the "sessions" label, the request body
								// and the status code, followed by the body when one exists.
								mydb.insertServerResonse(url, "sessions", "", "", AppUtils.bodyToString(request), response.code() + "\n" + response.body().toString());
							} else {
								mydb.insertServerResonse(url, "sessions", "", "", AppUtils.bodyToString(request), response.code() + "");
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (response != null) {
						Gson gson = new Gson();
						NDHMAuthResponse error = new Gson().fromJson(response.errorBody().charStream(), new TypeToken<NDHMAuthResponse>() {
						}.getType());

						if (error.getError() != null) {
							AppUtils.showAlertDialog(LinkHealthIdActivity.this, error.getError().getMessage());
						}
					} else if (response != null) {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					} else {
						if (progressDialog != null && progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

				}

				@Override
				public void onFailure(Call<Object> call, Throwable t) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

				}
			});

		} else {
			showAlertDialog(getString(R.string.internet_not_avbl));
		}
	}

	/**
	 * Non-cancelable alert whose OK button only closes it; used for the offline case of
	 * initAuthProcess.
	 */
	public void showAlertDialog(String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this,
				R.style.AlertDialogTheme);
		alert.setTitle(R.string.app_name).setMessage(message).
				setCancelable(false).
				setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
		alert.show();
	}

	/**
	 * Refreshes the header's internet indicator each time the screen comes back to the front.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		if (radio_on) {
			mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			mBinding.header.internetStatus.setBackgroundResource(R.drawable.btn_internet1);
		}

	}

	/**
	 * Checks the typed ABHA address with validateHealthId and, when the reply's status flag is
	 * true, goes on to searchByHealthId. It also sets plainText, maskedTest and decryptedString,
	 * which the later steps reuse.
	 */
	public void sendOTPData() {

		if (TextUtils.isEmpty(mBinding.etHealthId.getText())) {
			AppUtils.showAlertDialog(mContext, "Please enter ABHA Address");
			return;
		}

		AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
		NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
		HashMap<String, String> hashMap = new HashMap<>();
		try {
			plainText = mBinding.etHealthId.getText().toString();
			// maskString gets different bounds per mode: index 3 to the end for an address, 0 to
			// 13 for a number; the result is kept in maskedTest.
			if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
				maskedTest = CommonUtils.maskString(plainText, 3, plainText.length(), '*');
			} else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
				maskedTest = CommonUtils.maskString(plainText, 0, 13, '*');
			}

			// The encrypted text is decrypted again straight away with the same key; the decrypted
			// value is what goes into the request and the log rows, and initAdharOTP reuses it.
			encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, CRYPTO_KEY);
			//Below line will decrypt encrypted string
			decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, CRYPTO_KEY);
			hashMap.put("healthId", decryptedString);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Call<Object> call = ndhmApiInterface.validateHealthId(hashMap);

		call.enqueue(new retrofit2.Callback<Object>() {
			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				if (alertDialog != null) alertDialog.dismiss();

				String url = call.request().url().toString();
				Request request = call.request();
				try {
					if (response != null) {
						if (response.body() != null) {
							// BODY SUCCESS!
							mydb.insertServerResonse(url, "existsByHealthId", "", "", AppUtils.bodyToString(request), response.code() + "\n" + response.body().toString());

							mydb.insertABHALogsResonse("1", stateCode, rchId, "0", decryptedString,
									decryptedString, "", String.valueOf(response.code()), "", AppUtils.bodyToString(request)
									, response.body().toString(), "3", ipAddressUtils.getIPAddress(true),
									ipAddressUtils.getIPAddress(true), "0", "0", "", "3", "0", "");
						} else {
							// ERROR!
							mydb.insertServerResonse(url, "existsByHealthId", "", "", AppUtils.bodyToString(request), response.code() + "");
						}
						// This insert runs for every non-null response, so a reply with a body
						// produces two ABHA log rows, one with the body and one without.
						mydb.insertABHALogsResonse("1", stateCode, rchId, "0", decryptedString,
								decryptedString, "", String.valueOf(response.code()), "", AppUtils.bodyToString(request)
								, "", "3", ipAddressUtils.getIPAddress(true),
								ipAddressUtils.getIPAddress(true), "0", "0", "", "3", "0", "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (response.isSuccessful()) {

					try {
						// Gson turns the untyped body back into JSON text so org.json can read the
						// status key.
						JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
						// status must be a JSON boolean here. A string value throws JSONException,
						// which shows the generic error alert.
						if (obj.getBoolean("status")) {
							searchByHealthId();
						} else {
							// A false status shows only a toast; nothing else runs.
							Toast.makeText(mContext, "Invalid ABHA Address", Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
					}

				} else {
					try {
						Gson gson = new Gson();
						NDHMErrorPojo error = gson.fromJson(response.errorBody().string(), new TypeToken<NDHMErrorPojo>() {
						}.getType());

						if (error != null) {
							AppUtils.showAlertDialog(mContext, error.getDetails().get(0).getMessage());
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
					}
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t) {
				if (alertDialog != null) alertDialog.dismiss();
			}
		});
	}

	/**
	 * Starts AADHAAR_OTP authentication for decryptedString, which sendOTPData or searchByHealthId
	 * must have set. The returned txnId is kept for submitOtpData, and the OTP entry panel
	 * replaces the send panel.
	 */
	public void initAdharOTP() {

		AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
		NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("authMethod", "AADHAAR_OTP");
		try {
			hashMap.put("healthid", decryptedString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Call<Object> call = ndhmApiInterface.authInit(hashMap);

		call.enqueue(new retrofit2.Callback<Object>() {

			final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {
				if (alertDialog != null) alertDialog.dismiss();

				call.request().url().toString();
				Request request = call.request();
				String endDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
				long duration = CommonUtils.findDifference(wsCallDateTime, endDateTime);

				try {
					if (response != null) {
						if (response.body() != null) {
							// BODY SUCCESS!
							JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
							// txnId is read here too so the log row can carry it; a body without
							// txnId throws, and this row is then skipped by the catch.
							txnId = obj.getString("txnId");

							mydb.insertNdhmServiceLog(3, 0, rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									response.body().toString(),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									response.body().toString(),
									"",
									mobile_id,
									"0"
							);

						} else {
							// ERROR!
							mydb.insertNdhmServiceLog(3, 0, rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									String.valueOf(response.code()),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									String.valueOf(response.code()),
									"",
									mobile_id,
									"0"
							);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


				if (response.isSuccessful()) {

					try {
						JSONObject obj = new JSONObject(new Gson().toJson(response.body()));
						txnId = obj.getString("txnId");
						// An empty txnId is reported as an invalid address and the panels stay as
						// they are.
						if (txnId != null && txnId.length() > 0) {

							// mobileNumber is optional; without it the OTP label is formatted with
							// an empty string.
							if (obj.has("mobileNumber")) {
								String mobNo = obj.getString("mobileNumber");
								if (mobNo != null)
									mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), mobNo));
							} else {
								mBinding.tvOtplbl.setText(String.format(getString(R.string.otp_mobile), ""));
							}

							mBinding.llOtpData.setVisibility(View.VISIBLE);
							mBinding.llSendOtp.setVisibility(View.GONE);
							// The id field is locked so the value cannot change while its OTP is
							// pending.
							mBinding.etHealthId.setEnabled(false);
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						Gson gson = new Gson();
						String errorBody = response.errorBody().string();
						NDHMErrorPojo error = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
						}.getType());

						if (error != null) {
							mydb.insertNdhmServiceLog(3, 0, rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									errorBody,
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									error.getDetails().get(0).getMessage(),
									"",
									mobile_id,
									"0"
							);

							AppUtils.showAlertDialog(mContext, error.getDetails().get(0).getMessage());
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
					}
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t) {

				if (alertDialog != null) alertDialog.dismiss();

			}
		});
	}

	/**
	 * Sends the typed OTP with the txnId from initAdharOTP. A non-empty token in the reply is kept
	 * for getProfileData and linkHealthIdWithRchId, and getProfileData starts at once.
	 */
	public void submitOtpData() {
		if (TextUtils.isEmpty(mBinding.etOTP.getText())) {
			AppUtils.showAlertDialog(mContext, "Please enter OTP");
			return;
		}

		AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getResources().getString(R.string.verifying_otp));
		NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("otp", mBinding.etOTP.getText().toString());
		// txnId is null here unless initAdharOTP succeeded earlier in this screen.
		hashMap.put("txnId", txnId);

		Call<Object> call = ndhmApiInterface.confirmAadharOtp(hashMap);

		call.enqueue(new retrofit2.Callback<Object>() {

			final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {

				if (alertDialog != null) alertDialog.dismiss();

				call.request().url().toString();
				Request request = call.request();
				String endDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
				long duration = CommonUtils.findDifference(wsCallDateTime, endDateTime);

				try {
					if (response != null) {
						if (response.body() != null) {
							// BODY SUCCESS!

							mydb.insertNdhmServiceLog(4,
									0,
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									response.body().toString(),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									response.body().toString(),
									"",
									mobile_id,
									"0"
							);
						} else {
							// ERROR!
							mydb.insertNdhmServiceLog(4,
									0,
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									String.valueOf(response.code()),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									String.valueOf(response.code()),
									"",
									mobile_id,
									"0"
							);


						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (response.isSuccessful()) {

					try {
						JSONObject obj = new JSONObject(new Gson().toJson(response.body()));

						token = obj.getString("token");
						// An empty token is reported as an invalid address, and no profile is
						// fetched.
						if (token != null && token.length() > 0) {
							getProfileData();
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						Gson gson = new Gson();
						String errorBody = response.errorBody().string();
						NDHMErrorPojo error = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
						}.getType());

						if (error != null) {
							mydb.insertNdhmServiceLog(4,
									0,
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									errorBody,
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									error.getDetails().get(0).getMessage(),
									"",
									mobile_id,
									"0"
							);

							AppUtils.showAlertDialog(mContext, error.getDetails().get(0).getMessage());
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
					} finally {
						// Whatever happens while reading the error, the details panel is hidden
						// and the OTP panel shown, so the user can enter another OTP.
						mBinding.llDetails.setVisibility(View.GONE);
						mBinding.llOtpData.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t) {

				if (alertDialog != null) alertDialog.dismiss();

			}
		});
	}

	/**
	 * Fetches the profile for the current token and fills the comparison panel. RCH year of birth,
	 * gender and name are scored against the profile, and only a full match reveals the consent
	 * box and the link button.
	 */
	public void getProfileData() {

		AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getResources().getString(R.string.verifying_otp));
		NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);


		Call<Object> call = ndhmApiInterface.getProfileData(token);

		call.enqueue(new retrofit2.Callback<Object>() {

			final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

			@Override
			public void onResponse(Call<Object> call, Response<Object> response) {

				if (alertDialog != null) alertDialog.dismiss();

				call.request().url().toString();
				Request request = call.request();
				String endDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
				long duration = CommonUtils.findDifference(wsCallDateTime, endDateTime);

				try {
					// Rows in this block are written only for 2xx replies; non-2xx replies are
					// logged in the error branch further down.
					if (response.isSuccessful()) {
						if (response.body() != null) {

							Gson gson = new Gson();
							String json = gson.toJson(response.body());
							// Call<Object> delivers a generic map, so the body is written back to
							// JSON and read into ResponseLinkProfile.
							responseLinkProfile = gson.fromJson(json, ResponseLinkProfile.class);
							String stateCode = responseLinkProfile.getStateCode();
							stateCode = TextUtils.isEmpty(stateCode) ? "0" : stateCode;
							String isNewId = responseLinkProfile.isNewId() ? "1" : "0";
							mydb.insertNdhmServiceLog(5,
									Integer.parseInt(stateCode),
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									response.body().toString(),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									isNewId,
									txnId,
									3,
									0,
									0,
									response.body().toString(),
									"",
									mobile_id,
									"0"
							);

						} else {
							// ERROR!
							mydb.insertNdhmServiceLog(5,
									0,
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									String.valueOf(response.code()),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									String.valueOf(response.code()),
									"",
									mobile_id,
									"0"
							);


						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}


				if (response.isSuccessful()) {
					Gson gson = new Gson();
					String json = gson.toJson(response.body());
					responseLinkProfile = gson.fromJson(json, ResponseLinkProfile.class);
					if (responseLinkProfile != null) {
						// The details panel replaces the OTP panel as soon as a profile is parsed.
						mBinding.llDetails.setVisibility(View.VISIBLE);
						mBinding.llOtpData.setVisibility(View.GONE);
						if (!TextUtils.isEmpty(responseLinkProfile.getAddress())) {
							addressGetAbha = responseLinkProfile.getAddress().trim();
							PrintLogClass.printLogD("addressGetAbha : ", addressGetAbha);
							// A leading character that is not a letter or digit is dropped, only
							// the first one. Trace: ", Ward 5; Main Rd" loses the comma, then the
							// filter below removes ';', giving " Ward 5 Main Rd".
							boolean match = Pattern.compile("[0-9a-zA-Z].*").matcher(addressGetAbha).matches();
							if (!match) {
								addressGetAbha = addressGetAbha.substring(1, addressGetAbha.length());
							}
							// Keeps letters, digits, whitespace and the listed punctuation; the
							// result is then cut to 150 characters.
							String pattern = "[^a-zA-Z0-9_/\\-\\(\\)\\,\\.\\:\\@\\#\\[\\]\\{\\}\\&\\+\\=\\!\\|\\s ]";
							addressGetAbha = addressGetAbha.replaceAll(pattern, "");
							PrintLogClass.printLogD("addressGetAbha 1 : ", addressGetAbha);
							if (addressGetAbha.length() > 150) {
								addressGetAbha = addressGetAbha.substring(0, 150);
							}
						}

						if (!TextUtils.isEmpty(responseLinkProfile.getName())) {
							nameAbha = responseLinkProfile.getName().trim();
							PrintLogClass.printLogD("nameAbha : ", nameAbha);
							// Only letters, dots and spaces stay, so "A-B C." becomes "AB C.".
							String pattern = "[^a-zA-Z. ]";
							nameAbha = nameAbha.replaceAll(pattern, "");
							PrintLogClass.printLogD("nameAbha 1 : ", nameAbha);
						}


						mBinding.rchId.setText(rchId);
						mBinding.healthId.setText(responseLinkProfile.getHealthIdNumber());
						mBinding.rchName.setText(name);
						mBinding.ndhmName.setText(nameAbha);


						// Takes the first four characters of the RCH birth date, so motherDob is
						// expected to start with the year.
						mBinding.rchBirthYear.setText(motherDob.substring(0, 4));
						mBinding.ndhmBirthYear.setText(responseLinkProfile.getYearOfBirth());
						mBinding.ndhmGender.setText(responseLinkProfile.getGender());
						mBinding.rchAddress.setText("" + address);
						mBinding.ndhmAddress.setText(addressGetAbha);
						mBinding.rchGender.setText(gender);
						// Gender matches on a case-insensitive comparison; a null profile gender
						// counts as a mismatch.
						if (responseLinkProfile.getGender() != null && responseLinkProfile.getGender().equalsIgnoreCase(gender)) {
							mBinding.genderScore.setText("100%");
							mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lgreen));
						} else {
							mBinding.genderScore.setText("0%");
							mBinding.llGender.setBackgroundColor(getResources().getColor(R.color.lred));
						}

						boolean isYearOfBirthMatch = false;
						// Birth years within two of each other count as a match: 1990 against 1992
						// gives -2 and passes, while 1990 against 1993 gives -3 and fails.
						int diffValue = Integer.parseInt(mBinding.rchBirthYear.getText().toString()) - Integer.parseInt(responseLinkProfile.getYearOfBirth());
						if ((diffValue <= 2 && diffValue >= -2)) {
							isYearOfBirthMatch = true;
							mBinding.birthYearScore.setText("100%");
							mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lgreen));
						} else {
							mBinding.birthYearScore.setText("0%");
							mBinding.llBirthYear.setBackgroundColor(getResources().getColor(R.color.lred));
						}
						// MatchUtility returns the score as text; 80 or more turns the name row
						// green.
						similarity = Double.parseDouble(MatchUtility.matchScore(mBinding.rchName.getText().toString(), nameAbha));
						if (similarity >= 80) {
							mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lgreen));
						} else {
							mBinding.llName.setBackgroundColor(getResources().getColor(R.color.lred));
						}
						// Shown with two decimals, so 87.5 reads "87.50%".
						mBinding.nameScore.setText(String.format("%.2f", similarity) + "%");


						// All three checks must pass for the consent box and link button to
						// appear; otherwise both are hidden and the cancel button is relabelled
						// Close.
						if (similarity >= 80 && isYearOfBirthMatch && responseLinkProfile.getGender() != null && responseLinkProfile.getGender().equalsIgnoreCase(gender)) {
							mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.green));
							mBinding.txtMatched.setText(getResources().getString(R.string.matched));
							mBinding.llConsent.setVisibility(View.VISIBLE);
							mBinding.tvLinkRchId.setVisibility(View.VISIBLE);
						} else {
							mBinding.llMatched.setBackgroundColor(getResources().getColor(R.color.clrRed));
							mBinding.txtMatched.setText(getResources().getString(R.string.not_matched));
							mBinding.llConsent.setVisibility(View.GONE);
							mBinding.tvLinkRchId.setVisibility(View.GONE);
							mBinding.tvCancel.setText("Close");
						}

					} else {
						// A reply whose body parses to null is reported as an invalid address.
						AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
					}
				} else {
					try {
						Gson gson = new Gson();
						String errorBody = response.errorBody().string();
						NDHMErrorPojo error = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
						}.getType());

						if (error != null) {
							mydb.insertNdhmServiceLog(5,
									0,
									rchId,
									"",
									healthId,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									errorBody,
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									txnId,
									3,
									0,
									0,
									error.getDetails().get(0).getMessage(),
									"",
									mobile_id,
									"0"
							);

							AppUtils.showAlertDialog(mContext, error.getDetails().get(0).getMessage());
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
						}

					} catch (Exception ex) {
						ex.printStackTrace();
						AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
					} finally {
						// Any failed profile fetch takes the user back to the OTP panel.
						mBinding.llDetails.setVisibility(View.GONE);
						mBinding.llOtpData.setVisibility(View.VISIBLE);
					}
				}
			}

			@Override
			public void onFailure(Call<Object> call, Throwable t) {

				if (alertDialog != null) alertDialog.dismiss();

			}
		});


	}

	/**
	 * Back arrow: closes only this screen.
	 */
	public void Pback(View v) {
		finish();
	}

	/**
	 * Returns to the existing Home instance, clearing activities above it; finish_all is passed
	 * for Home to read.
	 */
	public void Phome(View v) {
		Intent intent = new Intent(getApplicationContext(),
				Home.class);
		intent.putExtra("finish_all", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	/**
	 * Screenshots the window, saves it as a JPEG named after the current time, and opens a mail
	 * compose screen with it attached. The ticket number is the stored subid followed by HHmmss,
	 * so subid 1234 at 09:05:07 gives 1234090507, which is also recorded through InsertTicket.
	 * Offline, only an alert is shown.
	 */
	public void captureScreen(View v) {

		m_calender = Calendar.getInstance();
		df = new SimpleDateFormat("HHmmss");
		formattedDate = df.format(m_calender.getTime());
		mydb = DBAdapter.getInstance(getApplicationContext());
		SharedPreferences sharedPrefs = getSharedPreferences("MyPrefs",
				MODE_PRIVATE);
		_anmId = sharedPrefs.getString("subid", "");

		if (AppUtils.isOnline(getApplicationContext())) {

			View rootView = getWindow().getDecorView().getRootView();
			// The drawing cache is enabled only long enough to copy it into a separate bitmap.
			rootView.setDrawingCacheEnabled(true);
			screenshotBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
			rootView.setDrawingCacheEnabled(false);

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			screenshotBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
			byte[] byteArray = stream.toByteArray();

			if (screenshotBitmap != null) {

				String date1 = new SimpleDateFormat(
						"yyyy-MM-dd_HH_mm_ss").format(new Date());

				File mainDirectoryName = ScreenshotUtils
						.getMainDirectoryName(getApplicationContext());
				file = ScreenshotUtils.store(screenshotBitmap, date1
						+ ".jpg", mainDirectoryName);

				filePath = file.toString();
				Toast.makeText(getApplicationContext(),
						R.string.screen_captured, Toast.LENGTH_SHORT)
						.show();

			} else {
				Toast.makeText(getApplicationContext(),
						R.string.screenshot_take_failed, Toast.LENGTH_SHORT)
						.show();
			}

			Cursor cursor1 = mydb.getVillageDetails1();
			// Loops through every row, so the last row's name and state code win.
			while (cursor1.moveToNext()) {
				_name = cursor1.getString(cursor1
						.getColumnIndex("Name"));
				_stateCode = cursor1.getString(cursor1
						.getColumnIndex("State_Code"));
			}
			cursor1.close();

			Token_ID = _anmId + formattedDate;

			String toEmail = "helpdesk@support.example";
			// Splits on commas with any surrounding spaces; the list is only logged.
			List<String> toEmailList = Arrays.asList(toEmail
					.split("\\s*,\\s*"));
			PrintLogClass.printLogI("SendMailActivity", "To List: " + toEmailList);
			String emailSubject = "Feedback from " + _name + " Ticket No.: " + Token_ID;

			String emailBody = "Dear Sir/Mam\n\n\n\n" + "\n\n" + "Regards\n\n" + _name + "\nId: " + _anmId + "\n State ID: " + _stateCode;
			// Sharing starts before the ticket is stored, using the file just written.
			shareScreenshot(toEmail, emailSubject, emailBody, file);

			mydb.InsertTicket(Token_ID);
		} else {
			AppUtils.showAlertDialog(getApplicationContext(),
					getString(R.string.internet_not_avbl));
		}
	}

	public void closeScreen() {
		finish();
	}

	/**
	 * Entry point for the lookup. It validates and normalises the typed value for the chosen mode,
	 * then either runs GetUHIDDetailsTask with an ABHA address or first resolves an ABHA number to
	 * its address through getPhrAddress.
	 */
	public void getUHIDDetails() {
		if (TextUtils.isEmpty(mBinding.etHealthId.getText())) {
			if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
				AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id));
			} else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
				AppUtils.showAlertDialog(mContext, getResources().getString(R.string.enter_health_id_number));
			}
		} else {
			if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
				String healthIdSbx = "";

				String healthIdText = mBinding.etHealthId.getText().toString();
				// AppConstants.isTesting picks the suffix: "@sbx" when true, "@abdm" otherwise.
				// The suffix is added only when the text does not already end with it, ignoring
				// case, so "user12" becomes "user12@abdm" and "user12@ABDM" is kept.
				if (AppConstants.isTesting) {
					try {
						healthIdSbx = healthIdText.substring(healthIdText.length() - 4);
						PrintLogClass.printLogD("healthIdSbx", healthIdSbx);
						if (healthIdSbx.equalsIgnoreCase("@sbx")) {
							healthId = healthIdText;
						} else {
							healthId = healthIdText + "@sbx";
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else {
					try {
						healthIdSbx = healthIdText.substring(healthIdText.length() - 5);
						PrintLogClass.printLogD("healthIdSbx", healthIdSbx);
						if (healthIdSbx.equalsIgnoreCase("@abdm")) {
							healthId = healthIdText;
						} else {
							healthId = healthIdText + "@abdm";
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}


				PrintLogClass.printLogD("healthIdText", healthIdText);
				PrintLogClass.printLogD("healthId", healthId);
				GetUHIDDetailsTask getUHIDDetailsTask = new GetUHIDDetailsTask(this, webserviceId, webservicePwd, stateCode, healthId);
				getUHIDDetailsTask.execute();

			} else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
				String healthIdNumberText = mBinding.etHealthId.getText().toString();
				PrintLogClass.printLogD("healthIdNumberText", healthIdNumberText);
				// A 14-digit entry without dashes is split 2-4-4-4, so "12345678901234" becomes
				// "12-3456-7890-1234", 17 characters. The field holds at most 14 characters in
				// this mode, so any other entry fails the length check and gets the wrong-number
				// alert.
				if (healthIdNumberText.length() == 14 && !healthIdNumberText.contains("-"))
					healthIdNumberText = healthIdNumberText.substring(0, 2) + "-" + healthIdNumberText.substring(2, 6) + "-" + healthIdNumberText.substring(6, 10) + "-" + healthIdNumberText.substring(10, 14);
				if (healthIdNumberText.length() == 17) {
					healthIdNumber = healthIdNumberText;
					PrintLogClass.printLogD("healthId", healthIdNumberText);
					getPhrAddress(healthIdNumber);
				} else {
					AppUtils.showAlertDialog(mContext, getResources().getString(R.string.wrong_health_id_number));
				}
			}
		}
	}

	/**
	 * Calls the RCH Get_UHID_Details SOAP operation off the main thread with a state code and an
	 * id, and returns the Message text of the reply. It holds the activity through a WeakReference
	 * and checks that the activity still exists before touching its UI.
	 */
	private static class GetUHIDDetailsTask extends AsyncTask<Void, Void, String> {
		Context context;
		String webserviceId, webservicePwd, stateCode, healthId;
		AlertDialog alertDialog;
		/**
		 * Static, so each new task replaces the adapter that every task instance uses.
		 */
		static DBAdapter mydb;

		private final WeakReference<LinkHealthIdActivity> activityReference;

		public GetUHIDDetailsTask(LinkHealthIdActivity context, String webserviceId, String webservicePwd, String stateCode, String healthId) {
			activityReference = new WeakReference<LinkHealthIdActivity>(context);
			this.webserviceId = webserviceId;
			this.webservicePwd = webservicePwd;
			this.stateCode = stateCode;
			this.healthId = healthId;
			this.context = context;
			mydb = new DBAdapter(context);
		}

		@Override
		protected void onPreExecute() {
			LinkHealthIdActivity activity = activityReference.get();
			// Skips the dialog when the activity is gone or finishing.
			if (activity == null || activity.isFinishing())
				return;
			alertDialog = new CustomProgressDialog().setProgressDialog(activity, context.getResources().getString(R.string.verifying_health_id));
		}

		@Override
		protected String doInBackground(Void... voids) {
			String msg = "";
			LinkHealthIdActivity activity = activityReference.get();
			try {

				String SOAP_ACTION = "https://tempuri.org/Get_UHID_Details";
				String OPERATION_NAME = "Get_UHID_Details";
				String WSDL_TARGET_NAMESPACE = "https://tempuri.org/";
				String SOAP_ADDRESS = activity.getResources().getString(
						R.string.RCH_BASE_URL);

				SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,
						OPERATION_NAME);

				// The id and pwd properties come from string resources.
				request.addProperty("id", context.getResources().getString(R.string.AbhaWebserviceId));
				request.addProperty("pwd", context.getResources().getString(R.string.AbhaWebservicePwd));
				request.addProperty("state_code", stateCode);
				request.addProperty("health_id", healthId);
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				envelope.dotNet = true;// true if your web service is based on
				// .Net platform
				envelope.setOutputSoapObject(request);
				HttpTransportSE androidHttpTransport = new HttpTransportSE(
						SOAP_ADDRESS);
				androidHttpTransport.debug = true;// keeps the raw response in responseDump

				androidHttpTransport.call(SOAP_ACTION, envelope);

				// The raw reply text is parsed with XMLParser rather than read from the envelope's
				// object tree.
				String xml = androidHttpTransport.responseDump;

				PrintLogClass.printLogD("xml1", xml);

				// Logs the raw SOAP reply together with the request.
				mydb.insertServerResonse(SOAP_ACTION, OPERATION_NAME,
						context.getResources().getString(R.string.AbhaWebserviceId), context.getResources().getString(R.string.AbhaWebservicePwd),
						request.toString(), xml);

				XMLParser xmlParser = new XMLParser();
				Document doc = xmlParser.getDomElement(xml); // getting DOM element

				NodeList nl = doc.getElementsByTagName("NewDataSet");

				// If several NewDataSet elements appear, the last Message wins; with none, msg
				// stays empty.
				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					msg = xmlParser.getValue(e, "Message");
					PrintLogClass.printLogD("message", msg);
				}

			} catch (Exception e) {
				// Any failure, including a missing activity, leaves msg empty, which onPostExecute
				// reports as service busy.
				e.printStackTrace();
			}
			return msg;
		}

		@Override
		protected void onPostExecute(String message) {
			// Dismissed before the activity check so the dialog does not stay up after the task
			// ends.
			if (alertDialog != null && alertDialog.isShowing()) {
				alertDialog.dismiss();
			}
			LinkHealthIdActivity activity = activityReference.get();
			if (activity == null || activity.isFinishing())
				return;
			if (!message.equals("")) {
				// "No Records Found", with or without the full stop and in any letter case, lets
				// the flow go on to searchByHealthId; any other message is shown and the flow
				// stops there.
				if (message.equalsIgnoreCase("No Records Found.") || message.equalsIgnoreCase("No Records Found")) {

					activity.searchByHealthId();

				} else {
					activity.showAlert(message);
				}
			} else {
				activity.showAlert(context.getResources().getString(R.string.service_busy));
			}
		}
	}

	/**
	 * Alert titled with the alert label; OK only closes it.
	 */
	public void showAlert(String message) {
		new AlertDialog.Builder(LinkHealthIdActivity.this)
				.setTitle(getResources().getString(R.string.lb_al_alert))
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
							}
						}).create().show();

	}

	/**
	 * Checks the local NDHM table first and, if the id is already there, shows the existing-record
	 * card and stops. Otherwise it searches the id remotely and starts initAdharOTP when
	 * AADHAAR_OTP is among the returned authMethods.
	 */
	public void searchByHealthId() {
		boolean isHealthIdNumberExists = false;
		if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
			// Address mode checks by healthId and number mode by healthIdNumber, leaving the other
			// argument empty.
			isHealthIdNumberExists = mydb.getCountNdhmRecordByHealthIdNumber("", healthId);
		} else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
			isHealthIdNumberExists = mydb.getCountNdhmRecordByHealthIdNumber(healthIdNumber, "");
		}

		if (isHealthIdNumberExists) {
			mBinding.healthIdNumberExistCV.setVisibility(View.VISIBLE);
		} else {
			mBinding.healthIdNumberExistCV.setVisibility(View.GONE);


			AlertDialog alertDialog = new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait));
			NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
			HashMap<String, String> hashMap = new HashMap<>();
			try {
				// The lookup key is taken from healthIdNumber in both modes.
				plainText = healthIdNumber;
				if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_RB) {
					maskedTest = CommonUtils.maskString(plainText, 3, plainText.length(), '*');
				} else if (mBinding.healthIdOptionRG.getCheckedRadioButtonId() == R.id.health_id_number_RB) {
					// Number mode here passes bounds 0 and 10 to maskString, unlike the 0 and 13
					// used in sendOTPData.
					maskedTest = CommonUtils.maskString(plainText, 0, 10, '*');
				}

				encryptedString = cryptLib.encryptPlainTextWithRandomIV(plainText, CRYPTO_KEY);
				//Below line will decrypt encrypted string
				decryptedString = cryptLib.decryptCipherTextWithRandomIV(encryptedString, CRYPTO_KEY);
				hashMap.put("healthId", decryptedString);
			} catch (Exception e) {
				e.printStackTrace();
			}

			Call<Object> call = ndhmApiInterface.searchHealthId(hashMap);
			call.enqueue(new retrofit2.Callback<Object>() {

				final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

				@Override
				public void onResponse(Call<Object> call, Response<Object> response) {
					if (alertDialog != null) alertDialog.dismiss();

					call.request().url().toString();
					Request request = call.request();
					String endDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
					long duration = CommonUtils.findDifference(wsCallDateTime, endDateTime);

					try {
						if (response != null) {
							if (response.body() != null) {
								// BODY SUCCESS!
								mydb.insertNdhmServiceLog(2,
										0,
										rchId,
										"",
										healthId,
										healthIdNumber,
										wsCallDateTime,
										response.code(),
										String.valueOf(duration),
										AppUtils.bodyToString(request),
										response.body().toString(),
										Integer.parseInt(anmId),
										currentDate,
										ipAddress,
										ipAddress,
										"E",
										"0",
										"",
										3,
										0,
										0,
										response.body().toString(),
										"",
										mobile_id,
										"0"
								);

							} else {
								// ERROR!
								mydb.insertNdhmServiceLog(2,
										0,
										rchId,
										"",
										healthId,
										healthIdNumber,
										wsCallDateTime,
										response.code(),
										String.valueOf(duration),
										AppUtils.bodyToString(request),
										String.valueOf(response.code()),
										Integer.parseInt(anmId),
										currentDate,
										ipAddress,
										ipAddress,
										"E",
										"0",
										"",
										3,
										0,
										0,
										String.valueOf(response.code()),
										"",
										mobile_id,
										"0"
								);

							}

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (response.isSuccessful()) {
						try {
							Gson gson = new Gson();
							ResponseLinkSearchByHealthId responseLinkSearchByHealthId = gson.fromJson(gson.toJson(response.body()), new TypeToken<ResponseLinkSearchByHealthId>() {
							}.getType());

							// A profile that offers only other auth methods is reported as an
							// invalid address.
							if (responseLinkSearchByHealthId.getAuthMethods().contains("AADHAAR_OTP")) {
								initAdharOTP();
							} else {
								AppUtils.showAlertDialog(mContext, getString(R.string.invalid_abha));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Gson gson = new Gson();
							String errorBody = response.errorBody().string();
							NDHMErrorPojo error = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
							}.getType());
							if (error != null) {
								mydb.insertNdhmServiceLog(2,
										0,
										rchId,
										"",
										healthId,
										healthIdNumber,
										wsCallDateTime,
										response.code(),
										String.valueOf(duration),
										AppUtils.bodyToString(request),
										errorBody,
										Integer.parseInt(anmId),
										currentDate,
										ipAddress,
										ipAddress,
										"E",
										"0",
										"",
										3,
										0,
										0,
										error.getDetails().get(0).getMessage(),
										"",
										mobile_id,
										"0"
								);
								AppUtils.showAlertDialog(mContext, error.getDetails().get(0).getMessage());
							} else {
								AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
						}
					}
				}

				@Override
				public void onFailure(Call<Object> call, Throwable t) {
					// A network failure only closes the dialog.
					if (alertDialog != null) alertDialog.dismiss();
				}
			});
		}
	}

	/**
	 * Resolves a formatted ABHA number to its ABHA address. On success the plain string body goes
	 * to phrAddressReceived, which starts the RCH check.
	 */
	public void getPhrAddress(String healthIdNumber) {
		AlertDialog[] alertDialog = new AlertDialog[]{new CustomProgressDialog().setProgressDialog(mContext, getString(R.string.please_wait))};
		NDHMApiInterface ndhmApiInterface = ApiClient.getNDHMAuthClient(mContext).create(NDHMApiInterface.class);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("healthIdNumber", healthIdNumber);
		Call<String> call = ndhmApiInterface.getPhrAddress(hashMap);
		call.enqueue(new Callback<String>() {
			final String wsCallDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();

			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				if (alertDialog[0] != null) alertDialog[0].dismiss();

				call.request().url().toString();
				Request request = call.request();
				String endDateTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date()).toString();
				long duration = CommonUtils.findDifference(wsCallDateTime, endDateTime);
				if (response != null) {
					try {
						if (response.body() != null) {
							// BODY SUCCESS!
							String phrAddressTemp = response.body();
							mydb.insertNdhmServiceLog(14,
									0,
									rchId,
									"",
									phrAddressTemp,
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									response.body().toString(),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									"",
									3,
									0,
									0,
									response.body().toString(),
									"",
									mobile_id,
									"0"
							);
						} else {
							// ERROR!
							mydb.insertNdhmServiceLog(14,
									0,
									rchId,
									"",
									"",
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									String.valueOf(response.code()),
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									"",
									3,
									0,
									0,
									String.valueOf(response.code()),
									"",
									mobile_id,
									"0"
							);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (response.isSuccessful()) {
					String phrAddressTemp = response.body();
					phrAddressReceived(phrAddressTemp, healthIdNumber);
				} else {
					try {
						Gson gson = new Gson();
						String errorBody = response.errorBody().string();
						NDHMErrorPojo error = gson.fromJson(errorBody, new TypeToken<NDHMErrorPojo>() {
						}.getType());
						if (error != null) {
							mydb.insertNdhmServiceLog(14,
									0,
									rchId,
									"",
									"",
									healthIdNumber,
									wsCallDateTime,
									response.code(),
									String.valueOf(duration),
									AppUtils.bodyToString(request),
									errorBody,
									Integer.parseInt(anmId),
									currentDate,
									ipAddress,
									ipAddress,
									"E",
									"0",
									"",
									3,
									0,
									0,
									error.getDetails().get(0).getMessage(),
									"",
									mobile_id,
									"0"
							);

							AppUtils.showAlertDialog(mContext, error.getDetails().get(0).getMessage());
						} else {
							AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
						}
					} catch (Exception ex) {
						ex.printStackTrace();
						AppUtils.showAlertDialog(mContext, getString(R.string.some_error_occurred));
					}
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// Unlike the other callbacks in this screen, a network failure here shows its
				// message.
				if (alertDialog[0] != null) alertDialog[0].dismiss();
				AppUtils.showAlertDialog(LinkHealthIdActivity.this, "Network Error :: " + t.getLocalizedMessage());
			}
		});
	}

	/**
	 * Stores the resolved address in healthId for the later log rows, but runs the RCH check with
	 * healthIdNumber.
	 */
	public void phrAddressReceived(String healthId, String healthIdNumber) {
		this.healthId = healthId;
		GetUHIDDetailsTask getUHIDDetailsTask = new GetUHIDDetailsTask(LinkHealthIdActivity.this, webserviceId, webservicePwd, stateCode, healthIdNumber);
		getUHIDDetailsTask.execute();
	}

	/**
	 * Builds today's date as yyyy-MM-dd and stores it in currentDate. Calendar months start at 0,
	 * so January gives 0 + 1 and is padded to "01".
	 */
	public String getCurrentDate() {

		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		currentDate = mYear + "-" + String.format("%02d", mMonth + 1) + "-" + String.format("%02d", mDay);

		return currentDate;

	}


	/**
	 * Opens a stored screenshot in an image viewer through a FileProvider content URI whose
	 * authority is this package name plus ".provider".
	 */
	private void openScreenshot(String fileUrl) {
		File imageFile = new File(fileUrl);


		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);

		Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);

		intent.setDataAndType(uri, "image/*");
		startActivity(intent);
	}

	/**
	 * First targets one mail app's compose activity directly; if starting it throws, it falls back
	 * to a generic ACTION_SEND and starts that only when some app can handle it.
	 */
	private void shareScreenshot(String toName, String emailSubject, String mailBody, File file) {

		Context applicationContext = getApplicationContext();
		Objects.requireNonNull(applicationContext);
		// Wraps the file in a content URI so the receiving app can read it without access to the
		// file path.
		Uri imgUri = FileProvider.getUriForFile(applicationContext, "org.pelrevik.eanmapp.provider", file);
		try {


			Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW);
			emailIntent.setType("image/*").setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{toName});

			if (emailSubject != null) {
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			}
			if (mailBody != null) {
				emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
			}


			if (imgUri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
				// ClipData plus the read flag give the target app temporary access to the URI.
				emailIntent.setClipData(ClipData.newRawUri("", imgUri));
				emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}

			startActivity(emailIntent);
		} catch (Exception exp) {

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("image/*");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{toName});

			if (emailSubject != null) {
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
			}
			if (mailBody != null) {
				emailIntent.putExtra(Intent.EXTRA_TEXT, mailBody);
			}

			if (imgUri != null) {
				emailIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
			}
			// With no matching app, nothing starts and no message is shown.
			if (emailIntent.resolveActivity(getPackageManager()) != null) {
				startActivity(emailIntent);
			}

		}

	}


	/**
	 * Handles the photo picker result: it resolves the picked image's file path through the
	 * MediaStore DATA column, decodes it, and swaps the add-attachment view for the second
	 * attachment row showing that path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		switch (requestCode) {
			case SELECT_PHOTO:
				if (resultCode == RESULT_OK) {
					try {
						Uri selectedPhoto = imageReturnedIntent.getData();
						String[] filePathColumn = {MediaStore.Images.Media.DATA};
						Cursor cursor = getContentResolver()
								.query(selectedPhoto, filePathColumn, null, null, null);
						// Assumes the query returns a row; any failure, including a null cursor or
						// result intent, is caught and the views stay as they were.
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String filePath = cursor.getString(columnIndex);
						cursor.close();
						Bitmap yourSelectedImage = BitmapFactory
								.decodeFile(filePath);

						ll_add_attachment.setVisibility(View.GONE);
						ll_another_attachment.setVisibility(View.VISIBLE);

						tv_another_attach_file_name.setText(filePath);
						Toast.makeText(this, "-=------" + filePath, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
		}
	}
	
}
