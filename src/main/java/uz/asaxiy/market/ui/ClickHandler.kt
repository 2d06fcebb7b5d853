/*
 * One click listener serves many screens. The constructor takes a target object and an integer
 * type, and onClick switches on the type, casts target to the class that branch expects and runs
 * that screen's action. The actions move forward or back with the NavController, show or dismiss
 * sheets and dialogs, clear stored lists, or check input before submitting it. Nothing is kept
 * beyond the two constructor values, so each click reads the target's fields as they are at that
 * moment. Each branch casts target without a check, so the type has to match the target's class.
 * Any type outside 0 to 26 goes to the RegistrationBottomSheet branch.
 */
package uz.asaxiy.market.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import compare.CompareStore
import app.ui.binding.DialogCouponBinding
import app.ui.binding.FragmentOrderStatusSearchBinding
import app.ui.binding.FragmentRateProductBinding
import app.ui.binding.OrdersBinding
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.R
import uz.asaxiy.market.R.id as ResourceIds
import uz.asaxiy.market.ui.basket.delivery_point.ChooseDeliveryPointFragment
import uz.asaxiy.market.ui.basket.delivery_point.DeliveryPointListFragment
import uz.asaxiy.market.ui.basket.installment.BasketInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew as CreateInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.basket.standard.BasketStandardPurchaseFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew as CreateStandardPurchaseFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew
import uz.asaxiy.market.ui.basket.standard.order.MixedActionClickListener
import uz.asaxiy.market.ui.basket.success.SuccessFragment
import uz.asaxiy.market.ui.categories.SubcategoryFragment
import uz.asaxiy.market.ui.home.HomeFragment
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.search.SearchFragment
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.home.single_product.comment.CommentFragment
import uz.asaxiy.market.ui.profile.about.AboutAsaxiyFragment
import uz.asaxiy.market.ui.profile.address.MyAddressesFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.compare.CompareFragment
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.edit.change_password.ChangePasswordFragment
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.market.ui.profile.orders.OrdersFragment
import uz.asaxiy.market.ui.profile.orders.installment.payment.InstallmentPlanPaymentWebFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.orders.status.OrderStatusSearchFragment
import uz.asaxiy.market.ui.splash.SplashFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.showFragmentToast

/**
 * The pairing of target and type is fixed at construction; for example ClickHandler(sheet, 1)
 * dismisses that same sheet on every click.
 */
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    
    override fun onClick(view: View) {
        // Branches are keyed on exact integers, and the trailing comments name the class each cast
        // expects.
        when (type) {
            0 -> { // MainActivity
                val activity = target as MainActivity
                // navController is nullable here, so the safe call makes the click do nothing
                // while it is null.
                activity.navController?.navigate(ResourceIds.compareCategoriesFragment, null, null)
            }
            1 -> { // DeliveryPointListFragment
                val sheet = target as DeliveryPointListFragment
                sheet.dismiss()
            }
            2 -> { // BasketInstallmentPlanFragment
                val fragment = target as BasketInstallmentPlanFragment
                (fragment.productAdapter.items as ArrayList<BasketProduct>).forEach { product ->
                    fragment.basketViewModel.deleteBasketProduct(product)
                }
                // Totals are recomputed once, after a delete has been requested for every product
                // in the adapter's list, rather than once per product.
                fragment.updateTotals()
            }
            3 -> { // CreateInstallmentPlanFragment
                val fragment = target as CreateInstallmentPlanFragment
                val selectedAddress = fragment.selectedAddress
                // The delivery point sheet opens only when an address is selected; without one the
                // user gets the choose-region toast instead.
                if (selectedAddress != null) {
                    val sheet = ChooseDeliveryPointFragment()
                    val bundle = Bundle()
                    // Missing coordinates fall back to 0.0, so a null lat or lng still gives the
                    // sheet a double argument.
                    bundle.putDouble("lat", selectedAddress.lat ?: 0.0)
                    bundle.putDouble("lng", selectedAddress.lng ?: 0.0)
                    // The "region_id" key is filled from regionId here, with 1 when it is
                    // null.
                    bundle.putInt("region_id", fragment.regionId ?: 1)
                    sheet.setArguments(bundle)
                    // The sheet is shown in the fragment's child manager under the tag
                    // "delivery_point", the same tag the next branch uses.
                    sheet.show(fragment.childFragmentManager, "delivery_point")
                } else {
                    fragment.showFragmentToast(fragment.getString(R.string.choose_region))
                }
            }
            4 -> { // CreateInstallmentPlanFragmentNew
                val fragment = target as CreateInstallmentPlanFragmentNew
                val selectedAddress = fragment.selectedAddress
                if (selectedAddress != null) {
                    val sheet = ChooseDeliveryPointFragment()
                    // selectedPointState is read once, at click time, so a point chosen later does
                    // not change the arguments of this sheet.
                    val deliveryViewModel = fragment.deliveryPointViewModel as DeliveryPointViewModel
                    val selectedPoint: Point? = deliveryViewModel.selectedPointState.value
                    val bundle = Bundle()
                    // The selected point wins over the address, then the defaults apply
                    val lat = selectedPoint?.lat ?: selectedAddress.lat ?: 0.0
                    val lng = selectedPoint?.lng ?: selectedAddress.lng ?: 0.0
                    // Worked example: a selected point with regionId 5 sends 5 even when
                    // fragment.regionId is 3; with no point and a null regionId the value sent is
                    // 1.
                    val regionId = selectedPoint?.regionId ?: fragment.regionId ?: 1
                    bundle.putDouble("lat", lat)
                    bundle.putDouble("lng", lng)
                    bundle.putInt("region_id", regionId)
                    sheet.setArguments(bundle)
                    sheet.show(fragment.childFragmentManager, "delivery_point")
                } else {
                    fragment.showFragmentToast(fragment.getString(R.string.choose_region))
                }
            }
            5 -> { // BasketStandardPurchaseFragment
                val fragment = target as BasketStandardPurchaseFragment
                // Pops back to the home destination with inclusive set to false, so home stays and
                // every screen above it leaves the stack.
                fragment.findNavController().popBackStack(ResourceIds.homeFragment, false)
            }
            6 -> { // CreateStandardPurchaseFragment
                val fragment = target as CreateStandardPurchaseFragment
                // The whole action is delegated to submitOrder on the fragment.
                fragment.submitOrder()
            }
            7 -> { // CreateStandardPurchaseFragmentNew
                val fragment = target as CreateStandardPurchaseFragmentNew
                val dialogBuilder = AlertDialog.Builder(fragment.requireContext(), R.style.RoundedCornersDialog)
                val binding = DialogCouponBinding.inflate(fragment.layoutInflater)
                // The view is set on the created dialog before show, so the coupon layout is in
                // place when the dialog first appears.
                val dialog = dialogBuilder.create()
                dialog.setView(binding.root)
                dialog.show()
                // Each click builds a new dialog and binding, and the continue button gets a
                // listener that receives this binding, action code 0, the fragment and this
                // dialog.
                binding.continueBtn.setOnClickListener(MixedActionClickListener(binding, 0, fragment, dialog))
            }
            8 -> { // SuccessFragment
                val fragment = target as SuccessFragment
                fragment.findNavController().popBackStack(ResourceIds.homeFragment, false)
            }
            9 -> { // SubcategoryFragment
                val fragment = target as SubcategoryFragment
                // The shared breadcrumb list is cleared before the pop, so no entries remain after
                // this screen is left.
                BreadCrumbs.breadCrumbs.clear()
                fragment.findNavController().popBackStack()
            }
            10 -> { // HomeFragment
                val fragment = target as HomeFragment
                fragment.findNavController().navigate(ResourceIds.searchFragment, null, null)
            }
            11 -> { // LeaveCommentDetailsBSDF
                val sheet = target as LeaveCommentDetailsBSDF
                // The index is set before showPhotoPicker is called, so the picker call already
                // sees the value 1.
                sheet.selectedImageIndex = 1
                sheet.showPhotoPicker()
            }
            12 -> { // SearchFragment
                val fragment = target as SearchFragment
                val speechDialog = fragment.dialog
                // The fragment's existing dialog instance is shown; no new dialog is built here.
                speechDialog.show()
            }
            13 -> { // SingleProductFragment
                val fragment = target as SingleProductFragment
                fragment.findNavController().popBackStack()
            }
            14 -> { // CommentFragment
                val fragment = target as CommentFragment
                fragment.findNavController().popBackStack()
            }
            15 -> { // AboutAsaxiyFragment
                val fragment = target as AboutAsaxiyFragment
                fragment.findNavController().navigate(ResourceIds.topManagersFragment, null, null)
            }
            16 -> { // MyAddressesFragment
                val fragment = target as MyAddressesFragment
                // Each click creates a fresh AddMyAddressFragment and shows it in the child
                // fragment manager.
                AddMyAddressFragment().show(fragment.childFragmentManager, "addMyAddressFragment")
            }
            17 -> { // SingleCardFragment
                val dialog = target as AlertDialog
                // Here target is the dialog itself; cancel also runs the dialog's cancel listener
                // if one is set, which a plain dismiss would not.
                dialog.cancel()
            }
            18 -> { // CompareFragment
                val fragment = target as CompareFragment
                val context = fragment.requireContext()
                fragment.productIds.forEach {
                    // Each id is removed from both CompareStore, through the context, and the
                    // in-memory compareIds collection as a string, so the two copies stay in step.
                    CompareStore.remove(context, it)
                    CompareStore.compareIds.remove(it.toString())
                }
                // The list is refreshed once, after every id has been removed.
                fragment.refreshCompareList()
            }
            19 -> { // EditProfileFragment
                val fragment = target as EditProfileFragment
                fragment.findNavController().navigate(ResourceIds.changePasswordFragment, null, null)
            }
            20 -> { // ChangePasswordFragment
                val fragment = target as ChangePasswordFragment
                fragment.findNavController().popBackStack()
            }
            21 -> { // IdentificationFragment
                val fragment = target as IdentificationFragment
                fragment.findNavController().popBackStack()
            }
            22 -> { // OrdersFragment
                val fragment = target as OrdersFragment
                // The view pager's current page index is written into mutableLogged; for example,
                // on the second tab the value becomes 1.
                fragment.viewModel.mutableLogged.value = (fragment.binding as OrdersBinding).viewPager.currentItem
            }
            23 -> { // InstallmentPlanPaymentWebFragment
                val fragment = target as InstallmentPlanPaymentWebFragment
                fragment.findNavController().popBackStack()
            }
            24 -> { // RateProductFragment
                val fragment = target as RateProductFragment
                val binding = fragment.binding as FragmentRateProductBinding
                val feedbackText = binding.feedback.getTrimmedText()
                // The rating is truncated to an Int, so 3.5 stars becomes 3 and 0.5 becomes 0,
                // which the check below rejects.
                val ratingValue = binding.rating.rating.toInt()
                if (feedbackText.isNotEmpty() && ratingValue != 0) {
                    // A review is posted only when the trimmed feedback is not empty and the
                    // truncated rating is not zero; productId has to be set by then, or the
                    // non-null assertion throws.
                    fragment.rateProductViewModel.postReview(fragment.productId!!, binding.rating.rating.toInt(), feedbackText)
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT, the same value the other toasts in this
                    // listener use.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.fill_blanks), 0).show()
                }
            }
            25 -> { // OrderStatusSearchFragment
                val fragment = target as OrderStatusSearchFragment
                val binding = fragment.binding as FragmentOrderStatusSearchBinding
                // The phone is read without its mask, and the with_plus_998 string resource is put
                // in front of it below.
                val phone = binding.phoneInput.unMasked
                val orderId = binding.orderIdInput.getText().toString()
                // The phone is checked first, so when both fields are empty the user sees only the
                // enter_phone_number toast.
                if (phone.isNotEmpty()) {
                    if (orderId.isNotEmpty()) {
                        try {
                            val newPhoneNumber = fragment.getString(R.string.with_plus_998) + phone
                            // A non-numeric or out-of-range id such as "12a" makes parseInt throw;
                            // the catch records the exception, and there is no navigation and no
                            // toast.
                            val parsedOrderId = Integer.parseInt(orderId)
                            val bundle = Bundle()
                            bundle.putInt("id", parsedOrderId)
                            bundle.putBoolean("isFromStatusSearchFragment", true)
                            bundle.putString("number", newPhoneNumber)
                            // The status screen gets the parsed id, the flag
                            // isFromStatusSearchFragment set to true and the prefixed phone
                            // number.
                            fragment.findNavController().navigate(ResourceIds.orderStatusFragment, bundle, null)
                        } catch (e: Exception) {
                            recordCrash(e)
                        }
                    } else {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.enter_order_id), 0).show()
                    }
                } else {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.enter_phone_number), 0).show()
                }
            }
            26 -> { // SplashFragment
                val fragment = target as SplashFragment
                val packageName = fragment.requireActivity().packageName
                try {
                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)))
                } catch (e: ActivityNotFoundException) {
                    // When no activity handles the market scheme, the same package's Google Play
                    // web page opens instead; an exception from this second call is not caught.
                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)))
                }
            }
            else -> { // RegistrationBottomSheet
                // Every type that matched no branch above lands here, not only 27.
                val sheet = target as RegistrationBottomSheet
                val loginFragment = LoginBottomSheet()
                // The login sheet is shown in the parent fragment manager before this sheet is
                // dismissed, tagged with its simple class name.
                loginFragment.show(sheet.parentFragmentManager, LoginBottomSheet::class.java.simpleName)
                sheet.dismiss()
            }
        }
    }
}
