/*
 * Opens the send and receive screens of the transfer flow on the real view model and server.
 * TwoPhones.play runs the sender and receiver parts, which coordinate through mark, awaitMark and
 * waitUntil. setUp gives each role its own TransConfig and empties the queues, and tearDown closes
 * the open screen, drains the main looper and stops a running server, so that a later test starts
 * from status -1. The file bytes come from a seed based on each name, which lets the receiver
 * compare saved files byte for byte. The last test uses one JVM to check how an adapter row
 * follows only the file it is bound to.
 */
package com.zenledex.webserver

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yanzhenjie.andserver.bean.ProgressBean
import com.yanzhenjie.andserver.util.IOUtils
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.TransConfig
import com.zenledex.base.dialog.TipsFragmentDialog
import com.zenledex.base.mvvm.BaseVMActivity
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.trans.BR
import com.zenledex.trans.MainActivity
import com.zenledex.trans.R
import com.zenledex.trans.databinding.TransActivityTransferVmBinding
import com.zenledex.webserver.TwoPhones.awaitMark
import com.zenledex.webserver.TwoPhones.mark
import com.zenledex.webserver.TwoPhones.waitUntil
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.impl.WebServiceImpl
import com.zenledex.webserver.utils.Constants
import com.zenledex.webserver.adapter.TransferVMFileAdapter
import com.zenledex.webserver.utils.FileUtils
import com.zenledex.webserver.viewmodel.TransferViewModel
import com.zenledex.wifi.SenderP2pShadow
import com.zenledex.wifi.WifiChipShadow
import com.zenledex.wifi.WifiCreateActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration
import kotlin.random.Random

/** This view and every view inside it. */
internal fun View.views(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())

/**
 * Both transfer screens have this base type, so the tests reach mDataBind and mViewModel without
 * knowing the concrete class.
 */
private typealias Screen = BaseVMActivity<TransActivityTransferVmBinding, TransferViewModel>

/**
 * Screen side: the send screen (this JVM) and the receive screen (the peer, see [TwoPhones]),
 * opened as the app opens them on transfer status 2 and 1, on the real TransferViewModel and server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TransferScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()
    // The screen is kept here so that tearDown can close it.
    private var screen: ActivityController<*>? = null
    // Set to the path that the receiver's downLoadUpgradePackage is called with. It stays null
    // until that call.
    private var upgrade: String? = null

    @Before
    fun setUp() {
        // Both run this app, NOTES; the sender's copy is newer. Sending more is the host's file picker: here it queues more.txt.
        TransBaseApplication.initTarnsConfig(if (TwoPhones.isReceiver)
            TransConfig(userName = "Rita", GAID = "gaid-r", packageName = NOTES, version = 4, needUpgrade = true,
                checkUpgradeVersion = { 4 }, downLoadUpgradePackage = { _, _, path -> upgrade = path })
        else TransConfig(userName = "Sam", GAID = "gaid-s", packageName = NOTES, version = 5,
                clickSendMoreView = { WebServiceImpl.clearSendFileData(); queue("more.txt"); WebServiceImpl.sendMoreDataUpdate(true) }))
        // Files queued and data kept by an earlier test in this JVM are cleared.
        WebServiceImpl.clearSendFileData()
        FileDataManager.clearAllData()
        // External storage reports 1 shl 20 blocks as total, free and available.
        Environment.getExternalStorageDirectory().let { ShadowStatFs.registerStats(it, 1 shl 20, 1 shl 20, 1 shl 20) }
    }

    @After
    fun tearDown() {
        // This is null when the test never opened a screen.
        screen?.pause()?.stop()?.destroy()
        // what the screen and the server post land through the main looper: let them land before the next test
        shadowOf(Looper.getMainLooper()).idle()
        // A running server is stopped, and the call waits until the state reads 0.
        if (WebServerManager.getWebServerStatus()) serverState(0) { WebServiceImpl.stopWebSerVer() }
        // Reset to -1 so that open in the next test waits for a new status.
        WebServiceImpl.transferInterfaceStatus().value = -1
        Constants.baseUrl = null
    }

    // String hashCode and a seeded Random give the same bytes in both JVMs. The length is 40000
    // plus 9000 per character, so "a.txt" gives 85000 bytes.
    private fun content(name: String) = Random(name.hashCode()).nextBytes(40_000 + name.length * 9_000)

    private fun source(name: String) =
        File(Environment.getExternalStorageDirectory(), "Download/$name").apply { parentFile!!.mkdirs(); writeBytes(content(name)) }.path

    private fun queue(name: String) = WebServiceImpl.setSendFilesData(source(name))

    private fun packageInfo(name: String, version: Int, apk: String? = null) = PackageInfo().apply {
        packageName = name
        @Suppress("DEPRECATION")
        versionCode = version
        // sourceDir points at the written apk. The label is the last segment of the name, so
        // "com.example.game" gives "game", the row name the tests look up.
        applicationInfo = ApplicationInfo().apply { packageName = name; sourceDir = apk; publicSourceDir = apk; nonLocalizedLabel = name.substringAfterLast('.') }
    }

    private fun serverState(expected: Int, change: () -> Unit) {
        // -2 is written first, so the wait below sees the value written after change runs rather
        // than one left over from before.
        WebServerManager.isSucceed().value = -2
        change()
        waitUntil("server state") { WebServerManager.isSucceed().value != -2 }
        assertEquals("server state", expected, WebServerManager.isSucceed().value)
    }

    /** The sender's first steps: [files] queued as the host queues them and handed on as the sender screen does, its server up on 6688. */
    private fun startSending(vararg files: String) {
        files.forEach { queue(it) }
        WebServiceImpl.updateFileData(true)
        serverState(1) { WebServiceImpl.startWebServer(app, 6688) }
        // Tells the peer that the server is ready to be connected to.
        mark("sender up")
    }

    /** Waits for transfer [status], then opens the page as the Wi-Fi screens do on it, from an activity. */
    private fun open(status: Int, page: (Context) -> Unit): Screen {
        waitUntil("status $status") { WebServiceImpl.transferInterfaceStatus().value == status }
        // A plain Activity calls the page function. The intent it starts is captured and built
        // into the real screen.
        val wifiScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        page(wifiScreen)
        val intent = shadowOf(wifiScreen).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Screen>, intent).setup().also { screen = it }.get()
    }

    /** The file rows shown, by file name. */
    private fun rows(screen: Screen) = screen.window.decorView.views().filter { it.id == R.id.tv_file_name }.associate { (it as TextView).text.toString() to it.parent as View }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** [batches] batches with [files] files in all, each row and the total at 100 and shown done. */
    private fun awaitDone(screen: Screen, batches: Int, files: Int) = try {
        waitUntil("$files files in $batches batches done") {
            val rows = rows(screen).values
            // A batch is done when the batch and row counts match, no row shows a progress bar,
            // each row shows its pass icon or its button, and the top bar reads 100 with Done
            // visible.
            screen.mViewModel.commonData.size == batches && rows.size == files &&
                rows.all { !it.shown(R.id.pb_progress) && (it.shown(R.id.iv_pass) || it.shown(R.id.btn_open)) } &&
                screen.mDataBind.includeTop.let { it.pbProgress.progress == 100 && it.tvDone.visibility == View.VISIBLE }
        }
    } catch (e: AssertionError) {
        // On a timeout, the message adds each row's three visibility flags and the total progress.
        throw AssertionError("${e.message}: ${screen.mViewModel.commonData.size} batches, rows (progress, done, button shown) " +
            rows(screen).mapValues { (_, row) -> listOf(R.id.pb_progress, R.id.iv_pass, R.id.btn_open).map { row.shown(it) } } +
            ", total ${screen.mDataBind.includeTop.pbProgress.progress}")
    }

    /** Taps [button] of the dialog the screen shows. */
    private fun answer(screen: Screen, button: Int) {
        var dialog: TipsFragmentDialog? = null
        // Waits until the dialog fragment exists and has a view.
        waitUntil("dialog") { dialog = screen.supportFragmentManager.findFragmentByTag("TipsFragmentDialog") as TipsFragmentDialog?; dialog?.view != null }
        dialog!!.requireView().findViewById<View>(button).performClick()
    }

    private fun unfinishedRows(): List<FileInfoBean> {
        var rows: List<FileInfoBean>? = null
        // The answer arrives through a callback, so the wait repeats until rows has been set.
        RoomServiceImpl.queryReceiveFileData { rows = it }
        waitUntil("rows") { rows != null }
        return rows!!
    }

    // The sender, whose NOTES is newer, sends the installed GAME apk and photo.jpg. The receiver
    // drops a stale unfinished row, receives both files, sees Install change to Open once the game
    // is installed, and gets notes.apk through downLoadUpgradePackage. Send More then queues
    // more.txt as a second batch, giving three rows.
    @Test
    fun screensShowTransferInstallStateSendMoreAndUpgrade() = TwoPhones.play(javaClass, "screensShowTransferInstallStateSendMoreAndUpgrade", sender = {
        shadowOf(app.packageManager).installPackage(packageInfo(NOTES, 9, source("notes.apk")))
        shadowOf(app.packageManager).installPackage(packageInfo(GAME, 3, source("game.apk")))
        FileDataManager.sendFileData.add(FileUtils.getAppInfo(GAME, app.packageManager)!!.apply { isServer = true })  // as MainActivity queues an app
        startSending("photo.jpg")
        val screen = open(2, WebServiceImpl::openSendPage)
        assertEquals("Connected to Rita", screen.mDataBind.toolbar.tvTitle.text)
        awaitDone(screen, 1, 2)
        awaitMark("received")
        screen.mDataBind.btSendMore.performClick()
        awaitDone(screen, 2, 3)
        awaitMark("receiver done")
    }, receiver = {
        RoomServiceImpl.insertReceiveFileData(listOf(FileInfoBean().apply { filePath = "/gone/old.txt"; fileName = "old.txt"; size = 10 }))
        awaitMark("sender up")
        WebServiceImpl.setConnectIp(app, TwoPhones.senderIp, 6688)
        val screen = open(1, WebServiceImpl::openReceivePage)
        assertEquals("Connected to Sam", screen.mDataBind.toolbar.tvTitle.text)
        answer(screen, R.id.trans_tips_left)  // an earlier session's unfinished file: discarded
        waitUntil("discarded") { unfinishedRows().none { it.filePath == "/gone/old.txt" } }
        awaitDone(screen, 1, 2)
        assertEquals(listOf("Sam"), screen.window.decorView.views().filter { it.id == R.id.tv_username }.map { (it as TextView).text.toString() })
        assertEquals("Install", rows(screen).getValue("game").text(R.id.btn_open))
        val apk = screen.mViewModel.commonData[0].fileList.single { it.packageName == GAME }.savePath!!
        shadowOf(app.packageManager).setPackageArchiveInfo(apk, packageInfo(GAME, 3))
        shadowOf(app.packageManager).installPackage(packageInfo(GAME, 3))
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$GAME")))
        waitUntil("Open") { rows(screen)["game"]?.text(R.id.btn_open) == "Open" }
        waitUntil("upgrade downloaded") { upgrade != null }
        assertArrayEquals(content("notes.apk"), File(upgrade!!).readBytes())
        mark("received")
        awaitDone(screen, 2, 3)
        mark("receiver done")
    })

    // The receiver holds an unfinished b.txt row at a path under TwoPhones.marks that both roles
    // use. It continues the file, which becomes the second batch after a.txt, checks the bytes,
    // then quits. The quit stops the sender's server, and the sender's screen hides Send More and
    // shows the disconnect icon.
    @Test
    fun resumeDialogContinuesAndQuitClosesTheScreen() = TwoPhones.play(javaClass, "resumeDialogContinuesAndQuitClosesTheScreen", sender = {
        File(TwoPhones.marks, "b.txt").writeBytes(content("b.txt"))
        // which that earlier session sent from here
        RoomServiceImpl.insertSendFileData(listOf(FileInfoBean().apply { filePath = File(TwoPhones.marks, "b.txt").path; fileName = "b.txt" }))
        startSending("a.txt")
        val screen = open(2, WebServiceImpl::openSendPage)
        awaitDone(screen, 2, 2)  // a.txt, then b.txt that /breakpoint/verify queues again
        // the receiver quits: its 201 stops this server
        waitUntil("server stopped") { WebServerManager.isSucceed().value == 0 && screen.mDataBind.btSendMore.visibility == View.GONE }
        assertEquals(R.mipmap.trans_ic_disconnect, shadowOf(screen.mDataBind.includeTop.ivState.drawable).createdFromResId)
        awaitMark("receiver done")
    }, receiver = {
        // b.txt was left unfinished by an earlier session
        RoomServiceImpl.insertReceiveFileData(listOf(FileInfoBean().apply { filePath = File(TwoPhones.marks, "b.txt").path; fileName = "b.txt"; size = content("b.txt").size.toLong() }))
        awaitMark("sender up")
        WebServiceImpl.setConnectIp(app, TwoPhones.senderIp, 6688)
        val screen = open(1, WebServiceImpl::openReceivePage)
        answer(screen, R.id.trans_tips_right)  // continue
        awaitDone(screen, 2, 2)
        assertArrayEquals(content("b.txt"), File(screen.mViewModel.commonData[1].fileList.single().savePath!!).readBytes())
        screen.onBackPressed()
        answer(screen, R.id.trans_tips_right)  // quit
        waitUntil("screen closed") { screen.isFinishing }
        mark("receiver done")
    })

    // The sender goes from MainActivity through WifiCreateActivity, which brings up the server and
    // finishes at status 2, to ServerOperationVMActivity carrying the two picked files.
    @Test
    @Config(shadows = [WifiChipShadow::class, SenderP2pShadow::class])
    fun senderScreenHandsItsBatchToTheSendScreen() = TwoPhones.play(javaClass, "senderScreenHandsItsBatchToTheSendScreen", sender = {
        // nothing missing for the permission flow
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        listOf("photo.jpg", "clip.mp4").forEach {  // picked with the file chooser
            // Each pick taps the button and answers the chooser with a file URI.
            main.mDataBind.btSelectFile.performClick()
            shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(source(it)))))
        }
        main.mDataBind.wifiBtnStartCreate.performClick()
        val create = Robolectric.buildActivity(WifiCreateActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        waitUntil("server up") { WebServerManager.getWebServerStatus() }
        mark("sender up")
        waitUntil("status 2 hands off") { create.get().isFinishing }
        val intent = shadowOf(create.get()).nextStartedActivity
        assertEquals(ServerOperationVMActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ServerOperationVMActivity::class.java, intent).setup().also { this.screen = it }.get()
        create.pause().stop().destroy()  // as the system ends a finished screen: after the next one is up
        awaitDone(screen, 1, 2)
        awaitMark("receiver done")
    }, receiver = {
        awaitMark("sender up")
        WebServiceImpl.setConnectIp(app, TwoPhones.senderIp, 6688)
        val screen = open(1, WebServiceImpl::openReceivePage)
        awaitDone(screen, 1, 2)
        screen.mViewModel.commonData.single().fileList.forEach { assertArrayEquals(content(it.fileName!!), File(it.savePath!!).readBytes()) }
        mark("receiver done")
    })

    @Test
    fun eachFileRowFollowsOnlyTheFileItShows() {
        val a = FileInfoBean().apply { fileName = "a.txt"; filePath = "/sdcard/a.txt"; size = 10; progress = 30 }
        val b = FileInfoBean().apply { fileName = "b.txt"; filePath = "/sdcard/b.txt"; size = 10; progress = 70 }
        // With state 1, the server is running, so neither file is shown as failed.
        WebServerManager.isSucceed().value = 1  // the server runs: neither file has failed
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = TransferVMFileAdapter(TransferViewModel(), mutableListOf(a, b), R.layout.trans_item_transfer_files, BR.viewModel, BR.item, true, false)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        val row = list.findViewHolderForAdapterPosition(0) as BaseViewHolder
        // the row showing a.txt is bound to b.txt: a.txt's refresh and events no longer reach it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The row at position 0 is bound to b.txt, so it must show 70, not a.txt's 30.
        adapter.onBindViewHolder(row, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(70, row.getView<ProgressBar>(R.id.pb_progress).progress)
        // A failure event for a.txt must leave the pass icon of the row now showing b.txt as it
        // is.
        IOUtils.progress.value = ProgressBean().apply { path = a.filePath; isFail = true }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.INVISIBLE, row.getView<View>(R.id.iv_pass).visibility)
        // a row leaving the screen leaves the other rows listening
        adapter.onViewDetachedFromWindow(row)
        // After one row is detached, a progress event for b.txt still updates the bean's savePath.
        IOUtils.progress.value = ProgressBean().apply { path = b.filePath; savePath = "/saved/b.txt"; progress = 80 }
        assertEquals("/saved/b.txt", b.savePath)
    }

    companion object {
        /**
         * The last segments of these package names, notes and game, are the row labels the tests
         * look for.
         */
        const val NOTES = "com.example.notes"
        const val GAME = "com.example.game"
    }
}
