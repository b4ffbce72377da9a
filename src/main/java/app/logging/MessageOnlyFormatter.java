/*
 * Formats a log record as its raw message alone, with no level, time, added newline or parameter
 * substitution.
 */
package app.logging;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class MessageOnlyFormatter extends Formatter {
   @Override
   public String format(LogRecord logRecord) {
      String message = logRecord.getMessage();
      return message;
   }
}
