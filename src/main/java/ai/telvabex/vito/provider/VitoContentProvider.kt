/*
 * Serves other apps through content URIs: query returns a fixed version row, a partner lookup by
 * phone number, or one record's cursor, and update turns block and unblock URIs into background
 * repository calls. Both entry points first classify the URI with the shared uriMatcher, then take
 * the numeric id from the path segments. The DAOs and repository are injected lazily through Koin,
 * so they resolve on first use inside query or update, not in onCreate. insert, delete and getType
 * do nothing, and update always reports zero rows.
 */
package ai.telvabex.vito.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.AbstractCursor
import android.database.Cursor
import android.net.Uri
import app.billing.data.PartnerRepository
import app.data.dao.BaseTranscriptDao
import app.data.dao.PartnerDao
import app.data.dao.PartnerSummaryDao
import app.auth.logDebug2
import app.auth.logFatal2
import app.logging.AppLogger.INSTANCE as AppLogger
import app.auth.toE164
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class VitoContentProvider : ContentProvider() {

    private val blockRepository: PartnerRepository by inject()

    /**
     * Runs the partner lookup and the block change on a new IO coroutine, so the caller returns
     * before anything is written. An unknown id yields null and nothing happens; when block is
     * true the flag itself is passed to blockPartner, otherwise unblockPartner is called.
     */
    private fun blockPartner(partnerId: Long, block: Boolean, spam: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            partnerDao.getById(partnerId)?.let { partner ->
                if (block) {
                    blockRepository.blockPartner(partner, block)
                } else {
                    blockRepository.unblockPartner(partner)
                }
            }
        }
    }

    private val partnerDao: PartnerDao by inject()

    private val numberDao: PartnerSummaryDao by inject()

    private val recordDao: BaseTranscriptDao by inject()

    /**
     * The # wildcard matches only numeric segments, so partner/17/block maps to BLOCK while
     * partner/abc/block falls through to NO_MATCH.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("com.example.recorder.provider", "version", VERSION)
        addURI("com.example.recorder.provider", "partner", PARTNER)
        addURI("com.example.recorder.provider", "partner/#/block", BLOCK)
        addURI("com.example.recorder.provider", "partner/#/unblock", UNBLOCK)
        addURI("com.example.recorder.provider", "record/#", RECORD)
    }

    companion object {
        private const val TAG = "VitoContentProvider"
        private const val VERSION = 1
        private const val PARTNER = 2
        private const val BLOCK = 3
        private const val UNBLOCK = 4
        private const val RECORD = 5
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The result is one of the companion codes or UriMatcher.NO_MATCH, which lands in the else
        // branch and returns null.
        val id = uriMatcher.match(uri)
        AppLogger.logFatal2(
            TAG,
            "uri=$uri\npath=${uri.path}\nuriMatcher result=$id"
        )
        return when (id) {
            VERSION -> {
                // An inline cursor with one row and one column; every getter ignores the column
                // index and returns a constant, and isNull is always false.
                object : AbstractCursor() {
                    override fun getCount(): Int = 1
                    override fun getColumnNames(): Array<String> =
                        arrayOf("version")
                    override fun getString(column: Int): String = "2.1.0"
                    override fun getShort(column: Int): Short = 0x29
                    override fun getInt(column: Int): Int = 0x29
                    override fun getLong(column: Int): Long = 0x29
                    override fun getFloat(column: Int): Float = 0x29.toFloat()
                    override fun getDouble(column: Int): Double =  0x29.toDouble()
                    override fun isNull(column: Int): Boolean = false
                }
            }
            PARTNER -> {
                // A missing number parameter leaves number null, so this branch returns null
                // without touching the DAO.
                val number = uri.getQueryParameter("number")?.toE164()
                val cursor = number?.let { numberDao.rawQuery(it) }
                AppLogger.logDebug2(
                    TAG,
                    "cursor = ${cursor?.count}"
                )
                cursor
            }
            RECORD -> {
                // For record/42 the path is /record/42, which splits into "", "record" and "42",
                // and the last part parses to 42.
                val parts = uri.path!!.split("/")
                val recordId = parts.last().toLong()
                recordDao.getCursorByRecordId(recordId)
            }
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        val id = uriMatcher.match(uri)
        AppLogger.logFatal2(
            TAG,
            "uri=$uri\npath=${uri.path}\nuriMatcher result=$id"
        )
        when (id) {
            BLOCK -> {
                val parts = uri.path!!.split("/")
                // For /partner/17/block the parts are "", "partner", "17" and "block", so index
                // size - 2 selects 17; the unblock branch below works the same way.
                val partnerId = parts[parts.size - 2].toLong()
                blockPartner(partnerId, true, uri.getBooleanQueryParameter("spam", false))
            }
            UNBLOCK -> {
                val parts = uri.path!!.split("/")
                val partnerId = parts[parts.size - 2].toLong()
                blockPartner(partnerId, false, false)
            }
        }
        // Returns 0 even when a block was scheduled, because the change finishes on its coroutine
        // after this method returns.
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

}
