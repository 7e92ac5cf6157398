/*
 * Runs end-to-end transfer scenarios between two phones: each test hands [TwoPhones.play] a sender
 * block, run in this JVM, and a receiver block, run in the child JVM. Both sides share state only
 * through singleton managers (FileDataManager, WebServiceImpl, WebServerManager), so setUp and
 * tearDown reset them around every test. Source files are generated from their names by [content],
 * so either side can check saved bytes by regenerating them. The sides keep step through named
 * marks and poll LiveData through waitUntil.
 */
package com.zenledex.webserver

import android.os.Environment
import androidx.lifecycle.Observer
import com.yanzhenjie.andserver.util.IOUtils
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.TransConfig
import com.zenledex.base.net.util.GsonUtils
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.webserver.TwoPhones.awaitMark
import com.zenledex.webserver.TwoPhones.mark
import com.zenledex.webserver.TwoPhones.waitUntil
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.impl.WebServiceImpl
import com.zenledex.webserver.utils.Constants
import com.zenledex.webserver.viewmodel.TransferViewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.io.RandomAccessFile
import java.net.ConnectException
import java.net.Socket
import kotlin.random.Random

/** Engine side: a sender (this JVM) and a receiver (a child JVM, see [TwoPhones]) pair and transfer. */
@RunWith(RobolectricTestRunner::class)
class TwoPhoneTransferTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The tests expect 1 after pairing on the receiver, 2 on the sender once a receiver has
     * connected, and 203 when the receiver lacks free space; tearDown resets it to -1.
     */
    private val status get() = WebServiceImpl.transferInterfaceStatus().value

    /** What both transfer screens do with a received list: download it. */
    private val download = Observer<Boolean> {
        // Only a true signal with a non-empty received list starts a download, so an empty update
        // starts nothing.
        if (it && FileDataManager.receiveFileData.isNotEmpty()) TransferInterfaceManager.fileDownload(FileDataManager.receiveFileData)
    }

    @Before
    fun setUp() {
        // The role picks the local user, and each side asserts the other's name through
        // MessageManager: "Rita" on the sender, "Sam" on the receiver.
        TransBaseApplication.initTarnsConfig(
            if (TwoPhones.isReceiver) TransConfig(userName = "Rita", GAID = "gaid-r") else TransConfig(userName = "Sam", GAID = "gaid-s"))
        // The managers are singletons, so lists from an earlier test in the same JVM would
        // otherwise still be queued.
        WebServiceImpl.clearSendFileData()
        FileDataManager.clearAllData()
        // observeForever needs no lifecycle owner, so tearDown must remove the observer, or
        // observers pile up across tests.
        FileDataManager.receiveDataUpdate.observeForever(download)
    }

    @After
    fun tearDown() {
        FileDataManager.receiveDataUpdate.removeObserver(download)
        // the server's stop is reported late, through the main looper: let it land before the next test
        if (WebServerManager.getWebServerStatus()) serverState(0) { WebServiceImpl.stopWebSerVer() }
        // Clears the status so the next test's waits cannot match a value left over from this one.
        WebServiceImpl.transferInterfaceStatus().value = -1
        // The sender test asserts baseUrl is set to the receiver's address, so it must start out
        // empty.
        Constants.baseUrl = null
    }

    /**
     * Bytes are seeded by the hash of the part after the first '/' (the whole name if there is
     * none), so both JVMs build the same bytes for a name. Names starting with "big" get 1,000,000
     * bytes; "photo.jpg" gets 30,000 + 9 × 7,000 = 93,000, and "album/a.txt" reduces to "a.txt",
     * giving 65,000.
     */
    private fun content(name: String) = name.substringAfter('/').let { Random(it.hashCode()).nextBytes(if (it.startsWith("big")) 1_000_000 else 30_000 + it.length * 7_000) }

    /**
     * Writes under Download/, creating subfolders such as "album" first.
     */
    private fun source(name: String) =
        File(Environment.getExternalStorageDirectory(), "Download/$name").apply { parentFile!!.mkdirs(); writeBytes(content(name)) }

    private fun queue(vararg names: String) = names.forEach { WebServiceImpl.setSendFilesData(source(it).path) }

    /** Runs [change] and waits for the server's next reported state (1 started, 0 stopped, -1 failed, e.g. 6688 taken). */
    private fun serverState(expected: Int, change: () -> Unit) {
        // -2 is not one of the reported states, so waiting for a change from it catches the report
        // that follows [change] rather than a stale value.
        WebServerManager.isSucceed().value = -2
        change()
        waitUntil("server state") { WebServerManager.isSucceed().value != -2 }
        assertEquals("server state", expected, WebServerManager.isSucceed().value)
    }

    /**
     * 6688 is the port the receiver connects to on senderIp in [pair].
     */
    private fun startServer() = serverState(1) { WebServiceImpl.startWebServer(app, 6688) }

    private fun awaitAll(list: List<FileInfoBean>, count: Int) = try {
        // [list] is a live list, read again on each poll; it passes only with exactly [count]
        // entries, each at 100% with downloadSize equal to size.
        waitUntil("$count files at 100") { list.size == count && list.all { it.progress == 100 && it.downloadSize == it.size } }
    } catch (e: AssertionError) {
        // On timeout, rethrows with each file's progress, the status and the last IOUtils
        // progress, to show where the transfer stopped.
        throw AssertionError(e.message + ": " + list.map { "${it.fileName} ${it.progress}% ${it.downloadSize}/${it.size}" } + " status $status, last " + IOUtils.progress.value?.let { "${it.path} ${it.progress} ${it.failMessage}" })
    }

    private fun assertSaved(folder: String, name: String) = File(Constants.FILE_SAVE_PATH, "$folder/$name").let {
        assertTrue("$it not in " + File(Constants.FILE_SAVE_PATH).walk().toList(), it.exists())
        // The expected bytes are rebuilt from the bare name, which matches what [source] wrote for
        // "album/a.txt".
        assertArrayEquals(name, content(name), it.readBytes())
    }

    private fun pair() {
        // The receiver connects to the sender's server, then waits for status 1 and checks that
        // its own web server is up.
        WebServiceImpl.setConnectIp(app, TwoPhones.senderIp, 6688)
        waitUntil("status 1") { status == 1 }
        assertTrue(WebServerManager.getWebServerStatus())
    }

    /**
     * Reports 1 shl 20 (1,048,576) blocks as total, free and available on external storage; before
     * this, the receiver's connect ends in 203.
     */
    private fun freeSpace() = Environment.getExternalStorageDirectory().let { ShadowStatFs.registerStats(it, 1 shl 20, 1 shl 20, 1 shl 20) }

    /**
     * The sender queues three files and one folder (four entries), and the receiver is refused for
     * lack of space until [freeSpace]. After pairing, the receiver gets all four, with the
     * folder's two files saved under "album", and checks that the stored rows match the save
     * paths. Then each side sends one more file with sendMoreDataUpdate, and the marks "sender up"
     * and "receiver done" order the two sides.
     */
    @Test
    fun pairingTransferAndSendMoreBothWays() = TwoPhones.play(javaClass, "pairingTransferAndSendMoreBothWays", sender = {
        freeSpace()
        queue("photo.jpg", "clip.mp4", "notes.txt")
        WebServiceImpl.setSendDirectoryData(source("album/a.txt").parent!!.also { source("album/b.txt") })
        RoomServiceImpl.insertSendFileData(FileDataManager.sendFileData)
        startServer()
        mark("sender up")
        waitUntil("status 2") { status == 2 }
        assertEquals("Rita", MessageManager.getCurrentMessageBean()?.userName)
        assertEquals("http://${TwoPhones.receiverIp}:8866", Constants.baseUrl)
        awaitAll(FileDataManager.sendFileData, 4)
        waitUntil("last progress 100") { IOUtils.progress.value?.progress == 100 }
        // the receiver sends more: downloaded here as the send screen does
        awaitAll(FileDataManager.receiveFileData, 1)
        assertSaved("audios", "voice.ogg")
        WebServiceImpl.clearSendFileData()
        queue("song.mp3")
        WebServiceImpl.sendMoreDataUpdate(true)
        awaitAll(FileDataManager.sendFileData, 1)
        awaitMark("receiver done")
    }, receiver = {
        awaitMark("sender up")
        WebServiceImpl.setConnectIp(app, TwoPhones.senderIp, 6688)
        waitUntil("203: no free space") { status == 203 }
        assertFalse(WebServerManager.getWebServerStatus())
        freeSpace()
        pair()
        assertEquals("Sam", MessageManager.getCurrentMessageBean()?.userName)
        awaitAll(FileDataManager.receiveFileData, 4)
        assertSaved("images", "photo.jpg")
        assertSaved("videos", "clip.mp4")
        assertSaved("files", "notes.txt")
        assertSaved("album", "a.txt")
        assertSaved("album", "b.txt")
        waitUntil("last progress 100") { IOUtils.progress.value?.progress == 100 }
        var rows: List<FileInfoBean>? = null
        RoomServiceImpl.queryReceiveFileData { rows = it }
        waitUntil("rows") { rows != null }
        assertEquals(FileDataManager.receiveFileData.map { it.savePath }.toSet(), rows!!.map { it.savePath }.toSet())
        queue("voice.ogg")
        WebServiceImpl.sendMoreDataUpdate(true)
        awaitAll(FileDataManager.sendFileData, 1)
        waitUntil("song") { FileDataManager.receiveFileData.singleOrNull()?.fileName == "song.mp3" }
        awaitAll(FileDataManager.receiveFileData, 1)
        assertSaved("audios", "song.mp3")
        mark("receiver done")
    })

    /**
     * The receiver gets big.bin, truncates it to 400,000 of its 1,000,000 bytes and disconnects,
     * which the sender sees as its own server stopping. The sender restarts with nothing queued.
     * The receiver pairs again and asks to resume its unfinished file, plus notes.txt, and the
     * resumed download must fill the same save path with the full bytes.
     */
    @Test
    fun disconnectStopsPeerAndCutDownloadResumesAfterRestart() = TwoPhones.play(javaClass, "disconnectStopsPeerAndCutDownloadResumesAfterRestart", sender = {
        freeSpace()
        queue("big.bin")
        RoomServiceImpl.insertSendFileData(FileDataManager.sendFileData)
        val source = FileDataManager.sendFileData.single().filePath
        source("notes.txt")  // beside it, never sent
        startServer()
        mark("sender up")
        awaitAll(FileDataManager.sendFileData, 1)
        // the receiver's 201 stops this server
        waitUntil("server stopped") { WebServerManager.isSucceed().value == 0 && !WebServerManager.getWebServerStatus() }
        assertTrue(runCatching { Socket("127.0.0.1", 6688).close() }.exceptionOrNull() is ConnectException)
        // restart with nothing queued: /breakpoint/verify queues the receiver's unfinished file again
        FileDataManager.clearAllData()
        WebServiceImpl.clearSendFileData()
        WebServiceImpl.transferInterfaceStatus().value = -1
        startServer()
        mark("sender restarted")
        waitUntil("status 2") { status == 2 }
        waitUntil("verified") { FileDataManager.sendFileData.singleOrNull()?.filePath == source }
        awaitAll(FileDataManager.sendFileData, 1)
        awaitMark("receiver done")
    }, receiver = {
        freeSpace()
        awaitMark("sender up")
        pair()
        awaitAll(FileDataManager.receiveFileData, 1)
        assertSaved("files", "big.bin")
        val saved = FileDataManager.receiveFileData.single().savePath!!
        RandomAccessFile(saved, "rw").use { it.setLength(400_000) }  // a cut download leaves a partial file
        val viewModel = TransferViewModel()
        viewModel.disconnect()
        waitUntil("own server stopped") { viewModel.finishing.value == true && WebServerManager.isSucceed().value == 0 }
        FileDataManager.clearAllData()
        WebServiceImpl.transferInterfaceStatus().value = -1
        awaitMark("sender restarted")
        pair()
        // the list also names the sender's file beside it, which it never sent: that one stays there
        viewModel.continuationTransferFile { unfinished ->
            val unsent = FileInfoBean().apply { fileName = "notes.txt"; filePath = File(unfinished.single().filePath!!).resolveSibling("notes.txt").path }
            // notes.txt's path is taken from beside the unfinished file on the sender; the waits
            // that follow expect only big.bin to be received.
            TransferInterfaceManager.breakpointDownload(GsonUtils.toJson(unfinished + unsent))
        }
        waitUntil("resumed") { FileDataManager.receiveFileData.singleOrNull()?.savePath == saved }
        awaitAll(FileDataManager.receiveFileData, 1)
        assertSaved("files", "big.bin")
        mark("receiver done")
    })
}
