/*
 * Looks up the views of one pickup-point row once, in the constructor, so an adapter can fill them
 * without searching again on every bind.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of delivery_point_item: a pickup point with its map and choose buttons. */
public final class DeliveryPointItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView titleView, locationPoint, phoneView, workingHour;
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final View mapButton, setButton;

  /**
   * Searches only under root, so each id must be unique within the row; findViewById returns the
   * first match.
   */
  private DeliveryPointItemBinding(@NonNull View root) {
    rootView = root;
    titleView = root.findViewById(R.id.title_view);
    locationPoint = root.findViewById(R.id.location_point);
    phoneView = root.findViewById(R.id.phone_view);
    workingHour = root.findViewById(R.id.working_hour);
    iconView = root.findViewById(R.id.icon_view);
    mapButton = root.findViewById(R.id.map_button);
    setButton = root.findViewById(R.id.set_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Is the only entry point: it wraps a row view that is already inflated, because this class
   * never inflates.
   */
  @NonNull
  public static DeliveryPointItemBinding bind(@NonNull View rootView) {
    return new DeliveryPointItemBinding(rootView);
  }
}
