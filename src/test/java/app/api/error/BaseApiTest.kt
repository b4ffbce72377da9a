/*
 * Checks how BaseApi.makeRequest maps results and failures to exceptions and to EventBus events.
 * An Events subscriber is registered on the default bus before each test and removed after it, so
 * every test sees only its own posts. fail() runs a request whose block throws a given error and
 * returns what makeRequest rethrew. http() builds a Retrofit HttpException from a status code and
 * a body.
 */
package app.api.error

import app.event.ErrorEvent
import app.transcribe.model.NetworkStateEvent
import app.transcribe.model.ServerNoticeEvent
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException

/** The error mapping of BaseApi.makeRequest and the events it posts. */
class BaseApiTest {
    /**
     * Records every posted ErrorEvent, NetworkStateEvent and ServerNoticeEvent in the order they
     * arrive.
     */
    class Events {
        val posted = mutableListOf<Any>()
        @Subscribe fun on(e: ErrorEvent) { posted += e }
        @Subscribe fun on(e: NetworkStateEvent) { posted += e }
        @Subscribe fun on(e: ServerNoticeEvent) { posted += e }
    }

    private val events = Events()
    private val api = BaseApi()

    @Before fun register() = EventBus.getDefault().register(events)
    @After fun unregister() = EventBus.getDefault().unregister(events)

    private fun http(code: Int, body: String = "") = HttpException(Response.error<Any>(code, body.toResponseBody()))

    /**
     * The !! fails the test if the request did not throw.
     */
    private fun fail(t: Throwable): Throwable =
        runCatching { runBlocking { api.makeRequest<Unit> { throw t } } }.exceptionOrNull()!!

    @Test
    fun successPostsOnline() {
        assertEquals(7, runBlocking { api.makeRequest { 7 } })
        // Exactly one event must be posted, a network state of true; a timeout posts false
        // instead.
        assertTrue((events.posted.single() as NetworkStateEvent).value)
    }

    @Test
    fun timeoutPostsOffline() {
        assertTrue(fail(SocketTimeoutException()) is SocketTimeoutException)
        assertEquals(false, (events.posted.single() as NetworkStateEvent).value)
    }

    @Test
    fun unauthorizedPostsErrorEvent() {
        assertTrue(fail(http(401)) is UnauthorizedException)
        // A plain 401 posts an ErrorEvent with false, while a 401 with code A9999 becomes
        // WithdrawnUserException with true.
        assertEquals(ErrorEvent(false, "UnauthorizedException"), events.posted.single())
    }

    @Test
    fun withdrawnUserEndsSession() {
        assertTrue(fail(http(401, """{"code":"A9999"}""")) is WithdrawnUserException)
        assertEquals(ErrorEvent(true, "WithdrawnUserException"), events.posted.single())
    }

    @Test
    fun serverCodeNeedsUpdate() {
        // A 500 with code A0002 becomes AppUpdateRequiredException; the notice text is
        // "need_update", not the body's message.
        assertTrue(fail(http(500, """{"code":"A0002","message":"old"}""")) is AppUpdateRequiredException)
        assertEquals("need_update", (events.posted.single() as ServerNoticeEvent).text)
    }

    @Test
    fun unknownServerCodeIsRethrownAsIs() {
        // An unrecognised code comes back as an ApiException that carries it, and nothing is
        // posted.
        val error = fail(http(500, """{"code":"Z0009"}"""))
        assertEquals("Z0009", (error as ai.telvabex.vito.api.ApiException).code)
        assertTrue(events.posted.isEmpty())
    }

    @Test
    fun unparseable500IsGenericError() {
        // A body that is not JSON gives ApiErrorException and posts nothing.
        assertTrue(fail(http(500, "<html>")) is ApiErrorException)
        assertTrue(events.posted.isEmpty())
    }

    @Test
    fun maintenancePostsNotice() {
        assertTrue(fail(http(503)) is ServiceUnavailableException)
        // A 503 needs no body to map to ServiceUnavailableException and the "under_maintenance"
        // notice.
        assertEquals("under_maintenance", (events.posted.single() as ServerNoticeEvent).text)
    }
}
