/*
 * Runs as a background service that makes sure the shared BluetoothChatService in BluetoolUtil
 * exists and is listening. It turns the messages that service posts to mHandler into broadcast
 * intents. Connection states become connect, found or not-found broadcasts, and received bytes are
 * trimmed, hex-encoded and broadcast as ACTION_READ_DATA. When a connection comes up for the "cf"
 * scale type, a fixed parameter frame is written, and any reply starting with "cf" causes a fixed
 * close command to be written.
 */
package com.dornenex.bluetoothauotpair;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import org.pelrevik.eanmapp.R;

public class TimeService extends Service {

	private static final String TAG = "TimeService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		// The instance is created only when none exists yet, so starting this service again reuses
		// the existing one instead of replacing it.
		if (BluetoolUtil.mChatService == null) {
			BluetoolUtil.mChatService = new BluetoothChatService(this, mHandler);
		}
		/**
		 * 开始监听数据流
		 */
		if (BluetoolUtil.mChatService != null) {
			// start() is called only from STATE_NONE, so an instance that is already listening or
			// connected is left alone.
			if (BluetoolUtil.mChatService.getState() == BluetoothChatService.STATE_NONE) {
				BluetoolUtil.mChatService.start();
			}
		}

		Log.d(TAG, "\u5f00\ufffd?\ufffd\u5faa\u73af\u626b\ufffd??..");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * msg.what picks the case: 1 carries the new state in arg1, 2 a read buffer in obj with its
	 * byte count in arg1, 3 a written buffer, and 4 and 5 map directly to the success and error
	 * broadcasts.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// 连接状态变化
				switch (msg.arg1) {
				case BluetoothChatService.STATE_CONNECTED:
					Intent intent0 = new Intent("ACTION_CONNECT_SUCCESS");
					sendBroadcast(intent0);
					// Only the "cf" scale type gets the parameter frame right after connecting.
					if ("cf".equals(BluetoolUtil.CURRENT_SCALE)) {
						getDateFromDevice();
					}
					break;
				case BluetoothChatService.STATE_CONNECTING:
					Intent intent1 = new Intent("ACTION_FOUND_DEVICE");
					sendBroadcast(intent1);
					break;
				// Listening and idle both count as no device found.
				case BluetoothChatService.STATE_LISTEN:
				case BluetoothChatService.STATE_NONE:
					Intent intent2 = new Intent("ACTION_NOT_FOUND_DEVICE");
					sendBroadcast(intent2);
					break;
				}
				break;
			case 5:
				Intent intent3 = new Intent("ACTION_CONNECT_ERROR");
				sendBroadcast(intent3);
				break;
			case 4:
				Intent intent4 = new Intent("ACTION_CONNECT_SUCCESS");
				sendBroadcast(intent4);
				break;
			case 3:
				byte[] writeBuf = (byte[]) msg.obj;
				String writeMessage = new String(writeBuf);
				break;
			case 2:
				byte[] data = (byte[]) msg.obj;
				// 截取实际读到的字节
				int len = msg.arg1;
				// Only the first arg1 bytes of the buffer were filled by the read, so just those
				// are copied; arg1 = 8 copies eight bytes whatever the buffer's length.
				byte[] data2 = new byte[len];
				for (int j = 0; j < len; j++) {
					data2[j] = data[j];
				}
				String readMessage = StringUtils.bytes2HexString(data2);
				// The close command is sent before the data broadcast goes out.
				if (readMessage.startsWith("cf")) {
					sendClose2Device();
				}
				Intent intent5 = new Intent("ACTION_READ_DATA");
				intent5.putExtra("readMessage", readMessage);
				sendBroadcast(intent5);
				Log.e("test", "\u8bfb\ufffd?\ufffd\u5230\u6570\ufffd?\ufffd\uff1a" + readMessage);
				break;
			}
		}
	};
	
	private void sendClose2Device() {

		/**
		 * 发送关闭指令
		 */
		String dataStr = "fd35000000000035";
		if (BluetoolUtil.mChatService != null) {
			Log.e("test", "\u5199\u5165\u6570\ufffd?\ufffd\uff1a" + dataStr);
			byte[] data2 = StringUtils.hexStringToByteArray(dataStr);
			BluetoolUtil.mChatService.write(data2);
		}
		Log.e("test", "=================================================");
	}
	// 向设备发送固定参数指令
		private void getDateFromDevice() {

			// The body is 01 01 01, then 168 and 30 as a8 and 1e, then 01, giving 010101a81e01;
			// toHexString does not zero-pad, so those values must stay from 16 to 255 to remain
			// two digits.
			StringBuffer sb = new StringBuffer("");
			sb.append("01");
			sb.append("01");
			sb.append("01");
			sb.append(Integer.toHexString(168));
			sb.append(Integer.toHexString(30));
			sb.append("01");

			if (BluetoolUtil.mChatService != null) {
				Log.e("test", "\u6570\ufffd?\ufffd\uff1a" + sb.toString());
				// The check value covers only the body bytes; the FE prefix is added afterwards.
				String bcc = StringUtils.getBCC(StringUtils.hexStringToByteArray(sb
						.toString()));
				String dataStr = "FE" + sb.toString() + bcc;
				Log.e("test", "\u5199\u5165\u6570\ufffd?\ufffd\uff1a" + dataStr);
				byte[] data2 = StringUtils.hexStringToByteArray(dataStr);
				BluetoolUtil.mChatService.write(data2);

			}
			Log.e("test", "=================================================");
		}
	

	/**
	 * 显示通知栏
	 */
	private void showNotification(boolean connected) {
		String ns = NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		// Notification id 0 is cancelled and then posted again with the connected text.
		if (connected) {
			mNotificationManager.cancel(0);
		}

		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = connected ? "\ufffd?\u7259\u8fde\u63a5\ufffd?\u529f" : "\ufffd?\u7259\u672a\u8fde\u63a5";
		long when = System.currentTimeMillis();

		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_AUTO_CANCEL
				| Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		notification.ledARGB = 0xff0000ff;
		notification.ledOnMS = 5000;

		CharSequence contentTitle = "Healthy Mangement Scale";
		CharSequence contentText = tickerText;
		Intent notificationIntent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 0);

		// setLatestEventInfo is gone from the SDK (API 23); these are the fields it set
		notification.extras.putCharSequence(Notification.EXTRA_TITLE, contentTitle);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, contentText);
		notification.contentIntent = contentIntent;

		// Reusing id 0 makes each call replace the previous notification.
		mNotificationManager.notify(0, notification);
	}

}
