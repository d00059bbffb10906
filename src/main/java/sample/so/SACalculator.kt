package sample.so

/**
 * The share arithmetic of the calculators. The last argument of each call is a fixed key the
 * callers pass; the results do not depend on it.
 */
class SACalculator {
    /** Average price: total cost over total quantity. */
    fun shareAverage(totalCost: Double, totalQuantity: Double, key: Double): Double = totalCost / totalQuantity

    /**
     * Shares to buy at newPrice so that the average of the holding (shares at purchasePrice)
     * becomes targetAverage.
     */
    fun newShareQt(shares: Double, purchasePrice: Double, newPrice: Double, targetAverage: Double, key: Double): Double =
        shares * (purchasePrice - targetAverage) / (targetAverage - newPrice)
}
