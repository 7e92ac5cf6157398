/*
 * Declares the views and bindable variables of the trans_item_transfer_files row, and the static
 * ways to get an instance, either by inflating that layout or by binding an existing view. Every
 * inflate and bind path ends in ViewDataBinding, which builds the concrete subclass for the
 * layout. The setters are abstract, so the subclass decides which ones mark the bindings dirty.
 * The getters return the stored fields, so they show only what was last set.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;
import com.zenledex.webserver.bean.FileInfoBean;
import com.zenledex.webserver.bean.TransferInfoBean;
import com.zenledex.webserver.viewmodel.TransferViewModel;

public abstract class TransItemTransferFilesBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final ConstraintLayout clPermissionsItem;

  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatImageView ivPass;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @Bindable
  public TransferViewModel mViewModel;

  @Bindable
  public TransferInfoBean mInfo;

  @Bindable
  public FileInfoBean mItem;

  /**
   * Takes views already found in the inflated layout. _localFieldCount is the number of observable
   * fields the subclass tracks, and it goes straight through to ViewDataBinding.
   */
  public TransItemTransferFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOpen, ConstraintLayout clPermissionsItem, AppCompatImageView ivFileIcon,
      AppCompatImageView ivPass, ProgressBar pbProgress, TextView tvFileName, TextView tvFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.clPermissionsItem = clPermissionsItem;
    this.ivFileIcon = ivFileIcon;
    this.ivPass = ivPass;
    this.pbProgress = pbProgress;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setInfo(@Nullable TransferInfoBean info);

  @Nullable
  public TransferInfoBean getInfo() {
    return mInfo;
  }

  public abstract void setItem(@Nullable FileInfoBean item);

  @Nullable
  public FileInfoBean getItem() {
    return mItem;
  }

  @NonNull
  public static TransItemTransferFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // parameters and the new row is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransItemTransferFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TransItemTransferFilesBinding>inflateInternal(inflater, R.layout.trans_item_transfer_files, root, attachToRoot, component);
  }

  @NonNull
  public static TransItemTransferFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TransItemTransferFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container.
    return ViewDataBinding.<TransItemTransferFilesBinding>inflateInternal(inflater, R.layout.trans_item_transfer_files, null, false, component);
  }

  /**
   * view must be the root of an inflated trans_item_transfer_files layout, because the result is
   * cast to this binding type.
   */
  public static TransItemTransferFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TransItemTransferFilesBinding bind(@NonNull View view, @Nullable Object component) {
    return (TransItemTransferFilesBinding)bind(component, view, R.layout.trans_item_transfer_files);
  }
}
