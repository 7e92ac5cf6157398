/*
 * Declares the typed binding for R.layout.activity_room: five final TextView fields set by the
 * constructor and a RoomViewModel field read by getViewModel, with the setter left abstract. The
 * static inflate and bind methods pass the layout id to ViewDataBinding, and the overloads without
 * a component use DataBindingUtil's default one.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.room.viewmodel.RoomViewModel;
import com.zenledex.trans.R;

/**
 * Binding for R.layout.activity_room: five text views and the RoomViewModel variable whose setter
 * a subclass supplies.
 */
public abstract class ActivityRoomBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvReceiveFile;

  @NonNull
  public final TextView tvSendFile;

  @NonNull
  public final TextView tvSendingFile;

  @NonNull
  public final TextView tvTransferHistory;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  public RoomViewModel mViewModel;

  public ActivityRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHello, TextView tvReceiveFile, TextView tvSendFile, TextView tvSendingFile,
      TextView tvTransferHistory) {
    // The five TextViews are then copied into final fields, fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHello = tvHello;
    this.tvReceiveFile = tvReceiveFile;
    this.tvSendFile = tvSendFile;
    this.tvSendingFile = tvSendingFile;
    this.tvTransferHistory = tvTransferHistory;
  }

  public abstract void setViewModel(@Nullable RoomViewModel viewModel);

  @Nullable
  public RoomViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoomBinding>inflateInternal(inflater, R.layout.activity_room, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityRoomBinding>inflateInternal(inflater, R.layout.activity_room, null, false, component);
  }

  public static ActivityRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an activity_room layout, since the layout id picks the binding
    // class the result is cast to.
    return (ActivityRoomBinding)bind(component, view, R.layout.activity_room);
  }
}
