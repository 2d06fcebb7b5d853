/*
 * Keeps the success screen's confetti view and continue-shopping button. inflate builds the layout
 * and bind hands the root to the constructor, which does the lookups itself. Unlike
 * findChildViewById, findViewById on the root also matches the root view itself.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import nl.dionsegijn.konfetti.xml.KonfettiView;
import uz.asaxiy.market.R;

/** Binding of fragment_success with the views the code reads. */
public final class FragmentSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final KonfettiView konfetti;
  @NonNull
  public final TextView continueShoppingBtn;

  private FragmentSuccessBinding(@NonNull View root) {
    // The cast requires the layout's root to be a LinearLayout and throws ClassCastException
    // otherwise.
    rootView = (LinearLayout) root;
    konfetti = root.findViewById(R.id.konfetti);
    continueShoppingBtn = root.findViewById(R.id.continue_shopping_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_success, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessBinding bind(@NonNull View rootView) {
    return new FragmentSuccessBinding(rootView);
  }
}
