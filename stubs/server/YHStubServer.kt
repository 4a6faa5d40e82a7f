// Stand-in for the app's own server, which can't be had here: a small HTTP server on loopback
// that answers config/getUpdate from config.json (keyed by configKey) and appends each feedback
// it receives to feedback.jsonl, both in its data folder. Start it as the README says.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Both routes go through answer, which parses the request body as a JSON object, turns any thrown
 * exception into code 500 and always replies with HTTP 200, so the outcome shows only in the code
 * field; config.json is read again on every request.
 */
class YHStubServer(private val dataDir: File, port: Int) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        server.createContext("/config/getUpdate") { answer(it, ::getUpdate) }
        server.createContext("/feedback") { answer(it, ::feedback) }
    }

    fun start(): YHStubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun getUpdate(request: JsonObject): Map<String, Any?> {
        val configs = JsonParser.parseString(File(dataDir, "config.json").readText()).asJsonObject
        val key = request.get("configKey")?.asString
        val entry = configs.get(key)?.asJsonObject ?: return mapOf("code" to 404, "msg" to "no config for $key")
        val data = mapOf("status" to entry.get("status").asInt, "configValue" to entry.get("configValue").toString())
        return mapOf("code" to 200, "msg" to "ok", "data" to data)
    }

    private fun feedback(request: JsonObject): Map<String, Any?> {
        if (request.get("content")?.asString.isNullOrBlank()) {
            return mapOf("code" to 400, "msg" to "empty feedback")
        }
        File(dataDir, "feedback.jsonl").appendText(request.toString() + "\n")
        return mapOf("code" to 200, "msg" to "ok", "data" to "received")
    }

    private fun answer(exchange: HttpExchange, handle: (JsonObject) -> Map<String, Any?>) {
        val reply = try {
            handle(JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject)
        } catch (e: Exception) {
            mapOf("code" to 500, "msg" to e.toString())
        }
        val bytes = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Arguments: the data folder (default stubs/server) and the port (default 8765). */
        @JvmStatic
        fun main(args: Array<String>) {
            val dir = File(args.getOrElse(0) { "stubs/server" })
            val port = args.getOrElse(1) { "8765" }.toInt()
            YHStubServer(dir, port).start()
            println("stub server on 127.0.0.1:$port, data in ${dir.absolutePath}")
        }
    }
}
