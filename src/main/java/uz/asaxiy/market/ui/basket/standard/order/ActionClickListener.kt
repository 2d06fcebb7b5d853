/*
 * Handles clicks for several unrelated screens through one listener. The action code chosen at
 * construction picks a branch, and that branch casts the three generic constructor values to the
 * concrete types it expects. Codes 0 to 2 open a receiver-entry sheet, report a favourite toggle,
 * or fill a payment reference and refresh the payment cards. Any other code renders a view to a
 * PNG and shares it. Callers must pass the values in the order the chosen branch casts them, or
 * the cast throws ClassCastException when the click arrives.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileOutputStream
import app.ui.binding.AddReceiverBinding
import uz.asaxiy.market.databinding.MonitoringInnerSheetBinding as CheckoutBinding
import app.ui.binding.NasiyaFillBalanceBinding
import tl.CouponPriceResponse
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.nasiya.transaction.TransactionFragment

class ActionClickListener<S, T, V>(
    private val first: S,
    private val action: Int,
    private val second: T,
    private val third: V,
) : View.OnClickListener {

    companion object {
        private const val RECEIVER_ADD_BOTTOM_SHEET = 0
        private const val PRODUCT_ADAPTER_FAVOURITE_ACTION = 1
        private const val IN_NASIYA_FILL_BALANCE_ACTION = 2
    }

    override fun onClick(view: View?) {
        when (action) {
            RECEIVER_ADD_BOTTOM_SHEET -> {
                val fragment = first as CreateStandardPurchaseFragmentNew
                val updateUi = second as () -> Unit
                val dialog = third as BottomSheetDialog

                // Runs once ReceiverSaveClickListener accepts the input. It hands the new receiver
                // to the fragment along with the refresh callback and the sheet that opened this
                // one.
                val onDone: (CouponPriceResponse) -> Unit = { receiver ->
                    fragment.onReceiverAdded(receiver, updateUi, dialog)
                }
                val receiverBinding = AddReceiverBinding.inflate(fragment.layoutInflater)
                val receiverDialog =
                    BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetReceiverDialogStyle)
                receiverDialog.setContentView(receiverBinding.root)
                receiverBinding.saveButton.setOnClickListener(
                    ReceiverSaveClickListener(receiverBinding, fragment, onDone, receiverDialog)
                )
                receiverDialog.show()
            }
            PRODUCT_ADAPTER_FAVOURITE_ACTION -> {
                val productAdapter = first as ProductListByCategoryAdapter
                val product = second as Product
                val holder = third as ProductListByCategoryAdapter.MosaicViewHolder
                // True when the product is not yet a favourite, so the listener is asked to add
                // it. A product already in favourites gives false. With no listener set, the click
                // does nothing.
                val state = product !in productAdapter.favourites

                productAdapter.listener?.onMosaicFavouriteClick(
                    product = product,
                    inWish = state,
                    binding = holder.mosaicBinding
                )
            }
            IN_NASIYA_FILL_BALANCE_ACTION -> {
                val paymentLink = first as Ref.ObjectRef<String?>
                val fragment = second as NasiyaFragment
                val binding = third as NasiyaFillBalanceBinding

                paymentLink.element = fragment.phone
                fragment.updatePaymentMethodCards(111, binding)
            }
            else -> {
                // Every code other than 0, 1 and 2 lands here, so this branch is the default.
                val binding = first as CheckoutBinding
                val file = second as Ref.ObjectRef<File?>
                val fragment = third as TransactionFragment

                // The share button is hidden during the capture and made visible again afterwards,
                // whether sharing succeeded or not.
                binding.shareButton.visibility = View.GONE
                val capturedView = binding.llContent

                file.element = try {
                    // Uses the view's measured size from its last layout. A zero width or height
                    // makes createBitmap throw, and the catch turns that into a null file. RGB_565
                    // keeps no alpha channel.
                    val bitmap = Bitmap.createBitmap(
                        capturedView.measuredWidth,
                        capturedView.measuredHeight,
                        Bitmap.Config.RGB_565
                    )
                    val canvas = Canvas(bitmap)
                    capturedView.draw(canvas)
                    val cachePath = File(fragment.requireContext().cacheDir, "shareFile")
                    // Deleting and recreating the same cache name makes each share replace the
                    // previous capture.
                    cachePath.delete()
                    cachePath.createNewFile()
                    FileOutputStream(cachePath).use { fileOutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    }
                    fragment.shareFile(cachePath)
                    cachePath
                } catch (e: Exception) {
                    // Any failure in drawing, writing or sharing leaves the reference holding
                    // null, and the exception is not reported.
                    null
                }
                binding.shareButton.visibility = View.VISIBLE
            }
        }
    }
}
