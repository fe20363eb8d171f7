// Stand-in for Kotlin's ContinuationInterceptor.
package w1

typealias f_2 = kotlin.coroutines.ContinuationInterceptor
