/*
 * Koin definition that builds an UploadManager from the record repository, WorkManager and
 * uploader already registered in Koin, plus the system ConnectivityManager. get fails if any of
 * those types is not bound.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.WorkManager
import app.billing.data.RecordRepository
import app.sync.UploadManager
import app.upload.RecordUploader
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val networkMonitorProvider: Definition<UploadManager> = {
    UploadManager(
        get<RecordRepository>(),
        get<WorkManager>(),
        androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
        get<RecordUploader>()
    )
}
