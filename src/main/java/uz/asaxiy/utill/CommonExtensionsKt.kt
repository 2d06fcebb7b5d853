package uz.asaxiy.utill

import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.card.MaterialCardView

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

fun hide(view: View) {
    view.visibility = View.GONE
}

fun show2(view: View) {
    view.visibility = View.VISIBLE
}

fun makeInvisible(view: View) {
    view.visibility = View.INVISIBLE
}

/**
 * Animates alpha to 0 over 200 ms, then the listener sets GONE; a cancelled animation leaves the
 * view visible but transparent.
 */
fun fadeOut(view: MaterialCardView) {
    view.animate()
        .alpha(0f)
        .setDuration(200)
        .setListener(HideViewAnimatorListener(view))
}

/**
 * Visibility only changes at the end, so a GONE view animates unseen and appears already at full
 * alpha.
 */
fun fadeIn(view: MaterialCardView) {
    view.animate()
        .alpha(1f)
        .setDuration(200)
        .setListener(ShowViewAnimatorListener(view))
}

fun Fragment.showToast(message: String?) =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

fun Fragment.showFragmentToast(message: String?) =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

/** The same toast, with the fragment passed in. */
@JvmName("showFragmentToastOf")
fun showFragmentToast(fragment: Fragment, message: String?) = fragment.showFragmentToast(message)

fun EditText.getTrimmedText() = this.text.toString().trim()

/** The same text, with the field passed in. */
@JvmName("getTrimmedTextOf")
fun getTrimmedText(editText: EditText) = editText.getTrimmedText()

/**
 * Groups digits in threes and swaps commas for spaces, e.g. 1234567 becomes "1 234 567"; the
 * Double overload drops the fraction.
 */
fun formatAmount(amount: Long) = DecimalFormat("###,###,###").format(amount).replace(",", " ")
fun formatAmount(amount: Int) = DecimalFormat("###,###,###").format(amount).replace(",", " ")
fun formatAmount(amount: Double) = DecimalFormat("###,###,###").format(amount).replace(",", " ")

/** A price without its currency, grouped as formatAmount does. */
fun formatPrice(price: Long) = formatAmount(price)

@JvmName("formatPriceOf")
fun Long.formatPrice() = formatAmount(this)

/**
 * Takes seconds, not milliseconds, e.g. 86400 formats as "02.01.1970" in UTC.
 */
fun formatDate(date: Long): String = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Date(date * 1000))

/**
 * Takes epoch seconds; shows only the time for today, adds the year for earlier years, and
 * day.month otherwise.
 */
fun formatDateTime(time: Int): String {
    // Multiplying by 1000L widens to Long first, so large second values do not overflow Int.
    val date = Date(time * 1000L)
    return when {
        DateUtils.isToday(date.time) -> SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        date.year < Date().year -> SimpleDateFormat(
            "dd.MM.yyyy HH:mm",
            Locale.getDefault()
        ).format(date)
        else -> SimpleDateFormat("dd.MM HH:mm", Locale.getDefault()).format(date)
    }
}

fun Fragment.dialPhone() = startActivity(
    Intent(
        Intent.ACTION_DIAL,
        Uri.fromParts("tel", "+998000000000", null)
    )
)

// Discount of [discount] against [mainPrice] as "-N%", empty when either price is zero
fun discountPercent(mainPrice: Long, discount: Long) =
    if (mainPrice == 0L || discount == 0L) ""
    else "-${((1 - discount.toDouble() / mainPrice) * 100).toInt()}%"

// Lower-cases the whole name, then title-cases its first letter
fun capitalize(degreeName: String): String {
    return degreeName.lowercase(Locale.ROOT).replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}

@JvmName("capitalizeName")
fun String.capitalize() = capitalize(this)

// Mirrors the flow into [state]: loading on start, error on failure, success for each value
suspend fun <T> collectFlow(field: Flow<T>, state: MutableStateFlow<Resource<T>?>) =
    field
        .onStart {
            state.value = Resource.Loading()
        }
        .catch {
            state.value = Resource.Error(it)
        }
        .collect {
            state.value = Resource.Success(it)
        }

/** The same, on the flow, for states that hold no null. */
@JvmName("collectFlowInto")
suspend fun <T> Flow<T>.collectFlow(state: MutableStateFlow<Resource<T>>) =
    this
        .onStart {
            state.value = Resource.Loading()
        }
        .catch {
            state.value = Resource.Error(it)
        }
        .collect {
            state.value = Resource.Success(it)
        }

/** The helpers above in the extension form most screens call them in. */
@JvmName("showView")
fun View.show() = show2(this)

fun View.invisible() = makeInvisible(this)

@JvmName("show2View")
fun View.show2() = show2(this)

@JvmName("hideView")
fun View.hide() = hide(this)

@JvmName("makeViewInvisible")
fun View.makeInvisible() = makeInvisible(this)

@JvmName("fadeInCard")
fun MaterialCardView.fadeIn() = fadeIn(this)

@JvmName("fadeOutCard")
fun MaterialCardView.fadeOut() = fadeOut(this)

@JvmName("formatAmountOf")
fun Long.formatAmount() = formatAmount(this)

@JvmName("formatIntAmount")
fun Int.formatAmount() = formatAmount(this)

@JvmName("formatDoubleAmount")
fun Double.formatAmount() = formatAmount(this)

@JvmName("formatDateOf")
fun Long.formatDate() = formatDate(this)

@JvmName("discountPercentOf")
fun Long.discountPercent(discount: Long) = discountPercent(this, discount)

/** Takes the SMS code the OTP receiver reads; the verification sheet sets it. */
var smsCodeListener: ((String) -> Unit)? = null
