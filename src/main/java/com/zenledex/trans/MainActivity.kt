/*
 * Builds the list of items this side will send and starts Wi-Fi connect or create through
 * MainViewModel. Each button adds a FileInfoBean to the shared FileDataManager.sendFileData list:
 * this app, a fixed installed package, an images folder, or a file picked through the system
 * chooser. The click handlers sit in the companion object and reach the activity through a
 * passed-in MainActivity or by casting the clicked view's context. File picking takes two steps:
 * openFileChooser launches with request code 1001, and onActivityResult turns the returned Uri
 * into a bean. The screen also saves the user name and avatar index into TransBaseApplication's
 * config.
 */
package com.zenledex.trans

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zenledex.base.ClodStartUtils
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.TransConfig
import com.zenledex.base.mvvm.BaseVMActivity
import com.zenledex.business.permissions.PermissionsActivity
import com.zenledex.business.utils.CommonConstants
import com.zenledex.trans.databinding.ActivityMainBinding
import com.zenledex.trans.viewmodel.MainViewModel
import com.zenledex.webserver.FileDataManager
import com.zenledex.webserver.bean.FileInfoBean
import com.zenledex.webserver.utils.FileUtils
import java.io.File

class MainActivity : BaseVMActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Calls ClodStartUtils.onMainCreate first and then asks for storage access. After that it
     * wires every button and fills the name and avatar fields from the stored TransConfig.
     */
    override fun initData() {
        ClodStartUtils.onMainCreate()
        requestStoragePermissions()
        mDataBind.wifiBtnStartConnect.setOnClickListener {
            onStartConnectClick(it)
        }
        mDataBind.wifiBtnStartCreate.setOnClickListener {
            onStartCreateClick(it)
        }
        mDataBind.wifiBtnStartMain.setOnClickListener {
            onStartMainClick(it)

        }
        mDataBind.nioSocketPage.setOnClickListener {
            addCurrentAppInfo(this, it)
        }
        mDataBind.btSelectFile.setOnClickListener {
            onSelectFileClick(this, it)
        }

        mDataBind.btSelectAppBundle.setOnClickListener {
            addLetsChatApp(it)
        }
        // The fields start from the stored config, so Ok saves edits on top of the current values;
        // the avatar index is shown as text and parsed back in saveUserConfig.
        mDataBind.NameTv.setText(TransBaseApplication.transConfig.userName)
        mDataBind.UserIndex.setText(TransBaseApplication.transConfig.userAvatarIndex.toString())
        mDataBind.Ok.setOnClickListener {
            saveUserConfig(this, it)
        }
        mDataBind.btSelectDirectory.setOnClickListener {
            addImagesDirectory(it)
        }
        mDataBind.btnPermissions.setOnClickListener {
            onPermissionsClick(this, it)
        }
        mDataBind.btnFileSuccess.setOnClickListener {
            onFileSuccessClick(it)
        }

    }

    companion object {
        /**
         * Acts only when the view's context is a MainActivity; with a null view or another context
         * the safe cast yields null and nothing happens. onStartCreateClick follows the same rule.
         */
        fun onStartConnectClick(view: View?) {
            (view?.context as? MainActivity)?.apply { mViewModel.startWifiConnect(this) }
        }

        fun onStartCreateClick(view: View?) {
            (view?.context as? MainActivity)?.apply { mViewModel.startWifiCreate(this) }
        }

        fun onStartMainClick(view: View?) {
        }

        fun onFileSuccessClick(view: View?) {

        }

        //选择系统已经安装的APP
        fun addCurrentAppInfo(mainActivity: MainActivity, view: View) {
            // Looks up this app's own package. The bean gets isServer = true, as the folder and
            // picked-file items do, and nothing is added when getAppInfo returns null.
            val packageName = mainActivity.packageName
            val packageManager = TransBaseApplication.transBaseApplication.packageManager
            val appInfo: FileInfoBean? = FileUtils.getAppInfo(packageName, packageManager)
            appInfo?.isServer = true
            appInfo?.let {
                FileDataManager.sendFileData.add(it)
            }
        }

        //选择本地文件 图片 音频 文档 等文件
        fun onSelectFileClick(mainActivity: MainActivity, view: View) {
            // Request code 1001 must match the check in onActivityResult, where the chosen Uri
            // becomes a bean.
            mainActivity.openFileChooser(1001)
        }

        //添加的是 载入的App 软件包
        fun addLetsChatApp(view: View) {

            val packageManager = TransBaseApplication.transBaseApplication.packageManager
            // Looks up a fixed package name and adds the bean exactly as returned, without setting
            // isServer or gaid.
            val appInfo = FileUtils.getAppInfo("com.zebra.letschat", packageManager)
            FileDataManager.sendFileData.add(appInfo!!)

        }

        //保存用户设置
        fun saveUserConfig(mainActivity: MainActivity, view: View) {
            // Builds a new TransConfig holding only the name and avatar index and passes it to
            // initTarnsConfig. The log then reads both values back from
            // TransBaseApplication.transConfig.
            var config: TransConfig = TransConfig();
            var name = mainActivity.mDataBind.NameTv.text.toString();
            // toIntOrNull() gives null when the field is empty or not a whole number,
            // and then nothing is saved.
            var index = mainActivity.mDataBind.UserIndex.text.toString().toIntOrNull() ?: return;
            config.userName = name
            config.userAvatarIndex = index;
            TransBaseApplication.initTarnsConfig(config);
            Log.e(
                "XSLOG",
                "设置配置成功 name = ${TransBaseApplication.transConfig.userName}  头像index = ${TransBaseApplication.transConfig.userAvatarIndex}"
            );
        }

        /**
         * Adds one folder bean whose childFiles hold one bean per entry from filesOfDirectory and
         * whose size is the sum of their lengths; if the folder is missing, nothing is added.
         */
        fun addImagesDirectory(view: View) {

            // 设置目录路径，目标目录必须存在
            val directoryPath: String = Environment.getExternalStorageDirectory().toString() +File.separator+"XShare Files/images"
            val directory = File(directoryPath);
            if (directory.exists()) {
                val parentFileInfoBean = FileInfoBean();
                parentFileInfoBean.isFolder = true;
                parentFileInfoBean.isServer = true;
                parentFileInfoBean.fileName = FileUtils.getDirectoryName(directoryPath)
                parentFileInfoBean.filePath = directoryPath;
                val files= FileUtils.filesOfDirectory(directory);
                val children: MutableList<FileInfoBean> = mutableListOf();
                var length:Long = 0;
                parentFileInfoBean.gaid = CommonConstants.GAID;
                // files may be null; the folder is then still added, with no children and size 0.
                files?.forEach{
                    val childFileInfoBean = FileInfoBean();
                    childFileInfoBean.isFolder = false;
                    childFileInfoBean.isServer = true;
                    // The name is the text after the last slash, e.g. .../images/a.jpg gives
                    // a.jpg.
                    childFileInfoBean.fileName = it.absolutePath.substring(it.absolutePath.lastIndexOf("/")+1);
                    childFileInfoBean.filePath = it.absolutePath;
                    childFileInfoBean.size = it.length();
                    childFileInfoBean.gaid = CommonConstants.GAID;
                    // Running total, e.g. children of 1200 and 800 bytes give the folder a size of
                    // 2000.
                    length +=childFileInfoBean.size;
                    children.add(childFileInfoBean);
                }
                parentFileInfoBean.size = length;
                parentFileInfoBean.childFiles = children;
                FileDataManager.sendFileData.add(parentFileInfoBean)
            }

        }

        fun onPermissionsClick(mainActivity: MainActivity,view: View) {
            // Keys passed by name to PermissionsActivity; both callbacks are empty, so this screen
            // does nothing when that flow ends.
            val permissions = arrayListOf("TYPE_SETTING","WIFI","HOTSPOT","BLUETOOTH", "GPS","LOCATION","CAMERA" ,"STORAGE","TYPE_CLOSE_HOTSPOT","VPN","TYPE_NET_USB_SHARE","INSTALL_APPS");
 
            PermissionsActivity.startPermissionsActivity(mainActivity, permissions, "main", {
            }, {
            })
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main;
    }

    override fun initModelBrId(): Int {
        return BR.viewModel;
    }

    override fun startObserve() {

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after the onMainCreate call made in initData.
        ClodStartUtils.onMainResume()
        ClodStartUtils.printClodStartInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the chooser result is handled. Other codes, such as 1003 from
        // requestStoragePermissions, fall through, and a cancelled pick or a null Uri adds
        // nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val uri = data?.data
            uri?.let {
                // 获取文件的路径
                val path = FileUtils.getChooseFileResultPath(uri) ?: return@let

                val fileInfoBean = FileInfoBean();
                fileInfoBean.isServer = true;
                // When path is null, the item is skipped.
                fileInfoBean.fileName = path.substring(path.lastIndexOf("/")+1);
                fileInfoBean.filePath = path;
                var file = File(path);
                // File.length() reads the size from the path and gives 0 when nothing can be read
                // there.
                fileInfoBean.size = file.length();
                fileInfoBean.gaid = CommonConstants.GAID;
                FileDataManager.sendFileData.add(fileInfoBean)

            }

        }
    }


    fun requestStoragePermissions() {
        // Up to Android 10 it uses runtime permissions, asking for write, read and fine location
        // together when write is missing. On later versions it opens the all-files-access settings
        // page when that access is not granted.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            //申请WRITE_EXTERNAL_STORAGE权限
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val PERMISSIONS_STORAGE = arrayOf<String>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                ActivityCompat.requestPermissions(this@MainActivity, PERMISSIONS_STORAGE, 100)
            }
        } else {
            //先判断有没有权限
            if (!Environment.isExternalStorageManager()) {
                val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                // The package: Uri opens the settings page on this app's own entry.
                intent.setData(Uri.parse("package:" + packageName))
                startActivityForResult(intent, 1003)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun openFileChooser(requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, requestCode)
    }

}
