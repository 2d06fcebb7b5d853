/*
 * Emits Resource.Loading on the view model's favouriteEvents each time it is invoked.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.utill.Resource

internal class PayViaAsaxiyOnStart(private val model: ProfileViewModel) {
    suspend operator fun invoke() {
        model.favouriteEvents.emit(Resource.Loading)
    }
}
