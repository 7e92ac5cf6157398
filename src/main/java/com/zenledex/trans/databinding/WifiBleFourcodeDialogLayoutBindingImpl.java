/*
 * Binds the dialog's RecyclerView to the view model's one-tap adapter. Setting the view model or
 * invalidating marks flags, and executeBindings then fetches getOneTapAdapter and passes it to
 * bindGridLayout with the fixed argument 4. No views are registered by id, so both are found by
 * tag.
 */
package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenledex.base.adapter.single.CommonBindVMAdapter;
import com.zenledex.trans.BR;

public class WifiBleFourcodeDialogLayoutBindingImpl extends WifiBleFourcodeDialogLayoutBinding {

    @Nullable
    public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null makes mapBindings find every view by tag; indexes 0 and 1 are connectDrag and
     * connectRv.
     */
    @Nullable
    public static android.util.SparseIntArray sViewsWithIds = null;

    public WifiBleFourcodeDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public WifiBleFourcodeDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenledex.base.view.DrasaVioLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.connectDrag.setTag(null);
        this.connectRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate bit, replacing the all-ones value that the field
            // initializer left.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id gives false, because viewModel is this layout's only variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.wifi.viewmodel.WifiConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenledex.wifi.viewmodel.WifiConnectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock lets a setViewModel during this pass keep its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        CommonBindVMAdapter viewModelGetOneTapAdapter = null;
        com.zenledex.wifi.viewmodel.WifiConnectViewModel viewModel = mViewModel;

        // 0x3 covers the view model bit and the invalidate bit. setViewModel leaves 0x1, and 0x1 &
        // 0x3 is nonzero, so the list is rebound.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null view model leaves the adapter null, and bindGridLayout still receives
                // that null.
                if (viewModel != null) {
                    viewModelGetOneTapAdapter = viewModel.getOneTapAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenledex.base.binding.BindingRecycleViewKt.bindGridLayout(this.connectRv, viewModelGetOneTapAdapter, 4);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
