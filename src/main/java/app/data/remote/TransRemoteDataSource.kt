package app.data.remote

import app.api.error.VitoApi

/**
 * Transcript endpoints. TranscriptRepository builds the requests (TranscriptsSuspendFunction,
 * EditTranscriptsSuspendFunction) and runs them through makeRequest.
 */
open class TransRemoteDataSource(
    apiService: VitoApi
) : RemoteDataSource(apiService)
