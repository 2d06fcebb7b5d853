/*
 * Supplies a new AddressAdapter each time it is invoked, as a zero-argument function.
 */
package uz.asaxiy.market.ui.basket.installment.order

import address.adapter.AddressAdapter

object AddressAdapterProvider : () -> AddressAdapter {
    override fun invoke() = AddressAdapter()
}
