package org.pelrevik.eanmapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.pelrevik.vhnd.ServiceListAdapter;
import org.pelrevik.vhnd.ServiceNameCountPojo;

/**
 * Work plan of one kind (arep_id from WorkPlan_list: 1 ANM, 2 sub-centre, 3 village, 4 ASHA,
 * 5 beneficiary, 11 service): today's due services with their counts. A row opens the due
 * beneficiaries of that service, as WorkPlan_menu_vhsn does: BeneficiaryWorkPlan for the
 * beneficiary-wise plan, Blist otherwise.
 */
public class WorkPlan_menu extends ParentActivity {

	/** rep_ind of each row, as Blist and BeneficiaryWorkPlan read it: ANC, ANC1-4, immunisation. */
	static final int[] REP_IND = {25, 12, 13, 14, 15, 24};

	int arep_id = -1;
	String cdate;
	Bundle extras;
	DBAdapter mydb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workplan_menu);
		mydb = DBAdapter.getInstance(getApplicationContext());

		extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		arep_id = extras.getInt("arep_id", -1);

		int heading = R.string.lb_wpmv_vdl;
		if (arep_id == 2) {
			heading = R.string.lb_wp_sww;
		} else if (arep_id == 3) {
			heading = R.string.lb_wp_vww;
		} else if (arep_id == 4) {
			heading = R.string.lb_wp_asww;
		} else if (arep_id == 5) {
			heading = R.string.lb_wp_bww;
		}
		((TextView) findViewById(R.id.tvheading)).setText(getResources().getString(heading));

		Calendar c = Calendar.getInstance();
		cdate = String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		String[] counts = {mydb.getANCcount(cdate), mydb.getAnc1(cdate), mydb.getAnc2(cdate), mydb.getAnc3(cdate),
				mydb.getAnc4(cdate), mydb.getImmucount(cdate)};
		int[] names = {R.string.lb_bwp_wpanc, R.string.lb_bwp_dlanc1, R.string.lb_bwp_dlanc2, R.string.lb_bwp_dlanc3,
				R.string.lb_bwp_dlanc4, R.string.lb_bwp_wpimmzn};
		ArrayList<ServiceNameCountPojo> services = new ArrayList<ServiceNameCountPojo>();
		for (int i = 0; i < names.length; i++) {
			ServiceNameCountPojo service = new ServiceNameCountPojo();
			service.setServiceName(getResources().getString(names[i]));
			service.setCount(counts[i]);
			services.add(service);
		}

		ListView list = (ListView) findViewById(R.id.lv_workplan_services);
		list.setAdapter(new ServiceListAdapter(services, this));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(getApplicationContext(), arep_id == 5 ? BeneficiaryWorkPlan.class : Blist.class);
				// The location and identity extras go on as received.
				i.putExtras(extras);
				i.putExtra("rep_ind", REP_IND[position]);
				i.putExtra("arep_id", 1);
				i.putExtra("cdate", cdate);
				startActivity(i);
			}
		});
	}
}
