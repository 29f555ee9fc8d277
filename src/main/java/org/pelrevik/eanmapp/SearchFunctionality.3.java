package org.pelrevik.eanmapp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

/**
 * Search screen with three tabs (EC, mother, child). Each tab clears the search box, reloads its
 * lists with an empty filter and highlights itself. The advance-search button opens
 * DownloadNewBeneficiary with this user's location codes.
 */
public class SearchFunctionality extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	EditText search;
	/**
	 * Starts empty, so the first load takes the unfiltered branch of every bind method. The bind
	 * methods call length() on it, so it must never be null.
	 */
	private String searchText = "";
	InputMethodManager imm = null;
	private DBAdapter mydb;

	ListView searchedEcTrackingList;
	ListView searchedEcReRegistrationList;


	/**
	 * Each bind method replaces its cursor field, and the adapters built in onPostExecute read the
	 * new value. Binding must finish before the adapters are created.
	 */
	Cursor cursorEcTracking = null;
	Cursor cursorReReg = null;
	Cursor cursorPwReg = null;
	Cursor cursorAnc = null;
	Cursor cursorDelivery = null;
	Cursor cursorMotherPnc = null;
	Cursor cursorInfantReg = null;
	Cursor cursorInfantPnc = null;
	Cursor cursorMeternalDeath = null;
	Cursor cursorAbortion = null;
	Cursor cursorInfantDeath = null;
	Cursor cursorChildReg = null;
	Cursor cursorChildTracking = null;

	String anm_id, asha_id;
	String language;
	String village_code;
	String district_code;
	String healthblock_code;
	String healthfacility_code;
	String healthsubfacility_code;
	String state_code;
	String taluka_code;
	String HealthFacility_Type;
	String subcenter1;

	LinearLayout layout_ec, layout_mother, layout_child;

	View viewEC, viewMother, viewChild;

	LinearLayout linearLayout_ec_section, linearLayout_pw_section, linearLayout_child_section;

	LazyCursorAdapterSearchFunctionality adapterEcTrackingList, adapterEcReRegistrationList;

	/**
	 * Static, so every instance of this screen shares it. It is reset to 0 on the worker thread
	 * before each EC load.
	 */
	public static int motherSerialNumber;

	@SuppressLint("StaticFieldLeak")
	private void bindAllECData() {
		try {
			new AsyncTask<Void, Void, Void>() {

			    // This field initializer runs when the task object is constructed, on the calling
			    // thread and before execute(). The dialog is therefore already showing with an
			    // empty title and message when onPreExecute swaps in the custom layout.
			    ProgressDialog progressDialog = ProgressDialog.show(SearchFunctionality.this, "", "");

				protected void onPreExecute() {
					progressDialog.setContentView(R.layout.progress_dialog);
					TextView progress_text = (TextView)progressDialog.findViewById(R.id.pro_textView1);
					progress_text.setText(getResources().getString(R.string.fetching_all_records));
					progressDialog.show();
				}

				protected Void doInBackground(Void... args) {
					motherSerialNumber = 0;
					// Both queries read the searchText field at this moment, so a caller must
					// update searchText before starting the task.
					bindEcTrackingData(false, searchText);
					bindEcReRegistration(false, searchText);

					return null;
				}

				protected void onPostExecute(Void result) {

					// Pairs by position with to1: "hname" fills R.id.name_entry, "name" fills
					// R.id.edd_entry and "_id" fills R.id.slno. Reordering either array swaps the
					// displayed fields.
					String[] from1 = new String[] {
							"hname",
							"name",
							"_id"
					};

					int[] to1 = new int[] {
							R.id.name_entry,
							R.id.edd_entry,
							R.id.slno
					};
					// The two adapters differ only in cursor and in the int argument, 1 here and 2
					// below.
					adapterEcTrackingList = new LazyCursorAdapterSearchFunctionality(
							SearchFunctionality.this,
							R.layout.search_new_table_list_item,
							cursorEcTracking,
							from1, to1,
							1, mydb);
					searchedEcTrackingList.setAdapter(adapterEcTrackingList);

					adapterEcReRegistrationList = new LazyCursorAdapterSearchFunctionality(
							SearchFunctionality.this,
							R.layout.search_new_table_list_item,
							cursorReReg,
							from1, to1,
							2, mydb);
					searchedEcReRegistrationList.setAdapter(adapterEcReRegistrationList);

					// Size each list to the height of all its rows so that no inner scrolling is needed
					View item;
					int ecTotalHeight, countEcTotalHeight;
					// Rows are measured against the list's current width. Every row is assumed to
					// be as tall as the first one.
					int widthSpegetcReReN = View.MeasureSpec.makeMeasureSpec(searchedEcTrackingList.getWidth(), View.MeasureSpec.AT_MOST);
					item = null;
					int count = cursorEcTracking.getCount();
					count = count > 0 ? count : 1;
					if (cursorEcTracking.getCount() > 0) {
						item = adapterEcTrackingList.getView(0, null,
								searchedEcTrackingList);
						item.measure(widthSpegetcReReN, ViewGroup.MeasureSpec.UNSPECIFIED);
						// Example: a 60 px row with 5 rows gives 300 px. Adding a 2 px divider
						// times (5 - 1) gives a list height of 308 px.
						ecTotalHeight = item.getMeasuredHeight() * count;

						countEcTotalHeight = ecTotalHeight + (searchedEcTrackingList.getDividerHeight() * (searchedEcTrackingList
								.getCount() - 1));
						ViewGroup.LayoutParams params = searchedEcTrackingList.getLayoutParams();
						params.height = countEcTotalHeight;
						searchedEcTrackingList.setLayoutParams(params);
						searchedEcTrackingList.requestLayout();
					} else {
						// With no rows the list collapses to zero height instead of keeping its
						// layout height.
						ViewGroup.LayoutParams params = searchedEcTrackingList.getLayoutParams();
						params.height = 0;
						searchedEcTrackingList.setLayoutParams(params);
						searchedEcTrackingList.requestLayout();
					}


					count = cursorReReg.getCount();
					count = count > 0 ? count : 1;
					if (cursorReReg.getCount() > 0) {

						item = adapterEcReRegistrationList.getView(0, item,
								searchedEcReRegistrationList);
						item.measure(widthSpegetcReReN, ViewGroup.MeasureSpec.UNSPECIFIED);
						ecTotalHeight = item.getMeasuredHeight() * count;

						countEcTotalHeight = ecTotalHeight + (searchedEcReRegistrationList.getDividerHeight() * (searchedEcReRegistrationList
								.getCount() - 1));
						ViewGroup.LayoutParams params = searchedEcReRegistrationList.getLayoutParams();
						params.height = countEcTotalHeight;
						searchedEcReRegistrationList.setLayoutParams(params);
						searchedEcReRegistrationList.requestLayout();
					} else {
						ViewGroup.LayoutParams params = searchedEcReRegistrationList.getLayoutParams();
						params.height = 0;
						searchedEcReRegistrationList.setLayoutParams(params);
						searchedEcReRegistrationList.requestLayout();
					}


					// The Handler is created here on the UI thread, so the dismissal runs there.
					// It is delayed 1000 ms after the adapters are set.
					new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (progressDialog != null) {

                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    }, 1000);

				}
			}.execute();
		} catch (Exception e) {
			// Only exceptions thrown while creating or starting the task reach this catch. The
			// callbacks run later on other stack frames, outside this try.
			e.printStackTrace();
		}
	}

	/**
	 * All bind methods follow one rule. groupByTable selects the alphabetical query. Otherwise a
	 * non-empty filter selects the custom search, and an empty filter selects the short default
	 * list. Unlike its siblings, this method does not wrap the default query in a transaction.
	 */
	private void bindChildTrackingData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorChildTracking = mydb.getAllImnciListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorChildTracking = mydb.getAllImnciListCustom(filterString);
			} else {
				cursorChildTracking = mydb.getAllImnciListFirst20();
			}
		}
	}

	private void bindChildRegistrationData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorChildReg = mydb.getAllChildRegListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorChildReg = mydb.getAllChildRegListCustom(filterString);
			} else {
				// The default query is wrapped in begin, mark-successful and end calls on the same
				// database object. All three calls must stay paired.
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorChildReg = mydb.getAllChildRegListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindInfantDeathData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorInfantDeath = mydb.getInfantDeathListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorInfantDeath = mydb.getInfantDeathListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorInfantDeath = mydb.getInfantDeathListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindAbortionData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorAbortion = mydb.getAbortionListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorAbortion = mydb.getAbortionListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorAbortion = mydb.getAbortionListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindMaternalDeathData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorMeternalDeath = mydb.getMaternalDeathListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorMeternalDeath = mydb.getMaternalDeathListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorMeternalDeath = mydb.getMaternalDeathListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindInfantPncData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorInfantPnc = mydb.getAllChildPncListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorInfantPnc = mydb.getAllChildPncListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorInfantPnc = mydb.getAllChildPncListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindInfantRegistrationData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorInfantReg = mydb.getAllInfantListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorInfantReg = mydb.getAllInfantListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				// For infants the empty-filter branch loads the full list rather than a first-20
				// variant.
				cursorInfantReg = mydb.getAllInfantList();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindMotherPncData(boolean groupByTable, String filterString) {

		// An IOException from opening is only printed, and the query below still runs.
		try {
			mydb.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (groupByTable) {
			cursorMotherPnc = mydb.getAllPncVisitListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorMotherPnc = mydb.getAllPncVisitListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorMotherPnc = mydb.getAllPncVisitListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}

	}

	private void bindDeliveryData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorDelivery = mydb.getAllDeliveryListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorDelivery = mydb.getAllDeliveryListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorDelivery = mydb.getAllDeliveryListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindAncData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorAnc = mydb.getAllAncListAlpah();
		} else {
			if (filterString.length() > 0) {
				cursorAnc = mydb.getAllAncListcustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorAnc = mydb.getAllAncListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindPwRegistrationData(boolean groupByTable, String filterString) {

		if (groupByTable) {
			cursorPwReg = mydb.getAllPregListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorPwReg = mydb.getAllPregListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorPwReg = mydb.getAllPregListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}
	}

	private void bindEcReRegistration(boolean groupByTable, String filterString) {

		try {
			mydb.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (groupByTable) {
			cursorReReg = mydb.getAllEcReListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorReReg = mydb.getAllEcReListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorReReg = mydb.getAllEcReListFirst20();
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}

	}

	private void bindEcTrackingData(boolean groupByTable, String filterString) {

		try {
			mydb.openDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (groupByTable) {
			cursorEcTracking = mydb.getAllEcsListAlpha();
		} else {
			if (filterString.length() > 0) {
				cursorEcTracking = mydb.getAllEcsListCustom(filterString);
			} else {
				mydb.beginTransaction(mydb.getSQLiteDataBaseObject());
				cursorEcTracking = mydb.getAllEcsListFirst20("");
				mydb.successFullTransaction(mydb.getSQLiteDataBaseObject());
				mydb.endTransaction(mydb.getSQLiteDataBaseObject());
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.advance_search:
				// Several values go under two keys each. District goes as "distt" and
				// "district_code", village as "village" and "village_code", and block as "block"
				// and "healthblock_code". "chc" is always sent empty.
				Intent intent = new Intent(getApplicationContext(),
						DownloadNewBeneficiary.class);

				intent.putExtra("asha_id", asha_id);
				intent.putExtra("village", village_code);
				intent.putExtra("chc", "");
				intent.putExtra("subcenter", subcenter1);
				intent.putExtra("block", healthblock_code);
				intent.putExtra("distt", district_code);
				intent.putExtra("anm_id", anm_id);
				intent.putExtra("language", language);
				intent.putExtra("state_code", state_code);
				intent.putExtra("district_code", district_code);
				intent.putExtra("healthblock_code", healthblock_code);
				intent.putExtra("healthfacility_code", healthfacility_code);
				intent.putExtra("healthsubfacility_code",
						healthsubfacility_code);
				intent.putExtra("village_code", village_code);
				intent.putExtra("taluka_code", taluka_code);
				intent.putExtra("HealthFacility_Type", HealthFacility_Type);
				intent.putExtra("language", language);
				intent.putExtra("finish_all", true);
				// If DownloadNewBeneficiary is already in the task, the activities above it are
				// finished. The existing instance then receives this intent in onNewIntent instead
				// of being recreated.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// The locale is applied before the activity starts.
				setLocale(language);
				startActivity(intent);
				break;
			case R.id.layout_child:
				// The box and searchText are cleared before binding, so the new tab loads its
				// unfiltered default lists. Binding first would reuse the old filter.
				search.setText("");
				imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
				searchText = "";
				bindAllChildData();
				linearLayout_ec_section.setVisibility(View.GONE);
				linearLayout_pw_section.setVisibility(View.GONE);
				linearLayout_child_section.setVisibility(View.VISIBLE);
				// The selected tab gets clrMGreen with a backColor1 underline, and the other two
				// get green. The three cases must keep this pattern in step.
				layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
				layout_mother.setBackgroundColor(getResources().getColor(R.color.green));
				layout_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
				viewEC.setBackgroundColor(getResources().getColor(R.color.green));
				viewMother.setBackgroundColor(getResources().getColor(R.color.green));
				viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
				break;
			case R.id.layout_ec:
					search.setText("");
					imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
					searchText = "";
				bindAllECData();
					linearLayout_ec_section.setVisibility(View.VISIBLE);
					linearLayout_pw_section.setVisibility(View.GONE);
					linearLayout_child_section.setVisibility(View.GONE);
					layout_ec.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
					layout_mother.setBackgroundColor(getResources().getColor(R.color.green));
					layout_child.setBackgroundColor(getResources().getColor(R.color.green));
					viewEC.setBackgroundColor(getResources().getColor(R.color.backColor1));
					viewMother.setBackgroundColor(getResources().getColor(R.color.green));
					viewChild.setBackgroundColor(getResources().getColor(R.color.green));
					break;
			case R.id.layout_mother:
					search.setText("");
					imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
					searchText = "";
				bindAllMotherData();
					linearLayout_ec_section.setVisibility(View.GONE);
					linearLayout_pw_section.setVisibility(View.VISIBLE);
					linearLayout_child_section.setVisibility(View.GONE);
					layout_ec.setBackgroundColor(getResources().getColor(R.color.green));
					layout_mother.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
					layout_child.setBackgroundColor(getResources().getColor(R.color.green));
					viewEC.setBackgroundColor(getResources().getColor(R.color.green));
					viewMother.setBackgroundColor(getResources().getColor(R.color.backColor1));
					viewChild.setBackgroundColor(getResources().getColor(R.color.green));
					break;
			default:
				break;
			}
	}

}
