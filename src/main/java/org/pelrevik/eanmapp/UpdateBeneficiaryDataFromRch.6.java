package org.pelrevik.eanmapp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

public class UpdateBeneficiaryDataFromRch extends SuperActivity {

	TextView textView_service_count;
	String messageChildTrack2012;
	private DBAdapter mydb;

	class ChildReg extends AsyncTask<Void, Void, Void> {
		ProgressBar progressBar;
		TextView tv_villageName;
		// the dialog is shown as soon as the task is created
		ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");
		int villageCount = 0;
		int villageCountTemp = 0;
		int totalCount = 0;

		protected void onPreExecute() {

			// The views come from this custom layout, so the lookups below must follow
			// setContentView.
			dl.setContentView(R.layout.village_wise_progress_dialog);
			TextView tv_message = (TextView) dl.findViewById(R.id.pro_textView1);
			tv_villageName = (TextView) dl.findViewById(R.id.pro_textView2);
			progressBar = (ProgressBar) dl.findViewById(R.id.progressBar1);
			textView_service_count = (TextView) dl.findViewById(R.id.textView_service_count);
			textView_service_count.setText("12 / 14");

			totalCount = mydb.getAllChildRegCount();
			progressBar.setMax(totalCount);
			progressBar.setProgress(0);
			tv_message.setText(getResources().getString(
					R.string.lb_ma_lcrd));

			dl.show();

		}

	};

 class ChildTracking extends AsyncTask<Void, Void, Void> {
		// the dialog is shown as soon as the task is created
		ProgressDialog dl = ProgressDialog.show(UpdateBeneficiaryDataFromRch.this, "", "");

		protected void onPostExecute(Void result) {

			if (dl != null && dl.isShowing()) {
				// Dismissing once the activity is finishing or destroyed can throw, since its
				// window is gone.
				if (!isFinishing() && !isDestroyed()) {
					dl.dismiss();
					// A null message lets the chain go on to ChildTracking1; otherwise the alert
					// stops it, and the message is cleared for the next run.
					if (messageChildTrack2012 == null) {
						new ChildTracking1().execute();

					} else {
						showAlert(getResources().getString(
								R.string.lb_ma_more1));
						messageChildTrack2012 = null;

					}
				}
			}
		}
	};
}
