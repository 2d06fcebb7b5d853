package uz.asaxiy.market.ui.basket.standard.order

import model.CouponPriceResponse

// Replaces the second receiver with the chosen one and refreshes the sheet.
internal class ReceiverSelectionCallback(
    private val fragment: CreateStandardPurchaseFragment,
    private val updateUi: () -> Unit,
) : (CouponPriceResponse) -> Unit {
    override fun invoke(selected: CouponPriceResponse) {
        // Only the entry at index 1 is swapped; index 0 is kept.
        val f = fragment.viewModel.personList
        // With fewer than two entries nothing is removed and the choice is appended, so a list of
        // one grows to two.
        f.getOrNull(1)?.let(f::remove)
        f.add(selected)
        updateUi.invoke()
    }
}
