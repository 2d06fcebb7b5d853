/*
 * Builds a new OrderTrackingAdapter on each call rather than sharing one.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.market.ui.profile.orders.adapters.OrderTrackingAdapter

val trackingAdapterFactory: () -> OrderTrackingAdapter = { OrderTrackingAdapter() }
