/*
 * Shows or hides the single root view of base_divider from a BaseTitleModel: setTitle sets bit 0
 * of mDirtyFlags, invalidateAll sets bit 1, and executeBindings turns either into one visibility
 * update. The divider is visible only when the title's noTitle is false and its hasDivider is
 * true; bits 2 and 3 are set only during a pass to record which branch of that condition was
 * taken. No observables are registered, so later changes inside the model show only after setTitle
 * or invalidateAll.
 */
package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenledex.trans.BR;

public class BaseDividerBindingImpl extends BaseDividerBinding {

    @Nullable
    public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the only bound view is the root, found by its tag in the single bindings
        // slot.
        sViewsWithIds = null;
    }
    @NonNull
    public final android.view.View mboundView0;

    public long mDirtyFlags = -1L;
    public BaseDividerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BaseDividerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 lies inside the 0x3 mask tested in executeBindings, so a full refresh
                // recomputes the divider.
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
        if (BR.title == variableId) {
            setTitle((com.zenledex.base.model.BaseTitleModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable com.zenledex.base.model.BaseTitleModel Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Schedules executeBindings for later rather than updating the view in this call.
        notifyPropertyChanged(BR.title);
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
            mDirtyFlags = 0;
        }
        boolean titleNoTitle = false;
        com.zenledex.base.model.BaseTitleModel title = mTitle;
        boolean titleHasDivider = false;
        boolean showDivider = false;
        boolean titleNoTitle1 = false;

        // Example: noTitle false gives titleNoTitle1 true and sets bit 3, so hasDivider is read
        // and becomes showDivider; noTitle true sets bit 2, skips hasDivider and hides the view; a
        // null title counts as noTitle false, and with hasDivider left false the view is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                if (title != null) {
                    // read title.noTitle
                    titleNoTitle = title.getNoTitle();
                }


                // read !title.noTitle
                titleNoTitle1 = !titleNoTitle;
            if((dirtyFlags & 0x3L) != 0) {
                if(titleNoTitle1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // hasDivider is read only on the branch whose result depends on it.
        if ((dirtyFlags & 0x8L) != 0) {
                if (title != null) {
                    // read title.hasDivider
                    titleHasDivider = title.getHasDivider();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read !title.noTitle ? title.hasDivider : false
                showDivider = ((titleNoTitle1) ? (titleHasDivider) : (false));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenledex.base.binding.BindingViewKt.isVisible(this.mboundView0, showDivider);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
        flag 2 (0x4L): !title.noTitle ? title.hasDivider : false
        flag 3 (0x8L): !title.noTitle ? title.hasDivider : false
    flag mapping end*/
}
