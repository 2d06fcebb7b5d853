/*
 * Opens a bottom sheet listing regions when the view is tapped. Both branches build the same
 * dialog from the fragment's region adapter and differ only in the item-click callback they
 * attach. With actionType 0, a RegionBottomSheetCallback gets the home address city view. With any
 * other value, an AddressYandexCallback is used. Each callback also gets the fragment and the
 * dialog.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.RegionSortDialogBinding
import uz.asaxiy.market.R

class AddressRegionClickListener(
    private val fragment: CreateStandardPurchaseFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                // The city view is read through binding!!, so a tap after the fragment's view is
                // gone throws before any dialog is built.
                val city = fragment.binding!!.layoutAddressHome.city
                val dialog =
                    BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val deliveryBinding = RegionSortDialogBinding.inflateRegion(fragment.layoutInflater)
                dialog.setContentView(deliveryBinding.root)
                dialog.show()
                deliveryBinding.items_list.adapter = fragment.regionAdapter()
                // The adapter's onItemClick is assigned again on every tap, so the callback from
                // the latest sheet is the one that receives selections.
                fragment.regionAdapter().onItemClick = RegionBottomSheetCallback(city, fragment, dialog)
            }

            else -> {
                val dialog =
                    BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val deliveryBinding = RegionSortDialogBinding.inflateRegion(fragment.layoutInflater)
                dialog.setContentView(deliveryBinding.root)
                dialog.show()
                deliveryBinding.items_list.adapter = fragment.regionAdapter()
                fragment.regionAdapter().onItemClick = AddressYandexCallback(fragment, dialog)
            }
        }
    }
}
