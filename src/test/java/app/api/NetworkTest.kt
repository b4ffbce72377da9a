/*
 * Exercises the app's Retrofit client, resolved from Koin, against BackendServer.shared on
 * loopback. Before each test the host URL is pointed at that server. signIn stores the returned
 * token in SecureLocalUserPrefs, and the tests then change the server's token state or the stored
 * token to drive the client's refresh paths. Each refresh path is checked through the token left
 * in the prefs.
 */
package app.api

import app.api.error.UnauthorizedException
import app.data.remote.RemoteDataSource
import app.data.remote.ShopRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The app's own Retrofit client, from its Koin modules, against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val backend = BackendServer.shared
    // the user endpoints (UserRemoteDataSource) as the network module binds them
    private val users get() = GlobalContext.get().get<ShopRepository>()

    @Before
    fun setUp() {
        AppConfig.INSTANCE.hostUrl = backend.url
    }

    /**
     * Exchanges a login code for a token, stores it as the current token and returns it.
     */
    private fun signIn() = runBlocking { users.authWechat("code-1").token }.also { SecureLocalUserPrefs.token = it }

    @Test
    fun signInReadServiceAndUserPatchUser() = runBlocking {
        signIn()
        val service = GlobalContext.get().get<RemoteDataSource>().getService()
        assertTrue(service.terms.isNotEmpty())
        // keys past the first eleven settings come through the hand-written serializer too
        assertEquals(BackendServer.DEFAULT_COINS, service.settings.joinPresentCoins)
        assertTrue(users.getUser().user.id > 0)
        val patched = users.updateUser(extras = JsonObject(mapOf("shown_join_present" to JsonPrimitive(true))))
        assertEquals(JsonPrimitive(true), patched.user.extras!!["shown_join_present"])
    }

    @Test
    fun expiredTokenIsRefreshedOn401() = runBlocking {
        val first = signIn()
        // Once the server rejects the current access token with a 401, getUser must still succeed,
        // and the stored access token must have changed through a refresh.
        backend.expireAccessTokens()
        users.getUser()
        assertNotEquals(first.accessToken, SecureLocalUserPrefs.token!!.accessToken)
    }

    @Test
    fun locallyExpiredTokenIsRefreshedBeforeSending() = runBlocking {
        // An issuedAt of 0 makes the stored token look expired locally; afterwards issuedAt is
        // positive, so the client refreshed before sending the request.
        SecureLocalUserPrefs.token = signIn().copy(issuedAt = 0L)
        users.getUser()
        assertTrue(SecureLocalUserPrefs.token!!.issuedAt > 0L)
    }

    @Test
    fun rejectedRefreshClearsTokenAndFails() = runBlocking {
        // Both the access token and the refresh token are unusable here, so getUser must fail with
        // UnauthorizedException and the stored token must be cleared.
        SecureLocalUserPrefs.token = signIn().copy(refreshToken = "stale")
        backend.expireAccessTokens()
        assertTrue(runCatching { users.getUser() }.exceptionOrNull() is UnauthorizedException)
        assertNull(SecureLocalUserPrefs.token)
    }
}
