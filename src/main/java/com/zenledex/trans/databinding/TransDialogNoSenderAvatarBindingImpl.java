/*
 * Builds the concrete binding for the trans_dialog_no_sender_avatar layout. mapBindings collects
 * the LinearLayout root and one text view into a two-slot array, and the text view goes to the
 * parent. setVariable routes the viewModel id to setViewModel, which stores it. executeBindings
 * resets the lock-guarded dirty flags and writes nothing to the views.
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

public class TransDialogNoSenderAvatarBindingImpl extends TransDialogNoSenderAvatarBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the text view and slot 0 the root, which is why mapBindings is asked for 2.
        sViewsWithIds.put(R.id.transNoAvatarOk, 1);
    }

    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Begins at -1, with all bits set, so a new binding reports pending work.
     */
    public long mDirtyFlags = -1L;

    public TransDialogNoSenderAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TransDialogNoSenderAvatarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the fields and root tag are in place, so the scheduled rebind sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value leaves hasPendingBindings true until executeBindings zeroes it.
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
        // Accepts only BR.viewModel. A non-WifiConnectViewModel value throws at the cast, and any
        // other id reports false.
        if (BR.viewModel == variableId) {
            setViewModel((WifiConnectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WifiConnectViewModel ViewModel) {
        // Sets the field and nothing else. The dirty flags are unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Held under the instance lock so that readers in hasPendingBindings see the cleared
        // 64-bit value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
