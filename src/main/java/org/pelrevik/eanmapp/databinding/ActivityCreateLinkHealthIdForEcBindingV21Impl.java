/*
 * Wires one screen's layout to a presenter by mapping its 57 view slots into typed fields and
 * routing five clicks to presenter methods. The public constructor collects the views into an
 * array, the private one hands them to the superclass, and it then builds one click listener per
 * source id before requesting the first rebind. A bit set in mDirtyFlags records what changed, and
 * executeBindings reads and clears it under the object's lock. executeBindings attaches the
 * listeners only when the full-rebind bit is set, and it always re-runs the included header
 * binding.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityCreateLinkHealthIdForEcBindingV21Impl extends ActivityCreateLinkHealthIdForEcBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, includes one layout named "header", and that layout's binding lands in
     * slot 6 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 through 56 of the bindings array. Slots 0 to 5 are not listed here;
     * they are the root, the header include and the five views whose tags the private constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 57 is the slot count, one slot each for indices 0 through 56, and must match the count
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(57);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {6},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // The order of these puts does not matter, but each slot number must match the index the
        // private constructor reads for that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.authOptionsLL, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.authOptionsRG, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.aadhaarAuthRB, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.demographicAuthRB, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.aadhaarLL, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etAadhar, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.nameAadhaarLL, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.nameAadhaarET, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.dobAadhaarLL, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.dobAadhaarET, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.dobAadhaarIV, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llOtpData, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.tvOtplbl, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.etOTP, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.view1, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.beneficiaryDetailCV, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name_label, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_name, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.fatherNameCV, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name_label, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_husband_name, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id_label, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_rch_id, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob_label, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_dob, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile_label, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_mobile, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender_label, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_gender, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_healthId_label, 36);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_healthId, 37);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_district_label, 38);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_district, 39);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_block_label, 40);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_block, 41);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_sub_center_label, 42);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_sub_center, 43);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_village_label, 44);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_village, 45);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address_label, 46);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.textView_address, 47);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistCV, 48);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.healthIdNumberExistLL, 49);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongData, 50);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llWrongBenificiary, 51);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llUpdateData, 52);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.linearLayout_bottom, 53);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llConsent, 54);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.checkbox_consent, 55);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.llIndividualConsent, 56);
    }
    /**
     * Bit 0x1 marks a header change, 0x2 a new presenter and 0x4 a full rebind. Starting at -1
     * sets every bit, so the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mCallback field wraps this binding with a fixed source id. 81 carries id 1, 82 id 2, 83
     * id 3, 84 id 4 and 85 id 5, so the number in a field's name is not its source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback82;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;

    /**
     * mapBindings walks the view tree under root and fills a 57-entry array using sIncludes and
     * sViewsWithIds, then passes it to the private constructor.
     */
    public ActivityCreateLinkHealthIdForEcBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 tells the superclass to observe one local field, the header, as field 0. Each cast
     * reads a fixed slot in the order the superclass constructor declares its parameters, so a
     * layout change that moves a slot must be matched here.
     */
    private ActivityCreateLinkHealthIdForEcBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioGroup) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.CheckBox) bindings[55]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.cardview.widget.CardView) bindings[50]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (org.pelrevik.control.MyTextView) bindings[47]
            , (org.pelrevik.control.MyTextView) bindings[46]
            , (org.pelrevik.control.MyTextView) bindings[41]
            , (org.pelrevik.control.MyTextView) bindings[40]
            , (org.pelrevik.control.MyTextView) bindings[39]
            , (org.pelrevik.control.MyTextView) bindings[38]
            , (org.pelrevik.control.MyTextView) bindings[31]
            , (org.pelrevik.control.MyTextView) bindings[30]
            , (org.pelrevik.control.MyTextView) bindings[35]
            , (org.pelrevik.control.MyTextView) bindings[34]
            , (org.pelrevik.control.MyTextView) bindings[37]
            , (org.pelrevik.control.MyTextView) bindings[36]
            , (org.pelrevik.control.MyTextView) bindings[27]
            , (org.pelrevik.control.MyTextView) bindings[26]
            , (org.pelrevik.control.MyTextView) bindings[33]
            , (org.pelrevik.control.MyTextView) bindings[32]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (org.pelrevik.control.MyTextView) bindings[23]
            , (org.pelrevik.control.MyTextView) bindings[29]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[43]
            , (org.pelrevik.control.MyTextView) bindings[42]
            , (org.pelrevik.control.MyTextView) bindings[45]
            , (org.pelrevik.control.MyTextView) bindings[44]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[21]
            );
        // After mapping, the tags on these views and on the root are cleared, leaving only the tag
        // that setRootTag writes below.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        this.downloadBeneficiary.setTag(null);
        // Registering the header as a contained binding is what routes its change notifications to
        // onFieldChange as local field 0.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        setRootTag(root);
        // listeners
        mCallback82 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        mCallback83 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback84 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback85 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback81 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Called last so that every field and listener is already assigned when the first rebind
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the -1 from construction becomes just the
                // full-rebind bit.
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty state, so a full invalidate has to reset it separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is only read or written inside this lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with unapplied changes makes this binding report pending work as well.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 1 is ignored and reported as false, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        // 1 is the presenter variable id
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter) {
        // Listeners read mPresenter at click time, so a new presenter needs no listener
        // re-attachment, and executeBindings has no work for bit 0x2 alone.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same presenter id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included header uses the same lifecycle owner as this screen.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed here. Any other id returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            // Only a whole-object change marks the header bit. A specific fieldId such as 5
            // returns false and leaves the flags unchanged.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // bindings run sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind. In practice that is the first pass after
        // construction, because 0x1 or 0x2 alone skips this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btGetData.setOnClickListener(mCallback83);
            this.btSendOtp.setOnClickListener(mCallback81);
            this.downloadBeneficiary.setOnClickListener(mCallback85);
            this.tvResendOTP.setOnClickListener(mCallback82);
            this.updateBeneficiary.setOnClickListener(mCallback84);
        }
        // The header's bindings run on every pass, whatever bits were set.
        executeBindingsOn(header);
    }

    /**
     * mPresenter is read once into a local so that every case checks and calls the same object. A
     * click that arrives while the presenter is null does nothing, and so does an id outside 1 to
     * 5.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        boolean presenterJavaLangObjectNull1 = false;
        // presenter != null
        boolean presenterJavaLangObjectNull2 = false;

        switch(sourceId) {
            // Source id 1 is the send OTP button.
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.sendOtp();
                }
                break;
            }
            // Source id 2, the resend OTP text, calls the same sendOtp as the send button.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull2 = (presenter) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter.sendOtp();
                }
                break;
            }
            // Source id 3 is the get data button.
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull1 = (presenter) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenter.getData();
                }
                break;
            }
            // Source id 4 is the update beneficiary button, and it calls the presenter method
            // under its exact name.
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.updateBenficiciaryData();
                }
                break;
            }
            // Source id 5 is the download beneficiary button, and it triggers downloadHealthId.
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull2 = (presenter) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter.downloadHealthId();
                }
                break;
            }
        }
    }
}
