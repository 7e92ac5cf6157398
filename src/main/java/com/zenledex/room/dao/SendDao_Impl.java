/*
 * Stores and reads rows of the SendEntity table through Room, mapping each row to and from a
 * SendInfoEntity with 25 columns. Writes go through two entity adapters keyed by id, one for
 * insert-or-replace and one for update-or-replace, and through eight cached statements for
 * targeted updates and deletes. Reads build a pooled RoomSQLiteQuery per call and copy each cursor
 * row into a new entity. Each write method first checks it is not inside a suspending transaction,
 * then runs in its own transaction and commits only when the statement finishes without throwing.
 * Three reads return LiveData that Room re-runs whenever SendEntity changes; the others block and
 * return at once. The only shared state is the RoomDatabase handle and the adapters and statements
 * the constructor builds from it.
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

import com.zenledex.room.entity.SendInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SendDao on a single RoomDatabase. Fields are set once in the constructor and never
 * reassigned. Most methods take a statement from a Room cache or pool and give it back before they
 * return; the LiveData reads give theirs back in finalize instead, and delete(Long[]) compiles a
 * fresh statement on each call.
 */
@SuppressWarnings("unchecked")
public final class SendDao_Impl implements SendDao {
    /**
     * The handle every operation goes through: it runs the adapters and statements, opens and ends
     * transactions, and supplies the invalidation tracker that drives the LiveData reads.
     */
    public final RoomDatabase __db;

    // 插入
    public final EntityInsertionAdapter<SendInfoEntity> __insertionAdapterOfSendInfoEntity;

    // 更新
    public final EntityDeletionOrUpdateAdapter<SendInfoEntity> __updateAdapterOfSendInfoEntity;
    /**
     * Cached statement that sets parentId on the row with a given id; only update(long, long)
     * acquires it. Its first placeholder is parentId and its second is id, so the binding order in
     * that method matters.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdate_1;
    /**
     * Cached statement behind update(String, int, long, int). It matches rows by sourcePath and
     * writes progress, transferredSize and transInfoState together in one UPDATE.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateWithMD5;
    /**
     * Cached statement behind updateGaid; it writes gaid into every row whose sourcePath equals
     * the bound path.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateGaid;
    /**
     * Cached statement behind deleteAll; it has no WHERE clause and empties the whole table.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Cached statement behind deleteAllUI; it removes rows whose transFileType is 1 or 2 and
     * leaves rows of types 0, 3 and 4.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllUI;
    /**
     * Cached statement shared by both deleteById overloads. If both run at once,
     * SharedSQLiteStatement gives the second caller a newly compiled copy instead of the busy
     * cached one.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Cached statement behind deleteSendFileAllSuccess; it deletes rows whose progress is exactly
     * 100, whatever their transFileType or parentId.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteSendFileAllSuccess;
    /**
     * Cached statement behind deleteAllAppBundleChild; it deletes rows with transFileType 4 only,
     * while the child queries below also select type 3.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllAppBundleChild;

    /**
     * Builds the two entity adapters and eight cached statements for the given database. Each
     * object only stores its SQL here. Room compiles a statement the first time it is acquired, so
     * an error in the SQL text shows up on first use rather than during construction.
     */
    public SendDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter used by both insert overloads. Room calls createQuery once for its cached
        // statement, then calls bind once for each entity before executing.
        this.__insertionAdapterOfSendInfoEntity = new EntityInsertionAdapter<SendInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // The column list and the 25 placeholders must stay in the same order as bind
                // below. nullif(?, 0) turns a bound id of 0 into NULL, so an entity still at id 0
                // does not claim key 0; if id is an integer primary key, SQLite then picks the row
                // id itself. With OR REPLACE, a row that clashes on a unique key, such as an
                // existing id, is deleted and the new row is written in its place.
                return "INSERT OR REPLACE INTO `SendEntity` (`id`,`fileName`,`fileMD5`,`isFolder`,`fileSize`,`progress`,`sourcePath`,`mimeType`,`transFileType`,`transferredSize`,`parentId`,`isApp`,`packageName`,`startIntent`,`appName`,`appVersionCode`,`appVersionName`,`isAppBundleModule`,`isSystem`,`singleApkSo`,`apkIconPath`,`folderName`,`modifyTime`,`transInfoState`,`gaid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds parameters 1 through 25 from the entity. Each String getter is checked for
            // null first and bound with bindNull, so a missing value is stored as SQL NULL.
            // Primitive getters are bound directly.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final SendInfoEntity value) {
                // Parameter 1 feeds nullif, so id 0 here means a new row. Any other value targets
                // that exact key and, through OR REPLACE, overwrites a row that already holds it.
                // Example: an entity with id 0 becomes NULL and gets a new key; an entity with id
                // 12 replaces row 12 if that row exists.
                stmt.bindLong(1, value.getId());
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    // fileName is stored as given. querySendFileFromName later matches it exactly,
                    // so any normalising of names has to happen before insert.
                    stmt.bindString(2, value.getFileName());
                }
                if (value.getFileMD5() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFileMD5());
                }
                // Booleans are stored as the integers 1 and 0. The readers below turn any non-zero
                // value back into true.
                final int _tmp;
                _tmp = value.isFolder() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // fileSize is a long and is bound unchanged. queryAllTotalSize and
                // queryPrepareAllTotalSize add this column for rows with parentId 0.
                stmt.bindLong(5, value.getFileSize());
                // progress is bound as a plain integer. Several queries compare it with exactly
                // 100, and the readers read it back with getInt.
                stmt.bindLong(6, value.getProgress());
                if (value.getSourcePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSourcePath());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMimeType());
                }
                // transFileType is the integer that every filter in this class tests against 0
                // through 4; it is bound unchanged.
                stmt.bindLong(9, value.getTransFileType());
                // transferredSize feeds the two LiveData sums, which add it for rows with parentId
                // 0 and a matching transFileType.
                stmt.bindLong(10, value.getTransferredSize());
                // Rows with parentId 0 are the only rows the size sums include; any other value
                // keeps a row out of those totals.
                stmt.bindLong(11, value.getParentId());
                final int _tmp_1;
                _tmp_1 = value.isApp() ? 1 : 0;
                // isApp uses the same 1/0 encoding as isFolder.
                stmt.bindLong(12, _tmp_1);
                if (value.getPackageName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPackageName());
                }
                if (value.getStartIntent() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStartIntent());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAppName());
                }
                // appVersionCode is bound as a long, so the column keeps the full width of the
                // value.
                stmt.bindLong(16, value.getAppVersionCode());
                if (value.getAppVersionName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAppVersionName());
                }
                final int _tmp_2;
                _tmp_2 = value.isAppBundleModule() ? 1 : 0;
                // isAppBundleModule is stored as 1 or 0 and read back with a non-zero test.
                stmt.bindLong(18, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isSystem() ? 1 : 0;
                // isSystem is stored as 1 or 0 in the same way.
                stmt.bindLong(19, _tmp_3);
                if (value.getSingleApkSo() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSingleApkSo());
                }
                if (value.getApkIconPath() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getApkIconPath());
                }
                if (value.getFolderName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getFolderName());
                }
                // modifyTime is bound as the long the entity holds; no unit conversion happens in
                // this class.
                stmt.bindLong(23, value.getModifyTime());
                // transInfoState can also be written on its own by update(String, int, long, int),
                // so both paths write the same column with the values callers pass.
                stmt.bindLong(24, value.getTransInfoState());
                // gaid is the last column. updateGaid can later change it by sourcePath without
                // rewriting the rest of the row.
                if (value.getGaid() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getGaid());
                }
            }
        };
        // Update adapter used by both entity update overloads. It rewrites every column of the row
        // whose id matches the entity.
        this.__updateAdapterOfSendInfoEntity = new EntityDeletionOrUpdateAdapter<SendInfoEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets all 25 columns, id included, and matches on the 26th placeholder. With OR
                // REPLACE, if the new values clash with a different row on a unique key, SQLite
                // removes that other row so this one can be written.
                return "UPDATE OR REPLACE `SendEntity` SET `id` = ?,`fileName` = ?,`fileMD5` = ?,`isFolder` = ?,`fileSize` = ?,`progress` = ?,`sourcePath` = ?,`mimeType` = ?,`transFileType` = ?,`transferredSize` = ?,`parentId` = ?,`isApp` = ?,`packageName` = ?,`startIntent` = ?,`appName` = ?,`appVersionCode` = ?,`appVersionName` = ?,`isAppBundleModule` = ?,`isSystem` = ?,`singleApkSo` = ?,`apkIconPath` = ?,`folderName` = ?,`modifyTime` = ?,`transInfoState` = ?,`gaid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SendInfoEntity value) {
                // Parameters 1 to 25 follow the same order and null handling as the insert
                // adapter, so a column added to one bind must also be added to the other.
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
                _tmp = value.isFolder() ? 1 : 0;
                // Uses the same 1/0 encoding as the insert side, which matches the readers'
                // non-zero test.
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getFileSize());
                stmt.bindLong(6, value.getProgress());
                if (value.getSourcePath() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getSourcePath());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMimeType());
                }
                stmt.bindLong(9, value.getTransFileType());
                stmt.bindLong(10, value.getTransferredSize());
                stmt.bindLong(11, value.getParentId());
                final int _tmp_1;
                _tmp_1 = value.isApp() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                if (value.getPackageName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getPackageName());
                }
                if (value.getStartIntent() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStartIntent());
                }
                if (value.getAppName() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAppName());
                }
                stmt.bindLong(16, value.getAppVersionCode());
                if (value.getAppVersionName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getAppVersionName());
                }
                final int _tmp_2;
                _tmp_2 = value.isAppBundleModule() ? 1 : 0;
                stmt.bindLong(18, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isSystem() ? 1 : 0;
                stmt.bindLong(19, _tmp_3);
                if (value.getSingleApkSo() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSingleApkSo());
                }
                if (value.getApkIconPath() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getApkIconPath());
                }
                if (value.getFolderName() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getFolderName());
                }
                stmt.bindLong(23, value.getModifyTime());
                stmt.bindLong(24, value.getTransInfoState());
                if (value.getGaid() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getGaid());
                }
                // The 26th parameter is the WHERE key. It is the same getId value as parameter 1,
                // so this statement never moves a row to a new id. If no row has that id, nothing
                // is written and the count is 0; there is no insert as a fallback.
                stmt.bindLong(26, value.getId());
            }
        };
        // Cached statement that changes parentId and nothing else.
        this.__preparedStmtOfUpdate_1 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is parentId and placeholder 2 is id, the reverse of the argument
                // order of update(long id, long parentId).
                final String _query = "update SendEntity set parentId = ? where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateWithMD5 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Binds progress, transferredSize and transInfoState, then sourcePath. Every row
                // that shares that sourcePath is changed, so duplicate entries for one path move
                // together.
                final String _query = "update SendEntity set progress = ?, transferredSize = ?, transInfoState=? where sourcePath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateGaid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new gaid and placeholder 2 is the sourcePath; every row
                // with that path receives the value.
                final String _query = "update SendEntity set gaid = ? where sourcePath = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row; the caller gets the number of rows removed.
                final String _query = "delete from SendEntity";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllUI = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The parentheses keep the OR as one condition; only types 1 and 2 are removed,
                // whatever their parentId.
                final String _query = "delete from SendEntity where (transFileType = 1 or transFileType = 2)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone.
                final String _query = "delete from SendEntity where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSendFileAllSuccess = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Exact match on 100, so rows holding any other progress value stay.
                final String _query = "delete from SendEntity where progress = 100";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllAppBundleChild = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches transFileType 4 only; rows of type 3 survive this delete.
                final String _query = "delete from SendEntity where transFileType = 4";
                return _query;
            }
        };
    }

    /**
     * Inserts one entity in its own transaction and returns the row id SQLite reports, which is
     * the new key when the entity's id was 0. This method does not write that id back into the
     * entity, so callers that need it must use the return value.
     */
    @Override
    public long insert(final SendInfoEntity entity) {
        // Room's guard that throws if this blocking call runs inside a suspending (coroutine) Room
        // transaction.
        __db.assertNotSuspendingTransaction();
        // Wraps the single insert so that a failure between begin and end leaves no row behind.
        __db.beginTransaction();
        try {
            long entityId = __insertionAdapterOfSendInfoEntity.insertAndReturnId(entity);
            // Marks the work for commit. If insertAndReturnId throws, this is skipped and
            // endTransaction in the finally block rolls back.
            __db.setTransactionSuccessful();
            return entityId;
        } finally {
            // Runs on both the normal and the exceptional path, so each beginTransaction is paired
            // with exactly one end and the transaction depth stays balanced.
            __db.endTransaction();
        }
    }

    /**
     * Inserts all entities in one transaction: either every row is written, or none is if any
     * insert throws. An empty list commits an empty transaction. The ids SQLite assigns are not
     * returned.
     */
    @Override
    public void insert(final List<SendInfoEntity> list) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds and executes the cached insert statement once per element, in list order. When
            // two elements share a non-zero id and id is a unique key, the later row replaces the
            // earlier one through OR REPLACE.
            __insertionAdapterOfSendInfoEntity.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the row matched by the entity's id and returns how many rows changed, which is 0
     * when no row has that id.
     */
    @Override
    public int update(final SendInfoEntity entity) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity into the update statement and returns the count from
            // executeUpdateDelete.
            _total += __updateAdapterOfSendInfoEntity.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites every listed entity in one transaction and returns the total number of rows
     * changed. Example: three entities of which two ids exist in the table give 2. If any update
     * throws, none of the changes are kept.
     */
    @Override
    public int update(final List<SendInfoEntity> list) {
        int _total = 0;
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the statement once per element and sums the counts; an empty
            // list gives 0.
            _total += __updateAdapterOfSendInfoEntity.handleMultiple(list);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets parentId on the row with the given id and returns the number of rows changed, which is
     * 0 if the id is absent.
     */
    @Override
    public int update(final long id, final long parentId) {
        __db.assertNotSuspendingTransaction();
        // Takes the cached statement, or a new one if another caller holds it. It must be released
        // in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_1.acquire();
        int _argIndex = 1;
        // parentId goes to placeholder 1 because the SQL sets parentId first; id goes to
        // placeholder 2. Swapping them would update a different row, or none, without any error.
        _stmt.bindLong(_argIndex, parentId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        // Parameters are bound before the transaction opens; only the execution runs inside it.
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns how many rows the UPDATE touched.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the cached statement is free for the next caller
            // even when execution throws.
            __preparedStmtOfUpdate_1.release(_stmt);
        }
    }

    /**
     * Writes progress, transferredSize and transInfoState into every row with the given sourcePath
     * and returns how many rows changed. Example: if two rows share one path, a call with progress
     * 50, transferredSize 1024 and state 1 sets both rows and returns 2.
     */
    @Override
    public int update(final String sourcePath, final int progress,
                      final long transferredSize, final int transInfoState) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWithMD5.acquire();
        int _argIndex = 1;
        // progress is an int and is widened to long for binding; it is read back with getInt.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, transferredSize);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, transInfoState);
        _argIndex = 4;
        // A null path binds SQL NULL. sourcePath = NULL is never true, so nothing changes and 0 is
        // returned.
        if (sourcePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sourcePath);
        }
        __db.beginTransaction();
        try {
            // Runs inside the transaction, so the three columns change together for all matched
            // rows.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Gives the statement back to its cache whether or not the update succeeded.
            __preparedStmtOfUpdateWithMD5.release(_stmt);
        }
    }

    /**
     * Sets gaid on every row with the given sourcePath and returns how many rows changed.
     */
    @Override
    public int updateGaid(String sourcePath, String gaid) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGaid.acquire();
        int _argIndex = 1;
        // A null gaid binds NULL, which clears the column in the matched rows.
        if (gaid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, gaid);
        }
        _argIndex = 2;
        // A null sourcePath matches no row, so the call returns 0.
        if (sourcePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, sourcePath);
        }
        __db.beginTransaction();
        try {
            // After commit, Room's invalidation tracker sees SendEntity changed, so the LiveData
            // reads in this class query again.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateGaid.release(_stmt);
        }
    }

    /**
     * Deletes all rows with one statement and returns how many were removed; an empty table gives
     * 0.
     */
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The delete alters SendEntity, so after the commit the LiveData reads of this class
            // re-run and their sums drop to null.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes rows of transFileType 1 or 2 and returns how many were removed. The folder-size
     * LiveData then re-runs and emits null if no such top-level rows remain.
     */
    @Override
    public int deleteAllUI() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUI.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUI.release(_stmt);
        }
    }

    /**
     * Deletes the row with this id and returns the number of rows removed, which is 0 when no row
     * has the id.
     */
    @Override
    public int deleteById(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The only placeholder; a primitive id is never null, so no null branch is needed.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Boxed overload that uses the same cached statement. A null id binds NULL, which equals
     * nothing, so the call deletes nothing and returns 0.
     */
    @Override
    public int deleteById(final Long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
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
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Deletes every row whose progress is exactly 100 and returns the count. Rows with any other
     * progress remain and can still be found by querySendFileFromName.
     */
    @Override
    public int deleteSendFileAllSuccess() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSendFileAllSuccess.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSendFileAllSuccess.release(_stmt);
        }
    }

    /**
     * Deletes rows of transFileType 4 and returns the count. Rows of type 3 remain for
     * queryPrepareAllChildList, queryPrepareChildList and queryUnconfirmedPrepareChildEntity.
     */
    @Override
    public int deleteAllAppBundleChild() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppBundleChild.acquire();
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllAppBundleChild.release(_stmt);
        }
    }

    /**
     * Returns LiveData that emits the row with this id, or null when there is none. The id is
     * bound once here. The callable re-runs the same bound query each time Room reports a change
     * to SendEntity while the LiveData has active observers.
     */
    @Override
    public LiveData<SendInfoEntity> loadSendEntityLiveData(final long id) {
        final String _sql = "select * from SendEntity where id = ?";
        // Takes a pooled query with room for one argument. It stays acquired for the whole life of
        // the LiveData and is released in finalize below, not after the first read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Watches only the SendEntity table, so writes to other tables do not trigger a re-read.
        // false means the callable is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"SendEntity"}, false, new Callable<SendInfoEntity>() {
            @Override
            public SendInfoEntity call() {
                // false skips Room's optional copy of the cursor into memory, and null means no
                // cancellation signal. Room runs the callable off the main thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run. A missing column throws,
                    // which is how a table whose columns differ from the entity shows up.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
                    final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                    final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
                    final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
                    final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
                    final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
                    final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
                    final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
                    final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
                    final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
                    final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
                    final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
                    final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
                    final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
                    final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
                    final SendInfoEntity _result;
                    // Only the first row is read; with no match, the result is null.
                    if (_cursor.moveToFirst()) {
                        _result = new SendInfoEntity();
                        // id is read without a null check because it is copied into a primitive
                        // long.
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        final String _tmpFileName;
                        // Each String column is checked with isNull, so a stored NULL stays null
                        // in the entity.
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
                        final boolean _tmpIsFolder;
                        final int _tmp;
                        // A stored 1/0 flag; any non-zero integer reads as true.
                        _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                        _tmpIsFolder = _tmp != 0;
                        _result.setFolder(_tmpIsFolder);
                        _result.setFileSize(_cursor.getLong(_cursorIndexOfFileSize));
                        // progress is read as an int, matching how the adapters and the progress
                        // update bind it.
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
                        _result.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                        _result.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                        // parentId is copied as stored; the size sums test it against 0.
                        _result.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                        final boolean _tmpIsApp;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                        _tmpIsApp = _tmp_1 != 0;
                        _result.setApp(_tmpIsApp);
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
                        // appVersionCode is read as a long, matching the insert side.
                        _result.setAppVersionCode(_cursor.getLong(_cursorIndexOfAppVersionCode));
                        final String _tmpAppVersionName;
                        if (_cursor.isNull(_cursorIndexOfAppVersionName)) {
                            _tmpAppVersionName = null;
                        } else {
                            _tmpAppVersionName = _cursor.getString(_cursorIndexOfAppVersionName);
                        }
                        _result.setAppVersionName(_tmpAppVersionName);
                        final boolean _tmpIsAppBundleModule;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                        _tmpIsAppBundleModule = _tmp_2 != 0;
                        _result.setAppBundleModule(_tmpIsAppBundleModule);
                        final boolean _tmpIsSystem;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                        _tmpIsSystem = _tmp_3 != 0;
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
                        final String _tmpFolderName;
                        if (_cursor.isNull(_cursorIndexOfFolderName)) {
                            _tmpFolderName = null;
                        } else {
                            _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                        }
                        _result.setFolderName(_tmpFolderName);
                        _result.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                        _result.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                        final String _tmpGaid;
                        if (_cursor.isNull(_cursorIndexOfGaid)) {
                            _tmpGaid = null;
                        } else {
                            _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                        }
                        _result.setGaid(_tmpGaid);
                    } else {
                        // No row has this id, so the LiveData emits null; observers must handle an
                        // entry that is missing or was deleted.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the bound statement is kept for
                    // the next re-run.
                    _cursor.close();
                }
            }

            // Releases the pooled query only when the callable is garbage collected, because every
            // re-run needs the id bound above.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Sums fileSize over rows with parentId 0 and transFileType 0, 1 or 2. Example: rows (parent
     * 0, type 1, 100), (parent 0, type 0, 50), (parent 7, type 0, 30) and (parent 0, type 3, 20)
     * give 150; the third row has a parent and the fourth has another type.
     */
    @Override
    public long queryAllTotalSize() {
        final String _sql = "select sum(fileSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2 or transFileType = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Blocking read on the calling thread; the pooled query is released in finally as soon as
        // the value is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // An aggregate query always yields one row, so the else branch covers only an empty
            // cursor. When no row matches, that single row holds NULL, and it is read here with
            // getLong and no isNull check, unlike the LiveData sums below.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor closes, so the query object returns to Room's pool on
            // every path.
            _statement.release();
        }
    }

    /**
     * LiveData of the summed transferredSize over rows with parentId 0 and transFileType 1 or 2,
     * re-run after each change to SendEntity. It emits null rather than 0 when no row matches, so
     * observers must treat null as an empty total.
     */
    @Override
    public LiveData<Long> queryFolderDownloadTotalSizeLiveData() {
        // parentId = 0 keeps rows with any other parentId out of the sum.
        final String _sql = "select sum(transferredSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs once when the LiveData becomes active and again after each
        // invalidation of SendEntity; it always reads the current table.
        return __db.getInvalidationTracker().createLiveData(new String[] {"SendEntity"}, false, new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        // SUM over no rows, or over rows whose values are all NULL, gives NULL;
                        // isNull maps that to a null Long instead of 0.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once the LiveData's callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Same shape as the folder sum, but over top-level rows of transFileType 0 only. Together the
     * two LiveData values cover types 0, 1 and 2 without overlap.
     */
    @Override
    public LiveData<Long> queryFileDownloadTotalSizeLiveData() {
        final String _sql = "select sum(transferredSize) from SendEntity where parentId = 0 and transFileType = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[] {"SendEntity"}, false, new Callable<Long>() {
            @Override
            public Long call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        final Long _tmp;
                        // Null when no top-level type-0 rows exist, or when all of their
                        // transferredSize values are NULL.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _result = _tmp;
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
     * Returns every row of transFileType 0, 3 or 4, with no parentId filter and no ORDER BY, so
     * the order is whatever SQLite returns. An empty table gives an empty list, never null.
     */
    @Override
    public List<SendInfoEntity> queryAllFileList() {
        final String _sql = "select * from SendEntity where (transFileType = 0 or transFileType = 3 or transFileType = 4)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Blocking read on the calling thread. Unlike the LiveData methods, this method releases
        // the pooled query in finally as soon as the list is built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            // Sized from the cursor's row count so the list does not have to grow while it fills.
            final List<SendInfoEntity> _result = new ArrayList<SendInfoEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row including the
            // first and stops after the last.
            while (_cursor.moveToNext()) {
                final SendInfoEntity _item;
                // A new entity is built for each row; nothing is cached or shared between calls.
                _item = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _item.setFolder(_tmpIsFolder);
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
                _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _item.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _item.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _item.setGaid(_tmpGaid);
                _result.add(_item);
            }
            // The list belongs to the caller; later writes to the table do not change it.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of transFileType 0, 1 or 2 in no fixed order. It is the unpaged form of
     * queryPrepareItemList and returns the rows that queryPrepareAllItemListCount counts.
     */
    @Override
    public List<SendInfoEntity> queryPrepareAllItemList() {
        final String _sql = "select * from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            // Presized from getCount, which makes the cursor count its rows before the loop
            // starts.
            final List<SendInfoEntity> _result = new ArrayList<SendInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendInfoEntity _item;
                _item = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _item.setFolder(_tmpIsFolder);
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
                _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _item.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _item.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _item.setGaid(_tmpGaid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of transFileType 3 or 4 in no fixed order; it is the unpaged form of
     * queryPrepareChildList.
     */
    @Override
    public List<SendInfoEntity> queryPrepareAllChildList() {
        final String _sql = "select * from SendEntity where  (transFileType = 4 or transFileType = 3)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            // An empty result gives an empty list with capacity 0.
            final List<SendInfoEntity> _result = new ArrayList<SendInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendInfoEntity _item;
                _item = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _item.setFolder(_tmpIsFolder);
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
                _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _item.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _item.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _item.setGaid(_tmpGaid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * One page of rows with transFileType 0, 1 or 2, ordered by ascending id so pages do not
     * overlap while the table stays unchanged. Example: limit 20 and offset 40 return the 41st to
     * 60th such rows; an offset past the end returns an empty list.
     */
    @Override
    public List<SendInfoEntity> queryPrepareItemList(final int limit, final int offset) {
        // SQLite treats a negative LIMIT as no limit, so limit -1 returns every matching row from
        // the offset onward.
        final String _sql = "select * from SendEntity where (transFileType = 1 or transFileType = 2 or transFileType = 0) order by id asc limit ? offset ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // limit fills placeholder 1 and offset fills placeholder 2, in SQL order.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            // At most limit entries, fewer on the last page.
            final List<SendInfoEntity> _result = new ArrayList<SendInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendInfoEntity _item;
                _item = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _item.setFolder(_tmpIsFolder);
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
                _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _item.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _item.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _item.setGaid(_tmpGaid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * One page of rows with transFileType 3 or 4, ordered by ascending id. Example: with 7 such
     * rows, limit 5 and offset 5 return the 6th and 7th.
     */
    @Override
    public List<SendInfoEntity> queryPrepareChildList(final int limit, final int offset) {
        final String _sql = "select * from SendEntity where  (transFileType = 3 or transFileType = 4) order by id asc limit ? offset ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // limit is bound first and offset second, matching the placeholders in the SQL above.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            // Rows arrive already in id order, so the list keeps that order.
            final List<SendInfoEntity> _result = new ArrayList<SendInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendInfoEntity _item;
                _item = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _item.setFolder(_tmpIsFolder);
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
                _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _item.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _item.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _item.setGaid(_tmpGaid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows of transFileType 0, 1 or 2, which pairs with queryPrepareItemList for planning
     * pages. Example: 45 rows with a page size of 20 need offsets 0, 20 and 40, and the last page
     * holds 5 rows.
     */
    @Override
    public int queryPrepareAllItemListCount() {
        // count(id) counts the matching rows whose id is not NULL.
        final String _sql = "select count(id) from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // COUNT always yields one row, so 0 comes back when nothing matches; the else
                // branch covers only an empty cursor.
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
     * Counts every row in the table, whatever its type.
     */
    @Override
    public int queryPrepareAllCount() {
        final String _sql = "select count(id) from SendEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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
     * Runs the same SQL as queryAllTotalSize, so both return the same value; a change to one
     * query's filter does not carry over to the other.
     */
    @Override
    public long queryPrepareAllTotalSize() {
        final String _sql = "select sum(fileSize) from SendEntity where parentId = 0 and (transFileType = 1 or transFileType = 2 or transFileType = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            // As in queryAllTotalSize, a NULL sum from no matching rows is read with getLong and
            // no isNull check.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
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
     * Returns every row of transFileType 0, 1 or 2 in no fixed order. The filter is the same as in
     * queryPrepareAllItemList; isApp is copied into each entity but is not used to select rows.
     */
    @Override
    public List<SendInfoEntity> queryPrepareAppItemList() {
        final String _sql = "select * from SendEntity where  (transFileType = 1 or transFileType = 2 or transFileType = 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            // One entity per matching row, in cursor order.
            final List<SendInfoEntity> _result = new ArrayList<SendInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendInfoEntity _item;
                _item = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _item.setFolder(_tmpIsFolder);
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
                _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _item.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _item.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _item.setGaid(_tmpGaid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row of transFileType 3 or 4, or null when none exists. The query has no ORDER BY
     * and only the first cursor row is read, so which matching row comes back is left to SQLite.
     */
    @Override
    public SendInfoEntity queryUnconfirmedPrepareChildEntity() {
        final String _sql = "select * from SendEntity where  (transFileType = 4 or transFileType = 3)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up before moveToFirst, so a column mismatch throws even
            // when no row matches.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            final SendInfoEntity _result;
            // Only the first row is mapped; any further matching rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _result.setFolder(_tmpIsFolder);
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
                _result.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _result.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _result.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _result.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _result.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _result.setFolderName(_tmpFolderName);
                _result.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _result.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _result.setGaid(_tmpGaid);
            } else {
                // No row of type 3 or 4 exists.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup of the row with this id, returning null if it is absent; it is the one-shot
     * counterpart of loadSendEntityLiveData and maps columns the same way.
     */
    @Override
    public SendInfoEntity queryPrepareEntity(final long id) {
        final String _sql = "select * from SendEntity where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound before the not-suspending check; nothing runs against the database until
        // DBUtil.query.
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            final SendInfoEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _result.setFolder(_tmpIsFolder);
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
                _result.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _result.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _result.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _result.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _result.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _result.setFolderName(_tmpFolderName);
                _result.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _result.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _result.setGaid(_tmpGaid);
            } else {
                // No row has this id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first row whose fileName equals the argument and whose progress is not 100, or
     * null. Matching is exact and, under SQLite's default collation, case-sensitive. With several
     * matches, the row returned is not fixed because the query has no ORDER BY.
     */
    @Override
    public SendInfoEntity querySendFileFromName(final String fileName) {
        // progress != 100 also leaves out rows whose progress is NULL, because a comparison with
        // NULL is not true.
        final String _sql = "select * from SendEntity where fileName=? and progress != 100";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name binds NULL, and fileName = NULL is never true, so the method returns null.
        if (fileName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // As in the other single-row reads, column lookups happen before the row check, so a
            // column mismatch throws even when no row matches.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            final SendInfoEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _result.setFolder(_tmpIsFolder);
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
                _result.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _result.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _result.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _result.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _result.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _result.setFolderName(_tmpFolderName);
                _result.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _result.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _result.setGaid(_tmpGaid);
            } else {
                // Either no row has this name or every row with it has progress 100.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows with progress exactly 100, highest id first through ORDER BY id DESC. These
     * are the rows that deleteSendFileAllSuccess would remove.
     */
    @Override
    public List<SendInfoEntity> querySendFileSuccessData() {
        final String _sql = "select * from SendEntity where progress = 100  order by id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfSourcePath = CursorUtil.getColumnIndexOrThrow(_cursor, "sourcePath");
            final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
            final int _cursorIndexOfTransFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "transFileType");
            final int _cursorIndexOfTransferredSize = CursorUtil.getColumnIndexOrThrow(_cursor, "transferredSize");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfIsApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isApp");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfStartIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "startIntent");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfAppVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionCode");
            final int _cursorIndexOfAppVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionName");
            final int _cursorIndexOfIsAppBundleModule = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppBundleModule");
            final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
            final int _cursorIndexOfSingleApkSo = CursorUtil.getColumnIndexOrThrow(_cursor, "singleApkSo");
            final int _cursorIndexOfApkIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "apkIconPath");
            final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "folderName");
            final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyTime");
            final int _cursorIndexOfTransInfoState = CursorUtil.getColumnIndexOrThrow(_cursor, "transInfoState");
            final int _cursorIndexOfGaid = CursorUtil.getColumnIndexOrThrow(_cursor, "gaid");
            // The list keeps the descending id order of the query.
            final List<SendInfoEntity> _result = new ArrayList<SendInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SendInfoEntity _item;
                _item = new SendInfoEntity();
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
                final boolean _tmpIsFolder;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFolder);
                _tmpIsFolder = _tmp != 0;
                _item.setFolder(_tmpIsFolder);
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
                _item.setTransFileType(_cursor.getInt(_cursorIndexOfTransFileType));
                _item.setTransferredSize(_cursor.getLong(_cursorIndexOfTransferredSize));
                _item.setParentId(_cursor.getLong(_cursorIndexOfParentId));
                final boolean _tmpIsApp;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsApp);
                _tmpIsApp = _tmp_1 != 0;
                _item.setApp(_tmpIsApp);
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
                final boolean _tmpIsAppBundleModule;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAppBundleModule);
                _tmpIsAppBundleModule = _tmp_2 != 0;
                _item.setAppBundleModule(_tmpIsAppBundleModule);
                final boolean _tmpIsSystem;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsSystem);
                _tmpIsSystem = _tmp_3 != 0;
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
                final String _tmpFolderName;
                if (_cursor.isNull(_cursorIndexOfFolderName)) {
                    _tmpFolderName = null;
                } else {
                    _tmpFolderName = _cursor.getString(_cursorIndexOfFolderName);
                }
                _item.setFolderName(_tmpFolderName);
                _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
                _item.setTransInfoState(_cursor.getInt(_cursorIndexOfTransInfoState));
                final String _tmpGaid;
                if (_cursor.isNull(_cursorIndexOfGaid)) {
                    _tmpGaid = null;
                } else {
                    _tmpGaid = _cursor.getString(_cursorIndexOfGaid);
                }
                _item.setGaid(_tmpGaid);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row whose id is in the array and returns how many rows were removed. The SQL
     * is built on each call with one placeholder per element, so it is compiled fresh instead of
     * being taken from the statement cache.
     */
    @Override
    public int delete(final Long[] list) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("delete from SendEntity where id IN (");
        // A null array throws NullPointerException here, before any SQL runs.
        final int _inputSize = list.length;
        // Example: three ids give delete from SendEntity where id IN (?,?,?). An empty array gives
        // IN (), which SQLite accepts and which matches no row, so 0 is returned.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled against the database for this call only.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Placeholders are numbered from 1 in array order. A duplicate id only repeats a value,
        // and its row is deleted once.
        for (Long _item : list) {
            // A null element binds NULL, which matches no id, so it removes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution runs inside the transaction; building and binding the SQL happen
        // before it opens.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Reports that no type converters are needed, since every column maps directly to a long, int,
     * boolean or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
