package org.pelrevik.eanmapp;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import org.pelrevik.control.NumberPickerAge;

/*
 * Registration form for an eligible couple. Holds the view and data fields of the form
 * and the activity result launchers for the health ID creation flow and the family ID
 * linking flow.
 */
public class EC_reg extends SuperActivity {

    LinearLayout llFamilyId, llHealthId;

    String
            healthId = "",
            healthIdNumber = "",
            ecDob,
            womanDob = "",
            txnId = "",
            addressGetAbha = "";

    int hi_type = 0;

    EditText
            wife_name,
            hname,
            ecDobET,
            address,
            etHealthId,
            mobile;

    NumberPickerAge wage;

    ImageView dateEcDobIB;

    String responseData;

    /**
     * Registered as a field initializer so it runs during construction, since AndroidX requires
     * launchers to be registered before the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> createHealthIdActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Cancelled results and results without data leave the form untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        if (data != null) {
                            if (data.hasExtra("name")) {
                                String name = data.getStringExtra("name");
                                // A missing or empty name still clears the field and locks it,
                                // because the field is set whenever the extra exists.
                                if (TextUtils.isEmpty(name)) {
                                    name = "";
                                }
                                wife_name.setText(name);
                                wife_name.setEnabled(false);
                            }
                            if (data.hasExtra("age")) {
                                // The age extra must be a numeric string, or parseDouble throws.
                                wage.setValue(Double.parseDouble(data.getStringExtra("age")));
                                wage.setEnabled(false);
                            }

                            if (data.hasExtra("dob")) {
                                // dob arrives as yyyy-MM-dd
                                String
                                        dobLocal = data.getStringExtra("dob"),
                                        dd,
                                        smm,
                                        yyyy;
                                womanDob = dobLocal;
                                // Fixed offsets depend on the exact yyyy-MM-dd layout, with the
                                // day taking everything from index 8. For "1995-03-07" this gives
                                // dd "07", smm "03" and yyyy "1995".
                                dd = womanDob.substring(8);
                                smm = womanDob.substring(5, 7);
                                yyyy = womanDob.substring(0, 4);
                                // The display form drops the leading zero from the day and takes
                                // the month entry at index month-1. For the example above it shows
                                // "7-", then hmstr[2], then "-1995".
                                ecDobET.setText(String.format("%d-%s-%d",
                                        Integer.parseInt(dd), DBAdapter.hmstr[Integer.parseInt(smm) - 1],
                                        Integer.parseInt(yyyy)));
                                // This rebuilds a zero-padded yyyy-MM-dd string, so ecDob ends up
                                // as "1995-03-07".
                                ecDob = String.format("%04d-%02d-%02d",
                                        Integer.parseInt(yyyy), Integer.parseInt(smm),
                                        Integer.parseInt(dd));
                                ecDobET.setEnabled(false);
                                dateEcDobIB.setEnabled(false);
                            }

                            if (data.hasExtra("hname")) {
                                // The field is locked only when a non-empty value arrives. An
                                // empty value leaves it editable.
                                if (data.getStringExtra("hname") != null && !data.getStringExtra("hname").equals("")) {
                                    hname.setText(data.getStringExtra("hname"));
                                    hname.setEnabled(false);
                                } else {
                                    hname.setEnabled(true);
                                }
                            }

                            if (data.hasExtra("mobile")) {
                                // Mobile stays editable whether or not a value arrives.
                                if (data.getStringExtra("mobile") != null && !data.getStringExtra("mobile").equals("")) {
                                    mobile.setText(data.getStringExtra("mobile"));
                                    mobile.setEnabled(true);
                                } else {
                                    mobile.setEnabled(true);
                                }
                            }

                            if (data.hasExtra("address")) {
                                // Address also stays editable in both branches.
                                if (data.getStringExtra("address") != null && !data.getStringExtra("address").equals("")) {
                                    address.setText(data.getStringExtra("address"));
                                    address.setEnabled(true);
                                } else {
                                    address.setEnabled(true);
                                }
                            }

                            if (data.hasExtra("healthId")) {
                                healthId = data.getStringExtra("healthId");
                            }
                            if (data.hasExtra("healthIdNumber")) {
                                etHealthId.setText(data.getStringExtra("healthIdNumber"));
                                healthIdNumber = data.getStringExtra("healthIdNumber");
                            }

                            if (data.hasExtra("responseData_CLHI")) {
                                responseData = data.getStringExtra("responseData_CLHI");
                            }

                            if (data.hasExtra("addressGetAbha")) {
                                addressGetAbha = data.getStringExtra("addressGetAbha");
                            }
                            if (data.hasExtra("hi_type")) {
                                // The default of 0 matches the field's initial value.
                                hi_type = data.getIntExtra("hi_type", 0);
                            }
                            if (data.hasExtra("txnId")) {
                                txnId = data.getStringExtra("txnId");
                            }
                            // Any OK result with data switches to the health ID section, even when
                            // no healthId extra was returned.
                            etHealthId.setEnabled(false);
                            llFamilyId.setVisibility(View.GONE);
                            llHealthId.setVisibility(View.VISIBLE);

                        }
                    }
                }
            });

    ActivityResultLauncher<Intent> linkFamilyIdActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        result.getData();
                    }
                }
            });

}
