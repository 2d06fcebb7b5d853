/*
 * Factory function that returns a new DeliveryPointAdapter on every call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import tasks.DeliveryPointAdapter

internal object DeliveryPointAdapterInitializer : () -> DeliveryPointAdapter {
    override fun invoke(): DeliveryPointAdapter = DeliveryPointAdapter()
}
