/*
 * Applies the delivery type picked in a bottom sheet to the order screen. It stores the type code,
 * shows the type name and hides all three address layouts. It then reveals and wires the one
 * layout that matches the code: 0 for the home address, 12 for Yandex and -5 for delivery-point
 * pickup. Any other code leaves all three layouts hidden. The dialog is dismissed last, whatever
 * the code.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.b_2

import kotlinx.coroutines.launch

import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.market.ui.ClickHandler
import uz.asaxiy.market.ui.basket.delivery_point.FragmentClickListener

internal class DeliveryTypeSelectedCallback(
    private val fragment: CreateStandardPurchaseFragment,
    private val dialog: b_2
) : (DeliveryTypeByRegionId) -> Unit {
    override fun invoke(it: DeliveryTypeByRegionId) {
        fragment.deliveryPointType = it.deliveryPointType
        fragment.binding.captionText.text = it.deliveryPointName
        // All layouts are hidden before the switch, so changing the type never leaves the previous
        // type's layout visible. The branches below repeat some of these hides.
        fragment.binding.layoutAddressHome.root.visibility = View.GONE
        fragment.binding.layoutAddressYandex.root.visibility = View.GONE
        fragment.binding.layoutAddressDeliveryPoint.root.visibility = View.GONE

        when (it.deliveryPointType) {
            // delivery to the home address
            0 -> {
                fragment.binding.layoutAddressYandex.root.visibility = View.GONE
                fragment.binding.layoutAddressDeliveryPoint.root.visibility = View.GONE

                fragment.binding.layoutAddressHome.root.visibility = View.VISIBLE
                // The home layout is shown and the main address load is started.
                fragment.viewModel.loadMainAddress()

                (fragment.binding.layoutAddressHome.paymentLabel).setOnClickListener(
                    PurchaseClickListener(
                        fragment,
                        0
                    )
                )
                (fragment.binding.layoutAddressHome.paymentButton).setOnClickListener(
                    FragmentClickListener(
                        fragment,
                        4
                    )
                )
            }
            // Yandex delivery
            12 -> {
                fragment.binding.layoutAddressHome.root.visibility = View.GONE
                fragment.binding.layoutAddressDeliveryPoint.root.visibility = View.GONE

                fragment.binding.layoutAddressYandex.root.visibility = View.VISIBLE
                // The Yandex text uses PurchaseClickListener with code 1, while the home label
                // uses the same listener with code 0.
                fragment.binding.layoutAddressYandex.yandexText.setOnClickListener(
                    PurchaseClickListener(
                        fragment,
                        1
                    )
                )
            }
            // pickup at a delivery point
            -5 -> {
                fragment.binding.layoutAddressYandex.root.visibility = View.GONE

                fragment.binding.layoutAddressHome.root.visibility = View.GONE

                fragment.binding.layoutAddressDeliveryPoint.root.visibility = View.VISIBLE
                // No city is chosen in this mode, so the city row is hidden. The adapter receives
                // the points bundled with the chosen delivery type.
                fragment.binding.layoutAddressDeliveryPoint.cityTitle.visibility = View.GONE
                fragment.binding.layoutAddressDeliveryPoint.city.visibility = View.GONE
                fragment.deliveryPointAdapter.submitList(it.points)

                (fragment.binding.layoutAddressDeliveryPoint.pointButton).setOnClickListener(
                    PurchaseButtonListener(
                        fragment,
                        0
                    )
                )
                fragment.binding.layoutAddressDeliveryPoint.pointText.setOnClickListener(
                    ClickHandler(
                        fragment,
                        6
                    )
                )

                // Collection runs in the view lifecycle scope and ends when the view is destroyed.
                // Choosing this type again launches a further collector alongside any earlier one.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.deliveryPointViewModel.selectedPointState.collect(
                        DeliveryPointCollector(fragment)
                    )
                }
            }
        }
        // This runs after the when block, so the sheet closes even for an unrecognised type code.
        dialog.dismiss()
    }
}
