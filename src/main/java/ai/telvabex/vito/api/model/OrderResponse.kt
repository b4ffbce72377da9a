/*
 * Wraps one order under the JSON key order, which is required.
 */
package ai.telvabex.vito.api.model

import ai.telvabex.vito.data.model.Order
import kotlinx.serialization.Serializable

@Serializable
data class OrderResponse(val order: Order)
