package org.pelrevik.vhnd;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.List;
import org.pelrevik.eanmapp.Connectivity;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.eanmapp.Home;
import org.pelrevik.eanmapp.R;

@SuppressWarnings({"unused", "FieldCanBeLocal"})
public class VhndDueList extends Activity implements View.OnClickListener {
    LinearLayout rl_pw,rl_child;
    ListView  lv_pw_records,lv_child_records;
    public TextView tv_index_pw_count;
    private String searchText;
    static boolean radio_on;
    DBAdapter mydb;
    ToggleButton internet_status;
    InputMethodManager imm=null;

    String nextSessionDueDate="";
    String motherQueryVillageCondition="";
    public TextView textView12;
    EditText search;
    private View viewPw;
    private View viewChild;

   ArrayList<VhndDueListPojo> vhndDueListPwPojoList=new ArrayList<VhndDueListPojo>();
 String motherCountCS;
    String childCountCS;

    /**
     * Binding ANC Anc1, Anc2, Anc3 and Anc4 Service Due's List Data
     */

    private void bindAllPwData() {

        if(vhndDueListPwPojoList!=null && vhndDueListPwPojoList.size()>0) {
            vhndDueListPwPojoList.clear();
        }

        vhndDueListPwPojoList = new ArrayList<>();
        int count=0;

        Cursor cursorANC1 = null;
        Cursor cursorANC2 = null;
        Cursor cursorANC3 = null;
        Cursor cursorANC4 = null;

        if(search.getText().toString().length()>0){

            // quotes are doubled so the search text stays inside the SQL literal
            String escapedSearch = searchText == null ? null : searchText.replace("'", "''");

            cursorANC1 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 35) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 84) and a.anc_period NOT IN ('1') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

            cursorANC2 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 84) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 182) and a.anc_period NOT IN ('2') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

            cursorANC3 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 182) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 238) and a.anc_period NOT IN ('3') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

            cursorANC4 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 238) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 280) and a.anc_period NOT IN ('4') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "AND ((p.name like '%" + escapedSearch + "%') OR (p.mcts_id like '%"+escapedSearch+"%') OR (p.mobile like '%"+escapedSearch+"%'))"
                    +" GROUP BY p._id, a.mobile_id");

        }else{

            cursorANC1 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 35) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 84) and a.anc_period NOT IN ('1') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "GROUP BY p._id, a.mobile_id");

            cursorANC2 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 84) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 182) and a.anc_period NOT IN ('2') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "GROUP BY p._id, a.mobile_id");

            cursorANC3 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 182) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 238) and a.anc_period NOT IN ('3') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "GROUP BY p._id, a.mobile_id");

            cursorANC4 = mydb.executeQuery("select p.* from preg_reg p left OUTER JOIN anc a ON p._id=a.mobile_id where (julianday('"+ nextSessionDueDate +"') - julianday(lmp) > 238) AND (julianday('"+ nextSessionDueDate +"') - julianday(p.lmp) <= 280) and a.anc_period NOT IN ('4') and p.dob is null and p.village_code in ("+ motherQueryVillageCondition +")"+
                    " and (p.mstate='false' or p.mstate='0' or p.mstate is null) and (p.miscarriage='false' or p.miscarriage='0' or p.miscarriage is null) AND (julianday('now') - julianday(lmp) < 323) AND p.dstate = 0 AND p.miscarriage != 1 "+
                    "GROUP BY p._id, a.mobile_id");

        }




        if (cursorANC1 != null && cursorANC1.getCount() > 0) {
            cursorANC1.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                count++;
                dueListPojo.setSno(String.valueOf(count));
                dueListPojo.setBeneficiaryName(cursorANC1.getString(cursorANC1.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC1.getString(cursorANC1.getColumnIndex("hname")));
                dueListPojo.setRchId(cursorANC1.getString(cursorANC1.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC1.getString(cursorANC1.getColumnIndex("mobile")));
                dueListPojo.setServiceName("Anc1");
                dueListPojo.setMobileId(cursorANC1.getString(cursorANC1.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC1.moveToNext());
        }

        if (cursorANC1 != null) {
            cursorANC1.close();
        }

        if (cursorANC2 != null && cursorANC2.getCount() > 0) {
            cursorANC2.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                count++;
                dueListPojo.setSno(String.valueOf(count));
                dueListPojo.setBeneficiaryName(cursorANC2.getString(cursorANC2.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC2.getString(cursorANC2.getColumnIndex("hname")));
                dueListPojo.setRchId(cursorANC2.getString(cursorANC2.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC2.getString(cursorANC2.getColumnIndex("mobile")));
                dueListPojo.setServiceName("Anc2");
                dueListPojo.setMobileId(cursorANC2.getString(cursorANC2.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC2.moveToNext());
        }

        if (cursorANC2 != null) {
            cursorANC2.close();
        }

        if (cursorANC3 != null && cursorANC3.getCount() > 0) {
            cursorANC3.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                count++;
                dueListPojo.setSno(String.valueOf(count));
                dueListPojo.setBeneficiaryName(cursorANC3.getString(cursorANC3.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC3.getString(cursorANC3.getColumnIndex("hname")));
                dueListPojo.setRchId(cursorANC3.getString(cursorANC3.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC3.getString(cursorANC3.getColumnIndex("mobile")));
                dueListPojo.setServiceName("Anc3");
                dueListPojo.setMobileId(cursorANC3.getString(cursorANC3.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC3.moveToNext());
        }

        if (cursorANC3 != null) {
            cursorANC3.close();
        }


        if (cursorANC4 != null && cursorANC4.getCount() > 0) {
            cursorANC4.moveToFirst();
            do {
                VhndDueListPojo dueListPojo = new VhndDueListPojo();
                count++;
                dueListPojo.setSno(String.valueOf(count));
                dueListPojo.setBeneficiaryName(cursorANC4.getString(cursorANC4.getColumnIndex("name")) + " " + getResources().getString(R.string.lb_lc_wo) + " " + cursorANC4.getString(cursorANC4.getColumnIndex("hname")));
                dueListPojo.setRchId(cursorANC4.getString(cursorANC4.getColumnIndex("mcts_id")));
                dueListPojo.setMobileNumber(cursorANC4.getString(cursorANC4.getColumnIndex("mobile")));
                dueListPojo.setServiceName("Anc4");
                dueListPojo.setMobileId(cursorANC4.getString(cursorANC4.getColumnIndex("_id")));
                vhndDueListPwPojoList.add(dueListPojo);
            } while (cursorANC4.moveToNext());
        }

        if (cursorANC4 != null) {
            cursorANC4.close();
        }

        VhndDueListAdapter vhndDueListAdapter = new VhndDueListAdapter(VhndDueList.this, vhndDueListPwPojoList);
        lv_pw_records.setAdapter(vhndDueListAdapter);
        motherCountCS = String.valueOf(vhndDueListPwPojoList.size());
        tv_index_pw_count.setText(motherCountCS);
    }

    private String getVillageCode(String selcetedItems) {
        String villageCode = "";
        Cursor cursor = mydb.getVillageCode(selcetedItems);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            villageCode = cursor.getString(cursor.getColumnIndex("village_code"));
        }
        cursor.close();
        return villageCode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pw:
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText="";

                lv_pw_records.setVisibility(View.VISIBLE);
                lv_child_records.setVisibility(View.GONE);
                rl_pw.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                rl_child.setBackgroundColor(getResources().getColor(R.color.green));
                viewPw.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewChild.setBackgroundColor(getResources().getColor(R.color.green));

                textView12.setText(getResources().getString(R.string.lb_ipwr_pw));
                tv_index_pw_count.setText(motherCountCS);

                break;
            case R.id.rl_child:
                search.setText("");
                imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                searchText="";

                lv_pw_records.setVisibility(View.GONE);
                lv_child_records.setVisibility(View.VISIBLE);
                rl_child.setBackgroundColor(getResources().getColor(R.color.clrMGreen));
                rl_pw.setBackgroundColor(getResources().getColor(R.color.green));
                viewChild.setBackgroundColor(getResources().getColor(R.color.backColor1));
                viewPw.setBackgroundColor(getResources().getColor(R.color.green));

                textView12.setText(getResources().getString(R.string.lb_ivp_children));
                tv_index_pw_count.setText(childCountCS);
                break;
            case R.id.btnDownloadPW:

                if(lv_pw_records.getVisibility()==View.VISIBLE) {
                    generateMotherPdf();
                }else{
                    generateChildPdf();
                }

                break;
        }
    }

    public List<String> getAllVillageList(String _pveySpinnerSelcetedItem) {
        List<String> villageNames = new ArrayList<>();
        if (!_pveySpinnerSelcetedItem.equalsIgnoreCase("All")) {
            Cursor cursor = mydb.getSelectVillageNewVillageDets(_pveySpinnerSelcetedItem);
            if (cursor.moveToFirst()) {
                do {
                    villageNames.add(cursor.getString(cursor.getColumnIndex("village_name")));
                } while (cursor.moveToNext());
            }

            cursor.close();
        } else {
            villageNames.add("All");
        }

        return villageNames;
    }

    @Override
    public void onResume() {
        super.onResume();
        radio_on=Connectivity.isConnectingToInternet(getApplicationContext());
        if (radio_on) {
            internet_status.setBackgroundResource(R.drawable.btn_internet2);
        } else{
            internet_status.setBackgroundResource(R.drawable.btn_internet1);
        }

    }

    public void Phome(View view)
    {
        Intent i=new Intent(getApplicationContext(),Home.class);
        i.putExtra("finish_all", true);
        i.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    public void Pback(View view)
    {
        finish();
    }
}
