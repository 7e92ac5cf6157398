/*
 * Runs the screen for an open transfer session: on creation it asks for storage access, then wires
 * the buttons, a list of outgoing files and observers on shared LiveData. Picking a file through
 * the system chooser turns its path into a FileInfoBean with name, size and MD5, adds it to
 * FileDataManager's lists, stores it through RoomServiceImpl and posts it to the peer over
 * Retrofit. Progress events from IOUtils write a send record once a file completes, and a server
 * status of 0 releases Wi‑Fi. On destroy, FileDataManager's three lists are emptied and the server
 * is shut down.
 */
package com.zenledex.webserver

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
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
import com.zenledex.wifi.impl.WifiServiceImpl
import com.yanzhenjie.andserver.util.IOUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

class ServerOperationActivity: AppCompatActivity(){

    /**
     * Set in initView; onActivityResult uses it to redraw the list after a picked file is added.
     */
    var recyclerView: RecyclerView? = null
    private val TAG = "ServerOperationActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_operation)
        // Permission requests finish asynchronously, so the views are set up straight away whether
        // access has been granted yet or not.
        checkPermission()
        initView()
    }

    private fun initView(){
        findViewById<Button>(R.id.bt_success).setOnClickListener {

            RoomServiceImpl.querySendFileSuccessData { }
            RoomServiceImpl.queryReceiveFileSuccessData { }
        }
        findViewById<Button>(R.id.bt_continuation).setOnClickListener {


            RoomServiceImpl.queryReceiveFileData { }
        }
        findViewById<Button>(R.id.bt_disconnect).setOnClickListener {

            // The peer gets the heartbeat message while the local server is still running; only
            // then is the server stopped and the screen closed.
            TransferInterfaceManager.heartbeatMessage(MessageBean(201, 324001L, "", false, ""))
            WebServerManager.shutdownServer()
            finish()
        }
        findViewById<Button>(R.id.bt_send_more).setOnClickListener {

            // The same request code is matched in onActivityResult to handle the chosen file.
            openFileManager(1002)

        }
        recyclerView = findViewById(R.id.list_file)
        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            // The adapter holds the very list FileDataManager returns, so files added to it later
            // show once notifyDataSetChanged is called.
            it.adapter = FileListAdapter(this, FileDataManager.getSendFileData())
        }
        // Only a true value redraws the whole list; false is ignored.
        FileDataManager.getReceiveDataUpdate().observe(this){
            if(it){
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
        WebServerManager.isSucceed().observe(this,{
            it?.let {
                // A status of 0 releases Wi‑Fi and shows a short toast that the link is down;
                // other values do nothing here.
                if(it==0){
                    WifiServiceImpl.releaseWifi()
                    Toast.makeText(this,"链接已断开",Toast.LENGTH_SHORT).show()

                }
            }
        })
        IOUtils.progress.observe(this,{
            // Only a finished event, at 100 percent with sent bytes equal to the total, is written
            // to the send record; progress in between is not stored.
            if(it?.progress == 100 && it.currentTotalBytes == it.totalSize){
                RoomServiceImpl.updateSendFileData(it.path,it.progress,it.currentTotalBytes)
            }
        })
    }

   //-------------------------------------------------上传----------------------------------------------------
    private fun sendMoreFile(){
        // Records are inserted before the request; if no base URL is available the insert still
        // happens but nothing is posted.
        RoomServiceImpl.insertSendFileData(FileDataManager.getSendMoreFiles())
        // Inside apply the base URL is the receiver, passed on as the service address; the call
        // runs on the io scheduler, success is ignored and errors are only logged.
        Constants.getBaseUrl()?.apply {

          RetrofitCommonManager.getInstance().getApiService(ApiService::class.java,this)
              .sendMoreFile(GsonUtils.toJson(FileDataManager.getSendMoreFiles()),true)
              .subscribeOn(Schedulers.io())
              .subscribe(Consumer {

              }, Consumer {
                  Log.d(TAG,it.toString())
              })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun openFileManager(requestCode: Int){
        // Any openable file type may be picked; the chosen Uri comes back in onActivityResult.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent,requestCode)
    }

    private fun checkPermission() {

        // Up to API 29 storage access is a runtime permission; newer versions instead need
        // all‑files access, granted on a system settings screen.
        if (Build.VERSION.SDK_INT <=Build.VERSION_CODES.Q){// Build.VERSION_CODES.Q = 29

            // 检查该权限是否已经获取
            val i = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED){
                // 如果没有授予该权限，就去提示用户请求
                val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION)
                ActivityCompat.requestPermissions(this, permissions,100)
            }
        }else{
            // Only when all‑files access is missing is the settings screen for this package
            // opened.
            if(!Environment.isExternalStorageManager()){
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                val uri: Uri = Uri.parse("package:" + this.packageName)
                intent.data = uri
                startActivityForResult(intent, 1003)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            1002 ->{
                if (Activity.RESULT_OK == resultCode) {
                    val uri = data?.data
                    uri?.apply {
                        // Clearing first means each pick sends just the new file, while the
                        // displayed send list keeps growing: after picking a.txt then b.txt, the
                        // send‑more list holds only b.txt and the display list holds both.
                        FileDataManager.getSendMoreFiles().clear()
                        val path = FileUtils.getInstance(this@ServerOperationActivity)?.getChooseFileResultPath(this)
                        // A Uri that cannot be resolved to a path adds nothing and sends nothing.
                        if (path == null) return@apply
                        Toast.makeText(this@ServerOperationActivity,path, Toast.LENGTH_LONG).show()
                        val fileMD5 = MD5Utils.getFileMD5(path)
                        val fileInfoBean = FileInfoBean().apply {
                            this.server = true
                            // Takes the text after the last slash, so "/sdcard/Download/b.txt"
                            // gives "b.txt"; a path with no slash gives lastIndexOf −1 and keeps
                            // the whole path.
                            this.fileName = path.substring(path.lastIndexOf("/") + 1)
                            this.filePath = path
                            this.size = File(path).length()
                            this.fileMD5 = fileMD5
                            this.gaid = CommonConstants.GAID
                        }
                        FileDataManager.getSendMoreFiles().add(fileInfoBean)
                        // The same bean object goes into both lists, so changes to it show in
                        // each.
                        FileDataManager.getSendFileData().add(fileInfoBean)
                        recyclerView?.adapter?.notifyDataSetChanged()
                        // Called only after the send‑more list holds the new bean, since that list
                        // is what gets stored and serialised.
                        sendMoreFile()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Emptied here because the lists are shared through FileDataManager, outside this
        // activity.
        FileDataManager.getSendFileData().clear()
        FileDataManager.getReceiveFileData().clear()
        FileDataManager.getSendMoreFiles().clear()
        WebServerManager.shutdownServer()
    }
}
