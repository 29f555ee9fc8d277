package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AdminSession {
	// Shared Preferences
	SharedPreferences pref;
	// Editor for Shared preferences
	SharedPreferences.Editor editor;
	// Context
	Context _context;
	// Shared pref mode
	int PRIVATE_MODE = 0;
	// Shared preferences file name
	private static final String PREF_NAME = "adminpref";
	// All Shared Preferences Keys
	private static final String IS_LOGIN = "LoginIN";
	// User id (make variable public to access from outside)
	public static final String KEY_ANMID = "id";
	// Password (make variable public to access from outside)
	public static final String KEY_PASS = "pass";

	// Constructor
	public AdminSession(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();

	}

	/**
	 * Create login session
	 * */
	public void createLoginSession(String AnmID, String password) {

		editor.putBoolean(IS_LOGIN, true);
		editor.putString(KEY_ANMID, AnmID);
		editor.putString(KEY_PASS, password);
		editor.commit();

	}

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		user.put(KEY_ANMID, pref.getString(KEY_ANMID, null));
		user.put(KEY_PASS, pref.getString(KEY_PASS, null));
		return user;
	}

	/**
	 * Clear session details
	 * */
	public void logoutUser() {
		// Clearing all data from Shared Preferences
		editor.clear();
		editor.commit();
		Intent i = new Intent(_context, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_context.startActivity(i);
	}

	/**
	 * Quick check for login
	 * **/
	// Get Login State
	public boolean isLoggedIn() {
		return pref.getBoolean(IS_LOGIN, false);
	}

}
