/*
 * Inflates a contact dialog and checks that six named children are present. It keeps only the root
 * and three of them: the call, chat and telegram rows. If any child is missing, the first absent
 * id in lookup order is reported through a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogContactUsBinding implements ViewBinding {
    public final LinearLayout callButton;
    public final LinearLayout chatButton;
    public final ConstraintLayout root;
    public final LinearLayout telegramButton;

    public DialogContactUsBinding(
            ConstraintLayout root, LinearLayout callButton,
            LinearLayout chatButton,
            LinearLayout telegramButton) {
        this.root = root;
        this.callButton = callButton;
        this.chatButton = chatButton;
        this.telegramButton = telegramButton;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * The layout is inflated with no parent and is not attached, so the caller is responsible for
     * placing the root, for example in a dialog.
     */
    public static DialogContactUsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_contact_us, null, false);
        int id;
        missingId:
        {
            id = R.id.call;
            LinearLayout callButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.chat;
            LinearLayout chatButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (chatButton == null) {
                break missingId;
            }

            // line, radio_group and title are looked up only to require that they exist; none of
            // them is stored in the binding.
            id = R.id.line;
            ImageView line = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.radio_group;
            LinearLayout radioGroup = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.telegram;
            LinearLayout telegramButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (telegramButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new DialogContactUsBinding((ConstraintLayout) root, callButton, chatButton,
                    telegramButton);
        }
        // id still holds the lookup that failed. For example, if telegram is absent, the call,
        // chat, line and radio_group lookups have already passed.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
