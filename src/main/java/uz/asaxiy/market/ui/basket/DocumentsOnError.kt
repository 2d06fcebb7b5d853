/*
 * Handles an exception from the documents flow caught in DocumentsLoad by emitting its message,
 * which may be null, as an error on refreshEvents, then recording the crash.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class DocumentsOnError(private val viewModel: BasketViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<Documents, String>>, e: Throwable) {
        viewModel.refreshEvents.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
