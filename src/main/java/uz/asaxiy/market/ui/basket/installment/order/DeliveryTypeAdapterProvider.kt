/*
 * Zero-argument function object that builds a new DeliveryTypeAdapter on every invoke.
 */
package uz.asaxiy.market.ui.basket.installment.order

import delivery.DeliveryTypeAdapter

object DeliveryTypeAdapterProvider : () -> DeliveryTypeAdapter {
    override fun invoke() = DeliveryTypeAdapter()
}
