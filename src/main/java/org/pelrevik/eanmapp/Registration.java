/*
 * Builds a dashboard screen for one of three care sections, chosen by the integer extra arep_id: 0
 * for eligible couples, 1 for pregnant women and 2 for children. onCreate reads the location and
 * user extras, works out the current financial-year label, fills each row's count from the shared
 * DBAdapter, and then shows or hides rows and their containers for the chosen section. Every row,
 * plus the back and home icons, uses this activity as its click listener. onClick matches the
 * tapped view and starts the matching activity, passing the same extras on. onResume runs after
 * onCreate and on each return to the screen, so it reloads the connectivity icon, the section
 * totals and most row counts, reusing the financialYear set in onCreate.
 */
package org.pelrevik.eanmapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.Locale;

import org.pelrevik.control.MyTextView;

/**
 * Fills in the ParentActivity hooks setLocale, showAlert, Pback and Phome, and acts as the single
 * View.OnClickListener for every tappable row and icon on the screen.
 */
public class Registration extends ParentActivity implements View.OnClickListener {

	/**
	 * Row views come in two groups: the btn-prefixed layouts are the tappable rows that get this
	 * activity as their listener, and the unprefixed layouts are containers whose visibility
	 * onCreate sets to match the section.
	 */
	LinearLayout  PregReg, Anc, ChildPnc, Delivery,PncVisit,btnecstracking,btnecsreg,btnDirectPregReg,btnCHDeleted;
	LinearLayout  Infant,ChildReg,Imnci,VillageProfile,InfantTracking,ChildMedical,ecstracking,ecsreg,btnmapqrcode;
	LinearLayout btnAnc, btnPregReg, btnChildPnc, btnDelivery,btnPncVisit,btnsrnozero;
	LinearLayout btnInfant,btnChildReg,btnImnci,btnVillageProfile,btnInfantTracking,btnChildMedical;

	LinearLayout Abortion,MaternalDeath,InfantDeath,btnAbortion,btnMaternalDeath,btnInfantDeath;
    String financialYear;

	LinearLayout btnChilddeath,btnAdharDetails,btnECreReg,btnECDeleted,ReRegistration,Deleted,CHDeleted;

	LinearLayout adharDetails;

	/**
	 * Each count view is filled from a DBAdapter query, either from a Cursor's row count or from a
	 * count string, in onCreate, and most are refreshed again in onResume.
	 */
	TextView countPregReg,countecsreg, countAnc, countDelivery, countMapqrCode,countsrnozero;
	TextView countPncVisit,countecstracking,countInfant,countAdharDetails;
	TextView countChildPnc,countChildReg,countInfantTracking,countImnci,countAbortion,countMaternalDeath,countInfantDeath,countChilDdeath;
	TextView countDirectPregReg,countReRegistration,countDeleted,countCHDeleted;
	/**
	 * Static, so every instance of this activity shares one value; onCreate and onResume set it to
	 * true when Connectivity reports a connection and to false otherwise.
	 */
	static boolean radio_on;
	/**
	 * anm_id first comes from the launching Intent, but onCreate then replaces it with the "subid"
	 * value from the "MyPrefs" preferences. Every Intent started from onClick forwards that
	 * replaced value.
	 */
	String anm_id,village1,chc1,subcenter1,block1,distt1,asha_id;
	Locale myLocale;
	ToggleButton internet_status;
	ImageView  tvhome, tvback;
	TextView tvheading,mapqritemno;
	/**
	 * These location and facility codes are copied from the incoming extras unchanged and
	 * forwarded under the same keys by onClick; any key missing from the incoming Intent is
	 * forwarded as null.
	 */
	String language,state_code, district_code, healthblock_code, healthfacility_code, healthsubfacility_code, village_code,taluka_code,HealthFacility_Type;

	private DBAdapter mydb;
	/**
	 * arep_id picks the section: 0, 1 or 2 each select a branch in onCreate and onResume. It stays
	 * -1 only when the Intent has no extras at all, and then no branch runs.
	 */
	int rep_ind=-1,arep_id=-1;
    /**
     * total_record shows an all-time total for the section, and total_record_financial_year shows
     * the same kind of total limited to the label held in financialYear.
     */
    private TextView total_record,total_record_financial_year;

	/**
	 * The steps run in order: set up the window and locale, read extras, compute the financial
	 * year, override anm_id from preferences, load counts, pick the section's layout, then attach
	 * listeners. Views must be found before any count or visibility call uses them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView; calling it after the content
		// is set throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		setContentView(R.layout.registration);
		// The argument is ignored by the override below, which applies the locale stored in the
		// GlobalVariable application object before any strings are read from resources.
		setLocale("");
		internet_status=(ToggleButton)findViewById(R.id.internet_status);
		// Sets the toggle's background to show whether the device is online; onResume repeats this
		// so the icon is current after returning from another screen.
		if(Connectivity.isConnectingToInternet(getApplicationContext()))
		{
			radio_on=true;
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		}
		else
		{
			radio_on=false;
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		// When the Intent carries a bundle but lacks a key, getString leaves that field null. When
		// there is no bundle at all, every field keeps its default and arep_id stays -1.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			asha_id=bundle.getString("asha_id");
			village1=bundle.getString("village");
			chc1=bundle.getString("chc");
			subcenter1=bundle.getString("subcenter");
			block1=bundle.getString("block");
			distt1=bundle.getString("distt");
			anm_id=bundle.getString("anm_id");
			// getInt returns 0 for a missing key, so a bundle without "arep_id" opens the
			// eligible-couple section rather than leaving arep_id at -1.
			this.arep_id=bundle.getInt("arep_id");
			language = bundle.getString("language");
			state_code= bundle.getString("state_code");
			district_code= bundle.getString("district_code");
			healthblock_code= bundle.getString("healthblock_code");
			healthfacility_code= bundle.getString("healthfacility_code");
			healthsubfacility_code= bundle.getString("healthsubfacility_code");
			village_code= bundle.getString("village_code");
			taluka_code= bundle.getString("taluka_code");
			HealthFacility_Type= bundle.getString("HealthFacility_Type");
		}
		try {
			Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			// MONTH is zero-based, so January is 0 and March is 2; the test below adds 1 before
			// comparing with 3.
			int month = calendar.get(Calendar.MONTH); // month is zero-based
			calendar.get(Calendar.DAY_OF_MONTH);

			// Determine the current financial year
			if (month + 1 <= 3) {  // January to March belong to the previous financial year
				// January to March take the previous year as the start. For YEAR 2031 and MONTH 1,
				// month+1 is 2, which is at most 3, so the label is 2030-31. The second part is
				// year % 100 with no zero padding, so YEAR 2010 in February gives 2009-10, while
				// YEAR 2009 in February gives 2008-9.
				financialYear = (year - 1) + "-" + (year % 100);
			} else {
				// April onward starts at the current year. For YEAR 2031 and MONTH 5, the label is
				// 2031-32. For YEAR 2099, (2100 % 100) is 0, so the label becomes 2099-0.
				financialYear = year + "-" + ((year + 1) % 100);
			}

		}catch (Exception e) {
			e.printStackTrace();
		}try {
			// The value stored under "subid" replaces any anm_id passed in the extras. If the key
			// is absent, anm_id becomes the empty string, and that empty value is what the header
			// and every outgoing Intent carry.
			SharedPreferences prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

			anm_id = prefs.getString("subid", "");
		}catch (Exception e){
			e.printStackTrace();
		}
		String appVersion = AppUtils.getVersion(getApplicationContext());
		// The header joins the user id and the app version with " | ". For anm_id "A12" and
		// version "3.1" it reads "A12 | 3.1"; with no stored subid it starts with " | ".
		String id = anm_id + " | " + appVersion;

		MyTextView anmIdTV = findViewById(R.id.anmIdTV);
		anmIdTV.setText(id);


		// The adapter comes from DBAdapter.getInstance with the application context, so this
		// screen and onResume use the same shared instance.
		mydb = DBAdapter.getInstance(getApplicationContext());

		mapqritemno=(TextView)findViewById(R.id.mapqritemno);
		btnecsreg=(LinearLayout)findViewById(R.id.btnecsreg);
		countecstracking=(TextView)findViewById(R.id.countecstracking);
		countecsreg=(TextView)findViewById(R.id.countecsreg);
		countPregReg=(TextView)findViewById(R.id.countPregReg);
		countAnc=(TextView)findViewById(R.id.countAnc);
		countDelivery=(TextView)findViewById(R.id.countDelivery);
		countPncVisit=(TextView)findViewById(R.id.countPncVisit);
		countInfant=(TextView)findViewById(R.id.countInfant);
		countChildPnc=(TextView)findViewById(R.id.countChildPnc);
		countChildReg=(TextView)findViewById(R.id.countChildReg);
		countInfantTracking=(TextView)findViewById(R.id.countInfantTracking);
		countImnci=(TextView)findViewById(R.id.countImnci);

		countReRegistration=(TextView)findViewById(R.id.countReRegistration);
		countDeleted=(TextView)findViewById(R.id.countDeleted);
		countMaternalDeath=(TextView)findViewById(R.id.countMaternalDeath);
		countAbortion=(TextView)findViewById(R.id.countAbortion);
		countInfantDeath=(TextView)findViewById(R.id.countInfantDeath);
		countChilDdeath=(TextView)findViewById(R.id.countChilDdeath);
		btnDirectPregReg=(LinearLayout)findViewById(R.id.btnDirectPregReg);
		countDirectPregReg=(TextView)findViewById(R.id.countDirectPregReg);
		countCHDeleted=(TextView)findViewById(R.id.CHCountDeleted);
		countMapqrCode=(TextView)findViewById(R.id.countMapqrCode);
		btnmapqrcode=(LinearLayout)findViewById(R.id.btnmapqrcode);
		btnsrnozero=(LinearLayout) findViewById(R.id.btnsrnozero);
		// The serial-number row is hidden before any branch runs, and every branch below hides it
		// again, so its count is filled but the row does not show on this screen.
		btnsrnozero.setVisibility(View.GONE);
		countAdharDetails=(TextView)findViewById(R.id.countAadharDetails);
		countsrnozero=(TextView)findViewById(R.id.countsrnozero);
		total_record=(TextView)findViewById(R.id.total_record);
		total_record_financial_year=(TextView)findViewById(R.id.total_record_financial_year);
		// Cursor-based counts take getCount and then close the cursor right away, so no cursor
		// stays open after onCreate. The same pattern repeats for each Cursor below.
		Cursor cur4 = mydb.getAllWithoutSrNo("");
		Cursor cur5 = mydb.getECAadharPendingRecords("");
		
		countsrnozero.setText(""+cur4.getCount());
		countAdharDetails.setText(""+cur5.getCount());
		cur4.close();
		cur5.close();

		// The registration and tracking counts both come from getAllEcsListAlpha here. onResume
		// later overwrites countecsreg with the row count of getAllEcsRegListAlpha.
		Cursor cur3 = mydb.getAllEcsListAlpha();
		countecsreg.setText(""+cur3.getCount());
		cur3.close();

		Cursor cur2 = mydb.getAllEcsListAlpha();
		countecstracking.setText(""+cur2.getCount());
		cur2.close();

		Cursor cur4s = mydb.getAbortionsCountBasedVillage("");
		countAbortion.setText(""+cur4s.getCount());
		cur4s.close();

		Cursor cur5s = mydb.getMaternalDeathCount();
		countMaternalDeath.setText(""+cur5s.getCount());
		cur5s.close();

		// Methods that return a String are shown as they are, so each view displays exactly the
		// text the adapter returns, with no parsing.
		String cur6c = mydb.getDirectChildRegCount();
		countChildReg.setText(cur6c);

		Cursor infantDeathList = mydb.getInfantDeathList();
		countInfantDeath.setText("" + infantDeathList.getCount());
		infantDeathList.close();

		String cur6d = mydb.getDirectPWcount();
		countDirectPregReg.setText(cur6d);

		String cur6 = mydb.getPregCount();
		countPregReg.setText(cur6);

		String cur7 = mydb.getAncCount();
		countAnc.setText(cur7);

		String cur8 = mydb.getDeliveryCount();
		countDelivery.setText(cur8);

		String cur9 = mydb.getPncCount();
		countPncVisit.setText(cur9);

		Cursor infantList = mydb.getAllInfantListAlpha();
		countInfant.setText("" + infantList.getCount());
		infantList.close();

		String babypnc = mydb.getChildPncCount();
		countChildPnc.setText(babypnc);

		String infanttrack = mydb.getInfantTrackingCount();
		countInfantTracking.setText(infanttrack);

		String imnci = mydb.getImnciCount();
		countImnci.setText(imnci);

		String eoldarCount = mydb.getECRecount();
		countReRegistration.setText(eoldarCount);

		// The QR-mapping count depends on the section: mother beneficiaries for 1 and child
		// beneficiaries for 2. For 0 and -1 the view keeps its layout text, and section 0 hides
		// the QR row further down.
		if (arep_id==1) {
			String countmapqrd = mydb.getTotalQRCodeMotherBeneficiaryCount();
			countMapqrCode.setText(countmapqrd);
		}else if (arep_id==2) {
			String countmapqrd = mydb.getTotalChildBeneficiaryCount();
			countMapqrCode.setText(countmapqrd);
		}
		Cursor cur12 = mydb.getChildDeathCount();
		countChilDdeath.setText(""+cur12.getCount());
		cur12.close();



		// The tappable rows are looked up here, after the counts are set, because the visibility
		// branches and listener setup below need them.
		btnecstracking=(LinearLayout)findViewById(R.id.btnecstracking);
		btnAnc=(LinearLayout)findViewById(R.id.btnAnc);
		btnPregReg=(LinearLayout)findViewById(R.id.btnPregReg);
		btnChildPnc=(LinearLayout)findViewById(R.id.btnChildPnc);
		btnDelivery=(LinearLayout)findViewById(R.id.btnDelivery);
		btnPncVisit=(LinearLayout)findViewById(R.id.btnPncVisit);
		btnInfant=(LinearLayout)findViewById(R.id.btnInfant);
		btnChildReg=(LinearLayout)findViewById(R.id.btnChildReg);
		btnImnci=(LinearLayout)findViewById(R.id.btnImnci);
		btnVillageProfile=(LinearLayout)findViewById(R.id.btnVillageProfile);
		btnInfantTracking=(LinearLayout)findViewById(R.id.btnInfantTracking);
		btnChildMedical=(LinearLayout)findViewById(R.id.btnChildMedical);
		btnECreReg=(LinearLayout)findViewById(R.id.btnECreReg);
		btnECDeleted=(LinearLayout)findViewById(R.id.btnECDeleted);
		btnCHDeleted=(LinearLayout)findViewById(R.id.btnCHDeleted);
		btnMaternalDeath=(LinearLayout)findViewById(R.id.btnMaternalDeath);
		btnAbortion=(LinearLayout)findViewById(R.id.btnAbortion);
		btnInfantDeath=(LinearLayout)findViewById(R.id.btnInfantDeath);
		btnChilddeath=(LinearLayout)findViewById(R.id.btnChilddeath);
		btnAdharDetails=(LinearLayout)findViewById(R.id.btn_aadhar_bank);

		tvheading=(TextView)findViewById(R.id.tvheading);
		tvback=(ImageView)findViewById(R.id.tvback);
		tvhome=(ImageView)findViewById(R.id.tvhome);

		ecsreg=(LinearLayout)findViewById(R.id.ecsreg);
		ecstracking=(LinearLayout)findViewById(R.id.ecstracking);
		Anc=(LinearLayout)findViewById(R.id.Anc);
		PregReg=(LinearLayout)findViewById(R.id.PregReg);
		ChildPnc=(LinearLayout)findViewById(R.id.ChildPnc);
		Delivery=(LinearLayout)findViewById(R.id.Delivery);
		PncVisit=(LinearLayout)findViewById(R.id.PncVisit);
		MaternalDeath=(LinearLayout)findViewById(R.id.MaternalDeath);
		Abortion=(LinearLayout)findViewById(R.id.Abortion);
		InfantDeath=(LinearLayout)findViewById(R.id.InfantDeath);
		Infant=(LinearLayout)findViewById(R.id.Infant);
		ChildReg=(LinearLayout)findViewById(R.id.ChildReg);
		Imnci=(LinearLayout)findViewById(R.id.Imnci);
		VillageProfile=(LinearLayout)findViewById(R.id.VillageProfile);
		InfantTracking=(LinearLayout)findViewById(R.id.InfantTracking);
		ChildMedical=(LinearLayout)findViewById(R.id.ChildMedical);

		ReRegistration=(LinearLayout)findViewById(R.id.ReRegistration);
		Deleted=(LinearLayout)findViewById(R.id.Deleted);
		CHDeleted=(LinearLayout)findViewById(R.id.CHDeleted);

		// Eligible-couple section: shows the EC registration, re-registration, tracking and
		// deleted rows and their containers, and hides the pregnancy, child and death rows. The QR
		// row is hidden only in this branch.
		if (arep_id == 0) {

                // Each total is a string resource followed by the text DBAdapter.countAndClose
                // returns for the query. The second line limits the query to the current
                // financialYear label.
                total_record.setText(getString(R.string.total_registered_ec)+DBAdapter.countAndClose(mydb.getTotalRegisteredEC()));
                total_record_financial_year.setText(getString(R.string.total_registered_ec_financial_year)+DBAdapter.countAndClose(mydb.getTotalRegisteredECFinanCialYear(financialYear)));
                btnmapqrcode.setVisibility(View.GONE);
                tvheading.setText(getResources().getString(R.string.eligible_couple));
                btnecsreg.setVisibility(View.VISIBLE);
                btnECreReg.setVisibility(View.VISIBLE);
                btnecstracking.setVisibility(View.VISIBLE);
                btnECDeleted.setVisibility(View.VISIBLE);
                btnAdharDetails.setVisibility(View.GONE);
                btnAnc.setVisibility(View.GONE);
                btnPregReg.setVisibility(View.GONE);
                btnChildPnc.setVisibility(View.GONE);
                btnDelivery.setVisibility(View.GONE);
                btnPncVisit.setVisibility(View.GONE);
                btnInfant.setVisibility(View.GONE);
                btnChildReg.setVisibility(View.GONE);
                btnImnci.setVisibility(View.GONE);
                btnChilddeath.setVisibility(View.GONE);
                btnCHDeleted.setVisibility(View.GONE);
                btnVillageProfile.setVisibility(View.GONE);
                btnInfantTracking.setVisibility(View.GONE);
                btnChildMedical.setVisibility(View.GONE);
                btnMaternalDeath.setVisibility(View.GONE);
                btnAbortion.setVisibility(View.GONE);
                btnInfantDeath.setVisibility(View.GONE);
                btnDirectPregReg.setVisibility(View.GONE);
                ecsreg.setVisibility(View.VISIBLE);
                ReRegistration.setVisibility(View.VISIBLE);
                Deleted.setVisibility(View.VISIBLE);
                ecstracking.setVisibility(View.VISIBLE);
                Anc.setVisibility(View.GONE);
                PregReg.setVisibility(View.GONE);
                ChildPnc.setVisibility(View.GONE);
                Delivery.setVisibility(View.GONE);
                PncVisit.setVisibility(View.GONE);
                Infant.setVisibility(View.GONE);
                ChildReg.setVisibility(View.GONE);
                Imnci.setVisibility(View.GONE);
                VillageProfile.setVisibility(View.GONE);
                InfantTracking.setVisibility(View.GONE);
                ChildMedical.setVisibility(View.GONE);
                btnChilddeath.setVisibility(View.GONE);
                btnsrnozero.setVisibility(View.GONE);

		} else if (arep_id == 1 ) {
			// Sets the list number shown beside the QR-mapping row: "10." in this section and "6."
			// in the child section.
			mapqritemno.setText("10.");
			// The active pregnant-woman total adds three integer counts. For "12", "30" and "8"
			// the label gets 50. Integer.parseInt needs each string to be a plain integer; null or
			// any other text throws NumberFormatException and ends onCreate before the listeners
			// are attached.
			total_record.setText(getString(R.string.total_active_pw)+
					( Integer.parseInt(mydb.getPregCount())
							+Integer.parseInt(mydb.getAncCount())
							+Integer.parseInt(mydb.getPncCount()) ));
			total_record_financial_year.setText(getString(R.string.total_active_pw_financial_year)+
					( Integer.parseInt(mydb.getPregCountFinancialYear(financialYear))
							+Integer.parseInt(mydb.getAncCountFinancialYear(financialYear))
							+Integer.parseInt(mydb.getPncCountFinancialYear(financialYear)) ));

                // Pregnant-woman section: shows ANC, registration, child PNC, delivery, PNC visit,
                // infant, maternal death, abortion and infant death rows. It does not change
                // btnECDeleted or Deleted, so those keep their layout visibility.
                tvheading.setText(getResources().getString(R.string.pregnant_woman));
                btnecsreg.setVisibility(View.GONE);
                btnECreReg.setVisibility(View.GONE);
                btnecstracking.setVisibility(View.GONE);
                btnAdharDetails.setVisibility(View.GONE);
                btnAnc.setVisibility(View.VISIBLE);
                btnPregReg.setVisibility(View.VISIBLE);
                btnChildPnc.setVisibility(View.VISIBLE);
                btnDelivery.setVisibility(View.VISIBLE);
                btnPncVisit.setVisibility(View.VISIBLE);
                btnInfant.setVisibility(View.VISIBLE);
                btnChildReg.setVisibility(View.GONE);
                btnImnci.setVisibility(View.GONE);
                btnVillageProfile.setVisibility(View.GONE);
                btnInfantTracking.setVisibility(View.GONE);
                btnChildMedical.setVisibility(View.GONE);
                btnMaternalDeath.setVisibility(View.VISIBLE);
                btnAbortion.setVisibility(View.VISIBLE);
                btnInfantDeath.setVisibility(View.VISIBLE);
                btnDirectPregReg.setVisibility(View.GONE);
                ecsreg.setVisibility(View.GONE);
                ReRegistration.setVisibility(View.GONE);
                ecstracking.setVisibility(View.GONE);
                Anc.setVisibility(View.VISIBLE);
                PregReg.setVisibility(View.VISIBLE);
                ChildPnc.setVisibility(View.VISIBLE);
                Delivery.setVisibility(View.VISIBLE);
                PncVisit.setVisibility(View.VISIBLE);
                Infant.setVisibility(View.VISIBLE);
                ChildReg.setVisibility(View.GONE);
                Imnci.setVisibility(View.GONE);
                VillageProfile.setVisibility(View.GONE);
                InfantTracking.setVisibility(View.GONE);
                ChildMedical.setVisibility(View.GONE);
                btnChilddeath.setVisibility(View.GONE);
                btnsrnozero.setVisibility(View.GONE);
                btnCHDeleted.setVisibility(View.GONE);

		} else if (arep_id==2) {
			mapqritemno.setText("6.");
			// The active child total adds the infant-tracking and IMNCI counts. For "20" and "5"
			// the label gets 25. The same parseInt rule applies, and the next line repeats the sum
			// for financialYear.
			total_record.setText(getString(R.string.total_active_child)+ (Integer.parseInt(mydb.getInfantTrackingCount())+Integer.parseInt(mydb.getImnciCount())));
			total_record_financial_year.setText(getString(R.string.total_active_child_financial_year)+ (Integer.parseInt(mydb.getInfantTrackingCountFinancialYear(financialYear))+Integer.parseInt(mydb.getImnciCountFinancialYear(financialYear))));
			// Child-care section: shows child registration, IMNCI, infant tracking, child death
			// and child deleted rows, and makes the ChildMedical and CHDeleted containers visible
			// while btnChildMedical itself is not changed here.
			tvheading.setText(getResources().getString(R.string.child_care));
            btnecsreg.setVisibility(View.GONE);
            btnECreReg.setVisibility(View.GONE);
            btnecstracking.setVisibility(View.GONE);
            btnAdharDetails.setVisibility(View.GONE);
            btnAnc.setVisibility(View.GONE);
            btnPregReg.setVisibility(View.GONE);
            btnChildPnc.setVisibility(View.GONE);
            btnDelivery.setVisibility(View.GONE);
            btnPncVisit.setVisibility(View.GONE);
            btnInfant.setVisibility(View.GONE);
            btnChildReg.setVisibility(View.VISIBLE);
            btnImnci.setVisibility(View.VISIBLE);
            btnVillageProfile.setVisibility(View.GONE);
            btnInfantTracking.setVisibility(View.VISIBLE);
            btnMaternalDeath.setVisibility(View.GONE);
            btnAbortion.setVisibility(View.GONE);
            btnInfantDeath.setVisibility(View.GONE);
            btnChilddeath.setVisibility(View.VISIBLE);
            // The direct pregnancy registration, village profile and Aadhar rows are hidden by
            // every branch above. Their listeners are still attached below, so their onClick
            // blocks run only if those rows are made visible.
            btnDirectPregReg.setVisibility(View.GONE);
            btnCHDeleted.setVisibility(View.VISIBLE);
            btnsrnozero.setVisibility(View.GONE);
            ecsreg.setVisibility(View.GONE);
            ReRegistration.setVisibility(View.GONE);
            ecstracking.setVisibility(View.GONE);
            Anc.setVisibility(View.GONE);
            PregReg.setVisibility(View.GONE);
            ChildPnc.setVisibility(View.GONE);
            Delivery.setVisibility(View.GONE);
            PncVisit.setVisibility(View.GONE);
            Infant.setVisibility(View.GONE);
            ChildReg.setVisibility(View.VISIBLE);
            Imnci.setVisibility(View.VISIBLE);
            VillageProfile.setVisibility(View.GONE);
            InfantTracking.setVisibility(View.VISIBLE);
            ChildMedical.setVisibility(View.VISIBLE);
            CHDeleted.setVisibility(View.VISIBLE);
		}

		// Every row and icon gets this activity as its listener, including rows the section hides.
		// Hidden views receive no taps, so only the visible rows can reach onClick.
		btnecstracking.setOnClickListener(this);
		btnecsreg.setOnClickListener(this);

		btnAnc.setOnClickListener(this);
		btnPregReg.setOnClickListener(this);
		btnDirectPregReg.setOnClickListener(this);
		btnChildReg.setOnClickListener(this);
		btnImnci.setOnClickListener(this);
		btnChildPnc.setOnClickListener(this);
		btnDelivery.setOnClickListener(this);
		btnPncVisit.setOnClickListener(this);
		btnInfant.setOnClickListener(this);
		btnInfantTracking.setOnClickListener(this);
		btnVillageProfile.setOnClickListener(this);
		btnChildMedical.setOnClickListener(this);

		tvback.setOnClickListener(this);
		tvhome.setOnClickListener(this);

		btnECreReg.setOnClickListener(this);

		btnMaternalDeath.setOnClickListener(this);
		btnAbortion.setOnClickListener(this);
		btnInfantDeath.setOnClickListener(this);
		btnChilddeath.setOnClickListener(this);
		btnAdharDetails.setOnClickListener(this);
		btnsrnozero.setOnClickListener(this);
		btnECDeleted.setOnClickListener(this);
		btnCHDeleted.setOnClickListener(this);
		btnmapqrcode.setOnClickListener(this);
}
	/**
	 * Checks the tapped view by reference against each field in turn. The if statements are
	 * independent, but one view matches at most one field, so a tap starts at most one activity.
	 * Each block copies the same context extras so the next screen sees the same user, language
	 * and location codes.
	 */
	@Override
	public void onClick(View view) {
		if (view == btnecsreg) {
			Intent myIntent = new Intent(getApplicationContext(), EC_reg.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			// setLocale ignores its argument and reapplies the application's stored locale before
			// the new activity starts, so the value in language does not change the locale here.
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnECreReg) {
			Intent myIntent = new Intent(getApplicationContext(), ECReReg_list.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnECDeleted) {
			Intent myIntent = new Intent(getApplicationContext(), ECDeleted_list.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			// This is the one launch that sends an empty village_code instead of the received one;
			// every other extra matches the other blocks.
			myIntent.putExtra("village_code", "");
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnCHDeleted) {
			Intent myIntent = new Intent(getApplicationContext(), CHDeleted_list.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnAbortion) {
			Intent myIntent = new Intent(getApplicationContext(), Abortion_list.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnMaternalDeath) {
			Intent myIntent = new Intent(getApplicationContext(), MaternalDeath_list.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnInfantDeath) {
			Intent myIntent = new Intent(getApplicationContext(), InfantDeath_list.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnecstracking) {
			Intent myIntent = new Intent(getApplicationContext(), EcList.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == btnPregReg) {
			Intent myIntent = new Intent(getApplicationContext(), Preg_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == btnAnc) {
			Intent myIntent = new Intent(getApplicationContext(), Anc_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			// Both flags are sent as false so Anc_List can tell this entry point apart from others
			// that set them; the IMNCI block sends the same pair.
			myIntent.putExtra("isFromVHND", false);
			myIntent.putExtra("isFromWorkPlan", false);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == btnChildReg) {
			Intent myIntent = new Intent(getApplicationContext(), Child_reg.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			// The child registration screen gets case_no "1" in addition to the usual extras.
			myIntent.putExtra("case_no", "1");
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnImnci) {
			Intent myIntent = new Intent(getApplicationContext(), Imnci_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			myIntent.putExtra("isFromVHND", false);
			myIntent.putExtra("isFromWorkPlan", false);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnChildPnc) {
			Intent myIntent = new Intent(getApplicationContext(), ChildPnc_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == btnDelivery) {
			Intent myIntent = new Intent(getApplicationContext(), Delivery_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == btnPncVisit) {
			Intent myIntent = new Intent(getApplicationContext(), PncVisit_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == btnInfant) {
			Intent myIntent = new Intent(getApplicationContext(), Infant_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnInfantTracking) {
			// The infant-tracking row opens ChildReg_List, not Child_reg, and sends rep_ind 1. The
			// village profile and child medical blocks send the same rep_ind value.
			Intent myIntent = new Intent(getApplicationContext(), ChildReg_List.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			myIntent.putExtra("rep_ind", 1);
			startActivity(myIntent);
		}

		if (view == btnVillageProfile) {
			Intent myIntent = new Intent(getApplicationContext(), Village_profile.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			myIntent.putExtra("rep_ind", 1);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == btnChildMedical) {
			Intent myIntent = new Intent(getApplicationContext(), Child_medical.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			myIntent.putExtra("rep_ind", 1);
			setLocale(language);
			startActivity(myIntent);
		}

		if (view == tvback) {

			// Back closes only this activity and returns to the screen below it in the task.
			finish();

		}
		if (view == tvhome) {
			// The home icon sends the same call as the layout's home action, so both paths go
			// through Phome.
			Phome(tvhome);
		}
		if (view == btnChilddeath) {
			Intent myIntent = new Intent(getApplicationContext(), ChildDeath.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnDirectPregReg) {
			Intent myIntent = new Intent(getApplicationContext(), Advance_search_Portal.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			// CLEAR_TOP with SINGLE_TOP reuses an existing Advance_search_Portal in the task and
			// finishes the activities above it instead of stacking a new copy. finish_all is sent
			// as true.
			myIntent.putExtra("finish_all", true);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnmapqrcode) {
			Intent myIntent = new Intent(getApplicationContext(), MapQRCodeWithRchId.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			// Passes the current section as "section", so the QR-mapping screen gets 1 from the
			// pregnant-woman view and 2 from the child view; the row is hidden for section 0.
			myIntent.putExtra("section", arep_id);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnAdharDetails) {
			Intent myIntent = new Intent(getApplicationContext(), Update_Aadhar_Bank.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}
		if (view == btnsrnozero) {
			Intent myIntent = new Intent(getApplicationContext(), SrNoUpdateActivity.class);
			myIntent.putExtra("asha_id", asha_id);
			myIntent.putExtra("village", village1);
			myIntent.putExtra("chc", chc1);
			myIntent.putExtra("subcenter", subcenter1);
			myIntent.putExtra("block", block1);
			myIntent.putExtra("distt", distt1);
			myIntent.putExtra("anm_id", anm_id);
			myIntent.putExtra("language", language);
			myIntent.putExtra("state_code", state_code);
			myIntent.putExtra("district_code", district_code);
			myIntent.putExtra("healthblock_code", healthblock_code);
			myIntent.putExtra("healthfacility_code", healthfacility_code);
			myIntent.putExtra("healthsubfacility_code", healthsubfacility_code);
			myIntent.putExtra("village_code", village_code);
			myIntent.putExtra("taluka_code", taluka_code);
			myIntent.putExtra("HealthFacility_Type", HealthFacility_Type);
			myIntent.putExtra("language", language);
			setLocale(language);
			startActivity(myIntent);
		}

	}
	/**
	 * Ignores its parameter and reads the language code from the GlobalVariable application
	 * object, so the application class must be GlobalVariable or the cast throws
	 * ClassCastException. It then writes that Locale into the shared resource configuration.
	 */
	@Override
	public void setLocale(String ignored) {
		String lang = ((GlobalVariable) this.getApplication()).getLocale();
		Locale locale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// Changing the Configuration alone has no effect; updateConfiguration pushes it into
		// Resources so getString calls made later return text in the new language.
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
	}

	/**
	 * Shows a dialog titled with the app name and one OK button. The button's handler is empty, so
	 * tapping it only closes the dialog, which AlertDialog does by default.
	 */
	@Override
	public void showAlert(String str) {
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.app_name))
				.setMessage(str)
				.setPositiveButton(
						getResources().getString(R.string.lb_prg_ok),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int whichButton) {
							}
						}).show();
	}

	/**
	 * Runs after onCreate on first display and again each time the user returns from a launched
	 * screen, so the counts show records added or changed there. The locale and connectivity icon
	 * are refreshed first, the same as in onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		setLocale("");
		if (Connectivity.isConnectingToInternet(getApplicationContext())) {
			radio_on = true;
			internet_status.setBackgroundResource(R.drawable.btn_internet2);
		} else {
			radio_on = false;
			internet_status.setBackgroundResource(R.drawable.btn_internet1);
		}
		// Gets the shared adapter again before querying; the totals below then follow the same
		// per-section rules as onCreate.
		mydb = DBAdapter.getInstance(getApplicationContext());
		if (arep_id == 0){
			total_record.setText(getString(R.string.total_registered_ec)+DBAdapter.countAndClose(mydb.getTotalRegisteredEC()));
			// financialYear is not recomputed here, so the label set in onCreate is still used if
			// the calendar passes the end of March while the activity is alive.
			total_record_financial_year.setText(getString(R.string.total_registered_ec_financial_year)+DBAdapter.countAndClose(mydb.getTotalRegisteredECFinanCialYear(financialYear)));
		}else if (arep_id == 1){
			total_record.setText(getString(R.string.total_active_pw)+
					( Integer.parseInt(mydb.getPregCount())
							+Integer.parseInt(mydb.getAncCount())
							+Integer.parseInt(mydb.getPncCount()) ));
			// Uses the same three-way sum and parseInt rule as onCreate; a non-numeric count
			// string throws here on every resume.
			total_record_financial_year.setText(getString(R.string.total_active_pw_financial_year)+
					( Integer.parseInt(mydb.getPregCountFinancialYear(financialYear))
							+Integer.parseInt(mydb.getAncCountFinancialYear(financialYear))
							+Integer.parseInt(mydb.getPncCountFinancialYear(financialYear)) ));
		}else if (arep_id==2) {
			total_record.setText(getString(R.string.total_active_child)+ (Integer.parseInt(mydb.getInfantTrackingCount())+Integer.parseInt(mydb.getImnciCount())));
			total_record_financial_year.setText(getString(R.string.total_active_child_financial_year)+ (Integer.parseInt(mydb.getInfantTrackingCountFinancialYear(financialYear))+Integer.parseInt(mydb.getImnciCountFinancialYear(financialYear))));
		}


		// Replaces the registration count set in onCreate with the row count of
		// getAllEcsRegListAlpha.
		Cursor cur3 = mydb.getAllEcsRegListAlpha();
		countecsreg.setText(""+cur3.getCount());
		cur3.close();

		Cursor cur2 = mydb.getAllEcsListAlpha();
		countecstracking.setText(""+cur2.getCount());
		cur2.close();

		Cursor cur4s = mydb.getAbortionsCountBasedVillage("");
		countAbortion.setText(""+cur4s.getCount());
		cur4s.close();

		// Maternal deaths are counted from getMaternalDeathList here, while onCreate used
		// getMaternalDeathCount; the row count from this call is what stays on screen.
		Cursor cur5s = mydb.getMaternalDeathList();
		countMaternalDeath.setText("" + cur5s.getCount());
		cur5s.close();

		Cursor cur5as = mydb.getECAadharPendingRecords("");
		countAdharDetails.setText("" + cur5as.getCount());
		cur5as.close();

		Cursor infantDeathList = mydb.getInfantDeathList();
		countInfantDeath.setText("" + infantDeathList.getCount());
		infantDeathList.close();

		String cur6d = mydb.getDirectPWcount();
		countDirectPregReg.setText(cur6d);

		String cur6 = mydb.getPregCount();
		countPregReg.setText(cur6);

		// The ANC, PNC and child PNC rows use the ...New count methods here, while the
		// pregnant-woman total above still sums getAncCount and getPncCount.
		String cur7 = mydb.getAncCountNew();
		countAnc.setText(cur7);

		String cur8 = mydb.getDeliveryCount();
		countDelivery.setText(cur8);

		String cur9 = mydb.getPncCountNew();
		countPncVisit.setText(cur9);


		Cursor infantList = mydb.getAllInfantListAlpha();
		countInfant.setText("" + infantList.getCount());
		infantList.close();

		String babypnc = mydb.getChildPncCountNew();
		countChildPnc.setText(babypnc);

		String infanttrack = mydb.getInfantTrackingCount();
		countInfantTracking.setText(infanttrack);

		String imnci = mydb.getImnciCount();
		countImnci.setText(imnci);

		String eoldarCount = mydb.getECRecount();
		countReRegistration.setText(eoldarCount);

		// The EC deleted and child deleted counts are filled only here. Because onResume always
		// follows onCreate, they are set before the screen is first shown.
		String delCount = mydb.getECDeleted();
		countDeleted.setText(delCount);

		String deleteChildcount = mydb.getChildDeleteCount();
		countCHDeleted.setText(deleteChildcount);

		// Both cursors are opened, counted and then closed. If either query throws, the cursor
		// already opened is not closed.
		Cursor cur12 = mydb.getChildDeathCount();
		Cursor cur4 = mydb.getAllWithoutSrNo("");
		countsrnozero.setText("" + cur4.getCount());
		countChilDdeath.setText("" + cur12.getCount());
		cur12.close();
		cur4.close();
	}

	/**
	 * Closes this screen without starting another; the earlier activity in the task comes back to
	 * the front.
	 */
	@Override
	public void Pback(View view) {
		finish();
	}

	@Override
	public void Phome(View view) {
		// Opens Home with finish_all true. CLEAR_TOP finishes this screen and any others above an
		// existing Home in the task, and SINGLE_TOP hands the Intent to that Home instead of
		// creating a new one.
		Intent myIntent = new Intent(getApplicationContext(), Home.class);
		myIntent.putExtra("finish_all",true);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(myIntent);
	}
}
