/*
 * Binds a coupon entry dialog made of a continue button, a coupon text field and a title. inflate
 * builds variant 0 over a ConstraintLayout root. getRoot casts root according to variant, so any
 * instance built directly must pass a root whose type matches its variant.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBinding;

public final class DialogCouponBinding implements ViewBinding {
    /**
     * inflate always passes 0; any other value makes getRoot cast root to MaterialCardView.
     */
    public final int variant;
    /**
     * inflate stores an AppCompatButton here, typed only as View.
     */
    public final View continueBtn;
    /**
     * inflate stores an EditText here, so reading its text requires a cast.
     */
    public final View coupon;
    public final ViewGroup root;
    public final TextView title;

    public DialogCouponBinding(
            ViewGroup root, View continueBtn,
            View coupon,
            TextView title, int variant) {
        this.variant = variant;
        this.root = root;
        this.continueBtn = continueBtn;
        this.coupon = coupon;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return switch (variant) {
            case 0 -> (ConstraintLayout) root;
            default -> (MaterialCardView) root;
        };
    }

    /**
     * Lookups run in the order continue_btn, coupon, title, and the first missing id is the one
     * reported.
     */
    public static DialogCouponBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_coupon, null, false);
        int id;
        missingId:
        {
            id = R.id.continue_btn;
            AppCompatButton continueBtn = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.coupon;
            EditText coupon = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (coupon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // Passing 0 here matches the ConstraintLayout cast that getRoot makes.
            return new DialogCouponBinding((ConstraintLayout) root, continueBtn, coupon, title, 0);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
