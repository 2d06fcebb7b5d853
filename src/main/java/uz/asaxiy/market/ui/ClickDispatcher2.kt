/*
 * Runs one of many screen actions when a view is clicked, choosing the action by an integer id
 * fixed at construction. Each branch casts the stored target to the exact type that branch
 * expects, so an id paired with the wrong kind of target throws ClassCastException on the first
 * click rather than at construction. Branches either navigate, close screens or dialogs, launch
 * permission requests, build small dialogs that pass their buttons on to other listeners, or save
 * an address through the fragment's view model. The listener holds no state of its own beyond the
 * two constructor values, so one instance can be reused for repeated clicks.
 */
package uz.asaxiy.market.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.ui.binding.DialogDeleteAccountBinding
import databinding.AddMyAddressBinding
import app.ui.binding.FragmentIntroductionBinding
import app.ui.binding.FragmentSignatureBinding
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.address.AddressClickListener
import uz.asaxiy.market.ui.basket.address.ChooseMyAddressFragment
import uz.asaxiy.market.ui.basket.delivery_point.DialogClickListener2
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.basket.standard.BasketStandardPurchaseFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew
import uz.asaxiy.market.ui.home.personal_data.CardDataFragment
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.address.MyAddressViewModel
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.cards.SingleCardFragment
import uz.asaxiy.market.ui.profile.compare.CompareCategoriesFragment
import uz.asaxiy.market.ui.profile.coupon.CouponFragment
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointMapFragment
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardDataFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileSingleCardFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.plus.main.PlusFragment
import uz.asaxiy.market.ui.profile.signature.SignatureFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.register.RegistrationEmailBottomSheet
import uz.asaxiy.market.ui.start.introduction.IntroductionFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.sharedPreferences
import uz.asaxiy.utill.showToast

/**
 * Shared click listener; [actionId] selects which action is run on [target].
 */
class ClickDispatcher2(
    val target: Any,
    val actionId: Int,
) : View.OnClickListener {
    /**
     * The clicked view is never read; only actionId and target decide what happens, and every
     * branch returns right after its work.
     */
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Only the function type Function0 is checked at runtime because generics are
                // erased, so any zero-argument lambda passes the cast.
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
                return
            }
            1 -> {
                (target as ChooseMyAddressFragment).dismiss()
                return
            }
            2 -> {
                // Branches 2, 3, 4 and the final else hand the cast target to a static-style
                // helper on its own class rather than acting on it here.
                CreateInstallmentPlanFragmentNew.handleClick(target as CreateInstallmentPlanFragmentNew)
                return
            }
            3 -> {
                BasketStandardPurchaseFragment.onOrderClick(target as BasketStandardPurchaseFragment)
                return
            }
            4 -> {
                CreateStandardPurchaseFragmentNew.handleClick(target as CreateStandardPurchaseFragmentNew)
                return
            }
            5 -> {
                val fragment = target as CardDataFragment
                fragment.findNavController().popBackStack()
                return
            }
            6 -> {
                val fragment = target as ProductListByCategoryFragment
                fragment.findNavController().navigate(R.id.searchFragment, null, null)
                return
            }
            7 -> {
                val fragment = target as NasiyaFragment
                fragment.findNavController().navigate(R.id.identificationFragment, null, null)
                return
            }
            8 -> {
                val fragment = target as AddMyAddressFragment
                // isMain defaults to true, so the very first address is always saved as the main
                // one and the checkbox is read only for later addresses.
                var isMain = true
                val binding: AddMyAddressBinding = fragment.binding!!
                val addressInput: EditText = binding.address
                val addressText = addressInput.getTrimmedText()
                if (!fragment.isFirstAddress) {
                    isMain = fragment.binding!!.checkbox.isChecked
                }
                val regionId = fragment.regionId
                // A value of -1 means no region or city was picked; either one being -1 skips
                // saving and falls through to the toast below. For example, regionId 5 with cityId
                // -1 shows the toast and sends no request.
                if (regionId != -1) {
                    val districtId = fragment.cityId
                    if (districtId != -1) {
                        // The local districtId holds fragment.cityId, so the request gets the
                        // region, then the city id, then fragment.districtId, in that order,
                        // followed by the main flag, trimmed text and coordinates.
                        val request = CreateAddressRequest(
                            regionId, districtId, fragment.districtId, isMain, addressText,
                            fragment.latitude, fragment.longitude
                        )
                        // A null address means a new entry and calls addMyAddress; otherwise the
                        // existing entry's id is passed so editMyAddress updates that address in
                        // place.
                        if (fragment.address == null) {
                            fragment.viewModel.addMyAddress(request)
                            return
                        }
                        val model: MyAddressViewModel = fragment.viewModel
                        val myAddress: MyAddress = fragment.address!!
                        model.editMyAddress(request, myAddress.id)
                        return
                    }
                }
                fragment.showToast(fragment.getString(R.string.empty_address))
                return
            }
            9 -> {
                val fragment = target as SingleCardFragment
                fragment.findNavController().popBackStack()
                return
            }
            10 -> {
                val fragment = target as CompareCategoriesFragment
                fragment.findNavController().popBackStack()
                return
            }
            11 -> {
                val fragment = target as CouponFragment
                // Both camera branches only start the fragment's registered launcher; what happens
                // on grant or denial is left to that launcher's callback.
                fragment.cameraLauncher.launch("android.permission.CAMERA")
                return
            }
            12 -> {
                val fragment = target as DeliveryPointMapFragment
                fragment.findNavController().popBackStack()
                return
            }
            13 -> {
                val fragment = target as IdentificationFragment
                fragment.permissionLauncher.launch("android.permission.CAMERA")
                return
            }
            14 -> {
                val fragment = target as ProfileCardDataFragment
                fragment.findNavController().popBackStack()
                return
            }
            15 -> {
                val fragment = target as ProfileSingleCardFragment
                // Text is set on the binding's views after show(), which still updates the dialog
                // because those same views were given to it through setView.
                val builder = AlertDialog.Builder(fragment.requireContext(), R.style.RoundedCornersDialog)
                val binding = DialogDeleteAccountBinding.inflate(fragment.layoutInflater)
                val dialog = builder.create()
                dialog.setView(binding.root)
                dialog.show()
                val title = fragment.getString(R.string.deleteWarning)
                binding.title.text = title
                val confirmButton = binding.delete as AppCompatButton
                confirmButton.text = fragment.getString(R.string.deleteText)
                val cancelButton = binding.cancel as AppCompatButton
                cancelButton.text = fragment.getString(R.string.cancel)
                // The confirm and cancel buttons each get their own listener with the dialog
                // attached, so either one can close it after acting.
                confirmButton.setOnClickListener(DialogClickListener2(10, fragment, dialog))
                cancelButton.setOnClickListener(AddressClickListener(dialog, 19))
                return
            }
            16 -> {
                // Here the target is the dialog itself, not a fragment; cancel() dismisses it and
                // also fires any cancel listener it has.
                val dialog = target as AlertDialog
                dialog.cancel()
                return
            }
            17 -> {
                val fragment = target as RateProductFragment
                // Sets a fixed rating of three and redraws immediately, so repeated clicks keep
                // the rating at three.
                fragment.rating = 3
                fragment.updateRatingViews()
                return
            }
            18 -> {
                val fragment = target as PlusFragment
                val builder = AlertDialog.Builder(fragment.requireContext(), R.style.RoundedCornersDialog)
                val dialogView = fragment.layoutInflater.inflate(R.layout.dialog_plus_unsubscribe, null, false)
                // missingId is moved forward before each lookup, so when a lookup returns null it
                // names the view that was not found. For example, if btnBack exists but
                // btnUnsubscribe does not, missingId is R.id.btnUnsubscribe when the code reaches
                // the throw.
                var missingId = R.id.btnBack
                val backButton = ViewBindings.findChildViewById<MaterialButton>(dialogView, R.id.btnBack)
                if (backButton != null) {
                    missingId = R.id.btnUnsubscribe
                    val unsubscribeButton = ViewBindings.findChildViewById<MaterialButton>(dialogView, R.id.btnUnsubscribe)
                    if (unsubscribeButton != null) {
                        missingId = R.id.title
                        val titleView = ViewBindings.findChildViewById<TextView>(dialogView, R.id.title)
                        if (titleView != null) {
                            // The inflated root must be a LinearLayout or this cast throws; the
                            // dialog is shown only after all three child views have been found.
                            val layout = dialogView as LinearLayout
                            titleView.text = fragment.getString(R.string.plus_unsubscribe)
                            val dialog = builder.create()
                            dialog.setView(layout)
                            dialog.show()
                            backButton.setOnClickListener(ClickDispatcher3(dialog, 23))
                            unsubscribeButton.setOnClickListener(SwitchClickListener(9, fragment, dialog))
                            return
                        }
                    }
                }
                // getResourceName gives the full package:type/name form, so the exception message
                // identifies the exact layout id.
                val resourceName = dialogView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            19 -> {
                val fragment = target as SignatureFragment
                val signaturePad = (fragment.binding as FragmentSignatureBinding).signaturePad
                // clear() empties the pad and marks it edited, on every click.
                signaturePad.clear()
                return
            }
            20 -> {
                val sheet = target as LoginEmailBottomSheet
                // The phone login sheet is shown through the parent's fragment manager before this
                // sheet closes, so it does not depend on the closing sheet's own manager.
                LoginBottomSheet().show(sheet.parentFragmentManager, LoginBottomSheet::class.java.simpleName)
                sheet.dismiss()
                return
            }
            21 -> {
                val sheet = target as RegistrationEmailBottomSheet
                LoginBottomSheet().show(sheet.parentFragmentManager, LoginBottomSheet::class.java.simpleName)
                sheet.dismiss()
                return
            }
            22 -> {
                val fragment = target as IntroductionFragment
                // Page 0 moves the pager to item 1 and page 1 moves it to item 2; only page 2
                // leaves the introduction, and any other page value does nothing.
                val page = fragment.currentPage
                if (page != 0) {
                    if (page != 1) {
                        if (page == 2) {
                            val controller: NavController = fragment.findNavController()
                            val bundle = Bundle()
                            // The navigation call runs before the preference write, so the flag is
                            // stored even though the home screen has already been requested.
                            controller.navigate(R.id.action_introductionFragment_to_homeFragment, bundle, null)
                            val firstLogin: Boolean? = false
                            val preferences: SharedPreferences = sharedPreferences
                            val editor = preferences.edit()
                            // firstLogin is a non-null false, so first_login is always written as
                            // false here, and apply() stores it asynchronously.
                            if (firstLogin != null) {
                                editor.putBoolean("first_login", false)
                            }
                            editor.apply()
                        }
                    } else {
                        (fragment.binding as FragmentIntroductionBinding).vp.currentItem = 2
                    }
                } else {
                    (fragment.binding as FragmentIntroductionBinding).vp.currentItem = 1
                }
                return
            }
            else -> {
                // Every actionId not matched above, including negative values and ids past 22,
                // ends up here and must therefore come with a VerificationBottomSheet target.
                VerificationBottomSheet.handleClick(target as VerificationBottomSheet)
                return
            }
        }
    }
}
