/*
 * Keeps the sender layout's views in step with a WifiCreateViewModel through the bits of
 * mDirtyFlags: setViewModel, invalidateAll and the four observable callbacks only set bits and ask
 * for a rebind, and executeBindings later takes and clears them and refreshes just the views whose
 * inputs changed. Bits 0–3 belong to the observables in registration slots 0–3 (wifiCreating
 * twice, use5GChannel, currentChannel), bit 4 to the view model itself and bit 5 to a full
 * refresh. Every mask that drives a model-backed view includes bits 4 and 5, so a new model or
 * invalidateAll redraws all of them, while the avatar and user name are set only on a full
 * refresh.
 */
package com.zenledex.trans.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenledex.trans.BR;
import com.zenledex.trans.R;

public class ActivityWifiCreateBindingImpl extends ActivityWifiCreateBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    public static androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to slots 10–33 of the bindings array;
     * slots 0–9 are filled from the views' own binding tags instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.transSendClose, 10);
        sViewsWithIds.put(R.id.transSenderTitle, 11);
        sViewsWithIds.put(R.id.tranSenderShareToXs, 12);
        sViewsWithIds.put(R.id.tranSenderHelp, 13);
        sViewsWithIds.put(R.id.send_qrcode_wait_tv, 14);
        sViewsWithIds.put(R.id.transSenderSearch, 15);
        sViewsWithIds.put(R.id.transQrLayout, 16);
        sViewsWithIds.put(R.id.wifiInfoContainer, 17);
        sViewsWithIds.put(R.id.transWifiPwdIcon, 18);
        sViewsWithIds.put(R.id.transWifiPwd, 19);
        sViewsWithIds.put(R.id.tranSenderAvatarGuideContainer, 20);
        sViewsWithIds.put(R.id.tranSenderAvatarGuideText, 21);
        sViewsWithIds.put(R.id.tranSenderShareGuideContainer, 22);
        sViewsWithIds.put(R.id.transWifiOrTV, 23);
        sViewsWithIds.put(R.id.tranSenderFourCodeGuideBgView, 24);
        sViewsWithIds.put(R.id.tranFourCodeIv, 25);
        sViewsWithIds.put(R.id.phone_code_tv1, 26);
        sViewsWithIds.put(R.id.phone_code_tv2, 27);
        sViewsWithIds.put(R.id.phone_code_tv3, 28);
        sViewsWithIds.put(R.id.phone_code_tv4, 29);
        sViewsWithIds.put(R.id.tranSenderFourCodeGuideArrowView, 30);
        sViewsWithIds.put(R.id.tranSenderFourCodeGuideTextContainer, 31);
        sViewsWithIds.put(R.id.transSenderUserGuideText, 32);
        sViewsWithIds.put(R.id.tranSenderFourCodeGuideGotIt, 33);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20; every
     * read and write is made while holding the lock on this.
     */
    public long mDirtyFlags = -1L;
    public ActivityWifiCreateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 34 slots, one more than the highest
        // index 33 used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public ActivityWifiCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots, matching cases 0–3 in
        // onFieldChange; each array index must match the layout's tags or sViewsWithIds, so the
        // casts fail if the layout's views are reordered without updating these indexes.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.FrameLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Switch) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.zenledex.business.wedgit.trans.ReceiveSearchingView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[32]
            , (com.zenledex.business.wedgit.trans.LoadingView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (com.zenledex.business.wedgit.trans.WiFiPassWordView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Clears the tags on the ten views found by tag (indexes 0–9) once they are stored in
        // fields.
        this.tranHighSpeedContainer.setTag(null);
        this.tranSenderAvatar.setTag(null);
        this.tranSenderUserName.setTag(null);
        this.transOrLayout.setTag(null);
        this.transQrCodeDivider.setTag(null);
        this.transSendContainer.setTag(null);
        this.transSender5GCb.setTag(null);
        this.transSenderFourCodeContainer.setTag(null);
        this.transWifiLoadView.setTag(null);
        this.transWifiQrCode.setTag(null);
        // Links the root to this binding, then schedules the first pass with all bits relevant.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, since bit 5 is part of every mask
                // executeBindings tests.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including ones set by observable callbacks that have not been
            // applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and leaves state
        // unchanged, and a value of the wrong type throws ClassCastException in the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zenledex.wifi.viewmodel.WifiCreateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zenledex.wifi.viewmodel.WifiCreateViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 makes the next pass re-read every observable from the new model and re-point
            // slots 0–3 at them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; returning true asks for
        // another binding pass.
        switch (localFieldId) {
            case 0 :
                return onWifiCreatingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onUse5GChannelChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onCurrentChannelChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onWifiCreatingChanged2((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onWifiCreatingChanged(androidx.databinding.ObservableBoolean ViewModelWifiCreating, int fieldId) {
        // Only a whole-object change (BR._all), which is how these observable fields report a
        // set(), marks the bit; any other field id returns false and leaves the mask as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUse5GChannelChanged(androidx.databinding.ObservableInt ViewModelUse5GChannel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCurrentChannelChanged(androidx.databinding.ObservableInt ViewModelCurrentChannel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 watches the same wifiCreating observable as slot 0, but its bit drives the loading
     * view and QR code instead of the switch's enabled state.
     */
    public final boolean onWifiCreatingChanged2(androidx.databinding.ObservableBoolean ViewModelWifiCreating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change arriving while the views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model or an observable is null: with no model, the switch
        // ends up enabled and unchecked, the loading view gets false and the four-code views get
        // false.
        boolean viewModelCurrentChannel = false;
        boolean viewModelSupportFourCode = false;
        boolean viewModelCurrentChannelInt5 = false;
        boolean viewModelWifiCreatingGetValue = false;
        boolean viewModelWifiCreatingGetValueNot = false;
        androidx.databinding.ObservableInt viewModelUse5GChannel = null;
        int viewModelUse5GChannelInt5 = 0;
        boolean viewModelWifiCreatingGetValue2 = false;
        com.zenledex.wifi.viewmodel.WifiCreateViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelWifiCreatingGetValue1 = null;
        androidx.databinding.ObservableInt viewModelCurrentChannel1 = null;
        androidx.databinding.ObservableBoolean viewModelWifiCreating4 = null;
        boolean viewModelWifiCreatingGetValueNot1 = false;
        int viewModelCurrentChannelInt51 = 0;

        // 0x3f covers all six bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiCreating
                        viewModelWifiCreatingGetValue1 = viewModel.isWifiCreating();
                    }
                    // Points slot 0 at the current observable, so its later changes set bit 0;
                    // passing null drops the previous listener.
                    updateRegistration(0, viewModelWifiCreatingGetValue1);


                    if (viewModelWifiCreatingGetValue1 != null) {
                        // read viewModel.wifiCreating.get()
                        viewModelWifiCreatingGetValue = viewModelWifiCreatingGetValue1.get();
                    }

                    // read !viewModel.wifiCreating.get()
                    viewModelWifiCreatingGetValueNot = !viewModelWifiCreatingGetValue;
            }
            // Example: use5GChannel.get() of 5 makes viewModelCurrentChannelInt5 true; any other
            // value, or a null model, leaves it false.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.use5GChannel
                        viewModelUse5GChannel = viewModel.getUse5GChannel();
                    }
                    updateRegistration(1, viewModelUse5GChannel);


                    if (viewModelUse5GChannel != null) {
                        // read viewModel.use5GChannel.get()
                        viewModelUse5GChannelInt5 = viewModelUse5GChannel.get();
                    }


                    // read viewModel.use5GChannel.get() == 5
                    viewModelCurrentChannelInt5 = (viewModelUse5GChannelInt5) == (5);
            }
            // Example: currentChannel.get() of 5 makes viewModelCurrentChannel true and checks the
            // switch below; 0 or any other value unchecks it.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentChannel
                        viewModelCurrentChannel1 = viewModel.getCurrentChannel();
                    }
                    updateRegistration(2, viewModelCurrentChannel1);


                    if (viewModelCurrentChannel1 != null) {
                        // read viewModel.currentChannel.get()
                        viewModelCurrentChannelInt51 = viewModelCurrentChannel1.get();
                    }


                    // read viewModel.currentChannel.get() == 5
                    viewModelCurrentChannel = (viewModelCurrentChannelInt51) == (5);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.wifiCreating
                        viewModelWifiCreating4 = viewModel.isWifiCreating();
                    }
                    updateRegistration(3, viewModelWifiCreating4);


                    if (viewModelWifiCreating4 != null) {
                        // read viewModel.wifiCreating.get()
                        viewModelWifiCreatingGetValue2 = viewModelWifiCreating4.get();
                    }

                    // read !viewModel.wifiCreating.get()
                    viewModelWifiCreatingGetValueNot1 = !viewModelWifiCreatingGetValue2;
            }
            // supportFourCode is read by a plain getter with no registration, so a later change to
            // it shows only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSupportFourCode()
                    viewModelSupportFourCode = viewModel.getSupportFourCode();
                }
            }
        }
        // The same flag shows tranHighSpeedContainer and is passed to isInVisible for
        // transQrCodeDivider.
        if ((dirtyFlags & 0x32L) != 0) {

            com.zenledex.base.binding.BindingViewKt.isVisible(this.tranHighSpeedContainer, viewModelCurrentChannelInt5);
            com.zenledex.base.binding.BindingViewKt.isInVisible(this.transQrCodeDivider, viewModelCurrentChannelInt5);
        }
        // Avatar and name come from UserUtils, not the model, so only a full refresh (bit 5)
        // reloads them.
        if ((dirtyFlags & 0x20L) != 0) {

            com.zenledex.base.binding.BindingImageKt.bindSrc(this.tranSenderAvatar, com.zenledex.business.utils.UserUtils.INSTANCE.getUserAvatar());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tranSenderUserName, com.zenledex.business.utils.UserUtils.getUserName());
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.zenledex.base.binding.BindingViewKt.isVisible(this.transOrLayout, viewModelSupportFourCode);
            com.zenledex.base.binding.BindingViewKt.isVisible(this.transSenderFourCodeContainer, viewModelSupportFourCode);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.transSender5GCb, viewModelCurrentChannel);
        }
        // The switch is enabled only while wifiCreating is false; creating set to true disables
        // it.
        if ((dirtyFlags & 0x31L) != 0) {

            this.transSender5GCb.setEnabled(viewModelWifiCreatingGetValueNot);
        }
        // From slot 3: the loading view receives wifiCreating and the QR code's isInVisible
        // receives its negation.
        if ((dirtyFlags & 0x38L) != 0) {

            com.zenledex.business.binding.BindingLoadingViewKt.bindStartLoading(this.transWifiLoadView, viewModelWifiCreatingGetValue2);
            com.zenledex.base.binding.BindingViewKt.isInVisible(this.transWifiQrCode, viewModelWifiCreatingGetValueNot1);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.wifiCreating
        flag 1 (0x2L): viewModel.use5GChannel
        flag 2 (0x4L): viewModel.currentChannel
        flag 3 (0x8L): viewModel.wifiCreating
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
