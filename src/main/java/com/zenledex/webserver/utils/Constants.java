/*
 * Holds process-wide mutable strings for the web server: a base URL, a root directory name and the
 * save path for received files. The save path is computed once, when the class loads, from the
 * configured transfer save path, or from the external storage directory plus the root directory
 * name when that path is empty. Each setter changes only its own field, and nothing is recomputed
 * afterwards.
 */
package com.zenledex.webserver.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.zenledex.base.TransBaseApplication;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Constants {
    private Constants() {
    }

    /**
     * Singleton handle for the instance getters and setters; every field it reads or writes is
     * static, so all callers share the same values.
     */
    @NotNull
    public static final Constants INSTANCE = new Constants();
    @Nullable
    private static String baseUrl = "";
    @Nullable
    private static  String ROOT_DIRECTORY = "XShareSDKFiles";
    @Nullable
    private static String STORAGE_ROOT_DIRECTORY_PREFIX;

    static {
        // This static block runs before the FILE_SAVE_PATH declaration is reached, so that
        // declaration must keep no initializer; giving it one would overwrite the value assigned
        // here.
        STORAGE_ROOT_DIRECTORY_PREFIX = TransBaseApplication.Companion.getTransConfig().getTransSavePath();
        if (TextUtils.isEmpty(STORAGE_ROOT_DIRECTORY_PREFIX)) {
            // Example: with an empty configured path and the default root name, this gives the
            // external storage directory followed by a separator and XShareSDKFiles; changing
            // ROOT_DIRECTORY later leaves this path as it is.
            FILE_SAVE_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + ROOT_DIRECTORY;
        } else {
            FILE_SAVE_PATH = STORAGE_ROOT_DIRECTORY_PREFIX;
        }
    }

    @Nullable
    private static String FILE_SAVE_PATH;

    @Nullable
    public final String getBaseUrl() {
        return baseUrl;
    }

    public final void setBaseUrl(@Nullable String baseUrl) {
        Constants.baseUrl = baseUrl;
    }

    @Nullable
    public final String getROOT_DIRECTORY() {
        return ROOT_DIRECTORY;
    }

    public final void setROOT_DIRECTORY(@Nullable String ROOT_DIRECTORY) {
        Constants.ROOT_DIRECTORY = ROOT_DIRECTORY;
    }

    @Nullable
    public final String getSTORAGE_ROOT_DIRECTORY_PREFIX() {
        return STORAGE_ROOT_DIRECTORY_PREFIX;
    }

    public final void setSTORAGE_ROOT_DIRECTORY_PREFIX(@Nullable String STORAGE_ROOT_DIRECTORY_PREFIX) {
        Constants.STORAGE_ROOT_DIRECTORY_PREFIX = STORAGE_ROOT_DIRECTORY_PREFIX;
    }

    @Nullable
    public final String getFILE_SAVE_PATH() {
        return FILE_SAVE_PATH;
    }

    public final void setFILE_SAVE_PATH(@Nullable String FILE_SAVE_PATH) {
        Constants.FILE_SAVE_PATH = FILE_SAVE_PATH;
    }


}
