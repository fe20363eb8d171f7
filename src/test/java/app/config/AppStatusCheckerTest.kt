/*
 * Tests AppStatusChecker and the coroutine wrappers around it against a loopback HTTP server.
 * Every https connection in this JVM is rerouted to that server. Its one handler answers with the
 * code and body the running test last set through serve. The connection handler also records the
 * fetching thread's name and counts requests.
 */
package app.config

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.util.concurrent.atomic.AtomicInteger

class AppStatusCheckerTest {
    companion object {
        /**
         * Volatile because the server's handler thread and the fetching thread touch these fields
         * along with the test thread.
         */
        @Volatile var code = 200
        @Volatile var body = ""
        @Volatile var fetchThread = ""
        val requests = AtomicInteger()
        /**
         * Port 0 lets the system pick a free port, and the handler reads the real one back from
         * server.address.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

        init {
            server.createContext("/_redirects") { ex ->
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(code, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            server.start()
            // The app's https status URL is served by the loopback server above, for this JVM only.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection {
                        fetchThread = Thread.currentThread().name
                        requests.incrementAndGet()
                        // Only the path and query of the https URL are kept; the scheme, host and
                        // port become the loopback server's.
                        return URL("http", server.address.hostString, server.address.port, u.file).openConnection()
                    }
                }
            }
        }
    }

    private val defaults = Config(314, false, "")

    private fun serve(status: Int, json: String) { code = status; body = json }

    @Test
    fun fetchStatusPublishesTheServedConfig() {
        val checker = AppStatusChecker()
        serve(200, """{"min_version_code": 420, "maintenance": true, "message": "به‌روزرسانی"}""")
        checker.fetchStatus()
        assertEquals(Config(420, true, "به‌روزرسانی"), checker.status.value)
    }

    @Test
    fun failedFetchesLeaveStatusAndLongMessagesAreCut() {
        val checker = AppStatusChecker()
        serve(503, """{"min_version_code": 500}""")
        // A 503 answer throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { checker.fetchStatus() }
        serve(200, """{"min_version_code": 500, "message": "${"x".repeat(8200)}"}""")
        // An 8200-character message throws the same exception instead of being cut.
        assertThrows(IllegalStateException::class.java) { checker.fetchStatus() }
        // Neither failure changed the published status.
        assertEquals(defaults, checker.status.value)
        serve(200, """{"message": "${"y".repeat(200)}"}""")
        checker.fetchStatus()
        // A 200-character message is cut to its first 160 characters, and the absent fields come
        // out as 314 and false.
        assertEquals(Config(314, false, "y".repeat(160)), checker.status.value)
    }

    @Test
    fun statusCheckActionFetchesOnTheIoDispatcher() = runBlocking<Unit> {
        val checker = AppStatusChecker()
        serve(200, """{"min_version_code": 7}""")
        StatusCheckAction(checker)()
        // The thread name shows that the fetch ran on a coroutine worker thread, not on the
        // runBlocking thread.
        assertTrue(fetchThread, fetchThread.startsWith("DefaultDispatcher-worker"))
        assertEquals(Config(7, false, ""), checker.status.value)
        serve(404, "")
        assertThrows(IllegalStateException::class.java) { runBlocking { StatusCheckAction(checker)() } }
    }

    @Test
    fun configRefresherReturnsWithoutFetchingWhileItsUrlIsEmpty() = runBlocking<Unit> {
        val checker = AppStatusChecker()
        // requests is shared by every test in the JVM, so the check compares against the earlier
        // count rather than against zero.
        val before = requests.get()
        @Suppress("UNCHECKED_CAST")
        launch(block = ConfigRefresher(checker, null) as suspend CoroutineScope.() -> Unit).join()
        assertEquals(before, requests.get())
        assertEquals(defaults, checker.status.value)
    }
}
