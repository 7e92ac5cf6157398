/*
 * Concrete binding for the transfer screen. It maps the layout into six slots and hands the
 * button, both include bindings and the background view to the base class. A full invalidate (0x2)
 * attaches the click listener. Bit 0x1 or 0x2 re-reads the list adapter and passes the model into
 * the summary include. Each pass ends by flushing the toolbar, then the summary. invalidateAll,
 * hasPendingBindings and setLifecycleOwner forward to both includes, and clicks come back through
 * _internalCallbackOnClick.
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
 * Binds the transfer list to viewModel.mItemAdapter, passes the model to the included summary,
 * and sends clicks on btSendMore to viewModel.sendMoreFile(context) through mCallback1. Dirty
 * bits: 0x1 the model was replaced, 0x2 a full invalidate.
 */
public class TransActivityTransferVmBindingImpl extends TransActivityTransferVmBinding implements com.zenledex.trans.generated.callback.OnClickListener.Listener {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit directly under the root (slot 0) and take slots 1 and 2. The list and
        // the button are tagged binding_3 and binding_4, and v_bg takes slot 5, so 6 slots are
        // mapped.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"trans_base_toolbar", "trans_include_transfer_top"},
            new int[] {1, 2},
            new int[] {R.layout.trans_base_toolbar,
                R.layout.trans_include_transfer_top});
        sViewsWithIds = new SparseIntArray();
        // Only v_bg is found by id here; the list and button carry binding tags instead, so they
        // are not in this table.
        sViewsWithIds.put(R.id.v_bg, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public TransActivityTransferVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 covers slots 0 to 5 and must equal the size given to IncludedLayouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public TransActivityTransferVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 4 is the button, 2 and 1 are binding objects of the includes rather than
        // views, and 5 is v_bg.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.zenledex.trans.databinding.TransIncludeTransferTopBinding) bindings[2]
            , (com.zenledex.trans.databinding.TransBaseToolbarBinding) bindings[1]
            , (android.view.View) bindings[5]
            );
        // The button was found by its binding tag, so that tag is cleared once the base class has
        // stored the field.
        this.btSendMore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenledex.trans.generated.callback.OnClickListener(this, 1);
        // The first pass attaches the click listener and gives the list its adapter, or null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is the one that attaches the button listener.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Each include keeps its own dirty flags and needs its own invalidate to refresh.
        includeTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        // Work pending in either include counts, even when this binding's flags are clear.
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.webserver.viewmodel.TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenledex.webserver.viewmodel.TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending 0x2 survives; a model set before the first pass gives 0x3,
            // and that pass both attaches the listener and reads the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        // Both includes follow the same lifecycle owner as this binding.
        includeTop.setLifecycleOwner(lifecycleOwner);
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
        com.zenledex.webserver.viewmodel.TransferViewModel viewModel = mViewModel;
        com.zenledex.webserver.adapter.TransferVMAdapter viewModelMItemAdapter = null;

        // Bit 0x1 or 0x2 re-reads the adapter; a null model leaves it null, and bindVerticalLayout
        // then gets null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mItemAdapter
                    viewModelMItemAdapter = viewModel.getMItemAdapter();
                }
        }
        // The listener is attached once per full invalidate; it reads the model at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btSendMore.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The summary gets the same model, null included, before it is flushed below.
            this.includeTop.setViewModel(viewModel);
            com.zenledex.base.binding.BindingRecycleViewKt.bindVerticalLayout(this.mboundView3, viewModelMItemAdapter);
        }
        // The includes are flushed last, after includeTop has received the model, so its pass sees
        // the new value.
        executeBindingsOn(toolbar);
        executeBindingsOn(includeTop);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.zenledex.webserver.viewmodel.TransferViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // context
        android.content.Context context = getRoot().getContext();

        // With no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // mViewModel is read at click time, not at bind time, so a model set after the
            // listener was attached is still the one called.
            viewModel.sendMoreFile(context);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
