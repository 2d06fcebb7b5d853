package uz.asaxiy.market.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The price text beside a basket product's own price. */
class DiscountTextView(context: Context, set: AttributeSet?) : AppCompatTextView(context, set)
