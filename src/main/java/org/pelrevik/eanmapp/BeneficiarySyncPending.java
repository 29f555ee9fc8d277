/*
 * Lists locally stored beneficiary records with their sync status, in one list for women and one
 * for children, filtered by the sent and error flags, the service name taken from the launching
 * intent and the search box text. fetchOrRefreshData picks a DBAdapter query for each list from
 * the service name, closes and replaces the two cursor fields, and binds each cursor to one of the
 * two inner SimpleCursorAdapter subclasses. Each adapter turns a row's url column into a stage
 * title and its sent, message and download_status columns into a coloured status cell. Tapping a
 * row copies its columns into intent extras and opens BeneficiarySync. The hidePwAndChild field,
 * set by the two tab listeners, records which list is visible and which empty result shows the
 * no-data message; findIds must run before anything else that touches the view fields.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.pelrevik.control.MyTextView;

/**
 * Screen showing pending, failed or synced records for the women and children sections, each with
 * its own ListView, cursor and adapter.
 */
public class BeneficiarySyncPending extends ParentActivity {
	private ListView list, beneficiary_lv_visits_child;
	private TextView search, textViewTitleChild, textViewTitlePW, tvHead;
	private ImageView search_button;
	private View view_new;
	/**
	 * Owned by this activity: each refresh closes the previous cursor before assigning a new one,
	 * and the adapters read from these cursors.
	 */
	private Cursor motherCursor, childCursor;
	private DBAdapter mydb;
	SyncPendingAdapterForChild syncPendingAdapterForChild;
	SyncPendingAdapter syncPendingAdapter;
	private SQLiteDatabase db;
	private String[] from,from2;
	private int[] to,to2;
	/**
	 * 0 while the women tab is selected and 1 while the children tab is selected; the tab
	 * listeners set it before refreshing so the no-data check sees the new tab.
	 */
	private int hidePwAndChild = 0;
	String anm_id;
	/**
	 * Replaced in onCreate by the intent extra; it is compared case-insensitively with "woman" to
	 * choose the tab that opens first.
	 */
	String whichSection = "woman";
	/**
	 * Read once from the launching intent and passed unchanged to every refresh, so the filter
	 * stays fixed for the screen's lifetime.
	 */
	private String isSent="", isError="", whichService="";
	LinearLayout linearListChild, linearListPW,linearLayoutMain, searchHeader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.beneficiary_header_new);
		// The launching intent must carry extras; whichSection in particular must be present,
		// because it is dereferenced when the first tab is chosen.
		isSent = getIntent().getExtras().getString("isSent");
		isError = getIntent().getExtras().getString("isError");
		whichService = getIntent().getExtras().getString("whichService");
		whichSection = getIntent().getExtras().getString("whichSection");
		try{
			// Falls back to an empty id when nothing is stored under the key, so the header then
			// starts with " | ".
			anm_id = getSharedPreferences("MyPrefs",MODE_PRIVATE).getString("subid",""); //ANM ID
		}catch (Exception e){
			e.printStackTrace();
		}

		// Header text is the id, a separator and the app version, e.g. id X gives "X | " followed
		// by the version string.
		String anmIdText = anm_id + " | " + AppUtils.getVersion(getApplicationContext());

		((MyTextView) findViewById(R.id.anmIdTV)).setText(anmIdText);

		// findIds fills the view fields that setListeners, setValues and fetchOrRefreshData all
		// dereference, so it has to come first.
		findIds();
		setListeners();
		setValues();
		// Populates both lists once; the performClick below runs a tab listener, which clears the
		// search and refreshes again for the chosen tab.
		fetchOrRefreshData(isSent,isError,whichService);
		// performClick runs the tab's listener synchronously, setting hidePwAndChild, the tab
		// colours and list visibility before the tabs are disabled.
		if(whichSection.equalsIgnoreCase("woman")){
			textViewTitlePW.performClick();
		}
		else{
			textViewTitleChild.performClick();
		}
		// After the initial click both tabs are disabled, so the user stays on the section named
		// by the intent.
		textViewTitlePW.setEnabled(false);
		textViewTitlePW.setClickable(false);
		textViewTitleChild.setEnabled(false);
		textViewTitleChild.setClickable(false);
	}

	/**
	 * Requeries both the women and children cursors on every call, whichever tab is visible, using
	 * the search box text as a filter and the given sent and error flags.
	 */
	public void fetchOrRefreshData(String sentstatus, String errorstatus,String whichServicename) {
		// DB
		mydb = DBAdapter.getInstance(getApplicationContext());

		((TextView) findViewById(R.id.textNoData)).setText("");
		// The previous cursor is closed before a new one is queried; the old adapter that used it
		// is replaced a few lines below.
		if (motherCursor != null && !motherCursor.isClosed()) {
			motherCursor.close();
		}
		// Service names map to query keys; Delivery, EC and ABHA pass two keys to the combined
		// query, and any other name, including the child services, falls to the default search
		// that takes only the search text.
		switch (whichServicename){
			case "PW":
				motherCursor = mydb.getConDataSearchPW(search.getText().toString(), sentstatus, errorstatus);
				break;
			case "ANC":
				motherCursor = mydb.getConDataSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlMother_ANC_new");
				break;
			case "PWMedical":
				motherCursor = mydb.getConDataSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlMother_medical_new");
				break;
			case "Delivery":
				motherCursor = mydb.getConDataSearchNewECAndDelivery(search.getText().toString(), sentstatus, errorstatus,"SetXmlMother_delivery", "SetXmlMother_delivery_new");
				break;
			case "MotherPNC":
				motherCursor = mydb.getConDataSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlMother_pnc");
				break;
			case "InfantNew":
				motherCursor = mydb.getConDataSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlMother_infant_new");
				break;
			case "EC":
				motherCursor = mydb.getConDataSearchNewECAndDelivery(search.getText().toString(), sentstatus, errorstatus,"SetXmlEC", "SetXmlEligibleCouple_new");
				break;
			case "ECTracking":
				motherCursor = mydb.getConDataSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlEligibleCouple_tracking_new");
				break;
			case "ABHA":
				// ABHA passes the same joined key twice, built from the two AppUtils constants
				// with a slash between them.
				motherCursor = mydb.getConDataSearchNewECAndDelivery(search.getText().toString(), sentstatus, errorstatus,AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI, AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI);
				break;

			default:
				motherCursor = mydb.getConDataSearch(search.getText().toString());
				break;
		}

		// The superclass constructor looks these columns up in the cursor, so each women query
		// must return name, rch_id and sent; the row text itself is written by the overridden
		// newView and bindView.
		from = new String[] { "name",
				"rch_id", "sent","sent" };
		to = new int[] { R.id.titleForName, R.id.titleForRchId,
				R.id.titleForStage, R.id.titleForStatus };
		// Looked up here instead of in findIds, so every refresh gives the same ListView a new
		// adapter.
		list = (ListView) findViewById(R.id.beneficiary_lv_visits);
		// the adapter
		syncPendingAdapter = new SyncPendingAdapter(
				BeneficiarySyncPending.this, R.layout.sync_pending_updated_list,
				motherCursor, from, to);
		// display the data in the ListView
		list.setAdapter(syncPendingAdapter);

		// Rows open the detail screen only when there is data
		if (motherCursor.getCount()!=0) {
			// The listener is only attached after a non-empty query; each click reads the row
			// straight from the adapter's cursor.
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> l, View v, int pos, long id) {
					// The item at a position of a cursor adapter is its cursor moved to that row,
					// so the column reads below come from the tapped row.
					Cursor itemlist = (Cursor) l.getItemAtPosition(pos);

					String message = itemlist.getString(itemlist
							.getColumnIndex("message"));
					// A null, empty or "null" message is turned into the literal "null", so
					// BeneficiarySync always receives the same marker for no message.
					if (message == null || message.equals("")
							|| message.equals("null"))
						message = "null";

					// Columns prefixed pw_ take precedence; when one is null the plain column of
					// the same meaning is used, so rows from either kind of query work.
					String name = itemlist.getString(itemlist.getColumnIndex("pw_name"));

					if(name==null)
					{
						name = itemlist.getString(itemlist.getColumnIndex("name"));
					}

					String husband_name = itemlist.getString(itemlist.getColumnIndex("pw_hname"));

					if(husband_name==null)
					{
						husband_name = itemlist.getString(itemlist.getColumnIndex("hname"));
					}

					// An RCH id of "0" counts as missing too: pw_rchID "0" with rch_id "1234"
					// sends "1234".
					String rchid = itemlist.getString(itemlist.getColumnIndex("pw_rchID"));

					if(rchid==null)
					{
						rchid = itemlist.getString(itemlist.getColumnIndex("rch_id"));
					}
					else
					{
						if(rchid.equals("0"))
						{
							rchid = itemlist.getString(itemlist.getColumnIndex("rch_id"));
						}

					}

					String number = itemlist.getString(itemlist.getColumnIndex("pw_mobile"));

					if(number==null)
					{
						number = itemlist.getString(itemlist.getColumnIndex("mobile"));
					}

					Intent i = new Intent(BeneficiarySyncPending.this, BeneficiarySync.class);
					// "0" marks a woman's record for BeneficiarySync; the children list sends "1".
					i.putExtra("position", "0");
					// Joins wife and husband names, e.g. name A and husband B give "A W/O B"; a
					// null husband name shows as "null".
					i.putExtra("name", "" + name+" W/O "+husband_name);
					// Prefixing "" turns a null column value into the string "null", so these
					// extras are never null.
					i.putExtra("mobile", "" + number);
					i.putExtra("age", "" + itemlist.getString(itemlist.getColumnIndex("age")));
					i.putExtra("mobile_id", "" + itemlist.getString(itemlist.getColumnIndex("mobile_id")));
					i.putExtra("url", "" + itemlist.getString(itemlist.getColumnIndex("url")));
					i.putExtra("status", "" + itemlist.getString(itemlist.getColumnIndex("sent")));
					i.putExtra("rch_id", "" + rchid);
					i.putExtra("msg", "" + message);

					// Sent as an int, unlike the string extras above.
					i.putExtra("case_no", itemlist.getInt(itemlist.getColumnIndex("case_no")));
					startActivity(i);

				}
			});
		}
		else if (hidePwAndChild == 0)
		{
			TextView textNoData = (TextView)findViewById(R.id.textNoData);
			textNoData.setText(R.string.no_benificiary_pending_msg);
		}

		// Same column check as for the women list, but the children queries must return crch_id
		// instead of rch_id.
		from2 = new String[] { "name",
				"crch_id", "sent","sent"};
		to2 = new int[] { R.id.titleForName, R.id.titleForRchId,
				R.id.titleForStage, R.id.titleForStatus };
		if (childCursor != null && !childCursor.isClosed()) {
			childCursor.close();
		}
		// Only the four child service names pick a filtered query; every other name, including all
		// women services, uses the default child search with only the search text.
		switch (whichServicename){
			case "ChildRegistration":
				childCursor = mydb.getFullChildListSearchChildRegistration(search.getText().toString(), sentstatus, errorstatus);
				break;
			case "ChildTracking":
				childCursor = mydb.getFullChildListSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlChildren_tracking_new");
				break;
			case "InfantPNC":
				childCursor = mydb.getFullChildListSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlChildren_pnc");
				break;
			case "ChildMedical":
				childCursor = mydb.getFullChildListSearchNew(search.getText().toString(), sentstatus, errorstatus,"SetXmlChildren_tracking_Medical");
				break;
			default:
				childCursor = mydb.getFullChildListSearch(search.getText().toString());
				break;
		}
		// the adapter
		syncPendingAdapterForChild = new SyncPendingAdapterForChild(
				BeneficiarySyncPending.this, R.layout.sync_pending_updated_list,
				childCursor, from2, to2);
		// display the data in the ListView
		beneficiary_lv_visits_child.setAdapter(syncPendingAdapterForChild);
		// Rows open the detail screen only when there is data
		if (childCursor.getCount()!=0) {
			// Children rows send different extras from women rows: the child name, child_mcts as
			// mobile_id and an ec_no, with no url or case number.
			beneficiary_lv_visits_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> listView, View v,
										int position, long id) {
					Cursor itemlist = (Cursor) listView.getItemAtPosition(position);
					String message = itemlist.getString(itemlist
							.getColumnIndex("message"));
					if (message == null || message.equals("")
							|| message.equals("null"))
						message = "null";

					Intent i = new Intent(BeneficiarySyncPending.this, BeneficiarySync.class);
					i.putExtra("position", "1");
					i.putExtra("name", "" + itemlist.getString(itemlist.getColumnIndex("cname")));
					i.putExtra("mobile", "" + itemlist.getString(itemlist.getColumnIndex("mobile")));
					i.putExtra("age", "" + itemlist.getString(itemlist.getColumnIndex("age")));
					// The mobile_id extra is filled from the child_mcts column for child records.
					i.putExtra("mobile_id", "" + itemlist.getString(itemlist.getColumnIndex("child_mcts")));
					i.putExtra("status", "" + itemlist.getString(itemlist.getColumnIndex("sent")));
					i.putExtra("rch_id", "" + itemlist.getString(itemlist.getColumnIndex("crch_id")));
					i.putExtra("ec_no", "" + itemlist.getString(itemlist.getColumnIndex("ec_no")));
					i.putExtra("msg", "" + message);

					startActivity(i);

				}
			});
		}
		else if (hidePwAndChild == 1)
		{
			TextView textNoData = (TextView)findViewById(R.id.textNoData);
			textNoData.setText(R.string.no_benificiary_pending_msg);
		}



	}
	/**
	 * Caches the views used by the other methods and makes the main layout and divider visible.
	 */
	private void findIds() {
		linearListChild = (LinearLayout) findViewById(R.id.linearListChild);
		search_button = (ImageView) findViewById(R.id.search_button);
		textViewTitlePW = (TextView) findViewById(R.id.textViewTitlePW);
		textViewTitleChild = (TextView) findViewById(R.id.textViewTitleChild);
		linearListPW = (LinearLayout) findViewById(R.id.linearListPW);
		beneficiary_lv_visits_child = (ListView) findViewById(R.id.beneficiary_lv_visits_child);
		linearLayoutMain = (LinearLayout) findViewById(R.id.linearLayoutMain);
		searchHeader = (LinearLayout) findViewById(R.id.searchHeader);
		view_new = (View) findViewById(R.id.view_new);

		tvHead = (TextView) findViewById(R.id.tvheading);
		search = (TextView) findViewById(R.id.search);
		linearLayoutMain.setVisibility(View.VISIBLE);
		view_new.setVisibility(View.VISIBLE);
	}

	/**
	 * Wires the search button and the two tabs; every handler ends in a full refresh.
	 */
	private void setListeners() {
		search_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both tab states refresh with the same arguments; the query picks up the current
				// search box text.
				if(hidePwAndChild==0){
					fetchOrRefreshData(isSent,isError,whichService);
				}else if(hidePwAndChild==1){
					fetchOrRefreshData(isSent,isError,whichService);

				}
			}
		});
		textViewTitlePW.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The tab flag is set and the search cleared before refreshing, so the list
				// reloads unfiltered and the empty check targets the new tab.
				hidePwAndChild = 0;
				search.setText("");
				textViewTitleChild.setBackgroundColor(getResources()
						.getColor(R.color.clrWhite));
				textViewTitleChild.setTextColor(getResources().getColor(
						R.color.clrNewGreen));
				textViewTitlePW.setBackgroundColor(getResources().getColor(
						R.color.clrNewGreen));
				textViewTitlePW.setTextColor(getResources().getColor(
						R.color.clrWhite));
				// Only one list container is shown at a time; the other is GONE, so it takes no
				// space.
				linearListPW.setVisibility(View.VISIBLE);
				linearListChild.setVisibility(View.GONE);

				fetchOrRefreshData(isSent,isError,whichService);
			}
		});
		textViewTitleChild.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hidePwAndChild = 1;
				search.setText("");

				textViewTitleChild.setBackgroundColor(getResources().getColor(
						R.color.clrNewGreen));
				textViewTitleChild.setTextColor(getResources().getColor(
						R.color.clrWhite));
				textViewTitlePW.setBackgroundColor(getResources().getColor(
						R.color.clrWhite));
				textViewTitlePW.setTextColor(getResources().getColor(
						R.color.clrNewGreen));
				linearListPW.setVisibility(View.GONE);
				linearListChild.setVisibility(View.VISIBLE);
				fetchOrRefreshData(isSent,isError,whichService);
			}
		});

	}

	/**
	 * Sets the heading text and the search field hint.
	 */
	private void setValues(){
		tvHead.setText(getResources().getString(
				R.string.lb_mnact_syncstatus));
		search.setHint(R.string.beneficiary_pending_search_hint);
	}

	@Override
	public void Pback(View v) {
		this.finish();
	}

	@Override
	public void Phome(View v) {
		// CLEAR_TOP with SINGLE_TOP brings an existing Home to the front and finishes the
		// activities above it; the finish_all extra is left for Home to read.
		Intent i = new Intent(getApplicationContext(), Home.class);
		i.putExtra("finish_all", true);

		// clears history
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}

	@Override
	protected void onResume() {
		// Requeries whenever the screen returns to the front, e.g. after BeneficiarySync, so
		// status changes show; it also runs right after onCreate.
		super.onResume();
		fetchOrRefreshData(isSent,isError,whichService);
		// fetchOrRefreshData has just set new adapters, so these calls act on the freshly built
		// ones.
		if(syncPendingAdapter!=null){
			syncPendingAdapter.notifyDataSetChanged();
		}
		if(syncPendingAdapterForChild!=null){
			syncPendingAdapterForChild.notifyDataSetChanged();
		}
		// The toggle only shows connectivity: one drawable when a connection is available, the
		// other when it is not.
		ToggleButton toggle_internet_status = (ToggleButton) findViewById(R.id.internet_status);
		if (Connectivity.isConnectingToInternet(getApplicationContext())) {
			toggle_internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			toggle_internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
	}



	/**
	 * Draws a children row: serial number, child name, RCH id or an awaited label, a stage title
	 * built from the url, and a coloured sync status.
	 */
	public class SyncPendingAdapterForChild extends SimpleCursorAdapter {
		private LayoutInflater inflater = null;
		private Context context;
		private int layout;
		private View v;
		/**
		 * Holds the stage title built for the most recent row; it is overwritten on each bind.
		 */
		private String serviceNameChecker = "";
		/**
		 * Shared by all rows; setSyncPendingAdapterChild looks them up again from the row it is
		 * given before writing.
		 */
		TextView titleForSrNo, titleForName, titleForRchId, titleForStage,titleForStatus;


		public SyncPendingAdapterForChild(Context context, int layout, Cursor c,
										  String[] from, int[] to) {
			super(context, layout, c, from, to);
			this.layout = layout;
			inflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public View newView(Context pcontext, Cursor cursor, ViewGroup parent) {
			// Fills the new row at once; the cursor passed in is the adapter's own cursor, already
			// moved to this row, so getCursor() reads the same row.
			v = inflater.inflate(layout, parent, false);

			Cursor c = getCursor();

			context = pcontext;
			final int position = cursor.getPosition();

			titleForSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
			titleForName = (TextView) v.findViewById(R.id.titleForName);
			titleForRchId = (TextView) v.findViewById(R.id.titleForRchId);
			titleForStage = (TextView) v.findViewById(R.id.titleForStage);
			titleForStatus = (TextView) v.findViewById(R.id.titleForStatus);



			setSyncPendingAdapterChild(c, position, v);
			return (v);

		}


		/**
		 * Recycled rows are refilled from the cursor's current position, so the serial number
		 * follows the list position and not the view.
		 */
		@Override
		public void bindView(View v, Context pcontext, Cursor c) {
			final int position = c.getPosition();
			context = pcontext;
			setSyncPendingAdapterChild(c, position, v);
		}

		/**
		 * Writes every cell of a children row from the cursor's current row; position is used only
		 * for the serial number.
		 */
		private void setSyncPendingAdapterChild(Cursor c, int position, View v) {

			// look up the row's own views so recycled rows are filled correctly
			titleForSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
			titleForName = (TextView) v.findViewById(R.id.titleForName);
			titleForRchId = (TextView) v.findViewById(R.id.titleForRchId);
			titleForStage = (TextView) v.findViewById(R.id.titleForStage);
			titleForStatus = (TextView) v.findViewById(R.id.titleForStatus);

			// Serial numbers are 1-based: cursor position 0 shows "1".
			titleForSrNo.setText((position + 1) + "");

			String temp = "";
			temp = c.getString(c.getColumnIndex("cname"));
			titleForName.setText(temp);

			// A null, "0" or empty crch_id shows the id-awaited label in place of a number.
			if(c.getString(c.getColumnIndex("crch_id")) ==null)
			{
				titleForRchId.setText(R.string.id_awaited);
			}
			else
			{
				if(!c.getString(c.getColumnIndex("crch_id")).toString().equals("0") && !c.getString(c.getColumnIndex("crch_id")).toString().equals(""))
				{
					temp = c.getString(c.getColumnIndex("crch_id"));
					titleForRchId.setText(temp);
				}
				else
				{
					titleForRchId.setText(R.string.id_awaited);
				}

			}
			// turn the service url into a readable stage name
			temp = c.getString(c.getColumnIndex("url"));
			// Example: "SetXmlChildren_tracking_new" becomes "SetXmlChildren tracking new", then
			// "SetXmlChildren tracking ", then "Children tracking ".
			temp = temp.replace("_", " ");
			temp = temp.replace("new", "");
			temp = temp.replace("SetXml", "");
			// split drops trailing empty strings, so the space left by removing "new" adds no
			// word; substring(0, 1) needs each remaining word to have at least one character.
			String[] words = temp.split(" ");
			StringBuilder result = new StringBuilder();

			for(String word: words){
				// Capitalises only the first letter, e.g. "tracking" becomes "Tracking", giving
				// "Children Tracking " with a trailing space.
				word = word.substring(0, 1).toUpperCase() + word.substring(1);
				result.append(word + " ");
			}
			serviceNameChecker  = result.toString();

			// Titles are trimmed and compared ignoring case; known ones become localised labels,
			// and any other title is shown as built, trailing space included.
			if (serviceNameChecker.trim().equalsIgnoreCase("Mother Infant")) {
				temp = getResources().getString(R.string.mother_infant);
			}
            else if (serviceNameChecker.trim().equalsIgnoreCase("Children Pnc")) {
				temp = getResources().getString(R.string.child_pnc);
			}  else if (serviceNameChecker.trim().equalsIgnoreCase("Child Registration")) {
				temp = getResources().getString(R.string.InfantTracking);
			}  else if (serviceNameChecker.trim().equalsIgnoreCase("Children Tracking")) {
				temp = getResources().getString(R.string.lb_child_tracking);
			} else {
				temp = serviceNameChecker;
			}
			titleForStage.setText(temp);
			// sync status
			if (c.getString(c.getColumnIndex("sent")).equals("0")) {
				if (c.getString(c.getColumnIndex("message")) != null) {
					if (c.getString(
							c.getColumnIndex("message")).trim().length() > 0) {
						temp = getResources().getString(R.string.failed);
						titleForStatus.setText(temp);
						titleForStatus.setBackgroundColor(context.getResources()
								.getColor(R.color.clrRed));
					} else {
						temp = getResources().getString(R.string.lb_home_pending);
						titleForStatus.setText(temp);
						titleForStatus.setBackgroundColor(context
								.getResources().getColor(R.color.clrYellow));
					}
				} else {
					temp = getResources().getString(R.string.lb_home_pending);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrYellow));
				}
			} else if (c.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& c.getString(
					c.getColumnIndex("message")) != null) {
				if (c.getString(
						c.getColumnIndex("message")).trim().length() > 0) {
					temp = getResources()
							.getString(R.string.failed);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrRed));
				} else if (!c.getString(
						c.getColumnIndex("download_status")
				).equals("1")) {
					temp = getResources().getString(R.string.synced);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrGreen));
				} else {
					temp = getResources().getString(
							R.string.download_from_server_label);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrGreen));
				}
			} else if (c.getString(c.getColumnIndex("sent"))
					.equals("2")
					&& c.getString(
					c.getColumnIndex("message")) != null) {
				if (c.getString(
						c.getColumnIndex("message")).trim().length() > 0) {
					temp = getResources()
							.getString(R.string.failed);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrRed));
				} else if (!c.getString(
						c.getColumnIndex("download_status")
				).equals("1")) {
					temp = getResources().getString(R.string.synced);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrGreen));
				}
			} else if (c.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& c.getString(
					c.getColumnIndex("download_status")
			).equals("1")) {
				temp = getResources().getString(
						R.string.download_from_server_label);
				titleForStatus.setText(temp);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
			} else if (c.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& !c.getString(
					c.getColumnIndex("download_status")
			).equals("1")) {
				temp = getResources().getString(R.string.synced);
				titleForStatus.setText(temp);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
			} else {
				temp = getResources().getString(R.string.lb_home_pending);
				titleForStatus.setText(temp);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrYellow));
			}


		}

	}


	/**
	 * Draws a women row the same way as the children adapter, with pw_ column fallbacks and a
	 * wider set of stage titles.
	 */
	public class SyncPendingAdapter extends SimpleCursorAdapter {
		
		private LayoutInflater inflater = null;
		private Context context;
		private int layout;
		private View v;
		private String serviceNameChecker = "";

		
		public SyncPendingAdapter(Context context, int layout, Cursor c,
								  String[] from, int[] to) {
			super(context, layout, c, from, to);
			this.layout = layout;
			inflater = LayoutInflater.from(context);
			this.context = context;
		}
		
		@Override
		public View newView(Context pcontext, Cursor cursor, ViewGroup parent) {
			// Fills the new row at once, taking the position from getCursor(), which the adapter
			// has moved to the row being created.
			v = inflater.inflate(layout, parent, false);

			Cursor c = getCursor();
			final int position = c.getPosition();

			context = pcontext;

			setSyncPendingAdapterPW(c, position, v);
			return (v);

		}
		
		
		/**
		 * Reads from getCursor() in place of the parameter; both point at the row being bound.
		 */
		@Override
		public void bindView(View v, Context pcontext, Cursor cursor) {
			final int position = cursor.getPosition();
			context = pcontext;
			Cursor c = getCursor();
			setSyncPendingAdapterPW(c, position, v);

		}
		
		/**
		 * Writes every cell of a women row; the views are locals found in the given row, so
		 * nothing is shared between rows.
		 */
		private void setSyncPendingAdapterPW(Cursor c, int position, View v) {

			TextView titleForSrNo, titleForName, titleForRchId, titleForStage,titleForStatus;
			titleForSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
			titleForName = (TextView) v.findViewById(R.id.titleForName);
			titleForRchId = (TextView) v.findViewById(R.id.titleForRchId);
			titleForStage = (TextView) v.findViewById(R.id.titleForStage);
			titleForStatus = (TextView) v.findViewById(R.id.titleForStatus);

			titleForSrNo.setText((position + 1) + "");

			String temp = "";
			// pw_name takes precedence, with name as the fallback when it is null.
			temp = c.getString(c.getColumnIndex("pw_name"));
			

			if(temp==null)
				temp = c.getString(c.getColumnIndex("name"));
			
			titleForName.setText(temp);
			
			// pw_rchID null or "0" falls back to rch_id; the result is then checked again, so
			// pw_rchID "0" with rch_id "" shows the id-awaited label.
			temp = c.getString(c.getColumnIndex("pw_rchID"));

			if(temp==null)
				temp = c.getString(c.getColumnIndex("rch_id"));
			else
			{
				if(temp.equals("0"))
					temp = c.getString(c.getColumnIndex("rch_id"));
			}
			

			if (temp == null) {
				temp = getResources().getString(R.string.id_awaited);
				titleForRchId.setText(temp);
			} else if (temp.equals("0") || temp.equals("")) {
				temp = getResources().getString(R.string.id_awaited);
				titleForRchId.setText(temp);
			} else {
				titleForRchId.setText(temp);
			}
			
			// turn the service url into a readable stage name
			temp = c.getString(c.getColumnIndex("url"));
			// Example: "SetXmlEligibleCouple_tracking_new" becomes "EligibleCouple tracking "
			// after these steps, then "Eligible Couple tracking " below.
			temp = temp.replace("_", " ");
			temp = temp.replace("new", "");
			temp = temp.replace("SetXml", "");
			temp = temp.replace("_Entry", "");
			temp = temp.replace("EligibleCouple", "Eligible Couple");
			// Inserts a newline after the direct-data prefix, so a title that reaches the display
			// unchanged wraps in the stage cell.
			temp = temp.replace("PWDirectData", "PW Direct Data\n");

			// Example continued: the words Eligible, Couple and tracking give "Eligible Couple
			// Tracking ", which maps to the EC tracking label.
			String[] words = temp.split(" ");
			StringBuilder result = new StringBuilder();

			for(String word: words){
				word = word.substring(0, 1).toUpperCase() + word.substring(1);
				result.append(word + " ");
			}
			serviceNameChecker  = result.toString();

			// Titles are trimmed and compared ignoring case; unknown titles are shown as built,
			// with their trailing space and any newline.
			if (serviceNameChecker.trim().equalsIgnoreCase("Eligible Couple")) {
				temp = getResources().getString(R.string.lb_dar_ec);
			} else if(serviceNameChecker.trim().equalsIgnoreCase("Eligible Couple Tracking")){
				temp = getResources().getString(R.string.ecstracking);
			}  else if (serviceNameChecker.trim().equalsIgnoreCase("PW Direct Data Entry ")) {
				temp = getResources().getString(R.string.mother_registration);
			} else if (serviceNameChecker.trim().equalsIgnoreCase("Mother Registration")) {
				temp = getResources().getString(R.string.mother_registration);
			} else if (serviceNameChecker.trim().equalsIgnoreCase("Mother Medical")) {
				temp = getResources().getString(R.string.lb_update_mm);
			} else if (serviceNameChecker.trim().equalsIgnoreCase("Mother ANC")) {
				temp = getResources().getString(R.string.mother_anc);
			} else if (serviceNameChecker.trim().equalsIgnoreCase("Mother Pnc")) {
				temp = getResources().getString(R.string.lb_ect_mpc);
			} else if (serviceNameChecker.trim().equalsIgnoreCase("Mother Delivery")) {
				temp = getResources().getString(R.string.mother_delivery);
			} else if (serviceNameChecker.trim().equalsIgnoreCase("Mother Infant")) {
				temp = getResources().getString(R.string.mother_infant);
			}
            else if (serviceNameChecker.trim().equalsIgnoreCase("Children Pnc")) {
                temp = getResources().getString(R.string.child_pnc);
            }  else if (serviceNameChecker.trim().equalsIgnoreCase("Child Registration")) {
                temp = getResources().getString(R.string.InfantTracking);
            }  else if (serviceNameChecker.trim().equalsIgnoreCase("Children Tracking")) {
                temp = getResources().getString(R.string.lb_child_tracking);
            } else {
				temp = serviceNameChecker;
			}

			// Newlines are removed before a second comparison against the registration title; temp
			// keeps the text chosen above unless this check matches.
			serviceNameChecker = serviceNameChecker.replace("\n","");

			if (serviceNameChecker.trim().equalsIgnoreCase("PW Direct Data Entry")) {
				temp = getResources().getString(R.string.mother_registration);
			}

			titleForStage.setText(temp);
			// sync status
			if (c.getString(c.getColumnIndex("sent")).equals("0")) {
				if (c.getString(c.getColumnIndex("message")) != null) {
					if (c.getString(
							c.getColumnIndex("message")).trim().length() > 0) {
						temp = getResources().getString(R.string.failed);
						titleForStatus.setText(temp);
						titleForStatus.setBackgroundColor(context.getResources()
								.getColor(R.color.clrRed));
					} else {
						temp = getResources().getString(R.string.lb_home_pending);
						titleForStatus.setText(temp);
						titleForStatus.setBackgroundColor(context
								.getResources().getColor(R.color.clrYellow));
					}
				} else {
					temp = getResources().getString(R.string.lb_home_pending);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrYellow));
				}
			} else if (c.getString(c.getColumnIndex("sent")).equals("2")
					&& c.getString(
					c.getColumnIndex("message")) != null) {
				if (c.getString(
						c.getColumnIndex("message")).trim().length() > 0) {
					temp = getResources()
							.getString(R.string.failed);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrRed));
				}
			} else if (c.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& c.getString(
					c.getColumnIndex("message")) != null) {

				// Joined key of the ABHA update service; rows with this url are not shown as
				// failed on account of their message.
				String set_xml_UHId_National_API =  AppUtils.SetXmlUhidNationalAPI+"/"+AppUtils.UpdateUhidAPI;
				// Example: url equal to the joined key, sent "1", message "x", download_status "0"
				// skips failed and shows synced in green.
				if (c.getString(
						c.getColumnIndex("message")).trim().length() > 0 && !c.getString(c.getColumnIndex("url")).equals(set_xml_UHId_National_API)) {
					temp = getResources().getString(R.string.failed);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrRed));
				} else if (!c.getString(
						c.getColumnIndex("download_status")
				).equals("1")) {
					temp = getResources().getString(R.string.synced);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrGreen));
				} else if (c.getString(c.getColumnIndex("sent"))
						.equals("1")
						&& c.getString(
						c.getColumnIndex("download_status")
				).equals("1")) {
					temp = getResources().getString(
							R.string.download_from_server_label);
					titleForStatus.setText(temp);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrGreen));
				}
			} else if (c.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& !c.getString(
					c.getColumnIndex("download_status")
			).equals("1")) {
				temp = getResources().getString(R.string.synced);
				titleForStatus.setText(temp);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
			} else if (c.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& c.getString(
					c.getColumnIndex("download_status")
			).equals("1")) {
				temp = getResources().getString(
						R.string.download_from_server_label);
				titleForStatus.setText(temp);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
			} else {
				temp = getResources().getString(R.string.lb_home_pending);
				titleForStatus.setText(temp);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrYellow));
			}
			
		}

	}



}
