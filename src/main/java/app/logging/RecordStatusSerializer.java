/*
 * Serializes Record.RecordStatus through LabelledEnumSerializer, handing it the enum's Kotlin
 * class; one shared instance is exposed as INSTANCE.
 */
package app.logging;

import ai.telvabex.vito.data.model.Record;

import kotlin.jvm.internal.Reflection;

public final class RecordStatusSerializer extends LabelledEnumSerializer<Record.RecordStatus> {
  public static final RecordStatusSerializer INSTANCE = new RecordStatusSerializer();

  public RecordStatusSerializer() {
    super(Reflection.getOrCreateKotlinClass(Record.RecordStatus.class));
  }
}
