/*
 * Holds the isVisibleCard navigation argument for the identification screen and rebuilds it from a
 * Bundle, falling back to true, the constructor default, when the key is absent.
 */
package uz.asaxiy.market.ui.profile.identification

import android.os.Bundle
import androidx.navigation.NavArgs

data class IdentificationFragmentArgs(
    val isVisibleCard: Boolean = true,
) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdentificationFragmentArgs {
            // The class loader is set before reading so that bundle values unmarshal with this
            // app's classes.
            bundle.classLoader = IdentificationFragmentArgs::class.java.classLoader
            val __isVisibleCard : Boolean
            if (bundle.containsKey("isVisibleCard")) {
                __isVisibleCard = bundle.getBoolean("isVisibleCard")
            } else {
                __isVisibleCard = true
            }
            return IdentificationFragmentArgs(__isVisibleCard)
        }
    }
}
