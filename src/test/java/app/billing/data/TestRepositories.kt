/*
 * Holds helpers shared by the Robolectric tests: repositories taken from the global Koin context,
 * a poll that pumps the main looper, and a sign-in that points the app at BackendServer before the
 * API client is built.
 */
package app.billing.data

import android.os.Looper
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The repositories as App's Koin (AppModule2) defines them. Taken after host_url points at the stand-in:
 * the API client is built on first use.
 */
class TestRepositories {
    private val koin = GlobalContext.get()
    val billing: BillingRepository = koin.get()
    val records: RecordRepository = koin.get()
    val users: UserRepository = koin.get()
}

/** Runs the main looper until [check] holds. */
fun waitFor(check: () -> Boolean) {
    // There are at most 200 rounds, each advancing the main looper 100 ms and sleeping 50 ms, so a
    // check that is never met fails after 20 s of looper time.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (check()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/** Points host_url at the backend stand-in and signs a WeChat user in (code [code]), as the login does. */
suspend fun signIn(code: String, fetchUser: Boolean = true) {
    val koin = GlobalContext.get()
    app.local.prefs.AppConfig.INSTANCE.hostUrl = backend.BackendServer.shared.url
    app.local.prefs.SecureLocalUserPrefs.token = koin.get<app.data.remote.ShopRepository>().authWechat(code).token
    if (fetchUser) koin.get<UserRepository>().getUserInfo("test")
}
