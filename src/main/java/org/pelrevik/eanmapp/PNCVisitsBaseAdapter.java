/*
 * Feeds a list of PNCVisitTrack records to a list view, one table-style row per visit. Each
 * getView inflates pnc_visit_tracking_item and fills the date, method, complications, referral
 * facility and ifa cells from the record, then shows the visit number as a day count. When built
 * with isFromChildPnc, the method and ifa cells and the viewMethod and viewIfa views are hidden
 * and the remaining cells are reweighted to fill the row.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class PNCVisitsBaseAdapter extends BaseAdapter {
	ArrayList<PNCVisitTrack> visitsData;
	Context context;
	/**
	 * Set once in the constructor; decides the column layout of every row.
	 */
	boolean isFromChildPnc;
	public PNCVisitsBaseAdapter(Context context, ArrayList<PNCVisitTrack> visit ,boolean isFromChildPnc) {
		this.visitsData=visit;
		this.context=context;
		this.isFromChildPnc=isFromChildPnc;
	}
	
	@Override
	public int getCount() {
		return visitsData.size();
	}

	@Override
	public PNCVisitTrack getItem(int position) {
		return visitsData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id changes whenever items shift in the list.
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup arg2) {	
		// A new row is inflated on every call; the holder only groups this row's view lookups.
		vi = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.pnc_visit_tracking_item, null);
		ViewHolder holder=new ViewHolder();
		holder.tv_visit_no=(TextView) vi.findViewById(R.id.tv_item_visit_no);
		holder.tv_visit_date=(TextView) vi.findViewById(R.id.tv_item_visit_date);
		holder.tv_ppc_mehtod=(TextView) vi.findViewById(R.id.tv_item_ppc_method);
		holder.tv_complications=(TextView) vi.findViewById(R.id.tv_item_complication);
		holder.tv_item_referal_facility=(TextView) vi.findViewById(R.id.tv_item_referal_facility);
		holder.tv_item_ifa=(TextView) vi.findViewById(R.id.tv_item_ifa);
		holder.viewMethod=vi.findViewById(R.id.viewMethod);
		holder.viewIfa=vi.findViewById(R.id.viewIfa);
		if(isFromChildPnc){
			
			holder.tv_ppc_mehtod.setVisibility(View.GONE);
			holder.tv_item_ifa.setVisibility(View.GONE);
			holder.viewMethod.setVisibility(View.GONE);
			holder.viewIfa.setVisibility(View.GONE);
			// Width 0 with a weight lets the TableRow split free width by weight, here 2.5 for the
			// visit number and 4.5 for the referral facility, taking up the space of the hidden
			// cells.
			TableRow.LayoutParams params = new TableRow.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 2.5f);
			holder.tv_visit_no.setLayoutParams(params);
			
			TableRow.LayoutParams params1 = new TableRow.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 4.5f);
			holder.tv_item_referal_facility.setLayoutParams(params1);
			
		}
		
			// Read before the try, so a null complications value throws out of getView instead of
			// being caught below.
			String complication = this.getItem(position).getcomplications()
					.toString();
		
			try {
				holder.tv_visit_date.setText(this.getItem(position).getVisitDate());
				holder.tv_ppc_mehtod.setText(this.getItem(position).getppcMethod());
				holder.tv_complications.setText(complication);
				holder.tv_item_referal_facility.setText(this.getItem(position).getRefferal_facility());
				holder.tv_item_ifa.setText(this.getItem(position).getIfa());
				
				// visit number -> day after delivery
				if (this.getItem(position).getVisitNo().equals("1")) {
					// Visit numbers other than "1" to "7" leave this cell with the layout's
					// default text; for example visit "4" shows 14.
					holder.tv_visit_no.setText("1");

				} else if (this.getItem(position).getVisitNo().equals("2")) {
					holder.tv_visit_no.setText("3");

				} else if (this.getItem(position).getVisitNo().equals("3")) {
					holder.tv_visit_no.setText("7");

				} else if (this.getItem(position).getVisitNo().equals("4")) {
					holder.tv_visit_no.setText("14");

				} else if (this.getItem(position).getVisitNo().equals("5")) {
					holder.tv_visit_no.setText("21");

				} else if (this.getItem(position).getVisitNo().equals("6")) {
					holder.tv_visit_no.setText("28");

				} else if (this.getItem(position).getVisitNo().equals("7")) {
					holder.tv_visit_no.setText("42");
				}
			} catch (Exception e) {
				// A failure while filling cells is only logged, and the partly filled row is still
				// returned.
				e.printStackTrace();
			}
		return vi;
	}
	
	private class ViewHolder {
		TextView tv_visit_no, tv_visit_date, tv_ppc_mehtod,tv_complications,tv_item_referal_facility,tv_item_ifa;
		View viewMethod,viewIfa;
	}
}
