/*
 * Clears all items held by the one-click use case's repository.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal class DeleteOneClickProductCoroutine(
    private val viewModel: CreateStandardPurchaseViewModel,
) {
    suspend fun run() {
        viewModel.oneClickUseCase.repository.deleteAll()
    }
}
