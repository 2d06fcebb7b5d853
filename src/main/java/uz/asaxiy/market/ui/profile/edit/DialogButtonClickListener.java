/*
 * A dialog button listener whose reaction is fixed at construction by an index, not by which
 * button was pressed.
 */
package uz.asaxiy.market.ui.profile.edit;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import uz.asaxiy.market.utils.ViewStateExtensionsKt;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public DialogButtonClickListener(int i) {
        this.buttonIndex = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        // The stored index decides and the which argument is ignored. Index 0 leaves the dialog
        // open, while 1 and every other value dismiss it.
        switch (this.buttonIndex) {
            case 0:
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                final Function0<Unit> action = ViewStateExtensionsKt.getDefaultAction();
                dialog.dismiss();
                return;
        }
    }
}
