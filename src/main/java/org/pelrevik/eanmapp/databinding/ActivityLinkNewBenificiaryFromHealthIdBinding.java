/*
 * Holds typed references to the views of the activity_link_new_benificiary_from_health_id layout.
 * Each public final field is set once in the constructor from views a subclass has already
 * located. The header field is a nested HeaderBinding rather than a plain view. The only bindable
 * state is the presenter, which an abstract setter stores and getPresenter reads back. The static
 * inflate and bind overloads all resolve the same layout resource and return whichever concrete
 * binding the data binding runtime creates for it.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;

/**
 * Concrete subclasses, such as the Sw600dp one, supply the binding logic. Callers keep this type
 * and reach every view through its fields without looking views up by id.
 */
public abstract class ActivityLinkNewBenificiaryFromHealthIdBinding extends ViewDataBinding {
  @NonNull
  public final Button btGetData;

  @NonNull
  public final Button btSendOtp;

  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final EditText etHealthId;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final CardView fatherNameCV;

  /**
   * This field is the binding of an included layout, not a single view, so the included views and
   * their pending bindings are reached through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final CardView healthIdNumberExistCV;

  @NonNull
  public final LinearLayout healthIdNumberExistLL;

  @NonNull
  public final RadioButton healthIdNumberRB;

  @NonNull
  public final RadioGroup healthIdOptionRG;

  @NonNull
  public final RadioButton healthIdRB;

  @NonNull
  public final LinearLayout linearLayoutBottom;

  @NonNull
  public final LinearLayout linearLayoutNotInKatchUpLabel;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llOtpData;

  @NonNull
  public final CardView llUpdateData;

  @NonNull
  public final LinearLayout llWrongBenificiary;

  @NonNull
  public final CardView llWrongData;

  @NonNull
  public final MyTextView textViewAddress;

  @NonNull
  public final MyTextView textViewAddressLabel;

  @NonNull
  public final MyTextView textViewDob;

  @NonNull
  public final MyTextView textViewDobLabel;

  @NonNull
  public final MyTextView textViewGender;

  @NonNull
  public final MyTextView textViewGenderLabel;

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
  public final MyTextView tvHealthId;

  @NonNull
  public final TextView tvOtplbl;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final Button updateBeneficiary;

  /**
   * It is stored here so getPresenter works from the base type. Only subclasses write it, through
   * setPresenter, and it is null until a value is set.
   */
  @Bindable
  protected LinkNewBenificiaryFromHealthIdActivity mPresenter;

  /**
   * The subclass passes every view already cast. Many parameters share a type, so a swapped
   * argument would still compile and silently wire the wrong view to a field.
   */
  protected ActivityLinkNewBenificiaryFromHealthIdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btGetData, Button btSendOtp, CheckBox checkboxConsent,
      EditText etHealthId, EditText etOTP, CardView fatherNameCV, HeaderBinding header,
      CardView healthIdNumberExistCV, LinearLayout healthIdNumberExistLL,
      RadioButton healthIdNumberRB, RadioGroup healthIdOptionRG, RadioButton healthIdRB,
      LinearLayout linearLayoutBottom, LinearLayout linearLayoutNotInKatchUpLabel,
      LinearLayout llConsent, LinearLayout llOtpData, CardView llUpdateData,
      LinearLayout llWrongBenificiary, CardView llWrongData, MyTextView textViewAddress,
      MyTextView textViewAddressLabel, MyTextView textViewDob, MyTextView textViewDobLabel,
      MyTextView textViewGender, MyTextView textViewGenderLabel, MyTextView textViewHusbandName,
      MyTextView textViewHusbandNameLabel, MyTextView textViewMobile,
      MyTextView textViewMobileLabel, MyTextView textViewName, MyTextView textViewNameLabel,
      MyTextView textViewRchId, MyTextView textViewRchIdLabel, MyTextView tvHealthId,
      TextView tvOtplbl, TextView tvResendOTP, Button updateBeneficiary) {
    // _localFieldCount tells the base class how many observable members the subclass tracks for
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btGetData = btGetData;
    this.btSendOtp = btSendOtp;
    this.checkboxConsent = checkboxConsent;
    this.etHealthId = etHealthId;
    this.etOTP = etOTP;
    this.fatherNameCV = fatherNameCV;
    this.header = header;
    this.healthIdNumberExistCV = healthIdNumberExistCV;
    this.healthIdNumberExistLL = healthIdNumberExistLL;
    this.healthIdNumberRB = healthIdNumberRB;
    this.healthIdOptionRG = healthIdOptionRG;
    this.healthIdRB = healthIdRB;
    this.linearLayoutBottom = linearLayoutBottom;
    this.linearLayoutNotInKatchUpLabel = linearLayoutNotInKatchUpLabel;
    this.llConsent = llConsent;
    this.llOtpData = llOtpData;
    this.llUpdateData = llUpdateData;
    this.llWrongBenificiary = llWrongBenificiary;
    this.llWrongData = llWrongData;
    this.textViewAddress = textViewAddress;
    this.textViewAddressLabel = textViewAddressLabel;
    this.textViewDob = textViewDob;
    this.textViewDobLabel = textViewDobLabel;
    this.textViewGender = textViewGender;
    this.textViewGenderLabel = textViewGenderLabel;
    this.textViewHusbandName = textViewHusbandName;
    this.textViewHusbandNameLabel = textViewHusbandNameLabel;
    this.textViewMobile = textViewMobile;
    this.textViewMobileLabel = textViewMobileLabel;
    this.textViewName = textViewName;
    this.textViewNameLabel = textViewNameLabel;
    this.textViewRchId = textViewRchId;
    this.textViewRchIdLabel = textViewRchIdLabel;
    this.tvHealthId = tvHealthId;
    this.tvOtplbl = tvOtplbl;
    this.tvResendOTP = tvResendOTP;
    this.updateBeneficiary = updateBeneficiary;
  }

  /**
   * The setter is abstract because storing the value must also mark it dirty and schedule a
   * rebind, which the concrete subclass performs.
   */
  public abstract void setPresenter(@Nullable LinkNewBenificiaryFromHealthIdActivity presenter);

  @Nullable
  public LinkNewBenificiaryFromHealthIdActivity getPresenter() {
    // Returns the last value passed to setPresenter, or null if none was set.
    return mPresenter;
  }

  @NonNull
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so this is the four-argument form with that
    // component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding for the new view. The type argument assumes this layout yields this
    // binding type.
    return ViewDataBinding.<ActivityLinkNewBenificiaryFromHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_new_benificiary_from_health_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component. The resulting view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkNewBenificiaryFromHealthIdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, no parent layout parameters are applied and nothing is attached.
    return ViewDataBinding.<ActivityLinkNewBenificiaryFromHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_new_benificiary_from_health_id, null, false, component);
  }

  public static ActivityLinkNewBenificiaryFromHealthIdBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkNewBenificiaryFromHealthIdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates the binding for this view and layout id. The cast assumes the view
    // really came from this layout.
    return (ActivityLinkNewBenificiaryFromHealthIdBinding)bind(component, view, R.layout.activity_link_new_benificiary_from_health_id);
  }
}
