package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.AddressListSheetBinding
import uz.asaxiy.market.R

/**
 * Click listener for address selection in the installment order flow.
 *
 * Opens a bottom sheet with the fragment's address list and sets the
 * item click handler for the chosen address field.
 *
 * @property fragment The CreateInstallmentPlanFragment instance.
 * @property position 0 for the home address, any other value for the Yandex address.
 */
class AddressSheetClickListener(
    private val fragment: CreateInstallmentPlanFragment,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any position other than 0 takes the Yandex branch, not only 1.
        when (position) {
            0 -> {
                val dialog =
                    BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val binding = AddressListSheetBinding.inflate(fragment.layoutInflater)
                dialog.setContentView(binding.root)
                dialog.show()
                // The adapter belongs to the fragment, so both sheets show the same address list.
                binding.recyclerView.adapter = fragment.addressAdapter
                // This replaces the handler set by the other branch. Whichever sheet was opened
                // last decides which address field a tap fills.
                fragment.addressAdapter.onItemClick =
                    `CreateInstallmentPlanFragment$loadAddressHome$1$1`(fragment, dialog)
            }

            else -> {
                val dialog =
                    BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val binding = AddressListSheetBinding.inflate(fragment.layoutInflater)
                dialog.setContentView(binding.root)
                dialog.show()
                binding.recyclerView.adapter = fragment.addressAdapter
                fragment.addressAdapter.onItemClick =
                    `CreateInstallmentPlanFragment$loadAddressYandex$2$1`(fragment, dialog)
            }
        }
    }
}
