/*
 * Returns the primary colour resource, resolved through IdentificationUi against the given
 * context, each time it is invoked.
 */
package ui.poweredby

import android.content.Context
import app.identification.IdentificationUi
import uz.asaxiy.market.R

class PrimaryColorProvider(private val context: Context) : () -> Int {
    override fun invoke() = IdentificationUi.color(this.context, R.color.myidColorPrimary)
}
