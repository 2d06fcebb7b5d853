/*
 * Written as an extension so it can use the fragment's context and pass the fragment to both
 * actions.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.appcompat.app.AlertDialog
import uz.asaxiy.market.R

/** The passport session was not confirmed: on to identification, or back to the basket. */
internal fun CreateInstallmentPlanFragmentNew.showSessionAlertDialog() {
    // Each button builds an action object with the fragment and invokes it at once; AlertDialog
    // closes itself after either button.
    AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
        .setMessage(R.string.session_not_verified)
        .setPositiveButton(R.string.go_to_identification) { _, _ -> ShowSessionIdentificationAction(this)() }
        .setNegativeButton(R.string.installment_back) { _, _ -> ShowSessionPopAction(this)() }
        .show()
}
