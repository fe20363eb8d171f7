// Stand-in for the UI toolkit's Font: the weight and style (a FontStyle value) of a loaded font.
package font

class Font(val weight: FontWeight, val style: Int)
