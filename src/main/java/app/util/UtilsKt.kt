/*
 * Gathers extension helpers shared across screens: HTML parsing, reflective field dumps, SHA-256
 * hashing, click throttling, visibility toggles, MediaStore paths and Bundle conversions. Most
 * helpers stand alone. The many click and visibility aliases all forward to one throttled listener
 * or to ViewUtils. toFieldPairs yields pairs in the shape showFieldsPopup displays. makePartnerUID
 * needs a stored local user with a nonzero id, and dpToPx needs App.instance set.
 */
@file:JvmName("UtilsKt")

package app.util

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.source.InvalidUserException
import ai.telvabex.vito.data.source.LocalUserNotFoundException
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.auth.formatDuration
import app.auth.toTimeString
import app.logging.AppLogger
import app.local.prefs.SecureLocalUserPrefs
import app.memo.ui.KeyValueRow
import com.mingchuangyi.sujibao.R
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Modifier
import java.security.MessageDigest
import java.util.Date

/**
 * 문자열을 Html 적용시켜주는 함수입니다.
 *
 */
fun String.applyHtml(): Spanned {
    val html = this
    // Html.fromHtml(String) without flags is deprecated from API 24, so newer devices pass the
    // compact mode, which separates block elements with single line breaks.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(html)
    }
}

/**
 * [ignoreFieldNames] 에 포함된 필드를 제외하고 필드 이름과 값을 쌍으로 짝지을 때 쓰는 함수입니다.
 * [ignoreFieldNames] 가 생략되면 모든 필드를 대상으로 합니다.
 *
 */
@JvmOverloads
fun Any.toFieldPairs(ignoreFieldNames: List<String> = emptyList()): List<Pair<String, String?>> =
        javaClass.declaredFields.filterNot { it.name in ignoreFieldNames }.filterNot {
            // Only fields declared on this class itself are listed, not inherited ones, and static
            // fields such as companion constants are dropped.
            Modifier.isStatic(
                    it.modifiers
            )
        }.onEach {
            // Lets get read private fields, which would otherwise throw IllegalAccessException.
            it.isAccessible = true
        }.map {
            val fieldName = it.name
            // A null field value stays null rather than becoming the text "null".
            val fieldValue = it.get(this)?.toString()
            Pair(fieldName, fieldValue)
        }

/**
 * Drops the first and last character and reads the number between them as months when the text
 * contains M, otherwise as years. For example, "P6M" gives 6 and "P2Y" gives 2 * 12 = 24. A
 * non-numeric middle throws NumberFormatException.
 */
fun String.extractPeriodMonth() = if (this.contains("M")) {
    this.substring(1, length - 1).toInt()
} else {
    this.substring(1, length - 1).toInt() * 12
}

/**
 * True when this date lies strictly before the date held in SecureLocalUserPrefs.servicedFrom.
 */
fun Date.hasPast() = this.before(SecureLocalUserPrefs.servicedFrom)

/**
 * 로컬 사용자 ID와 이 문자열을 조합해 SHA-256 으로 상대방 UID를 만듭니다.
 */
fun String.makePartnerUID(): String {
    // Throws LocalUserNotFoundException when no user is stored and InvalidUserException for id 0,
    // so the hash is never built from an unset id.
    val localUser = SecureLocalUserPrefs.user ?: throw LocalUserNotFoundException()
    if (localUser.id == 0) throw InvalidUserException()
    // The same user and input always give the same 64-character hex digest.
    val seed = localUser.id.toString() + this + "GKDHKDLRKRHTLVEK"
    return seed.sha256()
}

/** [String.makePartnerUID] for callers that pass the number as an argument. */
@JvmName("makePartnerUIDOf")
fun makePartnerUID(number: String): String = number.makePartnerUID()

fun ContentValues.putPath(dirPath: String, filename: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // From Android 10, MediaStore places the file under the relative directory itself. Earlier
        // versions need the directory created and the full path in DATA: "/sdcard/Pictures/App"
        // with "a.jpg" gives "/sdcard/Pictures/App/a.jpg".
        put(MediaStore.MediaColumns.RELATIVE_PATH, dirPath)
    } else {
        File(dirPath).mkdirs()
        put(MediaStore.MediaColumns.DATA, File(dirPath, filename).absolutePath)
    }
}

/**
 * Click Listener 설정 함수입니다.
 * @param preventRapid true일 시 빠른 클릭 방지 기능이 켜집니다.
 */
fun View.setOnClickListener(preventRapid: Boolean, listener: (View) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        /**
         * 빠른 클릭 방지 기능이 켜져 있을 때 이 클릭 시간입니다.
         */
        var lastClickTime: Long = 0

        override fun onClick(v: View) {
            if (preventRapid) {
                AppLogger.INSTANCE.v("onClickListener", "prevent?", null)
                // Each listener object keeps its own last time, so throttling is per view. A click
                // within 500 ms of the last accepted one is dropped without updating
                // lastClickTime: accepted at 10,000, dropped at 10,400, accepted at 10,600.
                // uptimeMillis does not jump when the wall clock changes.
                val now = SystemClock.uptimeMillis()
                val elapsedTime = now - lastClickTime
                if (elapsedTime <= 500) {
                    AppLogger.INSTANCE.v("onClickListener", "prevent!!!!!!!!!!", null)
                    return
                } else {
                    lastClickTime = now
                }
            }
            listener(v)
        }
    })
}

/** [setOnClickListener] under the names the screens call it by. */
fun View.clickAction(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

/**
 * Always throttles, while the other aliases pass preventRapid through unchanged.
 */
fun View.setDebouncedClick(listener: (View) -> Unit) = setOnClickListener(true, listener)

fun View.setOnClick(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

fun View.setClickListener(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

fun View.setSafeClickListener(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

fun View.setOnSafeClickListener(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

fun View.setPreventDoubleClick(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

fun View.setEnabledClick(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

fun View.setDebouncedClickListener(preventRapid: Boolean, listener: (View) -> Unit) = setOnClickListener(preventRapid, listener)

/** The [ViewUtils] visibility helpers as extensions: VISIBLE or GONE, faded when animate is true. */
fun View.visible(visible: Boolean) = ViewUtils.setVisibleOrGone(this, visible, false)

/**
 * setVisible animates unless told otherwise, visible never animates and setViewVisibility always
 * does.
 */
@JvmOverloads
fun View.setVisible(visible: Boolean, animate: Boolean = true) = ViewUtils.setVisibleOrGone(this, visible, animate)

fun View.setViewVisibility(visible: Boolean) = ViewUtils.setVisibleOrGone(this, visible, true)

fun View.setVisibleIf(visible: Boolean, animate: Boolean) = ViewUtils.setVisibleOrGone(this, visible, animate)

fun View.show(animate: Boolean) = ViewUtils.showAnimated(this, animate)

fun View.hide(animate: Boolean) = ViewUtils.hideAnimated(this, animate)

fun String.sha256(): String {
    // Kotlin's toByteArray encodes as UTF-8. Each byte, negative ones included, prints as two
    // lowercase hex digits, giving 64 characters.
    val bytes = MessageDigest.getInstance("SHA-256").digest(this.toByteArray())
    var s = ""
    for (b in bytes) {
        s += String.format("%02x", b)
    }
    return s
}

fun showFieldsPopup(context: Context, fields: List<Pair<String, String?>>) {
    ScrollContainer(context).run popupView@{
        // Clears rows from earlier content so the container shows only this call's fields.
        content.removeAllViews()

        fields.forEach { (key, value) ->
            KeyValueRow(this@popupView.context, null).run {
                setKeyText(key)
                setValueText(value)
                content.addView(this)
            }
        }

        PopupWindow(
                this@popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).run {
            // ColorDrawable(0) is fully transparent, so only the container's own content is
            // visible.
            setBackgroundDrawable(ColorDrawable(0))
            isOutsideTouchable = true
            isFocusable = true
            // Anchored to the activity's decor view when the context is an Activity, otherwise to
            // the container itself.
            showAtLocation((context as? Activity)?.window?.decorView ?: this@popupView, Gravity.CENTER, 0, 0)

            // Runs after showAtLocation because the popup's root view only carries
            // WindowManager.LayoutParams once attached to a window. It then dims whatever lies
            // behind by half.
            contentView.rootView.run {
                val params =
                        (layoutParams as WindowManager.LayoutParams).apply {
                            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                            dimAmount = 0.5f
                        }

                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(
                        this,
                        params
                )
            }
        }
    }
}

/**
 * 파일 전체를 바이트 배열로 읽어 옵니다.
 */
fun File.toByteArray(): ByteArray {
    val bytes = readBytes()
    val inputStream = BufferedInputStream(FileInputStream(this))
    inputStream.read(bytes)
    inputStream.close()
    return bytes
}

fun Bundle.toMap(): Map<String, String> {
    // A null value becomes the text "null", and other values use their toString.
    return keySet().associate { key ->
        Pair(key, "${get(key)}")
    }
}

/** [toMap] under the name the analytics trackers call it by. */
fun Bundle.bundleToMap(): Map<String, String> = toMap()

fun dpToPx(dp: Float): Int {
    // The result is truncated, not rounded: 1.5 dp at density 3.0 gives 4.5, then 4.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            App.instance.resources.displayMetrics
    ).toInt()
}

fun Record.transLoggingBundle(timestamp: Long): Bundle {
    return Bundle().also {
        it.putLong("timestamp", timestamp)
        it.putLong("record_id", this.id)
        // recDate is stored as epoch milliseconds.
        it.putLong("record_rec_date", this.recDate.time)
    }
}
