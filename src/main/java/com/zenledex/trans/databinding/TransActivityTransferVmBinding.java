/*
 * Abstract binding for the transfer screen layout. It holds the send-more button, the id-only
 * background view, and the bindings of the included toolbar and transfer summary. It also stores
 * the TransferViewModel that a concrete subclass's setViewModel writes. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component, then call
 * inflateInternal or bind with R.layout.trans_activity_transfer_vm.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;
import com.zenledex.webserver.viewmodel.TransferViewModel;

/**
 * Binding for R.layout.trans_activity_transfer_vm: the send-more button and its background bar,
 * the bindings of the included toolbar and transfer summary, and the TransferViewModel variable
 * whose setter a subclass supplies.
 */
public abstract class TransActivityTransferVmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btSendMore;

  /**
   * This is the summary layout's binding object; TransActivityTransferVmBindingImpl passes the
   * view model into it on each pass that handles bit 0x1 or 0x2.
   */
  @NonNull
  public final TransIncludeTransferTopBinding includeTop;

  @NonNull
  public final TransBaseToolbarBinding toolbar;

  /**
   * A plain View found by id; no data is bound to it.
   */
  @NonNull
  public final View vBg;

  /**
   * Only a subclass's setViewModel writes this, and getViewModel returns it unchanged, so it reads
   * null until a model is set.
   */
  @Bindable
  public TransferViewModel mViewModel;

  public TransActivityTransferVmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btSendMore, TransIncludeTransferTopBinding includeTop,
      TransBaseToolbarBinding toolbar, View vBg) {
    // The order of the view parameters must match the slots the subclass casts them from.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSendMore = btSendMore;
    this.includeTop = includeTop;
    this.toolbar = toolbar;
    this.vBg = vBg;
  }

  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TransActivityTransferVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and with attachToRoot true the inflated tree is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransActivityTransferVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransActivityTransferVmBinding>inflateInternal(inflater, R.layout.trans_activity_transfer_vm, root, attachToRoot, component);
  }

  @NonNull
  public static TransActivityTransferVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransActivityTransferVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.<TransActivityTransferVmBinding>inflateInternal(inflater, R.layout.trans_activity_transfer_vm, null, false, component);
  }

  public static TransActivityTransferVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransActivityTransferVmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a trans_activity_transfer_vm layout, because
    // bind picks the binding class by that layout id.
    return (TransActivityTransferVmBinding)bind(component, view, R.layout.trans_activity_transfer_vm);
  }
}
