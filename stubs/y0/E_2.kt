// Stand-in for the UI toolkit's Font: the weight (b) and style (c, a y0.u_2 value) of a loaded font.
package y0

class E_2(val b: y_2, val c: Int)
