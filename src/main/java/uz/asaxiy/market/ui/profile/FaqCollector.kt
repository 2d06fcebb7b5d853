/*
 * Maps each FAQ fetch result onto faqState: an error carries the raw string response as its
 * message, and a success carries the FAQ list.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.faq.Faq
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class FaqCollector(private val model: ProfileViewModel) :
    FlowCollector<BaseResult<out List<Faq>, String>> {
    override suspend fun emit(value: BaseResult<out List<Faq>, String>) {
        // Any other result kind is ignored.
        when (value) {
            is BaseResult.Error -> model.faqState.value = Resource.Error(value.rawResponse)
            is BaseResult.Success -> model.faqState.value = Resource.Success(value.data)
            else -> {}
        }
    }

}
