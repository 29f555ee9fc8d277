/*
 * Gives typed access to the seven views of the header layout: a back image, a heading text, an id
 * text, a screen-capture image, an internet-status toggle, a home image and the enclosing
 * LinearLayout. The inflate overloads that take no component fill in the default data binding
 * component and forward to the deprecated overloads, which inflate R.layout.header. The bind
 * overloads attach to a view that is already inflated. Subclasses hand the view references to the
 * protected constructor, which stores each one once in a final field.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final MyTextView anmIdTV;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView homeScreenCapture;

  @NonNull
  public final ToggleButton internetStatus;

  @NonNull
  public final ImageView tvback;

  @NonNull
  public final MyTextView tvheading;

  @NonNull
  public final ImageView tvhome;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyTextView anmIdTV, LinearLayout header, ImageView homeScreenCapture,
      ToggleButton internetStatus, ImageView tvback, MyTextView tvheading, ImageView tvhome) {
    // The base class gets the component, the root and the count of observed fields first. The
    // Sw600dp, Sw720dp, Tvdpi and V21 subclasses pass 0 for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.anmIdTV = anmIdTV;
    this.header = header;
    this.homeScreenCapture = homeScreenCapture;
    this.internetStatus = internetStatus;
    this.tvback = tvback;
    this.tvheading = tvheading;
    this.tvhome = tvhome;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns null until a default component has been set, so
    // a null component is a normal value here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root. With false, root only supplies layout
    // parameters.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the header comes back detached, with no container to resolve its root
    // layout parameters against.
    return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, R.layout.header, null, false, component);
  }

  public static HeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated header layout, because the cast expects the binding
    // found for R.layout.header to be a HeaderBinding.
    return (HeaderBinding)bind(component, view, R.layout.header);
  }
}
