/*
 * Every endpoint follows one pattern: its arguments and this data source go into a request object,
 * which the inherited makeRequest runs while the caller suspends. Nothing is cached or stored
 * between calls, so the caller decides the order of calls.
 */
package app.data.remote

import ai.telvabex.vito.api.model.CloudDownloadResponse
import ai.telvabex.vito.api.model.PostRecordsResponse
import ai.telvabex.vito.api.model.RecordExtrasResponse
import ai.telvabex.vito.api.model.RecordsResponse
import ai.telvabex.vito.data.model.Record
import app.api.error.VitoApi

/**
 * Record endpoints: sync of records and their extras, deletion, cloud copies, free and reward
 * records.
 */
open class RecordRemoteDataSource(
    apiService: VitoApi
) : RemoteDataSource(apiService) {

    /**
     * The Long timestamp goes into the request unchanged. getRecordExtras takes its own timestamp,
     * so records and extras are fetched separately.
     */
    suspend fun getRecords(updatedAt: Long): RecordsResponse = makeRequest(GetRecordsLambda(this, updatedAt))

    suspend fun postRecords(records: List<Record>): PostRecordsResponse =
        makeRequest(PostRecordsLambda(this, records))

    suspend fun getRecordExtras(lastUpdatedAt: Long): RecordExtrasResponse =
        makeRequest(GetRecordExtrasCoroutine(this, lastUpdatedAt))

    /**
     * Methods without a declared type, like this one, return whatever makeRequest yields for their
     * request.
     */
    suspend fun postRecordExtra(recordId: Long, extraId: Long, extraType: Int) =
        makeRequest(PostRecordExtraLambda(this, recordId, extraId, extraType))

    suspend fun patchAsFree(recordId: Long) = makeRequest(PatchAsFreeLambda(this, recordId))

    suspend fun patchMembershipRewardRecords(recordIds: List<Long>) =
        makeRequest(PatchMembershipRewardRecordsLambda(this, recordIds))

    /**
     * partnerId is sent with the whole id list in one request, not in one call per record.
     */
    suspend fun deleteRecords(partnerId: Long, recordIds: List<Long>) =
        makeRequest(DeleteRecordsCoroutine(this, partnerId, recordIds))

    suspend fun deleteFile(fileId: Long) = makeRequest(DeleteFileLambda(this, fileId))

    suspend fun transcribeFromCloud(recordId: Long) = makeRequest(TranscribeFromCloudLambda(this, recordId))

    suspend fun getCloudDownloadUrl(recordId: Long): CloudDownloadResponse =
        makeRequest(GetCloudDownloadUrlCoroutine(this, recordId))

    suspend fun deleteRecordCloud(recordId: Long) = makeRequest(DeleteRecordCloudCoroutine(this, recordId))
}
