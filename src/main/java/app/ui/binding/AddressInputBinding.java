/*
 * Holds the views of an address entry form so callers can reach them without repeated lookups. Two
 * constructors fill the same fields from two different sets of views and record which set was used
 * in variant, 0 or 1. Several fields are typed View or Object because the two sets put different
 * classes under the same name. bind checks each required child of an already inflated view in a
 * fixed order and builds a variant 1 instance, or throws naming the first id it could not find.
 * getRoot then uses variant to choose which stored view is the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.santalu.maskara.widget.MaskEditText;

import uz.asaxiy.market.R;

import androidx.viewbinding.ViewBinding;

// Shared by two layouts; variant tells which one was bound and which view is the root.
public final class AddressInputBinding implements ViewBinding {
    /**
     * Set to 0 by the first constructor and 1 by the second; getRoot reads it to decide which
     * field is the root.
     */
    public final int variant;
    /**
     * In variant 0 this is the view getRoot returns; in variant 1 it is a child found under
     * R.id.change_address.
     */
    public final FrameLayout changeAddress;
    /**
     * In variant 1 this is the root that bind casts from rootView; in variant 0 it is only the
     * second constructor argument.
     */
    public final LinearLayout root;
    /**
     * Typed View because variant 0 stores an ImageView here and variant 1 a TextView.
     */
    public final View homeRegion;
    public final TextView homeCity;
    public final View changeAddressText;
    /**
     * Typed Object because variant 0 stores a LoadingBinding and variant 1 a TextView, so readers
     * must check the type before casting.
     */
    public final Object city;
    public final TextView fullAddress;
    /**
     * Holds a FrameLayout in variant 0 and an EditText in variant 1, which is why only View is
     * common to both.
     */
    public final View addressInput;
    public final View layoutInputAddress;
    public final TextView homeDistrict;
    public final LinearLayout layoutAddress;

    /**
     * For the same parameter names this constructor takes different types than the second one: for
     * example, fullAddress is an AppCompatButton here and a TextView there.
     */
    public AddressInputBinding(FrameLayout changeAddress, LinearLayout root,
            ImageView homeRegion, TextView homeCity,
            ImageView changeAddressText, LoadingBinding city,
            AppCompatButton fullAddress, FrameLayout addressInput,
            MaskEditText layoutInputAddress, TextView homeDistrict,
            LinearLayout layoutAddress) {
        this.variant = 0;
        this.changeAddress = changeAddress;
        this.root = root;
        this.homeRegion = homeRegion;
        this.homeCity = homeCity;
        this.changeAddressText = changeAddressText;
        this.city = city;
        this.fullAddress = fullAddress;
        this.addressInput = addressInput;
        this.layoutInputAddress = layoutInputAddress;
        this.homeDistrict = homeDistrict;
        this.layoutAddress = layoutAddress;
    }

    /**
     * bind is the only caller shown, and it passes values in this parameter order, which differs
     * from the field order.
     */
    public AddressInputBinding(LinearLayout root, EditText addressInput,
            TextView homeCity,
            TextView homeDistrict, TextView homeRegion,
            FrameLayout changeAddress,
            TextView changeAddressText, TextView city,
            TextView fullAddress, LinearLayout layoutAddress,
            LinearLayout layoutInputAddress) {
        this.variant = 1;
        this.root = root;
        this.addressInput = addressInput;
        this.homeCity = homeCity;
        this.homeDistrict = homeDistrict;
        this.homeRegion = homeRegion;
        this.changeAddress = changeAddress;
        this.changeAddressText = changeAddressText;
        this.city = city;
        this.fullAddress = fullAddress;
        this.layoutAddress = layoutAddress;
        this.layoutInputAddress = layoutInputAddress;
    }

    /**
     * rootView must be the inflated layout itself and a LinearLayout, because it is cast to
     * LinearLayout when the binding is built.
     */
    public static AddressInputBinding bind(View rootView) {
        int id;
        // Every break leaves this block early and skips the return, so control reaches the throw
        // with id still set to the lookup that failed.
        missingId:
        {
            // Each lookup assigns id before searching, which is what lets the error message name
            // the missing view.
            id = R.id.address;
            EditText address = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_home_city;
            TextView addressHomeCity = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressHomeCity == null) {
                break missingId;
            }

            id = R.id.address_home_district;
            TextView addressHomeDistrict = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressHomeDistrict == null) {
                break missingId;
            }

            id = R.id.address_home_region;
            TextView addressHomeRegion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (addressHomeRegion == null) {
                break missingId;
            }

            id = R.id.change_address;
            FrameLayout changeAddress = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (changeAddress == null) {
                break missingId;
            }

            id = R.id.change_address_text;
            TextView changeAddressText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (changeAddressText == null) {
                break missingId;
            }

            id = R.id.city;
            TextView city = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (city == null) {
                break missingId;
            }

            id = R.id.full_address;
            TextView fullAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fullAddress == null) {
                break missingId;
            }

            id = R.id.layout_address;
            LinearLayout layoutAddress = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layoutInputAddress;
            LinearLayout layoutInputAddress = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutInputAddress == null) {
                break missingId;
            }

            // Ten lookups must all succeed before this point, from R.id.address through
            // R.id.layoutInputAddress; the first one that returns null stops the chain.
            return new AddressInputBinding((LinearLayout) rootView, address, addressHomeCity,
                    addressHomeDistrict, addressHomeRegion, changeAddress, changeAddressText, city,
                    fullAddress, layoutAddress, layoutInputAddress);
        }
        // getResourceName turns the numeric id into its package:type/name form. For example, if
        // city is absent, the message ends with the form's package followed by :id/city.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // In variant 0 the view stored in changeAddress is the root; every other variant returns
        // root.
        return switch (variant) {
            case 0 -> changeAddress;
            default -> root;
        };
    }
}
