/*
 * Feeds an ExpandableListView with a two-level list: groups come from the header list by position,
 * and each group's children come from the map, looked up with the header object itself. Rows are
 * reused when possible and filled with an item's name and image. Group rows are also restyled
 * according to whether they have children, whether they are expanded, and whether their name
 * matches one string resource. Both collections are kept by reference, so every header must have a
 * child list in the map.
 */
package org.pelrevik.eanmapp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter1 extends BaseExpandableListAdapter {

    private Context _context;
    private List<Item> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<Item, List<Item>> _listDataChild;

    private static final int[] EMPTY_STATE_SET = {};
    private static final int[] GROUP_EXPANDED_STATE_SET = {android.R.attr.state_expanded};
    /**
     * Indexed by the expanded flag: 0 selects the empty state and 1 the expanded state, so a
     * state-list indicator drawable shows its collapsed or expanded image.
     */
    private static final int[][] GROUP_STATE_SETS = {
            EMPTY_STATE_SET, // 0
            GROUP_EXPANDED_STATE_SET // 1
    };

    public ExpandableListAdapter1(Context context, List<Item> listDataHeader,
                                  HashMap<Item, List<Item>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    /**
     * Finds the header at groupPosition, then that header's list in the map, then the child at
     * childPosititon. A header with no map entry throws a NullPointerException here and in
     * getChildrenCount.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Item landMark = (Item) getChild(groupPosition, childPosition);
        // Inflates only when no recycled row is offered. Both the text and the image are set on
        // every call, so nothing from a previous child stays on a reused row.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        txtListChild.setText(landMark.getItemName());

        ImageView imga = convertView.findViewById(R.id.imgListItem);
        imga.setImageResource(landMark.getImgId());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        Item headerTitle = (Item) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle.getItemName());

        ImageView imga = (ImageView) convertView
                .findViewById(R.id.imgGroupItem);
        imga.setImageResource(headerTitle.getImgId());

        View indicator = convertView.findViewById(R.id.imggroupIndicator);
        if (indicator != null) {
            final ImageView groupIndicator = (ImageView) indicator;
            // A childless group hides the indicator and uses a white row with black text. Both
            // branches set visibility, background and text color because a recycled row may still
            // carry the other style.
            if (getChildrenCount(groupPosition) == 0) {
                groupIndicator.setVisibility(View.INVISIBLE);
                convertView.setBackgroundColor(Color.WHITE);
                lblListHeader.setTextColor(Color.BLACK);
            } else {
                groupIndicator.setVisibility(View.VISIBLE);
                Drawable drawable = groupIndicator.getDrawable();
                convertView.setBackgroundColor(Color.parseColor("#4D4D4D"));
                drawable.setState(GROUP_STATE_SETS[isExpanded ? 1 : 0]);
                lblListHeader.setTextColor(Color.WHITE);
                // Expanded groups get the highlight background and collapsed ones the standard
                // group color.
                if (isExpanded) {
                    convertView.setBackgroundColor(Color.parseColor("#2CD4DF"));
                } else {
                    convertView.setBackgroundColor(Color.parseColor("#4D4D4D"));
                }

            }
        }

        // Tints every header icon except the one whose name matches the QR-code label string,
        // compared case-insensitively. The else branch clears the filter, since a recycled row may
        // have been tinted before.
        if (!headerTitle.getItemName().equalsIgnoreCase(_context.getString(R.string.lb_map_qrcode_id))) {
            imga.setColorFilter(ContextCompat.getColor(_context, R.color.tint_icons_color), PorterDuff.Mode.MULTIPLY);
        } else {
            imga.setColorFilter(null);
        }
        return convertView;
    }

    /**
     * Ids are plain positions and do not follow an item when the lists change, so they are
     * reported as unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
