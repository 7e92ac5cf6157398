/*
 * Declares the binding for the business_foot_view layout, which exposes no views or variables,
 * only the inherited root. It also provides static inflate and bind entry points. The plain
 * overloads supply DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which
 * name the business_foot_view layout when calling ViewDataBinding.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;

public abstract class BusinessFootViewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, and the local field count is forwarded unchanged.
   */
  public BusinessFootViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BusinessFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BusinessFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // A null parent is allowed; attachToParent controls whether the inflated root is added to it.
    return ViewDataBinding.<BusinessFootViewBinding>inflateInternal(inflater, R.layout.business_foot_view, parent, attachToParent, component);
  }

  @NonNull
  public static BusinessFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static BusinessFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which leaves placement to the caller.
    return ViewDataBinding.<BusinessFootViewBinding>inflateInternal(inflater, R.layout.business_foot_view, null, false, component);
  }

  public static BusinessFootViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static BusinessFootViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for the business_foot_view layout id on this
    // existing view, and the cast returns it as this type.
    return (BusinessFootViewBinding)bind(component, view, R.layout.business_foot_view);
  }
}
