package org.pelrevik.eanmapp;

import android.app.ProgressDialog;

/**
 * The mail-sending step of the feedback screen. FeedBack keeps one in sendMailTask and, when it is
 * destroyed, asks it to close its progress dialog so the dialog does not outlive the screen.
 */
public class SendMailTask {

    private ProgressDialog progressDialog;

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
