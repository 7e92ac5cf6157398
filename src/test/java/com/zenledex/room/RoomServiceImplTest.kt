/*
 * Writes receive and send records through RoomServiceImpl and reads each change back before making
 * the next one. The writes land asynchronously and the queries answer through callbacks, so await
 * repeats a query until its rows meet a condition or 5 s pass. file builds a FileInfoBean whose
 * name is the last segment of its path, for example "/src/b.txt" gives "b.txt".
 */
package com.zenledex.room

import android.os.Looper
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.webserver.bean.FileInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The transfer history through RoomServiceImpl on a real SQLite database. */
@RunWith(RobolectricTestRunner::class)
class RoomServiceImplTest {

    /** Runs a RoomServiceImpl query (it answers on an IO thread) until its rows meet [done]. */
    private fun await(query: ((List<FileInfoBean>) -> Unit) -> Unit, done: (List<FileInfoBean>) -> Boolean): List<FileInfoBean> {
        // The 5 s deadline covers all the retries together, not each one.
        val end = System.currentTimeMillis() + 5000
        var rows: List<FileInfoBean> = emptyList()
        while (System.currentTimeMillis() < end) {
            // A new one-slot queue on each try keeps an answer from an earlier try out of this
            // one.
            val answer = ArrayBlockingQueue<List<FileInfoBean>>(1)
            query { answer.put(it) }
            // Runs any part of the answer that is delivered through the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            // Waits up to 5 s for the callback. A timeout counts as no rows.
            rows = answer.poll(5, TimeUnit.SECONDS) ?: emptyList()
            if (done(rows)) return rows
            Thread.sleep(20)
        }
        // On failure, the message lists the paths of the last rows that were read.
        throw AssertionError("rows never matched: " + rows.map { it.filePath })
    }

    private fun file(path: String, size: Long, gaid: String? = null) = FileInfoBean().apply {
        filePath = path; fileName = path.substringAfterLast('/'); this.size = size; this.gaid = gaid
    }

    @Test
    fun receiveRecordsInsertUpdateQueryDelete() {
        val app = file("/src/chat.apk", 900, "g1").apply {
            isApp = true; packageName = "com.zebra.chat"; appName = "Chat"; appVersionCode = 7; appVersionName = "1.7"
            startIntent = "com.zebra.chat.Main"; singleApkSo = "arm64"; apkIconPath = "/icons/chat.png"
        }
        // Two unfinished receive rows go in. The app row's fields are then checked on the way back
        // out.
        RoomServiceImpl.insertReceiveFileData(listOf(app, file("/src/b.txt", 40)))
        val unfinished = await(RoomServiceImpl::queryReceiveFileData) { it.size == 2 }
        val a = unfinished.single { it.filePath == "/src/chat.apk" }
        assertEquals(listOf("chat.apk", 900L, true, "com.zebra.chat", "Chat", 7L, "1.7", "com.zebra.chat.Main", "arm64", "/icons/chat.png", "g1"),
            listOf(a.fileName, a.size, a.isApp, a.packageName, a.appName, a.appVersionCode, a.appVersionName, a.startIntent, a.singleApkSo, a.apkIconPath, a.gaid))

        // The last argument replaces chat.apk's gaid g1 with g2. The b.txt call leaves out that
        // argument, and its gaid stays null, as checked further down.
        RoomServiceImpl.updateReceiveSavePathData("/save/chat.apk", "/src/chat.apk", null, "g2")
        RoomServiceImpl.updateReceiveSavePathData("/save/b.txt", "/src/b.txt", null)
        await(RoomServiceImpl::queryReceiveFileData) { rows -> rows.all { it.savePath == "/save/" + it.fileName } }
        // Progress 100 with 900 bytes moves chat.apk from the unfinished query to the success
        // query and sets modifyTime.
        RoomServiceImpl.updateReceiveFileData("/save/chat.apk", 100, 900)
        val done = await(RoomServiceImpl::queryReceiveFileSuccessData) { it.isNotEmpty() }.single()
        assertEquals(listOf("/src/chat.apk", "/save/chat.apk", 100, 900L, "g2"), listOf(done.filePath, done.savePath, done.progress, done.downloadSize, done.gaid))
        assertTrue(done.modifyTime > 0)
        val left = await(RoomServiceImpl::queryReceiveFileData) { it.size == 1 }.single()
        assertEquals(listOf("/src/b.txt", "/save/b.txt", 0, null), listOf(left.filePath, left.savePath, left.progress, left.gaid))

        // Only unfinished rows are deleted. The finished chat.apk row is still there afterwards.
        RoomServiceImpl.deleteAllUnfinishedData()
        await(RoomServiceImpl::queryReceiveFileData) { it.isEmpty() }
        assertEquals("/src/chat.apk", await(RoomServiceImpl::queryReceiveFileSuccessData) { it.isNotEmpty() }.single().filePath)
        RoomServiceImpl.deleteReceiveFileId(done.id)
        await(RoomServiceImpl::queryReceiveFileSuccessData) { it.isEmpty() }
    }

    @Test
    fun sendRecordsFinishWithGaidAndAreCleared() {
        RoomServiceImpl.insertSendFileData(listOf(file("/src/x.bin", 300), file("/src/y.bin", 20)))
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.sendDao()!!
        // The send table is read straight from the DAO on a new thread, and its rows are mapped to
        // FileInfoBean so that await can test them.
        await({ cb -> thread { cb(dao.queryAllFileList()!!.map { file(it.sourcePath!!, it.fileSize) }) } }) { it.size == 2 }
        // An empty gaid is sent first, then g9. The finished row carries g9.
        RoomServiceImpl.updateSendFileGaid("/src/x.bin", "")
        RoomServiceImpl.updateSendFileGaid("/src/x.bin", "g9")
        RoomServiceImpl.updateSendFileData("/src/x.bin", 12, 300)
        // Only x.bin is finished, and it reads back with progress 100 and 300 downloaded bytes.
        // y.bin stays out of the success list.
        val x = await(RoomServiceImpl::querySendFileSuccessData) { rows -> rows.any { it.gaid == "g9" } }.single()
        assertEquals(listOf("/src/x.bin", "x.bin", 300L, 100, 300L), listOf(x.filePath, x.fileName, x.size, x.progress, x.downloadSize))
        assertFalse(x.isFolder)
        // Clearing finished send rows empties the success query.
        RoomServiceImpl.deleteSendFileAllSuccess()
        await(RoomServiceImpl::querySendFileSuccessData) { it.isEmpty() }
    }
}
