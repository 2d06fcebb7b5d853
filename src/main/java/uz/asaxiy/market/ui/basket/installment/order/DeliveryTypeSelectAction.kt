/*
 * Handles the pick of a delivery type from a bottom-sheet list. It stores the type on the
 * fragment, shows its name, hides all three address sections, then shows only the one that matches
 * the type and sets its click listeners. Type 0 uses the home section, 12 the Yandex section and
 * -5 the delivery-point section. The dialog is dismissed last in every case.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.b_2
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.IndexedClickListener
import uz.asaxiy.market.ui.basket.delivery_point.FragmentClickListener
import uz.asaxiy.market.ui.basket.delivery_point.FragmentClickListener2
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener2

class DeliveryTypeSelectAction(
    private val fragment: CreateInstallmentPlanFragmentNew,
    private val dialog: b_2
) : (DeliveryTypeByRegionId) -> Unit {
    override fun invoke(it: DeliveryTypeByRegionId) {
        with(fragment) {
            // Kept on the fragment so the choice lasts beyond this call, and RegionSelectAction
            // resets it to null when the region changes.
            deliveryPointType = it.deliveryPointType
            binding.errorText.setText(it.deliveryPointName)
            // Hiding all three first means a type other than 0, 12 or -5 leaves no address section
            // visible; the branches below repeat some of these hides.
            binding.layoutAddressHome.root.isVisible = false
            binding.layoutAddressYandex.root.isVisible = false
            binding.layoutAddressDeliveryPoint.root.isVisible = false

            // Show only the address section that belongs to the chosen delivery type
            when (it.deliveryPointType) {
                // Type 0 shows only the home section and loads the main address; the click
                // listeners set here handle the later choice.
                0 -> {
                    binding.layoutAddressYandex.root.isVisible = false
                    binding.layoutAddressDeliveryPoint.root.isVisible = false
                    binding.layoutAddressHome.root.isVisible = true
                    viewModel.loadMainAddress()
                    // The label goes back to the choose prompt each time type 0 is picked.
                    binding.layoutAddressHome.homeText.text = getString(R.string.choose)
                    binding.layoutAddressHome.homeText.setOnClickListener(FragmentClickListener2(this, 2))
                    binding.layoutAddressHome.editButton.setOnClickListener(ClickHandler(this, 0))
                }
                12 -> {
                    binding.layoutAddressHome.root.isVisible = false
                    binding.layoutAddressDeliveryPoint.root.isVisible = false
                    binding.layoutAddressYandex.root.isVisible = true
                    binding.layoutAddressYandex.yandexText.setOnClickListener(FragmentClickListener(this, 3))
                }
                -5 -> {
                    binding.layoutAddressHome.root.isVisible = false
                    binding.layoutAddressYandex.root.isVisible = false
                    binding.layoutAddressDeliveryPoint.root.isVisible = true
                    // The city fields are hidden for type -5, so only the points carried by the
                    // chosen type are offered.
                    binding.layoutAddressDeliveryPoint.cityTitle.isVisible = false
                    binding.layoutAddressDeliveryPoint.city.isVisible = false
                    deliveryPointAdapter.submitList(it.points)
                    binding.layoutAddressDeliveryPoint.pointButton.setOnClickListener(IndexedClickListener(this, 4))
                    binding.layoutAddressDeliveryPoint.pointText.setOnClickListener(SwitchClickListener2(this, 3))
                    // The collection runs in the view's lifecycle scope, so it is cancelled when
                    // the fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        collectDeliveryPoints()
                    }
                }
            }
            dialog.dismiss()
        }
    }
}
