/*
 * Connects a screen's view tree to a presenter activity. It finds 55 views by layout tag or id,
 * wraps an included header layout in its own binding, and forwards taps on six text views to
 * presenter methods. The constructor fills a slot array through mapBindings using the two static
 * tables and hands the typed views to the parent. It then calls invalidateAll, so the first
 * executeBindings attaches the click listeners. mDirtyFlags carries pending work from the setters
 * to executeBindings. Each listener carries a small source id, and _internalCallbackOnClick
 * switches on it and reads mPresenter at tap time, so a presenter set after binding is still used.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.pelrevik.eanmapp.R;

/**
 * Implements the click Listener interface so that all six OnClickListener objects call back into
 * this one instance through _internalCallbackOnClick.
 */
public class ActivityCreateHealthIdBindingSw720dpImpl extends ActivityCreateHealthIdBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one include in the root (layout index 0): the layout tagged "header" goes to
     * binding slot 7 and becomes a HeaderBinding instead of a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot in the bindings array where mapBindings stores that view.
     * Slots 8 to 54 come from here; 0 is the root, 7 is the header include, and 1 to 6 are the
     * views cast as plain TextView in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 55 is the slot count and must equal the count passed to mapBindings, since the highest
        // slot used anywhere is 54.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(55);
        sIncludes.setIncludes(0, new String[]{"header"}, new int[]{7}, new int[]{R.layout.header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here is the index the private constructor casts from bindings. Moving a
        // view to another slot means changing both places, or the cast there throws
        // ClassCastException or hands the wrong view to the parent.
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
    // bit 0x1: header, bit 0x2: presenter, bit 0x4: full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    /**
     * Like the other five listeners, this one is final and built once in the constructor. It only
     * forwards its source id, so the field number says nothing about which button it serves; this
     * one carries id 6, for downloadHealthId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    @Nullable
    private final android.view.View.OnClickListener mCallback141;
    @Nullable
    private final android.view.View.OnClickListener mCallback142;
    @Nullable
    private final android.view.View.OnClickListener mCallback139;
    @Nullable
    private final android.view.View.OnClickListener mCallback140;

    /**
     * Public entry point: mapBindings walks root and fills a 55-slot array from the tags and the
     * two static tables, then the result goes to the private constructor.
     */
    public ActivityCreateHealthIdBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }

    /**
     * The 1 passed to the parent is the number of observed local fields. The only one is the
     * header, which onFieldChange handles as local field id 0.
     */
    private ActivityCreateHealthIdBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Links the header binding to this one as its container, matching the header calls in
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tags that mapBindings read while locating these views, now that each
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDownloadHealthId.setTag(null);
        this.tvGetData.setTag(null);
        this.tvLinkRchId.setTag(null);
        this.tvResendOTP.setTag(null);
        this.tvSendOtp.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback141 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        // Source ids and buttons, as wired in executeBindings: 1 tvSendOtp, 2 tvResendOTP, 3
        // tvGetData, 4 tvCancel, 5 tvLinkRchId, 6 tvDownloadHealthId. Creation order does not
        // matter because only the id reaches the switch.
        mCallback144 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 6);
        mCallback142 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback140 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback143 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback139 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 with 0x4, invalidates the header too and schedules the first
        // rebind, which is where the click listeners get attached.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, which drops the header (0x1) and presenter (0x2) bits
     * because a full rebind covers them. The header is invalidated before the rebind is requested,
     * so both are pending when it runs.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or the header has its own. For example,
     * right after construction mDirtyFlags is 0x4, so this returns true until executeBindings
     * clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
     * Treats variable id 1 as the presenter. Any other id returns false without touching state, so
     * the caller can tell the variable was not consumed. An object of another type for id 1 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the presenter, marks bit 0x2, notifies observers of property 1 and schedules a
     * rebind. executeBindings acts only on bit 0x4, so no listener is reattached here. The
     * listeners see the new value because they read mPresenter on each tap, and a null presenter
     * makes taps do nothing.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to the included header so both bindings follow one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the header, is observed; any other id returns false, meaning no rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 stands for a change to the header as a whole and sets bit 0x1. Other field ids
     * return false and leave the flags alone.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a snapshot of mDirtyFlags and zeroes it inside one lock. A flag set by another thread
     * while this method runs is therefore kept for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches listeners. After invalidateAll the snapshot is 0x4 and all
        // six are set; after only setPresenter it is 0x2 and this block is skipped, leaving the
        // final listeners already in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvCancel.setOnClickListener(mCallback142);
            this.tvDownloadHealthId.setOnClickListener(mCallback144);
            this.tvGetData.setOnClickListener(mCallback141);
            this.tvLinkRchId.setOnClickListener(mCallback143);
            this.tvResendOTP.setOnClickListener(mCallback140);
            this.tvSendOtp.setOnClickListener(mCallback139);
        }
        // Runs the header's pending bindings on every pass, whichever bits were set, so header
        // changes that set 0x1 are applied here.
        executeBindingsOn(header);
    }

    /**
     * Receives the source id of the tapped listener; ids outside 1 to 6 fall through the switch
     * and do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // Id 1, from tvSendOtp.
            case 1: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                // Copying mPresenter into a local means the null check and the call see the same
                // reference even if setPresenter runs in between.
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.sendOtp();
                }
                break;
            }
            // Id 2, from tvResendOTP, calls the same sendOtp as id 1, so sending and resending
            // share one path.
            case 2: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.sendOtp();
                }
                break;
            }
            // Id 3, from tvGetData.
            case 3: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.getData();
                }
                break;
            }
            // Id 4, from tvCancel, closes the screen through the presenter.
            case 4: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.closeScreen();
                }
                break;
            }
            // Id 5, from tvLinkRchId.
            case 5: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.linkHealthIdWithRchId();
                }
                break;
            }
            // Id 6, from tvDownloadHealthId.
            case 6: {
                // localize variables for thread safety
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateHealthIdActivity presenter = mPresenter;
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.downloadHealthId();
                }
                break;
            }
        }
    }
}
