/*
 * Room DAO for the SendEntity table, whose rows are mapped to SendInfoEntity and filtered by
 * transFileType code. Types 0, 1 and 2 form the item set and types 3 and 4 the child set, and most
 * queries select one of these sets. The paged reads sort by id and take pageIndex as a row offset,
 * so pageCount 20 with pageIndex 40 returns rows 41 to 60.
 */
package com.zenledex.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenledex.room.entity.SendInfoEntity

/**
 * 发送表操作
 *
 */
@Dao
interface SendDao {

    /**
     * REPLACE removes any row with the same primary key before inserting, and the returned Long is
     * the row id of the new row.
     */
    @Insert(entity = SendInfoEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: SendInfoEntity?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entityList: List<SendInfoEntity>?)

    /**
     * Returns how many rows matched by primary key were updated.
     */
    @Update(entity = SendInfoEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun update(entity: SendInfoEntity?): Int

    @Update(entity = SendInfoEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun update(entityList: List<SendInfoEntity>?): Int

    /**
     * Changes only parentId on the row with this id and returns 0 if no row has that id.
     */
    @Query("update SendEntity set parentId = :parentId where id = :id")
    fun update(id: Long, parentId: Long): Int

    /**
     * The LiveData emits again whenever SendEntity changes, and it emits null while no row has
     * this id.
     */
    @Query("select * from SendEntity where id = :id")
    fun loadSendEntityLiveData(id: Long): LiveData<SendInfoEntity>?

    @Query("delete from SendEntity where id = :id")
    fun deleteById(id: Long): Int

    /**
     * Removes every row whatever its transFileType and returns the number deleted.
     */
    @Query("delete from SendEntity")
    fun deleteAll(): Int

    /**
     * Deletes only types 1 and 2, so type 0 items and all child rows stay.
     */
    @Query("delete from SendEntity where (transFileType = 1 or transFileType = 2)")
    fun deleteAllUI(): Int

    /**
     * Mixes type 0 from the item set with both child types.
     */
    @Query("select * from SendEntity where (transFileType = 0 or transFileType = 3 or transFileType = 4)")
    fun queryAllFileList(): List<SendInfoEntity>?

    @Query("select * from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    fun queryPrepareAllItemList(): List<SendInfoEntity>?

    @Query("select * from SendEntity where  (transFileType = 4 or transFileType = 3)")
    fun queryPrepareAllChildList(): List<SendInfoEntity>?

    @Query("select * from SendEntity where (transFileType = 1 or transFileType = 2 or transFileType = 0) order by id asc limit :pageCount offset :pageIndex ")
    fun queryPrepareItemList(pageCount: Int, pageIndex: Int): List<SendInfoEntity>?

    @Query("select * from SendEntity where  (transFileType = 3 or transFileType = 4) order by id asc limit :pageCount offset :pageIndex ")
    fun queryPrepareChildList(pageCount: Int, pageIndex: Int): List<SendInfoEntity>?

    @Query("select count(id) from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    fun queryPrepareAllItemListCount(): Int

    /**
     * Counts all rows, unlike the item-only count above it.
     */
    @Query("select count(id) from SendEntity")
    fun queryPrepareAllCount(): Int

    /**
     * Several rows can match, and Room then returns only the first one.
     */
    @Query("select * from SendEntity where  (transFileType = 4 or transFileType = 3)")
    fun queryUnconfirmedPrepareChildEntity(): SendInfoEntity?

    @Query("select * from SendEntity where id = :id")
    fun queryPrepareEntity(id: Long): SendInfoEntity?

    /**
     * 根据文件名称、进度，查询文件
     *
     */
    @Query("select * from SendEntity where fileName=:fileName and progress != 100")
    fun querySendFileFromName(fileName: String?): SendInfoEntity?

    @Query("select * from SendEntity where progress = 100")
    fun querySendFileSuccessData(): List<SendInfoEntity>?

    @Query("select sum(fileSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    fun queryPrepareAllTotalSize(): Long

    /**
     * Sums fileSize over top-level item rows only (parentId 0).
     */
    @Query("select sum(fileSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    fun queryAllTotalSize(): Long

    /**
     * Together with the next query it covers all three item types; two matching rows with 100 and
     * 50 emit 150.
     */
    @Query("select sum(transferredSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2)")
    fun queryFolderDownloadTotalSizeLiveData(): LiveData<Long>?

    @Query("select sum(transferredSize) from SendEntity where parentId = 0 and transFileType = 0")
    fun queryFileDownloadTotalSizeLiveData(): LiveData<Long>?

    @Query("select * from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    fun queryPrepareAppItemList(): List<SendInfoEntity>?

    @Query("delete from SendEntity where id IN (:ids)")
    fun delete(ids: Array<Long>?): Int

    /**
     * Deletes type 4 children only, so type 3 child rows remain.
     */
    @Query("delete from SendEntity where transFileType = 4")
    fun deleteAllAppBundleChild(): Int
}
