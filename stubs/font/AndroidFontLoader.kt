// Stand-in for the UI toolkit's AndroidFontLoader (a merged class; kind 1 is the font loader): loads fonts with the app's context.
package font

import android.content.Context

class AndroidFontLoader(context: Context, val kind: Int) {
    val context: Context = context.applicationContext
}
