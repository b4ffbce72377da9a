/*
 * Serializer for Partner.PartnerStatus, built on LabelledEnumSerializer from that enum's Kotlin
 * class and shared as INSTANCE.
 */
package app.logging;

import ai.telvabex.vito.data.model.Partner;

import kotlin.jvm.internal.Reflection;

public final class PartnerSerializer extends LabelledEnumSerializer<Partner.PartnerStatus> {
   public static final PartnerSerializer INSTANCE = new PartnerSerializer();

   public PartnerSerializer() {
      super(Reflection.getOrCreateKotlinClass(Partner.PartnerStatus.class));
   }
}
