/*
 * Test HTTP server on a free loopback port, started as soon as it is constructed. /echo answers
 * with the request body, a path found in the routes gets its bytes, and any other path gets a 404.
 */
package com.belneno.common

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** A JDK HttpServer on 127.0.0.1 that answers each path with fixed bytes (test helper). */
class LoopbackServer(routes: Map<String, ByteArray>) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path
            val body = if (path == "/echo") ex.requestBody.readBytes() else routes[path]
            // A length of -1 sends the 404 with no body.
            if (body == null) ex.sendResponseHeaders(404, -1)
            else {
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            ex.close()
        }
        start()
    }

    /**
     * Built from the port actually bound, because port 0 asks the OS for any free one.
     */
    val url = "http://127.0.0.1:${server.address.port}/"

    /**
     * A delay of 0 stops the server at once, without waiting for open exchanges.
     */
    override fun close() = server.stop(0)
}
