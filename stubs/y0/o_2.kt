// Stand-in for the UI toolkit's FontFamilyResolverImpl: the platform font loader and resolve interceptor it works with.
package y0

class o_2(val loader: Z0.m_2, val interceptor: b_2)
