/*
 * Reports a pay-flow failure by emitting Resource.Error with the throwable's message to
 * favouriteEvents. Only after that is the crash recorded.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class PayViaAsaxiyErrorHandler(private val model: ProfileViewModel) {

    suspend fun invoke(
        collector: FlowCollector<BaseResult<out Any, String>>,
        e: Throwable
    ) {
        model.favouriteEvents.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
