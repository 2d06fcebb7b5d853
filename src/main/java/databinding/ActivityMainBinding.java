/*
 * Builds typed references to the main layout's CoordinatorLayout root and six of its children, and
 * inflate is the only way to create one. inflate looks each required id up in a fixed order. It
 * either returns a binding holding all six views or throws a NullPointerException naming the first
 * id that was missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import uz.asaxiy.market.R;

/**
 * Binding of activity_main: the nav host, the bottom navigation and the chat hint with its button.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  @NonNull
  public final BottomNavigationView bottomNavigation;
  @NonNull
  public final View chatButtonView;
  @NonNull
  public final View chatClose;
  @NonNull
  public final TextView chatMessageView;
  @NonNull
  public final MaterialCardView chatView;
  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  /**
   * Private, so every instance comes from inflate after all six lookups have succeeded.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomNavigationView bottomNavigation,
      @NonNull View chatButtonView, @NonNull View chatClose, @NonNull TextView chatMessageView,
      @NonNull MaterialCardView chatView, @NonNull FragmentContainerView navHostFragmentContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.chatButtonView = chatButtonView;
    this.chatClose = chatClose;
    this.chatMessageView = chatMessageView;
    this.chatView = chatView;
    this.navHostFragmentContainer = navHostFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back detached, and its layout_
    // attributes are not turned into LayoutParams until it is added to a parent.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // Set just before each lookup, so after a break it still holds the id that failed.
    int id;
    // Any break leaves this labeled block, skipping the return and reaching the throw; the method
    // returns normally only when all six lookups succeed.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(root, id);
      if (bottomNavigation == null) break missingId;
      id = R.id.chat_button_view;
      View chatButtonView = ViewBindings.findChildViewById(root, id);
      if (chatButtonView == null) break missingId;
      id = R.id.chat_close;
      View chatClose = ViewBindings.findChildViewById(root, id);
      if (chatClose == null) break missingId;
      id = R.id.chat_message_view;
      TextView chatMessageView = ViewBindings.findChildViewById(root, id);
      if (chatMessageView == null) break missingId;
      id = R.id.chat_view;
      MaterialCardView chatView = ViewBindings.findChildViewById(root, id);
      if (chatView == null) break missingId;
      id = R.id.nav_host_fragment_container;
      FragmentContainerView navHost = ViewBindings.findChildViewById(root, id);
      if (navHost == null) break missingId;
      // The cast assumes the layout root is a CoordinatorLayout; any other root fails with
      // ClassCastException.
      return new ActivityMainBinding((CoordinatorLayout) root, bottomNavigation, chatButtonView, chatClose,
          chatMessageView, chatView, navHost);
    }
    // For example, if bottom_navigation, chat_button_view and chat_close are present but
    // chat_message_view is absent, id still holds chat_message_view and the message names that
    // resource; later ids are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
