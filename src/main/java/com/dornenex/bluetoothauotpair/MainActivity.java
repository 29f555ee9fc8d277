/*
 * Drives one screen that starts and stops periodic Bluetooth scanning and shows progress reported
 * through broadcasts. onCreate stores the default adapter in the shared static
 * BluetoolUtil.mBluetoothAdapter, asks the user to enable it, and may enable it directly. onStart
 * launches TimeService and registers a receiver for app-defined action strings. That receiver
 * reads the shared BluetoolUtil.lastDevice to show which device was found, connected, failed or
 * sent data, and it appends text from read-data broadcasts to the edit field. The two buttons
 * start and stop ScaneBluetoothService through PollingUtils, and onDestroy and the back key tear
 * the services down.
 */
package com.dornenex.bluetoothauotpair;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.pelrevik.eanmapp.R;

public class MainActivity extends Activity {

	// Debugging
	private static final String TAG = "MainActivity";
	private static final boolean D = true;
	private EditText chatEditText;
	private Button sendBtn;
	private Button fat_btn;
	private Intent serveIntent;
	private TextView tile;
	/**
	 * Guards against registering broadcastReceiver twice, because onStart runs each time the
	 * activity becomes visible again.
	 */
	private boolean receiverRegistered = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initview();
		// Kept in the shared static field so that ensureDiscoverable and onDestroy can reach it;
		// it is null on hardware without Bluetooth, which is why each use in this class is
		// null-checked.
		BluetoolUtil.mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (BluetoolUtil.mBluetoothAdapter != null) {
			if (!BluetoolUtil.mBluetoothAdapter.isEnabled()) {
				Intent enableIntent = new Intent(
						BluetoothAdapter.ACTION_REQUEST_ENABLE);
				// The system prompt answers asynchronously, so ensureDiscoverable below runs
				// before the user has responded.
				startActivityForResult(enableIntent, 3);
			}
		}
		ensureDiscoverable();
	}
	
	void initview(){
		tile=(TextView)findViewById(R.id.title_tv);
		
		chatEditText = (EditText) findViewById(R.id.clientChatEditText);
		sendBtn = (Button) findViewById(R.id.clientSendMsgBtn);
		fat_btn = (Button) findViewById(R.id.fat_btn);
		sendBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Cancels the repeating launches by passing the same service class and ACTION
				// string that the start button uses.
				PollingUtils.stopPollingService(MainActivity.this, ScaneBluetoothService.class,
						ScaneBluetoothService.ACTION);
			}
		});
		fat_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Schedules repeated starts of ScaneBluetoothService; each start reaches the
				// service's onStart, which clears its device set and begins a new discovery.
				PollingUtils.startPollingService(MainActivity.this, 10, ScaneBluetoothService.class,
						ScaneBluetoothService.ACTION);
			}
		});
	}

	@Override
	protected void onStart() {
		// startService on a service that is already running only delivers another start command,
		// so calling this on every onStart does not create duplicates.
		serveIntent = new Intent(this,TimeService.class);
		startService(serveIntent);
		// These are plain app-defined strings matched literally in broadcastReceiver;
		// ScaneBluetoothService sends ACTION_START_DISCOVERY, and the others come from other
		// senders.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_START_DISCOVERY");
		intentFilter.addAction("ACTION_NOT_FOUND_DEVICE");
		intentFilter.addAction("ACTION_FOUND_DEVICE");
		intentFilter.addAction("ACTION_DATA_TO_GAME");
		intentFilter.addAction("ACTION_CONNECT_SUCCESS");
		intentFilter.addAction("ACTION_CONNECT_ERROR");
		intentFilter.addAction("ACTION_READ_DATA");
		if (!receiverRegistered) {
			registerReceiver(broadcastReceiver, intentFilter);
			receiverRegistered = true;
		}
		super.onStart();
	}

	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Notifies any component listening for ACTION_STOP_SERVICE; nothing in this class receives
		// it.
		sendBroadcast(new Intent("ACTION_STOP_SERVICE"));
		PollingUtils.stopPollingService(MainActivity.this, ScaneBluetoothService.class,
				ScaneBluetoothService.ACTION);
		if (serveIntent!=null) {
			stopService(serveIntent);
		}
		if (null != BluetoolUtil.mBluetoothAdapter) {
			// Switches the device's Bluetooth adapter off as part of teardown.
			BluetoolUtil.mBluetoothAdapter.disable();
		}
		// The receiver is registered in onStart but removed only here, not in onStop, so it keeps
		// updating the views while the activity is stopped.
		unregisterReceiver(broadcastReceiver);
		
		super.onDestroy();
	}
	
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Each device branch reads BluetoolUtil.lastDevice rather than intent extras, so it
			// shows whichever device was last stored there; ScaneBluetoothService sets it just
			// after calling connect.
			final String action = intent.getAction();

			if ("ACTION_START_DISCOVERY".equals(action)) {
				tile.setText("Start Scaning..");
			}else if ("ACTION_NOT_FOUND_DEVICE".equals(action)) {
				tile.setText("No Connected!");
			}
			else if ("ACTION_FOUND_DEVICE".equals(action)) {
				BluetoothDevice btd	=	BluetoolUtil.lastDevice;
				if (btd!=null) {
					String deviceName = btd.getName();
					tile.setText("Found device:  "+ deviceName);
					Log.e("add+name2", "name=" + deviceName);
				}
			}else if ("ACTION_CONNECT_SUCCESS".equals(action)) {
				BluetoothDevice btd	=	BluetoolUtil.lastDevice;
				if (btd!=null) {
					String deviceName = btd.getName();
					tile.setText("Connected:  "+ deviceName);
					Log.e("add+name2", "name=" + deviceName);
				}
			}
			else if ("ACTION_DATA_TO_GAME".equals(action)) {
				BluetoothDevice btd	=	BluetoolUtil.lastDevice;
				if (btd!=null) {
					String deviceName = btd.getName();
					tile.setText("Recived dates from:  "+ deviceName);
					Log.e("add+name2", "name=" + deviceName);
				}
			}
			else if ("ACTION_CONNECT_ERROR".equals(action)) {
				BluetoothDevice btd	=	BluetoolUtil.lastDevice;
				if (btd!=null) {
					String deviceName = btd.getName();
					tile.setText("Connected failed:  "+ deviceName);
					Log.e("add+name2", "name=" + deviceName);
				}
			}else if ("ACTION_READ_DATA".equals(action)) {
				// Each message arrives in the readMessage extra and is followed by a newline, so
				// the field accumulates one line per read.
				String readMessage = intent
						.getStringExtra("readMessage");
				chatEditText.append(readMessage);
				chatEditText.append("\n");
			}

		}
	};
	BluetoothDevice device = null;

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the initial press, so holding the key does not repeat
		// the shutdown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			if (null !=serveIntent){
				stopService(serveIntent);
			}
			
			PollingUtils.stopPollingService(MainActivity.this, ScaneBluetoothService.class,
					ScaneBluetoothService.ACTION);
			finish();
			// finish alone would leave the process alive; exit ends it right away, and returning
			// true consumes the key.
			System.exit(0);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Turns the Bluetooth adapter on if it is not already discoverable.
	 */
	private void ensureDiscoverable() {
		Log.d(TAG, "ensure discoverable");
		// In any scan mode other than CONNECTABLE_DISCOVERABLE, including the mode of an adapter
		// that is off, enable() is called; that turns the adapter on but does not by itself make
		// it discoverable.
		if (null != BluetoolUtil.mBluetoothAdapter
				&& BluetoolUtil.mBluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			BluetoolUtil.mBluetoothAdapter.enable();
		
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
