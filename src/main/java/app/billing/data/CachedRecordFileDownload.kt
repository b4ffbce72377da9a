/*
 * Downloads a record over HTTP GET into a cache folder and reuses the saved file on later calls.
 * downloadCachedRecord takes the folder from recordFile's parent, else recordPath's parent, and
 * passes recordId to getCachedRecordFile as the cache name.
 */
package app.billing.data

import app.auth.logDebug
import app.auth.logWarning
import app.logging.AppLogger.INSTANCE as AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

private suspend fun getCachedRecordFile(
    url: String?,
    cacheDir: File,
    cacheName: String
): File? {

    val source = url

    if (source != null) {

        val fileRef = Ref.ObjectRef<File>()
        // For cacheName "r42" the target is cacheDir/r42.gz, because the name always gets the .gz
        // suffix.
        fileRef.element = File(cacheDir, "$cacheName.gz")
        try {
            // Only existence is checked, so any file already here is returned without a network
            // call, whatever its contents.
            if (fileRef.element.exists()) {
                AppLogger.logDebug(
                    "SamplePartnerRepository",
                    "using cached file for $cacheName"
                )
                return fileRef.element
            }

            // Missing parent folders are made first so that createNewFile and the output stream
            // can open the path.
            fileRef.element.parentFile?.mkdirs()
            fileRef.element.createNewFile()

            AppLogger.logDebug("SamplePartnerRepository", "try to download $source")
            val connection = URL(source).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()

            val inputStream: InputStream = connection.inputStream
            FileOutputStream(fileRef.element).use { stream ->
                inputStream.copyTo(stream)
                stream.flush()
            }
        } catch (e: Exception) {
            AppLogger.logWarning(
                "SamplePartnerRepository",
                "download file failure for $source",
                e
            )
            // Deleting the partial or empty file stops the existence check above from treating a
            // failed download as cached on the next call.
            fileRef.element.delete()
            return null
        }

        return fileRef.element
    }

    return null
}

/** The sample record at recordUrl, kept in recordFile's folder under recordId; null when the download fails. */
suspend fun SamplePartnerRepository.downloadCachedRecord(
    recordFile: File,
    recordId: String,
    recordUrl: String,
    recordPath: String
): File? = getCachedRecordFile(recordUrl, recordFile.parentFile ?: File(recordPath).parentFile, recordId)
