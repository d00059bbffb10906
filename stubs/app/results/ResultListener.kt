// Stand-in for the listener that StockDeleteTask kind 1 passes a result to, named only by code that no job reaches.
package app.results

import java.io.Serializable

interface ResultListener {
    fun onResult(position: Int, value: Serializable)
}
