// Stand-in for the UI toolkit's AndroidFontLoader (a merged class; kind 1 is the font loader): loads fonts with the app's context.
package Z0

import android.content.Context

class m_2(context: Context, val kind: Int) {
    val context: Context = context.applicationContext
}
