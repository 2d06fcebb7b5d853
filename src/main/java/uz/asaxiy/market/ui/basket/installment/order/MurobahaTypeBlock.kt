/*
 * Loads types into productListState through TypeResultCollector. When offline, the list is simply
 * emptied and no request is made.
 */
package uz.asaxiy.market.ui.basket.installment.order

internal class MurobahaTypeBlock(private val model: CreateInstallmentOrderViewModel) {
    suspend fun run() {
        if (!model.networkHelper.isConnected()) {
            model.productListState.value = arrayListOf()
        } else {
            model.murobahaUseCase.repository.getTypes().collect(TypeResultCollector(model))
        }
    }
}
