/*
 * Supplies Room's open helper with the schema of the two tables. createAllTables builds them on a
 * fresh database, dropAllTables removes them, and onValidateSchema compares the live tables with
 * the expected columns after opening or migrating. The create statements and the validation must
 * describe the same columns, or a database this class has just created would fail its own check.
 * onCreate and onOpen are passed on to AppDatabase.
 */
package schema

import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lordeRel.android.database.AppDatabase

/**
 * Creates, drops and checks the two tables of AppDatabase (version 1), the way Room's generated
 * open delegate does.
 */
class DatabaseOpenDelegate(val database: AppDatabase) : RoomOpenHelper.Delegate(1) {
  override fun createAllTables(db: SupportSQLiteDatabase) {
    // AUTOINCREMENT makes new ids keep growing past deleted rows instead of reusing the largest
    // freed id.
    db.execSQL("CREATE TABLE IF NOT EXISTS `stockname` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)")
    // Quantities, prices and totals are stored as TEXT, so each keeps the exact string written and
    // compares as text, not as a number, in SQL.
    db.execSQL("CREATE TABLE IF NOT EXISTS `stockdetails` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stockId` INTEGER NOT NULL, `count` INTEGER NOT NULL, `stockName` TEXT NOT NULL, `quantity` TEXT NOT NULL, `price` TEXT NOT NULL, `totalPrice` TEXT NOT NULL, `totalShare` TEXT NOT NULL, `averageShare` TEXT NOT NULL)")
    // The master table and the fixed identity hash written next let Room tell, on later opens,
    // whether the stored schema matches the one it expects.
    db.execSQL(RoomMasterTable.CREATE_QUERY)
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b350cdf91f37e92539d2b267125bb864')")
  }

  /**
   * Only the two app tables are dropped; the master table stays.
   */
  override fun dropAllTables(db: SupportSQLiteDatabase) {
    db.execSQL("DROP TABLE IF EXISTS `stockname`")
    db.execSQL("DROP TABLE IF EXISTS `stockdetails`")
  }

  override fun onCreate(db: SupportSQLiteDatabase) {
    database.onCreated(db)
  }

  override fun onOpen(db: SupportSQLiteDatabase) {
    database.onOpened(db)
  }

  /**
   * Room's FTS sync triggers are removed before any migration step runs.
   */
  override fun onPreMigrate(db: SupportSQLiteDatabase) {
    dropFtsSyncTriggers(db)
  }

  override fun onPostMigrate(db: SupportSQLiteDatabase) {
  }

  override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
    val _columnsStockname: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
    // The arguments are name, type affinity, not-null flag, position in the primary key (0 for
    // none), default value and origin. id is the only key column, so its position is 1.
    _columnsStockname.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockname.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _infoStockname: TableInfo = TableInfo("stockname", _columnsStockname, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
    val _existingStockname: TableInfo = TableInfo.read(db, "stockname")
    // TableInfo.read builds the same description from the live database, so any difference in
    // columns, types, nullness or keys fails here. The first table that fails ends the check.
    if (!_infoStockname.equals(_existingStockname)) {
      return RoomOpenHelper.ValidationResult(false, """
          |stockname(currency.StockName).
          | Expected:
          |""".trimMargin() + _infoStockname + """
          |
          | Found:
          |""".trimMargin() + _existingStockname)
    }
    val _columnsStockdetails: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
    _columnsStockdetails.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("stockId", TableInfo.Column("stockId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("count", TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("stockName", TableInfo.Column("stockName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("quantity", TableInfo.Column("quantity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("price", TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("totalPrice", TableInfo.Column("totalPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("totalShare", TableInfo.Column("totalShare", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsStockdetails.put("averageShare", TableInfo.Column("averageShare", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _infoStockdetails: TableInfo = TableInfo("stockdetails", _columnsStockdetails, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
    val _existingStockdetails: TableInfo = TableInfo.read(db, "stockdetails")
    if (!_infoStockdetails.equals(_existingStockdetails)) {
      return RoomOpenHelper.ValidationResult(false, """
          |stockdetails(currency.StockRecord).
          | Expected:
          |""".trimMargin() + _infoStockdetails + """
          |
          | Found:
          |""".trimMargin() + _existingStockdetails)
    }
    // Success carries no message; only failures report expected against found.
    return RoomOpenHelper.ValidationResult(true, null)
  }
}
