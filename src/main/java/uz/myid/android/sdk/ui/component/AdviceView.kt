/*
 * Builds, in code, a white scrolling advice screen. It shows an image and a title, then a rounded,
 * raised card with a guide text, three advice lines and two action buttons, then a call row. Every
 * child is a lazy public property, so outside code reaches the same instances to set text or
 * listeners. init nests them all in one vertical container. It clears existing children first,
 * because NestedScrollView accepts only one direct child.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.identification.IdentificationUi
import app.identification.LayoutParamsDp
import ui.poweredby.AdviceFirstFactory
import ui.poweredby.AdviceGuideFactory
import ui.poweredby.AdviceImageFactory
import ui.poweredby.AdviceLayoutFactory
import ui.poweredby.AdviceSecondFactory
import ui.poweredby.AdviceTextFactory
import ui.poweredby.AdviceThirdFactory
import ui.poweredby.AdviceTitleFactory
import ui.poweredby.ButtonExitFactory
import ui.poweredby.ButtonTryAgainFactory
import uz.asaxiy.market.R
import views.ActionButton

class AdviceView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {

    /**
     * Each view is made by its factory the first time it is read. init reads all ten, so they all
     * exist once construction ends, and later reads return those same instances.
     */
    val adviceImage: ImageView by lazy(AdviceImageFactory(this))
    val adviceTitle: TextView by lazy(AdviceTitleFactory(this))
    val adviceGuide: TextView by lazy(AdviceGuideFactory(this))
    val adviceFirst: TextView by lazy(AdviceFirstFactory(this))
    val adviceSecond: TextView by lazy(AdviceSecondFactory(this))
    val adviceThird: TextView by lazy(AdviceThirdFactory(this))
    val buttonTryAgain: ActionButton by lazy(ButtonTryAgainFactory(this))
    val buttonExit: ActionButton by lazy(ButtonExitFactory(this))
    val callLayout: LinearLayout by lazy(AdviceLayoutFactory(this))
    val callMessage: TextView by lazy(AdviceTextFactory(this))

    init {
        setBackgroundColor(Color.WHITE)
        // The scroll view must end with exactly one child, the container added at the end of init;
        // a second direct child would throw IllegalStateException.
        removeAllViews()

        // The card's GradientDrawable background also supplies the outline that the elevation
        // shadow follows, so the shadow keeps the rounded corners.
        val layoutAdvices = LinearLayout(context).apply {
            layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 24, 0, 0, 104)
            background = GradientDrawable()
                .apply {
                    shape =
                        GradientDrawable.RECTANGLE
                    // Corner radius comes from IdentificationUi.dpToPx applied to 16, then converted to float
                    // because GradientDrawable takes a float radius.
                    cornerRadius =
                        IdentificationUi.dpToPx(context, 16).toFloat()

                    // A GradientDrawable has no fill until a color is set, so this call is what
                    // makes the card's surface white.
                    setColor(Color.WHITE)
                }
            elevation = 8f
            gravity = Gravity.CENTER_HORIZONTAL
            orientation = LinearLayout.VERTICAL
            setPadding(
                IdentificationUi.dpToPx(context, 16),
                IdentificationUi.dpToPx(context, 20),
                IdentificationUi.dpToPx(context, 16),
                IdentificationUi.dpToPx(context, 20)
            )

            // Children stack top to bottom in the order they are added: the guide, the three
            // advice lines, then try again above exit.
            addView(adviceGuide)
            addView(adviceFirst)
            addView(adviceSecond)
            addView(adviceThird)
            addView(buttonTryAgain)
            addView(buttonExit)
        }

        val icCall = ImageView(context).apply {
            layoutParams = LayoutParamsDp.marginParams(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 120)
            setBackgroundColor(Color.TRANSPARENT)
            setImageResource(R.drawable.myid_icon_call)
            // The call icon is tinted with myidColorPrimary, the same color as the separator next
            // to it.
            setColorFilter(IdentificationUi.color(context, R.color.myidColorPrimary))
        }
        val separatorCall = View(context).apply {
            // A vertical line of width 1, as tall as the call row, that divides the icon from the
            // message.
            layoutParams = LayoutParamsDp.marginParams(context, 1, ViewGroup.LayoutParams.MATCH_PARENT, 12, 0, 0, 0, 112)
            setBackgroundColor(IdentificationUi.color(context, R.color.myidColorPrimary))
        }

        // callLayout gets its children only here, in the order icon, separator, message.
        this.callLayout.also {
            it.addView(icCall)
            it.addView(separatorCall)
            it.addView(this.callMessage)
        }

        LinearLayout(context).also {
            it.layoutParams = LayoutParamsDp.marginParams(it.context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 120)
            // Turning off clipToPadding lets children such as the card's shadow draw into this
            // container's padding instead of being cut off at its edge.
            it.clipToPadding = false
            it.gravity = Gravity.CENTER_HORIZONTAL
            it.orientation = LinearLayout.VERTICAL

            val padding = IdentificationUi.dpToPx(it.context, 20)
            it.setPadding(
                padding,
                padding,
                padding,
                padding
            )

            it.addView(adviceImage)
            it.addView(adviceTitle)
            it.addView(layoutAdvices)
            it.addView(this.callLayout)

            // This addView is not qualified, so it belongs to AdviceView itself, and the container
            // becomes the scroll view's single child.
            addView(it)
        }
    }
}
