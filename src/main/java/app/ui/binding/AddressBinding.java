/*
 * Holds an address form's address and city views under a LinearLayout root, and records in variant
 * which constructor built it. bind yields variant 2 with an EditText address, and the
 * three-argument constructor yields variant 1 with a TextView address.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class AddressBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    public final LinearLayout rootView;

    /**
     * Typed View so it can hold the address view of either variant.
     */
    public final View addressText;

    public final TextView cityText;

    public AddressBinding(LinearLayout rootView, View addressText, TextView cityText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.addressText = addressText;
        this.cityText = cityText;
    }

    /**
     * Takes cityText before addressText, the reverse of the other constructor, so two swapped
     * TextViews still compile but bind the wrong views.
     */
    public AddressBinding(LinearLayout rootView, TextView cityText, TextView addressText) {
        this.variant = 1;
        this.rootView = rootView;
        this.cityText = cityText;
        this.addressText = addressText;
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view. With
        // address found and city absent, the message names R.id.city.
        missingId: {
            id = R.id.address;
            EditText addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.city;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            return new AddressBinding((LinearLayout) rootView, addressText, cityText, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
