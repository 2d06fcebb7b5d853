/*
 * Shows the fragment's session alert dialog whenever the collected state is an error; success and
 * loading states do nothing.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector

import uz.asaxiy.utill.Resource

class SessionAlertCollector(
    private val fragment: CreateInstallmentPlanFragmentNew
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Error -> with(fragment) { showSessionAlertDialog() }
            is Resource.Success -> Unit
            is Resource.Loading -> Unit
        }
    }
}
