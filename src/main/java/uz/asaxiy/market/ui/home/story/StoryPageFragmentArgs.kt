/*
 * Reads the one required storyPosition integer from a navigation argument Bundle into an immutable
 * holder.
 */
package uz.asaxiy.market.ui.home.story

import android.os.Bundle
import androidx.navigation.NavArgs

data class StoryPageFragmentArgs(
    val storyPosition: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryPageFragmentArgs {
            // The class loader is set before any read so the bundle can resolve this app's
            // classes.
            bundle.classLoader = StoryPageFragmentArgs::class.java.classLoader
            val __storyPosition: Int
            if (bundle.containsKey("storyPosition")) {
                __storyPosition = bundle.getInt("storyPosition")
            } else {
                // A missing key fails here instead of taking a default, so the arguments must
                // always carry storyPosition.
                throw IllegalArgumentException("Required argument \"storyPosition\" is missing and does not have an android:defaultValue")
            }
            return StoryPageFragmentArgs(__storyPosition)
        }
    }
}
