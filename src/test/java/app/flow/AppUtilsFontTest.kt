/*
 * Under Robolectric, checks that the font family resolver built from a context reads that
 * context's font weight adjustment. Also checks that resolveTypeface returns values it cannot work
 * on unchanged and applies synthesis only to what the loaded font lacks.
 */
package app.flow

import android.content.res.Configuration
import android.graphics.Typeface
import font.Font
import font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppUtilsFontTest {
    @Test
    fun fontFamilyResolverTakesThePlatformFontWeightAdjustment() {
        val app = RuntimeEnvironment.getApplication()
        // The adjustment is set on a copy of the app's configuration, so the app's own resources
        // stay as they were.
        val configuration = Configuration(app.resources.configuration).apply { fontWeightAdjustment = 300 }
        val resolver = AppUtils.createFontFamilyResolver(app.createConfigurationContext(configuration))
        assertEquals(300, resolver.interceptor.fontWeightAdjustment)
    }

    @Test
    fun resolveTypefaceSynthesizesOnlyWhatTheLoadedFontLacks() {
        val regular = Font(FontWeight(400), 0)
        val bold = FontWeight(700)
        // A value that is not a Typeface comes back as the same object.
        assertSame("not a typeface", AppUtils.resolveTypeface(1, "not a typeface", regular, bold, 1))
        // Synthesis None, and a requested weight below 600.
        assertSame(Typeface.DEFAULT, AppUtils.resolveTypeface(0, Typeface.DEFAULT, regular, bold, 1))
        assertSame(Typeface.DEFAULT, AppUtils.resolveTypeface(2, Typeface.DEFAULT, regular, FontWeight(500), 0))

        // Robolectric's legacy typefaces (native graphics has no Linux Arm build) keep the weight asked
        // of Typeface.create(typeface, weight, italic) as their style, and drop italic.
        val weight = { synthesis: Int -> (AppUtils.resolveTypeface(synthesis, Typeface.DEFAULT, regular, bold, 1) as Typeface).style }
        assertEquals(700, weight(1)) // All
        assertEquals(700, weight(2)) // Weight
        assertEquals(400, weight(3)) // Style only: the font keeps its own weight.
    }
}
