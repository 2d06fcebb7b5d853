/*
 * Signals that a bind-card request has started by emitting a loading event.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.utill.Resource

internal suspend fun MurobahaViewModel.bindCardOnStart() {
    bindCardEvents.emit(Resource.Loading.instance)
}
