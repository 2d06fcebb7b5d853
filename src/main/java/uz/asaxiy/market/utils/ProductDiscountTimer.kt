package uz.asaxiy.market.utils

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.binding.ProductDetailBinding
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.single_product.SingleProductFragment

fun SingleProductFragment.discountTimer(
    discountTill: Long?,
    timeOut: () -> Unit,
    binding: ProductDetailBinding,
) {
    val cardView: View = binding.cardTimer
    // discountTill is in epoch seconds while currentTimeMillis is in milliseconds, hence the
    // factor of 1000; a deadline equal to now or in the past hides the card instead of starting
    // the timer.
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
            // The loop never exits on its own; it stops only when the view lifecycle scope is
            // cancelled, so after timeOut() runs the repeater keeps calling it once a minute until
            // the view is destroyed.
            while (true) {
                repeater()
                // One-minute steps match the display, which never shows seconds; the text can
                // therefore lag the true remaining time by up to 59 seconds.
                delay(60000L)
            }
        }
    } else {
        cardView.visibility = View.GONE
    }
}

private fun formatDiscountCounterTextHoursAndMinutes(discountTill: Long, context: Context): String {
    val remainingMillis = discountTill * 1000 - System.currentTimeMillis()
    if (remainingMillis <= 0) return "00:00"
    // Integer division truncates, e.g. 5,430,000 ms gives 90 minutes, then 1 hour and 30 minutes;
    // leftover seconds are dropped, not rounded.
    val totalMinutes = remainingMillis / 1000 / 60
    val totalHours = (totalMinutes / 60).toInt()
    val remainingDays = totalHours / 24
    // The modulo keeps hours in 0..23; whole days are cut off here because this format has no day
    // field.
    val remainingHours = totalHours % 24
    val remainingMinutes = totalMinutes % 60
    return context.getString(
        R.string.discount_timer_hour_and_minute,
        remainingHours,
        remainingMinutes,
    )
}

private fun formatDiscountCounterTextDaysHoursAndMinutes(discountTill: Long, context: Context): String {
    val remainingMillis = discountTill * 1000 - System.currentTimeMillis()
    if (remainingMillis <= 0) return "00:00:00"
    val totalMinutes = remainingMillis / 1000 / 60
    val totalHours = (totalMinutes / 60).toInt()
    // Example: 90,000,000 ms is 1500 minutes, 25 hours, so 1 day, 1 hour and 0 minutes.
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
