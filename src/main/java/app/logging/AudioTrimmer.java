/*
 * Copies a time window of a single-track audio input into an MPEG-4 output without decoding, by
 * reading samples with MediaExtractor and writing them to a MediaMuxer. Times are in microseconds,
 * as MediaExtractor reports them. Kept samples are shifted so that the window starts near zero.
 * The extractor is always released. The muxer is started only after its track is added, and it is
 * stopped and released after the loop.
 */
package app.logging;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class AudioTrimmer {

    public static final void trimAudio(
            final FileDescriptor fdIn, final FileDescriptor fdOut,
            final long startTime, final long endTime
    ) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(fdIn);
            extractor.selectTrack(0); // only a single track is expected
            // With any track count other than one, the method returns before a muxer is created,
            // so nothing is written to fdOut.
            if (extractor.getTrackCount() != 1) {
                return;
            }

            MediaMuxer muxer;
            muxer = new MediaMuxer(fdOut, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int audioTrackIndex = muxer.addTrack(extractor.getTrackFormat(0));

            final int MAX_SAMPLE_SIZE = 256 * 1024;
            ByteBuffer byteBuf = ByteBuffer.allocate(MAX_SAMPLE_SIZE);
            MediaCodec.BufferInfo bufInfo = new MediaCodec.BufferInfo();

            muxer.start();

            boolean sawEOS = false;
            while (!sawEOS) {
                bufInfo.size = extractor.readSampleData(byteBuf, 0);
                // readSampleData returns a negative size at end of stream. A sample time past
                // endTime also ends the copy, so endTime is inclusive.
                if (bufInfo.size < 0 || extractor.getSampleTime() > endTime) {
                    Log.d("AudioUtil", "saw input EOS.");
                    sawEOS = true;
                    bufInfo.size = 0;
                } else {
                    if (extractor.getSampleTime() > startTime) {
                        // Only samples strictly after startTime are kept and rebased. With
                        // startTime 2,000,000 and a sample at 2,500,000, presentationTimeUs
                        // becomes 500,000. A sample exactly at 2,000,000 is skipped.
                        bufInfo.presentationTimeUs = extractor.getSampleTime() - startTime;
                        bufInfo.flags = extractor.getSampleFlags();
                        muxer.writeSampleData(audioTrackIndex, byteBuf, bufInfo);
                    }
                    // Advancing also happens for skipped samples, which moves the read position
                    // forward until the window starts.
                    extractor.advance();
                }
            }

            muxer.stop();
            muxer.release();
        } finally {
            extractor.release();
        }
    }
}
