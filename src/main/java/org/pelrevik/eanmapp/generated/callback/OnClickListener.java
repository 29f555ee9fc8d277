/*
 * Turns Android's per-view click callback into one shared Listener method, tagging each click with
 * the fixed integer chosen at construction so that a single listener can tell many views apart.
 */
package org.pelrevik.eanmapp.generated.callback;

/**
 * Forwards click events to the listener together with the source id.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
