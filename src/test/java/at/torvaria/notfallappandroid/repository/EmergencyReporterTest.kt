package at.torvaria.notfallappandroid.repository

import at.torvaria.notfallappandroid.api.ApiConfiguration
import at.torvaria.notfallappandroid.model.ApiServerConfiguration
import at.torvaria.notfallappandroid.model.Emergency
import at.torvaria.notfallappandroid.model.LoadingStatus
import at.torvaria.notfallappandroid.model.LoadingStatus.Error.*
import at.torvaria.notfallappandroid.model.ServerConfiguration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import retrofit2.converter.gson.GsonConverterFactory

class EmergencyReporterTest {
    private val server = MockWebServer()
    // Short read timeout for NO_RESPONSE; no retry, so a dropped connection fails once.
    private val client = OkHttpClient.Builder()
        .readTimeout(250, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build()
    // Kotlin reads ApiConfiguration.Companion as the nested class, so take Java's static field.
    private val apiConfig = (ApiConfiguration::class.java.getField("Companion").get(null) as ApiConfiguration.Companion)
        .getInstance().apply { setApiKey("key") }
    private val reporter = EmergencyReporter(apiConfig)

    @After fun shutdown() = server.shutdown()

    private fun api(path: String) = ApiServerConfiguration(
        EmergencyApiService.Companion.INSTANCE.createService(client, server.url("/api/").toString(), GsonConverterFactory.create()),
        path)

    private fun config(main: ApiServerConfiguration?, fallback: ApiServerConfiguration? = null) =
        ServerConfiguration("112", null, null, "AT", main, fallback, null)

    private fun send(config: ServerConfiguration, fallback: Boolean = false) = reporter.sendEmergency(
        Emergency("client", "action", null, null, batteryStatus = 0.5f, language = "de", country = "AT"), config, fallback)

    private fun answer(code: Int, body: String = "") = MockResponse().setResponseCode(code).setBody(body)

    @Test fun mapsEachServerAnswer() {
        val config = config(api("emergency-call"))
        // error null: SUCCESS expected; bodyCode: code of the attached error body
        fun check(answer: MockResponse, error: LoadingStatus.Error?, bodyCode: String? = null) {
            val case = "$answer ${answer.getBody()?.readUtf8()} ${answer.socketPolicy}"
            server.enqueue(answer)
            val result = send(config)
            if (error == null) {
                assertEquals(case, LoadingStatus.SUCCESS, result.status)
                assertEquals(case, "success", result.data?.status)
            } else {
                assertEquals(case, LoadingStatus.ERROR, result.status)
                assertEquals(case, error, result.error)
                assertEquals(case, bodyCode, result.body?.code)
                assertNull(case, result.data)
            }
        }
        check(answer(200, """{"status":"success"}"""), null)
        check(answer(200, """{"status":"queued"}"""), FATAL)
        check(answer(200, "[]"), PARSE, "JSON")
        check(answer(429, """{"code":"3"}"""), DETECTED_DDOS) // 429 wins over the body
        check(answer(400, """{"code":"1"}"""), INVALIDE_API, "1")
        check(answer(500, """{"code":"3"}"""), ELS_ERROR, "3")
        check(answer(400, """{"code":"2","message":"off"}"""), FATAL, "2")
        check(answer(400, """{"code":"abc"}"""), PARSE_ERROR_BODY, "abc")
        check(answer(400, """{"message":"no code"}"""), FATAL)
        check(answer(502, "<html>Bad Gateway</html>"), PARSE_ERROR_BODY)
        check(answer(200).setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST), FATAL, "FATAL")
        check(answer(200).setSocketPolicy(SocketPolicy.NO_RESPONSE), TIMEOUT, "TIMEOUT")
    }

    @Test fun postsWithApiKeyToPrimaryOrFallbackServer() {
        val config = config(api("emergency-call"), api("fallback-call"))
        for ((fallback, path) in listOf(false to "/api/emergency-call", true to "/api/fallback-call")) {
            server.enqueue(answer(200, """{"status":"success"}"""))
            assertEquals(LoadingStatus.SUCCESS, send(config, fallback).status)
            val request = server.takeRequest()
            assertEquals(path, request.path)
            assertTrue(request.body.readUtf8().contains(""""apiKey":"key""""))
        }
    }

    @Test fun refusesWithoutServerOrKey() {
        apiConfig.setApiKey("")
        // The server check comes first, so a missing server wins over a missing key.
        assertEquals(NO_SUPPORT_SERVER, send(config(null)).error)
        assertEquals(NO_SUPPORT_SERVER, send(config(api("emergency-call")), fallback = true).error)
        assertThrows(ApiException::class.java) { send(config(api("emergency-call"))) }
        assertEquals(0, server.requestCount)
    }
}
