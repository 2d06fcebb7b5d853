/*
 * Routes a click to one of twenty-seven actions chosen by actionId, each working on the target
 * object the caller passed in for that id. The target is held as Any and cast inside each branch,
 * so the caller must pair each id with the matching type. Most branches do one small thing:
 * navigate, pop the back stack, show or close a dialog, or call one method on the target. The
 * installment branch builds a payment sheet and shows the cards that match the user's pay links.
 * It then gives every card, and the sheet root, a listener that shares one mutable holder.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.DialogCouponBinding
import app.ui.binding.NasiyaFillBalanceBinding as DialogNasiyaFillBalanceBinding
import kotlin.jvm.internal.Ref
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.standard.order.ActionClickListener
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew as CreateInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew as CreateStandardPurchaseFragment
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew
import uz.asaxiy.market.ui.basket.standard.order.MixedActionClickListener
import uz.asaxiy.market.ui.basket.standard.order.MultiActionClickListener
import uz.asaxiy.market.ui.categories.DynamicSubcategoryFragment
import uz.asaxiy.market.ui.home.personal_data.AddressDataFragment
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.personal_data.PersonalDataFragment
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.products_by_category.adapters.MultiClickListener
import uz.asaxiy.market.ui.home.products_by_category.filter.FilterFragment
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.home.story.StoryFragment
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.nasiya.PaymentLinkClickListener
import uz.asaxiy.market.ui.profile.cards.CardListFragment
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.faq.FaqAdapter
import uz.asaxiy.market.ui.profile.help_center.HelpCenterFragment
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.market.ui.profile.installment_level.InstallmentLevelsFragment
import uz.asaxiy.market.ui.profile.my_favourites.MyFavouritesFragment
import uz.asaxiy.market.ui.profile.news.single.NewsSingleFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.orders.standard.single.SingleOrderStandardPurchaseFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.register.RegistrationEmailBottomSheet
import uz.asaxiy.market.ui.start.introduction.ChooseLanguageFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.utill.dialPhone
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.getUserInstallment

/**
 * actionId picks the branch and fixes the type that target must have. Ids 0 through 25 each have
 * their own branch, and every other value, negatives included, falls to the login sheet branch at
 * the end.
 */
class InstallmentActionClickListener(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                // A cast to the wrong type throws ClassCastException when the user clicks, not
                // when the listener is built. The same holds for every branch below.
                val fragment = target as CreateInstallmentPlanFragment

                NavHostFragment.findNavController(fragment)
                    .navigate(R.id.chooseMyAddressFragment, null, null)
            }

            1 -> {
                val fragment = target as CreateStandardPurchaseFragment

                val dialog = androidx.appcompat.app.AlertDialog.Builder(
                    fragment.requireContext(), R.style.RoundedCornersDialog
                )

                val binding = DialogCouponBinding.inflate(fragment.layoutInflater)
                // The coupon view is attached to the built dialog before show. The continue button
                // gets its listener after show and is handed the same alertDialog, so that
                // listener can act on it.
                val alertDialog = dialog.create()
                alertDialog.setView(binding.root)

                alertDialog.show()

                binding.continueBtn.setOnClickListener(
                    MultiActionClickListener(binding, 0, fragment, alertDialog)
                )
            }

            2 -> CreateStandardPurchaseFragmentNew.showHomeAddressChooser(target as CreateStandardPurchaseFragmentNew)

            3 -> {
                val fragment = target as DynamicSubcategoryFragment
                // BreadCrumbs is cleared before the pop, so it is cleared even when the back stack
                // has nothing to pop.
                BreadCrumbs.clear()
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            4 -> (target as AddressDataFragment).saveAddWork()

            5 -> {
                val fragment = target as PassportDataFragment
                // imageField is set before showImagePickerSheet, so that call already sees this
                // field value.
                fragment.imageField = "passport_selfi"
                fragment.showImagePickerSheet()
            }

            6 -> PersonalDataFragment.submitPersonalData(target as PersonalDataFragment)

            7 -> (target as ProductListByCategoryFragment).dialog.show()

            8 -> (target as FilterFragment)
                .dismiss()

            9 -> {
                val fragment = target as SingleProductFragment

                fragment.run {
                    // Because run is inline, this return leaves onClick itself, so a null product
                    // shares nothing and opens no chooser.
                    val product = product ?: return
                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    shareIntent.type = "text/plain"
                    // Only the product URL is sent, as plain text. The chooser lets the user pick
                    // the receiving app, and its title comes from R.string.send.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, product.url)
                    startActivity(
                        Intent.createChooser(
                            shareIntent, getString(R.string.send)
                        )
                    )
                }
            }

            10 -> NavHostFragment.findNavController(target as StoryFragment).popBackStack()

            11 -> {
                val fragment = target as NasiyaFragment
                // Without an installment record, no sheet is built or shown.
                val userInstallment = getUserInstallment() ?: return

                val dialog =
                    BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val contentView =
                    DialogNasiyaFillBalanceBinding.inflate(
                        fragment.layoutInflater,
                        null,
                        false
                    )

                dialog.setContentView(contentView.root)

                // This line only ever makes cardAsaxiy visible. With a zero or negative balance,
                // the card keeps the visibility set in the layout.
                if (getCachedMe().balance > 0)
                    contentView.cardAsaxiy.isVisible = true

                // Each available link whose slug starts with one of the three prefixes shows its
                // card and stores its link in a fragment field. If two links match the same
                // prefix, the later one overwrites the field, and unavailable links change
                // nothing.
                for (payLink in userInstallment.payLinks) {
                    if (payLink.slug.startsWith("uzumbank") && payLink.isAvailable) {
                        contentView.cardUzum.isVisible = true
                        fragment.phone = payLink.link
                    }
                    if (payLink.slug.startsWith("payme") && payLink.isAvailable) {
                        contentView.cardPayme.isVisible = true
                        fragment.token = payLink.link
                    }
                    if (payLink.slug.startsWith("click") && payLink.isAvailable) {
                        contentView.cardClick.isVisible = true
                        fragment.clientName = payLink.link
                    }
                }

                // The sheet is shown before the card listeners are attached. Taps are handled on
                // the main thread, so none can arrive before this branch returns.
                dialog.show()

                // Shared between the payment option listeners below
                val clicked = Ref.ObjectRef<String?>()

                // ObjectRef starts with a null element, so the shared choice reads as null until
                // some listener sets it.
                contentView.cardPayme.setOnClickListener(
                    PaymentLinkClickListener(clicked, fragment, contentView)
                )

                contentView.cardUzum.setOnClickListener(
                    ActionClickListener(clicked, 2, fragment, contentView)
                )

                contentView.cardClick.setOnClickListener(
                    MixedActionClickListener(clicked, 1, fragment, contentView)
                )

                contentView.cardAsaxiy.setOnClickListener(
                    MultiActionClickListener(
                        clicked, 2, fragment, contentView
                    )
                )

                // The dialog is passed in so the payment button can act on the sheet itself. This
                // version's sheet has no pay button of its own: the sheet takes the tap.
                contentView.root.setOnClickListener(
                    MultiClickListener(clicked, 1, fragment, dialog)
                )
            }

            12 -> NavHostFragment.findNavController(target as CardListFragment)
                .navigate(R.id.cardDataFragment, null, null)

            13 -> NavHostFragment.findNavController(target as EditProfileFragment)
                .navigate(R.id.changePhoneNumberFragment, null, null)

            // performClick runs whatever listener the item layout already holds, so this view
            // reuses that handler instead of repeating its logic.
            14 -> (target as FaqAdapter.FaqViewHolder).binding.itemLayout.performClick()

            15 -> (target as HelpCenterFragment).dialPhone()

            16 -> NavHostFragment.findNavController(target as IdentificationFragment).popBackStack()

            17 -> NavHostFragment.findNavController(target as InstallmentLevelsFragment).popBackStack()

            18 -> NavHostFragment.findNavController(target as MyFavouritesFragment).popBackStack()

            19 -> NewsSingleFragment.submitComment(target as NewsSingleFragment)

            20 -> {
                (target as AlertDialog).cancel()
            }

            21 -> {
                val fragment = target as RateProductFragment
                // rating is set before updateRatingViews so the redraw shows a one-star rating.
                fragment.rating = 1
                fragment.updateRatingViews()
            }

            22 -> (target as SingleOrderStandardPurchaseFragment).requestShippingPrice()

            23 -> LoginEmailBottomSheet.attemptLogin(target as LoginEmailBottomSheet)

            24 -> RegistrationEmailBottomSheet.submitRegistration(target as RegistrationEmailBottomSheet)

            // view!! throws NullPointerException if onClick is called with a null view.
            25 -> (target as ChooseLanguageFragment).translateToRussian(view!!)

            else -> {
                val sheet = target as LoginBottomSheet
                // googleSignInClient!! throws if the client was never set. The sign-in result
                // comes back to the sheet with request code 1.
                sheet.startActivityForResult(sheet.googleSignInClient!!.signInIntent, 1)
            }
        }
    }
}
