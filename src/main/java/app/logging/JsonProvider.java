/*
 * Holds one shared Json instance, built once at class load, that ignores unknown keys, parses
 * leniently and replaces null or unknown enum values with property defaults.
 */
package app.logging;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public final class JsonProvider
{
   public static final Json json;

   static {
      json = JsonKt.Json(Json.Default, builder -> {
         builder.setIgnoreUnknownKeys(true);
         builder.setLenient(true);
         builder.setCoerceInputValues(true);
         return Unit.INSTANCE;
      });
   }
}
