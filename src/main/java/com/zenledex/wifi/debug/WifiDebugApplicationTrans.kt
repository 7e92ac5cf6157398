/*
 * Subclass of TransBaseApplication whose onCreate only defers to the superclass.
 */
package com.zenledex.wifi.debug

import com.zenledex.base.TransBaseApplication

class WifiDebugApplicationTrans : TransBaseApplication() {

    override fun onCreate() {
        super.onCreate()
    }
}
