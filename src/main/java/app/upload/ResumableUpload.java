/*
 * Runs one attempt of a tus resumable upload for a TusExecutor, which calls makeAttempt and may
 * repeat it on failure. The attempt points the shared client at the creation URL and opens an
 * uploader, either creating or resuming the upload according to uploadType. It then sends chunks
 * until none remain, reporting byte progress to the optional listener, and finishes the uploader
 * at the end.
 */
package app.upload;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;

import io.tus.java.client.TusClient;
import io.tus.java.client.TusExecutor;
import io.tus.java.client.TusUpload;
import io.tus.java.client.TusUploader;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.URL;

public final class ResumableUpload extends TusExecutor {
    public static final Companion Companion = new Companion(null);
    public final TusUpload upload;
    public final String uploadUrl;
    public final UploadType uploadType;
    public final TusClient client;
    /**
     * Optional callback that receives bytes sent and the total size; null turns reporting off.
     */
    public final Function2<Long, Long, Unit> progressListener;

    public ResumableUpload(TusUpload upload, String uploadUrl, UploadType uploadType, TusClient client,
                           Function2<? super Long, ? super Long, Unit> progressListener) {
        this.upload = upload;
        this.uploadUrl = uploadUrl;
        this.uploadType = uploadType;
        this.client = client;
        this.progressListener = (Function2<Long, Long, Unit>) progressListener;
    }

    @Override
    public void makeAttempt() throws ProtocolException, IOException {
        try {
            AppExtensionsKt.logEvent(AppLogger.DEFAULT, "UploadExecutor", "Starting upload...");
            TusClient uploadClient = client;
            uploadClient.setUploadCreationURL(new URL(uploadUrl));
            // Branches on enum position: 0 is CREATE, which starts a new upload, and 1 is RESUME,
            // which continues an existing one.
            int ordinal = uploadType.ordinal();
            TusUploader uploader;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                // Get url to sent PATCH request to and check if upload is resumable.
                uploader = uploadClient.resumeUpload(this.upload);
            } else {
                uploader = uploadClient.createUpload(this.upload);
            }

            // Each uploadChunk call reads up to 1024 bytes, while a single PATCH request carries
            // at most 10485760 bytes (10 MiB) before the uploader starts another one.
            uploader.setChunkSize(1024);
            uploader.setRequestPayloadSize(10485760);
            // Counts only the bytes sent in this attempt, starting at zero even when resuming, so
            // reported progress restarts from zero on each attempt.
            long progress = 0L;

            // Upload
            while (true) {
                int read = uploader.uploadChunk();
                // uploadChunk returns -1 once all data has been read. finish then ends the last
                // request, and the listener is told the whole size was sent.
                if (read == -1) {
                    AppLogger logger = AppLogger.DEFAULT;
                    AppExtensionsKt.logEvent(logger, "UploadExecutor", "uploaded");
                    uploader.finish();
                    Function2<Long, Long, Unit> listener = progressListener;
                    if (listener != null) {
                        listener.invoke(this.upload.getSize(), this.upload.getSize());
                    }
                    AppExtensionsKt.logError(logger, "UploadExecutor",
                            new StringBuilder("Success | upload=").append(AppExtensionsKt.formatFileSize(progress, true)).toString());
                    return;
                }
                progress += (long) read;
                Function2<Long, Long, Unit> listener = progressListener;
                if (listener != null) {
                    listener.invoke(progress, this.upload.getSize());
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the caught throwable unchanged, so the executor sees the original exception
            // type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions that the overridden method does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds an upload for a given URL and mode without taking a client, so the implementation has
     * to supply the TusClient the constructor needs.
     */
    public interface UploadFactory {
        ResumableUpload create(TusUpload upload, String uploadUrl, UploadType uploadType,
                               Function2<? super Long, ? super Long, Unit> progressListener);
    }

    public enum UploadType {
        CREATE,
        RESUME
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
