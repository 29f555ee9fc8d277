/*
 * Builds and shows a modal, indeterminate progress dialog made of a horizontal row holding a
 * spinner tinted with the accent color and a black title text. The caller gets back a dialog that
 * is already showing and has to dismiss it, since neither the back key nor a touch outside closes
 * it.
 */
package org.pelrevik.dss.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.pelrevik.eanmapp.R;

public class CustomProgressDialog {


    public AlertDialog setProgressDialog(Context context, String task_title) {
        LinearLayout llPadding = new LinearLayout(context);
        llPadding.setOrientation(LinearLayout.HORIZONTAL);
        llPadding.setPadding(30, 30, 30, 30);
        llPadding.setGravity(Gravity.CENTER);
        // One LayoutParams object is shared by the container and the spinner, so both wrap their
        // content and are centered; changing it changes both.
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llParam.gravity = Gravity.CENTER;
        llPadding.setLayoutParams(llParam);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // The 30-pixel right padding is the only gap between the spinner and the title text.
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(llParam);

        // MULTIPLY blends the spinner's drawable with the accent color from resources rather than
        // replacing its pixels.
        progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(R.color.accent), PorterDuff.Mode.MULTIPLY);
        LinearLayout.LayoutParams tvParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParam.gravity = Gravity.CENTER;
        TextView tvText = new TextView(context);
        tvText.setText(task_title);
        tvText.setTextColor(Color.parseColor("#000000"));
        tvText.setTextSize(20);
        tvText.setLayoutParams(tvParam);

        llPadding.addView(progressBar);
        llPadding.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // This builder flag is overridden by setCancelable(false) on the created dialog, so the
        // back key does not close it.
        builder.setCancelable(true);
        builder.setView(llPadding);

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();

        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

            // Copying the current window attributes first means only width and height are replaced
            // and every other window setting stays as it was.
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            alertDialog.getWindow().setAttributes(layoutParams);
        }
        return alertDialog;
    }
}
