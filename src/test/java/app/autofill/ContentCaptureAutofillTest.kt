/*
 * Checks that ContentCaptureAutofill builds ids for virtual children: the id for a child number
 * keeps the view's own view id and carries that number as its virtual child id.
 */
package app.autofill

import android.content.ContentCaptureOptions
import android.view.View
import android.view.contentcapture.ContentCaptureManager
import android.view.contentcapture.IContentCaptureManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentCaptureAutofillTest {
    @Test
    fun autofillIdForNamesAVirtualChildOfTheView() {
        val app = RuntimeEnvironment.getApplication()
        val view = View(app)
        // Robolectric serves no content capture manager, so the platform's own is built here.
        val session = ContentCaptureManager(app, IContentCaptureManager.Default(), ContentCaptureOptions(0)).mainContentCaptureSession

        // The !! turns a null id into a test failure before either assertion runs.
        val id = ContentCaptureAutofill(session, view).autofillIdFor(42L)!!

        assertEquals(view.autofillId.viewId, id.viewId)
        assertEquals(42L, id.virtualChildLongId)
    }
}
