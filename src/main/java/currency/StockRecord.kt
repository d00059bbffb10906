/*
 * Numbers are kept as strings, as the calculators formatted them. Rows read back use the primary
 * constructor with their real ids.
 */
package currency

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved row of a stock (table stockdetails): its quantity and price, the id of its name in
 * stockname, the number of rows shown for it, and the totals of the calculation it came from.
 */
@Entity(tableName = "stockdetails")
class StockRecord(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var stockId: Int,
    var count: Int,
    var stockName: String,
    var quantity: String,
    var price: String,
    var totalPrice: String,
    var totalShare: String,
    var averageShare: String
) {
    /**
     * This passes id 0, so Room generates the key when the record is inserted.
     */
    constructor(
        stockId: Int,
        count: Int,
        stockName: String,
        quantity: String,
        price: String,
        totalPrice: String,
        totalShare: String,
        averageShare: String
    ) : this(0, stockId, count, stockName, quantity, price, totalPrice, totalShare, averageShare)
}
