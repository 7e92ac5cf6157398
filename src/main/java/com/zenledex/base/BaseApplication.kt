/*
 * Keeps process-wide state in a companion object: onCreate stores the application context and
 * instance, while a TransConfig and the current network id sit in fields any caller can read or
 * replace.
 */
package com.zenledex.base

import android.app.Application
import android.content.Context
import kotlin.properties.Delegates

abstract class BaseApplication : Application() {
    companion object {
        /**
         * Delegates.notNull makes any read, including through context, throw IllegalStateException
         * until onCreate assigns it.
         */
        var CONTEXT: Context by Delegates.notNull()
        lateinit var baseApplication: BaseApplication
        var transConfig: TransConfig = TransConfig()
        var sCurrentNetworkId = 0

        @JvmStatic
        val context: Context
            get() = CONTEXT

        var networkId: Int
            get() = sCurrentNetworkId
            set(id) {
                sCurrentNetworkId = id
            }

        @JvmStatic
        fun initTarnsConfig(config: TransConfig) {
            transConfig = config
        }
    }

    override fun onCreate() {
        super.onCreate()
        ClodStartUtils.onAppCreate()
        CONTEXT = this.applicationContext
        baseApplication = this
    }
}
