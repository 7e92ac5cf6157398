/*
 * Declares the binding for the dialong_wifi_connect_device layout. It holds one image view,
 * transReceiverConnectDialogCLos, and a bindable WifiConnectViewModel whose setter
 * DialongWifiConnectDeviceBindingImpl implements. Static inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() when no component is given, and call ViewDataBinding with
 * this layout's id.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiConnectViewModel;

public abstract class DialongWifiConnectDeviceBinding extends ViewDataBinding {

  /**
   * DialongWifiConnectDeviceBindingImpl fills this from slot 6 of the mapBindings array, the slot
   * its sViewsWithIds table assigns to this view's id.
   */
  @NonNull
  public final AppCompatImageView transReceiverConnectDialogCLos;

  /**
   * Null until setViewModel runs. In DialongWifiConnectDeviceBindingImpl, setting it marks dirty
   * bit 0x2, which refreshes the SSID text and the visibility of both name views.
   */
  @Bindable
  public WifiConnectViewModel mViewModel;

  public DialongWifiConnectDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView transReceiverConnectDialogCLos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.transReceiverConnectDialogCLos = transReceiverConnectDialogCLos;
  }

  public abstract void setViewModel(@Nullable WifiConnectViewModel viewModel);

  @Nullable
  public WifiConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialongWifiConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DialongWifiConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent may be null, and attachToParent decides whether the inflated root joins it.
    return ViewDataBinding.<DialongWifiConnectDeviceBinding>inflateInternal(inflater, R.layout.dialong_wifi_connect_device, parent, attachToParent, component);
  }

  @NonNull
  public static DialongWifiConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static DialongWifiConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<DialongWifiConnectDeviceBinding>inflateInternal(inflater, R.layout.dialong_wifi_connect_device, null, false, component);
  }

  public static DialongWifiConnectDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static DialongWifiConnectDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that the inherited bind resolves for this layout id on an already inflated
    // view.
    return (DialongWifiConnectDeviceBinding)bind(component, view, R.layout.dialong_wifi_connect_device);
  }
}
