// Stands in for the app's backend server: HTTP on localhost, JSON bodies, one POST path per API method, data in memory.
package server

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO
import java.awt.BasicStroke
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage

/** Start: `main(arrayOf("8080"))` serves http://localhost:8080/{group}/{method} until the process ends. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8080
    val http = Backend().start(port)
    println("backend stand-in listening on http://localhost:${http.address.port}")
}

/** One request's fields (the JSON-RPC `params` when the body is a JSON-RPC call). */
class Req(val body: Map<String, Any?>, val host: String) {
    fun has(k: String) = body[k] != null
    fun str(k: String): String? = when (val v = body[k]) {
        null -> null
        is Double -> if (v % 1.0 == 0.0) v.toLong().toString() else v.toString()
        else -> v.toString()
    }
    fun num(k: String): Double? = when (val v = body[k]) {
        is Number -> v.toDouble()
        is String -> v.trim().toDoubleOrNull()
        else -> null
    }
    @Suppress("UNCHECKED_CAST")
    fun list(k: String): List<Map<String, Any?>>? = body[k] as? List<Map<String, Any?>>
}

fun ok(data: Any?, message: String = "success") = mapOf("code" to 200, "message" to message, "data" to data)
fun fail(code: Int, message: String) = mapOf("code" to code, "message" to message, "data" to null)

val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
/** ISO 8601 local date and time with a T: the form focus plan and session times are answered in. */
val ISO_DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
val MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM")

/** Reads "yyyy-MM-dd HH:mm[:ss]" or the ISO form with a T. */
fun parseDateTime(s: String?): LocalDateTime? {
    if (s == null) return null
    val t = s.trim().replace('T', ' ')
    return runCatching { LocalDateTime.parse(if (t.length == 16) "$t:00" else t.take(19), DATE_TIME) }.getOrNull()
}
fun parseTime(s: String?): LocalTime? = runCatching { LocalTime.parse(s!!.trim()) }.getOrNull()
fun parseDate(s: String?): LocalDate? = runCatching { LocalDate.parse(s!!.trim().take(10), DATE) }.getOrNull()

/** The server's whole state and its routes; `start` serves them. */
class Backend {
    val users = LinkedHashMap<String, User>()
    val smsCodes = HashMap<String, Pair<String, LocalDateTime>>()
    val suggestions = ArrayList<Suggestion>()
    val sleepPlans = ArrayList<SleepPlan>()
    val sessions = ArrayList<FocusSession>()
    val exits = ArrayList<Map<String, Any?>>()
    val orders = LinkedHashMap<String, Order>()
    val refunds = ArrayList<Map<String, Any?>>()
    var nextId = 10001L
    /** The clock every state is computed against. */
    var now: () -> LocalDateTime = { LocalDateTime.now() }

    val routes: Map<String, (Req) -> Any?> = userRoutes() + sleepRoutes() + focusRoutes() + orderRoutes()

    fun start(port: Int): HttpServer {
        val http = HttpServer.create(InetSocketAddress("localhost", port), 0)
        http.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        http.start()
        return http
    }

    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    @Synchronized
    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path
        if (path.startsWith("/frame/")) return send(ex, 200, "image/png", framePng())
        val route = routes[path.trimEnd('/')]
        if (route == null || ex.requestMethod != "POST") return send(ex, 404, "application/json", gson.toJson(fail(404, "not found")).toByteArray())
        @Suppress("UNCHECKED_CAST")
        val body = runCatching { gson.fromJson(ex.requestBody.reader(Charsets.UTF_8), Map::class.java) as Map<String, Any?>? }.getOrNull() ?: emptyMap()
        val rpc = body["jsonrpc"] != null
        @Suppress("UNCHECKED_CAST")
        val params = if (rpc) (body["params"] as? Map<String, Any?>) ?: emptyMap() else body
        println("backend <- $path ${gson.toJson(params).take(300)}")
        val answer = try {
            route(Req(params, ex.requestHeaders.getFirst("Host") ?: "localhost"))
        } catch (e: Exception) {
            fail(500, e.toString())
        }
        val out = if (rpc) mapOf("jsonrpc" to "2.0", "id" to body["id"], "result" to answer) else answer
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).toByteArray())
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** The avatar frame granted by an invitation: a ring drawn on a transparent square. */
    private fun framePng(): ByteArray {
        val img = BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB)
        val g = img.createGraphics()
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        g.color = Color(0xF5, 0xB8, 0x2E)
        g.stroke = BasicStroke(8f)
        g.drawOval(6, 6, 108, 108)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    fun newId(): Long = nextId++
}
