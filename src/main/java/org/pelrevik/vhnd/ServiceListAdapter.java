/*
 * Shows a list of service names with a count beside each, one ServiceNameCountPojo per row. The
 * adapter keeps the caller's list object rather than a copy, and getCount, getItem and getView all
 * index straight into it. Item ids are simply positions.
 */
package org.pelrevik.vhnd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrevik.eanmapp.R;

public class ServiceListAdapter extends BaseAdapter {
	Context context;
	/**
	 * This empty list is replaced by the constructor's argument.
	 */
	ArrayList<ServiceNameCountPojo> lineListing = new ArrayList<ServiceNameCountPojo>();

	String mobileid;

	public ServiceListAdapter(ArrayList<ServiceNameCountPojo> getHHList,
			Context context) {
		super();
		this.lineListing = getHHList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return lineListing.size();
	}

	@Override
	public Object getItem(int position) {
		return lineListing.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when no recycled view is offered; with a null root, no parent
		// layout params are applied to it.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(
					R.layout.vhnd_start_session_list_item, null);
		}

		// A new holder is made on every call and is not stored on the view, so both lookups run
		// for every row shown.
		ViewHolder viewHolder = new ViewHolder();

		viewHolder.tv_Service_Name = (TextView) convertView
				.findViewById(R.id.tv_item_servic_name);
		viewHolder.tv_Count = (TextView) convertView
				.findViewById(R.id.tv_item_count);

		/** Set data to textviews **/

		ServiceNameCountPojo pojo = lineListing.get(position);

		viewHolder.tv_Service_Name.setText(pojo.getServiceName());
		viewHolder.tv_Count.setText(pojo.getCount());

		return convertView;
	}

	private class ViewHolder {

		TextView tv_SerialNo;
		TextView tv_Service_Name, tv_Count;

	}
}
