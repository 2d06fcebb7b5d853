/*
 * Emits the loading resource on faqEvents when a balance top-up starts.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.utill.Resource

internal suspend fun ProfileViewModel.handleFillBalanceLoading() {
    faqEvents.emit(Resource.Loading.instance)
}
