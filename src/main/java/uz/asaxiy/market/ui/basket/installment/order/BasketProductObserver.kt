/*
 * Extension version of BasketProductCollector. It collects orderViewModel.productsLoadState,
 * refreshes the adapter and the fragment's basketProducts, and fills the installment summary from
 * the first product when the screen was not opened from the basket.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide

suspend fun CreateInstallmentPlanFragment.observeBasketProducts() {
    orderViewModel.productsLoadState.collect { resource ->
        when (resource) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success -> {
                val basketProducts = resource.data as List<BasketProduct>
                adapter.setItems(basketProducts)

                // The label targets the fragment's list, which the local val basketProducts
                // shadows; clearing first keeps only the newest emission.
                this@observeBasketProducts.basketProducts.apply {
                    clear()
                    addAll(basketProducts)
                }

                // Taken from the first product; an empty list leaves no installment and a zero first payment
                installment = try { 
                    basketProducts[0].newInstalment 
                } catch (e: Exception) { 
                    null 
                }
                
                userId = try { 
                    basketProducts[0].firstPayment 
                } catch (e: Exception) { 
                    0L 
                }

                // When fromBasket is true, or the first product has no installment, the summary
                // views keep whatever they showed before.
                if (!fromBasket) {
                    if (installment != null) {
                        binding.installmentPeriod.hide()
                        // Example: a firstPayment of 0 gives GONE, and any other value gives
                        // VISIBLE.
                        binding.layoutFirstPayment.visibility = if (userId != 0L) View.VISIBLE else View.GONE
                        binding.linkText.text = installment!!.monthly.formatPrice(requireContext())
                        binding.hintText.text = userId.formatPrice(requireContext())
                        binding.totalText.text = installment!!.amount.formatPrice(requireContext())
                    }
                }
            }
        }
    }
}
