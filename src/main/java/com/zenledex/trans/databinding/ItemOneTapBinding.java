/*
 * Declares the binding for the item_one_tap layout, which exposes no views but has two bindable
 * variables: a WifiConnectViewModel and a WifiOneTapModel item. Each has an abstract setter and a
 * getter that returns the stored field. Static inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() when no component is given, and call ViewDataBinding with
 * the item_one_tap layout id.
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

import com.zenledex.business.bean.wifi.WifiOneTapModel;
import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiConnectViewModel;

public abstract class ItemOneTapBinding extends ViewDataBinding {

  /**
   * Both fields stay null until their setters run, and the getters return them as stored.
   */
  @Bindable
  public WifiConnectViewModel mWifiViewModel;

  @Bindable
  public WifiOneTapModel mItem;

  public ItemOneTapBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by a concrete subclass, as is setItem; the getters below only read the fields
   * these setters are meant to fill.
   */
  public abstract void setWifiViewModel(@Nullable WifiConnectViewModel wifiViewModel);

  @Nullable
  public WifiConnectViewModel getWifiViewModel() {
    return mWifiViewModel;
  }

  public abstract void setItem(@Nullable WifiOneTapModel item);

  @Nullable
  public WifiOneTapModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOneTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemOneTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent may be null, and attachToParent decides whether the item's root is added to it.
    return ViewDataBinding.<ItemOneTapBinding>inflateInternal(inflater, R.layout.item_one_tap, parent, attachToParent, component);
  }

  @NonNull
  public static ItemOneTapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemOneTapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ItemOneTapBinding>inflateInternal(inflater, R.layout.item_one_tap, null, false, component);
  }

  public static ItemOneTapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static ItemOneTapBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding resolved for the item_one_tap layout id on an already inflated view.
    return (ItemOneTapBinding)bind(component, view, R.layout.item_one_tap);
  }
}
