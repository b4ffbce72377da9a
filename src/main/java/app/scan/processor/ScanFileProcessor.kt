/*
 * Finds call recordings made since a given time, both through the MediaStore audio table and by
 * listing fixed folders on each storage root. Each recording becomes a record with a duration, a
 * creation date, a name and a number. doWork creates a ScanSession holding the shared counters,
 * cache, metadata retriever and result lists, and doScan feeds every file and cursor row through
 * addAndAwaitIfNeeded. That method gathers records into batches and builds each batch in parallel
 * with buildRecord. Failures are logged, and the built records are sorted by date and
 * de-duplicated.
 */
package app.scan.processor

import ai.telvabex.vito.App
import ai.telvabex.vito.data.source.InvalidRecordDateException
import ai.telvabex.vito.data.source.PartnerWithoutNumberException
import ai.telvabex.vito.data.source.ScanFailedRecordsException
import ai.telvabex.vito.data.source.ScanPartialFailedRecordsException
import ai.telvabex.vito.data.source.TitleParsingFailedRecordsException
import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.auth.isShortNumber
import app.auth.logDebug
import app.auth.logFatal
import app.auth.toE164
import app.auth.toTimeString
import app.billing.data.PartnerRepository
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.ProgressState
import app.logging.invokeWith
import app.logging.named
import app.partner.CallRecordingFormat
import app.partner.PartnerNameEntry
import app.partner.PartnerNameMatcher
import app.util.getCreatedAt
import app.util.getDuration
import app.util.normalizeTitle
import app.util.removeDualNumberPattern
import com.mingchuangyi.sujibao.R
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * partnerRepo is used to look partners up by server id while records are built, and to load all
 * local partner info when a scan starts.
 */
class ScanFileProcessor(private val partnerRepo: PartnerRepository) {
    companion object

    /**
     * Mutable state for one scan. The counters, pendingRecords and scannedRecords are touched only
     * from the calling coroutine. failedList, partialFailedList and nameCache are written from
     * parallel IO coroutines, so the lists are synchronized and nameCache is locked wherever it is
     * used.
     */
    class ScanSession(
        val context: Context,
        val resolver: PartnerNameMatcher
    ) {
        /**
         * Incremented once per record across both the filesystem and MediaStore sources, so
         * progress runs from 1 up to totalFound.
         */
        var processedCount = 0
        var totalFound = 0
        /**
         * Maps an E.164 number to the partner number found for it; a null value records a lookup
         * that found nothing, so that lookup is not repeated.
         */
        val nameCache = HashMap<String, String?>()
        val retriever = MediaMetadataRetriever()

        /**
         * Records are built in groups of at most this many; for example, 7000 files are flushed
         * after the 3000th, the 6000th and the 7000th.
         */
        val batchSize = 3000
        val pendingRecords = ArrayList<ScanRecord>()
        val scannedRecords = ArrayList<ScanRecord>()
        val failedList: MutableList<Pair<ScanRecord, Throwable>> =
            Collections.synchronizedList(ArrayList())
        val partialFailedList: MutableList<Pair<ScanRecord, List<Throwable>>> =
            Collections.synchronizedList(ArrayList())
    }

    /**
     * title, path and size come from the source. duration starts at 0 or the stored value,
     * createdAt may be null, and buildRecord fills in duration, createdDate, name and number in
     * place.
     */
    class ScanRecord(
        val title: String,
        val path: String,
        val size: Long,
        var duration: Long,
        val mediaId: Long?,
        val createdAt: Long?
    ) {
        /**
         * Set only by buildRecord; reading it on a record that was never built throws, so only
         * built records may reach scannedRecords and the date comparator.
         */
        lateinit var createdDate: Date

        var name: String? = null
        var number: String? = null
        override fun toString(): String {
            return "title:$title,size:$size,duration:$duration,mediaID:$mediaId,createdAt:$createdAt,number: $name,name: $number"
        }
    }

    /**
     * Queues one record and, when the queue reaches batchSize or index is the last of total,
     * builds every queued record concurrently on Dispatchers.IO and waits for all of them. Each
     * async returns a one-element list, or an empty list when buildRecord threw and the throwable
     * went to failedList. flatten therefore keeps only successes, in queue order. Built records
     * that hit recovered errors are also added to partialFailedList.
     */
    suspend fun addAndAwaitIfNeeded(
        session: ScanSession,
        index: Int,
        total: Int,
        record: ScanRecord,
        progress: (suspend (ProgressState) -> Unit)?
    ) {

        session.pendingRecords.add(record)
        val current = ++session.processedCount
        progress?.invokeWith(current, session.totalFound)
        // index and total refer to the current source only, so the last file flushes the file
        // batch before any cursor row is queued.
        if ((index + 1) == total || session.pendingRecords.size == session.batchSize) {
            val results = session.pendingRecords.map { rec ->
                val newList = ArrayList<ScanRecord>()
                CoroutineScope(Dispatchers.IO).async {
                    val exceptions = ArrayList<Throwable>()
                    runCatching { buildRecord(session, rec, exceptions) }
                        .onSuccess { built ->
                            newList.add(built)
                            if (exceptions.isNotEmpty()) {
                                session.partialFailedList.add(Pair(built, exceptions))
                            }
                        }
                        .onFailure { session.failedList.add(Pair(rec, it)) }
                    newList
                }
            }.awaitAll().flatten()
            session.scannedRecords.addAll(results)
            session.pendingRecords.clear()
            delay(10L)
        }
    }

    /**
     * Fills in the record's fields in place and returns it. Recovered failures are appended to
     * exceptions; anything thrown escapes to the caller, which counts the record as failed.
     */
    suspend fun buildRecord(session: ScanSession, it: ScanRecord, exceptions: MutableList<Throwable>) = it.apply {
        val partnerNameEntry = parseTitle(it.title)
        // Only MediaStore rows carry a mediaId, so filesystem records get a null uri here.
        val uri = it.mediaId?.let { id -> Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toString()) }
        // Duration is chosen in order: a positive duration parsed from the title, then a
        // positive stored duration, then the file path, then the media URI. Only the URI lookup's
        // failure or a zero result there escapes and fails the record.
        duration = partnerNameEntry.duration?.takeIf { it > 0 } ?: duration.takeIf { it > 0 } ?: run {
            runCatching {
                val data = path.getDuration(session.retriever)
                check(data > 0) { "duration is 0!" }
                data
            }.getOrElse { exception ->
                exceptions.add(exception)
                uri!!.getDuration(session.retriever).also {
                    check(it > 0) { "duration is 0!" }
                }
            }
        }
        // createdDate uses a positive createdAt, then the file's metadata, then the URI's
        // metadata, then the date parsed from the title. For filesystem records uri is null, so
        // uri!! throws inside runCatching and the code falls through to the title date.
        createdDate = createdAt?.takeIf { it> 0}?.let { Date(it) } ?: runCatching { path.getCreatedAt(session.retriever) }.getOrElse { exception ->
            exceptions.add(exception)
            runCatching { uri!!.getCreatedAt(session.retriever) }.getOrElse { exception ->
                exceptions.add(exception)
                partnerNameEntry.date
            }
        }
        // A date before the epoch or in the future throws, which makes addAndAwaitIfNeeded place
        // the record in failedList.
        if (createdDate.before(Date(0)) || createdDate.after(Date()))
            throw InvalidRecordDateException(createdDate)


        var numberOrName = partnerNameEntry.numberOrName.normalizeTitle()

        //오버시즈 콜인경우
        val prefixes = App.instance.resources.getStringArray(R.array.oversea_call_prefix)
        // Strips at most one leading prefix: the first entry of the configured array, in array
        // order, that is found at position 0.
        for (prefix in prefixes) {
            if (numberOrName.indexOf(prefix) == 0) {
                numberOrName = numberOrName.substring(prefix.length)
                break
            }
        }
        numberOrName = numberOrName.removeDualNumberPattern()

        // Short numbers are looked up by server id. With a match, name is the partner's name and
        // number is the short number; a partner with no name fails the record. Without a match,
        // name is the short number and number stays null. Either way the rest of the method is
        // skipped.
        if (numberOrName.isShortNumber()) {
            val findByCode = partnerRepo.local.getByServerId(numberOrName)
            if (findByCode != null) {
                name = findByCode.name ?: throw PartnerWithoutNumberException("partner.name = numberOrName $numberOrName")
                number =  numberOrName
            } else{
                name = numberOrName
            }
            return@apply
        }

        // When E.164 conversion throws, the raw text is kept as number and the matcher supplies
        // the name. Otherwise name takes the converted string, and number comes from the cache or
        // from a server-id lookup whose result, null included, is then cached.
        runCatching { numberOrName.toE164() }
            .onFailure {
                this.number = numberOrName
                this.name = session.resolver.resolve(numberOrName)
                return@apply
            }
            .onSuccess {
                name = it
                synchronized(session.nameCache) {
                    // Checks the keys rather than the value so that a cached null still counts as
                    // a hit.
                    if (session.nameCache.keys.contains(it)) {
                        number = session.nameCache[it]
                        return@apply
                    }
                }
                number = partnerRepo.local.getByServerId(it)?.number
                synchronized(session.nameCache) { session.nameCache[it] = number }
            }




    }

    /**
     * Counts MediaStore matches and filesystem candidates up front for progress, then processes
     * all filesystem files before the cursor rows. It then logs a summary and any failures, and
     * returns the built records sorted by creation date with duplicates removed.
     */
    suspend fun doScan(
        session: ScanSession,
        since: Long,
        to: Long?,
        progress: suspend (ProgressState) -> Unit,
        tag: String
    ): List<ScanRecord> {
        val progress = progress.named("file_scan")
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        // date_added is stored in seconds, so the millisecond bounds are divided by 1000; for
        // example, since = 1700000000000 gives date_added > 1700000000. The lower bound is
        // exclusive and the upper one inclusive, as in the filter in listCandidateFiles.
        val selection =
            buildString {
                append("(")
                append(CallRecordingFormat.joinedPatterns)
                append(")")
                append(" AND date_added > ")
                append(since / 1000L)

                if (to != null) {
                    append(" AND date_added <= ")
                    append(to / 1000L)
                }
            }

        // DURATION and DATE_TAKEN are requested only from Q on. readCursorRow checks the same
        // version before reading them, and the two checks must stay in step because
        // getColumnIndexOrThrow throws for a column missing from the projection.
        val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                MediaStore.Audio.Media.TITLE,  // "title"
                MediaStore.Audio.Media.DISPLAY_NAME, // "_display_name"
                MediaStore.Audio.Media.DATA, // "_data"
                MediaStore.Audio.Media.SIZE, // "_size"
                MediaStore.Audio.Media._ID, // "_id"
                MediaStore.Audio.Media.DURATION, // "duration"
                MediaStore.Audio.Media.DATE_TAKEN, // "datetaken"
            )
        } else {
            arrayOf(
                MediaStore.Audio.Media.TITLE,  // "title"
                MediaStore.Audio.Media.DISPLAY_NAME, // "_display_name"
                MediaStore.Audio.Media.DATA, // "_data"
                MediaStore.Audio.Media.SIZE, // "_size"
                MediaStore.Audio.Media._ID, // "_id"
            )

        }

        // Rows come back ordered by date_added; a null cursor is counted as zero rows.
        val cursor: Cursor? = session.context.contentResolver.query(
            uri,
            projection,
            selection,
            null,
            "date_added"
        )

        val totalCount = cursor?.count ?: 0
        // Each folder is resolved against every storage root by listCandidateFiles, which skips
        // files whose title date falls outside the range.
        val ncPath  = ".TPhoneCallRecords" +File.separator + ".nomedia"
        val ncFiles = listCandidateFiles(session, ncPath, since, to)

        val mmPath =  "MIUI" + File.separator + "sound_recorder" + File.separator + "call_rec"
        val mmFiles = listCandidateFiles(session, mmPath, since, to)
        val wwPath =  "WhoWho"
        val wwFiles = listCandidateFiles(session, wwPath, since, to)
        val apPath =  "Sounds" + File.separator + "CallRecord"
        val apFiles = listCandidateFiles(session, apPath, since, to)


        val files = ncFiles + mmFiles + wwFiles + apFiles
        session.totalFound = totalCount + files.count()
        progress.invokeWith(0, session.totalFound)
        val tStart = System.currentTimeMillis()

        files.forEachIndexed { index, it ->
            val record = ScanRecord(it.nameWithoutExtension, it.path, it.length(), 0L, null, null)
            addAndAwaitIfNeeded(session, index, files.size, record, progress)
        }

        if (cursor != null) {
            // Each row is read on the IO dispatcher and queued with the cursor position as its
            // index, so the last row triggers the final flush.
            if(cursor.moveToNext()){
                var data = withContext(Dispatchers.IO) {
                    cursor.readCursorRow()
                }
                do {
                    addAndAwaitIfNeeded(session, cursor.position, cursor.count, data, progress)
                    if (cursor.moveToNext()) {
                        data = withContext(Dispatchers.IO) {
                            cursor.readCursorRow()
                        }
                    } else break
                } while (true)
            }


            cursor.close()
        }

        val elapsed = System.currentTimeMillis() - tStart


        // A to of null or 0 is logged as having no end.
        val endStr = if (to == 0L || to == null) null else Date(to).toTimeString()
        val resultStr =
            """파일 스캔 ($tag)
            |from = ${Date(since).toTimeString()}, to = $endStr
            |FOUND ($totalCount) MediaStore(${files.size}) from Filesystem
            |total took $elapsed ms""".trimMargin()
        AppLogger.logFatal("ScanFileProcessor", resultStr)

        if (session.failedList.isNotEmpty()) {
            AppLogger.logError("ScanFileProcessor", ScanFailedRecordsException(session.failedList))
        }
        if (session.partialFailedList.isNotEmpty()) {
            AppLogger.logError("ScanFileProcessor", ScanPartialFailedRecordsException(session.partialFailedList))
        }

        // The sort is stable, and filesystem records were stored before MediaStore ones, so among
        // records with equal dates the filesystem copy comes first.
        if (session.scannedRecords.size > 1) {
            session.scannedRecords.sortWith(RecordDateComparator())
        }

        // Drops records with the same name and creation time
        val set = HashSet<String>()
        // The key joins name and creation time in milliseconds, and set.add returns false for a
        // repeat. Only the first record with each key is kept, which is the filesystem copy in the
        // case above.
        return session.scannedRecords.filter {
            return@filter set.add(it.name + it.createdDate.time)
        }

    }

    /**
     * Orders by createdDate; compareValues puts nulls first.
     */
    private class RecordDateComparator : Comparator<ScanRecord> {
        override fun compare(o: ScanRecord?, o1: ScanRecord?): Int = compareValues(o?.createdDate, o1?.createdDate)

    }

    /**
     * Loads all local partner info into a PartnerNameMatcher, runs one scan with a fresh session
     * and then releases that session's retriever, so the session is not meant to be reused.
     */
    suspend fun doWork(
        tag: String,
        context: Context,
        since: Long, to: Long?,
        progress: suspend (ProgressState) -> Unit
    ): List<ScanRecord> {
        val partners = partnerRepo.local.getAllLocalInfo()
        val session = ScanSession(context, PartnerNameMatcher(partners))
        val result = doScan(session, since, to, progress, tag)
        session.retriever.release()
        return result
    }

    // Parses a recording title with the first format whose pattern it contains
    fun parseTitle(title: String): PartnerNameEntry {
        // Formats are tried in declaration order, and the first whose regex occurs anywhere in the
        // title wins; later formats are not tried even if its parse throws. A title that matches
        // no format throws IOException, which listCandidateFiles treats as a file to skip.
        CallRecordingFormat.values().forEachIndexed { index, form ->

            if (form.regex.containsMatchIn(title)) {
                val find = form.regex.find(title, 0)
                return find?.let { form.parse(it) } ?: run {
                    throw IOException("규식이가 잘못했네")
                }
            }
        }
        throw IOException("아무 패턴에도 맞지 않음 $title")
    }

    fun listCandidateFiles(
        session: ScanSession,
        path: String,
        since: Long,
        to: Long?
    ): List<File> {
        val errorTitle = ArrayList<String>()
        val newList = ArrayList<File>()
        // Storage roots are the external files dirs cut at /Android; for example,
        // /storage/emulated/0/Android/data/x/files gives /storage/emulated/0. If this mapping
        // throws, as it would for a null entry, only the primary external storage directory is
        // used.
        runCatching { session.context.getExternalFilesDirs(null).map {
            it.absolutePath.split("/Android").get(0)
        } }.getOrDefault(listOf(Environment.getExternalStorageDirectory().absolutePath)).forEach { rootStr ->
            AppLogger.logDebug("ScanFileProcessor", "scan files from $rootStr/$path")
            File(rootStr, path).takeIf { it.exists() && it.isDirectory }?.listFiles(
                FileFilter { file ->
                    runCatching {
                        // A file is kept when its title parses and the parsed time t satisfies
                        // since < t and, when to is given, t <= to. Any parsing error rejects the
                        // file and records its name.
                        parseTitle(file.nameWithoutExtension).date.time.let { it > since && (to ==null || it <= to) }
                    }.getOrElse {
                        errorTitle.add(file.name)
                        false
                    }
                })
                ?.let {
                    if (errorTitle.isNotEmpty()) {
                        AppLogger.logWarning("ScanFileProcessor", TitleParsingFailedRecordsException(errorTitle))
                    }
                    newList.addAll(it.asIterable())
                }
        }
        return newList
    }
}

// Reads the MediaStore row at the cursor's current position
private fun Cursor.readCursorRow(): ScanFileProcessor.ScanRecord {
    // Must use the same version check as the projection in doScan. Before Q, duration is 0 and
    // createdAt is null, so buildRecord computes both.
    val hasExtraColumns = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    return ScanFileProcessor.ScanRecord(
        getString(getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)),
        getString(getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)),
        getLong(getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)),
        if (hasExtraColumns) getLong(getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)) else 0L,
        getLong(getColumnIndexOrThrow(MediaStore.Audio.Media._ID)),
        if (hasExtraColumns) getLong(getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_TAKEN)) else null
    )
}
