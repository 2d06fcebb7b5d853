/*
 * Builds the small powered-by text, at size 12, in BRAND_COLOR to match the tinted logo, with the
 * locale picking its words.
 */
package ui.poweredby

import android.widget.TextView
import app.identification.IdentificationUi
import config.SdkConfig
import uz.myid.android.sdk.ui.component.PoweredByView

/** The powered-by line's text. */
class PoweredByMessageFactory(private val view: PoweredByView) : () -> TextView {
    override fun invoke(): TextView = IdentificationUi.blackTextView(view.context).apply {
        setTextColor(PoweredByView.BRAND_COLOR)
        textSize = 12f
        // Only the exact codes "en" and "ru" match; every other language gets the last text.
        text = when (SdkConfig.locale.language) {
            "en" -> "Powered by"
            "ru" -> "При поддержке"
            else -> "Ta'minlovchi"
        }
    }
}
