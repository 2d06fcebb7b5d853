/*
 * Dialog button listener that closes its dialog when clicked. The variant passed to the
 * constructor is stored, and every variant dismisses the same way.
 */
package uz.asaxiy.market.ui.home.comment;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public final int variant;


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (variant) {
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }

    public DismissDialogClickListener(int variant) {
        this.variant = variant;
    }
}
