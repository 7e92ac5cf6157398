/*
 * Exercises MainActivity: showing and saving the configured user, the two-way password binding
 * with its eye toggle, and the buttons that queue items into FileDataManager.sendFileData. setUp
 * installs a known TransConfig and empties that shared queue, and tearDown empties it again, so
 * queued items never carry over between tests. click idles the main looper after tapping, so the
 * effects of a tap can be asserted straight away.
 */
package com.zenledex.trans

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.TransConfig
import com.zenledex.webserver.FileDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        FileDataManager.sendFileData.clear()
        // Ann and avatar index 3 are the values startShowsConfiguredUser expects to see on screen.
        TransBaseApplication.initTarnsConfig(TransConfig(userName = "Ann", userAvatarIndex = 3))
    }

    @After
    fun tearDown() = FileDataManager.sendFileData.clear()

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startShowsConfiguredUser() {
        // A non-null global context shows that the application started Koin.
        assertTrue(GlobalContext.getOrNull() != null)
        val activity = launch()
        assertEquals("Ann", activity.mDataBind.NameTv.text.toString())
        assertEquals("3", activity.mDataBind.UserIndex.text.toString())
        // The binding holds the same view-model instance as the activity.
        assertEquals(activity.mViewModel, activity.mDataBind.viewModel)
    }

    @Test
    fun okSavesUserSettings() {
        val activity = launch()
        activity.mDataBind.NameTv.setText("Bob")
        activity.mDataBind.UserIndex.setText("7")
        click(activity.mDataBind.Ok)
        assertEquals("Bob", TransBaseApplication.transConfig.userName)
        // The index text "7" is parsed and saved as the number 7.
        assertEquals(7, TransBaseApplication.transConfig.userAvatarIndex)
        // a cleared index saves nothing, and the tap doesn't crash the screen
        activity.mDataBind.UserIndex.setText("")
        click(activity.mDataBind.Ok)
        assertEquals(7, TransBaseApplication.transConfig.userAvatarIndex)
    }

    @Test
    fun passwordFieldIsTwoWayAndEyeTogglesVisibility() {
        val activity = launch()
        val input = activity.mDataBind.loginIncludePasswordInput
        // A change in the view model reaches the text field after the looper is idled. A change in
        // the text field reaches the view model at once.
        activity.mViewModel.password.set("secret12")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("secret12", input.text.toString())
        input.setText("typed-in")
        assertEquals("typed-in", activity.mViewModel.password.get())
        // The field starts masked. A tap on the eye switches the icon to open eyes and removes the
        // mask.
        assertTrue(input.transformationMethod is android.text.method.PasswordTransformationMethod)
        click((activity.mDataBind as com.zenledex.trans.databinding.ActivityMainBindingImpl).eyesButton)
        assertEquals(R.drawable.login_ic_open_eyes, activity.mViewModel.eyesResId.get())
        assertTrue(input.transformationMethod !is android.text.method.PasswordTransformationMethod)
    }

    @Test
    fun nioSocketPageQueuesThisApp() {
        val activity = launch()
        click(activity.mDataBind.nioSocketPage)
        val queued = FileDataManager.sendFileData.single()
        assertEquals(activity.packageName, queued.packageName)
        // The app is queued as an app and marked as served from this device.
        assertTrue(queued.isApp && queued.isServer)
    }

    @Test
    fun selectFileQueuesTheChosenFile() {
        val activity = launch()
        click(activity.mDataBind.btSelectFile)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val file = File(activity.filesDir, "note.txt").apply { writeText("hello file") }
        // The picked file's URI carries a file path. "hello file" is 10 bytes, so the queued size
        // is 10.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val queued = FileDataManager.sendFileData.single()
        assertEquals(file.absolutePath, queued.filePath)
        assertEquals("note.txt", queued.fileName)
        assertEquals(10L, queued.size)
        // a pick whose address gives no file path is skipped
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://nowhere/1")))
        // The queue still holds only the first file.
        assertEquals(1, FileDataManager.sendFileData.size)
    }

    @Test
    fun selectAppBundleQueuesTheInstalledPackage() {
        val activity = launch()
        val info = PackageInfo().apply {
            packageName = "com.zebra.letschat"
            versionName = "2.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.zebra.letschat"; name = "LetsChat" }
        }
        // The package installed here is the one that ends up queued, along with its version name.
        shadowOf(activity.packageManager).installPackage(info)
        click(activity.mDataBind.btSelectAppBundle)
        val queued = FileDataManager.sendFileData.single()
        assertEquals("com.zebra.letschat", queued.packageName)
        assertEquals("2.0", queued.appVersionName)
    }

    @Test
    fun selectDirectoryQueuesTheImagesFolder() {
        // The button queues this folder as one item. Its size is the sum of its files, 100 + 250 =
        // 350.
        val dir = File(Environment.getExternalStorageDirectory(), "XShare Files/images").apply { mkdirs() }
        File(dir, "a.jpg").writeBytes(ByteArray(100))
        File(dir, "b.jpg").writeBytes(ByteArray(250))
        val activity = launch()
        click(activity.mDataBind.btSelectDirectory)
        val folder = FileDataManager.sendFileData.single()
        assertTrue(folder.isFolder)
        assertEquals("images", folder.fileName)
        assertEquals(350L, folder.size)
        assertEquals(setOf("a.jpg", "b.jpg"), folder.childFiles!!.map { it.fileName }.toSet())
    }
}
