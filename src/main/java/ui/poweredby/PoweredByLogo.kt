/*
 * Builds the powered-by logo image, tinting the drawable with BRAND_COLOR, the same colour the
 * powered-by text uses, so both match.
 */
package ui.poweredby

import android.widget.ImageView
import uz.asaxiy.market.R
import uz.myid.android.sdk.ui.component.PoweredByView

/** The powered-by line's logo. */
class PoweredByLogo(private val view: PoweredByView) : () -> ImageView {
    override fun invoke(): ImageView = ImageView(view.context).apply {
        setImageResource(R.drawable.myid_logo)
        setColorFilter(PoweredByView.BRAND_COLOR)
    }
}
