/*
 * Inflates one address row for a spinner and keeps its root LinearLayout and address TextView. The
 * three-argument inflate optionally attaches the row to its parent after the two-argument version
 * has built and checked it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddressSpinnerBinding implements ViewBinding {
    public final TextView address;
    public final LinearLayout root;

    public ItemAddressSpinnerBinding(
            LinearLayout root, TextView address) {
        this.root = root;
        this.address = address;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it. The
     * row is added only after every lookup has succeeded.
     */
    public static ItemAddressSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ItemAddressSpinnerBinding binding = inflate(inflater, parent);
        if (attachToParent) parent.addView(binding.getRoot());
        return binding;
    }

    public static ItemAddressSpinnerBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent is used only for layout parameters here, because attaching is handled by the
        // overload above.
        View root = inflater.inflate(R.layout.item_address_spinner, parent, false);
        int id;
        missingId:
        {
            id = R.id.address;
            TextView address = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (address == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemAddressSpinnerBinding((LinearLayout) root, address);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
