// Stand-in for A1.p_2 (a Parcelable.Creator chosen by kind), named only by code that no job reaches.
package A1

class p_2(val kind: Int)
