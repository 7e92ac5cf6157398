/*
 * Binds a fragment's base screen to a BaseVMViewModel. The root ConstraintLayout holds six
 * ViewStub slots: title bar, loading, error, empty, search-empty and child content. Replacing the
 * view model, or a new value in its title or status LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits, re-reads only the affected
 * LiveData, and passes the status model to the four state layouts and the title model to the title
 * layout, but only for stubs that are already inflated. Bit 0x1 is the title LiveData, 0x2 the
 * status LiveData, 0x4 the view model and 0x8 a full invalidation.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

public class BaseFragmentVmBindingImpl extends BaseFragmentVmBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each stub's view id to its index in the bindings array that mapBindings fills.
        // Index 0 is kept for the root, so the array needs seven entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseTitleLayout, 1);
        sViewsWithIds.put(R.id.baseLoad, 2);
        sViewsWithIds.put(R.id.baseError, 3);
        sViewsWithIds.put(R.id.baseEmpty, 4);
        sViewsWithIds.put(R.id.baseSearchEmpty, 5);
        sViewsWithIds.put(R.id.baseChildView, 6);
    }

    public BaseFragmentVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the array that the three-argument
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public BaseFragmentVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the title LiveData in slot 0 and the
        // status LiveData in slot 1. The proxies are passed as child, empty, error, load,
        // search-empty, title, which is why the indexes run 6, 4, 3, 2, 5, 1 and not in id-table
        // order.
        super(bindingComponent, root, 2
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Each proxy is linked to this binding so that a binding created when its stub inflates is
        // tied to this parent.
        this.baseChildView.setContainingBinding(this);
        this.baseEmpty.setContainingBinding(this);
        this.baseError.setContainingBinding(this);
        this.baseLoad.setContainingBinding(this);
        this.baseSearchEmpty.setContainingBinding(this);
        this.baseTitleLayout.setContainingBinding(this);
        this.clBaseContainer.setTag(null);
        // Records this binding on the root view; the tag on the container is cleared first.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pass reads both LiveData and
        // registers observers on them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both masks 0xd and 0xe, so a full invalidation refreshes the
                // title and the status together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; pending work in inflated child bindings is
            // not counted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the viewModel variable is recognised; any other id returns false so the caller
            // knows it was not applied.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside both 0xd and 0xe, so a new view model makes executeBindings
            // re-register both LiveData against the new instance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for title and 1 for
        // status. Returning true marks this binding dirty and triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleModel((androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseTitleModel>) object, fieldId);
            case 1 :
                return onChangeStatusModel((androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseStatusModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleModel(androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseTitleModel> TitleModel, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatusModel(androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseStatusModel> StatusModel, int fieldId) {
        // Same rule as the title handler, but for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and is handled by the next pass, not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseTitleModel> viewModelBaseTitleModel = null;
        com.zenledex.base.model.BaseTitleModel viewModelBaseTitleModelGetValue = null;
        com.zenledex.base.model.BaseStatusModel viewModelBaseStatusModelGetValue = null;
        com.zenledex.base.viewmodel.BaseVMViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseStatusModel> viewModelBaseStatusModel = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is 0x1, 0x4 and 0x8 together. For example, a status-only change leaves
                // dirtyFlags at 0x2, 0x2 & 0xd is 0, and the title is not re-read.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.baseTitleModel
                            viewModelBaseTitleModel = viewModel.getBaseTitleModel();
                        }
                        // Re-registering slot 0 moves the observer to the current LiveData, or
                        // drops it when the view model or the LiveData is null. Later title values
                        // then arrive through onChangeTitleModel.
                        updateLiveDataRegistration(0, viewModelBaseTitleModel);


                        if (viewModelBaseTitleModel != null) {
                            // read viewModel.baseTitleModel.getValue()
                            viewModelBaseTitleModelGetValue = viewModelBaseTitleModel.getValue();
                        }
                }
                // 0xe is 0x2, 0x4 and 0x8 together: a status change, a new view model or a full
                // invalidation.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.baseStatusModel
                            viewModelBaseStatusModel = viewModel.getBaseStatusModel();
                        }
                        updateLiveDataRegistration(1, viewModelBaseStatusModel);


                        if (viewModelBaseStatusModel != null) {
                            // read viewModel.baseStatusModel.getValue()
                            viewModelBaseStatusModelGetValue = viewModelBaseStatusModel.getValue();
                        }
                }
        }
        // A null view model or an unset LiveData value passes null to each child. Stubs that are
        // not inflated yet are skipped.
        if ((dirtyFlags & 0xeL) != 0) {

            if (this.baseEmpty.isInflated()) this.baseEmpty.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
            if (this.baseError.isInflated()) this.baseError.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
            if (this.baseLoad.isInflated()) this.baseLoad.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
            if (this.baseSearchEmpty.isInflated()) this.baseSearchEmpty.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            if (this.baseTitleLayout.isInflated()) this.baseTitleLayout.getBinding().setVariable(BR.title, viewModelBaseTitleModelGetValue);
        }
        // getBinding is null until a stub inflates. executeBindingsOn runs each inflated child's
        // pending bindings now, so the status and title set above appear in this same pass.
        if (this.baseChildView.getBinding() != null) {
            executeBindingsOn(this.baseChildView.getBinding());
        }
        if (this.baseEmpty.getBinding() != null) {
            executeBindingsOn(this.baseEmpty.getBinding());
        }
        if (this.baseError.getBinding() != null) {
            executeBindingsOn(this.baseError.getBinding());
        }
        if (this.baseLoad.getBinding() != null) {
            executeBindingsOn(this.baseLoad.getBinding());
        }
        if (this.baseSearchEmpty.getBinding() != null) {
            executeBindingsOn(this.baseSearchEmpty.getBinding());
        }
        if (this.baseTitleLayout.getBinding() != null) {
            executeBindingsOn(this.baseTitleLayout.getBinding());
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
