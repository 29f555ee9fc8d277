/*
 * Gives typed access to the five text views of the unlink_healthid_dialog layout: cancel, health
 * id, name, RCH id and unlink, with the name view a MyTextView. The inflate overloads without a
 * component supply the default data binding component and forward to the deprecated overloads,
 * which inflate the layout. The bind overloads wrap a view that is already inflated. Subclasses
 * pass the views to the protected constructor, which keeps each one in a final field. No field
 * refers to the root view.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;

public abstract class UnlinkHealthidDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHealthId;

  @NonNull
  public final MyTextView tvName;

  @NonNull
  public final TextView tvRchId;

  @NonNull
  public final TextView tvUnlink;

  protected UnlinkHealthidDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvHealthId, MyTextView tvName, TextView tvRchId,
      TextView tvUnlink) {
    // The base class receives the component, the root and the count of observed fields before the
    // five references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvHealthId = tvHealthId;
    this.tvName = tvName;
    this.tvRchId = tvRchId;
    this.tvUnlink = tvUnlink;
  }

  @NonNull
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent may return null, and that is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the dialog content to root when attachToRoot is true. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<UnlinkHealthidDialogBinding>inflateInternal(inflater, R.layout.unlink_healthid_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, for example as content to be set on a dialog.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UnlinkHealthidDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the content is returned detached.
    return ViewDataBinding.<UnlinkHealthidDialogBinding>inflateInternal(inflater, R.layout.unlink_healthid_dialog, null, false, component);
  }

  public static UnlinkHealthidDialogBinding bind(@NonNull View view) {
    // Looks up the binding for an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnlinkHealthidDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated unlink_healthid_dialog layout, because the cast
    // expects the binding for that layout to be an UnlinkHealthidDialogBinding.
    return (UnlinkHealthidDialogBinding)bind(component, view, R.layout.unlink_healthid_dialog);
  }
}
