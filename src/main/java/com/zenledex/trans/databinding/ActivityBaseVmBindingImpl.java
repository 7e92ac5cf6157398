/*
 * Implements the activity_base_vm binding. It maps the layout's views into a seven-slot array,
 * wraps the stubs, and pushes the view model's title and status LiveData values into the bindings
 * of the stubs that are inflated. Changes are tracked in mDirtyFlags: setViewModel, invalidateAll
 * and the two LiveData callbacks each set one bit, then request a rebind. executeBindings then
 * reads and clears the bits and refreshes only the parts whose masks match. Its last step is to
 * run every child stub binding that exists, in the same pass.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

public class ActivityBaseVmBindingImpl extends ActivityBaseVmBinding {

    /**
     * No included layouts, so mapBindings resolves only the ids in sViewsWithIds and the tagged
     * root.
     */
    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each stub id to its slot in the bindings array. Slot 0 is left for the container,
        // which is located by its tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseTitleLayout, 1);
        sViewsWithIds.put(R.id.baseLoad, 2);
        sViewsWithIds.put(R.id.baseError, 3);
        sViewsWithIds.put(R.id.baseEmpty, 4);
        sViewsWithIds.put(R.id.baseSearchEmpty, 5);
        sViewsWithIds.put(R.id.baseChildView, 6);
    }

    public ActivityBaseVmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the container at index 0 and the six stubs at indices 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityBaseVmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two LiveData registration ids, 0 for the title and
        // 1 for the status, that are used in executeBindings and onFieldChange.
        super(bindingComponent, root, 2
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[4])
            , new ViewStubProxy((ViewStub) bindings[3])
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[1])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Links each stub to this binding, so that a stub's binding, once inflated, belongs to
        // this parent.
        this.baseChildView.setContainingBinding(this);
        this.baseEmpty.setContainingBinding(this);
        this.baseError.setContainingBinding(this);
        this.baseLoad.setContainingBinding(this);
        this.baseSearchEmpty.setContainingBinding(this);
        this.baseTitleLayout.setContainingBinding(this);
        // Clears the tag that binding used to locate the container, leaving the view's tag free
        // for other code.
        this.clBaseContainer.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the stubs get their values as soon as a rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 is included in both masks 0xd and 0xe, so it
                // alone refreshes the title and the status.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and the variable is ignored.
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
            // Bit 0x4 lies in both 0xd and 0xe, so a new view model refreshes the title and the
            // status. For example, 0x4 & 0xd = 0x4, which is nonzero.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the ids given to updateLiveDataRegistration for the title and the
        // status; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBaseTitleModel((androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseTitleModel>) object, fieldId);
            case 1 :
                return onChangeViewModelBaseStatusModel((androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseStatusModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelBaseTitleModel(androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseTitleModel> ViewModelBaseTitleModel, int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty. Bit 0x1 matches 0xd but not
        // 0xe, so only the title is re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBaseStatusModel(androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseStatusModel> ViewModelBaseStatusModel, int fieldId) {
        // Bit 0x2 matches 0xe but not 0xd, so a status change leaves the title untouched.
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
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseTitleModel> viewModelBaseTitleModel = null;
        com.zenledex.base.model.BaseStatusModel viewModelBaseStatusModelGetValue = null;
        com.zenledex.base.model.BaseTitleModel viewModelBaseTitleModelGetValue = null;
        com.zenledex.base.viewmodel.BaseVMViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.zenledex.base.model.BaseStatusModel> viewModelBaseStatusModel = null;
        // 0xf covers all four bits; the inner masks then choose which LiveData to re-read.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.baseTitleModel
                        viewModelBaseTitleModel = viewModel.getBaseTitleModel();
                    }
                    // Registering runs even when the view model is null; the LiveData is then
                    // null, and the title value stays null.
                    updateLiveDataRegistration(0, viewModelBaseTitleModel);

                    if (viewModelBaseTitleModel != null) {
                        // read viewModel.baseTitleModel.getValue()
                        viewModelBaseTitleModelGetValue = viewModelBaseTitleModel.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.baseStatusModel
                        viewModelBaseStatusModel = viewModel.getBaseStatusModel();
                    }
                    // Re-registers the status LiveData under id 1, so its changes reach
                    // onChangeViewModelBaseStatusModel.
                    updateLiveDataRegistration(1, viewModelBaseStatusModel);

                    if (viewModelBaseStatusModel != null) {
                        // read viewModel.baseStatusModel.getValue()
                        viewModelBaseStatusModelGetValue = viewModelBaseStatusModel.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The same status value, possibly null, goes to each of the four state stubs, but only
            // to stubs that are inflated.
            if (this.baseEmpty.isInflated()) this.baseEmpty.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
            if (this.baseError.isInflated()) this.baseError.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
            if (this.baseLoad.isInflated()) this.baseLoad.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
            if (this.baseSearchEmpty.isInflated()) this.baseSearchEmpty.getBinding().setVariable(BR.status, viewModelBaseStatusModelGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The title goes only to the title stub, and only once that stub is inflated.
            if (this.baseTitleLayout.isInflated()) this.baseTitleLayout.getBinding().setVariable(BR.title, viewModelBaseTitleModelGetValue);
        }
        // Runs every child binding that exists, whether or not any flags were dirty, so values
        // just set on children are applied in this pass.
        if (baseChildView.getBinding() != null)
        {    executeBindingsOn(baseChildView.getBinding());
        }
        if (baseEmpty.getBinding() != null)
        {    executeBindingsOn(baseEmpty.getBinding());
        }
        if (baseError.getBinding() != null)
        {    executeBindingsOn(baseError.getBinding());
        }
        if (baseLoad.getBinding() != null)
        {    executeBindingsOn(baseLoad.getBinding());
        }
        if (baseSearchEmpty.getBinding() != null)
        {    executeBindingsOn(baseSearchEmpty.getBinding());
        }
        if (baseTitleLayout.getBinding() != null)
        {    executeBindingsOn(baseTitleLayout.getBinding());
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.baseTitleModel
        flag 1 (0x2L): viewModel.baseStatusModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
