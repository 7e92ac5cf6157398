/*
 * Declares the two views of wifi_ble_fourcode_dialog_layout, a DrasaVioLayout root and a
 * RecyclerView, together with a bindable WifiConnectViewModel. It also gives static inflate and
 * bind entry points for that layout. Every path goes through ViewDataBinding, which creates the
 * concrete subclass. setViewModel is left abstract so the subclass controls how a new view model
 * triggers a rebind.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenledex.base.view.DrasaVioLayout;
import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiConnectViewModel;

public abstract class WifiBleFourcodeDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DrasaVioLayout connectDrag;

  @NonNull
  public final RecyclerView connectRv;

  @Bindable
  public WifiConnectViewModel mViewModel;

  /**
   * Receives views already found in the layout; the subclass in this package passes 0 for
   * _localFieldCount, so no observable fields are watched.
   */
  public WifiBleFourcodeDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrasaVioLayout connectDrag, RecyclerView connectRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectDrag = connectDrag;
    this.connectRv = connectRv;
  }

  public abstract void setViewModel(@Nullable WifiConnectViewModel viewModel);

  @Nullable
  public WifiConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WifiBleFourcodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiBleFourcodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WifiBleFourcodeDialogLayoutBinding>inflateInternal(inflater, R.layout.wifi_ble_fourcode_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WifiBleFourcodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiBleFourcodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the root into its dialog or container.
    return ViewDataBinding.<WifiBleFourcodeDialogLayoutBinding>inflateInternal(inflater, R.layout.wifi_ble_fourcode_dialog_layout, null, false, component);
  }

  public static WifiBleFourcodeDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiBleFourcodeDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an inflated wifi_ble_fourcode_dialog_layout, or the cast to this
    // type cannot hold.
    return (WifiBleFourcodeDialogLayoutBinding)bind(component, view, R.layout.wifi_ble_fourcode_dialog_layout);
  }
}
