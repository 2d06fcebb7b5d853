/*
 * Loads one product by id into resource: no connection or a thrown exception sets Error, and
 * SingleProductCollector writes each repository result.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun RateProductViewModel.launchSingleProduct(id: Int) {
    val networkState = networkHelper.isConnected()
    if (!networkState) {
        // No connection: report it to the screen instead of calling the server
        resource.value = Resource.Error("internet")
        return
    }
    // No Loading state is set here, so resource keeps its previous value until a result or error
    // arrives.
    singleProductUseCase.repository
        .getSingleProduct(id)
        .onStart { }
        .catch {
            resource.value = Resource.Error(it.message)
            recordCrash(it)
        }
        .collect(SingleProductCollector(this))
}
