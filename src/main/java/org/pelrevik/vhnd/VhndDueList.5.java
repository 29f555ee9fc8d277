package org.pelrevik.vhnd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import org.pelrevik.eanmapp.DBAdapter;
import org.pelrevik.utils.PrintLogClass;

/**
 * Screen for the VHND due list. It builds the cumulative vaccine-dose labels shown for each entry,
 * picks an image attachment from the gallery and shares a screenshot by email.
 */
public class VhndDueList extends Activity implements View.OnClickListener {

    /**
     * Needs to be set before getAllImmunisations() runs, which reads the immunisation master data
     * through it.
     */
    DBAdapter mydb;
    /**
     * onActivityResult swaps these two layouts: the add prompt is hidden and the second attachment
     * row is shown.
     */
    LinearLayout ll_add_attachment, ll_another_attachment;
    TextView tv_another_attach_file_name;

    /**
     * Opens an email composer with the file attached. It tries the Gmail compose screen first and
     * falls back to a generic ACTION_SEND.
     */
    private void shareScreenshot(String emailAddress, String subject, String body, File file) {
        Context ctx = getApplicationContext();
        // If the application context is null this throws NullPointerException before any intent is
        // built.
        ctx = Objects.requireNonNull(ctx);

        // The authority has to match a FileProvider declared in the manifest. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths. This call
        // is outside the try, so that exception reaches the caller instead of triggering the
        // fallback.
        Uri screenshotUri = FileProvider.getUriForFile(ctx, "org.pelrevik.eanmapp.provider", file);

        try {
            // Prefer the Gmail composer; fall back to a generic send chooser if it is unavailable
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setType("image/*");


            // The explicit component has no resolveActivity check. If Gmail is not installed,
            // startActivity throws ActivityNotFoundException, and the catch below depends on that
            // to run the fallback.
            i.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            // Null subject, body or URI are left out rather than sent as null extras. The fallback
            // below follows the same rule.
            if (subject != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                i.putExtra(Intent.EXTRA_TEXT, body);
            }

            if (screenshotUri != null) {
                i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            }

            startActivity(i);

        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            if (subject != null) {
                i.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (body != null) {
                i.putExtra(Intent.EXTRA_TEXT, body);
            }
            if (screenshotUri != null) {
                i.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            }
            // If no app handles ACTION_SEND, nothing is launched and the user gets no feedback.
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for request code 100 is handled. Any other result is ignored after the
        // super call.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Any failure here is caught and only printed, and the attachment layouts stay as they
            // were. Examples are null intent data, a null cursor, or a missing DATA column.
            try {
                Uri uri = data.getData();
                // Asks the content resolver for the MediaStore DATA column so the picked image's
                // file path can be shown.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(uri, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                BitmapFactory.decodeFile(picturePath);
                ll_add_attachment.setVisibility(View.GONE);
                ll_another_attachment.setVisibility(View.VISIBLE);
                tv_another_attach_file_name.setText(picturePath);
                Toast.makeText(VhndDueList.this, "-=------" + picturePath, Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the ImmuCode of every master-data row, in cursor order. A null or empty cursor gives
     * an empty list. Name, order and flag are read only for logging.
     */
    private ArrayList<Integer> getAllImmunisations() {

        Cursor rs = mydb.getAllImmuMasterData();

        ArrayList<Integer> immuList = new ArrayList<>();
        immuList.clear();
        if (rs != null && rs.moveToFirst()) {

            // The loop runs getCount() times and advances with moveToNext() at the end of each
            // pass. The first row was already selected by moveToFirst() above.
            for (int i = 0; i < rs.getCount(); i++) {

                int immuCode = rs.getInt(rs.getColumnIndex("ImmuCode"));
                String immuName = rs.getString(rs.getColumnIndex("ImmuName"));
                int immuOrder = rs.getInt(rs.getColumnIndex("ImmuOrder"));
                int flag = rs.getInt(rs.getColumnIndex("Flag"));

                PrintLogClass.printLogD("Immu", immuCode + " - " + immuName + " - " + immuOrder + " - " + flag);
                immuList.add(immuCode);
                rs.moveToNext();


            }

        }

        if (rs != null) {
            rs.close();
        }
        return immuList;
    }

    /**
     * Builds the label for the 6-week stage from the doses named in the service name. If "Birth
     * Dose" appears, the result is "Birth Dose,\n 6 Weeks Dose" even when "6 Weeks Dose" is
     * absent. If neither label appears, it returns "".
     */
    public String _6WeekDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose"))
                || (vhndDueListPojo.getServiceName().contains("Birth Dose"))) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "6 Weeks Dose";
        }
        return dose;
    }

    /**
     * Lists every earlier dose found in the service name and always adds "10 Weeks Dose" when any
     * earlier dose is found. Each entry after the first starts on a new line with a leading space.
     * For example, "Birth Dose" alone gives "Birth Dose,\n 10 Weeks Dose". If no label matches, it
     * returns "".
     */
    public String _10WeekDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        // Branches that test more labels come before branches that test fewer. A bare
        // contains("Birth Dose") placed earlier would shadow the "Birth + 6 Weeks" combination.
        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose"))
                || (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose"))) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) || vhndDueListPojo.getServiceName().contains("Birth Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) || vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "10 Weeks Dose";
        }
        return dose;

    }

    /**
     * Same rule as the 10-week check, but with "14 Weeks Dose" as the dose that is always added.
     * For example, a name containing "Birth Dose" and "10 Weeks Dose" gives "Birth Dose,\n 10
     * Weeks Dose,\n 14 Weeks Dose", whether or not "14 Weeks Dose" itself appears.
     */
    public String _14WeekDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        // The order is three earlier doses, then pairs, then single labels. Keep any new branch
        // after every branch whose label set contains it, or the longer combinations become
        // unreachable.
        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose"))
                || (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("10 Weeks Dose"))) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose")
                && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")
                && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")
                && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose"))) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose")) {
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose";
        } else if (vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "14 Weeks Dose";
        }
        return dose;
    }

    /**
     * Same cumulative rule with "9 Months Dose" always added once any earlier dose is present. For
     * example, "6 Weeks Dose" plus "14 Weeks Dose" gives "6 Weeks Dose,\n 14 Weeks Dose,\n 9
     * Months Dose". Only "9 Months Dose" on its own gives just that label, and no match gives "".
     */
    public String _9MonthDoseCheck(VhndDueListPojo vhndDueListPojo) {
        String dose = "";

        // Branches run from four earlier doses down to one. Four-label tests that include "9
        // Months Dose" come before the three-label tests without it. That ordering is what keeps
        // each combination reachable.
        if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) ||
                (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") &&
                        vhndDueListPojo.getServiceName().contains("14 Weeks Dose"))) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") &&
                vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if ((vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose"))) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "Birth" + " Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "Birth" + " Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "10 Weeks Dose,\n" + " 14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("14 Weeks Dose") && vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("Birth Dose")) {
            dose = "Birth" + " Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("6 Weeks Dose")) {
            dose = "6 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("10 Weeks Dose")) {
            dose = "10 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("14 Weeks Dose")) {
            dose = "14 Weeks Dose,\n" + " 9 Months Dose";
        } else if (vhndDueListPojo.getServiceName().contains("9 Months Dose")) {
            dose = "9 Months Dose";
        }
        return dose;
    }
}
