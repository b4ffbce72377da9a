/*
 * Turns the current row of a MediaStore cursor into a ScanFileProcessor.ScanRecord inside a
 * coroutine lambda. create and invoke each make a fresh instance bound to the same cursor.
 * invokeSuspend reads the title, path, size and id, and on newer Android the duration and date
 * taken. The caller must have the cursor on a row before the lambda runs.
 */
package app.scan.processor;

import android.database.Cursor;
import android.os.Build;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

@DebugMetadata(c="ai.telvabex.vito.work.processor.ScanFileProcessor$toScanResult$2", f="ScanFileProcessor.kt", l={}, m="invokeSuspend")
public final class ScanResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final Cursor cursor;

  public ScanResultCoroutine(Cursor cursor, Continuation continuation) {
    super(2, continuation);
    this.cursor = cursor;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Continuation continuation = (Continuation) obj2;
    return new ScanResultCoroutine(this.cursor, continuation).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // A resumed failure is rethrown before the cursor is touched.
    ResultKt.throwOnFailure(obj);
    String string = this.cursor.getString(this.cursor.getColumnIndex("title"));
    String string2 = this.cursor.getString(this.cursor.getColumnIndex("_display_name"));
    // Without a title, fall back to the display name up to its last '.'
    if (string == null || StringsKt.isBlank(string)) {
      // A display name of "memo.2.m4a" gives "memo.2"; a name with no dot is used whole.
      string = StringsKt.substringBeforeLast(string2, ".", string2);
    }
    String string3 = this.cursor.getString(this.cursor.getColumnIndex("_data"));
    long j = this.cursor.getLong(this.cursor.getColumnIndex("_size"));
    long j2 = this.cursor.getLong(this.cursor.getColumnIndex("_id"));
    // Duration and datetaken are read only on API level 29 and up; older devices get 0 and null.
    int i = Build.VERSION.SDK_INT;
    long j3 = i >= 29 ? this.cursor.getLong(this.cursor.getColumnIndex("duration")) : 0;
    Long l = i >= 29 ? new Long(this.cursor.getLong(this.cursor.getColumnIndex("datetaken"))) : null;
    return new ScanFileProcessor.ScanRecord(string, string3, j, j3, new Long(j2), l);
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new ScanResultCoroutine(this.cursor, continuation);
  }

}
