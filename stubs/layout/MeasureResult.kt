// Stand-in for the UI toolkit's MeasureResult: what a measure policy hands back (the caller's own type).
package layout

interface MeasureResult
