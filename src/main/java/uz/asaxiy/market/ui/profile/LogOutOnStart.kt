/*
 * Sets balanceState to the shared Loading instance before results arrive.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.utill.Resource

suspend fun ProfileViewModel.logOutOnStart() {
    balanceState.value = uz.asaxiy.utill.Resource.Loading.instance
}
