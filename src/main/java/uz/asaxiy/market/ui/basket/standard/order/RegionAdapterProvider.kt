/*
 * Function object that returns a fresh AddressAdapter each time it is invoked.
 */
package uz.asaxiy.market.ui.basket.standard.order

import address.adapter.AddressAdapter
import kotlin.jvm.internal.Lambda

internal object RegionAdapterProvider : Lambda<AddressAdapter>(0), () -> AddressAdapter {
    override fun invoke(): AddressAdapter = AddressAdapter()
}
