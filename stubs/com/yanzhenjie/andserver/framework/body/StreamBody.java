package com.yanzhenjie.andserver.framework.body;

import com.yanzhenjie.andserver.bean.ProgressBean;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;
import com.zenledex.webserver.bean.FileInfoBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for AndServer 2.1.12's StreamBody as the modified AndServer the app was written against has
 * it: the stock constructor AndServer calls, plus one that sends the rest of a queued file (a Range
 * request) and reports its progress through IOUtils.progress while it is written.
 */
public class StreamBody implements ResponseBody {

    private final InputStream mStream;
    private final long mLength;
    private final MediaType mMediaType;
    private final FileInfoBean mFileInfo;

    public StreamBody(InputStream stream, long length, MediaType mediaType) {
        this.mStream = stream;
        this.mLength = length;
        this.mMediaType = mediaType;
        this.mFileInfo = null;
    }

    public StreamBody(FileInfoBean fileInfo, InputStream stream, long length) {
        this.mStream = stream;
        this.mLength = length;
        this.mMediaType = MediaType.APPLICATION_OCTET_STREAM;
        this.mFileInfo = fileInfo;
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long contentLength() {
        return mLength;
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        if (mFileInfo == null) {
            IOUtils.write(mStream, output);
            IOUtils.closeQuietly(mStream);
        } else {
            // A single file is sent from (its size - this part's length) to its end.
            write(mFileInfo, mFileInfo.getFilePath(), mStream, output, Math.max(0, mFileInfo.getSize() - mLength), mLength);
        }
    }

    /**
     * Copies the stream and moves the FileInfoBean's downloadSize and progress as bytes go out: a
     * single file counts from start to start + length, a folder or split APK adds each of its files'
     * bytes to its own total. Each step is posted as a ProgressBean for path; an I/O error is posted
     * with isFail before it is thrown.
     */
    static void write(FileInfoBean info, String path, InputStream input, OutputStream output, long start, long length)
            throws IOException {
        boolean whole = info.isFolder() || info.isAppBundleModule();
        long total = start + length;
        ProgressBean bean = new ProgressBean();
        bean.setPath(path);
        bean.setTotalSize(whole ? info.getSize() : total);
        try {
            long sent = start;
            byte[] buffer = new byte[1024 * 16];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
                sent += len;
                if (whole) {
                    info.setDownloadSize(info.getDownloadSize() + len);
                    info.setProgress(percent(info.getDownloadSize(), info.getSize()));
                } else {
                    info.setDownloadSize(sent);
                    info.setProgress(percent(sent, total));
                }
                bean.setCurrentBytes(len);
                bean.setCurrentTotalBytes(whole ? info.getDownloadSize() : sent);
                bean.setProgress(info.getProgress());
                IOUtils.progress.postValue(bean);
            }
            output.flush();
            if (!whole) {
                info.setDownloadSize(total);
                info.setProgress(100);
            }
            ProgressBean done = new ProgressBean();
            done.setPath(path);
            done.setTotalSize(bean.getTotalSize());
            done.setCurrentTotalBytes(whole ? info.getDownloadSize() : total);
            done.setProgress(info.getProgress());
            IOUtils.progress.postValue(done);
        } catch (IOException e) {
            ProgressBean fail = new ProgressBean();
            fail.setPath(path);
            fail.setProgress(-1);
            fail.isFail = true;
            fail.failMessage = e.getMessage();
            IOUtils.progress.postValue(fail);
            throw e;
        } finally {
            IOUtils.closeQuietly(input);
        }
    }

    private static int percent(long done, long total) {
        return total <= 0 || done >= total ? 100 : (int) (done * 100 / total);
    }
}
