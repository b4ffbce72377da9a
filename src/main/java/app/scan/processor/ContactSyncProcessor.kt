/*
 * Reads phone contacts changed since the last stored sync time and copies each phone entry's name,
 * normalized number and photo into the partner repository. doWork first collects the IDs of
 * changed contacts that have a phone number, then reads the phone rows for those IDs and launches
 * one coroutine per row that converts the number, renames a known partner whose name differs and
 * writes local info. Only after every job has joined is the sync start time saved as the new
 * stored time, so an early failure leaves the stored time alone and the same contacts are read
 * again next run.
 */
package app.scan.processor

import ai.telvabex.vito.data.source.E164ConvertException
import ai.telvabex.vito.data.source.TooShortPhoneNumberException
import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import app.auth.logDebug
import app.auth.logError
import app.auth.logFatal
import app.auth.toE164
import app.auth.toTimeString
import app.billing.data.PartnerRepository
import app.local.prefs.LocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.ProgressState
import app.logging.invokeWith
import app.logging.named
import app.util.makePartnerUID
import app.util.removeDualNumberPattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import java.util.Date
import kotlinx.coroutines.Dispatchers

class ContactSyncProcessor(
    private val partnerRepo: PartnerRepository
) {


    /**
     * Returns the number of changed contact IDs, not phone rows: three changed contacts holding
     * five numbers return 3. The tag is used only in log text, and progress goes through a child
     * callback named "contact_sync".
     */
    suspend fun doWork(
        tag: String,
        context: Context,
        onProgress: suspend (ProgressState) -> Unit
    ): Int {

        // 현재 주소록이 어디까지 동기화 됐었는지를 저장한다. 그 다음 업데이트한다.
        // 여기서 문제가 생긴다면 다음 번에 다시 동기화할것이다.
        val startKey = LocalUserPrefs.instance.lastPartnerInfoUpdatedAt

        val updatedCount = try {

            val updatedKey = LocalUserPrefs.instance.lastPartnerInfoUpdatedAt
            // Taken before the queries run, so a contact edited during the sync gets a later
            // timestamp and is picked up by the next run.
            val syncStartedAt = System.currentTimeMillis()

            // The scope does not return until every coroutine launched inside it has finished.
            coroutineScope {

                // A set, so each contact ID is stored once.
                val updatedPartnerIds = hashSetOf<String>()

                // 1. 파트너 주소록 읽는다.
                val childProgress = onProgress.named("contact_sync")
                context.contentResolver.query(
                    Contacts.CONTENT_URI,
                    arrayOf(Contacts._ID),
                    "has_phone_number > 0 AND contact_last_updated_timestamp > ?",
                    arrayOf(updatedKey.toString()),
                    null
                )?.apply {
                    // Progress starts as 0 of the changed-contact count; later updates count phone
                    // rows against the phone-row total instead.
                    childProgress.invokeWith(0, count)
                    while (moveToNext()) {
                        updatedPartnerIds.add(getString(getColumnIndex(Contacts._ID)))
                    }
                    close()
                }

                // 업데이트 없음.
                if (updatedPartnerIds.isEmpty()) {
                    // This early return skips the timestamp update, so the stored time stays where
                    // it was.
                    return@coroutineScope 0
                }


                // The following query returns every phone row of every changed contact, so a
                // contact with two numbers yields two rows and two jobs.
                val jobs = arrayListOf<Job>()
                // 2. 변경된 것들만 업데이트한다.
                context.contentResolver.query(
                    Phone.CONTENT_URI,
                    null,
                    "${Phone.CONTACT_ID} IN (${updatedPartnerIds.joinToString()})",
                    null,
                    null
                )?.apply {
                    // The total is read once, but processed counts only rows with a number, so
                    // progress can finish below the total.
                    val count = count
                    var processed = 0

                    while (moveToNext()) {

                        // Every "?" is removed from the name; a null name stays null.
                        val partnerName = getColumnIndex(Phone.DISPLAY_NAME).let { column ->
                            if (isNull(column)) {
                                null
                            } else {
                                getString(column)
                            }
                        }?.replace("?", "")

                        val partnerPhone =
                            getColumnIndex(Phone.NUMBER)
                                .let { column ->
                                    if (isNull(column)) {
                                        null
                                    } else {
                                        getString(column)
                                    }
                                }?.replace("?", "")
                                ?.removeDualNumberPattern()

                        // A row without a number gets no job and no progress step.
                        if (partnerPhone != null) {
                            val partnerPhotoURI =
                                getColumnIndex(Phone.PHOTO_URI).let { column ->
                                    if (isNull(column)) {
                                        null
                                    } else {
                                        getString(column)
                                    }
                                }

                            // Each row is handled on Dispatchers.Default at the same time as the
                            // cursor loop keeps reading further rows.
                            jobs += launch(Dispatchers.Default) {
                                try {
                                    val e164 = partnerPhone.toE164()
                                    val partnerUID = e164.makePartnerUID()

                                    val existing = partnerRepo.getPartnerByCode(partnerUID)
                                    // A rename happens only when a partner already exists under
                                    // this UID; a null new name is stored as an empty string.
                                    if (existing != null && existing.name != partnerName) {
                                        AppLogger.logDebug(TAG, "파트너 이름이 바뀜: [${existing.name}] -> [$partnerName]")
                                        partnerRepo.updateName(existing.id, partnerName.orEmpty())
                                    }
                                    // Local info is written whether or not a partner was found.
                                    partnerRepo.local.updateLocalInfo(partnerUID, partnerName, e164, partnerPhotoURI)
                                } catch (t: Throwable) {
                                    // Number conversion failures are logged as warnings with the
                                    // name appended, and anything else is logged as an error;
                                    // nothing is rethrown, so one bad row neither fails the sync
                                    // nor stops the timestamp from advancing.
                                    when (t) {
                                        is E164ConvertException,
                                        is TooShortPhoneNumberException -> {
                                            AppLogger.w(TAG, t.message.plus(" ").plus(partnerName), t)
                                        }
                                        else -> {
                                            AppLogger.e(TAG, "Unexpected exception", t)
                                        }
                                    }
                                }

                            }
                            // Counted when the job is launched, not when it completes.
                            processed++
                            childProgress.invokeWith(processed, count)
                        }
                    }
                    close()
                }

                // 100개씩 나눠서 작업이 끝나기를 기다린다.
                jobs.chunked(100).forEach { it.joinAll() }

                // Reached only after all jobs have joined; because job errors are caught, this
                // also runs when some rows failed.
                LocalUserPrefs.instance.lastPartnerInfoUpdatedAt = syncStartedAt

                return@coroutineScope updatedPartnerIds.size
            }


        } catch (t: Throwable) {
            // A failure in either query lands here: it is logged with the previous sync time, 0 is
            // returned and the stored time is not advanced.
            AppLogger.logError(
                TAG, "주소록 동기화 실패 ($tag)\n" +
                        Date(startKey).toTimeString(),
                t
            )
            return 0
        }
        AppLogger.logFatal(TAG, "주소록 동기화 ($tag)\nfrom = ".plus(Date(startKey).toTimeString()).plus("\n업데이트: ".plus(updatedCount)))
        return updatedCount
    }

    companion object {
        private const val TAG = "ContactSyncProcessor"
    }
}
