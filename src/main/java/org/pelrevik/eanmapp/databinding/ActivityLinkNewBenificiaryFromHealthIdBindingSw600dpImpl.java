/*
 * Binds the Sw600dp variant of the layout. It locates 38 views by index, hands them to the
 * abstract parent, and wires four views to presenter methods through numbered click callbacks.
 * Changes are recorded as bits in mDirtyFlags under the object's lock. setPresenter and header
 * changes set bits and request a rebind, and executeBindings consumes all bits in one pass. Click
 * listeners are attached only on the initial bind, and each click reads mPresenter at that moment,
 * so replacing the presenter needs no rewiring.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl extends ActivityLinkNewBenificiaryFromHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, contains the header include, whose binding is stored at
        // index 5 of the 38-entry bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {5},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Maps resource ids to bindings indices 6 to 37. Indices 0 to 5 are the root, the four
        // views whose tags the constructor clears, and the header include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_option_RG, 6);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_RB, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_number_RB, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvHealthId, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etHealthId, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistCV, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistLL, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name_label, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.fatherNameCV, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name_label, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id_label, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob_label, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile_label, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender_label, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address_label, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongData, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongBenificiary, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llUpdateData, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_bottom, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_not_in_katch_up_label, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llConsent, 36);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.checkbox_consent, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag bits: 0x1 header, 0x2 presenter, 0x4 initial bind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 38-slot array using sIncludes and
        // sViewsWithIds. The private constructor then reads views from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityLinkNewBenificiaryFromHealthIdBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 covers the header, which is local field 0 in onFieldChange. The order
        // must match the parent's parameters: for example, bindings[3] becomes btGetData and
        // bindings[1] becomes btSendOtp.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[37]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[31]
            , (org.pelrevik.control.MyTextView) bindings[30]
            , (org.pelrevik.control.MyTextView) bindings[29]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (org.pelrevik.control.MyTextView) bindings[23]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[27]
            , (org.pelrevik.control.MyTextView) bindings[20]
            , (org.pelrevik.control.MyTextView) bindings[19]
            , (org.pelrevik.control.MyTextView) bindings[26]
            , (org.pelrevik.control.MyTextView) bindings[25]
            , (org.pelrevik.control.MyTextView) bindings[17]
            , (org.pelrevik.control.MyTextView) bindings[16]
            , (org.pelrevik.control.MyTextView) bindings[22]
            , (org.pelrevik.control.MyTextView) bindings[21]
            , (org.pelrevik.control.MyTextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        // Resets the tags on the views located without an id, which are indices 0 to 4.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        // Registers the header binding as a child of this one, so it takes part in this binding's
        // rebinds.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback4 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback2 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback3 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback1 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, discarding any header or presenter bit. The
                // initial-bind bit alone makes executeBindings do all of its work.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated as well, so a full rebind also refreshes the included layout.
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
        // Pending work in the header counts too, so this reports false only when both this binding
        // and the header are settled.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "presenter" variable
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings never tests bit 0x2, because listeners read mPresenter when clicked.
            // The bit still makes hasPendingBindings true until the next bind.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 1, the presenter, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes the same lifecycle as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header, the only observed member given the count of 1 passed to the
        // parent.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // 0 means all properties changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a change made while bindings
        // run stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.btGetData.setOnClickListener(mCallback3);
            this.btSendOtp.setOnClickListener(mCallback1);
            this.tvResendOTP.setOnClickListener(mCallback2);
            this.updateBeneficiary.setOnClickListener(mCallback4);
        }
        // Runs the header's pending bindings on every pass, after this layout's own.
        executeBindingsOn(header);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Callback ids map to the views set in executeBindings: 1 is btSendOtp, 2 is tvResendOTP,
        // 3 is btGetData and 4 is updateBeneficiary.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                // With no presenter set, the click does nothing.
                if ((presenter) != (null)) {
                    presenter.getUHIDDetails();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                if ((presenter) != (null)) {
                    // Same action as callback 1, so btSendOtp and tvResendOTP both call
                    // getUHIDDetails.
                    presenter.getUHIDDetails();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                if ((presenter) != (null)) {
                    // A click on btGetData calls submitOtpData.
                    presenter.submitOtpData();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
                if ((presenter) != (null)) {
                    // A click on updateBeneficiary calls updateBenficiciaryData.
                    presenter.updateBenficiciaryData();
                }
                break;
            }
        }
    }
}
