/*
 * Serializer for Order.OrderStatus, built on LabelledEnumSerializer from the enum's Kotlin class
 * and shared as INSTANCE.
 */
package app.logging;

import ai.telvabex.vito.data.model.Order;

import kotlin.jvm.internal.Reflection;

public final class OrderSerializer extends LabelledEnumSerializer<Order.OrderStatus> {
   public static final OrderSerializer INSTANCE = new OrderSerializer();

   public OrderSerializer() {
      super(Reflection.getOrCreateKotlinClass(Order.OrderStatus.class));
   }
}
