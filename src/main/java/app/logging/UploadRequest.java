/*
 * A multipart Volley upload that sends a message together with the latest exported log. getParams
 * supplies a payload_json field holding a JSON object with the message content. getByteData
 * attaches the log bytes as a file part. The listener and error listener receive the outcome.
 */
package app.logging;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.UtilsKt;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class UploadRequest extends MultipartRequest {
    public final Messenger.Message message;

    public UploadRequest(Messenger messenger, Messenger.Message message, String label, final String url,
      Response.Listener listener,
      Response.ErrorListener errorListener) {
      super(url, null, listener, errorListener, 2);
      this.message = message;
    }

    @Override public Map<String, String> getParams() {
      Map<String, String> params = new HashMap<>();
      final Map<String, JsonElement> payload = new LinkedHashMap<>();
      JsonPrimitive jsonElement;
      String str = message.content;
      // A null content becomes JSON null, so payload_json is {"content":null} rather than leaving
      // out the key; "hi" gives {"content":"hi"}.
      if (str == null) {
        jsonElement = JsonNull.INSTANCE;
      } else {
        jsonElement = JsonElementKt.JsonPrimitive(str);
      }
      payload.put("content", jsonElement);
      JsonElement jsonElement2 = new JsonObject(payload);
      params.put("payload_json", jsonElement2.toString());
      return params;
    }

    @Override public Map<String, MultipartRequest.DataPart> getByteData() throws Exception {
      try{
        Map<String, MultipartRequest.DataPart> params = new HashMap<>();
        // The log is exported afresh on each call, and any failure is rethrown to the caller
        // unchanged.
        byte[] imageInByte = UtilsKt.toByteArray(SupportMailer.INSTANCE.exportLatestLog());
        params.put("file", new MultipartRequest.DataPart("logs", imageInByte, null, 4));
        return params;
      } catch(Throwable th){
        throw th;
      }
    }
  }
