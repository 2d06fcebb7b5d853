/*
 * Collects the view model's checkout state and swaps visibility between the checkout button and
 * its progress indicator. On success it clears basket products and shows an installment message
 * dialog whose confirmation passes the returned checkout data onward.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.market.ui.basket.installment.web_view.InstallmentMessageDF
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

internal suspend fun CreateInstallmentPlanFragmentNew.observeCheckoutState() =
    viewModel.checkoutState.collectLatest {
        when (it) {
            is Resource.Loading -> {
                binding.checkOutProgress.visibility = View.VISIBLE
                binding.checkOut.visibility = View.INVISIBLE
            }

            is Resource.Error -> {
                showErrorDialog(this, "${it.message}")
                binding.checkOutProgress.visibility = View.INVISIBLE
                binding.checkOut.visibility = View.VISIBLE
            }

            is Resource.Success -> {
                binding.checkOutProgress.visibility = View.INVISIBLE
                binding.checkOut.visibility = View.VISIBLE
                // Basket deletion runs before the dialog appears, whether or not the user later
                // confirms.
                viewModel.deleteAllBasketProduct(fromBasket)
                // The payload must be a non-null BeforeUzumNasiyaCheckoutDto, otherwise the cast
                // throws.
                val dto = it.data as BeforeUzumNasiyaCheckoutDto
                val title = dto.message
                with(InstallmentMessageDF) {
                    show(title) {
                        confirmInstallmentMessage(dto, requireContext())
                    }
                }
            }
        }
    }
