package uz.asaxiy.market.ui.profile.orders.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import product.SingleProductUseCase
import profile.EditProfileUseCase
import review.PostReviewUseCase
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class RateProductViewModel constructor(
    private val networkHelper: NetworkHelper,
    private val singleProductUseCase: SingleProductUseCase,
    private val postReviewUseCase: PostReviewUseCase,
    editProfileUseCase: EditProfileUseCase
) : ViewModel() {
    /**
     * The state starts as Loading, so collectors see a loading state before any product data
     * arrives.
     */
    private val _resource: MutableStateFlow<Resource<ProductReviewResponse>> =
        MutableStateFlow(Resource.Loading)
    /**
     * Shared flows keep no replay, so submit and error events emitted while nobody collects are
     * lost.
     */
    private val _submitEvents = MutableSharedFlow<SubmitReviewEvent>()
    val submitEvents get() = _submitEvents
    private val _errorEvents = MutableSharedFlow<ProductReviewError>()
    val errorEvents get() = _errorEvents

    fun postReview(status: Int, postId: Int, description: String) {
        // The request runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch { postReviewRequest(status, postId, description) }
    }

}
