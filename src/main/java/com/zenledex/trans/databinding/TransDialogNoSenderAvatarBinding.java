/*
 * Gives typed access to the single text view transNoAvatarOk in the trans_dialog_no_sender_avatar
 * layout and carries a WifiConnectViewModel variable. Every inflate and bind overload ends in a
 * base class helper given this layout resource, and that helper creates the concrete subclass. The
 * model is set through the abstract setViewModel and read with getViewModel.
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

public abstract class TransDialogNoSenderAvatarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView transNoAvatarOk;

    @Bindable
    public WifiConnectViewModel mViewModel;

    /**
     * The local field count comes from the subclass, and the one view reference is final once
     * stored.
     */
    public TransDialogNoSenderAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView transNoAvatarOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transNoAvatarOk = transNoAvatarOk;
    }

    /**
     * The subclass supplies the storage, and null is an allowed value.
     */
    public abstract void setViewModel(@Nullable WifiConnectViewModel viewModel);

    @Nullable
    public WifiConnectViewModel getViewModel() {
        // Returns the field as it stands, null before the first set.
        return mViewModel;
    }

    @NonNull
    public static TransDialogNoSenderAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, null when the app set none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransDialogNoSenderAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransDialogNoSenderAvatarBinding>inflateInternal(inflater, R.layout.trans_dialog_no_sender_avatar, root, attachToRoot, component);
    }

    @NonNull
    public static TransDialogNoSenderAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransDialogNoSenderAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root comes back unattached, with no parent consulted for layout parameters.
        return ViewDataBinding.<TransDialogNoSenderAvatarBinding>inflateInternal(inflater, R.layout.trans_dialog_no_sender_avatar, null, false, component);
    }

    public static TransDialogNoSenderAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransDialogNoSenderAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding class by this layout id for a view inflated from it.
        return (TransDialogNoSenderAvatarBinding) bind(component, view, R.layout.trans_dialog_no_sender_avatar);
    }
}
