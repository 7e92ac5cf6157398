/*
 * Holds one mutable bundle of settings and callback hooks: identity and version values, a save
 * path and feature flags, plus function-typed fields grouped for sending, receiving, shared UI
 * actions, event reporting and upgrades. Code that holds an instance reads the plain fields and
 * invokes the hooks at the matching moments. Each hook is a var whose default lambda ignores its
 * arguments and returns Unit, so calling an unset hook does nothing. The one exception is
 * checkUpgradeVersion, whose default returns -1. Replacing a field changes what later calls do;
 * values captured earlier are unaffected.
 */
package com.zenledex.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.zenledex.business.bean.wifi.WifiInfoModel
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.speed.SpeedInfo
import com.zenledex.webserver.viewmodel.TransferViewModel

/**
 * Every property has a default, so TransConfig() builds a working instance with no arguments, and
 * callers override only the hooks they need, for example TransConfig(onEventKEY = { k -> ... }).
 * Because this is a data class, equals, hashCode and copy cover the lambdas too; two lambdas with
 * the same body are still separate objects, so the configs are not equal. copy is shallow, so
 * xShareSenderIntentModel keeps pointing at the same MutableLiveData, and a value posted through
 * the copy reaches observers of the original. Fields such as version (325001L) and versionCode (0)
 * are independent; nothing in the class keeps them in step.
 */
data class TransConfig(

        var GAID: String = "",

        var version: Long = 325001L,

        var needUpgrade: Boolean = false,

        var userName: String = "XS_Demo",

        var userAvatarIndex: Int = 0,

        var appName: String = "XShare",

        var packageName: String = "com.infinix.xshare",

        var versionCode: Int = 0,

        var transSavePath: String = "",

        var isDebug: Boolean = false,

        var isXsOpen5G: Boolean = false,

        var xShareSenderIntentModel: MutableLiveData<XShareSenderIntentModel> = MutableLiveData(),

        //***************************  SenderConfig 开始 ***************************


        var onSenderParseIntent:(activity: Activity, intent: Intent?) -> Unit = {
            _, _ ->
        },

        var onSenderWifiCreateSuccess:(context: Context, wifiInfo: WifiInfoModel) -> Unit = {
            _, _ ->
        },


        var onStartShareActivity:(context: Activity) -> Unit = {
            _ ->
        },

        var onStartXsMainActivity:(context: Activity) -> Unit = {
            _ ->
        },

        var onStartSetUserInfoActivity:(context: Activity) -> Unit = {
            _ ->
        },


        var onSenderWifiCreateFail:(wifiInfo: WifiInfoModel) -> Unit = {

        },

        var onSenderWifiClose:() -> Unit = {

        },


        var onSenderBeConnected:() -> Unit = {

        },

        var onSenderBluetoothClose:() -> Unit = {

        },

        // ********************************  Sender 结束  ***************************

        // ******************************* ReceiverConfig 开始 ********************

        var onReceiverFoundOldXShareDevice:(context: Activity, device: WifiInfoModel) -> Unit = {_, _ ->

        },

        var onReceiverWifiClose:() -> Unit = {

        },

        var onReceiverBluetoothClose:() -> Unit = {

        },

        // ******************************* ReceiverConfig 结束 ********************

        // **************************************  统一接口回调 ********************************
        var clickSendMoreView:(activity: FragmentActivity) -> Unit = {

        },

        var clickPreviewView:(activity: Context?, fileInfo: FileInfoBean, sendType: Int, from: Int, transferViewModel: TransferViewModel?) -> Unit = {
            _, _, _, _, _ ->

        },

        var clickInstallAppView:(fileInfo: String, packageName: String) -> Unit = {
            _, _ ->
        },

        var clickCloseConnectView:(desContext: Context?, speedInfo: SpeedInfo) -> Unit = {
            _, _ ->
        },

        /**
         * 打开文件列表界面
         */
        var openFileView:(fileInfo: FileInfoBean) -> Unit = {
            _ ->
        },

        // *****************************  用于上报各种事件 **********************

        var onEvent:(event: String?, params: Bundle?) -> Unit = {
            _, _ ->

        },

        var onEventKEY:(key: String?) -> Unit = {
            _ ->
        },

        var onEventKeyValue:(key: String?, value: String?, eventName: String?) -> Unit = {
            _, _, _ ->
        },

        // *****************************  用于升级用的  ***********************
        var checkUpgradeVersion:(versionCode: Long) -> Long = {
            _ ->
            -1
        },

        var downLoadUpgradePackage:(isDownLoadFailDialog: Boolean, id: Long, resPath: String) -> Unit = {
            _, _, _ ->

        },

        var clearSelectFileData:() -> Unit = {

        }
)
