/*
 * Dialog click listener whose onClick ignores both the dialog and the pressed button index.
 */
package uz.asaxiy.market.ui.profile.orders.rate;

import android.content.DialogInterface;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
