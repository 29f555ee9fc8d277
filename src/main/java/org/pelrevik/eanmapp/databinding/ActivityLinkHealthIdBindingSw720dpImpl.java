/*
 * Connects the layout's views to a LinkHealthIdActivity presenter and routes taps on five text
 * views to presenter methods. The public constructor has mapBindings fill 43 slots from the view
 * tree, and the private one casts them into the ActivityLinkHealthIdBinding superclass before
 * scheduling a first pass. mDirtyFlags holds the pending work: 0x1 means the header changed, 0x2
 * the presenter and 0x4 a full invalidation. Setters and callbacks set these bits and request a
 * rebind, and executeBindings consumes them. Each tap goes through an OnClickListener wrapper
 * holding a source id, which _internalCallbackOnClick turns into a call on the current presenter.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acts as the click Listener for its own five wrappers, which call back into
 * _internalCallbackOnClick with their ids.
 */
public class ActivityLinkHealthIdBindingSw720dpImpl extends ActivityLinkHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Shared by all instances. It gives 43 slots, matching mapBindings, and puts the header layout
     * included under root index 0 into slot 6, which the constructor casts to HeaderBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {6},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Gives each view that has an id but no binding expression a fixed slot from 7 to 42; for
        // instance R.id.checkbox_consent maps to 42, which the constructor passes as a CheckBox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvName, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvRchId, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_option_RG, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_RB, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.health_id_number_RB, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvHealthId, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etHealthId, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llSendOtp, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistCV, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistLL, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llDetails, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchId, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthId, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llName, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchName, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmName, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.nameScore, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llGender, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchGender, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmGender, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.genderScore, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llBirthYear, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchBirthYear, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmBirthYear, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.birthYearScore, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llAddress, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.rchAddress, 36);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ndhmAddress, 37);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.addressScore, 38);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llMatched, 39);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.txtMatched, 40);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llConsent, 41);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.checkbox_consent, 42);
    }
    /**
     * The root LinearLayout from slot 0. It is held here only so its tag can be cleared, since the
     * superclass does not receive it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The wrappers are built once and reused on every rebind, with ids mCallback38 → 1,
     * mCallback39 → 2, mCallback40 → 3, mCallback41 → 4 and mCallback42 → 5. Each id must match a
     * case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    /**
     * mapBindings reads root in one walk, using sIncludes and sViewsWithIds to place each view. A
     * view whose type does not match its cast in the private constructor throws
     * ClassCastException.
     */
    public ActivityLinkHealthIdBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityLinkHealthIdBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the header is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (org.pelrevik.control.MyTextView) bindings[38]
            , (org.pelrevik.control.MyTextView) bindings[34]
            , (android.widget.CheckBox) bindings[42]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[19]
            , (org.pelrevik.control.MyTextView) bindings[30]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[6]
            , (org.pelrevik.control.MyTextView) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (org.pelrevik.control.MyTextView) bindings[26]
            , (org.pelrevik.control.MyTextView) bindings[37]
            , (org.pelrevik.control.MyTextView) bindings[33]
            , (org.pelrevik.control.MyTextView) bindings[29]
            , (org.pelrevik.control.MyTextView) bindings[25]
            , (org.pelrevik.control.MyTextView) bindings[36]
            , (org.pelrevik.control.MyTextView) bindings[32]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[21]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (org.pelrevik.control.MyTextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (org.pelrevik.control.MyTextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (org.pelrevik.control.MyTextView) bindings[40]
            );
        // Makes the header a child binding, so its property changes come back through
        // onFieldChange.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tags from the root and the five clickable views once they have been
        // mapped.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        // Links this binding to the root view so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback39 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback42 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback40 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback38 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback41 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        // Starts with flag 0x4, so the first pass attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 1: presenter variable id
            if (1 == variableId) {
                setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true and sets 0x1 only when field id 0 signals a change to any header property; a
     * specific property id returns false.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding HeaderBinding, int fieldId) {
        // 0: any property changed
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only an invalidation attaches the listeners; a presenter change alone leaves 0x2, so
        // this test fails and the existing listeners are kept.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvCancel.setOnClickListener(mCallback41);
            this.tvGetData.setOnClickListener(mCallback40);
            this.tvLinkRchId.setOnClickListener(mCallback42);
            this.tvResendOTP.setOnClickListener(mCallback39);
            this.tvSendOtp.setOnClickListener(mCallback38);
        }
        // The header's pending bindings run on every pass, whatever bits were set here.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Source ids 1 (tvSendOtp) and 2 (tvResendOTP) both call getUHIDDetails, 3 (tvGetData)
        // calls submitOtpData, 4 (tvCancel) calls closeScreen and 5 (tvLinkRchId) calls
        // linkHealthIdWithRchId. Any other id falls through and does nothing.
        switch(sourceId) {
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.getUHIDDetails();
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.linkHealthIdWithRchId();
                }
                break;
            }
            // Comes from tvGetData through mCallback40 and is skipped when no presenter is set.
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.submitOtpData();
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.getUHIDDetails();
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.closeScreen();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
