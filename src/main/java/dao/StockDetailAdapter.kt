/*
 * Binds a `StockRecord` to one of two prepared statements, chosen by `kind`. The delete matches
 * only `id`. The update rewrites all nine columns and matches the old id.
 */
package dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import currency.StockRecord

/**
 * Kind 0 deletes a stockdetails row by its id, any other kind updates every column of it.
 */
class StockDetailAdapter(database: RoomDatabase, val kind: Int) :
    EntityDeletionOrUpdateAdapter<StockRecord>(database) {
  protected override fun createQuery(): String = when (kind) {
    0 -> "DELETE FROM `stockdetails` WHERE `id` = ?"
    else -> "UPDATE OR ABORT `stockdetails` SET `id` = ?,`stockId` = ?,`count` = ?,`stockName` = ?,`quantity` = ?,`price` = ?,`totalPrice` = ?,`totalShare` = ?,`averageShare` = ? WHERE `id` = ?"
  }

  protected override fun bind(statement: SupportSQLiteStatement, entity: StockRecord) {
    when (kind) {
      // A delete reads only the id, so the other fields may hold anything.
      0 -> statement.bindLong(1, entity.id.toLong())
      else -> {
        StockDetailInsertAdapter.bindColumns(statement, entity)
        // The tenth placeholder, the WHERE id, is bound here; placeholders 1 to 9 are left to
        // `bindColumns`.
        statement.bindLong(10, entity.id.toLong())
      }
    }
  }
}
