/*
 * Runs a fresh BackendServer per test and calls it over HTTP with HttpURLConnection and a tus
 * client. The call helper returns the status code with the parsed JSON body, and at walks nested
 * objects. The first test covers sign-in, the token refresh cycle, creating a partner and a
 * record, a coin bill, a chunked upload, and reading back the transcript segments. The second
 * covers an order before and after payment, plus the maintenance and update-required switches,
 * which the server exposes as mutable properties.
 */
package backend

import io.tus.java.client.TusClient
import io.tus.java.client.TusUpload
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL

/** Drives the backend stand-in over loopback as the app's Retrofit client and tus uploader do. */
class BackendTest {
    /**
     * Started as the instance is built; JUnit makes one instance per test, and tearDown stops each
     * one.
     */
    private val server = BackendServer().start()

    @After
    fun tearDown() = server.stop()

    private fun call(method: String, path: String, body: String? = null, token: String? = null): Pair<Int, JsonObject?> {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { c.doOutput = true; c.outputStream.write(it.toByteArray()) }
        // For status 400 and above, HttpURLConnection throws from inputStream, so errorStream is
        // read instead; it may be null.
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream)?.readBytes()?.let { String(it) }
        // An empty or missing body gives null; any non-empty body must be a JSON object or parsing
        // throws.
        return c.responseCode to text?.takeIf { it.isNotEmpty() }?.let { Json.parseToJsonElement(it).jsonObject }
    }

    /**
     * Each key must name a nested object; a missing key throws at !!.
     */
    private fun JsonObject.at(vararg keys: String) = keys.fold(this) { o, k -> o[k]!!.jsonObject }

    @Test
    fun signInRefreshUploadAndReadTranscript() {
        // The service endpoint answers without a token and lists three terms.
        assertEquals(3, call("GET", "/v2/service").second!!["terms"]!!.jsonArray.size)

        val token = call("POST", "/v2/auth/token", """{"grant_type":"wechat","auth_code":"c1"}""").second!!.at("token")
        val access = token["access_token"]!!.jsonPrimitive.content
        // A freshly signed-in user starts with 3 coins.
        assertEquals(3, call("GET", "/v2/user", token = access).second!!.at("user", "budget")["coin"]!!.jsonPrimitive.int)

        // An expired access token answers 401; the refresh grant gives a new pair and retires the old one.
        server.expireAccessTokens()
        assertEquals(401, call("GET", "/v2/user", token = access).first)
        val refresh = """{"grant_type":"refresh_token","refresh_token":"${token["refresh_token"]!!.jsonPrimitive.content}"}"""
        val fresh = call("POST", "/v2/auth/token", refresh).second!!.at("token")["access_token"]!!.jsonPrimitive.content
        // Reusing the same refresh token fails, because the refresh just above retired it.
        assertEquals(401, call("POST", "/v2/auth/token", refresh).first)

        val partner = call("POST", "/v2/partner", """{"names":["Li"],"phone_numbers":["13800000000"]}""", fresh).second!!
            .get("partners")!!.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.long
        val record = call("POST", "/v2/record", """{"records":[{"uid":"m1","partnerId":$partner}]}""", fresh).second!!
            .get("records")!!.jsonArray[0].jsonObject["id"]!!.jsonPrimitive.long
        // Bills the record with a coin, which the server requires before it transcribes the
        // upload.
        assertEquals(200, call("POST", "/v2/record_bill/coin", """{"bill_id":1,"record_ids":[$record]}""", fresh).first)

        // 40 s of 8 kHz 16-bit mono WAV, sent in small tus chunks.
        val wav = ByteArray(44 + 640_000).also { "RIFF".toByteArray().copyInto(it); "WAVE".toByteArray().copyInto(it, 8); it[28] = 0x80.toByte(); it[29] = 0x3e }
        val client = TusClient().apply {
            uploadCreationURL = URL("${server.url}/v2/record/$record/file")
            headers = mapOf("Authorization" to "Bearer $fresh")
        }
        val uploader = client.createUpload(TusUpload().apply {
            size = wav.size.toLong(); setInputStream(ByteArrayInputStream(wav)); metadata = mapOf("extension" to "wav")
        })
        uploader.chunkSize = 1024
        // At most 100,000 bytes per request, so the 640,044-byte file takes 7 requests, read 1,024
        // bytes at a time.
        uploader.requestPayloadSize = 100_000
        // uploadChunk returns -1 once the whole file is sent.
        while (uploader.uploadChunk() > -1) Unit
        uploader.finish()

        // the transcript comes as the record's segments, each with its start and length
        val segments = call("GET", "/v2/transcript?limit=100", token = fresh).second!!["transcripts"]!!.jsonArray.map { it.jsonObject }
        assertEquals(listOf(record), segments.map { it["record_id"]!!.jsonPrimitive.long }.distinct())
        // The 40 s are cut into 15 s segments: starts at 0, 15,000 and 30,000 ms, the last one
        // 10,000 ms long.
        assertEquals(listOf(0L, 15_000L, 30_000L), segments.map { it["start_at"]!!.jsonPrimitive.long })
        assertEquals(listOf(15_000L, 15_000L, 10_000L), segments.map { it["duration"]!!.jsonPrimitive.long })
    }

    @Test
    fun orderStaysUnpaidUntilPaidAndMaintenanceBlocks() {
        // A different grant type gives a new user, keyed as "qq:o1" in coinsOf below.
        val access = call("POST", "/v2/auth/token", """{"grant_type":"qq","access_token":"a","open_id":"o1"}""")
            .second!!.at("token")["access_token"]!!.jsonPrimitive.content
        val order = call("POST", "/v2/order", """{"in_app_item_id":1,"quantity":1,"platform":"alipay"}""", access).second!!.at("order")
        val id = order["id"]!!.jsonPrimitive.int
        // Confirming before payment leaves the order at status 1; after server.pay it reads 3.
        assertEquals(1, call("POST", "/v2/order/$id/confirm", token = access).second!!.at("order")["status"]!!.jsonPrimitive.int)
        server.pay(id)
        assertEquals(3, call("POST", "/v2/order/$id/confirm", token = access).second!!.at("order")["status"]!!.jsonPrimitive.int)
        // 13 = the 3 coins a new user starts with plus the 10 that item 1 adds.
        assertEquals(13, server.coinsOf("qq:o1"))

        server.underMaintenance = true
        // While under maintenance, even the unauthenticated service call answers 503.
        assertEquals(503, call("GET", "/v2/service").first)
        server.underMaintenance = false
        server.updateRequired = true
        val (code, body) = call("GET", "/v2/service")
        // With an update required, the call answers 500 with code "A0002" in the body.
        assertTrue(code == 500 && body!!["code"]!!.jsonPrimitive.content == "A0002")
    }
}
