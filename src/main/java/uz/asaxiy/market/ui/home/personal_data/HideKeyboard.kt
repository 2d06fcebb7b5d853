/*
 * Needs an attached fragment with a view: requireContext and requireView throw otherwise.
 */
package uz.asaxiy.market.ui.home.personal_data

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Closes the soft keyboard of the screen's window. */
fun Fragment.hideKeyboard() {
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 puts no extra condition on hiding.
    imm.hideSoftInputFromWindow(requireView().windowToken, 0)
}
