/*
 * Stream and file helpers: closing without errors, copying a stream in 4 KB chunks with a flush
 * after each, reading a stream into a string, creating or recursively deleting files and folders,
 * and the shared progress LiveData that StreamBody.write posts each transfer step to.
 */
package com.yanzhenjie.andserver.util;

import androidx.lifecycle.MutableLiveData;

import com.yanzhenjie.andserver.bean.ProgressBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for AndServer 2.1.12's IOUtils as the modified AndServer the app was written against has
 * it: the members AndServer's own classes call, plus the progress every transfer observer listens to.
 */
public class IOUtils {
    private static final byte[] EMPTY_CONTENT = new byte[0];

    public static final MutableLiveData<ProgressBean> progress = new MutableLiveData<>();

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static InputStream createEmptyInput() {
        return new ByteArrayInputStream(EMPTY_CONTENT);
    }

    public static String toString(InputStream input) throws IOException {
        return new String(toByteArray(input));
    }

    public static String toString(InputStream input, Charset charset) throws IOException {
        return new String(toByteArray(input), charset);
    }

    private static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        write(input, output);
        output.close();
        return output.toByteArray();
    }

    public static void write(OutputStream output, byte[] data) throws IOException {
        if (data != null) output.write(data);
    }

    public static void write(InputStream input, OutputStream output) throws IOException {
        int len;
        byte[] buffer = new byte[4096];
        while ((len = input.read(buffer)) != -1) {
            output.write(buffer, 0, len);
            output.flush();
        }
    }

    public static boolean createFolder(File targetFolder) {
        if (targetFolder.exists()) {
            if (targetFolder.isDirectory()) return true;
            targetFolder.delete();
        }
        return targetFolder.mkdirs();
    }

    public static boolean createNewFile(File targetFile) {
        if (targetFile.exists()) delFileOrFolder(targetFile);
        try {
            return targetFile.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean delFileOrFolder(File file) {
        if (file == null || !file.exists()) {
            // nothing to delete
        } else if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File sonFile : files) delFileOrFolder(sonFile);
            }
            file.delete();
        }
        return true;
    }
}
