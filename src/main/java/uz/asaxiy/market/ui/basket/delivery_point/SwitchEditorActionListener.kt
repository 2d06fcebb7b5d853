/*
 * Handles keyboard editor actions for two screens, picked by id: 0 for the delivery point list and
 * any other id for search. Their return values differ. The list consumes only Done, while the
 * search branch consumes every action but searches only on Done.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import uz.asaxiy.market.ui.home.search.SearchFragment
import uz.asaxiy.market.utils.hideKeyboard

// Editor action listener shared by several screens; id selects which screen's action runs.
class SwitchEditorActionListener(
    val owner: Fragment,
    val id: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (id) {
            0 -> {
                val fragment = owner as DeliveryPointListFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    textView.clearFocus()
                    // binding!! throws if the view binding is null. Returning true after this
                    // stops Done from reaching default handling, and other actions return false
                    // and proceed normally.
                    hideKeyboard(fragment, fragment.requireContext(), fragment.binding!!.searchText as EditText)
                    return true
                } else return false
            }
            else -> {
                val fragment = owner as SearchFragment
                // instant = true is passed only for Done, and the branch still returns true for
                // every other action.
                if (actionId == EditorInfo.IME_ACTION_DONE) fragment.search(instant = true)
                return true
            }
        }
    }
}
