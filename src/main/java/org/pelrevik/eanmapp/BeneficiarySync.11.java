package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class BeneficiarySync extends ParentActivity {

	private Cursor c;

	private int caseNo;

	String mobile_id;

	private DBAdapter mydb;

	private Button sync_syncall1;

	private boolean isPAnyRecrdPending = false;

	boolean retryButtonVisibleOrNot = false;

	ArrayList<String> failedService = new ArrayList<String>();

	public class BeneficiarySyncAdapter extends SimpleCursorAdapter {

		Context context;

		String serviceName = "";

		public BeneficiarySyncAdapter(Context context, int layout, Cursor c,
				String[] from, int[] to, int flags) {
			super(context, layout, c, from, to, flags);

			this.context = context;
		}

		@Override
		public void bindView(View view, Context ctx, Cursor cursor) {

			int currentPosition = cursor.getPosition();

			// The "position" extra picks the row layout: "0" binds mother rows and "1" child rows.
			// Any other value leaves the row views as inflated, and the extra must be present
			// because toString() is called on it.
			if (getIntent().getStringExtra("position").toString().equals("0")) {
				setDataOnAdapterPW(cursor, currentPosition, view);
			} else if (getIntent().getStringExtra("position").toString()
					.equals("1")) {
				setDataOnAdapterChild(cursor, currentPosition, view);

			}

		}

		private void setDataOnAdapterPW(Cursor cursor, int currentPosition, View view) {

			TextView titleForSrNo = (TextView) view
					.findViewById(R.id.titleForSrNo);

			TextView titleForPW = (TextView) view
					.findViewById(R.id.titleForWebService);
			TextView titleForStatus = (TextView) view
					.findViewById(R.id.titleForStatus);
			ImageView titleForDelete = (ImageView) view
					.findViewById(R.id.titleForDelete);

			// Turned into a 1-based serial number. It is compared with getCount() below so the
			// delete icon shows only on the last row, e.g. row 5 of 5.
			currentPosition = currentPosition + 1;

			titleForSrNo.setText("" + currentPosition);

			try {
				// serviceName is an adapter field rewritten on every bind. The delete dialog reads
				// it when Yes is pressed, so it holds the name of the row bound most recently, not
				// always the row that was tapped.
				serviceName = cursor.getString(cursor.getColumnIndex("url"));
				// Underscores become spaces first, then every lowercase "new" is removed anywhere
				// in the name. For example, "Mother_ANC_new" becomes "Mother ANC ".
				serviceName = serviceName.replace("_", " ");
				serviceName = serviceName.replace("new", "");
				serviceName = serviceName.replace("SetXml", "");
				serviceName = serviceName.replace("_Entry", "");
				serviceName = serviceName.replace("EligibleCouple",
						"Eligible Couple");
				// The newline lets the label wrap. The check after the title chain strips it again
				// before comparing.
				serviceName = serviceName.replace("PWDirectData",
						"PW Direct Data\n");

			} catch (Exception e) {
				// If the url column is missing or null, the row keeps only its serial number.
				e.printStackTrace();
				return;
			}
			String str[] = serviceName.split(" ");

			// Capitalise the first letter of every word of the service name
			StringBuilder builder = new StringBuilder();
			for (String s : str) {
				String cap = s.substring(0, 1).toUpperCase() + s.substring(1);
				builder.append(cap + " ");
			}
			// The result keeps a trailing space, so every comparison below trims it and ignores
			// case.
			String serviceNameCaps = builder.toString();

			if (serviceNameCaps.trim().equalsIgnoreCase("Eligible Couple")) {
				titleForPW.setText(R.string.lb_dar_ec);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Eligible Couple Tracking")) {
				titleForPW.setText(R.string.ecstracking);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Mother Registration")) {
				titleForPW.setText(R.string.mother_registration);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Medical")) {
				titleForPW.setText(R.string.lb_update_mm);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother ANC")) {
				titleForPW.setText(R.string.mother_anc);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Pnc")) {
				titleForPW.setText(R.string.lb_ect_mpc);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Delivery")) {
				titleForPW.setText(R.string.mother_delivery);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Mother Infant")) {
				titleForPW.setText(R.string.mother_infant);
			} else if (serviceNameCaps.trim().equalsIgnoreCase("Children Pnc")) {
				titleForPW.setText(R.string.child_pnc);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Child Registration")) {
				titleForPW.setText(R.string.InfantTracking);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"Children Tracking")) {
				titleForPW.setText(R.string.lb_child_tracking);
			} else if (serviceNameCaps.trim().equalsIgnoreCase(
					"UHID National/UpdateUHID")) {
				titleForPW.setText("ABHA");
			} else {
				titleForPW.setText(serviceNameCaps);
			}
			// This runs after the chain, so it overrides the title chosen there for direct data
			// entries.
			if (serviceNameCaps.replace("\n", "").trim()
					.equalsIgnoreCase("PW Direct Data Entry")) {
				titleForPW.setText(R.string.mother_registration);

			}

			// The error code is stored as the tag of both the title and the status view so a tap
			// on either can show its text. The status columns come from the activity cursor c,
			// while url and count come from the bind cursor.
			String message = c.getString(c
					.getColumnIndex("message"));
			titleForStatus.setTag(message);
			message = c.getString(c
					.getColumnIndex("message"));
			titleForPW.setTag(message);

			// sent "0" counts as failed only if the message is non-blank. A null or blank message
			// means pending.
			if (c.getString(
					c.getColumnIndex("sent")).equals("0")) {
				if (c.getString(
						c.getColumnIndex("message")) != null) {
					if (c
							.getString(
									c
											.getColumnIndex("message")).trim()
							.length() > 0) {
						titleForStatus.setText(R.string.failed);
						if (cursor.getCount() == currentPosition) {
							titleForDelete.setVisibility(View.VISIBLE);
						} else {
							titleForDelete.setVisibility(View.GONE);
						}

						// The retry flag and the sync-all button are set by each row, so the row
						// bound last decides whether they are visible.
						retryButtonVisibleOrNot = true;
						sync_syncall1.setVisibility(View.VISIBLE);
						// failedService is appended on every bind, including rebinds while
						// scrolling, so it may hold the same name more than once.
						failedService.add(serviceNameCaps);
						titleForStatus.setBackgroundColor(context
								.getResources().getColor(R.color.clrRed));
					} else {
						titleForStatus.setText(R.string.lb_home_pending);
						isPAnyRecrdPending = true;
						if (cursor.getCount() == currentPosition) {
							titleForDelete.setVisibility(View.VISIBLE);
						} else {
							titleForDelete.setVisibility(View.GONE);
						}

						retryButtonVisibleOrNot = false;
						sync_syncall1.setVisibility(View.GONE);
						titleForStatus.setBackgroundColor(context
								.getResources().getColor(R.color.clrYellow));
					}

				} else {
					titleForStatus.setText(R.string.lb_home_pending);
					isPAnyRecrdPending = true;
					if (cursor.getCount() == currentPosition) {
						titleForDelete.setVisibility(View.VISIBLE);
					} else {
						titleForDelete.setVisibility(View.GONE);
					}

					retryButtonVisibleOrNot = false;
					sync_syncall1.setVisibility(View.GONE);
					titleForStatus.setBackgroundColor(context.getResources()
							.getColor(R.color.clrYellow));
				}

			} else if (c.getString(
					c.getColumnIndex("sent")).equals("2")
					&& c.getString(
							c.getColumnIndex("message")) != null) {

				// For sent "2", a blank message leaves the status views as they were.
				if (c
						.getString(
								c
										.getColumnIndex("message")).trim()
						.length() > 0) {
					titleForStatus.setText(R.string.failed);
					if (cursor.getCount() == currentPosition) {
						titleForDelete.setVisibility(View.VISIBLE);
					} else {
						titleForDelete.setVisibility(View.GONE);
					}

					retryButtonVisibleOrNot = true;
					sync_syncall1.setVisibility(View.VISIBLE);
					failedService.add(serviceNameCaps);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrRed));
				}

			} else if (c.getString(
					c.getColumnIndex("sent")).equals("1")
					&& c.getString(
							c.getColumnIndex("message")) != null) {
				// This is the ABHA update url. A message on such a row does not mark it failed.
				String requestUrlDownload = AppUtils.SetXmlUhidNationalAPI
						+ "/" + AppUtils.UpdateUhidAPI;

				// A message on an ABHA update row is not an error
				if (c
						.getString(
								c
										.getColumnIndex("message")).trim()
						.length() > 0
						&& !c.getString(
								c.getColumnIndex("url")).equals(
								requestUrlDownload)) {
					titleForStatus.setText(R.string.failed);
					if (cursor.getCount() == currentPosition) {
						titleForDelete.setVisibility(View.VISIBLE);
					} else {
						titleForDelete.setVisibility(View.GONE);
					}

					retryButtonVisibleOrNot = true;
					sync_syncall1.setVisibility(View.VISIBLE);
					failedService.add(serviceNameCaps);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrRed));
				} else if (!c.getString(c
						.getColumnIndex("download_status")).equals("1")) {
					titleForStatus.setText(R.string.synced);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrGreen));
					titleForDelete.setVisibility(View.INVISIBLE);
					retryButtonVisibleOrNot = false;

					sync_syncall1.setVisibility(View.GONE);
				} else if ((c.getString(c
						.getColumnIndex("sent")).equals("1"))
						&& (c.getString(c
								.getColumnIndex("download_status"))
								.equals("1"))) {
					titleForStatus
							.setText(R.string.download_from_server_label);
					titleForStatus.setBackgroundColor(context
							.getResources().getColor(R.color.clrGreen));
					titleForDelete.setVisibility(View.INVISIBLE);
					retryButtonVisibleOrNot = false;

					sync_syncall1.setVisibility(View.GONE);
				}
			} else if (c
					.getString(c.getColumnIndex("sent"))
					.equals("1")
					&& (!c.getString(c
							.getColumnIndex("download_status")).equals("1"))) {
				titleForStatus.setText(R.string.synced);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
				titleForDelete.setVisibility(View.INVISIBLE);
				retryButtonVisibleOrNot = false;

				sync_syncall1.setVisibility(View.GONE);

			} else if ((c.getString(c
					.getColumnIndex("sent")).equals("1"))
					&& (c.getString(c
							.getColumnIndex("download_status"))
							.equals("1"))) {
				titleForStatus
						.setText(R.string.download_from_server_label);
				titleForStatus.setBackgroundColor(context
						.getResources().getColor(R.color.clrGreen));
				titleForDelete.setVisibility(View.INVISIBLE);
				retryButtonVisibleOrNot = false;

				sync_syncall1.setVisibility(View.GONE);
			} else {
				// Any other sent value is shown as pending.
				isPAnyRecrdPending = true;
				titleForStatus.setText(R.string.lb_home_pending);
				if (cursor.getCount() == currentPosition) {
					titleForDelete.setVisibility(View.VISIBLE);
				} else {
					titleForDelete.setVisibility(View.GONE);
					retryButtonVisibleOrNot = false;

					sync_syncall1.setVisibility(View.GONE);
				}

				titleForStatus.setBackgroundColor(context.getResources()
						.getColor(R.color.clrYellow));

			}

			titleForPW.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					// Nothing happens when there is no code, or when the code maps to no text.
					if ((String) arg0.getTag() != null
							&& ((String) arg0.getTag()).length() > 0) {

						ErrorCodeList showMessage = new ErrorCodeList();
						String message = showMessage
								.getMessageFromErrorCode((String) arg0.getTag());
						if (message != null && message.length() > 0) {
							showAlert(message);
						}

					}

				}
			});

			titleForStatus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if ((String) arg0.getTag() != null
							&& ((String) arg0.getTag()).length() > 0) {

						ErrorCodeList showMessage = new ErrorCodeList();
						String message = showMessage
								.getMessageFromErrorCode((String) arg0.getTag());
						if (message != null && message.length() > 0) {
							showAlert(message);
						}

					}

				}
			});

			titleForDelete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							context);
					alertDialogBuilder
							.setTitle(R.string.app_name)
							.setMessage(R.string.lb_delete_confirm)
							.setCancelable(false)
							.setPositiveButton(R.string.yes,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// This matches against the un-capitalised serviceName,
											// ignoring case. Names that match no branch delete
											// nothing, but the list is still refreshed.
											if (serviceName.trim()
													.equalsIgnoreCase("EC")) {
												// Every delete uses the activity's mobile_id and
												// caseNo, not values read from this row.
												mydb.DeleteECRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Eligible Couple Tracking")) {
												mydb.DeleteECTrackingRecord_new(
														mobile_id, mobile_id,
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother registration")) {
												mydb.DeletePWRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother medical")) {
												mydb.DeletePWRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother ANC")) {
												mydb.DeleteANCRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother pnc")) {
												mydb.DeleteMotherPNCRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother delivery")) {
												mydb.DeleteDeliveryRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Mother infant")) {
												mydb.DeleteInfantRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Children pnc")) {
												mobile_id
														.substring(
																0,
																mobile_id
																		.length() - 1);
												mydb.DeleteInfantPNCRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Child registration")) {
												mydb.DeleteChildRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Children tracking")) {
												mydb.DeleteChildTrackingRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"Children tracking Medical")) {
												mydb.DeleteChildTrackingMedicalRecord_new(
														mobile_id, caseNo);
											} else if (serviceName.trim()
													.equalsIgnoreCase(
															"UHID National/UpdateUHID")
													|| serviceName
															.trim()
															.equalsIgnoreCase(
																	"UHID National ABHA/UpdateUHID New")) {
												mydb.DeleteABHARecord(mobile_id);
											}

											// The data is reloaded so the deleted row disappears
											// and the statuses are worked out again.
											fetchOrRefreshData();
										}
									})
							.setNegativeButton(R.string.no,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {

										}
									});
					alertDialogBuilder.show();
				}
			});

		}

	}

}
