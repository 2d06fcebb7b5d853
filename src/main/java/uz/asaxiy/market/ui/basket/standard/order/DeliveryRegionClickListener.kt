/*
 * Handles taps that choose how and where the order is delivered. With actionType 0, it opens
 * ChooseDeliveryPointFragment as a child dialog, passing the coordinates of the chosen region
 * address and the region id. If no region address is set, it shows a toast asking to choose a
 * region. Any other actionType opens a bottom sheet over the fragment's delivery-type adapter,
 * with a RegionAdapterCallback as the item handler.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.RegionSortDialogBinding
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.delivery_point.ChooseDeliveryPointFragment
import uz.asaxiy.utill.showFragmentToast

class DeliveryRegionClickListener(
    private val fragment: CreateStandardPurchaseFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                if (fragment.regionAddress != null) {
                    val dialog = ChooseDeliveryPointFragment()
                    val bundle = Bundle()
                    // A null latitude or longitude is sent as 0.0, and a null regionId is sent as
                    // 1.
                    bundle.putDouble("lat", fragment.regionAddress!!.lat ?: 0.0)
                    bundle.putDouble("lng", fragment.regionAddress!!.lng ?: 0.0)
                    bundle.putInt("region_id", fragment.regionId ?: 1)
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "ChooseDeliveryPointFragment")
                } else {
                    fragment.showFragmentToast(fragment.getString(R.string.choose_region))
                }
            }

            else -> {
                val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val deliveryBinding = RegionSortDialogBinding.inflateRegion(fragment.layoutInflater)
                dialog.setContentView(deliveryBinding.root)
                dialog.show()
                // The callback is attached before the adapter is set on the list; the adapter is
                // read through deliveryTypeAdapter.value.
                fragment.deliveryTypeAdapter.value.onItemClick = RegionAdapterCallback(fragment, dialog)
                deliveryBinding.items_list.adapter = fragment.deliveryTypeAdapter.value
            }
        }
    }
}
