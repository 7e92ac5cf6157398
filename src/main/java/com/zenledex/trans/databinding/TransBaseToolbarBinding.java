/*
 * Gives typed access to the back image and title text of the toolbar layout, and builds that
 * binding either by inflating the layout or by attaching to a view already inflated from it. The
 * short inflate and bind overloads fill in the default binding component and delegate to longer
 * forms that name the trans_base_toolbar resource. The base binding class then creates the
 * concrete subclass, whose constructor stores the view fields once.
 */
package com.zenledex.trans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.R;

public abstract class TransBaseToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * The concrete subclass passes the views it found in the inflated tree. The fields are final,
     * so they stay fixed for the life of the binding.
     */
    public TransBaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TransBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever the app registered with DataBindingUtil, and it is
        // null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransBaseToolbarBinding>inflateInternal(inflater, R.layout.trans_base_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static TransBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller gets a detached root to place
        // itself.
        return ViewDataBinding.<TransBaseToolbarBinding>inflateInternal(inflater, R.layout.trans_base_toolbar, null, false, component);
    }

    public static TransBaseToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransBaseToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the concrete binding by the layout id, so the view is expected to be the root
        // of a trans_base_toolbar inflation.
        return (TransBaseToolbarBinding) bind(component, view, R.layout.trans_base_toolbar);
    }
}
