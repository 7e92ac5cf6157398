/*
 * Shows or hides the error layout's single LinearLayout according to the status model's netStatus.
 * setStatus stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2. In executeBindings either bit leads to a recompute. BindingViewKt.isVisible receives true
 * when netStatus is BASE_SHOW_SERVICE_ERROR or BASE_SHOW_NET_ERROR, and false otherwise, including
 * when no status is set.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenledex.base.binding.BindingViewKt;
import com.zenledex.base.model.BaseNetStatus;
import com.zenledex.base.model.BaseStatusModel;
import com.zenledex.trans.BR;

public class BaseLayoutErrorBindingImpl extends BaseLayoutErrorBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are mapped, so the bindings array holds only the root at index 0, which is
        // why mapBindings is asked for one slot.
        sViewsWithIds = null;
    }

    public BaseLayoutErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BaseLayoutErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.llError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and is covered by the 0x3 mask in executeBindings.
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
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so a setStatus during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean statusShowServiceError = false;
        BaseStatusModel status = mStatus;
        boolean statusShowNetError = false;
        boolean statusShowServiceErrorStatusShowNetError = false;
        BaseNetStatus statusNetStatus = null;

        // 0x3 means either a new status or a full invalidation; with neither bit set, nothing is
        // read or applied.
        if ((dirtyFlags & 0x3L) != 0) {

                if (status != null) {
                    // read status.netStatus
                    statusNetStatus = status.getNetStatus();
                }

                // read status.netStatus == BaseNetStatus.BASE_SHOW_SERVICE_ERROR
                statusShowServiceError = statusNetStatus == BaseNetStatus.BASE_SHOW_SERVICE_ERROR;

            // the net error check below is only needed when there is no service error
            if(statusShowServiceError) {
                    // Bits 0x8 and 0x4 exist only in the local copy and pick whether the second
                    // comparison runs; mDirtyFlags never sees them.
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Reached only when there is no service error. For example, netStatus BASE_SHOW_NET_ERROR
        // sets 0x4 here and makes statusShowNetError true.
        if ((dirtyFlags & 0x4L) != 0) {
            // read status.netStatus == BaseNetStatus.BASE_SHOW_NET_ERROR
            statusShowNetError = statusNetStatus == BaseNetStatus.BASE_SHOW_NET_ERROR;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Same as a logical OR of the two checks: a service error short-circuits to true.
            statusShowServiceErrorStatusShowNetError = statusShowServiceError ? true : statusShowNetError;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null status, statusNetStatus stays null, both comparisons are false, and
            // isVisible receives false.
            BindingViewKt.isVisible(this.llError, statusShowServiceErrorStatusShowNetError);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
