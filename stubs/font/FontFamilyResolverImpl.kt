// Stand-in for the UI toolkit's FontFamilyResolverImpl: the platform font loader and resolve interceptor it works with.
package font

class FontFamilyResolverImpl(val loader: AndroidFontLoader, val interceptor: AndroidFontResolveInterceptor)
