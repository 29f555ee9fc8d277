package org.pelrevik.eanmapp;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import org.pelrevik.utils.PrintLogClass;

/**
 *
 * Class to manage all permissions needed for the application alone.
 *
 *
 */
public class AndroidPermissions {

    /**
     * Request codes handed to ActivityCompat.requestPermissions. The activity's
     * onRequestPermissionsResult must compare against these same values to tell the two requests
     * apart.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA_AND_READ_WRITE_GALLERY = 3;
    public static final int PERMISSIONS_REQUEST_LOCATION_SERVICES           = 5;
    private String[] requiredPermissions;
    private Activity activity;
    private List<String> mPermissionsToRequest = new ArrayList<>();

    /**
     * Constructor to initialize activity
     * @param activity activity for which permission is needed.
     */
    public AndroidPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Function to check if permission is already given or not.
     * @return true if permission already given else false
     */
    private boolean checkPermissions() {
        // Cleared on every call, so the list holds only the permissions still missing from the
        // current requiredPermissions.
        mPermissionsToRequest.clear();
        for (String permission : requiredPermissions) {
            // On API 33 (TIRAMISU) and above, the two external storage permissions are skipped and
            // never queued. A set made only of them therefore counts as already granted there.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                if(permission== Manifest.permission.READ_EXTERNAL_STORAGE ||permission== Manifest.permission.WRITE_EXTERNAL_STORAGE)
                {
                    continue;
                }
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionsToRequest.add(permission);
                }
            }
            else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsToRequest.add(permission);
            }
        }
        // True when nothing is left to request, including when every entry was skipped.
        return mPermissionsToRequest.isEmpty();
    }

    /**
     * Function to show permission request pop-up and handle user response.
     * @param requestCode specific code for which permission is requested. And code need to be same what is passed to in "onRequestPermissionsResult"
     */
    private void requestPermissions(int requestCode) {
        // The request code goes to the system unchanged and comes back in
        // onRequestPermissionsResult.
        String[] permissions = mPermissionsToRequest.toArray(new String[mPermissionsToRequest.size()]);
        StringBuilder log = new StringBuilder();
        log.append("Requesting permissions:\n");
        for (String permission : permissions) {
            log.append(permission).append("\n");
        }
        PrintLogClass.printLogI(getClass().getSimpleName(), log.toString());
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Function to check whether all permissions have been granted.
     * @param grantedResults grant results of the requested permissions.
     * @return true if all granted else false
     */
    public boolean areAllRequiredPermissionsGranted(int grantedResults[]) {
        // Null or empty results count as not granted.
        if (null == grantedResults || 0 == grantedResults.length)
            return false;
        for (int result : grantedResults) {
            if (PackageManager.PERMISSION_GRANTED != result) {
                return false;
            }
        }
        return true;
    }

    /**
     * Function to request permission of location related.
     * @return true if permission already given else false
     */
    public boolean requestLocationPermission() {
        // Replaces whatever set an earlier call left. checkPermissions reads this field.
        requiredPermissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
        if (checkPermissions()) {
            return true;
        } else {
            // Shown only when something is missing. The system prompt appears only after "yes",
            // and the method returns false at once without waiting for the user.
            final YVDialog yvDialog = new YVDialog(activity);
            YVDialogUtility.showAlert(yvDialog, activity.getString(R.string.alert), R.drawable.iconbutton_delete, activity.getString(R.string.permission_allow_location_service), false, R.string.yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yvDialog.dismiss();
                    AndroidPermissions.this.requestPermissions(PERMISSIONS_REQUEST_LOCATION_SERVICES);
                }
            }, R.string.no, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(AndroidPermissions.this.activity, R.string.permission_denied_location_services, Toast.LENGTH_LONG).show();
                    yvDialog.dismiss();
                }
            });
            return false;
        }
    }

    /**
     * Function to request camera permission and all permission together.
     * @return true if permission already given else false.
     */
    public boolean requestCameraAndGalleryPermission() {
        // Same flow as requestLocationPermission with a wider set. On API 33 and above the two
        // external storage entries are skipped.
        requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE,Manifest.permission.ACCESS_FINE_LOCATION};
        if (checkPermissions()) {
            return true;
        } else {
            final YVDialog yvDialog = new YVDialog(activity);
            YVDialogUtility.showAlert(yvDialog, activity.getString(R.string.alert), R.drawable.iconbutton_delete, activity.getString(R.string.permission_allow_camera_external_storage_read_write_gallery), false, R.string.yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yvDialog.dismiss();
                    AndroidPermissions.this.requestPermissions(PERMISSIONS_REQUEST_CAMERA_AND_READ_WRITE_GALLERY);
                }
            }, R.string.no, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(AndroidPermissions.this.activity, R.string.permission_denied_camera_external_storage_read_write_gallery, Toast.LENGTH_LONG).show();
                    yvDialog.dismiss();
                }
            });
            return false;
        }
    }
}
