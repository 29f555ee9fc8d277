/*
 * Shows one record, passed as a JSON string in the "jsonInfo" extra, and lets the user edit its
 * bank details. onCreate fills the labels and fields from that JSON, finds the bank code for the
 * stored bank name, and offers bank names from the database as suggestions. In edit mode, submit
 * checks the account number length and writes the details back by rchId; otherwise the fields are
 * disabled and submit only closes with a prompt. Picking a suggestion refreshes bankCode, which is
 * the value saved.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelrevik.control.MyTextView;
import org.pelrevik.control.RoundedImageView;

public class UpdateDetailsDialogActivity extends Activity {

	EditText et_aadhar_no, et_branch, et_acc_no, et_ifsc;
	AutoCompleteTextView act_bank_name;
	Button bt_submit;
	DBAdapter mydb;
	String bankCode;
	MyTextView tv_name, tv_mobile, tv_age, tv_rch_id,tv_sr_no;
	Bundle b;
	TableRow tb_adhar;
	/**
	 * Characters rejected by filter1 in the IFSC field.
	 */
	private String blockCharacterSet1 = "~#^|$%&*!_@%+():.;?/>='<\"";
	/**
	 * Overwritten from the extras in onCreate.
	 */
	boolean isEdit = true;
	RoundedImageView bimage;
	private ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_details_activity);
		mydb = DBAdapter.getInstance(UpdateDetailsDialogActivity.this);
		imageLoader = new ImageLoader(this);
		b = getIntent().getExtras();
		String jsonInfo = b.getString("jsonInfo");
		tv_name = (MyTextView) findViewById(R.id.tv_name);
		tv_mobile = (MyTextView) findViewById(R.id.tv_mobile);
		tv_age = (MyTextView) findViewById(R.id.tv_age);
		tv_sr_no = (MyTextView) findViewById(R.id.tv_sr_no);
		tv_rch_id = (MyTextView) findViewById(R.id.tv_rch_id);
		et_aadhar_no = (EditText) findViewById(R.id.et_aadhar);
		et_acc_no = (EditText) findViewById(R.id.et_acc_no);
		et_ifsc = (EditText) findViewById(R.id.et_ifsc_code);
		et_branch = (EditText) findViewById(R.id.et_branch_name);
		act_bank_name = (AutoCompleteTextView) findViewById(R.id.act_bank_name);
		bimage = (RoundedImageView)findViewById(R.id.bimage);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		tb_adhar = (TableRow)findViewById(R.id.tb_adhar);
		tb_adhar.setVisibility(View.GONE);
		// filter1 runs first, then input is capped at 11 characters.
		et_ifsc.setFilters(new InputFilter[]{filter1, new InputFilter.LengthFilter(11)});

		// The image is looked up by record id in the public Downloads folder, e.g. _id "7" gives
		// <Downloads>/7.jpg.
		String ImageURL = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + Environment.DIRECTORY_DOWNLOADS+"/"+getDataFromJson(jsonInfo,"_id")+".jpg";
		imageLoader.DisplayThumbnail(ImageURL,bimage);
		// Suggestions appear from the first typed character.
		act_bank_name.setThreshold(1);
		//if null value is come then not set

		if(b!=null){
			act_bank_name.setText(getDataFromJson(jsonInfo,"bankName"));
			// The last matching row's code wins; with no match bankCode stays null until a
			// suggestion is picked.
			Cursor cur_code = mydb.getBankCode(getDataFromJson(jsonInfo,"bankName"));
			while (cur_code.moveToNext()){
				bankCode = cur_code.getString(cur_code.getColumnIndex("bank_code"));
			}
			cur_code.close();

			et_aadhar_no.setText(getDataFromJson(jsonInfo, "aadharNo"));
			et_ifsc.setText(getDataFromJson(jsonInfo, "ifsc"));
			et_branch.setText(getDataFromJson(jsonInfo, "branchName"));
			et_acc_no.setText(getDataFromJson(jsonInfo, "accNo"));
			tv_name.setText(getDataFromJson(jsonInfo,"name"));
			tv_age.setText(getResources().getString(R.string.tvAge)+getDataFromJson(jsonInfo,"age"));
			tv_mobile.setText(getResources().getString(R.string.lb_av_mobile)+getDataFromJson(jsonInfo,"mobile"));
			tv_rch_id.setText(getResources().getString(R.string.lb_av_rchid)+getDataFromJson(jsonInfo,"rchId"));
			tv_sr_no.setText(getResources().getString(R.string.lb_more_srno)+":"+getDataFromJson(jsonInfo,"_id"));
			// getBoolean returns false when the key is absent, so a missing "isEdit" opens the
			// screen read-only.
			isEdit = b.getBoolean("isEdit");
		}
		if(!isEdit){
			et_aadhar_no.setEnabled(false);
			et_acc_no.setEnabled(false);
			et_ifsc.setEnabled(false);
			et_branch.setEnabled(false);
			act_bank_name.setEnabled(false);
			bt_submit.setText(getResources().getString(R.string.lb_more_confirm));
		}
		List<String> detailsBank = getAllBankList();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_item,detailsBank);
		act_bank_name.setAdapter(adapter);

		act_bank_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
				// bankCode changes only when a suggestion is picked; typed text alone keeps the
				// code found for the pre-filled name, or null. With several matching rows the last bank_code wins.
				Cursor _Cur = mydb.getBankCode(act_bank_name.getText().toString());
				while (_Cur.moveToNext()){
					bankCode = _Cur.getString(_Cur.getColumnIndex("bank_code"));
				}
				_Cur.close();

			}
		});

		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdit){
					// The Aadhaar field is hidden and forced to "0" before saving, so every edit
					// stores "0".
					et_aadhar_no.setText("0");
					// Only a trimmed length of 1 to 10 is rejected: "12345" shows the error, while
					// an empty field or 11 or more characters pass and are saved untrimmed.
					if(et_acc_no.getText().toString().trim().length() != 0
						&& et_acc_no.getText().toString().trim().length() < 11 ){
						et_acc_no.setError(Html.fromHtml("<font color='white'>Acc no must be 11 Digits</font>"));
						et_acc_no.requestFocus();
					}else {
						// The row to update is found by the rchId from the original JSON, not by
						// any edited field.
						mydb.updateDetails(et_aadhar_no.getText().toString(), bankCode, et_branch.getText().toString(),
								et_acc_no.getText().toString(), et_ifsc.getText().toString(), getDataFromJson(jsonInfo, "rchId"));
						finish();
					}
				}else {
					finish();
					Toast.makeText(UpdateDetailsDialogActivity.this, R.string.need_confirm, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Parses the whole JSON on each call; a missing key or invalid JSON yields "", and non-string
	 * values come back as text, e.g. 25 becomes "25".
	 */
	public String getDataFromJson(String data,String key){
		String value = "";
		try {
			JSONObject jsonObject = new JSONObject(data);
			if(jsonObject.has(key)){
				value = jsonObject.getString(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return value;
	}


	//blocks special characters in the IFSC code
	private InputFilter filter1 = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// The whole inserted text is checked as one substring of the set: typing "#" or
			// pasting "#^" is blocked, but pasting "a#" passes.
			if (source != null && blockCharacterSet1.contains("" + source)) {
				return "";
			}
			// null keeps the input unchanged.
			return null;
		}
	};

	/**
	 * Returns bank_name values in cursor order, duplicates kept, for the autocomplete adapter.
	 */
	public List<String> getAllBankList(){
		List<String> _banks = new ArrayList<String>();
		Cursor cur_banks = mydb.getSelectBank();
		while (cur_banks.moveToNext()){
			_banks.add(cur_banks.getString(cur_banks.getColumnIndex("bank_name")));
		}
		cur_banks.close();
		return _banks;
	}
}
