package org.pelrevik.eanmapp;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BeneficiarySync extends ParentActivity {

    private Cursor c;
    private int caseNo;
    String case_no;
    String mobile_id;
    private DBAdapter mydb;
    private Button sync_syncall1;
    private boolean isPAnyRecrdPending = false;
    boolean retryButtonVisibleOrNot = false;
    ArrayList<String> failedService = new ArrayList<String>();

    /**
     * Row adapter for the sync list. It extends SimpleCursorAdapter, so rows follow the cursor
     * order, and position+1 equal to getCount() marks the last row.
     */
    public class BeneficiarySyncAdapter extends SimpleCursorAdapter {
        String serviceName = "";
        Context context;

        public BeneficiarySyncAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
            super(context, layout, cursor, from, to, flags);
            this.context = context;
        }

        /**
         * Fills one row from the cursor: a 1-based serial number, a readable service title, a
         * coloured status, tap-to-explain error handlers and a delete icon. The status comes from
         * the "sent", "message" and "download_status" columns.
         */
        private void setDataOnAdapterChild(final Cursor cur, int position,
                                           View v) {
            TextView tvSrNo = (TextView) v.findViewById(R.id.titleForSrNo);
            TextView tvWebServiceTitle = (TextView) v.findViewById(R.id.titleForWebService);
            final TextView tvStatus = (TextView) v.findViewById(R.id.titleForStatus);
            final ImageView imgdelete = (ImageView) v.findViewById(R.id.titleForDelete);
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.layoutFirst);

            //Setting values
            tvSrNo.setText((position+1)+"");
            // Turns the stored url into a title. For example, "eligible_couple_new" becomes
            // "eligible couple new", then "eligible couple " once "new" is removed, then "Eligible
            // Couple " after capitalising each word. The comparisons below trim it.
            serviceName = cur.getString(cur.getColumnIndex("url")).toString()
                    .replace("_", " ");


            // This removes "new" wherever it appears, including inside a longer word, not only as
            // a suffix.
            serviceName = serviceName.replace("new", "");
            serviceName=serviceName.replace("SetXml","");
            // The inserted newline stays in the title and is removed again before the PW Direct
            // Data check below. For example, "PWDirectData_Entry" ends up as "PW Direct Data
            // Entry".
            serviceName = serviceName.replace("PWDirectData", "PW Direct Data\n");
            // split(" ") drops trailing empty strings, so the trailing space left after removing
            // "new" adds no word.
            String[] parts = serviceName.split(" ");


            StringBuilder finalWordReplacedString = new StringBuilder();

            for(String word_name:parts){
                word_name = word_name.substring(0, 1).toUpperCase() + word_name.substring(1);
                finalWordReplacedString.append(word_name+" ");

            }

            // Keeps a trailing space from the loop, so every comparison below must trim it.
            String shownableName = finalWordReplacedString.toString();

            // Known service names map to localized labels. Any other name is shown as derived.
            // Matching ignores case, so "Mother Anc" matches "Mother ANC".
            if(shownableName.trim().equalsIgnoreCase("Eligible Couple")){
                tvWebServiceTitle.setText(R.string.lb_dar_ec);
            } else if(shownableName.trim().equalsIgnoreCase("Eligible Couple Tracking")){
                tvWebServiceTitle.setText(R.string.ecstracking);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Registration")){
                tvWebServiceTitle.setText(R.string.mother_registration);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Medical")){
                tvWebServiceTitle.setText(R.string.lb_update_mm);
            } else if(shownableName.trim().equalsIgnoreCase("Mother ANC")){
                tvWebServiceTitle.setText(R.string.mother_anc);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Pnc")){
                tvWebServiceTitle.setText(R.string.lb_ect_mpc);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Delivery")){
                tvWebServiceTitle.setText(R.string.mother_delivery);
            } else if(shownableName.trim().equalsIgnoreCase("Mother Infant")){
                tvWebServiceTitle.setText(R.string.mother_infant);
            } else if(shownableName.trim().equalsIgnoreCase("Children Pnc")){
                tvWebServiceTitle.setText(R.string.child_pnc);
            } else if(shownableName.trim().equalsIgnoreCase("Child Registration")){
                tvWebServiceTitle.setText(R.string.InfantTracking);
            } else if(shownableName.trim().equalsIgnoreCase("Children Tracking")){
                tvWebServiceTitle.setText(R.string.lb_child_tracking);
            } else if(shownableName.trim().equalsIgnoreCase("UHID National/UpdateUHID")){
                tvWebServiceTitle.setText(R.string.lb_abha);
            } else{
                tvWebServiceTitle.setText(shownableName);
            }

            String str =shownableName.replace("\n","");
            // Runs after the chain above and overrides whatever title it set, so it has to stay
            // after it.
            if(str!=null && (str.trim().equalsIgnoreCase("PW Direct Data Entry"))){
                tvWebServiceTitle.setText(R.string.InfantTracking);
            }

            // The raw message is stored as the tag on both views. The click handlers read it back
            // as an error code.
            tvStatus.setTag(c.getString(c.getColumnIndex("message")));
            tvWebServiceTitle.setTag(c.getString(c.getColumnIndex("message")));


            // sent "0" means not yet sent. A null or blank message shows Pending (yellow). A
            // non-blank message shows Failed (red), turns on retry and records the service in
            // failedService.
            if (c.getString(c.getColumnIndex("sent")).equals("0")){
                if (c.getString(c.getColumnIndex("message")) == null) {
                    isPAnyRecrdPending = true;
                    tvStatus.setText(R.string.lb_home_pending);
                    // Only the last row in the cursor gets the delete icon. Every other pending
                    // row hides it.
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                        retryButtonVisibleOrNot=false;
                        sync_syncall1.setVisibility(View.GONE);
                    }
                    // Yellow marks pending, red marks failed and green marks synced or downloaded.
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrYellow));
                }
                else if (c.getString(c.getColumnIndex("message")) != null&&c.getString(c.getColumnIndex("message")).trim().length()>0) {

                    tvStatus.setText(R.string.failed);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=true;
                    sync_syncall1.setVisibility(View.VISIBLE);

                    // The capitalised name with its trailing space is added on every bind, so
                    // redrawing the row adds the name again.
                    failedService.add(finalWordReplacedString.toString());
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrRed));
                }else {
                    isPAnyRecrdPending = true;
                    tvStatus.setText(R.string.lb_home_pending);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrYellow));
                }
            }
            else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("message")) != null) {
                if (c.getString(c.getColumnIndex("message")).trim().length()>0) {

                    tvStatus.setText(R.string.failed);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=true;
                    sync_syncall1.setVisibility(View.VISIBLE);

                    failedService.add(finalWordReplacedString.toString());
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrRed));
                }else if (!c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.synced);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.download_from_server_label);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            }
            else if (c.getString(c.getColumnIndex("sent")).equals("2") &&c.getString(c.getColumnIndex("message")) != null) {
                if (c.getString(c.getColumnIndex("message")).trim().length()>0) {

                    tvStatus.setText(R.string.failed);
                    if (cur.getCount() == position+1) {
                        imgdelete.setVisibility(View.VISIBLE);
                    } else {
                        imgdelete.setVisibility(View.GONE);
                    }
                    retryButtonVisibleOrNot=true;
                    sync_syncall1.setVisibility(View.VISIBLE);

                    failedService.add(finalWordReplacedString.toString());
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrRed));
                }else if (!c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.synced);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("download_status")).equals("1")){
                    tvStatus.setText(R.string.download_from_server_label);
                    tvStatus.setBackgroundColor(context.getResources().getColor(
                            R.color.clrGreen));
                    imgdelete.setVisibility(View.INVISIBLE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }
            }
            else if (c.getString(c.getColumnIndex("sent")).equals("1") && !c.getString(c.getColumnIndex("download_status")).equals("1")) {
                tvStatus.setText(R.string.synced);
                tvStatus.setBackgroundColor(context.getResources().getColor(
                        R.color.clrGreen));
                imgdelete.setVisibility(View.INVISIBLE);
                retryButtonVisibleOrNot=false;
                sync_syncall1.setVisibility(View.GONE);
            } else if (c.getString(c.getColumnIndex("sent")).equals("1")&&c.getString(c.getColumnIndex("download_status")).equals("1")) {
                tvStatus.setText(R.string.download_from_server_label);
                tvStatus.setBackgroundColor(context.getResources().getColor(
                        R.color.clrGreen));
                imgdelete.setVisibility(View.INVISIBLE);

            } else {
                isPAnyRecrdPending = true;
                tvStatus.setText(R.string.lb_home_pending);
                if (cur.getCount() == position+1) {
                    imgdelete.setVisibility(View.VISIBLE);
                } else {
                    imgdelete.setVisibility(View.GONE);
                    retryButtonVisibleOrNot=false;
                    sync_syncall1.setVisibility(View.GONE);
                }
                tvStatus.setBackgroundColor(context.getResources().getColor(
                        R.color.clrYellow));
            }

            //Error popup on failed,pending text click
            tvWebServiceTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty or missing tag means the row has no error code, so nothing is
                    // shown.
                    if(((String)view.getTag())!=null && ((String)view.getTag()).length()>0 ) {

                        ErrorCodeList errorCodeListObj= new ErrorCodeList();
                        // Only codes that ErrorCodeList maps to a non-empty text open an alert.
                        // Unknown codes are ignored silently.
                        String errorMsg = errorCodeListObj.getMessageFromErrorCode((String) view.getTag());
                        if(errorMsg!=null && errorMsg.length()>0){
                            showAlert(errorMsg);
                        }
                    }
                }
            });

            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if(((String)view.getTag())!=null && ((String)view.getTag()).length()>0 ) {

                        ErrorCodeList errorCodeListObj= new ErrorCodeList();
                        String errorMsg = errorCodeListObj.getMessageFromErrorCode((String) view.getTag());
                        if(errorMsg!=null && errorMsg.length()>0){
                            showAlert(errorMsg);
                        }
                    }

                }
            });

            // Deletion needs confirmation and the dialog cannot be dismissed without choosing. It
            // removes the local record that matches the service name.
            imgdelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    builder.setTitle(R.string.app_name)
                            .setMessage(R.string.lb_delete_confirm).setCancelable(false)
                            .setPositiveButton(R.string.yes,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int id) {

                                            // These comparisons use serviceName before
                                            // capitalisation, so equalsIgnoreCase plus trim is
                                            // what makes "eligible couple " match.
                                            if (serviceName.trim().equalsIgnoreCase( "Eligible Couple")) {

                                                // A non-empty case_no selects the _new delete that
                                                // also takes the numeric caseNo. Without it, the
                                                // record is deleted by mobile_id alone.
                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteECRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteECRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Eligible Couple Tracking")) {

                                                // The tracking delete receives mobile_id for all
                                                // three of its identifier arguments.
                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteECTrackingRecord_new(mobile_id,mobile_id,mobile_id,caseNo);
                                                else
                                                    mydb.DeleteECTrackingRecord(mobile_id,mobile_id,mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Mother registration")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeletePWRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeletePWRecord(mobile_id);
                                            } else if (serviceName.trim().equalsIgnoreCase("Mother medical")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeletePWRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeletePWRecord(mobile_id);

                                            }else if (serviceName.trim().equalsIgnoreCase("Mother ANC")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteANCRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteANCRecord(mobile_id);

                                            }  else if (serviceName.trim().equalsIgnoreCase("Mother pnc")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteMotherPNCRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteMotherPNCRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Mother delivery")) {


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteDeliveryRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteDeliveryRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Mother infant")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteInfantRecord_new(mobile_id,caseNo);
                                                else
                                                    mydb.DeleteInfantRecord(mobile_id);

                                            } else if (serviceName.trim().equalsIgnoreCase("Children pnc")) {

                                                // The last character of mobile_id is dropped to form
                                                // the beneficiary id, so "12345" becomes "1234".
                                                // mobile_id must be non-empty or substring throws.
                                                String beneficiaryId = mobile_id.substring(0, mobile_id.length() - 1);


                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteInfantPNCRecord_new(beneficiaryId,caseNo);
                                                else
                                                    mydb.DeleteInfantPNCRecord(beneficiaryId);
                                            } else if (serviceName.trim().equalsIgnoreCase("Child registration")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteChildRecord_new(mobile_id,caseNo);
                                                else
                                                mydb.DeleteChildRecord(mobile_id);
                                            } else if (serviceName.trim().equalsIgnoreCase("Children tracking")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteChildTrackingRecord_new(mobile_id,caseNo);
                                                else{
                                                    mydb.DeleteChildTrackingRecord(mobile_id);
                                                }
                                            } else if (serviceName.trim().equalsIgnoreCase("Children tracking Medical")) {

                                                if(case_no!=null && case_no.length()>0)
                                                    mydb.DeleteChildTrackingMedicalRecord_new(mobile_id,caseNo);
                                                else{
                                                    mydb.DeleteChildTrackingMedicalRecord(mobile_id);
                                                }
                                            }


                                            // Reloads the list after any delete, so the removed
                                            // row disappears and the last-row delete icon moves
                                            // up.
                                            fetchOrRefreshData();

                                        }
                                    })
                            .setNegativeButton(R.string.no,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int id) {

                                        }
                                    });
                    // The No button only closes the dialog and leaves the record in place.
                    builder.show();
                }

            });

        }
    }


}
