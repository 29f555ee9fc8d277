/*
 * Binds the activity_link_health_id layout to a LinkHealthIdActivity presenter and exposes each
 * view it needs as a final field. The fields are set once in the constructor, in its parameter
 * order, by a concrete subclass that implements setPresenter. The static inflate and bind methods
 * create an instance, either by inflating the layout or by attaching to a view already inflated
 * from it.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity;

/**
 * Abstract because presenter assignment, dirty tracking and executing bindings are left to a
 * subclass.
 */
public abstract class ActivityLinkHealthIdBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView addressScore;

  @NonNull
  public final MyTextView birthYearScore;

  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final EditText etHealthId;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final MyTextView genderScore;

  /**
   * The binding of an included layout, held as a nested binding rather than as a plain view.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MyTextView healthId;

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
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llBirthYear;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llMatched;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llOtpData;

  @NonNull
  public final LinearLayout llSendOtp;

  @NonNull
  public final MyTextView nameScore;

  @NonNull
  public final MyTextView ndhmAddress;

  @NonNull
  public final MyTextView ndhmBirthYear;

  @NonNull
  public final MyTextView ndhmGender;

  @NonNull
  public final MyTextView ndhmName;

  @NonNull
  public final MyTextView rchAddress;

  @NonNull
  public final MyTextView rchBirthYear;

  @NonNull
  public final MyTextView rchGender;

  @NonNull
  public final MyTextView rchId;

  @NonNull
  public final MyTextView rchName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final MyTextView tvHealthId;

  @NonNull
  public final TextView tvLinkRchId;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final TextView tvOtplbl;

  @NonNull
  public final TextView tvRchId;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final TextView tvSendOtp;

  @NonNull
  public final MyTextView txtMatched;

  @Bindable
  protected LinkHealthIdActivity mPresenter;

  /**
   * _localFieldCount goes straight to the base class as the number of observed fields. Every
   * widget argument is stored unchanged in the field of the same name, so a caller that passes
   * views in the wrong order puts them in the wrong fields without any error.
   */
  protected ActivityLinkHealthIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView addressScore, MyTextView birthYearScore, CheckBox checkboxConsent,
      EditText etHealthId, EditText etOTP, MyTextView genderScore, HeaderBinding header,
      MyTextView healthId, CardView healthIdNumberExistCV, LinearLayout healthIdNumberExistLL,
      RadioButton healthIdNumberRB, RadioGroup healthIdOptionRG, RadioButton healthIdRB,
      LinearLayout llAddress, LinearLayout llBirthYear, LinearLayout llConsent,
      LinearLayout llDetails, LinearLayout llGender, LinearLayout llMatched, LinearLayout llName,
      LinearLayout llOtpData, LinearLayout llSendOtp, MyTextView nameScore, MyTextView ndhmAddress,
      MyTextView ndhmBirthYear, MyTextView ndhmGender, MyTextView ndhmName, MyTextView rchAddress,
      MyTextView rchBirthYear, MyTextView rchGender, MyTextView rchId, MyTextView rchName,
      TextView tvCancel, TextView tvGetData, MyTextView tvHealthId, TextView tvLinkRchId,
      MyTextView tvName, TextView tvOtplbl, TextView tvRchId, TextView tvResendOTP,
      TextView tvSendOtp, MyTextView txtMatched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressScore = addressScore;
    this.birthYearScore = birthYearScore;
    this.checkboxConsent = checkboxConsent;
    this.etHealthId = etHealthId;
    this.etOTP = etOTP;
    this.genderScore = genderScore;
    this.header = header;
    this.healthId = healthId;
    this.healthIdNumberExistCV = healthIdNumberExistCV;
    this.healthIdNumberExistLL = healthIdNumberExistLL;
    this.healthIdNumberRB = healthIdNumberRB;
    this.healthIdOptionRG = healthIdOptionRG;
    this.healthIdRB = healthIdRB;
    this.llAddress = llAddress;
    this.llBirthYear = llBirthYear;
    this.llConsent = llConsent;
    this.llDetails = llDetails;
    this.llGender = llGender;
    this.llMatched = llMatched;
    this.llName = llName;
    this.llOtpData = llOtpData;
    this.llSendOtp = llSendOtp;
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
    this.tvCancel = tvCancel;
    this.tvGetData = tvGetData;
    this.tvHealthId = tvHealthId;
    this.tvLinkRchId = tvLinkRchId;
    this.tvName = tvName;
    this.tvOtplbl = tvOtplbl;
    this.tvRchId = tvRchId;
    this.tvResendOTP = tvResendOTP;
    this.tvSendOtp = tvSendOtp;
    this.txtMatched = txtMatched;
  }

  /**
   * Returns null until setPresenter has been called.
   */
  @Nullable
  public LinkHealthIdActivity getPresenter() {
    return mPresenter;
  }

  /**
   * The implementation is expected to store the presenter in mPresenter, because getPresenter
   * reads that field.
   */
  public abstract void setPresenter(@Nullable LinkHealthIdActivity Presenter);

  /**
   * Uses the default binding component and hands off to the four-argument form.
   */
  @NonNull
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_link_health_id into root, attaching it only when attachToRoot is
    // true, and returns the binding for the inflated view.
    return ViewDataBinding.<ActivityLinkHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_health_id, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLinkHealthIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and its own layout
    // parameters are not resolved against one.
    return ViewDataBinding.<ActivityLinkHealthIdBinding>inflateInternal(inflater, R.layout.activity_link_health_id, null, false, component);
  }

  /**
   * For a view already inflated from this layout, with the default component.
   */
  public static ActivityLinkHealthIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLinkHealthIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which layout the view belongs to. The result is cast to
    // this type.
    return (ActivityLinkHealthIdBinding)bind(component, view, R.layout.activity_link_health_id);
  }
}
