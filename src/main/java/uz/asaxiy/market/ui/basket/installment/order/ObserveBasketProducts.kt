/*
 * Collects the one-click products state while the view lives and returns the launched Job so the
 * caller can cancel it.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun CreateInstallmentPlanFragment.observeBasketProducts() = viewLifecycleOwner.lifecycleScope.launch {
    orderViewModel.oneClickProductsState.collect(
        BasketProductsCollector(this@observeBasketProducts)
    )
}
