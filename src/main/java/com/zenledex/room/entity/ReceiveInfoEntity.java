/*
 * Room entity for the ReceiveInfoEntity table, one row per transferred item, holding file
 * identity, sizes, progress, source and save paths, folder and app package details, and the
 * integer codes that classify it. Three source-retained annotation types, TransFileType,
 * TransInfoState and TransInfoType, declare those codes. Each repeats its constants in a nested
 * Companion class with a single INSTANCE, so the same numbers can be read as annotation constants
 * or through COMPANION, and both copies must stay equal. Fields are public and also reached
 * through plain getters and setters, and toString prints every field on one line.
 */
package com.zenledex.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "ReceiveInfoEntity")
public final class ReceiveInfoEntity {

    /**
     * With autoGenerate, an id of 0 on insert counts as unset, so SQLite assigns a fresh row id.
     * The object passed to insert keeps 0 unless the caller stores the returned id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(defaultValue = "0")
    public long id;

    @Nullable
    public String fileName;

    @Nullable
    public String fileMD5;

    /**
     * A boolean kept apart from transFileType. Nothing in this class keeps the two in step, so
     * code that sets FOLDER in transFileType has to set this flag itself.
     */
    public boolean isFolder;

    @Nullable
    public String folderName;

    /**
     * Full size of the item. transferredSize counts how much has moved so far, and progress holds
     * a separate 0-100 figure that is stored beside them rather than derived here.
     */
    @ColumnInfo(defaultValue = "0")
    public long fileSize;

    //progress的范围：0-100
    @ColumnInfo(defaultValue = "0")
    public int progress;

    //拿到的源数据文件路径
    @Nullable
    public String sourcePath;

    @Nullable
    public String mimeType;

    //保存后的文件路径
    @Nullable
    public String savePath;
    /**
     * {@link TransFileType}
     */
    @ColumnInfo(defaultValue = "0")
    public int transFileType;

    @ColumnInfo(defaultValue = "0")
    public long transferredSize;

    /**
     * Holds the id of another row for child entries. The send table's size queries treat 0, the
     * default, as top-level.
     */
    @ColumnInfo(defaultValue = "0")
    public long parentId;

    @ColumnInfo(defaultValue = "0")
    public long transInfoId;


    /**
     * The getters and setters below only read and write the public fields, so a direct field write
     * and a setter call have the same effect.
     */
    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Nullable
    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    @Nullable
    public final String getFileMD5() {
        return this.fileMD5;
    }

    public final void setFileMD5(@Nullable String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public final boolean isFolder() {
        return this.isFolder;
    }

    public final void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    @Nullable
    public final String getFolderName() {
        return this.folderName;
    }

    public final void setFolderName(@Nullable String folderName) {
        this.folderName = folderName;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    @Nullable
    public final String getSourcePath() {
        return this.sourcePath;
    }

    public final void setSourcePath(@Nullable String sourcePath) {
        this.sourcePath = sourcePath;
    }

    @Nullable
    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    @Nullable
    public final String getSavePath() {
        return this.savePath;
    }

    public final void setSavePath(@Nullable String savePath) {
        this.savePath = savePath;
    }

    public final int getTransFileType() {
        return this.transFileType;
    }

    public final void setTransFileType(int transFileType) {
        this.transFileType = transFileType;
    }

    public final long getTransferredSize() {
        return this.transferredSize;
    }

    public final void setTransferredSize(long transferredSize) {
        this.transferredSize = transferredSize;
    }

    public final long getParentId() {
        return this.parentId;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final long getTransInfoId() {
        return this.transInfoId;
    }

    public final void setTransInfoId(long transInfoId) {
        this.transInfoId = transInfoId;
    }

    /**
     * transInfoType and the fields after it are declared further down; Java lets methods use
     * instance fields declared later in the class.
     */
    public final int getTransInfoType() {
        return this.transInfoType;
    }

    public final void setTransInfoType(int transInfoType) {
        this.transInfoType = transInfoType;
    }

    public final int getTransInfoState() {
        return this.transInfoState;
    }

    public final void setTransInfoState(int transInfoState) {
        this.transInfoState = transInfoState;
    }

    @Nullable
    public final String getGaid() {
        return this.gaid;
    }

    public final void setGaid(@Nullable String gaid) {
        this.gaid = gaid;
    }

    public final boolean isApp() {
        return this.isApp;
    }

    public final void setApp(boolean isApp) {
        this.isApp = isApp;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    @Nullable
    public final String getStartIntent() {
        return this.startIntent;
    }

    public final void setStartIntent(@Nullable String startIntent) {
        this.startIntent = startIntent;
    }

    @Nullable
    public final String getAppName() {
        return this.appName;
    }

    public final void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public final long getAppVersionCode() {
        return this.appVersionCode;
    }

    public final void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    @Nullable
    public final String getAppVersionName() {
        return this.appVersionName;
    }

    public final void setAppVersionName(@Nullable String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public final boolean isAppBundleModule() {
        return this.isAppBundleModule;
    }

    public final void setAppBundleModule(boolean isAppBundleModule) {
        this.isAppBundleModule = isAppBundleModule;
    }

    public final boolean isSystem() {
        return this.isSystem;
    }

    public final void setSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    @Nullable
    public final String getSingleApkSo() {
        return this.singleApkSo;
    }

    public final void setSingleApkSo(@Nullable String singleApkSo) {
        this.singleApkSo = singleApkSo;
    }

    @Nullable
    public final String getApkIconPath() {
        return this.apkIconPath;
    }

    public final void setApkIconPath(@Nullable String apkIconPath) {
        this.apkIconPath = apkIconPath;
    }

    public final long getModifyTime() {
        return this.modifyTime;
    }

    public final void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }


    /**
     * Holds one of the TransInfoType codes: SEND 0, RECEIVE 1, RecommendationFound 2,
     * RecommendationRequest 3. The column default 0 matches SEND.
     */
    @ColumnInfo(
            defaultValue = "0"
    )
    public int transInfoType;

    /**
     * New objects start at DOWNLOADING (1) from the initializer, and Room's entity insert writes
     * the field value. So the column default 0 (NOT_DOWNLOADED) applies only to SQL inserts that
     * leave the column out. Rows read back overwrite the initializer with the stored value.
     */
    @ColumnInfo(
            defaultValue = "0"
    )
    public int transInfoState = TransInfoState.DOWNLOADING;

    @Nullable
    public String gaid;

    /**
     * isApp through apkIconPath describe an installable package. They are plain nullable or
     * zero-defaulted columns, and nothing here ties them to transFileType APP_BUNDLE (1) or
     * APP_BUNDLE_CHILD_FILE (4).
     */
    public boolean isApp;

    @Nullable
    public String packageName;

    @Nullable
    public String startIntent;

    @Nullable
    public String appName;

    public long appVersionCode;

    @Nullable
    public String appVersionName;

    public boolean isAppBundleModule;

    public boolean isSystem;

    @Nullable
    public String singleApkSo;

    @Nullable
    public String apkIconPath;


    /**
     * Stamped with the wall-clock time in milliseconds when the object is constructed. Room
     * assigns the stored value after constructing an entity on a read, so the stamp dates only
     * newly built objects.
     */
    public long modifyTime = System.currentTimeMillis();

    /**
     * Prints fields in the order written below, not declaration order, and shows nulls as the word
     * null. For example, a fresh object starts ReceiveInfoEntity(id=0, fileName=null,
     * fileMD5=null, isFolder=false, and so on.
     */
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReceiveInfoEntity(id=").append(this.id).append(", fileName=").append(this.fileName).append(", fileMD5=").append(this.fileMD5).append(", isFolder=").append(this.isFolder).append(", folderName=").append(this.folderName);
        sb.append(", fileSize=").append(this.fileSize).append(", progress=").append(this.progress).append(", sourcePath=").append(this.sourcePath).append(", mimeType=").append(this.mimeType);
        sb.append(", savePath=").append(this.savePath).append(", transFileType=").append(this.transFileType).append(", transferredSize=").append(this.transferredSize);
        sb.append(", parentId=").append(this.parentId).append(", transInfoId=").append(this.transInfoId).append(", transInfoType=").append(this.transInfoType).append(", transInfoState=");
        sb.append(this.transInfoState).append(", gaid=").append(this.gaid).append(", isApp=").append(this.isApp).append(", packageName=").append(this.packageName);
        sb.append(", startIntent=").append(this.startIntent).append(", appName=").append(this.appName).append(", appVersionCode=").append(this.appVersionCode).append(", appVersionName=").append(this.appVersionName);
        sb.append(", isAppBundleModule=").append(this.isAppBundleModule).append(", isSystem=").append(this.isSystem).append(", singleApkSo=").append(this.singleApkSo).append(", apkIconPath=").append(this.apkIconPath);
        sb.append(", modifyTime=").append(this.modifyTime).append(')');
        return sb.toString();
    }


    /**
     * SOURCE retention drops the annotation after compiling, so it only marks int fields and
     * parameters in source. The constants inside are implicitly public static final ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransFileType {

        @NotNull
        Companion COMPANION = Companion.INSTANCE;

        /**
         * A row with no transFileType set gets the column default 0, which is FILE, never UNKNOWN
         * (-1).
         */
        int UNKNOWN = -1;

        int FILE = 0;

        int APP_BUNDLE = 1;

        int FOLDER = 2;

        int FOLDER_CHILD_FILE = 3;

        int APP_BUNDLE_CHILD_FILE = 4;

        /**
         * Repeats every outer constant with the same value, so a change to one set must be copied
         * to the other.
         */
        final class Companion {

            public static final Companion INSTANCE = new Companion();

            public static final int UNKNOWN = -1;

            public static final int FILE = 0;

            public static final int APP_BUNDLE = 1;

            public static final int FOLDER = 2;

            public static final int FOLDER_CHILD_FILE = 3;

            public static final int APP_BUNDLE_CHILD_FILE = 4;

        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TransInfoState {

        @NotNull
        Companion COMPANION = Companion.INSTANCE;

        /**
         * Codes run from -2 to 13 with no gaps. They are stored unchanged in transInfoState, so
         * renumbering one changes the meaning of rows already saved.
         */
        int NO_SD_CARD = -2;

        int CANCEL_FILE = -1;

        int NOT_DOWNLOADED = 0;

        int DOWNLOADING = 1;

        int REFRESH = 2;

        int VIEW = 3;

        int UPDATE = 4;

        int INSTALL = 5;

        int INSTALLING = 6;

        int OPEN = 7;

        int DELETE = 8;

        int DOWNLOAD_FAILED = 9;

        int VERIFY_FAILED = 10;

        int INSTALL_WAITING = 11;

        int DOWNLOAD_SUCCESS = 12;


        int DOWNLOAD_SUCCESS_HASVERIFY = 13;

        final class Companion {

            public static final Companion INSTANCE = new Companion();

            public static final int NO_SD_CARD = -2;

            public static final int CANCEL_FILE = -1;

            public static final int NOT_DOWNLOADED = 0;

            public static final int DOWNLOADING = 1;

            public static final int REFRESH = 2;

            public static final int VIEW = 3;

            public static final int UPDATE = 4;

            public static final int INSTALL = 5;

            public static final int INSTALLING = 6;

            public static final int OPEN = 7;

            public static final int DELETE = 8;

            public static final int DOWNLOAD_FAILED = 9;

            public static final int VERIFY_FAILED = 10;

            //等待安装
            public static final int INSTALL_WAITING = 11;

            public static final int DOWNLOAD_SUCCESS = 12;

            public static final int DOWNLOAD_SUCCESS_HASVERIFY = 13;

        }
    }

    /**
     * Unlike the other two types, this one declares Companion before the constants; member order
     * inside an annotation type has no effect on the values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransInfoType {

        final class Companion {

            public static final Companion INSTANCE = new Companion();

            public static final int SEND = 0;

            public static final int RECEIVE = 1;

            public static final int RecommendationFound = 2;

            public static final int RecommendationRequest = 3;

        }

        @NotNull
        Companion COMPANION = Companion.INSTANCE;

        int SEND = 0;

        int RECEIVE = 1;

        int RecommendationFound = 2;

        int RecommendationRequest = 3;
    }
}
