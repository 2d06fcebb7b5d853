/*
 * Builds a new AddressAdapter on every invocation rather than reusing one.
 */
package uz.asaxiy.market.ui.basket.installment.order

import address.adapter.AddressAdapter

// by lazy { AddressAdapter() }
internal object RegionAdapterProvider : () -> AddressAdapter {
    override fun invoke(): AddressAdapter = AddressAdapter()
}
