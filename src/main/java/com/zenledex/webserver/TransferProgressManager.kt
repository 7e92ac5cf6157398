/*
 * Keeps one TransferProgressListener per file path in a plain HashMap, so registering a path again
 * replaces its listener. Listeners are set, looked up and removed by path.
 * updateAllFailFileProgress sends each registered listener a failure bean carrying its own path
 * and the given message, and leaves every listener registered.
 */
package com.zenledex.webserver

import com.zenledex.webserver.interfaces.TransferProgressListener
import com.yanzhenjie.andserver.bean.ProgressBean
import java.util.HashMap

object TransferProgressManager {
    private val progressMap = HashMap<String, TransferProgressListener>()
    fun setFileProgressListener(filePath: String, listener: TransferProgressListener) {
        progressMap[filePath] = listener
    }

    fun getFileProgressListener(filePath: String): TransferProgressListener? {
        return progressMap[filePath]
    }

    fun removeFileProgressListener(filePath: String) {
        progressMap.remove(filePath)
    }

    fun clearFilesProgressListener() {
        progressMap.clear()
    }
    fun updateAllFailFileProgress(msg: String?) {
        for (s in progressMap.keys) {
            val progressListener = progressMap[s] ?: continue
            val bean = ProgressBean().apply {
                path = s
                isFail = true
                failMessage = msg
            }
            progressListener.transferProgress(bean)
        }
    }
}
