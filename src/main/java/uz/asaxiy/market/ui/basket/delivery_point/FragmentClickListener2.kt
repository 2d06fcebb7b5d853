/*
 * Sends a click to one of many screens, with an integer mode choosing both how the given fragment
 * is cast and what the click does. Modes 0 to 21 each cast to one fixed fragment or sheet type.
 * Each then navigates back or forward, opens a popup, dialog or sheet, toggles a list layout, or
 * sends card requests through the screen's view model. Every other mode is treated as the phone
 * login sheet. The listener keeps no state of its own and only reads and writes fields on the cast
 * fragment, so those fields and its view binding must be ready before the click. A fragment that
 * does not match its mode throws a ClassCastException at the cast.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.DialogChooseInstallmentPaymentBinding
import databinding.PopupAddressListBinding
import decoration.SpaceItemDecoration
import kotlin.jvm.internal.Ref
import payment.PayerAdapter
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew as CreateInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.personal_data.AddressDataFragment
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.personal_data.PersonalDataFragment
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.products_by_category.adapters.Orientation
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.profile.PaymentOptionClickListener
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.cards.VerifyCardBindingFragment
import uz.asaxiy.market.ui.profile.coupon.QRScannerFragment
import uz.asaxiy.market.ui.profile.edit.change_phone.ChangePhoneNumberFragment
import uz.asaxiy.market.ui.profile.el_yurt.ElYurtNewFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardListFragment
import uz.asaxiy.market.ui.profile.news.single.NewsSingleFragment
import uz.asaxiy.market.ui.profile.orders.installment.single.PayLinkCallback
import uz.asaxiy.market.ui.profile.orders.installment.single.SingleOrderInstallmentPlanFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.orders.standard.single.SingleOrderStandardPurchaseFragment
import uz.asaxiy.market.ui.profile.plus.add_card.AddCardBottomSheetDialog
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.utils.formatPrice

/**
 * Click handlers of several screens; [editMode] selects which screen [arg] is.
 */
class FragmentClickListener2(
    private val arg: Fragment,
    private val editMode: Int,
) : View.OnClickListener {
    /**
     * Each branch casts first, so mode and fragment type must be paired when the listener is
     * built, and no branch falls through to another.
     */
    override fun onClick(view: View?) {
        when (editMode) {
            0 -> {
                val fragment = arg as ChooseDeliveryPointFragment
                // A fresh popup is built on every click and stored on the fragment, replacing the
                // one stored before.
                val popupBinding = PopupAddressListBinding.inflate(fragment.layoutInflater)
                fragment.popupWindow = PopupWindow(fragment.requireContext())
                fragment.popupWindow.isOutsideTouchable = true
                val background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.to_message_background)
                fragment.popupWindow.setBackgroundDrawable(background)
                // The adapter is given the fragment's address list before it is attached, so the
                // popup shows the list as it stands at click time.
                fragment.addressAdapter.addresses = fragment.addresses
                popupBinding.recyclerView.adapter = fragment.addressAdapter
                fragment.popupWindow.contentView = popupBinding.root
                // The popup is anchored below the address button, and the non-null assertion
                // throws if the fragment's binding is null.
                fragment.popupWindow.showAsDropDown(fragment.binding!!.addressButton)
            }

            // Modes 1 and 2 cast to the same installment-plan type through the import alias: mode
            // 1 opens the delivery point sheet, and mode 2 passes the fragment to onViewClick.
            1 -> {
                (arg as CreateInstallmentPlanFragment).showDeliveryPointSheet()
            }

            2 -> {
                CreateInstallmentPlanFragmentNew.onViewClick(arg as CreateInstallmentPlanFragmentNew)
            }

            3 -> {
                val purchaseFragment = arg as CreateStandardPurchaseFragmentNew
                val fragment = DeliveryPointListFragment()
                val bundle = Bundle()
                // A null regionId falls back to 1, so the list sheet always receives an integer
                // region; a purchase with no region opens the list for region 1.
                bundle.putInt("regionId", purchaseFragment.regionId ?: 1)
                fragment.arguments = bundle
                // The sheet is shown on the purchase fragment's child manager with the tag
                // delivery_point, so it is owned by that fragment.
                fragment.show(purchaseFragment.childFragmentManager, "delivery_point")
            }

            4 -> {
                val sheet = arg as LeaveCommentDetailsBSDF
                // Sets the comment sheet's rating bar to four stars.
                sheet.binding.rating.rating = 4f
            }

            5 -> {
                NavHostFragment.findNavController(arg as AddressDataFragment).popBackStack()
            }

            6 -> {
                val fragment = arg as PassportDataFragment
                // imageField is written before showImagePickerSheet is called, so the picker runs
                // with passport_image already set on the fragment.
                fragment.imageField = "passport_image"
                fragment.showImagePickerSheet()
            }

            7 -> {
                (arg as PersonalDataFragment).showCityDialog()
            }

            8 -> {
                val fragment = arg as ProductListByCategoryFragment
                val button: AppCompatImageButton
                val icon: Int
                // Toggles between two layouts: Gallery switches to Mosaic with the grid manager,
                // and Mosaic switches back to Gallery with the linear manager. Any other
                // orientation returns without touching the list or the button.
                when (fragment.orientation) {
                    Orientation.Gallery -> {
                        val orientation = Orientation.Mosaic
                        fragment.adapter.orientation = orientation
                        fragment.binding.recyclerView.layoutManager = fragment.managerGrid
                        // The fragment's stored orientation is updated too, so the next click
                        // reads the layout now shown and toggles back.
                        fragment.orientation = orientation
                        // Scrolling to the top after swapping the layout manager makes the new
                        // layout start at its first item.
                        fragment.binding.recyclerView.scrollToPosition(0)
                        button = fragment.binding.orientationButton
                        icon = R.drawable.ic_column_mosaic
                    }

                    Orientation.Mosaic -> {
                        val orientation = Orientation.Gallery
                        fragment.adapter.orientation = orientation
                        fragment.binding.recyclerView.layoutManager = fragment.managerLinear
                        fragment.orientation = orientation
                        fragment.binding.recyclerView.scrollToPosition(0)
                        button = fragment.binding.orientationButton
                        icon = R.drawable.ic_column_gallery
                    }

                    else -> return
                }
                // The icon is set once after the when and shows the layout just switched to, for
                // example ic_column_mosaic after leaving Gallery.
                button.setImageResource(icon)
            }

            9 -> {
                // Opens the rate screen with no arguments and no navigation options.
                NavHostFragment.findNavController(arg as SingleProductFragment).navigate(R.id.rateProductFragment, null, null)
            }

            10 -> {
                (arg as AddMyAddressFragment).showDistrictDialog()
            }

            11 -> {
                val fragment = arg as VerifyCardBindingFragment
                // A null card id is sent as an empty string; the call is not skipped.
                fragment.viewModel.bindCardApply(fragment.cardIdString ?: "")
            }

            // Restarts the scanner's camera preview.
            12 -> {
                (arg as QRScannerFragment).codeScanner.startPreview()
            }

            13 -> {
                NavHostFragment.findNavController(arg as ChangePhoneNumberFragment).popBackStack()
            }

            14 -> {
                ElYurtNewFragment.shareApp(arg as ElYurtNewFragment)
            }

            15 -> {
                NavHostFragment.findNavController(arg as HelpCenterFragment).popBackStack()
            }

            16 -> {
                NavHostFragment.findNavController(arg as ProfileCardListFragment).navigate(R.id.profileCardDataFragment, null, null)
            }

            17 -> {
                NavHostFragment.findNavController(arg as NewsSingleFragment).popBackStack()
            }

            18 -> {
                val fragment = arg as SingleOrderInstallmentPlanFragment
                // Shared with the item callback and the continue button
                val selectedOption = Ref.ObjectRef<String>()
                // The value starts as an empty string, and the continue button's listener holds
                // that value if no payer item is clicked first.
                selectedOption.element = ""
                val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val dialogBinding = DialogChooseInstallmentPaymentBinding.inflate(fragment.layoutInflater)
                dialog.setContentView(dialogBinding.root)
                dialog.show()
                // The total shows the fragment's first item amount, formatted with the fragment's
                // context.
                dialogBinding.totalPrice.text = formatPrice(fragment.firstItemAmount, fragment.requireContext())
                // Only payers with is_allowed set are offered in the list.
                val allowedPayers = fragment.payer.filter { it.is_allowed }
                val payerAdapter = PayerAdapter(fragment.requireContext(), allowedPayers, fragment.requireActivity())
                dialogBinding.rv.adapter = payerAdapter
                // 16 dp is converted to pixels with the fragment's display metrics and then used
                // as the spacing between items.
                val spacing = dpToPx(16, fragment.resources.displayMetrics)
                // An index of -1 adds the decoration after any decorations already on the list.
                dialogBinding.rv.addItemDecoration(SpaceItemDecoration(spacing, -1), -1)
                // The item callback gets the holder, the binding and the adapter. The continue
                // listener gets the same holder plus the dialog and the fragment.
                payerAdapter.onItemClick = PayLinkCallback(selectedOption, dialogBinding, payerAdapter)
                dialogBinding.continueBtn.setOnClickListener(PaymentOptionClickListener(selectedOption, dialog, fragment))
            }

            19 -> {
                NavHostFragment.findNavController(arg as RateProductFragment).popBackStack()
            }

            20 -> {
                val fragment = arg as SingleOrderStandardPurchaseFragment
                // Passes this screen's own id argument as id to the order status screen.
                // requireArguments throws if the fragment has no arguments, and a missing id key
                // gives 0.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.orderStatusFragment, Bundle().apply { putInt("id", fragment.requireArguments().getInt("id")) }, null)
            }

            21 -> {
                val dialog = arg as AddCardBottomSheetDialog
                // Card number and SMS code are read through unMasked and the expiry date from the
                // field's text. Each binding!! throws if the dialog's binding is null.
                val cardNumber = dialog.binding!!.cardNumberEditText.unMasked
                val expireDate = dialog.binding!!.validityPeriodEditText.text.toString()
                val smsCode = dialog.binding!!.smsEditText.unMasked
                // addCard is sent only when the dialog reports its input as valid and the bind
                // step below is not about to be sent.
                if (!(smsCode.length == 6 && dialog.addCardResponse != null) && dialog.validateInput()) {
                    dialog.viewModel.addCard(AddCardRequest(cardNumber, expireDate))
                }
                val response = dialog.addCardResponse
                // A six-character code plus a stored addCard response builds the bind request from
                // that response's card id and transaction id. For example, a first click with an
                // empty code sends addCard. A later click with a six-digit code and a response
                // present sends only bindCard.
                if (smsCode.length == 6 && response != null) {
                    val request = BindCardRequest(response.card.id, smsCode, response.bindData.transactionId)
                    dialog.viewModel.bindCard(request)
                }
            }

            else -> {
                // Every mode outside 0 to 21 lands here, so such a listener must be built with a
                // LoginBottomSheet.
                val sheet = arg as LoginBottomSheet
                // The email sheet is shown on the parent manager before this sheet is dismissed,
                // so it is not owned by the sheet being closed.
                LoginEmailBottomSheet().show(sheet.parentFragmentManager, LoginEmailBottomSheet::class.java.simpleName)
                sheet.dismiss()
            }
        }
    }
}
