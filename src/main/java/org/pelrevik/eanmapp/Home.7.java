package org.pelrevik.eanmapp;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import androidx.work.WorkManager;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.utils.CommonUtils;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

	public class Home extends SuperActivity implements View.OnClickListener,
			AdapterView.OnItemSelectedListener, DialogInterface.OnClickListener {

		SessionManager session;
		AdminSession ad_session;
		SharedPreferences.Editor editor;
		String subId;

		String state_Name;
		File file;
		private DBAdapter mydb;
		ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<String>();
		ArrayList<Integer> allVillageHealthFacilityCode = new ArrayList<Integer>();

		Intent i;
		TextView id;


		public boolean exportDBToSDcard() {

			try {
				File path = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

				File directory = new File(path.getAbsolutePath());

				if (directory.canWrite()) {
					File currentDB = new File(getDatabasePath("appnic.db").getParentFile(), "appnic.db");

					PrintLogClass.printLogD("Home", "backUpDB: " + currentDB.getAbsolutePath());

					String fileName=subId +"_anmol_"+ System.currentTimeMillis() +".db";

					String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+ Environment.DIRECTORY_DOWNLOADS;

					File dir = new File(dbPath);
					if(!dir.exists()){
						dir.mkdirs();
					}

					File file = new File(dir, fileName);

					if(!file.exists()){
						file.createNewFile();
					}
					if (currentDB.exists()) {

						FileChannel src = new FileInputStream(currentDB)
								.getChannel();
						FileChannel dst = new FileOutputStream(file)
								.getChannel();

						dst.transferFrom(src, 0, src.size());
						src.close();
						dst.close();

					}

					StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
					StrictMode.setVmPolicy(builder.build());

					Intent email = new Intent(Intent.ACTION_SEND);
					email.setType("application/pdf");


					File file1 = new File(dbPath, fileName);

					email.putExtra(Intent.EXTRA_EMAIL,new String[]{"support@mail.example"});
					email.putExtra(Intent.EXTRA_SUBJECT, state_Name+"::"+subId);
					email.putExtra(Intent.EXTRA_TEXT, "Dear Sir, Please find the attached error data");

					email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					Uri uri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider",file1);
					email.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(email, "Pick an Email provider"));

					return true;
				}
				return true;

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

		}

		public ArrayList<String> getAllVillageList() {

			ArrayList<String> allVillages = new ArrayList<String>();

			Cursor VillageListCursor = mydb.getSelectVillage();

			allSubCenterCodeListWithZero.clear();
			allVillageHealthFacilityCode.clear();

			if (VillageListCursor != null) {
				if (VillageListCursor.moveToFirst()) {
					do {
						String villageCode = VillageListCursor.getString(VillageListCursor.getColumnIndex("village_code"));
						allVillages.add(villageCode);

						String subCenterCode = VillageListCursor.getString(VillageListCursor.getColumnIndex("sub_center_code"));
						allSubCenterCodeListWithZero.add(subCenterCode);

						int healthFacilityCode = VillageListCursor.getInt(VillageListCursor.getColumnIndex("HealthFacilty_Code"));
						allVillageHealthFacilityCode.add(healthFacilityCode);

					} while (VillageListCursor.moveToNext());
				}
			}
			VillageListCursor.close();
			return allVillages;
		}


		private void openScreenshot(String screenshotFile){
			File file =new File(screenshotFile);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);

			Uri screenshotUri = FileProvider.getUriForFile(
					Home.this,
					getApplicationContext().getPackageName() + ".provider",
					file);


			intent.setDataAndType(screenshotUri, "image/*");
			startActivity(intent);
		}


		// Opens Gmail's compose screen with the screenshot attached; falls back to any ACTION_SEND handler.
		private void shareScreenshot(String to, String subject, String message,File screenshotFile) {

			Uri screenshotUri = FileProvider.getUriForFile(
					getApplicationContext(),
					"org.pelrevik.eanmapp.provider",
					screenshotFile);

			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setType("image/*");
				intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}
				if (screenshotUri != null) {
					intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				}
				startActivity(intent);

			} catch (Exception e) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}
				if (screenshotUri != null) {
					intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
				}
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}

			}
		}

		private void shareScreenshotMultipleAttachments(String to, String subject, String message, List<String> screenshotFile) {

			ArrayList<Uri> screenshotUri = new ArrayList<>();

			File file;
			for( String attach : screenshotFile){
				file = new File(attach);
				screenshotUri.add(Uri.fromFile(file));
			}



			try {
				Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intent.setType("image/*");
				intent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});

				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}

				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, screenshotUri);
				startActivity(intent);
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
				if (subject != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				}
				if (message != null) {
					intent.putExtra(Intent.EXTRA_TEXT, message);
				}

				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, screenshotUri);
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.lb_fb_tfyf), Toast.LENGTH_SHORT).show();
			}
		}

		private void updateAllBeneficiariesData() {
			String fdtEndTime = "";
			SimpleDateFormat updatedDateFormat = new SimpleDateFormat("yyyy-M-dd");

			try {
				SharedPreferences settings = getSharedPreferences("ftdreport", Context.MODE_PRIVATE);

				if (settings.contains("ftd_end_time")) {
					fdtEndTime = settings.getString("ftd_end_time", "");
					fdtEndTime = fdtEndTime.substring(0, 10);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH);
			int day = cal.get(Calendar.DAY_OF_MONTH);

			month = month + 1;
			String currentDate = String.format("%04d-%02d-%02d", year, month, day);

			try {
				if (!TextUtils.isEmpty(fdtEndTime) && !TextUtils.isEmpty(currentDate)) {

					Date currentDate1 = updatedDateFormat.parse(currentDate);
					Date fdtEndDate = updatedDateFormat.parse(fdtEndTime);

					long diff = Math.abs(currentDate1.getTime() - fdtEndDate.getTime());
					long diffDays = diff / (24 * 60 * 60 * 1000);

					if (diffDays == 3 || diffDays == 6) {

						String fdtEndTimeData[] = fdtEndTime.split("-");

						fdtEndTime = fdtEndTimeData[2] + "-" + DBAdapter.hmstr[(Integer.parseInt(fdtEndTimeData[1]) - 1)] + "-" + fdtEndTimeData[0];

						String message = "";
						message = getResources().getString(R.string.last_update_date) + " "
								+ fdtEndTime + ".\n"
								+ getResources().getString(R.string.update_all_beneficiaries_data);

						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getResources().getString(R.string.app_name))
								.setMessage(message)
								.setCancelable(false)
								.setPositiveButton(getResources().getString(R.string.lb_bw_ok), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										AppUtils.UPDATE_DIALOG_FLAG = 1;
									}
								}).show();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onCreation() {

		}

		@Override
		protected void loadInfoViews(String value) {

		}

		@Override
		protected void loadInfotoViews(String value, int postion) {

		}


		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}


		class SetXmlAnmLogin extends AsyncTask<String, Void, Void> {
			String resultString;
			String messageSetXmlFTD;
			String errorNode;
			String successNode;
			Context context;

			public SetXmlAnmLogin(Context context) {
				this.context = context;
			}

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Void doInBackground(String... params) {
				try {
					String imei = getImeiNumberSim1();
					String mac_address = CommonUtils.getMacAddr();
					String ip_address = ipAddressUtils.getIPAddress(true);
					String apk_version = AppUtils.getVersion(context).substring(1);

					String HealthProviderId = params[0];
					String HealthProviderType = params[1];
					String logindate = params[2];
					String logoutdate = params[3];
					String apkversionupdatedate = params[4];

					String state_Code = "";
					String District_Code = "";
					String Taluka_Code = "";
					String HealthBlock_Code = "";
					String HealthFacilityCode = "";
					String HealthSubFacility_Code = "";
					String Village_Code = "";
					String pwd = "";
					String userName = "";
					String mobile_no = "";


					Cursor mCursor = mydb.getVillageDetails1();
					if (mCursor != null) {

						if (mCursor.moveToFirst()) {

							state_Code = mCursor.getString(mCursor.getColumnIndex("State_Code"));
							if (state_Code == null) {
								state_Code = "0";
							} else {
								state_Code = mCursor.getString(mCursor.getColumnIndex("State_Code"));
							}

							District_Code = mCursor.getString(mCursor.getColumnIndex("District_Code"));
							if (District_Code == null) {
								District_Code = "0";
							} else {
								District_Code = mCursor.getString(mCursor.getColumnIndex("District_Code"));
							}

							Taluka_Code = mCursor.getString(mCursor.getColumnIndex("Taluka_Code"));
							if (Taluka_Code == null) {
								Taluka_Code = "0";
							} else {
								Taluka_Code = mCursor.getString(mCursor.getColumnIndex("Taluka_Code"));
							}

							HealthBlock_Code = mCursor.getString(mCursor.getColumnIndex("HealthBlock_Code"));
							if (HealthBlock_Code == null) {
								HealthBlock_Code = "0";
							} else {
								HealthBlock_Code = mCursor
										.getString(mCursor
												.getColumnIndex("HealthBlock_Code"));
							}

							HealthFacilityCode = mCursor.getString(mCursor.getColumnIndex("HealthFacilityCode"));
							if (HealthFacilityCode == null) {
								HealthFacilityCode = "0";
							} else {
								HealthFacilityCode = mCursor.getString(mCursor.getColumnIndex("HealthFacilityCode"));
							}

							HealthSubFacility_Code = mCursor.getString(mCursor.getColumnIndex("HealthSubFacility_Code"));
							if (HealthSubFacility_Code == null) {
								HealthSubFacility_Code = "0";
							} else {
								HealthSubFacility_Code = mCursor.getString(mCursor.getColumnIndex("HealthSubFacility_Code"));
							}

							Village_Code = mCursor.getString(mCursor.getColumnIndex("Village_Code"));
							if (Village_Code == null) {
								Village_Code = "0";
							} else {
								Village_Code = mCursor.getString(mCursor.getColumnIndex("Village_Code"));
							}

							mobile_no = mCursor.getString(mCursor.getColumnIndex("Contact_no"));
							if (mobile_no == null) {
								mobile_no = "0";
							} else {
								mobile_no = mCursor.getString(mCursor.getColumnIndex("Contact_no"));
							}

							userName = mCursor.getString(mCursor.getColumnIndex("user_name"));
							if (userName == null) {
								userName = "0";
							} else {
								userName = mCursor.getString(mCursor.getColumnIndex("user_name"));
							}

							pwd = mCursor.getString(mCursor.getColumnIndex("pwd"));
							if (pwd == null) {
								pwd = "0";
							} else {
								pwd = mCursor.getString(mCursor.getColumnIndex("pwd"));
							}

						}

					}
					if (mCursor != null)
						mCursor.close();

					StringBuilder stringbuffer = new StringBuilder();
					stringbuffer.append("<SetXmlanmLogin>");
					stringbuffer.append("<healthproviderid>" + HealthProviderId + "</healthproviderid>").
							append("<healthprovidertype>" + HealthProviderType + "</healthprovidertype>");

					stringbuffer.append("<mobile_no>" + mobile_no + "</mobile_no>");
					stringbuffer.append("<state_code>" + state_Code + "</state_code>");
					stringbuffer.append("<district_code>" + District_Code + "</district_code>");
					stringbuffer.append("<taluka_code>" + Taluka_Code + "</taluka_code>");
					stringbuffer.append("<healthblock_code>" + HealthBlock_Code + "</healthblock_code>");
					stringbuffer.append("<healthfacility_code>" + HealthFacilityCode + "</healthfacility_code>");
					stringbuffer.append("<healthsubfacility_code>" + HealthSubFacility_Code + "</healthsubfacility_code>");
					stringbuffer.append("<village_code>" + Village_Code + "</village_code>");

					stringbuffer.append("<imeiCode>" + imei + "</imeiCode>");
					stringbuffer.append("<macaddress>" + mac_address + "</macaddress>");
					stringbuffer.append("<ip_address>" + ip_address + "</ip_address>");
					stringbuffer.append("<apkversion>" + apk_version + "</apkversion>");
					stringbuffer.append("<logindate>" + logindate + "</logindate>");
					stringbuffer.append("<logoutdate>" + logoutdate + "</logoutdate>");
					stringbuffer.append("<apkversionupdatedate>" + apkversionupdatedate + "</apkversionupdatedate>");

					stringbuffer.append("</SetXmlanmLogin>");

					String SetXmlPregRegStrinngRequest = stringbuffer.toString();
					SetXmlPregRegStrinngRequest = SetXmlPregRegStrinngRequest.replace("null", "");

					SoapObject request = new SoapObject("https://tempuri.org/", "SetXmlHealthProviderLogin");

					request.addProperty("id", userName);
					request.addProperty("pwd", pwd);
					request.addProperty("xmlData", SetXmlPregRegStrinngRequest);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					String url = getApplicationContext().getResources().getString(R.string.RCH_BASE_URL);

					HttpTransportSE transportSE = new HttpTransportSE(url, 180000);

					transportSE.debug = true;
					transportSE.call("https://tempuri.org/SetXmlHealthProviderLogin", envelope);

					resultString = transportSE.responseDump;


					PrintLogClass.printLogD("SetXmlHealthProviderLogin Request", SetXmlPregRegStrinngRequest);
					PrintLogClass.printLogD("SetXmlHealthProviderLogin Response", resultString);

					String url1 = url + "/SetXmlHealthProviderLogin";
					try {
						mydb.insertServerResonse(url1,"SetXmlHealthProviderLogin",userName,pwd,SetXmlPregRegStrinngRequest,resultString);
					}catch (Exception e){
						e.printStackTrace();
					}

					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(resultString);
					NodeList nl = doc.getElementsByTagName("NewDataSet");
					for (int k = 0; k < nl.getLength(); k++) {
						Element e = (Element) nl.item(k);

						NodeList number = e.getElementsByTagName("Success");
						if (number.getLength() > 0) {
							successNode = number.item(0).getTextContent();
						}

						NodeList name = e.getElementsByTagName("Message");
						if (name.getLength() > 0) {
							errorNode = name.item(0).getTextContent();
						}

						if (successNode != null) {
							if (successNode.equals("101")){
								PrintLogClass.printLogD("SetXmlFTD Success", "Successful");
							}
						}

						if (errorNode != null) {
							PrintLogClass.printLogD("SetXmlFTD Error", errorNode);
						}

					}



				} catch (Exception e) {
					e.printStackTrace();
					messageSetXmlFTD = "Exception";
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try {
					SharedPreferences preferences2 = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor preferencesEditor = preferences2.edit();
					preferencesEditor.clear();
					preferencesEditor.apply();


					SharedPreferences prefs = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
					SharedPreferences.Editor edit = prefs.edit(); // get editor
					edit.clear();  // delete all data
					edit.apply();  // apply changes

					SharedPreferences editor4 = getSharedPreferences("ftdreport", MODE_PRIVATE);
					SharedPreferences.Editor prefs4 = editor4.edit();
					prefs4.clear();
					prefs4.apply();

					ad_session.logoutUser();
					session.logoutUser();

					mydb.delete();
					WorkManager.getInstance(Home.this).cancelAllWorkByTag("SYNCJOB");
					WorkManager.getInstance(Home.this).cancelAllWorkByTag("SYNCJOBFACILITY");

					Intent intent = new Intent(Home.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
					System.exit(0);

				} catch (Exception e) {
					e.printStackTrace();

				}

			}

		}

		class PregregSatus extends AsyncTask<Void, Void, Void> {

			ProgressDialog d1 = ProgressDialog.show(Home.this, "", "");

			@Override
			protected void onPreExecute() {
				d1.setContentView(R.layout.progress_dialog);
				TextView tv1 = (TextView) d1.findViewById(R.id.pro_textView1);
				tv1.setText(getResources().getString(R.string.lb_wst_lr));
				d1.show();

			}

			@Override
			protected Void doInBackground(Void... voids) {
				return null;
			}

		}


	}
