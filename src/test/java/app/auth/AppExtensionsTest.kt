/*
 * Checks the helper extensions for phone numbers, number, price, duration and size formats, dates,
 * LiveData and Flow combinators, and one-shot events. Before each test the SIM country is set to
 * "cn", so numbers without a country code read as +86. The LiveData tests observe forever or
 * through a hand-driven lifecycle, so values are delivered as soon as they are set. Each assert
 * pins one input to its exact output.
 */
package app.auth

import ai.telvabex.vito.data.source.E164ConvertException
import ai.telvabex.vito.data.source.TooShortPhoneNumberException
import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ui.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import java.util.Date

/** The helper rules the partner, coin and record screens rest on. */
@RunWith(RobolectricTestRunner::class)
class AppExtensionsTest {

    @Before
    fun chinaSim() {
        // Runs before every test, because toE164 and toLocalNumber read the SIM country.
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimCountryIso("cn")
    }

    @Test
    fun phoneNumbersFollowTheSimCountry() {
        // Spaces and dashes are dropped, and an 11-digit local number gets +86 in front.
        assertEquals("+8613812345678", "138 1234 5678".toE164())
        assertEquals("+8613812345678", "+86 138-1234-5678".toE164())
        // With a "cn" SIM, +86 is dropped and the digits are grouped 3-4-4; the digits-only form
        // drops the spaces.
        assertEquals("138 1234 5678", "+8613812345678".toLocalNumber())
        assertEquals("13812345678", "+8613812345678".toLocalNumberDigitsOnly())
        // Other countries keep their country code.
        assertEquals("+82 10-1234-5678", "+821012345678".toLocalNumber())
        // too short to be read stays as typed
        assertEquals("+1", "+1".toLocalNumber())
        // An 11-digit number starting 138 counts as mobile, and one starting 0 does not.
        assertTrue("13812345678".isMobileNumber())
        assertFalse("01088889999".isMobileNumber())
        // A 5-digit number counts as short, and an 11-digit mobile number does not.
        assertTrue("10086".isShortNumber())
        assertFalse("13812345678".isShortNumber())
    }

    @Test
    fun badNumbersThrow() {
        // Two digits throw the too-short exception; text with letters throws the conversion
        // exception instead.
        assertTrue(runCatching { "12".toE164() }.exceptionOrNull() is TooShortPhoneNumberException)
        assertTrue(runCatching { "call me 123".toE164() }.exceptionOrNull() is E164ConvertException)
    }

    @Test
    fun numbersDurationsAndSizes() {
        // Thousands get commas, and a null Int formats as "0".
        assertEquals("1,234,567", 1234567.formatNumber())
        assertEquals("0", (null as Int?).formatNumber())
        // Prices get a ¥ sign and the same grouping.
        assertEquals("¥1,200", 1200L.formatPrice())
        // 83,000 ms is 1 min 23 s; past an hour the hours appear, so 3,723,000 ms becomes 1:02:03.
        assertEquals("1:23", 83_000L.formatDuration())
        assertEquals("1:02:03", 3_723_000L.formatDuration())
        // formatMinutesSeconds never adds hours: 3,665,000 ms is 61 min 5 s, giving 61:05.
        assertEquals("61:05", formatMinutesSeconds(3_665_000L))
        // 1536 with true divides by 1024 into 1.5KB; 500 with false stays a bare "500".
        assertEquals("1.5KB", formatFileSize(1536, true))
        assertEquals("500", formatFileSize(500, false))
    }

    @Test
    fun dates() {
        // Two seconds before midnight, so adding 3 seconds crosses into the next day while
        // subtracting 3 stays on the same day.
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 23, 59, 58) }.time
        assertEquals("2024-03-05 23:59:58", date.toTimeString())
        assertEquals("23:59", date.toTimeWithoutDateString())
        val nextDay = Date(date.time + 3_000)
        assertTrue(date.isDifferentDay(nextDay))
        assertFalse(date.isDifferentDay(Date(date.time - 3_000)))
        // A null date always counts as a different day.
        assertTrue(date.isDifferentDay(null))
        // plusMonths(-1) from March lands in February.
        assertEquals(Calendar.FEBRUARY, Calendar.getInstance().apply { time = date.plusMonths(-1) }.get(Calendar.MONTH))
    }

    @Test
    fun liveDataCombinations() {
        val a = MutableLiveData<Int>()
        val b = MutableLiveData<String>()
        val pairs = mutableListOf<Pair<Int?, String?>>()
        val both = mutableListOf<Pair<Int, String>>()
        // combineLatest emits on every change of either source, with null for one not yet set;
        // combineLatestNotNull waits until both are set.
        combineLatest(a, b).observeForever { pairs += it }
        a.combineLatestNotNull(b).observeForever { both += it }
        a.value = 1
        b.value = "x"
        assertEquals(listOf(1 to null, 1 to "x"), pairs)
        assertEquals(listOf(1 to "x"), both)
    }

    @Test
    fun flowPairs() = runBlocking {
        // Each value is paired with the one before it, so three values give two pairs.
        assertEquals(listOf(1 to 2, 2 to 3), flowOf(1, 2, 3).zipWithPrevious().toList())
        assertEquals(listOf(1 to "x"), combine(flowOf(1), flowOf("x")).toList())
    }

    @Test
    fun eventsAreHandledOnce() {
        val events = MutableLiveData<Event<String>>()
        val seen = mutableListOf<String>()
        // The owner's registry is moved to RESUMED by hand, so observers added with it are active
        // at once.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        events.observeUnhandled(owner, Observer { seen += it })
        events.setEvent("done")
        // The second observer, added after the event was handled, gets nothing.
        events.observeUnhandled(owner, Observer { seen += "again $it" })
        assertEquals(listOf("done"), seen)
        // The value left in the LiveData must already be marked handled.
        assertNull(events.value?.takeUnless { it.handled })
    }
}
