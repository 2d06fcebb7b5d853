/*
 * Navigation and back-press helpers for fragments; the back and error helpers only forward to
 * handleBackPress and showErrorDialog with their arguments reordered.
 */
package uz.asaxiy.market.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Follows the action [actionId] of the screen [destinationId] with the arguments [args] builds.
 * Nothing happens once the current destination no longer holds the action (a second tap while
 * the first one navigates).
 */
fun Fragment.navigateTo(destinationId: Int, actionId: Int, args: (Bundle.() -> Unit)? = null) {
    val controller = findNavController()
    val current = controller.currentDestination ?: return
    // Navigation goes ahead when the current screen is destinationId itself or holds the action
    // anyway; any other screen stops it.
    if (current.id != destinationId && current.getAction(actionId) == null) return
    // Without an args builder no bundle is passed, rather than an empty one.
    controller.navigate(actionId, args?.let { Bundle().apply(it) })
}

/** Runs [onBack] instead of the system back of [fragment]. */
fun handleBack(onBack: () -> Unit, fragment: Fragment) = fragment.handleBackPress(onBack)

/** The same, under the name the dynamic subcategory screen calls. */
fun addBackPressedHandler(onBack: () -> Unit, fragment: Fragment) = fragment.handleBackPress(onBack)

/** The error dialog of [fragment], as the screens call it with the fragment or with the message named. */
fun Fragment.showErrorDialog(fragment: Fragment = this, message: String) = fragment.showErrorDialog(message)
