package uz.asaxiy.market.ui.profile.my_favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.api.ProfileApi
import singleproduct.SingleProductUseCase
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class FavouriteListViewModel(
    private val networkHelper: NetworkHelper,
    private val singleProductUseCase: SingleProductUseCase,
    private val basketUseCase: BasketUseCase,
    private val profileApi: ProfileApi,
) : ViewModel() {

    val state = MutableStateFlow<Resource<Any>>(Resource.Loading)

    val events = MutableSharedFlow<Resource<Any>>()

    /**
     * Runs on viewModelScope, so the basket write is cancelled if the ViewModel is cleared before
     * it finishes.
     */
    fun addStandardBasket(product: BasketProduct) {
        viewModelScope.launch {
            basketUseCase.addStandardBasket(product)
        }
    }

    /**
     * Fire and forget: the result is not reported to state or events.
     */
    fun addFavourite(isFavourite: Boolean, id: Int) {
        viewModelScope.launch {
            profileApi.addFavourite(id, isFavourite)
        }
    }
}
