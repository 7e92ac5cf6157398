/*
 * Gives typed access to the single text view transConnectTimeOutOk in the
 * trans_dialog_connect_time_out layout and carries a WifiConnectViewModel variable. The short
 * inflate and bind overloads supply the default component and delegate to forms that name the
 * layout resource, and the base class creates the concrete subclass. The view model is written
 * only through the subclass's setViewModel, called either directly or through setVariable, and is
 * read back with getViewModel.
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

public abstract class TransDialogConnectTimeOutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView transConnectTimeOutOk;

    @Bindable
    public WifiConnectViewModel mViewModel;

    public TransDialogConnectTimeOutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView transConnectTimeOutOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transConnectTimeOutOk = transConnectTimeOutOk;
    }

    /**
     * The concrete subclass implements this. A null argument clears the reference.
     */
    public abstract void setViewModel(@Nullable WifiConnectViewModel viewModel);

    @Nullable
    public WifiConnectViewModel getViewModel() {
        // Returns null if no view model has been set yet.
        return mViewModel;
    }

    @NonNull
    public static TransDialogConnectTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless the app registered one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransDialogConnectTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransDialogConnectTimeOutBinding>inflateInternal(inflater, R.layout.trans_dialog_connect_time_out, root, attachToRoot, component);
    }

    @NonNull
    public static TransDialogConnectTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransDialogConnectTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the returned root to
        // its own container.
        return ViewDataBinding.<TransDialogConnectTimeOutBinding>inflateInternal(inflater, R.layout.trans_dialog_connect_time_out, null, false, component);
    }

    public static TransDialogConnectTimeOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransDialogConnectTimeOutBinding bind(@NonNull View view, @Nullable Object component) {
        // The component goes first here, matching the parameter order of the base class helper.
        return (TransDialogConnectTimeOutBinding) bind(component, view, R.layout.trans_dialog_connect_time_out);
    }
}
