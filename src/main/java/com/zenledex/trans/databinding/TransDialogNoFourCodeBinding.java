/*
 * Gives typed access to the four views of the trans_dialog_no_four_code layout, which are three
 * text views and a plain View divider, and carries a WifiConnectViewModel variable. The inflate
 * overloads without a component fill in DataBindingUtil's default and delegate to the forms that
 * name the layout resource. Those forms, and bind, rely on the base class to build the concrete
 * subclass, which passes the found views to this constructor and implements setViewModel.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiConnectViewModel;

public abstract class TransDialogNoFourCodeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView transNoFourCodeCancel;

    @NonNull
    public final View transNoFourCodeDivider;

    @NonNull
    public final AppCompatTextView transNoFourCodeShare;

    @NonNull
    public final AppCompatTextView transNoFourCodeText;

    @Bindable
    public WifiConnectViewModel mViewModel;

    /**
     * Parameters are ordered by field name, not by position in the layout. Three of them share the
     * AppCompatTextView type, so a swapped argument would still compile but bind the wrong view to
     * a field.
     */
    public TransDialogNoFourCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView transNoFourCodeCancel, View transNoFourCodeDivider, AppCompatTextView transNoFourCodeShare, AppCompatTextView transNoFourCodeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transNoFourCodeCancel = transNoFourCodeCancel;
        this.transNoFourCodeDivider = transNoFourCodeDivider;
        this.transNoFourCodeShare = transNoFourCodeShare;
        this.transNoFourCodeText = transNoFourCodeText;
    }

    /**
     * Accepts null, which leaves the binding with no view model.
     */
    public abstract void setViewModel(@Nullable WifiConnectViewModel viewModel);

    @Nullable
    public WifiConnectViewModel getViewModel() {
        // Reads the field directly, so the result is null before any setter call.
        return mViewModel;
    }

    @NonNull
    public static TransDialogNoFourCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransDialogNoFourCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the root is added to the given parent. With false, the parent is
        // used only for the layout parameters of the inflated root.
        return ViewDataBinding.<TransDialogNoFourCodeBinding>inflateInternal(inflater, R.layout.trans_dialog_no_four_code, root, attachToRoot, component);
    }

    @NonNull
    public static TransDialogNoFourCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransDialogNoFourCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, giving a detached root for the caller to place.
        return ViewDataBinding.<TransDialogNoFourCodeBinding>inflateInternal(inflater, R.layout.trans_dialog_no_four_code, null, false, component);
    }

    public static TransDialogNoFourCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransDialogNoFourCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding class through the layout id, so the view is expected to be this
        // layout's root.
        return (TransDialogNoFourCodeBinding) bind(component, view, R.layout.trans_dialog_no_four_code);
    }
}
