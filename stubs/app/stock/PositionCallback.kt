// Stand-in for the callback that StockTask mode 0 hands its position to, named only by code that no job reaches.
package app.stock

interface PositionCallback {
    fun onPosition(position: Int)
}
