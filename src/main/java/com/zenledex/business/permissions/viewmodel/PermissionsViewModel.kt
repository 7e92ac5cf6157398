/*
 * Builds the list of permission rows for a bound list adapter and moves each row between idle and
 * loading as the user acts on it. initData fills permissionsItemList once from a list of names.
 * onOpenClick marks the rows whose type matches the clicked bean as loading, refreshes them and
 * passes the bean to the listener set through onClickCallbackListener. updatePermissionsData later
 * copies a result bean into the matching rows, clears loading and refreshes them. Rows are found
 * by their type string, and mItemAdapter is built from the same list object that these methods
 * change.
 */
package com.zenledex.business.permissions.viewmodel

import android.text.TextUtils
import com.zenledex.base.adapter.single.CommonBindVMAdapter
import com.zenledex.base.util.StringUtils
import com.zenledex.base.viewmodel.BaseVMViewModel
import com.zenledex.business.permissions.bean.PermissionsBean
import com.zenledex.trans.BR
import com.zenledex.trans.R

class PermissionsViewModel(
) : BaseVMViewModel() {
    /**
     * The adapter is handed this list when it is first built. Rows are added to and changed in
     * this list, and the adapter is told about changes by position index.
     */
    var permissionsItemList: MutableList<PermissionsBean> = mutableListOf()
    /**
     * Defaults to a function that does nothing, so onOpenClick can call it before any listener is
     * registered. Only one listener is kept, and each new registration replaces the previous one.
     */
    var mClickCallbackListener: ((PermissionsBean) -> Unit) = {}
    fun onClickCallbackListener(clickFun: ((PermissionsBean) -> Unit)) {
        mClickCallbackListener = clickFun
    }
    /**
     * Built on first access from this view model and the row list. The row layout is bound to this
     * view model and to each row's bean through the two binding variable ids.
     */
    val mItemAdapter: CommonBindVMAdapter<PermissionsBean> by lazy {
        CommonBindVMAdapter(
            this,
            permissionsItemList,
            R.layout.trans_item_permissions,
            BR.viewModel,
            BR.item,
        )
    }
    /**
     * Appends the row without checking for an existing row of the same type and sends no adapter
     * notification.
     */
    fun addPermissionData(permissionsBean: PermissionsBean) {
        permissionsItemList.add(permissionsBean)
    }

    /**
     * Rows are matched by type with TextUtils.equals, which also treats two null types as equal.
     * Every matching row takes all fields from bean, not just the first match. A null bean does
     * nothing.
     */
    fun updatePermissionsData(bean: PermissionsBean?) {
        bean?.let {
            permissionsItemList.forEachIndexed { index, b ->
                if (TextUtils.equals(it.type,b.type)){
                    b.updateData(it)
                    // This is set after updateData has copied bean's own isLoading, so the row
                    // always ends up not loading whatever the bean says.
                    b.isLoading = false
                    // index is the row's position in permissionsItemList, so only that row is
                    // redrawn.
                    mItemAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The loading flag is set and the row refreshed before the listener runs, so the row shows
     * progress while the request is handled. A later updatePermissionsData with the same type
     * clears it. A null bean does nothing and the listener is not called.
     */
    fun onOpenClick(bean: PermissionsBean?) {
        bean?.let {
            permissionsItemList.forEachIndexed { index, b ->
                if (TextUtils.equals(it.type,b.type)){
                    b.isLoading = true
                    mItemAdapter.notifyItemChanged(index)
                }
            }
            // The listener is still called with the clicked bean even if no row matched its type.
            mClickCallbackListener.invoke(bean)
        }
    }



    /**
     * Runs effectively once per view model: a non-empty list returns at once, so a second call
     * with other names changes nothing. Each recognised name adds one row, in the order given.
     * Unknown names are skipped, and a name listed twice gives two rows with the same type, which
     * clicks and updates then change together.
     */
    fun initData(names: List<String>?) {
        if (permissionsItemList.isNotEmpty()) return
        names?.let {
            for (name in it) {
                // The name becomes the row's type, the key that onOpenClick and
                // updatePermissionsData match on. For example, "WIFI" gives a row with type
                // "WIFI".
                when (name) {
                    "GPS" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_gps,
                                title = StringUtils.getString(R.string.trans_gps_tip),
                                content = StringUtils.getString(R.string.trans_gps_tip_content),
                                type = name
                            )
                        )
                    }
                    "WIFI" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_wifi,
                                title = StringUtils.getString(R.string.trans_open_wifi),
                                content = StringUtils.getString(R.string.trans_open_wifi_content),
                                type = name
                            )
                        )
                    }
                    "BLUETOOTH" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_bluetooth,
                                title = StringUtils.getString(R.string.trans_blue_tooth_tip),
                                content = StringUtils.getString(R.string.trans_blue_tooth_tip_content),
                                type = name
                            )
                        )
                    }

                    "HOTSPOT" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_hotspot,
                                title = StringUtils.getString(R.string.trans_hotspot_tip),
                                content = StringUtils.getString(R.string.trans_hotspot_tip_content),
                                type = name
                            )
                        )
                    }

                    "CAMERA" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_camera,
                                title = StringUtils.getString(R.string.trans_access_camera),
                                content = StringUtils.getString(R.string.trans_scan_qr_code_to_connect),
                                type = name
                            )
                        )
                    }

                    "STORAGE" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_storage,
                                title = StringUtils.getString(R.string.trans_access_storage),
                                content = StringUtils.getString(R.string.trans_transfer_and_store_files),
                                type = name
                            )
                        )
                    }

                    "LOCATION" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_location,
                                title = StringUtils.getString(R.string.trans_access_location),
                                content = StringUtils.getString(R.string.trans_connect_nearby_devices),
                                type = name
                            )
                        )
                    }

                    "TYPE_CLOSE_HOTSPOT" -> {
                        // This row, the USB sharing row and the VPN row replace the default button
                        // label with the close string. All other rows keep the label set by the
                        // bean's default.
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_off_hotspot,
                                title = StringUtils.getString(R.string.trans_turn_off_hotspot),
                                content = StringUtils.getString(R.string.trans_turn_off_hotspot_content),
                                btnName = StringUtils.getString(R.string.trans_close),
                                type = name
                            )
                        )
                    }

                    "TYPE_NET_USB_SHARE" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_off_usb,
                                title = StringUtils.getString(R.string.trans_usb_share_net),
                                content = StringUtils.getString(R.string.trans_usb_share_net_content),
                                btnName = StringUtils.getString(R.string.trans_close),
                                type = name
                            )
                        )
                    }

                    "TYPE_SETTING" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_settings,
                                title = StringUtils.getString(R.string.trans_modify_system_settings),
                                content = StringUtils.getString(R.string.trans_modify_system_settings_content),
                                type = name
                            )
                        )
                    }

                    "INSTALL_APPS" -> {
                        addPermissionData(
                            PermissionsBean(
                                icon = R.drawable.trans_ic_apps,
                                title = StringUtils.getString(R.string.trans_install_apps),
                                content = StringUtils.getString(R.string.trans_install_received_apps),
                                type = name
                            )
                        )
                    }
                    "VPN" -> {
                        // Unlike the other rows, this icon is taken from mipmap resources rather
                        // than drawables.
                        addPermissionData(
                            PermissionsBean(
                                icon = R.mipmap.trans_ic_off_vpn,
                                title = StringUtils.getString(R.string.trans_turn_off_vpn),
                                content = StringUtils.getString(R.string.trans_turn_off_vpn_content),
                                btnName = StringUtils.getString(R.string.trans_close),
                                type = name
                            )
                        )
                    }else->{}
                }
            }

        }

    }





}
