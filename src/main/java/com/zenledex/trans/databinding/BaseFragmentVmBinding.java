/*
 * Declares the binding for base_fragment_vm: a ConstraintLayout container, six ViewStubProxy
 * handles for the child, empty, error, load, search-empty and title sections, and a bindable
 * BaseVMViewModel. The constructor only stores the views it is handed, while the subclass supplies
 * setViewModel and the update logic. Each static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.base_fragment_vm; the non-deprecated ones
 * use DataBindingUtil's default component.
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

public abstract class BaseFragmentVmBinding extends ViewDataBinding {
  /**
   * A ViewStubProxy wraps a ViewStub whose real view exists only after inflation, so check
   * isInflated before using the inflated root.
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

  /**
   * The root container that holds the stub sections.
   */
  @NonNull
  public final ConstraintLayout clBaseContainer;

  /**
   * Read back by getViewModel and written by the subclass's setViewModel, which is expected to
   * also schedule a rebind.
   */
  @Bindable
  public BaseVMViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the remaining
   * arguments are stored unchanged.
   */
  public BaseFragmentVmBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static BaseFragmentVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseFragmentVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseFragmentVmBinding>inflateInternal(inflater, R.layout.base_fragment_vm, root, attachToRoot, component);
  }

  @NonNull
  public static BaseFragmentVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseFragmentVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<BaseFragmentVmBinding>inflateInternal(inflater, R.layout.base_fragment_vm, null, false, component);
  }

  public static BaseFragmentVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseFragmentVmBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseFragmentVmBinding)bind(component, view, R.layout.base_fragment_vm);
  }
}
