/*
 * Starts WebServerService through Robolectric on a free port passed in its Intent, checks that it
 * runs in the foreground and answers HTTP 200, then destroys it and expects connections to the
 * port to be refused. [waitFor] polls for up to 10 seconds while idling the main looper and
 * returns silently on timeout, leaving the failure to the assertions after it.
 */
package com.zenledex.webserver.service

import android.content.Intent
import android.os.Looper
import com.zenledex.webserver.WebServerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebServerServiceTest {

    private fun get(port: Int): Int =
        (URL("http://127.0.0.1:$port/getFileList").openConnection() as HttpURLConnection).run {
            connectTimeout = 2000
            readTimeout = 5000
            // Reading responseCode makes the request; disconnect runs even when it throws.
            try { responseCode } finally { disconnect() }
        }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun servesOnItsPortInTheForegroundUntilDestroyed() {
        // Binding port 0 lets the OS pick a free port, and the socket is closed so the service can
        // bind it.
        val port = ServerSocket(0).use { it.localPort }
        val controller = Robolectric.buildService(WebServerService::class.java, Intent().putExtra("port", port))
            .create().startCommand(0, 1)
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        waitFor { WebServerManager.getWebServerStatus() }
        assertEquals(200, get(port))

        controller.destroy()
        // Waits until the stopped server refuses connections, so the status check below runs after
        // shutdown.
        waitFor { runCatching { get(port) }.exceptionOrNull() is ConnectException }
        assertFalse(WebServerManager.getWebServerStatus())
        assertEquals(ConnectException::class.java, runCatching { get(port) }.exceptionOrNull()?.javaClass)
    }
}
