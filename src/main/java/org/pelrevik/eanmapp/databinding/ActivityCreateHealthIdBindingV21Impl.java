/*
 * Binds the create-health-id screen: a 55-slot array built from the view tree is split into typed
 * views for the superclass, the included header binding is nested inside, and six text views get
 * click listeners that forward to the presenter. Pending work is tracked in mDirtyFlags under
 * synchronized(this), with 0x4 set by invalidateAll, 0x2 by setPresenter and 0x1 by a whole-header
 * change. executeBindings clears the bits, wires listeners only for 0x4 and always rebinds the
 * header. A click carries a source id into _internalCallbackOnClick, which calls one presenter
 * method on the presenter held at that moment.
 */
package org.pelrevik.eanmapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.pelrevik.eanmapp.R;

public class ActivityCreateHealthIdBindingV21Impl extends ActivityCreateHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Holds the one included layout; the slot it names must match the HeaderBinding cast in the
     * private constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 55 matches the count given to mapBindings and spans indexes 0 to 54, the largest slot
        // assigned below.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        // The root, slot 0, includes R.layout.header as "header", with its binding placed in slot
        // 7.
        sIncludes.setIncludes(0
                , new String[]{"header"}
                , new int[]{7}
                , new int[]{R.layout.header});
        // Gives each layout view id a fixed slot from 8 to 54; the constructor casts every slot to
        // a set type, so editing a number here means editing the matching index there.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 7 are absent: 0 is the root, 7 the header include, and 1 to 6 the six
        // clickable text views whose tags the constructor clears.
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvRchId, 9);
        sViewsWithIds.put(R.id.authOptionsLL, 10);
        sViewsWithIds.put(R.id.authOptionsRG, 11);
        sViewsWithIds.put(R.id.aadhaarAuthRB, 12);
        sViewsWithIds.put(R.id.demographicAuthRB, 13);
        sViewsWithIds.put(R.id.llConsent, 14);
        sViewsWithIds.put(R.id.checkbox_consent, 15);
        sViewsWithIds.put(R.id.llIndividualConsent, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.aadhaarLL, 18);
        sViewsWithIds.put(R.id.ti_aadhar, 19);
        sViewsWithIds.put(R.id.et_aadhar, 20);
        sViewsWithIds.put(R.id.nameAadhaarLL, 21);
        sViewsWithIds.put(R.id.nameAadhaarTIL, 22);
        sViewsWithIds.put(R.id.nameAadhaarET, 23);
        sViewsWithIds.put(R.id.dobAadhaarLL, 24);
        sViewsWithIds.put(R.id.dobAadhaarET, 25);
        sViewsWithIds.put(R.id.dobAadhaarIV, 26);
        sViewsWithIds.put(R.id.llSendOtp, 27);
        sViewsWithIds.put(R.id.llOtpData, 28);
        sViewsWithIds.put(R.id.tvOtplbl, 29);
        sViewsWithIds.put(R.id.etOTP, 30);
        sViewsWithIds.put(R.id.llDetails, 31);
        sViewsWithIds.put(R.id.rchId, 32);
        sViewsWithIds.put(R.id.healthId, 33);
        sViewsWithIds.put(R.id.llName, 34);
        sViewsWithIds.put(R.id.rchName, 35);
        sViewsWithIds.put(R.id.ndhmName, 36);
        sViewsWithIds.put(R.id.nameScore, 37);
        sViewsWithIds.put(R.id.llGender, 38);
        sViewsWithIds.put(R.id.rchGender, 39);
        sViewsWithIds.put(R.id.ndhmGender, 40);
        sViewsWithIds.put(R.id.genderScore, 41);
        sViewsWithIds.put(R.id.llBirthYear, 42);
        sViewsWithIds.put(R.id.labelDOB, 43);
        sViewsWithIds.put(R.id.rchBirthYear, 44);
        sViewsWithIds.put(R.id.ndhmBirthYear, 45);
        sViewsWithIds.put(R.id.birthYearScore, 46);
        sViewsWithIds.put(R.id.llAddress, 47);
        sViewsWithIds.put(R.id.rchAddress, 48);
        sViewsWithIds.put(R.id.ndhmAddress, 49);
        sViewsWithIds.put(R.id.addressScore, 50);
        sViewsWithIds.put(R.id.llMatched, 51);
        sViewsWithIds.put(R.id.txtMatched, 52);
        sViewsWithIds.put(R.id.healthIdNumberExistCV, 53);
        sViewsWithIds.put(R.id.healthIdNumberExistLL, 54);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Begins as -1L, all bits on, so the binding is dirty until invalidateAll in the constructor
     * sets it to exactly 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills the 55 slots from root using sIncludes and sViewsWithIds before the
     * private constructor casts them.
     */
    public ActivityCreateHealthIdBindingV21Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityCreateHealthIdBindingV21Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is how many local fields are observed; the only one is the header, handled as
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.LinearLayout) bindings[18]
                , (org.pelrevik.control.MyTextView) bindings[50]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RadioGroup) bindings[11]
                , (org.pelrevik.control.MyTextView) bindings[46]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[15]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.EditText) bindings[25]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.LinearLayout) bindings[24]
                , (com.google.android.material.textfield.TextInputEditText) bindings[20]
                , (android.widget.EditText) bindings[30]
                , (org.pelrevik.control.MyTextView) bindings[41]
                , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[7]
                , (org.pelrevik.control.MyTextView) bindings[33]
                , (androidx.cardview.widget.CardView) bindings[53]
                , (android.widget.LinearLayout) bindings[54]
                , (org.pelrevik.control.MyTextView) bindings[43]
                , (android.widget.LinearLayout) bindings[47]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[38]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[51]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[27]
                , (com.google.android.material.textfield.TextInputEditText) bindings[23]
                , (android.widget.LinearLayout) bindings[21]
                , (com.google.android.material.textfield.TextInputLayout) bindings[22]
                , (org.pelrevik.control.MyTextView) bindings[37]
                , (org.pelrevik.control.MyTextView) bindings[49]
                , (org.pelrevik.control.MyTextView) bindings[45]
                , (org.pelrevik.control.MyTextView) bindings[40]
                , (org.pelrevik.control.MyTextView) bindings[36]
                , (org.pelrevik.control.MyTextView) bindings[48]
                , (org.pelrevik.control.MyTextView) bindings[44]
                , (org.pelrevik.control.MyTextView) bindings[39]
                , (org.pelrevik.control.MyTextView) bindings[32]
                , (org.pelrevik.control.MyTextView) bindings[35]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (org.pelrevik.control.MyTextView) bindings[8]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (org.pelrevik.control.MyTextView) bindings[52]
                , (android.view.View) bindings[17]
                );
        // Slot 7's header binding is nested in this one; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings all pass work on to it.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDownloadHealthId.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback15 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        // Source ids run 1 to 6 and select the case in _internalCallbackOnClick; for example
        // mCallback14 has id 4, is set on tvCancel, and a tap there calls closeScreen.
        mCallback11 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback16 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 6);
        mCallback12 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback13 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback14 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        // Must come after all six listener fields are assigned, since the 0x4 pass it triggers
        // hands them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing, so 0x1 and 0x2 are cleared; executeBindings
                // ignores those bits when 0x4 is set, so nothing is missed.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated alongside, so the following requestRebind covers both layouts.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any own bit remains or the header reports pending bindings; false only once
        // both are clear.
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
        // Ids other than 1 yield false so callers setting variables generically learn this layout
        // does not hold them; passing a non-presenter object for id 1 throws at the cast.
        boolean variableSet = true;
        // 1 is the presenter variable id
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity Presenter) {
        // Listeners read this field at click time, so the new value, even null, applies to the
        // next click before any rebind.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 1 is the same presenter id used in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header observes with the same lifecycle owner as this binding.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the header, is the only one watched; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets 0x1 and reports a change; a single named header field returns false, as
     * executeBindings reads no header property.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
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
        // Reading and zeroing the flags inside one lock keeps a bit set by another thread
        // mid-pass, so it triggers a later pass rather than vanishing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit wires listeners. Example: right after construction flags are 0x4 and
        // all six views get listeners; a later setPresenter leaves only 0x2, this block is
        // skipped, and clicks still reach the new presenter through mPresenter.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvCancel.setOnClickListener(mCallback14);
            this.tvDownloadHealthId.setOnClickListener(mCallback16);
            this.tvGetData.setOnClickListener(mCallback13);
            this.tvLinkRchId.setOnClickListener(mCallback15);
            this.tvResendOTP.setOnClickListener(mCallback12);
            this.tvSendOtp.setOnClickListener(mCallback11);
        }
        // Called on every pass regardless of flags, so the header stays bound after a 0x1 or 0x2
        // change.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case takes one local copy of mPresenter, checks it and calls a single method, so a
        // click with no presenter is dropped; an unknown id matches nothing.
        switch(sourceId) {
            // Reached from tvSendOtp through mCallback11.
            case 1: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            // Reached from tvLinkRchId through mCallback15.
            case 5: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.linkHealthIdWithRchId();
                }
                break;
            }
            // Reached from tvDownloadHealthId through mCallback16.
            case 6: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.downloadHealthId();
                }
                break;
            }
            // Reached from tvResendOTP through mCallback12; it calls the same sendOtp as case 1.
            case 2: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            // Reached from tvGetData through mCallback13.
            case 3: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.getData();
                }
                break;
            }
            // Reached from tvCancel through mCallback14.
            case 4: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.closeScreen();
                }
                break;
            }
        }
    }
}
