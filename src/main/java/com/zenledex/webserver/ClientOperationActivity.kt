package com.zenledex.webserver

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenledex.base.net.util.GsonUtils
import com.zenledex.base.util.DLog
import com.zenledex.business.utils.CommonConstants
import com.zenledex.business.utils.MD5Utils
import com.zenledex.room.impl.RoomServiceImpl
import com.zenledex.trans.R
import com.zenledex.webserver.adapter.FileListAdapter
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.bean.MessageBean
import com.zenledex.webserver.http.ApiService
import com.zenledex.webserver.http.RetrofitCommonManager
import com.zenledex.webserver.utils.Constants
import com.zenledex.webserver.utils.FileUtils
import com.yanzhenjie.andserver.bean.ProgressBean
import com.yanzhenjie.andserver.util.IOUtils

import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Enumeration

class ClientOperationActivity : AppCompatActivity() {

    /**
     * Nullable because it is only assigned in initView; callbacks use safe calls, so an early call
     * does nothing.
     */
    var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_client_operation)
        // Permission requests are asynchronous, so the server below starts without waiting for the
        // user's answer.
        checkPermission()
        initView()
        initData()
    }

    private fun initData() {

        //TODO 发送心跳给手机
        val messageBean = MessageBean(200, 324001L, "", false, "")
        TransferInterfaceManager.heartbeatMessage(messageBean)
        TransferInterfaceManager.getMessage()
        val messageBean1 = MessageBean(202, 324001L, "", false, "")
        TransferInterfaceManager.heartbeatMessage(messageBean1)

        // The URL built in the observer below hard-codes this same port, so both must change
        // together.
        WebServerManager.startWebServer(this, 8866)

        // The observer is tied to this activity's lifecycle; null and any value other than 1 or 0
        // are ignored.
        WebServerManager.isSucceed().observe(this) {
            if (it != null && it == 1) {
                val localIP: String? = getLocalIP()
                if (localIP != null) {
                    val clientBaseUrl = "http://$localIP:8866"
                    val resultBean = MessageBean(298, 324001L, "", false, clientBaseUrl)
                    TransferInterfaceManager.heartbeatMessage(resultBean)
                }
            } else if (it != null && it == 0) {
                Toast.makeText(this, "链接已断开", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 获取本地IP函数
    private fun getLocalIP(): String? {
        try {
            // getNetworkInterfaces can return null, which the loop condition handles by returning
            // null.
            val en: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
            while (en != null && en.hasMoreElements()) {
                val intf: NetworkInterface = en.nextElement()
                val enumIpAddr: Enumeration<*>? = intf.getInetAddresses()
                while (enumIpAddr != null && enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement() as InetAddress
                    if (!inetAddress.isLoopbackAddress) {
                        val hostAddress = inetAddress.hostAddress
                        if (hostAddress.startsWith("192.168")) {
                            Log.d("WifiHotCreate", "inetAddress ==" + inetAddress.hostAddress)
                            return inetAddress.hostAddress
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            // Any exception is logged and the method falls through to return null.
            Log.e("WifiHotCreate", "Can't getIP SocketException:$ex")
        }
        return null
    }

    private fun initView() {
        findViewById<Button>(R.id.bt_success).setOnClickListener {
            RoomServiceImpl.querySendFileSuccessData { }
            RoomServiceImpl.queryReceiveFileSuccessData { }
        }

        findViewById<Button>(R.id.bt_continuation).setOnClickListener {
            RoomServiceImpl.queryReceiveFileData {
                // The adapter is notified on the UI thread because the query callback may run on
                // another thread.
                runOnUiThread { recyclerView?.adapter?.notifyDataSetChanged() }
            }
        }

        findViewById<Button>(R.id.bt_disconnect).setOnClickListener {

            // Code 201 is sent before the server is stopped and the screen is closed.
            val resultBean = MessageBean(201, 324001L, "", false, "")
            TransferInterfaceManager.heartbeatMessage(resultBean)
            WebServerManager.shutdownServer()
            finish()
        }

        findViewById<Button>(R.id.bt_send_more).setOnClickListener {
            openFileManager(1002)

        }

        recyclerView = findViewById(R.id.list_file)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@ClientOperationActivity)
            // The adapter holds the FileDataManager.receiveFileData list itself, so adds or clears
            // on it appear after notifyDataSetChanged.
            adapter = FileListAdapter(
                this@ClientOperationActivity,
                FileDataManager.receiveFileData
            )
        }

        FileDataManager.receiveDataUpdate.observe(this) {
            if (it) {
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        }

        IOUtils.progress.observe(this) {
            // A database update happens only when progress is 100 and the byte count equals the
            // total size. For example, progress 100 with 990 of 1000 bytes is skipped.
            if (it?.progress == 100) {
                if (it.currentTotalBytes == it.totalSize) {
                    val fileInfoBean = FileInfoBean()
                    fileInfoBean.savePath = it.savePath
                    fileInfoBean.progress = it.progress
                    fileInfoBean.downloadSize = it.currentTotalBytes
                    DLog.e("XSLOG", "client progress info==$fileInfoBean")
                    RoomServiceImpl.updateReceiveProgressData(fileInfoBean)
                }

            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    private fun openFileManager(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any MIME type can be chosen; CATEGORY_OPENABLE limits the picker to files that can be
        // opened as streams. The result arrives in onActivityResult with requestCode.
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, requestCode)
    }

    /**
     * 用于存储
     */
    private fun checkPermission() {

        // Up to Android 10, runtime storage permissions are requested with request code 100.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val hasWritePermission: Int = ContextCompat.checkSelfPermission(
            this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

            if (PackageManager.PERMISSION_GRANTED != hasWritePermission) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,

                    ),
                    100
                )
            }
        } else {
            // This branch runs only above Q, where isExternalStorageManager is available; it opens
            // the all-files-access settings screen.
            if (!Environment.isExternalStorageManager()) {
                // 没有权限去请求
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                // A package: URI opens this app's own entry in that settings screen.
                intent.data = Uri.parse("package:$packageName")
                startActivityForResult(intent, 1003)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This case only adds the picked file to the displayed list; nothing is stored or sent.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            val uri = data?.data
            uri?.let {
                // If the path cannot be resolved, return@let leaves only this block and nothing is
                // added.
                val path = FileUtils.getInstance(this)?.getChooseFileResultPath(it) ?: return@let
                Toast.makeText(this, path, Toast.LENGTH_LONG).show()
                val fileInfoBean = FileInfoBean()
                // The name is the text after the last '/'. For example, "/sdcard/a/b.txt" gives
                // "b.txt"; a path with no '/' gives index -1 + 1 = 0, so the whole path is kept.
                fileInfoBean.fileName = path.substring(path.lastIndexOf("/") + 1)
                fileInfoBean.filePath = path
                fileInfoBean.fileMD5 = MD5Utils.getFileMD5(path)
                fileInfoBean.gaid = CommonConstants.GAID
                FileDataManager.receiveFileData.add(fileInfoBean)
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        }

        if (requestCode == 1002 && resultCode == RESULT_OK) {
            val uri = data?.data
            uri?.let {
                // The list is cleared first, so each send carries exactly one file. If path
                // resolution fails, it stays empty and sendMoreFile is not reached.
                FileDataManager.sendMoreFiles.clear()
                val path = FileUtils.getInstance(this)?.getChooseFileResultPath(it) ?: return@let
                val md5 = MD5Utils.getFileMD5(path)
                Toast.makeText(this, path, Toast.LENGTH_LONG).show()
                val fileInfoBean = FileInfoBean().apply {
                    server = true
                    fileName = path.substring(path.lastIndexOf("/") + 1)
                    filePath = path
                    fileMD5 = md5
                    gaid = CommonConstants.GAID
                    // File.length returns 0 if the path does not exist.
                    size = File(path).length()

                }
                // The same bean object goes into both lists, so a change made through one list
                // shows in the other.
                FileDataManager.sendMoreFiles.add(fileInfoBean)
                FileDataManager.receiveFileData.add(fileInfoBean)
                recyclerView?.adapter?.notifyDataSetChanged()

                sendMoreFile()
            }
        }


    }

    /**
     * Sends the current contents of sendMoreFiles, so it must run after that list is filled.
     */
    private fun sendMoreFile() {
        //存入库中
        RoomServiceImpl.insertSendFileData(FileDataManager.sendMoreFiles)

        // When baseUrl is null, the request is skipped silently.
        Constants.baseUrl?.let { baseUrl ->
            RetrofitCommonManager.getInstance().getApiService(ApiService::class.java, baseUrl)
                .sendMoreFile(GsonUtils.toJson(FileDataManager.sendMoreFiles), false)
                .subscribeOn(Schedulers.io())
                .subscribe (
                    {},
                    {throwable ->
                        Log.d("WebServer", "$throwable")
                    }
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing receiveFileData also empties the list the adapter displays.
        FileDataManager.sendFileData.clear()
        FileDataManager.receiveFileData.clear()
        FileDataManager.sendMoreFiles.clear()
        WebServerManager.shutdownServer()
    }



}
