/*
 * Decides whether the app package described in the current message bean should be downloaded as an
 * upgrade. The check needs the upgrade flag, a matching package name and a message version higher
 * than the local one. When these hold, the embedded app JSON is parsed, and the
 * checkUpgradeVersion callback is asked on an IO thread for the version already present. The
 * package is queued for download only if that version is lower.
 */
package com.zenledex.webserver.utils

import com.zenledex.base.TransBaseApplication
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.webserver.MessageManager
import com.zenledex.webserver.TransferInterfaceManager
import com.zenledex.webserver.bean.FileInfoBean
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object UpgradeUtils {

    fun checkXShareUpgradeInfo() {
        val transConfig = TransBaseApplication.transConfig
        val messageBean = MessageManager.getCurrentMessageBean()
        // For example, a local version of 5 and a message version of 5 stop here.
        if (
            !transConfig.needUpgrade ||
            messageBean == null ||
            !(transConfig.packageName == messageBean.applicationId) ||
            (transConfig.version >= messageBean.version)
        ) {
            //如果入参本地为 null 或者包名不一致 或者本地版本比较高，也或者不需要升级判断
            return
        }
        try {
            val fileInfoBean =
                GsonUtils.fromLocalJson(
                    messageBean.appInfoJson,
                    FileInfoBean::class.java
                )
            fileInfoBean?.apply {
                Observable.just(true).map {
                    // The callback receives the offered version code and returns the version it
                    // compares against.
                    return@map TransBaseApplication.transConfig.checkUpgradeVersion.run {
                        return@run invoke(fileInfoBean.appVersionCode)
                    }
                }.map {
                    // For example, a returned 12 against an offered 14 queues a one-item download.
                    // Otherwise nothing happens.
                    if (it < fileInfoBean.appVersionCode) {
                        val downloadList = ArrayList<FileInfoBean>().apply {
                            add(fileInfoBean)
                        }
                        TransferInterfaceManager.fileDownload(downloadList)
                    }
                }.subscribeOn(Schedulers.io()).subscribe()
            }
        }catch (e:Exception){}
    }


}
