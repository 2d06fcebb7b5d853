/*
 * Closes whichever dialog delivered the click, whatever button index arrives, so one instance can
 * serve any button.
 */
package uz.asaxiy.market.ui.profile.edit;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
