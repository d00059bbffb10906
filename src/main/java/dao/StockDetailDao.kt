/*
 * Runs the stockdetails reads and writes synchronously on the calling thread. Each write wraps one
 * adapter call in a transaction: begin, run, mark successful, then end in finally. A throwing
 * adapter never marks success, and the transaction is rolled back. Both reads acquire a pooled
 * `RoomSQLiteQuery`, bind any argument, and share `readRows`, which maps every cursor row to a
 * `StockRecord`. The four lateinit fields must be set before any call, otherwise
 * UninitializedPropertyAccessException is thrown.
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
import currency.StockRecord

/**
 * The saved rows (table stockdetails), written the way Room generates a DAO implementation.
 * AppDatabase_Impl sets the database and the three adapters.
 */
class StockDetailDao {
  lateinit var database: RoomDatabase

  /**
   * It inserts new rows, and an id of 0 lets Room generate the key.
   */
  lateinit var insertAdapter: EntityInsertionAdapter<StockRecord>

  /**
   * It deletes rows by id through `StockDetailAdapter` kind 0.
   */
  lateinit var deleteAdapter: EntityDeletionOrUpdateAdapter<StockRecord>

  /**
   * It updates rows by id through `StockDetailAdapter` with any other kind.
   */
  lateinit var updateAdapter: EntityDeletionOrUpdateAdapter<StockRecord>

  fun add(stockRecord: StockRecord) {
    // This is Room's guard against blocking calls made from inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      insertAdapter.insert(stockRecord)
      // This is only reached when the insert did not throw; `endTransaction` then commits instead
      // of rolling back.
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  fun deleteStockDetails(stockRecord: StockRecord) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Rows are matched by id. A record whose id is not in the table changes nothing, and the
      // affected count that `handle` returns is not used.
      deleteAdapter.handle(stockRecord)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  fun updateStock(stockRecord: StockRecord) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      // Every column of the row with the record's id is overwritten; an unknown id updates no row.
      updateAdapter.handle(stockRecord)
      database.setTransactionSuccessful()
    } finally {
      database.endTransaction()
    }
  }

  fun loadAllStockDetails(): ArrayList<StockRecord> {
    val _sql: String = "SELECT * FROM stockdetails"
    // The second argument is the number of bind arguments, none here.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return readRows(_statement)
  }

  fun loadSelectedStockDetails(stockId: Int): ArrayList<StockRecord> {
    val _sql: String = "SELECT * FROM stockdetails WHERE stockId = ?"
    // One argument is declared, to match the single placeholder.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    // Bind indexes start at 1.
    _statement.bindLong(_argIndex, stockId.toLong())
    return readRows(_statement)
  }

  private fun readRows(_statement: RoomSQLiteQuery): ArrayList<StockRecord> {
    database.assertNotSuspendingTransaction()
    // The query runs without a cancellation signal, and the cursor is not copied into memory
    // first.
    val _cursor: Cursor = query(database, _statement, false, null)
    try {
      // A missing column throws IllegalArgumentException before any row is read.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfStockId: Int = getColumnIndexOrThrow(_cursor, "stockId")
      val _cursorIndexOfCount: Int = getColumnIndexOrThrow(_cursor, "count")
      val _cursorIndexOfStockName: Int = getColumnIndexOrThrow(_cursor, "stockName")
      val _cursorIndexOfQuantity: Int = getColumnIndexOrThrow(_cursor, "quantity")
      val _cursorIndexOfPrice: Int = getColumnIndexOrThrow(_cursor, "price")
      val _cursorIndexOfTotalPrice: Int = getColumnIndexOrThrow(_cursor, "totalPrice")
      val _cursorIndexOfTotalShare: Int = getColumnIndexOrThrow(_cursor, "totalShare")
      val _cursorIndexOfAverageShare: Int = getColumnIndexOrThrow(_cursor, "averageShare")
      // The list is sized to the row count up front; an empty table returns an empty list, never
      // null.
      val _result: ArrayList<StockRecord> = ArrayList<StockRecord>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        // Arguments follow the primary constructor's order, which starts with the generated id.
        val _item: StockRecord = StockRecord(
            _cursor.getInt(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfStockId),
            _cursor.getInt(_cursorIndexOfCount),
            _cursor.getString(_cursorIndexOfStockName),
            _cursor.getString(_cursorIndexOfQuantity),
            _cursor.getString(_cursorIndexOfPrice),
            _cursor.getString(_cursorIndexOfTotalPrice),
            _cursor.getString(_cursorIndexOfTotalShare),
            _cursor.getString(_cursorIndexOfAverageShare))
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      // The query goes back to Room's pool after the cursor closes, even when mapping a row
      // throws.
      _statement.release()
    }
  }
}
