/*
 * Holds typed references to the views of R.layout.activity_poshan and a bindable PoshanActivity
 * presenter, for use by a concrete subclass that implements setPresenter. Static inflate methods
 * build the view tree from the layout, and bind methods wrap an existing view. Each inflate or
 * bind method that takes no component passes DataBindingUtil's default component to its deprecated
 * variant. The constructor takes every view as an argument, already resolved by the subclass, and
 * stores each one in a final field.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.poshan.PoshanActivity;

public abstract class ActivityPoshanBinding extends ViewDataBinding {
  /**
   * Plain TextView, unlike most of the display fields, which are MyTextView.
   */
  @NonNull
  public final TextView basicDetailsTV;

  @NonNull
  public final MyTextView beneficiaryAbhaIdTV;

  @NonNull
  public final MyTextView beneficiaryDeceasedTV;

  @NonNull
  public final MyTextView beneficiaryDeceasedTV2;

  @NonNull
  public final LinearLayout beneficiaryDetailLL;

  @NonNull
  public final MyTextView beneficiaryNameTV;

  @NonNull
  public final MyTextView beneficiaryRchIdTV;

  @NonNull
  public final MyTextView calciumTV;

  @NonNull
  public final MyTextView calciumTV2;

  @NonNull
  public final MyTextView deliveryDateTV;

  /**
   * The only EditText in the binding. It sits inside enterAbhaIdLL next to its label,
   * enterAbhaIdTV.
   */
  @NonNull
  public final EditText enterAbhaIdET;

  @NonNull
  public final LinearLayout enterAbhaIdLL;

  @NonNull
  public final MyTextView enterAbhaIdTV;

  @NonNull
  public final MyTextView firstPregnancyTV;

  @NonNull
  public final MyTextView folicAcidTV;

  @NonNull
  public final MyTextView folicAcidTV2;

  /**
   * Binding of the included header layout. It is passed in as an object rather than a raw view, so
   * the subclass can forward rebinds and lifecycle changes to it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final MyTextView heightAndCaptureDateTV;

  @NonNull
  public final MyTextView heightAndCaptureDateTV2;

  @NonNull
  public final MyTextView hemoglobinAndTestDateTV;

  @NonNull
  public final MyTextView hemoglobinTV;

  @NonNull
  public final MyTextView hemoglobinTestDateTV;

  @NonNull
  public final MyTextView ironTV;

  @NonNull
  public final MyTextView ironTV2;

  /**
   * One of the two CardView sections. Each has a LinearLayout container and a TextView field of
   * matching name.
   */
  @NonNull
  public final CardView lactatingMotherDetailCV;

  @NonNull
  public final LinearLayout lactatingMotherDetailLL;

  @NonNull
  public final TextView lactatingMotherDetailTV;

  @NonNull
  public final LinearLayout poshanDataLL;

  @NonNull
  public final TextView poshanDataTV;

  @NonNull
  public final CardView pregnantWomanDetailCV;

  @NonNull
  public final LinearLayout pregnantWomanDetailLL;

  @NonNull
  public final TextView pregnantWomanDetailTV;

  /**
   * One of the two Buttons. This binding class attaches no listener to it, so any handling is set
   * elsewhere.
   */
  @NonNull
  public final Button saveAndShareButton;

  @NonNull
  public final LinearLayout saveAndShareLL;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final LinearLayout searchLL;

  /**
   * Field name taken as it stands from the layout's view id.
   */
  @NonNull
  public final MyTextView star;

  @NonNull
  public final MyTextView stillBirthTV;

  @NonNull
  public final MyTextView stuntedTV;

  @NonNull
  public final MyTextView stuntedTV2;

  @NonNull
  public final MyTextView underweightTV;

  @NonNull
  public final MyTextView underweightTV2;

  @NonNull
  public final MyTextView vitaminsTV;

  @NonNull
  public final MyTextView vitaminsTV2;

  @NonNull
  public final MyTextView weightAndCaptureDateTV;

  @NonNull
  public final MyTextView weightAndCaptureDateTV2;

  @Bindable
  protected PoshanActivity mPresenter;

  /**
   * The _localFieldCount argument tells ViewDataBinding how many observable fields the subclass
   * tracks. The views arrive already cast by the subclass from its mapped binding array.
   */
  protected ActivityPoshanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basicDetailsTV, MyTextView beneficiaryAbhaIdTV, MyTextView beneficiaryDeceasedTV,
      MyTextView beneficiaryDeceasedTV2, LinearLayout beneficiaryDetailLL,
      MyTextView beneficiaryNameTV, MyTextView beneficiaryRchIdTV, MyTextView calciumTV,
      MyTextView calciumTV2, MyTextView deliveryDateTV, EditText enterAbhaIdET,
      LinearLayout enterAbhaIdLL, MyTextView enterAbhaIdTV, MyTextView firstPregnancyTV,
      MyTextView folicAcidTV, MyTextView folicAcidTV2, HeaderBinding header,
      MyTextView heightAndCaptureDateTV, MyTextView heightAndCaptureDateTV2,
      MyTextView hemoglobinAndTestDateTV, MyTextView hemoglobinTV, MyTextView hemoglobinTestDateTV,
      MyTextView ironTV, MyTextView ironTV2, CardView lactatingMotherDetailCV,
      LinearLayout lactatingMotherDetailLL, TextView lactatingMotherDetailTV,
      LinearLayout poshanDataLL, TextView poshanDataTV, CardView pregnantWomanDetailCV,
      LinearLayout pregnantWomanDetailLL, TextView pregnantWomanDetailTV, Button saveAndShareButton,
      LinearLayout saveAndShareLL, Button searchButton, LinearLayout searchLL, MyTextView star,
      MyTextView stillBirthTV, MyTextView stuntedTV, MyTextView stuntedTV2,
      MyTextView underweightTV, MyTextView underweightTV2, MyTextView vitaminsTV,
      MyTextView vitaminsTV2, MyTextView weightAndCaptureDateTV,
      MyTextView weightAndCaptureDateTV2) {
    // The superclass must be set up first, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicDetailsTV = basicDetailsTV;
    this.beneficiaryAbhaIdTV = beneficiaryAbhaIdTV;
    this.beneficiaryDeceasedTV = beneficiaryDeceasedTV;
    this.beneficiaryDeceasedTV2 = beneficiaryDeceasedTV2;
    this.beneficiaryDetailLL = beneficiaryDetailLL;
    this.beneficiaryNameTV = beneficiaryNameTV;
    this.beneficiaryRchIdTV = beneficiaryRchIdTV;
    this.calciumTV = calciumTV;
    this.calciumTV2 = calciumTV2;
    this.deliveryDateTV = deliveryDateTV;
    this.enterAbhaIdET = enterAbhaIdET;
    this.enterAbhaIdLL = enterAbhaIdLL;
    this.enterAbhaIdTV = enterAbhaIdTV;
    this.firstPregnancyTV = firstPregnancyTV;
    this.folicAcidTV = folicAcidTV;
    this.folicAcidTV2 = folicAcidTV2;
    this.header = header;
    this.heightAndCaptureDateTV = heightAndCaptureDateTV;
    this.heightAndCaptureDateTV2 = heightAndCaptureDateTV2;
    this.hemoglobinAndTestDateTV = hemoglobinAndTestDateTV;
    this.hemoglobinTV = hemoglobinTV;
    this.hemoglobinTestDateTV = hemoglobinTestDateTV;
    this.ironTV = ironTV;
    this.ironTV2 = ironTV2;
    this.lactatingMotherDetailCV = lactatingMotherDetailCV;
    this.lactatingMotherDetailLL = lactatingMotherDetailLL;
    this.lactatingMotherDetailTV = lactatingMotherDetailTV;
    this.poshanDataLL = poshanDataLL;
    this.poshanDataTV = poshanDataTV;
    this.pregnantWomanDetailCV = pregnantWomanDetailCV;
    this.pregnantWomanDetailLL = pregnantWomanDetailLL;
    this.pregnantWomanDetailTV = pregnantWomanDetailTV;
    this.saveAndShareButton = saveAndShareButton;
    this.saveAndShareLL = saveAndShareLL;
    this.searchButton = searchButton;
    this.searchLL = searchLL;
    this.star = star;
    this.stillBirthTV = stillBirthTV;
    this.stuntedTV = stuntedTV;
    this.stuntedTV2 = stuntedTV2;
    this.underweightTV = underweightTV;
    this.underweightTV2 = underweightTV2;
    this.vitaminsTV = vitaminsTV;
    this.vitaminsTV2 = vitaminsTV2;
    this.weightAndCaptureDateTV = weightAndCaptureDateTV;
    this.weightAndCaptureDateTV2 = weightAndCaptureDateTV2;
  }

  /**
   * Implemented by the concrete binding, which stores the presenter and schedules a rebind.
   */
  public abstract void setPresenter(@Nullable PoshanActivity presenter);

  @Nullable
  public PoshanActivity getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPoshanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers with no component need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPoshanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_poshan into root, attaching it only when attachToRoot is
    // true, and returns the binding for the new tree.
    return ViewDataBinding.<ActivityPoshanBinding>inflateInternal(inflater, R.layout.activity_poshan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPoshanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument variant below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPoshanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view tree whose root the caller adds
    // later.
    return ViewDataBinding.<ActivityPoshanBinding>inflateInternal(inflater, R.layout.activity_poshan, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_poshan, using the default component.
   */
  public static ActivityPoshanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPoshanBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding framework which binding class to build for the view, and the
    // result is cast to this type.
    return (ActivityPoshanBinding)bind(component, view, R.layout.activity_poshan);
  }
}
