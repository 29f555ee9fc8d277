package org.pelrevik.eanmapp.AnmolUtils;

import android.os.SystemClock;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Keeps a quick second tap from running a view's click listener twice (saving a form twice,
 * opening a screen twice). guard is called after the listener has been set.
 */
public class ClickGuard {

    /** Taps within this many milliseconds of the last one that ran are ignored. */
    public static final long WATCH_PERIOD_MS = 1000;

    /** Wraps the click listener view already has so that it runs at most once per watch period. */
    public static void guard(View view) {
        View.OnClickListener listener = getOnClickListener(view);
        if (listener != null) {
            view.setOnClickListener(new GuardedListener(listener));
        }
    }

    /** The listener set with setOnClickListener; View keeps it in its ListenerInfo without a getter. */
    private static View.OnClickListener getOnClickListener(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            Field onClickListener = listenerInfo.getClass().getDeclaredField("mOnClickListener");
            onClickListener.setAccessible(true);
            return (View.OnClickListener) onClickListener.get(listenerInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static class GuardedListener implements View.OnClickListener {

        private final View.OnClickListener listener;
        private long lastClickTime = -WATCH_PERIOD_MS;

        GuardedListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < WATCH_PERIOD_MS) {
                return;
            }
            lastClickTime = now;
            listener.onClick(view);
        }
    }
}
