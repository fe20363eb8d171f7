// Stand-in for the UI toolkit's AndroidFontResolveInterceptor: the platform's font weight adjustment.
package font

class AndroidFontResolveInterceptor(val fontWeightAdjustment: Int)
