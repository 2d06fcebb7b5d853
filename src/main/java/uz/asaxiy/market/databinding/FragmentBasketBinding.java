/*
 * Inflates or binds fragment_basket and keeps its TabLayout and ViewPager2 for the basket screen
 * to set up. The one-argument inflate gives a detached view, and the three-argument form can
 * attach it to a parent.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import uz.asaxiy.market.R;

/** Binding of fragment_basket with the views the code reads. */
public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentBasketBinding(@NonNull View root) {
    // The cast means bind throws ClassCastException when the root is not a LinearLayout.
    rootView = (LinearLayout) root;
    // These lookups are not checked, so a layout without either id leaves that field null.
    tabLayout = root.findViewById(R.id.tab_layout);
    viewPager = root.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView has the same effect as attaching, but
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentBasketBinding bind(@NonNull View rootView) {
    return new FragmentBasketBinding(rootView);
  }
}
