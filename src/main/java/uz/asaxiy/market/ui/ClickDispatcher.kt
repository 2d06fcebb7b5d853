/*
 * Routes a view click to one of the actions selected by kind, and each branch casts target to the
 * one type it expects. Pairing a kind with the wrong target therefore throws ClassCastException
 * when the click arrives. Most branches are a single step: popping the back stack, navigating to a
 * destination by id, dismissing a sheet or calling a method on the fragment. The longer branches
 * build Bundle arguments for product lists and the filter sheet, parse filter prices, toggle the
 * search layout and route story clicks. No state is kept between clicks, because every branch
 * reads what it needs from target at click time.
 */
package uz.asaxiy.market.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.DialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import logging.AppLogger as Logger
import uz.asaxiy.market.R
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.ui.basket.standard.BasketAdapter
import uz.asaxiy.market.ui.home.products_by_category.OpenFilterCallback
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.products_by_category.adapters.Orientation
import uz.asaxiy.market.ui.home.products_by_category.filter.FilterFragment
import uz.asaxiy.market.ui.home.search.SearchFragment
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.home.story.StoryFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.categories.DynamicSubcategoryFragment
import uz.asaxiy.market.ui.home.HomeFragment
import uz.asaxiy.market.ui.home.personal_data.AddressDataFragment
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.cards.CardListFragment
import uz.asaxiy.market.ui.profile.coupon.CouponFragment
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterFragment
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileSingleCardFragment
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsFragment
import uz.asaxiy.market.ui.profile.orders.rate.RateProductFragment
import uz.asaxiy.market.ui.profile.plus.main.PlusFragment
import uz.asaxiy.market.ui.profile.plus.subscription.SubscriptionFragment
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.register.RegistrationEmailBottomSheet
import uz.asaxiy.market.ui.start.introduction.ChooseLanguageFragment
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet

/** Shared click listener for many screens; [kind] selects the action performed on [target]. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Target must be a no-argument function; any other object fails the cast.
            0 -> (target as () -> Unit).invoke()
            1 -> NavHostFragment.findNavController(target as CreateInstallmentPlanFragmentNew).popBackStack()
            2 -> CreateInstallmentPlanFragmentNew.onBackPressed(target as CreateInstallmentPlanFragmentNew)
            // Sums count over every product and reports the total together with discountPercent.
            // For example, counts 2 and 3 give 5. When the adapter has no listener, the click does
            // nothing.
            3 -> {
                val adapter = target as BasketAdapter
                val listener = adapter.listener
                if (listener != null) {
                    val selectedId = adapter.discountPercent
                    var count = 0
                    for (product in adapter.products) {
                        count += product.count
                    }
                    listener.onDiscountPercentChanged(count, selectedId)
                }
            }

            4 -> {
                val fragment = target as DynamicSubcategoryFragment
                val controller = NavHostFragment.findNavController(fragment)
                val bundle = Bundle()
                // The single category id is wrapped in a one-element list. Kind 10 navigates to
                // the same destination with a "brands" list instead.
                bundle.putIntegerArrayList("categories", arrayListOf(fragment.categoryId))
                bundle.putString("name", fragment.categoryName)
                // The title shown on screen is pushed onto BreadCrumbs before navigate is called.
                BreadCrumbs.push(fragment.binding.title.text.toString())
                controller.navigate(R.id.productListByCategoryFragment, bundle, null)
            }

            5 -> NavHostFragment.findNavController(target as HomeFragment).navigate(R.id.basketFragment, null, null)
            6 -> (target as AddressDataFragment).saveAddWork()
            7 -> {
                val fragment = target as ProductListByCategoryFragment
                // Uses !! and index 0, so categories must be non-null and non-empty or this
                // throws. Only the first category is passed to the filter.
                val categoryId = fragment.categories!![0]
                val filterFragment = FilterFragment()
                val bundle = Bundle()
                bundle.putInt("category_id", categoryId)
                // A null minPrice or maxPrice is sent as 0L, so the filter always receives both
                // keys.
                bundle.putLong("min_price", fragment.minPrice ?: 0L)
                bundle.putLong("max_price", fragment.maxPrice ?: 0L)
                bundle.putSerializable("onBackToProductsFromFilter", OpenFilterCallback(fragment))
                filterFragment.arguments = bundle
                // Shown through the list fragment's childFragmentManager, which makes the filter
                // sheet a child of that fragment.
                filterFragment.show(fragment.childFragmentManager, "FilterFragment")
            }

            8 -> {
                val fragment = target as FilterFragment
                // Without a callback, neither price is parsed and the sheet just closes.
                val callback = fragment.onBackToProducts
                if (callback != null) {
                    val options = fragment.selectedOptions
                    var minPrice = 0L
                    // Blank or non-numeric text throws NumberFormatException, which is caught, so
                    // the price stays 0; for example, "abc" in fromPrice gives minPrice 0. A null
                    // binding still throws through !!.
                    try {
                        minPrice = fragment.binding!!.fromPrice.getTrimmedText().toLong()
                    } catch (e: NumberFormatException) {
                    }
                    var maxPrice = 0L
                    try {
                        maxPrice = fragment.binding!!.toPrice.getTrimmedText().toLong()
                    } catch (e: NumberFormatException) {
                    }
                    callback.onFilterDataSaved(options, minPrice, maxPrice)
                }
                // Dismissed whether or not a callback existed, and only after the callback has
                // received the values.
                fragment.dismiss()
            }

            9 -> {
                val fragment = target as SearchFragment
                val button: AppCompatImageButton
                val icon: Int
                // Gallery switches to Mosaic with managerGrid, and Mosaic switches to Gallery with
                // managerLinear. The adapter, layout manager and fragment.orientation all change
                // before the list scrolls back to firstVisibleItem. The button then shows the icon
                // of the new mode.
                when (fragment.orientation) {
                    Orientation.Gallery -> {
                        val orientation = Orientation.Mosaic
                        fragment.adapter.orientation = orientation
                        fragment.binding.recyclerView.layoutManager = fragment.managerGrid
                        fragment.orientation = orientation
                        fragment.binding.recyclerView.scrollToPosition(fragment.firstVisibleItem)
                        button = fragment.binding.orientationButton
                        icon = R.drawable.ic_column_mosaic
                    }

                    Orientation.Mosaic -> {
                        val orientation = Orientation.Gallery
                        fragment.adapter.orientation = orientation
                        fragment.binding.recyclerView.layoutManager = fragment.managerLinear
                        fragment.orientation = orientation
                        fragment.binding.recyclerView.scrollToPosition(fragment.firstVisibleItem)
                        button = fragment.binding.orientationButton
                        icon = R.drawable.ic_column_gallery
                    }

                    else -> return
                }
                button.setImageResource(icon)
            }

            10 -> {
                val fragment = target as SingleProductFragment
                // The brand!! calls depend on isBrandInitialized having returned true; otherwise
                // the click is ignored.
                if (fragment.isBrandInitialized()) {
                    val controller = NavHostFragment.findNavController(fragment)
                    val bundle = Bundle()
                    bundle.putIntegerArrayList("brands", arrayListOf(fragment.brand!!.id))
                    bundle.putString("name", fragment.brand!!.name)
                    controller.navigate(R.id.productListByCategoryFragment, bundle, null)
                }
            }

            11 -> {
                val fragment = target as StoryFragment
                Logger.log("story: " + fragment.currentStory)
                val story = fragment.currentStory
                // Type 10 opens the story's product by productId. Type 30 and every other type
                // open currentStory?.url in a VIEW intent. Those last two paths differ only in the
                // "openUrl" log entry.
                if (story != null && story.type == 10) {
                    val current = fragment.currentStory
                    if (current != null) {
                        // With inclusive false, the back stack is popped down to homeFragment but
                        // homeFragment stays, so back from the product returns home.
                        val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, false).build()
                        val controller = NavHostFragment.findNavController(fragment)
                        val bundle = Bundle()
                        bundle.putInt("id", current.productId)
                        controller.navigate(R.id.singleProductFragment, bundle, navOptions)
                    }
                } else {
                    val other = fragment.currentStory
                    if (other != null && other.type == 30) {
                        Logger.log("openUrl")
                        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fragment.currentStory?.url)))
                    } else {
                        fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fragment.currentStory?.url)))
                    }
                }
            }

            12 -> NavHostFragment.findNavController(target as NasiyaFragment).navigate(R.id.cardListFragment, null, null)
            13 -> (target as BottomSheetDialog).cancel()
            14 -> (target as AddMyAddressFragment).dismiss()
            15 -> NavHostFragment.findNavController(target as CardListFragment).navigate(R.id.cardDataFragment, null, null)
            16 -> NavHostFragment.findNavController(target as CouponFragment).popBackStack()
            17 -> {
                val fragment = target as EditProfileFragment
                // The sheet is shown before its two buttons get listeners, and each listener is
                // constructed with both the fragment and this dialog.
                val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val binding = DialogBinding.inflatePhoto(fragment.layoutInflater)
                dialog.setContentView(binding.root)
                dialog.show()
                binding.primaryView.setOnClickListener(com.skydoves.balloon.b_2(13, fragment, dialog))
                binding.secondaryView.setOnClickListener(com.skydoves.balloon.c_2(8, fragment, dialog))
            }

            // Animates the help list back to its first item.
            18 -> (target as HelpCenterFragment).binding.rv.smoothScrollToPosition(0)
            19 -> NavHostFragment.findNavController(target as IdentificationFragment).navigate(R.id.changePhoneNumberFragment, null, null)
            20 -> NavHostFragment.findNavController(target as ProfileSingleCardFragment).popBackStack()
            21 -> NavHostFragment.findNavController(target as MyReviewsFragment).popBackStack()
            22 -> {
                val fragment = target as RateProductFragment
                // currentPhotoIndex is set to 2 before showRatingSheet runs, so the sheet opens
                // with that index already in place.
                fragment.currentPhotoIndex = 2
                fragment.showRatingSheet()
            }

            23 -> NavHostFragment.findNavController(target as PlusFragment).popBackStack()
            24 -> NavHostFragment.findNavController(target as SubscriptionFragment).popBackStack()
            25 -> {
                val sheet = target as LoginEmailBottomSheet
                // Swaps sheets: the registration sheet is shown on the same parentFragmentManager,
                // tagged with its simple class name, and only then does the login sheet dismiss
                // itself. Kind 26 is the mirror case.
                RegistrationEmailBottomSheet()
                    .show(sheet.parentFragmentManager, RegistrationEmailBottomSheet::class.java.simpleName)
                sheet.dismiss()
            }

            26 -> {
                val sheet = target as RegistrationEmailBottomSheet
                LoginEmailBottomSheet()
                    .show(sheet.parentFragmentManager, LoginEmailBottomSheet::class.java.simpleName)
                sheet.dismiss()
            }

            // Any kind outside 0 to 27, negatives included, falls to the else branch, whose target
            // must be a VerificationBottomSheet.
            27 -> ChooseLanguageFragment.next(target as ChooseLanguageFragment)
            else -> (target as VerificationBottomSheet).dismissSheet()
        }
    }
}
