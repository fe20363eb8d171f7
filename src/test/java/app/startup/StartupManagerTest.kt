/*
 * Drives StartupManager.discoverComponents with a metadata Bundle whose keys are class names and
 * whose values mark which ones to create. The test components log their names to a shared list as
 * they are created, which shows both the order of creation and that each ran once. A dependency
 * loop and an unloadable class must both surface as InitializationException.
 */
package app.startup

import android.content.Context
import android.os.Bundle
import app.errors.InitializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartupManagerTest {
    class Base : Component<String> {
        override fun create(context: Context) = "base".also { created += it }
        override fun dependencies() = emptyList<Class<out Component<*>>>()
    }

    class Top : Component<String> {
        override fun create(context: Context) = "top".also { created += it }
        override fun dependencies() = listOf<Class<out Component<*>>>(Base::class.java)
    }

    class Loop : Component<Unit> {
        override fun create(context: Context) = Unit
        override fun dependencies() = listOf<Class<out Component<*>>>(Back::class.java)
    }

    class Back : Component<Unit> {
        override fun create(context: Context) = Unit
        override fun dependencies() = listOf<Class<out Component<*>>>(Loop::class.java)
    }

    /**
     * Kept in the companion because the manager, not the test, makes the component instances; a
     * test that reads it clears it first.
     */
    companion object {
        val created = mutableListOf<String>()
    }

    private fun discover(vararg entries: Pair<String, String>): StartupManager {
        // Clears the singleton so getInstance returns a fresh manager with no components left from
        // an earlier test.
        StartupManager.instance = null
        val context = RuntimeEnvironment.getApplication()
        val marker = context.getString(app.R.string.startup_marker)
        // An empty value stands for the marker string, so an entry such as "other" stays unmarked.
        val metadata = Bundle().apply { for ((key, value) in entries) putString(key, value.ifEmpty { marker }) }
        return StartupManager.getInstance(context).also { it.discoverComponents(metadata) }
    }

    @Test
    fun discoverComponentsCreatesMarkedComponentsDependenciesFirstOnce() {
        created.clear()
        // Base is listed and is also Top's dependency, yet it logs once and before Top; String is
        // not a component and Loop is unmarked, so neither adds an entry.
        val manager = discover(Top::class.java.name to "", Base::class.java.name to "",
            String::class.java.name to "", Loop::class.java.name to "other")
        assertEquals(listOf("base", "top"), created)
        assertEquals("top", manager.createdComponents[Top::class.java])
    }

    @Test
    fun aCycleOrAnUnknownClassFails() {
        val cycle = assertThrows(InitializationException::class.java) { discover(Loop::class.java.name to "") }
        // The message is searched for along the whole cause chain, since the cycle error may be
        // wrapped.
        assertTrue(generateSequence<Throwable>(cycle) { it.cause }.any { it.message?.contains("Cycle detected") == true })
        val unknown = assertThrows(InitializationException::class.java) { discover("app.startup.Missing" to "") }
        assertTrue(unknown.cause is ClassNotFoundException)
    }
}
