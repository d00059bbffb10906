/*
 * Room database implementation for the tables "stockname" and "stockdetails". createOpenHelper
 * builds the SQLite helper around a DatabaseOpenDelegate, and the invalidation tracker watches
 * both tables. The two DAO getters each build their DAO on first use and then reuse it. The DAO
 * fields are volatile and are filled under a lock on the database, so concurrent callers share one
 * instance. No type converters, auto-migrations or migration specs are declared.
 */
package com.lordeRel.android.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.StockDetailAdapter
import dao.StockDetailDao
import dao.StockDetailInsertAdapter
import dao.StockNameDao
import schema.DatabaseOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

class AppDatabase_Impl : AppDatabase() {
  @Volatile
  var _stockNameDao: StockNameDao? = null

  @Volatile
  var _stockDetailDao: StockDetailDao? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper gets the delegate for this database plus two fixed hash strings, which are
    // passed on unchanged.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, DatabaseOpenDelegate(this), "b350cdf91f37e92539d2b267125bb864", "afe92361007fab7f0623b4c560841e6a")
    // The false argument turns off the no-backup directory, so the file is kept in the normal
    // databases location.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "stockname", "stockdetails")
  }

  override fun clearAllTables() {
    // Throws if called on the main thread, because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // Both deletes share one transaction, so either both tables are cleared or neither is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `stockname`")
      _db.execSQL("DELETE FROM `stockdetails`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint moves the changes into the main file. VACUUM runs only outside a
      // transaction, since SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _map: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _map.put(StockNameDao::class.java, emptyList())
    _map.put(StockDetailDao::class.java, emptyList())
    return _map
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _set: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _set
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList()
    return _autoMigrations
  }

  override fun stockNameDao(): StockNameDao {
    // Fast path without locking. The volatile field makes a DAO built on another thread visible
    // here.
    if (_stockNameDao != null) {
      return _stockNameDao!!
    }
    synchronized(this) {
      // Checked again inside the lock, so two threads that both pass the first check still create
      // only one DAO.
      if (_stockNameDao == null) {
        _stockNameDao = StockNameDao(this)
      }
      return _stockNameDao!!
    }
  }

  override fun stockDetailsDao(): StockDetailDao {
    if (_stockDetailDao != null) {
      return _stockDetailDao!!
    }
    synchronized(this) {
      if (_stockDetailDao == null) {
        // The DAO is stored in the field only after its database and all adapters are set, so
        // callers never get a partly built one. The adapter built with 0 becomes the delete
        // adapter, and the one built with 1 the update adapter.
        val dao = StockDetailDao()
        dao.database = this
        dao.insertAdapter = StockDetailInsertAdapter(this)
        dao.deleteAdapter = StockDetailAdapter(this, 0)
        dao.updateAdapter = StockDetailAdapter(this, 1)
        _stockDetailDao = dao
      }
      return _stockDetailDao!!
    }
  }
}
