/*
 * A no-argument factory that returns a new AddressAdapter on each call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import address.adapter.AddressAdapter

internal object CityAdapterFactory : () -> AddressAdapter {
    override fun invoke(): AddressAdapter = AddressAdapter()
}
