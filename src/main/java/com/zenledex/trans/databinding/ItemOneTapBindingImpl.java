package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

/**
 * One entry of the one-tap grid: the sender's avatar and name, or the four-code entry when the
 * item is the first item. A tap on the row reaches wifiViewModel.connectWifiWithOneTap through
 * mCallback1.
 */
public class ItemOneTapBindingImpl extends ItemOneTapBinding implements com.zenledex.trans.generated.callback.OnClickListener.Listener {

    @Nullable
    public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mboundView2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ItemOneTapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemOneTapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zenledex.trans.generated.callback.OnClickListener(this, 1);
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
        if (BR.item == variableId) {
            setItem((com.zenledex.business.bean.wifi.WifiOneTapModel) variable);
        }
        else if (BR.wifiViewModel == variableId) {
            setWifiViewModel((com.zenledex.wifi.viewmodel.WifiConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zenledex.business.bean.wifi.WifiOneTapModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setWifiViewModel(@Nullable com.zenledex.wifi.viewmodel.WifiConnectViewModel WifiViewModel) {
        // The view model is read only when the row is clicked, so no view needs redrawing.
        this.mWifiViewModel = WifiViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wifiViewModel);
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
        com.zenledex.business.bean.wifi.WifiOneTapModel item = mItem;
        boolean itemFirstItem = false;
        com.zenledex.business.bean.wifi.WifiInfoModel itemWifiInfo = null;
        int itemWifiInfoUserIconIndex = 0;
        int userUtilsINSTANCEGetUserAvatarItemWifiInfoUserIconIndex = 0;
        java.lang.String itemWifiInfoUserName = null;
        int itemFirstItemTransWifiIcFourCodeUserAvatar = 0;
        java.lang.String itemFirstItemTransWifiEnterCodeUserName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.firstItem
                    itemFirstItem = item.isFirstItem();
                }
            // 0x8 and 0x10 are set only in the local copy. 0x10 reads the sender's avatar and
            // name, which the four-code entry does not show.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemFirstItem) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (item != null) {
                    // read item.wifiInfo
                    itemWifiInfo = item.getWifiInfo();
                }


                if (itemWifiInfo != null) {
                    // read item.wifiInfo.userIconIndex
                    itemWifiInfoUserIconIndex = itemWifiInfo.getUserIconIndex();
                    // read item.wifiInfo.userName
                    itemWifiInfoUserName = itemWifiInfo.getUserName();
                }


                // read UserUtils.INSTANCE.getUserAvatar(item.wifiInfo.userIconIndex)
                userUtilsINSTANCEGetUserAvatarItemWifiInfoUserIconIndex = com.zenledex.business.utils.UserUtils.INSTANCE.getUserAvatar(itemWifiInfoUserIconIndex);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // read item.firstItem ? @drawable/trans_wifi_ic_four_code : UserUtils.INSTANCE.getUserAvatar(item.wifiInfo.userIconIndex)
                itemFirstItemTransWifiIcFourCodeUserAvatar = ((itemFirstItem) ? (R.drawable.trans_wifi_ic_four_code) : (userUtilsINSTANCEGetUserAvatarItemWifiInfoUserIconIndex));
                // read item.firstItem ? @string/trans_wifi_enter_code : item.wifiInfo.userName
                itemFirstItemTransWifiEnterCodeUserName = ((itemFirstItem) ? (mboundView2.getResources().getString(R.string.trans_wifi_enter_code)) : (itemWifiInfoUserName));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.zenledex.base.binding.BindingImageKt.bindSrc(this.mboundView1, itemFirstItemTransWifiIcFourCodeUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemFirstItemTransWifiEnterCodeUserName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // The row's own context is the screen that holds the list, which connectWifiWithOneTap
        // needs in order to show the connect dialog.
        com.zenledex.wifi.viewmodel.WifiConnectViewModel wifiViewModel = mWifiViewModel;
        boolean wifiViewModelJavaLangObjectNull = false;
        com.zenledex.business.bean.wifi.WifiOneTapModel item = mItem;


        wifiViewModelJavaLangObjectNull = (wifiViewModel) != (null);
        if (wifiViewModelJavaLangObjectNull) {



            wifiViewModel.connectWifiWithOneTap(getRoot().getContext(), item);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): wifiViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): item.firstItem ? @drawable/trans_wifi_ic_four_code : UserUtils.INSTANCE.getUserAvatar(item.wifiInfo.userIconIndex)
        flag 4 (0x10L): item.firstItem ? @drawable/trans_wifi_ic_four_code : UserUtils.INSTANCE.getUserAvatar(item.wifiInfo.userIconIndex)
    flag mapping end*/
}
