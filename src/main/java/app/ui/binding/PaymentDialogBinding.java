/*
 * Inflates the payment choice dialog and requires seven views to be present. It keeps four of
 * them, the continue button, its progress bar, the list and the total price text, under a
 * NestedScrollView root that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class PaymentDialogBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView continueButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView totalPriceText;

    /**
     * The fifth parameter, totalPrice, is stored in totalPriceText. Parameters are positional and
     * two of them are TextViews, so continueButton and totalPrice must not be swapped.
     */
    public PaymentDialogBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView continueButton, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView itemsList, @NonNull TextView totalPrice) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.progressBar = progressBar;
        this.itemsList = itemsList;
        this.totalPriceText = totalPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        final View root;
        int id;
        missingId: {
            // Inflated with a null parent, so the root's layout_ attributes have no container to
            // resolve against.
            root = inflater.inflate(R.layout.dialog_choose_payment, null, false);
            id = R.id.continue_btn;
            TextView continueBtn = ViewBindings.findChildViewById(root, id);
            if (continueBtn == null) {
                break missingId;
            }

            // continue_layout, text and title are looked up only to require them. A layout lacking
            // any of them throws, even though the binding never stores them.
            id = R.id.continue_layout;
            FrameLayout continueLayout = ViewBindings.findChildViewById(root, id);
            if (continueLayout == null) {
                break missingId;
            }

            id = R.id.continue_progress;
            ProgressBar continueProgress = ViewBindings.findChildViewById(root, id);
            if (continueProgress == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(root, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(root, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            // Checked last, so if both title and total_price are missing, the message names title,
            // the earlier lookup.
            id = R.id.total_price;
            TextView totalPrice = ViewBindings.findChildViewById(root, id);
            if (totalPrice == null) {
                break missingId;
            }

            // Casts root to NestedScrollView. A different root type throws ClassCastException
            // after all seven lookups pass.
            return new PaymentDialogBinding((NestedScrollView) root, continueBtn, continueProgress,
                    rv, totalPrice);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
