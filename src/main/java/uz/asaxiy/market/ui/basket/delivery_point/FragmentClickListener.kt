/*
 * Dispatches a click to one of many screens by an integer code. The constructor takes the target
 * fragment and a code, and onClick casts the target to the class expected for that code and runs
 * that screen's action, mostly navigating back, dismissing, or opening a sheet or dialog. The code
 * and the target's class must match: a mismatch makes the cast throw ClassCastException at click
 * time. Any code not listed, including negative ones, is handled as the login sheet case.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.DialogContactUsBinding
import app.ui.binding.FragmentVerifyCardBindingBinding
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.address.ClickDispatcher
import uz.asaxiy.market.ui.basket.installment.BasketInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew as CreateInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.basket.standard.BasketClickListener
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew as CreateStandardPurchaseFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew
import uz.asaxiy.market.ui.categories.SubcategoryFragment
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.personal_data.PersonalDataFragment
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.home.single_product.image.ShowProductImageFragment
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.cards.VerifyCardBindingFragment
import uz.asaxiy.market.ui.profile.el_yurt.ElYurtBottomSheet
import uz.asaxiy.market.ui.profile.el_yurt.ElYurtNewFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardListFragment
import uz.asaxiy.market.ui.profile.orders.installment.single.SingleOrderInstallmentPlanFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.showFragmentToast

class FragmentClickListener(val target: Fragment, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> (target as ChooseDeliveryPointFragment).dismiss()
            1 -> (target as BasketInstallmentPlanFragment).let {
                // Pops back to the home destination and keeps it on the stack, since inclusive is
                // false; the result of the pop is ignored.
                NavHostFragment.findNavController(it).popBackStack(R.id.homeFragment, false)
            }
            // CreateInstallmentPlanFragment is an import alias for
            // CreateInstallmentPlanFragmentNew, so codes 2 and 3 expect the same class; this code
            // opens the region sheet for the home address city field.
            2 -> (target as CreateInstallmentPlanFragment).let { it.createRegionBottomSheet(it.binding.layoutAddressHome.city) }
            3 -> (target as CreateInstallmentPlanFragmentNew).showDeliveryPointSheet()
            // CreateStandardPurchaseFragment is likewise an alias for
            // CreateStandardPurchaseFragmentNew, the same class that code 5 expects.
            4 -> (target as CreateStandardPurchaseFragment).let {
                NavHostFragment.findNavController(it).navigate(R.id.chooseMyAddressFragment, null, null)
            }
            5 -> (target as CreateStandardPurchaseFragmentNew).let {
                // The delivery point sheet opens only when there is a home address; without one
                // the user is asked to choose a region instead.
                if (it.homeAddress != null) {
                    ChooseDeliveryPointFragment().apply {
                        // Missing coordinates are passed as 0.0 and a missing quantity as 1, so
                        // the sheet always gets three non-null values; for example, lat null, lng
                        // 69.2 and quantity null give 0.0, 69.2 and 1.
                        arguments = bundleOf(
                            "lat" to (it.homeAddress!!.lat ?: 0.0),
                            "lng" to (it.homeAddress!!.lng ?: 0.0),
                            "region_id" to (it.quantity ?: 1)
                        )
                    }.show(it.childFragmentManager, "delivery_point")
                } else {
                    showFragmentToast(it, it.getString(R.string.choose_region))
                }
            }
            6 -> (target as SubcategoryFragment).let {
                // The breadcrumbs are emptied before the pop, on every click with this code.
                BreadCrumbs.breadCrumbs.clear()
                NavHostFragment.findNavController(it).popBackStack()
            }
            7 -> (target as LeaveCommentDetailsBSDF).apply { 
                // The index is set first so that it is already in place when showPhotoPicker runs.
                selectedImageIndex = 3
                showPhotoPicker()
            }
            8 -> (target as PassportDataFragment).let {
                // Moving on needs every document slot filled, which is checked as uploadedFields
                // size being equal to documentCount.
                if (it.uploadedFields.size == it.documentCount) {
                    // The documents are null until they load
                    val documents = it.documents
                    if (documents != null) {
                        // The next screen is picked from the flags: card false gives card, card
                        // true with work false gives work, and both true pops to home and returns
                        // from onClick at once.
                        val type = when {
                            documents.card -> {
                                when {
                                    documents.work -> {
                                        NavHostFragment.findNavController(it).popBackStack(R.id.homeFragment,false)
                                        return
                                    }
                                    else -> {
                                        "work"
                                    }
                                }
                            }
                            else -> {
                                "card"
                            }
                        }

                        if (type == "card") {
                            NavHostFragment.findNavController(it).navigate(R.id.cardDataFragment, null, null)
                        } else if (type == "work") {
                            NavHostFragment.findNavController(it).navigate(R.id.addressDataFragment, null, null)
                        }
                    } else {
                        // When no documents are loaded, an error dialog is shown with an empty
                        // message.
                        showErrorDialog(it, "")
                    }
                } else {
                    // With slots still empty, a long Snackbar asks the user to fill the blank
                    // images.
                    Snackbar.make(it.requireView(), it.getString(R.string.fill_blank_images), BaseTransientBottomBar.LENGTH_LONG)
                        .show()
                }
            }
            9 -> (target as PersonalDataFragment).let {
                it.showRegionDialog()
            }
            10 -> (target as ProductListByCategoryFragment).let {
                // popBackStack returns true only when subcategoryFragment was on the stack;
                // because inclusive is true, that entry is removed as well.
                if (NavHostFragment.findNavController(it).popBackStack(R.id.subcategoryFragment, true)) {
                    BreadCrumbs.breadCrumbs.clear()
                } else {
                    // The count is copied before the loop so that clearing inside the loop cannot
                    // change it; with three breadcrumbs, the loop clears and pops three times.
                    val size = BreadCrumbs.breadCrumbs.toList().size
                    for (i in 0 until size) {
                        BreadCrumbs.clear()
                        NavHostFragment.findNavController(it).popBackStack()
                    }
                }
            }
            11 -> (target as SingleProductFragment).apply {
                // product is lateinit and may not be loaded yet
                if (checkToken(false) && runCatching { product }.isSuccess) {
                    viewModel.openOneClickFragment(product, true, 0L)
                }
            }
            12 -> (target as ShowProductImageFragment).dismiss()
            13 -> NavHostFragment.findNavController(target as WeeklyProductsFragment).popBackStack()
            14 -> (target as AddMyAddressFragment).showCityDialog()
            15 -> (target as VerifyCardBindingFragment).let {
                // The binding is cast to the verify layout type, and an empty trimmed code sends
                // no bind request.
                val code = (it.binding as FragmentVerifyCardBindingBinding).verificationCode.getTrimmedText()
                if(code.length > 0) {
                    it.viewModel.bindCard(it.cardId, code)
                }
            }
            16 -> (target as ElYurtNewFragment).apply {
                // The sheet is shown on the child fragment manager, so it belongs to this
                // fragment.
                ElYurtBottomSheet().show(childFragmentManager, "elYurtBottomSheetDialog")
            }
            17 -> (target as ProfileCardListFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }
            18 -> (target as SingleOrderInstallmentPlanFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }
            19 -> (target as RateProductFragment).apply {
                // Builds a contact dialog, shows it, then hands the same dialog to the listener of
                // each of its three buttons.
                val dialog = BottomSheetDialog(requireContext(),R.style.BottomSheetDialogStyle)
                val binding = DialogContactUsBinding.inflate(layoutInflater)
                dialog.setContentView(binding.root)
                dialog.show()
                binding.telegramButton.setOnClickListener(BasketClickListener(9, this, dialog))
                binding.chatButton.setOnClickListener(ClickDispatcher(15, this, dialog))
                binding.callButton.setOnClickListener(com.skydoves.balloon.b_2(16, this, dialog))
            }
            else -> (target as LoginBottomSheet).apply {
                // Registration is shown on the parent manager, which this sheet does not own, so
                // it stays after the login sheet is dismissed on the next line.
                RegistrationBottomSheet().show(parentFragmentManager, RegistrationBottomSheet::class.java.simpleName)
                dismiss()
            }
        }
    }
}
