/*
 * Gives typed access to the seven views of the trans_include_transfer_top layout and carries a
 * TransferViewModel variable. The seven views are a state image, a progress bar, a done text and
 * four plain text views for speed and total values with their labels. The short inflate and bind
 * overloads add DataBindingUtil's default component and delegate to forms that name the layout
 * resource. The base binding class then instantiates the concrete subclass, which passes the found
 * views to this constructor and implements setViewModel.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;
import com.zenledex.webserver.viewmodel.TransferViewModel;

public abstract class TransIncludeTransferTopBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivState;

    /**
     * The layout's ProgressBar, typed as the platform widget rather than an AppCompat one.
     */
    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final AppCompatTextView tvDone;

    /**
     * Four TextView fields share one type: tvFileSpeed, tvFileSpeedTxt, tvFileTotal and
     * tvFileTotalTxt.
     */
    @NonNull
    public final TextView tvFileSpeed;

    @NonNull
    public final TextView tvFileSpeedTxt;

    @NonNull
    public final TextView tvFileTotal;

    @NonNull
    public final TextView tvFileTotalTxt;

    /**
     * Null until the subclass setter assigns a TransferViewModel. Being public, it can also be
     * read directly.
     */
    @Bindable
    public TransferViewModel mViewModel;

    /**
     * Parameters follow field-name order. The four TextView arguments share a type, so passing
     * them in the wrong order would compile but attach each field to the wrong view.
     */
    public TransIncludeTransferTopBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivState, ProgressBar pbProgress, AppCompatTextView tvDone, TextView tvFileSpeed, TextView tvFileSpeedTxt, TextView tvFileTotal, TextView tvFileTotalTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivState = ivState;
        this.pbProgress = pbProgress;
        this.tvDone = tvDone;
        this.tvFileSpeed = tvFileSpeed;
        this.tvFileSpeedTxt = tvFileSpeedTxt;
        this.tvFileTotal = tvFileTotal;
        this.tvFileTotalTxt = tvFileTotalTxt;
    }

    /**
     * The concrete subclass decides how the model is stored. Null is accepted.
     */
    public abstract void setViewModel(@Nullable TransferViewModel viewModel);

    @Nullable
    public TransferViewModel getViewModel() {
        // Returns null when no model has been set.
        return mViewModel;
    }

    @NonNull
    public static TransIncludeTransferTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app registered one with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransIncludeTransferTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the parent only supplies layout parameters for the
        // inflated root.
        return ViewDataBinding.<TransIncludeTransferTopBinding>inflateInternal(inflater, R.layout.trans_include_transfer_top, root, attachToRoot, component);
    }

    @NonNull
    public static TransIncludeTransferTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransIncludeTransferTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller inserts the root itself.
        return ViewDataBinding.<TransIncludeTransferTopBinding>inflateInternal(inflater, R.layout.trans_include_transfer_top, null, false, component);
    }

    public static TransIncludeTransferTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransIncludeTransferTopBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps the view to its binding class through the layout id, so the view is expected to
        // come from trans_include_transfer_top.
        return (TransIncludeTransferTopBinding) bind(component, view, R.layout.trans_include_transfer_top);
    }
}
