/*
 * Abstract binding for the search-empty layout, holding one LinearLayout and a bindable status
 * model. setStatus must be implemented by a concrete subclass. Every factory targets
 * base_layout_search_empty: inflate builds a new view, bind wraps an existing one, and the
 * overloads without a component pass DataBindingUtil's default.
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

public abstract class BaseLayoutSearchEmptyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Null until setStatus runs; the getter exposes the stored value without copying it.
   */
  @Bindable
  public BaseStatusModel mStatus;

  /**
   * The view reference is assigned once; the observed field count is handled by ViewDataBinding.
   */
  public BaseLayoutSearchEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEmpty = llEmpty;
  }

  public abstract void setStatus(@Nullable BaseStatusModel status);

  @Nullable
  public BaseStatusModel getStatus() {
    return mStatus;
  }

  @NonNull
  public static BaseLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates base_layout_search_empty; when attachToRoot is true, the result is added to root.
    return ViewDataBinding.<BaseLayoutSearchEmptyBinding>inflateInternal(inflater, R.layout.base_layout_search_empty, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned unattached.
    return ViewDataBinding.<BaseLayoutSearchEmptyBinding>inflateInternal(inflater, R.layout.base_layout_search_empty, null, false, component);
  }

  public static BaseLayoutSearchEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLayoutSearchEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated base_layout_search_empty view instead of creating a new one.
    return (BaseLayoutSearchEmptyBinding)bind(component, view, R.layout.base_layout_search_empty);
  }
}
