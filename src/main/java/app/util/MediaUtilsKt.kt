/*
 * Helpers for media and contacts: a phone number looked up by contact name, a recording's creation
 * time and duration, a content item's size, and phone strings cleaned of dialing prefixes.
 * Creation time comes first from MP4 tags through the metadata reader and getMetaCreatedAt, and
 * only if that fails from MediaMetadataRetriever. Every retriever call runs under retrieverLock,
 * so another thread cannot interleave its own calls between setDataSource and the extractMetadata
 * that follows it on a shared retriever.
 */
@file:JvmName("MediaUtilsKt")

package app.util

import ai.telvabex.vito.App
import ai.telvabex.vito.data.source.RecordDateParsingException
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import com.drew.imaging.ImageMetadataReader
import com.drew.metadata.Metadata
import com.drew.metadata.mp4.Mp4Directory
import com.drew.metadata.mp4.media.Mp4SoundDirectory
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern
import kotlin.concurrent.withLock

@Throws(Exception::class)
fun String.getContactNumber(context: Context): String {
    var number: String? = null
    // Only the first contact whose display name equals the receiver exactly is used, with only its
    // first phone row. No contact, no phone row or a null number all end in the thrown Exception.
    context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " = ?",
            arrayOf(this), null)?.let { contacts ->
        if (contacts.moveToFirst()) {
            val id = contacts.getInt(contacts.getColumnIndex(ContactsContract.Contacts._ID))
            context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "= " + id, null, null)?.let { phones ->
                if (phones.moveToNext()) {
                    number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                }
                phones.close()
            }
        }
        contacts.close()
    }
    return number ?: throw Exception("($this) not in contact")
}

// MediaMetadataRetriever access is serialized across callers
private val retrieverLock = ReentrantLock()


fun Uri.getCreatedAt(retriever: MediaMetadataRetriever): Date {
    return runCatching {
        // Any failure here, such as a null stream, unreadable data or no creation tag, becomes
        // null and sends control to the retriever fallback.
        App.instance.contentResolver.openInputStream(this)!!.use { ImageMetadataReader.readMetadata(it) }.getMetaCreatedAt()
    }.getOrNull() ?: run {
        var date: String? = null
        runCatching {
            retrieverLock.withLock {
                retriever.setDataSource(App.instance, this)
                date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
            }
            // Parsing runs outside the lock. A null date makes parse throw, and that is reported
            // the same way as a format mismatch.
            SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSX").parse(date)
        }.getOrElse {
            // The exception carries the raw string, which may be null, and the source label "uri".
            throw RecordDateParsingException(date, "uri", it)
        }
    }
}


/**
 * This takes the same two steps as the Uri version, but on a file path.
 */
fun String.getCreatedAt(retriever: MediaMetadataRetriever): Date {
    return runCatching {
        ImageMetadataReader.readMetadata(File(this)).getMetaCreatedAt()
    }.getOrNull() ?: run {
        var date: String? = null
        runCatching {
            retrieverLock.withLock {
                retriever.setDataSource(this)
                date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)
            }
            SimpleDateFormat("yyyyMMdd'T'HHmmss.SSSX").parse(date)
        }.getOrElse {
            throw RecordDateParsingException(date, "string", it)
        }
    }
}

fun Uri.getDuration(retriever: MediaMetadataRetriever): Long {
    return runCatching {
        retrieverLock.withLock {
            retriever.setDataSource(App.instance, this)
            val date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // The retriever reports duration in milliseconds as text. A missing or non-numeric
            // value throws, and getOrThrow passes that exception on unchanged.
            date.toLong()
        }
    }.getOrThrow()
}

fun String.getDuration(retriever: MediaMetadataRetriever): Long {
    return runCatching {
        retrieverLock.withLock {
            retriever.setDataSource(this)
            val date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            date.toLong()
        }
    }.getOrThrow()
}

/**
 * Returns 0 when the query gives no cursor or no row. A row whose size is null throws from toLong.
 */
fun Uri.getMediaFileSize(context: Context): Long {
    context.contentResolver.query(this,
            arrayOf(MediaStore.MediaColumns.SIZE),
            null,
            null,
            null
    )?.let { cursor ->
        var fileSize = 0L
        if (cursor.moveToFirst()) {
            val column = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
            fileSize = column.toLong()
        }
        cursor.close()
        return fileSize
    } ?: return 0L
}

@Throws(Exception::class)
fun Metadata.getMetaCreatedAt(): Date {
    // The sound directory's tag 101 is tried before the general MP4 directory's tag 256. For
    // example, a time of 1825 ms becomes 1000 ms, while 1826 ms stays as it is.
    if (containsDirectoryOfType(Mp4SoundDirectory::class.java)) {
        val directory = getFirstDirectoryOfType(Mp4SoundDirectory::class.java)
        if (directory.containsTag(101)) {
            val date = directory.getObject(101) as Date
            // times ending in exactly 825 ms are trimmed back by that amount
            if (date.time % 1000 == 825L) {
                date.time -= 825
            }
            return date
        }
    }
    if (containsDirectoryOfType(Mp4Directory::class.java)) {
        val directory = getFirstDirectoryOfType(Mp4Directory::class.java)
        if (directory.containsTag(256)) {
            val date = directory.getObject(256) as Date
            if (date.time % 1000 == 825L) {
                date.time -= 825
            }
            return date
        }
    }
    // A plain Exception with no message means no usable tag was found. Both getCreatedAt functions
    // catch it and fall back to the retriever.
    throw Exception()
}


fun String.removeDualNumberPattern(): String {
    val pattern1 = Pattern.compile("(s281|\\*281|281)([0-9\\-]+)")
    val pattern2 = Pattern.compile("(s77|\\*77|77)([0-9\\-]+)")
    val pattern3 = Pattern.compile("([0-9\\-]+)(#)")

    // Each pattern must match the whole string. "12-34#" matches here and gives "1234". "*2811234"
    // matches the first pattern and gives "1234". "77-12" matches only the second pattern and
    // gives "12".
    val match3 = pattern3.matcher(this)
    val pure3 = if (match3.matches()) match3.group(1) else null

    val match1 = pattern1.matcher(this)
    val pure1 = if (match1.matches()) match1.group(2) else null

    val match2 = pattern2.matcher(this)
    val pure2 = if (match2.matches()) match2.group(2) else null

    // first matching pattern wins; without a match the input is returned unchanged
    val result = pure3 ?: pure1 ?: pure2 ?: return this
    return result.replace("-", "")
}

/**
 * A recording title as the partner matcher reads it: surrounding blanks dropped, and for a title
 * made only of number characters the spaces and brackets between them too, so "(010) 1234 5678"
 * gives "01012345678".
 */
fun String.normalizeTitle(): String {
    val title = trim()
    // A title with any other character, such as a letter, keeps its inner spaces. A blank title
    // passes the all check and comes back empty.
    return if (title.all { it.isDigit() || it in "+-*#() " }) title.filterNot { it in " ()" } else title
}
