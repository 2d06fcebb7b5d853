/*
 * A no-argument factory that returns a new DeliveryPointAdapter on every call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import delivery.DeliveryPointAdapter

internal object DeliveryPointAdapterFactory : () -> DeliveryPointAdapter {
    override fun invoke(): DeliveryPointAdapter = DeliveryPointAdapter()
}
