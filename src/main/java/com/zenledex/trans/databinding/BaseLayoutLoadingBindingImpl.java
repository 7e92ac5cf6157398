/*
 * Binds a layout made of the root LinearLayout llLoading, holding one BaseStatusModel variable.
 * The constructor maps the root, tags it and calls invalidateAll, which sets mDirtyFlags to 0x2
 * and requests a rebind; executeBindings resets the flags to zero, after which hasPendingBindings
 * returns false.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;

/**
 * Only the root llLoading is mapped. No view reads the status, so it is only stored and binding only
 * clears the dirty flags.
 */
public class BaseLayoutLoadingBindingImpl extends BaseLayoutLoadingBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ids to look up, mapBindings finds only the root, filling the one slot the
        // constructor asks for.
        sViewsWithIds = null;
    }

    public BaseLayoutLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BaseLayoutLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llLoading.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones field initializer with 0x2, so a binding is pending until
        // executeBindings first runs.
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
        // BR.status (3) is the only id accepted; any other returns false without storing the
        // value.
        if (BR.status == variableId) {
            setStatus((com.zenledex.base.model.BaseStatusModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.zenledex.base.model.BaseStatusModel Status) {
        // Stores only; mDirtyFlags is not touched and no rebind is requested, so
        // hasPendingBindings keeps its prior answer.
        this.mStatus = Status;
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
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/
}
