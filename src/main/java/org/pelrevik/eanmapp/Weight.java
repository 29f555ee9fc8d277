/*
 * Reads a weight from a Bluetooth scale and returns it to the activity that started it. onCreate
 * turns on the default adapter, which is stored in the static BluetoolUtil field, and starts the
 * scan polling service. onStart starts TimeService and registers one receiver for seven action
 * strings. The receiver writes connection status and the name of BluetoolUtil.lastDevice into the
 * title, and turns read-data broadcasts into a kilogram value in the edit field. The send button
 * returns that text as the "weight" extra. The back key and onDestroy stop the services and
 * disable the adapter.
 */
package org.pelrevik.eanmapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dornenex.bluetoothauotpair.BluetoolUtil;
import com.dornenex.bluetoothauotpair.PollingUtils;
import com.dornenex.bluetoothauotpair.ScaneBluetoothService;
import com.dornenex.bluetoothauotpair.TimeService;

import org.pelrevik.utils.PrintLogClass;

import java.lang.reflect.Method;

public class Weight extends Activity {

    // Debugging
    private static final String TAG = "MainActivity";
    /**
     * Gates the debug log calls. Because it is true, they always print.
     */
    private static final boolean D =true;
    private TextView title;
    /**
     * Stops a second registration when onStart runs again after the activity was stopped. It is
     * never set back to false.
     */
    private boolean receiverRegistered = false;
    private EditText chatEditText;
    private Button sendBtn;
    BluetoothDevice device=null;
    private Intent serveIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight);

        initview();

        // getDefaultAdapter returns null on a device without Bluetooth, and then enabling is
        // skipped.
        BluetoolUtil.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (BluetoolUtil.mBluetoothAdapter != null) {
            if (!BluetoolUtil.mBluetoothAdapter.isEnabled()) {
                BluetoolUtil.mBluetoothAdapter.enable();
            }
        }
        // Polling is stopped in three places: the send click, the back key and onDestroy.
        PollingUtils.startPollingService(this, 10, ScaneBluetoothService.class, ScaneBluetoothService.ACTION);
    }

    private void ensureDiscoverable() {
        if(D) PrintLogClass.printLogD(TAG, "ensure discoverable");
        if (BluetoolUtil.mBluetoothAdapter != null) {
            if (BluetoolUtil.mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                BluetoolUtil.mBluetoothAdapter.enable();

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(D) PrintLogClass.printLogE(TAG, "++ ON START ++");
        // Kept in a field so onDestroy and the back key stop this same TimeService.
        serveIntent = new Intent(Weight.this,TimeService.class);
        startService(serveIntent);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_START_DISCOVERY");
        intentFilter.addAction("ACTION_NOT_FOUND_DEVICE");
        intentFilter.addAction("ACTION_FOUND_DEVICE");
        intentFilter.addAction("ACTION_DATA_TO_GAME");
        intentFilter.addAction("ACTION_CONNECT_SUCCESS");
        intentFilter.addAction("ACTION_CONNECT_ERROR");
        intentFilter.addAction("ACTION_READ_DATA");
        if (!receiverRegistered) {
            this.registerReceiver(broadcastReceiver, intentFilter);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        // Broadcasts ACTION_STOP_SERVICE before stopping polling and TimeService. It then turns
        // the adapter off and unregisters the receiver before the superclass call.
        this.sendBroadcast(new Intent("ACTION_STOP_SERVICE"));
        PollingUtils.stopPollingService(Weight.this, ScaneBluetoothService.class, ScaneBluetoothService.ACTION);
        if (serveIntent != null) {stopService(serveIntent);}
        if (BluetoolUtil.mBluetoothAdapter != null) {BluetoolUtil.mBluetoothAdapter.disable();}
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    void initview() {
        title = (TextView) findViewById(R.id.title_tv);
        chatEditText = (EditText) findViewById(R.id.clientChatEditText);
        // Starts at "0", so pressing send before any reading arrives returns "0".
        chatEditText.setText("0");
        sendBtn = (Button) findViewById(R.id.clientSendMsgBtn);
        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The result is the field's text as a string, either the last parsed kilogram
                // value or whatever the user typed.
                PollingUtils.stopPollingService(Weight.this, ScaneBluetoothService.class, ScaneBluetoothService.ACTION);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("weight", chatEditText.getText().toString());
                setResult(RESULT_OK,returnIntent);
                Weight.this.finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning false means no menu item is handled here.
        return false;
    }

    /**
     * Calls BluetoothDevice.createBond by reflection with no arguments. Any failure, including a
     * missing method, is only logged with its message.
     */
    private void pairDevice(BluetoothDevice device) {
        try {
            PrintLogClass.printLogD("pairDevice()", "Start Pairing...");
            Method m = device.getClass()
                    .getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            PrintLogClass.printLogD("pairDevice()", "Pairing finished.");
        } catch (Exception e) {
            PrintLogClass.printLogE("pairDevice()", e.getMessage());
        }
    }

    // Updates the title and the weight field from the scale service's broadcasts
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        // Status actions set the title to a string resource followed by the last device's name.
        // Those branches do nothing when lastDevice is null, and only ACTION_DATA_TO_GAME also
        // pops up an alert.
        public void onReceive(Context context, Intent intent) {
            String str_intent_action = intent.getAction();

            if ("ACTION_START_DISCOVERY".equals(str_intent_action)) {
                title.setText(getResources().getString(R.string.lb_weight_ss));

            } else if ("ACTION_NOT_FOUND_DEVICE".equals(str_intent_action)) {
                title.setText(getResources().getString(R.string.lb_weight_nc));
            } else if ("ACTION_FOUND_DEVICE".equals(str_intent_action)) {
                BluetoothDevice device = BluetoolUtil.lastDevice;
                if (device != null) {
                    String name = device.getName();
                    title.setText(getResources().getString(R.string.lb_weight_fd)+ name);

                    PrintLogClass.printLogE("add+name2", "name=" + name);

                }
            } else if ("ACTION_CONNECT_SUCCESS".equals(str_intent_action)) {
                BluetoothDevice device = BluetoolUtil.lastDevice;
                if (device != null) {
                    String name = device.getName();
                    title.setText(getResources().getString(R.string.lb_weight_cn)+ name);

                    PrintLogClass.printLogE("add+name2", "name=" + name);

                }

            } else if ("ACTION_DATA_TO_GAME".equals(str_intent_action)) {
                BluetoothDevice device = BluetoolUtil.lastDevice;
                if (device != null) {
                    String name = device.getName();

                    title.setText(getResources().getString(R.string.lb_weight_rdf)+ name);

                    PrintLogClass.printLogE("add+name2", "name=" + name);
                    showAlert("add+name2"+"name="+name);
                }
            } else if ("ACTION_CONNECT_ERROR".equals(str_intent_action)) {
                BluetoothDevice device = BluetoolUtil.lastDevice;
                if (device != null) {
                    String name = device.getName();

                    title.setText(getResources().getString(R.string.lb_weight_cf)+ name);

                    PrintLogClass.printLogE("add+name2", "name=" + name);

                }
            } else if ("ACTION_READ_DATA".equals(str_intent_action)) {

                // Characters 8..12 of the message hold the weight in tenths, as hex
                String data = intent.getStringExtra("readMessage");
                // Messages shorter than 12 characters are ignored, and the field keeps its
                // previous value.
                if (data == null || data.length() < 12) {
                    return;
                }
                // For example, if characters 8 to 11 are "02EE", that parses as 750 and is shown
                // as "75.0".
                data = data.substring(8, 12);
                Integer weight;
                try {
                    // Text that is not hex is logged, and the field is left unchanged.
                    weight = Integer.valueOf(data, 16);
                } catch (NumberFormatException e) {
                    PrintLogClass.printLogE(TAG, "readMessage=" + data);
                    return;
                }
                // Multiplied as a double and then narrowed to float, so Float.toString gives short
                // text such as "75.0".
                double all = weight * 0.1;
                float kg = (float) all;
                String kgs = Float.toString(kg);

                chatEditText.setText(kgs);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts on the first press only, since repeats are skipped. It disables the adapter, stops
        // both services and ends the whole process with System.exit, so no weight result is set on
        // this path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mAdapter != null && mAdapter.isEnabled()) {
                mAdapter.disable();
            }
            if (serveIntent != null){
                stopService(serveIntent);
            }
            PollingUtils.stopPollingService(Weight.this, ScaneBluetoothService.class, ScaneBluetoothService.ACTION);
            finish();
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The OK handler is empty. The AlertDialog button closes the dialog by itself.
     */
    public void showAlert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.lb_weight_wt)).setMessage(message).setPositiveButton(getResources().getString(R.string.lb_wst_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
