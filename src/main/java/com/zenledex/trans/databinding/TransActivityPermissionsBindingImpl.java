/*
 * Concrete binding for the permissions screen. It maps the layout into five slots, gives the Next
 * button, the loading image and the toolbar binding to the base class, and keeps the RecyclerView.
 * setViewModel sets bit 0x1 and requests a rebind. executeBindings then copies and clears the
 * flags under the lock, reads the adapter from the model, passes it to bindVerticalLayout and
 * flushes the toolbar last. invalidateAll, hasPendingBindings and setLifecycleOwner also forward
 * to the toolbar, so the included layout follows this binding's state.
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
 * Binds the permission list to viewModel.mItemAdapter. Dirty bits: 0x1 the model was replaced,
 * 0x2 a full invalidate. The included toolbar binds nothing of its own but is flushed with this
 * binding.
 */
public class TransActivityPermissionsBindingImpl extends TransActivityPermissionsBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar is included directly under the root (slot 0) and takes slot 1. The list is
        // tagged binding_2, and the id-only views take 3 and 4, so 5 slots are mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"trans_base_toolbar"},
            new int[] {1},
            new int[] {R.layout.trans_base_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These views carry only ids, so mapBindings finds them by R.id and stores them in slots 3
        // and 4, which the constructor passes on as btnNext and ivLoading.
        sViewsWithIds.put(R.id.btn_next, 3);
        sViewsWithIds.put(R.id.iv_loading, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView2;

    public TransActivityPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 must equal the size given to IncludedLayouts and cover the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TransActivityPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters here: 3 is btn_next, 4 is iv_loading, and 1 holds the toolbar's
        // binding object rather than a view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.zenledex.trans.databinding.TransBaseToolbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so a later bind on the same root view finds it.
        setRootTag(root);
        // Runs a first pass, so the list gets an adapter, or null, even if setViewModel is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps its own dirty flags, and without this call its views would not
        // refresh on a full invalidate.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the toolbar still has some, even after this binding's own
        // flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only id accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.business.permissions.viewmodel.PermissionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenledex.business.permissions.viewmodel.PermissionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending full invalidate is kept; a model set before the first pass
            // leaves 0x2 | 0x1 = 0x3, and one executeBindings handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding runs under the same lifecycle owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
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
        com.zenledex.business.permissions.viewmodel.PermissionsViewModel viewModel = mViewModel;
        com.zenledex.base.adapter.single.CommonBindVMAdapter<com.zenledex.business.permissions.bean.PermissionsBean> viewModelMItemAdapter = null;

        // Either bit re-reads the adapter: 0x1 after a model change, 0x2 after a full invalidate.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mItemAdapter
                    viewModelMItemAdapter = viewModel.getMItemAdapter();
                }
        }
        // With a null model the list gets a null adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            com.zenledex.base.binding.BindingRecycleViewKt.bindVerticalLayout(this.mboundView2, viewModelMItemAdapter);
        }
        // Runs after this binding's own writes, so the toolbar is flushed in the same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
