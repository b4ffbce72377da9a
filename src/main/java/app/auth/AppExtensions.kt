/*
 * Top-level helpers compiled into the Java class AppExtensionsKt, so Java code calls them as
 * static methods and passes an extension's receiver as the first argument. Logging aliases forward
 * to AppLogger. Phone helpers run numbers through PhoneNumberUtils with a region from the SIM,
 * else the locale. The number and date formatters create a new format object on each call. The
 * LiveData helpers build a MediatorLiveData per call whose state lives in the observers they
 * attach, so each call makes an independent chain that is active only while observed.
 */
@file:JvmMultifileClass
@file:JvmName("AppExtensionsKt")

package app.auth

import ai.telvabex.vito.data.model.Dialog
import ai.telvabex.vito.data.source.E164ConvertException
import ai.telvabex.vito.data.source.TooShortPhoneNumberException
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.arch.core.util.Function
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await
import app.logging.AppLogger
import app.logging.DeviceUtil
import app.logging.LogLevel
import app.logging.ProgressState
import app.ui.Event
import app.util.ClickableLinkSpan
import app.util.CombineAction
import app.util.CombineFirstSourceObserver
import app.util.CombineNotNullAction
import app.util.CombineNotNullFirstObserver
import app.util.CombineNotNullSecondObserver
import app.util.CombineSecondSourceObserver
import app.util.DelayedPublishObserver
import app.util.DelayedValueAction
import app.util.EventUnwrapObserver
import app.util.FlagTriggerObserver
import app.util.LiveDataForwarder
import app.util.NullablePairToTriple
import app.util.ObserveFlow
import app.util.PairConstructor
import app.util.PairToTriple
import app.util.SkipFirstObserver
import app.util.TabBoldListener
import app.util.TickLiveDataCoroutine
import app.util.ZipWithPreviousFunction
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.zip
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/*---------------------------------------------------
 * Logging: every level goes through AppLogger.delegate
 *--------------------------------------------------*/

@JvmOverloads
fun AppLogger.logVerbose(tag: String, message: String, throwable: Throwable? = null) = v(tag, message, throwable)

@JvmOverloads
fun AppLogger.verbose(tag: String, message: String, throwable: Throwable? = null) = v(tag, message, throwable)

@JvmOverloads
fun AppLogger.logDetail(tag: String, message: String, throwable: Throwable? = null) = v(tag, message, throwable)

@JvmOverloads
fun AppLogger.logDetailed(tag: String, message: String, throwable: Throwable? = null) = v(tag, message, throwable)

@JvmOverloads
fun AppLogger.logFull(tag: String, message: String, throwable: Throwable? = null) = v(tag, message, throwable)

@JvmOverloads
fun AppLogger.logDebug(tag: String, message: String, throwable: Throwable? = null) = d(tag, message, throwable)

@JvmOverloads
fun AppLogger.logDebug2(tag: String, message: String, throwable: Throwable? = null) = d(tag, message, throwable)

@JvmOverloads
fun AppLogger.debug(tag: String, message: String, throwable: Throwable? = null) = d(tag, message, throwable)

@JvmOverloads
fun AppLogger.logMessage(tag: String, message: String, throwable: Throwable? = null) = d(tag, message, throwable)

@JvmOverloads
fun AppLogger.logTagged(tag: String, message: String, throwable: Throwable? = null) = d(tag, message, throwable)

@JvmOverloads
fun AppLogger.logInfo(tag: String, message: String, throwable: Throwable? = null) = i(tag, message, throwable)

@JvmOverloads
fun AppLogger.info(tag: String, message: String, throwable: Throwable? = null) = i(tag, message, throwable)

@JvmOverloads
fun AppLogger.logEvent(tag: String, message: String, throwable: Throwable? = null) = i(tag, message, throwable)

@JvmOverloads
fun AppLogger.logLockEvent(tag: String, message: String, throwable: Throwable? = null) = i(tag, message, throwable)

@JvmOverloads
fun AppLogger.logWarning(tag: String, message: String, throwable: Throwable? = null) = w(tag, message, throwable)

@JvmOverloads
fun AppLogger.logWarn(tag: String, message: String, throwable: Throwable? = null) = w(tag, message, throwable)

@JvmOverloads
fun AppLogger.logWarningEvent(tag: String, message: String, throwable: Throwable? = null) = w(tag, message, throwable)

@JvmOverloads
fun AppLogger.logError(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

@JvmOverloads
fun AppLogger.logThrowable(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

@JvmOverloads
fun AppLogger.logFatal(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

@JvmOverloads
fun AppLogger.logFatal2(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

@JvmOverloads
fun AppLogger.logFatalEvent(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

/**
 * Logs at the given level; levels map one to one onto the Logger2 methods.
 */
@JvmOverloads
fun log(level: LogLevel, tag: String, message: String, throwable: Throwable? = null) = when (level) {
    // The when is used as the result, so it must cover every LogLevel; a new level does not
    // compile until it is mapped here.
    LogLevel.VERBOSE -> AppLogger.INSTANCE.v(tag, message, throwable)
    LogLevel.DEBUG -> AppLogger.INSTANCE.d(tag, message, throwable)
    LogLevel.INFO -> AppLogger.INSTANCE.i(tag, message, throwable)
    LogLevel.WARN -> AppLogger.INSTANCE.w(tag, message, throwable)
    LogLevel.ERROR -> AppLogger.INSTANCE.e(tag, message, throwable)
}

/** Logs at notice (info) level, tagged with the simple name of [T]. */
inline fun <reified T> logNotice(message: String) = AppLogger.INSTANCE.i(T::class.java.simpleName, message, null)

/**
 * The message followed by the throwable's stack trace on the next line; without a throwable the
 * message as it is.
 */
fun formatErrorMessage(message: String?, throwable: Throwable?): String =
    if (throwable == null) message.orEmpty() else "${message.orEmpty()}\n${throwable.stackTraceToString()}"

/** Runs [block] and gives its result, or null after logging what it threw. */
inline fun <T> runSilently(block: () -> T): T? = try {
    // The block is inlined, so a return inside it leaves the calling function, not just
    // runSilently.
    block()
} catch (e: Throwable) {
    // Throwable is caught, so Errors as well as exceptions turn into null after a warning tagged
    // "runSilently".
    AppLogger.INSTANCE.w("runSilently", e.toString(), e)
    // A block that itself returns null cannot be told apart from one that failed.
    null
}

/*---------------------------------------------------
 * Phone numbers
 *--------------------------------------------------*/

/** The SIM's country, else the locale's, as an upper-case ISO code. */
private fun defaultRegion(): String =
    DeviceUtil.getSimCountry()?.takeIf { it.isNotBlank() }?.uppercase(Locale.ROOT) ?: Locale.getDefault().country

/**
 * The number in E.164 form ("+8613812345678") for the phone's region; numbers of fewer than three
 * digits throw TooShortPhoneNumberException, numbers that cannot be read E164ConvertException.
 */
fun String.toE164(): String {
    // Only digits count: "+1-2" has two and throws, while "1-2-3" has three and goes on to
    // conversion.
    if (count { it.isDigit() } < 3) throw TooShortPhoneNumberException("too short: $this")
    // formatNumberToE164 returns null when it cannot parse the number for the region, and that
    // null becomes E164ConvertException.
    return PhoneNumberUtils.formatNumberToE164(this, defaultRegion())
        ?: throw E164ConvertException("cannot convert to E.164: $this")
}

/**
 * A number as dialled at home: national format for the phone's region ("138 1234 5678"),
 * international format for other countries, the input itself when it cannot be formatted.
 */
fun String.toLocalNumber(): String {
    val region = defaultRegion()
    // A number already in international form is first tried as a national number of the phone's
    // region.
    if (startsWith("+")) {
        // The national part is what, read in this region, gives the same E.164 number again.
        val digits = substring(1)
        // Drops one, two and then three leading digits as the possible country code. The first
        // remainder that reads back as this exact E.164 number is the national part. For example,
        // with "+8613812345678" in region CN, dropping two digits leaves "13812345678".
        val national = (1..3).map { digits.drop(it) }.firstOrNull {
            it.isNotEmpty() && PhoneNumberUtils.formatNumberToE164(it, region) == "+$digits"
        }
        // formatNumber may return null, in which case the bare national digits are returned.
        if (national != null) return PhoneNumberUtils.formatNumber(national, region) ?: national
    }
    // A number of another country, or one without "+", is formatted as a whole for the region; the
    // input comes back unchanged when that fails.
    return PhoneNumberUtils.formatNumber(this, region) ?: this
}

/**
 * Keeps only the digits: "138 1234 5678" becomes "13812345678", and a foreign number keeps its
 * country code digits.
 */
fun String.toLocalNumberDigitsOnly(): String = toLocalNumber().filter { it.isDigit() }

/**
 * Mobile numbers by national number plan: China 1[3-9] and 11 digits, Korea 01x and 10 or 11
 * digits. Numbers that cannot be converted are not mobile.
 */
@JvmOverloads
fun String.isMobileNumber(region: String? = null): Boolean {
    // An explicit region overrides the phone's, and a number the region cannot read is never
    // mobile.
    val e164 = PhoneNumberUtils.formatNumberToE164(this, region ?: defaultRegion()) ?: return false
    return when {
        // substring(3) drops "+86" and leaves the national number: 1, a digit from 3 to 9, then
        // nine more digits, eleven in all.
        e164.startsWith("+86") -> Regex("1[3-9][0-9]{9}").matches(e164.substring(3))
        // E.164 drops Korea's leading 0, so "010-1234-5678" becomes "+821012345678". The remainder
        // "1012345678" then matches as 1, then 0, then eight digits.
        e164.startsWith("+82") -> Regex("1[016789][0-9]{7,8}").matches(e164.substring(3))
        else -> false
    }
}

/** Service numbers (112, 10086, 95555): digits only, at most six of them. */
fun String.isShortNumber(): Boolean = isNotEmpty() && length <= 6 && all { it.isDigit() }

/** A LIKE pattern matching the query anywhere in a partner's name, numbers or memos. */
fun String.toPartnerQueryString(): String = "%${trim()}%"

/*---------------------------------------------------
 * Numbers, prices, durations and sizes
 *--------------------------------------------------*/

/** Grouped by thousands: 1234567 gives "1,234,567"; null gives "0". */
fun Int?.formatNumber(): String = DecimalFormat("#,##0").format(this ?: 0)

/** A price in yuan with grouping, e.g. 1200 gives "¥1,200". */
@JvmOverloads
fun Long.formatPrice(currency: String? = null): String = (currency ?: "¥") + DecimalFormat("#,##0").format(this)

/** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
fun Long.formatDuration(): String {
    // Integer division drops the milliseconds: 3,725,000 ms gives 3725 s, which is 1 h, 2 min and
    // 5 s, shown as "1:02:05".
    val totalSeconds = this / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    // Below an hour the minutes are not padded, so 65,000 ms gives "1:05".
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%d:%02d", minutes, seconds)
}

/** Milliseconds as "mm:ss"; minutes keep counting past an hour. */
fun formatMinutesSeconds(millis: Long): String {
    // 3,725,000 ms gives "62:05", with both fields padded to two digits.
    val totalSeconds = millis / 1000
    return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}

/** Bytes in B, KB, MB or GB with one decimal; without [withUnit] the number alone. */
fun formatFileSize(bytes: Long, withUnit: Boolean): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    var value = bytes.toDouble()
    var unit = 0
    // Divides by 1024 until the value is below 1024 or the unit is TB, the last one; 1536 bytes
    // stop at 1.5 in KB.
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    // Plain bytes keep the exact count without a decimal. From KB on, the value is rounded to one
    // decimal with a dot, so 1536 gives "1.5", or "1.5KB" with the unit and no space.
    val number = if (unit == 0) bytes.toString() else String.format(Locale.US, "%.1f", value)
    return if (withUnit) number + units[unit] else number
}

/*---------------------------------------------------
 * Dates
 *--------------------------------------------------*/

/** "yyyy-MM-dd HH:mm:ss", for logs, exports and file names. */
fun Date.toTimeString(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(this)

/** "yyyy.MM.dd HH:mm", for the coin history rows. */
fun Date.toHistoryDateTimeString(): String = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(this)

/** "HH:mm". */
fun Date.toTimeWithoutDateString(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)

/** "yyyy-MM-dd HH:mm:ss.SSS", for debug strings. */
fun Date.toLogString(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(this)

/** The full date of a divider row in the record and transcript lists. */
fun Date.toRecordDateDividerString(): String = DateFormat.getDateInstance(DateFormat.FULL).format(this)

/** A partner row's last call: the time for today, the day for this year, else the full date. */
fun toLastDateString(date: Date): String {
    // Today is checked first, so a time from today shows "HH:mm" even though its year also
    // matches.
    val now = Calendar.getInstance()
    val then = Calendar.getInstance().apply { time = date }
    val pattern = when {
        DateUtils.isToday(date.time) -> "HH:mm"
        // Only the year is compared, so any other day of this year, including a later one, gets
        // "MM.dd".
        now.get(Calendar.YEAR) == then.get(Calendar.YEAR) -> "MM.dd"
        else -> "yyyy.MM.dd"
    }
    // A new SimpleDateFormat is made per call, since its instances must not be shared between
    // threads.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/** True when the two dates fall on different calendar days; a null date differs from any date. */
fun Date?.isDifferentDay(other: Date?): Boolean {
    // Two nulls count as the same day (false); a null against a date counts as different (true).
    if (this == null || other == null) return this != other
    val a = Calendar.getInstance().apply { time = this@isDifferentDay }
    val b = Calendar.getInstance().apply { time = other }
    // Same day means the same YEAR and DAY_OF_YEAR in the default time zone, so Dec 31 and Jan 1
    // differ by year.
    return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR)
}

fun Date.plusMonths(months: Int): Date = Calendar.getInstance().apply {
    time = this@plusMonths
    // Calendar clamps the day to the target month: Jan 31 plus one month gives the last day of
    // February, and negative months go back.
    add(Calendar.MONTH, months)
}.time

/*---------------------------------------------------
 * Text spans
 *--------------------------------------------------*/

/** Makes the first occurrence of [text] bold. */
fun SpannableStringBuilder.boldText(text: String) {
    // The span covers the match from index up to index + length, and SPAN_EXCLUSIVE_EXCLUSIVE
    // keeps it from growing when text is inserted at its edges.
    val index = indexOf(text)
    if (index != -1) setSpan(StyleSpan(Typeface.BOLD), index, index + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun TextView.boldText(text: String) {
    // The shown text, with its existing spans, is copied into a new builder and set back, so calls
    // can be chained to style several words.
    this.text = SpannableStringBuilder(this.text).also { it.boldText(text) }
}

/** Colours the first occurrence of [text]. */
fun SpannableStringBuilder.colorText(text: String, @ColorInt color: Int) {
    val index = indexOf(text)
    // An empty text is skipped here, though it would match at index 0.
    if (text.isNotEmpty() && index != -1) {
        setSpan(ForegroundColorSpan(color), index, index + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun TextView.colorText(text: String, @ColorInt color: Int) {
    this.text = SpannableStringBuilder(this.text).also { it.colorText(text, color) }
}

/** Puts a bullet of [color] with a [gap] wide space before the whole text. */
fun SpannableStringBuilder.bulletText(gap: Float, @ColorInt color: Int) {
    // The gap is truncated to whole pixels, so 8.9f gives 8. The span covers only the text present
    // now, not text appended later.
    setSpan(BulletSpan(gap.toInt(), color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** Makes the first occurrence of [text] a link calling [action]; nothing when not clickable. */
fun SpannableStringBuilder.clickableText(text: String, isClickable: Boolean, action: (View) -> Unit) {
    val index = indexOf(text)
    // With isClickable false no span is set, so the text stays plain.
    if (isClickable && index != -1) {
        setSpan(ClickableLinkSpan(action, false), index, index + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** Makes the first occurrence of [text] in the shown text a link calling [onClick]. */
@JvmOverloads
fun TextView.linkText(text: String, underline: Boolean = true, onClick: (View) -> Unit) {
    val builder = SpannableStringBuilder(this.text)
    val index = builder.indexOf(text)
    if (index != -1) {
        builder.setSpan(ClickableLinkSpan(onClick, underline), index, index + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = builder
    // Without LinkMovementMethod the TextView would not pass taps on to the span; it is set even
    // when the text was not found.
    movementMethod = LinkMovementMethod.getInstance()
}

/** Colours every occurrence of [keyword]; a blank keyword leaves the text as it is. */
@JvmOverloads
fun TextView.highlightText(keyword: String?, @ColorInt color: Int = Color.parseColor("#FF6A00")) {
    // Null, empty and whitespace-only keywords return before the text is touched.
    if (keyword.isNullOrBlank()) return
    val builder = SpannableStringBuilder(text)
    // Matching ignores case, so "kim" also colours "Kim".
    var index = builder.indexOf(keyword, ignoreCase = true)
    while (index != -1) {
        builder.setSpan(ForegroundColorSpan(color), index, index + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The search resumes after each match, so matches never overlap: "aa" in "aaa" colours
        // only the first two letters.
        index = builder.indexOf(keyword, index + keyword.length, ignoreCase = true)
    }
    text = builder
}

fun TextView.strikeThrough(enable: Boolean) {
    // Only the strike-through bit is set or cleared, and the other paint flags, such as underline,
    // stay as they are.
    paintFlags = if (enable) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun ImageView.setIconAndColor(@DrawableRes icon: Int, @ColorRes color: Int) {
    setImageResource(icon)
    // The colour resource is resolved to an int and applied as a filter over the whole image.
    setColorFilter(ContextCompat.getColor(context, color))
}

/** The TextView inside a tab's view, if it has one. */
fun tabTextView(tab: TabLayout.Tab): TextView? =
    (0 until tab.view.childCount).map { tab.view.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()

fun TabLayout.addBoldTextSelectedListener() {
    // Each call adds another listener, so it belongs where the tab layout is set up only once.
    addOnTabSelectedListener(TabBoldListener())
}

/*---------------------------------------------------
 * Views and lists
 *--------------------------------------------------*/

fun Context.notificationManager(): NotificationManager =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

fun AppCompatActivity.replaceFragmentInActivity(fragment: Fragment, @IdRes containerId: Int) {
    // replace removes whatever fragment is in the container. commit runs later on the main thread,
    // so the new fragment is not attached yet when this returns. Calling it after the activity's
    // state has been saved throws IllegalStateException.
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
}

/** Whether the list holds more than fits on screen, so it can be scrolled. */
fun canScroll(layoutManager: RecyclerView.LayoutManager?): Boolean {
    // Only LinearLayoutManager and its subclasses are checked; any other manager, or none, counts
    // as not scrollable.
    val manager = layoutManager as? LinearLayoutManager ?: return false
    // The list is scrollable when the first item is not fully shown at the top or the last item is
    // not fully shown at the bottom. An empty list gives -1 for both positions and -1 for
    // itemCount - 1, so it is not scrollable.
    return manager.findFirstCompletelyVisibleItemPosition() > 0 ||
        manager.findLastCompletelyVisibleItemPosition() < manager.itemCount - 1
}

/** The item at [index], or null when the index is outside the loaded items. */
fun <T : Any> PagingDataAdapter<T, *>.safePeek(index: Int): T? = if (index in 0 until itemCount) peek(index) else null

/** [Date.plusMonths] for callers that pass the date as an argument. */
@JvmName("plusMonthsOf")
fun plusMonths(date: Date, months: Int): Date = date.plusMonths(months)

/** The items from [start] to [end], both included; positions outside the list are skipped. */
fun <T> List<T>.filterItemsInRange(start: Int, end: Int): List<T> = filterIndexed { index, _ -> index in start..end }

/** [safePeek] under the name the transcript screens call it by. */
fun <T : Any> PagingDataAdapter<T, *>.getItemOrNull(index: Int): T? = safePeek(index)

/** Position of the first loaded item matching [predicate], or null. */
fun <T : Any> PagingDataAdapter<T, *>.findItemPosition(predicate: (T) -> Boolean): Int? =
    snapshot().indexOfFirst { it != null && predicate(it) }.takeIf { it >= 0 }

/** Position of the last loaded item matching [predicate], or null. */
fun <T : Any> PagingDataAdapter<T, *>.findLastItemPosition(predicate: (T) -> Boolean): Int? =
    snapshot().indexOfLast { it != null && predicate(it) }.takeIf { it >= 0 }

/*---------------------------------------------------
 * LiveData and Flow
 *--------------------------------------------------*/

/** Emits the pair of latest values whenever either source changes; a missing value is null. */
fun <A, B> combineLatest(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A?, B?>> {
    // MediatorLiveData observes its sources only while it has active observers, so the pair
    // changes only while someone watches it.
    val output = MediatorLiveData<Pair<A?, B?>>()
    val action = CombineAction(output, a, b)
    // Each source gets its own observer and both drive the same action, so a change on either side
    // produces a new pair.
    output.addSource(a, CombineFirstSourceObserver<A>(action))
    output.addSource(b, CombineSecondSourceObserver<B>(action))
    return output
}

/**
 * The calls nest as ((a, b), c), and the mapping turns that into a Triple, so a change in any of
 * the three gives a new Triple.
 */
fun <A, B, C> combineLatest(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A?, B?, C?>> =
    @Suppress("UNCHECKED_CAST")
    Transformations.map(combineLatest(combineLatest(a, b), c), NullablePairToTriple<Any, Any>() as Function<Pair<Pair<A?, B?>?, C?>, Triple<A?, B?, C?>>)

@JvmName("combineLatestWith")
fun <A, B> LiveData<A>.combineLatest(other: LiveData<B>): LiveData<Pair<A?, B?>> = combineLatest(this, other)

/** Like combineLatest, but emits only once both sources hold a value. */
fun <A : Any, B : Any> LiveData<A>.combineLatestNotNull(other: LiveData<B>): LiveData<Pair<A, B>> {
    // The types are bound to Any, so neither source's value type can be nullable.
    val output = MediatorLiveData<Pair<A, B>>()
    val action = CombineNotNullAction(output, this, other)
    output.addSource(this, CombineNotNullFirstObserver<A>(action))
    output.addSource(other, CombineNotNullSecondObserver<B>(action))
    return output
}

/**
 * It chains the pairing twice, so a Triple needs values from all three sources; the nested pair is
 * then flattened.
 */
fun <A : Any, B : Any, C : Any> LiveData<A>.combineLatestNotNull(b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> =
    @Suppress("UNCHECKED_CAST")
    Transformations.map(combineLatestNotNull(b).combineLatestNotNull(c), PairToTriple<Any, Any>() as Function<Pair<Pair<A, B>, C>, Triple<A, B, C>>)

/** Pairs of the latest values of two flows. */
@Suppress("UNCHECKED_CAST")
fun <A, B> combine(a: Flow<A>, b: Flow<B>): Flow<Pair<A, B>> =
    kotlinx.coroutines.flow.combine(a, b, PairConstructor() as suspend (A, B) -> Pair<A, B>)

/** Pairs of the latest values of this flow and [other]. */
@JvmName("combineWith")
fun <A, B> Flow<A>.combine(other: Flow<B>): Flow<Pair<A, B>> = combine(this, other)

/** Pairs each value with the one before it, from the second value on. */
@Suppress("UNCHECKED_CAST")
fun <T> Flow<T>.zipWithPrevious(): Flow<Pair<T, T>> =
    zip(drop(1), ZipWithPreviousFunction(null) as suspend (T, T) -> Pair<T, T>)

/** Unit every [millis] ms while observed, and at once when [emitImmediately]. */
@JvmOverloads
fun timerLiveData(millis: Long, emitImmediately: Boolean = false): LiveData<Unit> = liveData {
    // The tick loop runs in the liveData builder's scope. It starts when the result gets an active
    // observer, is cancelled a few seconds after the last observer leaves, and starts over with
    // the next one.
    TickLiveDataCoroutine(emitImmediately, millis)(this)
}

/** The source's latest value, once it has stayed unchanged for [millis] ms. */
fun <T> LiveData<T>.debounce(millis: Long): LiveData<T> {
    val output = MediatorLiveData<T>()
    // The delayed publish runs on the main thread.
    val handler = Handler(Looper.getMainLooper())
    val action = DelayedValueAction(output, this, millis)
    output.addSource(this) {
        // Clearing every callback on this handler is enough, because the handler belongs to this
        // one debounced LiveData. With millis 300, values at 0 ms and 200 ms are published only
        // once, at 500 ms.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ action.publishValue() }, millis)
    }
    return output
}

/** The source's values, republished every [millis] ms once the first one has come. */
fun <T> LiveData<T>.updateEvery(millis: Long): LiveData<T> {
    val output = MediatorLiveData<T>()
    val published = Ref.BooleanRef()
    val action = DelayedValueAction(output, this, millis)
    output.addSource(this, DelayedPublishObserver<T>(action, published))
    // The timer runs only while the output is observed, since MediatorLiveData observes its
    // sources only when active.
    output.addSource(timerLiveData(millis), FlagTriggerObserver<Unit>(published, action))
    return output
}

fun <T> LiveData<T?>.filterNotNull(): LiveData<T> = MediatorLiveData<T>().also {
    it.addSource(this, LiveDataForwarder<T?>(it))
}

fun <T> MutableLiveData<Event<T>>.setEvent(value: T) {
    // setValue must be called on the main thread. Each call wraps its value in a new Event, so the
    // same content twice still makes two events.
    this.value = Event(value)
}

/** Replaces the value with [transform] of it; nothing while the value is null. */
fun <T : Any> MutableLiveData<T?>.mapValue(transform: (T) -> T?) {
    // The transform may return null, which clears the value; after that, calls do nothing until a
    // value is set again.
    value?.let { value = transform(it) }
}

/** Delivers each event's content once, to [observer]. */
fun <T> LiveData<Event<T>>.observeUnhandled(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, EventUnwrapObserver<T>(observer))
}

fun <T> LiveData<T>.observeDistinct(owner: LifecycleOwner, observer: Observer<T>) {
    // distinctUntilChanged compares with equals and always passes the first value, so repeated
    // equal values are not delivered.
    Transformations.distinctUntilChanged(this).observe(owner, observer)
}

fun <T> LiveData<T?>.observeNotNull(owner: LifecycleOwner, observer: Observer<T>) {
    filterNotNull().observe(owner, observer)
}

/** Skips the value held when observing starts and delivers every later one. */
fun <T> LiveData<T>.observeChanged(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, SkipFirstObserver<T>(Ref.BooleanRef(), observer))
}

/** Collects the flow while [owner] is started, handing each value to [observer]. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, observer: Observer<T>) {
    // launchWhenStarted suspends collection while the owner is below STARTED and cancels it when
    // the owner is destroyed.
    owner.lifecycleScope.launchWhenStarted { ObserveFlow(this@observe, observer)() }
}

/** Collects the flow while [owner] is started, handing each value to [action]. */
fun <T> Flow<T>.observeFlow(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    // Values are collected one after another, so a slow action delays delivery of the next value.
    owner.lifecycleScope.launchWhenStarted { collect { action(it) } }
}

/*---------------------------------------------------
 * Work
 *--------------------------------------------------*/

/** The worker's class name and id, for log tags. */
fun ListenableWorker.workerTag(): String = "${javaClass.simpleName}(${id})"

/**
 * What started the worker ("first_scan", "full_scan", ...), from its input data; "null_trigger"
 * when the request was enqueued without one, the name the progress notifier uses for that case.
 */
fun ListenableWorker.trigger(): String = inputData.getString("trigger") ?: "null_trigger"

/**
 * Enqueues the unique work and waits until WorkManager has taken it; while a request under [name]
 * still waits to start, a new one would do the same work, so it is dropped.
 */
suspend fun WorkManager.conflatedEnqueueUniqueWork(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
    // Only ENQUEUED work counts as waiting. Running, finished or absent work lets the request
    // through, and the policy then decides what happens to the existing work.
    if (getWorkInfosForUniqueWork(name).await().any { it.state == WorkInfo.State.ENQUEUED }) return
    // await returns once WorkManager has accepted the request, not once the work has run.
    enqueueUniqueWork(name, policy, request).await()
}

/** The progress a worker published through setProgress, as WorkProgressNotifier writes it. */
fun ProgressState.Companion.fromData(data: Data): ProgressState? {
    // A Data without the steps array carries no progress, for example before a worker's first
    // setProgress; the numeric fields default to 0.
    val steps = data.getStringArray("progress_steps") ?: return null
    return ProgressState(
        steps.toList(),
        data.getInt("progress_progress", 0),
        data.getInt("progress_max", 0),
        data.getInt("progress_step_progress", 0),
        data.getInt("progress_step_max", 0),
    )
}

/** "progress/max" of the whole job, e.g. "(3/10)". */
fun ProgressState.progressText(): String = "($progress/$max)"

/*---------------------------------------------------
 * Records
 *--------------------------------------------------*/

/** The first messages of a record as one line, for list rows. */
fun List<Dialog>?.dialogSummary(): String = orEmpty().joinToString(" ") { it.text }

/*---------------------------------------------------
 * Screens of the system and other apps
 *--------------------------------------------------*/

/**
 * The phone maker's list of apps allowed to start on their own; the app's system settings page
 * where the phone has no such list.
 */
fun gotoAutoStartAppList(context: Context) {
    // Each component is an activity of a phone maker's security app, tried in list order.
    val components = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
    )
    // resolveActivity returns null when the component is not installed, so the first one present
    // wins; when none is present, this app's details page in system settings opens.
    val intent = components.map { Intent().setComponent(it) }
        .firstOrNull { it.resolveActivity(context.packageManager) != null }
        ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    // NEW_TASK lets the start work from a non-Activity context such as the application context.
    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Offers the content at [uri] to other apps through the share sheet. */
fun Context.shareContentUri(uri: Uri, mimeType: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = mimeType
        putExtra(Intent.EXTRA_STREAM, uri)
        // The read grant lets the chosen app open the content URI.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // A null title leaves the chooser with the system's default title.
    startActivity(Intent.createChooser(intent, null))
}

/** A text button's icon (drawn before its text) in the given colour, like [ImageView.setIconAndColor]. */
fun TextView.setIconAndColor(@DrawableRes icon: Int, @ColorRes color: Int) {
    // The icon goes in the start position, which is the left in left-to-right layouts and the
    // right in right-to-left ones; 0 clears the other three positions.
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    // The tint applies to all compound drawables of the view, not only the start icon.
    compoundDrawableTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(context, color))
}
