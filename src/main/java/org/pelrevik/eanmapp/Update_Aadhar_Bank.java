package org.pelrevik.eanmapp;

import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * Eligible couples of the village whose bank details are still to be given (the count on the
 * Registration button). Tapping a row's RCH id opens UpdateDetailsDialogActivity to fill them in;
 * the list is read again when the screen comes back.
 */
public class Update_Aadhar_Bank extends SuperListActivity {

    String village_code = "";
    private DBAdapter mydb;
    TextView total_record;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_aadhar_bank);
        mydb = DBAdapter.getInstance(getApplicationContext());
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("village_code") != null) {
            village_code = extras.getString("village_code");
        }
        ((TextView) findViewById(R.id.tvheading)).setText(R.string.lb_more_aadhar_bank);
        total_record = findViewById(R.id.total_record);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cursor cursor = mydb.getECAadharPendingRecords(village_code);
        setListAdapter(new LazyCursorAdapterAadharBank(this, R.layout.aadhar_bank_row, cursor,
                new String[]{}, new int[]{}).setIsEdit(true));
        total_record.setText(getResources().getString(R.string.lb_ab_total) + cursor.getCount()
                + getResources().getString(R.string.lb_ab_records));
        replaceListCursor(cursor);
    }

    @Override
    protected void onDestroy() {
        replaceListCursor(null);
        super.onDestroy();
    }
}
