/*
 * Abstract binding for the error layout. It keeps the LinearLayout that is shown or hidden, plus a
 * bindable status model. setStatus is implemented in BaseLayoutErrorBindingImpl, which decides
 * visibility from the model. The static inflate and bind overloads all target base_layout_error
 * and fall back to DataBindingUtil's default component.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.base.model.BaseStatusModel;
import com.zenledex.trans.R;

public abstract class BaseLayoutErrorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llError;

  /**
   * Set by the concrete setStatus before the rebind request, so executeBindings reads the newest
   * model.
   */
  @Bindable
  public BaseStatusModel mStatus;

  /**
   * The single view reference is final; _localFieldCount goes to ViewDataBinding, and the concrete
   * class passes 0 because it observes no fields.
   */
  public BaseLayoutErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llError = llError;
  }

  public abstract void setStatus(@Nullable BaseStatusModel status);

  @Nullable
  public BaseStatusModel getStatus() {
    return mStatus;
  }

  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates base_layout_error and returns its binding; with attachToRoot false the view is not
    // added to root.
    return ViewDataBinding.<BaseLayoutErrorBinding>inflateInternal(inflater, R.layout.base_layout_error, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters from root are not applied and the caller
    // attaches the view.
    return ViewDataBinding.<BaseLayoutErrorBinding>inflateInternal(inflater, R.layout.base_layout_error, null, false, component);
  }

  public static BaseLayoutErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLayoutErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view from base_layout_error instead of inflating a new one.
    return (BaseLayoutErrorBinding)bind(component, view, R.layout.base_layout_error);
  }
}
