/*
 * Runs as a zero-argument function that clears the device log, starts a logcat process and reads
 * its output line by line until the stream ends. Each line is split into header fields and a
 * message, and noisy system tags are dropped. The rest is written to the given java.util.logging
 * Logger in a compact form. A line mentioning unmet constraints also sends a "constraints_unmet"
 * event to the shared tracker. Any failure, checked or unchecked, propagates out of invoke.
 */
package app.logging;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.auth.TrackerHolder;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class LogcatTailer extends Lambda implements Function0 {
   public final LogcatConfigHolder holder;
   public final Logger logger;

   public LogcatTailer(LogcatConfigHolder holder, Logger logger) {
      super(0);
      this.holder = holder;
      this.logger = logger;
   }

   @Override
   public Object invoke() {
      try {
         // exec does not wait for the clear to finish, so it may still be running when reading
         // starts.
         Runtime.getRuntime().exec("logcat -c");
         Process process = Runtime.getRuntime().exec("logcat");
         InputStream inputStream = process.getInputStream();
         Charset charset = Charsets.UTF_8;
         Reader reader = new InputStreamReader(inputStream, charset);
         // The reader is always a new InputStreamReader, so it is always wrapped in an
         // 8192-character buffer.
         BufferedReader bufferedReader = reader instanceof BufferedReader ? (BufferedReader) reader
               : new BufferedReader(reader, 8192);
         while (true) {
            // readLine blocks while logcat is idle. It returns null only when the process output
            // closes, which ends the loop.
            String line = bufferedReader.readLine();
            if (line == null) {
               return Unit.INSTANCE;
            }

            // header before ": " is "date time pid tid level tag"
            Iterable parts = StringsKt.split(StringsKt.substringBefore(line, ": ", line), new String[]{" "}, false, 0);
            ArrayList<String> fields = new ArrayList<>();
            for (Object part : parts) {
               if (((String) part).length() > 0) {
                  fields.add((String) part);
               }
            }

            // Lines with fewer than six header tokens are skipped, such as the divider "---------
            // beginning of main", which has four.
            if (fields.size() < 6) {
               continue;
            }

            String timestamp = fields.get(0) + " " + fields.get(1);
            String pid = fields.get(2);
            String tid = fields.get(3);
            String level = fields.get(4);
            String tag = fields.get(5);
            // If the line has no ": ", both substringBefore and substringAfter fall back to the
            // whole line.
            String message = StringsKt.substringAfter(line, ": ", line);
            // Tag matching is case-sensitive and checks either exact names from this list or the
            // three prefixes.
            if (ArraysKt.contains(new String[]{"zygote64", "dalvik", "SurfaceControl", "WM-WorkProgressUpdater", "SensorManager", "AndroidKeysetManager"}, tag)
                  || StringsKt.startsWith(tag, "ViewRootImpl", false)
                  || StringsKt.startsWith(tag, "Input", false)
                  || StringsKt.startsWith(tag, "FIAM", false)) {
               continue;
            }

            // Example: "D1 T1 100 200 I Net: up" is written as "D1 T1: I/Net(100): up" followed by
            // a newline.
            this.logger.log(Level.INFO, timestamp + ": " + level + "/" + tag + "(" + pid + "): " + message + "\n");
            if (!StringsKt.contains(message, "Constraints not met", false) && !StringsKt.contains(message, "Constraints unmet", false)) {
               continue;
            }

            // Fires once for each matching line, only after that line was logged; the text match
            // is case-sensitive.
            TrackerHolder.getTracker().logEvent("constraints_unmet", null);
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   // Rethrows any exception, including checked ones, without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
