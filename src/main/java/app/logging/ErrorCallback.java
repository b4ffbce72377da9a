/*
 * Handles a failed Volley request by logging what went wrong under the MessageSender tag. With no
 * HTTP response it logs only the error's class name. With a response, it decodes the body as UTF-8
 * JSON and logs its status and message fields. A parse failure prints its stack trace, and the
 * VolleyError's own trace is printed after either branch.
 */
package app.logging;

import app.auth.AppExtensionsKt;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.Result;

import org.json.JSONObject;
import java.nio.charset.StandardCharsets;
import kotlin.ResultKt;

public final class ErrorCallback implements Response.ErrorListener {

  public final Messenger messenger;

  public ErrorCallback(Messenger messenger){
    this.messenger = messenger;
  }

  @Override public final void onErrorResponse(VolleyError error){
    NetworkResponse networkResponse = error.networkResponse;
    // Volley leaves networkResponse null when no response arrived, so there is no body to read.
    if(networkResponse == null){
      AppExtensionsKt.logVerbose(AppLogger.INSTANCE,
        "MessageSender",
        "error " + error.getClass().getName());
    } else {
      final String result = new String(networkResponse.data, StandardCharsets.UTF_8);

      try{
        final JSONObject jsonObject = new JSONObject(result);
        final String status = jsonObject.getString("status");
        final String message = jsonObject.getString("message");
        AppExtensionsKt.logVerbose(AppLogger.INSTANCE,
          "MessageSender",
          "status " +status+" message "+message);
      } catch (Throwable th) {
        // A body that is not JSON, or lacks either key, lands here; the throwable is wrapped as a
        // Result failure and its trace printed.
        Object failure = ResultKt.createFailure(th);
        Throwable exception = failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null;
        if (exception != null) {
          exception.printStackTrace();
        }
      }

    }

    error.printStackTrace();
  }
}
