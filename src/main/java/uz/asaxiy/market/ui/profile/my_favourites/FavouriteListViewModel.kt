/*
 * Holds the favourites screen's state and user actions, and runs each action as a coroutine in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. state starts as
 * Resource.Loading, and favouriteList and addFavourite hand their work to block objects that are
 * given this ViewModel.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.api.ProfileApi
import product.SingleProductUseCase
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class FavouriteListViewModel(
    val networkHelper: NetworkHelper,
    val singleProductUseCase: SingleProductUseCase,
    val basketUseCase: BasketUseCase,
    val profileApi: ProfileApi,
) : ViewModel() {

    val state = MutableStateFlow<Resource<Any>>(Resource.Loading)

    /**
     * Has no replay buffer, so an event emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<Resource<Any>>()

    /** Loads the user's favourites page by page into state. */
    fun favouriteList() {
        viewModelScope.launch(block = FavouriteListBlock(this))
    }

    fun addStandardBasket(product: BasketProduct) {
        viewModelScope.launch {
            // Nothing is reported to state or events for this call.
            basketUseCase.addProduct(product, true)
        }
    }

    /**
     * The result is reported to events; offline only an "internet" error is sent.
     */
    fun addFavourite(isFavourite: Boolean, id: Int) {
        viewModelScope.launch(block = AddFavouriteBlock(this, isFavourite, id))
    }
}
