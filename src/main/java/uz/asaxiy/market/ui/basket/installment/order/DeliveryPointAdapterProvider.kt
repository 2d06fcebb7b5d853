/*
 * Zero-argument function object that builds a new DeliveryPointAdapter on every invoke.
 */
package uz.asaxiy.market.ui.basket.installment.order

import delivery.DeliveryPointAdapter

object DeliveryPointAdapterProvider : () -> DeliveryPointAdapter {
    override fun invoke() = DeliveryPointAdapter()
}
