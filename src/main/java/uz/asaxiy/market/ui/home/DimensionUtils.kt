/*
 * Converts dp to pixels via display density, truncating; null metrics throw.
 */
package uz.asaxiy.market.ui.home

import android.util.DisplayMetrics

fun dpToPx(dp: Int, metrics: DisplayMetrics?): Int = (dp * metrics!!.density).toInt()

@JvmName("intDpToPx")
fun Int.dpToPx(metrics: DisplayMetrics?): Int = dpToPx(this, metrics)
