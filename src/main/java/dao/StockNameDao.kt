/*
 * Reads and writes the stockname table. Two statement adapters, built once per instance, hold the
 * insert and delete SQL, and the write methods wrap them in a transaction. The read methods run
 * pooled RoomSQLiteQuery statements and map each cursor row to a new StockName. Every method runs
 * synchronously on the calling thread and must not be called inside a suspending Room transaction.
 */
package dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import currency.StockName

/**
 * The stock names (table stockname), written the way Room generates a DAO implementation.
 */
class StockNameDao(private val __db: RoomDatabase) {
  /**
   * An id of 0 is bound as 0, and nullif turns it into NULL, so the AUTOINCREMENT key assigns the
   * next id. A nonzero id that is already taken aborts the insert with an exception.
   */
  private val __insertionAdapterOfStockName: EntityInsertionAdapter<StockName> =
      object : EntityInsertionAdapter<StockName>(__db) {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `stockname` (`id`,`name`) VALUES (nullif(?, 0),?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: StockName) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpName: String? = entity.name
      // The name column allows NULL, so a null name is bound as SQL NULL.
      if (_tmpName == null) {
        statement.bindNull(2)
      } else {
        statement.bindString(2, _tmpName)
      }
    }
  }

  private val __deletionAdapterOfStockName: EntityDeletionOrUpdateAdapter<StockName> =
      object : EntityDeletionOrUpdateAdapter<StockName>(__db) {
    // Rows are matched by id alone, so the entity's name plays no part, and an id with no row
    // deletes nothing.
    protected override fun createQuery(): String = "DELETE FROM `stockname` WHERE `id` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: StockName) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  fun insertStockName(stockName: StockName) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the write back before the exception propagates.
      __insertionAdapterOfStockName.insert(stockName)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  fun deleteStockNames(stockName: StockName) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __deletionAdapterOfStockName.handle(stockName)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  fun loadAllStockName(): List<StockName> {
    val _sql: String = "SELECT * FROM stockname"
    // The query is taken from Room's pool with zero arguments. It must be released in the finally
    // block below, after the cursor is closed.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are looked up by name once, so the column order of SELECT * does not
      // matter. A missing column throws.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _result: MutableList<StockName> = ArrayList<StockName>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: StockName = StockName()
        _item.id = _cursor.getInt(_cursorIndexOfId)
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName)
        }
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  fun findByName(name: String): StockName {
    // The `=` comparison uses the column's default BINARY collation, so the match is
    // case-sensitive. If the name occurs more than once, LIMIT 1 keeps only the first row found.
    val _sql: String = "SELECT * FROM stockname WHERE name = ? LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, name)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _result: StockName
      if (_cursor.moveToFirst()) {
        _result = StockName()
        _result.id = _cursor.getInt(_cursorIndexOfId)
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName)
        }
      } else {
        // error throws IllegalStateException, so a name with no row never yields a StockName and
        // callers get the exception instead.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <currency.StockName>.")
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
