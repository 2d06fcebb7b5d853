/*
 * Sets cardsState to Resource.Error with the exception message, then records the exception as a
 * crash.
 */
package uz.asaxiy.market.ui.home.personal_data

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class GetCardsFailure(private val viewModel: MurobahaViewModel) {
    operator fun invoke(e: Throwable) {
        viewModel.cardsState.value = Resource.Error(e.message)
        e.recordCrash()
    }
}
