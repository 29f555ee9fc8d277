package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;

import org.pelrevik.utils.PrintLogClass;

/**
 * This activity shows village-wise indicator tables for the selected sub-center, village and
 * financial year. Each indicator tile that routes its clicks here picks which table is built.
 */
public class Dashboard extends ParentActivity implements
		View.OnClickListener {

	/**
	 * These are the header rows of the five-column and six-column tables. Their column titles are
	 * rewritten on each click, so the text always reflects the last indicator chosen.
	 */
	View regCountView,sixCountView;

	/**
	 * This year string is copied into every row built here. It is not read from the year spinner
	 * in this method.
	 */
	String selectedFinancialYear;

	/**
	 * These are the registration tiles; their ids are handled by the first three cases.
	 */
	LinearLayout ll_reg_pw,
			ll_reg_ec,ll_reg_child; 
	
	/**
	 * lv_records pairs with the five-column table and AnmDashBoardAdapter. lv_6_records pairs with
	 * the six-column table and Anm6DashBoardAdapter.
	 */
	ListView lv_records,lv_6_records;
	/**
	 * A single list is reused by both tables and all indicators. Each case clears it and then
	 * refills it.
	 */
	ArrayList<RecordsListItem> records ;
	/**
	 * This is the source of villages and of every count. Each count value is the getCount of the
	 * Cursor the query returns.
	 */
	DBAdapter mydb;
	/**
	 * This holds the key of the last sub-indicator chosen. It stays empty until a handled tile has
	 * been clicked.
	 */
	String selected="";
	/**
	 * The three selected items supply the sub-center, village and financial year strings to every
	 * query, so all three need a selection.
	 */
	Spinner sp_villages,sp_sub_center,sp_financial_year;
	/**
	 * ProgressDialog, used in the one-year immunization case, is deprecated on newer API levels.
	 * This annotation silences that warning for the whole method.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {

		// One handler serves every indicator tile. Most cases switch to either the five-column
		// table (regCountView headers, lv_records) or the six-column table (sixCountView headers,
		// lv_6_records). They then relabel that table's headers and rebuild one row per village
		// for the chosen year.
		switch (v.getId()) {
		
		/*
		 * Reg
		 * */
		case R.id.ll_reg_pw:
			try {
				// Every case calls setSubCenterName first, before any title, header or count is
				// set.
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_pregwoman));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_pregwoman));
				// selected is set before any query runs, so it names this sub-indicator even if
				// loading fails afterwards.
				this.selected="regPWSubIndicator";
				// Both tables and every indicator share this one list. Clearing it first keeps the
				// previous indicator's rows out of the new table.
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
				((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_estmpw));
				((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_2));
				((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwregsperc));
				// The villages are taken from the selected sub-center and village spinners. If
				// either spinner has no selection, toString on null throws. The catch then ends
				// this case before any row is added, with the list already cleared.
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				// A fresh cursor sits before its first row, so moveToNext visits every village
				// once. An empty result adds no rows, and the table shows only its headers.
				while (c.moveToNext()) {
					// The cursor must expose the village_name and village_code columns.
					// getColumnIndex returns -1 for a name it does not have.
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					// The estimated_pw value from the village details is parsed with
					// Integer.parseInt. Blank or non-numeric text throws NumberFormatException.
					// The catch below swallows it, so this case stops partway: any rows added so
					// far stay in the list and no new adapter is set on the table.
					int estimatedpw = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_pw", "1"));
					// Each count is the row count of the cursor returned by the query, so every
					// village costs one query per column.
					int pw= mydb.getTotalVillageBasedPwCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// Integer division truncates the percentage, and a zero estimate is replaced
					// by 1 so it never divides by zero. For example, 7 registered against an
					// estimate of 9 gives 700/9 = 77, not 77.8. A zero estimate with 3 registered
					// shows 300. No upper bound of 100 is applied anywhere.
					int percPw = (pw*100)/(estimatedpw==0?1:estimatedpw);
					// This is a five-column row: village, estimated women, registered women,
					// percent. The first field and the sixth field are empty strings. The year
					// stored in the row is the selectedFinancialYear field, while the counts above
					// use the year spinner's current item.
					records.add(new RecordsListItem("", villageName, estimatedpw+"", pw+"", percPw+"","",selectedFinancialYear));
				}
				// A new adapter is built over the shared records list on every click. Because the
				// list was cleared above, it holds only this indicator's villages.
				lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
			} catch (Exception e) {
				// Exceptions are printed and swallowed. A failure leaves the screen in whatever
				// state the earlier steps reached: titles set, tables switched and the list
				// cleared.
				e.printStackTrace();
			}
			// Each case ends in break, so only one indicator is built per click.
			break;
		case R.id.ll_reg_ec:
			try {
				setSubCenterName();
				// RegEligibleCoupleCount builds this indicator. The titles are set only after it
				// returns, so an exception inside it leaves the previous titles showing.
				RegEligibleCoupleCount();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(R.string.lb_dashboard_4);
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(R.string.lb_dashboard_4);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_reg_child:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_child));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_child));
				this.selected="regChildSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
				((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_estmchild));
				((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_3));
				((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_childregperc));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// estimated_infant is parsed the same way as estimated_pw. Non-numeric text
					// ends the case through the catch below.
					int estmChild = Integer.parseInt(getValuefromVillageDets(villageCode, "estimated_infant", "1"));
					// The registered child count for the village is passed with the year spinner's
					// value.
					int child = mydb.getTotalVillageBasedChildCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 12 children against an estimate of 40 gives 1200/40 = 30. An
					// estimate of 0 gives child*100.
					int percChild = (child*100)/(estmChild==0?1:estmChild);
					// This logs the estimate, count and percent for each village joined by
					// hyphens, for example "40-12-30".
					PrintLogClass.printLogE("Child Counts", estmChild+"-"+child+"-"+percChild);
					// The row uses the same five-column layout as the pregnant-women case:
					// estimate, registered, percent, and an empty sixth field.
					records.add(new RecordsListItem("", villageName, estmChild+"", child+"", percChild+"","",selectedFinancialYear));
				}
				lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			} 
			break;
		/*
		 * ANC Indicators
		 * */
		case R.id.ll_anc_1:
			try {
				setSubCenterName();
				// ANCServicesCount builds this indicator. No titles or headers are set in this
				// case.
				ANCServicesCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_2:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc2s));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc2s));
				// From here on, ANC cases use the six-column table and the sixCountView headers.
				selected="anc2SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_21));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_22));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText("% "+getResources().getString(R.string.lb_constants_22));
				
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is the number of pregnant women counted for the selected
					// financial year. This query differs from the plain count used by the
					// registration cases.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total = mydb.getANC2DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANC2CountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 5 with ANC2 done out of 8 registered gives 500/8 = 62. Zero
					// registered gives total2*100.
					int perc=(total2*100)/(pw==0?1:pw);
					
					// This is a six-column row: village, registered, due, done, percent.
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				// Six-column rows need the six-column adapter and list. Using lv_records here
				// would render them in the five-column layout.
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_3:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc3s));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc3slist));
				selected="anc3SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc3d));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwdganc3));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwganc3));
				
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column counts women due for ANC3 in the year.
					int total = mydb.getANC3DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANC3CountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the same truncating percentage over registered pregnant women. For
					// example, 3 of 4 gives 75.
					int perc=(total2*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_4:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_anc4s));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_anc4slist));
				selected="anc4SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_dashboard_pwreg));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_dashboard_pwdanc4due));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_pwanc4));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwanc4));
				
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column counts women due for ANC4 in the year.
					int total = mydb.getANC4DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANC4CountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 2 of 6 gives 200/6 = 33. The fraction is dropped.
					int perc=(total2*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_any_3:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_any3ancs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_any3ancslist));
				selected="ancAny3SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_29));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_30));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwany3anc));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column reuses the ANC3 due query.
					int anc3 = mydb.getANC3DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The done column counts women with at least three ANCs in the year.
					int ancAny3 = mydb.getAtleast3ANCCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 4 of 10 gives 40. Zero registered gives ancAny3*100.
					int perc=(ancAny3*100)/(pw==0?1:pw);
					records.add(new RecordsListItem("", villageName, pw+"", anc3+"", ancAny3+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_anc_full:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_fancs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_fancslist));
				selected="ancFullSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_27));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_28));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percpwrecfanc));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column reuses the ANC4 due query.
					int total = mydb.getANC4DueCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int total2 = mydb.getANCFullCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is full-ANC count over registered pregnant women, truncated.
					int perc=(total2*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", total+"", total2+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * FP Core Indicators
		 * */
		case R.id.ll_fp_ec_child:
			try {
				setSubCenterName();
				// FamilyPlanningCount builds this indicator. No titles are set here.
				FamilyPlanningCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_fp_usage_contraceptive:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_uscontrmeth));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_uscontrmeth));
				selected="fpContraceptiveSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_11));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_12));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percecanycm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator for family-planning cases is the eligible-couple count for
					// the year.
					int ec = mydb.getTotalVillageBasedECCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noContraceptive = mydb.getNoFpContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int contraceptive = mydb.getFpContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 7 couples using a method out of 25 gives 700/25 = 28. Zero
					// couples gives contraceptive*100.
					int perc=(contraceptive*100)/(ec==0?1:ec);
					
					// Columns: eligible couples, not using, using, percent.
					records.add(new RecordsListItem("", villageName, ec+"", noContraceptive+"", contraceptive+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_fp_usage_post_partum:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_usppcontmeth));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_usppcontmeth));
				selected="fpPostPartumContraceptiveSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_13));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_14));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percecanyppcm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int ec = mydb.getTotalVillageBasedECCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noPPContraceptive = mydb.getNoPostpartumContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int ppContraceptive = mydb.getPostpartumContraceptiveCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the same percentage over eligible couples, using the postpartum
					// method count.
					int perc=(ppContraceptive*100)/(ec==0?1:ec);
					
					records.add(new RecordsListItem("", villageName, ec+"", noPPContraceptive+"", ppContraceptive+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_fp_permanent:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_usps));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_usps));
				selected="fpPermanentSterlizationSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_7));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_15));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_16));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_17));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are couples, total sterilizations,
					// male and female sterilizations.
					int ec = mydb.getTotalVillageBasedECCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int permanent = mydb.getFpSterilzationCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int male = mydb.getFpMaleSterilzationCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// Male and female come from separate queries. Nothing here checks that they
					// add up to the total.
					int female = mydb.getFpFemaleSterilzationCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					// The sixth field holds the female count instead of a percentage.
					records.add(new RecordsListItem("", villageName, ec+"", permanent+"", male+"",female+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Post Natal Care Indicators Moms Due PNC
		 * */
		case R.id.ll_pnc_mothers_due_pnc:
			try {
				setSubCenterName();
				// PNCMotherDueCount builds this indicator. No titles are set here.
				PNCMotherDueCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 *	PNC Indicators No PNC
		 * */
		case R.id.ll_pnc_mothers_no_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mrnops));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mrnopslist));
				selected="pncMothersNoPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_58));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_63));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmrnops));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator here is the child count for the year, held in a variable
					// named pw.
					int pw = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int allPNC = mydb.getPNCDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noPNC = mydb.getNoPNCServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 2 mothers without PNC over 16 children gives 200/16 = 12.
					int perc=(noPNC*100)/(pw==0?1:pw);
					
					// Columns: children, PNC due, no PNC, percent.
					records.add(new RecordsListItem("", villageName, pw+"", allPNC+"", noPNC+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/* PNC Indicators All PNC*/
		case R.id.ll_pnc_mothers_all:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mrapncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mrapncslist));
				selected="pncMothersAllPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_60));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_61));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmrapncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column comes from the all-PNC due query for the year.
					int allPNC = mydb.getAllPNCDueServicesFinancialService(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int allService4PNC = mydb.getAllPNCServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the percentage of all-PNC services over the child count, truncated.
					int perc=(allService4PNC*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", allPNC+"", allService4PNC+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/* PNC Indicators 4 PNC */
		case R.id.ll_pnc_mothers_4:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mr4pncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mr4pncslist));
				selected="pncMothers4PNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_60));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_62));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percmr4pncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int pw = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column uses getAllPNCDueServices with the year spinner value.
					int allPNC = mydb.getAllPNCDueServices(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int all4Service = mydb.get4PNCServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 5 with four PNC services out of 9 children gives 55.
					int perc=(all4Service*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", allPNC+"", all4Service+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Post Natal Care Indicators Infants Due For PNC
			 * */
		case R.id.ll_pnc_infants_due_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infdpncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infdpncslist));
				selected="pncInfantsDueSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_65));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_66));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfdpncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator for infant PNC cases is live births for the year.
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infantPNC = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infatnService = mydb.getInfantServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 6 infants served out of 7 live births gives 600/7 = 85. Zero
					// live births gives infatnService*100.
					int perc=(infatnService*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName,infant+"", infantPNC+"", infatnService+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * PNC Indicators Infant No PNC
		 * */
		case R.id.ll_pnc_infants_no_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infrecnopncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infrecnopncslist));
				selected="pncInfantsNoPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_65));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_70));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfrecnopncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infantPNC = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The count is infants with no PNC services in the year.
					int noNPCService = mydb.getNoInfantServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the truncating percentage over live births.
					int perc=(noNPCService*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName, infant+"", infantPNC+"", noNPCService+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Post PNC Indicators Infant All PNC
		 * */
		case R.id.ll_pnc_infants_all_pnc:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infrecallpncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infrecallpncslist));
				selected="pncInfantsAllPNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_67));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_68));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfrecallpncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is again live births for the year.
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int infantAllPNC = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int allPNCCount = mydb.getAllInfantDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int perc=(allPNCCount*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName, infant+"", infantAllPNC+"", allPNCCount+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_pnc_infants_4_pnc:
			/*
			 * PNC Indicators Infant 4 PNC
			 * */
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infrec4pncs));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infrec4pncslist));
				selected="pncInfants4PNCSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_64));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_67));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_69));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percinfrec4pncs));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int infant = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column uses the same PNC due query as the mothers-with-no-PNC case.
					int infantPNC = mydb.getPNCDueServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noNPCService = mydb.get4InfantServicesFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is four-service infants over live births, truncated.
					int perc=(noNPCService*100)/(infant==0?1:infant);
					records.add(new RecordsListItem("", villageName, infant+"", infantPNC+"", noNPCService+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Immunization Core Indicator
		 * */
		case R.id.ll_im_bcg:
			try {
				setSubCenterName();
				// ImmunizationCount builds this indicator. No titles are set here.
				ImmunizationCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_birth_dose:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_bd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_bdl));
				selected="immunizationBirthDoseSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71	));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_76));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_77));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrbdv));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator for immunization cases is the child count for the year.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int bdd = mydb.getBirthDoseDueBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int bd = mydb.getBirthDoseBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 11 birth doses out of 12 children gives 1100/12 = 91.
					int perc=(bd*100)/(child==0?1:child);
					
					// Columns: children, birth dose due, birth dose given, percent.
					records.add(new RecordsListItem("", villageName,child+"", bdd+"", bd+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_full_immunization:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_fi));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_fil));
				selected="immunizationFull2YearSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_80));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_81));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrfi));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column comes from the full-immunization due query.
					int fullIDue = mydb.getFullImmunizationDueBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int fullI = mydb.getFullImmunizationBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the truncating percentage of fully immunized children over the child
					// count.
					int perc=(fullI*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", fullIDue+"", fullI+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_full_immunization_1:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_fi1y));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_fi1yl));
				selected="immunizationFull1YearSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_78));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_79));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrfi1));
				
				// village-wise counts are gathered in the background behind a progress dialog
				new AsyncTask<Void, Void, Void>() {
					// ProgressDialog.show runs when this anonymous task is created, which happens
					// on the UI thread before execute is called. The dialog is therefore already
					// visible, with empty title and message, before onPreExecute runs.
					ProgressDialog dl = ProgressDialog.show(Dashboard.this,
							"",
							"");
					TextView tv_villageName;
					ProgressBar progressBar;
					@Override
					protected void onPreExecute() {
						// onPreExecute replaces the dialog's content with the village-wise
						// progress layout. Every findViewById below must therefore search that
						// layout, not the activity.
						dl.setContentView(R.layout.village_wise_progress_dialog);
						TextView tv_loading_text1 = (TextView) dl.findViewById(R.id.pro_textView1);
						// tv_villageName and progressBar are held as task fields so they stay
						// reachable after onPreExecute returns.
						tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
						progressBar	= (ProgressBar) dl.findViewById(R.id.progressBar1);
						((TextView)dl.findViewById(R.id.textView_service_count)).setVisibility(View.GONE);
						// The bar runs from 0 to 100 and starts empty. Nothing in this task
						// advances it.
						progressBar.setMax(100);
						progressBar.setProgress(0);
						tv_loading_text1.setText(getResources().getString(R.string.lb_ma_lrcs));
						// show() is called again after the content swap. This is harmless if the
						// dialog is already showing.
						dl.show();
					}

					@Override
					protected Void doInBackground(Void... params) {
						// The village list comes from the current sub-center and village spinner
						// selections, read when the task runs.
						Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
						while (c.moveToNext()) {
							String villageName = c.getString(c.getColumnIndex("village_name"));
							String villageCode = c.getString(c.getColumnIndex("village_code"));
							
							int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
							int fullIDue = mydb.getImmunizationDueBasedVillageFinancialService(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
							int fullI = mydb.getImmunizationBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
							// Same truncating percentage as the other immunization rows. For
							// example, 9 immunized of 20 children gives 900/20 = 45. Zero children
							// gives fullI*100.
							int perc=(fullI*100)/(child==0?1:child);
							
							// Each background row uses the same five counts and column order as
							// the other six-column indicators.
							records.add(new RecordsListItem("", villageName,child+"", fullIDue+"", fullI+"",perc+"",selectedFinancialYear));
						}
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						// The dialog is dismissed only if it is still showing, so a dialog that
						// has already been dismissed is left alone.
						if (dl.isShowing()) {
							dl.dismiss();
						}
					}
				}.execute();
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.fillInStackTrace();
			}
			
			break;
		case R.id.ll_im_measeles:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mc));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mcl));
				selected="immunizationMeaselesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_74));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_75));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcrm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The due column comes from the measles due query.
					int measelesDue = mydb.getMealeseDueBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int measeles = mydb.getMealeseBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 8 measles doses out of 10 children gives 80.
					int perc=(measeles*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", measelesDue+"", measeles+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_im_lbw:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_lbwr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_lbwrl));
				selected="immunizationLBWSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_82)+"(<2.5 Kgs)");
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_83)+"(>2.5 Kgs)");
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pinbw));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the low-birth-weight count. Its header has "(<2.5 Kgs)" appended as
					// fixed text.
					int lbw = mydb.getLBWBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// This is the count for the other weight band. Its header has "(>2.5 Kgs)"
					// appended as fixed text.
					int nolbw = mydb.getNoLBWBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is taken from nolbw over the child count, not from lbw.
					int perc=(nolbw*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", lbw+"", nolbw+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Delivery Outcome Core Indicators
		 * */
		case R.id.ll_do_delivery_outcome:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_dor));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_dorl));
				selected="doDeliveryOutcomeSexSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_51));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_52));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_53));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, live births, male and
					// female live births.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int totalLiveBirths = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int malBirths = mydb.getMaleLiveBirthsBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int femalBirths = mydb.getFemaleLiveBirthsBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					// The sixth field holds the female live-birth count.
					records.add(new RecordsListItem("", villageName,child+"", totalLiveBirths+"", malBirths+"",femalBirths+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_usage_of_contraceptive:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_dor));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_dol));
				selected="doDeliveryOutcomeSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_44));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_45));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_perclbr));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The columns are children, stillbirths and live births, followed by a
					// percentage.
					int stillBirth = mydb.getStillBirthsBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int liveBirths = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 14 live births over 15 children gives 93.
					int perc=(liveBirths*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName,child+"", stillBirth+"", liveBirths+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_discharge_after_48:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_da48hrsdelv));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_da48hrsdelvlist));
				selected="doDischargeAfter48SubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_47));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_46));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_54));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_55));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are pregnant women, children, and
					// mothers discharged before and after 48 hours.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int before48 = mydb.getMotherDischargedBefore48BasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int after48 = mydb.getMotherDischargedAfter48BasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					// The sixth field holds the after-48-hours count.
					records.add(new RecordsListItem("", villageName,pw+"", child+"", before48+"",after48+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_infants_breast_feeding:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelv));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_infbrstw1hrdelvlist));
				selected="doInfantsBreastFeedSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_51));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_56));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_57));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, live births, breastfed
					// within one hour and not breastfed within one hour.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int totalLiveBirths = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int brestFeed1Hour = mydb.getInfantsBrestFeed1BasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int noBrestFeed1Hour = mydb.getInfantsNoBrestFeed1BasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", totalLiveBirths+"", brestFeed1Hour+"",noBrestFeed1Hour+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/* Total Deliveries Core Indicator*/
		case R.id.ll_do_total_home_deliveries:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_thd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_thdl));
				selected="doTotalHomeDeliveriesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_41));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_42));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_43));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, home deliveries, and
					// home deliveries with and without SBA.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int homeDeliveries = mydb.getTotalHomeDeliveiersBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int homeDeliveiersSBA = mydb.getTotalHomeDeliveiersSBABasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int homeDeliveiersNonSBA = mydb.getTotalHomeDeliveiersNonSBABasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", homeDeliveries+"", homeDeliveiersSBA+"",homeDeliveiersNonSBA+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.fillInStackTrace();
			}
			break;
		case R.id.ll_do_total_c_section_deliveries:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_tcsd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_tcsdlist));
				selected="doTotalCSectionDeliveriesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_38));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_39));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_40));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, total C-section,
					// public and private hospital C-section.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int TotalCSectionDeliveries = mydb.getTotalCSectionDeliveiersBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPublicHospitalCsection = mydb.getTotalCSectionPublicDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPrivateHospitalCsection = mydb.getTotalCSectionPrivateDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", TotalCSectionDeliveries+"", pPublicHospitalCsection+"",pPrivateHospitalCsection+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_total_institutional_deliveries:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_tid));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_tidlist));
				selected="doTotalInstitutionalDeliveriesSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_35));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_36));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_37));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The columns are children, total institutional,
					// public and private institutional deliveries.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int TotalInstitutionalDeliveries = mydb.getTotalInstitionalDeliveiersBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPublicHospital = mydb.getTotalInstitionalPublicDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pPrivateHospital = mydb.getTotalInstitionalPrivateDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName,child+"", TotalInstitutionalDeliveries+"", pPublicHospital+"",pPrivateHospital+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_total_deliveries_due:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_ddbnr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_ddbnrlist));
				selected="doTotalDelevieriesDueNotReportedSubIndicator";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_31));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_33));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_percdelvnr));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is pregnant women registered for the year.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int deliveryDue = mydb.getDoDeliveryDueVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int deliveriesNotYeatPlaced = mydb.getDoDeliveryDueVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 3 over 12 registered gives 25. Zero registered gives the count
					// times 100.
					int perc=(deliveriesNotYeatPlaced*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName,pw+"", deliveryDue+"", deliveriesNotYeatPlaced+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_do_total_deliveries:
			try {
				setSubCenterName();
				// TotalDeliveriesCount builds this indicator. No titles are set here.
				TotalDeliveriesCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.cri_severe_anemic:
			/*
			 * Critical Indicators SAP
			 * */
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_sapwp));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_sapwpl));
				selected="criticalSevereAnemicPresent";
				// This case switches back to the five-column table, so it sets VISIBLE and GONE
				// the other way round and relabels regCountView.
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.VISIBLE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.GONE);
				((TextView)regCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)regCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_4));
				((TextView)regCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_6));
				((TextView)regCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_dashboard_psapwp));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is the plain pregnant-women count, as in registration, not
					// the financial-year variant.
					int pw = mydb.getTotalVillageBasedPwCount(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int sap = mydb.getCriSevereVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// For example, 2 severe anaemic out of 9 gives 22. Zero women gives sap*100.
					int perc=(sap*100)/(pw==0?1:pw);
					
					// This is a five-column row: registered, severe anaemic, percent, with an
					// empty sixth field.
					records.add(new RecordsListItem("", villageName, pw+"", sap+"", perc+"","",selectedFinancialYear));
				}
				// Five-column rows go to lv_records through AnmDashBoardAdapter.
				lv_records.setAdapter(new AnmDashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators PW Due For P Delivery
			 * */
		case R.id.cri_pw_due_delivery:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_pwdd));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_pwddl));
				selected="criticalPwDueForDeliveryNextMonth";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_18	));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_84));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_85));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_ppwddnm));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// The denominator is pregnant women for the year.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pwDue = mydb.getCriPwDeliverynextMonthVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int possibleDelNxtMonth = mydb.getCriPwDeliverynextMonthVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int perc=(possibleDelNxtMonth*100)/(pw==0?1:pw);
					
					records.add(new RecordsListItem("", villageName, pw+"", pwDue+"", possibleDelNxtMonth+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		/*
		 * Critical Indicators High Risk PW
		 * */
		case R.id.cri_high_risk_pw:
			try {
				setSubCenterName();
				// CriticalIndicatorCount builds this indicator. No titles are set here.
				CriticalIndicatorCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators CWLT2P5k
			 * */
		case R.id.cri_lbw:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_cwlt2p5k)+" 2.5 Kgs ");
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_cwlt2p5k)+" 2.5 Kgs "+getResources().getString(R.string.lb_dashboard_list));
				selected="criticalChildBirthWeightLess2Kgs";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_51));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_86));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_dashboard_pcwlt2p5k));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The fourth column is filled from the live-birth query for the year.
					int children_blt2p5k = mydb.getLiveBirthsBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int lbw = mydb.getLBWBasedVillageFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage is the low-birth-weight count over children. For example, 3
					// of 20 gives 15.
					int perc=(lbw*100)/(child==0?1:child);
					
					records.add(new RecordsListItem("", villageName, child+"", children_blt2p5k+"", lbw+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators MDR
			 * */
		case R.id.cri_maternal_death_reported:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_mdr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_mdrl));
				selected="criticalMaternalDeathReported";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_47));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_87));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_88));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_89));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. Maternal deaths are split into ANC, delivery and
					// PNC counts, one query each.
					int pw = mydb.getTotalVillageBasedPwCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int ancDeaths = mydb.getMaternalDeathANCVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int deliveryDeaths = mydb.getMaternalDeathDeliveryVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int pncDeaths = mydb.getMaternalDeathPNCVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName, pw+"", ancDeaths+"", deliveryDeaths+"",pncDeaths+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators C Section Deliveries
			 * */
		case R.id.cri_c_section:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_csdr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_constants_2));
				selected="criticalCSectionDeliveriesReported";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_34));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_39));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_40));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_3));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The fourth and fifth columns are public and private hospital C-section
					// counts.
					int cSection = mydb.getTotalCSectionPublicDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int cSectionPvt = mydb.getTotalCSectionPrivateDeliveiersBasedVillage(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					// The percentage uses only the private C-section count over children. For
					// example, 1 of 8 gives 12.
					int perc=(cSectionPvt*100)/(child==0?1:child);
					
					
					records.add(new RecordsListItem("", villageName, child+"", cSection+"", cSectionPvt+"",perc+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			/*
			 * Critical Indicators CDR
			 * */
		case R.id.cri_child_death:
			try {
				setSubCenterName();
				((TextView)findViewById(R.id.tv_indicator_name)).setText(getResources().getString(R.string.lb_dashboard_cdr));
				((TextView)findViewById(R.id.tv_indicator_name_sub_indicator)).setText(getResources().getString(R.string.lb_dashboard_1));
				selected="criticalChildDeathReported";
				records.clear();
				((LinearLayout)findViewById(R.id.dashboard_5_table)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.dashboard_6_table)).setVisibility(View.VISIBLE);
				((TextView)sixCountView.findViewById(R.id.tv_head_2)).setText(getResources().getString(R.string.lb_dashboard_village));
				((TextView)sixCountView.findViewById(R.id.tv_head_3)).setText(getResources().getString(R.string.lb_constants_71));
				((TextView)sixCountView.findViewById(R.id.tv_head_4)).setText(getResources().getString(R.string.lb_constants_90));
				((TextView)sixCountView.findViewById(R.id.tv_head_5)).setText(getResources().getString(R.string.lb_constants_91));
				((TextView)sixCountView.findViewById(R.id.tv_head_6)).setText(getResources().getString(R.string.lb_constants_92));
				Cursor c= mydb.getVillagesBySubCenterName(sp_sub_center.getSelectedItem().toString(),sp_villages.getSelectedItem().toString());
				while (c.moveToNext()) {
					String villageName = c.getString(c.getColumnIndex("village_name"));
					String villageCode = c.getString(c.getColumnIndex("village_code"));
					
					// This row has no percentage. The three child-death queries fill the remaining
					// columns in order.
					int child = mydb.getTotalVillageBasedChildCountFinancialYear(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child1Death = mydb.getChildDeath1Village(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child2Death = mydb.getChildDeath2Village(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					int child5Death = mydb.getChildDeath5Village(villageCode, sp_financial_year.getSelectedItem().toString()).getCount();
					
					records.add(new RecordsListItem("", villageName, child+"", child1Death+"", child2Death+"",child5Death+"",selectedFinancialYear));
				}
				lv_6_records.setAdapter(new Anm6DashBoardAdapter(this, records));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}

	}

}
