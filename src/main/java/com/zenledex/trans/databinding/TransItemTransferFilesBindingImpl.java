/*
 * Binds a file row in the transfer list to a FileInfoBean and sends taps to the TransferViewModel.
 * ivPass calls onItemCancel and btnOpen calls onItemClick, both with the current item, through one
 * _internalCallbackOnClick keyed by source id. The listeners are attached only on a full
 * invalidate, which the constructor requests. The callback reads mViewModel and mItem when the tap
 * happens, so a later setItem or setViewModel takes effect without attaching the listeners again.
 */
package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

public class TransItemTransferFilesBindingImpl extends TransItemTransferFilesBinding implements com.zenledex.trans.generated.callback.OnClickListener.Listener {

    @Nullable
    public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The four views found by id fill indexes 3 to 6; indexes 0 to 2 are the root, ivPass and
        // btnOpen, which are found by tag.
        sViewsWithIds.put(R.id.iv_file_icon, 3);
        sViewsWithIds.put(R.id.tv_file_name, 4);
        sViewsWithIds.put(R.id.tv_file_size, 5);
        sViewsWithIds.put(R.id.pb_progress, 6);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Source ids are 1 for ivPass and 2 for btnOpen, as given to the callback constructors below.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public TransItemTransferFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TransItemTransferFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.btnOpen.setTag(null);
        this.clPermissionsItem.setTag(null);
        this.ivPass.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenledex.trans.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zenledex.trans.generated.callback.OnClickListener(this, 2);
        // The listeners are built before this call so the first executeBindings has them to
        // attach; the call also replaces the all-ones initial flags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
        if (BR.info == variableId) {
            setInfo((com.zenledex.webserver.bean.TransferInfoBean) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.zenledex.webserver.bean.FileInfoBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.webserver.viewmodel.TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.zenledex.webserver.bean.TransferInfoBean Info) {
        // Only stores the value; neither executeBindings nor the click handler reads mInfo.
        this.mInfo = Info;
    }
    @Override
    public void setItem(@Nullable com.zenledex.webserver.bean.FileInfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenledex.webserver.viewmodel.TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            // Clearing under the lock lets a setter that runs during this pass keep its bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Only the invalidate bit matters here. setItem leaves 0x2, and 0x2 & 0x8 is 0, so such a
        // pass clears the bit without touching any view.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnOpen.setOnClickListener(mCallback2);
            this.ivPass.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.zenledex.webserver.viewmodel.TransferViewModel viewModel = mViewModel;
        com.zenledex.webserver.bean.FileInfoBean item = mItem;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);



        // An unknown source id falls through the switch and does nothing.
        switch(sourceId) {
            case 1: {

                // With no view model the tap is ignored; a null item is still passed on as it is.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onItemCancel(item);
                }
                break;
            }
            case 2: {

                if (viewModelJavaLangObjectNull) {
                    // onItemClick also gets the tapped view, which here is btnOpen.
                    viewModel.onItemClick(callbackArg_0, item);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): item
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
