/*
 * Builds the concrete binding for the time-out dialog. mapBindings finds the LinearLayout root and
 * the one text view with an id, and the text view goes to the parent constructor. A
 * WifiConnectViewModel can be stored through setVariable or setViewModel, but executeBindings only
 * resets the dirty flags, so no view is written from the model. The flags are guarded by the
 * instance lock and start out pending.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiConnectViewModel;

public class TransDialogConnectTimeOutBindingImpl extends TransDialogConnectTimeOutBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The text view takes slot 1 and the root takes slot 0, so the bindings array holds two
        // entries.
        sViewsWithIds.put(R.id.transConnectTimeOutOk, 1);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * All bits are set at construction, so hasPendingBindings reports true before the first pass.
     */
    public long mDirtyFlags = -1L;

    public TransDialogConnectTimeOutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TransDialogConnectTimeOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 as the invalidate value. Any non-zero value counts as pending.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is recognised. A value of another type fails the cast with
        // ClassCastException. Other ids return false, telling the caller the variable was not
        // taken.
        if (BR.viewModel == variableId) {
            setViewModel((WifiConnectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WifiConnectViewModel ViewModel) {
        // Stores the reference only. Neither the dirty flags nor a rebind are touched here.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the parent was given a local field count of 0,
        // so every change returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
