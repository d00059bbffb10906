/*
 * Builds and fills the INSERT statement for one StockRecord. Room's EntityInsertionAdapter
 * compiles createQuery once, reuses it, and calls bind for each entity before executing it.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import currency.StockRecord

/**
 * Inserts a stockdetails row; an id of 0 lets SQLite pick the next one.
 */
class StockDetailInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<StockRecord>(database) {
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `stockdetails` (`id`,`stockId`,`count`,`stockName`,`quantity`,`price`,`totalPrice`,`totalShare`,`averageShare`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

  /**
   * Delegates to bindColumns, so the parameter order that the nine placeholders of createQuery
   * expect is kept in one place.
   */
  protected override fun bind(statement: SupportSQLiteStatement, entity: StockRecord) {
    bindColumns(statement, entity)
  }

  companion object {
    /** Binds the nine columns in table order, as parameters 1 to 9. */
    fun bindColumns(statement: SupportSQLiteStatement, entity: StockRecord) {
      // Ints are widened to Long for bindLong. A nonzero id that already exists makes INSERT OR
      // ABORT fail the statement with an exception.
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.stockId.toLong())
      statement.bindLong(3, entity.count.toLong())
      statement.bindString(4, entity.stockName)
      statement.bindString(5, entity.quantity)
      statement.bindString(6, entity.price)
      statement.bindString(7, entity.totalPrice)
      statement.bindString(8, entity.totalShare)
      statement.bindString(9, entity.averageShare)
    }
  }
}
