/*
 * Binds a link-beneficiary screen layout to a presenter activity and four click handlers. The
 * static tables tell mapBindings where to find 38 views, including an included header binding, and
 * the private constructor passes those views to the superclass. Four click listeners are created
 * once, each with its own source id, and are attached during the first executeBindings after
 * invalidateAll. Clicks come back through _internalCallbackOnClick, which calls the presenter
 * stored by setVariable or setPresenter. Setters, header changes and executeBindings share
 * mDirtyFlags, and every read or write of it happens under synchronized(this).
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.generated.callback.OnClickListener;

public class ActivityLinkNewBenificiaryFromHealthIdBindingSw720dpImpl extends ActivityLinkNewBenificiaryFromHealthIdBinding implements OnClickListener.Listener {

    /**
     * Slot 0, the root, holds one include: the header layout, whose binding object is placed at
     * slot 5 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 6 to 37; slots 0 to 4 have no entry here and are cleared of
     * their tags in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 38 must equal the slot count passed to mapBindings and exceed every index cast
        // in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {5},
            new int[] {R.layout.header});
        // Each put fixes a slot that the private constructor casts to a specific widget type, so a
        // changed view type in the layout needs a matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.health_id_option_RG, 6);
        sViewsWithIds.put(R.id.health_id_RB, 7);
        sViewsWithIds.put(R.id.health_id_number_RB, 8);
        sViewsWithIds.put(R.id.tvHealthId, 9);
        sViewsWithIds.put(R.id.etHealthId, 10);
        sViewsWithIds.put(R.id.healthIdNumberExistCV, 11);
        sViewsWithIds.put(R.id.healthIdNumberExistLL, 12);
        sViewsWithIds.put(R.id.llOtpData, 13);
        sViewsWithIds.put(R.id.tvOtplbl, 14);
        sViewsWithIds.put(R.id.etOTP, 15);
        sViewsWithIds.put(R.id.textView_name_label, 16);
        sViewsWithIds.put(R.id.textView_name, 17);
        sViewsWithIds.put(R.id.fatherNameCV, 18);
        sViewsWithIds.put(R.id.textView_husband_name_label, 19);
        sViewsWithIds.put(R.id.textView_husband_name, 20);
        sViewsWithIds.put(R.id.textView_rch_id_label, 21);
        sViewsWithIds.put(R.id.textView_rch_id, 22);
        sViewsWithIds.put(R.id.textView_dob_label, 23);
        sViewsWithIds.put(R.id.textView_dob, 24);
        sViewsWithIds.put(R.id.textView_mobile_label, 25);
        sViewsWithIds.put(R.id.textView_mobile, 26);
        sViewsWithIds.put(R.id.textView_gender_label, 27);
        sViewsWithIds.put(R.id.textView_gender, 28);
        sViewsWithIds.put(R.id.textView_address_label, 29);
        sViewsWithIds.put(R.id.textView_address, 30);
        sViewsWithIds.put(R.id.llWrongData, 31);
        sViewsWithIds.put(R.id.llWrongBenificiary, 32);
        sViewsWithIds.put(R.id.llUpdateData, 33);
        sViewsWithIds.put(R.id.linearLayout_bottom, 34);
        sViewsWithIds.put(R.id.linearLayout_not_in_katch_up_label, 35);
        sViewsWithIds.put(R.id.llConsent, 36);
        sViewsWithIds.put(R.id.checkbox_consent, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    /**
     * Built with source id 1 and attached to btSendOtp in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    /**
     * Built with source id 4 and attached to updateBeneficiary.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback135;
    /**
     * Built with source id 2 and attached to tvResendOTP; it reaches the same presenter method as
     * source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback136;

    /**
     * mapBindings walks the inflated root once and returns a 38-element array laid out by the two
     * static tables, which the private constructor then unpacks.
     */
    public ActivityLinkNewBenificiaryFromHealthIdBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 1 is the number of observed local fields; the header binding is the only one, at
     * local field id 0. The other arguments are fixed slots, e.g. slot 3 becomes btGetData and
     * slot 1 becomes btSendOtp.
     */
    private ActivityLinkNewBenificiaryFromHealthIdBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The views at slots 0 to 4 have no entry in sViewsWithIds, and these setTag(null) calls
        // clear the tags on them.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        // Registers the header so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback134 = new OnClickListener(this, 3);
        // Source ids are 1 for btSendOtp, 2 for tvResendOTP, 3 for btGetData and 4 for
        // updateBeneficiary. Creation order does not matter, because each listener carries its own
        // id.
        mCallback133 = new OnClickListener(this, 1);
        mCallback135 = new OnClickListener(this, 4);
        mCallback136 = new OnClickListener(this, 2);
        // Must come last: it sets bit 0x4 and schedules the first rebind. Without it the four
        // buttons would get no click listeners.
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
        // 1 is the variable id of "presenter"
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same id setVariable uses for the presenter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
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
     * Only a whole-object change of the header (field id 0) sets bit 0x1 and returns true. A
     * change to a single header property returns false and leaves the flags as they are.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding HeaderBinding, int fieldId) {
        // field id 0 means the whole header changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during binding
        // sets fresh bits for the next pass. Example: invalidateAll then setPresenter leave 0x6,
        // and 0x6 & 0x4 = 4 attaches the listeners; 0x2 alone gives 0, so only the header is
        // rebound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.btGetData.setOnClickListener(mCallback134);
            this.btSendOtp.setOnClickListener(mCallback133);
            this.tvResendOTP.setOnClickListener(mCallback136);
            this.updateBeneficiary.setOnClickListener(mCallback135);
        }
        // Runs whatever the flags are, so the header's pending bindings are applied in every pass.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // mPresenter is copied to a local before the null check, so the check and the call use the
        // same reference. A click before any presenter is set does nothing, and an unmatched
        // source id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    // Source id 1, from btSendOtp, requests getUHIDDetails.
                    presenter.getUHIDDetails();
                }
                break;
            }
            // Source id 3 comes from btGetData, as wired in executeBindings, and calls
            // submitOtpData.
            case 3: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.submitOtpData();
                }
                break;
            }
            // Source id 4, from updateBeneficiary, calls updateBenficiciaryData.
            case 4: {
                // presenter
                presenter = mPresenter;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.updateBenficiciaryData();
                }
                break;
            }
            // Source id 2, from tvResendOTP, calls getUHIDDetails, the same path as source id 1.
            case 2: {
                // presenter
                presenter = mPresenter;
                // presenter != null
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
