/*
 * Downloads transcripts from the remote in pages, stores them locally timed against their records,
 * refreshes each record's keyword dialogs and reports records whose state doesn't match what
 * arrived. The paging token lives in LocalUserPrefs and is read before and written after every
 * page, so each request resumes where the previous one stopped. The repository also searches
 * stored transcripts, sends locally edited ones to the remote, loads a record's transcripts and
 * marks applied operations as done.
 */
package app.billing.data

import ai.telvabex.vito.data.model.EditedTranscript
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.Transcript
import ai.telvabex.vito.data.source.AbnormalStateException
import app.data.dao.BaseTranscriptDao
import app.visible.model.SearchedTranscript
import app.data.remote.ArticleRepository
import app.data.remote.EditTranscriptsSuspendFunction
import app.data.remote.TranscriptsSuspendFunction
import app.local.prefs.LocalUserPrefs
import app.local.prefs.SecureLocalUserPrefs
import app.auth.logDebug
import app.logging.AppLogger.INSTANCE as AppLogger
import java.util.Date

class TranscriptRepository(
	val remote: ArticleRepository,
	val transLocal: BaseTranscriptDao,
	val recordRepo: RecordRepository,
)
{
	companion object
	{
		private const val TAG = "TranscriptRepository"
		// Serves both as the requested page size and as the threshold that decides whether another
		// page is fetched.
		private const val FETCH_COUNT = 10000
	}

	/** 새 기록들을 remote에서 찾아낸다. */
	suspend fun updateTranscriptsFromRemote(firstTime: Boolean): Boolean = try
	{
		var changed = false

		// 다 가져올 때까지 loop
		do
		{
			// Read inside the loop so each page starts from the token saved after the page before
			// it.
			val lastToken = LocalUserPrefs.instance.lastTranscriptsToken
			val request = TranscriptsSuspendFunction(
				remote = remote,
				firstTime = firstTime,
				lastToken = lastToken,
				pageSize = FETCH_COUNT
			)

			// 가져와서 저장하고
			val response = remote.makeRequest(request)
			saveTranscripts(response.transcripts)

			// 토큰 저장
			LocalUserPrefs.instance.lastTranscriptsToken = response.token
			// Once any page moves the token, the result stays true for the rest of the loop.
			if (!changed)
			{
				changed = lastToken != response.token
			}
		} while (response.transcripts.size >= FETCH_COUNT)

		// A full page of exactly 10000 triggers one more request, which may come back empty and
		// end the loop.
		changed
	}
	catch (e: Throwable)
	{
		// Catching Throwable also swallows cancellation; pages and tokens stored before the
		// failure stay stored.
		AppLogger.w(TAG, "updateTranscriptsFromRemote() failed", e)
		false
	}

	/**
	 * Behaves exactly like updateTranscriptsFromRemote.
	 */
	suspend fun updateTranscriptsFromRemote2(firstTime: Boolean): Boolean = updateTranscriptsFromRemote(firstTime)

	/** Save transcripts to the local DB. */
	suspend fun saveTranscripts(trans: List<Transcript>)
	{
		AppLogger.logDebug(TAG, "saveTranscripts()")
		if (trans.isEmpty()) return

		// 레코드를 찾아서 transcript 시각을 맞추고
		val recordIds = trans.map { it.recordId }.distinct()
		// Ids are looked up in batches of 500, so 1200 ids make three queries of 500, 500 and 200.
		val records = recordIds.chunked(500).flatMap { recordRepo.recordDao.getRecordsByIds(it.toSet()) }
		val recordsById = records.map { it.id to it }.toMap()
		// Transcripts without a local record are dropped; the rest get recDate as record creation
		// time plus startOffset(), so a record created at t with offset 3000 gives t + 3000.
		@Suppress("NAME_SHADOWING") val trans = trans.mapNotNull { tran ->
			recordsById[tran.recordId]?.let { record ->
				tran.copy(
					recDate = Date(record.createdAt.time + tran.startOffset())
				)
			}
		}
		// Inserted before the keyword query below, so the latest five transcripts per record
		// include this batch.
		transLocal.insertTranscripts(*trans.toTypedArray())

		// 레코드마다 키워드를 최대 5개까지 모아서
		val keywords = recordIds.chunked(500)
			.flatMap { transLocal.getLatestTranscriptsByRecordIds(it, 5) }
			.groupBy { it.recordId }
			.mapValues { (_, value) -> value.flatMap { it.dialogs }.take(5) }

		// 레코드에 업데이트한다.
		recordRepo.recordDao.upsertDialogsByRecord(keywords)

		// 에러 상황들을 남긴다
		val deletedRecords =
			records
				.filter { it.status == Record.RecordStatus.DELETED }
				.map { it.id }
				.distinct()
		// Ids the remote sent for which no local record exists; their transcripts were already
		// dropped above.
		val missingRecords =
			recordIds.minus(records.map { it.id })
		val failedRecords =
			records
				.filter { it.status == Record.RecordStatus.FAILED }
				.map { it.id }
				.distinct()
		// The three checks are independent, and reporting never stops the save.
		if (missingRecords.isNotEmpty())
		{
			AppLogger.report(TAG, AbnormalStateException("상태 불일치: 로컬에 레코드가 없는데 transcript는 있음: record_ids=$missingRecords"))
		}
		if (deletedRecords.isNotEmpty())
		{
			AppLogger.report(TAG, AbnormalStateException("상태 불일치: 레코드는 삭제되었는데, 멀쩡한 transcript를 받음: record_ids=$deletedRecords"))
		}
		if (failedRecords.isNotEmpty())
		{
			AppLogger.report(TAG, AbnormalStateException("상태 불일치: 실패한 레코드인데 트랜스크립트를 받아옴: record_ids=$failedRecords"))
		}

		AppLogger.logDebug(TAG, "saveTranscripts() finished")
	}

	/** Search transcripts in the local DB. */
	suspend fun searchTranscripts(
		keyword: String,
		createdBefore: Date,
		limit: Int,
	): List<SearchedTranscript> = transLocal.search(
		keyword = "%$keyword%",
		createdBefore = createdBefore,
		limit = limit,
		servicedFrom = SecureLocalUserPrefs.servicedFrom2
	)

	/**
	 * 로컬에서 수정된 내용을 보내준다.
	 *
	 * Gets the locally edited transcript, and apply the changes to the remote DB.
	 */
	suspend fun applyEditedToRemote(): List<EditedTranscript>
	{
		// With nothing edited, no request is made.
		val editedTranscripts = transLocal.getEditedTranscripts()
			.takeIf { it.isNotEmpty() } ?: return emptyList()
		// Modified transcripts are sent whole as adds and deleted ones only by id; any other
		// operation is sent in neither list.
		val editedRequests = editedTranscripts
			.groupBy { it.operation }
			.let { group ->
				EditTranscriptsSuspendFunction(
					remote = remote,
					adds = group[Transcript.Type.MODIFIED].orEmpty(),
					deletes = group[Transcript.Type.DELETED].orEmpty().map { it.id }
				)
			}

		// Failures propagate to the caller, since nothing here catches them.
		remote.makeRequest(editedRequests)

		// Returns every edited transcript read, including those with an operation that was not
		// sent.
		return editedTranscripts
	}

	/** A record's transcripts, each with its start read back against the record's date (saveTranscripts stores it so). */
	suspend fun loadTranscripts(startId: Long, endId: Long): List<Transcript> = recordRepo.getRecord(endId).let { record ->
		transLocal.getTranscriptsByPartnerAndRecord(startId, endId).map { if (record == null) it else it.startingAfter(record.createdAt) }
	}

	suspend fun removeAppliedOperations(operations: List<Long>, transcripts: List<Long>)
	{
		// 적용된 로컬 작업들을 정리한다.
		transLocal.markOperationDone(*operations.toLongArray())
		// Operations are marked done before the given transcripts are marked deleted.
		transLocal.markAsDeleted(transcripts)
	}
}
