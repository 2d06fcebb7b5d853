/*
 * Creates a new AddressAdapter on every invocation and never reuses one.
 */
package uz.asaxiy.market.ui.basket.installment.order

import address.adapter.AddressAdapter

private object RegionAdapterFactory : () -> AddressAdapter {
    override fun invoke(): AddressAdapter = AddressAdapter()
}
