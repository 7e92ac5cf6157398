/*
 * Fills a dialog with the local user's avatar and name, the connected peer's avatar and name, and
 * a connection text built from the view model's SSID. Three dirty bits drive executeBindings: 0x1
 * when the wifiConnectInfo LiveData of WifiServiceImpl.INSTANCE reports a change, 0x2 when
 * setViewModel runs, and 0x4 from invalidateAll. Each group of views is refreshed only under its
 * own mask: 0x5 for the peer's avatar and name, 0x6 for the SSID text and the name visibility, and
 * 0x4 alone for the local user's avatar and name. Each pass that reads the LiveData registers it
 * again as local field 0, which feeds onFieldChange.
 */
package com.zenledex.trans.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DialongWifiConnectDeviceBindingImpl extends DialongWifiConnectDeviceBinding {

    @Nullable
    public static ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the one view found by id to slot 6, the slot the constructor passes to the
        // superclass; slots 0 to 5 are read directly below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transReceiverConnectDialogCLos, 6);
    }
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final android.widget.TextView connectText;
    @NonNull
    public final CircleImageView userAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView userName;
    @NonNull
    public final CircleImageView connectedAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView connectedUserName;
    /**
     * Bit 0x1 means the peer info changed, 0x2 means the view model was set, and 0x4 means a full
     * rebind. The -1 start value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public DialongWifiConnectDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests seven slots, indexes 0 to 6, to match the reads in the three-argument
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DialongWifiConnectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0, the id passed to updateLiveDataRegistration in
        // executeBindings and matched in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.connectText = (android.widget.TextView) bindings[1];
        this.connectText.setTag(null);
        this.userAvatar = (CircleImageView) bindings[2];
        this.userAvatar.setTag(null);
        this.userName = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.userName.setTag(null);
        this.connectedAvatar = (CircleImageView) bindings[4];
        this.connectedAvatar.setTag(null);
        this.connectedUserName = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.connectedUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops pending bits. Since 0x4 lies in both 0x5
                // and 0x6, every view group still refreshes.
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
        // Any other id returns false without touching state, and a value of the wrong type under
        // the viewModel id fails the cast.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: with 0x1 pending, the flags become 0x3, so the next pass refreshes both the
            // peer views and the SSID text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the wifiConnectInfo LiveData, is handled; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onWifiConnectInfoChanged((androidx.lifecycle.MutableLiveData<com.zenledex.business.bean.wifi.WifiInfoModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onWifiConnectInfoChanged(androidx.lifecycle.MutableLiveData<com.zenledex.business.bean.wifi.WifiInfoModel> Info, int fieldId) {
        // Only a fieldId equal to BR._all marks bit 0x1 and returns true; any other field id
        // returns false and marks nothing.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.zenledex.business.bean.wifi.WifiInfoModel> wifiServiceWifiConnectInfo = null;
        java.lang.String viewModelConnectWifiSSid = null;
        int CurrentInfoUserIconIndex = 0;
        com.zenledex.business.bean.wifi.WifiInfoModel currentInfo = null;
        com.zenledex.wifi.viewmodel.WifiConnectViewModel viewModel = mViewModel;
        int currentInfoUserAvatarUtilsINSTANCEGetUserAvatarUserIconIndex = 0;
        java.lang.String currentInfoUserName = null;
        boolean viewModelShowConnectName = false;

        // Runs for bit 0x1 or 0x4. Worked case: a LiveData change alone gives flags 0x1. Then 0x1
        // & 0x5 = 0x1 enters here, while 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0 skip the other groups.
        if ((dirtyFlags & 0x5L) != 0) {

                // read WifiServiceImpl.INSTANCE.wifiConnectInfo
                wifiServiceWifiConnectInfo = com.zenledex.wifi.impl.WifiServiceImpl.INSTANCE.getWifiConnectInfo();
                // Registering on every such pass keeps local field 0 tied to whichever LiveData
                // instance the singleton currently returns.
                updateLiveDataRegistration(0, wifiServiceWifiConnectInfo);

                // read WifiServiceImpl.INSTANCE.wifiConnectInfo.getValue()
                currentInfo = (wifiServiceWifiConnectInfo != null) ? wifiServiceWifiConnectInfo.getValue() : null;

                // With no LiveData or no value, the index stays 0 and the name stays null.
                // getUserAvatar is still called with 0, so the peer avatar shows whatever that
                // returns for index 0.
                if (currentInfo != null) {
                    // read currentInfo.userIconIndex
                    CurrentInfoUserIconIndex = currentInfo.getUserIconIndex();
                    // read currentInfo.userName
                    currentInfoUserName = currentInfo.getUserName();
                }
                // read UserUtils.INSTANCE.getUserAvatar(currentInfo.userIconIndex)
                currentInfoUserAvatarUtilsINSTANCEGetUserAvatarUserIconIndex = com.zenledex.business.utils.UserUtils.INSTANCE.getUserAvatar(CurrentInfoUserIconIndex);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null view model leaves the SSID null and showConnectName false for both name
                // views.
                if (viewModel != null) {
                    // read viewModel.connectWifiSSid
                    viewModelConnectWifiSSid = viewModel.getConnectWifiSSid();
                    // read viewModel.showConnectName
                    viewModelShowConnectName = viewModel.isShowConnectName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.zenledex.base.binding.BindingTextViewKt.bindWifiConnectText(this.connectText, viewModelConnectWifiSSid);
            com.zenledex.base.binding.BindingViewKt.isVisible(this.userName, viewModelShowConnectName);
            com.zenledex.base.binding.BindingViewKt.isVisible(this.connectedUserName, viewModelShowConnectName);
        }
        // Only invalidateAll sets bit 0x4. The local user's avatar and name are therefore read
        // from UserUtils on the first pass and on later full rebinds, not when the view model or
        // the peer info changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.zenledex.base.binding.BindingImageKt.bindSrc(this.userAvatar, com.zenledex.business.utils.UserUtils.INSTANCE.getUserAvatar());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, com.zenledex.business.utils.UserUtils.getUserName());
        }
        // Applies the peer values read under the same 0x5 mask above.
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenledex.base.binding.BindingImageKt.bindSrc(this.connectedAvatar, currentInfoUserAvatarUtilsINSTANCEGetUserAvatarUserIconIndex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectedUserName, currentInfoUserName);
        }
    }
}
