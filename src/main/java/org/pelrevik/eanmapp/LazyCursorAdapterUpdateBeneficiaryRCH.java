package org.pelrevik.eanmapp;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LazyCursorAdapterUpdateBeneficiaryRCH extends SimpleCursorAdapter {
    private Context context;
    private int layout;
    int ID;
    private LayoutInflater inflater = null;
    int ecsCol,rchId;
    int nameCol,hnamecol,childCol,mobileCol;
    int whichSection = 1;
    public ImageLoader imageLoader;
    DBAdapter mydb;
    private static final String METHOD_NAME_Server = "GetServerRegistrationDetails_Test";
    private static final String NAMESPACE1 = "https://tempuri.org/";
    private static final String SOAP_ACTION_Server = "https://tempuri.org/GetServerRegistrationDetails_Test";
    int regDateCol,resourceCol;
    int dobCol,slCol,crch_idcol,infant_noCol,cnameCol,visitCol,infantCol;
    String district_code,taluka_code;
    String webserviceId, webservicePwd,healthfacility_code,healthsubfacility_code;
    TextView textView_service_count;
    private static final String TAG = "LazyCursorAdapterUpdate";
    String state_code;
    String healthblock_code;
    Cursor c;
    String rchID = "", crchID = "";
    String resultStringChildReg;
    String resultStringPnc;
    int eddCol, rchCol;
    String messageChild, messageChildTrack2012, messagePnc;
    String messagePregReg, messageMedical, messageDelivery, messageANC;
    String messageEC,messageECTracking, messageInfant, messageInfantPnc;
    String resultStringPregReg, resultStringMotherMedical, resultStringDelivery, resultStringAnc, resultStringECTacking;
    String messageABHA;
    String resultStringABHA;
    String resultStringChildTracking,resultStringEC;
    String resultStringChildPnc,resultStringInfantReg;

    int anc1,anc2,anc3,anc4,anc_checkup,lmp,pnc_date,survey_date,mcts_id;
    int case_no1 = 1;
    String case_no, infant_no,ec_no,ec_id;
    String _id, immu_name = null;
    ArrayList<String> deleted_PWBeneficiaryList = new ArrayList<>();
    ArrayList<String> deleted_CHBeneficiaryList = new ArrayList<>();
    ArrayList<String> childRCHIDList = new ArrayList<>();
    // Constructor

    public LazyCursorAdapterUpdateBeneficiaryRCH(Context context, int
            layout, Cursor c, String[] from, int[] to, int type, DBAdapter mydb) {
        // The type is also passed to the superclass as its flags argument.
        super(context, layout, c, from, to, type);
        this.whichSection = type;
        this.context = context;
        this.layout = layout;
        inflater = LayoutInflater.from(context);
        imageLoader = new ImageLoader(context);
        this.mydb=mydb;

        // Column indexes are resolved once, from the cursor given here, and reused for every row.
        // Any cursor swapped in later must keep the same column layout. Types other than 1 and 12
        // leave every index at 0.
        if (this.whichSection == 1) {
            String[] columns = {"name", "hname", "_id", "child", "resources", "visit_no", "mobile", "rch_id", "ex_text2", "id"};
            nameCol = c.getColumnIndex(columns[0]);
            hnamecol = c.getColumnIndex(columns[1]);
            ecsCol = c.getColumnIndex(columns[2]);
            childCol = c.getColumnIndex(columns[3]);
            resourceCol = c.getColumnIndex(columns[4]);
            visitCol = c.getColumnIndex(columns[5]);
            mobileCol = c.getColumnIndex(columns[6]);
            rchId = c.getColumnIndex(columns[7]);
            regDateCol = c.getColumnIndex(columns[8]);
            ID = c.getColumnIndex(columns[9]);//id
        } else if(this.whichSection == 12){
            // "infant_no" is listed twice, so infantCol and infant_noCol hold the same index. For
            // children, rchId points at "mcts_id", the mother's id, while crch_idcol holds the
            // child's own id.
            String[]columns={"name","dob","_id","infant_no","mobile","mcts_id","crch_id","infant_no","cname"};
            nameCol=c.getColumnIndex(columns[0]);
            dobCol=c.getColumnIndex(columns[1]);
            slCol=c.getColumnIndex(columns[2]);
            infantCol=c.getColumnIndex(columns[3]);
            mobileCol = c.getColumnIndex(columns[4]);
            rchId = c.getColumnIndex(columns[5]);
            crch_idcol=c.getColumnIndex(columns[6]);
            infant_noCol = c.getColumnIndex(columns[7]);
            cnameCol=c.getColumnIndex(columns[8]);
        }


    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        bindDataInTabularView(convertView, context, cursor);
    }


    private void bindDataInTabularView(View convertView, Context context, Cursor cursor) {
        cursor.getPosition();
        TextView tv_Sno_row = (TextView) convertView.findViewById(R.id.serial_no);
        tv_Sno_row.setVisibility(View.GONE);
        TextView tv_name_row = (TextView) convertView.findViewById(R.id.beneficiary_name);
        TextView tv_rch_id_row = (TextView) convertView.findViewById(R.id.rch_id);
        TextView tv_mobile_row = (TextView) convertView.findViewById(R.id.mobile);
        Button update_button = (Button) convertView.findViewById(R.id.update);

        if (this.whichSection == 1) {
            // This static counter grows on every bind, including rebinds while scrolling, so the
            // number depends on bind order. The serial column is hidden above.
            tv_Sno_row.setText(String.valueOf(++SearchFunctionality.motherSerialNumber));
            tv_name_row.setText(cursor.getString(nameCol) + context.getResources().getString(R.string.lb_lc_wo) + cursor.getString(hnamecol));
            tv_rch_id_row.setText(cursor.getString(rchId) + "");
            tv_mobile_row.setText(cursor.getString(mobileCol) + "");
            // The plain tag is "" for mothers, so onClick passes an empty crchnumber rather than
            // null.
            update_button.setTag("");
            // The click listener reads these tags from the clicked view rather than from the
            // cursor, because by click time the cursor has moved to another row.
            update_button.setTag(R.string.update_label, whichSection);
            update_button.setTag(R.string.rch_id, cursor.getString(rchId));

            //For Mother
            if (cursor.getString(rchId) == null)
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else if (cursor.getString(rchId).equalsIgnoreCase("0"))
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else
                tv_rch_id_row.setText(cursor.getString(rchId) + "");

        } else if (this.whichSection == 12) {
            tv_Sno_row.setText(String.valueOf(++SearchFunctionality.childSerialNumber));
            // For children the plain tag carries the child's crch_id, which onClick reads back as
            // crchnumber.
            update_button.setTag(cursor.getString(crch_idcol));
            update_button.setTag(R.string.update_label, whichSection);
            update_button.setTag(R.string.rch_id, cursor.getString(rchId));
            tv_rch_id_row.setText(cursor.getString(crch_idcol) + "");
            String crch_id = cursor.getString(crch_idcol);
            tv_rch_id_row.setText(cursor.getString(crch_idcol) + "");

            // Unlike mothers, an empty child id also counts as awaited.
            if (crch_id == null)
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else if (crch_id.equals("0") || crch_id.equals(""))
                tv_rch_id_row.setText("" + context.getResources().getString(R.string.id_awaited));
            else
                tv_rch_id_row.setText(crch_id + "");

            tv_name_row.setText(cursor.getString(cnameCol) + " c/o " + cursor.getString(nameCol));
            tv_mobile_row.setText(cursor.getString(mobileCol) + "");
        }

        // A fresh listener is set on each bind, which replaces the one left on a recycled row.
        update_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rchnumber =(String) v.getTag(R.string.rch_id);
                String crchnumber =(String) v.getTag();
                // This unboxes the Integer stored under update_label. It holds 1 or 12.
                int whichsection=(int)v.getTag(R.string.update_label);
                updateDataFromRCH(rchnumber, crchnumber, whichsection);
            }
        });//end of onclicklistener
    }//end of bindDataInTabularView


    /**
     * The ids are kept in fields because the tasks started below take no arguments.
     */
    private void updateDataFromRCH(String rchnumber, String crchnumber, int whichsection) {
        rchID = rchnumber;
        crchID = crchnumber;

        // Only the first row is read. If there are no rows, the codes and credentials keep their
        // earlier values, which are null before any successful read.
        Cursor c = mydb.getVillageDetails1();
        if (c.moveToFirst()) {
            state_code = c.getString(c.getColumnIndex("State_Code"));
            district_code = c.getString(c.getColumnIndex("District_Code"));
            healthblock_code = c.getString(c.getColumnIndex("HealthBlock_Code"));
            taluka_code = c.getString(c.getColumnIndex("Taluka_Code"));
            healthfacility_code=c.getString(c.getColumnIndex("HealthFacilityCode"));
            healthsubfacility_code=c.getString(c.getColumnIndex("HealthSubFacility_Code"));
            webserviceId = c.getString(c.getColumnIndex("user_name"));
            webservicePwd = c.getString(c.getColumnIndex("pwd"));
        }
        c.close();
        if (whichsection == 1) {
            new ECReg().execute();
        } else if (whichsection == 12) {
            // A child without a mother id falls back to preg_reg. It takes mcts_id if that is
            // non-empty and otherwise the child's own id. If no row matches, rchID stays null or
            // empty.
            if (rchID == null || rchID.length() <= 0) {
                Cursor cursor = mydb.rawQuery("select mcts_id from preg_reg where crch_id='" + crchID + "'");
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        if (cursor.getString(0) != null && cursor.getString(0).length() > 0) {
                            rchID = cursor.getString(0);
                        } else {
                            rchID = crchID;
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            // The list is rebuilt on each click, so it holds exactly the clicked child's id.
            childRCHIDList = new ArrayList<>();
            childRCHIDList.add(crchID);
            new ChildPnc().execute();
        }
    }

}
