/*
 * Exposes the views of the activity_wifi_connect layout as final fields and holds the
 * WifiConnectViewModel bound to it. A concrete subclass implements setViewModel and does the
 * rebinding. Callers get an instance in one of two ways: from a static inflate method, which
 * inflates the layout resource, or from bind, which attaches to a view already inflated from that
 * layout. Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. After that, setViewModel hands the model to the subclass, which updates
 * the field views.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenledex.business.wedgit.trans.ReceiveSearchingView;
import com.zenledex.business.wedgit.trans.VerifyCodeView;
import com.zenledex.camera.view.QrCodeScanZxingView;
import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiConnectViewModel;

public abstract class ActivityWifiConnectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView connectRv;

  @NonNull
  public final QrCodeScanZxingView qrScanView;

  @NonNull
  public final ImageView qrcodeScanLine;

  @NonNull
  public final AppCompatImageView tranReceiverHelp;

  @NonNull
  public final TextView transConnectBottomTipTitle;

  @NonNull
  public final FrameLayout transConnectContainer;

  @NonNull
  public final FrameLayout transOneTapContainer;

  @NonNull
  public final AppCompatImageView transReceiverClose;

  @NonNull
  public final VerifyCodeView transReceiverInputFourCode;

  @NonNull
  public final TextView transReceiverNoAvatarTip;

  @NonNull
  public final TextView transReceiverNoFourCodeTip;

  @NonNull
  public final ReceiveSearchingView transReceiverWave;

  /**
   * Stays null until the subclass setter stores a model. getViewModel returns this field as is,
   * and reading it does not trigger any rebind.
   */
  @Bindable
  public WifiConnectViewModel mViewModel;

  /**
   * _localFieldCount sizes the observable slots the subclass may register. The subclass below
   * passes 1, for its link-mode LiveData.
   */
  public ActivityWifiConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView connectRv, QrCodeScanZxingView qrScanView, ImageView qrcodeScanLine,
      AppCompatImageView tranReceiverHelp, TextView transConnectBottomTipTitle,
      FrameLayout transConnectContainer, FrameLayout transOneTapContainer,
      AppCompatImageView transReceiverClose, VerifyCodeView transReceiverInputFourCode,
      TextView transReceiverNoAvatarTip, TextView transReceiverNoFourCodeTip,
      ReceiveSearchingView transReceiverWave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectRv = connectRv;
    this.qrScanView = qrScanView;
    this.qrcodeScanLine = qrcodeScanLine;
    this.tranReceiverHelp = tranReceiverHelp;
    this.transConnectBottomTipTitle = transConnectBottomTipTitle;
    this.transConnectContainer = transConnectContainer;
    this.transOneTapContainer = transOneTapContainer;
    this.transReceiverClose = transReceiverClose;
    this.transReceiverInputFourCode = transReceiverInputFourCode;
    this.transReceiverNoAvatarTip = transReceiverNoAvatarTip;
    this.transReceiverNoFourCodeTip = transReceiverNoFourCodeTip;
    this.transReceiverWave = transReceiverWave;
  }

  /**
   * The subclass implementation stores the model, marks the binding dirty and requests a rebind,
   * so views update on the next executeBindings rather than inside this call.
   */
  public abstract void setViewModel(@Nullable WifiConnectViewModel viewModel);

  @Nullable
  public WifiConnectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and no parent, so the returned root is detached until the
   * caller adds binding.getRoot() somewhere.
   */
  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means layout params are not resolved against any parent
    // here.
    return ViewDataBinding.<ActivityWifiConnectBinding>inflateInternal(inflater,
        R.layout.activity_wifi_connect, null, false, component);
  }

  @NonNull
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the intended parent here so the root's layout params come from it. attachToRoot then
    // decides whether the view is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWifiConnectBinding>inflateInternal(inflater, R.layout.activity_wifi_connect, root, attachToRoot, component);
  }

  public static ActivityWifiConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWifiConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_wifi_connect, because the lookup is keyed on
    // that layout id. The result is cast to this type.
    return (ActivityWifiConnectBinding)bind(component, view, R.layout.activity_wifi_connect);
  }
}
