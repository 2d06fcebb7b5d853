/*
 * Creates a new address adapter on every call and never reuses one.
 */
package uz.asaxiy.market.ui.basket.standard.order

import address.adapter.AddressAdapter

internal object RegionAdapterFactory : () -> AddressAdapter {
    override fun invoke(): AddressAdapter = AddressAdapter()
}
