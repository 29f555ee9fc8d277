/*
 * Binds a list of string maps, one per search hit, to rows of the search_item_pw layout, filling
 * five text views from fixed map keys. Each row keeps a ViewHolder in its tag, so findViewById
 * runs only when a row is first inflated and recycled rows reuse the cached views.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends ArrayAdapter<HashMap<String, String>> {

	/**
	 * Caches the five TextViews of one inflated row so getView can skip repeated lookups.
	 */
	private static class ViewHolder {
		TextView name;
		TextView husname;
		TextView mobile;
		TextView rchId;
		TextView aadharNo;
	}

	public SearchAdapter(Context context, List<HashMap<String, String>> values) {
		// getView inflates the same layout itself, so the id passed here does not affect the rows.
		super(context, R.layout.search_item_pw, values);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		HashMap<String, String> listData = getItem(position);

		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder; // view lookup cache stored in tag

		final View result;

		if (convertView == null) {

			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			// attachToRoot false takes layout params from the parent without adding the row to it;
			// the list adds the returned view itself.
			convertView = inflater.inflate(R.layout.search_item_pw, parent, false);

			viewHolder.name = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.husname = (TextView) convertView.findViewById(R.id.tvHusName);
			viewHolder.mobile = (TextView) convertView.findViewById(R.id.tvmobile);
			viewHolder.rchId = (TextView) convertView.findViewById(R.id.tvrchId);
			viewHolder.aadharNo = (TextView) convertView.findViewById(R.id.tvaadharNo);

			result = convertView;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			result = convertView;
		}

		// A missing key gives null, and setText(null) shows an empty field, so a recycled row
		// never keeps text from its earlier item.
		viewHolder.name.setText(listData.get("Name_wife"));
		viewHolder.husname.setText(listData.get("Name_husband"));
		viewHolder.mobile.setText(listData.get("Mobile_no"));
		viewHolder.rchId.setText(listData.get("Registration_no"));
		viewHolder.aadharNo.setText(listData.get("Aadhar_No"));
		return convertView;
	}
}
