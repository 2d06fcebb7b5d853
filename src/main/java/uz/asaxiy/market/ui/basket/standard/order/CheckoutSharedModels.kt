/*
 * Extensions adapt the activity's pickup point model to the checkout. points keeps only the
 * successful emissions of deliveryPointState and unwraps their data, so non-success states are
 * skipped rather than emitted.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.utill.Resource

/* The activity's pickup point model under the names the checkout reads it by. */

/** The loaded pickup points. */
internal val DeliveryPointViewModel.points: Flow<List<Point>>
    get() = deliveryPointState.filterIsInstance<Resource.Success<List<Point>>>().map { it.data }

/** Chooses a pickup point; null clears the choice (a new region was chosen). */
internal fun DeliveryPointViewModel.selectDeliveryPoint(point: Point?) {
    // Overwrites the current choice; null is stored like any point.
    selectedPointState.value = point
}
