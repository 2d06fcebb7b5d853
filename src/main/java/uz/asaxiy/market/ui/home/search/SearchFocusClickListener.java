/*
 * Gives input focus to whichever view is clicked.
 */
package uz.asaxiy.market.ui.home.search;

import android.view.View;

public final class SearchFocusClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        int i = SearchFragment.INITIAL_STATE;
        v.requestFocus();
    }
}
