package com.zenledex.trans

import kotlinx.coroutines.DelicateCoroutinesApi
import android.os.Process
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/**
 * Robolectric makes a new Application for every test in one JVM, while Koin's context is global:
 * the previous test's context is closed before TransferApp starts its own. The device also maps the
 * app's uid to its package and has shared storage, as a phone does. (Robolectric picks this class up by its name, Test +
 * the manifest's application.)
 */
@DelicateCoroutinesApi
class TestTransferApp : TransferApp() {
    override fun onCreate() {
        stopKoin()
        shadowOf(packageManager).setPackagesForUid(Process.myUid(), packageName)
        ShadowEnvironment.addExternalDir("emulated")
        super.onCreate()
    }
}
