/*
 * Gives typed access to fourteen views of the link_healthid_dialog layout. These are a consent
 * checkbox, health-id and OTP EditTexts, four LinearLayout sections (consent, details, OTP data
 * and send OTP) and seven text views, one of them a MyTextView. The inflate overloads without a
 * component add the default data binding component and forward to the deprecated overloads, which
 * inflate the layout. The bind overloads attach to an already inflated view. Subclasses supply
 * every view through the protected constructor, and each reference is kept in a final field. The
 * dialog's root view has no field here.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;

public abstract class LinkHealthidDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkboxConsent;

  @NonNull
  public final EditText etHealthId;

  @NonNull
  public final EditText etOTP;

  @NonNull
  public final LinearLayout llConsent;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llOtpData;

  @NonNull
  public final LinearLayout llSendOtp;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGetData;

  @NonNull
  public final TextView tvLinkRchId;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final TextView tvRchId;

  @NonNull
  public final TextView tvResendOTP;

  @NonNull
  public final TextView tvSendOtp;

  protected LinkHealthidDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkboxConsent, EditText etHealthId, EditText etOTP,
      LinearLayout llConsent, LinearLayout llDetails, LinearLayout llOtpData, LinearLayout llSendOtp,
      TextView tvCancel, TextView tvGetData, TextView tvLinkRchId, MyTextView tvName,
      TextView tvRchId, TextView tvResendOTP, TextView tvSendOtp) {
    // Initialises the base class with the component, the root and the count of observed fields
    // before storing the fourteen references. LinkHealthidDialogBindingImpl passes 0 for that
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxConsent = checkboxConsent;
    this.etHealthId = etHealthId;
    this.etOTP = etOTP;
    this.llConsent = llConsent;
    this.llDetails = llDetails;
    this.llOtpData = llOtpData;
    this.llSendOtp = llSendOtp;
    this.tvCancel = tvCancel;
    this.tvGetData = tvGetData;
    this.tvLinkRchId = tvLinkRchId;
    this.tvName = tvName;
    this.tvRchId = tvRchId;
    this.tvResendOTP = tvResendOTP;
    this.tvSendOtp = tvSendOtp;
  }

  @NonNull
  public static LinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the dialog content to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<LinkHealthidDialogBinding>inflateInternal(inflater, R.layout.link_healthid_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The single-argument form suits content that will be handed to a
    // dialog rather than placed in an existing container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns the content detached, with no container for its root layout
    // parameters.
    return ViewDataBinding.<LinkHealthidDialogBinding>inflateInternal(inflater, R.layout.link_healthid_dialog, null, false, component);
  }

  public static LinkHealthidDialogBinding bind(@NonNull View view) {
    // Uses the default component, the same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinkHealthidDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated link_healthid_dialog layout. The cast expects the
    // binding found for that layout to be a LinkHealthidDialogBinding.
    return (LinkHealthidDialogBinding)bind(component, view, R.layout.link_healthid_dialog);
  }
}
