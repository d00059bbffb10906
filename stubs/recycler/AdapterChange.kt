// Stand-in for an adapter change (command, start, count), named only by code that no job reaches.
package recycler

class AdapterChange {
    @JvmField
    var command: Int = 0

    @JvmField
    var positionStart: Int = 0

    @JvmField
    var itemCount: Int = 0
}
