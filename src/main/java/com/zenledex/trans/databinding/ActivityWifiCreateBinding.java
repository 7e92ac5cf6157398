/*
 * Exposes the views of the activity_wifi_create layout as final fields and holds the
 * WifiCreateViewModel bound to it. How the model drives these views is left to a concrete subclass
 * that implements setViewModel. Instances come from the static inflate methods, which inflate
 * R.layout.activity_wifi_create, or from bind on a view already inflated from that layout. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the overload that
 * takes one. The constructor receives every view in declaration order, and setViewModel is the
 * single entry point for the model.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.business.wedgit.trans.LoadingView;
import com.zenledex.business.wedgit.trans.ReceiveSearchingView;
import com.zenledex.business.wedgit.trans.WiFiPassWordView;
import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiCreateViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityWifiCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView phoneCodeTv1;

  @NonNull
  public final TextView phoneCodeTv2;

  @NonNull
  public final TextView phoneCodeTv3;

  @NonNull
  public final TextView phoneCodeTv4;

  @NonNull
  public final TextView sendQrcodeWaitTv;

  @NonNull
  public final AppCompatImageView tranFourCodeIv;

  @NonNull
  public final FrameLayout tranHighSpeedContainer;

  /**
   * Comes from the circleimageview library rather than AppCompat, so its own attributes apply when
   * it is styled from code.
   */
  @NonNull
  public final CircleImageView tranSenderAvatar;

  @NonNull
  public final FrameLayout tranSenderAvatarGuideContainer;

  @NonNull
  public final TextView tranSenderAvatarGuideText;

  @NonNull
  public final AppCompatImageView tranSenderFourCodeGuideArrowView;

  /**
   * Declared as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View tranSenderFourCodeGuideBgView;

  @NonNull
  public final AppCompatButton tranSenderFourCodeGuideGotIt;

  @NonNull
  public final LinearLayout tranSenderFourCodeGuideTextContainer;

  @NonNull
  public final AppCompatImageView tranSenderHelp;

  @NonNull
  public final FrameLayout tranSenderShareGuideContainer;

  @NonNull
  public final AppCompatImageView tranSenderShareToXs;

  @NonNull
  public final AppCompatTextView tranSenderUserName;

  @NonNull
  public final ConstraintLayout transOrLayout;

  /**
   * Also a plain View, like the guide background above.
   */
  @NonNull
  public final View transQrCodeDivider;

  @NonNull
  public final ConstraintLayout transQrLayout;

  @NonNull
  public final AppCompatImageView transSendClose;

  @NonNull
  public final ConstraintLayout transSendContainer;

  /**
   * A platform Switch rather than an AppCompat widget, unlike most of the image and text views
   * here.
   */
  @NonNull
  public final Switch transSender5GCb;

  @NonNull
  public final ConstraintLayout transSenderFourCodeContainer;

  @NonNull
  public final ReceiveSearchingView transSenderSearch;

  @NonNull
  public final AppCompatTextView transSenderTitle;

  @NonNull
  public final TextView transSenderUserGuideText;

  @NonNull
  public final LoadingView transWifiLoadView;

  @NonNull
  public final AppCompatTextView transWifiOrTV;

  @NonNull
  public final WiFiPassWordView transWifiPwd;

  @NonNull
  public final AppCompatImageView transWifiPwdIcon;

  @NonNull
  public final AppCompatImageView transWifiQrCode;

  @NonNull
  public final LinearLayout wifiInfoContainer;

  /**
   * Stays null until the subclass setter runs. getViewModel returns this field directly, and
   * reading it starts no rebind.
   */
  @Bindable
  public WifiCreateViewModel mViewModel;

  /**
   * Views arrive in the order the fields are declared. Many parameters share a type, so a subclass
   * that swaps two of them still compiles but assigns views to the wrong fields.
   */
  public ActivityWifiCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView phoneCodeTv1, TextView phoneCodeTv2, TextView phoneCodeTv3, TextView phoneCodeTv4,
      TextView sendQrcodeWaitTv, AppCompatImageView tranFourCodeIv,
      FrameLayout tranHighSpeedContainer, CircleImageView tranSenderAvatar,
      FrameLayout tranSenderAvatarGuideContainer, TextView tranSenderAvatarGuideText,
      AppCompatImageView tranSenderFourCodeGuideArrowView, View tranSenderFourCodeGuideBgView,
      AppCompatButton tranSenderFourCodeGuideGotIt,
      LinearLayout tranSenderFourCodeGuideTextContainer, AppCompatImageView tranSenderHelp,
      FrameLayout tranSenderShareGuideContainer, AppCompatImageView tranSenderShareToXs,
      AppCompatTextView tranSenderUserName, ConstraintLayout transOrLayout, View transQrCodeDivider,
      ConstraintLayout transQrLayout, AppCompatImageView transSendClose,
      ConstraintLayout transSendContainer, Switch transSender5GCb,
      ConstraintLayout transSenderFourCodeContainer, ReceiveSearchingView transSenderSearch,
      AppCompatTextView transSenderTitle, TextView transSenderUserGuideText,
      LoadingView transWifiLoadView, AppCompatTextView transWifiOrTV, WiFiPassWordView transWifiPwd,
      AppCompatImageView transWifiPwdIcon, AppCompatImageView transWifiQrCode,
      LinearLayout wifiInfoContainer) {
    // _localFieldCount tells the base class how many observable slots the subclass will register
    // for model data.
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneCodeTv1 = phoneCodeTv1;
    this.phoneCodeTv2 = phoneCodeTv2;
    this.phoneCodeTv3 = phoneCodeTv3;
    this.phoneCodeTv4 = phoneCodeTv4;
    this.sendQrcodeWaitTv = sendQrcodeWaitTv;
    this.tranFourCodeIv = tranFourCodeIv;
    this.tranHighSpeedContainer = tranHighSpeedContainer;
    this.tranSenderAvatar = tranSenderAvatar;
    this.tranSenderAvatarGuideContainer = tranSenderAvatarGuideContainer;
    this.tranSenderAvatarGuideText = tranSenderAvatarGuideText;
    this.tranSenderFourCodeGuideArrowView = tranSenderFourCodeGuideArrowView;
    this.tranSenderFourCodeGuideBgView = tranSenderFourCodeGuideBgView;
    this.tranSenderFourCodeGuideGotIt = tranSenderFourCodeGuideGotIt;
    this.tranSenderFourCodeGuideTextContainer = tranSenderFourCodeGuideTextContainer;
    this.tranSenderHelp = tranSenderHelp;
    this.tranSenderShareGuideContainer = tranSenderShareGuideContainer;
    this.tranSenderShareToXs = tranSenderShareToXs;
    this.tranSenderUserName = tranSenderUserName;
    this.transOrLayout = transOrLayout;
    this.transQrCodeDivider = transQrCodeDivider;
    this.transQrLayout = transQrLayout;
    this.transSendClose = transSendClose;
    this.transSendContainer = transSendContainer;
    this.transSender5GCb = transSender5GCb;
    this.transSenderFourCodeContainer = transSenderFourCodeContainer;
    this.transSenderSearch = transSenderSearch;
    this.transSenderTitle = transSenderTitle;
    this.transSenderUserGuideText = transSenderUserGuideText;
    this.transWifiLoadView = transWifiLoadView;
    this.transWifiOrTV = transWifiOrTV;
    this.transWifiPwd = transWifiPwd;
    this.transWifiPwdIcon = transWifiPwdIcon;
    this.transWifiQrCode = transWifiQrCode;
    this.wifiInfoContainer = wifiInfoContainer;
  }

  /**
   * The subclass decides which view properties change and when the model is observed; this
   * declaration only fixes the signature.
   */
  public abstract void setViewModel(@Nullable WifiCreateViewModel viewModel);

  @Nullable
  public WifiCreateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWifiCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component with no parent, so the returned root stays detached until
    // the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave adding binding.getRoot() to a window or parent up
    // to the caller.
    return ViewDataBinding.<ActivityWifiCreateBinding>inflateInternal(inflater,
        R.layout.activity_wifi_create, null, false, component);
  }

  @NonNull
  public static ActivityWifiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying the parent lets the root's layout params be built from it even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityWifiCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, typed here
    // as ActivityWifiCreateBinding.
    return ViewDataBinding.<ActivityWifiCreateBinding>inflateInternal(inflater, R.layout.activity_wifi_create, root, attachToRoot, component);
  }

  public static ActivityWifiCreateBinding bind(@NonNull View view) {
    // Delegates with the default component, so a view inflated without a component binds the same
    // way.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityWifiCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_wifi_create, because the lookup uses that
    // layout id. The result is cast to this type.
    return (ActivityWifiCreateBinding)bind(component, view, R.layout.activity_wifi_create);
  }
}
