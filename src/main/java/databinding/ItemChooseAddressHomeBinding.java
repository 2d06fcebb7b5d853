/*
 * Binds one saved-address row: a menu control and the full address, region, city and district
 * texts. inflate is the only factory. It inflates against parent so the row takes that parent's
 * layout params, adds it only on request, and the private constructor then finds each view once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of item_choose_address_home: a saved address to choose at checkout. */
public final class ItemChooseAddressHomeBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View menu;
  @NonNull
  public final TextView fullAddress, region, city, district;

  /**
   * findViewById searches the whole row, and the fields are final, so the binding stays tied to
   * this one inflated row.
   */
  private ItemChooseAddressHomeBinding(@NonNull View root) {
    rootView = root;
    menu = root.findViewById(R.id.menu);
    fullAddress = root.findViewById(R.id.full_address);
    region = root.findViewById(R.id.region);
    city = root.findViewById(R.id.city);
    district = root.findViewById(R.id.district);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseAddressHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_choose_address_home, parent, false);
    // Only attachToParent decides; parent is @Nullable, but attaching needs a real parent, so pass
    // false with a null parent and for RecyclerView rows.
    if (attachToParent) parent.addView(root);
    return new ItemChooseAddressHomeBinding(root);
  }
}
