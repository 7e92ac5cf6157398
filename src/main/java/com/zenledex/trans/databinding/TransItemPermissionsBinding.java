/*
 * Declares the seven view fields and the two @Bindable variables for the trans_item_permissions
 * layout, plus static factories to inflate or bind that layout. Each inflate path ends in
 * inflateInternal with R.layout.trans_item_permissions, and each bind path ends in
 * ViewDataBinding.bind with the same id. The library then returns whichever concrete subclass
 * serves that layout. setItem and setViewModel are abstract so the subclass can attach dirty
 * tracking and rebinding. The getters here simply return the public fields.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.business.permissions.bean.PermissionsBean;
import com.zenledex.business.permissions.viewmodel.PermissionsViewModel;
import com.zenledex.trans.R;

public abstract class TransItemPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final ConstraintLayout clPermissionsItem;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivPass;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @Bindable
  public PermissionsViewModel mViewModel;

  @Bindable
  public PermissionsBean mItem;

  public TransItemPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOpen, ConstraintLayout clPermissionsItem, AppCompatImageView ivIcon,
      AppCompatImageView ivLoading, AppCompatImageView ivPass, AppCompatTextView tvContent,
      AppCompatTextView tvTitle) {
    // _localFieldCount sizes the base class's tracking of observable fields; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.clPermissionsItem = clPermissionsItem;
    this.ivIcon = ivIcon;
    this.ivLoading = ivLoading;
    this.ivPass = ivPass;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TransItemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's current default component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransItemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies the layout params for the inflated root; the root is added to it only when
    // attachToParent is true.
    return ViewDataBinding.<TransItemPermissionsBinding>inflateInternal(inflater, R.layout.trans_item_permissions, parent, attachToParent, component);
  }

  @NonNull
  public static TransItemPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransItemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params apply only after the root is added somewhere.
    return ViewDataBinding.<TransItemPermissionsBinding>inflateInternal(inflater, R.layout.trans_item_permissions, null, false, component);
  }

  public static TransItemPermissionsBinding bind(@NonNull View view) {
    // Binds a view that already exists rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransItemPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransItemPermissionsBinding)bind(component, view, R.layout.trans_item_permissions);
  }

  /**
   * Implementations decide how a new view model affects pending bindings.
   */
  public abstract void setViewModel(@Nullable PermissionsViewModel viewModel);

  @Nullable
  public PermissionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations decide how a new item affects pending bindings.
   */
  public abstract void setItem(@Nullable PermissionsBean item);

  @Nullable
  public PermissionsBean getItem() {
    return mItem;
  }
}
