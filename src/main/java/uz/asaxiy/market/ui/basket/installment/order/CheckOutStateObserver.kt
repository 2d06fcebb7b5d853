/*
 * Passes every order-creation event to one CheckOutStateHandler; collectLatest cancels a handler
 * that is still suspended when a newer event arrives.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.collectLatest

class CheckOutStateObserver(private val fragment: CreateInstallmentPlanFragment) {

    suspend operator fun invoke() {
        fragment.orderViewModel.createOrderEvents.collectLatest(CheckOutStateHandler(fragment)::invoke)
    }
}
