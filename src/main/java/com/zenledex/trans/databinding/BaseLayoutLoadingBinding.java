/*
 * Abstract binding for the loading layout: one LinearLayout plus a bindable status model. The
 * subclass supplies setStatus and decides how the model affects the view. The static inflate
 * overloads create the view from base_layout_loading, and bind wraps a view already built from it.
 * Overloads that take no component use DataBindingUtil's default component.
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

public abstract class BaseLayoutLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLoading;

  /**
   * Holds the last model passed to setStatus; getStatus returns it unchanged and may return null.
   */
  @Bindable
  public BaseStatusModel mStatus;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the concrete class tracks;
   * llLoading is fixed at construction.
   */
  public BaseLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
  }

  public abstract void setStatus(@Nullable BaseStatusModel status);

  @Nullable
  public BaseStatusModel getStatus() {
    return mStatus;
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed straight to inflateInternal; root and attachToRoot control
    // the parent and attachment.
    return ViewDataBinding.<BaseLayoutLoadingBinding>inflateInternal(inflater, R.layout.base_layout_loading, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout parameters applied.
    return ViewDataBinding.<BaseLayoutLoadingBinding>inflateInternal(inflater, R.layout.base_layout_loading, null, false, component);
  }

  public static BaseLayoutLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLayoutLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of binding an existing base_layout_loading view to this type.
    return (BaseLayoutLoadingBinding)bind(component, view, R.layout.base_layout_loading);
  }
}
