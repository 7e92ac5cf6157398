/*
 * Keeps the wifi connect screen in step with a WifiConnectViewModel by recording what changed as
 * bits in mDirtyFlags and recomputing only the affected view properties. setViewModel sets a bit
 * and requests a rebind, and so does a change of the model's currentSelectLinkMode LiveData.
 * executeBindings later takes and clears the mask under the object lock and reads the model. It
 * then drives the one-tap and four-code visibilities, the adapter of connectRv and the 5G tip. The
 * LiveData is re-registered as slot 0 on each pass, so switching to a new model moves the
 * observation with it.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

public class ActivityWifiConnectBindingImpl extends ActivityWifiConnectBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7–12 of the 13-slot bindings array. Slot 0 is the root, and slots 1–6
     * are the views that carry bound expressions, filled by mapBindings without this map.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qrScanView, 7);
        sViewsWithIds.put(R.id.qrcode_scan_line, 8);
        sViewsWithIds.put(R.id.transReceiverClose, 9);
        sViewsWithIds.put(R.id.tranReceiverHelp, 10);
        sViewsWithIds.put(R.id.transReceiverWave, 11);
        sViewsWithIds.put(R.id.transConnectBottomTipTitle, 12);
    }
    // views
    @NonNull
    public final TextView wifi5GTipView;

    public ActivityWifiConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 13-entry array. The other constructor then casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityWifiConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as local field count gives exactly one observable slot, which is used for
        // the currentSelectLinkMode LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.zenledex.camera.view.QrCodeScanZxingView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.zenledex.business.wedgit.trans.VerifyCodeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.zenledex.business.wedgit.trans.ReceiveSearchingView) bindings[11]
            );
        // Clears the tags that located the tagged views, once the views are mapped.
        this.connectRv.setTag(null);
        this.wifi5GTipView = (android.widget.TextView) bindings[1];
        this.wifi5GTipView.setTag(null);
        this.transConnectContainer.setTag(null);
        this.transOneTapContainer.setTag(null);
        this.transReceiverInputFourCode.setTag(null);
        this.transReceiverNoAvatarTip.setTag(null);
        this.transReceiverNoFourCodeTip.setTag(null);
        // Links this binding to root so lookups through bind or DataBindingUtil can find it again
        // later.
        setRootTag(root);
        // Replaces the all-ones starting mask with just 0x4. Every later test (0x7, 0x6, 0x4)
        // includes 0x4, so the first executeBindings sets every view.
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
            // Any set bit means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, and a viewModel value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.wifi.viewmodel.WifiConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenledex.wifi.viewmodel.WifiConnectViewModel ViewModel) {
        // The model is stored before 0x2 is set under the lock, so an executeBindings that takes
        // this bit reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies outside observers of this binding's viewModel property. requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, set by updateLiveDataRegistration in
        // executeBindings. Other ids return false and request nothing.
        switch (localFieldId) {
            case 0 :
                return onCurrentLinkModeChanged((androidx.lifecycle.MutableLiveData<com.zenledex.business.bean.wifi.WifiLinkTypeModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onCurrentLinkModeChanged(androidx.lifecycle.MutableLiveData<com.zenledex.business.bean.wifi.WifiLinkTypeModel> CurrentSelectLinkMode, int fieldId) {
        // Only BR._all sets 0x1. Returning true lets ViewDataBinding schedule a rebind, while
        // false drops the notification.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a change flagged during this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every computed value starts false or null. A null model or a null LiveData value
        // therefore leaves all visibility flags false and the adapter null.
        boolean androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValueBoolean12 = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelGetSupportFourCode = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<com.zenledex.business.bean.wifi.WifiLinkTypeModel> androidxDatabindingViewDataBindingSafeUnboxCurrentLinkMode = null;
        com.zenledex.base.adapter.single.CommonBindVMAdapter viewModelOneTapAdapter = null;
        com.zenledex.business.bean.wifi.WifiLinkTypeModel androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValue = null;
        com.zenledex.wifi.viewmodel.WifiConnectViewModel viewModel = mViewModel;
        boolean niVideoViewModelGetIsFullScreen = false;

        // 0x7 covers link mode, model and full rebind, so any of them re-reads supportFourCode and
        // the LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.supportFourCode
                    androidxDatabindingViewDataBindingSafeUnboxViewModelGetSupportFourCode = viewModel.getSupportFourCode();
                    // read viewModel.currentSelectLinkMode
                    androidxDatabindingViewDataBindingSafeUnboxCurrentLinkMode = viewModel.getCurrentSelectLinkMode();
                }


                // Re-registering slot 0 on every pass moves the observation to the current
                // LiveData, or drops it when the model is null.
                updateLiveDataRegistration(0, androidxDatabindingViewDataBindingSafeUnboxCurrentLinkMode);


                // Records in the local mask which supportFourCode branch applies. Only 0x10 later
                // leads to asking the mode isFourCodeLinkType.
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelGetSupportFourCode) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                if (androidxDatabindingViewDataBindingSafeUnboxCurrentLinkMode != null) {
                    // read currentSelectLinkMode.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValue = androidxDatabindingViewDataBindingSafeUnboxCurrentLinkMode.getValue();
                }


                if (androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValue != null) {
                    // read currentSelectLinkMode.getValue().isOneTapLinkType()
                    androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValueBoolean = androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValue.isOneTapLinkType();
                }
                // The adapter depends only on the model, so a link-mode-only change (0x1) skips
                // this read.
                if((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.oneTapAdapter
                            viewModelOneTapAdapter = viewModel.getOneTapAdapter();
                        }
                }



                    // niVideoViewModelGetIsFullScreen starts as supportFourCode, and is narrowed
                    // by the four-code mode check below.
                    niVideoViewModelGetIsFullScreen = androidxDatabindingViewDataBindingSafeUnboxViewModelGetSupportFourCode;
        }
        // Example: supportFourCode true and a mode with isFourCodeLinkType true give 0x10, then
        // boolean12 true, then niVideoViewModelGetIsFullScreen true. With supportFourCode false,
        // the mode is never asked and the flag stays false.
        if ((dirtyFlags & 0x10L) != 0) {

                if (androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValue != null) {
                    // read currentSelectLinkMode.getValue().isFourCodeLinkType()
                    androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValueBoolean12 = androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValue.isFourCodeLinkType();
                }
        }

        if ((dirtyFlags & 0x7L) != 0) {

                if (niVideoViewModelGetIsFullScreen) {
                    niVideoViewModelGetIsFullScreen = androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValueBoolean12;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs on a model change or a full rebind and passes the one-tap adapter, possibly
            // null, with the constant 3.
            com.zenledex.base.binding.BindingRecycleViewKt.bindGridLayout(this.connectRv, viewModelOneTapAdapter, 3);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Read from the XSWiFiManager singleton, not from the model, so setViewModel and
            // link-mode changes never refresh this tip.
            com.zenledex.base.binding.BindingViewKt.isVisible(this.wifi5GTipView, com.zenledex.business.wifi.XSWiFiManager.getInstance().isSupport5G());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The one-tap container and the no-avatar tip share isOneTapLinkType. The four-code
            // input and the no-four-code tip share the combined four-code flag.
            com.zenledex.base.binding.BindingViewKt.isVisible(this.transOneTapContainer, androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValueBoolean);
            com.zenledex.base.binding.BindingViewKt.isVisible(this.transReceiverInputFourCode, niVideoViewModelGetIsFullScreen);
            com.zenledex.base.binding.BindingViewKt.isVisible(this.transReceiverNoAvatarTip, androidxDatabindingViewDataBindingSafeUnboxCurrentLinkModeGetValueBoolean);
            com.zenledex.base.binding.BindingViewKt.isVisible(this.transReceiverNoFourCodeTip, niVideoViewModelGetIsFullScreen);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.currentSelectLinkMode
        0x2L: viewModel
        0x4L: full rebind
        0x8L: viewModel.supportFourCode is false
        0x10L: viewModel.supportFourCode is true
    */
}
