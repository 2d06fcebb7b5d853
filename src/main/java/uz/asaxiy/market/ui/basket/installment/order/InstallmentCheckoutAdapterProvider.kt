/*
 * Zero-argument function object that returns a new InstallmentCheckoutAdapter each time it is
 * invoked.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.ui.basket.standard.order.InstallmentCheckoutAdapter

object InstallmentCheckoutAdapterProvider : () -> InstallmentCheckoutAdapter {
    override fun invoke() = InstallmentCheckoutAdapter()
}
