// Stand-in for z2.j_2 (notified after a wrapped click), named only by code that no job reaches.
package z2

class j_2 {
    fun a(i: Int) {
    }
}
