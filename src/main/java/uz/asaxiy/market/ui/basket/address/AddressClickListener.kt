/*
 * Routes clicks from many screens through one listener, with an integer code choosing which branch
 * runs. Each branch casts refToObject to the type that branch expects and then calls members on
 * it. Most branches navigate back or open a screen, send an entered code, or toggle a selection. A
 * code paired with the wrong object fails with a ClassCastException when the click happens, not
 * when the listener is built. Any code outside 0–24, including negative ones, falls to the
 * registration branch.
 */
package uz.asaxiy.market.ui.basket.address

import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.DialogDeleteAccountBinding
import app.ui.binding.RegionPopupBinding
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.installment.BasketInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew
import uz.asaxiy.market.ui.basket.installment.web_view.UzumNasiyaWebViewFragment
import uz.asaxiy.market.ui.basket.standard.BasketStandardPurchaseFragment
import uz.asaxiy.market.ui.basket.standard.web_view.PayWithCardFragment
import uz.asaxiy.market.ui.home.HomeFragment
import uz.asaxiy.market.ui.home.comment.LeaveCommentDetailsBSDF
import uz.asaxiy.market.ui.home.personal_data.CardDataFragment
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment
import uz.asaxiy.market.ui.home.single_product.comment.CommentDialog
import uz.asaxiy.market.ui.profile.DialogDismissListener
import uz.asaxiy.market.ui.profile.about.AboutAsaxiyFragment
import uz.asaxiy.market.ui.profile.address.MyAddressesFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.compare.CompareFragment
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointMapFragment
import uz.asaxiy.market.ui.profile.edit.EditProfileFragment
import uz.asaxiy.market.ui.profile.edit.change_phone.VerifyNewPhoneFragment
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardDataFragment
import uz.asaxiy.market.ui.profile.news.NewsFragment
import uz.asaxiy.market.ui.profile.orders.OrdersFragment
import uz.asaxiy.market.ui.profile.orders.status.OrderStatusSearchFragment
import uz.asaxiy.market.ui.profile.signature.SignatureFragment
import uz.asaxiy.market.ui.start.introduction.IntroductionFragment
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.utill.dialPhone
import uz.asaxiy.utill.getTrimmedText

/**
 * The same class is built with a different code in each screen. refToObject must be the type that
 * code's branch casts to.
 */
class AddressClickListener(
    val refToObject: Any,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // actionType selects which screen's click handler runs on refToObject
        when (actionType) {
            0 -> (refToObject as ChooseMyAddressFragment).apply {
                val myAddressesFragment = AddMyAddressFragment().apply {
                    // This call passes fromOrder=true, while code 12 opens the same form with no
                    // arguments.
                    arguments = bundleOf("fromOrder" to true)
                }
                // It is shown with childFragmentManager, so it belongs to the address chooser
                // rather than the activity.
                myAddressesFragment.show(childFragmentManager, "AddMyAddressFragment")

            }

            // The work is handed to a function that receives the fragment, not run here.
            1 -> BasketInstallmentPlanFragment.checkToken(refToObject as BasketInstallmentPlanFragment)

            2 -> (refToObject as CreateInstallmentPlanFragmentNew).apply {
                dialPhone()
            }

            3 -> (refToObject as UzumNasiyaWebViewFragment).apply {
                // Back first steps through the web view's own history. The dialog is dismissed
                // only when there is no page left to return to.
                if (binding!!.webView.canGoBack())
                    binding!!.webView.goBack()
                else
                    dialog?.dismiss()
            }

            4 -> (refToObject as BasketStandardPurchaseFragment).apply {
                // isChecked is read inside the click, so it holds the state the checkbox has just
                // switched to.
                val isChecked = binding.selectAll.isChecked
                if (isChecked) {
                    adapter.products.forEach { it.isSelected = true }
                    adapter.notifyDataSetChanged()
                    // Clearing before addAll keeps selectedProducts free of duplicates. For
                    // example, with 3 products checked it holds exactly 3 items.
                    selectedProducts.clear()
                    selectedProducts.addAll(adapter.products)
                } else {
                    adapter.products.forEach { it.isSelected = false }
                    adapter.notifyDataSetChanged()
                    selectedProducts.clear()
                }
                // These two calls run in both branches, so the selection state and prices refresh
                // whether items were selected or cleared.
                updateSelectionState()
                recalculatePrices(null)
            }

            5 -> (refToObject as PayWithCardFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }

            6 -> (refToObject as HomeFragment).apply {
                NavHostFragment.findNavController(this).navigate(R.id.notificationFragment, null, null)
            }

            7 -> (refToObject as LeaveCommentDetailsBSDF).apply {
                // The index is reset to 0 before the picker opens.
                selectedImageIndex = 0
                showPhotoPicker()
            }

            8 -> (refToObject as CardDataFragment).apply {
                val code = binding.verificationCode.getTrimmedText()
                // An empty trimmed code sends nothing and gives no feedback.
                if (code.isNotEmpty()) {
                    val bindCardRequest = BindCardRequest(code)
                    viewModel.bindCard(bindCardRequest, pendingCardId)
                }
            }

            9 -> (refToObject as ProductListByCategoryFragment).apply {
                binding.recyclerView.smoothScrollToPosition(0)

            }

            10 -> (refToObject as CommentDialog).apply {
                // Empty feedback leaves the dialog open. It is dismissed only after onSendComment
                // has received the text.
                if (binding.feedback.text.isNotEmpty()) {
                    onSendComment.invoke(binding.feedback.text.toString())
                    dismiss()
                }
            }

            11 -> (refToObject as AboutAsaxiyFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }

            12 -> (refToObject as MyAddressesFragment).apply {
                AddMyAddressFragment().show(
                    childFragmentManager,
                    "addMyAddressFragment"
                )
            }

            13 -> (refToObject as CompareFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }

            14 -> (refToObject as DeliveryPointMapFragment).apply {
                // This local binding hides the fragment's binding inside apply. That is why the
                // anchor below is reached through this.binding.
                val binding = RegionPopupBinding.inflate(layoutInflater)
                // Each click creates a new PopupWindow and stores it in the fragment's popupWindow
                // field.
                popupWindow = PopupWindow(requireContext())
                popupWindow.isOutsideTouchable = true
                popupWindow.setBackgroundDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.to_message_background
                    )
                )

                // The popup list uses the fragment's existing adapter.
                binding.recyclerView.adapter = adapter
                popupWindow.contentView = binding.root
                popupWindow.showAsDropDown(this.binding.frameLayout3)

            }

            15 -> (refToObject as EditProfileFragment).apply {
                // Inside this apply, this@apply is the builder, so create() builds the dialog
                // whose buttons are wired below.
                AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).apply {
                    val binding = DialogDeleteAccountBinding.inflate(layoutInflater)
                    val dialog = this@apply.create()
                    dialog.setView(binding.root)
                    dialog.show()

                    // Cancel is handled by DialogDismissListener with code 1.
                    binding.cancel.setOnClickListener(
                        DialogDismissListener(
                            dialog,
                            1
                        )
                    )
                    // Delete is handed to DualArgClickListener with code 11, the fragment and the
                    // dialog.
                    binding.delete.setOnClickListener(
                        DualArgClickListener(
                            11,
                            refToObject,
                            dialog
                        )
                    )
                }
            }

            16 -> VerifyNewPhoneFragment.verifyCode(refToObject as VerifyNewPhoneFragment)

            17 -> (refToObject as IdentificationFragment).apply {
                NavHostFragment.findNavController(this).navigate(R.id.signatureFragment, null, null)
            }

            18 -> (refToObject as ProfileCardDataFragment).apply {
                val code = binding.verificationCode.getTrimmedText()
                if (code.isNotEmpty()) {
                    // Nothing is sent while addCardResponse is null. The card id and transaction
                    // id both come from that same response.
                    addCardResponse?.let { it ->
                        val bindCardRequest = uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest(
                            it.card.id,
                            code,
                            addCardResponse!!.bindData.transactionId
                        )
                        // Only the card id is logged, never the entered code.
                        logging.AppLogger.debug("bindCardRequest: cardId=${it.card.id}")
                        viewModel.bindCard(bindCardRequest)
                    }
                }
            }

            // Code 19 expects a dialog rather than a fragment.
            19 -> (refToObject as AlertDialog).apply {
                cancel()
            }

            20 -> (refToObject as NewsFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }

            21 -> (refToObject as OrdersFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }

            22 -> (refToObject as OrderStatusSearchFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }

            23 -> (refToObject as SignatureFragment).apply {
                NavHostFragment.findNavController(this).popBackStack()
            }

            24 -> (refToObject as IntroductionFragment).apply {
                // Page 1 goes to item 0 and page 2 to item 1. Any other page, such as 0, is left
                // unchanged.
                when (currentPage) {
                    1 -> binding.vp.currentItem = 0

                    2 -> binding.vp.currentItem = 1
                }
            }
            else -> RegistrationBottomSheet.register(refToObject as RegistrationBottomSheet)
        }
    }
}
