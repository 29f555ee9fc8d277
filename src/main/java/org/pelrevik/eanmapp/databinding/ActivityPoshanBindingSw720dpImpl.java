/*
 * Connects the Poshan screen layout for one screen-width resource variant to typed view fields.
 * mapBindings uses the two static tables to place each view and the included header into a 47-slot
 * array, and the private constructor hands those slots to the base class. Changes are recorded as
 * dirty-flag bits under this object's lock; setters and header notices set bits and request a
 * rebind. executeBindings then takes the bits, resets them, and applies them. The single bound
 * action is the search button click, routed through callback 1 to the presenter.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPoshanBindingSw720dpImpl extends ActivityPoshanBinding implements org.pelrevik.eanmapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root layout, carries one include: the "header" layout, bound into slot 2.
        // Slot 1 is the search button, which is not listed among the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(47);
        sIncludes.setIncludes(0, new String[]{"header"}, new int[]{2}, new int[]{org.pelrevik.eanmapp.R.layout.header});
        // Every id maps to the slot that mapBindings fills with that view, and the constructor's
        // casts must read the same slot. For example, saveAndShareButton is stored at 46 and cast
        // to Button as bindings[46]. Changing one side without the other binds the wrong view or
        // throws on the cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.enterAbhaIdLL, 3);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.enterAbhaIdTV, 4);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.star, 5);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.enterAbhaIdET, 6);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.searchLL, 7);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.poshanDataLL, 8);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.poshanDataTV, 9);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.beneficiaryDetailLL, 10);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.basicDetailsTV, 11);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.beneficiaryNameTV, 12);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.beneficiaryRchIdTV, 13);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.beneficiaryAbhaIdTV, 14);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.pregnantWomanDetailLL, 15);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.pregnantWomanDetailTV, 16);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.pregnantWomanDetailCV, 17);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.firstPregnancyTV, 18);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.heightAndCaptureDateTV, 19);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.weightAndCaptureDateTV, 20);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.hemoglobinAndTestDateTV, 21);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.beneficiaryDeceasedTV, 22);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.stillBirthTV, 23);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.folicAcidTV, 24);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ironTV, 25);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.vitaminsTV, 26);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.calciumTV, 27);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.underweightTV, 28);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.stuntedTV, 29);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.lactatingMotherDetailLL, 30);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.lactatingMotherDetailTV, 31);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.lactatingMotherDetailCV, 32);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.deliveryDateTV, 33);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.beneficiaryDeceasedTV2, 34);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.heightAndCaptureDateTV2, 35);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.weightAndCaptureDateTV2, 36);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.hemoglobinTV, 37);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.hemoglobinTestDateTV, 38);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.folicAcidTV2, 39);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.ironTV2, 40);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.vitaminsTV2, 41);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.calciumTV2, 42);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.underweightTV2, 43);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.stuntedTV2, 44);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.saveAndShareLL, 45);
        sViewsWithIds.put(org.pelrevik.eanmapp.R.id.saveAndShareButton, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback80;

    /**
     * Walks the root view tree once to collect the views, then passes the resulting array to the
     * private constructor.
     */
    public ActivityPoshanBindingSw720dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityPoshanBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, of which field 0 is the header. The
        // argument list is in the base class's field order rather than slot order, and each cast
        // must fit the view found in that slot.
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
        // Makes the header a child of this binding, so rebinding and lifecycle calls below reach
        // it.
        setContainedBinding(this.header);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the bound-view tags on the root and search button; setRootTag then links the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new org.pelrevik.eanmapp.generated.callback.OnClickListener(this, 1);
        // Gives the first binding pass the flag that attaches the search listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment keeps only 0x4, the listener bit. The header gets its own
                // invalidateAll on the next line.
                mDirtyFlags = 0x4L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this object has flags set or the header has pending bindings.
        // Only this object's flags are read under the lock.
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
        if (1 == variableId) {
            setPresenter((org.pelrevik.poshan.PoshanActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable org.pelrevik.poshan.PoshanActivity Presenter) {
        // Marks 0x2 and fires property 1, though the binding pass acts only on 0x4. The new
        // presenter is used when the next click reads mPresenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Keeps the header on the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((org.pelrevik.eanmapp.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(org.pelrevik.eanmapp.databinding.HeaderBinding Header, int fieldId) {
        // A header change with fieldId 0 sets 0x1 and returns true so a rebind follows. Any other
        // fieldId is ignored.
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
        // Taking the flags and zeroing them inside one lock means bits set while views are being
        // updated survive to the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x4 is present only after construction or invalidateAll, so the listener is set
        // then. Presenter (0x2) or header (0x1) bits alone skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.searchButton.setOnClickListener(mCallback80);
        }
        // The header binding runs every pass, regardless of this object's flags.
        executeBindingsOn(header);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Presenter
        org.pelrevik.poshan.PoshanActivity Presenter = mPresenter;
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;





        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {



            Presenter.getUHIDDetails();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): Presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
