/*
 * Centered vertical strip showing a message above a logo; setColor changes the message's text
 * color and the logo's tint together. Both constructors run the same init, which builds both
 * children through their lazy factories.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.identification.IdentificationUi
import ui.poweredby.PoweredByLogo
import ui.poweredby.PoweredByMessageFactory
import uz.myid.android.sdk.presentation.auth.AuthScreen

class PoweredByView: LinearLayout {

    companion object {
        @JvmField
        val BRAND_COLOR = Color.parseColor("#7B6ACF")
    }
    
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(authScreen: AuthScreen) : super(authScreen)

    private val message: TextView by lazy(PoweredByMessageFactory(this))
    private val imageLogo: ImageView by lazy(PoweredByLogo(this))

    /**
     * Initializers run in source order after the super call, so the delegates declared above are
     * ready before init reads message and imageLogo.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        val padding = IdentificationUi.dpToPx(context, 16)
        setPadding(padding, padding, padding, padding)

        removeAllViews()
        addView(message)
        addView(imageLogo)
    }

    fun setColor(color: Int) {
        message.setTextColor(color)
        imageLogo.setColorFilter(color)
    }
}
