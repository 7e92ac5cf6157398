/*
 * Serves this phone's side of a peer-to-peer file transfer over HTTP; the adapter's handlers call
 * these methods with the request parameters already read. A download is allowed only for a path
 * that matches the shared list in FileDataManager, a file inside a shared folder, or this app's
 * own package, and a Range header makes it stream from an offset. Breakpoint verification takes
 * the peer's list of unfinished items and drops whatever the local send records don't hold or the
 * disk no longer has. The survivors then become the current shared list. isInsideDirectory is the
 * containment test used by upload, download and the send-record check.
 */
package com.zenledex.webserver.controller;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.base.net.util.GsonUtils;
import com.zenledex.business.utils.TransLog;
import com.zenledex.room.AppDatabase;
import com.zenledex.room.entity.SendInfoEntity;
import com.zenledex.webserver.FileDataManager;
import com.zenledex.webserver.MessageManager;
import com.zenledex.webserver.athena.TransferAthenaManager;
import com.zenledex.webserver.bean.FileInfoBean;
import com.zenledex.webserver.utils.BufferedRandomAccessFile;
import com.zenledex.webserver.utils.Constants;
import com.zenledex.webserver.utils.FileUtils;
import com.yanzhenjie.andserver.annotation.FormPart;
import com.yanzhenjie.andserver.bean.ProgressBean;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.framework.body.StreamBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;
import com.yanzhenjie.andserver.util.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Description:本机作为服务器，接收客户端请求
 */
public class FileController {

    public static String host = "";

    /**
     * 上传文件
     */
    @Deprecated
    public String uploadFile(HttpRequest request,
                             HttpResponse response,
                             @FormPart(name = "fileName") MultipartFile multipartFile) {

        // Any exception while creating or writing the file sets status 500 and returns the failure
        // text; otherwise the fixed success text is returned.
        try {
            Long startTime = System.currentTimeMillis();

            Long currentLen = multipartFile.getSize();

            File saveFile = createUploadFile(multipartFile);

            //使用RandomAccessFile并通过seek方法定位到该文件的末尾，从而实现续传
            try (BufferedRandomAccessFile accessFile = new BufferedRandomAccessFile(saveFile, "rw");
                 InputStream inputStream = multipartFile.getStream()) {
                // Seeking to the current length appends the new bytes after whatever an earlier
                // partial upload left, so a 4096-byte file receives the next chunk from offset
                // 4096, and a new file starts at 0.
                accessFile.seek(saveFile.length());

                //将文件流写入手机本地
                byte[] buffer = new byte[1024 * 8];
                int temp;
                // Copies in 8 KB blocks until the stream reports end with -1; only the count
                // actually read is written, so a short final block adds no padding.
                while ((temp = inputStream.read(buffer)) != -1) {
                    accessFile.write(buffer, 0, temp);
                }
            }
            Log.d("uploadFile", "uploadFile time==" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(500);
            return "上传失败";
        }


        return "上传成功";
    }

    /**
     * Resolves the client-supplied file name under FILE_SAVE_PATH. Returns null when external
     * storage isn't mounted or when the canonical target falls outside the save folder, as a name
     * like "../x" would; requireNonNull throws if the save path or the name is null.
     */
    public File createUploadFile(MultipartFile multipartFile) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Objects.requireNonNull(Constants.INSTANCE.getFILE_SAVE_PATH()));
            File target = new File(file, Objects.requireNonNull(multipartFile.getFilename()));
            if (!isInsideDirectory(file, target)) {
                return null;
            }
            return target;
        }
        return null;
    }

    /**
     * Compares canonical paths, so ".." segments are resolved before the test. The separator is
     * appended so that "/a/files2/x" doesn't pass for base "/a/files", and the directory itself
     * does not count as inside itself. If either path can't be resolved, the answer is false.
     */
    private static boolean isInsideDirectory(File directory, File file) {
        try {
            String base = directory.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载本机的文件
     *
     * @param request       请求信息
     * @param response      响应信息
     * @param directoryPath 下载的目录
     * @param filePath      文件路径
     * @return 返回文件内容，失败时返回null
     */
    public ResponseBody downloadFile(HttpRequest request,
                                     HttpResponse response,
                                     String directoryPath,
                                     String filePath) {
        Log.d("downloadFile", "directoryPath==" + directoryPath + "  filePath == " + filePath);
        try {
            ResponseBody responseBody = null;
            if (!TextUtils.isEmpty(filePath)) {
                FileInfoBean fileInfo = null;
                // Picks the first shared entry that either has exactly this path, or is the
                // requested directory and contains filePath. For an app bundle module whose
                // directoryPath names a file, that file's parent folder is the container, so a
                // split part beside it also matches.
                List<FileInfoBean> sendData = FileDataManager.INSTANCE.getSendFileData();
                for (FileInfoBean datum : sendData) {
                    if (filePath.equals(datum.getFilePath())
                            || (datum.getFilePath().equals(directoryPath)
                            && isInsideDirectory(datum.isAppBundleModule() && new File(directoryPath).isFile() ? new File(directoryPath).getParentFile() : new File(directoryPath), new File(filePath)))) {
                        fileInfo = datum;
                        break;
                    }
                }
                // The app's own package too: the peer offers it for upgrade, and one with an older version downloads it (UpgradeUtils).
                FileInfoBean self = fileInfo != null ? null : FileUtils.INSTANCE.getAppInfo(
                        TransBaseApplication.Companion.getTransConfig().getPackageName(), TransBaseApplication.transBaseApplication.getPackageManager());
                // The own-package entry is looked up only when no shared entry matched, and it is
                // used only on an exact path match.
                if (self != null && filePath.equals(self.getFilePath())) {
                    fileInfo = self;
                }
                Log.d("downloadFileInfo", "currentInfoPath==" + filePath);
                // A path that matches nothing gets a null body, and no failure progress is posted.
                if (fileInfo == null) {
                    return null;
                }
                //获取源文件
                File file = new File(filePath);
                /*
                本次传输文件的起始位置 如果为0说明是完整的文件传输
                通过判断Range来确定是否想要的是完整的文件传输内容
                 */
                long startPos = 0, endPos = 0;
                boolean isPartContent = false;
                // Range forms after "bytes=" is dropped: "100-199" gives start 100 and end 199.
                // "100-" splits to one element, because split drops the trailing empty string, so
                // end becomes the file length; a bare "100" is handled the same way. A value that
                // isn't a number throws and ends in the catch below.
                if (request.getHeaderNames().contains("Range")) {
                    // 断点续传
                    String range = request.getHeader("Range").replaceAll("bytes=", "");
                    if (range.contains("-")) {
                        String[] arr = range.split("-");
                        if (arr.length > 1) {
                            startPos = Long.parseLong(arr[0]);
                            endPos = Long.parseLong(arr[1]);
                        } else {
                            startPos = Long.parseLong(range.replaceAll("-", ""));
                            endPos = file.length();
                        }
                    } else {
                        startPos = Long.parseLong(range);
                        endPos = file.length();
                    }
                    // Only a start above 0 makes this a partial reply; "bytes=0-499" stays a
                    // whole-file reply.
                    if (startPos > 0) {
                        isPartContent = true;
                    }
                } else {
                    // 全部内容
                    endPos = file.length();
                }
                // 容错： endPos大于文件长度 处理
                if (endPos > file.length()) {
                    // Clamping keeps start ≤ end ≤ file length. For example, on a 1000-byte file
                    // "bytes=1500-2000" becomes start 1000 and end 1000, which later gives a
                    // zero-length slice.
                    endPos = file.length();
                }
                // 容错：startPos值大于endPos 处理
                if (startPos > endPos) {
                    startPos = endPos;
                }
                RandomAccessFile accessFile = new RandomAccessFile(filePath, "r");
                if (isPartContent) {
                    accessFile.seek(startPos);
                } else {
                    //从头开始下载
                    accessFile.seek(0);
                }
                //这一部分的长度
                long len = 0;
                // Length of the slice: the whole file when it spans 0 to the length, zero when
                // clamping made start equal end, and otherwise end minus start, so "bytes=100-199"
                // yields 99.
                if (startPos == 0 && endPos == accessFile.length()) {
                    len = accessFile.length();
                } else if (endPos == startPos) {
                    len = 0;
                } else {
                    len = endPos - startPos;
                }
                //文件这一部分的内容长度大于文件本身的长度处理 以防使用返回值越界问题
                if (len > file.length()) {
                    len = file.length();
                }
                response.setStatus(200);
                // A partial reply streams len bytes from the seeked position through the file's
                // channel, so accessFile stays open here. A whole-file reply closes it and hands
                // the File to FileBody instead.
                if (isPartContent) {
                    responseBody = new StreamBody(fileInfo, Channels.newInputStream(accessFile.getChannel()), len);
                } else {
                    accessFile.close();
                    responseBody = new FileBody(file, fileInfo);
                }
            } else {
                // An empty filePath posts a failed progress event (progress -1) to observers of
                // IOUtils.progress, records the cause, then returns a null body.
                ProgressBean progress = new ProgressBean();
                progress.setProgress(-1);
                progress.setPath(filePath);
                progress.isFail = true;
                progress.failMessage = "filePath is null ";
                IOUtils.progress.postValue(progress);
                TransferAthenaManager.INSTANCE.setReceiveTaskFailCause("filePath is null ");
            }

            return responseBody;
        } catch (Exception e) {
            // Any exception, such as a malformed Range or a file that can't be opened, reports
            // failure the same way as an empty path and returns null.
            Log.d("downloadFile", e.getMessage());
            ProgressBean progress = new ProgressBean();
            progress.setProgress(-1);
            progress.setPath(filePath);
            progress.isFail = true;
            progress.failMessage = e.getMessage();
            IOUtils.progress.postValue(progress);
            TransferAthenaManager.INSTANCE.setReceiveTaskFailCause(e.getMessage());
            return null;
        }
    }

    /**
     * 解析客户端发来的消息
     */
    public String queryMessage(HttpRequest request,
                               HttpResponse response,
                               String message) {
        // Whatever parseMessage returns is sent back as the reply text.
        return MessageManager.INSTANCE.parseMessage(message);
    }

    /**
     * 接收进度消息
     */
    public String progressMessage(HttpRequest request,
                                  HttpResponse response,
                                  String currentProgress) {
        // The reported progress is not read; every call gets the same fixed reply.
        return "成功";
    }

    /**
     * 获取手机的文件列表
     */
    public ResponseBody getFileList(HttpRequest request, HttpResponse response) {

        // Serializes a fresh copy of the shared list rather than the list itself.
        List<FileInfoBean> dataList = new ArrayList<>();
        dataList.addAll(FileDataManager.INSTANCE.getSendFileData());
        String result = GsonUtils.toJson(dataList);
        return new JsonBody(result);
    }

    /**
     * 接收客户端发送的文件数据
     */
    public String sendMoreFile(HttpRequest request,
                               HttpResponse response,
                               String fileData,
                               String moreFlag) {
        String tip = "200";
        try {
            // parseBoolean yields true only for "true" in any letter case; anything else, null
            // included, means false. Any exception from FileDataManager changes the reply from
            // "200" to the error text.
            boolean boolMoreFlag = Boolean.parseBoolean(moreFlag);
            FileDataManager.INSTANCE.paresSendMoreFiles(fileData, boolMoreFlag);
        } catch (Exception e) {
            tip = "服务端解析数据失败";
        }
        return tip;
    }

    /**
     * 断点验证
     */
    @RequiresApi(api = 24)
    public ResponseBody breakpointVerify(HttpRequest request,
                                         HttpResponse response,
                                         String verifyFiles) {
        List<FileInfoBean> breakpointList = new ArrayList<>();
        try {
            TransLog.INSTANCE.transE("breakpointVerify verifyFiles=" + verifyFiles);
            if (!TextUtils.isEmpty(verifyFiles)) {
                List<FileInfoBean> fileInfoBeans = GsonUtils.fromJson2List(verifyFiles, FileInfoBean.class);
                TransLog.INSTANCE.transE("breakpointVerify fileInfoBeans=" + fileInfoBeans);
                // The peer's list is pruned against every prepared send record from the local
                // database before anything is kept.
                List<SendInfoEntity> sent = AppDatabase.getInstance(TransBaseApplication.transBaseApplication).sendDao().queryPrepareAllItemList();
                checkFileExists(fileInfoBeans.iterator(), sent);
                breakpointList.addAll(fileInfoBeans);
            }
        } catch (Exception e) {
            // On any exception the list stays empty, because it is filled only after pruning
            // finishes, and the reply is "[]".
            TransLog.INSTANCE.transE("FileController e.getMessage=" + e.getMessage());
        }
        // Only a non-empty result changes shared state. It is appended to the total list and
        // replaces the current send list, and a true value on getSendDataUpdate tells observers to
        // refresh.
        if (breakpointList.size() > 0) {
            FileDataManager.INSTANCE.getSendTotalFileData().addAll(breakpointList);
            FileDataManager.INSTANCE.getSendFileData().clear();
            FileDataManager.INSTANCE.getSendFileData().addAll(breakpointList);
            FileDataManager.INSTANCE.getSendDataUpdate().postValue(true);
        }
        TransLog.INSTANCE.transE("breakpointVerify breakpointList=" + breakpointList);
        String breakpointVerify = GsonUtils.toJson(breakpointList);
        return new JsonBody(breakpointVerify);
    }

    // 移除不存在的文件和空文件夹，文件夹递归检查其子文件
    // The peer names these paths, so one that this phone's send records don't hold goes too.
    @RequiresApi(api = 24)
    private void checkFileExists(Iterator<FileInfoBean> iterator, List<SendInfoEntity> sent) {
        // Removes entries in place through the iterator, so the caller's list and every nested
        // child list shrink. An item missing from the send records goes first. A folder survives
        // only if it still has children after its own recursive pass, and its presence on disk is
        // not checked; a file survives only if it exists. Example: a folder with two children, one
        // of them deleted, is kept with one child.
        while (iterator.hasNext()) {
            FileInfoBean bean = iterator.next();
            String filePath = bean.getFilePath();
            if (!wasSent(filePath, sent)) {
                iterator.remove();
            } else {
                File file = new File(filePath);
                if (bean.isFolder()) {
                    if (bean.getChildFiles() != null && !bean.getChildFiles().isEmpty()) {
                        checkFileExists(bean.getChildFiles().iterator(), sent);
                        if (bean.getChildFiles().isEmpty()) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                } else {
                    if (!file.exists()) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    // A sent item, a file in a sent folder, or a part beside a sent app bundle's base.apk (as downloadFile allows)
    private static boolean wasSent(String filePath, List<SendInfoEntity> sent) {
        // An empty path or a null record list never counts as sent.
        if (TextUtils.isEmpty(filePath) || sent == null) {
            return false;
        }
        for (SendInfoEntity item : sent) {
            String source = item.getSourcePath();
            // Example: source "/sdcard/A" accepts "/sdcard/A" and "/sdcard/A/b.txt". For an app
            // bundle module with source "/x/base.apk", anything under "/x/" is accepted.
            if (!TextUtils.isEmpty(source) && (filePath.equals(source)
                    || isInsideDirectory(item.isAppBundleModule() ? new File(source).getParentFile() : new File(source), new File(filePath)))) {
                return true;
            }
        }
        return false;
    }
}
