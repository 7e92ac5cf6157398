/*
 * Streams an HTTP response body onto the end of a local file, so an interrupted download can
 * resume from offsetSize, and reports progress after every chunk. Each chunk updates a shared
 * ProgressBean posted through IOUtils.progress and also updates the FileInfoBean's downloadSize
 * and progress. Folders and app bundle modules add to a running count, while single files track
 * whole-file totals. Once the stream ends, the progress values are finalized, and a finished
 * upgrade package is handed to the downLoadUpgradePackage callback.
 */
package com.zenledex.webserver.utils

import android.net.Uri
import com.zenledex.base.TransBaseApplication
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.speed.SpeedCounter
import com.yanzhenjie.andserver.bean.ProgressBean
import com.yanzhenjie.andserver.util.IOUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody

object FileOperationUtils {

    fun writeFileToDisk(
        responseBody: ResponseBody,
        saveFilePath: String,
        currentInfo: FileInfoBean, offsetSize: Long = 0
    ) {
        // Starting from offsetSize counts the bytes already on disk from an earlier partial
        // transfer, so progress continues from there instead of restarting at zero.
        var receivedDataSize: Long = offsetSize
        // The speed clock starts only when it is still zero, so later files in the same transfer
        // keep the first start time.
        if (SpeedCounter.getStartedTime() == 0L) {
            SpeedCounter.setTransferStart()
        }

        var totalSize = 0L
        var threadSafeInputStream: InputStream? = null
        var threadSafeOutStream: OutputStream? = null
        try {
            // The body holds only the remaining bytes, so the offset is added back: 400 bytes left
            // after an offset of 600 gives a total of 1000.
            totalSize = responseBody.contentLength() + receivedDataSize
            val file = File(saveFilePath)
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            // Mode "wa" appends, so resumed bytes land after the existing part of the file instead
            // of overwriting it.
            threadSafeOutStream =
                TransBaseApplication.getContext().contentResolver.openOutputStream(
                    Uri.fromFile(
                        file
                    ), "wa"
                )

            val bos = ByteArray(1024 * 16)
            threadSafeInputStream = responseBody.byteStream()
            val bis = BufferedInputStream(threadSafeInputStream, 1024 * 16)
            val bof = BufferedOutputStream(threadSafeOutStream, 1024 * 16)
            val bean = ProgressBean()
            bean.path = currentInfo.filePath.toString()
            bean.savePath = saveFilePath
            //设置文件长度
            bean.totalSize = totalSize
            var read: Int
            while (bis.read(bos).also { read = it } != -1) {
                bof.write(bos, 0, read)
                // 设置当前读写长度
                bean.currentBytes = read.toLong()
                receivedDataSize += read.toLong()
                bean.currentTotalBytes = receivedDataSize
                // 设置进度
                bean.progress = ((receivedDataSize * 100) / (totalSize)).toInt()
                // Single files mirror the whole-file counters, while folders and bundle modules
                // add each chunk to a count shared across their files, capped at 100 once it
                // passes size.
                if (!currentInfo.isFolder && !currentInfo.isAppBundleModule) {
                    currentInfo.downloadSize = receivedDataSize
                    currentInfo.progress = bean.progress
                } else {
                    currentInfo.downloadSize += read.toLong()
                    currentInfo.progress =
                        if (currentInfo.downloadSize <= currentInfo.size) (currentInfo.downloadSize * 100 / currentInfo.size).toInt() else 100
                }
                // 发起进度更新
                IOUtils.progress.postValue(bean)
            }
            // Folders keep their accumulated count and recompute progress, since other files of
            // the folder may follow. Everything else, bundle modules included, is marked complete
            // at totalSize.
            if (currentInfo.isFolder) {
                currentInfo.downloadSize += 0L
                currentInfo.progress =
                    if (currentInfo.downloadSize <= currentInfo.size) (currentInfo.downloadSize * 100 / currentInfo.size).toInt() else 100
            } else {
                currentInfo.progress = 100
                currentInfo.downloadSize = totalSize
            }
            // 设置进度和当前读写长度
            bean.progress = 100
            bean.currentBytes = 0
            // 设置当前已读写的长度
            bean.currentTotalBytes = totalSize
            // 发起进度更新
            IOUtils.progress.postValue(bean)
            IOUtils.progress.postValue(bean)
            // Only non-folder entries are guaranteed to reach 100 here, so a folder flagged as an
            // upgrade may skip the callback.
            if (currentInfo.isUpgradeApp) {
                if (currentInfo.progress == 100) {
                    TransBaseApplication.transConfig.downLoadUpgradePackage.run {
                        invoke(true, currentInfo.appVersionCode, saveFilePath)
                    }
                }
            }
            // Flushing pushes out the last partly filled 16 KB buffer before the streams close.
            bof.flush()
            bof.close()
            bis.close()
        } catch (e: IOException) {
            // The error propagates to the caller, and the finally block still closes both
            // underlying streams.
            throw e
        } finally {
            // runCatching ignores failures from closing streams that the buffered wrappers may
            // already have closed.
            runCatching { threadSafeOutStream?.close() }
            runCatching { threadSafeInputStream?.close() }
        }
    }

}
