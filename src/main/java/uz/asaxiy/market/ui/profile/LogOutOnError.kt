/*
 * On failure, balanceState gets an Error with the exception message, then recordCrash receives it.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun ProfileViewModel.logOutOnError(e: Throwable) {
    balanceState.value = uz.asaxiy.utill.Resource.Error(e.message)
    recordCrash(e)
}
