/*
 * The link a cloud download is fetched from; url is required in the JSON.
 */
package ai.telvabex.vito.api.model

import kotlinx.serialization.Serializable

@Serializable
data class CloudDownloadResponse(val url: String)
