/*
 * Declares the binding for the base_tip_view layout. It holds four views handed in by a subclass
 * constructor and a bindable BaseVMViewModel, and offers static inflate and bind entry points. The
 * plain inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to their deprecated
 * counterparts, which call into ViewDataBinding with the base_tip_view layout id.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.base.viewmodel.BaseVMViewModel;
import com.zenledex.trans.R;

public abstract class BaseTipViewBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar baseNetErrorProgress;

  @NonNull
  public final ProgressBar baseTipProgress;

  @NonNull
  public final AppCompatTextView baseTipText;

  @NonNull
  public final FrameLayout baseTipViewContainer;

  /**
   * Holds whatever the subclass's setViewModel stores; getViewModel returns it as is, and it is
   * null until then.
   */
  @Bindable
  public BaseVMViewModel mViewModel;

  public BaseTipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar baseNetErrorProgress, ProgressBar baseTipProgress, AppCompatTextView baseTipText,
      FrameLayout baseTipViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseNetErrorProgress = baseNetErrorProgress;
    this.baseTipProgress = baseTipProgress;
    this.baseTipText = baseTipText;
    this.baseTipViewContainer = baseTipViewContainer;
  }

  /**
   * Left to the concrete subclass; because getViewModel only reads mViewModel, an implementation
   * that does not assign it leaves getViewModel returning null.
   */
  public abstract void setViewModel(@Nullable BaseVMViewModel viewModel);

  @Nullable
  public BaseVMViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaseTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BaseTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent may be null, and attachToParent decides whether the inflated root is added to it.
    return ViewDataBinding.<BaseTipViewBinding>inflateInternal(inflater, R.layout.base_tip_view, parent, attachToParent, component);
  }

  @NonNull
  public static BaseTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BaseTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is inflated detached and the caller places it.
    return ViewDataBinding.<BaseTipViewBinding>inflateInternal(inflater, R.layout.base_tip_view, null, false, component);
  }

  public static BaseTipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static BaseTipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated base_tip_view root; the inherited three-argument bind resolves the
    // binding for that layout id, and the result is cast to this type.
    return (BaseTipViewBinding)bind(component, view, R.layout.base_tip_view);
  }
}
