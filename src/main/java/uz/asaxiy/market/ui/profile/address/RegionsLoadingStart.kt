/*
 * Marks regions as loading by emitting Resource.Loading to its stream.
 */
package uz.asaxiy.market.ui.profile.address

import uz.asaxiy.utill.Resource

internal suspend fun MyAddressViewModel.emitRegionsLoading() {
    regions.emit(Resource.Loading)
}
