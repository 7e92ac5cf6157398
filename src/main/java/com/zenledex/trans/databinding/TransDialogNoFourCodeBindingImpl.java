/*
 * Builds the concrete binding for the trans_dialog_no_four_code layout. One pass of mapBindings
 * fills a five-slot array: the ConstraintLayout root plus four views with ids. Those four views
 * are then handed to the parent in its parameter order. The view model is stored on request, while
 * executeBindings only clears the lock-guarded dirty flags.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;
import com.zenledex.wifi.viewmodel.WifiConnectViewModel;

public class TransDialogNoFourCodeBindingImpl extends TransDialogNoFourCodeBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow this order: text, divider, cancel, share. Slot 0 is the root, so
        // mapBindings is asked for five.
        sViewsWithIds.put(R.id.transNoFourCodeText, 1);
        sViewsWithIds.put(R.id.transNoFourCodeDivider, 2);
        sViewsWithIds.put(R.id.transNoFourCodeCancel, 3);
        sViewsWithIds.put(R.id.transNoFourCodeShare, 4);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public TransDialogNoFourCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TransDialogNoFourCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, not slot number. Cancel comes from slot 3, divider
        // from 2, share from 4 and text from 1, following the order of the parent's parameters.
        // Changing an index would give a field the wrong view or fail the cast.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[3],
                (View) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag used during mapping. setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending and asks for executeBindings to run on a later rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Stores 2, which hasPendingBindings reads as pending until executeBindings sets 0.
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
        // A matching id with a value of the wrong type throws ClassCastException at the cast. An
        // unknown id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((WifiConnectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WifiConnectViewModel ViewModel) {
        // Only assigns the field. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has only a default branch, so every field change returns false.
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
