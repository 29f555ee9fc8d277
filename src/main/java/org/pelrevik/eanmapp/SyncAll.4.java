package org.pelrevik.eanmapp;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.pelrevik.pojo.ImmuMasterPojo;
import org.pelrevik.utils.PrintLogClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Activity that uploads delivery records over SOAP and refreshes the local immunization master
 * table from a JSON service.
 */
public class SyncAll extends ParentActivity implements View.OnClickListener {
	ArrayList<String> allSubCenterCodeListWithZero = new ArrayList<>();
	private DBAdapter mydb;
	
	LinearLayout ll_add_attachment, ll_another_attachment;
	
	TextView tv_another_attach_file_name;

	TextView textView_time, textView_service_count;

	private String errorMsg = "No Response";
	String mobile_id;
	String resultString;
	String state_code;

	/**
	 * Sends one delivery record and updates its local state from the reply. A non-blank "Success"
	 * value in a NewDataSet element deletes the record. A "Message" outside the fixed code list is
	 * also stored as the record's error. All exceptions are caught and logged, so callers get no
	 * failure signal.
	 */
	private void postDeliveryData(String deliveryRecordId, String msgHead,
			String msgTail, String serviceName, String msgMid, String action) {

		PrintLogClass.printLogD("URL", serviceName);
		PrintLogClass.printLogD("Msg", msgHead + msgMid + msgTail);
		new HashMap<String, String>();
		try {

			SoapObject request = new SoapObject("https://tempuri.org/",
					serviceName);

			request.addProperty("id",
					((GlobalVariable) getApplication()).getWebserviceId());
			request.addProperty("pwd",
					((GlobalVariable) getApplication()).getWebservicePwd());
			request.addProperty("xmlData", msgHead + msgMid + msgTail);

			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			// ksoap2's dotNet flag serializes parameters in the form .NET ASMX services expect.
			// Without it, the id, pwd and xmlData properties may not bind on the server.
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);

			HttpTransportSE androidHttpTransport = new HttpTransportSE(
					getApplicationContext().getResources().getString(
							R.string.RCH_BASE_URL));
			// ksoap2 fills responseDump only when debug is set. Without it, resultString is null
			// and the XML parse below throws.
			androidHttpTransport.debug = true;
			// The SOAPAction is the request namespace plus the method name, so both must change
			// together.
			androidHttpTransport.call("https://tempuri.org/" + serviceName,
					envelope);

			resultString = androidHttpTransport.responseDump;

			PrintLogClass.printLogD("Response", resultString);

			XMLParser xmlpsrser = new XMLParser();

			NodeList nl = xmlpsrser.getDomElement(resultString).getElementsByTagName("NewDataSet");

			if (nl.getLength() > 0) {
				for (int i = 0; i < nl.getLength(); i++) {
					HashMap<String, String> map = new HashMap<String, String>();
					Element e = (Element) nl.item(i);

					map.put("Success",
							xmlpsrser.getValue(e, "Success"));

					mobile_id = xmlpsrser.getValue(e, "Success");

					errorMsg = xmlpsrser.getValue(e, "Message");

					PrintLogClass.printLogD("Test Mobile ID", mobile_id);
					PrintLogClass.printLogD("Test Success",
							xmlpsrser.getValue(e, "Message"));
					// A non-blank Success value counts as acceptance. Null, empty and
					// whitespace-only values all fall to the error branch.
					if (mobile_id != null && !mobile_id.equals("")
							&& mobile_id.trim().length() > 0) {
						String message = xmlpsrser.getValue(e, "Message");
						mydb.deleteWeb(deliveryRecordId, 0);
						// Messages in this fixed list only delete the record. Any other message is
						// also saved as the record's error.
						if (!errorMsg.equals("25") && !errorMsg.equals("35")
								&& !errorMsg.equals("45")
								&& !errorMsg.equals("55")
								&& !errorMsg.equals("65")
								&& !errorMsg.equals("75")
								&& !errorMsg.equals("85")
								&& !errorMsg.equals("95")
								&& !errorMsg.equals("105")
								&& !errorMsg.equals("115")
								&& !errorMsg.equals("125")) {

							mydb.setError(deliveryRecordId,
									xmlpsrser.getValue(e, "Message"));
							if (xmlpsrser.getValue(e, "Message") != null) {
								if (xmlpsrser.getValue(e, "Message").toString()
										.length() > 0) {

								}
							}
							PrintLogClass.printLogD("RCH Test", "Arun"
									+ mobile_id);
						} else {
							mydb.deleteWeb(deliveryRecordId, 0);
						}

					} else {
						try {
							PrintLogClass.printLogD("errorMsg", errorMsg);
							// Here the listed codes still delete the record even though Success
							// was blank.
							if (errorMsg.equals("25") || errorMsg.equals("35")
									|| errorMsg.equals("45")
									|| errorMsg.equals("55")
									|| errorMsg.equals("65")
									|| errorMsg.equals("75")
									|| errorMsg.equals("85")
									|| errorMsg.equals("95")
									|| errorMsg.equals("105")
									|| errorMsg.equals("115")
									|| errorMsg.equals("125")) {
								mydb.deleteWeb(deliveryRecordId, 0);
							} else {
								// A blank message becomes "No Response", so the stored error text
								// is never empty.
								if (errorMsg.trim().length() == 0)
									errorMsg = "No Response";

								mydb.setError(deliveryRecordId, errorMsg);
								if (errorMsg != null) {
									if (errorMsg.toString().length() > 0) {

									}
								}
								mydb.setError(deliveryRecordId, errorMsg);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}

				}
			} else {

				// errorMsg is a field. With no NewDataSet element, the stored text is whatever the
				// previous call left, or "No Response" before any call.
				mydb.setError(deliveryRecordId, errorMsg);
				if (errorMsg != null) {
					if (errorMsg.toString().length() > 0) {
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showAlert(String str) {
		AlertDialog alertDialog = new AlertDialog.Builder(SyncAll.this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(str);
		alertDialog.setButton(
				getResources().getString(R.string.lb_wst_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		alertDialog.show();
	}

	/**
	 * @return the IMEI number of the sim 1.
	 */
	private String getImeiNumberSim1() {
		// Returns "0" when the SIM 1 IMEI is null or the lookup throws.
		String imeiNumber = "0";

		try {
			TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
			String imeiSIM1 = telephonyInfo.getImeiSIM1();
			if (imeiSIM1 != null) {
				imeiNumber = imeiSIM1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imeiNumber;
	}

	/**
	 * @return the IMEI number of the sim 2.
	 */
	private String getImeiNumberSim2() {
		// Returns "0" when the SIM 2 IMEI is null or the lookup throws.
		String imeiNumber = "0";

		try {
			TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
			String imeiSIM2 = telephonyInfo.getImeiSIM2();
			if (imeiSIM2 != null) {
				imeiNumber = imeiSIM2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imeiNumber;
	}

	/**
	 * @return the MAC address.
	 */
	private String getMacAddress() {
		// Returns "" when no wlan0 interface exists, it has no hardware address, or enumeration
		// throws.
		String macAddress = "";
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			for (NetworkInterface nif : all) {
				if (!nif.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}

				byte[] macBytes = nif.getHardwareAddress();

				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();

				for (byte b : macBytes) {
					// Bytes are not zero-padded, so {0x02, 0x0A, 0xFF} gives "2:a:ff".
					res1.append(Integer.toHexString(b & 0xFF) + ":");
				}

				if (res1.length() > 0) {
					// Drops the trailing colon left by the loop.
					res1.deleteCharAt(res1.length() - 1);
				}

				return res1.toString();
			}
		} catch (Exception ex) {
		}

		return macAddress;
	}

	/**
	 * Returns village codes and refills allSubCenterCodeListWithZero from the same rows. Index i
	 * in both lists refers to the same village, so callers must not sort or filter one list alone.
	 */
	public ArrayList<String> getAllVillageList() {
		ArrayList<String> allVillageArrayList = new ArrayList<String>();
		Cursor allVillageDBCursor = mydb.getSelectVillage();
		allSubCenterCodeListWithZero.clear();
		if (allVillageDBCursor.moveToFirst()) {
			do {
				allVillageArrayList
						.add(allVillageDBCursor.getString(allVillageDBCursor
								.getColumnIndex("village_code"))

				);
				allSubCenterCodeListWithZero
						.add(allVillageDBCursor.getString(allVillageDBCursor
								.getColumnIndex("sub_center_code"))

				);

			} while (allVillageDBCursor.moveToNext());
		}
		allVillageDBCursor.close();
		return allVillageArrayList;
	}

	private void openScreenshot(String filePath) {
		File file = new File(filePath);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// The authority is the package name plus ".provider". It must match a FileProvider
		// declared in the manifest, or getUriForFile throws.
		Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext()
				.getPackageName() + ".provider", file);
		intent.setDataAndType(photoURI, "image/*");
		startActivity(intent);
	}

	private void shareScreenshot(String to, String subject, String msg,
			File file) {
		Context context = getApplicationContext();
		Objects.requireNonNull(context);
		// This authority is fixed rather than derived, so it matches openScreenshot's only while
		// the package name is org.pelrevik.eanmapp.
		Uri photoURI = FileProvider.getUriForFile(context, "org.pelrevik.eanmapp.provider", file);

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("image/*");
			// Targets the Gmail compose screen directly. If that activity cannot be started, the
			// catch falls back to a generic ACTION_SEND.
			intent.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
			if (subject != null) {
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			if (msg != null) {
				intent.putExtra(Intent.EXTRA_TEXT, msg);
			}
			if (photoURI != null) {
				intent.putExtra(Intent.EXTRA_STREAM, photoURI);
			}
			startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[]{to});
			if (subject != null) {
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			}
			if (msg != null) {
				intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
			}
			if (photoURI != null) {
				intent.putExtra(Intent.EXTRA_STREAM, photoURI);
			}
			// The fallback starts only if some app can handle it, so with no mail app nothing
			// happens.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 100 is the image-picker result. The path comes from the MediaStore DATA
		// column of the returned URI.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			try {

				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				cursor.close();

				// Convert file path into bitmap image using below line.
				Bitmap yourSelectedImage = BitmapFactory
						.decodeFile(picturePath);

				ll_add_attachment.setVisibility(View.GONE);
				ll_another_attachment.setVisibility(View.VISIBLE);

				tv_another_attach_file_name.setText(picturePath);

				Toast.makeText(this, "-=------"+picturePath, Toast.LENGTH_SHORT).show();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Downloads immunization master data for state_code and replaces the local table. It sets
	 * errorMessage on a server error or a false status.
	 */
	class ImmuMaster extends AsyncTask<Void, Void, Void> {

		TextView tv_villageName;
		ProgressBar progressBar;
		String errorMessage;
		/**
		 * The dialog is shown when the task is constructed, so the task must be created on the UI
		 * thread.
		 */
		ProgressDialog dl = ProgressDialog.show(SyncAll.this, "", "");
		int totalCount = 100;

		@Override
		protected void onPreExecute() {
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView pro_txtView = (TextView) dl
					.findViewById(R.id.pro_textView1);

			tv_villageName = (TextView) dl
					.findViewById(R.id.pro_textView2);

			progressBar = (ProgressBar) dl
					.findViewById(R.id.progressBar1);

			textView_time = (TextView) dl
					.findViewById(R.id.textView_time);

			textView_service_count = (TextView) dl
					.findViewById(R.id.textView_service_count);
			textView_service_count.setText("5" + " / " + "5");

			progressBar.setMax(100);
			progressBar.setProgress(0);

			pro_txtView.setText(R.string.loading_immu_master_data);

			dl.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			HttpsURLConnection connection = null;
			try {

				final String URL = getResources().getString(R.string.GET_IMMU_MASTER_DATA);
				URL obj = new URL(URL);
				connection = (HttpsURLConnection) obj.openConnection();
				connection.setRequestProperty("Content-Type", "application/json");
				connection.setRequestMethod("POST");
				// post connection
				connection.connect();

				JSONObject mJsonObject = new JSONObject();
				mJsonObject.put("id", getApplicationContext().getResources().getString(R.string.NationalWebserviceId));
				mJsonObject.put("pwd",  getApplicationContext().getResources().getString(R.string.NationalWebservicePwd));
				mJsonObject.put("state_code", state_code);

				OutputStreamWriter os = new OutputStreamWriter(connection.getOutputStream());
				os.write(mJsonObject.toString());
				os.close();

				int responseCode = connection.getResponseCode();
				String responseMessage = connection.getResponseMessage();
				System.out.println("responseCode: " + responseCode);
				System.out.println("responseMessage: " + responseMessage);

				// Any status other than 200 is reported as server down and the body is not read.
				if (responseCode != 200) {
					errorMessage = getResources().getString(R.string.server_down);
				} else {

					BufferedInputStream bufferedInputStream = new BufferedInputStream(connection.getInputStream());
					InputStreamReader isr = new InputStreamReader(bufferedInputStream);
					BufferedReader reader = new BufferedReader(isr);
					StringBuilder builder  = new StringBuilder();
					String line = null;
					while( (line = reader.readLine()) !=null)
					{
						builder.append(line);
					}
					String apiResponse  = builder.toString();
					System.out.println("apiResponse: " + apiResponse);
					try
					{
						if(!TextUtils.isEmpty(apiResponse))
						{

							// Logs the request and raw reply. The status code is prefixed to the
							// body when a body exists.
							mydb.insertServerResonse(URL, "ImmuMaster",
									getApplicationContext().getResources().getString(R.string.NationalWebserviceId),
									getApplicationContext().getResources().getString(R.string.NationalWebservicePwd),
									mJsonObject.toString(), "" + responseCode + "\n" + apiResponse);
						}else{
							mydb.insertServerResonse(URL, "ImmuMaster",
									getApplicationContext().getResources().getString(R.string.NationalWebserviceId),
									getApplicationContext().getResources().getString(R.string.NationalWebservicePwd),
									mJsonObject.toString(), "" + responseCode);
						}
					}catch (Exception e)
					{
						e.printStackTrace();
					}

					if(!TextUtils.isEmpty(apiResponse))
					{
						Gson gson = new GsonBuilder().serializeNulls().create();
						Type type = new TypeToken<ImmuMasterPojo>()
						{

						}.getType();
						ImmuMasterPojo response = gson.fromJson(apiResponse, type);
						boolean status = response.isStatus();
						int statusCode = response.getStatus_code();
						String message = response.getMessage();
						if(status)
						{
							ArrayList<ImmuMasterPojo.Immunization> data = response.getImmunizations();

							// The old rows are deleted before the transaction starts, so this
							// delete is not rolled back with the inserts.
							mydb.deleteImmuMasterData();

							// transation
							mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
							try
							{
								for(ImmuMasterPojo.Immunization item :data)
								{
									int immu_code = item.getImmu_code();
									String immu_name = item.getImmu_name();
									int immu_order = item.getImmu_order();
									int flag = item.getFlag();

									mydb.insertImmuMasterData(immu_code, immu_name, immu_order, flag);
								}


							}
							catch(Exception e) {
								e.printStackTrace();
							}
							finally {
								// Marked successful even when an insert throws. Rows inserted
								// before the exception are committed.
								mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
								mydb.endTransaction(mydb.getSQLiteDataBaseObject());
							}

						}else{
							errorMessage = message;
						}

					}else{
						errorMessage = getResources().getString(R.string.server_down);
					}

				}

			}catch (ProtocolException e) {
				e.printStackTrace();
				return null;
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			// Views can only be touched on the UI thread. The bar is filled only if the dialog is
			// still up and the activity alive.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (dl != null && dl.isShowing()) {
						if (!isFinishing() && !isDestroyed()) {
							progressBar.setProgress(totalCount);
						}
					}
				}
			});

			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			// Skips dismissing and toasting once the activity is finishing or destroyed.
			if (dl != null && dl.isShowing()) {
				if (!isFinishing() && !isDestroyed()) {
					dl.dismiss();

					// An empty errorMessage means the master data was stored.
					if (TextUtils.isEmpty(errorMessage)) {
						Toast.makeText(SyncAll.this, R.string.location_master_updated,
								Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(SyncAll.this, R.string.lb_ma_more1,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
}
