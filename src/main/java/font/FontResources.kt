/*
 * Gives Java callers a static way to load a font resource by id through ResourcesCompat.
 */
package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontResources {
    @JvmStatic
    fun getFont(context: Context, font: Int): Typeface? = ResourcesCompat.getFont(context, font)
}
