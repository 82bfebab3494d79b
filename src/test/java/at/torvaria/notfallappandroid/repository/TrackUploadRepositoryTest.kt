package at.torvaria.notfallappandroid.repository

import at.torvaria.notfallappandroid.api.TrackUploadApiService
import at.torvaria.notfallappandroid.model.LoadingStatus
import at.torvaria.notfallappandroid.model.LoadingStatus.Error.*
import at.torvaria.notfallappandroid.model.PositionTrackUploadDto
import at.torvaria.notfallappandroid.model.StartTrackBody
import at.torvaria.notfallappandroid.model.StopTrackBody
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.*
import org.junit.Test

class TrackUploadRepositoryTest {
    private val server = MockWebServer()
    // Short read timeout for NO_RESPONSE; no retry, so a dropped connection fails once.
    private val client = OkHttpClient.Builder()
        .readTimeout(250, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build()
    private val repository by lazy {
        TrackUploadRepository(TrackUploadApiService.FACTORY.create(client, server.url("/").toString()))
    }
    private val position = PositionTrackUploadDto("u1", 47.26, 11.39, 574.0, 0L, 5f, "TIROL")

    @After fun shutdown() = server.shutdown()

    private fun answer(code: Int, body: String = "") = MockResponse().setResponseCode(code).setBody(body)

    @Test fun mapsEachServerAnswer() {
        // error null: SUCCESS expected; bodyCode: code of the attached error body
        fun check(answer: MockResponse, error: LoadingStatus.Error?, bodyCode: String? = null) {
            val case = "$answer ${answer.getBody()?.readUtf8()} ${answer.socketPolicy}"
            server.enqueue(answer)
            val result = repository.uploadPosition(position)
            if (error == null) {
                assertEquals(case, LoadingStatus.SUCCESS, result.status)
                assertEquals(case, "u1", result.data?.uuid)
            } else {
                assertEquals(case, LoadingStatus.ERROR, result.status)
                assertEquals(case, error, result.error)
                assertEquals(case, bodyCode, result.body?.code)
                assertNull(case, result.data)
            }
        }
        check(answer(200, """{"uuid":"u1","message":"ok"}"""), null)
        check(answer(204), FATAL)
        check(answer(200, "[]"), PARSE, "JSON")
        check(answer(429, """{"code":"3"}"""), DETECTED_DDOS) // 429 wins over the body
        check(answer(400, """{"code":"1"}"""), INVALIDE_API, "1")
        check(answer(500, """{"code":"3"}"""), ELS_ERROR, "3")
        check(answer(400, """{"code":"2","message":"off"}"""), FATAL, "2")
        check(answer(400, """{"code":"abc"}"""), PARSE_ERROR_BODY, "abc")
        check(answer(400, """{"message":"no code"}"""), FATAL)
        check(answer(502, "<html>Bad Gateway</html>"), PARSE_ERROR_BODY)
        check(answer(200).setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST), FATAL, "FATAL")
    }

    // Each call has its own copy of the exception mapping; the timeout goes through it.
    @Test fun eachCallPostsToItsEndpointAndReportsTimeout() {
        val calls = listOf(
            "/api/tracking/start" to { repository.startTrack(StartTrackBody("A", "B", null, null, null, null, "0664", region = "TIROL")) },
            "/api/tracking/addPosition" to { repository.uploadPosition(position) },
            "/api/tracking/stop" to { repository.stopTrack(StopTrackBody("u1", "TIROL")) },
        )
        for ((path, call) in calls) {
            server.enqueue(answer(200).setSocketPolicy(SocketPolicy.NO_RESPONSE))
            val result = call()
            assertEquals(path, server.takeRequest().path)
            assertEquals(path, TIMEOUT, result.error)
            assertEquals(path, "TIMEOUT", result.body?.code)
        }
    }
}
