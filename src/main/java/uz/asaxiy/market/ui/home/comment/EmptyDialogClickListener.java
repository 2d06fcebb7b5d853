/*
 * Dialog click listener with an empty handler, so a click runs no code of its own. The constructor
 * argument is ignored.
 */
package uz.asaxiy.market.ui.home.comment;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(int variant) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
