/*
 * Binds two small dialogs behind one type. inflateError inflates an error dialog and keeps its
 * close button and title. inflatePhoto inflates a sheet and keeps its camera and gallery entries.
 * variant records which factory built the instance, and getRoot casts root to match. Both
 * factories look up their required children in order and throw a NullPointerException naming the
 * first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
    /**
     * Set to 0 by inflateError and 1 by inflatePhoto; getRoot also has a FrameLayout case for 2,
     * which no factory in this class passes.
     */
    public final int variant;
    public final ViewGroup root;
    public final TextView primaryView;
    /**
     * Typed View so the error dialog's close button can be stored here.
     */
    public final View secondaryView;

    /**
     * Takes the secondary view before the primary one; the other constructor takes them the other
     * way round.
     */
    public DialogBinding(ViewGroup root, View secondaryView, TextView primaryView, int variant) {
        this.variant = variant;
        this.root = root;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
    }

    /**
     * Because attachToRoot is false, parent only supplies layout parameters for the inflated root,
     * and the caller must add the view itself.
     */
    public static DialogBinding inflateError(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_error, parent, false);

        int id;

        missingId:
        {
            id = R.id.close;
            AppCompatButton close = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // The cast picks the constructor that keeps the button as the secondary view.
            return new DialogBinding((ConstraintLayout) root, (View) close, title, 0);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The photo source sheet, as the rating screen inflates it. */
    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflatePhoto(inflater);
    }

    public static DialogBinding inflatePhoto(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not resolved against any
        // container.
        View root = inflater.inflate(R.layout.dialog_set_photo, null, false);
        int id;
        missingId:
        {
            id = R.id.camera;
            TextView camera = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.gallery;
            TextView gallery = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (gallery == null) {
                break missingId;
            }


            // camera and gallery are both TextViews, so Java chooses the more specific constructor
            // declared last: camera becomes primaryView and gallery becomes secondaryView.
            return new DialogBinding((LinearLayout) root, camera, gallery, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Both branches cast root to ConstraintLayout; within this class, only inflateError builds a
     * root of that type.
     */
    public final ConstraintLayout getRootLayout() {
        return switch (variant) {
            case 0 -> (ConstraintLayout) root;
            default -> (ConstraintLayout) root;
        };
    }

    @Override
    public final View getRoot() {
        // Variant 0 and unknown variants go through getRootLayout; 1 and 2 cast root directly.
        return switch (variant) {
            case 0 -> getRootLayout();
            case 1 -> (LinearLayout) root;
            case 2 -> (FrameLayout) root;
            default -> getRootLayout();
        };
    }

    /**
     * This overload wins whenever both view arguments are TextViews, unless one is explicitly cast
     * to View.
     */
    public DialogBinding(ViewGroup root, TextView primaryView, TextView secondaryView, int variant) {
        this.variant = variant;
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
