/*
 * Holds the orders screen's views: back and filter controls, a TabLayout and ViewPager2 for the
 * pages, and the guest prompt with its login control. inflate always uses a null parent and hands
 * the root to bind. bind checks each id through find, so every public field is non-null after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import uz.asaxiy.market.R;

/**
 * Binding of orders, the orders screen: its tabs and pages, the filter, and the login prompt shown
 * to a guest.
 */
public final class OrdersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View filter;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * layoutUnauth and login are plain Views, so callers can toggle visibility or set click
   * listeners but need a cast for anything more specific.
   */
  @NonNull
  public final View layoutUnauth;

  @NonNull
  public final View login;

  private OrdersBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View filter, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View layoutUnauth, @NonNull View login) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.filter = filter;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.layoutUnauth = layoutUnauth;
    this.login = login;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent overload, so the root's layout_ attributes never become LayoutParams here, and
    // a host adding it to a container supplies them.
    return bind(inflater.inflate(R.layout.orders, null, false));
  }

  @NonNull
  public static OrdersBinding bind(@NonNull View root) {
    // Arguments are evaluated left to right, so back_btn is checked first and login last. The root
    // must be a LinearLayout for the cast.
    return new OrdersBinding((LinearLayout) root, find(root, R.id.back_btn), find(root, R.id.filter), find(root, R.id.tab_layout),
        find(root, R.id.view_pager), find(root, R.id.layout_unauth), find(root, R.id.login));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
