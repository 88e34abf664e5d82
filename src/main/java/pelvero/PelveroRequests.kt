package pelvero

import app.auth.HmacSigner
import java.util.UUID

/**
 * The signed headers of a Pelvero API v2 request: the key, the time, a nonce and the organization,
 * with the HMAC of them and the request (method, path, query) under the secret.
 */
object PelveroRequests {

    fun buildRequest(
        apiSecret: String,
        apiKey: String,
        organizationId: String,
        method: String,
        path: String,
        query: String = ""
    ): Map<String, String> {
        val time = System.currentTimeMillis().toString()
        val nonce = UUID.randomUUID().toString()
        // The parts are joined with NUL characters; the two empty ones are required by the scheme.
        val message = listOf(apiKey, time, nonce, "", organizationId, "", method, path, query).joinToString("\u0000")
        return mapOf(
            "X-Time" to time,
            "X-Nonce" to nonce,
            "X-Organization-Id" to organizationId,
            "X-Request-Id" to UUID.randomUUID().toString(),
            "X-Auth" to apiKey + ":" + HmacSigner.instance.sign(apiSecret, message)
        )
    }
}
