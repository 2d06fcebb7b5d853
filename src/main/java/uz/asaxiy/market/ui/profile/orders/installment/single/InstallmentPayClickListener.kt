/*
 * Handles a tap on an installment item's pay button: asks the fragment's view model to pay for
 * that item's id, then cancels the dialog.
 */
package uz.asaxiy.market.ui.profile.orders.installment.single

import android.app.AlertDialog
import android.view.View
import uz.asaxiy.domain.murobaha.dto.order.Item

class InstallmentPayClickListener(
    val fragment: SingleOrderInstallmentPlanFragment,
    val item: Item,
    val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.pay(item.item_id.toInt())
        dialog.cancel()
    }

}
