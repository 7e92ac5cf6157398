/*
 * Implements AppDatabase on the Room runtime. createOpenHelper builds the SQLite open helper,
 * whose delegate creates, drops, opens and validates the two tables. createInvalidationTracker
 * names those tables for change tracking, and the two DAO getters build their implementations
 * lazily on this database. The schema is version 1, and no auto-migrations are listed.
 * onValidateSchema compares the tables in the file column by column with the expected layout, and
 * clearAllTables empties both tables in one transaction.
 */
package com.zenledex.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenledex.room.dao.ReceiveInfoDao;
import com.zenledex.room.dao.ReceiveInfoDao_Impl;
import com.zenledex.room.dao.SendDao;
import com.zenledex.room.dao.SendDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-generated database for AppDatabase: the SendEntity and ReceiveInfoEntity tables with the
 * columns SendDao_Impl and ReceiveInfoDao_Impl write and read, and the two DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // sendDao() builds this on first use. It is volatile because it is read outside the lock.
  private volatile SendDao _sendDao;

  private volatile ReceiveInfoDao _receiveInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 1. RoomOpenHelper calls createAllTables for a new file
    // and dropAllTables in a destructive migration. The two equal strings at the end are the
    // identity hash and the legacy hash, which are compared with the value kept in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // SendEntity has 25 columns. Every insert must supply the NOT NULL columns without a
        // DEFAULT (isFolder, isApp, appVersionCode, isAppBundleModule, isSystem, modifyTime),
        // while the DEFAULT 0 columns fall back to zero. Types, nullability, primary key and
        // defaults must match the map in onValidateSchema. AUTOINCREMENT keeps SQLite from reusing
        // the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SendEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `fileName` TEXT, `fileMD5` TEXT, `isFolder` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `sourcePath` TEXT, `mimeType` TEXT, `transFileType` INTEGER NOT NULL DEFAULT 0, `transferredSize` INTEGER NOT NULL DEFAULT 0, `parentId` INTEGER NOT NULL DEFAULT 0, `isApp` INTEGER NOT NULL, `packageName` TEXT, `startIntent` TEXT, `appName` TEXT, `appVersionCode` INTEGER NOT NULL, `appVersionName` TEXT, `isAppBundleModule` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `singleApkSo` TEXT, `apkIconPath` TEXT, `folderName` TEXT, `modifyTime` INTEGER NOT NULL, `transInfoState` INTEGER NOT NULL DEFAULT 0, `gaid` TEXT)");
        // ReceiveInfoEntity has 28 columns: all those of SendEntity plus savePath, transInfoId and
        // transInfoType, in a different order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReceiveInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0, `fileName` TEXT, `fileMD5` TEXT, `isFolder` INTEGER NOT NULL, `folderName` TEXT, `fileSize` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `sourcePath` TEXT, `mimeType` TEXT, `savePath` TEXT, `transFileType` INTEGER NOT NULL DEFAULT 0, `transferredSize` INTEGER NOT NULL DEFAULT 0, `parentId` INTEGER NOT NULL DEFAULT 0, `transInfoId` INTEGER NOT NULL DEFAULT 0, `transInfoType` INTEGER NOT NULL DEFAULT 0, `transInfoState` INTEGER NOT NULL DEFAULT 0, `gaid` TEXT, `isApp` INTEGER NOT NULL, `packageName` TEXT, `startIntent` TEXT, `appName` TEXT, `appVersionCode` INTEGER NOT NULL, `appVersionName` TEXT, `isAppBundleModule` INTEGER NOT NULL, `isSystem` INTEGER NOT NULL, `singleApkSo` TEXT, `apkIconPath` TEXT, `modifyTime` INTEGER NOT NULL)");
        // room_master_table holds one row with the schema's identity hash, and that row lets later
        // opens recognise the file as this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row even when this statement runs again after a
        // destructive drop.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebcdda57ee48d2945c29c0e58f6bccc1')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is not dropped; the INSERT OR REPLACE in createAllTables overwrites
        // its row.
        db.execSQL("DROP TABLE IF EXISTS `SendEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ReceiveInfoEntity`");
        // The builder's callbacks hear that the data was wiped only after both drops. mCallbacks
        // is null when none were added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs for a newly created file, after createAllTables, so callbacks see empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and change tracking started before callbacks run, so a query inside
        // onOpen works on an open database with tracking in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops full-text-search sync triggers before a migration; the schema has no FTS tables,
        // so there is nothing here for it to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to rebuild after a migration, since the schema has no FTS tables or views.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each column gives its name, declared type, NOT NULL, its position in the primary key (1
        // for id, 0 elsewhere) and its default as SQL text. A wrong default or nullability in the
        // file therefore fails like a missing column. The capacity matches the 25 columns.
        final HashMap<String, TableInfo.Column> _columnsSendEntity = new HashMap<String, TableInfo.Column>(25);
        _columnsSendEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("transFileType", new TableInfo.Column("transFileType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("transferredSize", new TableInfo.Column("transferredSize", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("isApp", new TableInfo.Column("isApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("startIntent", new TableInfo.Column("startIntent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("appVersionCode", new TableInfo.Column("appVersionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("isAppBundleModule", new TableInfo.Column("isAppBundleModule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("singleApkSo", new TableInfo.Column("singleApkSo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("apkIconPath", new TableInfo.Column("apkIconPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("transInfoState", new TableInfo.Column("transInfoState", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSendEntity.put("gaid", new TableInfo.Column("gaid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendEntity = new TableInfo("SendEntity", _columnsSendEntity, _foreignKeysSendEntity, _indicesSendEntity);
        final TableInfo _existingSendEntity = TableInfo.read(db, "SendEntity");
        if (!_infoSendEntity.equals(_existingSendEntity)) {
          // The message names the table with its entity class and prints the expected layout
          // before the found one, which is what Room reports when opening fails.
          return new RoomOpenHelper.ValidationResult(false, "SendEntity(com.zenledex.room.entity.SendInfoEntity).\n"
                  + " Expected:\n" + _infoSendEntity + "\n"
                  + " Found:\n" + _existingSendEntity);
        }
        // The same check for ReceiveInfoEntity and its 28 columns. A SendEntity mismatch has
        // already returned before this table is read.
        final HashMap<String, TableInfo.Column> _columnsReceiveInfoEntity = new HashMap<String, TableInfo.Column>(28);
        _columnsReceiveInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("fileMD5", new TableInfo.Column("fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("sourcePath", new TableInfo.Column("sourcePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("transFileType", new TableInfo.Column("transFileType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("transferredSize", new TableInfo.Column("transferredSize", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("transInfoId", new TableInfo.Column("transInfoId", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("transInfoType", new TableInfo.Column("transInfoType", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("transInfoState", new TableInfo.Column("transInfoState", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("gaid", new TableInfo.Column("gaid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("isApp", new TableInfo.Column("isApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("startIntent", new TableInfo.Column("startIntent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("appVersionCode", new TableInfo.Column("appVersionCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("isAppBundleModule", new TableInfo.Column("isAppBundleModule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("isSystem", new TableInfo.Column("isSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("singleApkSo", new TableInfo.Column("singleApkSo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("apkIconPath", new TableInfo.Column("apkIconPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReceiveInfoEntity.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReceiveInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReceiveInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReceiveInfoEntity = new TableInfo("ReceiveInfoEntity", _columnsReceiveInfoEntity, _foreignKeysReceiveInfoEntity, _indicesReceiveInfoEntity);
        final TableInfo _existingReceiveInfoEntity = TableInfo.read(db, "ReceiveInfoEntity");
        if (!_infoReceiveInfoEntity.equals(_existingReceiveInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ReceiveInfoEntity(com.zenledex.room.entity.ReceiveInfoEntity).\n"
                  + " Expected:\n" + _infoReceiveInfoEntity + "\n"
                  + " Found:\n" + _existingReceiveInfoEntity);
        }
        // Valid only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ebcdda57ee48d2945c29c0e58f6bccc1", "ebcdda57ee48d2945c29c0e58f6bccc1");
    // The database name comes from the builder's configuration, and a null name gives an in-memory
    // database. The configured factory decides how the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables or views. Only SendEntity and
    // ReceiveInfoEntity are tracked, so observers of either hear about writes to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SendEntity","ReceiveInfoEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure rolls back and leaves both tables as they
      // were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SendEntity`");
      _db.execSQL("DELETE FROM `ReceiveInfoEntity`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction, even after a delete threw; the checkpoint
      // and VACUUM then run anyway.
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file so that VACUUM can then
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller holds one around
      // this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO implementation lists the type converter classes it needs, and Room checks that the
    // builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SendDao.class, SendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReceiveInfoDao.class, ReceiveInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, and getAutoMigrations returns none. A schema version
    // change therefore depends on migrations or destructive fallback set on the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SendDao sendDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
    // re-check inside the lock creates only one SendDao_Impl even when threads race.
    if (_sendDao != null) {
      return _sendDao;
    } else {
      synchronized(this) {
        if(_sendDao == null) {
          _sendDao = new SendDao_Impl(this);
        }
        return _sendDao;
      }
    }
  }

  @Override
  public ReceiveInfoDao recordInfoDao() {
    // The same lazy single instance for the ReceiveInfoDao. It locks on this database, the same
    // monitor that sendDao uses.
    if (_receiveInfoDao != null) {
      return _receiveInfoDao;
    } else {
      synchronized(this) {
        if(_receiveInfoDao == null) {
          _receiveInfoDao = new ReceiveInfoDao_Impl(this);
        }
        return _receiveInfoDao;
      }
    }
  }
}
