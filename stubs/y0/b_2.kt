// Stand-in for the UI toolkit's AndroidFontResolveInterceptor: the platform's font weight adjustment.
package y0

class b_2(val fontWeightAdjustment: Int)
