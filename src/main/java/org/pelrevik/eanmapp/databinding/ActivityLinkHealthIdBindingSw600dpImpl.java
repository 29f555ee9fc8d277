/*
 * Connects the layout's views to a LinkHealthIdActivity presenter and wires five text views to
 * click handlers. mapBindings reads the inflated tree into 43 slots, the private constructor casts
 * those slots into the ActivityLinkHealthIdBinding superclass, and invalidateAll then schedules
 * the first binding pass. Pending work is kept as bits in mDirtyFlags: 0x1 for the included
 * header, 0x2 for the presenter and 0x4 for a full invalidation. Setters and change callbacks set
 * these bits and request a rebind, and executeBindings later takes and clears them. Each click
 * goes through an OnClickListener wrapper that carries a source id, and _internalCallbackOnClick
 * turns that id into a presenter call.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click Listener so that the five wrappers built in the constructor can call back
 * into _internalCallbackOnClick on this instance.
 */
public class ActivityLinkHealthIdBindingSw600dpImpl extends ActivityLinkHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Shared by every instance. Its size of 43 matches the slot count given to mapBindings, and it
     * puts the header layout included under the root (index 0) into slot 6, where the constructor
     * reads it as a HeaderBinding.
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
        // Views that have an id but no binding expression get fixed slots 7 to 42, so the
        // constructor can pick each one by index; for example R.id.etOTP goes to slot 19, which is
        // passed on as an EditText.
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
     * The root LinearLayout from slot 0. It is kept only so its tag can be cleared and is not
     * handed to the superclass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The five click wrappers are created once in the constructor and reused on every rebind.
     * Their source ids are mCallback5 → 1, mCallback6 → 2, mCallback7 → 3, mCallback8 → 4 and
     * mCallback9 → 5, and these ids must match the cases in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks root once and fills the 43-slot array using sIncludes and sViewsWithIds. A
     * layout whose views do not match the casts in the private constructor fails there with
     * ClassCastException.
     */
    public ActivityLinkHealthIdBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityLinkHealthIdBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the header is the only one and arrives in
        // onFieldChange as local field 0.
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
        // Registers the header as a child binding, so its changes reach onFieldChange and its
        // bindings run together with this one.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout used to mark bound views, on the root and on the five
        // clickable text views.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback9 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback5 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback8 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback7 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        // Sets flag 0x4 so the first executeBindings attaches the click listeners; until then the
        // text views have no handlers.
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
     * Only field id 0 sets 0x1 and returns true, which asks for a rebind. A change to one specific
     * header property (a nonzero id) returns false here.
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
        // Listeners are attached only after an invalidation. For example, after setPresenter alone
        // the flags hold 0x2, this test fails and the existing listeners stay as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvCancel.setOnClickListener(mCallback8);
            this.tvGetData.setOnClickListener(mCallback7);
            this.tvLinkRchId.setOnClickListener(mCallback9);
            this.tvResendOTP.setOnClickListener(mCallback6);
            this.tvSendOtp.setOnClickListener(mCallback5);
        }
        // Runs the header's pending bindings on every pass, whatever bits were set here.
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

        // Maps sourceId to a presenter action: 1 (tvSendOtp) and 2 (tvResendOTP) both call
        // getUHIDDetails, 3 (tvGetData) calls submitOtpData, 4 (tvCancel) calls closeScreen and 5
        // (tvLinkRchId) calls linkHealthIdWithRchId. An unknown id does nothing.
        switch(sourceId) {
            // Comes from tvResendOTP through mCallback6 and makes the same request as the send
            // button, case 1.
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
                    // Comes from tvCancel through mCallback8. Like every case here, it is skipped
                    // when no presenter has been set.
                    presenter.closeScreen();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.submitOtpData();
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
