package at.torvaria.notfallappandroid.repository

import at.torvaria.notfallappandroid.model.LoadingStatus
import at.torvaria.notfallappandroid.model.LoadingStatus.Error.*
import at.torvaria.notfallappandroid.model.NetworkResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull

/** What EmergencyReporter and TrackUploadRepository, which read answers alike, are tested with. */
internal object ServerAnswers {
    // Short read timeout for NO_RESPONSE; no retry, so a dropped connection fails once.
    val client: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(250, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build()

    fun answer(code: Int, body: String = "") = MockResponse().setResponseCode(code).setBody(body)

    /** Serves [answer] and checks the error [read] makes of it and the code of the body it keeps. */
    fun assertError(server: MockWebServer, answer: MockResponse, error: LoadingStatus.Error, bodyCode: String?, read: () -> NetworkResponse<*>) {
        val case = "$answer ${answer.getBody()?.readUtf8()} ${answer.socketPolicy}"
        server.enqueue(answer)
        val result = read()
        assertEquals(case, LoadingStatus.ERROR, result.status)
        assertEquals(case, error, result.error)
        assertEquals(case, bodyCode, result.body?.code)
        assertNull(case, result.data)
    }

    /** The error answers both read the same way, one for each branch. */
    fun assertErrors(server: MockWebServer, read: () -> NetworkResponse<*>) = listOf(
        Triple(answer(200, "[]"), PARSE, "JSON"),
        Triple(answer(429, """{"code":"3"}"""), DETECTED_DDOS, null), // 429 wins over the body
        Triple(answer(400, """{"code":"1"}"""), INVALIDE_API, "1"),
        Triple(answer(500, """{"code":"3"}"""), ELS_ERROR, "3"),
        Triple(answer(400, """{"code":"2","message":"off"}"""), FATAL, "2"),
        Triple(answer(400, """{"code":"abc"}"""), PARSE_ERROR_BODY, "abc"),
        Triple(answer(400, """{"message":"no code"}"""), FATAL, null),
        Triple(answer(502, "<html>Bad Gateway</html>"), PARSE_ERROR_BODY, null),
        Triple(answer(200).setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST), FATAL, "FATAL"),
    ).forEach { (answer, error, bodyCode) -> assertError(server, answer, error, bodyCode, read) }
}
