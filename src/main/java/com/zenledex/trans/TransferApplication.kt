/*
 * Starts Koin dependency injection when the app process is created, after the base application's
 * own setup, with Koin's Android logging off and this application as context.
 */
package com.zenledex.trans

import com.zenledex.base.BaseApplication
import kotlinx.coroutines.DelicateCoroutinesApi
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

@DelicateCoroutinesApi
abstract class TransferApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@TransferApplication)
        }
        // This must come after startKoin, because loadKoinModules adds modules to the global Koin
        // context that startKoin creates.
        loadKoinModules(appModule)
    }

}
