/*
 * Binds a delete-account dialog made of a cancel button, a delete button and a title. The two
 * constructors differ only in the class of the buttons, AppCompatButton or AppCompatImageButton,
 * and set variant to 0 or 1 to match. inflate builds variant 0 after checking four children,
 * including a guideline that it does not keep. The getters hand the same fields back under other
 * names, and getRoot returns root whatever the variant is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogDeleteAccountBinding implements ViewBinding {
    /**
     * 0 when the buttons are AppCompatButtons and 1 when they are AppCompatImageButtons.
     */
    public final int variant;
    /**
     * Typed View so either kind of button fits.
     */
    public final View cancel;
    public final View delete;
    public final ConstraintLayout root;
    public final TextView title;

    public DialogDeleteAccountBinding(
            ConstraintLayout root, AppCompatButton cancel,
            AppCompatButton delete,
            TextView title) {
        this.variant = 0;
        this.root = root;
        this.cancel = cancel;
        this.delete = delete;
        this.title = title;
    }

    public static DialogDeleteAccountBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must place the root.
        View root = inflater.inflate(R.layout.dialog_delete_account, null, false);
        int id;
        missingId:
        {
            id = R.id.cancel;
            AppCompatButton cancel = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.delete;
            AppCompatButton delete = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.guide;
            // guide is required to exist but is not stored in the binding.
            Guideline guide = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The AppCompatButton parameter types select the first constructor, so the binding is
            // variant 0.
            return new DialogDeleteAccountBinding((ConstraintLayout) root, cancel, delete, title);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No factory in this class builds this variant; a caller must pass the views directly.
     */
    public DialogDeleteAccountBinding(
            ConstraintLayout root, AppCompatImageButton cancel,
            AppCompatImageButton delete,
            TextView title) {
        this.variant = 1;
        this.root = root;
        this.cancel = cancel;
        this.delete = delete;
        this.title = title;
    }

    /** The buttons under the names the installment payment dialog reads them by. */
    public final TextView getDeleteButton() {
        // The cast holds for variant 0, where delete is an AppCompatButton, a subclass of
        // TextView.
        return (TextView) delete;
    }

    public final View getCancelButton() {
        return cancel;
    }

    public final ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    public final View getRoot() {
        // Every variant has the same root, so the switch has only a default case.
        return switch (variant) {
            default -> root;
        };
    }
}
