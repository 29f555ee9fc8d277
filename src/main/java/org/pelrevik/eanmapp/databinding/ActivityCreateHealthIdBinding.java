/*
 * Holds typed references to the views of the activity_create_health_id layout, together with a
 * bindable presenter variable of type CreateHealthIdActivity. A subclass supplies every view
 * object through the protected constructor and implements setPresenter. Callers obtain an instance
 * by inflating the layout through the static inflate methods or by binding a view that is already
 * inflated with bind. Every factory passes the same layout resource to ViewDataBinding, so this
 * class and that layout must stay in step.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity;

public abstract class ActivityCreateHealthIdBinding extends ViewDataBinding {

    /**
     * The public view fields below are final and are assigned once in the constructor, so they
     * stay fixed for the life of the binding.
     */
    public final RadioButton aadhaarAuthRB;
    public final LinearLayout aadhaarLL;
    public final MyTextView addressScore;
    public final LinearLayout authOptionsLL;
    public final RadioGroup authOptionsRG;
    public final MyTextView birthYearScore;
    public final MaterialCheckBox checkboxConsent;
    public final RadioButton demographicAuthRB;
    public final EditText dobAadhaarET;
    public final ImageView dobAadhaarIV;
    public final LinearLayout dobAadhaarLL;
    public final TextInputEditText etAadhar;
    public final EditText etOTP;
    public final MyTextView genderScore;
    @Bindable
    protected CreateHealthIdActivity mPresenter;
    /**
     * Nested binding of type HeaderBinding, giving access to the views of the header through its
     * own fields rather than as a plain view.
     */
    public final HeaderBinding header;
    public final MyTextView healthId;
    public final CardView healthIdNumberExistCV;
    public final LinearLayout healthIdNumberExistLL;
    public final MyTextView labelDOB;
    public final LinearLayout llAddress;
    public final LinearLayout llBirthYear;
    public final LinearLayout llConsent;
    public final LinearLayout llDetails;
    public final LinearLayout llGender;
    public final LinearLayout llIndividualConsent;
    public final LinearLayout llMatched;
    public final LinearLayout llName;
    public final LinearLayout llOtpData;
    public final LinearLayout llSendOtp;
    public final TextInputEditText nameAadhaarET;
    public final LinearLayout nameAadhaarLL;
    public final TextInputLayout nameAadhaarTIL;
    public final MyTextView nameScore;
    public final MyTextView ndhmAddress;
    public final MyTextView ndhmBirthYear;
    public final MyTextView ndhmGender;
    public final MyTextView ndhmName;
    public final MyTextView rchAddress;
    public final MyTextView rchBirthYear;
    public final MyTextView rchGender;
    public final MyTextView rchId;
    public final MyTextView rchName;
    public final TextInputLayout tiAadhar;
    public final TextView tvCancel;
    public final TextView tvDownloadHealthId;
    public final TextView tvGetData;
    public final TextView tvLinkRchId;
    public final MyTextView tvName;
    public final TextView tvOtplbl;
    public final TextView tvRchId;
    public final TextView tvResendOTP;
    public final TextView tvSendOtp;
    public final MyTextView txtMatched;
    public final View view1;

    /**
     * The first three arguments go to ViewDataBinding, and the rest are copied into the matching
     * final fields; the argument order must match the field order the subclass passes.
     */
    protected ActivityCreateHealthIdBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton aadhaarAuthRB, LinearLayout aadhaarLL, MyTextView addressScore, LinearLayout authOptionsLL, RadioGroup authOptionsRG, MyTextView birthYearScore, MaterialCheckBox checkboxConsent, RadioButton demographicAuthRB, EditText dobAadhaarET, ImageView dobAadhaarIV, LinearLayout dobAadhaarLL, TextInputEditText etAadhar, EditText etOTP, MyTextView genderScore, HeaderBinding header, MyTextView healthId, CardView healthIdNumberExistCV, LinearLayout healthIdNumberExistLL, MyTextView labelDOB, LinearLayout llAddress, LinearLayout llBirthYear, LinearLayout llConsent, LinearLayout llDetails, LinearLayout llGender, LinearLayout llIndividualConsent, LinearLayout llMatched, LinearLayout llName, LinearLayout llOtpData, LinearLayout llSendOtp, TextInputEditText nameAadhaarET, LinearLayout nameAadhaarLL, TextInputLayout nameAadhaarTIL, MyTextView nameScore, MyTextView ndhmAddress, MyTextView ndhmBirthYear, MyTextView ndhmGender, MyTextView ndhmName, MyTextView rchAddress, MyTextView rchBirthYear, MyTextView rchGender, MyTextView rchId, MyTextView rchName, TextInputLayout tiAadhar, TextView tvCancel, TextView tvDownloadHealthId, TextView tvGetData, TextView tvLinkRchId, MyTextView tvName, TextView tvOtplbl, TextView tvRchId, TextView tvResendOTP, TextView tvSendOtp, MyTextView txtMatched, View view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aadhaarAuthRB = aadhaarAuthRB;
        this.aadhaarLL = aadhaarLL;
        this.addressScore = addressScore;
        this.authOptionsLL = authOptionsLL;
        this.authOptionsRG = authOptionsRG;
        this.birthYearScore = birthYearScore;
        this.checkboxConsent = checkboxConsent;
        this.demographicAuthRB = demographicAuthRB;
        this.dobAadhaarET = dobAadhaarET;
        this.dobAadhaarIV = dobAadhaarIV;
        this.dobAadhaarLL = dobAadhaarLL;
        this.etAadhar = etAadhar;
        this.etOTP = etOTP;
        this.genderScore = genderScore;
        this.header = header;
        this.healthId = healthId;
        this.healthIdNumberExistCV = healthIdNumberExistCV;
        this.healthIdNumberExistLL = healthIdNumberExistLL;
        this.labelDOB = labelDOB;
        this.llAddress = llAddress;
        this.llBirthYear = llBirthYear;
        this.llConsent = llConsent;
        this.llDetails = llDetails;
        this.llGender = llGender;
        this.llIndividualConsent = llIndividualConsent;
        this.llMatched = llMatched;
        this.llName = llName;
        this.llOtpData = llOtpData;
        this.llSendOtp = llSendOtp;
        this.nameAadhaarET = nameAadhaarET;
        this.nameAadhaarLL = nameAadhaarLL;
        this.nameAadhaarTIL = nameAadhaarTIL;
        this.nameScore = nameScore;
        this.ndhmAddress = ndhmAddress;
        this.ndhmBirthYear = ndhmBirthYear;
        this.ndhmGender = ndhmGender;
        this.ndhmName = ndhmName;
        this.rchAddress = rchAddress;
        this.rchBirthYear = rchBirthYear;
        this.rchGender = rchGender;
        this.rchId = rchId;
        this.rchName = rchName;
        this.tiAadhar = tiAadhar;
        this.tvCancel = tvCancel;
        this.tvDownloadHealthId = tvDownloadHealthId;
        this.tvGetData = tvGetData;
        this.tvLinkRchId = tvLinkRchId;
        this.tvName = tvName;
        this.tvOtplbl = tvOtplbl;
        this.tvRchId = tvRchId;
        this.tvResendOTP = tvResendOTP;
        this.tvSendOtp = tvSendOtp;
        this.txtMatched = txtMatched;
        this.view1 = view1;
    }

    public abstract void setPresenter(@Nullable CreateHealthIdActivity presenter);

    @Nullable
    public CreateHealthIdActivity getPresenter() {
        return mPresenter;
    }

    /**
     * Uses the default binding component; as with LayoutInflater, attachToRoot true with a
     * non-null root adds the inflated view to root.
     */
    @NonNull
    public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes an explicit binding component; all inflate overloads use
     * R.layout.activity_create_health_id.
     */
    @Deprecated
    @NonNull
    public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateHealthIdBinding>inflateInternal(inflater, R.layout.activity_create_health_id, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is not attached anywhere and the caller must add
     * it to a parent.
     */
    @NonNull
    public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCreateHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root and false for attachToRoot gives a detached view tree.
        return ViewDataBinding.<ActivityCreateHealthIdBinding>inflateInternal(inflater, R.layout.activity_create_health_id, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ActivityCreateHealthIdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCreateHealthIdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a ViewDataBinding; the layout id tells
        // it which layout the view came from.
        return (ActivityCreateHealthIdBinding)bind(component, view, R.layout.activity_create_health_id);
    }
}
