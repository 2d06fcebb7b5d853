/*
 * Click handler for CreateInstallmentPlanFragmentNew whose action is chosen by kind: 0 navigates
 * up, and any other value opens a bottom sheet whose list uses the fragment's regionAdapter.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.RegionSortDialogBinding
import adapters.DeliveryTypeAdapter
import uz.asaxiy.market.R

class RegionClickListener(
    private val fragment: CreateInstallmentPlanFragmentNew,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                // A new dialog and binding are made on every click, but the adapter instance is
                // shared. Its listener is replaced with a RegionSheetListener bound to the new
                // dialog, so it never points at a sheet from an earlier click.
                val bottomSheetDialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val bindingSort =
                    RegionSortDialogBinding.inflate(fragment.layoutInflater)
                bottomSheetDialog.setContentView(bindingSort.root)
                bottomSheetDialog.show()

                (fragment.regionAdapter.value as DeliveryTypeAdapter).listener = RegionSheetListener(fragment, bottomSheetDialog)
                with(bindingSort.itemsList) {
                    setAdapter(fragment.regionAdapter.value as DeliveryTypeAdapter)
                }
            }
        }
    }
}
