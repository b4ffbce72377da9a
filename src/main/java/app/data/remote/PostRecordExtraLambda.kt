/*
 * Fixes a record id, extra id and type; invoking it posts them as one RecordExtra.
 */
package app.data.remote

import ai.telvabex.vito.api.model.RecordExtraRequest
import ai.telvabex.vito.data.model.RecordExtra

class PostRecordExtraLambda(
    private val dataSource: RecordRemoteDataSource,
    private val recordId: Long,
    private val extraId: Long,
    private val extraType: Int
) : suspend () -> Unit {
    /**
     * recordId is passed twice, as the first argument and inside the RecordExtra.
     */
    override suspend fun invoke() = dataSource.apiService.postRecordExtra(
        recordId,
        RecordExtraRequest(
            RecordExtra(
                recordId,
                extraId,
                extraType
            )
        )
    )
}
