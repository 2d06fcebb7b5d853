package uz.asaxiy.market.ui.profile.address

import uz.asaxiy.utill.Resource

/**
 * Emits `Resource.Loading` to `editAddressResult` when the edit flow starts.
 */
class EditAddressLoadingBlock(
    private val model: MyAddressViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until editAddressResult accepts the value, before any result arrives.
        model.editAddressResult.emit(Resource.Loading)
    }
}
