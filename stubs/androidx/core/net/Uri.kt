// Stand-in for androidx.core's Uri.kt (core-ktx, not on Maven Central): String.toUri.
package androidx.core.net

import android.net.Uri

fun String.toUri(): Uri = Uri.parse(this)
