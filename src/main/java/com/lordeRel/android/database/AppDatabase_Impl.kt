package com.lordeRel.android.database

import A0.e
import dao.StockDetailAdapter
import dao.StockDetailDao
import dao.StockNameDao
import schema.DatabaseOpenDelegate
import w0.b_2
import w0.j_2
import w0.p_2

class AppDatabase_Impl : AppDatabase() {
  /**
   * Volatile so the unlocked first check in stockNameDao() sees a DAO that another thread created.
   */
  @Volatile
  var _stockNameDao: StockNameDao? = null

  @Volatile
  var _stockDetailDao: StockDetailDao? = null

  override fun e(config: b_2): e {
    val _openCallback: p_2 = p_2(config, DatabaseOpenDelegate(this), "b350cdf91f37e92539d2b267125bb864", "afe92361007fab7f0623b4c560841e6a")
    val _sqliteConfig: A0.c_2 = A0.c_2(config.a, config.b, _openCallback, false)
    return config.c.c(_sqliteConfig)
  }

  override fun d(): j_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return j_2(this, _shadowTablesMap, _viewTables, "stockname", "stockdetails")
  }

  override fun i(): Map<Class<*>, List<Class<*>>> {
    val _map: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _map.put(StockNameDao::class.java, emptyList())
    _map.put(StockDetailDao::class.java, emptyList())
    return _map
  }

  override fun h(): Set<*> {
    val _set: HashSet<Any?> = HashSet()
    return _set
  }

  override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: ArrayList<Any?> = ArrayList()
    return _autoMigrations
  }

  /**
   * Creates at most one StockNameDao per database. The second check inside the lock stops two
   * threads that both saw null from each building one.
   */
  override fun stockNameDao(): StockNameDao {
    if (_stockNameDao != null) {
      return _stockNameDao!!
    }
    synchronized(this) {
      if (_stockNameDao == null) {
        _stockNameDao = StockNameDao(this)
      }
      return _stockNameDao!!
    }
  }

  /**
   * Same double-checked creation as stockNameDao(). All adapters are set before the field is
   * assigned, so the unlocked read never returns a half-built DAO.
   */
  override fun stockDetailsDao(): StockDetailDao {
    if (_stockDetailDao != null) {
      return _stockDetailDao!!
    }
    synchronized(this) {
      if (_stockDetailDao == null) {
        val dao = StockDetailDao()
        dao.database = this
        dao.insertAdapter = V0.b_2(this, 7)
        dao.deleteAdapter = StockDetailAdapter(this, 0)
        dao.updateAdapter = StockDetailAdapter(this, 1)
        _stockDetailDao = dao
      }
      return _stockDetailDao!!
    }
  }
}
