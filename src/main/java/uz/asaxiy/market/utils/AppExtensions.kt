/*
 * Top-level helpers shared by the screens: Glide image and marker loading, a login check, a
 * discount countdown, price, size and plural formatting, dialogs, navigation, crash reporting and
 * small view tweaks. Many helpers exist twice, as an extension and as a plain function with its
 * own @JvmName that only delegates, so the two JVM signatures do not clash. Each dialog helper
 * inflates a binding, creates a rounded AlertDialog, shows it, then fills its text and wires
 * buttons that dismiss it. The file keeps no state of its own; it reads shared preferences,
 * CompareStore and the cached profile.
 */
package uz.asaxiy.market.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.net.URL
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import compare.CompareStore
import app.ui.binding.DialogBinding
import app.ui.binding.DialogDeleteAccountBinding
import app.ui.binding.ProductDetailBinding

import uz.asaxiy.domain.discount.DiscountItem
import uz.asaxiy.domain.discount.DiscountProduct
import uz.asaxiy.domain.murobaha.dto.cards.CardHolder
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.domain.single.dto.CornerBadge
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.sharedPreferences

/**
 * Glide ties the request to this fragment's lifecycle. On success onLoaded gets a map marker
 * descriptor built from the bitmap, and when Glide clears the target it gets null. A failed load
 * reaches neither override, so onLoaded is not called then.
 */
fun Fragment.loadBitmap(logo: String, onLoaded: (BitmapDescriptor?) -> Unit) {
    Glide
        .with(this)
        .asBitmap()
        .load(logo)
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) =
                onLoaded(BitmapDescriptorFactory.fromBitmap(resource))

            override fun onLoadCleared(placeholder: Drawable?) = onLoaded(null)
        })
}

/**
 * Returns false at once, without waiting for the user, when the stored token is empty. The
 * continue button of the confirm dialog then opens LoginBottomSheet. A null from getString makes
 * the comparison false, so that case counts as logged in.
 */
fun Fragment.checkAuthorization(): Boolean {
    if (sharedPreferences.getString("token", "")?.isEmpty() == true) {
        showConfirmDialog(R.string.login_guest) {
            LoginBottomSheet().show(parentFragmentManager, "login")
        }
        return false
    }
    return true
}

/** The same check, with the fragment passed in. */
@JvmName("checkAuthorizationOf")
fun checkAuthorization(fragment: Fragment) = fragment.checkAuthorization()

/**
 * discountTill is in epoch seconds and is multiplied by 1000 to compare with currentTimeMillis.
 * The card shows only if the deadline is still ahead. A coroutine then redraws it every minute:
 * more than a day left gives blue day-hour-minute text, up to a day gives red hour-minute text,
 * and a passed deadline calls timeOut.
 */
fun SingleProductFragment.discountTimer(
    discountTill: Long?,
    timeOut: () -> Unit,
    binding: ProductDetailBinding,
) {
    val cardView: View = binding.cardTimer
    // For example, discountTill 1700000000 becomes 1,700,000,000,000 ms before the current time is
    // subtracted.
    if (discountTill != null && discountTill * 1000 - System.currentTimeMillis() > 0) {
        cardView.visibility = View.VISIBLE
        val repeater = {
            if (discountTill * 1000 - System.currentTimeMillis() > 86400000) { // if more than one day
                binding.materialTitle.text = formatDiscountCounterTextDaysHoursAndMinutes(
                    discountTill,
                    requireContext(),
                )
                binding.materialTitle.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.app_main_blue_new_100),
                )
                binding.materialTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.ic_launcher_blue_background),
                )
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_clock)
                DrawableCompat.setTint(
                    drawable!!,
                    ContextCompat.getColor(requireContext(), R.color.ic_launcher_blue_background),
                )
                binding.materialTitle.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null,
                )
            } else if (discountTill * 1000 - System.currentTimeMillis() <= 0) {
                // The loop keeps running after this, so timeOut is called again on each later
                // minute until the view lifecycle ends.
                timeOut()
            } else {
                binding.materialTitle.text = formatDiscountCounterTextHoursAndMinutes(
                    discountTill,
                    requireContext(),
                )
                binding.materialTitle.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.red_alizarinCrimson_100),
                )
                binding.materialTitle.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.red_alizarinCrimson),
                )
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_clock)
                DrawableCompat.setTint(
                    drawable!!,
                    ContextCompat.getColor(requireContext(), R.color.red_alizarinCrimson),
                )
                binding.materialTitle.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null,
                )
            }
        }
        // Refreshes the countdown once a minute while the view is alive
        viewLifecycleOwner.lifecycleScope.launch {
            // repeater runs before the first delay, so the text appears immediately. The loop
            // stops only when the view lifecycle scope is cancelled.
            while (true) {
                repeater()
                delay(60000L)
            }
        }
    } else {
        cardView.visibility = View.GONE
    }
}

/**
 * For example, 90 minutes left gives totalMinutes 90, totalHours 1, remainingHours 1 and
 * remainingMinutes 30. Days are computed but not passed to the string.
 */
private fun formatDiscountCounterTextHoursAndMinutes(discountTill: Long, context: Context): String {
    val remainingMillis = discountTill * 1000 - System.currentTimeMillis()
    // A passed deadline returns this fixed text, skipping the string resource.
    if (remainingMillis <= 0) return "00:00"
    val totalMinutes = remainingMillis / 1000 / 60
    val totalHours = (totalMinutes / 60).toInt()
    val remainingDays = totalHours / 24
    val remainingHours = totalHours % 24
    val remainingMinutes = totalMinutes % 60
    return context.getString(
        R.string.discount_timer_hour_and_minute,
        remainingHours,
        remainingMinutes,
    )
}

/**
 * For example, 3065 minutes left gives totalHours 51, which splits into 2 days and 3 hours, with 5
 * minutes left over.
 */
private fun formatDiscountCounterTextDaysHoursAndMinutes(discountTill: Long, context: Context): String {
    val remainingMillis = discountTill * 1000 - System.currentTimeMillis()
    if (remainingMillis <= 0) return "00:00:00"
    val totalMinutes = remainingMillis / 1000 / 60
    val totalHours = (totalMinutes / 60).toInt()
    val remainingDays = totalHours / 24
    val remainingHours = totalHours % 24
    val remainingMinutes = totalMinutes % 60
    return context.getString(
        R.string.discount_timer_day_and_hour_and_minute,
        remainingDays,
        remainingHours,
        remainingMinutes,
    )
}

/**
 * Reads the Content-Length of the URL held in this string on the IO dispatcher, then sets tv on
 * the main thread. Any exception leaves the text at "0 KB". For example, 2,411,724 bytes become
 * 2355.2 KB and then 2.3 MB. String.format uses the default locale, so the decimal separator
 * follows the device.
 */
fun String.fileSize(tv: TextView) {
    CoroutineScope(Dispatchers.IO).launch {
        var size = "0 KB"
        try {
            val url = URL(this@fileSize)
            val urlConnection = url.openConnection()
            val fileSize = urlConnection.contentLength.toFloat()
            val megaByte = 1024F
            val sizeInKB = fileSize / megaByte
            val result = sizeInKB / megaByte
            size = if (result >= 1.0F) {
                String.format("%.1f MB", result)
            } else {
                String.format("%.1f KB", sizeInKB)
            }
        } catch (e: Exception) {
        }
        CoroutineScope(Dispatchers.Main).launch { tv.text = size }
    }
}

/**
 * Double and Float keep up to two decimals with US symbols, while Int and Long use default-locale
 * grouping. Commas then become spaces and the som text is appended. For example, 1234567.5 gives
 * "1 234 567.5" and 1500000 gives "1 500 000". Other Number types give no digits, only a space and
 * the currency text.
 */
fun <T> T.formatPrice(context: Context): String where T : Number, T : Comparable<T> {
    val formatter = when (this) {
        is Double, is Float -> {
            DecimalFormat("###,###,###.##", DecimalFormatSymbols(Locale.US)).format(this.toDouble())
        }

        is Int, is Long -> {
            DecimalFormat("###,###,###").format(this.toLong())
        }

        else -> ""
    }.replace(",", " ")
    return formatter + " " + context.getString(R.string.som)
}

/**
 * Returns null for a null resource or a Success whose data is not a DiscountProduct. Other
 * resource states and an empty discount list give an empty list and empty text. Each line puts
 * quantity before percent into special_discount, and lines are joined by the system separator with
 * none after the last.
 */
fun Fragment.getDiscountsInfo(resource: Resource<*>?): Pair<List<DiscountItem>, String>? {
    if (resource == null) return null
    var list: List<DiscountItem> = listOf()
    val builder = StringBuilder()
    if (resource is Resource.Success) {
        val product = resource.data as? DiscountProduct ?: return null
        if (product.specialDiscounts.isNotEmpty()) {
            list = product.specialDiscounts
            for (i in 0 until product.specialDiscounts.size) {
                val discountPercent = product.specialDiscounts[i].discountPercent
                val quantity = product.specialDiscounts[i].quantity
                val s =
                    String.format(getString(R.string.special_discount), quantity, discountPercent)
                builder.append(s)
                if (i < product.specialDiscounts.size - 1) {
                    builder.append(System.lineSeparator())
                }
            }
        }
    }
    return Pair(list, builder.toString())
}

@JvmName("discountsInfo")
fun getDiscountsInfo(fragment: Fragment, resource: Resource<*>?) = fragment.getDiscountsInfo(resource)

fun Fragment.showErrorDialog(error: String) {
    // The literal "internet" selects the no-internet text. Messages containing any listed
    // substring (case-insensitive), a Gson class prefix or empty text show server_error. Any other
    // message is shown as is; "http" also matches "https".
    val msg = if (error == "internet") {
        getString(R.string.no_internet)
    } else {
        if (error.contains("api.shop.example", true) ||
            error.contains("ssl", true) ||
            error.contains("timeout", true) ||
            error.contains("http", true) ||
            error.contains("canceled", true) ||
            error.contains("socketException", true) ||
            error.startsWith("com.google.gson") ||
            error.isEmpty()
        ) {
            getString(R.string.server_error)
        } else error
    }

    val binding =
        DialogBinding.inflateError(layoutInflater, null)
    val customAlertDialog =
        AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
            .create()
    // The view is set before show. The text is filled after show, which still works because the
    // binding views are the dialog's content.
    customAlertDialog.setView(binding.rootLayout)
    customAlertDialog.show()
    binding.primaryView.text = msg
    binding.secondaryView.setOnClickListener {
        customAlertDialog.dismiss()
    }
}

@JvmName("errorDialog")
fun showErrorDialog(fragment: Fragment, error: String) = fragment.showErrorDialog(error)

/**
 * The empty string takes the server_error branch of showErrorDialog.
 */
fun Fragment.showDefaultErrorDialog() = this.showErrorDialog("")

fun loadImage(view: ImageView, s: String?) {
    // A null or blank address shows the logo drawable directly and starts no Glide request.
    // Otherwise the same drawable serves as placeholder and error image, and every cache strategy
    // is on.
    if (s.isNullOrBlank()) view.setImageResource(R.drawable.ic_asaxiy_with_logo)
    else {
        // Low-resolution preview shown while the full image loads
        val thumbnail = Glide.with(view).asDrawable().sizeMultiplier(0.1f)
        Glide.with(view).load(s)
            .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(thumbnail)
            .placeholder(R.drawable.ic_asaxiy_with_logo).error(R.drawable.ic_asaxiy_with_logo)
            .listener(ImageLoadListener(null)).into(view)
    }
}

/**
 * Pops the back stack up to and including the purchase-form destination before navigating, so Back
 * from resId skips the form.
 */
fun CreateStandardPurchaseFragmentNew.navigateToPurchase(resId: Int, bundle: Bundle?) {
    val navOptions = NavOptions.Builder()
        .setPopUpTo(R.id.createStandardPurchaseFragmentNew, true)
        .build()
    findNavController().navigate(resId, bundle, navOptions)
}

@JvmName("navigateToPurchaseOf")
fun navigateToPurchase(fragment: CreateStandardPurchaseFragmentNew, resId: Int, bundle: Bundle?) =
    fragment.navigateToPurchase(resId, bundle)

/**
 * Attaches the cached profile id and phone as custom keys before recording, so the report carries
 * them. getCachedMe is read twice.
 */
fun recordCrash(throwable: Throwable) {
    val phone = getCachedMe().phone
    val id = getCachedMe().id

    FirebaseCrashlytics.getInstance().apply {
        setCustomKey("userId", id.toString())
        setCustomKey("userPhoneNumber", phone)
    }
    FirebaseCrashlytics.getInstance().recordException(throwable)
}

@JvmName("recordThrowable")
fun Throwable.recordCrash() = recordCrash(this)

fun applyCornerBadge(
    cornerBadge: CornerBadge?,
    view: MaterialTextView,
) {
    // A null or inactive badge only hides the view; its text and colors stay as they were.
    if (cornerBadge == null || !cornerBadge.isActive) {
        view.isVisible = false
        return
    }

    // toColorInt throws IllegalArgumentException on an unparseable color. The catch swallows it,
    // so text may already be set while visibility stays unchanged.
    try {
        view.apply {
            text = cornerBadge.label
            setTextColor(cornerBadge.labelColor.toColorInt())
            setBackgroundColor(cornerBadge.backgroundColor.toColorInt())
            isVisible = true
        }
    } catch (_: IllegalArgumentException) {
    }
}

/**
 * Keeps only connected cards, each unselected, and always appends one holder with id -1, empty pan
 * and type -1. An empty input therefore still yields one item, placed last.
 */
fun getConnectedCardHolders(list: List<CardItem>): List<CardHolder> = list
    .filter { it.isConnected }
    .map { CardHolder(it.id, it.pan, it.type, false) }
    .plus(CardHolder(-1, "", -1, false))

/**
 * Uses the passed context rather than the fragment's own to get the service. The flags value 0
 * requests no special hide behavior.
 */
fun Fragment.hideKeyboard(
    context: Context,
    text: EditText,
) {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(text.windowToken, 0)
}

/**
 * Reuses the delete-account layout: the title comes from textId and the delete button is relabeled
 * continue_text. Continue dismisses before running onContinue, and cancel only dismisses. The cast
 * assumes delete is a TextView at runtime.
 */
fun Fragment.showConfirmDialog(textId: Int, onContinue: () -> Unit) {
    val binding =
        DialogDeleteAccountBinding.inflate(
            layoutInflater,
        )
    val customAlertDialog =
        AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()
    customAlertDialog.setView(binding.root)
    customAlertDialog.show()
    binding.title.text = resources.getText(textId)
    (binding.delete as TextView).text = resources.getText(R.string.continue_text)
    binding.delete.setOnClickListener {
        customAlertDialog.dismiss()
        onContinue()
    }
    binding.cancel.setOnClickListener {
        customAlertDialog.dismiss()
    }
}

fun Fragment.showActionDialog(textId: Int, onContinue: () -> Unit) = showConfirmDialog(textId, onContinue)

/**
 * Registering with this fragment as the lifecycle owner limits the callback to that lifecycle.
 * With no activity attached, nothing is registered.
 */
fun Fragment.handleBackPress(onBack: () -> Unit) {
    val callback = BackPressedCallback(onBack)
    activity?.onBackPressedDispatcher?.addCallback(this, callback)
}

// Picks the plural form that matches the count
fun getProductCountText(context: Context, i: Int): String = when {
    // A count ending in 1 takes the singular form, except 11, 111 and so on. For example, 21 and
    // 101 take product_count_1.
    i % 10 == 1 && i % 100 != 11 -> context.resources.getString(R.string.product_count_1, i)
    // Endings 2 to 4, except 12 to 14, share one form. For example, 22, 33 and 104 match, while 12
    // falls to the else branch.
    i % 10 == 2 && i % 100 != 12 -> context.resources.getString(R.string.product_count_2_3_4, i)
    i % 10 == 3 && i % 100 != 13 -> context.resources.getString(R.string.product_count_2_3_4, i)
    // Zero and negative counts reach the else branch, since Kotlin's % keeps the sign; for
    // example, -1 % 10 is -1.
    i % 10 == 4 && i % 100 != 14 -> context.resources.getString(R.string.product_count_2_3_4, i)
    else -> context.resources.getString(R.string.product_count_5_plus, i)
}

/**
 * Scales by screen density; at density 2.0, 16f becomes 32f.
 */
fun dpToPx(context: Context, f: Float): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        f, context.resources.displayMetrics
    )
}

/**
 * Blue when CompareStore holds the id and gray otherwise. The tint is computed once, so callers
 * set it again after changing the store.
 */
fun setButtonTint(button: AppCompatImageButton, id: Int) {
    if (CompareStore.contains(id)) {
        button.imageTintList =
            ColorStateList.valueOf(button.context.getColor(R.color.app_main_blue))
    } else {
        button.imageTintList =
            ColorStateList.valueOf(button.context.getColor(R.color.main_gray_3))
    }
}

/** The helpers above in the other forms the screens call them: on the view, on the context. */
@JvmName("loadImageInto")
fun ImageView.loadImage(s: String?) = loadImage(this, s)

@JvmName("setTintOf")
fun AppCompatImageButton.setButtonTint(id: Int) = setButtonTint(this, id)

@JvmName("applyBadgeOf")
fun CornerBadge?.applyCornerBadge(view: MaterialTextView) = applyCornerBadge(this, view)

@JvmName("contextDpToPx")
fun Context.dpToPx(f: Float): Float = dpToPx(this, f)

/**
 * The Long and Double overloads both call the generic extension, so they share its rules for
 * decimals and grouping.
 */
@JvmName("formatPriceOf")
fun formatPrice(price: Long, context: Context): String = price.formatPrice(context)
fun formatPrice(price: Double, context: Context): String = price.formatPrice(context)

/** Asks a guest to log in (textId) before going on; onLogin opens the login. */
fun showLoginDialog(fragment: Fragment, textId: Int, onLogin: () -> Unit) = fragment.showConfirmDialog(textId, onLogin)

/** The price of a value that may be missing (no company chosen yet): 0 then. */
@JvmName("formatNullablePrice")
fun Number?.formatPrice(context: Context): String = (this?.toLong() ?: 0L).formatPrice(context)
