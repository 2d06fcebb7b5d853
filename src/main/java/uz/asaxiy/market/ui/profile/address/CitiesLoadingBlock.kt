package uz.asaxiy.market.ui.profile.address

import uz.asaxiy.utill.Resource

/**
 * Emits `Resource.Loading` to `cities` when the cities flow starts.
 */
class CitiesLoadingBlock(
    private val model: MyAddressViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until cities accepts the value, before any list arrives.
        model.cities.emit(Resource.Loading)
    }
}
