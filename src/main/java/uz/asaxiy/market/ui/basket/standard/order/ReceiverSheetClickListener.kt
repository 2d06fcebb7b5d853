/*
 * Opens one of two bottom sheets for the purchase screen, chosen by kind. Kind 0 shows a receiver
 * picker driven by a ReceiverUpdateAction over the view model's receivers. Its add-new button gets
 * an ActionClickListener holding that same action and dialog. Any other kind shows the region list
 * and routes item clicks to a RegionSelectListener holding that sheet.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ReceiverSelectSheetBinding
import app.ui.binding.RegionSortDialogBinding
import uz.asaxiy.market.R

class ReceiverSheetClickListener(
    val fragment: CreateStandardPurchaseFragmentNew,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val sheetView = fragment.layoutInflater.inflate(R.layout.receiver_select_sheet, null, false)
                val binding = ReceiverSelectSheetBinding.bind(sheetView)
                val bottomSheetDialog = BottomSheetDialog(
                    fragment.requireContext(),
                    R.style.BottomSheetReceiverDialogStyle
                )
                bottomSheetDialog.setContentView(sheetView)

                val receiverSelectListener = fragment.purchaseViewModel.receivers
                val receiverUpdateAction = ReceiverUpdateAction(
                    listener = receiverSelectListener, binding = binding, fragment = fragment
                )
                // The action is invoked once before show. The same instance then goes to the
                // add-new listener, so both paths work on one binding and fragment.
                receiverUpdateAction.invoke()

                binding.addNewButton.setOnClickListener(
                    ActionClickListener(
                    fragment = fragment,
                    kind = 0,
                    action = receiverUpdateAction,
                    dialog = bottomSheetDialog
                ))
                bottomSheetDialog.show()
            }
            else -> {
                val bottomSheet = BottomSheetDialog(
                    fragment.requireContext(),
                    R.style.BottomSheetDialogStyle
                )
                val bindingReceiver = RegionSortDialogBinding.inflateRegion(fragment.layoutInflater)
                bottomSheet.setContentView(bindingReceiver.rootLayout)
                bottomSheet.show()

                bindingReceiver.itemsList.adapter = fragment.regionAdapter.value
                // The shared region adapter's handler is replaced on every open, so it always
                // refers to the newest sheet.
                fragment.regionAdapter.value.onItemClick = RegionSelectListener(fragment, bottomSheet)
            }

        }
    }
}
