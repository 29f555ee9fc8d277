/*
 * Builds the dialog binding by collecting the root and fourteen id-bearing views into a 15-slot
 * array and handing the typed views to LinkHealthidDialogBinding. The root LinearLayout is kept
 * only in a private field. The layout declares no variables or observable fields, so mDirtyFlags
 * is the whole binding state. The constructor's invalidateAll sets it to 1 and requests a rebind.
 * executeBindings clears it without writing to any view, and hasPendingBindings reports whether it
 * is nonzero.
 */
package org.pelrevik.eanmapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;

public class LinkHealthidDialogBindingImpl extends LinkHealthidDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();
    static {
        // Slots follow this table. For example, checkbox_consent goes to slot 12, and the
        // constructor passes that slot as the first view argument.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvRchId, 2);
        sViewsWithIds.put(R.id.etHealthId, 3);
        sViewsWithIds.put(R.id.llSendOtp, 4);
        sViewsWithIds.put(R.id.tvSendOtp, 5);
        sViewsWithIds.put(R.id.llOtpData, 6);
        sViewsWithIds.put(R.id.tvResendOTP, 7);
        sViewsWithIds.put(R.id.etOTP, 8);
        sViewsWithIds.put(R.id.tvGetData, 9);
        sViewsWithIds.put(R.id.llDetails, 10);
        sViewsWithIds.put(R.id.llConsent, 11);
        sViewsWithIds.put(R.id.checkbox_consent, 12);
        sViewsWithIds.put(R.id.tvCancel, 13);
        sViewsWithIds.put(R.id.tvLinkRchId, 14);
    }

  /**
   * The dialog root from slot 0. It is stored here because the parent class has no field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so a binding counts as pending before the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public LinkHealthidDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 15 slots are the root at index 0 plus the fourteen ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private LinkHealthidDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable fields. Each slot is cast to the type of the view at that id, so
    // the constructor fails with a ClassCastException if the layout's view types differ.
    super(bindingComponent, root, 0
        , (MaterialCheckBox) bindings[12]
        , (EditText) bindings[3]
        , (EditText) bindings[8]
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[13]
        , (TextView) bindings[9]
        , (TextView) bindings[14]
        , (MyTextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true from construction until the first executeBindings, and again after each
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables exist for this layout. The value is ignored, and true is returned for every
      // id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No views are updated. Resetting the flags under the lock is the entire pass.
      mDirtyFlags = 0;
    }
  }
}
