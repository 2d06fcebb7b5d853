package ui.poweredby

import android.content.Context
import androidx.datastore.preferences.protobuf.m_2
import uz.asaxiy.market.R

/**
 * Returns the SDK error color resolved against the given context.
 */
class ErrorColorProvider(private val context: Context) : () -> Int {
    override fun invoke() = m_2.l(this.context, R.color.myidColorError)
}
