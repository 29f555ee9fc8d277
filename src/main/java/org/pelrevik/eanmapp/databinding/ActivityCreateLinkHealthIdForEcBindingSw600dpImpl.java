/*
 * Binds activity_create_link_health_id_for_ec by filling a 57-slot array from the root view and
 * handing the slots to the parent constructor as typed fields. The static tables tell the mapping
 * where each view goes: slot 0 is the root, slot 6 the header, slots 7 to 56 views found by id.
 * Slots 1 to 5 hold the clickable views. One mDirtyFlags value, guarded by synchronized(this),
 * links the invalidate, setter and header-change methods to executeBindings, which attaches the
 * five click listeners only when flag 0x4 is set. Clicks are routed by source id to presenter
 * methods and dropped while no presenter is set.
 */
package org.pelrevik.eanmapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.eanmapp.generated.callback.OnClickListener;

public class ActivityCreateLinkHealthIdForEcBindingSw600dpImpl extends ActivityCreateLinkHealthIdForEcBinding implements OnClickListener.Listener {

    /**
     * Describes includes by host slot: the root in slot 0 holds one include, whose binding for the
     * header layout goes in slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 57 is the total number of slots, indices 0 to 56, and must equal the count passed to
        // mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(57);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {6},
            new int[] {org.pelrevik.eanmapp.R.layout.header});
        // Maps view ids to slots 7 to 56. Slots 1 to 5 are absent here; those are the views whose
        // tags the constructor clears and that get click listeners.
        sViewsWithIds = new SparseIntArray();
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
     * The numbers in these field names differ from their source ids: mCallback48 sends id 1
     * (btSendOtp), mCallback49 id 2 (tvResendOTP), mCallback50 id 3 (btGetData), mCallback51 id 4
     * (updateBeneficiary) and mCallback52 id 5 (downloadBeneficiary), as the constructor and
     * executeBindings show.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    /**
     * mapBindings walks the tree under root and returns the 57-slot array; the private constructor
     * then reads views from it by index.
     */
    public ActivityCreateLinkHealthIdForEcBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityCreateLinkHealthIdForEcBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, for the header observed as field 0. Each cast index
        // must match the slot from the tables above, for example bindings[9] is aadhaarAuthRB and
        // bindings[3] is btGetData; a wrong index fails with ClassCastException or puts the wrong
        // view in a field.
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
        // These views were located by their tags during mapping; the tags are cleared now that the
        // views are held in fields.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        this.downloadBeneficiary.setTag(null);
        // Registers the header binding as a child, so its pending bindings and lifecycle follow
        // this binding.
        setContainedBinding(this.header);
        // The root LinearLayout from slot 0 has no field in the parent class, so this subclass
        // keeps it in mboundView0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // finds this object.
        setRootTag(root);
        // listeners
        mCallback50 = new OnClickListener(this, 3);
        mCallback48 = new OnClickListener(this, 1);
        mCallback51 = new OnClickListener(this, 4);
        mCallback49 = new OnClickListener(this, 2);
        mCallback52 = new OnClickListener(this, 5);
        // Sets flag 0x4 and schedules a rebind, so the first executeBindings attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x4 rather than OR-ing it in, so a header or presenter flag set earlier is replaced;
     * the header is invalidated separately, and requestRebind schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty flag set, or if the included header has
     * pending bindings of its own.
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
     * Variable id 1 is the presenter, the same id setPresenter notifies; any other id is left
     * unset and false is returned, so the caller knows it did not apply.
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
     * Sets flag 0x2, which executeBindings does not test, so setting the presenter does not
     * re-attach listeners; the callbacks read mPresenter when a click arrives, so the new value
     * takes effect from the next click.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity Presenter) {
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
        // Forwards the owner so the included header observes the same lifecycle.
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header, as passed to the parent with a field count of 1; a change
        // on any other local field returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // Field id 0 marks a change to the whole header binding: set flag 0x1 and return true to
        // request a rebind. A change reported for a specific header property is ignored here.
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
        // Copies and clears the flags under the lock, so a flag set by another thread while
        // bindings run is kept for the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x4 attaches listeners. Example: right after construction the flags are 0x4, so all
        // five listeners are set; after a later setPresenter they are 0x2, so this block is
        // skipped and only the header runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btGetData.setOnClickListener(mCallback50);
            this.btSendOtp.setOnClickListener(mCallback48);
            this.downloadBeneficiary.setOnClickListener(mCallback52);
            this.tvResendOTP.setOnClickListener(mCallback49);
            this.updateBeneficiary.setOnClickListener(mCallback51);
        }
        // Runs the header's pending bindings on every pass, whatever flags this binding had.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; ids 1 and 2
        // both call sendOtp, so btSendOtp and tvResendOTP trigger the same action.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                // A null presenter makes the click a no-op without an error; the same check guards
                // every case below.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendOtp();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Id 3, sent by btGetData.
                    presenter.getData();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Id 4, sent by updateBeneficiary.
                    presenter.updateBenficiciaryData();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                org.pelrevik.eanmapp.ndhm.mapping.view.CreateLinkHealthIdForEcActivity presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Id 5, sent by downloadBeneficiary.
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
        flag 2 (0x4L): null
    flag mapping end*/
}
