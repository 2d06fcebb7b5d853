package ui.poweredby

import android.content.Context
import androidx.datastore.preferences.protobuf.m_2
import uz.asaxiy.market.R

/**
 * Returns the SDK primary color resolved against the given context.
 */
class PrimaryColorProvider(private val context: Context) : () -> Int {
    override fun invoke() = m_2.l(this.context, R.color.myidColorPrimary)
}
