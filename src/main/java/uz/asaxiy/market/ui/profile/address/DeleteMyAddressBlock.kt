package uz.asaxiy.market.ui.profile.address

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

/**
 * Deletes the address with [addressId]. Without a connection it emits
 * `Resource.Error("internet")` to `deleteAddressResult`; otherwise it collects
 * the repository's delete flow through `DeleteMyAddressOnStart`,
 * `DeleteMyAddressOnError` and `DeleteAddressResultCollector`.
 */
class DeleteMyAddressBlock(
    private val model: MyAddressViewModel,
    private val addressId: Int,
) {
    suspend operator fun invoke() {
        // Connectivity is checked once, up front; offline, no request is made and no Loading is
        // emitted, only the "internet" error.
        if (!model.networkHelper.isConnected()) {
            model.deleteAddressResult.emit(Resource.Error("internet"))
        } else {
            // onStart runs before the request begins; catch covers the request and onStart, but
            // not exceptions thrown by the collector.
            model.myAddressUseCase.repository.deleteAddress(addressId)
                .onStart { DeleteMyAddressOnStart(model)(this) }
                .catch { DeleteMyAddressOnError(model)(this, it) }
                .collect(DeleteAddressResultCollector(model))
        }
    }
}
