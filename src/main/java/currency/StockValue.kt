package currency

/**
 * Both fields are held as text and default to empty strings.
 */
data class StockValue(var quenty: String = "", var price: String = "") {
}
