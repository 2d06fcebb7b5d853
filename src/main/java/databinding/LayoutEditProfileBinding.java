/*
 * Groups the views of the layout_edit_profile user card under a ConstraintLayout root: the profile
 * image and name, the phone number, the confirmed and not-confirmed labels, and elYurt. Nothing
 * here inflates or looks up views; the public constructor stores whatever views the caller passes,
 * and getRoot returns the root as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of layout_edit_profile, the profile's user card (built by ProfileFragmentBindingInflater).
 */
public final class LayoutEditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmed;

  @NonNull
  public final TextView elYurt;

  @NonNull
  public final TextView notConfirmed;

  @NonNull
  public final ShapeableImageView profileImage;

  @NonNull
  public final MaterialTextView profileName;

  @NonNull
  public final TextView profilePhoneNumber;

  /**
   * The arguments are marked non-null but not checked, so the caller must pass the views of this
   * layout.
   */
  public LayoutEditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmed,
      @NonNull TextView elYurt, @NonNull TextView notConfirmed,
      @NonNull ShapeableImageView profileImage, @NonNull MaterialTextView profileName,
      @NonNull TextView profilePhoneNumber) {
    this.rootView = rootView;
    this.confirmed = confirmed;
    this.elYurt = elYurt;
    this.notConfirmed = notConfirmed;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profilePhoneNumber = profilePhoneNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
