/*
 * Holds the API used to page product questions, plus a state flow that starts Idle and later
 * carries either paging data or an error.
 */
package uz.asaxiy.market.ui.home.single_product.question

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import product.api.SingleProductApi
import kotlinx.coroutines.flow.MutableStateFlow
import uz.asaxiy.domain.single.dto.QuestionItem
import uz.asaxiy.utill.Resource

class QuestionViewModel(val singleProductApi: SingleProductApi) : ViewModel() {

    val questionsState = MutableStateFlow<Resource<PagingData<QuestionItem>>>(Resource.Idle)
}
