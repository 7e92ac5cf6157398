/*
 * Binds a layout whose root FrameLayout holds two ProgressBars and an AppCompatTextView, holding
 * one BaseVMViewModel variable. The constructor maps the four views by slot, tags the root and
 * calls invalidateAll, which sets mDirtyFlags to 0x2 and requests a rebind; executeBindings clears
 * the flags, after which hasPendingBindings returns false.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

/**
 * The four views are found by id. No view reads the view model, so it is only stored and binding
 * only clears the dirty flags.
 */
public class BaseTipViewBindingImpl extends BaseTipViewBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root container, so the three children take 1 to 3 and 4 slots are mapped.
        sViewsWithIds.put(R.id.base_tip_progress, 1);
        sViewsWithIds.put(R.id.base_tip_text, 2);
        sViewsWithIds.put(R.id.base_net_error_progress, 3);
    }

    public BaseTipViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BaseTipViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's parameter order, not slot order: 3
        // (base_net_error_progress), 1 (base_tip_progress), 2 (base_tip_text), then 0, the root
        // container.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the container's layout tag; setRootTag then ties the root view to this binding.
        this.baseTipViewContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.viewModel (5) is accepted; other ids return false, and a non-null value that is
        // not a BaseVMViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.base.viewmodel.BaseVMViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenledex.base.viewmodel.BaseVMViewModel ViewModel) {
        // Only stores the reference: mDirtyFlags stays as it was and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
