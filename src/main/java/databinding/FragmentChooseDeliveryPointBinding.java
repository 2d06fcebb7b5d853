/*
 * Binds the delivery point chooser layout. inflate inflates it with no parent, and the constructor
 * looks up three views by id under that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_choose_delivery_point: the pickup points' map with its back, region and info buttons. */
public final class FragmentChooseDeliveryPointBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  /**
   * All three are plain Views, so callers get only View-level methods, such as click listeners,
   * without casting.
   */
  @NonNull
  public final View backBtn, info, addressButton;

  private FragmentChooseDeliveryPointBinding(@NonNull View root) {
    rootView = root;
    backBtn = root.findViewById(R.id.back_btn);
    info = root.findViewById(R.id.info);
    addressButton = root.findViewById(R.id.address_button);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseDeliveryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentChooseDeliveryPointBinding(inflater.inflate(R.layout.fragment_choose_delivery_point, null, false));
  }
}
