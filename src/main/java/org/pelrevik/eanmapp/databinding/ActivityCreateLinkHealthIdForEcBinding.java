/*
 * Holds typed references to the views of the activity_create_link_health_id_for_ec layout and one
 * bindable presenter, and offers static factories that inflate that layout or bind an already
 * inflated view. The overloads without a component argument fetch DataBindingUtil's default
 * component and pass it to the deprecated overloads. Those overloads call the ViewDataBinding
 * helpers with this layout's resource id. A concrete subclass supplies the views to the
 * constructor in a fixed order, implements setPresenter and wires the click handlers that read the
 * presenter field.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity;

/**
 * Abstract: a subclass locates the views, passes them to the constructor and implements
 * setPresenter, while callers use only the fields and factories declared here.
 */
public abstract class ActivityCreateLinkHealthIdForEcBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton aadhaarAuthRB;

  @NonNull
  public final LinearLayout aadhaarLL;

  @NonNull
  public final LinearLayout authOptionsLL;

  @NonNull
  public final RadioGroup authOptionsRG;

  @NonNull
  public final CardView beneficiaryDetailCV;

  @NonNull
  public final Button btGetData;

  @NonNull
  public final Button btSendOtp;

  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final RadioButton demographicAuthRB;

  @NonNull
  public final EditText dobAadhaarET;

  @NonNull
  public final ImageView dobAadhaarIV;

  @NonNull
  public final LinearLayout dobAadhaarLL;

  @NonNull
  public final Button downloadBeneficiary;

  @NonNull
  public final EditText etAadhar;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final CardView fatherNameCV;

  /**
   * Binding of the included header layout rather than a plain view; the subclass registers it as a
   * contained binding, so invalidating, rebinding or setting a lifecycle owner on this binding
   * also reaches the header.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final CardView healthIdNumberExistCV;

  @NonNull
  public final LinearLayout healthIdNumberExistLL;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llIndividualConsent;

  @NonNull
  public final LinearLayout llOtpData;

  @NonNull
  public final CardView llUpdateData;

  @NonNull
  public final LinearLayout llWrongBenificiary;

  @NonNull
  public final CardView llWrongData;

  @NonNull
  public final EditText nameAadhaarET;

  @NonNull
  public final LinearLayout nameAadhaarLL;

  @NonNull
  public final MyTextView textViewAddress;

  @NonNull
  public final MyTextView textViewAddressLabel;

  @NonNull
  public final MyTextView textViewBlock;

  @NonNull
  public final MyTextView textViewBlockLabel;

  @NonNull
  public final MyTextView textViewDistrict;

  @NonNull
  public final MyTextView textViewDistrictLabel;

  @NonNull
  public final MyTextView textViewDob;

  @NonNull
  public final MyTextView textViewDobLabel;

  @NonNull
  public final MyTextView textViewGender;

  @NonNull
  public final MyTextView textViewGenderLabel;

  @NonNull
  public final MyTextView textViewHealthId;

  @NonNull
  public final MyTextView textViewHealthIdLabel;

  @NonNull
  public final MyTextView textViewHusbandName;

  @NonNull
  public final MyTextView textViewHusbandNameLabel;

  @NonNull
  public final MyTextView textViewMobile;

  @NonNull
  public final MyTextView textViewMobileLabel;

  @NonNull
  public final MyTextView textViewName;

  @NonNull
  public final MyTextView textViewNameLabel;

  @NonNull
  public final MyTextView textViewRchId;

  @NonNull
  public final MyTextView textViewRchIdLabel;

  @NonNull
  public final MyTextView textViewSubCenter;

  @NonNull
  public final MyTextView textViewSubCenterLabel;

  @NonNull
  public final MyTextView textViewVillage;

  @NonNull
  public final MyTextView textViewVillageLabel;

  @NonNull
  public final TextView tvOtplbl;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final Button updateBeneficiary;

  /**
   * Typed only as View, so callers get just the View API on it without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Read by the subclass's click callbacks at the moment of each click, so a presenter set after
   * the listeners are attached still receives later clicks, and a null value makes those clicks do
   * nothing. Marked bindable so setPresenter can announce the change under property id 1.
   */
  @Bindable
  protected CreateLinkHealthIdForEcActivity mPresenter;

  /**
   * Receives every view already found by the caller, in the exact order of the parameters;
   * swapping two arguments of the same type, such as two MyTextView labels, would compile but show
   * data in the wrong view. _localFieldCount is the number of observed fields the subclass tracks;
   * the shown subclass passes 1, for the header.
   */
  protected ActivityCreateLinkHealthIdForEcBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton aadhaarAuthRB, LinearLayout aadhaarLL,
      LinearLayout authOptionsLL, RadioGroup authOptionsRG, CardView beneficiaryDetailCV,
      Button btGetData, Button btSendOtp, CheckBox checkboxConsent, RadioButton demographicAuthRB,
      EditText dobAadhaarET, ImageView dobAadhaarIV, LinearLayout dobAadhaarLL,
      Button downloadBeneficiary, EditText etAadhar, EditText etOTP, CardView fatherNameCV,
      HeaderBinding header, CardView healthIdNumberExistCV, LinearLayout healthIdNumberExistLL,
      LinearLayout linearLayoutBottom, LinearLayout llConsent, LinearLayout llIndividualConsent,
      LinearLayout llOtpData, CardView llUpdateData, LinearLayout llWrongBenificiary,
      CardView llWrongData, EditText nameAadhaarET, LinearLayout nameAadhaarLL,
      MyTextView textViewAddress, MyTextView textViewAddressLabel, MyTextView textViewBlock,
      MyTextView textViewBlockLabel, MyTextView textViewDistrict, MyTextView textViewDistrictLabel,
      MyTextView textViewDob, MyTextView textViewDobLabel, MyTextView textViewGender,
      MyTextView textViewGenderLabel, MyTextView textViewHealthId,
      MyTextView textViewHealthIdLabel, MyTextView textViewHusbandName,
      MyTextView textViewHusbandNameLabel, MyTextView textViewMobile,
      MyTextView textViewMobileLabel, MyTextView textViewName, MyTextView textViewNameLabel,
      MyTextView textViewRchId, MyTextView textViewRchIdLabel, MyTextView textViewSubCenter,
      MyTextView textViewSubCenterLabel, MyTextView textViewVillage,
      MyTextView textViewVillageLabel, TextView tvOtplbl, TextView tvResendOTP,
      Button updateBeneficiary, View view1) {
    // The base class must be built first, as Java requires; it keeps the root view and the binding
    // component.
    super(_bindingComponent, _root, _localFieldCount);
    this.aadhaarAuthRB = aadhaarAuthRB;
    this.aadhaarLL = aadhaarLL;
    this.authOptionsLL = authOptionsLL;
    this.authOptionsRG = authOptionsRG;
    this.beneficiaryDetailCV = beneficiaryDetailCV;
    this.btGetData = btGetData;
    this.btSendOtp = btSendOtp;
    this.checkboxConsent = checkboxConsent;
    this.demographicAuthRB = demographicAuthRB;
    this.dobAadhaarET = dobAadhaarET;
    this.dobAadhaarIV = dobAadhaarIV;
    this.dobAadhaarLL = dobAadhaarLL;
    this.downloadBeneficiary = downloadBeneficiary;
    this.etAadhar = etAadhar;
    this.etOTP = etOTP;
    this.fatherNameCV = fatherNameCV;
    this.header = header;
    this.healthIdNumberExistCV = healthIdNumberExistCV;
    this.healthIdNumberExistLL = healthIdNumberExistLL;
    this.linearLayoutBottom = linearLayoutBottom;
    this.llConsent = llConsent;
    this.llIndividualConsent = llIndividualConsent;
    this.llOtpData = llOtpData;
    this.llUpdateData = llUpdateData;
    this.llWrongBenificiary = llWrongBenificiary;
    this.llWrongData = llWrongData;
    this.nameAadhaarET = nameAadhaarET;
    this.nameAadhaarLL = nameAadhaarLL;
    this.textViewAddress = textViewAddress;
    this.textViewAddressLabel = textViewAddressLabel;
    this.textViewBlock = textViewBlock;
    this.textViewBlockLabel = textViewBlockLabel;
    this.textViewDistrict = textViewDistrict;
    this.textViewDistrictLabel = textViewDistrictLabel;
    this.textViewDob = textViewDob;
    this.textViewDobLabel = textViewDobLabel;
    this.textViewGender = textViewGender;
    this.textViewGenderLabel = textViewGenderLabel;
    this.textViewHealthId = textViewHealthId;
    this.textViewHealthIdLabel = textViewHealthIdLabel;
    this.textViewHusbandName = textViewHusbandName;
    this.textViewHusbandNameLabel = textViewHusbandNameLabel;
    this.textViewMobile = textViewMobile;
    this.textViewMobileLabel = textViewMobileLabel;
    this.textViewName = textViewName;
    this.textViewNameLabel = textViewNameLabel;
    this.textViewRchId = textViewRchId;
    this.textViewRchIdLabel = textViewRchIdLabel;
    this.textViewSubCenter = textViewSubCenter;
    this.textViewSubCenterLabel = textViewSubCenterLabel;
    this.textViewVillage = textViewVillage;
    this.textViewVillageLabel = textViewVillageLabel;
    this.tvOtplbl = tvOtplbl;
    this.tvResendOTP = tvResendOTP;
    this.updateBeneficiary = updateBeneficiary;
    this.view1 = view1;
  }

  /**
   * The subclass stores the value in mPresenter, sets a dirty flag, notifies property 1 and
   * requests a rebind; a null argument is accepted and turns the click handlers into no-ops.
   */
  public abstract void setPresenter(@Nullable CreateLinkHealthIdForEcActivity presenter);

  /**
   * Returns null until setPresenter has been called with a non-null value.
   */
  @Nullable
  public CreateLinkHealthIdForEcActivity getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates a new view tree with no parent; with a null root the inflater does not apply the root
   * element's layout parameters, so the caller must add the returned root view to a container
   * itself.
   */
  @NonNull
  public static ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component, which is forwarded to the created binding; the overload
   * above only supplies the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as parent and false for attaching makes this equal to the four-argument inflate
    // called with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityCreateLinkHealthIdForEcBinding>inflateInternal(inflater, org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec, null, false, component);
  }

  /**
   * Use when the layout should take its layout parameters from root; with attachToRoot true the
   * new tree is also added to root.
   */
  @NonNull
  public static ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCreateLinkHealthIdForEcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same layout id as the other overloads, so every factory here produces a binding for the same
    // layout.
    return ViewDataBinding.<ActivityCreateLinkHealthIdForEcBinding>inflateInternal(inflater, org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCreateLinkHealthIdForEcBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateLinkHealthIdForEcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_create_link_health_id_for_ec, so the binding
    // returned for it is this type or a subclass such as the Sw600dp implementation.
    return (ActivityCreateLinkHealthIdForEcBinding)bind(component, view, org.pelrevik.eanmapp.R.layout.activity_create_link_health_id_for_ec);
  }
}
