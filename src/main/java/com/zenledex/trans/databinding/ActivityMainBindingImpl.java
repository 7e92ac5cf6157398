/*
 * Implements the activity_main binding over a seventeen-slot array of views. It reads
 * MainViewModel's name, input callback, eye-click action, password-visibility flag and password
 * into the edit text, text view and eye button. Dirty bits in mDirtyFlags come from setViewModel,
 * invalidateAll and the two ObservableField callbacks, and executeBindings re-reads only the parts
 * whose masks match. The password is two-way: a text watcher, installed only on the full pass,
 * writes edits back into viewModel.password, whose change marks the password dirty again.
 * Function0Impl adapts viewModel.eyesClick to the click binder and is reused across passes.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;
import com.zenledex.trans.viewmodel.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bt_select_Directory, 4);
        sViewsWithIds.put(R.id.bt_select_file, 5);
        sViewsWithIds.put(R.id.wifi_btn_start_create, 6);
        sViewsWithIds.put(R.id.wifi_btn_start_connect, 7);
        sViewsWithIds.put(R.id.wifi_btn_start_main, 8);
        sViewsWithIds.put(R.id.login_include_password_input_lay, 9);
        sViewsWithIds.put(R.id.nio_socket_page, 10);
        sViewsWithIds.put(R.id.bt_select_app_bundle, 11);
        sViewsWithIds.put(R.id.NameTv, 12);
        sViewsWithIds.put(R.id.UserIndex, 13);
        sViewsWithIds.put(R.id.Ok, 14);
        sViewsWithIds.put(R.id.btn_permissions, 15);
        sViewsWithIds.put(R.id.btn_file_success, 16);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton eyesButton;
    // listeners
    public Function0Impl mViewModelEyesClickKotlinJvmFunctionsFunction0;
    // Inverse Binding Event Handlers
    public InverseBindingListener loginIncludePasswordInputandroidTextAttrChanged = new InverseBindingListener() {
        // Copies the edit text's current string into viewModel.password. If the view model or its
        // password field is null, the edit is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginIncludePasswordInput);
            // localize variables for thread safety
            // viewModel
            com.zenledex.trans.viewmodel.MainViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                if (viewModelPassword != null) {
                    viewModelPassword.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, indices 0 to 16: the four tagged views plus the thirteen ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches registration id 0 for isShowPasswordText and id 1 for
        // password.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            );
        // Clearing the binding tags frees each view's tag once its slot has been filled.
        this.loginIncludePasswordInput.setTag(null);
        this.mainTv.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.eyesButton = (androidx.appcompat.widget.AppCompatImageButton) bindings[3];
        this.eyesButton.setTag(null);
        setRootTag(root);
        // The first pass has flag 0x8 set, so it also installs the text watcher and the
        // emoji/space rule.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in 0xc, 0xd and 0xe, and it is the only bit that triggers the one-time
                // setup block.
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.trans.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenledex.trans.viewmodel.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches 0xc, 0xd and 0xe, so a new view model refreshes every bound property
            // but not the one-time setup.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match those passed to updateRegistration; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowPasswordText((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsShowPasswordText(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsShowPasswordText, int fieldId) {
        // Only BR._all counts. Bit 0x1 matches 0xd alone, so just the password visibility is
        // re-applied.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        // Bit 0x2 matches 0xe alone, so only the edit text's content is re-read. This is also how
        // a write from the inverse listener comes back here.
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
            // Copies and clears the flags under the lock, so a change raised during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsShowPasswordText = null;
        java.lang.Boolean viewModelIsShowPasswordTextGet = null;
        boolean safeUnboxViewModelIsShowPasswordTextGet = false;
        com.zenledex.trans.viewmodel.MainViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelName = null;
        kotlin.jvm.functions.Function1<java.lang.String,kotlin.Unit> viewModelCheckInput = null;
        Function0Impl viewModelEyesClickKotlinJvmFunctionsFunction0 = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xc is the view model bit plus the full-pass bit: these values are plain getters
            // with no observable to register.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.checkInput
                        viewModelCheckInput = viewModel.getCheckInput();
                        // read viewModel.name
                        viewModelName = viewModel.getName();

                        // read viewModel::eyesClick
                        viewModelEyesClickKotlinJvmFunctionsFunction0 = (((mViewModelEyesClickKotlinJvmFunctionsFunction0 == null) ? (mViewModelEyesClickKotlinJvmFunctionsFunction0 = new Function0Impl()) : mViewModelEyesClickKotlinJvmFunctionsFunction0).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isShowPasswordText
                        viewModelIsShowPasswordText = viewModel.isShowPasswordText();
                    }
                    // Re-registers id 0 even when the field is null, which replaces any listener
                    // left on the previous view model's field.
                    updateRegistration(0, viewModelIsShowPasswordText);

                    if (viewModelIsShowPasswordText != null) {
                        // read viewModel.isShowPasswordText.get()
                        viewModelIsShowPasswordTextGet = viewModelIsShowPasswordText.get();
                    }

                    // read safeUnbox(viewModel.isShowPasswordText.get())
                    safeUnboxViewModelIsShowPasswordTextGet = safeUnbox(viewModelIsShowPasswordTextGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(1, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // These three binders run together on the full pass or on a new view model; with a
            // null view model they receive null values.
            com.zenledex.base.binding.BindingEditTextKt.afterTextChanged(this.loginIncludePasswordInput, viewModelCheckInput);
            com.zenledex.base.binding.BindingTextViewKt.bindText(this.mainTv, viewModelName, 0);
            com.zenledex.base.binding.BindingViewKt.bindClick(this.eyesButton, viewModelEyesClickKotlinJvmFunctionsFunction0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on the full pass: emoji and space input are always turned off, and the
            // inverse listener is attached once.
            com.zenledex.base.binding.BindingEditTextKt.bindCanInputEmojiAndSpace(this.loginIncludePasswordInput, java.lang.Boolean.FALSE);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginIncludePasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginIncludePasswordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
                com.zenledex.base.binding.BindingEditTextKt.isShowPasswordText(this.loginIncludePasswordInput, safeUnboxViewModelIsShowPasswordTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applies the password value; with no view model, the edit text is given null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginIncludePasswordInput, viewModelPasswordGet);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements Function0<Unit> {
        public MainViewModel value;
        /**
         * Returns this only when the target is not null, so callers can pass the result straight
         * to a binder.
         */
        public Function0Impl setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public Unit invoke() {
            // Calls the view model stored by the last setValue.
            this.value.eyesClick();
            return null;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowPasswordText
        flag 1 (0x2L): viewModel.password
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
