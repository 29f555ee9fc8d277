/*
 * Binds one screen's layout to a LinkNewBenificiaryFromHealthIdActivity presenter and attaches
 * four click handlers, plus an included header binding. The constructor fills the superclass view
 * fields from a 38-slot array built by mapBindings. It then creates four OnClickListener objects
 * with source ids 1 to 4 and calls invalidateAll. mDirtyFlags records pending work: bit 1 is a
 * header change, bit 2 a new presenter, and bit 4 a full rebind. executeBindings attaches the
 * listeners only on a full rebind and then runs the header's bindings. Clicks go through
 * _internalCallbackOnClick, which reads mPresenter at click time.
 */
package org.pelrevik.eanmapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.generated.callback.OnClickListener;
import org.pelrevik.eanmapp.ndhm.mapping.view.LinkNewBenificiaryFromHealthIdActivity;

public class ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl extends ActivityLinkNewBenificiaryFromHealthIdBinding implements OnClickListener.Listener {

    /**
     * Declares one included layout, "header", placed under the view in slot 0 and stored in
     * binding slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots 6 to 37, so mapBindings can place views that have ids
     * but take no part in bindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Listener with source id 4, attached to updateBeneficiary in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback89;
    /**
     * Listener with source id 2, attached to tvResendOTP.
     */
    @Nullable
    private final View.OnClickListener mCallback87;
    /**
     * Listener with source id 1, attached to btSendOtp.
     */
    @Nullable
    private final View.OnClickListener mCallback86;
    /**
     * Listener with source id 3, attached to btGetData.
     */
    @Nullable
    private final View.OnClickListener mCallback88;
    /**
     * Root LinearLayout taken from binding slot 0.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // The capacity of 38 matches the array size passed to mapBindings, which uses slots 0 to
        // 37.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, new String[]{"header"}, new int[]{5}, new int[]{R.layout.header});
        sViewsWithIds = new SparseIntArray();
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

    public ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into an Object array of 38 entries, indexed by the slot numbers
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private ActivityLinkNewBenificiaryFromHealthIdBindingV21Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and the header is local field 0 in
        // onFieldChange. Slots 1 to 4 hold the four views that get click listeners.
        super(bindingComponent, root, 1, (Button) bindings[3], (Button) bindings[1], (CheckBox) bindings[37], (EditText) bindings[10], (EditText) bindings[15], (CardView) bindings[18], (HeaderBinding) bindings[5], (CardView) bindings[11], (LinearLayout) bindings[12], (RadioButton) bindings[8], (RadioGroup) bindings[6], (RadioButton) bindings[7], (LinearLayout) bindings[34], (LinearLayout) bindings[35], (LinearLayout) bindings[36], (LinearLayout) bindings[13], (CardView) bindings[33], (LinearLayout) bindings[32], (CardView) bindings[31], (MyTextView) bindings[30], (MyTextView) bindings[29], (MyTextView) bindings[24], (MyTextView) bindings[23], (MyTextView) bindings[28], (MyTextView) bindings[27], (MyTextView) bindings[20], (MyTextView) bindings[19], (MyTextView) bindings[26], (MyTextView) bindings[25], (MyTextView) bindings[17], (MyTextView) bindings[16], (MyTextView) bindings[22], (MyTextView) bindings[21], (MyTextView) bindings[9], (TextView) bindings[14], (TextView) bindings[2], (Button) bindings[4]);
        // Clears the tags that let mapBindings find these views during mapping.
        this.btGetData.setTag(null);
        this.btSendOtp.setTag(null);
        // Registers the header as a child binding, so its rebinds and lifecycle follow this
        // binding.
        this.setContainedBinding(this.header);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvResendOTP.setTag(null);
        this.updateBeneficiary.setTag(null);
        this.setRootTag(root);
        // The numbers 1 to 4 are the sourceId values that _internalCallbackOnClick switches on.
        this.mCallback89 = new OnClickListener(this, 4);
        this.mCallback87 = new OnClickListener(this, 2);
        this.mCallback86 = new OnClickListener(this, 1);
        this.mCallback88 = new OnClickListener(this, 3);
        // Sets bit 4, so the first executeBindings attaches all four listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending bits are replaced by the full-rebind bit.
            this.mDirtyFlags = 4L;
        }

        this.header.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports true if this binding has dirty bits or if the included header still has pending
     * work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.header.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only variable id 1, the presenter, is accepted. Any other id leaves state untouched and
     * returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setPresenter((LinkNewBenificiaryFromHealthIdActivity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 2 only, and executeBindings does nothing for that bit. The listeners still reach
     * the new presenter because they read mPresenter when clicked.
     */
    public void setPresenter(@Nullable LinkNewBenificiaryFromHealthIdActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the owner to the header as well, so the nested binding observes the same lifecycle.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header. Changes on any other id are ignored and return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeHeader((HeaderBinding)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (fieldId 0) marks the header dirty. Any other property id returns
     * false and requests no rebind.
     */
    private boolean onChangeHeader(HeaderBinding HeaderBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change made during this pass sets
            // new bits and schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Listeners are set only on a full invalidation. A flag value of 2 (presenter only) or 1
        // (header only) skips this block.
        if ((dirtyFlags & 4L) != 0) {
            this.btGetData.setOnClickListener(this.mCallback88);
            this.btSendOtp.setOnClickListener(this.mCallback86);
            this.tvResendOTP.setOnClickListener(this.mCallback87);
            this.updateBeneficiary.setOnClickListener(this.mCallback89);
        }

        // The header's bindings run on every pass, whichever bits were set.
        executeBindingsOn(this.header);
    }

    /**
     * Source 1 (btSendOtp) and source 2 (tvResendOTP) both call getUHIDDetails. Source 3
     * (btGetData) calls submitOtpData, and source 4 (updateBeneficiary) calls
     * updateBenficiciaryData. If the presenter is null, the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LinkNewBenificiaryFromHealthIdActivity mPresenterLinkNewBenificiaryFromHealthIdActivity;
        switch(sourceId) {
            case 1:
                mPresenterLinkNewBenificiaryFromHealthIdActivity = this.mPresenter;
                boolean mPresenterJavaLangObjectNull = false;
                mPresenterJavaLangObjectNull = mPresenterLinkNewBenificiaryFromHealthIdActivity != null;
                if (mPresenterJavaLangObjectNull) {
                    mPresenterLinkNewBenificiaryFromHealthIdActivity.getUHIDDetails();
                }
                break;
            case 2:
                mPresenterLinkNewBenificiaryFromHealthIdActivity = this.mPresenter;
                mPresenterJavaLangObjectNull = false;
                mPresenterJavaLangObjectNull = mPresenterLinkNewBenificiaryFromHealthIdActivity != null;
                if (mPresenterJavaLangObjectNull) {
                    mPresenterLinkNewBenificiaryFromHealthIdActivity.getUHIDDetails();
                }
                break;
            case 3:
                mPresenterLinkNewBenificiaryFromHealthIdActivity = this.mPresenter;
                mPresenterJavaLangObjectNull = false;
                mPresenterJavaLangObjectNull = mPresenterLinkNewBenificiaryFromHealthIdActivity != null;
                if (mPresenterJavaLangObjectNull) {
                    mPresenterLinkNewBenificiaryFromHealthIdActivity.submitOtpData();
                }
                break;
            case 4:
                mPresenterLinkNewBenificiaryFromHealthIdActivity = this.mPresenter;
                mPresenterJavaLangObjectNull = false;
                mPresenterJavaLangObjectNull = mPresenterLinkNewBenificiaryFromHealthIdActivity != null;
                if (mPresenterJavaLangObjectNull) {
                    mPresenterLinkNewBenificiaryFromHealthIdActivity.updateBenficiciaryData();
                }
        }

    }
}
