/*
 * Handles taps in the card drop-down. Ordinary entries move the single selected flag to the tapped
 * card. The last entry puts the current card's number back into the input and opens the add-card
 * flow.
 */
package uz.asaxiy.market.ui.profile.plus.payment

import android.view.View
import android.widget.AdapterView

class CardItemClickListener(private val sheet: PlusPaymentBottomSheet) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // This throws if the sheet's binding has already been cleared.
        val binding = sheet.binding!!
        binding.cardInput.clearFocus()
        // The last entry opens the dialog for adding a new card
        if (position != sheet.cards.size - 1) {
            sheet.cards[sheet.selectedCardIndex].isSelected = false
            sheet.cards[position].isSelected = true
            sheet.selectedCardIndex = position
        } else {
            binding.cardInput.setText(sheet.cards[sheet.selectedCardIndex].pan)
            sheet.navigateToAddCardBottomSheet()
        }
    }
}
