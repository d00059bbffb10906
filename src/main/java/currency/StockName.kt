/*
 * Room assigns a new id on insert while `id` is 0; `name` stays null until it is set.
 */
package currency

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved stock's name (table stockname). Its id is the stockId of the stock's rows.
 */
@Entity(tableName = "stockname")
class StockName {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var name: String? = null
}
