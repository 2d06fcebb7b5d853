/*
 * Reloads search results whenever the query text really changes, and stores the new text on the
 * fragment.
 */
package uz.asaxiy.market.ui.home.search

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        // Skips the reload when the text equals the stored query, for example when it is set back
        // to the same value.
        if (text != fragment.searchText) {
            fragment.searchText = text
            fragment.loadProducts(skipAnimationAndScroll = false)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
