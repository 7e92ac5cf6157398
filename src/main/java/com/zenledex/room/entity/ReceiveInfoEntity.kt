/*
 * Declares the Room table ReceiveInfoEntity, a mutable row of file-transfer data: name, hash,
 * sizes, progress, paths, type codes, state and a parent row id. Room reads and writes each public
 * var directly, and each becomes a column with the same name. State, transfer direction and file
 * kind are stored as plain Int columns, and the nested IntDef annotations only name their allowed
 * values for lint.
 */
package com.zenledex.room.entity

import androidx.annotation.IntDef
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ReceiveInfoEntity")
class ReceiveInfoEntity {

    /**
     * With autoGenerate, Room treats an id of 0 as unset and lets SQLite assign the next rowid on
     * insert, so new objects should leave id at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(defaultValue = "0")
    var id:Long = 0


    var fileName: String? = null
    var fileMD5: String? = null
    var isFolder: Boolean = false
    /**
     * The defaultValue sets the SQL DEFAULT in the generated schema, which applies to rows written
     * without this column, while the Kotlin initializer only applies to objects created in code.
     */
    @ColumnInfo(defaultValue = "0")
    var fileSize: Long = 0

    @ColumnInfo(defaultValue = "0")
    var progress: Int = 0

    var sourcePath: String? = null
    var mimeType: String? = null

    var savePath: String? = null

    @ColumnInfo(defaultValue = "0")
    var transFileType: Int = 0

    @ColumnInfo(defaultValue = "0")
    var transferredSize: Long = 0

    @ColumnInfo(defaultValue = "0")
    var parentId: Long = 0

    @ColumnInfo(defaultValue = "0")
    var transInfoId: Long = 0
    @ColumnInfo(defaultValue = "0")
    var transInfoType: Int = 0
    /**
     * Objects built in code start as DOWNLOADING (1), while rows inserted without this column take
     * the schema default 0, which is NOT_DOWNLOADED.
     */
    @ColumnInfo(defaultValue = "0")
    var transInfoState: Int = TransInfoState.DOWNLOADING
    var gaid: String? = null
    var modifyTime: Long = 0

    /**
     * SOURCE retention keeps these annotations out of compiled classes, so the listed values are
     * checked only by lint and any Int can still be stored.
     */
    @IntDef(
        TransInfoState.CANCEL_FILE,
        TransInfoState.NOT_DOWNLOADED,
        TransInfoState.DOWNLOADING,
        TransInfoState.REFRESH,
        TransInfoState.VIEW,
        TransInfoState.UPDATE,
        TransInfoState.INSTALL,
        TransInfoState.INSTALLING,
        TransInfoState.OPEN,
        TransInfoState.DELETE,
        TransInfoState.DOWNLOAD_FAILED,
        TransInfoState.VERIFY_FAILED,
        TransInfoState.INSTALL_WAITING,
        TransInfoState.DOWNLOAD_SUCCESS,
        TransInfoState.DOWNLOAD_SUCCESS_HASVERIFY,
        TransInfoState.NO_SD_CARD
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TransInfoState {
        /**
         * States span -2 to 13 with no gaps and are saved as raw Ints, so renumbering an existing
         * constant changes the meaning of rows already stored.
         */
        companion object {
            const val NO_SD_CARD = -2 //sd卡异常
            const val CANCEL_FILE = -1 // 取消文件
            const val NOT_DOWNLOADED = 0 // 未下载
            const val DOWNLOADING = 1 // 下载中
            const val REFRESH = 2 // 刷新
            const val VIEW = 3 //查看
            const val UPDATE = 4 // 更新
            const val INSTALL = 5 // 安装
            const val INSTALLING = 6 // 正在安装
            const val OPEN = 7  // 打开
            const val DELETE = 8 //删除
            const val DOWNLOAD_FAILED = 9 // 下载失败
            const val VERIFY_FAILED = 10 //校验失败
            const val INSTALL_WAITING = 11 //等待安装
            const val DOWNLOAD_SUCCESS = 12 //下载完成，未校验
            const val DOWNLOAD_SUCCESS_HASVERIFY = 13 //下载完成，已校验
        }
    }


    @IntDef(
        value = [TransInfoType.SEND, TransInfoType.RECEIVE, TransInfoType.RecommendationFound,
        TransInfoType.RecommendationRequest]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TransInfoType {
        companion object{
            const val SEND:Int = 0 // 发送文件
            const val RECEIVE: Int = 1 //接收文件
            const val RecommendationFound: Int = 2 // 推荐文件(已找到)
            const val RecommendationRequest: Int = 3 // 推荐文件(请求)
        }
    }


    @IntDef(
        value = [TransFileType.UNKNOWN, TransFileType.FILE, TransFileType.APP_BUNDLE,
            TransFileType.FOLDER, TransFileType.FOLDER_CHILD_FILE,
            TransFileType.APP_BUNDLE_CHILD_FILE]
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TransFileType {
        companion object {
            const val UNKNOWN = -1
            const val FILE = 0 // 正常的文件
            const val APP_BUNDLE = 1 // xapk apks
            const val FOLDER = 2 // 文件夹
            const val FOLDER_CHILD_FILE = 3 // folder里的文件
            const val APP_BUNDLE_CHILD_FILE = 4 // xapk apks里的文件
        }
    }

    /**
     * Written by hand rather than generated, so a new column must be added here as well to show up
     * in the output.
     */
    override fun toString(): String {
        return "ReceiveInfoEntity(id=$id, fileName=$fileName, fileMD5=$fileMD5, isFolder=$isFolder, fileSize=$fileSize, progress=$progress, sourcePath=$sourcePath, mimeType=$mimeType, savePath=$savePath, transFileType=$transFileType, transferredSize=$transferredSize, parentId=" +
                "$parentId, transInfoId=$transInfoId, transInfoType=$transInfoType, transInfoState=$transInfoState, gaid=$gaid, modifyTime=$modifyTime)"
    }


}
