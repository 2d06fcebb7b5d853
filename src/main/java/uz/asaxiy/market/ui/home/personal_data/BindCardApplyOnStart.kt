/*
 * Signals that a bind-card-apply request has started by emitting a loading event.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.utill.Resource

internal suspend fun MurobahaViewModel.bindCardApplyOnStart() {
    bindCardApplyEvents.emit(Resource.Loading.instance)
}
