package uz.asaxiy.market.ui.profile.address

import uz.asaxiy.utill.Resource

/**
 * Sets `districts` to `Resource.Loading` when the districts flow starts.
 */
class DistrictsLoadingBlock(
    private val model: MyAddressViewModel,
) {
    suspend operator fun invoke() {
        // Assigned through value rather than emit, unlike the cities and edit blocks.
        model.districts.value = Resource.Loading
    }
}
