/*
 * Keeps an embedded web server running inside a foreground Android service. onCreate posts a
 * persistent notification that opens MainActivity when tapped, onStartCommand starts the server
 * through WebServerManager, and onDestroy shuts it down; binding is not supported.
 */
package com.zenledex.webserver.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.zenledex.trans.R
import com.zenledex.webserver.WebServerManager
import com.zenledex.trans.MainActivity

class WebServerService : Service() {
    private val TAG = WebServerService::class.java.name
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val notificationManager =getSystemService(Service.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on, and the id here must match the one
        // given to the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("my_service", "前台Service通知", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val intent =  Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this,"my_service")
        builder.setContentTitle("xswWebServer")
        builder.setContentText("WebServer服务器已经启动...")
        //setSmallIcon:必须设置，否则不显示
        builder.setSmallIcon(R.drawable.ic_xshare_notifycation)
        builder.setContentIntent(pendingIntent)
        // Runs the service in the foreground under notification id 1, so the system is less likely
        // to kill it while the server runs.
        startForeground(1, builder.build())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // If the intent has no "port" extra, the server uses 6688.
            val port = it.getIntExtra("port", 6688)
            WebServerManager.startWebServer(this,port,false)
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the server comes back on the same port.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        super.onDestroy()
        WebServerManager.shutdownServer()
    }
}
