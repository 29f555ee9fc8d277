/*
 * Dialogs that show a given layout and then resize their window. One constructor pins a full-width
 * panel of the given height to the bottom; the other centres a content-width box of that height.
 * Both call show() before applying the new layout params, and both the dismiss and cancel handlers
 * ask the window to keep the soft keyboard hidden.
 */
package org.pelrevik.eanmapp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

public class CustomBottomDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener  {

    /**
     * The argument order (layout, height, context) selects the bottom variant; copyFrom keeps the
     * theme's other window attributes.
     */
    public CustomBottomDialog(int contentView, int height, Context context) {
        super(context, R.style.DialogWithoutShadowAndAnimation);
        setContentView(contentView);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.copyFrom(getWindow().getAttributes());
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = height;
        p.gravity = Gravity.BOTTOM;
        show();
        getWindow().setAttributes(p);
    }
    public CustomBottomDialog(Context context, int contentView, int height) {
        super(context, R.style.DialogWithoutShadowAndAnimation);
        setContentView(contentView);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.copyFrom(getWindow().getAttributes());
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = height;
        p.gravity = Gravity.CENTER;
        show();
        getWindow().setAttributes(p);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
