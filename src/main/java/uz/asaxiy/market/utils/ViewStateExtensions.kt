/*
 * Visibility setters, a space stripper, a short snackbar and a global reload hook; beInvisible
 * keeps the view's space, beGone frees it.
 */
package uz.asaxiy.market.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beInvisible() {
    visibility = View.INVISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun String.replaceSpaces() = replace(" ", "")

fun showSnackBar(view: View, text: String) = Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()

/** What the screen showing the bought products waiting for a review sets: it reloads them. */
var defaultAction: () -> Unit = {}
