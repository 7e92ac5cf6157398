/*
 * Abstract binding for the permissions screen layout. It holds the views that screen code reaches
 * by id, plus the included toolbar's own binding. It also stores the PermissionsViewModel that a
 * concrete subclass's setViewModel writes. The inflate and bind overloads without a component fill
 * in DataBindingUtil's default component, then call ViewDataBinding.inflateInternal or bind with
 * R.layout.trans_activity_permissions. Those calls build the binding registered for that layout.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.business.permissions.viewmodel.PermissionsViewModel;
import com.zenledex.trans.R;

/**
 * Binding for R.layout.trans_activity_permissions: the Next button, its loading spinner, the
 * included toolbar's binding, and the PermissionsViewModel variable whose setter a subclass
 * supplies.
 */
public abstract class TransActivityPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatImageView ivLoading;

  /**
   * This is the toolbar layout's binding object, not a view; its own views are reached through it.
   */
  @NonNull
  public final TransBaseToolbarBinding toolbar;

  /**
   * Only a subclass's setViewModel writes this, and getViewModel returns it unchanged, so it reads
   * null until a model is set.
   */
  @Bindable
  public PermissionsViewModel mViewModel;

  public TransActivityPermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnNext, AppCompatImageView ivLoading,
      TransBaseToolbarBinding toolbar) {
    // _localFieldCount is the number of observables the subclass watches;
    // TransActivityPermissionsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivLoading = ivLoading;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PermissionsViewModel viewModel);

  @Nullable
  public PermissionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated tree, and with attachToRoot true the tree is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransActivityPermissionsBinding>inflateInternal(inflater, R.layout.trans_activity_permissions, root, attachToRoot, component);
  }

  @NonNull
  public static TransActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must put getRoot() into a
    // hierarchy itself, for example with setContentView.
    return ViewDataBinding.<TransActivityPermissionsBinding>inflateInternal(inflater, R.layout.trans_activity_permissions, null, false, component);
  }

  public static TransActivityPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransActivityPermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a trans_activity_permissions layout, because
    // bind picks the binding class by that layout id.
    return (TransActivityPermissionsBinding)bind(component, view, R.layout.trans_activity_permissions);
  }
}
