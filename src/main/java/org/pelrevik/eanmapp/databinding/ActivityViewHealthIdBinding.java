/*
 * Declares the typed binding for the activity_view_health_id layout. A concrete subclass passes in
 * eleven view references, including the header's own binding, and implements setPresenter for a
 * ViewHealthIdActivity held in mPresenter. The static inflate and bind helpers all resolve to that
 * one layout resource and return the result cast to this type.
 */
package org.pelrevik.eanmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.pelrevik.control.MyTextView;
import org.pelrevik.eanmapp.R;
import org.pelrevik.eanmapp.ndhm.mapping.view.ViewHealthIdActivity;

public abstract class ActivityViewHealthIdBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can store into it. getPresenter returns null until something has
     * been stored.
     */
    @Bindable
    protected ViewHealthIdActivity mPresenter;

    @NonNull
    public final EditText etOTP;
    /**
     * A nested binding object for the header, not a plain view.
     */
    @NonNull
    public final HeaderBinding header;
    @NonNull
    public final LinearLayout llOtpData;
    @NonNull
    public final LinearLayout llSendOtp;
    @NonNull
    public final TextView tvGetData;
    @NonNull
    public final TextView tvHealthId;
    @NonNull
    public final MyTextView tvName;
    @NonNull
    public final TextView tvOtplbl;
    @NonNull
    public final TextView tvRchId;
    @NonNull
    public final TextView tvResendOTP;
    @NonNull
    public final TextView tvSendOtp;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and each view is stored as given.
     */
    protected ActivityViewHealthIdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etOTP, HeaderBinding header, LinearLayout llOtpData
        , LinearLayout llSendOtp, TextView tvGetData, TextView tvHealthId
        , MyTextView tvName, TextView tvOtplbl, TextView tvRchId
        , TextView tvResendOTP, TextView tvSendOtp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etOTP = etOTP;
        this.header = header;
        this.llOtpData = llOtpData;
        this.llSendOtp = llSendOtp;
        this.tvGetData = tvGetData;
        this.tvHealthId = tvHealthId;
        this.tvName = tvName;
        this.tvOtplbl = tvOtplbl;
        this.tvRchId = tvRchId;
        this.tvResendOTP = tvResendOTP;
        this.tvSendOtp = tvSendOtp;
    }

    /**
     * Abstract, so each concrete binding supplies how the presenter is applied.
     */
    public abstract void setPresenter(@Nullable ViewHealthIdActivity Presenter);

    @Nullable
    public ViewHealthIdActivity getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the new tree is added to root. root may be null.
        return (ActivityViewHealthIdBinding)androidx.databinding.ViewDataBinding.<ActivityViewHealthIdBinding>inflateInternal(inflater, R.layout.activity_view_health_id, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityViewHealthIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the tree comes back detached.
        return (ActivityViewHealthIdBinding)androidx.databinding.ViewDataBinding.<ActivityViewHealthIdBinding>inflateInternal(inflater, R.layout.activity_view_health_id, null, false, bindingComponent);
    }
    public static ActivityViewHealthIdBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityViewHealthIdBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view instead of inflating a new one. The cast assumes the view
        // came from this layout.
        return (ActivityViewHealthIdBinding)bind(bindingComponent, view, R.layout.activity_view_health_id);
    }
}
