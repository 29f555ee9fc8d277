/*
 * Binds a layout whose root LinearLayout holds an included header binding, five clickable views
 * and fifty more views found by id, and sends clicks to a CreateLinkHealthIdForEcActivity
 * presenter. The constructor maps all 57 view slots and passes them to the superclass. It then
 * attaches the header as a child binding and calls invalidateAll, whose 0x4 bit makes the first
 * executeBindings attach the five click listeners. Each listener carries a source id from 1 to 5,
 * and a click returns through _internalCallbackOnClick, which reads the current mPresenter and
 * calls one of its action methods. The setters, the header change handler and executeBindings
 * share mDirtyFlags, guarded by synchronizing on this object.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback listener interface so each OnClickListener built in the constructor can
 * call back into _internalCallbackOnClick with its source id.
 */
public class ActivityCreateLinkHealthIdForEcBindingSw720dpImpl extends ActivityCreateLinkHealthIdForEcBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Include table for mapBindings, sized for the 57 binding slots this layout uses (indices 0 to
     * 56).
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 56, for views that mapBindings locates by id rather than by a
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(57);
        // The leading 0 is the slot of the parent view, the root LinearLayout; the included
        // binding tagged "header" lands in slot 6 and is built from R.layout.header.
        sIncludes.setIncludes(0
            , new String[] {"header"}
            , new int[] {6}
            , new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Each put pairs an R.id with a slot index, and the constructor casts that array element
        // to a fixed widget type, so an id moved to another slot must keep a matching cast.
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
     * Built once in the constructor; the number in a field name is not its source id, e.g.
     * mCallback70 carries id 2 and is attached to tvResendOTP.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the inflated root and returns a 57-element array whose indices match the
     * slot numbers in sIncludes and sViewsWithIds; the private constructor unpacks it.
     */
    public ActivityCreateLinkHealthIdForEcBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityCreateLinkHealthIdForEcBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the header binding is the only one and
        // takes local field id 0, which onFieldChange switches on.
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
        // Clears the binding tags that mapBindings used to find these views, so the tags no longer
        // hold layout markers.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        this.downloadBeneficiary.setTag(null);
        // Registers header as a child binding; this must follow the super call, which is what
        // assigns this.header.
        setContainedBinding(this.header);
        // Slot 0 is the root LinearLayout; no public field holds it, only this one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // listeners
        mCallback70 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 2);
        // Source ids 1 to 5 are the switch cases in _internalCallbackOnClick; each listener hands
        // its id back when clicked.
        mCallback71 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 3);
        mCallback69 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        mCallback72 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 4);
        mCallback73 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 5);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first rebind pass
        // attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, dropping any pending 0x1 or 0x2 bit; nothing is lost, because a 0x4
     * pass both attaches listeners and rebinds the header, which covers all a 0x1 or 0x2 pass
     * does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The header keeps its own dirty flags, so it must be invalidated separately or its views
        // would not be redone.
        header.invalidateAll();
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    /**
     * Reports pending work if any bit of this binding is set or the header still has pending
     * bindings; the flag read uses the same lock as the setters.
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
     * Variable id 1 is the presenter; any other id returns false so the caller knows the variable
     * does not belong to this layout. A non-null value of another type makes the cast throw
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
     * A new presenter takes effect without reattaching listeners, because each click reads
     * mPresenter at click time; the 0x2 bit set here only leads executeBindings to rebind the
     * header.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells this binding's property-change observers that property 1, the presenter's variable
        // id, changed.
        notifyPropertyChanged(1);
        // Requests a rebind pass; with only 0x2 set, that pass skips the listener block.
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to the header so the included binding follows the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header and no other local field exists, so every other id returns false
     * and causes no rebind.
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
     * Only fieldId 0 sets bit 0x1 and returns true; any other property id from the header returns
     * false and leaves this binding's flags untouched.
     */
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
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
            // Copies and clears the flags under the lock, so a setter running while views update
            // sets its bit on the new zero value and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x4 is set, which only invalidateAll does;
        // presenter or header changes alone never reattach them.
        if ((dirtyFlags & 0x4L) != 0) {
            // Mapping traced: btSendOtp gets id 1 and tvResendOTP id 2, both ending in sendOtp;
            // btGetData gets id 3 (getData), updateBeneficiary id 4, downloadBeneficiary id 5.
            this.btGetData.setOnClickListener(mCallback71);
            this.btSendOtp.setOnClickListener(mCallback69);
            this.downloadBeneficiary.setOnClickListener(mCallback73);
            this.tvResendOTP.setOnClickListener(mCallback70);
            this.updateBeneficiary.setOnClickListener(mCallback72);
        }
        // Runs the header's pending bindings on every pass, whatever bits were set, so header
        // changes are applied in the same pass as this binding's.
        executeBindingsOn(header);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the id each listener was built with; an id outside 1 to 5 matches no case
        // and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                // mPresenter was read into a local once, so a concurrent setPresenter cannot turn
                // it null between this check and the call; with no presenter set the click is
                // ignored.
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




                    // Id 2 comes from tvResendOTP and calls the same sendOtp as id 1, so the
                    // resend view and the send button follow one path.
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




                    // Traced: a click on btGetData goes through mCallback71 with sourceId 3 and
                    // arrives here.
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




                    // Id 5 comes from downloadBeneficiary; like every case, it runs on the thread
                    // that delivered the click.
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
