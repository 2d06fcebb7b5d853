/*
 * Three adapter subclasses expose themselves as value, and two aliases give the sheets' callback
 * types other names.
 */
package uz.asaxiy.market.ui.basket.standard.order

import address.adapter.AddressAdapter
import delivery.DeliveryPointAdapter
import delivery.DeliveryTypeAdapter

/*
 * The checkout's lists of regions, delivery types and pickup points. The sheets that show them
 * take the adapter as the holder's value.
 */

class RegionAdapterHolder : AddressAdapter() {
    /**
     * Returns this, so the holder and its value are one object.
     */
    val value: AddressAdapter get() = this
}

class DeliveryTypeAdapterHolder : DeliveryTypeAdapter() {
    val value: DeliveryTypeAdapter get() = this
}

class DeliveryPointAdapterHolder : DeliveryPointAdapter() {
    val value: DeliveryPointAdapter get() = this
}

/** The sheets' callbacks under the names the sheets give them: a delivery type, a region. */
internal typealias CitySelectListener = LoadRegionAdapterCallback2
/**
 * An alias adds no type: either name accepts the same values.
 */
internal typealias RegionSelectListener = LoadRegionAdapterCallback1
