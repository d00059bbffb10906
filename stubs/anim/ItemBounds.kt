// Stand-in for an item's left/top bounds, named only by code that no job reaches.
package anim

class ItemBounds {
    @JvmField
    var left: Int = 0

    @JvmField
    var top: Int = 0
}
