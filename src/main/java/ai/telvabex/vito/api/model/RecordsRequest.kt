/*
 * Body posting records to the server, each in Record's JSON form.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Record
import kotlinx.serialization.Serializable

@Serializable
data class RecordsRequest(val records: List<Record>)
