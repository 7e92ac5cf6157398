/*
 * Room data access for the SendEntity table of SendInfoEntity rows. It covers inserts and updates
 * by primary key, targeted updates keyed by id or sourcePath, deletes, and reads as lists, single
 * rows, pages, counts, sums or LiveData. Queries pick rows by transFileType, per
 * ReceiveInfoEntity.TransFileType: 0, 1 and 2 are top-level file, app bundle and folder entries,
 * and 3 and 4 are child files of folders and app bundles. Size totals add up only rows whose
 * parentId is 0, so child rows linked through update(id, parentId) are left out.
 */
package com.zenledex.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.zenledex.room.entity.SendInfoEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SendDao {

    /**
     * REPLACE removes any row with the same primary key before inserting. An id of 0 lets Room
     * generate a new id, and the returned value is the new row id.
     */
    @Insert(entity = SendInfoEntity.class, onConflict = OnConflictStrategy.REPLACE)
    public long insert(@Nullable SendInfoEntity data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(@Nullable List<SendInfoEntity> datas);

    @Update(entity = SendInfoEntity.class, onConflict = OnConflictStrategy.REPLACE)
    public int update(@Nullable SendInfoEntity data);

    @Update(entity = SendInfoEntity.class, onConflict = OnConflictStrategy.REPLACE)
    public int update(@Nullable List<SendInfoEntity> datas);

    /**
     * Links one row to a parent row's id. Rows keep parentId 0 until linked, and the size sums
     * below count only rows still at 0.
     */
    @Query("update SendEntity set parentId = :parentId where id = :id")
    public int update(long id, long parentId);

    /**
     * Matches by sourcePath, so every row sharing that path gets the gaid. The return value is the
     * number of rows changed.
     */
    @Query("update SendEntity set gaid = :gaid where sourcePath = :path")
    public int updateGaid(@NotNull String path, @NotNull String gaid);

    @Query("delete from SendEntity")
    public int deleteAll();

    /**
     * Removes only app bundle (1) and folder (2) rows; plain files and child rows of types 0, 3
     * and 4 stay.
     */
    @Query("delete from SendEntity where (transFileType = 1 or transFileType = 2)")
    public int deleteAllUI();

    @Query("select sum(fileSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    public long queryAllTotalSize();

    /**
     * sum() over no matching rows gives SQL NULL, so observers can receive a null value.
     */
    @Nullable
    @Query("select sum(transferredSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2)")
    LiveData<Long> queryFolderDownloadTotalSizeLiveData();

    @Nullable
    @Query("select sum(transferredSize) from SendEntity where parentId = 0 and transFileType = 0")
    LiveData<Long> queryFileDownloadTotalSizeLiveData();

    @Query("delete from SendEntity where id = :id")
    public int deleteById(long id);

    @Nullable
    @Query("select * from SendEntity where id = :id")
    LiveData<SendInfoEntity> loadSendEntityLiveData(long id);


    @Query("delete from SendEntity where progress = 100")
    int deleteSendFileAllSuccess();

    @Nullable
    @Query("select * from SendEntity where (transFileType = 0 or transFileType = 3 or transFileType = 4)")
    List<SendInfoEntity> queryAllFileList();

    @Nullable
    @Query("select * from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    List<SendInfoEntity> queryPrepareAllItemList();

    @Nullable
    @Query("select * from SendEntity where  (transFileType = 4 or transFileType = 3)")
    List<SendInfoEntity> queryPrepareAllChildList();


    /**
     * The offset takes a row count, not a page number. For example, pageCount 20 with pageIndex 40
     * returns rows 41 to 60 by ascending id.
     */
    @Nullable
    @Query("select * from SendEntity where (transFileType = 1 or transFileType = 2 or transFileType = 0) order by id asc limit :pageCount offset :pageIndex ")
    List<SendInfoEntity> queryPrepareItemList(int pageCount, int pageIndex);

    @Nullable
    @Query("select * from SendEntity where  (transFileType = 3 or transFileType = 4) order by id asc limit :pageCount offset :pageIndex ")
    List<SendInfoEntity> queryPrepareChildList(int pageCount, int pageIndex);

    @Query("select count(id) from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    int queryPrepareAllItemListCount();

    @Query("select count(id) from SendEntity")
    int queryPrepareAllCount();

    @Query("select sum(fileSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    long queryPrepareAllTotalSize();

    @Nullable
    @Query("select * from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)")
    List<SendInfoEntity> queryPrepareAppItemList();

    /**
     * Room binds each array element as its own parameter of the IN list.
     */
    @Query("delete from SendEntity where id IN (:ids)")
    int delete(@Nullable Long[] ids);

    @Query("delete from SendEntity where id = :id")
    int deleteById(@Nullable Long id);

    @Query("delete from SendEntity where transFileType = 4")
    int deleteAllAppBundleChild();

    /**
     * Returns one row: Room takes the first row of the result when several child rows match, and
     * null when none do.
     */
    @Nullable
    @Query("select * from SendEntity where  (transFileType = 4 or transFileType = 3)")
    SendInfoEntity queryUnconfirmedPrepareChildEntity();

    @Nullable
    @Query("select * from SendEntity where id = :id")
    SendInfoEntity queryPrepareEntity(long id);

    /**
     * Picks a row with that name whose progress has not reached 100. With several such rows, Room
     * returns the first.
     */
    @Nullable
    @Query("select * from SendEntity where fileName=:fileName and progress != 100")
    SendInfoEntity querySendFileFromName(@Nullable String fileName);

    @Query("update SendEntity set progress = :progress, transferredSize = :transferredSize, transInfoState=:transInfoState where sourcePath = :path")
    int update(@NotNull String path, int progress, long transferredSize, int transInfoState);

    @Nullable
    @Query("select * from SendEntity where progress = 100  order by id DESC")
    List<SendInfoEntity> querySendFileSuccessData();
}
