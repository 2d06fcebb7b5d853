/*
 * Shows a description text anchored to a view, in one of two ways that inflate the same layout.
 * The balloon version renders the text as legacy-mode HTML, keeps the title, points a white arrow
 * near its right edge and is bound to the fragment's lifecycle. The popup version shows plain text
 * with the title hidden, as a focusable white drop-down under an image button.
 */
package uz.asaxiy.market.ui.home.single_product

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import kotlin.math.roundToInt
import app.ui.binding.InstallmentCompanyInfoBinding
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BindingFragment

fun Fragment.showDescriptionBalloon(description: String, view: View) {
    val binding = InstallmentCompanyInfoBinding.inflate(layoutInflater)
    binding.companyDescription.text = Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY)

    val context = requireContext()
    // Builder properties are set directly; dp sizes are converted to pixels first
    val builder = Balloon.Builder(context)
    builder.layout = binding.root
    // BalloonSizeSpec.WRAP (Int.MIN_VALUE) lets the balloon wrap its content.
    builder.width = BalloonSizeSpec.WRAP
    builder.height = BalloonSizeSpec.WRAP
    // mutate() gives this balloon its own drawable state, so tinting the arrow does not change
    // other users of the same resource.
    val arrow: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow)
    builder.arrowDrawable = arrow?.mutate()
    // The arrow size is taken from the drawable only while it is still the unset value
    // Int.MIN_VALUE; a 24×16 px drawable gives 24.
    if (arrow != null && builder.arrowSize == Int.MIN_VALUE) {
        builder.arrowSize = Math.max(arrow.intrinsicWidth, arrow.intrinsicHeight)
    }
    // The arrow sits at 0.87 of the balloon's width, close to its right edge.
    builder.arrowPosition = 0.87f
    // The dp values are turned into pixels with the system display metrics: at density 2.0, 16dp
    // becomes 32px.
    builder.marginRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).roundToInt()
    builder.arrowColor = Color.WHITE
    builder.backgroundColor = Color.WHITE
    builder.cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics)
    builder.marginLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).roundToInt()
    val animation = BalloonAnimation.OVERSHOOT
    builder.balloonAnimation = animation
    if (animation == BalloonAnimation.CIRCULAR) {
        builder.isFocusable = false
    }
    // Tying the balloon to this fragment's lifecycle lets the library dismiss it when the fragment
    // is destroyed.
    builder.lifecycleOwner = this

    // Shown with zero x and y offsets below the view.
    builder.build().showAlignBottom(view, 0, 0)
}

/**
 * Alias that simply delegates to showPopupWindow with the same arguments.
 */
fun BindingFragment<*>.showDescriptionPopup(text: String, button: AppCompatImageButton) = showPopupWindow(text, button)

fun BindingFragment<*>.showPopupWindow(text: String, button: AppCompatImageButton) {
    val popupView = InstallmentCompanyInfoBinding.inflate(layoutInflater)
    popupView.companyTitle.isGone = true
    popupView.companyDescription.text = text
    // The popup wraps its content and is focusable, so it takes focus and a back press or touch
    // outside closes it.
    val popupWindow = PopupWindow(
        popupView.root,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        true
    )
    popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    // The white background drawable gives the 20f elevation a surface to cast its shadow from.
    popupWindow.elevation = 20f
    popupWindow.showAsDropDown(button)
}
