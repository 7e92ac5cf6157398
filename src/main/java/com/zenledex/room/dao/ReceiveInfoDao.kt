/*
 * Declares the Room statements for the ReceiveInfoEntity table. Inserts and whole-row updates
 * replace on conflict, targeted column updates are keyed by sourcePath or savePath, and deletes go
 * by id, path, progress or state. Reads come back as plain lists, single rows or observable
 * LiveData. Many statements skip rows whose transInfoState is 12, while updateInstallState and the
 * success query use that value directly, so the state column decides which rows later path updates
 * and unfinished-data deletes can reach.
 */
package com.zenledex.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenledex.room.entity.ReceiveInfoEntity

/**
 * File:        ReceiveInfoDao
 * Description: 接收文件
 */
@Dao
interface ReceiveInfoDao {
    /**
     * REPLACE deletes any row that clashes on a key and inserts the new one; the returned value is
     * the new row id.
     */
    @Insert(entity = ReceiveInfoEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: ReceiveInfoEntity?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: List<ReceiveInfoEntity>?)

    @Update(entity = ReceiveInfoEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: ReceiveInfoEntity?): Int

    /**
     * Rows already in state 12 are left untouched, so they keep their paths; the returned count is
     * the rows changed, 0 when none match.
     */
    @Query("update ReceiveInfoEntity set savePath= :savePath, folderName =:folderName, gaid =:gaid where sourcePath = :sourcePath and transInfoState != 12")
    fun update(savePath: String?, sourcePath: String?, folderName: String?, gaid: String?): Int

    @Query("update ReceiveInfoEntity set savePath= :savePath, folderName =:folderName where sourcePath = :sourcePath and transInfoState != 12")
    fun update(savePath: String?, sourcePath: String?, folderName: String?): Int

    /**
     * The install state is written into transInfoState, so setting 12 here shuts the row out of
     * the path updates and unfinished-data delete.
     */
    @Query("update ReceiveInfoEntity set transInfoState= :installState where sourcePath = :sourcePath")
    fun updateInstallState(sourcePath: String?, installState: Int): Int

    /**
     * Keyed by savePath, not sourcePath; modifyTime defaults to the clock at call time unless a
     * caller passes one.
     */
    @Query("update ReceiveInfoEntity set progress= :progress, transferredSize=:transferredSize, transInfoState=:transInfoState, modifyTime=:modifyTime  where savePath= :savePath")
    fun update(savePath: String?, progress: Int, transferredSize: Long, transInfoState: Int, modifyTime: Long = System.currentTimeMillis()): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updates(data: List<ReceiveInfoEntity>?): Int

    @Query("delete from ReceiveInfoEntity where  id= :id")
    fun delete(id: Int): Int

    @Query("delete from ReceiveInfoEntity where sourcePath= :filePath")
    fun delete(filePath: String?): Int

    /**
     * A null fileId binds as NULL, and id = NULL matches no row, so nothing is deleted.
     */
    @Query("delete from ReceiveInfoEntity where id= :fileId")
    fun deleteById(fileId: Long?): Int

    /**
     * Goes by progress alone, whatever transInfoState holds.
     */
    @Query("delete from ReceiveInfoEntity where progress = 100")
    fun deleteReceiveFileAllSuccess(): Int

    @Query("delete from ReceiveInfoEntity where  id in (:id)")
    fun delete(id: List<Long>?): Int

    @Query("delete from ReceiveInfoEntity")
    fun deleteAll(): Int

    @Query("delete from ReceiveInfoEntity")
    fun deleteAllData()

    @Query("delete from ReceiveInfoEntity where transInfoState != 12")
    fun deleteAllUnfinishedData()

    /**
     * Newest id first; the LiveData re-emits whenever the table changes.
     */
    @Query("select * from ReceiveInfoEntity order by id DESC")
    fun loadAll(): LiveData<List<ReceiveInfoEntity>>?

    @Query("select * from ReceiveInfoEntity order by id DESC")
    fun loadAll2(): List<ReceiveInfoEntity>?

    @Query("select count(*) from ReceiveInfoEntity where sourcePath = :sourcePath")
    fun queryCountByFilePath(sourcePath: String?): Int

    /**
     * Both halves drop state 12, UNION removes duplicate rows, and the order by sorts the combined
     * result, with null folderName rows first since SQLite orders NULL lowest.
     */
    @Query(
        "select * from ReceiveInfoEntity where folderName is null and transInfoState != 12 union " +
                "select * from ReceiveInfoEntity where folderName is not null and folderName == folderName and transInfoState != 12 order by folderName "
    )
    fun queryReceiveFileData(): List<ReceiveInfoEntity>?

    @Query("select * from ReceiveInfoEntity where savePath =:savePath")
    fun queryReceiveFileData(savePath: String?): ReceiveInfoEntity?

    @Query("select * from ReceiveInfoEntity where fileName =:fileName and transInfoState != 12")
    fun queryReceiveFileFromName(fileName: String?): ReceiveInfoEntity?

    @Query("select * from ReceiveInfoEntity where transInfoState = 12 order by id DESC")
    fun queryReceiveFileSuccessData(): List<ReceiveInfoEntity>?

    @Query("select count(*) from ReceiveInfoEntity")
    fun queryCount(): LiveData<Int>?
}
