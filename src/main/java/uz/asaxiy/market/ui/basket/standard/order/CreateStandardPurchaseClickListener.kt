/*
 * Handles a click on the purchase screen according to kind. Kind 0 pops the navigation back stack.
 * Any other kind opens a bottom sheet that lists the fragment's delivery-type adapter, and that
 * adapter's item clicks go to a CitySelectListener holding that sheet.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.RegionSortDialogBinding
import uz.asaxiy.market.R

class CreateStandardPurchaseClickListener(
    val fragment: CreateStandardPurchaseFragmentNew,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.findNavController().popBackStack()
            }
            else -> {
                val bottomSheet = BottomSheetDialog(
                    fragment.requireContext(), R.style.BottomSheetDialogStyle
                )
                val binding = RegionSortDialogBinding.inflateRegion(fragment.layoutInflater)
                bottomSheet.setContentView(binding.rootLayout)
                bottomSheet.show()

                // The shared adapter's onItemClick is reassigned on every open, so it always
                // refers to the sheet shown last rather than an earlier, dismissed one.
                fragment.deliveryTypeAdapter.value.onItemClick = CitySelectListener(fragment, bottomSheet)
                binding.itemsList.adapter = fragment.deliveryTypeAdapter.value
            }
        }
    }
}
