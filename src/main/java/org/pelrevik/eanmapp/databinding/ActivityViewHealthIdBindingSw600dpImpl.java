/*
 * Connects the tablet-width health-id layout's views to the fields of the parent binding, routes
 * its three clickable text views to a presenter, and folds the included header binding into its
 * own rebind cycle. Views are found once into a 12-slot array, and the constructor casts each slot
 * into a super field. Setting the presenter and header changes mark bits in mDirtyFlags.
 * executeBindings takes and clears those bits under the object's lock before acting on them.
 * Clicks go through numbered OnClickListener callbacks into _internalCallbackOnClick.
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
import androidx.lifecycle.LifecycleOwner;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.generated.callback.OnClickListener;
import org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity;

/**
 * Binds the sw600dp variant of the view-health-id layout to a ViewHealthIdActivity presenter and
 * the included header binding. Send and resend OTP call sendOTPData, get data calls
 * submitOtpData.
 */
public class ActivityViewHealthIdBindingSw600dpImpl extends ActivityViewHealthIdBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The header layout included under the root (slot 0) lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"header"}, new int[]{4}, new int[]{R.layout.header});
        // Slots 0 to 3 are not listed here: the root and the three clickable text views are found
        // by their binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 5);
        sViewsWithIds.put(R.id.tvRchId, 6);
        sViewsWithIds.put(R.id.tvHealthId, 7);
        sViewsWithIds.put(R.id.llSendOtp, 8);
        sViewsWithIds.put(R.id.llOtpData, 9);
        sViewsWithIds.put(R.id.tvOtplbl, 10);
        sViewsWithIds.put(R.id.etOTP, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Dirty bits: 1 header changed, 2 presenter set, 4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityViewHealthIdBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills a 12-entry array by slot; the
        // private constructor takes every view from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityViewHealthIdBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the header, which onFieldChange
        // handles as local field 0.
        super(bindingComponent, root, 1
                , (EditText) bindings[11]
                , (HeaderBinding) bindings[4]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (MyTextView) bindings[5]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        // Makes this binding the header's parent; executeBindings then runs the header's bindings
        // through executeBindingsOn.
        setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGetData.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        setRootTag(root);
        // Each callback carries its source id, which must match a case label in
        // _internalCallbackOnClick or its click does nothing.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Starts with the full-rebind bit set, so the first executeBindings attaches the three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any other pending bits; a full rebind covers
            // them.
            mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty state, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too, even when mDirtyFlags is 0.
        return header.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the presenter variable id
        if (1 == variableId) {
            setPresenter((ViewHealthIdActivity) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable ViewHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings acts only on bit 4, so setting a presenter reattaches nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header is handed the same owner, since it is a separate binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((HeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(HeaderBinding Header, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set by another thread during this
            // pass is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are set only on a full rebind; they read mPresenter at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvGetData.setOnClickListener(mCallback3);
            this.tvResendOTP.setOnClickListener(mCallback2);
            this.tvSendOtp.setOnClickListener(mCallback1);
        }
        // Runs on every pass, whatever the flags, so the header's own pending bindings always
        // execute here.
        executeBindingsOn(header);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids: 1 tvSendOtp, 2 tvResendOTP, 3 tvGetData. A click with no presenter does
        // nothing.
        ViewHealthIdActivity presenter = mPresenter;
        if (presenter == null) {
            return;
        }
        switch(sourceId) {
            case 1:
            case 2:
                presenter.sendOTPData();
                break;
            case 3:
                presenter.submitOtpData();
                break;
        }
    }
}
