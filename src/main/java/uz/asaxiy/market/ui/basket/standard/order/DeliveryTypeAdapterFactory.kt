/*
 * A no-argument factory that returns a new DeliveryTypeAdapter on every call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import delivery.DeliveryTypeAdapter

internal object DeliveryTypeAdapterFactory : () -> DeliveryTypeAdapter {
    override fun invoke(): DeliveryTypeAdapter = DeliveryTypeAdapter()
}
