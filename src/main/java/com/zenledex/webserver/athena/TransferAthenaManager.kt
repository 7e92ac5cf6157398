/*
 * Reports file transfer analytics. Each method builds an Android Bundle of string values and
 * passes it to TransBaseApplication.transConfig.onEvent under a fixed event name. oneFileResult
 * reports one file's outcome. transferTaskResult totals a session's file lists into one send event
 * and one receive event. fileTransferSpeed reports one file's rate along with Wi-Fi band and link
 * details. Peer model, version and 5G support come from MessageManager's current message bean, and
 * the local values come from this device. The two fail-cause fields are shared state:
 * transferTaskResult reads them only on failure and clears them after sending its events.
 */
package com.zenledex.webserver.athena

import android.os.Bundle
import android.text.TextUtils
import com.zenledex.base.TransBaseApplication
import com.zenledex.business.utils.DeviceUtils
import com.zenledex.business.utils.TransLog
import com.zenledex.business.wifi.XSWiFiManager
import com.zenledex.business.wifi.XsWifiConfig
import com.zenledex.webserver.MessageManager
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.bean.TransferInfoBean
import com.zenledex.webserver.utils.FileUtils
import com.zenledex.wifi.impl.WifiServiceImpl
import java.math.BigDecimal

/**
 * The only state is the two cause fields. Every method catches any Exception, logs it with
 * TransLog.transD and returns, so a failure only drops the event.
 */
object TransferAthenaManager {
    /**
     * Sent as the send task event's cause only when some sent file is not done. transferTaskResult
     * resets it after both events, so a value applies to one task report.
     */
    var sendTaskFailCause = ""
    /**
     * Same as sendTaskFailCause, but for the receive task event.
     */
    var receiveTaskFailCause = ""

    /**
     * cause is added only when success is false. isReceive false makes the local device the sender
     * and the peer the receiver; true reverses the roles and also adds receive_type.
     */
    fun oneFileResult(success: Boolean, cause: String? = "", isReceive: Boolean, fileInfoBean: FileInfoBean) {
        try {
            val bundle = Bundle()
            if (success) {
                bundle.putString("result", "success")
            } else {
                bundle.putString("result", "fail")
                bundle.putString("cause", cause)
            }
            if (!isReceive) {
                bundle.putString("send_model", DeviceUtils.deviceName)
                // The peer's model is read from the bean's sendModel in both directions. A null
                // bean puts null here, but the templated version keys get the text "null".
                bundle.putString(
                    "receive_model",
                    MessageManager.getCurrentMessageBean()?.sendModel
                )
                bundle.putString("send_version", "${TransBaseApplication.transConfig.version}")
                bundle.putString("receive_version", "${MessageManager.getCurrentMessageBean()?.version}")
            } else {
                bundle.putString("receive_model", DeviceUtils.deviceName)
                bundle.putString(
                    "send_model",
                    MessageManager.getCurrentMessageBean()?.sendModel
                )
                bundle.putString("send_version", "${MessageManager.getCurrentMessageBean()?.version}")
                bundle.putString("receive_version", "${TransBaseApplication.transConfig.version}")
                // isContinue true reports 2, otherwise 1.
                bundle.putString("receive_type", if (fileInfoBean.isContinue) "2" else "1")
            }

            // Whole kilobytes by integer division, e.g. a size of 5000 gives 4, and any size under
            // 1024 gives 0.
            bundle.putString("file_size", (fileInfoBean.size / 1024).toString()+"")
            val type: String?
            val mimeType = FileUtils.getMimeType(fileInfoBean.fileName)
            // The .apk/.apks name check runs first, so such files report apk whatever their MIME
            // type. A null MIME type, or one not starting with video, audio or image, falls to
            // Files.
            type = if (fileInfoBean.fileName?.endsWith(".apks") == true
                || fileInfoBean.fileName?.endsWith(".apk") == true
            ) {
                "apk"
            } else if (mimeType != null && mimeType.startsWith("video")) {
                "Video"
            } else if (mimeType != null && mimeType.startsWith("audio")) {
                "Music"
            } else if (mimeType != null && mimeType.startsWith("image")) {
                "Image"
            } else {
                "Files"
            }

            bundle.putString("file_type", type)
            // The format is taken from filePath, while file_type and file_name use fileName, so
            // the two can disagree.
            val filePath = fileInfoBean.filePath
            // Text after the last dot of the file name, e.g. "/a/b.mp4" gives "mp4". Without a dot
            // the key is left out.
            if (filePath != null && filePath.substringAfterLast("/").contains(".")) {
                val substring = filePath.substringAfterLast("/").substringAfterLast(".")
                bundle.putString("format_type", substring)
            }
            bundle.putString("file_name", fileInfoBean.fileName)
            // pkg is sent only for apps and app bundle modules.
            if (fileInfoBean.isApp || fileInfoBean.isAppBundleModule) {
                bundle.putString("pkg", fileInfoBean.packageName)
            }
            // TextUtils.isEmpty is true for null or empty, so a missing savePath falls back to
            // filePath.
            if (TextUtils.isEmpty(fileInfoBean.savePath)) {
                bundle.putString("path", fileInfoBean.filePath)
            } else {
                bundle.putString("path", fileInfoBean.savePath)
            }
            // The same keys go to a send or a receive event depending on isReceive.
            if (!isReceive) {
                TransBaseApplication.transConfig.onEvent("sdk_file_send_result", bundle)
            } else {
                TransBaseApplication.transConfig.onEvent("sdk_file_receive_result", bundle)
            }
        } catch (e: Exception) {
            TransLog.transD(e.toString() + "")
        }
    }

    /**
     * Unless an exception interrupts it, each call sends two events, one per direction, even when
     * a direction has no files.
     */
    fun transferTaskResult(commonData: MutableList<TransferInfoBean>) {
        try {
            val sentFiles: MutableList<FileInfoBean> = ArrayList()
            val receivedFiles: MutableList<FileInfoBean> = ArrayList()
            var sendResult = ""
            var receiveResult = ""
            // Counts are Doubles so the rate is a floating-point division; they are also sent in
            // that form, e.g. "3.0".
            var successNum = 0.0
            var totalSize: Long = 0
            var successSize: Long = 0
            var totalNum = 0.0
            var totalSize2: Long = 0
            var successSize2: Long = 0
            var totalNum2 = 0.0
            var successNum2 = 0.0
            var successRate = 0.0
            var successRate2 = 0.0

            for (transfer in commonData) {
                // isLeftOrRight true means received files (receivedFiles). False means sent files (sentFiles).
                if (transfer.isLeftOrRight) {
                    receivedFiles.addAll(transfer.fileList)
                } else {
                    sentFiles.addAll(transfer.fileList)
                }
            }
            val bundle1 = Bundle()
            val bundle2 = Bundle()
            totalNum = sentFiles.size.toDouble()
            for (fileS in sentFiles) {
                totalSize += fileS.size
                // A file is done if its progress is 100 or its downloadSize equals its size; only
                // done files add their downloadSize to successSize. A zero-size file with
                // downloadSize 0 therefore counts as done.
                if (fileS.progress == 100 || fileS.downloadSize == fileS.size) {
                    successSize += fileS.downloadSize
                    successNum += 1.0
                }
            }
            totalNum2 = receivedFiles.size.toDouble()
            // Same tally for received files, into the variables ending in 2.
            for (fileB in receivedFiles) {
                totalSize2 += fileB.size
                if (fileB.progress == 100 || fileB.downloadSize == fileB.size) {
                    successSize2 += fileB.downloadSize
                    successNum2 += 1.0
                }
            }
            // All files done, with at least one file, gives success and rate 1.0. With no sent
            // files neither branch runs, so result stays empty and rate stays 0.0.
            if (successNum == totalNum && totalNum != 0.0) {
                sendResult = "success"
                successRate = 1.0
            } else if (totalNum != 0.0) {
                // E.g. 2 done of 3 gives 2/3, sent as 0.667.
                sendResult = "fail"
                bundle1.putString("cause", sendTaskFailCause)
                // rounded half up to three decimals
                successRate = BigDecimal(successNum / totalNum).setScale(3, 4).toDouble()
            }
            if (successNum2 == totalNum2 && totalNum2 != 0.0) {
                receiveResult = "success"
                successRate2 = 1.0
            } else if (totalNum2 != 0.0) {
                receiveResult = "fail"
                bundle2.putString("cause", receiveTaskFailCause)
                // Rounded the same way as the send rate.
                successRate2 = BigDecimal(successNum2 / totalNum2).setScale(3, 4).toDouble()
            }
            bundle1.putString("result", sendResult)
            bundle1.putString("send_model", DeviceUtils.deviceName)
            bundle1.putString(
                "receive_model",
                "${MessageManager.getCurrentMessageBean()?.sendModel}"
            )
            bundle1.putString("send_version", "${TransBaseApplication.transConfig.version}")
            bundle1.putString(
                "receive_version",
                "${MessageManager.getCurrentMessageBean()?.version}"
            )
            // These are raw sums of size and downloadSize, not divided by 1024 like file_size in
            // the other events.
            bundle1.putString("total_size", totalSize.toString()+"")
            bundle1.putString("success_size", successSize.toString()+"")
            bundle1.putString("total_num", totalNum.toString()+"")
            bundle1.putString("success_num", successNum.toString()+"")
            bundle1.putString("success_rate", successRate.toString()+"")
            TransBaseApplication.transConfig.onEvent("sdk_task_send_result", bundle1)
            bundle2.putString("result", receiveResult)
            bundle2.putString(
                "send_model",
                "${MessageManager.getCurrentMessageBean()?.sendModel}"
            )
            bundle2.putString("receive_model", DeviceUtils.deviceName)
            bundle2.putString("send_version", "${MessageManager.getCurrentMessageBean()?.version}")
            bundle2.putString("receive_version", "${TransBaseApplication.transConfig.version}")
            bundle2.putString("total_size", totalSize2.toString()+"")
            bundle2.putString("success_size", successSize2.toString()+"")
            bundle2.putString("total_num", totalNum2.toString()+"")
            bundle2.putString("success_num", successNum2.toString()+"")
            bundle2.putString("success_rate", successRate2.toString()+"")
            TransBaseApplication.transConfig.onEvent("sdk_task_receive_result", bundle2)
            // Reset only after both events. If an exception is thrown first, the reset is skipped
            // and the causes carry over to the next call.
            sendTaskFailCause = ""
            receiveTaskFailCause = ""
        } catch (e: Exception) {
            TransLog.transD(e.toString() + "")
        }
    }

    /**
     * time is in milliseconds. A zero time makes the speed conversion throw, so no event is sent.
     */
    fun fileTransferSpeed(fileInfoBean: FileInfoBean, time: Long, isReceive: Boolean) {
        try {
            // E.g. size 2097152 over 1000 ms gives 2097152000.0 / 1000 / 1024 = 2048.0.
            val bundle = Bundle()
            // KB per second, rounded down to one decimal
            val speed = BigDecimal.valueOf(
                fileInfoBean.size * 1000.0 / time / 1024
            ).setScale(1, 3).toDouble()
            bundle.putString("speed", "$speed")
            // A speed floored to 0.0, or above 51200 KB/s, is labelled abnormal.
            bundle.putString(
                "label",
                if (speed == 0.0 || speed > 50 * 1024) "abnormal" else "normal"
            )
            // Whole kilobytes as in oneFileResult; dura is the raw millisecond time.
            bundle.putString("file_size", "${fileInfoBean.size / 1024}")
            bundle.putString("dura", "$time")

            // Without connection info, both transfer_type and connect_type are left out. An
            // unrecognised linkType sends an empty connect_type.
            WifiServiceImpl.wifiConnectInfo.value?.let {
                bundle.putString("transfer_type", if (it.isUse5G) "5G" else "2.4G")
                val type = when (it.linkType) {
                    XsWifiConfig.LINK_TYPE_SCAN -> "qr_code"
                    XsWifiConfig.LINK_TYPE_FOUR_CODE -> "number"
                    XsWifiConfig.LINK_TYPE_ONE_TAP -> "avatar"
                    else -> ""
                }
                bundle.putString("connect_type", type)
            }

            // The peer's band support comes from the message bean and is left out when the bean is
            // null; the local one comes from XSWiFiManager. isReceive decides which key each
            // fills.
            if (isReceive) {
                MessageManager.getCurrentMessageBean()?.let {
                    bundle.putString("sender_wifi_support", if (it.wifiSupport5G) "5G" else "2.4G")
                }
                bundle.putString("receiver_wifi_support", if (XSWiFiManager.getInstance().isSupport5G) "5G" else "2.4G")
            } else {
                MessageManager.getCurrentMessageBean()?.let {
                    bundle.putString("receiver_wifi_support", if (it.wifiSupport5G) "5G" else "2.4G")
                }
                bundle.putString("sender_wifi_support", if (XSWiFiManager.getInstance().isSupport5G) "5G" else "2.4G")
            }
            // Both directions use the same event name, and no key records which side the local
            // device was on except the Wi-Fi support keys.
            TransBaseApplication.transConfig.onEvent("sdk_transfer_speed", bundle)
        } catch (e: Exception) {
            TransLog.transD(e.toString() + "")
        }
    }
}
