/*
 * Stores and reads ReceiveInfoEntity rows in SQLite through Room's runtime classes, implementing
 * ReceiveInfoDao. Writes go through one insertion adapter, one update adapter and a set of fixed
 * SQL statements created in the constructor and shared across calls; each write acquires its
 * statement, binds every argument, runs inside a database transaction and releases the statement
 * in finally. Reads compile a pooled query, walk a cursor and copy all 28 columns into new
 * entities, turning stored 0/1 integers back into booleans and SQL NULL into Java null for text
 * columns. Two reads return LiveData that the invalidation tracker re-runs whenever the
 * ReceiveInfoEntity table changes, so every write here also refreshes those observers. The
 * synchronous methods first assert that they are not running inside a suspending transaction.
 */
package com.zenledex.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenledex.room.entity.ReceiveInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance serves the whole database: it keeps no per-call state, and each
 * SharedSQLiteStatement field hands out its cached compiled statement on acquire, or compiles a
 * separate one when another call already holds it. Concurrent calls therefore never share
 * bindings.
 */
@SuppressWarnings("unchecked")
public final class ReceiveInfoDao_Impl implements ReceiveInfoDao {
  /**
   * Database that compiles every statement, owns the transactions wrapping each write, and
   * supplies the invalidation tracker behind loadAll and queryCount.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds an entity's 28 fields into it; both insert
   * overloads use it.
   */
  public final EntityInsertionAdapter<ReceiveInfoEntity> __insertionAdapterOfReceiveInfoEntity;

  /**
   * Binds all 28 columns plus the id a second time for the WHERE clause; update(entity) and
   * updates(list) both go through it.
   */
  public final EntityDeletionOrUpdateAdapter<ReceiveInfoEntity> __updateAdapterOfReceiveInfoEntity;

  /**
   * Sets savePath, folderName and gaid on the rows of one sourcePath, skipping rows whose
   * transInfoState is 12; used only by the four-argument update.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSaveInfoWithGaid;

  /**
   * Same as the statement above but leaves gaid untouched; used by the three-argument update.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateSaveInfo;

  /**
   * Progress write keyed by savePath rather than sourcePath, unlike the save-info statements.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  /**
   * Changes transInfoState for every row of one sourcePath with no state filter, so rows already
   * in state 12 are rewritten too.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateTransInfoState;

  /**
   * Deletes by id for the int overload of delete.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteRowByIntId;

  /**
   * Deletes every row of one sourcePath, whatever its state.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteBySourcePath;

  /**
   * Deletes by id for deleteById, which takes a nullable Long.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteRowByLongId;

  /**
   * Removes rows by progress value alone; transInfoState plays no part.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteReceiveFileAllSuccess;

  /**
   * Unfiltered delete shared by deleteAll and deleteAllData.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Removes every row whose transInfoState is not 12, keeping only rows in that state.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllUnfinishedData;

  /**
   * Creates every adapter and shared statement up front; each compiles its SQL only on its first
   * acquire, so constructing this object does not touch the database file.
   */
  public ReceiveInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiveInfoEntity = new EntityInsertionAdapter<ReceiveInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list here and the bind indexes 1 to 28 below must stay in step, since binding
        // is by position. nullif(?, 0) stores NULL in place of an id of 0 and writes any other id
        // as given; OR REPLACE deletes an existing row that clashes on a unique key before
        // inserting the new one.
        return "INSERT OR REPLACE INTO `ReceiveInfoEntity` (`id`,`fileName`,`fileMD5`,`isFolder`,`folderName`,`fileSize`,`progress`,`sourcePath`,`mimeType`,`savePath`,`transFileType`,`transferredSize`,`parentId`,`transInfoId`,`transInfoType`,`transInfoState`,`gaid`,`isApp`,`packageName`,`startIntent`,`appName`,`appVersionCode`,`appVersionName`,`isAppBundleModule`,`isSystem`,`singleApkSo`,`apkIconPath`,`modifyTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveInfoEntity value) {
        // Index 1 is the id, bound as is; the SQL turns 0 into NULL. Example: an entity with id 0
        // is inserted with a NULL id, one with id 15 is written as 15.
        stmt.bindLong(1, value.getId());
        // Text columns bind NULL explicitly when the getter returns null, because binding a Java
        // null through bindString throws.
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileMD5());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the read code treats any non-zero value as true.
        _tmp = value.isFolder() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getFolderName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolderName());
        }
        // Numeric columns are bound unconditionally, so rows written here never hold NULL in them.
        stmt.bindLong(6, value.getFileSize());
        stmt.bindLong(7, value.getProgress());
        if (value.getSourcePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSourcePath());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMimeType());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSavePath());
        }
        // Indexes 11 to 16 are all numeric and always bound, in the same order as the column list:
        // transFileType, transferredSize, parentId, transInfoId, transInfoType, transInfoState.
        stmt.bindLong(11, value.getTransFileType());
        stmt.bindLong(12, value.getTransferredSize());
        stmt.bindLong(13, value.getParentId());
        stmt.bindLong(14, value.getTransInfoId());
        stmt.bindLong(15, value.getTransInfoType());
        stmt.bindLong(16, value.getTransInfoState());
        // gaid is text and may be NULL; it is also the only column the four-argument update writes
        // besides savePath and folderName.
        if (value.getGaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGaid());
        }
        final int _tmp_1;
        // isApp is the second boolean; it and the two at indexes 24 and 25 follow the same 1/0
        // encoding.
        _tmp_1 = value.isApp() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        if (value.getPackageName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPackageName());
        }
        if (value.getStartIntent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartIntent());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAppName());
        }
        // appVersionCode is bound as a long, and the read code restores it with getLong, so the
        // full 64-bit range survives a round trip.
        stmt.bindLong(22, value.getAppVersionCode());
        if (value.getAppVersionName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAppVersionName());
        }
        final int _tmp_2;
        _tmp_2 = value.isAppBundleModule() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSystem() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        if (value.getSingleApkSo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSingleApkSo());
        }
        if (value.getApkIconPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getApkIconPath());
        }
        // modifyTime is the 28th and last placeholder; a new column means extending the SQL, this
        // sequence and every read block together.
        stmt.bindLong(28, value.getModifyTime());
      }
    };
    this.__updateAdapterOfReceiveInfoEntity = new EntityDeletionOrUpdateAdapter<ReceiveInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites every column, including id, of the row whose id equals
        // placeholder 29; if the new values collide with another row on a unique key, SQLite
        // deletes that other row first.
        return "UPDATE OR REPLACE `ReceiveInfoEntity` SET `id` = ?,`fileName` = ?,`fileMD5` = ?,`isFolder` = ?,`folderName` = ?,`fileSize` = ?,`progress` = ?,`sourcePath` = ?,`mimeType` = ?,`savePath` = ?,`transFileType` = ?,`transferredSize` = ?,`parentId` = ?,`transInfoId` = ?,`transInfoType` = ?,`transInfoState` = ?,`gaid` = ?,`isApp` = ?,`packageName` = ?,`startIntent` = ?,`appName` = ?,`appVersionCode` = ?,`appVersionName` = ?,`isAppBundleModule` = ?,`isSystem` = ?,`singleApkSo` = ?,`apkIconPath` = ?,`modifyTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveInfoEntity value) {
        // Indexes 1 to 28 repeat the insert binding exactly, so the two bind blocks must change in
        // lockstep.
        stmt.bindLong(1, value.getId());
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileMD5());
        }
        final int _tmp;
        // Same 1/0 encoding as the insert; a mismatch here would silently flip flags on update.
        _tmp = value.isFolder() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getFolderName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFolderName());
        }
        stmt.bindLong(6, value.getFileSize());
        stmt.bindLong(7, value.getProgress());
        if (value.getSourcePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSourcePath());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMimeType());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSavePath());
        }
        stmt.bindLong(11, value.getTransFileType());
        stmt.bindLong(12, value.getTransferredSize());
        stmt.bindLong(13, value.getParentId());
        stmt.bindLong(14, value.getTransInfoId());
        stmt.bindLong(15, value.getTransInfoType());
        // transInfoState is rewritten from the entity too, so a full update can move a row into or
        // out of state 12, which changes which filtered statements and queries see it.
        stmt.bindLong(16, value.getTransInfoState());
        if (value.getGaid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGaid());
        }
        final int _tmp_1;
        _tmp_1 = value.isApp() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        if (value.getPackageName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPackageName());
        }
        if (value.getStartIntent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStartIntent());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAppName());
        }
        stmt.bindLong(22, value.getAppVersionCode());
        if (value.getAppVersionName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getAppVersionName());
        }
        final int _tmp_2;
        _tmp_2 = value.isAppBundleModule() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSystem() ? 1 : 0;
        // isSystem keeps index 25 in both bind blocks.
        stmt.bindLong(25, _tmp_3);
        if (value.getSingleApkSo() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSingleApkSo());
        }
        if (value.getApkIconPath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getApkIconPath());
        }
        stmt.bindLong(28, value.getModifyTime());
        // Index 29 supplies the WHERE id. Because index 1 writes the same id, the matched row
        // keeps its key; an entity whose id matches no row updates nothing.
        stmt.bindLong(29, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSaveInfoWithGaid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is savePath, folderName, gaid, sourcePath; the method binds its
        // parentName argument into folderName. Rows in state 12 are left as they are.
        final String _query = "update ReceiveInfoEntity set savePath= ?, folderName =?, gaid =? where sourcePath = ? and transInfoState != 12";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaveInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Three placeholders: savePath, folderName, then sourcePath in the WHERE clause; state-12
        // rows are skipped as above.
        final String _query = "update ReceiveInfoEntity set savePath= ?, folderName =? where sourcePath = ? and transInfoState != 12";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders: progress, transferredSize, transInfoState, modifyTime, then savePath
        // in the WHERE clause; every row sharing that savePath receives the same values.
        final String _query = "update ReceiveInfoEntity set progress= ?, transferredSize=?, transInfoState=?, modifyTime=?  where savePath= ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransInfoState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Two placeholders: the new state, then the sourcePath; no other column changes.
        final String _query = "update ReceiveInfoEntity set transInfoState= ? where sourcePath = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRowByIntId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches a single id; the int argument of delete(int) is widened to long when bound.
        final String _query = "delete from ReceiveInfoEntity where  id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySourcePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, the sourcePath; all matching rows go.
        final String _query = "delete from ReceiveInfoEntity where sourcePath= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRowByLongId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same filter as the int-id statement, bound from a Long that may be null.
        final String _query = "delete from ReceiveInfoEntity where id= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReceiveFileAllSuccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only progress = 100 selects a row here; a row at 99 stays, whatever its state.
        final String _query = "delete from ReceiveInfoEntity where progress = 100";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row goes.
        final String _query = "delete from ReceiveInfoEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUnfinishedData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row not in state 12, the opposite set to the one
        // queryReceiveFileSuccessData returns.
        final String _query = "delete from ReceiveInfoEntity where transInfoState != 12";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a long, int, boolean or String that the
   * bind and read code handle directly, with no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns the row id SQLite reports for the inserted row; when the entity's id was 0 that is the
   * newly assigned value, otherwise it is the id that was passed in.
   */
  @Override
  public long insert(final ReceiveInfoEntity article) {
    // Rejects the call if it is made from inside a suspending (coroutine) transaction, where Room
    // does not allow blocking DAO calls.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfReceiveInfoEntity.insertAndReturnId(article);
      // Marking success is what lets endTransaction commit; if insertAndReturnId throws, this line
      // is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are inserted under one transaction, so either every row is written or, if any
   * insert throws, none is. An empty list commits an empty transaction and changes nothing.
   */
  @Override
  public void insert(final List<ReceiveInfoEntity> articles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its shared statement once per list element in list order,
      // so a later duplicate id replaces the row an earlier one wrote.
      __insertionAdapterOfReceiveInfoEntity.insert(articles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with the entity's id exists and 0 otherwise; only the id selects the row,
   * and every other column is overwritten from the entity.
   */
  @Override
  public int update(final ReceiveInfoEntity info) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReceiveInfoEntity.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per entity and sums the changed-row counts. Example: three
   * entities whose ids match two existing rows return 2. All updates share one transaction, so a
   * failure undoes the whole batch.
   */
  @Override
  public int updates(final List<ReceiveInfoEntity> infos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReceiveInfoEntity.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds in SQL order rather than argument order: savePath, parentName, gaid, then sourcePath. A
   * null sourcePath becomes sourcePath = NULL, which is never true in SQL, so nothing changes and
   * 0 is returned.
   */
  @Override
  public int update(final String savePath, final String sourcePath, final String parentName,
      final String gaid) {
    __db.assertNotSuspendingTransaction();
    // Each call rebinds every placeholder on the acquired statement, so values left from an
    // earlier call on the shared statement cannot leak into this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaveInfoWithGaid.acquire();
    int _argIndex = 1;
    if (savePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, savePath);
    }
    _argIndex = 2;
    if (parentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentName);
    }
    _argIndex = 3;
    if (gaid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gaid);
    }
    _argIndex = 4;
    if (sourcePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourcePath);
    }
    // Binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed, which becomes the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the shared statement is free again even if
      // execution throws; otherwise later calls would keep compiling separate copies.
      __preparedStmtOfUpdateSaveInfoWithGaid.release(_stmt);
    }
  }

  /**
   * Same as the four-argument form but leaves gaid as it is; returns the number of rows changed,
   * with state-12 rows never counted.
   */
  @Override
  public int update(final String savePath, final String sourcePath, final String parentName) {
    __db.assertNotSuspendingTransaction();
    // Uses its own shared statement, so a concurrent four-argument update does not contend for the
    // same compiled SQL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaveInfo.acquire();
    int _argIndex = 1;
    if (savePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, savePath);
    }
    _argIndex = 2;
    if (parentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentName);
    }
    _argIndex = 3;
    if (sourcePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourcePath);
    }
    // The transaction makes the write atomic and lets the invalidation tracker refresh loadAll and
    // queryCount observers once it ends.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSaveInfo.release(_stmt);
    }
  }

  /**
   * Every row whose savePath matches gets progress, transferredSize from size, transInfoState from
   * state and modifyTime from now. Returns the number of rows changed, 0 for a null or unknown
   * path. progress is stored as given with no range check, and a value of exactly 100 makes the
   * row removable by deleteReceiveFileAllSuccess.
   */
  @Override
  public int update(final String path, final int progress, final long size, final int state,
      final long now) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    // Numeric arguments are bound with bindLong; the int progress and state are widened without
    // loss.
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, size);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, now);
    _argIndex = 5;
    // The path goes last because it fills the WHERE placeholder.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  /**
   * Writes state into transInfoState for every row with this sourcePath, including rows already in
   * state 12, unlike the save-info updates. Returns how many rows changed.
   */
  @Override
  public int updateInstallState(final String sourcePath, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransInfoState.acquire();
    int _argIndex = 1;
    // The state fills placeholder 1 and the sourcePath placeholder 2, matching the SQL rather than
    // the argument order.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    if (sourcePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourcePath);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTransInfoState.release(_stmt);
    }
  }

  /**
   * Deletes the row with this id and returns 1 if it existed, 0 otherwise.
   */
  @Override
  public int delete(final int transId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRowByIntId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, transId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRowByIntId.release(_stmt);
    }
  }

  /**
   * Removes every row with this sourcePath regardless of state and returns the count; a null path
   * matches nothing.
   */
  @Override
  public int delete(final String sourcePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySourcePath.acquire();
    int _argIndex = 1;
    if (sourcePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sourcePath);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySourcePath.release(_stmt);
    }
  }

  /**
   * A null id binds NULL, and id = NULL matches no row, so the method returns 0 instead of
   * throwing.
   */
  @Override
  public int deleteById(final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRowByLongId.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRowByLongId.release(_stmt);
    }
  }

  /**
   * Returns how many rows with progress exactly 100 were deleted.
   */
  @Override
  public int deleteReceiveFileAllSuccess() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReceiveFileAllSuccess.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReceiveFileAllSuccess.release(_stmt);
    }
  }

  /**
   * Empties the table and returns how many rows were removed; 0 when it was already empty.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Same statement and effect as deleteAll with the count discarded; since both share one
   * SharedSQLiteStatement, a concurrent call to either may be given a separately compiled copy.
   */
  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Leaves only rows in state 12; returns nothing, so callers cannot tell how many rows were
   * removed.
   */
  @Override
  public void deleteAllUnfinishedData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUnfinishedData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUnfinishedData.release(_stmt);
    }
  }

  /**
   * Returns LiveData that runs the query on Room's query executor when observed, and again
   * whenever a write invalidates the ReceiveInfoEntity table, delivering the rows with the highest
   * id first. Each run builds a new list rather than mutating the previous one.
   */
  @Override
  public LiveData<List<ReceiveInfoEntity>> loadAll() {
    final String _sql = "select * from ReceiveInfoEntity order by id DESC";
    // The pooled query takes no arguments and is reused by every re-run, so it is released only in
    // finalize below, not after each call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the tracker which table to watch; false means each run is a plain
    // read, not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ReceiveInfoEntity"}, false, new Callable<List<ReceiveInfoEntity>>() {
      @Override
      public List<ReceiveInfoEntity> call() throws Exception {
        // Passes false for copying and no cancellation signal, so the cursor is read directly and
        // the query cannot be cancelled mid-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run; a missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
          final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
          final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
          final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
          final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTransInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoId");
          final int _cursorIndexOfTransInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoType");
          final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
          final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
          final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
          final int _cursorIndexOfAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
          final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
          final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
          final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
          // Sized to the row count so the list does not grow while filling; an empty table yields
          // an empty list, never null.
          final List<ReceiveInfoEntity> _result = new ArrayList<ReceiveInfoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReceiveInfoEntity _item;
            _item = new ReceiveInfoEntity();
            // Numeric columns are read without a null check; Android cursors return 0 for SQL
            // NULL, and rows written through this class never store NULL there anyway.
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpFileName;
            // Text columns test isNull first so a stored NULL becomes Java null on the entity.
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpFileMD5;
            if (_cursor.isNull(_cursorIndexOfFileMD5)) {
              _tmpFileMD5 = null;
            } else {
              _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
            }
            _item.setFileMD5(_tmpFileMD5);
            final boolean _tmpFolder;
            // Any non-zero integer reads as true, so a value other than 0 or 1 written outside
            // this class still maps to true.
            _tmpFolder = _cursor.getInt(_cursorIndexOfFolder) != 0;
            _item.setFolder(_tmpFolder);
            final String _tmpFolderName;
            if (_cursor.isNull(_cursorIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
            }
            _item.setFolderName(_tmpFolderName);
            _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
            _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
            final String _tmpSourcePath;
            if (_cursor.isNull(_cursorIndexOfSourcePath)) {
              _tmpSourcePath = null;
            } else {
              _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
            }
            _item.setSourcePath(_tmpSourcePath);
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            _item.setMimeType(_tmpMimeType);
            final String _tmpSavePath;
            if (_cursor.isNull(_cursorIndexOfSavePath)) {
              _tmpSavePath = null;
            } else {
              _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
            }
            _item.setSavePath(_tmpSavePath);
            _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
            _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
            _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
            _item.setTransInfoId(_cursor.getLong(_cursorIndexOfTransInfoId));
            _item.setTransInfoType(_cursor.getInt(_cursorIndexOfTransInfoType));
            // transInfoState is copied as stored; callers use it to tell rows in state 12 from the
            // rest.
            _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
            final String _tmpGaid;
            if (_cursor.isNull(_cursorIndexOfGaid)) {
              _tmpGaid = null;
            } else {
              _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
            }
            _item.setGaid(_tmpGaid);
            final boolean _tmpApp;
            _tmpApp = _cursor.getInt(_cursorIndexOfApp) != 0;
            _item.setApp(_tmpApp);
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            _item.setPackageName(_tmpPackageName);
            final String _tmpStartIntent;
            if (_cursor.isNull(_cursorIndexOfStartIntent)) {
              _tmpStartIntent = null;
            } else {
              _tmpStartIntent = _cursor.getString(_cursorIndexOfStartIntent);
            }
            _item.setStartIntent(_tmpStartIntent);
            final String _tmpAppName;
            if (_cursor.isNull(_cursorIndexOfAppName)) {
              _tmpAppName = null;
            } else {
              _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            }
            _item.setAppName(_tmpAppName);
            // appVersionCode is read as a long, matching how it was bound.
            _item.setAppVersionCode(_cursor.getLong(_cursorIndexOfAppVersionCode));
            final String _tmpAppVersionName;
            if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
              _tmpAppVersionName = null;
            } else {
              _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
            }
            _item.setAppVersionName(_tmpAppVersionName);
            final boolean _tmpAppBundleModule;
            _tmpAppBundleModule = _cursor.getInt(_cursorIndexOfAppBundleModule) != 0;
            _item.setAppBundleModule(_tmpAppBundleModule);
            final boolean _tmpIsSystem;
            _tmpIsSystem = _cursor.getInt(_cursorIndexOfSystem) != 0;
            _item.setSystem(_tmpIsSystem);
            final String _tmpSingleApkSo;
            if (_cursor.isNull(_cursorIndexOfSingleApkSo)) {
              _tmpSingleApkSo = null;
            } else {
              _tmpSingleApkSo = _cursor.getString(_cursorIndexOfSingleApkSo);
            }
            _item.setSingleApkSo(_tmpSingleApkSo);
            final String _tmpApkIconPath;
            if (_cursor.isNull(_cursorIndexOfApkIconPath)) {
              _tmpApkIconPath = null;
            } else {
              _tmpApkIconPath = _cursor.getString(_cursorIndexOfApkIconPath);
            }
            _item.setApkIconPath(_tmpApkIconPath);
            _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor in finally frees its window even if a lookup throws; the pooled
          // query stays alive for the next run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of loadAll with the same SQL and order: rows with ids 3, 7 and 5 come
   * back as 7, 5, 3. It runs on the calling thread, and Room rejects main-thread queries unless
   * the database was built to allow them.
   */
  @Override
  public List<ReceiveInfoEntity> loadAll2() {
    final String _sql = "select * from ReceiveInfoEntity order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The assert comes after the query is acquired, so a rejected call leaves that pooled query
    // unreleased.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
      final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTransInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoId");
      final int _cursorIndexOfTransInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoType");
      final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
      final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
      final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
      final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
      final int _cursorIndexOfAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
      final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
      final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      // Capacity equals the row count; an empty table returns an empty list.
      final List<ReceiveInfoEntity> _result = new ArrayList<ReceiveInfoEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once and an empty cursor
      // skips the loop entirely.
      while(_cursor.moveToNext()) {
        final ReceiveInfoEntity _item;
        _item = new ReceiveInfoEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        _item.setFileMD5(_tmpFileMD5);
        final boolean _tmpFolder;
        // Reads the folder flag back from 0/1, any non-zero value meaning true.
        _tmpFolder = _cursor.getInt(_cursorIndexOfFolder) != 0;
        _item.setFolder(_tmpFolder);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _item.setFolderName(_tmpFolderName);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final String _tmpSourcePath;
        if (_cursor.isNull(_cursorIndexOfSourcePath)) {
          _tmpSourcePath = null;
        } else {
          _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        }
        _item.setSourcePath(_tmpSourcePath);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _item.setSavePath(_tmpSavePath);
        _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
        _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
        _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
        _item.setTransInfoId(_cursor.getLong(_cursorIndexOfTransInfoId));
        _item.setTransInfoType(_cursor.getInt(_cursorIndexOfTransInfoType));
        // State is copied unfiltered; this query returns rows in every state.
        _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
        final String _tmpGaid;
        if (_cursor.isNull(_cursorIndexOfGaid)) {
          _tmpGaid = null;
        } else {
          _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
        }
        _item.setGaid(_tmpGaid);
        final boolean _tmpApp;
        _tmpApp = _cursor.getInt(_cursorIndexOfApp) != 0;
        _item.setApp(_tmpApp);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpStartIntent;
        if (_cursor.isNull(_cursorIndexOfStartIntent)) {
          _tmpStartIntent = null;
        } else {
          _tmpStartIntent = _cursor.getString(_cursorIndexOfStartIntent);
        }
        _item.setStartIntent(_tmpStartIntent);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        _item.setAppVersionCode(_cursor.getLong(_cursorIndexOfAppVersionCode));
        final String _tmpAppVersionName;
        if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
          _tmpAppVersionName = null;
        } else {
          _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
        }
        _item.setAppVersionName(_tmpAppVersionName);
        final boolean _tmpAppBundleModule;
        _tmpAppBundleModule = _cursor.getInt(_cursorIndexOfAppBundleModule) != 0;
        _item.setAppBundleModule(_tmpAppBundleModule);
        final boolean _tmpIsSystem;
        _tmpIsSystem = _cursor.getInt(_cursorIndexOfSystem) != 0;
        _item.setSystem(_tmpIsSystem);
        final String _tmpSingleApkSo;
        if (_cursor.isNull(_cursorIndexOfSingleApkSo)) {
          _tmpSingleApkSo = null;
        } else {
          _tmpSingleApkSo = _cursor.getString(_cursorIndexOfSingleApkSo);
        }
        _item.setSingleApkSo(_tmpSingleApkSo);
        final String _tmpApkIconPath;
        if (_cursor.isNull(_cursorIndexOfApkIconPath)) {
          _tmpApkIconPath = null;
        } else {
          _tmpApkIconPath = _cursor.getString(_cursorIndexOfApkIconPath);
        }
        _item.setApkIconPath(_tmpApkIconPath);
        _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, unlike loadAll, because this query
      // runs exactly once.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with this sourcePath in any state. count(*) always yields one row, so a path with
   * no rows gives 0; a null path binds NULL, which never compares equal, so the result is also 0.
   */
  @Override
  public int queryCountByFilePath(final String sourcePath) {
    final String _sql = "select count(*) from ReceiveInfoEntity where sourcePath = ?";
    // The second argument reserves one bind slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourcePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourcePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch is a fallback for a cursor with no row; with count(*) the first branch is
      // the one taken.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row not in state 12 from two branches joined by UNION, those with no folderName
   * and those with one, then sorts the combined result by folderName. SQLite sorts NULL before any
   * text, so rows without a folder come first, then rows grouped by folder name. Example:
   * folderName values null, b, a come back as null, a, b.
   */
  @Override
  public List<ReceiveInfoEntity> queryReceiveFileData() {
    // The order by applies to the whole UNION, not just the second branch; UNION also drops fully
    // identical rows, and rows with equal folderName have no fixed order among themselves.
    final String _sql = "select * from ReceiveInfoEntity where folderName is null and transInfoState != 12 union select * from ReceiveInfoEntity where folderName is not null and folderName == folderName and transInfoState != 12 order by folderName ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, like the other list and single-row queries below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
      final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTransInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoId");
      final int _cursorIndexOfTransInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoType");
      final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
      final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
      final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
      final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
      final int _cursorIndexOfAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
      final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
      final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      // The mapping below is identical to loadAll2; only the SQL decides which rows arrive and in
      // what order.
      final List<ReceiveInfoEntity> _result = new ArrayList<ReceiveInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiveInfoEntity _item;
        _item = new ReceiveInfoEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        _item.setFileMD5(_tmpFileMD5);
        final boolean _tmpFolder;
        // Same boolean rule as elsewhere: non-zero means true.
        _tmpFolder = _cursor.getInt(_cursorIndexOfFolder) != 0;
        _item.setFolder(_tmpFolder);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _item.setFolderName(_tmpFolderName);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final String _tmpSourcePath;
        if (_cursor.isNull(_cursorIndexOfSourcePath)) {
          _tmpSourcePath = null;
        } else {
          _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        }
        _item.setSourcePath(_tmpSourcePath);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _item.setSavePath(_tmpSavePath);
        _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
        _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
        // parentId and transInfoId are read as longs, mirroring how they were bound.
        _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
        _item.setTransInfoId(_cursor.getLong(_cursorIndexOfTransInfoId));
        _item.setTransInfoType(_cursor.getInt(_cursorIndexOfTransInfoType));
        _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
        final String _tmpGaid;
        if (_cursor.isNull(_cursorIndexOfGaid)) {
          _tmpGaid = null;
        } else {
          _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
        }
        _item.setGaid(_tmpGaid);
        final boolean _tmpApp;
        _tmpApp = _cursor.getInt(_cursorIndexOfApp) != 0;
        _item.setApp(_tmpApp);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpStartIntent;
        if (_cursor.isNull(_cursorIndexOfStartIntent)) {
          _tmpStartIntent = null;
        } else {
          _tmpStartIntent = _cursor.getString(_cursorIndexOfStartIntent);
        }
        _item.setStartIntent(_tmpStartIntent);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        _item.setAppVersionCode(_cursor.getLong(_cursorIndexOfAppVersionCode));
        final String _tmpAppVersionName;
        if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
          _tmpAppVersionName = null;
        } else {
          _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
        }
        _item.setAppVersionName(_tmpAppVersionName);
        final boolean _tmpAppBundleModule;
        _tmpAppBundleModule = _cursor.getInt(_cursorIndexOfAppBundleModule) != 0;
        _item.setAppBundleModule(_tmpAppBundleModule);
        final boolean _tmpIsSystem;
        _tmpIsSystem = _cursor.getInt(_cursorIndexOfSystem) != 0;
        _item.setSystem(_tmpIsSystem);
        final String _tmpSingleApkSo;
        if (_cursor.isNull(_cursorIndexOfSingleApkSo)) {
          _tmpSingleApkSo = null;
        } else {
          _tmpSingleApkSo = _cursor.getString(_cursorIndexOfSingleApkSo);
        }
        _item.setSingleApkSo(_tmpSingleApkSo);
        final String _tmpApkIconPath;
        if (_cursor.isNull(_cursorIndexOfApkIconPath)) {
          _tmpApkIconPath = null;
        } else {
          _tmpApkIconPath = _cursor.getString(_cursorIndexOfApkIconPath);
        }
        _item.setApkIconPath(_tmpApkIconPath);
        _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing together, as in loadAll2, because this query is not reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose savePath matches, or null when none does. If several rows share
   * the path, which comes first is not fixed, because the SQL has no ORDER BY.
   */
  @Override
  public ReceiveInfoEntity queryReceiveFileData(final String savePath) {
    final String _sql = "select * from ReceiveInfoEntity where savePath =?";
    // One bind slot for savePath; a null argument binds NULL and so finds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (savePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, savePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 28 indices are resolved even though at most one row is read, so a missing column still
      // fails fast.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
      final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTransInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoId");
      final int _cursorIndexOfTransInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoType");
      final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
      final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
      final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
      final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
      final int _cursorIndexOfAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
      final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
      final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final ReceiveInfoEntity _result;
      // moveToFirst returns false on an empty result, which yields null rather than an empty
      // entity; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ReceiveInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        _result.setFileMD5(_tmpFileMD5);
        final boolean _tmpFolder;
        // Folder flag restored from its integer form.
        _tmpFolder = _cursor.getInt(_cursorIndexOfFolder) != 0;
        _result.setFolder(_tmpFolder);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _result.setFolderName(_tmpFolderName);
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final String _tmpSourcePath;
        if (_cursor.isNull(_cursorIndexOfSourcePath)) {
          _tmpSourcePath = null;
        } else {
          _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        }
        _result.setSourcePath(_tmpSourcePath);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _result.setSavePath(_tmpSavePath);
        _result.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
        _result.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
        _result.setParentId(_cursor.getLong(_cursorIndexOfParentId));
        _result.setTransInfoId(_cursor.getLong(_cursorIndexOfTransInfoId));
        _result.setTransInfoType(_cursor.getInt(_cursorIndexOfTransInfoType));
        // The returned entity carries the row's current state, which may be 12, since this lookup
        // does not filter on state.
        _result.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
        final String _tmpGaid;
        if (_cursor.isNull(_cursorIndexOfGaid)) {
          _tmpGaid = null;
        } else {
          _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
        }
        _result.setGaid(_tmpGaid);
        final boolean _tmpApp;
        _tmpApp = _cursor.getInt(_cursorIndexOfApp) != 0;
        _result.setApp(_tmpApp);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpStartIntent;
        if (_cursor.isNull(_cursorIndexOfStartIntent)) {
          _tmpStartIntent = null;
        } else {
          _tmpStartIntent = _cursor.getString(_cursorIndexOfStartIntent);
        }
        _result.setStartIntent(_tmpStartIntent);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        _result.setAppVersionCode(_cursor.getLong(_cursorIndexOfAppVersionCode));
        final String _tmpAppVersionName;
        if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
          _tmpAppVersionName = null;
        } else {
          _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
        }
        _result.setAppVersionName(_tmpAppVersionName);
        final boolean _tmpAppBundleModule;
        _tmpAppBundleModule = _cursor.getInt(_cursorIndexOfAppBundleModule) != 0;
        _result.setAppBundleModule(_tmpAppBundleModule);
        final boolean _tmpIsSystem;
        _tmpIsSystem = _cursor.getInt(_cursorIndexOfSystem) != 0;
        _result.setSystem(_tmpIsSystem);
        final String _tmpSingleApkSo;
        if (_cursor.isNull(_cursorIndexOfSingleApkSo)) {
          _tmpSingleApkSo = null;
        } else {
          _tmpSingleApkSo = _cursor.getString(_cursorIndexOfSingleApkSo);
        }
        _result.setSingleApkSo(_tmpSingleApkSo);
        final String _tmpApkIconPath;
        if (_cursor.isNull(_cursorIndexOfApkIconPath)) {
          _tmpApkIconPath = null;
        } else {
          _tmpApkIconPath = _cursor.getString(_cursorIndexOfApkIconPath);
        }
        _result.setApkIconPath(_tmpApkIconPath);
        _result.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
      } else {
        // null signals that no row has this savePath; callers must check for it before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows in state 12, highest id first. Together with queryReceiveFileData(), which returns every
   * row not in state 12, the two cover the whole table without overlap.
   */
  @Override
  public List<ReceiveInfoEntity> queryReceiveFileSuccessData() {
    // No arguments, so the pooled query is acquired with zero bind slots.
    final String _sql = "select * from ReceiveInfoEntity where transInfoState = 12 order by id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
      final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTransInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoId");
      final int _cursorIndexOfTransInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoType");
      final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
      final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
      final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
      final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
      final int _cursorIndexOfAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
      final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
      final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      // An empty list, not null, when no row is in state 12.
      final List<ReceiveInfoEntity> _result = new ArrayList<ReceiveInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReceiveInfoEntity _item;
        _item = new ReceiveInfoEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        _item.setFileMD5(_tmpFileMD5);
        final boolean _tmpFolder;
        // Same integer-to-boolean rule as the other readers.
        _tmpFolder = _cursor.getInt(_cursorIndexOfFolder) != 0;
        _item.setFolder(_tmpFolder);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _item.setFolderName(_tmpFolderName);
        _item.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final String _tmpSourcePath;
        if (_cursor.isNull(_cursorIndexOfSourcePath)) {
          _tmpSourcePath = null;
        } else {
          _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        }
        _item.setSourcePath(_tmpSourcePath);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _item.setMimeType(_tmpMimeType);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _item.setSavePath(_tmpSavePath);
        _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
        _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
        _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
        _item.setTransInfoId(_cursor.getLong(_cursorIndexOfTransInfoId));
        _item.setTransInfoType(_cursor.getInt(_cursorIndexOfTransInfoType));
        // Every row returned here has transInfoState 12 because the WHERE clause guarantees it.
        _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
        final String _tmpGaid;
        if (_cursor.isNull(_cursorIndexOfGaid)) {
          _tmpGaid = null;
        } else {
          _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
        }
        _item.setGaid(_tmpGaid);
        final boolean _tmpApp;
        _tmpApp = _cursor.getInt(_cursorIndexOfApp) != 0;
        _item.setApp(_tmpApp);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpStartIntent;
        if (_cursor.isNull(_cursorIndexOfStartIntent)) {
          _tmpStartIntent = null;
        } else {
          _tmpStartIntent = _cursor.getString(_cursorIndexOfStartIntent);
        }
        _item.setStartIntent(_tmpStartIntent);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _item.setAppName(_tmpAppName);
        _item.setAppVersionCode(_cursor.getLong(_cursorIndexOfAppVersionCode));
        final String _tmpAppVersionName;
        if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
          _tmpAppVersionName = null;
        } else {
          _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
        }
        _item.setAppVersionName(_tmpAppVersionName);
        final boolean _tmpAppBundleModule;
        _tmpAppBundleModule = _cursor.getInt(_cursorIndexOfAppBundleModule) != 0;
        _item.setAppBundleModule(_tmpAppBundleModule);
        final boolean _tmpIsSystem;
        _tmpIsSystem = _cursor.getInt(_cursorIndexOfSystem) != 0;
        _item.setSystem(_tmpIsSystem);
        final String _tmpSingleApkSo;
        if (_cursor.isNull(_cursorIndexOfSingleApkSo)) {
          _tmpSingleApkSo = null;
        } else {
          _tmpSingleApkSo = _cursor.getString(_cursorIndexOfSingleApkSo);
        }
        _item.setSingleApkSo(_tmpSingleApkSo);
        final String _tmpApkIconPath;
        if (_cursor.isNull(_cursorIndexOfApkIconPath)) {
          _tmpApkIconPath = null;
        } else {
          _tmpApkIconPath = _cursor.getString(_cursorIndexOfApkIconPath);
        }
        _item.setApkIconPath(_tmpApkIconPath);
        _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up by fileName among rows not in state 12 and returns the first match or null. Files
   * with the same name in different folders can all match, and without ORDER BY none of them is
   * preferred.
   */
  @Override
  public ReceiveInfoEntity queryReceiveFileFromName(final String fileName) {
    // A row in state 12 with this name is never returned, even if it is the only match.
    final String _sql = "select * from ReceiveInfoEntity where fileName =? and transInfoState != 12";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileName binds NULL, so the lookup returns null.
    if (fileName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
      final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
      final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTransInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoId");
      final int _cursorIndexOfTransInfoType = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoType");
      final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
      final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
      final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
      final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
      final int _cursorIndexOfAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
      final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
      final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
      final ReceiveInfoEntity _result;
      // Only the first matching row is mapped; any others stay unread.
      if(_cursor.moveToFirst()) {
        _result = new ReceiveInfoEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result.setFileName(_tmpFileName);
        final String _tmpFileMD5;
        if (_cursor.isNull(_cursorIndexOfFileMD5)) {
          _tmpFileMD5 = null;
        } else {
          _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        }
        _result.setFileMD5(_tmpFileMD5);
        final boolean _tmpFolder;
        _tmpFolder = _cursor.getInt(_cursorIndexOfFolder) != 0;
        _result.setFolder(_tmpFolder);
        final String _tmpFolderName;
        if (_cursor.isNull(_cursorIndexOfFolderName)) {
          _tmpFolderName = null;
        } else {
          _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
        }
        _result.setFolderName(_tmpFolderName);
        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        final String _tmpSourcePath;
        if (_cursor.isNull(_cursorIndexOfSourcePath)) {
          _tmpSourcePath = null;
        } else {
          _tmpSourcePath = _cursor.getString(_cursorIndexOfSourcePath);
        }
        _result.setSourcePath(_tmpSourcePath);
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        _result.setMimeType(_tmpMimeType);
        final String _tmpSavePath;
        if (_cursor.isNull(_cursorIndexOfSavePath)) {
          _tmpSavePath = null;
        } else {
          _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        }
        _result.setSavePath(_tmpSavePath);
        _result.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
        _result.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
        _result.setParentId(_cursor.getLong(_cursorIndexOfParentId));
        _result.setTransInfoId(_cursor.getLong(_cursorIndexOfTransInfoId));
        _result.setTransInfoType(_cursor.getInt(_cursorIndexOfTransInfoType));
        // State is copied as stored; given the WHERE clause it is never 12 here.
        _result.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
        final String _tmpGaid;
        if (_cursor.isNull(_cursorIndexOfGaid)) {
          _tmpGaid = null;
        } else {
          _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
        }
        _result.setGaid(_tmpGaid);
        final boolean _tmpApp;
        _tmpApp = _cursor.getInt(_cursorIndexOfApp) != 0;
        _result.setApp(_tmpApp);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpStartIntent;
        if (_cursor.isNull(_cursorIndexOfStartIntent)) {
          _tmpStartIntent = null;
        } else {
          _tmpStartIntent = _cursor.getString(_cursorIndexOfStartIntent);
        }
        _result.setStartIntent(_tmpStartIntent);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        _result.setAppName(_tmpAppName);
        _result.setAppVersionCode(_cursor.getLong(_cursorIndexOfAppVersionCode));
        final String _tmpAppVersionName;
        if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
          _tmpAppVersionName = null;
        } else {
          _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
        }
        _result.setAppVersionName(_tmpAppVersionName);
        final boolean _tmpAppBundleModule;
        _tmpAppBundleModule = _cursor.getInt(_cursorIndexOfAppBundleModule) != 0;
        _result.setAppBundleModule(_tmpAppBundleModule);
        final boolean _tmpIsSystem;
        _tmpIsSystem = _cursor.getInt(_cursorIndexOfSystem) != 0;
        _result.setSystem(_tmpIsSystem);
        final String _tmpSingleApkSo;
        if (_cursor.isNull(_cursorIndexOfSingleApkSo)) {
          _tmpSingleApkSo = null;
        } else {
          _tmpSingleApkSo = _cursor.getString(_cursorIndexOfSingleApkSo);
        }
        _result.setSingleApkSo(_tmpSingleApkSo);
        final String _tmpApkIconPath;
        if (_cursor.isNull(_cursorIndexOfApkIconPath)) {
          _tmpApkIconPath = null;
        } else {
          _tmpApkIconPath = _cursor.getString(_cursorIndexOfApkIconPath);
        }
        _result.setApkIconPath(_tmpApkIconPath);
        _result.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
      } else {
        // null when nothing matches, including when only state-12 rows carry this name.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData of the total row count in any state, re-run on every change to the table. count(*)
   * yields one non-null row, so observers receive an Integer such as 0 for an empty table.
   */
  @Override
  public LiveData<Integer> queryCount() {
    final String _sql = "select count(*) from ReceiveInfoEntity";
    // Reused by every re-run, so it is released only in finalize, as in loadAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"ReceiveInfoEntity"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The null branches apply only to a cursor with no row or a NULL count; with count(*)
          // the value is always read.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds "id in (?,?,...)" with one placeholder per element, so the SQL text depends on the list
   * size and is compiled fresh each call instead of being shared. Example: [4, 9, 12] yields three
   * placeholders bound in list order and returns at most 3. A null list throws
   * NullPointerException at ids.size().
   */
  @Override
  public int delete(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from ReceiveInfoEntity where  id in (");
    final int _inputSize = ids.size();
    // An empty list produces "in ()", which SQLite accepts as matching nothing, so 0 is returned;
    // a list longer than SQLite's limit on bound parameters makes compilation fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database rather than through a shared statement, so there is no
    // release step in finally.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Arguments are numbered from 1 in iteration order, matching the placeholders appended above.
    for (Long id : ids) {
      // A null element binds NULL, which matches no id; duplicate ids are harmless because each
      // row can be deleted only once.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, id);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows actually removed, which is lower than the list size when ids
      // are missing, null or repeated.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
