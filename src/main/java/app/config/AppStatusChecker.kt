/*
 * Fetches a JSON config over HTTP and publishes the parsed Config through a read-only StateFlow.
 * fetchStatus writes the result of the blocking fetch into the shared MutableStateFlow that status
 * mirrors. If fetch throws, the assignment never runs, so the previous value stays in place.
 */
package app.config

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class AppStatusChecker {
    /**
     * Until a fetch succeeds, status holds these values, which match the JSON fallbacks used in
     * fetch.
     */
    @JvmField internal val _status = MutableStateFlow(Config(314, false, ""))
    val status: StateFlow<Config> = _status.asStateFlow()

    /**
     * Fetches the remote config and publishes it to [status].
     */
    fun fetchStatus() {
        val urlStr = "https://app-status.example/_redirects"
        _status.value = fetch(urlStr)
    }

    /**
     * Reads the config JSON at [urlStr]. The body is capped at 8 KiB and the message at 160 chars.
     */
    fun fetch(urlStr: String): Config {
        val url = URL(urlStr)
        val conn = url.openConnection() as HttpURLConnection
        conn.connectTimeout = 5000
        conn.readTimeout = 5000
        conn.requestMethod = "GET"
        conn.instanceFollowRedirects = true
        conn.setRequestProperty("Accept", "application/json")

        try {
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val resJson = conn.inputStream.use { inp ->
                    val MAX_BYTES = 8 * 1024 // 8 KiB cap for config payloads
                    val out = java.io.ByteArrayOutputStream()
                    val buf = ByteArray(2048)
                    var total = 0
                    while (true) {
                        val r = inp.read(buf)
                        if (r > 0) {
                            total += r
                            // The total is checked before the write, so a body of exactly 8192
                            // bytes passes and one of 8193 bytes throws out of fetch.
                            if (total > MAX_BYTES) throw IllegalStateException("پاسخ بزرگ\u200cتر از حد مجاز است")
                            out.write(buf, 0, r)
                        } else break
                    }
                    out.toString(Charsets.UTF_8.name())
                }
                val json = JSONObject(resJson)
                // Missing keys take the same defaults as the initial status, so a {} body yields
                // Config(314, false, "").
                val minVer = json.optInt("min_version_code", 314)
                val maintenance = json.optBoolean("maintenance", false)
                val message = json.optString("message", "")

                // A 200-character message keeps indices 0 through 159, and shorter messages are
                // kept whole.
                val safe = message.substring(0, message.length.coerceAtMost(160))

                return Config(minVer, maintenance, safe)
            } else {
                throw IllegalStateException("کد پاسخ ${conn.responseCode}")
            }
        } finally {
            // runCatching keeps a disconnect failure from replacing the return value or an
            // exception already in flight.
            runCatching { conn.disconnect() }
        }
    }
}
