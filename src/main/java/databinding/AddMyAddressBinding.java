/*
 * Binds the address form layout. Both inflate overloads and bind end in the private constructor.
 * It looks up twelve views by id under the given root and stores them in public fields. The root
 * itself must be a LinearLayout, since the constructor casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of add_my_address with the views the code reads. */
public final class AddMyAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final TextView region;
  @NonNull
  public final TextView city;
  @NonNull
  public final TextView districtTitle;
  @NonNull
  public final TextView district;
  @NonNull
  public final EditText address;
  @NonNull
  public final CheckBox checkbox;
  @NonNull
  public final TextView locationText;
  @NonNull
  public final TextView addLocation;
  @NonNull
  public final TextView addAddress;
  @NonNull
  public final ProgressBar progress;

  /**
   * Lookups use plain findViewById, which checks the root and then all of its descendants.
   */
  private AddMyAddressBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    title = root.findViewById(R.id.title);
    backBtn = root.findViewById(R.id.back_btn);
    region = root.findViewById(R.id.region);
    city = root.findViewById(R.id.city);
    districtTitle = root.findViewById(R.id.district_title);
    district = root.findViewById(R.id.district);
    address = root.findViewById(R.id.address);
    checkbox = root.findViewById(R.id.checkbox);
    locationText = root.findViewById(R.id.location_text);
    addLocation = root.findViewById(R.id.add_location);
    addAddress = root.findViewById(R.id.add_address);
    progress = root.findViewById(R.id.progress);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMyAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMyAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root itself rather than the parent,
    // which bind needs. A given parent still supplies the root's layout params, and the root is
    // added by hand below when asked.
    View root = inflater.inflate(R.layout.add_my_address, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Only wraps an already inflated view; it inflates nothing.
   */
  @NonNull
  public static AddMyAddressBinding bind(@NonNull View rootView) {
    return new AddMyAddressBinding(rootView);
  }
}
