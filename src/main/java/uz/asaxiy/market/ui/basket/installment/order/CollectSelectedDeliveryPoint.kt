/*
 * Suspends while collecting the delivery-point view model's selected-point flow, passing every
 * emitted value to PointFlowCollector, which updates the fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.basket.dto.delivery_point.Point

suspend fun collectSelectedDeliveryPoint(
    fragment: CreateInstallmentPlanFragmentNew
) {
    fragment.apply {
        fragment.deliveryPointViewModel.value.selectedPointState.collect(
            PointFlowCollector<Point>(fragment)
        )
    }
}
