package com.dornenex.bluetoothauotpair;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * State shared by the scale screens and services: the adapter, the one chat service that holds
 * the link to the scale, the last scale found and the kind of scale connected ("cf" for the
 * scale that needs the parameter command after connecting).
 */
public class BluetoolUtil {
	public static BluetoothAdapter mBluetoothAdapter;
	public static BluetoothChatService mChatService;
	public static BluetoothDevice lastDevice;
	public static String CURRENT_SCALE;
}
