/*
 * Declares the Room table SendEntity with the same columns as ReceiveInfoEntity except
 * transInfoId, transInfoType and transInfoState, so its rows hold no transfer state.
 */
package com.zenledex.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SendEntity")
class SendInfoEntity {

    /**
     * Room assigns the id on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(defaultValue = "0")
    var id:Long = 0

    var fileName: String? = null
    var fileMD5: String? = null
    var isFolder: Boolean = false
    @ColumnInfo(defaultValue = "0")
    var fileSize: Long = 0

    @ColumnInfo(defaultValue = "0")
    var progress: Int = 0

    var sourcePath: String? = null
    var mimeType: String? = null

    var savePath: String? = null

    /**
     * Stored as a plain Int with schema default 0, and this class declares no set of allowed
     * values for it.
     */
    @ColumnInfo(defaultValue = "0")
    var transFileType: Int = 0

    @ColumnInfo(defaultValue = "0")
    var transferredSize: Long = 0

    @ColumnInfo(defaultValue = "0")
    var parentId: Long = 0
    var gaid: String? = null
    var modifyTime: Long = 0

    /**
     * Hand-written, so each new column must be added here too.
     */
    override fun toString(): String {
        return "SendInfoEntity(id=$id, fileName=$fileName, fileMD5=$fileMD5, isFolder=$isFolder, " +
                "fileSize=$fileSize, progress=$progress, sourcePath=$sourcePath, mimeType=$mimeType," +
                " savePath=$savePath, transFileType=$transFileType, transferredSize=$transferredSize, " +
                "parentId=$parentId, gaid=$gaid, modifyTime=$modifyTime)"
    }

}
