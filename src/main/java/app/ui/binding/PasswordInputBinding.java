/*
 * Holds the views of a password form in one of two layouts, selected by which constructor is
 * called. Shared fields are typed as the nearest common class, because the two layouts use
 * different classes under the same name. getRoot returns root cast to FrameLayout or
 * ConstraintLayout to match.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.maksim88.passwordedittext.PasswordEditText;

import androidx.viewbinding.ViewBinding;

// Shared by two layouts; variant tells which one was bound and how the root is typed.
public final class PasswordInputBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup root;
    /**
     * An EditText in variant 0 and an AppCompatImageButton in variant 1.
     */
    public final View passwordField;
    public final ImageView leadingIcon;
    public final TextView label;
    public final ImageView trailingIcon;
    /**
     * Typed Object because variant 0 stores a LoadingBinding and variant 1 an
     * AppCompatImageButton.
     */
    public final Object actionButton;
    /**
     * An AppCompatButton in variant 0 and a ConstraintLayout in variant 1.
     */
    public final View submitButton;
    /**
     * A FrameLayout in variant 0 and a MaterialCheckBox in variant 1.
     */
    public final View checkBox;
    /**
     * A PasswordEditText in variant 0 and a plain TextView in variant 1, so input-specific calls
     * need a cast and a variant check.
     */
    public final TextView passwordInput;
    public final TextView helperText;

    public PasswordInputBinding(FrameLayout root, EditText passwordField, ImageView leadingIcon,
                                TextView label, ImageView trailingIcon, LoadingBinding actionButton,
                                AppCompatButton submitButton, FrameLayout checkBox,
                                PasswordEditText passwordInput, TextView helperText) {
        this.variant = 0;
        this.root = root;
        this.passwordField = passwordField;
        this.leadingIcon = leadingIcon;
        this.label = label;
        this.trailingIcon = trailingIcon;
        this.actionButton = actionButton;
        this.submitButton = submitButton;
        this.checkBox = checkBox;
        this.passwordInput = passwordInput;
        this.helperText = helperText;
    }

    @Override
    public final View getRoot() {
        return switch (variant) {
            case 0 -> (FrameLayout) root;
            default -> (ConstraintLayout) root;
        };
    }

    /**
     * Parameters come in a different order than in the first constructor; for example, checkBox is
     * second here, while in the first constructor passwordField is second.
     */
    public PasswordInputBinding(ConstraintLayout root, MaterialCheckBox checkBox, TextView label,
                                AppCompatImageButton passwordField, ShapeableImageView leadingIcon,
                                AppCompatImageButton trailingIcon, TextView helperText,
                                AppCompatImageButton actionButton, ConstraintLayout submitButton,
                                TextView passwordInput) {
        this.variant = 1;
        this.root = root;
        this.checkBox = checkBox;
        this.label = label;
        this.passwordField = passwordField;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.helperText = helperText;
        this.actionButton = actionButton;
        this.submitButton = submitButton;
        this.passwordInput = passwordInput;
    }
}
