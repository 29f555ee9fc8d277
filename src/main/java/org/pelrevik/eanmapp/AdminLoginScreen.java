/*
 * Runs the admin sign-in screen. On start it reads the sub id, date and language from the
 * launching intent, records connectivity, takes the contact number from the first village row, and
 * loads the saved admin id and password from AdminSession. If a session exists, the login button
 * checks the typed password against the saved one, writes a log row and opens Home. The forget
 * link opens a dialog that replaces the password once the default password from resources is
 * entered. Without a session, a setup dialog requires the default password plus a confirmed new
 * one. Both setup paths save the pair through AdminSession.createLoginSession and return to
 * MainActivity, clearing the activities above it.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

/**
 * Activity whose two modes depend on whether AdminSession already holds a login; most fields are
 * shared between the anonymous listeners created in onCreate.
 */
public class AdminLoginScreen extends Activity {
	EditText anmid, anmpass;
	Dialog admin_dialog;
	Button cancel;
	String language, internet_status, cdate;
	Locale myLocale;
	String DefaultPassword = "";
	String subId = "";
	String ANMID = "", ANMPASS = "";
	Button login;
	private DBAdapter mydb;
	/**
	 * Scratch values filled by the setup dialogs on each click; they are read only inside those
	 * click handlers.
	 */
	String CPASS = "", DEFAULT_PASS = "", NEW_PASS = "", CNEW_PASS = "";
	Cursor cursor;
	/**
	 * Stays "0" when the village table returns no rows.
	 */
	String anm_mobile = "0";
	AdminSession session_manager;
	/**
	 * AdminID and ADMINPASS come from the saved preferences and are null when no session was ever
	 * created; ADMIN_DEFAULT_PASS is the reference default password from string resources.
	 */
	String AdminID, ADMINPASS, ADMIN_DEFAULT_PASS;
	String NEWPASS = "";
	TextView login_label1;
	/**
	 * Connectivity snapshot taken once in onCreate; later clicks do not refresh it.
	 */
	static boolean radio_on;
	TextView forget;
	TextView tooltip, tooltip_anm1, tooltip_anm2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_screen);
		this.setLocale("");
		mydb = DBAdapter.getInstance(getApplicationContext());
		// Without extras, subId stays "" and cdate and language stay null; each of these values is
		// passed on to Home.
		Bundle extrabundle = getIntent().getExtras();
		if (extrabundle != null) {
			subId = extrabundle.getString("subId");
			cdate = extrabundle.getString("cdate");
			language = extrabundle.getString("language");
		}
		ADMIN_DEFAULT_PASS = getResources().getString(R.string.adminDefultPass);
		// Only the first row is read, and the cursor is closed straight away so it does not stay
		// open for the activity's lifetime.
		cursor = mydb.getVillageDetails1();
		if (cursor.moveToFirst()) {
			anm_mobile = cursor.getString(cursor.getColumnIndex("Contact_no"));
		}
		cursor.close();
		radio_on = Connectivity.isConnectingToInternet(getApplicationContext());
		// The "1" or "0" flag is what insertAnmLog stores for a successful login.
		if (radio_on) {
			internet_status = "1";
		} else {
			internet_status = "0";
		}
		forget = (TextView) findViewById(R.id.login_forget);
		forget.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		tooltip = (TextView) findViewById(R.id.tooltip);
		tooltip.setVisibility(View.GONE);

		anmid = (EditText) findViewById(R.id.login_anamid);
		// This field only shows a label; the id actually checked comes from subId, not from what
		// is typed here.
		anmid.setText((getResources().getString(R.string.lb_als_admin)));
		login_label1 = (TextView) findViewById(R.id.login_label1);
		login_label1.setText(getResources().getString(R.string.lb_als_welcome));
		anmpass = (EditText) findViewById(R.id.login_pass);
		login = (Button) findViewById(R.id.login_submit);
		session_manager = new AdminSession(getApplicationContext());
		HashMap<String, String> details = session_manager.getUserDetails();
		AdminID = details.get("id");
		ADMINPASS = details.get("pass");
		// Chooses the screen's mode: a saved session enables login and password recovery;
		// otherwise the first-time setup dialog is shown at once.
		if (session_manager.isLoggedIn()) {
			login.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The id is taken from the intent extra, so a launch without extras gives ""
					// here and always lands in one of the empty-id branches.
					ANMID = subId.trim();
					ANMPASS = anmpass.getText().toString().trim();
					// The both-empty case must be tested first; otherwise an empty id and password
					// would match the id-only branch and show its message instead.
					if (ANMID.length() == 0 && ANMPASS.length() == 0) {
						showAlert(getResources().getString(R.string.lb_als_afam));
						Toast.makeText(
								getApplication(),
								getResources().getString(R.string.lb_als_afam),
								Toast.LENGTH_SHORT).show();
					} else if (ANMID.length() == 0) {
						showAlert(getResources().getString(R.string.lb_als_eai));
						Toast.makeText(
								getApplication(),
								getResources().getString(R.string.lb_als_alip),
								Toast.LENGTH_SHORT).show();
					} else if (ANMPASS.length() == 0) {
						tooltip.setVisibility(View.VISIBLE);
						tooltip.setText(getResources().getString(
								R.string.lb_als_eanmp));
						Toast.makeText(
								getApplication(),
								getResources().getString(
										R.string.lb_als_eanmp), Toast.LENGTH_SHORT)
								.show();
					} else if (ANMPASS.length() == 0) {
						tooltip.setVisibility(View.VISIBLE);
						tooltip.setText(getResources().getString(
								R.string.lb_als_pep));
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.lb_als_pep),
								Toast.LENGTH_SHORT).show();
					} else {
						// Compared ignoring case against the stored password, so a saved "Admin1"
						// is matched by a typed "admin1".
						if (ADMINPASS.equalsIgnoreCase(ANMPASS)) {
							// The log row holds a 12-hour timestamp (hh), the connectivity flag,
							// the pending and total record counts from DBAdapter, the literal "1"
							// and the sub id.
							mydb.insertAnmLog(
									DateFormat.format("dd-MM-yyyy hh:mm:ss",
											new java.util.Date()).toString(),
									internet_status, mydb.getTotalPendingCount(),
									"1", subId, mydb.getTotalRecordCount());
							Intent i = new Intent(AdminLoginScreen.this, Home.class);
							i.putExtra("subId", subId);
							i.putExtra("cdate", cdate);
							i.putExtra("language", language);
							i.putExtra("login", "2");
							// The static Cont.Login_Type is set to the same "2" as the "login"
							// extra.
							Cont.Login_Type = "2";
							// Reapplies the stored application locale before Home is started.
							setLocale(language);
							startActivity(i);
						} else {
							// The tooltip and the toast use different string resources for the
							// same mismatch.
							tooltip.setVisibility(View.VISIBLE);
							tooltip.setText(getResources().getString(
									R.string.lb_als_ecp));
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(R.string.lb_als_pnm),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
			forget.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					
					// A fresh dialog is built on every click; touching outside does not close it,
					// so it ends only through cancel or a successful change.
					final Dialog passsetup_dialog = new Dialog(AdminLoginScreen.this);
					passsetup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					passsetup_dialog.setCanceledOnTouchOutside(false);
					passsetup_dialog.setContentView(R.layout.password_setup);
					final EditText npass = (EditText) passsetup_dialog.findViewById(R.id.login_newpass);
					final EditText cpass = (EditText) passsetup_dialog.findViewById(R.id.login_confirmnewpass);
					final EditText dpass = (EditText) passsetup_dialog.findViewById(R.id.login_default);
					final Button setupButton = (Button) passsetup_dialog.findViewById(R.id.set_setup);
					Button cancelButton = (Button) passsetup_dialog.findViewById(R.id.set_cancel);
					// These activity fields are repointed at the newest dialog's tooltips each
					// time it opens.
					tooltip_anm1 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm1);
					tooltip_anm2 = (TextView) passsetup_dialog.findViewById(R.id.tooltip_anm2);
					final CheckBox box;
					box = (CheckBox) passsetup_dialog.findViewById(R.id.set_def_show);
					
					box.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Unchecked masks all three fields with dots; checked shows them as
							// plain text, and the box label switches between the show and hide
							// strings.
							if(!isChecked)
							{
								box.setText(getResources().getString(R.string.lb_ls_show));	
								dpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
								
								npass.setTransformationMethod(PasswordTransformationMethod.getInstance());
								
								cpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
							}
							else
							{
								box.setText(getResources().getString(R.string.lb_ls_hide));		
								dpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
								
								npass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
								
								cpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
								
							}
							
						}
					});
					
					setupButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The new password is trimmed, but the default password below is not,
							// so " abc" typed for a default of "abc" fails the comparison.
							NEWPASS = npass.getText().toString().toString().trim();
							DefaultPassword = dpass.getText().toString().toString();
							if (DefaultPassword.length() == 0) {
								Toast.makeText(getApplicationContext(),
										getResources().getString(R.string.lb_als_pedp),
										Toast.LENGTH_SHORT).show();
							} else {
								// The default password must match before the new and confirm
								// fields are even looked at.
								if (DefaultPassword.equalsIgnoreCase(ADMIN_DEFAULT_PASS)) {
									if (NEWPASS.length() == 0) {
										tooltip_anm2.setVisibility(View.VISIBLE);
										tooltip_anm2.setText(getResources()
												.getString(R.string.lb_als_penp));
										Toast.makeText(
												getApplicationContext(),
												getResources().getString(
														R.string.lb_als_penp),
												Toast.LENGTH_SHORT).show();
									} else {
										CPASS = cpass.getText().toString()
												.toString().trim();
										if (CPASS.length() == 0) {
											// Hides the new-password tooltip before showing the
											// confirm tooltip, so only one message is visible.
											tooltip_anm2.setVisibility(View.GONE);
											tooltip_anm1.setVisibility(View.VISIBLE);
											tooltip_anm1.setText(getResources()
													.getString(R.string.lb_als_pcnp));
											Toast.makeText(
													getApplicationContext(),
													getResources().getString(
															R.string.lb_als_pcnp),
													Toast.LENGTH_SHORT).show();
										} else {
											// New and confirm values are compared ignoring case,
											// as with the login check.
											if (NEWPASS
													.equalsIgnoreCase(CPASS)) {
												Toast.makeText(
														getApplicationContext(),
														getResources()
																.getString(
																		R.string.lb_als_pcs),
														Toast.LENGTH_SHORT)
														.show();
												// Overwrites the stored id and password with subId
												// and the confirmed value; the logged-in flag stays
												// true.
												session_manager
														.createLoginSession(
																subId, CPASS);
												anmid.setText(subId);
												passsetup_dialog.dismiss();
												Intent intent = new Intent(
														AdminLoginScreen.this,
														MainActivity.class);
												intent.putExtra("finish_all",
														true);
												// With CLEAR_TOP and SINGLE_TOP, a MainActivity
												// already in the task has every activity above it
												// finished and receives this intent with finish_all
												// instead of a new copy being created.
												intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
														| Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(intent);
											} else {
												tooltip_anm2.setVisibility(View.GONE);
												tooltip_anm1
														.setVisibility(View.VISIBLE);
												tooltip_anm1
														.setText(getResources()
																.getString(
																		R.string.lb_als_pnm));
												Toast.makeText(
														getApplicationContext(),
														getResources()
																.getString(
																		R.string.lb_als_nm),
														Toast.LENGTH_SHORT)
														.show();
											}

										}
									}
								} else {
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.lb_als_ecp),
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
					cancelButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							passsetup_dialog.dismiss();
						}
					});
					
					
					passsetup_dialog.show();
				
				
				
					
				}
			});
		} else {
			// First-time path: no session exists yet, and the dialog is not closed by outside
			// touches, so the user must set a password or cancel.
			admin_dialog = new Dialog(this);
			admin_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			admin_dialog.setCanceledOnTouchOutside(false);
			admin_dialog.setContentView(R.layout.admin_password_setup);
			final EditText set_def = (EditText) admin_dialog
					.findViewById(R.id.set_default);
			final EditText set_new_pass = (EditText) admin_dialog
					.findViewById(R.id.set_newpass);
			final EditText set_cnew_pass = (EditText) admin_dialog
					.findViewById(R.id.set_confirmnewpass);
			Button setupButton = (Button) admin_dialog
					.findViewById(R.id.set_setup);
			Button resetButton = (Button) admin_dialog
					.findViewById(R.id.set_reset);
			Button cancelButton = (Button) admin_dialog
					.findViewById(R.id.set_cancel);
			final CheckBox show_pass = (CheckBox) admin_dialog
					.findViewById(R.id.set_def_show);

			show_pass.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if(!isChecked)
					{
						show_pass.setText(getResources().getString(R.string.lb_ls_show));
						
						set_def.setTransformationMethod(PasswordTransformationMethod.getInstance());
						
						set_new_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
						
						set_cnew_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
						
					}
					else
					{
						show_pass.setText(getResources().getString(R.string.lb_ls_hide));
						set_def.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						
						set_new_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						
						set_cnew_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
						
					}
				}
			});
			// Cancel starts MainActivity without the clearing flags, so this activity stays on the
			// back stack beneath it.
			cancelButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					admin_dialog.dismiss();
					Intent i = new Intent(AdminLoginScreen.this,
							MainActivity.class);
					startActivity(i);
					admin_dialog.dismiss();
				}
			});
			// Only empties the three fields; nothing is saved or dismissed.
			resetButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					set_def.setText("");
					set_new_pass.setText("");
					set_cnew_pass.setText("");
				}
			});
			setupButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Checks run in order: default present, new present, confirm present, default
					// matches the resource value, new equals confirm. The first failure shows its
					// own toast; for example, a filled default with a blank new password shows
					// lb_als_penp.
					DEFAULT_PASS = set_def.getText().toString().trim();
					
					if (DEFAULT_PASS.length() > 0) {
						NEW_PASS = set_new_pass.getText().toString().trim();
						if (NEW_PASS.length() > 0) {
							CNEW_PASS = set_cnew_pass.getText().toString()
									.trim();
							if (CNEW_PASS.length() > 0) {
								if (ADMIN_DEFAULT_PASS
										.equalsIgnoreCase(DEFAULT_PASS)) {
									if (NEW_PASS.equalsIgnoreCase(CNEW_PASS)) {

										Toast.makeText(
												getApplicationContext(),
												getResources().getString(
														R.string.lb_als_pcs),
												Toast.LENGTH_SHORT).show();
										// After this, isLoggedIn returns true, so the next
										// onCreate takes the login branch instead of this dialog.
										session_manager.createLoginSession(
												subId, CNEW_PASS);
										admin_dialog.dismiss();
										Intent intent = new Intent(
												AdminLoginScreen.this,
												MainActivity.class);
										intent.putExtra("finish_all", true);
										intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
												| Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
									} else {
										Toast.makeText(
												getApplicationContext(),
												getResources().getString(
														R.string.lb_als_npnm),
												Toast.LENGTH_SHORT).show();
									}

								} else {
									Toast.makeText(
											getApplicationContext(),
											getResources().getString(
													R.string.lb_als_dpnm),
											Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(
										getApplicationContext(),
										getResources().getString(
												R.string.lb_als_pcnp),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(
									getApplicationContext(),
									getResources().getString(
											R.string.lb_als_penp),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(
								getApplicationContext(),
								getResources().getString(R.string.lb_als_pedp),
								Toast.LENGTH_SHORT).show();
					}
				}
			});
			admin_dialog.show();
		}
	}

	/**
	 * Takes the language code from the application-wide GlobalVariable and writes it into this
	 * activity's Resources configuration, which changes the strings that later getString calls
	 * return.
	 */
	public void setLocale(String lang) {
		// Get momoda from global variable through getter method
		String momoda = ((GlobalVariable) this.getApplication()).getLocale();
		String lang_state = momoda;
		Locale myLocale = new Locale(lang_state);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
	}

	@Override
	public void onResume() {
		super.onResume();
		setLocale("");
	}

	/**
	 * Modal message with the app name as its title; the OK handler does nothing beyond the default
	 * close of the AlertDialog.
	 */
	public void showAlert(String Message) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(Message)
				.setPositiveButton(getResources().getString(R.string.lb_als_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}
}
