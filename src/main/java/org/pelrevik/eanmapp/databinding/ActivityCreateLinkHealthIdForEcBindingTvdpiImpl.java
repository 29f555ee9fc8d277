/*
 * Binds a layout whose root LinearLayout contains an included header binding, five clickable views
 * and fifty more views found by id, and forwards clicks to a CreateLinkHealthIdForEcActivity
 * presenter. The constructor maps 57 view slots, passes them to the superclass, attaches the
 * header as a child binding and calls invalidateAll. Its 0x4 bit makes the first executeBindings
 * attach the five click listeners. Each listener holds a source id from 1 to 5 that
 * _internalCallbackOnClick switches on to call the presenter read at click time. mDirtyFlags,
 * locked on this object, is the state the setters, the header change handler and executeBindings
 * share.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Acts as the listener target of every OnClickListener built in the constructor; each routes its
 * click back here with its source id.
 */
public class ActivityCreateLinkHealthIdForEcBindingTvdpiImpl extends ActivityCreateLinkHealthIdForEcBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Include table used by mapBindings; its size, 57, is the number of binding slots, indices 0
     * to 56.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for slots 7 to 56, the views that mapBindings finds by view id instead of a
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(57);
        // First argument 0 names the parent slot, the root LinearLayout; the include tagged
        // "header" fills slot 6 and is inflated from R.layout.header.
        sIncludes.setIncludes(0
            , new String[] {"header"}
            , new int[] {6}
            , new int[] {org.pelrevik.eanmapp.R.layout.header});
        // The slot paired with each R.id decides which bindings element the constructor casts to
        // which widget type, so a slot change needs a matching cast.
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
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Field numbers differ from source ids: mCallback21 carries id 1 (btSendOtp) and mCallback23
     * carries id 3 (btGetData).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    /**
     * mapBindings scans the inflated root and fills a 57-element array indexed by the slot numbers
     * above, which the private constructor then unpacks.
     */
    public ActivityCreateLinkHealthIdForEcBindingTvdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityCreateLinkHealthIdForEcBindingTvdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed local field count; the header binding is the single observed
        // field, local id 0, handled in onFieldChange.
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
        // Removes the binding tags mapBindings relied on to find these views, leaving no layout
        // markers on them.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        this.downloadBeneficiary.setTag(null);
        // Makes the header a child binding; this depends on this.header, which the super call
        // assigns.
        setContainedBinding(this.header);
        // The root LinearLayout sits in slot 0 and is held only by this private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Attaches this binding to the root view so a lookup from that view finds this object.
        setRootTag(root);
        // listeners
        mCallback23 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        // Each listener keeps its source id (1 to 5) and passes it to _internalCallbackOnClick on
        // click.
        mCallback24 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback25 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        mCallback21 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback22 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        // Turns the all-ones starting flags into 0x4, which the first rebind uses to attach the
        // listeners.
        invalidateAll();
    }

    /**
     * Overwrites mDirtyFlags with 0x4, discarding any pending 0x1 or 0x2 bit; the 0x4 pass
     * attaches listeners and rebinds the header, so it covers whatever those bits would trigger.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header tracks its own flags, so without this call a full invalidation would leave
        // its views unchanged.
        header.invalidateAll();
        // Only schedules the rebind; executeBindings runs later.
        requestRebind();
    }

    /**
     * True when this binding has any dirty bit or the header still has pending bindings; the flag
     * check takes the same lock as the setters.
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
     * Id 1 is the presenter variable; for any other id this returns false so the caller knows this
     * layout has no such variable. A non-null value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The new presenter needs no listener change, since clicks read mPresenter when they happen;
     * bit 0x2 only causes executeBindings to rebind the header.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 1, the presenter's variable id,
        // changed.
        notifyPropertyChanged(1);
        // With only 0x2 set, the resulting pass skips the listener block.
        super.requestRebind();
    }

    /**
     * Gives the header the same lifecycle owner so the included binding follows this binding's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The header is local field 0 and the only one, so any other id returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // Field id 0 is the only change that sets bit 0x1 and returns true; other header property
        // ids return false and leave these flags as they are.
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
            // Snapshot and reset under the lock: a setter that runs during the view update sets
            // its bit on the cleared value and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x4, so listeners are attached then and never on presenter or
        // header changes alone.
        if ((dirtyFlags & 0x4L) != 0) {
            // Traced: btSendOtp gets id 1 and tvResendOTP id 2, both leading to sendOtp; btGetData
            // gets id 3, updateBeneficiary id 4, downloadBeneficiary id 5.
            this.btGetData.setOnClickListener(mCallback23);
            this.btSendOtp.setOnClickListener(mCallback21);
            this.downloadBeneficiary.setOnClickListener(mCallback25);
            this.tvResendOTP.setOnClickListener(mCallback22);
            this.updateBeneficiary.setOnClickListener(mCallback24);
        }
        // Applies the header's pending bindings on every pass regardless of which bits were set.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Switches on the listener's source id; ids outside 1 to 5 match no case and the click has
        // no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // The single read of mPresenter into a local keeps a concurrent setPresenter from
                // nulling it between check and call; with no presenter set the click does nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Id 1 comes from btSendOtp.
                    presenter.sendOtp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Id 2 comes from tvResendOTP and calls the same sendOtp as id 1.
                    presenter.sendOtp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Traced: a btGetData click goes through mCallback23 with sourceId 3 and
                    // reaches this call.
                    presenter.getData();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Id 4 comes from updateBeneficiary.
                    presenter.updateBenficiciaryData();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    // Id 5 comes from downloadBeneficiary; the call runs on whichever thread
                    // delivered the click.
                    presenter.downloadHealthId();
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
        flag mapping end*/
}
