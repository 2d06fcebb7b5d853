package uz.asaxiy.market.ui.profile.orders.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import product.SingleProductUseCase
import usecase.EditProfileUseCase
import app.order.inject.OrderRepositoryHolder
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class RateProductViewModel constructor(
    val networkHelper: NetworkHelper,
    val singleProductUseCase: SingleProductUseCase,
    val postReviewUseCase: OrderRepositoryHolder,
    editProfileUseCase: EditProfileUseCase
) : ViewModel() {
    /**
     * The state starts as Loading, so collectors see a loading state before any product data
     * arrives.
     */
    private val _resource: MutableStateFlow<Resource<Any>> =
        MutableStateFlow(Resource.Loading)
    val resource get() = _resource
    /**
     * Shared flows keep no replay, so submit and error events emitted while nobody collects are
     * lost.
     */
    private val _submitEvents = MutableSharedFlow<Resource<Any>>()
    val submitEvents get() = _submitEvents
    private val _errorEvents = MutableSharedFlow<Resource<Any>>()
    val errorEvents get() = _errorEvents

    fun postReview(productId: Int, vote: Int, description: String) {
        // The request runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        viewModelScope.launch { launchPostReview(productId, description, vote) }
    }

    /** The rating screen's form of postReview: its stars as a float, the product id as read from its arguments. */
    fun addReview(productId: Int?, vote: Float, description: String) = postReview(productId ?: 0, vote.toInt(), description)

    fun singleProduct(id: Int) {
        viewModelScope.launch { launchSingleProduct(id) }
    }

    /** Uploads the review's photos; null paths are empty photo slots and are skipped. */
    fun uploadPhoto(reviewId: Int, pathList: List<String?>) {
        viewModelScope.launch { launchUploadPhoto(reviewId, pathList) }
    }

}
