/*
 * Routes many screens' click events through one View.OnClickListener: the constructor takes a
 * target object and an integer action code, and onClick picks a branch by the code, casts target
 * to the screen type that branch expects and runs that screen's behaviour. Codes 0 to 24 each have
 * their own branch, and every other value falls through to the language-screen branch. Most
 * branches read or change state held on the target (bindings, view models, ids, flags), and many
 * only pop the navigation back stack. The caller must pair each code with the matching target
 * type.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest
import uz.asaxiy.domain.profile.dto.plus.PlusActivateRequest
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.checkAuthorization
import uz.asaxiy.market.ui.basket.address.ChooseMyAddressFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew as CreateStandardPurchaseFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.personal_data.AddressDataFragment
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.personal_data.PersonalDataFragment
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductImageAdapter
import uz.asaxiy.market.ui.home.search.SearchFragment
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.home.single_product.SingleProductViewModel
import uz.asaxiy.market.ui.home.single_product.question.QuestionsFragment
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.about.managers.TopManagersFragment
import uz.asaxiy.market.ui.profile.cards.CardListFragment
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.edit.change_phone.ChangePhoneNumberFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterFragment
import uz.asaxiy.market.ui.profile.installment_level.InstallmentLevelDetailFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardListFragment
import uz.asaxiy.market.ui.profile.news.single.NewsSingleFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.orders.standard.single.SingleOrderStandardPurchaseFragment
import uz.asaxiy.market.ui.profile.plus.add_card.AddCardBottomSheetDialog
import uz.asaxiy.market.ui.profile.plus.payment.PlusPaymentBottomSheet
import uz.asaxiy.market.ui.start.introduction.ChooseLanguageFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.dialPhone
import uz.asaxiy.utill.getTrimmedText

/**
 * target is typed Any, so a code paired with the wrong object fails only at click time, with a
 * ClassCastException from the as cast; action is read on every click, so the pairing is fixed at
 * construction.
 */
class ClickHandler(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as CreateInstallmentPlanFragmentNew
                // The address chooser is shown in the installment fragment's childFragmentManager
                // under the tag ChooseMyAddressFragment, with a ChooseMyAddressAction built around
                // that same fragment.
                ChooseMyAddressFragment(ChooseMyAddressAction(fragment)).show(
                    fragment.childFragmentManager,
                    "ChooseMyAddressFragment"
                )
            }
            // CreateStandardPurchaseFragment is an import alias of
            // CreateStandardPurchaseFragmentNew, so codes 1 and 2 expect the same type, and each
            // calls a helper through the class name with the target passed in.
            1 -> CreateStandardPurchaseFragment.showHomeAddressChooser(target as CreateStandardPurchaseFragment)
            2 -> CreateStandardPurchaseFragmentNew.showRegionBottomSheet(target as CreateStandardPurchaseFragmentNew)
            3 -> {
                val fragment = target as LeaveCommentDetailsBSDF
                // A review is posted only if the raw feedback text is non-empty and review is set;
                // otherwise the click does nothing. The rating bar value is cut by toInt, so 4.5
                // stars is sent as 4.
                if (fragment.binding.feedback.text.isNotEmpty() && fragment.review != null) {
                    fragment.rateProductViewModel.postReview(
                        fragment.review!!.productId,
                        fragment.binding.rating.rating.toInt(),
                        fragment.binding.feedback.getTrimmedText()
                    )
                }
            }
            4 -> (target as AddressDataFragment).openRegionSheet()
            5 -> {
                val fragment = target as PassportDataFragment
                // imageField is assigned before the picker sheet opens, so the field name is
                // already set when the sheet is shown.
                fragment.imageField = "passport_address_image"
                fragment.showImagePickerSheet()
            }
            6 -> {
                val fragment = target as PersonalDataFragment
                fragment.findNavController().popBackStack()
            }
            7 -> {
                val fragment = target as ProductListByCategoryFragment
                // The BreadCrumbs trail is cleared before the back stack pops.
                BreadCrumbs.clear()
                fragment.findNavController().popBackStack()
            }
            8 -> {
                // Despite the name viewHolder, the target here is the ProductImageAdapter itself;
                // the click just calls its stored callback with no arguments.
                val viewHolder = target as ProductImageAdapter
                viewHolder.callback.invoke()
            }
            9 -> {
                val fragment = target as SearchFragment
                // The search list scrolls back to its first row.
                fragment.binding.recyclerView.smoothScrollToPosition(0)
            }
            10 -> {
                val fragment = target as SingleProductFragment
                // Favourite state changes only for authorized users with a product id; otherwise
                // nothing below runs.
                if (fragment.checkAuthorization() && fragment.productId != null) {
                    // The result with key favourite and isClicked set to true is published before
                    // the state changes, whenever the checks pass.
                    fragment.setFragmentResult("favourite", bundleOf("isClicked" to true))
                    val model: SingleProductViewModel = fragment.viewModel
                    // The server gets the flipped value before the local flag flips.
                    model.toggleFavourite(fragment.productId!!, !fragment.isFavourite)
                    fragment.isFavourite = !fragment.isFavourite
                    // Icon and tint follow the new state: true gives the filled heart with
                    // carnation_color, false gives the outline heart with main_gray_3. MULTIPLY
                    // mixes that colour into the drawable's pixels.
                    val color: Int
                    if (fragment.isFavourite) {
                        fragment.binding.like.setImageResource(R.drawable.ic_heart_filled_24)
                        color = R.color.carnation_color
                    } else {
                        fragment.binding.like.setImageResource(R.drawable.ic_heart)
                        color = R.color.main_gray_3
                    }
                    fragment.binding.like.setColorFilter(
                        ContextCompat.getColor(fragment.requireContext(), color),
                        PorterDuff.Mode.MULTIPLY
                    )
                }
            }
            11 -> {
                val fragment = target as QuestionsFragment
                fragment.findNavController().popBackStack()
            }
            12 -> {
                val fragment = target as NasiyaFragment
                // The login sheet goes to the parent fragment manager under the tag login.
                LoginBottomSheet().show(fragment.parentFragmentManager, "login")
            }
            13 -> {
                val fragment = target as TopManagersFragment
                fragment.findNavController().popBackStack()
            }
            14 -> {
                val fragment = target as CardListFragment
                fragment.findNavController().popBackStack()
            }
            15 -> {
                val fragment = target as EditProfileFragment
                fragment.findNavController().popBackStack()
            }
            16 -> (target as ChangePhoneNumberFragment).requestPhoneCheck()
            17 -> {
                val fragment = target as HelpCenterFragment
                fragment.dialPhone()
            }
            18 -> {
                val fragment = target as InstallmentLevelDetailFragment
                fragment.findNavController().popBackStack()
            }
            19 -> {
                val fragment = target as ProfileCardListFragment
                // Navigates to profileCardDataFragment with no arguments and no navigation
                // options.
                fragment.findNavController().navigate(R.id.profileCardDataFragment, null, null)
            }
            20 -> {
                val fragment = target as NewsSingleFragment
                // Without a newsId the click does nothing; otherwise the id is passed to
                // commentsFragment under the key id, so a newsId of 42 gives a bundle with id =
                // 42.
                if (fragment.newsId != null) {
                    val controller = fragment.findNavController()
                    val bundle = Bundle()
                    bundle.putInt("id", fragment.newsId!!)
                    controller.navigate(R.id.commentsFragment, bundle, null)
                }
            }
            21 -> {
                val fragment = target as RateProductFragment
                // Resetting currentPhotoIndex to 0 makes the picked image go to the first slot.
                fragment.currentPhotoIndex = 0
                fragment.showRatingSheet()
            }
            22 -> {
                val fragment = target as SingleOrderStandardPurchaseFragment
                fragment.findNavController().popBackStack()
            }
            23 -> {
                val dialog = target as AddCardBottomSheetDialog
                // The card number is read unmasked, while the expiry date is the field's raw text;
                // binding must be non-null here or the !! throws.
                val cardNumber = dialog.binding!!.cardNumberEditText.unMasked
                val expireDate = dialog.binding!!.validityPeriodEditText.text.toString()
                // While resendAvailable is false, nothing below runs and no request is sent.
                if (dialog.resendAvailable) {
                    // The 60000 ms (one minute) timer starts only once the entry passes validation.
                    if (dialog.validateInput()) {
                        // remainingMillis is set before startTimer so the countdown begins from
                        // 60000, and the addCard request follows only after the timer is started.
                        dialog.remainingMillis = 60000L
                        dialog.startTimer()
                        dialog.viewModel.addCard(AddCardRequest(cardNumber, expireDate))
                    }
                }
            }
            24 -> {
                val fragment = target as PlusPaymentBottomSheet
                // If binding is null, the !! throws NullPointerException.
                val binding = fragment.binding!!
                val isAutoDebit = binding.checkbox.isChecked
                // selectedCardIndex must be a valid index into cards, or this throws
                // IndexOutOfBoundsException.
                val paymentMethodId = fragment.cards[fragment.selectedCardIndex].id
                // The request carries the plan id, the chosen card's id and the auto-debit
                // checkbox state, in that order.
                val request = PlusActivateRequest(fragment.plan.id, paymentMethodId, isAutoDebit)
                fragment.viewModel.plusActivate(request)
            }
            // ChooseLanguageFragment onClick
            else -> {
                // Reached by any code outside 0 to 24. The activity is asked to recreate first,
                // then the fragment's controller navigates to introductionFragment.
                val fragment = target as ChooseLanguageFragment
                fragment.requireActivity().recreate()
                fragment.findNavController().navigate(R.id.introductionFragment)
            }
        }
    }
}
