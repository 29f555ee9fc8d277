/*
 * Looks up the header's root and six named views in one pass and gives them to HeaderBinding as
 * typed references. With no variables or observable fields, mDirtyFlags is the only state.
 * invalidateAll, which the constructor calls, sets it to 1 and requests a rebind. executeBindings
 * resets it to 0 without writing to any view, and hasPendingBindings returns true while it is
 * nonzero.
 */
package org.pelrevik.eanmapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;

public class HeaderBindingTvdpiImpl extends HeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds=new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvback, 1);
        sViewsWithIds.put(R.id.tvheading, 2);
        sViewsWithIds.put(R.id.anmIdTV, 3);
        sViewsWithIds.put(R.id.home_screen_capture, 4);
        sViewsWithIds.put(R.id.internet_status, 5);
        sViewsWithIds.put(R.id.tvhome, 6);
    }

  /**
   * Starting at -1 sets every bit, so a pending binding is reported before the constructor
   * finishes.
   */
  private long mDirtyFlags = -1L;

  public HeaderBindingTvdpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 7 slots. For example, R.id.anmIdTV fills slot 3, which becomes the anmIdTV
    // MyTextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private HeaderBindingTvdpiImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MyTextView) bindings[3]
        , (LinearLayout) bindings[0]
        , (ImageView) bindings[4]
        , (ToggleButton) bindings[5]
        , (ImageView) bindings[1]
        , (MyTextView) bindings[2]
        , (ImageView) bindings[6]
        );
    this.header.setTag(null);
    setRootTag(root);
    // Forces one binding pass after construction by setting the dirty bit and requesting a rebind.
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
      // Any nonzero flag, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // No variables exist for this layout. The argument is not kept, and true is returned for
      // every id.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass writes to no views. Only the flags are reset.
      mDirtyFlags = 0;
    }
  }
}
