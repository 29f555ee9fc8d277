/*
 * Connects the link-health-ID screen's inflated layout to a LinkHealthIdActivity presenter. The
 * constructor fills 43 view slots through mapBindings, passes them to the
 * ActivityLinkHealthIdBinding superclass, creates five click listeners numbered 1 to 5 and marks
 * everything dirty. executeBindings then attaches those listeners to five buttons and forwards
 * binding to the included header. A click reaches _internalCallbackOnClick with its number, reads
 * whatever presenter is set at that moment and calls one of its actions. mDirtyFlags, guarded by
 * synchronized(this), records what changed between binding passes.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements OnClickListener.Listener so each of its five listener objects can route a click back
 * here, tagged with that listener's source number.
 */
public class ActivityLinkHealthIdBindingTvdpiImpl extends ActivityLinkHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes include tags: slot 0, the root, holds one include named "header", whose binding
     * lands in slot 6 and is inflated from R.layout.header.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to the bindings slots 7 through 42, so mapBindings can place views
     * that carry an id but no binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {6},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put pairs an id with the slot the private constructor casts below; for example,
        // checkbox_consent goes to slot 42, which is cast to CheckBox.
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
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Each callback wraps this object with a fixed source number set in the constructor; that
     * number, not the field name, decides which presenter action runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the view tree under root and fills a 43-slot array from the two static
     * tables; the private constructor then consumes that array.
     */
    public ActivityLinkHealthIdBindingTvdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass receives a local field count of 1 (the header, seen as id 0 in
     * onFieldChange), then typed views picked from the array by slot number; a slot holding a
     * different view type throws ClassCastException here.
     */
    private ActivityLinkHealthIdBindingTvdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Registers the header as a child binding, so a rebind the header requests is routed
        // through this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read, leaving each view's
        // tag free for other code.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        // Source numbers pair buttons with actions: 1 tvSendOtp and 2 tvResendOTP both call
        // getUHIDDetails, 3 tvGetData calls submitOtpData, 4 tvCancel calls closeScreen, 5
        // tvLinkRchId calls linkHealthIdWithRchId.
        mCallback36 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback37 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback33 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback34 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        // Called last, once the callbacks exist, so the first scheduled pass has listeners to
        // attach; it also invalidates the header and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because executeBindings reads only bit 0x4; the header
                // is invalidated separately below.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work means any dirty bit here, or pending bindings inside the included header.
     */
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

    /**
     * Only variable id 1 (presenter) is accepted; any other id returns false with no state change,
     * and a non-null value that is not a LinkHealthIdActivity throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: presenter
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter, sets bit 0x2, notifies property 1 and requests a rebind.
     * executeBindings ignores bit 0x2, because the click handlers read mPresenter at click time; a
     * null presenter makes every button click do nothing.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the header so the included layout follows the same lifecycle as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId 0 is the header, the single observed field declared in the constructor; any
     * other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning any header property, sets bit 0x1 and returns true so a rebind is
     * requested; other field ids return false.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding HeaderBinding, int fieldId) {
        // 0: any property of the included header
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a change made while binding runs sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation (bit 0x4); a presenter or header
        // change alone leaves them untouched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvCancel.setOnClickListener(mCallback36);
            this.tvGetData.setOnClickListener(mCallback35);
            this.tvLinkRchId.setOnClickListener(mCallback37);
            this.tvResendOTP.setOnClickListener(mCallback34);
            this.tvSendOtp.setOnClickListener(mCallback33);
        }
        // Runs the header's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mPresenter into a local before testing it, so the null check and the
        // call use the same reference even if setPresenter runs on another thread in between; with
        // no presenter the click is dropped.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.submitOtpData();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.closeScreen();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.linkHealthIdWithRchId();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.getUHIDDetails();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.LinkHealthIdActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.getUHIDDetails();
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
