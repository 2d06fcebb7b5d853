/*
 * Runs one of twenty screen-specific actions on a click, chosen by the id given at construction;
 * the clicked view is never read. Each branch casts owner to the fragment type it expects. It then
 * reads or changes that fragment's state, opens a sheet or dialog, or navigates. Owner and id must
 * match, because every `as` cast throws ClassCastException when owner is another type.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.databinding.FragmentSubcategoryBinding as AddressSearchBinding
import uz.asaxiy.market.databinding.FragmentBasketInstallmentPlanBinding as BasketInstallmentBinding
import app.ui.binding.IdentificationBinding
import app.ui.binding.RegionSortDialogBinding
import app.ui.binding.SearchBinding
import address.adapter.AddressAdapter
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.installment.BasketInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew as CreateInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.categories.CategoriesFragment
import uz.asaxiy.market.ui.categories.SubcategoryFragment
import uz.asaxiy.market.ui.home.HomeFragment
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.search.SearchFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.cards.VerifyCardBindingFragment
import uz.asaxiy.market.ui.profile.edit.change_password.ChangePasswordFragment
import uz.asaxiy.market.ui.profile.el_yurt.ElYurtNewFragment
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.market.ui.profile.news.comments.CommentsFragment
import uz.asaxiy.market.ui.profile.orders.OrdersFragment
import uz.asaxiy.market.ui.profile.plus.main.PlusFragmentBottomSheet
import uz.asaxiy.market.ui.start.email.reset.ResetPasswordBottomSheet
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.utill.getTrimmedText

// Click listener shared by several screens; id selects which screen's action runs.
class SwitchClickListener2(
    val owner: Fragment,
    val id: Int
) : View.OnClickListener {
    override fun onClick(it: View) {
        // Ids 0 to 19 have their own branches. Every other value, negatives included, falls to the
        // registration sheet branch at the end.
        when (id) {
            0 -> {
                val fragment = owner as DeliveryPointListFragment
                // A new dialog and binding are built on every click, while the region adapter is
                // taken from the fragment.
                val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
                val dialogSortBinding: RegionSortDialogBinding =
                    RegionSortDialogBinding.inflate(fragment.layoutInflater)
                dialog.setContentView(dialogSortBinding.getRoot())
                dialog.show()
                (fragment.regionAdapter.value as AddressAdapter).selectedId = fragment.regionId
                (fragment.regionAdapter.value as AddressAdapter).submitList(fragment.regions)
                dialogSortBinding.itemsList.adapter = fragment.regionAdapter.value as AddressAdapter
                (fragment.regionAdapter.value as AddressAdapter).onItemClick = { (id, name): Address ->
                    dialog.dismiss()
                    fragment.currentRegion = name
                    fragment.regionId = id
                    fragment.currentDeliveryPoint = null
                    fragment.initCurrentRegion()
                    fragment.viewModel.loadDeliveryPoints(fragment.regionId)
                }
            }
            1 -> {
                val fragment = owner as BasketInstallmentPlanFragment
                // A CheckBox toggles before its click listener runs, so a checked state here means
                // the user has just selected all items.
                if ((fragment.binding as BasketInstallmentBinding).selectAll.isChecked) {
                    val adapter = fragment.productAdapter
                    for (item in adapter.items) item.isSelected = true
                    adapter.notifyDataSetChanged()
                    // Clearing before addAll keeps selectedProducts free of duplicates when
                    // select-all is hit twice; afterwards it holds exactly the adapter's items.
                    fragment.selectedProducts.clear()
                    fragment.selectedProducts.addAll(fragment.productAdapter.items)
                } else {
                    val adapter = fragment.productAdapter
                    for (item in adapter.items) item.isSelected = false
                    adapter.notifyDataSetChanged()
                    // When unchecked, every item is deselected and the selection set is left
                    // empty.
                    fragment.selectedProducts.clear()
                }
                // Both branches end here, so the selection views and totals are recomputed from
                // the updated selectedProducts in either case.
                fragment.updateSelection()
                fragment.updateTotals()
            }
            2 -> {
                val fragment = owner as CreateInstallmentPlanFragment
                // The sheet itself is built and shown by the owning fragment.
                fragment.showDeliveryPointSheet()
            }
            3 -> {
                val CreateNew = owner as CreateInstallmentPlanFragmentNew
                val bottomSheetFragment: DeliveryPointListFragment = DeliveryPointListFragment().apply {
                    // A null regionId on the owner falls back to 1 in the "regionId" argument the
                    // list fragment receives.
                    arguments = Bundle().apply { putInt("regionId", `CreateNew`.regionId ?: 1) }
                }

                // The list is shown in the owner's child fragment manager under the tag
                // "delivery_point".
                bottomSheetFragment.show(`CreateNew`.childFragmentManager, "delivery_point")
            }
            4 -> {
                val fragment = owner as CategoriesFragment
                fragment.findNavController().navigate(R.id.searchFragment)
            }
            5 -> {
                val fragment = owner as SubcategoryFragment
                fragment.findNavController().navigate(
                    R.id.productListByCategoryFragment,
                    Bundle().apply {
                        // The single category id is wrapped in a one-element list because
                        // "categories" is put as an integer list.
                        putIntegerArrayList("categories", arrayListOf(fragment.categoryId))
                        putString("name", fragment.categoryName)
                        // This runs inside the bundle's apply block, so the current title is
                        // pushed onto BreadCrumbs before navigate is called, once per click.
                        BreadCrumbs.push((fragment.binding as AddressSearchBinding).title.text.toString())
                    }
                )
            }
            6 -> {
                val fragment = owner as HomeFragment
                fragment.findNavController().navigate(R.id.weeklyProductsFragment)
            }
            7 -> {
                val sheet = owner as LeaveCommentDetailsBSDF
                // Index 2 is stored on the sheet before showPhotoPicker runs, so that call can
                // already read it.
                sheet.selectedImageIndex = 2
                sheet.showPhotoPicker()
            }
            8 -> {
                val fragment = owner as PassportDataFragment
                fragment.findNavController().navigateUp()
            }
            9 -> {
                val fragment = owner as SearchFragment
                // Back works in two steps: a non-empty query is cleared and the screen stays, and
                // only a click with an empty field leaves it.
                if (getTrimmedText((fragment.binding as SearchBinding).searchView).isNotEmpty()) {
                    (fragment.binding as SearchBinding).searchView.setText("")
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
            10 -> {
                val fragment = owner as AddMyAddressFragment
                fragment.showDeliveryPointMenu()
            }
            11 -> {
                val fragment = owner as VerifyCardBindingFragment
                fragment.findNavController().navigateUp()
            }
            12 -> {
                val fragment = owner as ChangePasswordFragment
                fragment.submit()
            }
            13 -> {
                val fragment = owner as ElYurtNewFragment
                fragment.findNavController().navigateUp()
            }
            14 -> {
                val fragment = owner as IdentificationFragment
                val binding = (fragment.binding as IdentificationBinding)
                // Series and number are joined with no separator, so series AB and number 1234567
                // give AB1234567. The birth date uses the field's masked value.
                val passport = UserPassport(
                    passport = getTrimmedText(binding.passportSeria) + getTrimmedText(binding.passportNumber),
                    birth_date = binding.birthDate.masked
                )
                // The installment view model is reached through a lazy-style value, so it is
                // resolved on first use here.
                fragment.installmentViewModel.value.recheckSession(userPassport = passport)
            }
            15 -> {
                val NewsCommentsFragment = owner as CommentsFragment
                NewsCommentsFragment.findNavController().navigateUp()
            }
            16 -> {
                val OrdersFragment = owner as OrdersFragment
                // The login sheet opens in the parent fragment manager under the tag "login".
                LoginBottomSheet().show(OrdersFragment.parentFragmentManager, "login")
            }
            17 -> {
                val PlusFragmentBottomSheet1 = owner as PlusFragmentBottomSheet
                // Navigation is requested before dismiss, while the sheet is still attached to its
                // nav controller.
                PlusFragmentBottomSheet1.findNavController().navigate(R.id.subscriptionFragment)
                PlusFragmentBottomSheet1.dismiss()
            }
            18 -> {
                val sheet = owner as ResetPasswordBottomSheet
                sheet.submitResetRequest()
            }
            19 -> {
                val sheet = owner as LoginBottomSheet
                sheet.onContinueClick()
            }
            else -> {
                val sheet = owner as RegistrationBottomSheet
                // The sign-in intent comes from the sheet's Google sign-in client, and the result
                // returns to the sheet's activity-result callback.
                val googleSignInIntent = sheet.googleSignInClient.signInIntent
                // request code 1 identifies the sign-in result
                sheet.startActivityForResult(googleSignInIntent, 1)
            }
        }
    }
}
