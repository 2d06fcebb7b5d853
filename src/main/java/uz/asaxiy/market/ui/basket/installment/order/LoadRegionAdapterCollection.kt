/*
 * Collects delivery-point events in the view lifecycle scope and passes each one to a
 * DeliveryTypeCollector bound to this fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun CreateInstallmentPlanFragment.loadRegionAdapterCollection() {
    viewLifecycleOwner.lifecycleScope.launch {
        orderViewModel.deliveryPointsEvents.collect(DeliveryTypeCollector(this@loadRegionAdapterCollection))
    }
}
