/*
 * Keeps one RFCOMM link to the scale, with one worker thread for each step. AcceptThread waits for
 * the scale to connect, ConnectThread dials a chosen device, and ConnectedThread reads and writes
 * on the open socket. Both paths end in connected(), which cancels the other threads and starts
 * the reader. A failed dial or a lost link posts message 5 and calls start() to listen again.
 * mState and the thread fields are changed only under the service's lock, and each state change is
 * posted as message 1.
 */
package com.dornenex.bluetoothauotpair;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The serial (RFCOMM) link to the scale: listens for the scale (start), or connects to it
 * (connect), then reads its frames and writes commands to it. Everything that happens is sent to
 * the handler: what 1 = state change (arg1 = state), 2 = bytes read (arg1 = count, obj = buffer),
 * 3 = bytes written (obj), 4 = connected to a device, 5 = connection failed or lost.
 */
public class BluetoothChatService {
	private static final String TAG = "BluetoothChatService";
	private static final String NAME = "BluetoothScale";
	/** Serial Port Profile, the service the scale offers. */
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/**
	 * These values are posted as arg1 of message 1; write() sends only in STATE_CONNECTED.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	private final BluetoothAdapter mAdapter;
	private final Handler mHandler;
	private AcceptThread mAcceptThread;
	private ConnectThread mConnectThread;
	private ConnectedThread mConnectedThread;
	private int mState;

	public BluetoothChatService(Context context, Handler handler) {
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		mState = STATE_NONE;
		mHandler = handler;
	}

	private synchronized void setState(int state) {
		mState = state;
		mHandler.obtainMessage(1, state, -1).sendToTarget();
	}

	public synchronized int getState() {
		return mState;
	}

	/** Drops any link and listens for the scale to connect. */
	public synchronized void start() {
		// Closing the server socket and any open sockets first ends the threads blocked on them,
		// so only the new AcceptThread keeps running.
		cancelThreads();
		setState(STATE_LISTEN);
		mAcceptThread = new AcceptThread();
		mAcceptThread.start();
	}

	/** Connects to the scale (secure or insecure RFCOMM). */
	public synchronized void connect(BluetoothDevice device, boolean secure) {
		// The accept thread is left running, so an incoming connection can still win while this
		// dial is in progress; AcceptThread also accepts in STATE_CONNECTING.
		if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		mConnectThread = new ConnectThread(device, secure);
		mConnectThread.start();
		setState(STATE_CONNECTING);
	}

	/** True when the device is paired with this phone, so a connection can be tried. */
	public boolean connectTest(BluetoothDevice device) {
		return device.getBondState() == BluetoothDevice.BOND_BONDED;
	}

	private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
		// This also closes the accept thread's server socket, whose loop then ends on
		// STATE_CONNECTED. ConnectThread clears its own field before calling here, so its socket,
		// now handed to the reader, is not closed.
		cancelThreads();
		mConnectedThread = new ConnectedThread(socket);
		mConnectedThread.start();
		// Message 4 carries the remote device's name, or null, and is posted before the state
		// changes to STATE_CONNECTED.
		mHandler.obtainMessage(4, -1, -1, device == null ? null : device.getName()).sendToTarget();
		setState(STATE_CONNECTED);
	}

	private void cancelThreads() {
		if (mConnectThread != null) {mConnectThread.cancel(); mConnectThread = null;}
		if (mConnectedThread != null) {mConnectedThread.cancel(); mConnectedThread = null;}
		if (mAcceptThread != null) {mAcceptThread.cancel(); mAcceptThread = null;}
	}

	/** Writes to the scale when connected; otherwise nothing is sent. */
	public void write(byte[] out) {
		ConnectedThread r;
		// The thread is looked up under the lock, but the write runs outside it, so a slow write
		// does not hold up state changes.
		synchronized (this) {
			if (mState != STATE_CONNECTED) return;
			r = mConnectedThread;
		}
		r.write(out);
	}

	private void connectionFailed() {
		mHandler.obtainMessage(5).sendToTarget();
		BluetoothChatService.this.start();
	}

	private class AcceptThread extends Thread {
		private final BluetoothServerSocket mmServerSocket;

		AcceptThread() {
			BluetoothServerSocket tmp = null;
			try {
				tmp = mAdapter.listenUsingRfcommWithServiceRecord(NAME, SPP_UUID);
			} catch (IOException | SecurityException e) {
				Log.e(TAG, "listen() failed", e);
			}
			// If listening fails the field stays null, and run() exits at once without changing
			// the state.
			mmServerSocket = tmp;
		}

		public void run() {
			while (mState != STATE_CONNECTED && mmServerSocket != null) {
				BluetoothSocket socket;
				try {
					// Blocks until a device connects; cancel() closing the server socket makes
					// accept throw, which ends the loop.
					socket = mmServerSocket.accept();
				} catch (IOException e) {
					break;
				}
				synchronized (BluetoothChatService.this) {
					// A socket accepted after the link is already up is closed, so only one link
					// exists.
					if (mState == STATE_LISTEN || mState == STATE_CONNECTING) {
						connected(socket, socket.getRemoteDevice());
					} else {
						try {
							socket.close();
						} catch (IOException e) {
							Log.e(TAG, "close() of unwanted socket failed", e);
						}
					}
				}
			}
		}

		void cancel() {
			try {
				if (mmServerSocket != null) mmServerSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "close() of server failed", e);
			}
		}
	}

	private class ConnectThread extends Thread {
		private final BluetoothSocket mmSocket;
		private final BluetoothDevice mmDevice;

		ConnectThread(BluetoothDevice device, boolean secure) {
			mmDevice = device;
			BluetoothSocket tmp = null;
			try {
				tmp = secure ? device.createRfcommSocketToServiceRecord(SPP_UUID)
						: device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
			} catch (IOException | SecurityException e) {
				Log.e(TAG, "create() failed", e);
			}
			mmSocket = tmp;
		}

		public void run() {
			try {
				// Discovery slows down a connection attempt, so it is stopped first.
				mAdapter.cancelDiscovery();
				mmSocket.connect();
			} catch (Exception e) {
				cancel();
				connectionFailed();
				return;
			}
			synchronized (BluetoothChatService.this) {
				// Cleared before connected() so that its cancelThreads() does not close the socket
				// that was just opened.
				mConnectThread = null;
			}
			connected(mmSocket, mmDevice);
		}

		void cancel() {
			try {
				if (mmSocket != null) mmSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "close() of connect socket failed", e);
			}
		}
	}

	private class ConnectedThread extends Thread {
		private final BluetoothSocket mmSocket;
		private InputStream mmInStream;
		private OutputStream mmOutStream;

		ConnectedThread(BluetoothSocket socket) {
			mmSocket = socket;
			try {
				mmInStream = socket.getInputStream();
				mmOutStream = socket.getOutputStream();
			} catch (IOException e) {
				Log.e(TAG, "temp sockets not created", e);
			}
		}

		public void run() {
			byte[] buffer = new byte[1024];
			while (true) {
				try {
					int bytes = mmInStream.read(buffer);
					if (bytes < 0) throw new IOException("end of stream");
					// The buffer is cloned because the next read overwrites it before the handler
					// may run; only the first arg1 bytes of the copy are valid.
					mHandler.obtainMessage(2, bytes, -1, buffer.clone()).sendToTarget();
				} catch (IOException e) {
					synchronized (BluetoothChatService.this) {
						// A reader replaced or cancelled through cancelThreads() ends quietly;
						// only the current reader reports the loss and restarts listening.
						if (mConnectedThread != this) return;
					}
					connectionFailed();
					return;
				}
			}
		}

		void write(byte[] buffer) {
			try {
				mmOutStream.write(buffer);
				mHandler.obtainMessage(3, -1, -1, buffer).sendToTarget();
			} catch (IOException e) {
				Log.e(TAG, "Exception during write", e);
			}
		}

		void cancel() {
			try {
				mmSocket.close();
			} catch (IOException e) {
				Log.e(TAG, "close() of connected socket failed", e);
			}
		}
	}
}
