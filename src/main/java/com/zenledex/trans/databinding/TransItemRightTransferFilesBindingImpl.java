/*
 * Binds a transfer row to a TransferInfoBean. When the item is set or the binding is invalidated,
 * executeBindings puts the user name into tvUsername and turns the user head value, through
 * UserUtils, into the image for ivUserHead. Setters mark bits in mDirtyFlags and request a rebind,
 * and executeBindings takes and clears those bits under the object lock before it reads mItem. The
 * list_file RecyclerView is only handed to the superclass and gets no values here.
 */
package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

public class TransItemRightTransferFilesBindingImpl extends TransItemRightTransferFilesBinding {

    @Nullable
    public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // list_file is found by id and put at index 3 of the mapped views; indexes 0 to 2 are the
        // root, ivUserHead and tvUsername, which are found by tag.
        sViewsWithIds.put(R.id.list_file, 3);
    }

    public TransItemRightTransferFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 views, one slot for each index the other constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TransItemRightTransferFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the three views not found by id have their tags cleared; list_file keeps its tag.
        this.clPermissionsItem.setTag(null);
        this.ivUserHead.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // The mDirtyFlags field initializer has already run by this point, so this replaces its
        // all-ones value with 0x4 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Any id other than item or viewModel gives false, which tells the caller the variable
        // does not belong to this layout.
        if (BR.item == variableId) {
            setItem((com.zenledex.webserver.bean.TransferInfoBean) variable);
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
    public void setItem(@Nullable com.zenledex.webserver.bean.TransferInfoBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.zenledex.webserver.viewmodel.TransferViewModel ViewModel) {
        // Only stores the value, with no dirty bit and no rebind, so setting a view model alone
        // leaves every view as it was.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setter that runs during
            // this pass marks its bit for the next pass, and the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenledex.webserver.bean.TransferInfoBean item = mItem;
        int imageSrcImage = 0;
        java.lang.String stringValueSrcName = null;
        int valueSrcImage = 0;

        // 0x5 covers the item bit and the invalidate bit. After setItem the flags are 0x1, and 0x1
        // & 0x5 is nonzero, so the views are rebound.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    stringValueSrcName = item.getUserName();
                    valueSrcImage = item.getUserHead();
                }


                // With a null item this still runs: it passes 0 to getUserAvatar, and bindText
                // then gets a null name.
                imageSrcImage = com.zenledex.business.utils.UserUtils.INSTANCE.getUserAvatar(valueSrcImage);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenledex.base.binding.BindingImageKt.bindSrc(this.ivUserHead, imageSrcImage);
            com.zenledex.base.binding.BindingTextViewKt.bindText(this.tvUsername, stringValueSrcName, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
