/*
 * Abstract binding for the title bar layout. It exposes nine view references: a right-hand
 * ConstraintLayout, four image views and four text views covering left, main, sub and right
 * positions. It also holds a bindable BaseTitleModel. The concrete subclass implements setTitle,
 * and callers reach the views through the public final fields. Static inflate and bind overloads
 * all work on base_layout_title, defaulting the component to DataBindingUtil's.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.base.model.BaseTitleModel;
import com.zenledex.trans.R;

public abstract class BaseLayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseClRight;

  @NonNull
  public final AppCompatImageView baseIvLeft;

  @NonNull
  public final AppCompatImageView baseIvLeft1;

  @NonNull
  public final AppCompatImageView baseIvRight;

  @NonNull
  public final AppCompatImageView baseIvRight2;

  @NonNull
  public final AppCompatTextView baseTvLeft;

  @NonNull
  public final AppCompatTextView baseTvMainTitle;

  @NonNull
  public final AppCompatTextView baseTvRight;

  @NonNull
  public final AppCompatTextView baseTvSubTitle;

  /**
   * Stores the model from setTitle; getTitle returns it as stored, or null before any title is
   * set.
   */
  @Bindable
  public BaseTitleModel mTitle;

  /**
   * Each view is assigned once and cannot be replaced later. The arguments must come from
   * base_layout_title in this order, since each position sets a specific field.
   */
  public BaseLayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseClRight, AppCompatImageView baseIvLeft,
      AppCompatImageView baseIvLeft1, AppCompatImageView baseIvRight,
      AppCompatImageView baseIvRight2, AppCompatTextView baseTvLeft,
      AppCompatTextView baseTvMainTitle, AppCompatTextView baseTvRight,
      AppCompatTextView baseTvSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseClRight = baseClRight;
    this.baseIvLeft = baseIvLeft;
    this.baseIvLeft1 = baseIvLeft1;
    this.baseIvRight = baseIvRight;
    this.baseIvRight2 = baseIvRight2;
    this.baseTvLeft = baseTvLeft;
    this.baseTvMainTitle = baseTvMainTitle;
    this.baseTvRight = baseTvRight;
    this.baseTvSubTitle = baseTvSubTitle;
  }

  public abstract void setTitle(@Nullable BaseTitleModel title);

  @Nullable
  public BaseTitleModel getTitle() {
    return mTitle;
  }

  @NonNull
  public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates base_layout_title with the given parent and attach mode and returns the typed
    // binding.
    return ViewDataBinding.<BaseLayoutTitleBinding>inflateInternal(inflater, R.layout.base_layout_title, root, attachToRoot, component);
  }

  @NonNull
  public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned title view is detached until the caller adds getRoot().
    return ViewDataBinding.<BaseLayoutTitleBinding>inflateInternal(inflater, R.layout.base_layout_title, null, false, component);
  }

  public static BaseLayoutTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseLayoutTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from base_layout_title; no new view is created.
    return (BaseLayoutTitleBinding)bind(component, view, R.layout.base_layout_title);
  }
}
