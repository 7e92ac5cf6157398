/*
 * Abstract binding for the empty-state layout, holding its LinearLayout, its TextView and a
 * bindable status model. The concrete setStatus is left to a subclass. Every inflate and bind
 * overload resolves to the base_layout_empty layout, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.base.model.BaseStatusModel;
import com.zenledex.trans.R;

public abstract class BaseLayoutEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Written by the subclass's setStatus; null until a status is set, and getStatus returns it as
   * stored.
   */
  @Bindable
  public BaseStatusModel mStatus;

  /**
   * The views come from the inflated layout and are fixed for the binding's lifetime;
   * _localFieldCount is passed up to ViewDataBinding.
   */
  public BaseLayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llEmpty, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setStatus(@Nullable BaseStatusModel status);

  @Nullable
  public BaseStatusModel getStatus() {
    return mStatus;
  }

  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates base_layout_empty. When attachToRoot is false, root only supplies layout
    // parameters.
    return ViewDataBinding.<BaseLayoutEmptyBinding>inflateInternal(inflater, R.layout.base_layout_empty, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated view stays detached and the caller must add getRoot()
    // itself.
    return ViewDataBinding.<BaseLayoutEmptyBinding>inflateInternal(inflater, R.layout.base_layout_empty, null, false, component);
  }

  public static BaseLayoutEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLayoutEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from base_layout_empty instead of inflating a new one.
    return (BaseLayoutEmptyBinding)bind(component, view, R.layout.base_layout_empty);
  }
}
