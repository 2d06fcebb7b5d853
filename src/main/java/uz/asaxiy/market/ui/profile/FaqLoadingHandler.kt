/*
 * Puts faqState into the loading state by assigning Resource.Loading.instance.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.utill.Resource

internal fun ProfileViewModel.handleFaqLoading() {
    faqState.value = Resource.Loading.instance
}
