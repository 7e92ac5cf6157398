/*
 * Abstract base Application that stores the application context and instance in companion fields,
 * records the cold-start time, then starts Koin and loads appModule. The companion also keeps a
 * replaceable TransConfig and a network id as process-wide state.
 */
package com.zenledex.base

import android.app.Application
import android.content.Context

import com.zenledex.trans.appModule

import kotlin.properties.Delegates

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * description:通用的Application
 */
 abstract class TransBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Called first so cold-start measurements begin at application creation.
        ClodStartUtils.onAppCreate()
        CONTEXT = applicationContext
        transBaseApplication = this
        startKoin {
            // Android Logger 设置日志级别
            androidLogger(Level.NONE)
            // 传递Android context
            androidContext(transBaseApplication)
        }
        // Runs after startKoin, because loading modules requires an already started Koin
        // container.
        loadKoinModules(appModule)
    }

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if read before onCreate assigns it. The
         * lateinit below throws UninitializedPropertyAccessException in the same case.
         */
        var CONTEXT: Context by Delegates.notNull()
        lateinit var transBaseApplication: TransBaseApplication
        var transConfig: TransConfig = TransConfig()

        var sCurrentNetworkId: Int = 0

        /**
         * Alias over sCurrentNetworkId; both names read and write the same value.
         */
        var networkId: Int
            get() {
                return sCurrentNetworkId
            }
            set(value) {
                sCurrentNetworkId = value
            }

        @JvmStatic
        fun getContext(): Context {
            return CONTEXT
        }

        @JvmStatic
        fun initTarnsConfig(config: TransConfig) {
            transConfig = config
        }
    }
}
