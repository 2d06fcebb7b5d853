/*
 * Zero-argument function object that builds a new ShippingPayerAdapter on every call, usable as an
 * adapter factory.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlin.jvm.internal.Lambda
import shipping.ShippingPayerAdapter

internal object PaymentTypeAdapterProvider : Lambda<ShippingPayerAdapter>(0),
    () -> ShippingPayerAdapter {
    override fun invoke(): ShippingPayerAdapter = ShippingPayerAdapter()
}
