package org.pelrevik.eanmapp;

import android.view.View;

/**
 * Fills and shows a YVDialog in one call: title, message, whether it can be cancelled, and a
 * positive and a negative button with their listeners.
 */
public class YVDialogUtility {

    /**
     * The icon id is taken for the callers' sake; the dialog layout has no icon view, so it is not shown.
     */
    public static void showAlert(YVDialog dialog, String title, int icon, String message, boolean cancelable,
                                 int positiveText, View.OnClickListener positiveListener,
                                 int negativeText, View.OnClickListener negativeListener) {
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        dialog.show();
    }
}
