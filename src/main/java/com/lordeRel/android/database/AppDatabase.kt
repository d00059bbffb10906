/*
 * Declares Room's database of two entities at schema version 1, without an exported schema, and
 * exposes a DAO for each. `getInstance` builds one instance per process on first use under the
 * file name stockdb. `onCreated` and `onOpened` pass the open helper's lifecycle events on to any
 * registered callbacks. `onOpened` first records the open database and starts invalidation
 * tracking on it.
 */
package com.lordeRel.android.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import currency.StockName
import currency.StockRecord
import dao.StockDetailDao
import dao.StockNameDao

/**
 * The saved stocks: their names (stockname) and their rows (stockdetails). Room builds
 * AppDatabase_Impl for it.
 */
@Database(entities = [StockName::class, StockRecord::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun stockNameDao(): StockNameDao

    abstract fun stockDetailsDao(): StockDetailDao

    /**
     * What Room's generated open delegate does with the database's own state when the file has
     * been created; the delegate lives outside this class, so it calls here.
     */
    fun onCreated(db: SupportSQLiteDatabase) {
        // With no callbacks registered, the list is null and nothing runs.
        mCallbacks?.forEach { it.onCreate(db) }
    }

    /**
     * Same, once the file is open.
     */
    fun onOpened(db: SupportSQLiteDatabase) {
        // The database is stored and tracked before callbacks run, so a callback's `onOpen` sees a
        // database Room already observes.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    companion object {
        private const val DATABASE_NAME = "stockdb"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase {
            // The application context keeps this lifelong singleton from holding an activity. The
            // second null check inside the lock stops two threads from both building it.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                    .build().also { instance = it }
            }
        }
    }
}
