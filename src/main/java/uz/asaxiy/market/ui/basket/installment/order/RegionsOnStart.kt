/*
 * Emits a loading state on regionsEvents when a region request starts.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

internal suspend fun regionsOnStart(model: CreateInstallmentOrderViewModel) {
    model.regionsEvents.emit(Resource.Loading.instance)
}
