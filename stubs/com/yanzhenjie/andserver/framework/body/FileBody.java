package com.yanzhenjie.andserver.framework.body;

import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;
import com.zenledex.webserver.bean.FileInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for AndServer 2.1.12's FileBody as the modified AndServer the app was written against has
 * it: the stock constructor AndServer calls, plus one that sends a whole queued file and reports its
 * progress through IOUtils.progress while it is written.
 */
public class FileBody implements ResponseBody {

    private final File mBody;
    private final FileInfoBean mFileInfo;

    public FileBody(File body) {
        this(body, null);
    }

    public FileBody(File body, FileInfoBean fileInfo) {
        if (body == null) {
            throw new IllegalArgumentException("The file cannot be null.");
        }
        this.mBody = body;
        this.mFileInfo = fileInfo;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long contentLength() {
        return mBody.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.getFileMediaType(mBody.getName());
    }

    @Override
    public void writeTo(OutputStream output) throws IOException {
        InputStream stream = new FileInputStream(mBody);
        if (mFileInfo == null) {
            IOUtils.write(stream, output);
            IOUtils.closeQuietly(stream);
        } else {
            String path = mFileInfo.getFilePath() != null ? mFileInfo.getFilePath() : mBody.getPath();
            StreamBody.write(mFileInfo, path, stream, output, 0, mBody.length());
        }
    }
}
