/*
 * Factory function that returns a new AddressAdapter on every call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import address.adapter.AddressAdapter

internal object CityAdapterInitializer : () -> AddressAdapter {
    override fun invoke(): AddressAdapter = AddressAdapter()
}
