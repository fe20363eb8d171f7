/*
 * Checks that the app's lazy holders run their initializer only once: the compat script comes back
 * as the same String on a second read, an unsafe lazy keeps its first result, and a synchronized
 * lazy read by four threads at once counts one run.
 */
package app.flow

import app.webview.CompatScripts
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LazyTest {
    @Test
    fun compatScriptIsBuiltOnceAndReused() {
        val script = CompatScripts.compatScript.value as String
        assertTrue(script.startsWith("(function () {"))
        assertSame(script, CompatScripts.compatScript.value)
    }

    @Test
    fun initializerRunsOnce() {
        var calls = 0
        val unsafe = AppUtils.unsafeLazy { ++calls }
        assertEquals(1, unsafe.value)
        assertEquals(1, unsafe.value)

        // Threads that read at the same time still share one computation.
        val runs = AtomicInteger()
        // The 50 ms sleep keeps the first run open while the other threads read, so they must wait
        // for it rather than compute again.
        val synchronized = AppUtils.synchronizedLazy { Thread.sleep(50); runs.incrementAndGet() }
        List(4) { thread { synchronized.value } }.forEach { it.join() }
        assertEquals(1, synchronized.value)
        assertEquals(1, runs.get())
    }
}
