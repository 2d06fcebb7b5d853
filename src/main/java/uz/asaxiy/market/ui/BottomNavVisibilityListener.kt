/*
 * Adjusts the activity's bottom navigation on each destination change. It first hides the chat
 * view. For the six listed destinations it posts a task to the main looper 50 ms later and checks
 * the matching menu item. Any other destination sets the bottom navigation to GONE.
 */
package uz.asaxiy.market.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.camera.camera2.internal.a2_2
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import uz.asaxiy.market.R

class BottomNavVisibilityListener(private val activity: MainActivity) : NavController.a_2 {

    override fun a(controller: NavController, destination: NavDestination) {

        activity.showChatView(false)
        when (destination.id) {
            R.id.basketFragment,
            R.id.categoriesFragment,
            R.id.homeFragment,
            R.id.nasiyaFragment,
            R.id.profileFragment,
            R.id.searchFragment,
            -> {
                // Only the posted task waits 50 ms; the menu item is checked at once, and the ?.
                // skips that step when the menu has no item with this id.
                Handler(Looper.getMainLooper()).postDelayed(a2_2(activity, 7), 50L)
                (activity.binding.bottomNavigation as BottomNavigationView).menu.findItem(destination.id)?.isChecked = true
            }

            else -> {
                (activity.binding.bottomNavigation as BottomNavigationView).visibility = View.GONE
            }
        }
    }
}
