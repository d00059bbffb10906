// Stand-in for F1.a_2 (an activity result contract), named only by code that no job reaches.
package F1

class a_2
