package com.zenledex.trans

import com.zenledex.base.TransBaseApplication
import kotlinx.coroutines.DelicateCoroutinesApi

/**
 * The app's Application. TransBaseApplication.onCreate starts Koin and loads appModule, once.
 */
@DelicateCoroutinesApi
open class TransferApp:TransBaseApplication() {

    override fun onCreate() {
        super.onCreate()
    }

}
