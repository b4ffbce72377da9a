/*
 * Callback that receives an Activity plus a Kotlin coroutine Continuation, the JVM shape of a
 * suspend function taking an Activity.
 */
package app.logging;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ActivityHook {

    Object run(final Activity activity, final Continuation<? super Unit> continuation);
}
