/*
 * Factory function that returns a new DeliveryTypeAdapter on every call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import tasks.DeliveryTypeAdapter

internal object DeliveryTypeAdapterInitializer : () -> DeliveryTypeAdapter {
    override fun invoke(): DeliveryTypeAdapter = DeliveryTypeAdapter()
}
