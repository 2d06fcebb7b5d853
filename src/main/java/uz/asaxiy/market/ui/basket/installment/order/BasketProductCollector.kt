/*
 * Shows the basket products of CreateInstallmentPlanFragment and, outside the basket flow, the
 * installment summary. A successful list goes to the adapter and replaces the fragment's
 * basketProducts copy. The first product then supplies installment and userId, which drive the
 * first-payment, monthly and total texts.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide

class BasketProductCollector<T>(
    private val fragment: CreateInstallmentPlanFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success -> {
                val basketProducts = resource.data as List<BasketProduct>
                fragment.apply {
                    adapter.setItems(basketProducts)
                    // Clearing and then calling addAll makes the fragment's list mirror the latest
                    // emission instead of growing with each one; the this. prefix is needed
                    // because the local val has the same name.
                    this.basketProducts.clear()
                    this.basketProducts.addAll(basketProducts)
                    
                    // Taken from the first product; an empty list leaves no installment and a zero first payment
                    installment = try { 
                        basketProducts[0].newInstalment 
                    } catch (e: Exception) { 
                        null 
                    }
                    
                    // userId holds the first product's firstPayment; any exception, not only an
                    // empty list, yields 0L.
                    userId = try { 
                        basketProducts[0].firstPayment 
                    } catch (e: Exception) { 
                        0L 
                    }

                    if (!fromBasket) {
                        if (fragment.installment != null) {
                            with(binding) {
                                installmentPeriod.hide()
                                // A firstPayment of 0 hides the first-payment row, but hintText
                                // below is still set to the formatted zero.
                                layoutFirstPayment.visibility = if (fragment.userId != 0L) View.VISIBLE else View.GONE

                                linkText.text = fragment.installment!!.monthly
                                    .formatPrice(fragment.requireContext())

                                hintText.text = fragment.userId
                                    .formatPrice(fragment.requireContext())

                                totalText.text = fragment.installment!!.amount
                                    .formatPrice(fragment.requireContext())
                            }
                        }
                    }
                }
            }
        }
    }
}
