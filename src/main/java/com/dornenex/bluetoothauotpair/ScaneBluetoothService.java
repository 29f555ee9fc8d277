/*
 * Runs one Bluetooth discovery per start and hands the first matching device to the shared chat
 * service. onCreate registers mReceiver for discovery-started, device-found and discovery-finished
 * events, and onStart clears the device set and calls doDiscovery. When a found device is named
 * "Electronic Scale" and BluetoolUtil.mChatService exists, the receiver connects, records the
 * device in BluetoolUtil.lastDevice, cancels discovery and stops the service. Otherwise the end of
 * discovery stops it. ProgressBarAsyncTask is a separate path that tries devices that are already
 * paired.
 */
package com.dornenex.bluetoothauotpair;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class ScaneBluetoothService extends Service{
	private static String TAG ="ScaneBluetoothService";
	private BluetoothAdapter mBtAdapter;
	/**
	 * Static so that other classes can read it without binding; it is set true just before
	 * startDiscovery and false on a match or when discovery finishes.
	 */
	public static boolean discoverying = false;
	/**
	 * Matching devices found during the current run; it is emptied at every start.
	 */
	Set<BluetoothDevice> devices=new HashSet<BluetoothDevice>();
	public static String ACTION="ScaneBluetoothService";
	@Override
	public void onCreate() {

		// Get the local Bluetooth adapter
		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		// One receiver is registered under three separate filters; the single unregisterReceiver
		// in onDestroy removes all of them.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		registerReceiver(mReceiver, filter);
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.registerReceiver(mReceiver, filter);
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		this.registerReceiver(mReceiver, filter);
		
	

	}

	@Override
	public IBinder onBind(Intent intent) {
		
		// Started-only service: binding returns null.
		return null;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		
		Log.e(TAG, "\u5f00\u59cb\u5faa\u73af\u626b\ufffd??\ufffd?\u52a1... ");
		devices.clear();
		Log.e(TAG, "\u52a8\u626b\ufffd??\ufffd?\u52a1... ");
		doDiscovery();
		
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		if (mBtAdapter != null) {
			// Cancels any scan in progress before the receiver is removed.
			mBtAdapter.cancelDiscovery();
		}

		// Unregister broadcast listeners
		this.unregisterReceiver(mReceiver);
		stopSelf();
	}

	/**
	 * Start device discover with the BluetoothAdapter
	 */
	private void doDiscovery() {
	
		if (devices.size()>0) {
			devices.clear();
		}

		if (mBtAdapter != null) {
			// If we're already discovering, stop it
			if (mBtAdapter.isDiscovering()) {
				// Only one discovery can run at a time, so a running one is cancelled before a
				// fresh one is requested.
				mBtAdapter.cancelDiscovery();
				ScaneBluetoothService.discoverying =false;
			}
			// Request discover from BluetoothAdapter
			ScaneBluetoothService.discoverying =true;
			// startDiscovery returns at once; its results arrive later as broadcasts to mReceiver.
			mBtAdapter.startDiscovery();

		}
	}

	// The BroadcastReceiver that listens for discovered devices, connects to
	// the scale and stops the service when discovery is finished
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				// Relays the system event under the app's own action string, which MainActivity
				// shows as its scanning status.
				Intent discoveryStarted = new Intent("ACTION_START_DISCOVERY");
				sendBroadcast(discoveryStarted);
			}else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				// When discovery finds a device, get the BluetoothDevice object from the Intent
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				device.getName();
				Log.e("test", "ACTION_FOUND!"+device.getName());
				// Only an exact, case-sensitive name match is accepted.
				if (device.getName()!=null&&"Electronic Scale".equals(device.getName())) {
					Log.e(TAG, "连接未绑定设备 ："+device.getName());
					devices.add(device);
					// If mChatService is null, the device stays in the set but no connection is
					// attempted, and discovery runs until it finishes.
					if (BluetoolUtil.mChatService!=null) {
						BluetoolUtil.mChatService.connect(device, true);
						BluetoolUtil.lastDevice = device;			
					    // Once a target is chosen, discovery is cancelled and stopSelf ends this
					    // run until the next start.
					    mBtAdapter.cancelDiscovery();
						discoverying = false;
						Log.e(TAG, "\u626b\ufffd??\u5b8c\ufffd?\uff1a"+devices.size());
						stopSelf();
					}
				}
				
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
					.equals(action)) {
				// Reached when a scan ends without a match, or after a cancel.
				ScaneBluetoothService.discoverying = false;
				Log.e(TAG, "\u626b\ufffd??\u5b8c\ufffd?\uff1a"+devices.size());
				
				stopSelf();
			}
		}
	};
	
	/**
	* 异步任务：连接已配对的电子秤
	* 三个泛型参数Params,Progress和Result
	* （1）Params：doInBackground的参数类型，和execute的参数类型相对应
	* （2）Progress：onProgressUpdate的参数类型，和publishProgress的参数类型相对应
	* （3）Result：onPostExecute的参数类型，doInBackground的返回值结果是该类型
	*/
	class ProgressBarAsyncTask extends AsyncTask<Integer, Integer, String> {
		private Set<BluetoothDevice> pairedDevices;

		public ProgressBarAsyncTask(Set<BluetoothDevice> pairedDevices){
			this.pairedDevices = pairedDevices;
		}
		
		// 在后台连接第一个可连接的电子秤
		@Override
		protected String doInBackground(Integer... params) {
			// Connects to the first paired device with the target name whose connectTest returns
			// true, and only while the chat service is not already connected.
			if (pairedDevices!=null&&pairedDevices.size()>0) {
				for (BluetoothDevice device : pairedDevices) {
				  if ("Electronic Scale".equals(device.getName())) {
					   if (BluetoolUtil.mChatService != null) {
							// 3: connected
							if(BluetoolUtil.mChatService.getState() != BluetoothChatService.STATE_CONNECTED){
								Log.e("test", "连接........." + device.getName()+"_"+device.getAddress());
								boolean hasBond = BluetoolUtil.mChatService.connectTest(device);
								if (hasBond) {
									try {
										BluetoolUtil.mChatService.connect(device, true);
										return "over";
									} catch (Exception e) {
										return "over";
									}
								}
							
							}
						}
				    }
				}
			}
			return "over";
		}

		/**
		 * The progress, pre-execute and post-execute hooks are empty, so the task reports nothing
		 * back to the UI thread.
		 */
		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}
		
		@Override
		protected void onPostExecute(String result) {
			
		}
		
		@Override
		protected void onPreExecute() {
		}
	}
}
