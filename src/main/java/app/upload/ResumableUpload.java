package app.upload;

import app.auth.AppExtensionsKt;
import app.logging.AppLogger;

import g0.b.b.a.d;
import g0.b.b.a.e;
import g0.b.b.a.f;
import g0.b.b.a.h;
import g0.b.b.a.i;

import h0.NoWhenBranchMatchedException;
import h0.Unit;
import h0.w.b.Function2;
import h0.w.c.DefaultConstructorMarker;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

public final class ResumableUpload extends e {
    public static final Companion Companion = new Companion(null);
    public final h upload;
    public final String uploadUrl;
    public final UploadType uploadType;
    public final d client;
    public final Function2<Long, Long, Unit> progressListener;

    public ResumableUpload(h upload, String uploadUrl, UploadType uploadType, d client,
                           Function2<? super Long, ? super Long, Unit> progressListener) {
        this.upload = upload;
        this.uploadUrl = uploadUrl;
        this.uploadType = uploadType;
        this.client = client;
        this.progressListener = (Function2<Long, Long, Unit>) progressListener;
    }

    @Override
    public void a() throws ProtocolException, IOException {
        try {
            AppExtensionsKt.logEvent(AppLogger.DEFAULT, "UploadExecutor", "Starting upload...", null, 4, null);
            d uploadClient = client;
            uploadClient.a_4 = new URL(uploadUrl);
            int ordinal = uploadType.ordinal();
            int firstEntry = 1;
            i uploader;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                h upload = this.upload;
                // Get url to sent PATCH request to and check if upload is resumable.
                if (!uploadClient.b) {
                    throw new g0.b.b.a.c_2();
                }
                URL url = uploadClient.c_5.b(upload.c);
                if (url == null) {
                    throw new g0.b.b.a.a(upload.c);
                }
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                uploadClient.a(connection);
                connection.connect();
                int responseCode = connection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    throw new g0.b.b.a.b(e0.c.c.a.a.c("unexpected status code (", responseCode,
                            ") while resuming upload"), connection);
                }
                // The server has to report the offset to resume from
                String headerField = connection.getHeaderField("Upload-Offset");
                if (headerField == null || headerField.length() == 0) {
                    throw new g0.b.b.a.b("", connection);
                }
                long offset = Long.parseLong(headerField);
                uploader = new i(uploadClient, upload, url, upload.b, offset);
            } else {
                h upload = this.upload;
                HttpURLConnection connection = (HttpURLConnection) uploadClient.a_4.openConnection();
                connection.setRequestMethod("POST");
                uploadClient.a(connection);

                // Add metadata if we have any
                Map<String, String> metadataMap = upload.d;
                String metadata = "";
                if (metadataMap != null && metadataMap.size() != 0) {
                    for (Map.Entry<String, String> entry : upload.d.entrySet()) {
                        if (firstEntry == 0) {
                            metadata = e0.c.c.a.a.j(metadata, ",");
                        }
                        StringBuilder builder = e0.c.c.a.a.y(metadata).append(entry.getKey()).append(" ");
                        // Base64-encode the value
                        byte[] bytes = entry.getValue().getBytes();
                        StringBuilder encoded = new StringBuilder(bytes.length * 4 / 3);
                        for (int index = 0; index < bytes.length; index += 3) {
                            encoded.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                                    .charAt((bytes[index] & 0xfc) >> 2));
                            int firstBits = (bytes[index] & 3) << 4;
                            int secondIndex = index + 1;
                            if (secondIndex < bytes.length) {
                                encoded.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                                        .charAt(firstBits | (bytes[secondIndex] & 0xf0) >> 4));
                                int secondBits = (bytes[secondIndex] & 0xf) << 2;
                                int thirdIndex = index + 2;
                                if (thirdIndex < bytes.length) {
                                    encoded.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                                            .charAt(secondBits | (bytes[thirdIndex] & 0xc0) >> 6));
                                    encoded.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                                            .charAt(bytes[thirdIndex] & 0x3f));
                                } else {
                                    encoded.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                                            .charAt(secondBits));
                                    encoded.append('=');
                                }
                            } else {
                                encoded.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
                                        .charAt(firstBits));
                                encoded.append("==");
                            }
                        }
                        metadata = builder.append(encoded.toString()).toString();
                        firstEntry = 0;
                    }
                }

                if (metadata.length() > 0) {
                    connection.setRequestProperty("Upload-Metadata", metadata);
                }

                connection.addRequestProperty("Upload-Length", Long.toString(upload.a));
                connection.connect();

                int responseCode = connection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    throw new g0.b.b.a.b(e0.c.c.a.a.c("unexpected status code (", responseCode,
                            ") while creating upload"), connection);
                }
                String headerField = connection.getHeaderField("Location");
                if (headerField == null || headerField.length() == 0) {
                    throw new g0.b.b.a.b("", connection);
                }
                URL url = new URL(connection.getURL(), headerField);
                if (uploadClient.b) {
                    uploadClient.c_5.a(upload.c, url);
                }
                uploader = new i(uploadClient, upload, url, upload.b, 0L);
            }

            uploader.f = new byte[1024];
            long progress = 0L;

            // Upload
            while (true) {
                if (uploader.h == null) {
                    uploader.g = 10485760;
                    f input = uploader.b;
                    input.c = input.b;
                    input.a.mark(10485760);
                    HttpURLConnection connection = uploader.h = (HttpURLConnection) uploader.a_4.openConnection();
                    uploader.d.a(connection);
                    uploader.h.setRequestProperty("Upload-Offset", Long.toString(uploader.c));
                    uploader.h.setRequestProperty("Content-Type", "application/offset+octet-stream");
                    uploader.h.setRequestProperty("Expect", "100-continue");
                    try {
                        uploader.h.setRequestMethod("PATCH");
                    } catch (ProtocolException exception) {
                        uploader.h.setRequestMethod("POST");
                        uploader.h.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                    }
                    uploader.h.setDoOutput(true);
                    uploader.h.setChunkedStreamingMode(0);
                    try {
                        uploader.i = uploader.h.getOutputStream();
                    } catch (ProtocolException exception) {
                        if (uploader.h.getResponseCode() != -1) {
                            uploader.a();
                        }
                        throw exception;
                    }
                }
                int chunkSize = Math.min(uploader.f.length, uploader.g);
                f input = uploader.b;
                byte[] buffer = uploader.f;
                int read = input.a.read(buffer, 0, chunkSize);
                long position = input.b;
                long readCount = read;
                input.b = position + readCount;
                if (read == -1) {
                    read = -1;
                } else {
                    uploader.i.write(uploader.f, 0, read);
                    uploader.i.flush();
                    uploader.c += readCount;
                    if ((uploader.g -= read) <= 0) {
                        uploader.b();
                    }
                }
                if (read == -1) {
                    AppLogger logger = AppLogger.DEFAULT;
                    AppExtensionsKt.logEvent(logger, "UploadExecutor", "uploaded", null, 4, null);
                    uploader.a();
                    Function2<Long, Long, Unit> listener = progressListener;
                    if (listener != null) {
                        listener.invoke(this.upload.a, this.upload.a);
                    }
                    AppExtensionsKt.logError(logger, "UploadExecutor",
                            e0.c.c.a.a.y("Success | upload=").append(AppExtensionsKt.formatFileSize(progress, true)).toString(),
                            null, 4, null);
                    return;
                }
                progress += (long) read;
                Function2<Long, Long, Unit> listener = progressListener;
                if (listener != null) {
                    listener.invoke(progress, this.upload.a);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions that the overridden method does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface UploadFactory {
        ResumableUpload create(h upload, String uploadUrl, UploadType uploadType,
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
