/*
 * Declares the binding for the base_divider layout, holding a BaseTitleModel that subclasses store
 * and apply through setTitle. Each static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.base_divider; the non-deprecated ones pass
 * DataBindingUtil's default component.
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

import com.zenledex.base.model.BaseTitleModel;
import com.zenledex.trans.R;

public abstract class BaseDividerBinding extends ViewDataBinding {
  /**
   * Read back by getTitle and written by the subclass's setTitle, which also marks it dirty, so
   * assigning the field directly does not refresh the view.
   */
  @Bindable
  public BaseTitleModel mTitle;

  public BaseDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable BaseTitleModel title);

  @Nullable
  public BaseTitleModel getTitle() {
    return mTitle;
  }

  @NonNull
  public static BaseDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, so both paths inflate
    // identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseDividerBinding>inflateInternal(inflater, R.layout.base_divider, root, attachToRoot, component);
  }

  @NonNull
  public static BaseDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached and the caller must add it
    // to a container.
    return ViewDataBinding.<BaseDividerBinding>inflateInternal(inflater, R.layout.base_divider, null, false, component);
  }

  public static BaseDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseDividerBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseDividerBinding)bind(component, view, R.layout.base_divider);
  }
}
