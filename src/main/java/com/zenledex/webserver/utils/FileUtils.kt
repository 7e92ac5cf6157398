/*
 * Resolves picked or shared URIs to filesystem paths, walks directory trees to total their sizes
 * or flatten their files, and picks a free save path for a received item inside a folder chosen by
 * its MIME type. It also works out MIME types from file paths, builds a FileInfoBean for an
 * installed package, formats byte counts and maps MIME types to icon resources. getSaveFilePath
 * relies on getMimeType and lastPathSegment, and getDefaultThumbnailIcon relies on
 * mimeTypeMatches. The only shared state is the reflection class and method that getMimeTypeMethod
 * looks up on its first successful call and keeps in this object's fields for later calls.
 */
package com.zenledex.webserver.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.zenledex.base.TransBaseApplication
import com.zenledex.base.util.DLog
import com.zenledex.business.utils.ApkUtils
import com.zenledex.business.utils.LogUtils
import com.zenledex.business.utils.MD5Utils
import com.zenledex.trans.R
import com.zenledex.webserver.bean.FileInfoBean
import java.io.File
import java.lang.reflect.Method
import java.util.Locale
import java.util.regex.Pattern

object FileUtils {
    private const val TAG = "FileUtils"
    private var util: FileUtils? = null
    /**
     * Filled by the first successful lookup in getMimeTypeMethod. It stays null if the lookup
     * fails, so the lookup is tried again on the next call.
     */
    private var sMediaFileClazz: Class<*>? = null
    private var sGetMimeTypeMethod: Method? = null

    /**
     * Queries only the DATA column of the URI and returns the first row's value. It returns null
     * when the query gives no cursor or no rows.
     */
    private fun getRealPathFromURI(contentUri: Uri): String? {
        var res: String? = null
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor: Cursor? =
            TransBaseApplication.getContext().contentResolver.query(contentUri, proj, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            res = cursor.getString(column_index)
        }
        cursor?.close()
        return res
    }

    /**
     * Picks the lookup by document provider. External-storage ids such as "primary:DCIM/a.jpg"
     * become the external storage directory plus "/DCIM/a.jpg". Download ids become a row of the
     * public downloads table. Media ids such as "image:42" become the images table queried with
     * _id=42. Plain content URIs are queried directly.
     */
    @SuppressLint("NewApi")
    private fun getPath(context: Context, uri: Uri): String? {
        // DocumentProvider
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            if (isExternalStorageDocument(uri)) {// ExternalStorageProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split: Array<String> = docId.split(":").toTypedArray()
                val type = split[0]
                // Only the primary volume is mapped, so documents on other volumes fall through to
                // the final null.
                if ("primary".equals(type, ignoreCase = true)) {
                    return (Environment.getExternalStorageDirectory().toString() + "/"
                            + split[1])
                }
            } else if (isDownloadsDocument(uri)) {// DownloadsProvider
                // The Downloads document id is parsed as a numeric row id and appended to the
                // public downloads URI. A non-numeric id gives null.
                val id = DocumentsContract.getDocumentId(uri)
                val numericId = id.toLongOrNull() ?: return null
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), numericId
                )
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) { // MediaProvider
                val docId = DocumentsContract.getDocumentId(uri)
                val split: Array<String> = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return contentUri?.let { getDataColumn(context, it, selection, selectionArgs) }
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) { // MediaStore
            // (and
            // general)
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) { // File
            uri.path
        }
        return null
    }

    /**
     * Returns the DATA column of the first row that matches the selection, or null when nothing
     * matches. The finally closes the cursor even if the query or the column lookup throws. Any
     * exception still reaches the caller, and a null uri throws at the !! below.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri!!, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(column_index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * 判断是否是文件夹
     */
    private fun checkDirectory(file: File?): Boolean {
        if (file == null) {
            return false
        }
        return if (!file.exists()) {
            false
        } else file.isDirectory
    }

    /**
     * 获取选择的文件路径并转换为作为File路径
     */
    fun getChooseFileResultPath(uri: Uri): String? {
        // For file URIs the path is usable as it is, so it is shown in a toast and returned
        // without any provider query.
        if ("file".equals(uri.scheme, true)) {
            val path = uri.path
            Toast.makeText(TransBaseApplication.getContext(), path, Toast.LENGTH_SHORT).show()
            return path
        }
        // The check is strictly greater than KITKAT, so KITKAT itself takes the plain DATA-column
        // query even though getPath would accept it.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getPath(TransBaseApplication.getContext(), uri)
        } else {
            getRealPathFromURI(uri)
        }
    }

    /**
     * 创建文件夹
     *
     * @param path 文件夹全名
     */
    fun createDirectory(path: String) {
        // An empty path is ignored. The result of mkdirs is not checked, and an exception is only
        // logged, so callers cannot tell whether the directory now exists.
        if (TextUtils.isEmpty(path)) {
            return
        }
        try {
            val direPath = File(path)
            if (!direPath.exists()) direPath.mkdirs()
        } catch (e: Exception) {
            Log.d(TAG, " createDirectory fail path=$path")
        }
    }

    /**
     * Adds up the sizes of all entries, recursing through sizeOf. It gives 0 for anything that is
     * not an existing directory and 0 when the listing fails.
     */
    fun sizeOfDirectory(directory: File): Long {
        var size: Long = 0
        if (checkDirectory(directory)) {
            val files = directory.listFiles() ?: return 0
            for (file in files) {
                // all files
                size += sizeOf(file)
                // A negative total means the sum has overflowed Long, so the loop stops and the
                // negative total is returned as it is.
                if (size < 0) {
                    break
                }
            }
        }
        return size
    }

    /**
     * Calls back into sizeOfDirectory for directories. A missing file is logged and counts as 0,
     * so an entry deleted during the walk does not stop the sum.
     */
    fun sizeOf(file: File): Long {
        if (!file.exists()) {
            Log.e(TAG, "$file does not exist")
            return 0L
        }
        return if (file.isDirectory) sizeOfDirectory(file) else file.length()
    }

    /**
     * Returns every non-directory file below the directory as one flat list. It returns an empty
     * list when the argument is not an existing directory, and null only when the top-level
     * listing fails. A failed listing in a subdirectory is skipped.
     */
    fun filesOfDirectory(directory: File): ArrayList<File>? {
        val list: ArrayList<File> = ArrayList()
        if (checkDirectory(directory)) {
            val files = directory.listFiles() ?: return null
            for (file in files) {
                if (file.isDirectory) {
                    val list2 = filesOfDirectory(file)
                    if (list2 != null && list2.size > 0) {
                        list.addAll(list2)
                    }
                } else {
                    list.add(file)
                }
            }
        }
        return list
    }

    /**
     * 截取目录最后部分地址作为name
     */
    fun getDirectoryName(directoryPath: String): String {
        if (TextUtils.isEmpty(directoryPath)) {
            return ""
        }
        // Kotlin's split keeps trailing empty strings, so "/a/b/" gives ["", "a", "b", ""]. The
        // empty last element then sends the code to the one before it, "b".
        val pathArray = directoryPath.split("/").toTypedArray()
        if (pathArray.isEmpty()) {
            return ""
        }
        var name = pathArray[pathArray.size - 1]
        if (TextUtils.isEmpty(name)) {
            name = pathArray[pathArray.size - 2]
        }
        return name
    }

    /**
     * Builds savePath/<category>/<name><ext> and creates both folders on the way. The category
     * comes from ApkUtils and the MIME type, and the extension comes from item.filePath. It
     * returns null for a null item or for a name that would resolve outside the category folder.
     */
    fun getSaveFilePath(savePath: String?, item: FileInfoBean?): String? {
        if (item == null) {
            return null
        }
        val saveFolder = File(savePath)
        saveFolder.mkdirs()
        val mimeType = getMimeType(item.filePath)
        var parentPath = "files"
        if (ApkUtils.isApk(item.filePath)) {
            parentPath = "apps"
        } else if (mimeType?.startsWith("video") == true) {
            parentPath = "videos"
        } else if (mimeType?.startsWith("audio") == true) {
            parentPath = "audios"
        } else if (mimeType?.startsWith("image") == true) {
            parentPath = "images"
        }
        DLog.d(
            "XSLOG",
            "getSaveFilePath savePath:" + saveFolder.absolutePath + ", parentPath:" + parentPath
        )
        val parentFile = File(saveFolder.absolutePath + File.separator + parentPath)
        parentFile.mkdirs()
        // extension of the source path including the dot, empty when the path has none
        val suffix = item.filePath?.let { path ->
            val lastSegment = lastPathSegment(path)
            val index = lastSegment.lastIndexOf(".")
            if (index >= 0) lastSegment.substring(index) else ""
        }
        // a file name that already carries the extension ("clip.mp4") is taken without it
        val fileName = item.fileName?.let { lastPathSegment(it).removeSuffix(suffix.orEmpty()) }
        var saveName = fileName
        DLog.d("XSLOG", "getSaveFilePath parentFile:$parentFile  saveName:$saveName")
        // Every existing entry whose name contains the base name adds one, which makes the count
        // the first number to try. If the folder holds clip.mp4 and clip(1).mp4, the count is 2
        // and the first candidate is clip(2).mp4.
        var sameNumString = 0
        parentFile.listFiles()?.let {
            for (file in it) {
                fileName?.let {
                    if (file.name.contains(it)) {
                        sameNumString++
                    }
                }
            }
        }
        saveName = if (sameNumString > 0) {
            fileName + "(" + sameNumString + ")" + suffix
        } else {
            fileName + suffix
        }
        // The counted number can still be taken, for example if only clip(1).mp4 exists. The
        // number is then raised until no file of that name exists.
        while (File(parentFile, saveName).exists()) {
            sameNumString++
            saveName = fileName + "(" + sameNumString + ")" + suffix
        }
        val target = File(parentFile, saveName)
        // This rejects names that do not resolve to a child of the category folder. A file name of
        // ".." with no extension resolves to the parent folder, and an empty name resolves to the
        // folder itself, so both give null.
        if (!target.canonicalPath.startsWith(parentFile.canonicalPath + File.separator)) {
            DLog.d("XSLOG", "getSaveFilePath invalid saveName:$saveName")
            return null
        }
        return parentFile.absolutePath + File.separator + saveName
    }

    /**
     * Strips both '/' and '\' separators, so "dir\\sub/clip.mp4" gives "clip.mp4". The file name
     * can then never carry a directory part into the save path.
     */
    private fun lastPathSegment(name: String): String {
        return name.substringAfterLast('/').substringAfterLast('\\')
    }

    fun getMimeType(filePath: String?): String? {
        if (filePath == null || TextUtils.isEmpty(filePath)) return null
        if (filePath.endsWith(".ogg")) {
            return "audio/ogg"
        }
        if (filePath.endsWith(".ape")) {
            return "audio/x-ape"
        }
        val extension = getFileExtension(filePath)
        var type: String? = null
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        if (type == null && !TextUtils.isEmpty(filePath)) {
            type = getMimeTypeMethod(filePath)
        }
        if (type == null && !TextUtils.isEmpty(filePath)) {
            // These suffix checks are case-sensitive and need no dot. "photo.JPG" is not matched
            // here, because it ends with "JPG" and not "jpg".
            if (filePath.endsWith("png") ||
                filePath.endsWith("bmp") ||
                filePath.endsWith("tif") ||
                filePath.endsWith("svg") ||
                filePath.endsWith("jpg") ||
                filePath.endsWith("jpeg") ||
                filePath.endsWith("webp")
            ) {
                type = "image/*"
            } else if (filePath.endsWith("mp4") ||
                filePath.endsWith("rmvb") ||
                filePath.endsWith("wmv") ||
                filePath.endsWith("avi")
            ) {
                type = "video/*"
            } else if (filePath.endsWith("mp3") || filePath.endsWith("flac")
                || filePath.endsWith("wma") || filePath.endsWith("wav")
                || filePath.endsWith("midi") || filePath.endsWith("m4a")
                || filePath.endsWith("amr") || filePath.endsWith("ogg")
                || filePath.endsWith("aac") || filePath.endsWith("wave")
            ) {
                type = "audio/*"
            }
        }
        return type
    }

    @SuppressLint("DefaultLocale")
    fun getFileExtension(filePath: String?): String? {
        if (filePath == null) {
            return null
        }
        var ext: String? = null
        val point = filePath.lastIndexOf('.')
        if (point >= 0) {
            ext = filePath.substring(point + 1).lowercase(Locale.getDefault())
        }
        return ext
    }

    /**
     * Calls the static getMimeTypeForFile of android.media.MediaFile through reflection, so the
     * receiver passed to invoke is not used. Any failure, whether a missing class, a missing
     * method or a refused call, is caught and logged, and the result is then null.
     */
    fun getMimeTypeMethod(filePath: String?): String? {
        var mimeType: String? = null
        try {
            if (sMediaFileClazz == null) {
                sMediaFileClazz = Class.forName("android.media.MediaFile")
            }
            if (sGetMimeTypeMethod == null) {
                sGetMimeTypeMethod = sMediaFileClazz?.getMethod("getMimeTypeForFile", String::class.java)
            }
            val obj =
                if (sGetMimeTypeMethod == null) null else sGetMimeTypeMethod!!.invoke(
                    sMediaFileClazz, filePath
                )
            mimeType = if (obj == null) null else obj as String
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            DLog.d("XSLOG", "getMimeTypeMethod:   e :$e")
        }
        return mimeType
    }

    /**
     * Fills a FileInfoBean for the package named by key. Every exception after the first two
     * fields are set lands in the outer catch, so the caller always gets a bean. That bean may
     * hold only the package name and the app flag.
     */
    fun getAppInfo(key: String?, pm: PackageManager): FileInfoBean? {
        val appInfo = FileInfoBean()
        try {
            // 获取应用程序的包名
            appInfo.packageName = key
            appInfo.isApp = true
            var packageInfo: PackageInfo? = null
            try {
                packageInfo =
                    pm.getPackageInfo(key!!, 0)
                // Since API 28 the long version code is read, and before that the int code is
                // widened to Long, so the field has one type either way.
                val versionCode =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                appInfo.appVersionCode = versionCode
                appInfo.appVersionName = packageInfo.versionName
            } catch (e: java.lang.Exception) {
                LogUtils.d("FileUtils", "Read PackageInfo Error:" + e.message)
            }
            // If getPackageInfo failed, the application info is fetched on its own. If that also
            // throws, the outer catch returns the bean without name, path or size.
            val app: ApplicationInfo = if (packageInfo != null) {
                packageInfo.applicationInfo
            } else {
                pm.getApplicationInfo(key!!, 0)
            }
            try {
                appInfo.appName = app.loadLabel(pm).toString()
                appInfo.fileName = appInfo.appName
                // 获取应用程序surce 的路径
                appInfo.filePath = app.sourceDir
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // The icon file name is the MD5 of the package name, so the same package always maps
            // to the same icon file.
            appInfo.apkIconPath =
                BitmapUtil.saveBitmap(
                    TransBaseApplication.transBaseApplication,
                    MD5Utils.getMD5String(key),
                    app.loadIcon(pm)
                )
            // The base APK length comes first. Each split's length is added in the loop, so the
            // size of a split install is the sum of all its APKs.
            var fileLength =
                File(appInfo.filePath!!).length()
            LogUtils.d("FileUtils", "appInfo.getFilePath() = " + appInfo.filePath + " , app.publicSourceDir = " + app.publicSourceDir)
            // A package with split APKs is shown as a folder. It has one child for each split
            // followed by the base APK, and each child is named by the text after its last '/'.
            if (app.splitPublicSourceDirs != null && app.splitPublicSourceDirs.size > 0) {
                appInfo.isAppBundleModule = true
                appInfo.isFolder = true
                val childFiles: MutableList<FileInfoBean> = ArrayList()
                for (i in app.splitPublicSourceDirs.indices) {
                    val length =
                        File(app.splitPublicSourceDirs[i]).length()

                    val child = FileInfoBean()
                    child.isFolder = false
                    child.isServer = true
                    child.fileName =
                        app.splitPublicSourceDirs[i].substring(app.splitPublicSourceDirs[i].lastIndexOf("/") + 1)
                    child.filePath = app.splitPublicSourceDirs[i]
                    child.size = length
                    childFiles.add(child)

                    fileLength += length
                }
                val child = FileInfoBean()
                child.isFolder = false
                child.isServer = true
                child.fileName =
                    app.publicSourceDir.substring(app.publicSourceDir.lastIndexOf("/") + 1)
                child.filePath = app.publicSourceDir
                child.size = File(app.publicSourceDir).length()
                childFiles.add(child)
                appInfo.childFiles = childFiles
            } else {
                appInfo.isAppBundleModule = false
            }
            appInfo.size = fileLength
            // 判断一个应用程序是否是系统应用程序
            val isSystemApp = app.flags and ApplicationInfo.FLAG_SYSTEM == ApplicationInfo.FLAG_SYSTEM
            appInfo.isSystem = isSystemApp
        } catch (e: java.lang.Exception) {
            LogUtils.d("FileUtils", "LoadAppAsyncTask->doInBackground Exception:" + e.message)
        }
        return appInfo
    }

    /**
     * Picks the unit from thresholds at 1 KiB, 1 MiB and 1 GiB. KB values and values of 100 GiB or
     * more are truncated to whole numbers, and MB values and GB values under 100 GiB get one
     * decimal. For example, 5000 gives "4 KB", 1572864 gives "1.5 MB", and anything below 1 byte
     * gives "0 B". String.format uses the default locale, so the decimal separator may be a comma.
     */
    fun formatFileSizeEx(fileSize: Double): String? {
        val btEx = "B"
        val kbEx = "KB"
        val mbEx = "MB"
        val gbEx = "GB"
        val bytes = 1024

        if (fileSize < bytes) {
            var size = 0
            if (fileSize > 0) {
                size = fileSize.toInt().coerceAtLeast(0)
            }
            return String.format("%d %s", size, btEx)
        } else if (fileSize >= bytes && fileSize < bytes * 10.0) { //<10KB
            return String.format("%d %s", (fileSize / bytes).toInt(), kbEx)
        } else if (fileSize >= bytes * 10.0 && fileSize < bytes * 100.0) { //<100KB
            return String.format("%d %s", (fileSize / bytes).toInt(), kbEx)
        } else if (fileSize >= bytes * 100.0 && fileSize < 1024.0 * bytes) { //<1MB
            val size = (fileSize / bytes).toInt().coerceAtLeast(0)
            return String.format("%d %s", size, kbEx)
        } else if (fileSize >= 1024.0 * bytes && fileSize < 1024.0 * bytes * 100) { //<100MB
            return String.format("%.1f %s", fileSize / (bytes * bytes), mbEx)
        } else if (fileSize >= 1024.0 * bytes * 100 && fileSize < 1024.0 * bytes * 1024) { //<1GB
            return String.format("%.1f %s", fileSize / (bytes * bytes), mbEx)
        } else if (fileSize >= 1024.0 * bytes * 1024 && fileSize < 1024.0 * bytes * 1024 * 10) { //<10GB
            return String.format("%.1f %s", fileSize / (bytes * bytes * bytes), gbEx)
        } else if (fileSize >= 1024.0 * bytes * 1024 * 10 && fileSize < 1024.0 * bytes * 1024 * 100) { //<100GB
            return String.format("%.1f %s", fileSize / (bytes * bytes * bytes), gbEx)
        } else { //>=100GB
            var size = (fileSize / (bytes * bytes * bytes)).toInt()
            if (size < 0) {
                size = 0
            }
            return String.format("%d %s", size, gbEx)
        }
    }

    /**
     * Does a comparison between a mime type pattern from an intent filter, and an actual mime type
     * from a transfered object.  It handles * as a wildcard.
     *
     * @param mimeType           The mime type from the transfered object
     * @param matchAgainst       A mime type from an intent filter
     * @return True if the types match
     */
    fun mimeTypeMatches(mimeType: String?, matchAgainst: String): Boolean {
        mimeType ?: return false
        val pattern = Pattern.compile(
            matchAgainst.replace("\\*".toRegex(), "\\.\\*"),
            Pattern.CASE_INSENSITIVE
        )
        return pattern.matcher(mimeType).matches()
    }

    /**
     * The branches are checked in order and the first match picks the icon. A null or unmatched
     * type keeps the unknown-file icon.
     */
    fun getDefaultThumbnailIcon(mimetype: String?): Int {
        var rId = R.mipmap.trans_ic_file_type_unknow
        if (mimetype == null) return rId
        var mimetype = mimetype
        mimetype = mimetype.lowercase(Locale.getDefault())
        if (FileUtils.mimeTypeMatches(mimetype, "image/*")) {
            rId = R.mipmap.trans_ic_file_type_images
        } else if (FileUtils.mimeTypeMatches(mimetype, "audio/*")) {
            rId = R.mipmap.trans_ic_file_type_music
        } else if (FileUtils.mimeTypeMatches(mimetype, "video/*")) {
            rId = R.mipmap.trans_ic_file_type_videos
        } else if (mimetype.startsWith("application/rar") || mimetype.startsWith("application/x-rar") || mimetype.startsWith(
                "application/x-rar-compressed"
            ) || mimetype.startsWith("application/zip")
        ) {
            rId = R.mipmap.trans_ic_file_type_zip
        } else if (mimetype.startsWith("text/html")) {
            rId = R.mipmap.trans_ic_file_type_txt
        } else if (mimetype.startsWith("text/plain")) {
            rId = R.mipmap.trans_ic_file_type_txt
        } else if (mimetype.startsWith("application/vnd.android.package-archive")) {
            rId = R.mipmap.trans_ic_file_type_apk
        } else if (mimetype.startsWith("application/msword") || mimetype.startsWith("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            rId = R.mipmap.trans_ic_file_type_word
        } else if (mimetype.startsWith("application/vnd.ms-powerpoint") || mimetype.startsWith("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
            rId = R.mipmap.trans_ic_file_type_ppt
        } else if (mimetype.startsWith("application/vnd.ms-excel") || mimetype.startsWith("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
            rId = R.mipmap.trans_ic_file_type_excel
        } else if (mimetype.startsWith("application/pdf")) {
            rId = R.mipmap.trans_ic_file_type_pdf
        }
        return rId
    }
}
