/*
 * Checks EmergencyReporter.sendEmergency against a MockWebServer. A Retrofit service built on the
 * server's /api/ URL forms the primary or fallback entry of a ServerConfiguration. The tests map
 * server answers to LoadingStatus results and check that the request goes to the chosen path with
 * the API key in the body. They also check that without a server the call is refused and that
 * without a key it throws, in both cases before any request is made.
 */
package at.torvaria.notfallappandroid.repository

import at.torvaria.notfallappandroid.api.ApiConfiguration
import at.torvaria.notfallappandroid.model.ApiServerConfiguration
import at.torvaria.notfallappandroid.model.Emergency
import at.torvaria.notfallappandroid.model.LoadingStatus
import at.torvaria.notfallappandroid.model.LoadingStatus.Error.*
import at.torvaria.notfallappandroid.model.ServerConfiguration
import at.torvaria.notfallappandroid.repository.ServerAnswers.answer
import at.torvaria.notfallappandroid.repository.ServerAnswers.assertError
import at.torvaria.notfallappandroid.repository.ServerAnswers.assertErrors
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import retrofit2.converter.gson.GsonConverterFactory

class EmergencyReporterTest {
    /**
     * A new server per test instance, shut down after each test.
     */
    private val server = MockWebServer()
    // Kotlin reads ApiConfiguration.Companion as the nested class, so take Java's static field.
    private val apiConfig = (ApiConfiguration::class.java.getField("Companion").get(null) as ApiConfiguration.Companion)
        .getInstance().apply { setApiKey("key") }
    private val reporter = EmergencyReporter(apiConfig)

    @After fun shutdown() = server.shutdown()

    /**
     * Each call builds a service against the same mock server; only the path differs.
     */
    private fun api(path: String) = ApiServerConfiguration(
        EmergencyApiService.Companion.INSTANCE.createService(ServerAnswers.client, server.url("/api/").toString(), GsonConverterFactory.create()),
        path)

    /**
     * Only the primary and fallback API entries vary; the other fields are fixed.
     */
    private fun config(main: ApiServerConfiguration?, fallback: ApiServerConfiguration? = null) =
        ServerConfiguration("112", null, null, "AT", main, fallback, null)

    /**
     * The flag chooses the fallback server over the primary one.
     */
    private fun send(config: ServerConfiguration, fallback: Boolean = false) = reporter.sendEmergency(
        Emergency("client", "action", null, null, batteryStatus = 0.5f, language = "de", country = "AT"), config, fallback)

    @Test fun mapsEachServerAnswer() {
        val config = config(api("emergency-call"))
        server.enqueue(answer(200, """{"status":"success"}"""))
        val result = send(config)
        // A 200 answer with status "success" becomes SUCCESS with the parsed data.
        assertEquals(LoadingStatus.SUCCESS, result.status)
        assertEquals("success", result.data?.status)
        // A 200 answer with any other status, here "queued", is expected to map to FATAL with no
        // message.
        assertError(server, answer(200, """{"status":"queued"}"""), FATAL, null) { send(config) }
        // No response at all is expected to map to TIMEOUT with the message "TIMEOUT".
        assertError(server, answer(200).setSocketPolicy(SocketPolicy.NO_RESPONSE), TIMEOUT, "TIMEOUT") { send(config) }
        assertErrors(server) { send(config) }
    }

    @Test fun postsWithApiKeyToPrimaryOrFallbackServer() {
        val config = config(api("emergency-call"), api("fallback-call"))
        for ((fallback, path) in listOf(false to "/api/emergency-call", true to "/api/fallback-call")) {
            server.enqueue(answer(200, """{"status":"success"}"""))
            assertEquals(LoadingStatus.SUCCESS, send(config, fallback).status)
            // takeRequest returns the requests in the order they arrived, so each check reads the
            // request just sent.
            val request = server.takeRequest()
            assertEquals(path, request.path)
            // The API key travels as an "apiKey" field in the JSON body.
            assertTrue(request.body.readUtf8().contains(""""apiKey":"key""""))
        }
    }

    @Test fun refusesWithoutServerOrKey() {
        // An empty key, set on the configuration the reporter holds.
        apiConfig.setApiKey("")
        // The server check comes first, so a missing server wins over a missing key.
        assertEquals(NO_SUPPORT_SERVER, send(config(null)).error)
        // The fallback flag with no fallback entry is also NO_SUPPORT_SERVER.
        assertEquals(NO_SUPPORT_SERVER, send(config(api("emergency-call")), fallback = true).error)
        // With a server present but no key, send throws ApiException instead of returning an
        // error.
        assertThrows(ApiException::class.java) { send(config(api("emergency-call"))) }
        // None of the refused calls reached the server.
        assertEquals(0, server.requestCount)
    }
}
