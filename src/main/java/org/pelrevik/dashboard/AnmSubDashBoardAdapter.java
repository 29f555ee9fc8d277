/*
 * Adapter for the rows in IndicatorSubListDialog: each row shows a serial number, a name and three
 * values from recordsList, with every text column in blue. Each time a row is drawn it rewrites
 * the dialog's static header views, using setViewPost to choose between mother/couple headers and
 * child headers. setCodes copies the row's filter codes into fields before the headers are chosen.
 */
package org.pelrevik.dashboard;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.pelrevik.eanmapp.R;

public class AnmSubDashBoardAdapter extends BaseAdapter implements View.OnClickListener {
    Activity activity;
    ArrayList<RecordsListItem> recordsList;
    ViewHolder holder;
    String subCenterCode;
    String villageCode;
    String ashaCode;
    String financialYear;
    /**
     * setViewPost picks the header set in setItems3; setSubViewPost picks the mode in
     * setAllTextViews.
     */
    int setViewPost = 0, setSubViewPost = 0;


    /**
     * The list is stored by reference, so changes made by its owner appear after
     * notifyDataSetChanged.
     */
    public AnmSubDashBoardAdapter(Activity activity, ArrayList<RecordsListItem> recordsList, int setViewPost, int setSubViewPost) {
        this.activity = activity;
        this.recordsList = new ArrayList<>();
        this.recordsList = recordsList;
        this.setViewPost = setViewPost;
        this.setSubViewPost = setSubViewPost;
    }


    @Override
    public int getCount() {
        return recordsList.size();
    }

    @Override
    public RecordsListItem getItem(int i) {
        return recordsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Inflates a fresh row each time and ignores the recycled view, so holder always refers to the
     * row being built.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.anm_dashboard_record_list_item, null);
        holder = new ViewHolder();
        holder.tv_item1 = (TextView) view.findViewById(R.id.tv_item_1);
        holder.tv_item2 = (TextView) view.findViewById(R.id.tv_item_2);
        holder.tv_item3 = (TextView) view.findViewById(R.id.tv_item_3);
        holder.tv_item4 = (TextView) view.findViewById(R.id.tv_item_4);
        holder.tv_item5 = (TextView) view.findViewById(R.id.tv_item_5);
        holder.tv_item6 = (TextView) view.findViewById(R.id.tv_item_6);

        // Unlike the main dashboard, the name is shown whole, without cutting at "(".
        holder.tv_item1.setText((i + 1) + "");
        holder.tv_item2.setText(recordsList.get(i).getVillageName());
        setCodes(i);
        // Both branches set the same three counts, so a null financial year changes nothing here.
        if (financialYear != null) {
            holder.tv_item3.setText(recordsList.get(i).getFirst_count());
            holder.tv_item4.setText(recordsList.get(i).getSec_count());
            holder.tv_item5.setText(recordsList.get(i).getThird_count());
        } else {
            holder.tv_item3.setText(recordsList.get(i).getFirst_count());
            holder.tv_item4.setText(recordsList.get(i).getSec_count());
            holder.tv_item5.setText(recordsList.get(i).getThird_count());
        }
        LinearLayout ll = activity.getWindow().getDecorView().findViewById(android.R.id.content).findViewById(R.id.linearLayout_list_label_main);
        String headString1 = IndicatorSubListDialog.tv_head_2.getText().toString();
        String headString2 = IndicatorSubListDialog.tv_head_4.getText().toString();
        String headString3 = IndicatorSubListDialog.tv_head_3.getText().toString();
        String headString4 = IndicatorSubListDialog.tv_head_5.getText().toString();
        String headString5 = IndicatorSubListDialog.tv_head_6.getText().toString();
        // All four text columns get the same blue colour whatever the indicator.
        holder.tv_item2.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        holder.tv_item3.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        holder.tv_item4.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        holder.tv_item5.setTextColor(activity.getResources().getColor(android.R.color.holo_blue_dark));
        // Every column is routed to this adapter's onClick, which reads the view id and takes no
        // further action.
        holder.tv_item1.setOnClickListener(this);
        holder.tv_item2.setOnClickListener(this);
        holder.tv_item3.setOnClickListener(this);
        holder.tv_item4.setOnClickListener(this);
        holder.tv_item5.setOnClickListener(this);
        holder.tv_item6.setOnClickListener(this);
        // Runs for every row drawn, so the dialog headers are set again on each scroll or refresh,
        // always from the same setViewPost.
        setItems3();
        return view;
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();

    }

    /**
     * Records the row's codes; unlike the main dashboard, the village code comes from the record
     * itself.
     */
    private void setCodes(int pos) {
        financialYear = recordsList.get(pos).getFinancialYear();
        subCenterCode = recordsList.get(pos).getSubCenterCode();
        villageCode = recordsList.get(pos).getVillageCode();
        ashaCode = recordsList.get(pos).getAshaCode();
    }

    // Sets the sub-list column headers for the indicator: mother/couple headers or child headers.
    private void setItems3() {
        // holder was just filled for this row, so a "-" in its third column shows a toast and
        // leaves the headers as they are.
        if (!holder.tv_item3.getText().toString().equals("-")) {
            // For example, setViewPost 22 selects child headers and 23 selects mother/couple
            // headers. Position 0 and values above 56 match no case and leave the headers
            // unchanged.
            switch (setViewPost) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                case 38:
                case 39:
                case 54:
                case 56:
                    setEcAndPw();
                    break;
                case 5:
                case 11:
                case 22:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 55:
                    setChild();
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(activity, R.string.No_record_available, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes beneficiary name, beneficiary id, husband name and mobile number into headers 2 to 5;
     * header 6 is not changed.
     */
    private void setEcAndPw() {
        IndicatorSubListDialog.tv_head_2.setText(activity.getResources().getString(R.string.lb_constants_nob));
        IndicatorSubListDialog.tv_head_3.setText(activity.getResources().getString(R.string.lb_constants_benid));
        IndicatorSubListDialog.tv_head_4.setText(activity.getResources().getString(R.string.lb_constants_husname));
        IndicatorSubListDialog.tv_head_5.setText(activity.getResources().getString(R.string.lb_constants_mobnumb));
    }

    /**
     * Child headers put the child's name first and the mother's name in the fourth header, with
     * the mobile number last.
     */
    private void setChild() {
        IndicatorSubListDialog.tv_head_2.setText(activity.getResources().getString(R.string.lb_reglsthdlt_nch));
        IndicatorSubListDialog.tv_head_3.setText(R.string.asdba_child_id);
        IndicatorSubListDialog.tv_head_4.setText(activity.getResources().getString(R.string.lb_constants_nob));
        IndicatorSubListDialog.tv_head_5.setText(activity.getResources().getString(R.string.lb_constants_mobnumb));
    }

    /**
     * Mode 1 picks a preset header set by postSet, where 1 means mother/couple and 2 means child;
     * any other postSet changes nothing. Mode 2 writes the four given strings directly.
     */
    private void setAllTextViews(String beneficiaryName, String beneficiaryId, String husbandName, String mobileNumber, int postSet) {
        switch (setSubViewPost) {
            case 1:
                switch (postSet) {
                    case 1:
                        setEcAndPw();
                        break;
                    case 2:
                        setChild();
                        break;
                }
                break;
            // The strings are written as given, with no null or empty check.
            case 2:
                IndicatorSubListDialog.tv_head_2.setText(beneficiaryName);
                IndicatorSubListDialog.tv_head_3.setText(beneficiaryId);
                IndicatorSubListDialog.tv_head_4.setText(husbandName);
                IndicatorSubListDialog.tv_head_5.setText(mobileNumber);
                break;
        }
    }


    /**
     * Row view holder rebuilt in each getView call.
     */
    class ViewHolder {
        TextView tv_item1, tv_item2, tv_item3, tv_item4, tv_item5, tv_item6;
    }
}
