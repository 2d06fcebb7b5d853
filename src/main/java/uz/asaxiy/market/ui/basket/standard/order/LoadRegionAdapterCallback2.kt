/*
 * Applies a delivery type chosen in a bottom sheet. It stores deliveryPointType as deliveryTypeId,
 * shows the type's name as the caption and hides the footer, content and header sections. It then
 * enables only the section and click handlers that the type uses. Only the values 0, 12 and -5 are
 * handled; any other value leaves all three sections hidden and adds no listeners. The dialog is
 * dismissed in every case, after the branch has run.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.delivery_point.FragmentClickListener
import uz.asaxiy.market.ui.basket.delivery_point.FragmentClickListener2
import uz.asaxiy.market.ui.basket.installment.order.ClickHandler
import uz.asaxiy.market.ui.basket.installment.order.InstallmentActionClickListener

internal class LoadRegionAdapterCallback2(
    private val fragment: CreateStandardPurchaseFragmentNew,
    private val dialog: BottomSheetDialog
) :
    (DeliveryTypeByRegionId) -> Unit {
    override fun invoke(it: DeliveryTypeByRegionId) {
        with(fragment) {
            deliveryTypeId = it.deliveryPointType
            binding.captionView.text = it.deliveryPointName
            binding.footerBinding.root.isVisible = false
            binding.contentBinding.root.isVisible = false
            binding.headerBinding.root.isVisible = false
            when (it.deliveryPointType) {
                0 -> {
                    // Type 0 marks a first load and offers every payer in validPayers.
                    isFirstLoad = true
                    paymentTypeAdapter
                        .updatePayers(
                            validPayers
                        )
                    binding.footerBinding.root.isVisible = false
                    binding.contentBinding.root.isVisible = false
                    binding.headerBinding.root.isVisible = false
                    // The footer stays hidden here; ObserveAddressFlowCollector shows it when
                    // mainAddressState emits a success or an error.
                    purchaseViewModel.loadMainAddress()
                    // Resets the footer city text to the choose placeholder, then wires the footer
                    // city and change-address clicks with code 2.
                    binding.footerBinding.city.text = getString(R.string.choose)
                    (binding.footerBinding.city)
                        .setOnClickListener(ClickHandler(this, 2))
                    binding.footerBinding.changeAddress
                        .setOnClickListener(InstallmentActionClickListener(this, 2))
                }

                12 -> {
                    // Type 12 clears the first-load flag and opens only the content section; its
                    // city field gets a CreateOrderClickListener with code 1.
                    isFirstLoad = false
                    // Cash payment is not offered for this delivery type
                    paymentTypeAdapter
                        .updatePayers(
                            validPayers.filter { it.key != "cash" }
                        )
                    binding.footerBinding.root.isVisible = false
                    binding.headerBinding.root.isVisible = false
                    binding.contentBinding.root
                        .isVisible = true
                    binding.contentBinding.homeCity
                        .setOnClickListener(
                            CreateOrderClickListener(
                                this,
                                1
                            )
                        )
                }

                -5 -> {
                    // Type -5 shows only the header, without its district and city rows, and fills
                    // the delivery-point list from the points carried by the chosen type.
                    binding.footerBinding.root.isVisible = false
                    binding.contentBinding.root.isVisible = false
                    binding.headerBinding.run {
                        root.isVisible = true
                        homeDistrict.isVisible = false
                        homeCity.isVisible = false
                    }
                    deliveryPointAdapter
                        .submitList(it.points)
                    (binding.headerBinding.changeAddressText)
                        .setOnClickListener(FragmentClickListener(this, 5))
                    // The change-address text and the change-address view get different listener
                    // classes with codes 5 and 3.
                    binding.headerBinding.changeAddress
                        .setOnClickListener(FragmentClickListener2(this, 3))
                    // Launched in the view lifecycle scope, so the coroutine is cancelled when the
                    // fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(
                        block = loadAddressDeliveryPointBlock(this)
                    )
                }

                else -> {}
            }
            dialog.dismiss()
        }
    }
}
