/*
 * Wraps the inflated fragment_delivery_point_map tree and resolves its back button, frameLayout3
 * and region-name text once, in the private constructor. inflate is the only way to build one and
 * always inflates without a parent; getRoot hands back the same tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_delivery_point_map: the pickup points' map with its back button and region chooser. */
public final class FragmentDeliveryPointMapBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View backBtn, frameLayout3;
  @NonNull
  public final TextView regionName;

  /**
   * findViewById searches the whole tree under root and returns the first view carrying each id.
   */
  private FragmentDeliveryPointMapBinding(@NonNull View root) {
    rootView = root;
    backBtn = root.findViewById(R.id.back_btn);
    frameLayout3 = root.findViewById(R.id.frameLayout3);
    regionName = root.findViewById(R.id.region_name);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryPointMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and never attached here, so adding getRoot to a container is the
    // caller's job.
    return new FragmentDeliveryPointMapBinding(inflater.inflate(R.layout.fragment_delivery_point_map, null, false));
  }
}
