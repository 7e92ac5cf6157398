/*
 * Defines a Room database with two entity tables, built once per process by a double-checked
 * singleton on the application context. getInstance builds it with truncate journaling,
 * destructive fallback and a migration that only logs. It then posts true to databaseCreated if
 * the database file is already on disk. When Room creates the file for the first time, the
 * onCreate callback posts the same signal, so observers receive true once the database exists
 * either way. Exceptions thrown by the base callbacks are logged, not rethrown.
 */
package com.zenledex.room

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenledex.base.util.DLog
import com.zenledex.business.utils.TransLog
import com.zenledex.room.dao.ReceiveInfoDao
import com.zenledex.room.dao.SendDao
import com.zenledex.room.entity.ReceiveInfoEntity
import com.zenledex.room.entity.SendInfoEntity
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

@Database(
        entities = [
            SendInfoEntity::class,
            ReceiveInfoEntity::class
        ],
        version = AppDatabase.CURRENT_VERSION,
        exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun sendDao(): SendDao?
    abstract fun recordInfoDao(): ReceiveInfoDao?

    private val _databaseCreated = MutableLiveData<Boolean>()

    /**
     * Read-only view of the creation flag; postValue lets either path set it from any thread.
     */
    val databaseCreated: LiveData<Boolean>
        get() = _databaseCreated

    /** Check whether the database already exists and expose it via [.getDatabaseCreated] */
    private fun notifyIfDatabaseExists(context: Context) {
        val dbFile = context.getDatabasePath(DATABASE_NAME)
        val dbExists = dbFile.exists()
        // If the file is absent, nothing is posted here; the onCreate callback sends the signal
        // once Room creates the database.
        if (!dbExists) {
            return
        }
        notifyDatabaseCreated()
    }

    /** Marks the database as created. */
    fun notifyDatabaseCreated() {
        _databaseCreated.postValue(true)
    }

    companion object {
        const val VERSION_SUPPORT_SDK_DATA = 1
        const val CURRENT_VERSION: Int = VERSION_SUPPORT_SDK_DATA

        @VisibleForTesting
        val DATABASE_NAME = "xshare-sdk-db"

        /**
         * Volatile makes the instance written inside the lock visible to threads that take the
         * first, unlocked check.
         */
        @Volatile
        private var instance: AppDatabase? = null

        private var mContext: WeakReference<Context>? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase? {
            // The outer check avoids locking after setup, and the inner check stops two racing
            // threads from each building a database.
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        mContext = WeakReference(context.applicationContext)
                        instance = buildDatabase(context.applicationContext)
                        instance?.notifyIfDatabaseExists(context.applicationContext)
                    }
                }
            }
            return instance
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
                    .setJournalMode(JournalMode.TRUNCATE)
                    .addCallback(object : Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            try {
                                super.onCreate(db)
                            } catch (e: Exception) {
                                TransLog.roomE("buildDatabase: onCreate err ${e.message}")
                            }

                            // Does nothing if instance has not been assigned yet.
                            instance?.notifyDatabaseCreated()
                        }

                        override fun onOpen(db: SupportSQLiteDatabase) {
                            try {
                                super.onOpen(db)
                            } catch (e: Exception) {
                                TransLog.roomE("buildDatabase: onOpen err ${e.message}")
                            }
                        }
                    })
                    .fallbackToDestructiveMigration()
                    .addMigrations(MIGRATION_0_1)
                    .build()
        }

        @JvmField
        val MIGRATION_0_1 = object : Migration(0, 1) {
            override fun migrate(database: SupportSQLiteDatabase) {
                DLog.d("Migration", "1")
            }
        }
    }
}
