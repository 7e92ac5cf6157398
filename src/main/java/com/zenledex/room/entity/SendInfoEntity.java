/*
 * Room entity for the SendEntity table that SendDao reads and writes, one row per item queued for
 * sending. Each row holds file identity, sizes, progress, source path, folder and app package
 * details, and the transFileType and transInfoState codes defined in ReceiveInfoEntity. Its column
 * names match ReceiveInfoEntity's except that it has no savePath, transInfoId or transInfoType.
 * Public fields carry the data for Room, the getters and setters only mirror them, and toString
 * prints every field on one line.
 */
package com.zenledex.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "SendEntity")
public final class SendInfoEntity {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(defaultValue = "0")
    public long id;

    @Nullable
    public String fileName;

    @Nullable
    public String fileMD5;

    /**
     * A flag kept apart from transFileType. No SendDao query filters on it, so setting one does
     * not change the other.
     */
    public boolean isFolder;

    /**
     * SendDao sums this over parentId 0 rows of transFileType 0, 1 or 2 to give the total size of
     * what is queued.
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

    /**
     * {@link ReceiveInfoEntity.TransFileType}
     */
    @ColumnInfo(defaultValue = "0")
    public int transFileType;

    /**
     * SendDao's LiveData totals sum this over parentId 0 rows, separately for folders and app
     * bundles (1, 2) and for plain files (0).
     */
    @ColumnInfo(defaultValue = "0")
    public long transferredSize;

    /**
     * Defaults to 0 and is set by SendDao.update(id, parentId). The totals count only rows still
     * at 0, so child rows are left out of them.
     */
    @ColumnInfo(defaultValue = "0")
    public long parentId;

    /**
     * isApp through apkIconPath hold package details. They are ordinary columns, and Room stores
     * them whether or not transFileType marks an app bundle.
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
     * Also present on ReceiveInfoEntity. Declaring it after the app fields changes nothing in
     * storage, since Room maps each field to a column by name.
     */
    @Nullable
    public String folderName;

    public final long getId() {
        return this.id;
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

    @Nullable
    public final String getFolderName() {
        return this.folderName;
    }

    public final void setFolderName(@Nullable String folderName) {
        this.folderName = folderName;
    }

  
    public final long getModifyTime() {
        return this.modifyTime;
    }

    public final void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Set to the current time in milliseconds when an object is built. Room assigns the stored
     * value after constructing objects on a read, so the stamp dates only new objects.
     */
    public long modifyTime = System.currentTimeMillis();

    public final int getTransInfoState() {
        return this.transInfoState;
    }

    public final void setTransInfoState(int transInfoState) {
        this.transInfoState = transInfoState;
    }

    /**
     * Has no initializer, so new objects start at 0, NOT_DOWNLOADED in
     * ReceiveInfoEntity.TransInfoState. SendDao's path-keyed update writes it together with
     * progress and transferredSize.
     */
    @ColumnInfo(
            defaultValue = "0"
    )
    public int transInfoState;

    /**
     * SendDao.updateGaid writes this for every row whose sourcePath matches.
     */
    @Nullable
    public String gaid;

    @Nullable
    public final String getGaid() {
        return this.gaid;
    }

    public final void setGaid(@Nullable String gaid) {
        this.gaid = gaid;
    }

    /**
     * Prints fields in the order below, with transInfoState and gaid placed last. For example, a
     * fresh object gives SendInfoEntity(id=0, fileName=null, and so on, ending gaid=null).
     */
    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SendInfoEntity(id=").append(this.id).append(", fileName=").append(this.fileName).append(", fileMD5=").append(this.fileMD5).append(", isFolder=").append(this.isFolder).append(", folderName=").append(this.folderName);
        sb.append(", fileSize=").append(this.fileSize).append(", progress=").append(this.progress).append(", sourcePath=").append(this.sourcePath).append(", mimeType=").append(this.mimeType);
        sb.append(", transFileType=").append(this.transFileType).append(", transferredSize=").append(this.transferredSize).append(", parentId=");
        sb.append(this.parentId).append(", isApp=").append(this.isApp).append(", packageName=").append(this.packageName);
        sb.append(", startIntent=").append(this.startIntent).append(", appName=").append(this.appName).append(", appVersionCode=").append(this.appVersionCode).append(", appVersionName=").append(this.appVersionName);
        sb.append(", isAppBundleModule=").append(this.isAppBundleModule).append(", isSystem=").append(this.isSystem);
        sb.append(", singleApkSo=").append(this.singleApkSo).append(", apkIconPath=").append(this.apkIconPath);
        sb.append(", modifyTime=").append(this.modifyTime).append(", transInfoState=").append(this.transInfoState).append(", gaid=").append(this.gaid).append(')');
        return sb.toString();
    }

}
