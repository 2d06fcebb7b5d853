/*
 * Turns a View click into one of several UI actions picked by an integer action code. The target
 * and extra arguments are cast to the types that code expects, so a wrong pairing fails with a
 * ClassCastException on click. Some codes toggle product comparison, show the avatar dialog or
 * open an external link or map point. Others forward the click to an adapter callback or swap one
 * dialog for another.
 */
package uz.asaxiy.market.ui.home.single_product

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import compare.CompareStore
import app.ui.binding.AvatarDialogBinding
import java.util.Locale
import em.NewsAdapter
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.profile.dto.chat.ChatMessage
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.domain.profile.dto.my_reivews.MyReview
import uz.asaxiy.domain.profile.dto.news.News
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsPagingAdapter
import uz.asaxiy.market.ui.profile.ProfileFragment
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointMapFragment
import uz.asaxiy.market.ui.profile.help_center.HelpCenterChatAdapter
import uz.asaxiy.market.ui.profile.my_cards.CardsAdapter
import uz.asaxiy.market.ui.profile.my_favourites.FavouriteAdapter
import uz.asaxiy.market.ui.profile.my_reviews.details.ReviewDetailsAdapter
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.reset.ResetPasswordBottomSheet
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.setButtonTint
import uz.asaxiy.utill.me.CachedMe

/**
 * The order of target and extra differs by code: in case 0 target is the product and extra the
 * fragment, while in cases 1 and 5–9 target is the adapter and extra the item.
 */
class ProductClickHandler(val action: Int, val target: Any?, val extra: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val product = target as SingleProduct
                val frag = extra as SingleProductFragment
                // Adding or removing is decided by current membership, so repeated clicks
                // alternate; the compare snackbar appears only on add.
                if (CompareStore.contains(product.id)) {
                    CompareStore.remove(frag.requireContext(), product.id)
                } else {
                    CompareStore.add(frag.requireContext(), product.id)
                    (frag.requireActivity() as MainActivity).showCompareSnackbar()
                }
                // The tint is refreshed after either branch, so the button shows the store state
                // as it is after the toggle.
                frag.binding.compareButton.setButtonTint(product.id)
            }
            1 -> {
                val adapter = target as WeeklyProductsPagingAdapter
                val product = extra as Product
                // This callback is invoked directly, unlike cases 5–7 below, where a null listener
                // makes the click do nothing.
                adapter.onItemClick.invoke(product)
            }
            2 -> {
                val frag = target as ProfileFragment
                val myData = extra as CachedMe
                // The view is set on the dialog before show(), and the avatar is loaded into the
                // binding afterwards.
                val dialog = AlertDialog.Builder(frag.requireContext(), R.style.AvatarDialog).create()
                val binding = AvatarDialogBinding.inflate(frag.layoutInflater)
                dialog.setView(binding.root)
                dialog.show()
                loadImage(binding.avatar, myData.avatar)
            }
            3 -> {
                val frag = target as ProfileFragment
                val dialog = extra as BottomSheetDialog
                // The support chat link opens through ACTION_VIEW in whatever app handles it, and
                // the bottom sheet holding the button is closed afterwards.
                frag.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_support_bot")))
                dialog.dismiss()
            }
            4 -> {
                val point = target as Point
                val frag = extra as DeliveryPointMapFragment
                // Locale.ENGLISH keeps a dot as the decimal mark, and %f prints six decimals: for
                // example, lat 41.3 and lng 69.24 give "geo:41.300000,69.240000".
                val uri = String.format(Locale.ENGLISH, "geo:%f,%f", point.lat, point.lng)
                frag.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
            5 -> {
                val adapter = target as HelpCenterChatAdapter
                val message = extra as ChatMessage
                adapter.onLinkClickListener?.invoke(message.data)
            }
            6 -> {
                val adapter = target as CardsAdapter
                val card = extra as CardItem
                adapter.listener?.onConfirmClick(card)
            }
            7 -> {
                val adapter = target as FavouriteAdapter
                val product = extra as Product
                adapter.actionListener?.onOpenDetails(product)
            }
            8 -> {
                val adapter = target as ReviewDetailsAdapter
                val review = extra as MyReview
                // The review's image list opens with index 0 selected.
                adapter.onImagesClick.invoke(review.images, 0)
            }
            9 -> {
                val adapter = target as NewsAdapter
                val news = extra as News
                adapter.onItemClick.invoke(news)
            }
            10 -> {
                val dialog = target as AlertDialog
                val sheet = extra as ResetPasswordBottomSheet

                // The login sheet is shown through the reset sheet's parent fragment manager,
                // which is read before the reset sheet is dismissed, and the tag is the class's
                // simple name.
                dialog.cancel()
                LoginEmailBottomSheet().show(
                    sheet.parentFragmentManager,
                    LoginEmailBottomSheet::class.java.simpleName
                )
                sheet.dismiss()
            }
            else -> {
                // Every code outside 0–10, negative ones included, lands here: the dialog is
                // cancelled first and then the caller's callback runs.
                val dialog = target as AlertDialog
                val onNegative = extra as () -> Unit

                dialog.cancel()
                onNegative.invoke()
            }
        }
    }
}
