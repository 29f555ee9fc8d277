/*
 * Has AlarmManager start a service every given number of seconds, the first time at once, and
 * cancels that schedule. Both calls build the same PendingIntent, so the cancel matches the alarm
 * that was set.
 */
package com.dornenex.bluetoothauotpair;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again through AlarmManager (every few seconds), and stops that.
 */
public class PollingUtils {

	public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = pollingIntent(context, cls, action);
		// ELAPSED_REALTIME does not wake the device; the long multiplier keeps seconds * 1000 from
		// overflowing int.
		manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(),
				seconds * 1000L, pendingIntent);
	}

	public static void stopPollingService(Context context, Class<?> cls, String action) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(pollingIntent(context, cls, action));
	}

	private static PendingIntent pollingIntent(Context context, Class<?> cls, String action) {
		Intent intent = new Intent(context, cls);
		intent.setAction(action);
		// FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent instead of creating
		// another.
		return PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
