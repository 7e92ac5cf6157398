/*
 * Declares the view fields and the two @Bindable variables for the trans_item_left_transfer_files
 * layout, with static factories that inflate or bind it. Each inflate overload ends in
 * inflateInternal with that layout id, and each bind overload ends in ViewDataBinding.bind. The
 * library therefore picks the concrete subclass by layout, and callers only see this abstract
 * type. Subclasses must implement setViewModel and setItem, while the getters return the public
 * fields directly. A value written straight into mItem or mViewModel skips whatever dirty tracking
 * the subclass setter adds.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenledex.trans.R;
import com.zenledex.webserver.bean.TransferInfoBean;
import com.zenledex.webserver.viewmodel.TransferViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class TransItemLeftTransferFilesBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPermissionsItem;

  @NonNull
  public final CircleImageView ivUserHead;

  @NonNull
  public final RecyclerView listFile;

  @NonNull
  public final TextView tvUsername;

  /**
   * The implementation stores this value but never reads it while binding views.
   */
  @Bindable
  public TransferViewModel mViewModel;

  /**
   * Supplies the user name and head value that the implementation pushes into tvUsername and
   * ivUserHead.
   */
  @Bindable
  public TransferInfoBean mItem;

  public TransItemLeftTransferFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPermissionsItem, CircleImageView ivUserHead, RecyclerView listFile,
      TextView tvUsername) {
    // _localFieldCount sizes the base class's tracking of observable fields; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clPermissionsItem = clPermissionsItem;
    this.ivUserHead = ivUserHead;
    this.listFile = listFile;
    this.tvUsername = tvUsername;
  }

  @NonNull
  public static TransItemLeftTransferFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with whatever default component DataBindingUtil currently holds, which may be
    // null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransItemLeftTransferFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies the layout params for the inflated root; the root is added to parent only
    // when attachToParent is true.
    return ViewDataBinding.<TransItemLeftTransferFilesBinding>inflateInternal(inflater, R.layout.trans_item_left_transfer_files, parent, attachToParent, component);
  }

  @NonNull
  public static TransItemLeftTransferFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root's XML layout params take effect only once the root
    // is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransItemLeftTransferFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TransItemLeftTransferFilesBinding>inflateInternal(inflater, R.layout.trans_item_left_transfer_files, null, false, component);
  }

  public static TransItemLeftTransferFilesBinding bind(@NonNull View view) {
    // For a view that is already inflated from this layout, as opposed to a fresh inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransItemLeftTransferFilesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TransItemLeftTransferFilesBinding)bind(component, view, R.layout.trans_item_left_transfer_files);
  }

  /**
   * Implementations decide whether a new view model marks the binding dirty.
   */
  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations decide whether a new item marks the binding dirty and triggers a rebind.
   */
  public abstract void setItem(@Nullable TransferInfoBean item);

  @Nullable
  public TransferInfoBean getItem() {
    return mItem;
  }
}
