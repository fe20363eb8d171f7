/*
 * Writes debug and warning lines to the platform log under one tag.
 */
package app.log

import android.util.Log

private const val TAG = "WebViewController"

fun logDebug(message: String) {
    Log.d(TAG, message)
}

fun logWarn(message: String) {
    Log.w(TAG, message)
}
