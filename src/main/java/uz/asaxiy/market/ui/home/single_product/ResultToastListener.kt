/*
 * Reacts to a month selection by showing the payload's message as a short toast, but only when the
 * payload's show flag is set.
 */
package uz.asaxiy.market.ui.home.single_product

import android.widget.Toast
import events.MonthSelectEvent
import listeners.MonthSelectListener

class ResultToastListener(
    private val fragment: SingleProductFragment,
) : MonthSelectListener {
    override fun onMonthSelected(event: MonthSelectEvent) {
        with(fragment) {
            event.payload.run {
                if (show) Toast.makeText(
                    requireContext(), message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
