/*
 * Handles a pick in the delivery-type bottom sheet. It stores the chosen type on the fragment,
 * shows the type's name, then reveals and wires the address panel that type needs before closing
 * the dialog. The delivery-point branch fills the point list and starts observing points. The home
 * branch asks the view model for the main address. The Yandex branch starts observing Yandex
 * delivery data. Click listeners are set again on each selection and replace those from the
 * previous pick.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId

internal class DeliveryTypeSelectedListener(
    private val fragment: CreateInstallmentPlanFragment,
    private val dialog: BottomSheetDialog
) : Function1<DeliveryTypeByRegionId, Unit> {
    override fun invoke(it: DeliveryTypeByRegionId) {
        // deliveryType is read elsewhere. For example, MyAddressListener reloads the main address
        // only when this value is 0.
        fragment.deliveryType = it.deliveryPointType
        fragment.binding.errorText.text = it.deliveryPointName
        // All three panels are hidden first, so a previously chosen panel never stays on screen
        // and an unmatched type leaves none visible. Each branch then shows at most one panel.
        fragment.binding.layoutAddressHome.root.isVisible = false
        fragment.binding.layoutAddressYandex.root.isVisible = false
        fragment.binding.layoutAddressDeliveryPoint.root.isVisible = false
        // 0 = home address, 12 = Yandex delivery, -5 = delivery point
        when (it.deliveryPointType) {
            -5 -> {
                fragment.binding.layoutAddressHome.root.isVisible = false
                fragment.binding.layoutAddressYandex.root.isVisible = false
                fragment.binding.layoutAddressDeliveryPoint.root.isVisible = true
                fragment.binding.layoutAddressDeliveryPoint.cityTitle.isVisible = false
                fragment.binding.layoutAddressDeliveryPoint.city.isVisible = false
                // The points shown are the ones that came with the selected type, so the list
                // changes with each selection.
                fragment.deliveryPointAdapter.submitList(it.points)
                // Address observation is started before getAddressList is requested, so the
                // collector is already active when the list is emitted.
                fragment.binding.layoutAddressDeliveryPoint.buttonSearch.setOnClickListener {
                    fragment.observeAddressList(true)
                    fragment.orderViewModel.getAddressList()
                }
                // Clicks in the delivery-point sheet go to AddressSheetCheckoutListener, which is
                // given the delivery-point panel's binding. The home-panel click handlers below
                // are set only once this button has been tapped.
                fragment.binding.layoutAddressDeliveryPoint.changeDeliveryPoint.setOnClickListener {
                    DeliveryPointSheet().apply {
                        clickListener = AddressSheetCheckoutListener(
                            fragment,
                            fragment.binding.layoutAddressDeliveryPoint
                        )
                    }.show(fragment.childFragmentManager, "deliveryPoint")
                    fragment.binding.layoutAddressHome.city.setOnClickListener { fragment.myAddressClick(MyAddressRequest()) }
                    fragment.binding.layoutAddressHome.changeAddress.setOnClickListener {
                        fragment.binding.layoutAddressHome.changeAddress.isVisible = false
                        fragment.binding.layoutAddressHome.layoutAddress.isVisible = false
                        fragment.binding.layoutAddressHome.layoutInputAddress.isVisible = true
                        fragment.binding.layoutAddressHome.homeRegion.isEnabled = true
                        fragment.binding.layoutAddressHome.city.isEnabled = true
                        fragment.binding.layoutAddressHome.homeEntrance.isEnabled = true
                        fragment.binding.layoutAddressHome.homeFloor.isEnabled = true
                        fragment.binding.layoutAddressHome.homeApartment.isEnabled = true
                        fragment.binding.layoutAddressHome.phoneNumber.isEnabled = true
                    }

                }
                // The observation runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.observeDeliveryPoints(true)
                }

            }
            0 -> {
                fragment.binding.layoutAddressYandex.root.isVisible = false
                fragment.binding.layoutAddressDeliveryPoint.root.isVisible = false
                fragment.binding.layoutAddressHome.root.isVisible = false
                // This branch leaves every panel hidden and only starts loading the main address.
                fragment.orderViewModel.loadMainAddress()
                fragment.binding.layoutAddressHome.city.setOnClickListener { fragment.myAddressClick(MyAddressRequest()) }
                // Tapping change swaps the read-only summary for the input form and enables each
                // field so the address can be edited.
                fragment.binding.layoutAddressHome.changeAddress.setOnClickListener {
                    fragment.binding.layoutAddressHome.changeAddress.isVisible = false
                    fragment.binding.layoutAddressHome.layoutAddress.isVisible = false
                    fragment.binding.layoutAddressHome.layoutInputAddress.isVisible = true
                    fragment.binding.layoutAddressHome.homeRegion.isEnabled = true
                    fragment.binding.layoutAddressHome.city.isEnabled = true
                    fragment.binding.layoutAddressHome.homeEntrance.isEnabled = true
                    fragment.binding.layoutAddressHome.homeFloor.isEnabled = true
                    fragment.binding.layoutAddressHome.homeApartment.isEnabled = true
                    fragment.binding.layoutAddressHome.phoneNumber.isEnabled = true

                }

            }
            12 -> {
                fragment.binding.layoutAddressHome.root.isVisible = false
                fragment.binding.layoutAddressDeliveryPoint.root.isVisible = false
                fragment.binding.layoutAddressYandex.root.isVisible = true
                // As in the delivery-point branch, collection is tied to the view lifecycle.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.observeDeliveryYandex()
                }
                fragment.binding.layoutAddressYandex.selectAddress.setOnClickListener { fragment.myAddressClick(MyAddressRequest()) }

            }
            else -> {}
        }
        // The sheet is dismissed after every selection, including types that match no branch.
        dialog.dismiss()
    }
}
