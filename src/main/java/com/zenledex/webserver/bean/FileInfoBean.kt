/*
 * Holds the metadata of one transferred file, folder or app package and derives the label of its
 * app action button from what is installed on the device. checkApkButtonText is the entry point;
 * it picks the single-APK path or the split-APK path, and both compare versionCode with the
 * installed version to set mButtonText. Equality and hashing rest on filePath alone.
 */
package com.zenledex.webserver.bean

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.annotation.StringRes
import com.zenledex.business.utils.ApkUtils
import com.zenledex.business.utils.LogUtils
import com.zenledex.trans.R
import java.io.File
import java.io.Serializable
import java.util.Objects

class FileInfoBean : Serializable {
    var id: Long = 0
    var isFolder = false
    var isServer = false
    var fileName: String? = null
    var filePath: String? = null
    var size: Long = 0
    var fileMD5: String? = null
    var savePath: String? = null
    var progress = 0
    var downloadSize: Long =0
    var childFiles: MutableList<FileInfoBean>? = null
    var isApp: Boolean = false
    var packageName: String? = null
    var startIntent: String? = null
    var appName: String? = null
    var appVersionCode: Long = 0
    var appVersionName: String? = null
    var isAppBundleModule: Boolean = false
    var isSystem: Boolean = false
    var singleApkSo: String? = null
    var apkIconPath: String? = null
    var gaid: String? = null
    var folderName: String? = null
    var modifyTime: Long = 0
    var mimeType: String? = null
    var isContinue: Boolean = false

    /**
     * String resource for the action button; it starts as open, and the check methods reset it to
     * install, update or open.
     */
    @StringRes
    var mButtonText: Int = R.string.trans_open
    var installFailedOrDisable: Boolean = false
    /**
     * -1 means unknown; the check methods fill it from the received APK only while it is zero or
     * below.
     */
    var versionCode: Int = -1
    var isUpgradeApp :Boolean = false
    var fileDownLoadFail :Boolean = false
    var fileDownLoadFailMessage :String = ""
    /**
     * Treats savePath as a directory of split APKs and reads the received version from its
     * base.apk. Example: a received versionCode of 12 against an installed 10 gives update, while
     * 10 against 10 gives open.
     */
    private fun checkXabButtonText(manager: PackageManager) {
        LogUtils.d(TAG, "  checkXabButtonText mPackageName = $packageName")
        if (TextUtils.isEmpty(packageName)) {
            return
        }
        mButtonText = R.string.trans_install
        val existPackageInfo: PackageInfo = ApkUtils.getPackageInfo(manager,packageName);
        // With no applicationInfo the package counts as not installed, so the label stays install.
        if (existPackageInfo.applicationInfo != null) {
            packageName = existPackageInfo.packageName
            if (versionCode <= 0) {
                // A null savePath throws here; checkApkButtonText's catch absorbs it and the label
                // stays install.
                val baseApk = findCompatFile("base.apk")
                LogUtils.d(TAG, " baseApk: $baseApk")
                if (baseApk != null) {
                    val packageInfo: PackageInfo = ApkUtils.parserApkFile(manager, baseApk,0) //Xab 应用版本
                    LogUtils.d(TAG, "addReceiveRecord packageInfo: $packageInfo")
                    if (packageInfo.applicationInfo != null) {
                        versionCode = packageInfo.versionCode
                    }
                }
            }
            if (versionCode > existPackageInfo.versionCode) {
                mButtonText = R.string.trans_xshare_update
            } else {
                mButtonText = R.string.trans_open
            }
            LogUtils.d(TAG, "  mButtonText = $mButtonText")
        } else {
            LogUtils.d(TAG, "  existPackageInfo = null")
        }
    }


    /**
     * Runs the same comparison as checkXabButtonText but parses savePath itself as one APK; an
     * empty packageName returns before mButtonText changes.
     */
    private fun checkButtonText(manager: PackageManager) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                val localFile = File(savePath!!)
                if (savePath != null) {
                    localFile.exists()
                }
                return
            }
            mButtonText = R.string.trans_install
            val existPackageInfo: PackageInfo = ApkUtils.getPackageInfo(manager,packageName);
            // packageName is overwritten from the lookup before the code checks whether the
            // package is installed.
            packageName = existPackageInfo.packageName
            if (existPackageInfo.applicationInfo != null) {
                if (versionCode <= 0) {
                    val packageInfo: PackageInfo =
                        ApkUtils.parserApkFile(manager, savePath,0)
                    if (packageInfo.applicationInfo != null) {
                        versionCode = packageInfo.versionCode
                    }
                }
                if (versionCode > existPackageInfo.versionCode) {
                    mButtonText = R.string.trans_xshare_update
                } else {
                    mButtonText = R.string.trans_open
                }

            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * isApp wins when both flags are set; any exception ends the check with mButtonText at
     * whatever value was last set.
     */
    fun checkApkButtonText(manager: PackageManager?) {
        if (manager == null) {
            return
        }
        try {
            if (isApp) {
                checkButtonText(manager)
            } else if (isAppBundleModule) {
                checkXabButtonText(manager)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds the path without checking that the named file exists; returns null when savePath is
     * not a directory.
     */
    fun findCompatFile(fileName: String): String? {
        val file = File(savePath!!)
        if (file.isDirectory) {
            return file.absolutePath + File.separator + fileName
        }
        return null
    }

    /**
     * Hashes filePath only, so beans with equal paths land in the same bucket whatever their other
     * fields hold.
     */
    override fun hashCode(): Int {
        return Objects.hash(filePath)
    }

    // Equal when the paths are, to match hashCode (receiveFileData.contains relies on it).
    override fun equals(other: Any?): Boolean = other is FileInfoBean && other.filePath == filePath

    /**
     * Lists fields up to modifyTime; the button, version and download-failure fields are not
     * printed.
     */
    override fun toString(): String {
        return "FileInfoBean(id=$id, isFolder=$isFolder, isServer=$isServer, fileName=$fileName, filePath=$filePath, size=$size, fileMD5=$fileMD5, savePath=$savePath, progress=$progress, downloadSize=$downloadSize, childFiles=$childFiles, isApp=$isApp, packageName=$packageName, startIntent=$startIntent, appName=$appName, appVersionCode=$appVersionCode, appVersionName=$appVersionName, isAppBundleModule=$isAppBundleModule, isSystem=$isSystem, singleApkSo=$singleApkSo, apkIconPath=$apkIconPath, gaid=$gaid, folderName=$folderName, modifyTime=$modifyTime)"
    }

    companion object {
        private const val TAG: String = "FileInfoBean"
    }
}
