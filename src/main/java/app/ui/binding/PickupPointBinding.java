/*
 * Binds a pickup point panel in one of two shapes, recorded in variant. bind looks up ten ids
 * under a LinearLayout root and builds variant 1, storing nine of the views. The other constructor
 * builds variant 0 from a ConstraintLayout root and a nested LinearLayout. getRoot picks whichever
 * field holds the real root for the variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uz.asaxiy.market.R;

public final class PickupPointBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    /**
     * The binding's root in variant 1, but an inner LinearLayout in variant 0. Use getRoot, not
     * this field, to get the outermost view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cityView;

    @NonNull
    public final TextView cityTitleView;

    @NonNull
    public final TextView deliveryPointView;

    /**
     * A TextView in variant 1, but in variant 0 the ConstraintLayout root itself, which getRoot
     * returns.
     */
    @NonNull
    public final View deliveryPointTitleView;

    @NonNull
    public final LinearLayout additionalInfoLayout;

    /**
     * ImageView covers both the AppCompatImageButton of variant 1 and the plain ImageView of
     * variant 0.
     */
    @NonNull
    public final ImageView setLocationButton;

    @NonNull
    public final MaterialTextView addressText;

    /**
     * A MaterialTextView in variant 1 and an ImageView in variant 0, so text calls need a variant
     * check first.
     */
    @NonNull
    public final View phoneText;

    /**
     * A MaterialTextView in variant 1 and an AppCompatButton in variant 0; both are TextViews.
     */
    @NonNull
    public final TextView workHoursText;

    public PickupPointBinding(@NonNull LinearLayout rootView, @NonNull TextView cityView,
            @NonNull TextView cityTitleView, @NonNull TextView deliveryPointView,
            @NonNull TextView deliveryPointTitleView,
            @NonNull LinearLayout additionalInfoLayout, @NonNull AppCompatImageButton setLocationButton,
            @NonNull MaterialTextView addressText, @NonNull MaterialTextView phoneText,
            @NonNull MaterialTextView workHoursText) {
        this.variant = 1;
        this.rootView = rootView;
        this.cityView = cityView;
        this.cityTitleView = cityTitleView;
        this.deliveryPointView = deliveryPointView;
        this.deliveryPointTitleView = deliveryPointTitleView;
        this.additionalInfoLayout = additionalInfoLayout;
        this.setLocationButton = setLocationButton;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.workHoursText = workHoursText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only variant 0 is special-cased, and any other value returns rootView. A new variant
        // with a root that is not a LinearLayout needs its own case.
        switch (variant) {
            case 0:
                return (ConstraintLayout) deliveryPointTitleView;
            default:
                return rootView;
        }
    }

    /**
     * Variant 0 constructor. The ConstraintLayout parameter goes to deliveryPointTitleView and
     * rootView2 goes to rootView, so parameter and field names do not line up.
     */
    public PickupPointBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView setLocationButton, @NonNull TextView cityView,
            @NonNull ImageView phoneText, @NonNull LinearLayout rootView2,
            @NonNull LinearLayout additionalInfoLayout, @NonNull TextView cityTitleView,
            @NonNull AppCompatButton workHoursText, @NonNull MaterialTextView addressText,
            @NonNull TextView deliveryPointView) {
        this.variant = 0;
        this.deliveryPointTitleView = rootView;
        this.setLocationButton = setLocationButton;
        this.cityView = cityView;
        this.phoneText = phoneText;
        this.rootView = rootView2;
        this.additionalInfoLayout = additionalInfoLayout;
        this.cityTitleView = cityTitleView;
        this.workHoursText = workHoursText;
        this.addressText = addressText;
        this.deliveryPointView = deliveryPointView;
    }

    @NonNull
    public static PickupPointBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order and id is set before each one. With city present and
            // cityTitle missing, the exception names cityTitle.
            id = R.id.city;
            TextView cityView = ViewBindings.findChildViewById(rootView, id);
            if (cityView == null) {
                break missingId;
            }

            id = R.id.cityTitle;
            TextView cityTitleView = ViewBindings.findChildViewById(rootView, id);
            if (cityTitleView == null) {
                break missingId;
            }

            id = R.id.delivery_point;
            TextView deliveryPointView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryPointView == null) {
                break missingId;
            }

            // deliveryPointContainer is required but not stored; a layout without it throws here.
            id = R.id.deliveryPointContainer;
            LinearLayout deliveryPointContainer = ViewBindings.findChildViewById(rootView, id);
            if (deliveryPointContainer == null) {
                break missingId;
            }

            id = R.id.deliveryPointTitle;
            TextView deliveryPointTitleView = ViewBindings.findChildViewById(rootView, id);
            if (deliveryPointTitleView == null) {
                break missingId;
            }

            id = R.id.layout_additional_info;
            LinearLayout additionalInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (additionalInfoLayout == null) {
                break missingId;
            }

            id = R.id.set_location;
            AppCompatImageButton setLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (setLocationButton == null) {
                break missingId;
            }

            id = R.id.tv_address;
            MaterialTextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            MaterialTextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = R.id.tv_work_hours;
            MaterialTextView workHoursText = ViewBindings.findChildViewById(rootView, id);
            if (workHoursText == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout. A root of another type throws ClassCastException
            // after all ten lookups pass.
            return new PickupPointBinding((LinearLayout) rootView, cityView, cityTitleView,
                    deliveryPointView, deliveryPointTitleView, additionalInfoLayout, setLocationButton,
                    addressText, phoneText, workHoursText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
