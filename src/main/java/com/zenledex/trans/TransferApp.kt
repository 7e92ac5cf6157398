package com.zenledex.trans

import com.zenledex.base.TransBaseApplication
import kotlinx.coroutines.DelicateCoroutinesApi
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

@DelicateCoroutinesApi
open class TransferApp:TransBaseApplication() {

    /**
     * super.onCreate runs first so the base application is initialised before Koin starts.
     */
    override fun onCreate() {
        super.onCreate()
        // Koin logging is disabled with Level.NONE. The Android context is registered for injected
        // components.
        startKoin{
            androidLogger(level = Level.NONE)
            androidContext(this@TransferApp)
        }
        // Must come after startKoin, because loading modules needs a started global Koin context.
        loadKoinModules(appModule)
    }

}
