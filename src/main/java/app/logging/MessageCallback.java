/*
 * Logs a successful Volley response under the MessageSender tag: the raw body is decoded as UTF-8
 * and parsed as JSON, and its status and message strings are written with logVerbose. A parse
 * error only prints a stack trace.
 */
package app.logging;

import app.auth.AppExtensionsKt;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import kotlin.Result;

import org.json.JSONObject;
import java.nio.charset.StandardCharsets;
import kotlin.ResultKt;

public final class MessageCallback<T> implements Response.Listener {

  public final Messenger messenger;

  public MessageCallback(Messenger messenger){
    this.messenger = messenger;
  }

  @Override public void onResponse(Object obj){
    // The request using this listener must deliver a NetworkResponse; any other type throws
    // ClassCastException outside the try.
    NetworkResponse networkResponse = (NetworkResponse) obj;
    final String result = new String(networkResponse.data, StandardCharsets.UTF_8);

    try{
      final JSONObject jsonObject = new JSONObject(result);
      final String status = jsonObject.getString("status");
      final String message = jsonObject.getString("message");
      AppExtensionsKt.logVerbose(AppLogger.INSTANCE,
          "MessageSender",
          "status " +status+" message "+message);
    } catch (Throwable th) {
      Object failure = ResultKt.createFailure(th);
      Throwable exception = failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null;
      if (exception != null) {
        exception.printStackTrace();
      }
    }
  }
}
