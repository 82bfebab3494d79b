package at.torvaria.notfallappandroid.repository

import at.torvaria.notfallappandroid.api.TrackUploadApiService
import at.torvaria.notfallappandroid.model.LoadingStatus
import at.torvaria.notfallappandroid.model.LoadingStatus.Error.*
import at.torvaria.notfallappandroid.model.PositionTrackUploadDto
import at.torvaria.notfallappandroid.model.StartTrackBody
import at.torvaria.notfallappandroid.model.StopTrackBody
import at.torvaria.notfallappandroid.repository.ServerAnswers.answer
import at.torvaria.notfallappandroid.repository.ServerAnswers.assertError
import at.torvaria.notfallappandroid.repository.ServerAnswers.assertErrors
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.*
import org.junit.Test

class TrackUploadRepositoryTest {
    private val server = MockWebServer()
    private val repository by lazy {
        TrackUploadRepository(TrackUploadApiService.FACTORY.create(ServerAnswers.client, server.url("/").toString()))
    }
    private val position = PositionTrackUploadDto("u1", 47.26, 11.39, 574.0, 0L, 5f, "TIROL")

    @After fun shutdown() = server.shutdown()

    @Test fun mapsEachServerAnswer() {
        server.enqueue(answer(200, """{"uuid":"u1","message":"ok"}"""))
        val result = repository.uploadPosition(position)
        assertEquals(LoadingStatus.SUCCESS, result.status)
        assertEquals("u1", result.data?.uuid)
        assertError(server, answer(204), FATAL, null) { repository.uploadPosition(position) }
        assertErrors(server) { repository.uploadPosition(position) }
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
