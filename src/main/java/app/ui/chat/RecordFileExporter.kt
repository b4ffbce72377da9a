/*
 * Exports a partner's recordings into the device's shared music storage. The entry method looks up
 * the partner, splits records by whether they have a cloud copy, and fetches all cloud rows in one
 * batch keyed by record id. Cloud records are queued with the system DownloadManager, while local
 * ones are streamed into a new MediaStore entry. Both paths name their files through the same
 * builder.
 */
package app.ui.chat

import ai.telvabex.vito.App
import ai.telvabex.vito.data.model.Partner
import ai.telvabex.vito.data.model.Record
import ai.telvabex.vito.data.model.RecordCloud
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.billing.data.PartnerRepository
import app.billing.data.RecordRepository
import app.auth.runSilently
import app.util.putPath
import com.mingchuangyi.sujibao.R
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordFileExporter(
    private val context: Context,
    val partnerRepo: PartnerRepository,
    val recordRepo: RecordRepository,
) {
    suspend fun exportRecordFiles(partnerId: Long, records: List<Record>) {
        // An unknown partner id exports nothing.
        val partner = partnerRepo.getPartnerById(partnerId) ?: return

        val (cloudRecords, localRecords) = records.partition(Record::hasCloudCopy)
        val cloudRecordMap = recordRepo.recordCloudDao.getRecordClouds(cloudRecords.map(Record::id)).associateBy(RecordCloud::recordId)

        cloudRecords.forEach {
            runSilently {
                downloadAudioFileFromCloud(
                    partner = partner,
                    record = it,
                    cloud = cloudRecordMap[it.id] ?: return@runSilently,
                    count = cloudRecords.count()
                )
            }
        }

        localRecords.forEach {
            runSilently {
                copyAudioFileFromLocal(partner, it)
            }
        }
    }

    suspend fun copyAudioFileFromLocal(partner: Partner, record: Record) {
        // A record without a file extension is skipped before any MediaStore row is created.
        val displayName = buildFileName(
            partner = partner,
            record = record,
            suffix = null,
            extension = record.fileExtension ?: return
        )

        // A null URI means the insert produced no row, so nothing is copied.
        val outUri = insertMusicEntry(fileName = displayName) ?: return

        val resolver = App.instance.contentResolver
        // The copy runs on the IO dispatcher, and use closes both streams even if the copy throws.
        withContext(Dispatchers.IO) {
            record.openInputStream(App.instance).use {
                resolver.openOutputStream(outUri, "w")!!.use { outStream ->
                    it.copyTo(outStream)
                }
            }
        }
    }

    /**
     * Returns the URI of the new audio row in external storage, or null when the insert yields
     * none.
     */
    fun insertMusicEntry(fileName: String): Uri? {
        ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            putPath(
                App.instance.getStorageDirectory(Environment.DIRECTORY_MUSIC),
                fileName
            )
        }.also {
            return App.instance.contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                it
            )
        }
    }

    suspend fun downloadAudioFileFromCloud(
        partner: Partner,
        record: Record,
        cloud: RecordCloud,
        count: Int,
    ) {
        val downloadUrl = recordRepo.getCloudDownloadUrl(record.id)
        val fileName = buildFileName(
            partner = partner,
            record = record,
            suffix = null,
            extension = cloud.extension
        )

        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
            App.instance.getString(R.string.app_name)
        )

        // Creates the public Music/app-name folder so the destination file path exists before the
        // download is queued.
        dir.mkdirs()
        val outUri = Uri.fromFile(File(dir, fileName))

        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setTitle(App.instance.getString(com.mingchuangyi.sujibao.R.string.export_file_cloud_downloading_title))
            .setDescription(App.instance.getString(com.mingchuangyi.sujibao.R.string.export_file_cloud_downloading_desc, count))
            .setDestinationUri(outUri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

        val downloadManager = App.instance.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // This returns as soon as the request is queued, because the system service does the
        // transfer. The download id is not kept.
        downloadManager.enqueue(request)
    }

    fun buildFileName(
        partner: Partner,
        record: Record,
        suffix: String?,
        extension: String,
    ): String {
        // Joins the app name, the partner name and the creation time with underscores, giving for
        // example App_Ann_<stamp>.mp3. A null suffix is dropped, so no trailing underscore
        // appears. The time uses the default locale and time zone.
        return listOfNotNull(
            context.getString(R.string.app_name),
            partner.name,
            SimpleDateFormat("yyyyMMdd_HHmmss").format(record.createdAt),
            suffix
        ).joinToString("_") + "." + extension
    }
}
