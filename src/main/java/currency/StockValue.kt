/*
 * A mutable pair of quantity and price, both kept as text and empty by default.
 */
package currency

data class StockValue(var quantity: String = "", var price: String = "") {
}
