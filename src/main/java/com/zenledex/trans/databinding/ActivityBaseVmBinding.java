/*
 * Declares the abstract binding for the activity_base_vm layout. It holds six ViewStubProxy slots,
 * for the title, loading, error, empty, search-empty and child views, plus the ConstraintLayout
 * container and the bindable view model. ActivityBaseVmBindingImpl supplies setViewModel and the
 * refresh logic. The static inflate and bind methods create or attach an instance, and the
 * overloads without a component pass DataBindingUtil's default component. Callers inflate or bind
 * first, then set the view model so the stubs' bindings can receive data.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zenledex.base.viewmodel.BaseVMViewModel;
import com.zenledex.trans.R;

public abstract class ActivityBaseVmBinding extends ViewDataBinding {
  /**
   * The stub proxies are final and are assigned once, in the constructor. Each one wraps a
   * ViewStub whose own binding exists only after that stub has been inflated.
   */
  @NonNull
  public final ViewStubProxy baseChildView;

  @NonNull
  public final ViewStubProxy baseEmpty;

  @NonNull
  public final ViewStubProxy baseError;

  @NonNull
  public final ViewStubProxy baseLoad;

  @NonNull
  public final ViewStubProxy baseSearchEmpty;

  @NonNull
  public final ViewStubProxy baseTitleLayout;

  @NonNull
  public final ConstraintLayout clBaseContainer;

  /**
   * Holds whatever was last passed to setViewModel; getViewModel returns it, and it is null until
   * a view model is set.
   */
  @Bindable
  public BaseVMViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register
   * listeners for.
   */
  public ActivityBaseVmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy baseChildView, ViewStubProxy baseEmpty, ViewStubProxy baseError,
      ViewStubProxy baseLoad, ViewStubProxy baseSearchEmpty, ViewStubProxy baseTitleLayout,
      ConstraintLayout clBaseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseChildView = baseChildView;
    this.baseEmpty = baseEmpty;
    this.baseError = baseError;
    this.baseLoad = baseLoad;
    this.baseSearchEmpty = baseSearchEmpty;
    this.baseTitleLayout = baseTitleLayout;
    this.clBaseContainer = clBaseContainer;
  }

  public abstract void setViewModel(@Nullable BaseVMViewModel viewModel);

  @Nullable
  public BaseVMViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_base_vm; attachToRoot decides whether the new root view is added
    // to root.
    return ViewDataBinding.<ActivityBaseVmBinding>inflateInternal(inflater, R.layout.activity_base_vm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is not attached to any parent.
    return ViewDataBinding.<ActivityBaseVmBinding>inflateInternal(inflater, R.layout.activity_base_vm, null, false, component);
  }

  public static ActivityBaseVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseVmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from activity_base_vm.
    return (ActivityBaseVmBinding)bind(component, view, R.layout.activity_base_vm);
  }
}
