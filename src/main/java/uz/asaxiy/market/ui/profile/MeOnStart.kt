/*
 * Sets murobahaState to the shared Loading instance before results arrive.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.utill.Resource

suspend fun ProfileViewModel.meOnStart() {
    murobahaState.value = uz.asaxiy.utill.Resource.Loading.instance
}
