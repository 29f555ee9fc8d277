/*
 * Binds a layout's views to a PoshanActivity presenter. Construction maps the view tree into a
 * 47-slot array, hands the slots to the superclass, registers the header's binding as a child and
 * then invalidates everything. Pending work lives as bits in mDirtyFlags, guarded by the object's
 * lock: 0x1 means the header changed, 0x2 means a presenter was set and 0x4 means a full refresh.
 * executeBindings consumes the bits, and only 0x4 triggers work here, attaching the search
 * button's click listener. A click reaches _internalCallbackOnClick, which calls getUHIDDetails on
 * the presenter that is current at that moment.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.generated.callback.OnClickListener;

public class ActivityPoshanBindingV21Impl extends ActivityPoshanBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    /**
     * Slot 0, the root, includes R.layout.header under the name header, and its binding is placed
     * in slot 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(0, 
            new String[] {"header"},
            new int[] {2},
            new int[] {R.layout.header});
        // Maps view IDs to slots 3 to 46. Slots 0 to 2 are absent from this table, because they
        // hold the root, a Button and the header include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.enterAbhaIdLL, 3);
        sViewsWithIds.put(R.id.enterAbhaIdTV, 4);
        sViewsWithIds.put(R.id.star, 5);
        sViewsWithIds.put(R.id.enterAbhaIdET, 6);
        sViewsWithIds.put(R.id.searchLL, 7);
        sViewsWithIds.put(R.id.poshanDataLL, 8);
        sViewsWithIds.put(R.id.poshanDataTV, 9);
        sViewsWithIds.put(R.id.beneficiaryDetailLL, 10);
        sViewsWithIds.put(R.id.basicDetailsTV, 11);
        sViewsWithIds.put(R.id.beneficiaryNameTV, 12);
        sViewsWithIds.put(R.id.beneficiaryRchIdTV, 13);
        sViewsWithIds.put(R.id.beneficiaryAbhaIdTV, 14);
        sViewsWithIds.put(R.id.pregnantWomanDetailLL, 15);
        sViewsWithIds.put(R.id.pregnantWomanDetailTV, 16);
        sViewsWithIds.put(R.id.pregnantWomanDetailCV, 17);
        sViewsWithIds.put(R.id.firstPregnancyTV, 18);
        sViewsWithIds.put(R.id.heightAndCaptureDateTV, 19);
        sViewsWithIds.put(R.id.weightAndCaptureDateTV, 20);
        sViewsWithIds.put(R.id.hemoglobinAndTestDateTV, 21);
        sViewsWithIds.put(R.id.beneficiaryDeceasedTV, 22);
        sViewsWithIds.put(R.id.stillBirthTV, 23);
        sViewsWithIds.put(R.id.folicAcidTV, 24);
        sViewsWithIds.put(R.id.ironTV, 25);
        sViewsWithIds.put(R.id.vitaminsTV, 26);
        sViewsWithIds.put(R.id.calciumTV, 27);
        sViewsWithIds.put(R.id.underweightTV, 28);
        sViewsWithIds.put(R.id.stuntedTV, 29);
        sViewsWithIds.put(R.id.lactatingMotherDetailLL, 30);
        sViewsWithIds.put(R.id.lactatingMotherDetailTV, 31);
        sViewsWithIds.put(R.id.lactatingMotherDetailCV, 32);
        sViewsWithIds.put(R.id.deliveryDateTV, 33);
        sViewsWithIds.put(R.id.beneficiaryDeceasedTV2, 34);
        sViewsWithIds.put(R.id.heightAndCaptureDateTV2, 35);
        sViewsWithIds.put(R.id.weightAndCaptureDateTV2, 36);
        sViewsWithIds.put(R.id.hemoglobinTV, 37);
        sViewsWithIds.put(R.id.hemoglobinTestDateTV, 38);
        sViewsWithIds.put(R.id.folicAcidTV2, 39);
        sViewsWithIds.put(R.id.ironTV2, 40);
        sViewsWithIds.put(R.id.vitaminsTV2, 41);
        sViewsWithIds.put(R.id.calciumTV2, 42);
        sViewsWithIds.put(R.id.underweightTV2, 43);
        sViewsWithIds.put(R.id.stuntedTV2, 44);
        sViewsWithIds.put(R.id.saveAndShareLL, 45);
        sViewsWithIds.put(R.id.saveAndShareButton, 46);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Created once with source id 1 and this binding as its Listener, so clicks land in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ActivityPoshanBindingV21Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityPoshanBindingV21Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is only the header. Every slot is
        // cast to the type the superclass expects, so a layout with different view types fails
        // here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (org.pelrevik.control.MyTextView) bindings[14]
            , (org.pelrevik.control.MyTextView) bindings[22]
            , (org.pelrevik.control.MyTextView) bindings[34]
            , (android.widget.LinearLayout) bindings[10]
            , (org.pelrevik.control.MyTextView) bindings[12]
            , (org.pelrevik.control.MyTextView) bindings[13]
            , (org.pelrevik.control.MyTextView) bindings[27]
            , (org.pelrevik.control.MyTextView) bindings[42]
            , (org.pelrevik.control.MyTextView) bindings[33]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (org.pelrevik.control.MyTextView) bindings[4]
            , (org.pelrevik.control.MyTextView) bindings[18]
            , (org.pelrevik.control.MyTextView) bindings[24]
            , (org.pelrevik.control.MyTextView) bindings[39]
            , (org.pelrevik.eanmapp.databinding.HeaderBinding) bindings[2]
            , (org.pelrevik.control.MyTextView) bindings[19]
            , (org.pelrevik.control.MyTextView) bindings[35]
            , (org.pelrevik.control.MyTextView) bindings[21]
            , (org.pelrevik.control.MyTextView) bindings[37]
            , (org.pelrevik.control.MyTextView) bindings[38]
            , (org.pelrevik.control.MyTextView) bindings[25]
            , (org.pelrevik.control.MyTextView) bindings[40]
            , (androidx.cardview.widget.CardView) bindings[32]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[46]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (org.pelrevik.control.MyTextView) bindings[5]
            , (org.pelrevik.control.MyTextView) bindings[23]
            , (org.pelrevik.control.MyTextView) bindings[29]
            , (org.pelrevik.control.MyTextView) bindings[44]
            , (org.pelrevik.control.MyTextView) bindings[28]
            , (org.pelrevik.control.MyTextView) bindings[43]
            , (org.pelrevik.control.MyTextView) bindings[26]
            , (org.pelrevik.control.MyTextView) bindings[41]
            , (org.pelrevik.control.MyTextView) bindings[20]
            , (org.pelrevik.control.MyTextView) bindings[36]
            );
        // Registers the header as a child binding, so it is rebound along with this one.
        setContainedBinding(this.header);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and the search button after mapBindings has already read
        // them.
        this.rootLayout.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Has to follow the creation of mCallback. It replaces the all-ones starting flags with
        // 0x4, so the first executeBindings attaches mCallback.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so any pending 0x1 or 0x2 bits are replaced by the full-refresh
     * bit. The header is invalidated too.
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
     * Pending work in the header also counts as pending here.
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
     * Only id 1, the presenter, is accepted, and any other id returns false. A value of another
     * type throws ClassCastException, while null clears the presenter.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setPresenter((org.pelrevik.poshan.PoshanActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No bound expression reads bit 0x2. Because the click callback reads mPresenter when clicked,
     * a new presenter works without reattaching the listener.
     */
    @Override
    public void setPresenter(@Nullable org.pelrevik.poshan.PoshanActivity Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Hands the same lifecycle owner to the header.
     */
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
     * Only field id 0 sets bit 0x1 and returns true to report the change. Other header field ids
     * are ignored.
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

    /**
     * Flags are copied and cleared under the lock, so changes that arrive during binding set new
     * bits for the next pass. Example: construction plus setPresenter leaves 0x4 | 0x2 = 0x6, so
     * this pass sees 0x4 and attaches mCallback. A later setPresenter alone leaves 0x2, and no
     * view here changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.searchButton.setOnClickListener(mCallback);
        }
        // The header's pending bindings run in every pass, whatever bits were set here.
        executeBindingsOn(header);
    }
    /**
     * sourceId and the clicked view are unused. mPresenter is read once, so the null check and the
     * call see the same object even if setPresenter runs in between. With no presenter set, a
     * click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean presenterJavaLangObjectNull = false;
        org.pelrevik.poshan.PoshanActivity presenter = mPresenter;
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.getUHIDDetails();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
