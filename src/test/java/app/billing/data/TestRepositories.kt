package app.billing.data

import android.os.Looper
import app.data.remote.HistoryRepository
import app.data.remote.ShopRepository
import app.local.prefs.CloudMarkingBoard
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The repositories that App's Koin does not define yet (its AppModule waits on the main screen), wired as
 * their definitions wire them. Made after host_url points at the stand-in: the API client is built on first use.
 */
class TestRepositories {
    private val koin = GlobalContext.get()
    val billing = BillingRepository(koin.get<HistoryRepository>(), koin.get())
    val records = RecordRepository(koin.get(), koin.get(), koin.get(), koin.get(), CloudMarkingBoard.instance, koin.get(), koin.get())
    val users = UserRepository(koin.get<ShopRepository>(), records, billing)
}

/** Runs the main looper until [check] holds. */
fun waitFor(check: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (check()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}
